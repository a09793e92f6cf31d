/*
 * Renders the answers on a question's detail page in item_ques_comment rows: author avatar, name,
 * time, text, an optional nine-grid of images, and agree and comment counters. convert refreshes
 * the shared view fields through initView and fills them. It then attaches one
 * OnItemChildClickListener, holding the row's layout position, to the avatar, agree, comment and
 * more views, so taps on those children are handled outside this class.
 */
package com.health.fatfighter.ui.find.jyknows.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CommentNineGridLayout;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionDetailModel.AnswerModel>
        implements View.OnClickListener{

    protected CircleImageView userIcon;
    protected TextView userName;
    protected TextView dateTv;
    protected TextView content;
    protected ImageView isHotAnswer;
    protected CommentNineGridLayout imgGv;

    protected TextView praiseCountTv;
    protected TextView commentCountTv;
    protected TextView moreTv;
    protected View divideLine;


    QuestionDetailModel.AnswerModel mAnswerModel;
    public QuestionDetailAdapter(Context context, List<QuestionDetailModel.AnswerModel> data) {
        super(context, R.layout.item_ques_comment, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, QuestionDetailModel.AnswerModel item) {
        initView(helper);
        mAnswerModel = item;

        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(item.honorTitle));

        ImageLoad.loadImageByPiassco(item.userImage,userIcon);

        userName.setText(item.userName);

        dateTv.setText(DateUtil.getFormattedTimeKnows(item.createTime));

        content.setText(item.content);

        // A non-empty imageUrl is split into a list and shown in the nine-grid with a 3dp gap
        // between images. An empty value hides the grid.
        if(!TextUtils.isEmpty(item.imageUrl)){

            List<String> imgList = StringUtils.splitString(item.imageUrl);
            imgGv.setGap(DisplayUtils.dp2px(3));
            imgGv.setImagesData(imgList);
            imgGv.setVisibility(View.VISIBLE);

        }else {
            imgGv.setVisibility(View.GONE);
        }


        // A zero count shows the word label in place of a number: 0 shows "认同", and 12 shows "12".
        if(item.praiseCount == 0){
            praiseCountTv.setText("认同");
        }else {
            praiseCountTv.setText(String.valueOf(item.praiseCount));
        }
        // isAgree equal to 1 gives the v30_my_unpraise icon and color_FF888888 text. Any other
        // value gives the v310_unpaise_icon icon and colo_FF49D4BC text.
        if(item.isAgree == 1){
            praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v30_my_unpraise,0,0,0);
            helper.setTextColorRes(R.id.praise_count_tv,R.color.color_FF888888);

        }else {
            praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v310_unpaise_icon,0,0,0);
            helper.setTextColorRes(R.id.praise_count_tv,R.color.colo_FF49D4BC);

        }

        // Comments follow the same rule: 0 shows "评论", and any other count shows the number.
        if(item.commentCount==0){
            commentCountTv.setText("评论");
        }else {
            commentCountTv.setText(String.valueOf(item.commentCount));
        }

        // A new listener is made on each bind and keeps the layout position from bind time, so the
        // shared handling knows which answer's child was tapped.
        OnItemChildClickListener childClickListener = new OnItemChildClickListener();
        childClickListener.position = helper.getLayoutPosition();
        userIcon.setOnClickListener(childClickListener);
        praiseCountTv.setOnClickListener(childClickListener);
        commentCountTv.setOnClickListener(childClickListener);
        moreTv.setOnClickListener(childClickListener);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }

    }

    /**
     * Looks up the views that convert fills. It runs at the start of each bind so the fields point
     * at the current row.
     */
    private void initView(BaseViewHolder baseViewHolder) {
        userIcon = baseViewHolder.getView(R.id.user_icon);
        userName = baseViewHolder.getView(R.id.user_name);
        dateTv = baseViewHolder.getView(R.id.date_tv);
        content = baseViewHolder.getView(R.id.content);
        imgGv = baseViewHolder.getView(R.id.img_gv);


        praiseCountTv = baseViewHolder.getView(R.id.praise_count_tv);
        commentCountTv = baseViewHolder.getView(R.id.comment_count_tv);
        moreTv = baseViewHolder.getView(R.id.more_tv);
    }
}
