/*
 * Binds the fragment's two title buttons and its content container to views found in the given
 * source, and routes debounced clicks on the buttons to the fragment's click handlers. bind must
 * run first; it returns an unbinder that keeps the two clicked views so it can later detach their
 * listeners and null the fragment's fields.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class FragmentXqqUnopen$$ViewBinder<T extends FragmentXqqUnopen> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the id, so a renamed id surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.left_title_btn, "field 'leftTitleBtn' and method 'onLeftBtnClick'");
    target.leftTitleBtn = finder.castView(view, R.id.left_title_btn, "field 'leftTitleBtn'");
    // Kept on the unbinder because unbind must reach this exact view to remove its click listener.
    unbinder.leftTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLeftBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.right_title_btn, "field 'rightTitleBtn' and method 'onRightBtnClick'");
    target.rightTitleBtn = finder.castView(view, R.id.right_title_btn, "field 'rightTitleBtn'");
    unbinder.rightTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRightBtnClick();
      }
    });
    // The container gets no listener, so the unbinder keeps no view reference for it and only
    // nulls the field.
    view = finder.findRequiredView(source, R.id.unopen_layout, "field 'unopenLayout'");
    target.unopenLayout = finder.castView(view, R.id.unopen_layout, "field 'unopenLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentXqqUnopen> implements Unbinder {
    private T target;

    View leftTitleBtnView;

    View rightTitleBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can clear extra bindings; this version clears each listener
     * before nulling the matching field.
     */
    protected void unbind(T target) {
      leftTitleBtnView.setOnClickListener(null);
      target.leftTitleBtn = null;

      rightTitleBtnView.setOnClickListener(null);
      target.rightTitleBtn = null;

      target.unopenLayout = null;
    }
  }
}
