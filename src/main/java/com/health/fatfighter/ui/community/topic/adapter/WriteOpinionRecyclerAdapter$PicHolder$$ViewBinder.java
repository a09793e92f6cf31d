/*
 * Fills a picture holder's image and delete-button fields by resource id, and returns an unbinder
 * that nulls both fields. The unbinder works once: a second unbind() throws IllegalStateException
 * because its target is already cleared.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class WriteOpinionRecyclerAdapter$PicHolder$$ViewBinder<T extends WriteOpinionRecyclerAdapter.PicHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted text names the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.img_select, "field 'mPic'");
    target.mPic = finder.castView(view, R.id.img_select, "field 'mPic'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDel'");
    target.mDel = finder.castView(view, R.id.delete_btn, "field 'mDel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WriteOpinionRecyclerAdapter.PicHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same two fields that bind set, releasing the holder's view references.
     */
    protected void unbind(T target) {
      target.mPic = null;
      target.mDel = null;
    }
  }
}
