/*
 * Wires the five views that the list activity's layout must supply into the activity's fields, and
 * returns an unbinder that clears them again. bind looks up each id through the Finder, which
 * requires the view to be present, then casts it to the field's type and assigns it. The unbinder
 * keeps the target until unbind is called once.
 */
package com.health.fatfighter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.health.fatfighter.R;

public class BaseRecyclerViewActivity$$ViewBinder<T extends BaseRecyclerViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BaseRecyclerViewActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
        target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_desc_empty, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc_empty, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        return unbinder;
    }

    /**
     * Protected so that a binder for a subclass activity can return its own unbinder subclass,
     * which can also clear that subclass's extra fields.
     */
    protected BaseRecyclerViewActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new BaseRecyclerViewActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BaseRecyclerViewActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field set in bind. An overriding unbinder should call this so the base
         * fields are still cleared.
         */
        protected void unbind(T target) {
            target.recyclerview = null;
            target.refreshlayout = null;
            target.ivEmpty = null;
            target.tvDesc = null;
            target.emptyView = null;
        }
    }
}
