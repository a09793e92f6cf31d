/*
 * Binds the views of a T20VideoPlayForBiliActivity layout to the activity's fields and wires one
 * click handler, returning an unbinder that undoes both. bind looks up each view by resource id,
 * casts it to the field's type and assigns it to the target. The share icon is the one view not
 * stored on the activity. It is kept on the unbinder so its listener can be detached later. unbind
 * may run only once per bind, and it clears every field that bind set.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.LoadingView;
import com.health.fatfighter.widget.TextureVideoView;
import com.health.fatfighter.widget.ijkplayer.IjkVideoView;

/**
 * The type bound keeps this binder usable for subclasses of the activity, because the field writes
 * and the showShareView call resolve against the base class.
 */
public class T20VideoPlayForBiliActivity$$ViewBinder<T extends T20VideoPlayForBiliActivity> implements ViewBinder<T> {
  /**
   * Every lookup is "required": when an id is absent from the inflated layout, the lookup fails,
   * and the quoted description names the field in the error, so binding stops at the first missing
   * view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the share-icon view found further down can
    // be stored on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: find the view, then cast it to the field's declared type; a
    // layout view of the wrong class fails at the cast with the same description.
    view = finder.findRequiredView(source, R.id.video_root_layout, "field 'videoRootLayout'");
    target.videoRootLayout = finder.castView(view, R.id.video_root_layout, "field 'videoRootLayout'");
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    // video_view and video_view_1 are distinct ids feeding two separate fields, videoView and
    // mVideoView, so both views must exist in the layout.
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
    view = finder.findRequiredView(source, R.id.video_loading, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.video_loading, "field 'mLoadingView'");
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
    view = finder.findRequiredView(source, R.id.download_btn, "field 'downloadBtn'");
    target.downloadBtn = finder.castView(view, R.id.download_btn, "field 'downloadBtn'");
    view = finder.findRequiredView(source, R.id.down_progress_btn, "field 'downProgressBtn'");
    target.downProgressBtn = finder.castView(view, R.id.down_progress_btn, "field 'downProgressBtn'");
    view = finder.findRequiredView(source, R.id.localVideoFlagTv, "field 'localVideoFlagTv'");
    target.localVideoFlagTv = finder.castView(view, R.id.localVideoFlagTv, "field 'localVideoFlagTv'");
    view = finder.findRequiredView(source, R.id.layout_play_notwifi, "field 'layoutPlayNotwifi'");
    target.layoutPlayNotwifi = finder.castView(view, R.id.layout_play_notwifi, "field 'layoutPlayNotwifi'");
    view = finder.findRequiredView(source, R.id.btn_play_by_error, "field 'btnPlayByError'");
    target.btnPlayByError = finder.castView(view, R.id.btn_play_by_error, "field 'btnPlayByError'");
    view = finder.findRequiredView(source, R.id.layout_play_error, "field 'layoutPlayError'");
    target.layoutPlayError = finder.castView(view, R.id.layout_play_error, "field 'layoutPlayError'");
    // This view is not written to the activity; it is only kept on the unbinder, which needs it to
    // remove the click listener during unbind.
    view = finder.findRequiredView(source, R.id.base_title_icon_right, "method 'showShareView'");
    unbinder.baseTitleIconRightView = view;
    // The debouncing listener swallows a rapid second tap, so showShareView runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showShareView();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory so a subclass binder can supply its own InnerUnbinder that clears
   * extra fields after calling the inherited unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs; a null target marks bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends T20VideoPlayForBiliActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can assign it directly.
     */
    View baseTitleIconRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled only after unbind(target) returns, so a second call throws instead of
     * clearing twice; if unbind(T) throws, target stays set.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind. A field added there but not here keeps its
     * view referenced by the activity after unbinding.
     */
    protected void unbind(T target) {
      target.videoRootLayout = null;
      target.videoView = null;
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

      // Detaching the listener drops the anonymous listener's reference to the target, which would
      // otherwise outlive the cleared fields.
      baseTitleIconRightView.setOnClickListener(null);
    }
  }
}
