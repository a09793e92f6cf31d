/*
 * Builds the action menu shown for another user's comment or opinion, with comment, report, share
 * and cancel entries taken from one layout. The constructor wires each entry to a listener
 * supplied by the caller, and every entry also closes the dialog. When the caller disallows
 * commenting, the comment entry and its separator line are hidden.
 */
package com.health.fatfighter.ui.community.topic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

public class NormalCommentDialog extends BaseDialog {
    /**
     * These initializers run after the BaseDialog constructor call returns, so the lookups search
     * the view held in mView at that point, which comes from the layout passed to super.
     */
    private final TextView mComment = (TextView) mView.findViewById(R.id.dialog_comment);
    private final TextView mReport = (TextView) mView.findViewById(R.id.dialog_report);
    private final TextView mCancel = (TextView) mView.findViewById(R.id.dialog_cancel);
    private TextView mShare = (TextView) mView.findViewById(R.id.dialog_share);

    public NormalCommentDialog(Context context, boolean canComment, View.OnClickListener reportListener, View.OnClickListener commmentListener, View.OnClickListener share) {
        super(context, R.layout.dialog_article_comment_normal);
        // Hiding the comment entry also hides its separator; the null check lets this layout work
        // without a comment_line view.
        if (canComment) {
            mComment.setVisibility(View.VISIBLE);
        } else {
            mComment.setVisibility(View.GONE);
            View view = mView.findViewById(R.id.comment_line);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        mComment.setTextColor(context.getResources().getColor(R.color.color_FF7A7A7A));
        // The comment listener runs before dismiss(), while report and share dismiss first and
        // then call their listener.
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commmentListener.onClick(v);
                dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                reportListener.onClick(v);
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                share.onClick(v);
            }
        });
    }
}
