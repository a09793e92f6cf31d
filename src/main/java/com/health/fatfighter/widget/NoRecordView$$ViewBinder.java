/*
 * Fills the title, content and container fields of a NoRecordView from a source view and returns
 * an object that can clear them again. bind looks up each required id in the source, casts the
 * view into its field, and returns the InnerUnbinder from createUnbinder. Calling unbind on that
 * object nulls the same three fields.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class NoRecordView$$ViewBinder<T extends NoRecordView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable method, so a subclass binder can supply an
        // InnerUnbinder subclass that clears more fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
        target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NoRecordView> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind finds target already null and throws, so each binding can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvContent = null;
            target.llRecord = null;
        }
    }
}
