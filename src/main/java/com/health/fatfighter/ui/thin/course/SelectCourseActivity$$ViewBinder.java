/*
 * Binds the two views of the course selection screen into the activity's fields and returns an
 * unbinder that clears them. bind looks each view up by id as required, casts it to the field's
 * type and assigns it. The returned InnerUnbinder holds the target until unbind nulls both fields
 * and then drops the target, so a second unbind throws.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class SelectCourseActivity$$ViewBinder<T extends SelectCourseActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SelectCourseActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing twice is refused: target is set to null after the first unbind, so a second
            // call finds null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.recyclerView = null;
            target.refreshLayout = null;
        }
    }
}
