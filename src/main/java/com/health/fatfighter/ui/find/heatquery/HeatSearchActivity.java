/*
 * Runs a paged calorie search over foods or exercises, chosen by the int "type" extra. The
 * recycler first shows a search-history list, and the first non-empty result page swaps in the
 * food or sport adapter, whose scroll listener asks for further pages. Search-box callbacks store
 * the query, reset paging and ask the presenter to search. The presenter answers through
 * setFoodList or setSportList, which fill mFoods or mExercises, the lists the adapters were built
 * with. History is kept newest first in mHistory, loaded from the presenter at start and saved
 * back in onStop.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.heatquery.adapter.DietAdapter;
import com.health.fatfighter.ui.find.heatquery.adapter.SportAdapter;
import com.health.fatfighter.ui.find.heatquery.presenter.HeatSearchPresenter;
import com.health.fatfighter.ui.find.heatquery.view.IHeatSearchView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.widget.MSearchView;

import java.util.ArrayList;
import java.util.List;

public class HeatSearchActivity extends BaseMvpActivity<HeatSearchPresenter> implements IHeatSearchView, MSearchView.SearchViewListener {

    public static final int TYPE_FOOD = 1;
    public static final int TYPE_SPORT = 2;

    /**
     * Static, so the query outlives the instance; onCreate resets it to empty so a new screen does
     * not start with the previous query. Item click handlers read it to record the query that led
     * to the click.
     */
    public static String mSearchText = "";

    private int mType;
    private List<Food> mFoods = new ArrayList<>();
    private List<SportRecordModule.Exercise> mExercises = new ArrayList<>();
    private PageInfo mPageInfo = new PageInfo(1, 10, "");
    /**
     * Cleared when a page comes back empty, so scrolling stops requesting pages until a new query
     * sets it back to true.
     */
    private boolean canLoadMore = true;
    /**
     * Result adapter, DietAdapter or SportAdapter depending on mType; it is not attached until the
     * first non-empty page arrives.
     */
    private RecyclerView.Adapter mAdapter;

    @BindView(R.id.search_view)
    MSearchView mSearchView;
    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.empty_view_stub)
    ViewStub mEmptyViewStub;

    private List<String> mHistory;

    /**
     * type should be TYPE_FOOD or TYPE_SPORT; onPostCreate treats a missing extra as TYPE_FOOD and
     * any value other than TYPE_FOOD as sport.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, HeatSearchActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchText = "";
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mType = getIntent().getIntExtra("type", TYPE_FOOD);
        initTitle();
        mSearchView.setSearchViewListener(this);
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        // 搜索结果adapter
        if (mType == TYPE_FOOD) {
            DietAdapter dietAdapter = new DietAdapter(this, mFoods);
            dietAdapter.setItemClickListener(new DietAdapter.OnFoodItemClickListener() {
                @Override
                public void onFoodItemClick(Food food) {
                    AnalyseManager.mobclickAgent("fx_swrl_ss_ssx");
                    Intent intent = HeatDetailActivity.newIntent(HeatSearchActivity.this, TYPE_FOOD, food.getFoodId());
                    startActivity(intent);
                    // Records the query when a result is opened, so a query that reached results
                    // without onSearch still enters history.
                    addHistoryString(mSearchText);
                }
            });
            mAdapter = dietAdapter;
        } else {//运动条目点击
            SportAdapter sportAdapter = new SportAdapter(mExercises, this);
            sportAdapter.setListener(new SportAdapter.OnSportItemClickListener() {
                @Override
                public void onSportItemClick(SportRecordModule.Exercise exercise) {
                    AnalyseManager.mobclickAgent("fx_ydrl_ss_ssx");
                    Intent intent = HeatDetailActivity.newIntent(HeatSearchActivity.this, TYPE_SPORT, exercise.exerciseId);
                    startActivity(intent);
                    addHistoryString(mSearchText);
                }
            });
            mAdapter = sportAdapter;
        }

        // 搜索历史adapter
        mHistory = mPresenter.getHistory();
        mHistoryAdapter = new HistoryAdapter(this, mHistory);
        mSearchRecycler.setAdapter(mHistoryAdapter);
    }

    private void initTitle() {
        if (mType == TYPE_FOOD) {
            mBaseTitleText.setText("食物热量查询");
            mSearchView.setInputHintText("搜索食物");
        } else {
            mSearchView.setInputHintText("搜索运动");
            mBaseTitleText.setText("运动热量查询");
        }
    }

    /**
     * Moves text to the front, removing an earlier copy first, so each query appears once, newest
     * first. Example: [b, a] plus a gives [a, b].
     */
    private void addHistoryString(String text) {
        if (mHistory.contains(text)) {
            mHistory.remove(text);
        }
        mHistory.add(0, text);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HeatSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activiity_heat_search;
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    // 设置结果adapter
    private void setResultAdapter() {
        if (mSearchRecycler.getAdapter() instanceof HistoryAdapter) {
            mSearchRecycler.setAdapter(mAdapter);
            mSearchRecycler.addOnScrollListener(new OnRecycleViewScrollListener() {
                @Override
                public void onLoadMore() {
                    loadMoreData();
                }
            });
        }
    }

    // 加载更多内容
    private void loadMoreData() {
        // Example: after page 1 of a query, reaching the bottom requests page 2 with the same
        // mSearchText.
        if (canLoadMore) {
            mPageInfo.pageNum++;
            loadData(mSearchText);
        }
    }

    @Override
    public void onSearch(String text) {
        // Empty queries still run a search but are kept out of history.
        if (!TextUtils.isEmpty(text)) {
            addHistoryString(text);
        }
        mSearchText = text;
        mPageInfo.pageNum = 1;
        canLoadMore = true;
        loadData(text);
    }

    @Override
    public void onSearchTextChange(String text) {
        // Starts a new page-1 search only when the text is non-empty and differs from mSearchText,
        // so equal text does not repeat the same request.
        if (!text.equals(mSearchText) && !TextUtils.isEmpty(text)) {
            mSearchText = text;
            mPageInfo.pageNum = 1;
            canLoadMore = true;
            loadData(text);
        } else if (TextUtils.isEmpty(text)) {
            if (mType == TYPE_FOOD) {
                mFoods.clear();
            } else {
                mExercises.clear();
            }
            mSearchText = "";
            mAdapter.notifyDataSetChanged();
        }
    }

    private void loadData(String text) {
        if (mType == TYPE_FOOD) {
            mPresenter.searchFood(text, mPageInfo);
        } else {
            mPresenter.searchSport(text, mPageInfo);
        }
    }

    @Override
    public void onSearchFocusChange(boolean hasFocus) {

    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    protected void onStop() {
        mPresenter.saveHistory(mHistory);
        super.onStop();
    }

    @Override
    public void setFoodList(List<Food> foodList) {
        // A null or empty list counts as no results.
        if (foodList != null && foodList.size() > 0) {
            // Page 1 replaces old results and, on the first query, swaps the history list for the
            // result adapter; later pages append.
            if (mPageInfo.pageNum == 1) {
                mFoods.clear();
                setResultAdapter();
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            mSearchRecycler.setVisibility(View.VISIBLE);
            mFoods.addAll(foodList);
            mAdapter.notifyDataSetChanged();
        } else {
            // An empty page ends paging for this query; the empty view appears only on page 1, so
            // an empty later page keeps the loaded items visible.
            canLoadMore = false;
            if (mPageInfo.pageNum == 1) {
                // A ViewStub can be inflated only once, so the inflated view is kept in mEmptyView
                // and later empty results just show it again.
                if (mEmptyView == null) {
                    mEmptyView = mEmptyViewStub.inflate();
                    TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty_desc);
                    tvEmpty.setText("暂无匹配的食物");
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mSearchRecycler.setVisibility(View.GONE);
            }
        }
    }

    View mEmptyView;

    @Override
    public void setSportList(List<SportRecordModule.Exercise> exerciseList) {
        // Mirrors setFoodList for exercises: page 1 clears and attaches the result adapter, later
        // pages append, and an empty page stops paging and, on page 1, shows the empty view.
        if (exerciseList != null && exerciseList.size() > 0) {
            if (mPageInfo.pageNum == 1) {
                mExercises.clear();
                setResultAdapter();
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            mSearchRecycler.setVisibility(View.VISIBLE);
            mExercises.addAll(exerciseList);
            mAdapter.notifyDataSetChanged();
        } else {
            canLoadMore = false;
            if (mPageInfo.pageNum == 1) {
                if (mEmptyView == null) {
                    mEmptyView = mEmptyViewStub.inflate();
                    TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty_desc);
                    tvEmpty.setText("暂无匹配的运动");
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mSearchRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getType() {
        return mType;
    }

    private HistoryAdapter mHistoryAdapter;

    /**
     * Lists history with one extra row at position 0 holding the delete control; history entry i
     * is shown at position i + 1. An empty history shows no rows at all, not even the delete row.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VH> {

        private List<String> mHistorys;
        private LayoutInflater mInflater;

        public HistoryAdapter(Context context, List<String> historys) {
            mHistorys = historys;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = mInflater.inflate(R.layout.item_search_history, parent, false);
            } else {
                view = mInflater.inflate(R.layout.item_search_history_bottom, parent, false);
            }
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(final HistoryAdapter.VH holder, int position) {
            // Type 0 rows are history entries, offset by one because of the top row.
            if (getItemViewType(position) == 0) {
                holder.name.setText(mHistorys.get(position - 1));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSearchView.setEtInput(mHistorys.get(holder.getAdapterPosition() - 1));
                    }
                });
            } else {
                // Only the top row wires the delete icon; the null check means a layout without
                // icon_delete simply has no action.
                View del_icon = holder.itemView.findViewById(R.id.icon_delete);
                if (del_icon != null) {
                    del_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the stored history through the presenter and the shared
                            // in-memory list, then redraws; with an empty list getItemCount
                            // returns 0, so the top row goes too.
                            mPresenter.cleanHistory();
                            mHistorys.clear();
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is type 1, inflated from item_search_history_bottom; every other position
            // is type 0.
            return position == 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Example: 3 entries give 4 rows; 0 entries or a null list give 0.
            int ret = 0;
            if (mHistorys != null) {
                if (mHistorys.size() == 0) {
                    ret = 0;
                } else {
                    ret = mHistorys.size() + 1;
                }
            }
            return ret;
        }

        class VH extends RecyclerView.ViewHolder {

            TextView name;

            public VH(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.item_search_history_name);
            }
        }
    }
}
