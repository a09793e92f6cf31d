/*
 * Binds the quiz activity's five view fields to layout views by id and wires the title bar's right
 * text to rightClick. The returned unbinder later nulls those fields and removes that click
 * listener. The description strings passed to each lookup name the field or method they serve.
 */
package com.health.fatfighter.ui.find.quiz;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class QuizStepTwoActivity$$ViewBinder<T extends QuizStepTwoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the right view can be stored on it and cleared again in
    // unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc_count, "field 'tvDescCount'");
    target.tvDescCount = finder.castView(view, R.id.tv_desc_count, "field 'tvDescCount'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
    // The view is kept only on the unbinder, since the target has no field for it and unbind must
    // detach its listener.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.rightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick taps don't start several
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuizStepTwoActivity> implements Unbinder {
    private T target;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: target is nulled below, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the bound fields and the one click listener are released; nothing else on the target is
     * touched.
     */
    protected void unbind(T target) {
      target.etContent = null;
      target.tvCount = null;
      target.etDesc = null;
      target.tvDescCount = null;
      target.gvImage = null;

      rightView.setOnClickListener(null);
    }
  }
}
