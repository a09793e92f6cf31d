/*
 * Connects the course plan screen's layout views to its fields and wires five of them to its click
 * handlers. bind finds each view by id and fails if it is absent, casts it to the field's type,
 * and stores it on the activity. It also keeps the clickable views in an InnerUnbinder. That
 * unbinder later detaches the listeners and clears every field, and it can be used exactly once.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.health.fatfighter.R;

public class CourseAllPlanActivity$$ViewBinder<T extends com.health.fatfighter.ui.thin.course.CourseAllPlanActivity> implements ViewBinder<T> {
  /**
   * Views are looked up in `source` and not in `target`, so the caller decides where to search.
   * Each click is routed through ButterKnife's debouncing listener into a method on the activity.
   * The title text and the title arrow both call titleClick, so tapping either one toggles the
   * phase panel.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.phase_recyler, "field 'phaseRecyler'");
    target.phaseRecyler = (RecyclerView) finder.castView(view, R.id.phase_recyler, "field 'phaseRecyler'");
    view = (View) finder.findRequiredView(source, R.id.pull_zoom_view, "field 'pullZoomView'");
    target.pullZoomView = (PullToZoomListViewEx) finder.castView(view, R.id.pull_zoom_view, "field 'pullZoomView'");
    view = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView' and method 'clickMaskBottomView'");
    target.bottomView = view;
    // The clickable view is also kept on the unbinder, because unbind must clear its listener
    // after the activity's field has been set to null.
    unbinder.bottomMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMaskBottomView();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.allplan_main_tab_layout, "field 'titleTabLayout'");
    target.titleTabLayout = (FrameLayout) finder.castView(view, R.id.allplan_main_tab_layout, "field 'titleTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = view;
    view = (View) finder.findRequiredView(source, R.id.left_title_btn, "field 'leftTitleBtn' and method 'onTitleLeftClick'");
    target.leftTitleBtn = (ImageView) finder.castView(view, R.id.left_title_btn, "field 'leftTitleBtn'");
    unbinder.leftTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleLeftClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mid_title_text, "field 'midTitleText' and method 'titleClick'");
    target.midTitleText = (TextView) finder.castView(view, R.id.mid_title_text, "field 'midTitleText'");
    unbinder.midTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.titleClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mid_title_img, "field 'midTitleImg' and method 'titleClick'");
    target.midTitleImg = (ImageView) finder.castView(view, R.id.mid_title_img, "field 'midTitleImg'");
    unbinder.midTitleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.titleClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_title_btn, "field 'rightTitleBtn' and method 'onTitleRightClick'");
    target.rightTitleBtn = (ImageView) finder.castView(view, R.id.right_title_btn, "field 'rightTitleBtn'");
    unbinder.rightTitleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTitleRightClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = (TextView) finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    return unbinder;
  }

  /**
   * Kept as a separate step so that a subclass can return its own InnerUnbinder, which can clear
   * more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity plus the five views that received click listeners. This lets unbind detach
   * those listeners without going back to the activity's fields.
   */
  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.thin.course.CourseAllPlanActivity> implements Unbinder {
    private T target;

    View bottomMaskView;

    View leftTitleBtnView;

    View midTitleTextView;

    View midTitleImgView;

    View rightTitleBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing `target` after the first call makes a second call throw IllegalStateException,
     * instead of clearing the bindings twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed, and the matching field is then set to null. After this the views
     * no longer point back into the activity, and the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.phaseRecyler = null;
      target.pullZoomView = null;
      bottomMaskView.setOnClickListener(null);
      target.bottomView = null;
      target.titleTabLayout = null;
      target.titleLayout = null;
      leftTitleBtnView.setOnClickListener(null);
      target.leftTitleBtn = null;
      midTitleTextView.setOnClickListener(null);
      target.midTitleText = null;
      midTitleImgView.setOnClickListener(null);
      target.midTitleImg = null;
      rightTitleBtnView.setOnClickListener(null);
      target.rightTitleBtn = null;
      target.tvJoin = null;
    }
  }
}
