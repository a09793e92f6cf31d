/*
 * Finds and assigns the 29 view fields of a T20VideoPlayActivity and returns an Unbinder that
 * nulls the same 29 again. bind reads each id from the source with findRequiredView, casts it with
 * castView to the field's declared type, and writes it to the field. The declared types include
 * the app's own widgets, such as the video, loading, download and text views, so a layout holding
 * a different class under one of these ids fails during binding. The InnerUnbinder keeps the
 * activity until unbind clears the fields, and a second unbind throws.
 */
package com.health.fatfighter.ui.thin.t20;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.LoadingView;
import com.health.fatfighter.widget.TextureVideoView;

public class T20VideoPlayActivity$$ViewBinder<T extends T20VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so a subclass overriding createUnbinder can return its own type;
    // if any lookup below throws, the fields assigned so far stay set and no unbinder reaches the
    // caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local view is reused for every lookup; each value is used only to feed the cast on the
    // next line.
    View view;
    view = finder.findRequiredView(source, R.id.video_root_layout, "field 'videoRootLayout'");
    target.videoRootLayout = finder.castView(view, R.id.video_root_layout, "field 'videoRootLayout'");
    // The id and field names differ here (video_view_1 to mVideoView), so a renamed layout id must
    // be changed in this line and not matched by the field name.
    view = finder.findRequiredView(source, R.id.video_view_1, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view_1, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.top_bar_layout, "field 'topBarLayout'");
    target.topBarLayout = finder.castView(view, R.id.top_bar_layout, "field 'topBarLayout'");
    view = finder.findRequiredView(source, R.id.btn_play_btm_bar, "field 'btnPlayBtmBar'");
    target.btnPlayBtmBar = finder.castView(view, R.id.btn_play_btm_bar, "field 'btnPlayBtmBar'");
    view = finder.findRequiredView(source, R.id.cur_timelength, "field 'curTimelength'");
    target.curTimelength = finder.castView(view, R.id.cur_timelength, "field 'curTimelength'");
    view = finder.findRequiredView(source, R.id.seek_bar_video, "field 'seekBarVideo'");
    target.seekBarVideo = finder.castView(view, R.id.seek_bar_video, "field 'seekBarVideo'");
    view = finder.findRequiredView(source, R.id.total_timelength, "field 'totalTimelength'");
    target.totalTimelength = finder.castView(view, R.id.total_timelength, "field 'totalTimelength'");
    view = finder.findRequiredView(source, R.id.resolution_tv, "field 'resolutionTv'");
    target.resolutionTv = finder.castView(view, R.id.resolution_tv, "field 'resolutionTv'");
    view = finder.findRequiredView(source, R.id.bottom_bar_layout, "field 'bottomBarLayout'");
    target.bottomBarLayout = finder.castView(view, R.id.bottom_bar_layout, "field 'bottomBarLayout'");
    view = finder.findRequiredView(source, R.id.iv_trumb, "field 'ivTrumb'");
    target.ivTrumb = finder.castView(view, R.id.iv_trumb, "field 'ivTrumb'");
    view = finder.findRequiredView(source, R.id.btn_play_center, "field 'btnPlayCenter'");
    target.btnPlayCenter = finder.castView(view, R.id.btn_play_center, "field 'btnPlayCenter'");
    view = finder.findRequiredView(source, R.id.btn_play_by_mobile, "field 'btnPlayByMobile'");
    target.btnPlayByMobile = finder.castView(view, R.id.btn_play_by_mobile, "field 'btnPlayByMobile'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    // The field name again differs from the id (video_loading to mLoadingView), as do layout_lock
    // and layoutPlayLock below.
    view = finder.findRequiredView(source, R.id.video_loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.video_loading, "field 'mLoadingView'");
    // Every lookup is required, so each of these ids must exist in whatever layout the source
    // holds, including ones shown only in some states, such as the lock, error and non-Wi-Fi
    // layouts.
    view = finder.findRequiredView(source, R.id.layout_lock, "field 'layoutPlayLock'");
    target.layoutPlayLock = finder.castView(view, R.id.layout_lock, "field 'layoutPlayLock'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.sport_ratingbar, "field 'sportRatingbar'");
    target.sportRatingbar = finder.castView(view, R.id.sport_ratingbar, "field 'sportRatingbar'");
    view = finder.findRequiredView(source, R.id.tv_action_time, "field 'tvActionTime'");
    target.tvActionTime = finder.castView(view, R.id.tv_action_time, "field 'tvActionTime'");
    view = finder.findRequiredView(source, R.id.tv_action_consume, "field 'tvActionConsume'");
    target.tvActionConsume = finder.castView(view, R.id.tv_action_consume, "field 'tvActionConsume'");
    view = finder.findRequiredView(source, R.id.scale_iv, "field 'scaleIv'");
    target.scaleIv = finder.castView(view, R.id.scale_iv, "field 'scaleIv'");
    view = finder.findRequiredView(source, R.id.video_contain_layout, "field 'videoContainLayout'");
    target.videoContainLayout = finder.castView(view, R.id.video_contain_layout, "field 'videoContainLayout'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'layoutPoint'");
    target.layoutPoint = finder.castView(view, R.id.layout_point, "field 'layoutPoint'");
    // downloadBtn and downProgressBtn come from two separate ids, so the layout must contain both
    // views at once.
    view = finder.findRequiredView(source, R.id.download_btn, "field 'downloadBtn'");
    target.downloadBtn = finder.castView(view, R.id.download_btn, "field 'downloadBtn'");
    view = finder.findRequiredView(source, R.id.down_progress_btn, "field 'downProgressBtn'");
    target.downProgressBtn = finder.castView(view, R.id.down_progress_btn, "field 'downProgressBtn'");
    // This id is camel case, unlike the others; the generated R constant keeps that spelling.
    view = finder.findRequiredView(source, R.id.localVideoFlagTv, "field 'localVideoFlagTv'");
    target.localVideoFlagTv = finder.castView(view, R.id.localVideoFlagTv, "field 'localVideoFlagTv'");
    view = finder.findRequiredView(source, R.id.layout_play_notwifi, "field 'layoutPlayNotwifi'");
    target.layoutPlayNotwifi = finder.castView(view, R.id.layout_play_notwifi, "field 'layoutPlayNotwifi'");
    view = finder.findRequiredView(source, R.id.btn_play_by_error, "field 'btnPlayByError'");
    target.btnPlayByError = finder.castView(view, R.id.btn_play_by_error, "field 'btnPlayByError'");
    view = finder.findRequiredView(source, R.id.layout_play_error, "field 'layoutPlayError'");
    target.layoutPlayError = finder.castView(view, R.id.layout_play_error, "field 'layoutPlayError'");
    // All 29 fields are set once control reaches here, and the caller owns the returned unbinder.
    return unbinder;
  }

  /**
   * Subclasses can override this hook to extend the unbinding while keeping the lookup logic
   * above.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static, so it keeps no link to the binder instance; its only reference is the target activity.
   */
  protected static class InnerUnbinder<T extends T20VideoPlayActivity> implements Unbinder {
    /**
     * Cleared to null by unbind, which both lets the activity be collected and marks the bindings
     * as spent.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind; target becomes null only after the fields are cleared, so
      // a throw inside unbind(T) leaves it set.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, in the same order; a field added to bind must be
     * added here too, or the view would keep being held after unbind.
     */
    protected void unbind(T target) {
      target.videoRootLayout = null;
      target.mVideoView = null;
      target.btnClose = null;
      target.topBarLayout = null;
      target.btnPlayBtmBar = null;
      target.curTimelength = null;
      target.seekBarVideo = null;
      target.totalTimelength = null;
      target.resolutionTv = null;
      target.bottomBarLayout = null;
      target.ivTrumb = null;
      target.btnPlayCenter = null;
      target.btnPlayByMobile = null;
      target.videoLayout = null;
      target.mLoadingView = null;
      target.layoutPlayLock = null;
      target.tvDay = null;
      target.sportRatingbar = null;
      target.tvActionTime = null;
      target.tvActionConsume = null;
      target.scaleIv = null;
      target.videoContainLayout = null;
      target.layoutPoint = null;
      target.downloadBtn = null;
      target.downProgressBtn = null;
      target.localVideoFlagTv = null;
      target.layoutPlayNotwifi = null;
      target.btnPlayByError = null;
      target.layoutPlayError = null;
    }
  }
}
