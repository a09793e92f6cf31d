/*
 * Connects WeiDuActivity to its layout. Six text fields are found by id and assigned. Six tappable
 * views each get a click listener that forwards to the activity's onClick. The returned unbinder
 * keeps those six views so unbind can null the text fields and detach every listener; bind must
 * complete first, because unbind dereferences each stored view.
 */
package com.health.fatfighter.ui.thin.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class WeiDuActivity$$ViewBinder<T extends WeiDuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails, naming the field, when its id is missing, so a layout lacking
    // any of these twelve ids cannot bind.
    view = finder.findRequiredView(source, R.id.yao_text, "field 'mYaoText'");
    target.mYaoText = finder.castView(view, R.id.yao_text, "field 'mYaoText'");
    view = finder.findRequiredView(source, R.id.xiong_text, "field 'mXiongText'");
    target.mXiongText = finder.castView(view, R.id.xiong_text, "field 'mXiongText'");
    view = finder.findRequiredView(source, R.id.tun_text, "field 'mTunText'");
    target.mTunText = finder.castView(view, R.id.tun_text, "field 'mTunText'");
    view = finder.findRequiredView(source, R.id.shoubi_text, "field 'mShoubiText'");
    target.mShoubiText = finder.castView(view, R.id.shoubi_text, "field 'mShoubiText'");
    view = finder.findRequiredView(source, R.id.datui_text, "field 'mDatuiText'");
    target.mDatuiText = finder.castView(view, R.id.datui_text, "field 'mDatuiText'");
    view = finder.findRequiredView(source, R.id.xiaotui_text, "field 'mXiaotuiText'");
    target.mXiaotuiText = finder.castView(view, R.id.xiaotui_text, "field 'mXiaotuiText'");
    view = finder.findRequiredView(source, R.id.yao, "method 'onClick'");
    // The view is kept in the unbinder before its listener is set, because unbind needs this
    // reference to remove the listener later.
    unbinder.yaoView = view;
    // The debouncing listener drops rapid repeat clicks and passes the remaining one to onClick
    // together with the tapped view, whose id selects the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tun, "method 'onClick'");
    unbinder.tunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoubi, "method 'onClick'");
    unbinder.shoubiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiong, "method 'onClick'");
    unbinder.xiongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.datui, "method 'onClick'");
    unbinder.datuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiaotui, "method 'onClick'");
    unbinder.xiaotuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus one reference per clickable view. The view fields are package-visible so
   * that bind can assign them directly.
   */
  protected static class InnerUnbinder<T extends WeiDuActivity> implements Unbinder {
    private T target;

    View yaoView;

    View xiongView;

    View tunView;

    View shoubiView;

    View datuiView;

    View xiaotuiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so calling it again throws instead of touching
      // cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mYaoText = null;
      target.mXiongText = null;
      target.mTunText = null;
      target.mShoubiText = null;
      target.mDatuiText = null;
      target.mXiaotuiText = null;
      // Clearing the listeners drops each anonymous listener's reference to the target, which
      // nulling the text fields above does not do.
      yaoView.setOnClickListener(null);
      tunView.setOnClickListener(null);
      shoubiView.setOnClickListener(null);
      xiongView.setOnClickListener(null);
      datuiView.setOnClickListener(null);
      xiaotuiView.setOnClickListener(null);
    }
  }
}
