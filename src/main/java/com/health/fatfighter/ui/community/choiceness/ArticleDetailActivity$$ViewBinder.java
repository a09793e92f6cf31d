/*
 * Binds the article detail screen's views and click handlers to the activity. bind looks up each
 * required view by id in the given source, casts it and stores it on a target field. Clickable
 * views get debouncing listeners that forward to the activity's onClick or onTitleBackClick. The
 * returned unbinder keeps the four clickable views so that unbind can detach their listeners and
 * clear every bound field. unbind may run once; after that the target reference is dropped.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ArticleDetailActivity$$ViewBinder<T extends com.health.fatfighter.ui.community.choiceness
       .ArticleDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.title_comment_btn, "field 'mCommentBtn'");
    target.mCommentBtn = finder.castView(view, R.id.title_comment_btn, "field 'mCommentBtn'");
    view = finder.findRequiredView(source, R.id.article_content_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.article_content_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title_zan_number, "field 'mTitleZanNumber'");
    target.mTitleZanNumber = finder.castView(view, R.id.title_zan_number, "field 'mTitleZanNumber'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'mLikeButton'");
    target.mLikeButton = finder.castView(view, R.id.like_button, "field 'mLikeButton'");
    view = finder.findRequiredView(source, R.id.share_bar, "field 'mCommentBar'");
    // The share bar is stored as a plain View, so no cast is needed.
    target.mCommentBar = view;
    view = finder.findRequiredView(source, R.id.empty_view_stub, "field 'mErrorViewStub'");
    target.mErrorViewStub = finder.castView(view, R.id.empty_view_stub, "field 'mErrorViewStub'");
    view = finder.findRequiredView(source, R.id.article_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.article_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.bottom_collection_btn, "field 'mBottomCollectionBtn'");
    target.mBottomCollectionBtn = finder.castView(view, R.id.bottom_collection_btn, "field 'mBottomCollectionBtn'");
    view = finder.findRequiredView(source, R.id.add_comment_text, "field 'mAddCommentText' and method 'onClick'");
    target.mAddCommentText = finder.castView(view, R.id.add_comment_text, "field 'mAddCommentText'");
    unbinder.addCommentTextView = view;
    // The library's debouncing listener calls doClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_view, "field 'mCommentView'");
    target.mCommentView = finder.castView(view, R.id.comment_view, "field 'mCommentView'");
    view = finder.findRequiredView(source, R.id.comment_layer, "field 'mCommentLayer' and method 'onClick'");
    target.mCommentLayer = view;
    unbinder.commentLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These title views have no field on the target; only the unbinder holds them, so it can
    // detach their listeners later.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'onClick'");
    unbinder.baseTitleTextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_text_left, "method 'onTitleBackClick'");
    unbinder.baseTitleTextLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity>
      implements Unbinder {
    private T target;

    View addCommentTextView;

    View commentLayerView;

    View baseTitleTextRightView;

    View baseTitleTextLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null once the first unbind has cleared the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the retained views as well as the fields being nulled, so those
     * views no longer call into the activity.
     */
    protected void unbind(T target) {
      target.mCommentBtn = null;
      target.mListView = null;
      target.mTitleZanNumber = null;
      target.mLikeButton = null;
      target.mCommentBar = null;
      target.mErrorViewStub = null;
      target.mContentLayout = null;
      target.mBottomCollectionBtn = null;
      addCommentTextView.setOnClickListener(null);
      target.mAddCommentText = null;
      target.mCommentView = null;
      commentLayerView.setOnClickListener(null);
      target.mCommentLayer = null;
      baseTitleTextRightView.setOnClickListener(null);
      baseTitleTextLeftView.setOnClickListener(null);
    }
  }
}
