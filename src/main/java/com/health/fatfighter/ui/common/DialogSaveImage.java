/*
 * Shows a dialog with save and cancel buttons. Save calls the registered listener, if any, then
 * dismisses; cancel only dismisses. The listener is read at click time, so it can be set or
 * replaced any time before a tap.
 */
package com.health.fatfighter.ui.common;

import android.content.Context;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

public class DialogSaveImage extends BaseDialog {

    private OnSaveImageClickListener mOnSaveImageClickListener;

    public DialogSaveImage(Context context) {
        super(context, R.layout.dialog_save_image);

        mView.findViewById(R.id.dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSaveImageClickListener != null) {
                    mOnSaveImageClickListener.onSaveClick();
                }
                dismiss();
            }
        });
        mView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Passing null leaves save with no callback, but the dialog still closes.
     */
    public void setOnSaveImageClickListener(OnSaveImageClickListener onSaveImageClickListener) {
        this.mOnSaveImageClickListener = onSaveImageClickListener;
    }

    public interface OnSaveImageClickListener {
        void onSaveClick();
    }
}
