/*
 * Butter Knife binder for TodayDietViewHolder: bind finds the avatar image, name text, added text
 * and food list by id in the source view and assigns them to the holder's fields, then returns an
 * InnerUnbinder that keeps the holder. Unbinding nulls those four fields and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.health.fatfighter.ui.partner.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class TodayDietViewHolder$$ViewBinder<T extends TodayDietViewHolder> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    TodayDietViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so the row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.cv_head, "field 'mHeadImageView'");
    target.mHeadImageView = finder.castView(view, R.id.cv_head, "field 'mHeadImageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_added, "field 'mTvAdded'");
    target.mTvAdded = finder.castView(view, R.id.tv_added, "field 'mTvAdded'");
    view = finder.findRequiredView(source, R.id.rv_foods, "field 'rvFoods'");
    target.rvFoods = finder.castView(view, R.id.rv_foods, "field 'rvFoods'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TodayDietViewHolder> implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A null target marks an unbinder that has already run, which limits each unbinder to one
      // use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target)
    {
      target.mHeadImageView = null;
      target.mTvName = null;
      target.mTvAdded = null;
      target.rvFoods = null;
    }
  }
}
