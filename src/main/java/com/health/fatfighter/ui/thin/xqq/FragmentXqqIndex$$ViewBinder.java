/*
 * Binds the views of FragmentXqqIndex for ButterKnife. bind looks up each required view by id in
 * source, casts it into the matching target field, and wires three of them to call target click
 * methods. The views that carry listeners are kept in an InnerUnbinder, whose unbind removes those
 * listeners and clears every bound field. unbind may run only once per bind; a second call throws.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.braroto.tablayout.PagerControlSlidingTabLayout;

public class FragmentXqqIndex$$ViewBinder<T extends FragmentXqqIndex> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)  {
    // createUnbinder is protected so a subclass can supply its own Unbinder subclass that clears
    // extra bindings.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The description string names the field and method bound to this id and is used in the error
    // ButterKnife raises when the id is absent from source.
    view = finder.findRequiredView(source, R.id.tv_plan_name, "field 'tvPlanName' and method 'planNameClick'");
    target.tvPlanName = finder.castView(view, R.id.tv_plan_name, "field 'tvPlanName'");
    // The view is kept so unbind can remove the click listener later.
    viewBinding.planNameView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls planNameClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.planNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    target.tabIndicatorLayout = finder.castView(view, R.id.tab_indicator_layout, "field 'tabIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // titleLayout is declared as a plain View, so no cast is needed.
    target.titleLayout = view;
    view = finder.findRequiredView(source, R.id.left_title_btn, "field 'leftTitleBtn' and method 'onLeftClick'");
    target.leftTitleBtn = finder.castView(view, R.id.left_title_btn, "field 'leftTitleBtn'");
    viewBinding.leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.right_title_btn, "field 'rightTitleBtn' and method 'onRightClick'");
    target.rightTitleBtn = finder.castView(view, R.id.right_title_btn, "field 'rightTitleBtn'");
    viewBinding.rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends FragmentXqqIndex> implements Unbinder {
    private T target;

    View planNameView;

    View leftTitleView;

    View rightTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes any later unbind call fail the check above.
      target = null;
    }

    /**
     * Removes each listener before nulling the matching field; the views are held here, not read
     * back from target.
     */
    protected void unbind(T target) {
      planNameView.setOnClickListener(null);
      target.tvPlanName = null;
      target.tabIndicatorLayout = null;
      target.viewPager = null;
      target.titleLayout = null;
      leftTitleView.setOnClickListener(null);
      target.leftTitleBtn = null;
      rightTitleView.setOnClickListener(null);
      target.rightTitleBtn = null;
    }
  }
}
