/*
 * Fills the seven view fields of AllCommentRecyclerAdapter.ItemHolder from a comment row and later
 * clears them again. bind looks each view up by its id through the Finder, casts it to the field's
 * declared type and stores it on the holder. It then returns an InnerUnbinder that keeps the same
 * holder. Calling unbind on that object nulls every field, and it can be called only once.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.MImageView;

public class AllCommentRecyclerAdapter$ItemHolder$$ViewBinder<T extends com.health.fatfighter.ui.community.choiceness.adapter.AllCommentRecyclerAdapter.ItemHolder> implements ViewBinder<T> {

  /**
   * Each findRequiredView call carries the field name in its message, so a layout missing one of
   * these ids is reported with the field it was meant for. castView then narrows the plain View to
   * the field's type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_comment_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.item_comment_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.item_comment_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_comment_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_comment_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_comment_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.item_comment_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_comment_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.item_comment_replay, "field 'replayContent'");
    target.replayContent = finder.castView(view, R.id.item_comment_replay, "field 'replayContent'");
    // bottomLine is declared as a plain View, so the found view is stored without a castView call.
    view = finder.findRequiredView(source, R.id.item_comment_line, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'iv_honor'");
    target.iv_honor = finder.castView(view, R.id.iv_honor, "field 'iv_honor'");
    return unbinder;
  }

  /**
   * This method is protected and not final, so a subclass of this binder can return its own
   * InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.community.choiceness.adapter.AllCommentRecyclerAdapter.ItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call makes any second call throw
     * IllegalStateException rather than clear the holder twice.
     */
    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears the same seven fields that bind assigned, so the holder no longer refers to the row's
     * views.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.name = null;
      target.time = null;
      target.content = null;
      target.replayContent = null;
      target.bottomLine = null;
      target.iv_honor = null;
    }
  }
}
