/*
 * Binds each achievement entry into an item_archievment row: avatar, name, three counts with a
 * small grey unit character, an honor badge, and an avatar tap that opens that user's profile.
 * convert first calls initView to point the shared view fields at the row being bound, then writes
 * into them. The counts go through getSpan, which styles only the last character, the unit
 * appended just before the call.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.partner.model.ArchievementModel;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ArchievementAdapter extends BaseQuickAdapter<ArchievementModel> {

    /**
     * Reassigned on every bind, so these fields refer to the row bound most recently, not to any
     * fixed row.
     */
    CircleImageView ivHeadImage;

    TextView tvName, tvHoldOnDay, tvSportTime, tvDietCount;

    public ArchievementAdapter(Context context, List<ArchievementModel> data) {
        super(context, R.layout.item_archievment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArchievementModel item) {
        // Must run before the fields are read; otherwise they point at the previous row's views,
        // or are null on the first bind.
        initView(helper);
        if (!TextUtils.isEmpty(item.imageUrl)) {
            ImageLoad.loadImage(ivHeadImage, item.imageUrl);
        }
        if (!TextUtils.isEmpty(item.userName)) {
            tvName.setText(item.userName);
        }
        if (!TextUtils.isEmpty(item.insistDays)) {
            tvHoldOnDay.setText(getSpan(item.insistDays + "天"));
        }
        if (!TextUtils.isEmpty(item.recordSportCount)) {
            tvSportTime.setText(getSpan(item.recordSportCount + "次"));
        }
        if (!TextUtils.isEmpty(item.recordMealCount)) {
            tvDietCount.setText(getSpan(item.recordMealCount + "次"));
        }

        // The badge shows only when honorTitle is non-empty.
        helper.setVisible(R.id.iv_honor, !TextUtils.isEmpty(item.honorTitle));

        // The listener captures the item passed to this bind, so a tap opens the profile of the
        // user last bound into this row.
        ivHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(UserInfoForOthersActivity
                        .newIntent(mContext, item.userId));
            }
        });
    }

    /**
     * Styles the final character as grey and 12dp (the true flag means dip units). For "12天" the
     * length is 3, so both spans cover index 2 to 3 and only "天" changes. Callers always append a
     * unit, so the text has at least one character.
     */
    private CharSequence getSpan(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int length = sb.length();
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), length - 1, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(12, true), length - 1, length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void initView(BaseViewHolder helper) {
        ivHeadImage = helper.getView(R.id.iv_head_image);
        tvName = helper.getView(R.id.tv_name);
        tvHoldOnDay = helper.getView(R.id.tv_hold_on_day);
        tvSportTime = helper.getView(R.id.tv_sport_time);
        tvDietCount = helper.getView(R.id.tv_diet_count);
    }
}
