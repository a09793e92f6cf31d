/*
 * Shows a user's posts as rows beneath the header handled by RecyclerViewHeaderAdapter. onBindView
 * first calls initView to point the shared view fields at the holder being bound, then fills them
 * from the DynamicModel at that position. An item whose dynamicId is "0" is drawn as a placeholder
 * showing only its content text. Other items show the author, time, text, pictures or a forwarded
 * card, and like and comment counts. Taps inside normal rows go to the caller's
 * OnitemChildClickListener. setNewData, addData and both remove methods change the list and redraw
 * it with notifyDataSetChanged.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.RecyclerViewHeaderAdapter;
import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.TopicTagUtils;
import com.health.fatfighter.widget.NineGridLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Desc: 动态 item 适配器
 */
public class OthersDynamicAdapter extends RecyclerViewHeaderAdapter implements View.OnClickListener {

    private Context mContext;
    private List<DynamicModel> mData;
    private LayoutInflater mInflater;
    /**
     * Chooses the separator style in onBindView. With 0, rows get top and bottom shadows and a top
     * spacer. With 1, rows get a line, and only the last row gets a bottom shadow. Any other value
     * leaves those views as the layout or an earlier bind set them.
     */
    private int dividerType;
    /**
     * initView overwrites these fields on every bind, so they refer to the row currently being
     * bound and are meaningful only inside onBindView.
     */
    protected CircleImageView ivHeadImg;
    protected TextView tvName;
    protected TextView tvDate;
    protected NineGridLayout imgGrid;
    protected TextView content;
    protected RelativeLayout forwardLayout;
    protected ImageView imgForward;
    protected TextView praiseCountTv;
    protected TextView commentCountTv;
    protected TextView moreTv;
    protected TextView forwardTitle;
    protected LinearLayout llContent;
    protected TextView emptyTextView;
    protected View vTop;
    protected View rootLayout;
    protected View lineView;
    protected View topShdow;
    protected View bottomShdow;
    protected View emptyView;
    private View ivHonor;

    /**
     * Set in onBindView to the last non-placeholder item bound; onClick reads its userId.
     */
    DynamicModel mDynamicModel;
    private OnitemChildClickListener onitemChildClickListener;

    public void setOnitemChildClickListener(OnitemChildClickListener onitemChildClickListener) {
        this.onitemChildClickListener = onitemChildClickListener;
    }

    public OthersDynamicAdapter(Context mContext, List<DynamicModel> mList, int dividerType) {
        super(mContext);
        this.mContext = mContext;
        this.mData = mList;
        this.dividerType = dividerType;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must run at the start of onBindView, because RecyclerView reuses holders and the fields may
     * still point at another row's views.
     */
    private void initView(CustomItemViewHolder holder) {
        ivHeadImg = holder.getView(R.id.iv_head_img);
        tvName = holder.getView(R.id.tv_name);
        tvDate = holder.getView(R.id.tv_date);
        content = holder.getView(R.id.content);
        imgGrid = holder.getView(R.id.img_grid);
        imgForward = holder.getView(R.id.img_forward);
        forwardLayout = holder.getView(R.id.forward_layout);
        praiseCountTv = holder.getView(R.id.praise_count_tv);
        commentCountTv = holder.getView(R.id.comment_count_tv);
        moreTv = holder.getView(R.id.more_tv);
        forwardTitle = holder.getView(R.id.forward_title);
        rootLayout = holder.getView(R.id.root_layout);
        llContent = holder.getView(R.id.ll_content);
        emptyTextView = holder.getView(R.id.tv_empty);
        vTop = holder.getView(R.id.v_top);
        emptyView = holder.getView(R.id.empty_view);
        bottomShdow = holder.getView(R.id.bottom_shadow);
        topShdow = holder.getView(R.id.top_shadow);
        ivHonor = holder.getView(R.id.iv_honor);
        lineView = holder.getView(R.id.line_view);
    }

    /**
     * A click on the head image or the name opens the profile of mDynamicModel's user; clicks on
     * other view ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_img:
            case R.id.tv_name:
                mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext,
                        mDynamicModel.userId));
                break;
        }
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public DynamicModel getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentView(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dynamic_normal_other_user, parent, false);
        CustomItemViewHolder holder = new CustomItemViewHolder(view);
        return holder;
    }

    /**
     * Stores the caller's list itself, so later addData and remove calls change that same list.
     */
    public void setNewData(List<DynamicModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must be non-null and modifiable, then redraws every row,
     * not only the new ones.
     */
    public void addData(List<DynamicModel> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Each branch sets the visibility of the views it uses both ways, because a reused holder may
     * have last shown the other kind of row.
     */
    @Override
    public void onBindView(RecyclerView.ViewHolder viewHolder, final int position) {
        initView((CustomItemViewHolder) viewHolder);
        final DynamicModel item = mData.get(position);
        ivHonor.setVisibility(TextUtils.isEmpty(item.honorTitle) ? View.GONE : View.VISIBLE);
        if ("0".equals(item.dynamicId)) {//无动态时
            llContent.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setText(item.content);
            vTop.setVisibility(View.GONE);
            bottomShdow.setVisibility(View.GONE);
            topShdow.setVisibility(View.GONE);
        } else {//其他正常动态
            // With 3 rows, row 0 hides the top spacer and top shadow, rows 1 and 2 show both, and
            // the bottom shadow is visible on all three.
            if (dividerType == 0) {
                bottomShdow.setVisibility(View.VISIBLE);
                topShdow.setVisibility(View.VISIBLE);
                if (position == 0) {
                    vTop.setVisibility(View.GONE);
                    topShdow.setVisibility(View.GONE);
                } else {
                    vTop.setVisibility(View.VISIBLE);
                    topShdow.setVisibility(View.VISIBLE);
                }
            } else if (dividerType == 1) {
                topShdow.setVisibility(View.GONE);
                vTop.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                // With 3 rows, only row 2 gets the bottom shadow.
                if (position == mData.size() - 1) {
                    bottomShdow.setVisibility(View.VISIBLE);
                } else {
                    bottomShdow.setVisibility(View.GONE);
                }
            }
            llContent.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Empty text hides the content view; otherwise TopicTagUtils sets the text with
            // clickable topic tags.
            if (TextUtils.isEmpty(item.content)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                TopicTagUtils.setTopicTagClickableSpannable(content, item.content);
            }
            mDynamicModel = item;
            ImageLoad.loadImageByPiassco(item.userImage, ivHeadImg);
            tvName.setText(item.userName);
            tvDate.setText(DateUtil.getFormattedTimeKnows(item.createTime));
            //根据 type 构造 动态UI
            if (item.dynamicType != 1 && item.dynamicType != 5) {
                // Types 1 and 5 show an image grid built from imageUrl. Any other type shows the
                // forward card with its title and, when imageUrl is non-empty, one image.
                imgGrid.setVisibility(View.GONE);
                forwardLayout.setVisibility(View.VISIBLE);
                forwardTitle.setText(item.title);
                if (TextUtils.isEmpty(item.imageUrl)) {
                    imgForward.setVisibility(View.GONE);
                } else {
                    ImageLoad.loadImageByPiassco(item.imageUrl, imgForward);
                    imgForward.setVisibility(View.VISIBLE);
                }
            } else {
                forwardLayout.setVisibility(View.GONE);
                // A null or empty result from splitting imageUrl hides the grid.
                List<String> mList = StringUtils.splitString(item.imageUrl);
                if (mList == null || mList.isEmpty()) {
                    imgGrid.setVisibility(View.GONE);
                } else {
                    imgGrid.setImagesData(mList);
                    imgGrid.setVisibility(View.VISIBLE);
                }
            }
            // praiseStatus 0 gets the zan_like icon and its color; any other value gets the
            // zan_unlike icon.
            if (item.praiseStatus == 0) {
                praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_title_zan_like
                        , 0, 0, 0);
                praiseCountTv.setTextColor(mContext.getResources().getColor(R.color.colo_FF49D4BC));
            } else {
                praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                        .icon_title_zan_unlike, 0, 0, 0);
                praiseCountTv.setTextColor(mContext.getResources().getColor(R.color.color_FF666666));
            }
            // A count of 0 shows a text label instead of a number; praiseCount 12 shows "12".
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
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onitemChildClickListener != null) {
                        onitemChildClickListener.onMoreClick(item);
                    }
                }
            });
            // The position passed to this bind is captured and handed to onPraiseCountClick
            // unchanged.
            praiseCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onitemChildClickListener != null) {
                        onitemChildClickListener.onPraiseCountClick(item, position);
                    }
                }
            });
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onitemChildClickListener != null) {
                        onitemChildClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    public void remove(int index) {
        mData.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose dynamicId equals the argument, and redraws even when
     * nothing matched. Each item's dynamicId is dereferenced until a match, so those ids must be
     * non-null.
     */
    public void remove(String dynamicId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).dynamicId.equals(dynamicId)) {
                mData.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks for taps inside a normal row; onBindView sets no listeners on placeholder rows.
     */
    public interface OnitemChildClickListener {
        void onMoreClick(DynamicModel model);

        void onItemClick(DynamicModel model);

        void onPraiseCountClick(DynamicModel model, int position);
    }
}
