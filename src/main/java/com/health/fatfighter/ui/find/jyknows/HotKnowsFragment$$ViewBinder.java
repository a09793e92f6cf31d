/*
 * Extends the base refresh-fragment binder with the send_dynamic button of HotKnowsFragment. After
 * the base bindings, it stores the button in the target's field and routes its clicks to
 * target.onClick through a listener that suppresses rapid repeats. Its InnerUnbinder keeps the
 * button view so unbind can detach that listener before clearing the field.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.my.BaseJyRefreshFragment$$ViewBinder;

public class HotKnowsFragment$$ViewBinder<T extends HotKnowsFragment> extends BaseJyRefreshFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs super.bind to return this class's InnerUnbinder, which is why createUnbinder
    // is overridden below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.send_dynamic, "field 'sendDynamic' and method 'onClick'");
    target.sendDynamic = finder.castView(view, R.id.send_dynamic, "field 'sendDynamic'");
    unbinder.sendDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotKnowsFragment> extends BaseJyRefreshFragment$$ViewBinder.InnerUnbinder<T> {
    View sendDynamicView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // The base bindings are cleared first, then the click listener is removed, so the view no
      // longer calls into the cleared fragment.
      sendDynamicView.setOnClickListener(null);
      target.sendDynamic = null;
    }
  }
}
