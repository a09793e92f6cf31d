/*
 * Wires QuizSelectUserActivity's view fields and its title close button when bound, and clears
 * them again on unbind. bind finds each required view by id in source, casts it into the matching
 * field on target, and gives the close button a debounced listener that calls leftClick. The
 * InnerUnbinder it returns keeps both the target and that button, so unbind can null the six
 * fields and remove the listener. Each bind allows only one unbind.
 */
package com.health.fatfighter.ui.find.quiz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class QuizSelectUserActivity$$ViewBinder<T extends QuizSelectUserActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without any of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.select_rec, "field 'selectRec'");
    target.selectRec = finder.castView(view, R.id.select_rec, "field 'selectRec'");
    view = finder.findRequiredView(source, R.id.ll_seleted, "field 'llSeleted'");
    target.llSeleted = finder.castView(view, R.id.ll_seleted, "field 'llSeleted'");
    view = finder.findRequiredView(source, R.id.recommand_rec, "field 'recommandRec'");
    target.recommandRec = finder.castView(view, R.id.recommand_rec, "field 'recommandRec'");
    view = finder.findRequiredView(source, R.id.ll_recommand, "field 'llRecommand'");
    target.llRecommand = finder.castView(view, R.id.ll_recommand, "field 'llRecommand'");
    view = finder.findRequiredView(source, R.id.iv_line_up, "field 'ivLineUp'");
    target.ivLineUp = finder.castView(view, R.id.iv_line_up, "field 'ivLineUp'");
    view = finder.findRequiredView(source, R.id.iv_line_down, "field 'ivLineDown'");
    target.ivLineDown = finder.castView(view, R.id.iv_line_down, "field 'ivLineDown'");
    view = finder.findRequiredView(source, R.id.base_title_icon_left, "method 'leftClick'");
    // Stored on the unbinder because the close button is not a field of the target, and unbind
    // needs it to remove the click listener.
    unbinder.baseTitleIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuizSelectUserActivity> implements Unbinder {
    private T target;

    View baseTitleIconLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the six view fields and the close-button listener; the activity's lists and
     * adapters are left as they are.
     */
    protected void unbind(T target) {
      target.selectRec = null;
      target.llSeleted = null;
      target.recommandRec = null;
      target.llRecommand = null;
      target.ivLineUp = null;
      target.ivLineDown = null;

      baseTitleIconLeftView.setOnClickListener(null);
    }
  }
}
