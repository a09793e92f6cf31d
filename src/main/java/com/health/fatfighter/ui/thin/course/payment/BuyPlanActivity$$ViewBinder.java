/*
 * Wires BuyPlanActivity's annotated view fields to views found in the given source, and sends
 * clicks on the minus, add and buy views to the activity's single onClick handler. bind looks up
 * each required view, casts it to its field's type, keeps the three clickable views in an
 * InnerUnbinder and returns that unbinder. A later unbind call on it nulls every bound field and
 * detaches the three listeners, and it may be called only once per bind.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

/**
 * The type parameter lets a subclass of BuyPlanActivity reuse these bindings with its own target
 * type.
 */
public class BuyPlanActivity$$ViewBinder<T extends BuyPlanActivity> implements ViewBinder<T> {

  /**
   * Each findRequiredView call fails, naming the quoted field, if the id is missing from the
   * layout, so every listed view must exist. castView then converts the view to the declared field
   * type, so a layout view of another class also fails here.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_need_buy, "field 'mTvNeedBuy'");
    target.mTvNeedBuy = finder.castView(view, R.id.tv_need_buy, "field 'mTvNeedBuy'");
    view = finder.findRequiredView(source, R.id.tv_product_number, "field 'mTvProductNumber'");
    target.mTvProductNumber = finder.castView(view, R.id.tv_product_number, "field 'mTvProductNumber'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.shop_icon, "field 'mShopIcon'");
    target.mShopIcon = finder.castView(view, R.id.shop_icon, "field 'mShopIcon'");
    // The clickable views are also stored in the unbinder, so their listeners can later be removed
    // without reading the activity's fields.
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onClick'");
    target.mIvMinus = finder.castView(view, R.id.iv_minus, "field 'mIvMinus'");
    unbinder.minusView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession. It passes
    // the clicked view to onClick, which tells the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.header_shadow, "field 'mHeaderShadow'");
    target.mHeaderShadow = finder.castView(view, R.id.header_shadow, "field 'mHeaderShadow'");
    view = finder.findRequiredView(source, R.id.btn_go_to_buy, "field 'mBtnGoToBuy' and method 'onClick'");
    target.mBtnGoToBuy = finder.castView(view, R.id.btn_go_to_buy, "field 'mBtnGoToBuy'");
    unbinder.goToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root_layout, "field 'mLlRootLayout'");
    target.mLlRootLayout = finder.castView(view, R.id.ll_root_layout, "field 'mLlRootLayout'");
    view = finder.findRequiredView(source, R.id.tv_label_custom_number, "field 'mTvLabelCustomNumber'");
    target.mTvLabelCustomNumber = finder.castView(view, R.id.tv_label_custom_number, "field 'mTvLabelCustomNumber'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BuyPlanActivity> implements Unbinder {
    View minusView;
    View addView;
    View goToBuyView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks bindings that were already cleared, so a second call throws.
     * unbind(target) has to run before the reference is dropped because it writes through it.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners on the stored views stops them from calling back into the activity
     * after its fields are nulled.
     */
    protected void unbind(T target) {
      target.mTvNeedBuy = null;
      target.mTvProductNumber = null;
      target.mTvTotalMoney = null;
      target.mShopIcon = null;
      minusView.setOnClickListener(null);
      target.mIvMinus = null;
      addView.setOnClickListener(null);
      target.mIvAdd = null;
      target.mHeaderLayout = null;
      target.mHeaderShadow = null;
      goToBuyView.setOnClickListener(null);
      target.mBtnGoToBuy = null;
      target.mLlRootLayout = null;
      target.mTvLabelCustomNumber = null;
    }
  }
}
