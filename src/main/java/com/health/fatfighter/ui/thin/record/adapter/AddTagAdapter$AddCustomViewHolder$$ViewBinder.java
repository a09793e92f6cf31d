/*
 * Binds the single TextView of AddTagAdapter's add-custom header holder through ButterKnife. bind
 * looks up R.id.food_name in the source, casts it into mFoodName and returns an InnerUnbinder that
 * holds the holder until unbind nulls the field.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class AddTagAdapter$AddCustomViewHolder$$ViewBinder<T extends AddTagAdapter.AddCustomViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.food_name, "field 'mFoodName'");
    target.mFoodName = finder.castView(view, R.id.food_name, "field 'mFoodName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddTagAdapter.AddCustomViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so a repeated unbind fails loudly instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFoodName = null;
    }
  }
}
