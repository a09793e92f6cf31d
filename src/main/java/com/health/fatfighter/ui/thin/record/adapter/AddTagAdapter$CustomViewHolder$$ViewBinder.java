/*
 * Wires a CustomViewHolder to its layout through ButterKnife. bind finds the required food_name
 * TextView and bottom_line divider in the source and stores both on the holder. The returned
 * InnerUnbinder nulls both fields and allows one unbind per bind.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class AddTagAdapter$CustomViewHolder$$ViewBinder<T extends AddTagAdapter.CustomViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.food_name, "field 'mFoodName'");
    target.mFoodName = finder.castView(view, R.id.food_name, "field 'mFoodName'");
    // The divider is kept as a plain View, so no cast is needed, but the lookup is still required,
    // so a layout without bottom_line fails here.
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBottomLine = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddTagAdapter.CustomViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFoodName = null;
      target.mBottomLine = null;
    }
  }
}
