/*
 * Lists the users who have a course today. getObservable requests data for the current date,
 * getList returns its userList, and PartnerCourseSituationAdapter renders each user. No Intent
 * extras are needed, so newIntent only names the class. getLastId gives the base class the userId
 * of the last row, or an empty string for a null or empty list.
 */
package com.health.fatfighter.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.my.BaseJyRefreshActivity;
import com.health.fatfighter.ui.partner.adapter.PartnerCourseSituationAdapter;
import com.health.fatfighter.ui.partner.model.CourseSituationModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class PartnerCourseSituationActivity extends BaseJyRefreshActivity<CourseSituationModel, CourseSituationModel.CourseUser> {

    @Override
    protected List<CourseSituationModel.CourseUser> getList(CourseSituationModel s) {
        // Returns userList as it is, so a null list goes straight to the base class.
        return s.userList;
    }

    @Override
    protected Observable<CourseSituationModel> getObservable() {
        // The date is taken each time a request is built, so a reload after midnight asks for the
        // new day. The pattern gives eight digits: year, then month, then day, with no separators.
        return PartnerApi.loadCourseSituation(TAG, DateUtil.getFormatDateTime(new Date(), "yyyyMMdd"));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new PartnerCourseSituationAdapter(this, new ArrayList<CourseSituationModel.CourseUser>());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("今日课程");
        // With the page size at Integer.MAX_VALUE, the item count of a single response can never
        // equal a full page.
        adapter.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDivider() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dp2px(15), 0)
                .build();
    }

    public static Intent newIntent(Context context) {
        final Intent intent = new Intent(context, PartnerCourseSituationActivity.class);
        return intent;
    }

    @Override
    protected String getLastId(List<CourseSituationModel.CourseUser> modelList) {
        // Returns "" for a null or empty list; otherwise rows [u1, u2, u3] give "u3".
        return modelList != null && !modelList.isEmpty() ? modelList.get(modelList.size() - 1).userId : "";
    }

    @Override
    protected String getEmptyString() {
        return "今天还没有人添加课程哦";
    }

    @Override
    public void onBackPressed() {
        // Unlike the achievement screen, the analytics event here is sent after
        // super.onBackPressed().
        super.onBackPressed();
        AnalyseManager.mobclickAgent("xhb_sk_fh");
    }
}
