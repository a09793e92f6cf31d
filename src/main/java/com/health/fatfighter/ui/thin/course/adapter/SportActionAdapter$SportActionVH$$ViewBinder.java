/*
 * Binds an action holder's image, name and background views by resource id, and returns an
 * unbinder that nulls them again. The unbinder is created first and holds the target until its
 * single unbind call.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SportActionAdapter$SportActionVH$$ViewBinder<T extends SportActionAdapter.SportActionVH>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.action_img, "field 'actionImg'");
		target.actionImg = finder.castView(view, R.id.action_img, "field 'actionImg'");
		// The root layout is stored in coverBg without a cast because that field is a plain View,
		// so any view type with this id fits.
		view = finder.findRequiredView(source, R.id.root_layout, "field 'coverBg'");
		target.coverBg = view;

		view = finder.findRequiredView(source, R.id.action_name, "field 'actionName'");
		target.actionName = finder.castView(view, R.id.action_name, "field 'actionName'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends SportActionAdapter.SportActionVH> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// The target is cleared after the first unbind, so calling again throws rather than
			// repeating the work.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Overridable hook that nulls exactly the three fields set in bind.
		 */
		protected void unbind(T target) {
			target.actionImg = null;
			target.coverBg = null;
			target.actionName = null;
		}
	}
}
