/*
 * Shows paged group notices below a fixed header view. getObservable requests the page described
 * by the base class's mPageIndex, mPageSize and lastId. getList hands back the notice list from
 * each reply. onCreate adds a full-width header to the adapter. Because showEmptyView is
 * overridden to do nothing, an empty reply leaves that header on screen.
 */
package com.health.fatfighter.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.my.BaseJyRefreshActivity;
import com.health.fatfighter.ui.partner.adapter.PubPartnerNoticeAdapter;
import com.health.fatfighter.ui.partner.model.PubNoticeModle;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PublicPartnerNoticeActivity extends BaseJyRefreshActivity<PubNoticeModle, PubNoticeModle.GroupNoticeModel> {

    @Override
    protected List<PubNoticeModle.GroupNoticeModel> getList(PubNoticeModle data) {
        // A reply without groupNoticeList gets an empty list written back into it, so the caller
        // always receives a non-null list.
        if (data.groupNoticeList == null) {
            data.groupNoticeList = new ArrayList<>();
        }
        return data.groupNoticeList;
    }

    @Override
    protected Observable<PubNoticeModle> getObservable() {
        // All three paging values are inherited from the base class, which keeps them up to date
        // between requests.
        return PartnerApi.loadGroupNotice(TAG, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new PubPartnerNoticeAdapter(this, new ArrayList<PubNoticeModle.GroupNoticeModel>());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        // Returns null instead of a decoration, so no divider is supplied for the notice rows.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("公告");

        // The header is inflated with a null parent, so it has no layout params until they are set
        // below.
        View head = View.inflate(this, R.layout.item_notice_head_view, null);
        adapter.addHeaderView(head);
        // The width is the screen width in pixels, and -2 is
        // RecyclerView.LayoutParams.WRAP_CONTENT, so the header spans the screen and takes its own
        // height.
        head.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.getScreenWidth(this), -2));

    }

    @Override
    protected void showEmptyView(String emptyString) {
        // The header view stays visible; no empty view is shown.
    }

    @Override
    protected String getEmptyString() {
        return "没有公告";
    }

    /**
     * No extras are added, since this list does not take a group id.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, PublicPartnerNoticeActivity.class);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the analytics event after the default back handling runs.
        AnalyseManager.mobclickAgent("xhb_gg_fh");
    }
}
