/*
 * Shows a paged list of users who praised one answer, and lets the viewer follow or unfollow each
 * of them. The class fills three hooks of BaseJyRefreshActivity: getObservable builds the request
 * from the answerId Intent extra plus the inherited paging fields, getList turns the raw JSON
 * string reply into PraiseModel rows, and getAdapter renders each row. Each row's follow control
 * calls UserApi and flips the local followStatus only after the call succeeds. Tapping a row opens
 * that user's profile. startAct is the entry point and puts in the extra that getObservable reads
 * back.
 */
package com.health.fatfighter.ui.find.jyknows;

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
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.BaseJyRefreshActivity;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.my.model.PraiseModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CustomlistItemView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AgreeListActivity extends BaseJyRefreshActivity<String, PraiseModel> {

    /**
     * Answer whose praisers are listed. It is set from the Intent extra each time a request is
     * built.
     */
    private String mAnswerId;

    @Override
    protected List<PraiseModel> getList(String s) {//解析列表

        JSONObject jsonObject = JSON.parseObject(s);

        // A missing or empty userList gives an empty list instead of sending blank text to
        // parseArray. For example, {"userList":""} yields zero rows.
        return TextUtils.isEmpty(jsonObject.getString("userList")) ?
                new ArrayList<PraiseModel>() :
                JSON.parseArray(jsonObject.getString("userList"), PraiseModel.class);

    }

    @Override
    protected Observable<String> getObservable() {
        // mPageIndex, mPageSize and lastId are inherited, and they carry the paging position into
        // each request.
        mAnswerId = getIntent().getStringExtra("answerId");
        return KnowsApi.getAgreeList(TAG, mAnswerId, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter<PraiseModel> getAdapter() {

        return new BaseQuickAdapter<PraiseModel>(this, R.layout.custom_list_item, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PraiseModel item) {
                final PraiseModel m = item;
                final CustomlistItemView view = (CustomlistItemView) helper.getView(R.id.cliv_view);
                // Rows are recycled, so the badge visibility is set both ways on every bind. The
                // badge shows only when honorTitle is non-empty.
                view.findViewById(R.id.iv_honor).setVisibility(TextUtils.isEmpty(m.honorTitle) ? View.GONE : View.VISIBLE);
                view.setType(3);
                view.setTvSingleContent(m.userName);
                view.setHeadImage(m.imageUrl);

                view.setTvRightState(m.followStatus);
                // On the logged-in user's own row both right-hand controls are hidden, so the list
                // offers no way to follow yourself. Both branches set the state explicitly because
                // rows are recycled.
                if (TextUtils.equals(m.userId, UserModel.getInstance().userId)) {
                    view.setIconRightShow(false);
                    view.setTvRightShow(false);
                } else {
                    view.setIconRightShow(true);
                    view.setTvRightShow(true);
                }

                view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        // Asks for the opposite of the current state. A followStatus of 0 sends 1,
                        // and any other value sends 0.
                        UserApi.focusUser(TAG, m.userId, m.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                // The local flag changes only in onNext. If the request fails, the
                                // row keeps its old state and label.
                                m.followStatus = m.followStatus == 0 ? 1 : 0;
                                view.setTvRightState(m.followStatus);
                            }
                        });
                    }

                    @Override
                    public void onViewClick() {
                        startActivity(UserInfoForOthersActivity.newIntent(AgreeListActivity.this, m.userId));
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
        // 1dp divider, inset 63dp from the left edge and 0 from the right.
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 1))
                .margin(DisplayUtils.dip2px(this, 63), 0)
                .build();
    }

    /**
     * Launch point for this screen. answerId is stored under the same key that getObservable
     * reads.
     */
    public static void startAct(Context context, String answerId) {
        Intent intent = new Intent(context, AgreeListActivity.class);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);

    }

}
