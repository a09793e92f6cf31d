/*
 * Shows a two-entry menu: a main entry whose text and action the caller sets after construction,
 * and a cancel entry that only closes the dialog. Until setOnClickListener is called, the main
 * entry has no click handler.
 */
package com.health.fatfighter.ui.community.topic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

public class OpinionDetailMoreDialog extends BaseDialog {

    private final TextView mTextView;
    private View.OnClickListener mOnClickListener;

    public OpinionDetailMoreDialog(Context context) {
        super(context, R.layout.dialog_topic_opinion_title_more);
        mTextView = (TextView) mView.findViewById(R.id.dialog_comment);
        View viewById = mView.findViewById(R.id.dialog_cancel);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Keeps the raw listener for getOnClickListener and wraps it, so the dialog closes before the
     * caller's listener runs. Calling this again replaces the previous wrapper.
     */
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickListener.onClick(v);
            }
        });
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
}
