/*
 * Butter Knife binder for FragmentIndexMain: bind finds the content_layout FrameLayout in the
 * source view, stores it in contentFragment and returns an InnerUnbinder that keeps the fragment.
 * unbind nulls that field and then the target, so a second unbind throws IllegalStateException.
 */
package com.health.fatfighter.ui.thin;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class FragmentIndexMain$$ViewBinder<T extends FragmentIndexMain> implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    FragmentIndexMain$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentFragment'");
    target.contentFragment = finder.castView(view, R.id.content_layout, "field 'contentFragment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FragmentIndexMain> implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target)
    {
      // Once this field is null, FragmentIndexMain's network callbacks that test contentFragment
      // skip their UI work.
      target.contentFragment = null;
    }
  }
}
