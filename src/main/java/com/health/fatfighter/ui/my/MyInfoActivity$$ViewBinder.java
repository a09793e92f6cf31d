/*
 * Binds MyInfoActivity's view fields and click handling to its layout, and can undo that binding
 * later. bind looks up each view by id, casts it into the matching target field, and attaches a
 * debouncing listener to each of the six clickable views that forwards to target.onClick. Each
 * clickable view is also kept on an InnerUnbinder. That unbinder is the return value and holds the
 * target until unbind detaches those listeners and nulls every bound field. Only the iv_head and
 * miv_id views get no listener.
 */
package com.health.fatfighter.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MyInfoItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is bound; unbind needs those saved references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description text if the id is absent from source, so a
    // layout without any one of these ids makes bind throw.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.rl_modify_head, "field 'rlModifyHead' and method 'onClick'");
    target.rlModifyHead = finder.castView(view, R.id.rl_modify_head, "field 'rlModifyHead'");
    // The view is kept on the unbinder as well as in the target field because unbind nulls the
    // target fields but still has to reach the view to clear its listener.
    unbinder.rlModifyHeadView = view;
    // Every clickable row forwards to the same target.onClick, which tells the rows apart by view
    // id; the debouncing wrapper filters rapid repeated clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_id, "field 'mivId'");
    target.mivId = finder.castView(view, R.id.miv_id, "field 'mivId'");
    view = finder.findRequiredView(source, R.id.miv_nick, "field 'mivNick' and method 'onClick'");
    target.mivNick = finder.castView(view, R.id.miv_nick, "field 'mivNick'");
    unbinder.mivNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_sex, "field 'mivSex' and method 'onClick'");
    target.mivSex = finder.castView(view, R.id.miv_sex, "field 'mivSex'");
    unbinder.mivSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_age, "field 'mivAge' and method 'onClick'");
    target.mivAge = finder.castView(view, R.id.miv_age, "field 'mivAge'");
    unbinder.mivAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_height, "field 'mivHeight' and method 'onClick'");
    target.mivHeight = finder.castView(view, R.id.miv_height, "field 'mivHeight'");
    unbinder.mivHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_location, "field 'mivLocation' and method 'onClick'");
    target.mivLocation = finder.castView(view, R.id.miv_location, "field 'mivLocation'");
    unbinder.mivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own InnerUnbinder before any view is recorded
   * on it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyInfoActivity> implements Unbinder {
    private T target;

    View rlModifyHeadView;

    View mivNickView;

    View mivSexView;

    View mivAgeView;

    View mivHeightView;

    View mivLocationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second unbind call throws instead of
      // touching the cleared fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing each saved view's listener drops the anonymous listeners that capture target, so
     * the views no longer refer back to the activity; the fields are then nulled one by one.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      rlModifyHeadView.setOnClickListener(null);
      target.rlModifyHead = null;
      target.mivId = null;
      mivNickView.setOnClickListener(null);
      target.mivNick = null;
      mivSexView.setOnClickListener(null);
      target.mivSex = null;
      mivAgeView.setOnClickListener(null);
      target.mivAge = null;
      mivHeightView.setOnClickListener(null);
      target.mivHeight = null;
      mivLocationView.setOnClickListener(null);
      target.mivLocation = null;
    }
  }
}
