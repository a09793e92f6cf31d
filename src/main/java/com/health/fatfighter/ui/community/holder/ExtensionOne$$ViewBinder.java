/*
 * Fills the six public view fields of an ExtensionOne holder, which has a single image slot, and
 * clears them on unbind. bind finds each id in source, type-checks it with castView and stores it
 * on target. It then returns an InnerUnbinder that nulls the same six fields once.
 */
package com.health.fatfighter.ui.community.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class ExtensionOne$$ViewBinder<T extends ExtensionOne> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, naming the field from the description string.
    view = finder.findRequiredView(source, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    target.mItemExtensionIcon = finder.castView(view, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    view = finder.findRequiredView(source, R.id.item_extension_name, "field 'mItemExtensionName'");
    target.mItemExtensionName = finder.castView(view, R.id.item_extension_name, "field 'mItemExtensionName'");
    view = finder.findRequiredView(source, R.id.item_extension_head, "field 'mItemExtensionHead'");
    target.mItemExtensionHead = finder.castView(view, R.id.item_extension_head, "field 'mItemExtensionHead'");
    view = finder.findRequiredView(source, R.id.item_extension_content, "field 'mItemExtensionContent'");
    target.mItemExtensionContent = finder.castView(view, R.id.item_extension_content, "field 'mItemExtensionContent'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    target.mItemExtensionPic1 = finder.castView(view, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    view = finder.findRequiredView(source, R.id.item_extension_bottom_line, "field 'mItemExtensionBottomLine'");
    // Stored without castView, since the field is a plain View.
    target.mItemExtensionBottomLine = view;
    return unbinder;
  }

  /**
   * Protected, so a subclass can supply an unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExtensionOne> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Calling unbind twice throws IllegalStateException, because target is nulled after the first
     * call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Keep this list in step with bind: a field set there but not cleared here keeps its view
     * referenced.
     */
    protected void unbind(T target) {
      target.mItemExtensionIcon = null;
      target.mItemExtensionName = null;
      target.mItemExtensionHead = null;
      target.mItemExtensionContent = null;
      target.mItemExtensionPic1 = null;
      target.mItemExtensionBottomLine = null;
    }
  }
}
