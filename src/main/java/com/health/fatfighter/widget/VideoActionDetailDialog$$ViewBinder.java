/*
 * Connects the dialog's five view fields to views found in a layout, and later clears them. bind()
 * looks up each view by id through the Finder, casts it to the field's type and assigns it. It
 * then returns an InnerUnbinder that holds the target, and whose unbind() sets the same five
 * fields back to null.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class VideoActionDetailDialog$$ViewBinder<T extends VideoActionDetailDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but is returned only after all five fields are
    // assigned. The text passed with each id names the field in the error raised when that view is
    // absent.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.action_name_text, "field 'actionNameText'");
    target.actionNameText = finder.castView(view, R.id.action_name_text, "field 'actionNameText'");
    view = finder.findRequiredView(source, R.id.action_gif_img, "field 'actionGifImg'");
    target.actionGifImg = finder.castView(view, R.id.action_gif_img, "field 'actionGifImg'");
    view = finder.findRequiredView(source, R.id.action_detail_txt, "field 'actionDetailTxt'");
    target.actionDetailTxt = finder.castView(view, R.id.action_detail_txt, "field 'actionDetailTxt'");
    view = finder.findRequiredView(source, R.id.action_detail_desc_txt, "field 'actionDetailDescTxt'");
    target.actionDetailDescTxt = finder.castView(view, R.id.action_detail_desc_txt, "field 'actionDetailDescTxt'");
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VideoActionDetailDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound marker: it is nulled after the first call, so a
      // second unbind() throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivBack = null;
      target.actionNameText = null;
      target.actionGifImg = null;
      target.actionDetailTxt = null;
      target.actionDetailDescTxt = null;
    }
  }
}
