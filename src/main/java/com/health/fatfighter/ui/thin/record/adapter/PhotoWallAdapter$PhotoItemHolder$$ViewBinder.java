/*
 * Binds a PhotoWallAdapter.PhotoItemHolder to its item layout through ButterKnife. bind finds the
 * photo ImageView and the album_selector CheckBox in the source, casts each into the holder's
 * field, and returns an InnerUnbinder tied to that holder.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class PhotoWallAdapter$PhotoItemHolder$$ViewBinder<T extends PhotoWallAdapter.PhotoItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.photo_wall_item_photo, "field 'mPhotoWallItemPhoto'");
    target.mPhotoWallItemPhoto = finder.castView(view, R.id.photo_wall_item_photo, "field 'mPhotoWallItemPhoto'");
    // The description string names the field in the error raised if the album_selector lookup or
    // the CheckBox cast fails.
    view = finder.findRequiredView(source, R.id.album_selector, "field 'mAlbumSelector'");
    target.mAlbumSelector = finder.castView(view, R.id.album_selector, "field 'mAlbumSelector'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PhotoWallAdapter.PhotoItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls both fields once; a second call throws because target was already cleared.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mPhotoWallItemPhoto = null;
      target.mAlbumSelector = null;
    }
  }
}
