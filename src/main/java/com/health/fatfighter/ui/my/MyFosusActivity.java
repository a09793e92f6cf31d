/*
 * Shows the users that a given user follows, loading pages through the base refresh activity.
 * getObservable requests a page for the seeUserId in the intent, getList turns each JSON response
 * into UserModel rows, and the adapter binds each row. Tapping a row opens that user's profile.
 * The right button flips the follow state through UserApi; when the list is the current user's
 * own, a confirm dialog comes first and the row is dropped on success. A FocusStateChangedEvent
 * from EventBus updates and removes the matching row. seeUserId and from are only read inside
 * getObservable, so later logic depends on a load having started.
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
import com.health.fatfighter.utils.DialogUtils;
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

/**
 * 个人页 关注列表页面
 */
public class MyFosusActivity extends BaseJyRefreshActivity<JSONObject, UserModel> {
    /**
     * Id of the user whose follow list is shown. It is compared with the current user's id to
     * decide whether this is the viewer's own list.
     */
    private String seeUserId;

    /**
     * Set from each response in getList. getEmptyString uses it to choose the pronoun in the empty
     * text.
     */
    private String userSex;

    /**
     * Intent extra that defaults to 0. A value of -1 switches the analytics keys sent on row and
     * button clicks.
     */
    private int from;

    /**
     * Scans the adapter data for the first user whose id matches the event. It stores the new
     * follow state and then removes that row. The index passed to remove is the header view count
     * plus the data index i.
     */
    @Subscribe
    public void onEventMainThread(FocusStateChangedEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            UserModel item = adapter.getData().get(i);
            if (TextUtils.equals(item.userId, event.userId)) {
                item.followStatus = event.focusState;
                adapter.remove(adapter.getHeaderViewsCount() + i);
                break;
            }
        }
    }

    @Override
    protected List<UserModel> getList(JSONObject s) {
        userSex = s.getString("userSex");
        return !TextUtils.isEmpty(s.getString("followUsers")) ? JSON.parseArray(s.getString("followUsers"), UserModel.class) : new ArrayList<UserModel>();
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        seeUserId = getIntent().getStringExtra("seeUserId");
        from = getIntent().getIntExtra("from", 0);
        return UserApi.loadFollowList(TAG, seeUserId, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter<UserModel> getAdapter() {
        return new BaseQuickAdapter<UserModel>(this, R.layout.custom_list_item, new ArrayList<UserModel>()) {

            @Override
            protected void convert(BaseViewHolder helper, final UserModel item) {
                final UserModel m = item;
                final CustomlistItemView view = (CustomlistItemView) helper.getView(R.id.cliv_view);
                view.setType(2);
                view.findViewById(R.id.iv_honor).setVisibility(TextUtils.isEmpty(m.honorTitle) ? View.GONE : View.VISIBLE);
                view.setTvName(m.userName);
                // fansCount is a string, so an empty value is shown as 0 followers.
                if (TextUtils.isEmpty(m.fansCount)) {
                    view.setTvContent("有0人关注他");
                } else {
                    view.setTvContent("有" + m.fansCount + "人关注他");
                }
                view.setTvRightState(m.followStatus);
                view.setHeadImage(m.imageUrl);
                // The user's own row hides the right-hand follow button.
                boolean isSelf = TextUtils.equals(m.userId, UserModel.getInstance().userId);
                if (isSelf) {
                    view.setTvRightShow(false);
                } else {
                    view.setTvRightShow(true);
                }
                view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onViewClick() {
                        // Analytics are only sent for other users. Navigation to the profile
                        // happens in every case.
                        if (!isSelf) {
                            if (from == -1) {
                                AnalyseManager.mobclickAgent("tr_gzlb_fwtr");
                            } else {
                                AnalyseManager.mobclickAgent("w_gz_trzy");
                            }
                        }
                        startActivity(UserInfoForOthersActivity.newIntent(MyFosusActivity.this, m.userId));
                    }

                    @Override
                    public void onRightImageClick() {
                        // On the viewer's own list, unfollowing asks for confirmation and then
                        // removes the row. On anyone else's list, the state just toggles in place.
                        if (TextUtils.equals(seeUserId, UserModel.getInstance().userId)) {
                            DialogUtils.showConfirm(MyFosusActivity.this, "取消", "确定", "确定取消关注吗？", new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {
                                    if (which == 1) {
                                        // The request sends 1 when the status is 0 and sends 0
                                        // otherwise. For example, status 1 sends 0, and the local
                                        // value becomes 0 on success.
                                        if (m.followStatus == 0) {
                                            AnalyseManager.mobclickAgent("w_gz_qxgz");
                                        } else {
                                            AnalyseManager.mobclickAgent("w_gz_gz");
                                        }
                                        UserApi.focusUser(TAG, m.userId, m.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                                            @Override
                                            public void onNext(JSONObject jsonObject) {
                                                // Local state flips only inside onNext, so the row
                                                // keeps its old state until the server reports
                                                // success.
                                                m.followStatus = m.followStatus == 0 ? 1 : 0;
                                                view.setTvRightState(m.followStatus);
                                                // The position is looked up from the unfollowed
                                                // user itself at success time, so the row removed
                                                // is that user's row.
                                                int position = mData.indexOf(m);
                                                // indexOf returns -1 if the row is already gone, for
                                                // example after the event handler removed it. The
                                                // guard skips removal in that case.
                                                if (position >= 0) {
                                                    remove(position);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            if (m.followStatus == 0) {
                                AnalyseManager.mobclickAgent("w_gz_qxgz");
                            } else {
                                if (from == -1) {
                                    AnalyseManager.mobclickAgent("tr_gzlb_gz");
                                } else {
                                    AnalyseManager.mobclickAgent("w_gz_gz");
                                }
                            }
                            UserApi.focusUser(TAG, m.userId, m.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    // The same success-only toggle as above, but the row stays in
                                    // the list.
                                    m.followStatus = m.followStatus == 0 ? 1 : 0;
                                    view.setTvRightState(m.followStatus);
                                }
                            });
                        }
                    }
                });
            }
        };
    }

    @Override
    protected String getEmptyString() {
        // The viewer's own list gets the second-person text. Otherwise a userSex of "1" picks the
        // 他 text, and any other value, including null, picks the 她 text.
        return TextUtils.equals(seeUserId, UserModel.getInstance().userId) ? "你还没有关注的人" : TextUtils.equals(userSex, "1") ? "他还没有关注的人" : "她还没有关注的人";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("好友列表");
        // Registering here is what makes onEventMainThread receive FocusStateChangedEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // Draws a 0.5dp divider indented 60.5dp from the left.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_FFE2E2E2).size(DisplayUtils.dip2px(this, 0.5f)).margin(DisplayUtils.dip2px(this, 60.5f), 0).build();
        return decoration;
    }

    /**
     * Leaves out the from extra, so from reads as 0 and the non -1 analytics keys are used.
     */
    public static Intent newIntent(Context context, String seeUserId) {
        final Intent intent = new Intent(context, MyFosusActivity.class);
        intent.putExtra("seeUserId", seeUserId);
        return intent;
    }

    /**
     * Passing -1 as from selects the alternate analytics keys in the click handlers.
     */
    public static Intent newIntent(Context context, String seeUserId, int from) {
        final Intent intent = new Intent(context, MyFosusActivity.class);
        intent.putExtra("seeUserId", seeUserId);
        intent.putExtra("from", from);
        return intent;
    }
}
