/*
 * Binds the activity's view fields to views looked up by id in a source object, and routes clicks
 * on three of those views to the activity's onClick. bind finds each required view through the
 * Finder, casts it to the field's type and stores it on the target. It also records the three
 * clickable views on the InnerUnbinder it returns. A later call to unbind on that object removes
 * those click listeners and sets every bound field back to null. A second unbind call throws.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecloud.pulltozoomview.PullToZoomRecyclerViewEx;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;

public class UserInfoForOthersActivity$$ViewBinder<T extends UserInfoForOthersActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any view is bound, so each clickable view can be recorded on
    // it as soon as it is found. createUnbinder is protected, so a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView does not return null for a missing id; the quoted description names the
    // field in the error raised instead.
    view = finder.findRequiredView(source, R.id.base_title_icon_left, "field 'baseTitleIconLeft'");
    target.baseTitleIconLeft = (ImageButton) finder.castView(view, R.id.base_title_icon_left, "field 'baseTitleIconLeft'");
    view = finder.findRequiredView(source, R.id.base_title_left_text, "field 'baseTitleLeftText'");
    target.baseTitleLeftText = (TextView) finder.castView(view, R.id.base_title_left_text, "field 'baseTitleLeftText'");
    view = finder.findRequiredView(source, R.id.base_title_text_left, "field 'baseTitleTextLeft' and method 'onClick'");
    target.baseTitleTextLeft = (RelativeLayout) finder.castView(view, R.id.base_title_text_left, "field 'baseTitleTextLeft'");
    // The raw view is kept here so unbind can still reach it and remove its listener after the
    // matching target field has been cleared.
    unbinder.baseTitleTextLeftView = view;
    // All three click listeners forward to the same target.onClick, which tells the views apart by
    // id; the debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.base_title_icon_right2, "field 'baseTitleIconRight2'");
    target.baseTitleIconRight2 = (ImageView) finder.castView(view, R.id.base_title_icon_right2, "field 'baseTitleIconRight2'");
    view = finder.findRequiredView(source, R.id.base_title_icon_right, "field 'baseTitleIconRight'");
    target.baseTitleIconRight = (ImageButton) finder.castView(view, R.id.base_title_icon_right, "field 'baseTitleIconRight'");
    view = finder.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText'");
    target.baseTitleRightText = (TextView) finder.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'");
    view = finder.findRequiredView(source, R.id.add_food_point, "field 'addFoodPoint'");
    target.addFoodPoint = (RoundTextView) finder.castView(view, R.id.add_food_point, "field 'addFoodPoint'");
    view = finder.findRequiredView(source, R.id.base_title_text_right, "field 'baseTitleTextRight'");
    target.baseTitleTextRight = (RelativeLayout) finder.castView(view, R.id.base_title_text_right, "field 'baseTitleTextRight'");
    view = finder.findRequiredView(source, R.id.base_title_text, "field 'baseTitleText'");
    target.baseTitleText = (TextView) finder.castView(view, R.id.base_title_text, "field 'baseTitleText'");
    view = finder.findRequiredView(source, R.id.base_title_img, "field 'baseTitleImg'");
    target.baseTitleImg = (ImageView) finder.castView(view, R.id.base_title_img, "field 'baseTitleImg'");
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'baseTitleLayout'");
    target.baseTitleLayout = (RelativeLayout) finder.castView(view, R.id.base_title_layout, "field 'baseTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onClick'");
    target.tvSendMessage = (CenterDrawableTextView) finder.castView(view, R.id.tv_send_message, "field 'tvSendMessage'");
    unbinder.sendMessageView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_focus, "field 'tvAddFocus' and method 'onClick'");
    target.tvAddFocus = (CenterDrawableTextView) finder.castView(view, R.id.tv_add_focus, "field 'tvAddFocus'");
    unbinder.addFocusView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (PullToZoomRecyclerViewEx) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.base_line, "field 'baseLine'");
    // baseLine is declared as a plain View, so the found view is stored without a cast.
    target.baseLine = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three listener-bearing views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends UserInfoForOthersActivity> implements Unbinder {
    private T target;

    View baseTitleTextLeftView;

    View sendMessageView;

    View addFocusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the saved views rather than the target's fields, and each one
     * is removed just before its matching field is nulled.
     */
    protected void unbind(T target) {
      target.baseTitleIconLeft = null;
      target.baseTitleLeftText = null;
      baseTitleTextLeftView.setOnClickListener(null);
      target.baseTitleTextLeft = null;
      target.baseTitleIconRight2 = null;
      target.baseTitleIconRight = null;
      target.baseTitleRightText = null;
      target.addFoodPoint = null;
      target.baseTitleTextRight = null;
      target.baseTitleText = null;
      target.baseTitleImg = null;
      target.baseTitleLayout = null;
      sendMessageView.setOnClickListener(null);
      target.tvSendMessage = null;
      addFocusView.setOnClickListener(null);
      target.tvAddFocus = null;
      target.recyclerview = null;
      target.baseLine = null;
      target.llBottom = null;
    }
  }
}
