/*
 * Binds AddHotTagActivity's recycler field to the add_hot_tag_recycler view in the inflated
 * layout. bind returns an unbinder that clears the field again. The unbinder can be used only
 * once, because it forgets its target after the first unbind.
 */
package com.health.fatfighter.ui.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class AddHotTagActivity$$ViewBinder<T extends com.health.fatfighter.ui.find.AddHotTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AddHotTagActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails if the layout has no view with this id, naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.add_hot_tag_recycler, "field 'addHotTagRecycler'");
    target.addHotTagRecycler = finder.castView(view, R.id.add_hot_tag_recycler, "field 'addHotTagRecycler'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.find.AddHotTagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.addHotTagRecycler = null;
    }
  }
}
