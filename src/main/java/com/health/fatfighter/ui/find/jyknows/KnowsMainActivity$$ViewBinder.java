/*
 * Binds the seven views of the question main screen into KnowsMainActivity's fields with
 * ButterKnife and returns an unbinder that nulls them. These are the hot/my switcher and its two
 * buttons, the back and right bars, the dot badge and the fragment container. Each view is found
 * by id in the source and cast to its field type, and a missing id stops binding with the field's
 * description.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class KnowsMainActivity$$ViewBinder<T extends com.health.fatfighter.ui.find.jyknows.KnowsMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first through an overridable factory, so subclasses can return an
    // extended unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.hot_my_switcher, "field 'mHotMySwitcher'");
    target.mHotMySwitcher = (RadioGroup) finder.castView(view, R.id.hot_my_switcher, "field 'mHotMySwitcher'");
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack'");
    target.mRlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'mRlBack'");
    view = (View) finder.findRequiredView(source, R.id.rl_right, "field 'mRlRight'");
    target.mRlRight = (RelativeLayout) finder.castView(view, R.id.rl_right, "field 'mRlRight'");
    view = (View) finder.findRequiredView(source, R.id.hot_dynamic, "field 'hotDynamic'");
    target.hotDynamic = (RadioButton) finder.castView(view, R.id.hot_dynamic, "field 'hotDynamic'");
    view = (View) finder.findRequiredView(source, R.id.my_dynamic, "field 'myDynamic'");
    target.myDynamic = (RadioButton) finder.castView(view, R.id.my_dynamic, "field 'myDynamic'");
    view = (View) finder.findRequiredView(source, R.id.dot_view, "field 'dotView'");
    // The view with this id is cast to CircleImageView, so a view of any other type fails the
    // cast, and the error names the field.
    target.dotView = (CircleImageView) finder.castView(view, R.id.dot_view, "field 'dotView'");
    view = (View) finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'");
    target.fragmentLayout = (FrameLayout) finder.castView(view, R.id.fragment_layout, "field 'fragmentLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.find.jyknows.KnowsMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target frees the activity and marks this unbinder as spent.
      target = null;
    }

    /**
     * Clears the same seven fields that bind assigned; subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.mHotMySwitcher = null;
      target.mRlBack = null;
      target.mRlRight = null;
      target.hotDynamic = null;
      target.myDynamic = null;
      target.dotView = null;
      target.fragmentLayout = null;
    }
  }
}
