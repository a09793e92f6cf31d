/*
 * Binds TopicWriteOpinionActivity's four view fields to its layout and clears them again. bind
 * finds each view by id through the Finder, casts it to the field's type and stores it, then
 * returns an InnerUnbinder holding the activity. Its unbind nulls the same four fields and lets go
 * of the activity.
 */
package com.health.fatfighter.ui.community.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.SingleEmojiBar;

public class TopicWriteOpinionActivity$$ViewBinder<T extends TopicWriteOpinionActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: if the layout lacks one of these ids, bind throws with the quoted
    // field description and no unbinder is returned.
    view = finder.findRequiredView(source, R.id.opinion_edit_text, "field 'mOpinionEditText'");
    target.mOpinionEditText = finder.castView(view, R.id.opinion_edit_text, "field 'mOpinionEditText'");
    view = finder.findRequiredView(source, R.id.add_pic_recycler, "field 'mAddPicRecycler'");
    target.mAddPicRecycler = finder.castView(view, R.id.add_pic_recycler, "field 'mAddPicRecycler'");
    view = finder.findRequiredView(source, R.id.emoji_bar, "field 'mEmotionLayout'");
    target.mEmotionLayout = finder.castView(view, R.id.emoji_bar, "field 'mEmotionLayout'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TopicWriteOpinionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes any later call throw rather than clear the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mOpinionEditText = null;
      target.mAddPicRecycler = null;
      target.mEmotionLayout = null;
      target.mTextNumber = null;
    }
  }
}
