/*
 * A row view that inflates item_list_focus into itself, binds its child views with ButterKnife and
 * routes clicks to one optional listener. One of four type constants, applied through setType and
 * initView, decides which child views are shown, and callers then fill in content with the
 * setters. The follow button and the right area report onRightImageClick, while the avatar and
 * single-line text report onViewClick; with no listener set, clicks do nothing. setTvRightState
 * switches the follow button between its followed and not-followed looks and also swaps the praise
 * icon.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.DisplayUtils;

/**
 * @Description: 粉丝列表、关注列表、赞、私信列表项
 * <br/>
 **/
public class CustomlistItemView extends LinearLayout{
    /**
     * These four values select a visibility layout in initView; any other int matches no case and
     * leaves visibility as it was.
     */
    public static final int TYPE_FANS = 1;
    public static final int TYPE_FOCUS = 2;
    public static final int TYPE_PRAISE = 3;
    public static final int TYPE_DIRECT_MESSAGE = 4;

    @BindView(R.id.head_image)
    MImageView headImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_single_content)
    TextView tvSingleContent;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_right)
    CenterDrawableTextView tvRight;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.iv_divider_fans)
    ImageView ivDividerFans;
    /**
     * One listener shared by all four click handlers; null until setOnCustomClickListener is
     * called.
     */
    private OnCustomClickListener onCustomClickListener;

    //内容区域的类型
    private int type = TYPE_FANS;
    /**
     * Only calls super: this path neither inflates the layout nor binds the fields, so the views
     * stay null when a caller uses this constructor directly.
     */
    public CustomlistItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Goes through the two-argument constructor, so it also inflates and binds.
     */
    public CustomlistItemView(Context context) {
        this(context,null);
    }

    /**
     * The super chain runs first and the field initializers run with it, so type is already
     * TYPE_FANS when initView is called at the end.
     */
    public CustomlistItemView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
        // Inflating with this as root attaches the layout's views under this LinearLayout; binding
        // has to follow the inflate so the annotated ids exist.
        View view = View.inflate(context, R.layout.item_list_focus,this);
        ButterKnife.bind(this,view);
        // The right area and the follow button both report onRightImageClick, so a listener cannot
        // tell which one was tapped.
        rlRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=onCustomClickListener){
                    onCustomClickListener.onRightImageClick();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=onCustomClickListener){
                    onCustomClickListener.onRightImageClick();
                }
            }
        });
        // The avatar and the single-line text both report onViewClick.
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=onCustomClickListener)
                    onCustomClickListener.onViewClick();
            }
        });
        tvSingleContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=onCustomClickListener)
                    onCustomClickListener.onViewClick();
            }
        });
        initView(type);
    }

    /**
     * Sets the visibility of seven content views for the given type; ivPraise and the divider's
     * visibility are not touched here. Only FOCUS and PRAISE change the divider's left margin, to
     * 15dp and 60dp, so the other types keep whatever margin the divider already has.
     */
    private void initView(int type) {
        switch (type){
            case TYPE_DIRECT_MESSAGE:
                tvName.setVisibility(VISIBLE);
                tvContent.setVisibility(VISIBLE);
                tvFocus.setVisibility(GONE);
                tvSingleContent.setVisibility(GONE);
                rlRight.setVisibility(GONE);
                tvDate.setVisibility(VISIBLE);
                tvRight.setVisibility(GONE);
                break;
            case TYPE_FANS:
                tvName.setVisibility(VISIBLE);
                tvContent.setVisibility(VISIBLE);
                tvFocus.setVisibility(VISIBLE);
                tvSingleContent.setVisibility(GONE);
                rlRight.setVisibility(GONE);
                tvDate.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);
                break;
            case TYPE_FOCUS:
                tvName.setVisibility(VISIBLE);
                tvContent.setVisibility(VISIBLE);
                tvFocus.setVisibility(GONE);
                tvSingleContent.setVisibility(GONE);
                rlRight.setVisibility(GONE);
                tvDate.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);
                // The cast assumes the divider's parent in item_list_focus is a RelativeLayout;
                // the new margin takes effect through setLayoutParams.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivDividerFans.getLayoutParams();
                params.leftMargin = DisplayUtils.dp2px(15);
                ivDividerFans.setLayoutParams(params);
                break;
            case TYPE_PRAISE:
                tvName.setVisibility(GONE);
                tvContent.setVisibility(GONE);
                tvFocus.setVisibility(GONE);
                tvSingleContent.setVisibility(VISIBLE);
                rlRight.setVisibility(GONE);
                tvDate.setVisibility(GONE);
                tvRight.setVisibility(VISIBLE);
                RelativeLayout.LayoutParams paramsPraise = (RelativeLayout.LayoutParams) ivDividerFans.getLayoutParams();
                paramsPraise.leftMargin = DisplayUtils.dp2px(60);
                ivDividerFans.setLayoutParams(paramsPraise);
                break;
        }
    }

    /**
     * Stores the type and reapplies visibility at once; callers then set the content with the
     * setters below.
     */
    public void setType(int type) {
        this.type = type;
        initView(type);
    }

    /**
     * A null or empty URL skips loading, so the image already shown stays in place.
     */
    public void setHeadImage(String imageUrl){
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoad.loadImageByFresco(imageUrl,headImage);
    }

    /**
     * Null or empty names are ignored and the old text remains, which matters when a row is
     * reused; the SpannableStringBuilder overload below has no such check.
     */
    public void setTvName(String string){
        if (!TextUtils.isEmpty(string))
            tvName.setText(string);
    }


    public void setTvName(SpannableStringBuilder string){
        tvName.setText(string);
    }

    public void setTvContent(String content){
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
    }

    public void setTvSingleContent(String singleContent){
        if (!TextUtils.isEmpty(singleContent))
            tvSingleContent.setText(singleContent);
    }


    public void setIvPraise(int  resID){
        ivPraise.setImageResource(resID);
    }

    public void setTvDate(String stringDate){
        if (!TextUtils.isEmpty(stringDate))
            tvDate.setText(stringDate);
    }


    /**
     * 设置状态
     * @param state 0 已关注 ；其他 未关注
     */
    public void setTvRightState(int state){
        // 0 gives the followed look: followed icon on the left, disabled background and grey text.
        // Any other value, such as 1 or -1, gives the follow look with white text.
        if (state == 0) { //已关注
            Drawable drawablegz = getResources().getDrawable(R.drawable.v310_focused_icon);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // from its minimum size first.
            drawablegz.setBounds(0,0,drawablegz.getMinimumWidth(),drawablegz.getMinimumHeight());
            tvRight.setCompoundDrawables(drawablegz,null,null,null);
            tvRight.setBackgroundResource(R.drawable.btn_small_disable);
            tvRight.setText("已关注");
            tvRight.setTextColor(getResources().getColor(R.color.color_FF999999));
            // The praise icon follows the same state, showing praised for 0.
            ivPraise.setImageResource(R.drawable.v30_praised);
        }else {
            Drawable drawablegz = getResources().getDrawable(R.drawable.v310_add_focus_icon);
            drawablegz.setBounds(0,0,drawablegz.getMinimumWidth(),drawablegz.getMinimumHeight());
            tvRight.setCompoundDrawables(drawablegz,null,null,null);
            tvRight.setBackgroundResource(R.drawable.btn_small_selector);
            tvRight.setText("关注");
            tvRight.setTextColor(getResources().getColor(R.color.white));
            ivPraise.setImageResource(R.drawable.v30_my_unpraise);
        }
    }

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    public interface OnCustomClickListener{
        void onRightImageClick();

        void onViewClick();
    }

    /**
     * These three toggles act on single views after setType, overriding what initView chose for
     * them.
     */
    public void setTvRightShow(boolean isshow){
        tvRight.setVisibility(isshow?VISIBLE:GONE);
    }

    public void setIconRightShow(boolean isshow){
        ivPraise.setVisibility(isshow?VISIBLE:GONE);
    }

    public void setDividerShow(boolean dividerShow) {
        ivDividerFans.setVisibility(dividerShow?VISIBLE:GONE);
    }
}
