/*
 * Puts a full-screen overlay window holding a message and an OK button directly on the
 * WindowManager, outside any activity's view tree. The call order is: construct with the text,
 * optionally set a dismiss handler, then call show. Tapping OK removes the window and then
 * notifies the handler. updateContent only works after show, because show creates mTextView.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.health.fatfighter.R;

public class LogoutTipViewController implements View.OnClickListener {
    private View mRootView;
    private CharSequence mContent;
    private WindowManager mWindowManager;
    private TextView mTextView;
    private ViewDismissHandler mViewDismissHandler;
    private Context mContext;

    public LogoutTipViewController(Context app, CharSequence content) {
        mContext = app;
        mContent = content;
        mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setViewDismissHandler(ViewDismissHandler mViewDismissHandler) {
        this.mViewDismissHandler = mViewDismissHandler;
    }

    /**
     * Throws if called before show, since mTextView is still null then.
     */
    public void updateContent(CharSequence content) {
        mContent = content;
        mTextView.setText(mContent);
    }

    /**
     * Each call inflates and adds a new window, and mRootView keeps only the latest one.
     */
    public void show() {
        View view = View.inflate(mContext, R.layout.layout_logout_tips, null);
        mTextView = (TextView) view.findViewById(R.id.tv_content);
        mTextView.setText(mContent);
        mRootView = view;
        TextView btn = (TextView) view.findViewById(R.id.btn_ok);
        btn.setOnClickListener(this);

        // MATCH_PARENT in both directions with a translucent format covers the whole screen. The
        // window type is TYPE_APPLICATION_OVERLAY from API 26, TYPE_TOAST from API 19 and
        // TYPE_SYSTEM_ALERT below it.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : Build.VERSION.SDK_INT >= 19 ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                0,
                PixelFormat.TRANSLUCENT);
        wmlp.gravity = Gravity.CENTER;
        // Adding an overlay window of these types can throw when the system refuses the window
        // type.
        mWindowManager.addView(view, wmlp);
    }

    public interface ViewDismissHandler {
        void onViewDismiss();
    }

    /**
     * Only the OK button is registered with this listener.
     */
    @Override
    public void onClick(View v) {
        removePoppedViewAndClear();
    }


    /**
     * 移除视图
     */
    private void removePoppedViewAndClear() {
        // The window is removed before the handler runs, so the handler sees the tip already gone.
        if (mWindowManager != null && mRootView != null) {
            mWindowManager.removeView(mRootView);
        }
        if (mViewDismissHandler != null) {
            mViewDismissHandler.onViewDismiss();
        }
        mRootView.setOnClickListener(null);
        mRootView.setOnTouchListener(null);
    }
}
