/*
 * Connects a PhotoSelectActivity to its layout: bind looks up five required views by id, stores
 * four of them in the activity's fields, and sends clicks on all five to the activity's
 * onViewClick through debouncing listeners. bind returns an InnerUnbinder that keeps a reference
 * to each view it looked up, so a later unbind can detach the listeners and clear the fields. A
 * subclass can supply a different unbinder by overriding createUnbinder.
 */
package com.health.fatfighter.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class PhotoSelectActivity$$ViewBinder<T extends com.health.fatfighter.ui.common.PhotoSelectActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is absent, and the quoted text names the field or
   * method that needed it. The found view is then cast to the field's type and kept in the
   * unbinder so it can be cleaned up later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.photo_wall_recycler, "field 'photoWallRecycler' and method 'onViewClick'");
    target.photoWallRecycler = finder.castView(view, R.id.photo_wall_recycler, "field 'photoWallRecycler'");
    unbinder.photoWallRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.floder_name, "field 'floderName' and method 'onViewClick'");
    target.floderName = finder.castView(view, R.id.floder_name, "field 'floderName'");
    unbinder.floderNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_num, "field 'photoNum' and method 'onViewClick'");
    target.photoNum = finder.castView(view, R.id.photo_num, "field 'photoNum'");
    unbinder.photoNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tab_bar, "field 'bottomTabBar' and method 'onViewClick'");
    target.bottomTabBar = finder.castView(view, R.id.bottom_tab_bar, "field 'bottomTabBar'");
    unbinder.bottomTabBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The folder stub has no field in the activity, so only its click listener is attached and
    // only the unbinder keeps the view.
    view = finder.findRequiredView(source, R.id.floder_stub, "method 'onViewClick'");
    unbinder.floderStubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target together with each bound view. target is set to null after the first unbind,
   * so a second call throws instead of touching bindings that are already cleared.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.common.PhotoSelectActivity> implements Unbinder {
    private T target;

    View photoWallRecyclerView;

    View floderNameView;

    View photoNumView;

    View bottomTabBarView;

    View floderStubView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each click listener and nulls the matching activity field; the stub view has no
     * field to clear.
     */
    protected void unbind(T target) {
      photoWallRecyclerView.setOnClickListener(null);
      target.photoWallRecycler = null;

      floderNameView.setOnClickListener(null);
      target.floderName = null;

      photoNumView.setOnClickListener(null);
      target.photoNum = null;

      bottomTabBarView.setOnClickListener(null);
      target.bottomTabBar = null;

      floderStubView.setOnClickListener(null);
    }
  }
}
