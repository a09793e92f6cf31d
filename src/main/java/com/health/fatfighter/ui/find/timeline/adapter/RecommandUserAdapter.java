/*
 * Shows a list of suggested users, each with avatar, name and a follow button. Tapping the avatar
 * or name opens that user's profile. Toggling the follow button sends the user's index in the data
 * list and the new state to the listener set through setFocusChangedListener.
 */
package com.health.fatfighter.ui.find.timeline.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.widget.CenterDrawableCheckBox;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommandUserAdapter extends
        BaseQuickAdapter<PraiseUserModule> implements View.OnClickListener {

    protected CircleImageView userIcon;
    protected CenterDrawableCheckBox focusBtn;
    protected TextView userName;
    protected View bottomLine;


    /**
     * When null, follow toggles are not reported anywhere.
     */
    private OnUserFocusChangedListener mFocusChangedListener;

    public RecommandUserAdapter(Context context,
            List<PraiseUserModule> data) {
        super(context, R.layout.item_recommand_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PraiseUserModule item) {
        initView(helper);
        // A non-empty followStatus disables the follow button and a null or empty one enables it,
        // so a recycled row does not keep an earlier row's enabled state.
        if(!TextUtils.isEmpty(item.followStatus)){
            focusBtn.setEnabled(false);
        } else {
            focusBtn.setEnabled(true);
        }
        ImageLoad.loadImageByPiassco(item.imageUrl, userIcon);
        userName.setText(item.userName);

        // Each listener captures this row's item, so it opens the right user even after the shared
        // view fields are reassigned for another row.
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UserInfoForOthersActivity.newIntent(v.getContext(), item.userId);
                v.getContext().startActivity(intent);
            }
        });

        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UserInfoForOthersActivity.newIntent(v.getContext(), item.userId);
                v.getContext().startActivity(intent);
            }
        });
        focusBtn.setChangedListener(new CenterDrawableCheckBox.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(boolean isFoucsed) {
                if (mFocusChangedListener != null) {
                    // indexOf gives -1 if the item is no longer in the data list.
                    mFocusChangedListener.onUserFocusChanged(mData.indexOf(item), isFoucsed);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reassigns the shared view fields to the holder being bound; convert calls it before using
     * any of them.
     */
    private void initView(BaseViewHolder viewHolder) {
        userIcon = (CircleImageView) viewHolder.getView(R.id.user_icon);
        focusBtn = (CenterDrawableCheckBox) viewHolder.getView(R.id.focus_btn);
        userName = (TextView) viewHolder.getView(R.id.user_name);
        bottomLine = viewHolder.getView(R.id.bottom_line);
    }

    public interface OnUserFocusChangedListener {
        public void onUserFocusChanged(int position, boolean isFocused);
    }

    public void setFocusChangedListener(OnUserFocusChangedListener focusChangedListener) {
        mFocusChangedListener = focusChangedListener;
    }
}
