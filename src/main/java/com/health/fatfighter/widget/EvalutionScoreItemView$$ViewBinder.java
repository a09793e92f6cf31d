/*
 * Binds the three child views of an EvalutionScoreItemView to its fields by id and returns an
 * Unbinder that clears them again. bind looks up each view in source as a required view through
 * the Finder, casts it, and stores it on target. The unbinder keeps target until unbind is called.
 */
package com.health.fatfighter.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class EvalutionScoreItemView$$ViewBinder<T extends EvalutionScoreItemView>
        implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
     InnerUnbinder<T> unbinder = createUnbinder(target);

     View view;
    view = finder.findRequiredView(source, R.id.hep_score, "field 'hepScore'");
    target.hepScore = finder.castView(view, R.id.hep_score, "field 'hepScore'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.desc_text, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc_text, "field 'descText'");
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can supply an unbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EvalutionScoreItemView>
          implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the target reference is dropped after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field so that the item view no longer references its child views.
     */
    protected void unbind(T target) {
      target.hepScore = null;
      target.titleText = null;
      target.descText = null;
    }
  }
}
