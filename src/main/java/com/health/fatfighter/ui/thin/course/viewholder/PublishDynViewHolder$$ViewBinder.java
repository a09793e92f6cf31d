/*
 * Binds PublishDynViewHolder's image and root layout fields to views found in the source by id.
 * bind returns an unbinder that later sets both fields back to null. bind must run before the
 * fields are used, and the unbinder can do its work only once.
 */
package com.health.fatfighter.ui.thin.course.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class PublishDynViewHolder$$ViewBinder<T extends PublishDynViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing, using the field name in its message, and
    // castView then narrows the found view to the field's type.
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (MImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'");
    target.llRootlayout = (LinearLayout) finder.castView(view, R.id.ll_rootlayout, "field 'llRootlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.course.viewholder.PublishDynViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear further fields after calling this.
     */
    protected void unbind(T target) {
      target.image = null;
      target.llRootlayout = null;
    }
  }
}
