/*
 * Wraps a Dialog that shows widget_progress_dialog with optional text. The view is inflated from
 * the application instance, and the dialog is built on the given context, or on the application
 * instance when that context is null. The constructors build everything through onCreate. show and
 * dismiss check isShowing, so repeated calls do nothing.
 */
package com.health.fatfighter.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;

public class MProgressDialog {
    private Dialog dialog;
    private TextView textView;
    private String text;
    private RelativeLayout view;
    private ProgressBar mProgressBar;
    private boolean cancelable = true;
    private Context mContext;

    public MProgressDialog(Context context) {
        mContext = context;
        onCreate();
    }

    public MProgressDialog(Context context, String text) {
        mContext = context;
        this.text = text;
        onCreate();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Runs from both constructors. text is null with the one-argument constructor, so the label
     * starts empty.
     */
    public void onCreate() {
        LayoutInflater inflater = LayoutInflater.from(MApplication.getInstance());
        view = (RelativeLayout) inflater.inflate(R.layout.widget_progress_dialog, null);
        textView = (TextView) view.findViewById(R.id.progress_dialog_text);
        textView.setText(text);
        if (mContext == null) {
            mContext = MApplication.getInstance();
        }
        dialog = new Dialog(mContext, R.style.MProgressDialog);
        dialog.setContentView(view);
        // 设置点其他地方不取消
        dialog.setCanceledOnTouchOutside(false);
        // 设置backkey取消
        dialog.setCancelable(true);
    }

    public void show() {
        // Any exception from Dialog.show is caught and printed, so callers never see a failed
        // show.
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * hide keeps the dialog intact so it can be shown again, unlike dismiss.
     */
    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (dialog.getWindow() != null) {
                dialog.dismiss();
            }
        }
        // The context is dropped even when nothing was showing.
        mContext = null;
    }

    /**
     * Also updates the label of a dialog that is already showing.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
