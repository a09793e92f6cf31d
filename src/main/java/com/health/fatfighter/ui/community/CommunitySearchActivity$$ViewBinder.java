/*
 * Binds the eight view fields of CommunitySearchActivity from a view source and later clears them.
 * bind looks up each required id through the Finder, casts the view to the field's declared type
 * and stores it on the target. It then returns an InnerUnbinder holding that target. Calling
 * unbind on that object nulls the same eight fields and drops its target reference, so a second
 * call throws.
 */
package com.health.fatfighter.ui.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.MSearchView;

public class CommunitySearchActivity$$ViewBinder<T extends com.health.fatfighter.ui.community.CommunitySearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so a subclass overriding createUnbinder can supply
    // its own. If a required view is missing, findRequiredView throws and bind exits without
    // returning it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.base_title_icon_left, "field 'mBaseTitleIconLeft'");
    // castView casts to the field's declared type, so a layout whose id points at a different
    // widget class fails here. The description string names the field in that error.
    target.mBaseTitleIconLeft = finder.castView(view, R.id.base_title_icon_left, "field 'mBaseTitleIconLeft'");
    view = finder.findRequiredView(source, R.id.base_title_text_left, "field 'mBaseTitleLeftLayout'");
    target.mBaseTitleLeftLayout = finder.castView(view, R.id.base_title_text_left, "field 'mBaseTitleLeftLayout'");
    view = finder.findRequiredView(source, R.id.base_title_right_text, "field 'mBaseTitleRightText'");
    target.mBaseTitleRightText = finder.castView(view, R.id.base_title_right_text, "field 'mBaseTitleRightText'");
    view = finder.findRequiredView(source, R.id.add_food_point, "field 'mAddFoodPoint'");
    target.mAddFoodPoint = finder.castView(view, R.id.add_food_point, "field 'mAddFoodPoint'");
    view = finder.findRequiredView(source, R.id.title_btn_back, "field 'titleBtnBack'");
    target.titleBtnBack = finder.castView(view, R.id.title_btn_back, "field 'titleBtnBack'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'mBaseTitleLayout'");
    target.mBaseTitleLayout = finder.castView(view, R.id.base_title_layout, "field 'mBaseTitleLayout'");
    view = finder.findRequiredView(source, R.id.search_result_recycler_view, "field 'mSearchResultRecyclerView'");
    target.mSearchResultRecyclerView = finder.castView(view, R.id.search_result_recycler_view, "field 'mSearchResultRecyclerView'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.community.CommunitySearchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbind already ran, so each unbinder clears the bindings only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must mirror the assignments in bind; a field set there but not cleared here keeps its view
     * reference after unbinding.
     */
    protected void unbind(T target) {
      target.mBaseTitleIconLeft = null;
      target.mBaseTitleLeftLayout = null;
      target.mBaseTitleRightText = null;
      target.mAddFoodPoint = null;
      target.titleBtnBack = null;
      target.mSearchView = null;
      target.mBaseTitleLayout = null;
      target.mSearchResultRecyclerView = null;
    }
  }
}
