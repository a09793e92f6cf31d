/*
 * Connects ThinPotentialParaEdit's view fields to views looked up by id in the given source, and
 * routes clicks on the age, height and weight rows to the activity's onClick. bind must run before
 * the activity touches any of those fields. It returns an InnerUnbinder that keeps the three
 * clickable views, so that unbind can detach their listeners and null every field that bind set.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ScaleRulerView;
import com.health.fatfighter.widget.VerticalScaleRulerView;
import com.braroto.pickerview.DateSelectView;

// Generated code from Butter Knife. Do not modify!
public class ThinPotentialParaEdit$$ViewBinder<T extends ThinPotentialParaEdit> implements ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up in source, then castView
   * casts the result to the field's declared type. Both calls take a description string, so a
   * missing id or a wrong type fails with a message that names the field. The unbinder is created
   * first so the clickable views can be recorded on it as they are bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    target.radioBtnBoy = finder.castView(view, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    view = finder.findRequiredView(source, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    target.radioBtnGirl = finder.castView(view, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    view = finder.findRequiredView(source, R.id.radio_group_sex, "field 'radioGroupSex'");
    target.radioGroupSex = finder.castView(view, R.id.radio_group_sex, "field 'radioGroupSex'");
    view = finder.findRequiredView(source, R.id.age_right, "field 'ageRight'");
    target.ageRight = finder.castView(view, R.id.age_right, "field 'ageRight'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    // dAgeLine is declared as a plain View, so no cast step is needed and the found view is
    // assigned directly.
    target.dAgeLine = finder.findRequiredView(source, R.id.d_age_line, "field 'dAgeLine'");
    view = finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge' and method 'onClick'");
    target.layoutAge = finder.castView(view, R.id.layout_age, "field 'layoutAge'");
    // Storing the row view on the unbinder lets unbind remove this listener later, after the
    // target's field has already been nulled.
    unbinder.layoutAgeView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens at most one picker. Every click is forwarded to the same target.onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.age_select_view, "field 'ageSelectView'");
    target.ageSelectView = finder.castView(view, R.id.age_select_view, "field 'ageSelectView'");
    view = finder.findRequiredView(source, R.id.height_line, "field 'heightLine'");
    target.heightLine = finder.castView(view, R.id.height_line, "field 'heightLine'");
    view = finder.findRequiredView(source, R.id.age_container, "field 'ageContainer'");
    target.ageContainer = finder.castView(view, R.id.age_container, "field 'ageContainer'");
    view = finder.findRequiredView(source, R.id.height_right, "field 'heightRight'");
    target.heightRight = finder.castView(view, R.id.height_right, "field 'heightRight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight' and method 'onClick'");
    target.layoutHeight = finder.castView(view, R.id.layout_height, "field 'layoutHeight'");
    unbinder.layoutHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.height_select_view, "field 'heightSelectView'");
    target.heightSelectView = finder.castView(view, R.id.height_select_view, "field 'heightSelectView'");
    view = finder.findRequiredView(source, R.id.height_container, "field 'heightContainer'");
    target.heightContainer = finder.castView(view, R.id.height_container, "field 'heightContainer'");
    view = finder.findRequiredView(source, R.id.weight_right, "field 'weightRight'");
    target.weightRight = finder.castView(view, R.id.weight_right, "field 'weightRight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.layout_weight, "field 'layoutWeight' and method 'onClick'");
    target.layoutWeight = finder.castView(view, R.id.layout_weight, "field 'layoutWeight'");
    unbinder.layoutWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weight_select, "field 'tvWeightSelect'");
    target.tvWeightSelect = finder.castView(view, R.id.tv_weight_select, "field 'tvWeightSelect'");
    view = finder.findRequiredView(source, R.id.weight_select_view, "field 'weightSelectView'");
    target.weightSelectView = finder.castView(view, R.id.weight_select_view, "field 'weightSelectView'");
    view = finder.findRequiredView(source, R.id.weight_container, "field 'weightContainer'");
    target.weightContainer = finder.castView(view, R.id.weight_container, "field 'weightContainer'");
    // The same unbinder is returned to the caller, who must keep it and call unbind to release the
    // target and its views.
    return unbinder;
  }

  /** The returned Unbinder must have its unbind() method called in order to free references to the object being bound. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  /**
   * Holds the bound target until unbind runs, plus the three row views whose click listeners must
   * be detached. Subclasses can override the protected unbind(T) to clear extra bindings.
   */
  protected static class InnerUnbinder<T extends ThinPotentialParaEdit> implements Unbinder {
    /**
     * Nulled after the first unbind, which marks this unbinder as spent.
     */
    private T target;
    View layoutAgeView;
    View layoutHeightView;
    View layoutWeightView;
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    /**
     * Final, so the once-only check and the release of the target can't be bypassed by a subclass.
     * A second call finds target null and throws IllegalStateException instead of clearing fields
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }
    /**
     * Each listener is cleared before its field is nulled. This uses the unbinder's own reference
     * to the row view, so it still works regardless of the target's field.
     */
    protected void unbind(final T target) {
      target.radioBtnBoy = null;
      target.radioBtnGirl = null;
      target.radioGroupSex = null;
      target.ageRight = null;
      target.tvAge = null;
      target.dAgeLine = null;
      // Without this, the row view would keep its click listener, and through it a reference to
      // the target.
      layoutAgeView.setOnClickListener(null);
      target.layoutAge = null;
      target.ageSelectView = null;
      target.heightLine = null;
      target.ageContainer = null;
      target.heightRight = null;
      target.tvHeight = null;
      layoutHeightView.setOnClickListener(null);
      target.layoutHeight = null;
      target.heightSelectView = null;
      target.heightContainer = null;
      target.weightRight = null;
      target.tvWeight = null;
      layoutWeightView.setOnClickListener(null);
      target.layoutWeight = null;
      target.tvWeightSelect = null;
      target.weightSelectView = null;
      target.weightContainer = null;
    }
  }
}
