/*
 * Shows the list of users who visited the current user's profile, loaded through
 * UserApi.loadVisitorList and drawn by a BaseQuickAdapter over CustomlistItemView rows. The base
 * refresh activity calls getObservable for the request, getList to turn the JSON reply into
 * MyUserModel items, and getAdapter, getItemDivider and getEmptyString for display. Each row can
 * toggle following through UserApi.focusUser, and tapping a row opens the visitor's profile. A
 * FocusStateChangedEvent posted on EventBus keeps a matching row's follow state in step with
 * changes made elsewhere. The activity registers for these events in onCreate.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.event.FocusStateChangedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.model.MyUserModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CustomlistItemView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class VisitorListActivity extends BaseJyRefreshActivity<JSONObject, MyUserModel> {
    private String seeUserId;
    /**
     * Compared with -1 in the follow click to choose which analytics event is logged.
     */
    private int from;
    /**
     * Overwritten with the userSex field of each loaded reply in getList.
     */
    private String userSex;

    /**
     * 关注状态
     */
    @Subscribe
    public void onEventMainThread(FocusStateChangedEvent event) {
        // Scans the loaded items for the first one whose userId equals the event's and stops
        // there, so only one row is updated even if a user appears twice.
        for (int i = 0; i < adapter.getData().size(); i++) {
            MyUserModel m = adapter.getData().get(i);
            if (TextUtils.equals(m.userId, event.userId)) {
                m.followStatus = event.focusState;
                // Adapter positions count header views first, so the data index is offset: with
                // one header, item 3 is redrawn at position 4.
                adapter.notifyItemChanged(adapter.getHeaderViewsCount() + i);
                break;
            }
        }
    }

    /**
     * 获取集合
     */
    @Override
    protected List<MyUserModel> getList(JSONObject s) {
        // 变更用户性别
        this.userSex = s.getString("userSex");
        // A missing or empty vistorList string yields a new empty list and never reaches
        // JSON.parseArray.
        return !TextUtils.isEmpty(s.getString("vistorList")) ? JSON.parseArray
                (s.getString("vistorList"), MyUserModel.class) : new ArrayList<>();
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // The second argument is passed as the string "0".
        return UserApi.loadVisitorList(TAG, 0 + "");
    }

    @Override
    protected BaseQuickAdapter<MyUserModel> getAdapter() {
        return new BaseQuickAdapter<MyUserModel>(VisitorListActivity.this, R.layout.custom_list_item, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder helper, final MyUserModel item) {
                final MyUserModel m = item;
                final CustomlistItemView view = helper.getView(R.id.cliv_view);
                // The honor badge shows only when honorTitle is non-empty.
                view.findViewById(R.id.iv_honor).setVisibility(TextUtils
                        .isEmpty(m.honorTitle) ? View
                        .GONE : View.VISIBLE);
                view.setType(2);

                view.setTvName(m.userName);
                // visitTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the millisecond
                // result is divided by 1000, so 1,500,000 ms reaches DateUtil.formatTimeed as 1500
                // seconds. When visitTime is empty, the content text is not set for this row.
                if (!TextUtils.isEmpty(m.visitTime)) {
                    view.setTvContent(DateUtil.formatTimeed(DateUtil.getDate(m.visitTime,
                                    "yyyy-MM-dd HH:mm:ss").getTime() /
                            1000));
                }
                view.setHeadImage(m.imageUrl);
                view.setTvRightState(m.followStatus);

                // The current user's own entry gets no follow control on the right, and tapping it
                // logs no visit analytics.
                final boolean isSelf = TextUtils.equals(m.userId, UserModel.getInstance().userId);
                if (isSelf) {
                    view.setTvRightShow(false);
                } else {
                    view.setTvRightShow(true);
                }

                view.setOnCustomClickListener(new CustomlistItemView
                        .OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        if (m.followStatus == 0) {
                            AnalyseManager.mobclickAgent("w_fs_qxgz");
                        } else {
                            if (from == -1) {
                                AnalyseManager.mobclickAgent("tr_fslb_gz");
                            } else {
                                AnalyseManager.mobclickAgent("w_fs_gz");
                            }
                        }
                        // Requests the opposite of the current status: 1 when followStatus is 0,
                        // otherwise 0. Only onNext flips the local followStatus and redraws the
                        // button, so the model keeps its old value if no result arrives.
                        UserApi.focusUser(TAG, m.userId,
                                m.followStatus == 0 ? 1 : 0)
                                .subscribe(new
                                        HttpResult<JSONObject>() {

                                            @Override
                                            public void onNext(JSONObject jsonObject) {
                                                m.followStatus = m.followStatus == 0 ?
                                                        1 : 0;
                                                view.setTvRightState(m.followStatus);
                                            }
                                        });
                    }

                    @Override
                    public void onViewClick() {
                        if(!isSelf){
                            AnalyseManager.mobclickAgent("w_fk_trzy");
                        }
                        // Every row opens that user's profile, including the current user's own
                        // row.
                        startActivity(UserInfoForOthersActivity.newIntent
                                (VisitorListActivity.this, m.userId));
                    }
                });
            }
        };
    }

    @Override
    protected String getEmptyString() {
        return "你还没有访客";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("谁看过我");
        // Registering here lets onEventMainThread receive FocusStateChangedEvent while the
        // activity exists.
        EventBus.getDefault().register(this);
        adapter.setPageSize(1100);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {

        // Draws a 0.5 dp line between rows, inset 14.5 dp from the left and 0 from the right, with
        // both sizes converted to pixels by DisplayUtils.dip2px.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dip2px(this, 14.5f), 0)
                .build();
    }

    /**
     * Builds an intent with no extras, because the list request takes no user id.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        return intent;
    }
}
