/*
 * Binds the topic detail screen's views into the activity's fields by resource id, and sends
 * clicks on the send-comment view to the activity's onClick. The returned unbinder clears those
 * fields later. bind looks up each required view through the Finder, casts it to the field's type
 * and stores it. The unbinder keeps its own reference to the send-comment view so it can detach
 * the click listener, and it may be used only once.
 */
package com.health.fatfighter.ui.community.topic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class TopicDetailActivity$$ViewBinder<T extends com.health.fatfighter.ui.community.topic.TopicDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topic_detail_recycler, "field 'mTopicDetailRecycler'");
    target.mTopicDetailRecycler = finder.castView(view, R.id.topic_detail_recycler, "field 'mTopicDetailRecycler'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.error_view_stub, "field 'mErrorViewStub'");
    target.mErrorViewStub = finder.castView(view, R.id.error_view_stub, "field 'mErrorViewStub'");
    // The description string names both the field and the click method, so a lookup failure
    // reports every binding that depends on this id.
    view = finder.findRequiredView(source, R.id.send_comment, "field 'mSendCommentBtn' and method 'onClick'");
    target.mSendCommentBtn = finder.castView(view, R.id.send_comment, "field 'mSendCommentBtn'");
    // Kept on the unbinder so unbind can remove the listener even after the activity's field has
    // been set to null.
    unbinder.sendCommentView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_title_layout, "field 'mMyTitleLayout'");
    target.mMyTitleLayout = finder.castView(view, R.id.my_title_layout, "field 'mMyTitleLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind runs. Subclasses can override unbind(T) to clear more
   * bindings, and createUnbinder is the hook that supplies them.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.community.topic.TopicDetailActivity> implements Unbinder {
    private T target;

    View sendCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call is what turns a second unbind into this
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTopicDetailRecycler = null;
      target.mRefreshLayout = null;
      target.mErrorViewStub = null;
      // The listener is detached before the field is cleared so the anonymous listener no longer
      // refers to the activity.
      sendCommentView.setOnClickListener(null);
      target.mSendCommentBtn = null;
      target.mMyTitleLayout = null;
    }
  }
}
