/*
 * Binds RoundRecordActivity's four value labels and four tappable rows to their layout views, and
 * attaches a click handler to each row that calls the matching activity method. bind() returns an
 * InnerUnbinder that holds the row views. Calling its unbind() detaches the listeners and nulls
 * every bound field on the activity, and it may run only once per bind.
 */
package com.health.fatfighter.ui.thin.record.round;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class RoundRecordActivity$$ViewBinder<T extends RoundRecordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, so all eight ids must exist in the view
    // source passed in; the string only names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_yw, "field 'tvYw'");
    target.tvYw = finder.castView(view, R.id.tv_yw, "field 'tvYw'");
    view = finder.findRequiredView(source, R.id.tv_tw, "field 'tvTw'");
    target.tvTw = finder.castView(view, R.id.tv_tw, "field 'tvTw'");
    view = finder.findRequiredView(source, R.id.tv_xw, "field 'tvXw'");
    target.tvXw = finder.castView(view, R.id.tv_xw, "field 'tvXw'");
    view = finder.findRequiredView(source, R.id.tv_dtw, "field 'tvDtw'");
    target.tvDtw = finder.castView(view, R.id.tv_dtw, "field 'tvDtw'");
    view = finder.findRequiredView(source, R.id.rl_yw, "field 'rlYw' and method 'clickYW'");
    target.rlYw = finder.castView(view, R.id.rl_yw, "field 'rlYw'");
    // The row view is also kept in the unbinder, because unbind() must remove this listener after
    // the activity's field has been set to null.
    unbinder.rlYwView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread runs the
    // re-enable it posts after each handled click, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickYW();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tw, "field 'rlTw' and method 'clickTW'");
    target.rlTw = finder.castView(view, R.id.rl_tw, "field 'rlTw'");
    unbinder.rlTwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTW();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xw, "field 'rlXw' and method 'clickXW'");
    target.rlXw = finder.castView(view, R.id.rl_xw, "field 'rlXw'");
    unbinder.rlXwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickXW();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_dtw, "field 'rlDtw' and method 'clickDTW'");
    target.rlDtw = finder.castView(view, R.id.rl_dtw, "field 'rlDtw'");
    unbinder.rlDtwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDTW();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RoundRecordActivity> implements Unbinder {
    private T target;

    View rlYwView;

    View rlTwView;

    View rlXwView;

    View rlDtwView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes a second unbind() throw instead of touching
     * bindings that are already gone.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved row views rather than through the target fields,
     * which are nulled alongside them.
     */
    protected void unbind(T target) {
      target.tvYw = null;
      target.tvTw = null;
      target.tvXw = null;
      target.tvDtw = null;
      rlYwView.setOnClickListener(null);
      target.rlYw = null;
      rlTwView.setOnClickListener(null);
      target.rlTw = null;
      rlXwView.setOnClickListener(null);
      target.rlXw = null;
      rlDtwView.setOnClickListener(null);
      target.rlDtw = null;
    }
  }
}
