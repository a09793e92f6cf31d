/*
 * A bottom action sheet for a comment on someone else's article, offering comment, report and
 * cancel. It uses BaseDialog's inflated layout, with the share item and divider hidden. Each
 * action dismisses the sheet first and then passes the tapped view to the listener the caller
 * supplied.
 */
package com.health.fatfighter.ui.community.choiceness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

/**
 * 文章评论操作弹框(评论、举报)
 */

public class NormalArticleCommentDialog extends BaseDialog {

    /**
     * These initializers run right after the BaseDialog constructor returns, so they rely on mView
     * already being inflated there.
     */
    private final TextView mComment = (TextView) mView.findViewById(R.id.dialog_comment);
    private final TextView mReport = (TextView) mView.findViewById(R.id.dialog_report);
    private final TextView mCancel = (TextView) mView.findViewById(R.id.dialog_cancel);

    /**
     * Both listeners must be non-null, because they are called without a check when tapped.
     */
    public NormalArticleCommentDialog(Context context, View.OnClickListener reportListener, View.OnClickListener commnetListener) {
        super(context, R.layout.dialog_article_comment_normal);

        mView.findViewById(R.id.dialog_share).setVisibility(View.GONE);
        mView.findViewById(R.id.divide_line).setVisibility(View.GONE);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                reportListener.onClick(view);
            }
        });

        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                commnetListener.onClick(view);
            }
        });
    }
}
