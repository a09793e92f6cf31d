/*
 * Binds the direct-message screen's views once its layout is inflated. It looks up the block
 * banner text view and stores it on the activity. It also wires the title bar's right-hand button
 * to the activity's rightClick through a debouncing listener. The returned unbinder keeps that
 * button so unbind can detach its listener and null the stored field.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class DirectMessageActivity$$ViewBinder<T extends com.health.fatfighter.ui.my.DirectMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_pb, "field 'tvPb'");
    target.tvPb = finder.castView(view, R.id.tv_pb, "field 'tvPb'");
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    // Kept so unbind can later remove the click listener from this exact view.
    unbinder.rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.my.DirectMessageActivity> implements Unbinder {
    private T target;

    View rightClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPb = null;

      rightClickView.setOnClickListener(null);
    }
  }
}
