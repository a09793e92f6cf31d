/*
 * Binds the views of CourseSportFragment's layout to its fields and later clears them. bind looks
 * up nine required views by resource id in the given source, casts each to its field's type and
 * stores it on the target. It returns an InnerUnbinder that holds the target, and calling unbind
 * on that nulls the same nine fields.
 */
package com.health.fatfighter.ui.thin.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.health.fatfighter.R;
import com.health.fatfighter.widget.DownLoadButton;

public class CourseSportFragment$$ViewBinder<T extends CourseSportFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup; it only keeps the target and touches no views
    // until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception if the id is absent from the source, so a layout
    // missing any of these nine ids cannot be bound; the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.tv_sport_time, "field 'tvSportTime'");
    target.tvSportTime = finder.castView(view, R.id.tv_sport_time, "field 'tvSportTime'");
    view = finder.findRequiredView(source, R.id.tv_sport_count, "field 'tvSportCount'");
    target.tvSportCount = finder.castView(view, R.id.tv_sport_count, "field 'tvSportCount'");
    view = finder.findRequiredView(source, R.id.tv_cousme_kcal, "field 'tvCousmeKcal'");
    target.tvCousmeKcal = finder.castView(view, R.id.tv_cousme_kcal, "field 'tvCousmeKcal'");
    view = finder.findRequiredView(source, R.id.img_big_sport_task, "field 'imgBigSportTask'");
    target.imgBigSportTask = finder.castView(view, R.id.img_big_sport_task, "field 'imgBigSportTask'");
    view = finder.findRequiredView(source, R.id.task_list_recycler_view, "field 'taskListRecyclerView'");
    target.taskListRecyclerView = finder.castView(view, R.id.task_list_recycler_view, "field 'taskListRecyclerView'");
    view = finder.findRequiredView(source, R.id.download_btn, "field 'downLoadBtn'");
    target.downLoadBtn = finder.castView(view, R.id.download_btn, "field 'downLoadBtn'");
    view = finder.findRequiredView(source, R.id.down_progress_btn, "field 'progressBtn'");
    target.progressBtn = finder.castView(view, R.id.down_progress_btn, "field 'progressBtn'");
    view = finder.findRequiredView(source, R.id.action_name, "field 'actionName'");
    target.actionName = finder.castView(view, R.id.action_name, "field 'actionName'");
    view = finder.findRequiredView(source, R.id.action_desc, "field 'actionDesc'");
    target.actionDesc = finder.castView(view, R.id.action_desc, "field 'actionDesc'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs, then drops it so the fragment can be collected.
   */
  protected static class InnerUnbinder<T extends CourseSportFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call hits the null target and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
     * its view after unbinding.
     */
    protected void unbind(T target) {
      target.tvSportTime = null;
      target.tvSportCount = null;
      target.tvCousmeKcal = null;
      target.imgBigSportTask = null;
      target.taskListRecyclerView = null;
      target.downLoadBtn = null;
      target.progressBtn = null;
      target.actionName = null;
      target.actionDesc = null;
    }
  }
}
