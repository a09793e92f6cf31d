/*
 * Shows a form for editing one user's sex, height and weight and confirming it, with birthday
 * edited through an age row, using the Butterknife library to attach the screen's views. bind
 * looks up each required view by id and stores it in the matching field of
 * SetParaForHealthTestActivty. It also attaches click handlers: the three info rows call onClick
 * with the tapped view, and the title's right text calls rightClick. The returned InnerUnbinder
 * keeps only the views that got listeners, so unbind can detach them and clear the activity's
 * fields once the screen is torn down.
 */
package com.health.fatfighter.ui.find;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MyInfoItemView;

public class SetParaForHealthTestActivty$$ViewBinder<T extends SetParaForHealthTestActivty> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // row stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.miv_age, "field 'mivAge' and method 'onClick'");
    target.mivAge = finder.castView(view, R.id.miv_age, "field 'mivAge'");
    unbinder.mivAgeView = view;
    // DebouncingOnClickListener ignores taps that follow another too quickly, so a double tap
    // opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_height, "field 'mivHeight' and method 'onClick'");
    target.mivHeight = finder.castView(view, R.id.miv_height, "field 'mivHeight'");
    unbinder.mivHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_weight, "field 'mivWeight' and method 'onClick'");
    target.mivWeight = finder.castView(view, R.id.miv_weight, "field 'mivWeight'");
    unbinder.mivWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three sex views get a field but no listener, so the unbinder keeps no reference to them.
    view = finder.findRequiredView(source, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    target.radioBtnBoy = finder.castView(view, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    view = finder.findRequiredView(source, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    target.radioBtnGirl = finder.castView(view, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    view = finder.findRequiredView(source, R.id.radio_group_sex, "field 'radioGroupSex'");
    target.radioGroupSex = finder.castView(view, R.id.radio_group_sex, "field 'radioGroupSex'");
    // The title's right text is bound only for its click; the activity has no field for it, so
    // only the unbinder holds it.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SetParaForHealthTestActivty> implements Unbinder {
    private T target;

    View mivAgeView;

    View mivHeightView;

    View mivWeightView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is cleared after the first call, marking the
      // bindings as gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views the unbinder recorded, and then the activity's
     * fields are nulled.
     */
    protected void unbind(T target) {
      mivAgeView.setOnClickListener(null);
      target.mivAge = null;
      mivHeightView.setOnClickListener(null);
      target.mivHeight = null;
      mivWeightView.setOnClickListener(null);
      target.mivWeight = null;
      target.radioBtnBoy = null;
      target.radioBtnGirl = null;
      target.radioGroupSex = null;
      titleRightView.setOnClickListener(null);
    }
  }
}
