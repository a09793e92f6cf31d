/*
 * Lists foods of one category or exercises, chosen by the "type" argument, and opens the detail
 * screen for a tapped row. onViewCreated logs an analytics event for the three food types, builds
 * an adapter over mFoods or mExercises, requests the first page and shows progress. The presenter
 * answers through setFoodList or setSportList, which append each page. Reaching the end of the
 * list calls loadMoreData, which advances the shared mPageInfo and uses the last item's id as a
 * cursor, until a null or empty page clears canLoadMore.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.base.SimpleRecyclerViewAdapter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.heatquery.presenter.HeatQueryPresenter;
import com.health.fatfighter.ui.find.heatquery.view.IHeatQueryView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面,热量查询--fragment
 */

public class HeatQueryFragment extends BaseMvpFragment<HeatQueryPresenter> implements IHeatQueryView {


    /**
     * Values below TYPE_SPORT are food categories, and the value itself is sent as the category
     * string in loadFoodList.
     */
    public static final int TYPE_FOOD_RECOMMEND = 1; // 食物: 推荐
    public static final int TYPE_FOOD_AMOUNT = 2;    // 食物: 食量
    public static final int TYPE_FOOD_LESS = 3;      // 食物: 少吃
    public static final int TYPE_SPORT = 4;          // 运动
    @BindView(R.id.fragment_add_record_recycler_view)
    RecyclerView mRecyclerView;
    private SimpleRecyclerViewAdapter mAdapter;
    /**
     * The same PageInfo object is changed in place and passed to every list request.
     */
    private PageInfo mPageInfo = new PageInfo(1, 10, "");

    /**
     * Only one of these two lists is filled, depending on mType.
     */
    private List<Food> mFoods = new ArrayList<>();
    private List<SportRecordModule.Exercise> mExercises = new ArrayList<>();

    private int mType;
    /**
     * Set to false by the first null or empty page. Nothing shown sets it back to true, so paging
     * stops for the rest of the fragment's life.
     */
    private boolean canLoadMore = true;

    public static HeatQueryFragment newInstance(int type) {
        HeatQueryFragment heatQueryFragment = new HeatQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        heatQueryFragment.setArguments(bundle);
        return heatQueryFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument falls back to the recommended-food list.
        mType = getArguments().getInt("type", TYPE_FOOD_RECOMMEND);
        // TYPE_SPORT and any unknown value match no case, so no event is logged for them.
        switch (mType){
            case TYPE_FOOD_RECOMMEND:
                AnalyseManager.mobclickAgent("fx_swrl_tj");
                break;
            case TYPE_FOOD_AMOUNT:
                AnalyseManager.mobclickAgent("fx_swrl_sl");
                break;
            case TYPE_FOOD_LESS:
                AnalyseManager.mobclickAgent("fx_swrl_sc");
                break;
        }

        if (mType < TYPE_SPORT) {
            mAdapter = new SimpleRecyclerViewAdapter(getContext(), mFoods,
                    new SimpleRecyclerViewAdapter.CallBack() {
                        @Override
                        public int getItemLayout(int viewType) {
                            return R.layout.item_add_record;
                        }

                        @Override
                        public void onItemClick(int position) {
                            Food food = mFoods.get(position);
                            // A tap on a food opens the detail screen as food with the food id;
                            // the position indexes the same list the adapter shows.
                            Intent intent = HeatDetailActivity.newIntent(getContext(), HeatDetailActivity.TYPE_FOOD, food.getFoodId());
                            getContext().startActivity(intent);
                        }

                        @Override
                        public int getItemVarable(int viewType) {
                            return 2;
                        }
                    });
        } else {
            mAdapter = new SimpleRecyclerViewAdapter(getContext(), mExercises,
                    new SimpleRecyclerViewAdapter.CallBack() {
                        @Override
                        public int getItemLayout(int viewType) {
                            return R.layout.item_add_sport_record;
                        }

                        @Override
                        public void onItemClick(int position) {
                            SportRecordModule.Exercise exercise = mExercises.get(position);
                            // Exercises are opened by exerciseId, although paging uses recordId as
                            // its cursor.
                            Intent intent = HeatDetailActivity.newIntent(getContext(), HeatDetailActivity.TYPE_SPORT, exercise.exerciseId);
                            getContext().startActivity(intent);
                        }

                        @Override
                        public int getItemVarable(int viewType) {
                            return 4;
                        }
                    });
        }
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The first request goes out with page 1 and the empty index from mPageInfo.
        if (mType < TYPE_SPORT) {
            mPresenter.loadFoodList(TAG, String.valueOf(mType), mPageInfo);
        } else { // 加载运动
            mPresenter.loadSportList(TAG, mPageInfo);
        }
        showProgressDialog();
    }

    /**
     * Relies on the current list holding at least one item, because its last element supplies the
     * cursor.
     */
    private void loadMoreData() {
        if (canLoadMore) {
            // For example, after the first page pageNum goes from 1 to 2, and pageIndex becomes
            // the id of the last food or the recordId of the last exercise.
            mPageInfo.pageNum++;
            if (mType < TYPE_SPORT) {
                mPageInfo.pageIndex = mFoods.get(mFoods.size() - 1).getFoodId();
                mPresenter.loadFoodList(TAG, String.valueOf(mType), mPageInfo);
            } else { // 加载运动
                mPageInfo.pageIndex = mExercises.get(mExercises.size() - 1).recordId;
                mPresenter.loadSportList(TAG, mPageInfo);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_add_record;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HeatQueryPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showProgressBarDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBarDialog();
    }

    @Override
    public void setFoodList(List<Food> foodList) {
        // A non-empty page hides the progress dialog and is appended after earlier pages. A null
        // or empty page only stops further paging.
        if (foodList != null && foodList.size() > 0) {
            hideProgressBarDialog();
            mFoods.addAll(foodList);
            mAdapter.notifyDataSetChanged();
        } else {
            canLoadMore = false;
        }
    }

    @Override
    public void setSportList(List<SportRecordModule.Exercise> exerciseList) {
        // Works the same way as setFoodList, but for the exercise list.
        if (exerciseList != null && exerciseList.size() > 0) {
            hideProgressBarDialog();
            mExercises.addAll(exerciseList);
            mAdapter.notifyDataSetChanged();
        } else {
            canLoadMore = false;
        }
    }

}
