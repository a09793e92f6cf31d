/*
 * Looks up each view that the CurveActivity layout must contain and stores it in the matching
 * field of the target. It then returns an Unbinder that clears those same fields. bind runs the
 * lookups in one fixed order: findRequiredView fails with the quoted field name when an id is
 * absent, and castView converts the found view to the field's type. The returned InnerUnbinder
 * holds the target until unbind is called once. After that it drops its reference, so a second
 * call throws.
 */
package com.health.fatfighter.ui.thin.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.BesselLineChart;

public class CurveActivity$$ViewBinder<T extends CurveActivity>
        implements ViewBinder<T> {
    /**
     * Takes views from source through finder, so the target's layout must already hold every id
     * listed. The unbinder is created before any lookup, so an overriding createUnbinder receives
     * the target before its fields are set.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
        target.mBgView = finder.castView(view, R.id.bg_view, "field 'mBgView'");
        view = finder.findRequiredView(source, R.id.rb_week, "field 'mRbWeek'");
        target.mRbWeek = finder.castView(view, R.id.rb_week, "field 'mRbWeek'");
        view = finder.findRequiredView(source, R.id.rb_month, "field 'mRbMonth'");
        target.mRbMonth = finder.castView(view, R.id.rb_month, "field 'mRbMonth'");
        view = finder.findRequiredView(source, R.id.rg_layout, "field 'mRgLayout'");
        target.mRgLayout = finder.castView(view, R.id.rg_layout, "field 'mRgLayout'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
        target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
        view = finder.findRequiredView(source, R.id.blc_chart_view, "field 'mBlcChartView'");
        target.mBlcChartView = finder.castView(view, R.id.blc_chart_view, "field 'mBlcChartView'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
        target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
        view = finder.findRequiredView(source, R.id.tv_value_unit, "field 'mTvValueUnit'");
        target.mTvValueUnit = finder.castView(view, R.id.tv_value_unit, "field 'mTvValueUnit'");
        view = finder.findRequiredView(source, R.id.tv_nice_value, "field 'mTvNiceValue'");
        target.mTvNiceValue = finder.castView(view, R.id.tv_nice_value, "field 'mTvNiceValue'");
        // mLayer is declared as a plain View, so the found view is assigned directly without
        // castView.
        view = finder.findRequiredView(source, R.id.layer, "field 'mLayer'");
        target.mLayer = view;
        view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
        target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
        view = finder.findRequiredView(source, R.id.waist, "field 'mWaist'");
        target.mWaist = finder.castView(view, R.id.waist, "field 'mWaist'");
        view = finder.findRequiredView(source, R.id.chest, "field 'mChest'");
        target.mChest = finder.castView(view, R.id.chest, "field 'mChest'");
        view = finder.findRequiredView(source, R.id.nates, "field 'mNates'");
        target.mNates = finder.castView(view, R.id.nates, "field 'mNates'");
        view = finder.findRequiredView(source, R.id.thigh, "field 'mThigh'");
        target.mThigh = finder.castView(view, R.id.thigh, "field 'mThigh'");
        view = finder.findRequiredView(source, R.id.crus, "field 'mCrus'");
        target.mCrus = finder.castView(view, R.id.crus, "field 'mCrus'");
        view = finder.findRequiredView(source, R.id.arm, "field 'mArm'");
        target.mArm = finder.castView(view, R.id.arm, "field 'mArm'");
        view = finder.findRequiredView(source, R.id.selector_dialog, "field 'mSelectorDialog'");
        target.mSelectorDialog = finder.castView(view, R.id.selector_dialog, "field 'mSelectorDialog'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the activity only between bind and unbind; a null target is what marks the bindings as
     * cleared.
     */
    protected static class InnerUnbinder<T extends CurveActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses extend unbind(T) instead. The state check runs first, so a second
         * call throws rather than clearing fields on a null target.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field that bind set, in the same order, so the activity keeps no view
         * references afterwards. A field added to bind needs a matching line here.
         */
        protected void unbind(T target) {
            target.mBgView = null;
            target.mRbWeek = null;
            target.mRbMonth = null;
            target.mRgLayout = null;
            target.mTvUnit = null;
            target.mBlcChartView = null;
            target.mTvValue = null;
            target.mTvValueUnit = null;
            target.mTvNiceValue = null;
            target.mLayer = null;
            target.mWeight = null;
            target.mWaist = null;
            target.mChest = null;
            target.mNates = null;
            target.mThigh = null;
            target.mCrus = null;
            target.mArm = null;
            target.mSelectorDialog = null;
        }
    }
}
