/*
 * Binds the single tag text view of an ArticleTagsAdapter.TagHolder by resource id and returns an
 * unbinder that nulls that field.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class ArticleTagsAdapter$TagHolder$$ViewBinder<T extends ArticleTagsAdapter.TagHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_article_tag, "field 'mTvArticleTag'");
    target.mTvArticleTag = finder.castView(view, R.id.tv_article_tag, "field 'mTvArticleTag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder until unbind. Because the stored target is nulled after the reset, a
   * second unbind call throws instead of clearing the field twice.
   */
  protected static class InnerUnbinder<T extends ArticleTagsAdapter.TagHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvArticleTag = null;
    }
  }
}
