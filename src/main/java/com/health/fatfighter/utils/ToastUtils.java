/*
 * Shows the app's status messages as system toasts with custom layouts, as a popup at the top, or
 * as a once-only notice about a login elsewhere. One lazily created instance holds the current
 * toast and popup. Each method that uses the toast field cancels the previous toast first, so a
 * new message replaces the old one instead of queueing behind it. toastMsgForFail and
 * toastGreenLight act only on the main thread; toastLong and toastMiddleShort do not check the
 * thread.
 */
package com.health.fatfighter.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.service.MiExToast;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ToastUtils {
    private static ToastUtils toastUtils;

    /**
     * The most recent toast, kept so that the next message can cancel it.
     */
    Toast toast;
    /**
     * The most recent top popup, dismissed before a new one is shown.
     */
    PopupWindow popupWindow;
    Dialog dialog;

    /**
     * The instance is created on the first call, and every later call returns it.
     */
    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }

    /**
     * The previous toast is cancelled even when the new message is empty, so an empty call just
     * clears it.
     */
    public void toastLong(String mgs) {
        if (toast != null) {
            toast.cancel();
        }
        if (!TextUtils.isEmpty(mgs)) {
            toast = Toast.makeText(MApplication.getInstance(), mgs, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Short messages use the green bottom toast, which is shown with Toast.LENGTH_LONG.
     */
    public void toastShort(String mgs) {
        toastGreenLight(mgs);
    }

    public void toastTopShort(Context context, View view, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // A new popup is built on every call and dismissed after two seconds, as a short toast.
            // The anchor view must be attached to a window for showAsDropDown.
            popupWindow = new PopupWindow(context);
            View view1 = LayoutInflater.from(context).inflate(R.layout.layout_toast_snack_top, null);
            TextView msgTv = (TextView) view1.findViewById(R.id.hint_msg_tv);
            msgTv.getLayoutParams().width = DisplayUtils.getWidthPixels();
            msgTv.setText(msg);
            popupWindow.setContentView(view1);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.window_anim_top_to_bottom);
            popupWindow.showAsDropDown(view, 0, 0);
            // The popup from this call is captured so the delayed dismiss closes it, not a newer
            // popup that a later call has stored in the field.
            final PopupWindow shown = popupWindow;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            }, 2000);
        }
    }

    public void toastMiddleShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.cancel();
            }
            View v = LayoutInflater.from(MApplication.getInstance()).inflate(R.layout.layout_toast_snack, null);
            TextView msgTv = (TextView) v.findViewById(R.id.hint_msg_tv);
            FrameLayout rootLl = (FrameLayout) v.findViewById(R.id.root);
            rootLl.setBackgroundResource(R.drawable.round_2dp_rect_e6000000);
            // The message is half the screen width with 15dp by 11dp padding, centred on screen
            // over a rounded dark background.
            msgTv.getLayoutParams().width = DisplayUtils.getWidthPixels() / 2;
            msgTv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            msgTv.setPadding(DisplayUtils.dp2px(15), DisplayUtils.dp2px(11), DisplayUtils.dp2px(15), DisplayUtils.dp2px(11));
            msgTv.setText(msg);
            toast = new Toast(MApplication.getInstance());
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

   /**
    * Shows the login-elsewhere notice once per time string: the last shown value is stored under
    * analyseCode, so repeated calls with the same timeStr show nothing.
    */
   public void tipsLogout( String timeStr) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Observable.just("0").observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);

                }
            });
        }
        if (!StringUtils.isEmpty(timeStr) && !timeStr.equals(SPUtil.getString("analyseCode", ""))) {
            SPUtil.putString("analyseCode", timeStr);
            MiExToast mMiToast = new MiExToast(MApplication.getInstance());
            mMiToast.setDuration(Toast.LENGTH_SHORT);
            mMiToast.setAnimations(R.style.window_anim);
            mMiToast.show("你的账号于" + DateUtil.dateFormat2(timeStr, "yyyy年MM月dd日 HH:mm") + "在其他设备登录");
        }
    }

    @UiThread
    public void toastMsgForFail(String msg) {
        // Off the main thread, or with an empty message, nothing is shown; @UiThread is only a
        // lint annotation and does not switch threads.
        if (Looper.myLooper() == Looper.getMainLooper() && !TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.cancel();
            }
            View v = LayoutInflater.from(MApplication.getInstance()).inflate(R.layout.layout_toast_snack, null);
            TextView msgTv = (TextView) v.findViewById(R.id.hint_msg_tv);
            msgTv.getLayoutParams().width = DisplayUtils.getWidthPixels();
            msgTv.setText(msg);
            toast = new Toast(MApplication.getInstance());
            toast.setView(v);
            // No duration is set, so this toast uses the default Toast duration; it sits at the
            // bottom at full screen width.
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }

    /**
     * Builds the same view as toastMsgForFail but with a green background and LENGTH_LONG.
     */
    public void toastGreenLight(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper() && !TextUtils.isEmpty(msg)) {
            if (toast != null) {
                toast.cancel();
            }
            View v = LayoutInflater.from(MApplication.getInstance()).inflate(R.layout.layout_toast_snack, null);
            TextView msgTv = (TextView) v.findViewById(R.id.hint_msg_tv);
            msgTv.setBackgroundColor(Color.parseColor("#65DEC9"));
            msgTv.getLayoutParams().width = DisplayUtils.getWidthPixels();
            msgTv.setText(msg);
            toast = new Toast(MApplication.getInstance());
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }
}
