/*
 * Shows a paged list of courses with pull-to-refresh and load-more, and opens a course's plan
 * screen when a row is tapped. onPostCreate wires the refresh layout, adapter and divider,
 * registers for CourseChangedEvent and loads the first page. Pull-down and the event reset
 * mPageIndex to 1, while load-more keeps the current index. getData sends the page index, page
 * size and the id of the last loaded course, and its callback either replaces or appends the
 * adapter data and advances mPageIndex. Paging state lives only in mPageIndex and the adapter's
 * contents, so the last loaded row decides where the next page starts.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.CourseChangedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.adapter.SelectSportAdapter;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;
import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectCourseActivity extends BaseActivity
        implements BaseQuickAdapter.OnRecyclerViewItemClickListener, RecyclerAdapterWithHF.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;
    /**
     * Page the next request will ask for; 1 means a fresh first page, and it grows by one after
     * each response whose decoded list is not null.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    private boolean isFirstIn = true;
    SelectSportAdapter mSelectorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course;
    }

    public static void startAct(Context ctx) {
        Intent intent = new Intent(ctx, SelectCourseActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitleText("碎片训练");
        hideRightIcon();
        mRightLayout.setVisibility(View.GONE);
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list itself is scrolled to the top, so the check
                // uses recyclerView rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // No reset here: mPageIndex has already been advanced past the last loaded page,
                // so it selects the next one.
                getData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mSelectorAdapter = new SelectSportAdapter(this, new ArrayList<CourseModel>());
        // The RecyclerView's adapter is this wrapper, so positions it reports need getRealPosition
        // before they index mSelectorAdapter.
        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(mSelectorAdapter);
        HorizontalDividerItemDecoration dividerLine = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_translate)
                .sizeResId(R.dimen.text_4)
                .showLastDivider()
                .build();
        recyclerAdapterWithHF.setOnItemClickListener(this);
        mSelectorAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setAdapter(recyclerAdapterWithHF);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyseManager.mobclickAgent("tjkzxl_wc");
                mActivityManager.popActivity(SelectCourseActivity.this);
            }
        });
        getData();
    }

    private void getData() {
        String lastid = "";
        if (mPageIndex != 1) {
            // later pages continue after the last loaded course
            int count = mSelectorAdapter.getItemCount();
            // For example, with ten rows loaded and mPageIndex at 2, the request carries the
            // courseId of the item at index 9.
            lastid = mSelectorAdapter.getItem(count - 1).courseId;
        }
        CourseApi.courseSelectList(
                TAG,
                mPageIndex,
                mPageSize,
                0,
                lastid)
                .subscribe(new HttpResult<String>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure on the first page ends the refresh and shows the error view; a
                        // failure on a later page ends load-more with false instead.
                        if (mPageIndex == 1) {
                            refreshLayout.refreshComplete();
                            showErrorView();
                        } else {
                            refreshLayout.loadMoreComplete(false);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (mPageIndex == 1) {
                            refreshLayout.refreshComplete();
                        } else {
                            refreshLayout.loadMoreComplete(true);
                        }
                        List<CourseModel> modelList = CourseModel.decodeList(s, "courseList");

                        // A null list turns load-more off; a non-null list, even an empty one,
                        // advances the page.
                        if (modelList == null) {
                            refreshLayout.setLoadMoreEnable(false);
                        } else {
                            mPageIndex++;
                            // mPageIndex was just incremented, so this tests whether the page
                            // received was page 1: 1 becomes 2 and replaces the data, 2 becomes 3
                            // and appends.
                            if (mPageIndex - 1 == 1) {
                                mSelectorAdapter.setNewData(modelList);
                            } else {
                                mSelectorAdapter.addData(modelList);
                            }
                        }
                    }
                });
    }

    /**
     * Any course change posted on the default bus reloads from page 1, replacing the current list.
     */
    @Subscribe
    public void onEvent(CourseChangedEvent event) {
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyseManager.mobclickAgent("tjkzxl_fh");
    }

    /**
     * Called by the wrapper adapter, whose position counts its own rows, so it is converted with
     * getRealPosition before the course is fetched.
     */
    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        CourseModel m = mSelectorAdapter.getItem(adapter.getRealPosition(position));
        // The last argument is the negation of isJoin, so a course not yet joined passes true.
        CourseAllPlanActivity.startAct(this, m.courseId, m.coursePhase, !m.isJoin);
        AnalyseManager.mobclickAgent("tjkzxl_kzkcmc");
    }

    /**
     * Called by the inner adapter, whose position already indexes its own data.
     */
    @Override
    public void onItemClick(View view, int position) {
        CourseModel m = mSelectorAdapter.getItem(position);
        CourseAllPlanActivity.startAct(this, m.courseId, m.coursePhase, !m.isJoin);
        AnalyseManager.mobclickAgent("tjkzxl_kzkcmc");
    }

}
