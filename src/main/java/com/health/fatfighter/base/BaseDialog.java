/*
 * Wraps an AlertDialog as a bottom-anchored sheet that shows a layout inflated from the given id.
 * The constructor inflates the view, styles the dialog window (bottom gravity, dimmed background,
 * keyboard allowed) and sizes the view to the screen width. show() opens the dialog first and only
 * then sets the inflated view as its content, replacing whatever layout the AlertDialog installed
 * on showing.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import com.health.fatfighter.R;

public class BaseDialog {
    protected Context mContext;
    protected AlertDialog mDialog;
    protected View mView;
    private TranslateAnimation mEnterAnimation;
    private TranslateAnimation mExitAnimotion;

    public BaseDialog(Context context, int layoutId) {
        mContext = context;

        // Inflated with no parent, so the root's size is set explicitly further down.
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        mDialog = new AlertDialog.Builder(context, R.style.dialog_ruler).create();

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets text fields in the dialog bring up the soft
        // keyboard; show() clears it again after the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        WindowManager windowManager = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        // The width is the display width in pixels and the height wraps the content; for example,
        // a 1080-pixel-wide screen gives a root 1080 pixels wide.
        mView.getRootView().setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    public void setDialogFullScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        Window window = mDialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Replaces the width-only params with the full display width and height in pixels.
        mView.getRootView().setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
    }

    public View getView() {
        return mView;
    }

    public void show() {
        mDialog.show();
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The content is set after show(), so the inflated view replaces the layout the
        // AlertDialog installed when it was shown.
        mDialog.setContentView(mView);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
