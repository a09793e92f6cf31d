/*
 * Binds the answer screen's views to the activity's fields by resource id. It also wires two
 * title-bar views so that a click on either one calls the activity's submit method. bind looks up
 * each view as required, casts it into the target field and keeps the two clickable views on the
 * returned unbinder. unbind later nulls the fields and removes both click listeners; it can run
 * only once per bind.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class AnswerQuestionActivity$$ViewBinder<T extends AnswerQuestionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each of these ids must exist for binding to succeed.
    view = finder.findRequiredView(source, R.id.chat_content_emoji, "field 'chatContent'");
    target.chatContent = finder.castView(view, R.id.chat_content_emoji, "field 'chatContent'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.edit_linear, "field 'editLinear'");
    target.editLinear = finder.castView(view, R.id.edit_linear, "field 'editLinear'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'submit'");
    // The view is kept on the unbinder, not the target, so that unbind can later clear its click
    // listener.
    unbinder.baseTitleTextRightView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // rapid repeated taps do not each call submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_right_text, "method 'submit'");
    unbinder.baseTitleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnswerQuestionActivity> implements Unbinder {
    private T target;

    View baseTitleTextRightView;

    View baseTitleRightTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so any second call stops here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chatContent = null;
      target.tvCount = null;
      target.editLinear = null;
      target.gvImage = null;

      baseTitleTextRightView.setOnClickListener(null);

      baseTitleRightTextView.setOnClickListener(null);
    }
  }
}
