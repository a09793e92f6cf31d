/*
 * Wires R15IntroDetailActivity's view fields to the views in its inflated layout, and later clears
 * them. bind looks up each id through the Finder, casts the view to the field's type and stores it
 * on the target. It returns an InnerUnbinder that holds the target until unbind nulls the same
 * twelve fields. unbind therefore only works after bind and only once.
 */
package com.health.fatfighter.ui.thin.r15;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.R15ExplainTagImageView;

public class R15IntroDetailActivity$$ViewBinder<T extends R15IntroDetailActivity> implements ViewBinder<T> {
  /**
   * Lookups run in field order. If a required view is absent or has the wrong type, the Finder
   * throws with the quoted field description, fields set before it stay assigned, and no unbinder
   * is returned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.<TextView>castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'txtSubtitle'");
    target.txtSubtitle = finder.<TextView>castView(view, R.id.txt_subtitle, "field 'txtSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_action_time, "field 'tvActionTime'");
    target.tvActionTime = finder.<TextView>castView(view, R.id.tv_action_time, "field 'tvActionTime'");
    view = finder.findRequiredView(source, R.id.tv_action_consume, "field 'tvActionConsume'");
    target.tvActionConsume = finder.<TextView>castView(view, R.id.tv_action_consume, "field 'tvActionConsume'");
    view = finder.findRequiredView(source, R.id.img_cover_r15, "field 'imgCoverR15'");
    target.imgCoverR15 = finder.<ImageView>castView(view, R.id.img_cover_r15, "field 'imgCoverR15'");
    view = finder.findRequiredView(source, R.id.txt_plan_name, "field 'txtPlanName'");
    target.txtPlanName = finder.<TextView>castView(view, R.id.txt_plan_name, "field 'txtPlanName'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'");
    target.playBtn = finder.<ImageView>castView(view, R.id.play_btn, "field 'playBtn'");
    view = finder.findRequiredView(source, R.id.video_contain_layout, "field 'videoContainLayout'");
    target.videoContainLayout = finder.<RelativeLayout>castView(view, R.id.video_contain_layout, "field 'videoContainLayout'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'layoutPoint'");
    target.layoutPoint = finder.<LinearLayout>castView(view, R.id.layout_point, "field 'layoutPoint'");
    view = finder.findRequiredView(source, R.id.download_btn, "field 'downloadBtn'");
    target.downloadBtn = finder.<Button>castView(view, R.id.download_btn, "field 'downloadBtn'");
    view = finder.findRequiredView(source, R.id.down_progress_btn, "field 'downProgressBtn'");
    target.downProgressBtn = finder.<DownLoadButton>castView(view, R.id.down_progress_btn, "field 'downProgressBtn'");
    view = finder.findRequiredView(source, R.id.explain_img, "field 'mExplainTagImageView'");
    target.mExplainTagImageView = finder.<R15ExplainTagImageView>castView(view, R.id.explain_img, "field 'mExplainTagImageView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that also clears extra fields;
   * by default it just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind runs.
   */
  protected static class InnerUnbinder<T extends R15IntroDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and makes the check above catch repeated
      // calls.
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned; a subclass override should call this too so these
     * views are still released.
     */
    protected void unbind(T target) {
      target.tvDay = null;
      target.txtSubtitle = null;
      target.tvActionTime = null;
      target.tvActionConsume = null;
      target.imgCoverR15 = null;
      target.txtPlanName = null;
      target.playBtn = null;
      target.videoContainLayout = null;
      target.layoutPoint = null;
      target.downloadBtn = null;
      target.downProgressBtn = null;
      target.mExplainTagImageView = null;
    }
  }
}
