/*
 * Binds the views of PlanCompleteActivity's layout into its fields, routes the share icon's click
 * to shareTo, and returns an unbinder that later clears those fields and that listener. bind looks
 * up every view as required, so a missing id fails at bind time with the field or method named in
 * the message. The unbinder keeps the share icon view only so it can detach its listener later.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.WeightChangedView;

public class PlanCompleteActivity$$ViewBinder<T extends PlanCompleteActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft'");
        target.tvBottomLeft = finder.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'");
        view = finder.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight'");
        target.tvBottomRight = finder.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'");
        view = finder.findRequiredView(source, R.id.weight_view, "field 'weightView'");
        target.weightView = finder.castView(view, R.id.weight_view, "field 'weightView'");
        view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
        target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
        view = finder.findRequiredView(source, R.id.tv_weight_change_vaule, "field 'tvWeightChangeVaule'");
        target.tvWeightChangeVaule = finder.castView(view, R.id.tv_weight_change_vaule, "field 'tvWeightChangeVaule'");
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
        target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The share icon is not stored on the target; the unbinder holds it so unbind can remove
        // the click listener.
        view = finder.findRequiredView(source, R.id.base_title_icon_right, "method 'shareTo'");
        unbinder.baseTitleIconRightView = view;
        // DebouncingOnClickListener ignores repeated clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap runs shareTo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.shareTo();
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own InnerUnbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PlanCompleteActivity> implements Unbinder {
        private T target;

        View baseTitleIconRightView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is set to null after the first unbind, so a second call throws instead of
            // touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the eight fields bind assigned and detaches the share click, so the view
         * no longer calls back into the activity.
         */
        protected void unbind(T target) {
            target.ivBg = null;
            target.tvBottomLeft = null;
            target.tvBottomRight = null;
            target.weightView = null;
            target.tvEvaluation = null;
            target.tvWeightChangeVaule = null;
            target.tvChange = null;
            target.tvTitle = null;

            baseTitleIconRightView.setOnClickListener(null);
        }
    }
}
