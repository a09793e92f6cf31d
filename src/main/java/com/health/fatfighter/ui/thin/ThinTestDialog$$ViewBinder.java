/*
 * Shows a full-screen dialog whose icon depends on the user's thin phase. Its button closes the
 * dialog and opens ChooseTargetActivity. ThinTestDialog sets the binder's view fields in init, so
 * those fields are usable only after construction. goNext handles the bound button's clicks. The
 * binder's InnerUnbinder clears those fields and the click listener again.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ThinTestDialog$$ViewBinder<T extends ThinTestDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the button view can be recorded in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.test_icon, "field 'testIcon'");
    target.testIcon = finder.castView(view, R.id.test_icon, "field 'testIcon'");
    view = finder.findRequiredView(source, R.id.test_btn, "field 'testBtn' and method 'goNext'");
    target.testBtn = finder.castView(view, R.id.test_btn, "field 'testBtn'");
    // The raw button view is kept so unbind can detach the click listener from it later.
    unbinder.testBtnView = view;
    // The debouncing listener forwards a tap to goNext on the dialog and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = finder.findRequiredView(source, R.id.test_layout, "field 'testLayout'");
    target.testLayout = finder.castView(view, R.id.test_layout, "field 'testLayout'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ThinTestDialog> implements Unbinder {
    private T target;

    View testBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call succeeds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.testIcon = null;
      testBtnView.setOnClickListener(null);
      target.testBtn = null;
      target.testLayout = null;
      target.rootLayout = null;
    }
  }
}
