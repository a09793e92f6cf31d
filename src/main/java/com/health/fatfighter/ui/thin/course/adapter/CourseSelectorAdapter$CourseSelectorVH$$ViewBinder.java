/*
 * Binds the four view fields of a course selector row holder to the views found by resource id
 * under the given source, and returns an unbinder that later clears them. bind creates the
 * unbinder first, then for each field looks up the required view, casts it to the field's type and
 * stores it on the target. The unbinder keeps the target only until its first unbind call.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class CourseSelectorAdapter$CourseSelectorVH$$ViewBinder<T extends CourseSelectorAdapter.CourseSelectorVH>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The string names the field, so the error raised when a required view is absent points to
		// the holder field that could not be filled.
		view = finder.findRequiredView(source, R.id.course_img, "field 'courseImg'");
		target.courseImg = finder.castView(view, R.id.course_img, "field 'courseImg'");
		view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
		target.courseName = finder.castView(view, R.id.course_name, "field 'courseName'");
		view = finder.findRequiredView(source, R.id.course_join, "field 'courseJoin'");
		target.courseJoin = finder.castView(view, R.id.course_join, "field 'courseJoin'");
		view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
		target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends CourseSelectorAdapter.CourseSelectorVH> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// The target is nulled after the first unbind, so a second call reaches this check and
			// throws instead of clearing fields twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * A protected hook that subclasses can override to clear extra fields; the final unbind()
		 * decides when it runs.
		 */
		protected void unbind(T target) {
			target.courseImg = null;
			target.courseName = null;
			target.courseJoin = null;
			target.rootLayout = null;
		}
	}
}
