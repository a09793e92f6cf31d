/*
 * Binds ArticlePublishCommentActivity's four comment views to its fields by id and routes clicks
 * on the emotion button to the activity's onClick. The emotion button view is also kept in the
 * unbinder, so unbinding can detach the click listener before it nulls the fields. Calling unbind
 * a second time throws.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ArticlePublishCommentActivity$$ViewBinder<T extends ArticlePublishCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.comment_edit_text, "field 'mCommentEditText'");
    target.mCommentEditText = finder.castView(view, R.id.comment_edit_text, "field 'mCommentEditText'");
    view = finder.findRequiredView(source, R.id.comment_number, "field 'mCommentNumber'");
    target.mCommentNumber = finder.castView(view, R.id.comment_number, "field 'mCommentNumber'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.emotion_btn, "field 'mEmotionBtn' and method 'onClick'");
    target.mEmotionBtn = finder.castView(view, R.id.emotion_btn, "field 'mEmotionBtn'");
    unbinder.emotionBtnView = view;
    // The debouncing listener filters rapid repeated clicks before it forwards one to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'mEmotionLayout'");
    target.mEmotionLayout = finder.castView(view, R.id.emotion_layout, "field 'mEmotionLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArticlePublishCommentActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener from the same view that bind attached it
     * to.
     */
    View emotionBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes this check reject any later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCommentEditText = null;
      target.mCommentNumber = null;
      // Detaching the listener stops a later click from calling into the activity after unbinding.
      emotionBtnView.setOnClickListener(null);
      target.mEmotionBtn = null;
      target.mEmotionLayout = null;
    }
  }
}
