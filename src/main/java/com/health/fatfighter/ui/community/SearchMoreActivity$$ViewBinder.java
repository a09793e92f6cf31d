/*
 * Binds the five view fields of SearchMoreActivity and provides an unbinder that clears them
 * again. bind resolves each required id with the Finder, casts the view to the field type and
 * stores it on the target before returning an InnerUnbinder. That unbinder nulls the fields once
 * and then forgets the target, so repeated unbind calls throw.
 */
package com.health.fatfighter.ui.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MSearchView;

public class SearchMoreActivity$$ViewBinder<T extends com.health.fatfighter.ui.community.SearchMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so a subclass's createUnbinder override is used; a missing required view
    // throws before this is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_recycler, "field 'mSearchRecycler'");
    // The cast target is the field's declared type, so a mismatched widget in the layout fails
    // here with the field named in the message.
    target.mSearchRecycler = finder.castView(view, R.id.search_recycler, "field 'mSearchRecycler'");
    view = finder.findRequiredView(source, R.id.base_title_icon_left, "field 'mBaseTitleIconLeft'");
    target.mBaseTitleIconLeft = finder.castView(view, R.id.base_title_icon_left, "field 'mBaseTitleIconLeft'");
    view = finder.findRequiredView(source, R.id.title_back_layout, "field 'mBackLayout'");
    target.mBackLayout = finder.castView(view, R.id.title_back_layout, "field 'mBackLayout'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.base_title_layout, "field 'mBaseTitleLayout'");
    target.mBaseTitleLayout = finder.castView(view, R.id.base_title_layout, "field 'mBaseTitleLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.community.SearchMoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns, or a field keeps holding its view.
     */
    protected void unbind(T target) {
      target.mSearchRecycler = null;
      target.mBaseTitleIconLeft = null;
      target.mBackLayout = null;
      target.mSearchView = null;
      target.mBaseTitleLayout = null;
    }
  }
}
