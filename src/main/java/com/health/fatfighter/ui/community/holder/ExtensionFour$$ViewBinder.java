/*
 * Fills the public view fields of an ExtensionFour holder from a layout, and clears them again
 * later. bind looks up each id in source through the Finder, checks its type with castView and
 * stores it on target. It then returns an InnerUnbinder that holds target. Calling unbind on that
 * object once nulls the same ten fields. bind must therefore finish before the holder's fields are
 * read.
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

public class ExtensionFour$$ViewBinder<T extends ExtensionFour> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // a layout missing any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    // castView checks the found view against the field's declared type, here MImageView; the
    // description string goes into its error message.
    target.mItemExtensionIcon = finder.castView(view, R.id.item_extension_icon, "field 'mItemExtensionIcon'");
    view = finder.findRequiredView(source, R.id.item_extension_name, "field 'mItemExtensionName'");
    target.mItemExtensionName = finder.castView(view, R.id.item_extension_name, "field 'mItemExtensionName'");
    view = finder.findRequiredView(source, R.id.item_extension_head, "field 'mItemExtensionHead'");
    target.mItemExtensionHead = finder.castView(view, R.id.item_extension_head, "field 'mItemExtensionHead'");
    view = finder.findRequiredView(source, R.id.item_extension_content, "field 'mItemExtensionContent'");
    target.mItemExtensionContent = finder.castView(view, R.id.item_extension_content, "field 'mItemExtensionContent'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    target.mItemExtensionPic1 = finder.castView(view, R.id.item_extension_pic_1, "field 'mItemExtensionPic1'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_2, "field 'mItemExtensionPic2'");
    target.mItemExtensionPic2 = finder.castView(view, R.id.item_extension_pic_2, "field 'mItemExtensionPic2'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_3, "field 'mItemExtensionPic3'");
    target.mItemExtensionPic3 = finder.castView(view, R.id.item_extension_pic_3, "field 'mItemExtensionPic3'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_4, "field 'mItemExtensionPic4'");
    target.mItemExtensionPic4 = finder.castView(view, R.id.item_extension_pic_4, "field 'mItemExtensionPic4'");
    view = finder.findRequiredView(source, R.id.item_extension_pic_content, "field 'mItemExtensionPicContent'");
    target.mItemExtensionPicContent = finder.castView(view, R.id.item_extension_pic_content, "field 'mItemExtensionPicContent'");
    view = finder.findRequiredView(source, R.id.item_extension_bottom_line, "field 'mItemExtensionBottomLine'");
    // The bottom line field is declared as plain View, so the lookup result is stored without a
    // cast.
    target.mItemExtensionBottomLine = view;
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an InnerUnbinder subclass that also clears
   * its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ExtensionFour> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot guard cannot be bypassed: a second call throws IllegalStateException
     * instead of clearing the fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the holder no longer references the views. This list
     * must match each field assigned in bind.
     */
    protected void unbind(T target) {
      target.mItemExtensionIcon = null;
      target.mItemExtensionName = null;
      target.mItemExtensionHead = null;
      target.mItemExtensionContent = null;
      target.mItemExtensionPic1 = null;
      target.mItemExtensionPic2 = null;
      target.mItemExtensionPic3 = null;
      target.mItemExtensionPic4 = null;
      target.mItemExtensionPicContent = null;
      target.mItemExtensionBottomLine = null;
    }
  }
}
