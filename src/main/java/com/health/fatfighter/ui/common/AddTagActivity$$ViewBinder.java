/*
 * Connects an AddTagActivity to its TagImageView. bind looks up the required view by resource id,
 * casts it into the activity's mTagImageView field and returns an unbinder that later clears that
 * field. The unbinder keeps the target only until its first unbind call.
 */
package com.health.fatfighter.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.TagImageView.TagImageView;

public class AddTagActivity$$ViewBinder<T extends AddTagActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tag_iamge_view, "field 'mTagImageView'");
        target.mTagImageView = finder.castView(view, R.id.tag_iamge_view, "field 'mTagImageView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind. unbind can run only once: a second call throws
     * IllegalStateException because the target has already been set to null.
     */
    protected static class InnerUnbinder<T extends AddTagActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTagImageView = null;
        }
    }
}
