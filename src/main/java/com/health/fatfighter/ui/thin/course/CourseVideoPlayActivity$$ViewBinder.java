/*
 * Connects each view in the course video play layout to its field on a CourseVideoPlayActivity,
 * and returns an object that later clears those fields. bind looks up each id through the Finder,
 * casts the view to the field's declared type, and stores it on the target. It then hands back the
 * InnerUnbinder made by createUnbinder. That unbinder keeps the target until its unbind runs once,
 * and unbind sets to null the same 32 fields that bind filled.
 */
package com.health.fatfighter.ui.thin.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CircleRestView;
import com.health.fatfighter.widget.HorizontalProgressBar;
import com.health.fatfighter.widget.LinearLayoutClickMask;
import com.health.fatfighter.widget.TextureVideoView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CourseVideoPlayActivity$$ViewBinder<T extends CourseVideoPlayActivity> implements ViewBinder<T> {
  /**
   * Works through the ids one by one with findRequiredView, then castView. Butter Knife raises an
   * exception naming the field if an id is missing from source or the view has another type. When
   * that happens, fields already stored in this call stay set on the target.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so it holds the target from the start and is what the
    // method returns at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each value is only needed until it has been cast and
    // stored.
    View view;
    // The third argument, in the form "field 'name'", is only used to build the error message when
    // the lookup or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (TextureVideoView) finder.castView(view, R.id.video_view, "field 'videoView'");
    view = (View) finder.findRequiredView(source, R.id.count_text, "field 'countText'");
    target.countText = (TextView) finder.castView(view, R.id.count_text, "field 'countText'");
    view = (View) finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = (Chronometer) finder.castView(view, R.id.time_text, "field 'timeText'");
    view = (View) finder.findRequiredView(source, R.id.current_sport_name_text, "field 'currentSportNameText'");
    target.currentSportNameText = (TextView) finder.castView(view, R.id.current_sport_name_text, "field 'currentSportNameText'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (HorizontalProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // A second TextureVideoView, separate from video_view; the activity uses it for the
    // explanation clips.
    view = (View) finder.findRequiredView(source, R.id.explain_video_view, "field 'explainVideo'");
    target.explainVideo = (TextureVideoView) finder.castView(view, R.id.explain_video_view, "field 'explainVideo'");
    view = (View) finder.findRequiredView(source, R.id.sportname_text, "field 'sportnameText'");
    target.sportnameText = (TextView) finder.castView(view, R.id.sportname_text, "field 'sportnameText'");
    view = (View) finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'");
    target.playBtn = (ImageView) finder.castView(view, R.id.play_btn, "field 'playBtn'");
    view = (View) finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn'");
    target.leftBtn = (ImageView) finder.castView(view, R.id.left_btn, "field 'leftBtn'");
    view = (View) finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = (ImageView) finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = (View) finder.findRequiredView(source, R.id.pop_mask_layout, "field 'popMaskLayout'");
    target.popMaskLayout = (RelativeLayout) finder.castView(view, R.id.pop_mask_layout, "field 'popMaskLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = (ImageView) finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = (View) finder.findRequiredView(source, R.id.countdown_circle_progress, "field 'countDownCircleProgress'");
    target.countDownCircleProgress = (CircleRestView) finder.castView(view, R.id.countdown_circle_progress, "field 'countDownCircleProgress'");
    view = (View) finder.findRequiredView(source, R.id.rest_layout, "field 'restLayout'");
    target.restLayout = (ViewGroup) finder.castView(view, R.id.rest_layout, "field 'restLayout'");
    view = (View) finder.findRequiredView(source, R.id.rest_sportname_text, "field 'restSportnameText'");
    target.restSportnameText = (TextView) finder.castView(view, R.id.rest_sportname_text, "field 'restSportnameText'");
    view = (View) finder.findRequiredView(source, R.id.rest_coutdown_txt, "field 'restCoutdownTxt'");
    target.restCoutdownTxt = (TextView) finder.castView(view, R.id.rest_coutdown_txt, "field 'restCoutdownTxt'");
    view = (View) finder.findRequiredView(source, R.id.circle_progress_in_rest, "field 'circleProgressInRest'");
    target.circleProgressInRest = (CircleRestView) finder.castView(view, R.id.circle_progress_in_rest, "field 'circleProgressInRest'");
    view = (View) finder.findRequiredView(source, R.id.explain_video_contain, "field 'explainVideoContain'");
    target.explainVideoContain = (FrameLayout) finder.castView(view, R.id.explain_video_contain, "field 'explainVideoContain'");
    view = (View) finder.findRequiredView(source, R.id.explain_img, "field 'explainImg'");
    target.explainImg = (ImageView) finder.castView(view, R.id.explain_img, "field 'explainImg'");
    view = (View) finder.findRequiredView(source, R.id.explain_click_mask_layout, "field 'explainMaskLayout'");
    target.explainMaskLayout = (LinearLayoutClickMask) finder.castView(view, R.id.explain_click_mask_layout, "field 'explainMaskLayout'");
    view = (View) finder.findRequiredView(source, R.id.rest_click_mask_layout, "field 'restMaskLayout'");
    target.restMaskLayout = (LinearLayoutClickMask) finder.castView(view, R.id.rest_click_mask_layout, "field 'restMaskLayout'");
    view = (View) finder.findRequiredView(source, R.id.rest_img, "field 'restImg'");
    target.restImg = (ImageView) finder.castView(view, R.id.rest_img, "field 'restImg'");
    view = (View) finder.findRequiredView(source, R.id.explain_video_play, "field 'explainVideoPlay'");
    target.explainVideoPlay = (ImageView) finder.castView(view, R.id.explain_video_play, "field 'explainVideoPlay'");
    view = (View) finder.findRequiredView(source, R.id.explain_loading, "field 'explainLoading'");
    target.explainLoading = (ImageView) finder.castView(view, R.id.explain_loading, "field 'explainLoading'");
    view = (View) finder.findRequiredView(source, R.id.rest_loading, "field 'restLoading'");
    target.restLoading = (ImageView) finder.castView(view, R.id.rest_loading, "field 'restLoading'");
    // The id and the field name do not have to match: video_setting_layout is stored in
    // soundSettingLayout.
    view = (View) finder.findRequiredView(source, R.id.video_setting_layout, "field 'soundSettingLayout'");
    target.soundSettingLayout = (LinearLayout) finder.castView(view, R.id.video_setting_layout, "field 'soundSettingLayout'");
    view = (View) finder.findRequiredView(source, R.id.sound_setting_close, "field 'soundSettingClose'");
    target.soundSettingClose = (ImageView) finder.castView(view, R.id.sound_setting_close, "field 'soundSettingClose'");
    // The same holds here: the seek_bar_didi id fills seekBarDD.
    view = (View) finder.findRequiredView(source, R.id.seek_bar_didi, "field 'seekBarDD'");
    target.seekBarDD = (SeekBar) finder.castView(view, R.id.seek_bar_didi, "field 'seekBarDD'");
    view = (View) finder.findRequiredView(source, R.id.seek_bar_bg, "field 'seekBarBgSound'");
    target.seekBarBgSound = (SeekBar) finder.castView(view, R.id.seek_bar_bg, "field 'seekBarBgSound'");
    view = (View) finder.findRequiredView(source, R.id.seek_bar_excourage, "field 'seekBarExcourage'");
    target.seekBarExcourage = (SeekBar) finder.castView(view, R.id.seek_bar_excourage, "field 'seekBarExcourage'");
    // SwitchButton comes from a third-party library, so it goes through the same cast as the
    // platform widgets.
    view = (View) finder.findRequiredView(source, R.id.switch_rest_btn, "field 'restSwitchBtn'");
    target.restSwitchBtn = (SwitchButton) finder.castView(view, R.id.switch_rest_btn, "field 'restSwitchBtn'");
    // Returned after all 32 fields are set; the caller keeps it and calls unbind when the views
    // should no longer be reachable.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can return its own InnerUnbinder subclass that also clears
   * fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target between bind and unbind. Its unbind(T) lists the fields to clear, and it must
   * list every field that bind assigns.
   */
  protected static class InnerUnbinder<T extends CourseVideoPlayActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run; the public unbind checks this value to detect a second
     * call.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the check, the clearing and the release of the target always run in this order,
     * even in subclasses.
     */
    @Override
    public final void unbind() {
      // A second unbind call fails here instead of clearing fields on an activity that may already
      // be bound again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and makes any later unbind call
      // throw.
      target = null;
    }

    /**
     * Sets each of the 32 bound fields back to null, in the same order bind assigned them. A field
     * added to bind must also be added here, or it will keep its view after unbinding.
     */
    protected void unbind(T target) {
      target.videoView = null;
      target.countText = null;
      target.timeText = null;
      target.currentSportNameText = null;
      target.progressBar = null;
      target.ivBack = null;
      target.explainVideo = null;
      target.sportnameText = null;
      target.playBtn = null;
      target.leftBtn = null;
      target.rightBtn = null;
      target.popMaskLayout = null;
      target.ivSetting = null;
      target.countDownCircleProgress = null;
      target.restLayout = null;
      target.restSportnameText = null;
      target.restCoutdownTxt = null;
      target.circleProgressInRest = null;
      target.explainVideoContain = null;
      target.explainImg = null;
      target.explainMaskLayout = null;
      target.restMaskLayout = null;
      target.restImg = null;
      target.explainVideoPlay = null;
      target.explainLoading = null;
      target.restLoading = null;
      target.soundSettingLayout = null;
      target.soundSettingClose = null;
      target.seekBarDD = null;
      target.seekBarBgSound = null;
      target.seekBarExcourage = null;
      target.restSwitchBtn = null;
    }
  }
}
