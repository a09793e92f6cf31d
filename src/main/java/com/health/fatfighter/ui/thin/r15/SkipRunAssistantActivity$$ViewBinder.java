/*
 * Looks up the six views of the skip-run screen by id and stores each one, cast to its field's
 * type, on the activity. The returned unbinder later sets the same six fields back to null, so
 * bind must run before the fields are used.
 */
package com.health.fatfighter.ui.thin.r15;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SkipRunAssistantActivity$$ViewBinder<T extends SkipRunAssistantActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error Butterknife raises when this id is
    // missing from the source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_skip_sport, "field 'btnSkipSport'");
    target.btnSkipSport = finder.castView(view, R.id.btn_skip_sport, "field 'btnSkipSport'");
    view = finder.findRequiredView(source, R.id.txt_sport_name, "field 'txtSportName'");
    target.txtSportName = finder.castView(view, R.id.txt_sport_name, "field 'txtSportName'");
    view = finder.findRequiredView(source, R.id.txt_sport_desc, "field 'txtSportDesc'");
    target.txtSportDesc = finder.castView(view, R.id.txt_sport_desc, "field 'txtSportDesc'");
    view = finder.findRequiredView(source, R.id.txt_sport_time, "field 'txtSportTime'");
    target.txtSportTime = finder.castView(view, R.id.txt_sport_time, "field 'txtSportTime'");
    view = finder.findRequiredView(source, R.id.action_list_layout, "field 'actionListLayout'");
    target.actionListLayout = finder.castView(view, R.id.action_list_layout, "field 'actionListLayout'");
    view = finder.findRequiredView(source, R.id.btn_start_sport, "field 'btnStartSport'");
    target.btnStartSport = finder.castView(view, R.id.btn_start_sport, "field 'btnStartSport'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a binder for a subclass can return an unbinder that also
   * clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SkipRunAssistantActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails loudly here instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target is what lets the check above detect a repeated call.
      target = null;
    }

    protected void unbind(T target) {
      target.btnSkipSport = null;
      target.txtSportName = null;
      target.txtSportDesc = null;
      target.txtSportTime = null;
      target.actionListLayout = null;
      target.btnStartSport = null;
    }
  }
}
