/*
 * CardView row for one notification setting: it inflates item_notify_setting, binds its views with
 * Butter Knife, fills the label and icon from XML attributes, and forwards switch toggles and
 * edit-icon taps to optional listeners. Every switch change also sets tvTime's selected state. The
 * first checked change after construction is swallowed rather than reported, whether it comes from
 * setState or a user tap.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;
import com.kyleduo.switchbutton.SwitchButton;

public class NotifySettingItemView extends CardView {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_up)
    RelativeLayout rlUp;
    @BindView(R.id.sb_letter)
    SwitchButton switchLetter;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_notice_value)
    TextView tvNoticeValue;
    private OnSwichChangedListner onSwichChangedListner;
    private OnEditClickListener onEditClickListener;
    private boolean isFirst = true;

    public NotifySettingItemView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor arrives here with null attrs; inflation and binding happen only
     * in this constructor, after the chained super call.
     */
    public NotifySettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        View    inflate       = inflate(context, R.layout.item_notify_setting, this);
        ButterKnife.bind(this, inflate);
        // Indexes 0 and 1 are the first two attributes of the NotifySettingItemView styleable; an
        // unset attribute yields null text or a null drawable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotifySettingItemView);
        String body = typedArray.getString(0);
        tvNoticeValue.setText(body);
        Drawable drawable = typedArray.getDrawable(1);
        ivIcon.setImageDrawable(drawable);
        switchLetter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MLog.d("switchLetter","switchLetter state"+isChecked);
                tvTime.setSelected(isChecked);
                // Until this first change clears the flag, changes update tvTime but skip the
                // listener.
                if (isFirst){
                    isFirst = false;
                    return;
                }
                if (onSwichChangedListner != null){
                    // The listener receives the inverse of isChecked: switching on reports false,
                    // switching off reports true.
                    onSwichChangedListner.onSwichChanged(NotifySettingItemView.this,!isChecked?true:false);
                }
            }
        });
        ivEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditClickListener != null){
                    onEditClickListener.onEditClick(NotifySettingItemView.this);
                }
            }
        });
        // The TypedArray must be recycled after its last read; both values were already copied
        // into the views.
        typedArray.recycle();
    }

    /**
     * Only calls super: an instance created through this constructor alone is never inflated, so
     * its bound fields stay null.
     */
    public NotifySettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTvTime(String time){
        tvTime.setText(time);
    }

    /**
     * Enlarges the last two characters to 30dp; e.g. "07:30AM" (length 7) gets the span over
     * indexes 5 to 7, "AM". The text needs at least two characters, otherwise start is negative
     * and setSpan throws.
     */
    public void setTvTimeBySpan(String time){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(time);
        int length = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(30,true),length-2,length, Spanned
                .SPAN_INCLUSIVE_INCLUSIVE);
        tvTime.setText(spannableStringBuilder);
    }

    public void setState(boolean state){
        // Goes through the same checked-change listener as a user tap, so it updates tvTime and,
        // after the first change, notifies onSwichChangedListner.
        switchLetter.setChecked(state);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    public void setOnSwichChangedListner(OnSwichChangedListner onSwichChangedListner) {
        this.onSwichChangedListner = onSwichChangedListner;
    }

    public interface OnSwichChangedListner{
        void onSwichChanged(NotifySettingItemView view,boolean checked);
    }
    public interface  OnEditClickListener{
        void onEditClick(NotifySettingItemView view);
    }
}
