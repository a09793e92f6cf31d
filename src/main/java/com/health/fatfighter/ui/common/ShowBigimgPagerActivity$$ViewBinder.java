/*
 * Connects the views of a ShowBigimgPagerActivity layout to its fields and sends clicks on four of
 * them to its click method. bind looks up each required view by id in the source, casts it to the
 * field's type and stores it on the target. For each clickable view it also keeps the view in an
 * InnerUnbinder and attaches a debounced listener. The returned InnerUnbinder undoes this work, so
 * unbind may be called only once, after bind has run.
 */
package com.health.fatfighter.ui.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ShowBigimgPagerActivity$$ViewBinder<T extends ShowBigimgPagerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description instead of returning null when the id is
    // absent, so every listed id must exist in the source layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'click'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The unbinder keeps the clickable view itself, so unbind can still remove its listener after
    // the target field is cleared.
    unbinder.ibBackView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rlTop, bottomLayout, viewPager and tvMid have no click handler, so the unbinder keeps no
    // view for them.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rl_album, "field 'rlAlbum' and method 'click'");
    target.rlAlbum = finder.castView(view, R.id.rl_album, "field 'rlAlbum'");
    unbinder.rlAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'click'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    unbinder.rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'click'");
    target.ivSave = finder.castView(view, R.id.iv_save, "field 'ivSave'");
    unbinder.ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShowBigimgPagerActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View rlAlbumView;

    View rlDeleteView;

    View ivSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target serves as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed as its field is cleared, so the views no longer hold listeners
      // that reference the activity.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;

      target.rlTop = null;
      rlAlbumView.setOnClickListener(null);
      target.rlAlbum = null;
      rlDeleteView.setOnClickListener(null);
      target.rlDelete = null;
      target.bottomLayout = null;
      target.viewPager = null;
      target.tvMid = null;
      ivSaveView.setOnClickListener(null);
      target.ivSave = null;
    }
  }
}
