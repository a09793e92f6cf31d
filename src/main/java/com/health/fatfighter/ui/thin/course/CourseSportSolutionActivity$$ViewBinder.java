/*
 * Binds each widget of the sport-plan screen to its field on the activity by resource id with
 * ButterKnife, and can later clear those same fields again. bind looks up every view, casts it to
 * the field's type and hands back an InnerUnbinder that holds the activity. Calling unbind on that
 * object nulls the same twenty-four fields and then drops its reference to the activity. The field
 * names passed as strings appear only in the error text when a lookup or cast fails.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.TextureVideoView;

/**
 * The type bound allows a subclass of the activity as the target, so that subclass gets the same
 * field assignments.
 */
public class CourseSportSolutionActivity$$ViewBinder<T extends com.health.fatfighter.ui.thin.course.CourseSportSolutionActivity> implements ViewBinder<T> {
  /**
   * Each view id must exist in the source layout, because findRequiredView is used for every
   * field. A missing id or a widget of the wrong class stops binding with an exception, and the
   * fields assigned before that point stay set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every field has been
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local variable is reused for each lookup; it only carries the found view into the cast
    // on the next line.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = (TextView) finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = (View) finder.findRequiredView(source, R.id.tv_action_count, "field 'tvActionCount'");
    target.tvActionCount = (TextView) finder.castView(view, R.id.tv_action_count, "field 'tvActionCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_action_consume, "field 'tvActionConsume'");
    target.tvActionConsume = (TextView) finder.castView(view, R.id.tv_action_consume, "field 'tvActionConsume'");
    view = (View) finder.findRequiredView(source, R.id.tv_action_time, "field 'tvActionTime'");
    target.tvActionTime = (TextView) finder.castView(view, R.id.tv_action_time, "field 'tvActionTime'");
    view = (View) finder.findRequiredView(source, R.id.rcv_action_list, "field 'rcvActionList'");
    target.rcvActionList = (RecyclerView) finder.castView(view, R.id.rcv_action_list, "field 'rcvActionList'");
    view = (View) finder.findRequiredView(source, R.id.tv_movements_num, "field 'tvMovementsNum'");
    target.tvMovementsNum = (TextView) finder.castView(view, R.id.tv_movements_num, "field 'tvMovementsNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_strength, "field 'llStrength'");
    target.llStrength = (LinearLayout) finder.castView(view, R.id.ll_strength, "field 'llStrength'");
    view = (View) finder.findRequiredView(source, R.id.download_btn, "field 'downloadBtn'");
    target.downloadBtn = (Button) finder.castView(view, R.id.download_btn, "field 'downloadBtn'");
    view = (View) finder.findRequiredView(source, R.id.down_progress_btn, "field 'downProgressBtn'");
    target.downProgressBtn = (DownLoadButton) finder.castView(view, R.id.down_progress_btn, "field 'downProgressBtn'");
    view = (View) finder.findRequiredView(source, R.id.video_action_explain, "field 'mVideoView'");
    target.mVideoView = (TextureVideoView) finder.castView(view, R.id.video_action_explain, "field 'mVideoView'");
    view = (View) finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
    target.videoImg = (ImageView) finder.castView(view, R.id.video_img, "field 'videoImg'");
    view = (View) finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'");
    target.playBtn = (ImageView) finder.castView(view, R.id.play_btn, "field 'playBtn'");
    view = (View) finder.findRequiredView(source, R.id.action_scale_bigger, "field 'actionScaleBigger'");
    target.actionScaleBigger = (ImageView) finder.castView(view, R.id.action_scale_bigger, "field 'actionScaleBigger'");
    view = (View) finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = (RelativeLayout) finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view = (View) finder.findRequiredView(source, R.id.sport_root_layout, "field 'sportRootLayout'");
    target.sportRootLayout = (RelativeLayout) finder.castView(view, R.id.sport_root_layout, "field 'sportRootLayout'");
    view = (View) finder.findRequiredView(source, R.id.sport_intro_tv, "field 'sportIntroTv'");
    target.sportIntroTv = (TextView) finder.castView(view, R.id.sport_intro_tv, "field 'sportIntroTv'");
    view = (View) finder.findRequiredView(source, R.id.sport_copyright_tv, "field 'sportCopyrightTv'");
    target.sportCopyrightTv = (TextView) finder.castView(view, R.id.sport_copyright_tv, "field 'sportCopyrightTv'");
    view = (View) finder.findRequiredView(source, R.id.video_contain_layout, "field 'videoContainLayout'");
    target.videoContainLayout = (FrameLayout) finder.castView(view, R.id.video_contain_layout, "field 'videoContainLayout'");
    view = (View) finder.findRequiredView(source, R.id.small_progress_bar, "field 'smallProgressBar'");
    target.smallProgressBar = (ProgressBar) finder.castView(view, R.id.small_progress_bar, "field 'smallProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.cur_timelength, "field 'curTimelength'");
    target.curTimelength = (TextView) finder.castView(view, R.id.cur_timelength, "field 'curTimelength'");
    view = (View) finder.findRequiredView(source, R.id.full_progress_bar, "field 'fullProgressBar'");
    target.fullProgressBar = (ProgressBar) finder.castView(view, R.id.full_progress_bar, "field 'fullProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.total_timelength, "field 'totalTimelength'");
    target.totalTimelength = (TextView) finder.castView(view, R.id.total_timelength, "field 'totalTimelength'");
    view = (View) finder.findRequiredView(source, R.id.full_screen_btm_bar, "field 'fullScreenBtmBar'");
    target.fullScreenBtmBar = (LinearLayout) finder.castView(view, R.id.full_screen_btm_bar, "field 'fullScreenBtmBar'");
    view = (View) finder.findRequiredView(source, R.id.sport_full_action_name, "field 'sportFullActionName'");
    target.sportFullActionName = (TextView) finder.castView(view, R.id.sport_full_action_name, "field 'sportFullActionName'");
    return unbinder;
  }

  /**
   * This protected factory is the hook through which a subclass binder can supply its own
   * unbinder, for example one that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs, and owns the job of nulling every field that bind
   * assigned.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.course.CourseSportSolutionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Marked final so the guard and the order are kept: the fields are cleared first, then the
     * reference is dropped, which makes a second call fail.
     */
    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order bind assigned them. Any field added to bind must also be
     * added here, or its view stays referenced after unbinding.
     */
    protected void unbind(T target) {
      target.tvDay = null;
      target.tvActionCount = null;
      target.tvActionConsume = null;
      target.tvActionTime = null;
      target.rcvActionList = null;
      target.tvMovementsNum = null;
      target.llStrength = null;
      target.downloadBtn = null;
      target.downProgressBtn = null;
      target.mVideoView = null;
      target.videoImg = null;
      target.playBtn = null;
      target.actionScaleBigger = null;
      target.videoLayout = null;
      target.sportRootLayout = null;
      target.sportIntroTv = null;
      target.sportCopyrightTv = null;
      target.videoContainLayout = null;
      target.smallProgressBar = null;
      target.curTimelength = null;
      target.fullProgressBar = null;
      target.totalTimelength = null;
      target.fullScreenBtmBar = null;
      target.sportFullActionName = null;
    }
  }
}
