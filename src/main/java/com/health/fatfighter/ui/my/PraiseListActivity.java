/*
 * Lists the users who gave a praise, identified by the praiseId passed in the Intent, as a paged
 * list built on BaseJyRefreshActivity. getObservable fetches a page with the inherited paging
 * values, and getList extracts the userList array from the raw JSON string reply. The adapter
 * fills each row with the user's name, avatar and honor icon, plus a follow button that toggles
 * follow state through the server. Tapping a row opens that user's profile.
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
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.model.PraiseModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CustomlistItemView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PraiseListActivity extends BaseJyRefreshActivity<String, PraiseModel> {

    private String praiseId;

    @Override
    protected List<PraiseModel> getList(String s) {
        JSONObject jsonObject = JSON.parseObject(s);
        List<PraiseModel> list = new ArrayList<>();
        // A missing or empty userList field leaves the empty list from the line above in place.
        if (!TextUtils.isEmpty(jsonObject.getString("userList"))) {
            list = JSON.parseArray(jsonObject.getString("userList"), PraiseModel.class);
        }
        return list;
    }

    @Override
    protected Observable<String> getObservable() {
        // praiseId is read from the Intent again on every page request.
        praiseId = getIntent().getStringExtra("praiseId");
        return CommApi.praiseList(TAG, praiseId, new PageInfo(mPageIndex, mPageSize, lastId));
    }

    @Override
    protected BaseQuickAdapter<PraiseModel> getAdapter() {
        return new BaseQuickAdapter<PraiseModel>(this, R.layout.custom_list_item, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PraiseModel item) {
                final CustomlistItemView view = helper.getView(R.id.cliv_view);
                // This final copy lets the anonymous listeners below capture the item.
                final PraiseModel m = item;
                // The honor icon shows only when honorTitle is non-empty.
                view.findViewById(R.id.iv_honor).setVisibility(TextUtils.isEmpty(m.honorTitle)?View.GONE:View.VISIBLE);
                view.setType(3);
                view.setTvSingleContent(m.userName);
                view.setHeadImage(m.imageUrl);
                view.setTvRightState(m.followStatus);
                // Rows for the signed-in user hide the follow button, so a user cannot follow
                // themselves from this list.
                boolean isSelf = TextUtils.equals(m.userId, UserModel.getInstance().userId);
                if (isSelf) {
                    view.setTvRightShow(false);
                } else {
                    view.setTvRightShow(true);
                }

                view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        // Requests the opposite of the current state: 1 when followStatus is 0,
                        // and 0 for any other value. The local state and label change only after
                        // the request succeeds, so a status of 0 sends 1 and then shows 1.
                        UserApi.focusUser(TAG, m.userId, (m.followStatus == 0) ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onNext(JSONObject o) {
                                m.followStatus = m.followStatus == 0 ? 1 : 0;
                                view.setTvRightState(m.followStatus);
                            }
                        });
                    }

                    @Override
                    public void onViewClick() {
                        // Opens the tapped user's profile by their userId.
                        startActivity(UserInfoForOthersActivity.newIntent(PraiseListActivity.this, m.userId));
                    }
                });
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("赞");
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // Draws half-dip dividers with a 15 dip start margin and no end margin.
        return new HorizontalDividerItemDecoration.Builder(this).
                colorResId(R.color.color_FFE2E2E2).
                size(DisplayUtils.dip2px(this, 0.5f)).
                margin(DisplayUtils.dip2px(this, 15), 0).
                build();
    }

    /**
     * praiseId is read back under this same key in getObservable.
     */
    public static Intent newIntent(Context context, String praiseId) {
        Intent intent = new Intent(context, PraiseListActivity.class);
        intent.putExtra("praiseId", praiseId);
        return intent;
    }
}
