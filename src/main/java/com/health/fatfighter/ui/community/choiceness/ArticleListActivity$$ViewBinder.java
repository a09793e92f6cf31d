/*
 * Binds the eight views of ArticleListActivity's layout to its fields by resource id, and returns
 * an unbinder that later nulls those same fields. bind looks up each view with findRequiredView
 * and then casts it to the field's declared type, except the popup layer, which takes the plain
 * View with no cast. The unbinder holds the target until unbind is called, and a second unbind
 * call throws.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class ArticleListActivity$$ViewBinder<T extends ArticleListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, and each view is required, so a missing id fails the
    // whole bind instead of leaving a field null.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.jy_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.jy_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_tag_btn, "field 'mIvTagBtn'");
    target.mIvTagBtn = finder.castView(view, R.id.iv_tag_btn, "field 'mIvTagBtn'");
    view = finder.findRequiredView(source, R.id.rv_top_tag_recycler, "field 'mRvTopTagRecycler'");
    target.mRvTopTagRecycler = finder.castView(view, R.id.rv_top_tag_recycler, "field 'mRvTopTagRecycler'");
    view = finder.findRequiredView(source, R.id.popup_layer, "field 'mPopupLayer'");
    target.mPopupLayer = view;
    view = finder.findRequiredView(source, R.id.popup_tags_btn, "field 'mPopupTagsBtn'");
    target.mPopupTagsBtn = finder.castView(view, R.id.popup_tags_btn, "field 'mPopupTagsBtn'");
    view = finder.findRequiredView(source, R.id.popup_view, "field 'mPopupView'");
    target.mPopupView = finder.castView(view, R.id.popup_view, "field 'mPopupView'");
    view = finder.findRequiredView(source, R.id.flex_layout, "field 'mFlexLayout'");
    target.mFlexLayout = finder.castView(view, R.id.flex_layout, "field 'mFlexLayout'");
    return unbinder;
  }

  /**
   * A separate protected factory lets a subclass binder return its own unbinder that also clears
   * any extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticleListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, this check rejects a repeated call
      // instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets every field that bind set, so the activity no longer holds its views after unbinding.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mIvTagBtn = null;
      target.mRvTopTagRecycler = null;
      target.mPopupLayer = null;
      target.mPopupTagsBtn = null;
      target.mPopupView = null;
      target.mFlexLayout = null;
    }
  }
}
