/*
 * Binds the activity's layout views to its fields and sends clicks on the avatar, the age row and
 * the next button to the activity's onClick. bind finds each required view in source by id, casts
 * it to the field's type and assigns it. For each of the three clickable views it also stores the
 * raw view in the unbinder and attaches a debouncing click listener. The returned InnerUnbinder
 * later detaches those listeners and nulls every bound field. After the first unbind, calling
 * unbind again throws.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImproveUserInformationActivity$$ViewBinder<T extends ImproveUserInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups so each clickable view can be recorded in it as
    // soon as it is found; a subclass can override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present in source; the description string names
    // the field and method and is used in that failure message.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    unbinder.ivHeadView = view;
    // A DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap on the avatar reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head_bg, "field 'rlHeadBg'");
    target.rlHeadBg = finder.castView(view, R.id.rl_head_bg, "field 'rlHeadBg'");
    view = finder.findRequiredView(source, R.id.edit_nick_name, "field 'editNickName'");
    target.editNickName = finder.castView(view, R.id.edit_nick_name, "field 'editNickName'");
    view = finder.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName'");
    target.rlNickName = finder.castView(view, R.id.rl_nick_name, "field 'rlNickName'");
    view = finder.findRequiredView(source, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    target.radioBtnBoy = finder.castView(view, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    view = finder.findRequiredView(source, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    target.radioBtnGirl = finder.castView(view, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    view = finder.findRequiredView(source, R.id.radio_group_sex, "field 'radioGroupSex'");
    target.radioGroupSex = finder.castView(view, R.id.radio_group_sex, "field 'radioGroupSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.age_right, "field 'ageRight'");
    target.ageRight = finder.castView(view, R.id.age_right, "field 'ageRight'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    // The age row is both a field and a click source, so like ivHead its view is recorded for
    // unbinding and gets a listener.
    view = finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge' and method 'onClick'");
    target.layoutAge = finder.castView(view, R.id.layout_age, "field 'layoutAge'");
    unbinder.layoutAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dAgeLine is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.d_age_line, "field 'dAgeLine'");
    target.dAgeLine = view;
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    unbinder.tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder to undo the bindings; nothing here releases the views by
    // itself.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that received listeners, because unbind must clear each
   * listener on the view object itself.
   */
  protected static class InnerUnbinder<T extends ImproveUserInformationActivity> implements Unbinder {
    private T target;

    View ivHeadView;

    View layoutAgeView;

    View tvNextStepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed before its field is nulled. Afterwards every field that bind
     * assigned is null, so code reading them later sees null.
     */
    protected void unbind(T target) {
      ivHeadView.setOnClickListener(null);
      target.ivHead = null;
      target.rlHeadBg = null;
      target.editNickName = null;
      target.rlNickName = null;
      target.radioBtnBoy = null;
      target.radioBtnGirl = null;
      target.radioGroupSex = null;
      target.rlSex = null;
      target.ageRight = null;
      target.tvAge = null;
      layoutAgeView.setOnClickListener(null);
      target.layoutAge = null;
      target.dAgeLine = null;
      tvNextStepView.setOnClickListener(null);
      target.tvNextStep = null;
    }
  }
}
