/*
 * Butter Knife binding for AnswerDetailActivity. bind finds the three required views by id in the
 * source, casts them into the activity's recyclerView, refreshLayout and answerComment fields, and
 * returns an Unbinder. The Unbinder later sets those same three fields to null.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;

public class AnswerDetailActivity$$ViewBinder<T extends AnswerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is an overridable hook, so a subclass binder can return an unbinder that also
    // clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field name goes
    // into the error message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.<JYRefreshFrameLayout>castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.answer_comment, "field 'answerComment'");
    target.answerComment = finder.<CommentView>castView(view, R.id.answer_comment, "field 'answerComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets the bound fields to null so the activity stops holding the views after unbinding.
     */
    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.answerComment = null;
    }
  }
}
