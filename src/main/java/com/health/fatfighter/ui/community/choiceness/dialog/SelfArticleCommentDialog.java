/*
 * A bottom action sheet for the user's own article comment, offering delete, an optional share and
 * cancel. The comment item is always hidden. Each action dismisses first and then forwards the
 * tapped view to the caller's listener.
 */
package com.health.fatfighter.ui.community.choiceness.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

/**
 * 文章评论操作弹框(删除、分享)
 */
public class SelfArticleCommentDialog extends BaseDialog{

    private final TextView mDelete = (TextView) mView.findViewById(R.id.dialog_delete);
    private final TextView mCancel = (TextView) mView.findViewById(R.id.dialog_cancel);
    private TextView mShare = (TextView) mView.findViewById(R.id.dialog_share);

    /**
     * deleClickListener must be non-null. shareListener is needed only when showShare is true,
     * because share can be tapped only while it is visible.
     */
    public SelfArticleCommentDialog(Context context, final View.OnClickListener deleClickListener, boolean showShare, final View.OnClickListener shareListener) {
        super(context, R.layout.dialog_article_comment_self);

        // 隐藏分割线与评论
        mView.findViewById(R.id.divide_line).setVisibility(View.GONE);

        mView.findViewById(R.id.dialog_comment).setVisibility(View.GONE);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                deleClickListener.onClick(view);
            }
        });

        // The divider is hidden above and then made to follow the share item: showShare false
        // leaves both gone, and true shows both.
        mShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.divide_line).setVisibility(mShare.getVisibility());
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                shareListener.onClick(view);
            }
        });
    }
}
