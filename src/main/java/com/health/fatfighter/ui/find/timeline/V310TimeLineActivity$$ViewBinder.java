/*
 * Looks up the five views the timeline screen needs by resource id in the given source and stores
 * them in the activity's fields, returning an unbinder that later clears those same fields.
 * Binding must run before any of those fields is read, and unbinding a second time fails.
 */
package com.health.fatfighter.ui.find.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class V310TimeLineActivity$$ViewBinder<T extends V310TimeLineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails, with the quoted field description in its message, when the id is
    // not in the layout.
    view = finder.findRequiredView(source, R.id.hot_my_switcher, "field 'mHotMySwitcher'");
    target.mHotMySwitcher = finder.castView(view, R.id.hot_my_switcher, "field 'mHotMySwitcher'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight'");
    target.mRlRight = finder.castView(view, R.id.rl_right, "field 'mRlRight'");
    view = finder.findRequiredView(source, R.id.hot_dynamic, "field 'mHotDynamic'");
    target.mHotDynamic = finder.castView(view, R.id.hot_dynamic, "field 'mHotDynamic'");
    view = finder.findRequiredView(source, R.id.my_dynamic, "field 'mMyDynamic'");
    target.mMyDynamic = finder.castView(view, R.id.my_dynamic, "field 'mMyDynamic'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends V310TimeLineActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null only after the fields are cleared, so a second call finds null
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHotMySwitcher = null;
      target.mRlBack = null;
      target.mRlRight = null;
      target.mHotDynamic = null;
      target.mMyDynamic = null;
    }
  }
}
