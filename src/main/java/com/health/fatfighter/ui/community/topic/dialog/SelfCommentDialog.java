/*
 * Action menu for the user's own comment, with delete, comment and cancel entries. Each entry
 * closes the dialog, and delete and comment then pass the click to the listener given to the
 * constructor.
 */
package com.health.fatfighter.ui.community.topic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

public class SelfCommentDialog extends BaseDialog {
    private final TextView mDelete = (TextView) mView.findViewById(R.id.dialog_delete);
    private final TextView mCancel = (TextView) mView.findViewById(R.id.dialog_cancel);
    private TextView mComment = (TextView) mView.findViewById(R.id.dialog_comment);

    public SelfCommentDialog(Context context, View.OnClickListener deleteListener, final View.OnClickListener commmentListener) {
        super(context, R.layout.dialog_article_comment_self);
        // The share entry and the divider are always hidden here. Both lookups are dereferenced
        // directly, so the layout must contain dialog_share and divide_line.
        mView.findViewById(R.id.dialog_share).setVisibility(View.GONE);
        mView.findViewById(R.id.divide_line).setVisibility(View.GONE);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the delete listener runs, so that listener acts with
                // the menu already gone.
                dismiss();
                deleteListener.onClick(v);
            }
        });
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                commmentListener.onClick(v);
            }
        });

    }
}
