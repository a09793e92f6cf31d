/*
 * Butter Knife binder for FoodItemViewHolder that fills its three view fields from the source and
 * returns an unbinder. The unbinder clears the same fields later. Bind and unbind must list the
 * same fields: a field bound here but not cleared in unbind(T) would keep its view referenced
 * after unbinding.
 */
package com.health.fatfighter.ui.thinanalysis.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class FoodItemViewHolder$$ViewBinder<T extends FoodItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the source, and uses the quoted field
    // description in its message. castView then casts the view to the type of the target field.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The returned unbinder holds the target until unbind() is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FoodItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call throws, because the target is set to null right after its fields
      // are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook that nulls each bound field; a subclass adding bindings would clear its own
     * fields here too.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvName = null;
      target.tvDesc = null;
    }
  }
}
