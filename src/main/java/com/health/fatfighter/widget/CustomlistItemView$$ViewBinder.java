/*
 * Fills the ten annotated view fields of CustomlistItemView from an inflated layout and returns an
 * unbinder that clears those same fields. bind looks up each id in the source, casts the view to
 * the field's declared type and assigns it. unbind may run only once per bind, because it drops
 * its target reference after clearing.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class CustomlistItemView$$ViewBinder<T extends CustomlistItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through the overridable factory so a subclass binder can supply its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a required view by id in source and casts it to the field's type; the
    // quoted text names the field in the error message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_single_content, "field 'tvSingleContent'");
    target.tvSingleContent = finder.castView(view, R.id.tv_single_content, "field 'tvSingleContent'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'");
    target.ivPraise = finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.iv_divider_fans, "field 'ivDividerFans'");
    target.ivDividerFans = finder.castView(view, R.id.iv_divider_fans, "field 'ivDividerFans'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends CustomlistItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call arrives here with target already null and throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same ten fields that bind assigned; a subclass that overrides this without calling
     * super leaves these references set.
     */
    protected void unbind(T target) {
      target.headImage = null;
      target.tvName = null;
      target.tvContent = null;
      target.tvSingleContent = null;
      target.ivPraise = null;
      target.tvRight = null;
      target.tvDate = null;
      target.tvFocus = null;
      target.rlRight = null;
      target.ivDividerFans = null;
    }
  }
}
