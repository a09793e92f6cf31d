/*
 * Shows the members of a group as a picker for choosing whom to mention. The refresh base class
 * drives the loading: getObservable fetches the list for the target id taken from the launching
 * Intent, getList turns the response into rows without the current user, and getAdapter binds each
 * row. Tapping a row closes the screen with a slide-down animation and hands the chosen member to
 * RongMentionManager. Pull-to-refresh is turned off in onCreate.
 */
package com.health.fatfighter.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.BaseJyRefreshActivity;
import com.health.fatfighter.ui.partner.model.PartenerListModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupMemberList extends BaseJyRefreshActivity<PartenerListModel, PartenerListModel.UserInfoModel> {

    private String mTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("选择提醒的人");

        // The back icon closes the screen through the activity manager, with the same slide-down
        // animation used when a member is picked, in place of the default transition.
        mBaseTitleIconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivityManager.popActivity();
                overridePendingTransition(R.anim.keep_state, R.anim.push_bottom_out);
            }
        });

        // Disables pull-to-refresh, so the user cannot reload the member list by pulling down.
        jyfRefreshLayout.setPullRefreshEnable(false);

        mBaseTitleIconLeft.setImageResource(R.drawable.v310_dialog_cancel_selector);
    }

    /**
     * Builds the launch Intent. getObservable reads the "mTargetId" extra back, so both key
     * strings must match.
     */
    public static Intent newIntent(Context context, String targetId){
        final Intent intent = new Intent(context, GroupMemberList.class);
        intent.putExtra("mTargetId", targetId);
        return intent;
    }

    @Override
    protected List<PartenerListModel.UserInfoModel> getList(PartenerListModel s) {
        List<PartenerListModel.UserInfoModel> list = new ArrayList<>();
        if(s.userInfos != null){
            // the current user is removed from the received list itself
            list = s.userInfos;
            for (PartenerListModel.UserInfoModel m : s.userInfos) {
                if(TextUtils.equals(m.userId ,UserModel.getInstance().userId)){
                    // The break right after remove ends the for-each before its iterator advances
                    // again, which would otherwise throw ConcurrentModificationException.
                    list.remove(m);
                    break;
                }
            }
        }
        return list;
    }

    @Override
    protected Observable<PartenerListModel> getObservable() {
        // The target id is read again on each load, from the extra that newIntent stored.
        mTargetId = getIntent().getStringExtra("mTargetId");
        return PartnerApi.loadPartenerList(TAG, mTargetId);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // A 0.5dp divider with a 60.5dp left margin and no right margin.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dip2px(this, 60.5f), 0)
                .build();
    }

    @Override
    protected BaseQuickAdapter<PartenerListModel.UserInfoModel> getAdapter() {
        return new BaseQuickAdapter<PartenerListModel.UserInfoModel>(this, R.layout.item_group_member, new ArrayList<PartenerListModel.UserInfoModel>()) {
            @Override
            protected void convert(BaseViewHolder helper, final PartenerListModel.UserInfoModel item) {
                ImageView headImage = helper.getView(R.id.iv_head);
                TextView nameTv = helper.getView(R.id.tv_name);
                ImageLoad.loadImage(headImage, item.userImageUrl);
                nameTv.setText(item.userName);
                // On a click the screen is closed, its exit animation is set, and then the member
                // is passed to the mention manager, with userImageUrl given to Uri.parse as it is.
                helper.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivityManager.popActivity();
                        overridePendingTransition(R.anim.keep_state, R.anim.push_bottom_out);
                        RongMentionManager.getInstance().mentionMember(new UserInfo(item.userId, item.userName, Uri.parse(item.userImageUrl)));
                    }
                });

            }
        };
    }
}
