/*
 * Binds each answer to an item_answer_detail row. convert first points the shared view fields at
 * the row's views, then fills the honor badge, date, name, text and avatar. It also tags the
 * avatar with its answer. The adapter itself is the avatar's click handler, and it reads that tag
 * back to open the answerer's profile, so the view fields describe only the row being bound at
 * that moment.
 */
package com.health.fatfighter.ui.find.jyknows.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DateUtil;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnswerDetailAdapter extends BaseQuickAdapter<QuestionDetailModel.AnswerModel>
        implements View.OnClickListener {

    protected CircleImageView userIcon;
    protected TextView userName;
    protected TextView dateTv;
    protected TextView content;
    protected View divideLine;


    QuestionDetailModel.AnswerModel mAnswerModel;

    public AnswerDetailAdapter(Context context, List<QuestionDetailModel.AnswerModel> data) {
        super(context, R.layout.item_answer_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionDetailModel.AnswerModel item) {
        // initView has to run first, because until it replaces them the fields still point at the
        // views of the row bound before.
        initView(helper);
        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(item.honorTitle));
        // Holds the item bound most recently.
        mAnswerModel = item;
        dateTv.setText(DateUtil.getFormattedTimeKnows(item.createTime));
        userName.setText(item.userName);
        content.setText(item.content);
        ImageLoad.loadImageByPiassco(item.userImage,userIcon);

        // The answer is stored on the avatar under the user_icon key. onClick can then tell which
        // answer was tapped without using the shared fields, which change on every bind.
        userIcon.setTag(R.id.user_icon, item);
        userIcon.setOnClickListener(this);

    }



    private void initView(BaseViewHolder viewHolder) {
        userIcon = viewHolder.getView(R.id.user_icon);
        userName = viewHolder.getView(R.id.user_name);
        dateTv = viewHolder.getView(R.id.date_tv);
        content = viewHolder.getView(R.id.content);
        divideLine = viewHolder.getView(R.id.divide_line);
    }

    @Override
    public void onClick(View v) {
        // In this class only avatars tagged in convert are given this listener, so the tag holds
        // the answer bound to the tapped row.
        QuestionDetailModel.AnswerModel model = (QuestionDetailModel.AnswerModel) v.getTag(R.id.user_icon);
        mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext,model.userId));
    }
}
