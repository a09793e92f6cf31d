/*
 * Binds one feed post per row: author name, avatar and relative time, text with clickable topic
 * tags, either an image grid or a forwarded-item card, praise and comment counters, and an
 * optional follow button. Each bind first points the adapter's view fields at the current row's
 * views and then fills them, so those fields only describe the row being bound at that moment.
 * Follow toggles update the post's follow flag and are reported, with the post's index in the data
 * list, to the listener set through setChangedListener.
 */
package com.health.fatfighter.ui.find.timeline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.TopicTagUtils;
import com.health.fatfighter.widget.CenterDrawableCheckBox;
import com.health.fatfighter.widget.NineGridLayout;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicModel> implements View.OnClickListener {
    /**
     * These view fields are reassigned by initView on every bind and refer to the views of the
     * most recently bound row.
     */
    protected CircleImageView ivHeadImg;
    protected TextView tvName;
    protected TextView tvDate;
    protected TextView tvNameDyn;
    protected TextView tvDateDyn;
    protected TextView content;
    protected ImageView imgForward;
    protected RelativeLayout forwardLayout;
    protected NineGridLayout imgGrid;
    protected TextView praiseCountTv;
    protected TextView commentCountTv;
    protected TextView moreTv;
    protected TextView forwardTitle;
    protected CenterDrawableCheckBox btnFocus;
    /**
     * When null, follow toggles change only the button and leave the model's follow flag
     * unchanged.
     */
    protected OnFocusChangedListener mChangedListener;
    TextView tvTag;
    TextView itemChoicenessZan;
    private boolean mShowFocusButton;
    /**
     * Set on each bind to the item just bound; onClick reads it to pick the user to open.
     */
    DynamicModel mDynamicModel;
    /**
     * List style set by the four-argument constructor; it stays 0 with the three-argument one.
     */
    private int type;

    /**
     * Called with the post's index in the data list and the new follow state.
     */
    public interface OnFocusChangedListener {
        public void onFocusChanged(int position, boolean isFocused);
    }

    public DynamicAdapter(Context context, List<DynamicModel> data,
                          boolean showFocusButton) {
        super(context, R.layout.item_dynamic_normal, data);
        mShowFocusButton = showFocusButton;
    }

    public DynamicAdapter(Context context, List<DynamicModel> data,
                          boolean showFocusButton, int type) {
        super(context, R.layout.item_dynamic_normal, data);
        mShowFocusButton = showFocusButton;
        this.type = type;
    }

    /**
     * Must run before any view field is used in convert, because it rebinds every field to the
     * current holder's views.
     */
    private void initView(BaseViewHolder holder) {
        //头部
        ivHeadImg = holder.getView(R.id.iv_head_img);
        tvName = holder.getView(R.id.tv_name);
        tvDate = holder.getView(R.id.tv_date);
        tvNameDyn = holder.getView(R.id.tv_name_dyn);
        tvDateDyn = holder.getView(R.id.tv_date_dyn);
        //中间正文部分：可能存在图，可能存在转发部分
        content = holder.getView(R.id.content);
        imgGrid = holder.getView(R.id.img_grid);
        imgForward = holder.getView(R.id.img_forward);
        //转发部分
        forwardLayout = holder.getView(R.id.forward_layout);
        forwardTitle = holder.getView(R.id.forward_title);
        //底部
        praiseCountTv = holder.getView(R.id.praise_count_tv);
        commentCountTv = holder.getView(R.id.comment_count_tv);
        moreTv = holder.getView(R.id.more_tv);
        //关注按钮
        btnFocus = holder.getView(R.id.btn_focus);
        tvTag = holder.getView(R.id.tv_tag);
        itemChoicenessZan = holder.getView(R.id.item_choiceness_zan);
    }


    @Override
    protected void convert(BaseViewHolder helper, final DynamicModel item) {
        initView(helper);
        // The honor icon is shown only when the post has a non-empty honor title.
        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(item.honorTitle));
        if (TextUtils.isEmpty(item.content)) {//内容为空隐藏
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            TopicTagUtils.setTopicTagClickableSpannable(content, item.content);
        }

        this.mDynamicModel = item;
        //头部
        ImageLoad.loadImageByPiassco(item.userImage, ivHeadImg);
        tvName.setText(item.userName);
        tvDate.setText(DateUtil.getFormattedTimeKnows(item.createTime));
        tvNameDyn.setText(item.userName);
        tvDateDyn.setText(DateUtil.getFormattedTimeKnows(item.createTime));

        // Types 1, 5 and 6 are shown as original posts with an image grid, and every other type as
        // a forwarded card with its title and one image. For example, type 1 whose imageUrl splits
        // into three urls gives a three-image grid, while type 2 hides the grid and shows the
        // card.
        if (item.dynamicType == 1 || item.dynamicType == 5 || item.dynamicType == 6) {
            forwardLayout.setVisibility(View.GONE);
            // The grid is hidden when splitting imageUrl gives null or an empty list.
            List<String> dataList = StringUtils.splitString(item.imageUrl);
            if (dataList != null && !dataList.isEmpty()) {
                imgGrid.setImagesData(dataList);
                imgGrid.setVisibility(View.VISIBLE);
            } else {
                imgGrid.setVisibility(View.GONE);
            }
        } else {
            imgGrid.setVisibility(View.GONE);
            forwardLayout.setVisibility(View.VISIBLE);
            forwardTitle.setText(item.title);
            // Here imageUrl is loaded as a single url, and the forward image is hidden when it is
            // empty.
            if (TextUtils.isEmpty(item.imageUrl)) {
                imgForward.setVisibility(View.GONE);
            } else {
                ImageLoad.loadImageByPiassco(item.imageUrl, imgForward);
                imgForward.setVisibility(View.VISIBLE);
            }

        }
        //底部
        if (item.praiseStatus == 0) {
            praiseCountTv
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_zan_like, 0, 0, 0);
            praiseCountTv.setTextColor(mContext.getResources().getColor(R.color.colo_FF49D4BC));

        } else {
            praiseCountTv
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_zan_unlike, 0, 0,
                            0);
            praiseCountTv.setTextColor(mContext.getResources().getColor(R.color.color_FF666666));
        }

        // A zero count shows a text label instead of the number; for example, 0 praises shows "赞"
        // and 12 shows "12".
        if (item.praiseCount == 0) {
            praiseCountTv.setText("赞");
        } else {
            praiseCountTv.setText(String.valueOf(item.praiseCount));
        }

        if (item.commentCount == 0) {
            commentCountTv.setText("评论");
        } else {
            commentCountTv.setText(String.valueOf(item.commentCount));
        }
        //设置监听
        tvName.setOnClickListener(this);
        ivHeadImg.setOnClickListener(this);
        // The listener carries this row's position from getRealPosition, so clicks on more,
        // praise, avatar and name are tied to this row.
        OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener(
                getRealPosition(helper));
        moreTv.setOnClickListener(onItemChildClickListener);
        praiseCountTv.setOnClickListener(onItemChildClickListener);
        ivHeadImg.setOnClickListener(onItemChildClickListener);
        tvName.setOnClickListener(onItemChildClickListener);

        // Both branches show the alternate name and date views and hide the primary ones; only a
        // type other than 1 can show the follow button.
        if (type == 1) {
            tvDateDyn.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.GONE);
            tvNameDyn.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        } else {
            tvDateDyn.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.GONE);
            tvNameDyn.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            // The follow button appears only when the constructor enabled it and the post's
            // isDelete is non-zero; an isFollow of 0 marks the button focused and any other value
            // unfocused.
            if (mShowFocusButton && item.isDelete != 0) {
                btnFocus.setVisibility(View.VISIBLE);
                btnFocus.setFocus(item.isFollow != 0 ? false : true);
                btnFocus.setChangedListener(new CenterDrawableCheckBox.OnFocusChangedListener() {
                    @Override
                    public void onFocusChanged(boolean isFoucsed) {
                        if (mChangedListener != null) {
                            // Writes the new state back to the model so a later rebind keeps it:
                            // focused stores 0 and unfocused stores 1. The index comes from
                            // indexOf, which gives -1 if the item is no longer in the data list.
                            item.isFollow = isFoucsed ? 0 : 1;
                            mChangedListener.onFocusChanged(mData.indexOf(item), isFoucsed);
                            AnalyseManager.mobclickAgent("sq_dtlb_gz");
                        }
                    }
                });
            } else {
                btnFocus.setVisibility(View.GONE);
            }
        }


    }

    /**
     * For the avatar and name ids this opens the profile of the user in mDynamicModel; other ids
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_img:
            case R.id.tv_name:
                mContext.startActivity(
                        UserInfoForOthersActivity.newIntent(mContext, mDynamicModel.userId));
                break;
        }

    }

    public void setChangedListener(OnFocusChangedListener changedListener) {
        mChangedListener = changedListener;
    }
}
