/*
 * Binds one comment per row in a post's detail list: author avatar, name, relative time, text and,
 * for some comments, a quote of another comment. Each row's avatar and name carry that row's
 * comment as a tag, so a click opens that commenter's profile. The last row's divider is painted
 * white.
 */
package com.health.fatfighter.ui.find.timeline.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.timeline.model.DynamicDetailModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DateUtil;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicDetailAdapter extends
        BaseQuickAdapter<DynamicDetailModel.DynamicComment> implements View.OnClickListener{
    protected CircleImageView userIcon;
    protected TextView userName;
    protected TextView dateTv;
    protected TextView content;
    protected TextView bycommentTv;
    protected View divideLine;
    protected View rootView;

    /**
     * Last comment bound; onClick falls back to it when a clicked view has no tag.
     */
    private DynamicDetailModel.DynamicComment mComment;

    public DynamicDetailAdapter(Context context,
            List<DynamicDetailModel.DynamicComment> data) {
        super(context, R.layout.item_dynamic_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailModel.DynamicComment item) {
        initView(helper);
        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(item.honorTitle));

        this.mComment = item;
        // Only comments with commentLevel 2 show the quoted comment; all others hide that view.
        if(item.commentLevel == 2){
            bycommentTv.setText(getByComment(item.byComment));
            bycommentTv.setVisibility(View.VISIBLE);
        } else {
            bycommentTv.setVisibility(View.GONE);
        }
        ImageLoad.loadImageByPiassco(item.userImage, userIcon);
        userName.setText(item.userName);
        dateTv.setText(DateUtil.getFormattedTimeKnows(item.createTime));
        content.setText(item.content);

        // remember the comment of this row so a click opens the right user
        userIcon.setTag(R.id.user_icon, item);
        userName.setTag(R.id.user_icon, item);
        userIcon.setOnClickListener(this);
        userName.setOnClickListener(this);

        // The row whose position equals the data count minus one gets a white divider and all
        // others get the line color; for example, with 5 comments row 4 is white and rows 0 to 3
        // use the line color.
        if(getRealPosition(helper) == getDataCount() - 1){
            divideLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            divideLine.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
        }
    }

    /**
     * Status 1 returns a fixed deleted notice. Any other status returns "name：content" with only
     * the name colored grey; for example, byUserName "ab" and byContent "ok" give "ab：ok" with
     * characters 0 to 2 colored. byComment must be non-null.
     */
    public SpannableString getByComment(DynamicDetailModel.ByComment byComment){
        if(byComment.status == 1){
            SpannableString string = new SpannableString("原评论已删除");

            return string;
        } else {
            String str = byComment.byUserName + "："+byComment.byContent;
            SpannableString string = new SpannableString(str);
            string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF666666)), 0,byComment.byUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return string;
        }
    }

    private void initView(BaseViewHolder viewHolder) {
        userIcon = (CircleImageView) viewHolder.getView(R.id.user_icon);
        userName = (TextView) viewHolder.getView(R.id.user_name);
        dateTv = (TextView) viewHolder.getView(R.id.date_tv);
        content = (TextView) viewHolder.getView(R.id.content);
        bycommentTv = (TextView) viewHolder.getView(R.id.bycomment_tv);
        divideLine = viewHolder.getView(R.id.divide_line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_icon:
            case R.id.user_name:
                // convert stores the tag on both views under the user_icon key, so the same key is
                // read for either view.
                Object tag = v.getTag(R.id.user_icon);
                DynamicDetailModel.DynamicComment comment = tag != null
                        ? (DynamicDetailModel.DynamicComment) tag : mComment;
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext,comment.userId));
                break;
        }
    }
}
