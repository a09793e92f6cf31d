/*
 * Binds HealthTestActivity's view fields and click handlers to views found in a layout source, and
 * returns an unbinder that undoes both. bind looks up each required view by id and casts it into
 * the matching target field. For clickable views it also attaches a listener that forwards to a
 * target method, and records the view on the unbinder. The unbinder's unbind may be called only
 * once: it nulls every bound field, detaches the recorded listeners and then drops its target, so
 * a second call throws.
 */
package com.health.fatfighter.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ColorView;

public class HealthTestActivity$$ViewBinder<T extends HealthTestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a missing or wrongly typed view produces an error
    // that points at that field; the same pattern repeats for every binding below.
    view = finder.findRequiredView(source, R.id.bmi_color_view, "field 'bmiColorView'");
    target.bmiColorView = (ColorView) finder.castView(view, R.id.bmi_color_view, "field 'bmiColorView'");
    view = finder.findRequiredView(source, R.id.weight_color_view, "field 'weightColorView'");
    target.weightColorView = (ColorView) finder.castView(view, R.id.weight_color_view, "field 'weightColorView'");
    view = finder.findRequiredView(source, R.id.tzl_color_view, "field 'tzlColorView'");
    target.tzlColorView = (ColorView) finder.castView(view, R.id.tzl_color_view, "field 'tzlColorView'");
    view = finder.findRequiredView(source, R.id.tv_jcdx_value, "field 'tvJcdxValue'");
    target.tvJcdxValue = (TextView) finder.castView(view, R.id.tv_jcdx_value, "field 'tvJcdxValue'");
    view = finder.findRequiredView(source, R.id.tv_ytb_value, "field 'tvYtbValue'");
    target.tvYtbValue = (TextView) finder.castView(view, R.id.tv_ytb_value, "field 'tvYtbValue'");
    view = finder.findRequiredView(source, R.id.cirview, "field 'cirview'");
    target.cirview = (ImageView) finder.castView(view, R.id.cirview, "field 'cirview'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (TextView) finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // Kept so unbind can remove this listener later; the target's field is cleared separately.
    unbinder.ivRightView = view;
    // A click on iv_right goes to the no-argument onClick, which opens the parameter editor, not
    // to the onClick(View) used by the description icons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bmi_desc, "field 'ivBmiDesc' and method 'onClick'");
    target.ivBmiDesc = (ImageView) finder.castView(view, R.id.iv_bmi_desc, "field 'ivBmiDesc'");
    unbinder.ivBmiDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the target's onClick(View) can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weight_title, "field 'tvWeightTitle'");
    target.tvWeightTitle = (TextView) finder.castView(view, R.id.tv_weight_title, "field 'tvWeightTitle'");
    view = finder.findRequiredView(source, R.id.iv_tzl_desc, "field 'ivTzlDesc' and method 'onClick'");
    target.ivTzlDesc = (ImageView) finder.castView(view, R.id.iv_tzl_desc, "field 'ivTzlDesc'");
    unbinder.ivTzlDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jcdx_desc, "field 'ivJcdxDesc' and method 'onClick'");
    target.ivJcdxDesc = (ImageView) finder.castView(view, R.id.iv_jcdx_desc, "field 'ivJcdxDesc'");
    unbinder.ivJcdxDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the target and is looked up only to attach rightClick, so the
    // unbinder reference is the only handle kept to it.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.baseTitleTextRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // The caller keeps this unbinder to release all bindings later.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder carrying extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that received listeners; those view fields are
   * package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends HealthTestActivity> implements Unbinder {
    private T target;

    View ivRightView;

    View ivBmiDescView;

    View ivTzlDescView;

    View ivJcdxDescView;

    View baseTitleTextRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second unbind fails instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) finishes, so the target is still reachable while its
      // fields are nulled.
      target = null;
    }

    /**
     * Nulls each view field, then removes the listeners; without the second step the views would
     * keep listeners whose anonymous classes still reference the activity.
     */
    protected void unbind(T target) {
      target.bmiColorView = null;
      target.weightColorView = null;
      target.tzlColorView = null;
      target.tvJcdxValue = null;
      target.tvYtbValue = null;
      target.cirview = null;
      target.tvSex = null;
      target.tvHeight = null;
      target.tvAge = null;
      target.tvWeight = null;
      target.ivRight = null;
      target.ivBmiDesc = null;
      target.tvWeightTitle = null;
      target.ivTzlDesc = null;
      target.ivJcdxDesc = null;

      ivRightView.setOnClickListener(null);
      ivBmiDescView.setOnClickListener(null);
      ivTzlDescView.setOnClickListener(null);
      ivJcdxDescView.setOnClickListener(null);
      baseTitleTextRightView.setOnClickListener(null);
    }
  }
}
