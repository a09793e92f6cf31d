/*
 * Fills the three view fields of a MyInfoItemView from a source view and returns an object that
 * can clear them again. bind looks up each required id in the source, casts the view into the
 * matching field, and returns the InnerUnbinder from createUnbinder. Calling unbind on that object
 * nulls the same three fields.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class MyInfoItemView$$ViewBinder<T extends MyInfoItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable method, so a subclass binder can return an
        // InnerUnbinder subclass whose unbind(T) clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_left_1, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left_1, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tv_right_1, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right_1, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyInfoItemView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target){
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvLeft = null;
            target.tvRight = null;
            target.ivRight = null;
        }
    }
}
