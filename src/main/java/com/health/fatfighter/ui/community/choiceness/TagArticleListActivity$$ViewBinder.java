/*
 * Looks up each of the activity's twenty required views by resource id from the given source,
 * casts it to the declared widget type, and stores it in the matching field of the target
 * activity. The returned unbinder keeps a reference to that same activity. Calling its unbind
 * later sets every one of those fields back to null. It then refuses a second call, so bind must
 * come first and unbind at most once per binding.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecloud.pulltozoomview.PullToZoomRecyclerViewEx;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since it only writes
 * fields declared on TagArticleListActivity.
 */
public class TagArticleListActivity$$ViewBinder<T extends TagArticleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it exists as soon as the first field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One local is reused for every lookup; only the typed field keeps the result.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (PullToZoomRecyclerViewEx) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.base_title_icon_left, "field 'baseTitleIconLeft'");
    target.baseTitleIconLeft = (ImageButton) finder.castView(view, R.id.base_title_icon_left, "field 'baseTitleIconLeft'");
    view = finder.findRequiredView(source, R.id.base_title_left_text, "field 'baseTitleLeftText'");
    target.baseTitleLeftText = (TextView) finder.castView(view, R.id.base_title_left_text, "field 'baseTitleLeftText'");
    view = finder.findRequiredView(source, R.id.base_title_text_left, "field 'baseTitleTextLeft'");
    target.baseTitleTextLeft = (RelativeLayout) finder.castView(view, R.id.base_title_text_left, "field 'baseTitleTextLeft'");
    view = finder.findRequiredView(source, R.id.base_title_icon_right, "field 'baseTitleIconRight'");
    target.baseTitleIconRight = (ImageButton) finder.castView(view, R.id.base_title_icon_right, "field 'baseTitleIconRight'");
    view = finder.findRequiredView(source, R.id.base_title_right_text, "field 'baseTitleRightText'");
    target.baseTitleRightText = (TextView) finder.castView(view, R.id.base_title_right_text, "field 'baseTitleRightText'");
    view = finder.findRequiredView(source, R.id.dot_view, "field 'dotView'");
    target.dotView = (CircleImageView) finder.castView(view, R.id.dot_view, "field 'dotView'");
    view = finder.findRequiredView(source, R.id.add_food_point, "field 'addFoodPoint'");
    target.addFoodPoint = (RoundTextView) finder.castView(view, R.id.add_food_point, "field 'addFoodPoint'");
    view = finder.findRequiredView(source, R.id.base_title_text_right, "field 'baseTitleTextRight'");
    target.baseTitleTextRight = (RelativeLayout) finder.castView(view, R.id.base_title_text_right, "field 'baseTitleTextRight'");
    view = finder.findRequiredView(source, R.id.base_title_icon_right2, "field 'baseTitleIconRight2'");
    target.baseTitleIconRight2 = (ImageView) finder.castView(view, R.id.base_title_icon_right2, "field 'baseTitleIconRight2'");
    view = finder.findRequiredView(source, R.id.base_title_text, "field 'baseTitleText'");
    target.baseTitleText = (TextView) finder.castView(view, R.id.base_title_text, "field 'baseTitleText'");
    view = finder.findRequiredView(source, R.id.base_title_img, "field 'baseTitleImg'");
    target.baseTitleImg = (ImageView) finder.castView(view, R.id.base_title_img, "field 'baseTitleImg'");
    view = finder.findRequiredView(source, R.id.base_line, "field 'baseLine'");
    // The base line field is a plain View, so the found view is stored without a cast.
    target.baseLine = view;
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'baseTitleLayout'");
    target.baseTitleLayout = (RelativeLayout) finder.castView(view, R.id.base_title_layout, "field 'baseTitleLayout'");
    view = finder.findRequiredView(source, R.id.back_title, "field 'backTitle'");
    target.backTitle = (ImageView) finder.castView(view, R.id.back_title, "field 'backTitle'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'multiStateView'");
    target.multiStateView = (MultiStateView) finder.castView(view, R.id.multiStateView, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.show_title_left, "field 'showTitleLeft'");
    target.showTitleLeft = (RelativeLayout) finder.castView(view, R.id.show_title_left, "field 'showTitleLeft'");
    view = finder.findRequiredView(source, R.id.show_title, "field 'showTitle'");
    target.showTitle = (RelativeLayout) finder.castView(view, R.id.show_title, "field 'showTitle'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = (FrameLayout) finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.show_title_text, "field 'showTitleText'");
    target.showTitleText = (TextView) finder.castView(view, R.id.show_title_text, "field 'showTitleText'");
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so that a subclass binder can return its own unbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbinding; a null target marks that the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends TagArticleListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance fails here instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing both frees the activity and arms the check above.
      target = null;
    }

    /**
     * Nulls exactly the twenty fields that bind assigned, in the same order; a field added to bind
     * must be added here too, or it keeps the view alive after unbinding.
     */
    protected void unbind(T target) {
      target.recyclerview = null;
      target.baseTitleIconLeft = null;
      target.baseTitleLeftText = null;
      target.baseTitleTextLeft = null;
      target.baseTitleIconRight = null;
      target.baseTitleRightText = null;
      target.dotView = null;
      target.addFoodPoint = null;
      target.baseTitleTextRight = null;
      target.baseTitleIconRight2 = null;
      target.baseTitleText = null;
      target.baseTitleImg = null;
      target.baseLine = null;
      target.baseTitleLayout = null;
      target.backTitle = null;
      target.multiStateView = null;
      target.showTitleLeft = null;
      target.showTitle = null;
      target.contentLayout = null;
      target.showTitleText = null;
    }
  }
}
