/*
 * Shows a CommentView in a dialog pinned to the bottom of the screen, stretched to the display
 * width, with the background dimmed. The constructor only configures the AlertDialog's window.
 * show() then attaches the view and brings up the keyboard, so callers must open the dialog
 * through show() rather than through the window. Tapping outside cancels it, and the
 * DialogAnimation style animates it in and out.
 */
package com.health.fatfighter.ui.community.choiceness.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.CommentView;

/**
 * 评论弹框
 */

public class CommentDialog {

    protected Context mContext;
    protected CommentView mView;
    protected AlertDialog mDialog;
    private TranslateAnimation mEnterAnimation;
    private TranslateAnimation mExitAnimotion;

    public CommentDialog(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext);

        mView = new CommentView(mContext);

        mDialog = new AlertDialog.Builder(context, R.style.dialog_ruler).create();

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // AlertDialog can block input-method focus when its own content has no text editor.
        // Clearing the flag lets the comment field receive the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        WindowManager manager = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(lp);
        // The width comes from the display metrics just read, for example 1080 pixels on a
        // 1080-wide screen, so the comment view spans the whole bottom edge.
        mView.getRootView().setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    public CommentView getView() {
        return mView;
    }

    public Window getWindow() {
        return mDialog.getWindow();
    }

    public void show() {
        mDialog.show();
        // The flag is cleared again after show, because showing the dialog can set it once more.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The content view is set only after show. AlertDialog installs its own content when it is
        // first created during show, which would replace a view set before that.
        mDialog.setContentView(mView);
        // Passes the input field to the view's click handler, as if it had been tapped, so the
        // comment view starts in its input state.
        mView.onClick(mView.getEditInputContent());
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
