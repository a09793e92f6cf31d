/*
 * Connects SameProgressPartenerActivity's layout to its fields and click handlers, and lets those
 * links be cleared later. bind looks up each required view in the source and casts it into the
 * activity's field. For clickable views it attaches a debounced listener that forwards to onClick
 * or rightClick. Those clickable views are also recorded on an InnerUnbinder, which bind returns
 * so that unbind can later detach their listeners and null the fields.
 */
package com.health.fatfighter.ui.partner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class SameProgressPartenerActivity$$ViewBinder<T extends com.health.fatfighter.ui.partner.SameProgressPartenerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.head_recyclerview, "field 'headRecyclerview'");
    target.headRecyclerview = (RecyclerView) finder.castView(view, R.id.head_recyclerview, "field 'headRecyclerview'");
    // findRequiredView fails instead of returning null when the id is absent, so every view bound
    // here must exist in the layout; the description string only feeds that failure message.
    view = finder.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onClick'");
    target.llCourse = (LinearLayout) finder.castView(view, R.id.ll_course, "field 'llCourse'");
    unbinder.courseView = view;
    // The course, diet, sport and achievement rows all share onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_diet, "field 'llDiet' and method 'onClick'");
    target.llDiet = (LinearLayout) finder.castView(view, R.id.ll_diet, "field 'llDiet'");
    unbinder.dietView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sport, "field 'llSport' and method 'onClick'");
    target.llSport = (LinearLayout) finder.castView(view, R.id.ll_sport, "field 'llSport'");
    unbinder.sportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.lineTop = view;
    view = finder.findRequiredView(source, R.id.up_view, "field 'upView'");
    target.upView = view;
    // The achievement row has no field on the activity, so only its listener is bound and the view
    // is kept just for unbinding.
    view = finder.findRequiredView(source, R.id.ll_achievement, "method 'onClick'");
    unbinder.achievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title's right text goes to rightClick, which takes no view argument.
    view = finder.findRequiredView(source, R.id.base_title_text_right, "method 'rightClick'");
    unbinder.rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.health.fatfighter.ui.partner.SameProgressPartenerActivity> implements Unbinder {
    private T target;

    View courseView;

    View dietView;

    View sportView;

    View achievementView;

    View rightTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target makes a second unbind call throw instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners from the five recorded views and nulls the view fields; lineTop and
     * upView got no listener here, so only their fields are cleared.
     */
    protected void unbind(T target) {
      target.headRecyclerview = null;
      courseView.setOnClickListener(null);
      target.llCourse = null;
      dietView.setOnClickListener(null);
      target.llDiet = null;
      sportView.setOnClickListener(null);
      target.llSport = null;
      target.lineTop = null;
      target.upView = null;
      achievementView.setOnClickListener(null);
      rightTextView.setOnClickListener(null);
    }
  }
}
