/*
 * Fills the five view fields of a SingleEmojiBar from a source view by resource id, then returns
 * an unbinder that clears them again. bind fails if any id is absent or its view can't be cast to
 * the field's type, and the field-name strings only label that error. The returned unbinder works
 * once: its first unbind nulls all five fields, and a second call throws.
 */
package com.health.fatfighter.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SingleEmojiBar$$ViewBinder<T extends SingleEmojiBar> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. createUnbinder is a protected hook, so a subclass
    // can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.emotion_btn, "field 'mEmotionBtn'");
    target.mEmotionBtn = finder.castView(view, R.id.emotion_btn, "field 'mEmotionBtn'");
    view = finder.findRequiredView(source, R.id.emoji_viewpager, "field 'mEmojiViewpager'");
    target.mEmojiViewpager = finder.castView(view, R.id.emoji_viewpager, "field 'mEmojiViewpager'");
    view = finder.findRequiredView(source, R.id.emoji_indicate, "field 'mEmojiIndicate'");
    target.mEmojiIndicate = finder.castView(view, R.id.emoji_indicate, "field 'mEmojiIndicate'");
    view = finder.findRequiredView(source, R.id.rl_emoji_layout, "field 'mRlEmojiLayout'");
    target.mRlEmojiLayout = finder.castView(view, R.id.rl_emoji_layout, "field 'mRlEmojiLayout'");
    view = finder.findRequiredView(source, R.id.emotion_layout, "field 'mEmotionLayout'");
    target.mEmotionLayout = finder.castView(view, R.id.emotion_layout, "field 'mEmotionLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingleEmojiBar> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target here is what makes a repeat call throw instead of clearing the fields
      // a second time.
      target = null;
    }

    protected void unbind(T target) {
      target.mEmotionBtn = null;
      target.mEmojiViewpager = null;
      target.mEmojiIndicate = null;
      target.mRlEmojiLayout = null;
      target.mEmotionLayout = null;
    }
  }
}
