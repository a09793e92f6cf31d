/*
 * Connects the activity's two value texts, bottom text and two ruler views to its fields when bind
 * is called, and attaches a debounced click on the bottom text that calls the activity's onClick.
 * bind returns an InnerUnbinder, which later clears those same fields and detaches the click
 * listener. unbind may run only once per bind.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ScaleRulerView;

public class ThinPhaseTestActivity$$ViewBinder<T extends ThinPhaseTestActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails, naming the quoted field, if the id is absent from source, so
   * all five bindings are mandatory.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.weight_value, "field 'weightValue'");
    target.weightValue = finder.castView(view, R.id.weight_value, "field 'weightValue'");
    view = finder.findRequiredView(source, R.id.height_value, "field 'heightValue'");
    target.heightValue = finder.castView(view, R.id.height_value, "field 'heightValue'");
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    // The unbinder keeps its own reference to this view so that unbind can remove the listener
    // from it.
    unbinder.tvBottomView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rulerview_weight, "field 'rulerviewWeight'");
    target.rulerviewWeight = finder.castView(view, R.id.rulerview_weight, "field 'rulerviewWeight'");
    view = finder.findRequiredView(source, R.id.rulerview_height, "field 'rulerviewHeight'");
    target.rulerviewHeight = finder.castView(view, R.id.rulerview_height, "field 'rulerviewHeight'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ThinPhaseTestActivity> implements Unbinder {
    private T target;

    View tvBottomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here rather than running the clearing code again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.weightValue = null;
      target.heightValue = null;
      // Removing the listener stops the view from holding the anonymous listener, which captures
      // the activity.
      tvBottomView.setOnClickListener(null);
      target.tvBottom = null;
      target.rulerviewWeight = null;
      target.rulerviewHeight = null;
    }
  }
}
