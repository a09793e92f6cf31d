/*
 * Wires the views of ComparativeReportActivity's layout into its fields and later clears them.
 * bind looks up each required view by resource id in the source, casts it into the matching target
 * field, and gives the next-step button a debounced click listener that calls the activity's
 * onClick(). It returns an InnerUnbinder holding the target and the button view. Calling unbind on
 * it removes that listener and nulls every bound field, and a second call throws. bind needs the
 * inflated layout, since every lookup is required.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ComParativeReportItemVIew;

// Generated code from Butter Knife. Do not modify!
public class ComparativeReportActivity$$ViewBinder<T extends ComparativeReportActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout fails the bind, with the
   * quoted description naming the field, instead of leaving a null field behind.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the button view can be recorded on it. Subclasses can override
    // createUnbinder to supply their own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    // Kept on the unbinder because the target field is nulled during unbind, yet the listener on
    // this view still has to be removed.
    unbinder.tvNextStepView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one. This adds
    // to the activity's own one-second disable in clickThrottle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // From here on the views are only stored in fields. No listeners are attached, so the unbinder
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.itemview_bmi, "field 'itemviewBmi'");
    target.itemviewBmi = finder.castView(view, R.id.itemview_bmi, "field 'itemviewBmi'");
    view = finder.findRequiredView(source, R.id.itemview_tz, "field 'itemviewTz'");
    target.itemviewTz = finder.castView(view, R.id.itemview_tz, "field 'itemviewTz'");
    view = finder.findRequiredView(source, R.id.itemview_tzl, "field 'itemviewTzl'");
    target.itemviewTzl = finder.castView(view, R.id.itemview_tzl, "field 'itemviewTzl'");
    view = finder.findRequiredView(source, R.id.itemview_cdhj, "field 'itemviewCdhj'");
    target.itemviewCdhj = finder.castView(view, R.id.itemview_cdhj, "field 'itemviewCdhj'");
    view = finder.findRequiredView(source, R.id.itemview_ysxg, "field 'itemviewYsxg'");
    target.itemviewYsxg = finder.castView(view, R.id.itemview_ysxg, "field 'itemviewYsxg'");
    view = finder.findRequiredView(source, R.id.itemview_ysxw, "field 'itemviewYsxw'");
    target.itemviewYsxw = finder.castView(view, R.id.itemview_ysxw, "field 'itemviewYsxw'");
    view = finder.findRequiredView(source, R.id.itemview_jnl, "field 'itemviewJnl'");
    target.itemviewJnl = finder.castView(view, R.id.itemview_jnl, "field 'itemviewJnl'");
    view = finder.findRequiredView(source, R.id.itemview_hxwdx, "field 'itemviewHxwdx'");
    target.itemviewHxwdx = finder.castView(view, R.id.itemview_hxwdx, "field 'itemviewHxwdx'");
    view = finder.findRequiredView(source, R.id.itemview_phnl, "field 'itemviewPhnl'");
    target.itemviewPhnl = finder.castView(view, R.id.itemview_phnl, "field 'itemviewPhnl'");
    view = finder.findRequiredView(source, R.id.itemview_ydnl, "field 'itemviewYdnl'");
    target.itemviewYdnl = finder.castView(view, R.id.itemview_ydnl, "field 'itemviewYdnl'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_recom, "field 'tvRecom'");
    target.tvRecom = finder.castView(view, R.id.tv_recom, "field 'tvRecom'");
    view = finder.findRequiredView(source, R.id.cv_1, "field 'cv1'");
    target.cv1 = finder.castView(view, R.id.cv_1, "field 'cv1'");
    view = finder.findRequiredView(source, R.id.cv_2, "field 'cv2'");
    target.cv2 = finder.castView(view, R.id.cv_2, "field 'cv2'");
    view = finder.findRequiredView(source, R.id.cv_3, "field 'cv3'");
    target.cv3 = finder.castView(view, R.id.cv_3, "field 'cv3'");
    view = finder.findRequiredView(source, R.id.cv_4, "field 'cv4'");
    target.cv4 = finder.castView(view, R.id.cv_4, "field 'cv4'");
    view = finder.findRequiredView(source, R.id.cv_5, "field 'cv5'");
    target.cv5 = finder.castView(view, R.id.cv_5, "field 'cv5'");
    view = finder.findRequiredView(source, R.id.cv_6, "field 'cv6'");
    target.cv6 = finder.castView(view, R.id.cv_6, "field 'cv6'");
    view = finder.findRequiredView(source, R.id.cv_7, "field 'cv7'");
    target.cv7 = finder.castView(view, R.id.cv_7, "field 'cv7'");
    view = finder.findRequiredView(source, R.id.cv_8, "field 'cv8'");
    target.cv8 = finder.castView(view, R.id.cv_8, "field 'cv8'");
    view = finder.findRequiredView(source, R.id.cv_9, "field 'cv9'");
    target.cv9 = finder.castView(view, R.id.cv_9, "field 'cv9'");
    view = finder.findRequiredView(source, R.id.cv_10, "field 'cv10'");
    target.cv10 = finder.castView(view, R.id.cv_10, "field 'cv10'");
    // The caller must keep this unbinder to release the views; bind itself holds no state between
    // calls.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind. A null target also marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ComparativeReportActivity> implements Unbinder {
    private T target;

    /**
     * The only view the unbinder keeps, because it is the only one with a listener to remove.
     */
    View tvNextStepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset, so the unbinder no longer references the activity.
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first, through the saved reference, because the matching target
      // field is nulled on the next line.
      tvNextStepView.setOnClickListener(null);
      target.tvNextStep = null;
      target.itemviewBmi = null;
      target.itemviewTz = null;
      target.itemviewTzl = null;
      target.itemviewCdhj = null;
      target.itemviewYsxg = null;
      target.itemviewYsxw = null;
      target.itemviewJnl = null;
      target.itemviewHxwdx = null;
      target.itemviewPhnl = null;
      target.itemviewYdnl = null;
      target.tvResult = null;
      target.tvRecom = null;
      target.cv1 = null;
      target.cv2 = null;
      target.cv3 = null;
      target.cv4 = null;
      target.cv5 = null;
      target.cv6 = null;
      target.cv7 = null;
      target.cv8 = null;
      target.cv9 = null;
      target.cv10 = null;
    }
  }
}
