/*
 * Connects PerfectUserInfoActivity's view fields and click handlers to the views of its layout
 * through ButterKnife's ViewBinder contract, and later undoes that connection. bind looks up each
 * view by resource id, casts it to the field's type and stores it on the activity. For clickable
 * views it also attaches a debouncing listener that forwards to an activity method, and records
 * that view in an InnerUnbinder. The InnerUnbinder is returned to the caller, and calling unbind
 * on it once detaches those listeners and nulls every bound field.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.ScaleRulerView;
import com.health.fatfighter.widget.VerticalScaleRulerView;
import com.braroto.pickerview.DateSelectView;

/**
 * The type parameter is bounded by PerfectUserInfoActivity so the same binder serves the activity
 * and any subclass; the assignments below reach the activity's package-private fields because both
 * classes share a package.
 */
public class PerfectUserInfoActivity$$ViewBinder<T extends PerfectUserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each view given a click listener can be
    // recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent
    // from source, so a layout missing any of these ids stops binding there instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.edit_nick_name, "field 'editNickName' and method 'clickEditName'");
    // castView casts the found view to the field's declared type; the id and description are
    // passed only to build the error message if the cast fails.
    target.editNickName = finder.castView(view, R.id.edit_nick_name, "field 'editNickName'");
    // Kept on the unbinder so unbind can remove the listener set on the next line without going
    // through the activity field.
    unbinder.editNickNameView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it is
    // re-enabled on the main thread, so a quick double tap calls clickEditName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditName();
      }
    });
    // Views with no click handler are only stored on the activity and are not recorded on the
    // unbinder, since there is no listener to remove later.
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.layout_age, "field 'layoutAge' and method 'selectAge'");
    target.layoutAge = finder.castView(view, R.id.layout_age, "field 'layoutAge'");
    unbinder.layoutAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAge();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight' and method 'selectHeight'");
    target.layoutHeight = finder.castView(view, R.id.layout_height, "field 'layoutHeight'");
    unbinder.layoutHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.layout_weight, "field 'layoutWeight' and method 'selectWeight'");
    target.layoutWeight = finder.castView(view, R.id.layout_weight, "field 'layoutWeight'");
    unbinder.layoutWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWeight();
      }
    });
    view = finder.findRequiredView(source, R.id.get_report, "field 'getReport' and method 'getReport'");
    target.getReport = finder.castView(view, R.id.get_report, "field 'getReport'");
    unbinder.getReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReport();
      }
    });
    view = finder.findRequiredView(source, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    target.radioBtnBoy = finder.castView(view, R.id.radio_btn_boy, "field 'radioBtnBoy'");
    view = finder.findRequiredView(source, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    target.radioBtnGirl = finder.castView(view, R.id.radio_btn_girl, "field 'radioBtnGirl'");
    view = finder.findRequiredView(source, R.id.radio_group_sex, "field 'radioGroupSex'");
    target.radioGroupSex = finder.castView(view, R.id.radio_group_sex, "field 'radioGroupSex'");
    // The three arrow images share one handler; the clicked view is passed through as p0 so
    // onClick can tell them apart by id.
    view = finder.findRequiredView(source, R.id.age_right, "field 'ageRight' and method 'onClick'");
    target.ageRight = finder.castView(view, R.id.age_right, "field 'ageRight'");
    unbinder.ageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.age_select_view, "field 'ageSelectView'");
    target.ageSelectView = finder.castView(view, R.id.age_select_view, "field 'ageSelectView'");
    view = finder.findRequiredView(source, R.id.height_right, "field 'heightRight' and method 'onClick'");
    target.heightRight = finder.castView(view, R.id.height_right, "field 'heightRight'");
    unbinder.heightRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weight_right, "field 'weightRight' and method 'onClick'");
    target.weightRight = finder.castView(view, R.id.weight_right, "field 'weightRight'");
    unbinder.weightRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.height_line, "field 'heightLine'");
    target.heightLine = finder.castView(view, R.id.height_line, "field 'heightLine'");
    view = finder.findRequiredView(source, R.id.age_container, "field 'ageContainer'");
    target.ageContainer = finder.castView(view, R.id.age_container, "field 'ageContainer'");
    view = finder.findRequiredView(source, R.id.d_age_line, "field 'dAgeLine'");
    // dAgeLine is declared as a plain View, so the found view is assigned directly with no cast.
    target.dAgeLine = view;
    view = finder.findRequiredView(source, R.id.height_select_view, "field 'heightSelectView'");
    target.heightSelectView = finder.castView(view, R.id.height_select_view, "field 'heightSelectView'");
    view = finder.findRequiredView(source, R.id.height_container, "field 'heightContainer'");
    target.heightContainer = finder.castView(view, R.id.height_container, "field 'heightContainer'");
    view = finder.findRequiredView(source, R.id.weight_select_view, "field 'weightSelectView'");
    target.weightSelectView = finder.castView(view, R.id.weight_select_view, "field 'weightSelectView'");
    view = finder.findRequiredView(source, R.id.weight_container, "field 'weightContainer'");
    target.weightContainer = finder.castView(view, R.id.weight_container, "field 'weightContainer'");
    view = finder.findRequiredView(source, R.id.tv_weight_select, "field 'tvWeightSelect'");
    target.tvWeightSelect = finder.castView(view, R.id.tv_weight_select, "field 'tvWeightSelect'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_scroll_root, "field 'llScrollRoot'");
    target.llScrollRoot = finder.castView(view, R.id.ll_scroll_root, "field 'llScrollRoot'");
    // Returned so the owner can later release the bindings through unbind.
    return unbinder;
  }

  /**
   * Overridable factory, letting a subclass binder supply its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the eight views that bind gave click listeners, which are exactly the
   * views whose listeners unbind must detach.
   */
  protected static class InnerUnbinder<T extends PerfectUserInfoActivity> implements Unbinder {
    View editNickNameView;

    View layoutAgeView;

    View layoutHeightView;

    View layoutWeightView;

    View getReportView;

    View ageRightView;

    View heightRightView;

    View weightRightView;

    /**
     * Set to null after the first unbind; its nullness is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so the release work in unbind(T) runs at most
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled so the unbinder no longer keeps the activity
      // reachable.
      target = null;
    }

    /**
     * Protected hook taking the target as a parameter so a subclass override can clear its own
     * bindings and then call this one. Each listener is removed through the view recorded in bind
     * before the matching field is nulled, so the views no longer reach the activity through the
     * anonymous listeners.
     */
    protected void unbind(T target) {
      editNickNameView.setOnClickListener(null);
      target.editNickName = null;
      target.tvAge = null;
      layoutAgeView.setOnClickListener(null);
      target.layoutAge = null;
      target.tvHeight = null;
      layoutHeightView.setOnClickListener(null);
      target.layoutHeight = null;
      target.tvWeight = null;
      layoutWeightView.setOnClickListener(null);
      target.layoutWeight = null;
      getReportView.setOnClickListener(null);
      target.getReport = null;
      target.radioBtnBoy = null;
      target.radioBtnGirl = null;
      target.radioGroupSex = null;
      ageRightView.setOnClickListener(null);
      target.ageRight = null;
      target.ageSelectView = null;
      heightRightView.setOnClickListener(null);
      target.heightRight = null;
      weightRightView.setOnClickListener(null);
      target.weightRight = null;
      target.heightLine = null;
      target.ageContainer = null;
      target.dAgeLine = null;
      target.heightSelectView = null;
      target.heightContainer = null;
      target.weightSelectView = null;
      target.weightContainer = null;
      target.tvWeightSelect = null;
      target.scrollView = null;
      target.llScrollRoot = null;
    }
  }
}
