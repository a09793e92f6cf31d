/*
 * Binds ChooseTargetActivity's layout views to its fields and sends clicks on the height and
 * weight rows to its onClick. ButterKnife calls bind with the activity and gets back an Unbinder
 * that later clears every binding. findRequiredView throws when an id is absent from the inflated
 * layout, and castView checks that the found view fits the field's type. The unbinder keeps its
 * own references to the two clickable views so that unbind can detach their listeners.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ChooseTargetActivity$$ViewBinder<T extends ChooseTargetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the click-bound views can be stored on it as they are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.rdb_one, "field 'rdbOne'");
    target.rdbOne = finder.castView(view, R.id.rdb_one, "field 'rdbOne'");
    view = finder.findRequiredView(source, R.id.rdb_two, "field 'rdbTwo'");
    target.rdbTwo = finder.castView(view, R.id.rdb_two, "field 'rdbTwo'");
    view = finder.findRequiredView(source, R.id.rdb_three, "field 'rdbThree'");
    target.rdbThree = finder.castView(view, R.id.rdb_three, "field 'rdbThree'");
    view = finder.findRequiredView(source, R.id.rdg_select_phase, "field 'rdgSelectPhase'");
    target.rdgSelectPhase = finder.castView(view, R.id.rdg_select_phase, "field 'rdgSelectPhase'");
    view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    // lineTop is declared as a plain View, so no cast is needed.
    target.lineTop = view;
    view = finder.findRequiredView(source, R.id.height_right, "field 'heightRight'");
    target.heightRight = finder.castView(view, R.id.height_right, "field 'heightRight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight' and method 'onClick'");
    target.layoutHeight = finder.castView(view, R.id.layout_height, "field 'layoutHeight'");
    // Kept so that unbind can remove this listener after the target's field has been nulled.
    unbinder.layoutHeightView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a double tap opens only
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.d_height_line, "field 'dHeightLine'");
    target.dHeightLine = view;
    view = finder.findRequiredView(source, R.id.weight_right, "field 'weightRight'");
    target.weightRight = finder.castView(view, R.id.weight_right, "field 'weightRight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.layout_weight, "field 'layoutWeight' and method 'onClick'");
    target.layoutWeight = finder.castView(view, R.id.layout_weight, "field 'layoutWeight'");
    unbinder.layoutWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep'");
    target.tvNextStep = finder.castView(view, R.id.tv_next_step, "field 'tvNextStep'");
    view = finder.findRequiredView(source, R.id.rdb_zero, "field 'rdbZero'");
    target.rdbZero = finder.castView(view, R.id.rdb_zero, "field 'rdbZero'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder with extra fields to
   * clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind runs; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ChooseTargetActivity> implements Unbinder {
    private T target;

    View layoutHeightView;

    View layoutWeightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching the fields of a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clears the fields through the overridable method first, then drops the reference so that a
      // repeat call is detected.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTop = null;
      target.rdbOne = null;
      target.rdbTwo = null;
      target.rdbThree = null;
      target.rdgSelectPhase = null;
      target.lineTop = null;
      target.heightRight = null;
      target.tvHeight = null;
      // The anonymous listener captures target, so it is cleared here to stop the view from
      // keeping the activity reachable.
      layoutHeightView.setOnClickListener(null);
      target.layoutHeight = null;
      target.dHeightLine = null;
      target.weightRight = null;
      target.tvWeight = null;
      layoutWeightView.setOnClickListener(null);
      target.layoutWeight = null;
      target.tvNextStep = null;
      target.rdbZero = null;
    }
  }
}
