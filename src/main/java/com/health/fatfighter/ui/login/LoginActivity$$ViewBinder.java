/*
 * Binds LoginActivity's five register and login buttons for Butter Knife. bind finds each required
 * view by id, stores it in the activity's field, and attaches a debounced click listener that
 * calls the matching activity method. Each of these views is also kept on an InnerUnbinder, whose
 * unbind removes the listeners and nulls the fields, and which can be used only once.
 */
package com.health.fatfighter.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.health.fatfighter.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if the id is missing from the source; the description string identifies the field and
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'goRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    unbinder.registerView = view;
    // Debounced so that rapid repeat taps do not start the same screen or login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'goLoginByPhone'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.loginByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goLoginByPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wx_login, "field 'btnWxLogin' and method 'goLoginByWx'");
    target.btnWxLogin = finder.castView(view, R.id.btn_wx_login, "field 'btnWxLogin'");
    unbinder.wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goLoginByWx();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq_login, "field 'btnQqLogin' and method 'goLoginByQq'");
    target.btnQqLogin = finder.castView(view, R.id.btn_qq_login, "field 'btnQqLogin'");
    unbinder.qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goLoginByQq();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_weibo_login, "field 'btnWeiboLogin' and method 'goLoginByWeibo'");
    target.btnWeiboLogin = finder.castView(view, R.id.btn_weibo_login, "field 'btnWeiboLogin'");
    unbinder.weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goLoginByWeibo();
      }
    });
    return unbinder;
  }

  /**
   * Factory for the unbinder, kept separate so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the five views with click listeners so unbind can reach them after the
   * activity's fields are cleared.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View registerView;

    View loginByPhoneView;

    View wxLoginView;

    View qqLoginView;

    View weiboLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Both the listener and the field are cleared, so neither the view nor the activity keeps
      // the other reachable through this binding.
      registerView.setOnClickListener(null);
      target.btnRegister = null;
      loginByPhoneView.setOnClickListener(null);
      target.btnLogin = null;
      wxLoginView.setOnClickListener(null);
      target.btnWxLogin = null;
      qqLoginView.setOnClickListener(null);
      target.btnQqLogin = null;
      weiboLoginView.setOnClickListener(null);
      target.btnWeiboLogin = null;
    }
  }
}
