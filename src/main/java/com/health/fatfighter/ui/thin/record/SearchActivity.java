/*
 * Searches foods or exercises for a record screen and lets the user pick a result, confirm it in a
 * dialog and broadcast it as an AddRecordEvent on EventBus. The search type and meal type arrive
 * as intent extras built by newIntent. onPostCreate wires the search box, paging and the done
 * button, then asks the presenter for saved history. Typed or submitted text goes to the presenter
 * with page 1, and the presenter answers through setDietSearchResult or setSportSearchResult,
 * which replace the list for a new query or append a further page for the same one by comparing
 * mSearchText with mLastSearchText. One RecyclerView alternates between the history adapter and a
 * result adapter, and several branches test which adapter is attached; history is reordered in
 * memory and handed to the presenter in onDestroy.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseBindingMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.databinding.ActivitySearchRecordBinding;
import com.health.fatfighter.event.AddRecordEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.Presenter.SearchActivityPresenter;
import com.health.fatfighter.ui.thin.record.adapter.SearchDietAdapter;
import com.health.fatfighter.ui.thin.record.adapter.SearchSportAdapter;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordDialog;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.SportRecordDialog;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.ISearchActivityView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.MSearchView;
import com.braroto.tablayout.utils.UnreadMsgUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseBindingMvpActivity<SearchActivityPresenter> implements ISearchActivityView {

    /**
     * Static, so the current query outlives this instance and can be read through getKeyText;
     * onDestroy resets it to empty so a later screen starts without a query.
     */
    private static String mSearchText = "";

    private ActivitySearchRecordBinding mDataBinding;
    /**
     * Paging state sent with every search request; the page number is reset to 1 for each new
     * query and advanced by one for each load-more.
     */
    private PageInfo mPageInfo = new PageInfo(1, 15, "");
    private int mSearchType;
    private int mMealType;
    private String mTitle;
    /**
     * Query whose results are currently in the list; a result for the same text is treated as a
     * further page and appended, while any other text replaces the list.
     */
    private String mLastSearchText = "";
    /**
     * Gates load-more: set true when a new query starts and false once a further page for the
     * current query comes back empty.
     */
    private boolean canLoadMore = false;
    /**
     * Number of records confirmed from the dialogs on this screen, shown as the badge in the
     * title.
     */
    private int addNumber = 0;
    private SearchSportAdapter mSportAdapter;
    private List<Food> mFoods = new ArrayList<>();
    private List<SportRecordModule.Exercise> mExercises = new ArrayList<>();
    /**
     * Search history, most recent first; the same list object is passed to HistoryAdapter, so
     * clearing it in the adapter also clears it here and in what onDestroy hands over.
     */
    private List<String> mHistorys = new ArrayList<>();
    /**
     * Values of the type extra; onPostCreate falls back to 1, which is DIET, when no type is
     * given.
     */
    public static final int DIET = 1;
    public static final int SPORT = 2;
    private DietRecordDialog mDietRecordDialog;
    private SportRecordDialog mSportRecordDialog;

    /**
     * The extra keys must match those read in onPostCreate.
     */
    public static Intent newIntent(Context context, int mealType, int type, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("mealType", mealType);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each dialog is created once and reused for every item click; each click replaces its
        // confirm listener.
        mDietRecordDialog = new DietRecordDialog(this);
        mSportRecordDialog = new SportRecordDialog(this, 1.0f);

        // The done controls start disabled and are only enabled again by setTitleNumber.
        mRightLayout.setEnabled(false);
        mRightText.setEnabled(false);
    }

    @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Every later use of mDataBinding, including the presenter callbacks triggered below,
        // relies on this assignment having run first.
        mDataBinding = (ActivitySearchRecordBinding) getChildBinding();
        mSearchType = getIntent().getIntExtra("type", 1);
        mMealType = getIntent().getIntExtra("mealType", 1);
        mTitle = getIntent().getStringExtra("title");
        mBaseTitleText.setText(mTitle);

        mDataBinding.searchView.setSearchViewListener(new TextWather());
        // Input is capped at 10 characters by the search view.
        mDataBinding.searchView.setMaxSearchTextLength(10);
        mDataBinding.searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        // At the end of the list, requests the next page of the current query unless the last page
        // came back empty; the result arrives with unchanged text, so the result methods append
        // it.
        mDataBinding.searchRecycler.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override public void onLoadMore() {
                if (canLoadMore) {
                    mPageInfo.setPageNum(mPageInfo.getPageNum() + 1);
                    mPresenter.getSearchResult(mPageInfo, mSearchText);
                }
            }
        });

        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Only the sport search calls AnalyseManager.mobclickAgent here; both types then
                // close the screen.
                if (mSearchType == SPORT) {
                    AnalyseManager.mobclickAgent("ydjl_ss_wc");
                }
                finish();
            }
        });
        // The answer arrives in setHistoryResult, which attaches a HistoryAdapter that stays until
        // the first search result replaces it.
        mPresenter.getSearchHistory();

        mDataBinding.emptyView.setVisibility(View.GONE);
        mDataBinding.searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes as soon as
                // the user starts dragging the list.
                if (newState == 1) {
                    hideKeyboardForCurrentFocus();
                }
            }
        });
    }

    @Override protected void initPresenter() {
        mPresenter = new SearchActivityPresenter(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_search_record;
    }

    /**
     * Presenter messages are shown with the failure-style toast.
     */
    @Override public void showToast(String msg) {
        showToastMsgForFail(msg);
    }

    /**
     * No progress indicator is shown for searches; both progress methods do nothing.
     */
    @Override public void showProgressDialog() {

    }

    @Override public void hideProgressDialog() {

    }

    /**
     * Exposes the search type, DIET or SPORT as taken from the intent, through the view interface.
     */
    @Override public int getViewType() {
        return mSearchType;
    }

    /**
     * Copies the entries into mHistorys rather than keeping the given list, so the list shared
     * with the adapter and saved in onDestroy stays the same object.
     */
    @Override public void setHistoryResult(List<String> historyResult) {
        MLog.list(TAG, historyResult);
        mHistorys.clear();
        mHistorys.addAll(historyResult);
        HistoryAdapter adapter = new HistoryAdapter(this, mHistorys);
        mDataBinding.searchRecycler.setAdapter(adapter);
    }

    /**
     * Chooses between appending and replacing by whether the query changed since the last result,
     * and between reusing and building an adapter by what is attached. Example: history is shown
     * and the user types egg; mLastSearchText is empty, so the outer else branch builds a
     * SearchDietAdapter over page 1. Scrolling to the end asks for page 2 with egg, which then
     * takes the first inner branch and is appended.
     */
    @Override public void setDietSearchResult(List<Food> foods) {
        MLog.list(TAG, foods);
        RecyclerView.Adapter adapter = mDataBinding.searchRecycler.getAdapter();
        if (adapter instanceof SearchDietAdapter) {
            if (mSearchText.equals(mLastSearchText)) {
                // An empty further page means the query is exhausted, so canLoadMore turns false
                // and onLoadMore stops asking.
                if (foods != null && foods.size() != 0) {
                    mFoods.addAll(foods);
                    adapter.notifyDataSetChanged();
                } else {
                    canLoadMore = false;
                }
            } else {
                // A new query while a diet adapter is already attached: the empty view is toggled
                // and the list contents swapped in place.
                if (foods != null && foods.size() != 0) {
                    mDataBinding.searchRecycler.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    TextView empty = (TextView) mDataBinding.emptyView.findViewById(R.id.tv_empty_desc);
                    empty.setText("暂无匹配的食物");
                    ImageView empty_icon = (ImageView) mDataBinding.emptyView.findViewById(R.id.iv_empty);
                    empty_icon.setImageResource(R.drawable.icon_no_food);

                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.searchRecycler.setVisibility(View.GONE);
                }
                // Recorded before the list is refilled so the next page for this text is appended
                // rather than replacing it.
                mLastSearchText = mSearchText;
                mFoods.clear();
                if (foods != null) {
                    mFoods.addAll(foods);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Same query while another adapter is attached: the page is added to mFoods and the
            // attached adapter is notified.
            if (mSearchText.equals(mLastSearchText)) {
                mFoods.addAll(foods);
                adapter.notifyDataSetChanged();
            } else {
                mLastSearchText = mSearchText;
                if (foods != null && foods.size() != 0) {
                    mDataBinding.searchRecycler.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    TextView empty = (TextView) mDataBinding.emptyView.findViewById(R.id.tv_empty_desc);
                    empty.setText("暂无匹配的食物");
                    ImageView empty_icon = (ImageView) mDataBinding.emptyView.findViewById(R.id.iv_empty);
                    empty_icon.setImageResource(R.drawable.icon_no_food);

                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.searchRecycler.setVisibility(View.GONE);
                }
                mFoods.clear();
                if (foods != null) {
                    mFoods.addAll(foods);
                }
                // First result of a query while history is shown: a fresh adapter over mFoods
                // replaces the history adapter.
                SearchDietAdapter dietAdapter = new SearchDietAdapter(this, mFoods);
                dietAdapter.setItemClickListener(new SearchDietAdapter.OnFoodItemClickListener() {
                    @Override
                    public void onFoodItemClick(Food food) {
                        // Closes the keyboard before the dialog opens.
                        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                        View currentFocus = SearchActivity.this.getWindow().getCurrentFocus();
                        if (currentFocus != null) {
                            manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        mDietRecordDialog.dismissDeleteBtn();
                        try {
                            // Works on a copy so the name and type changes below do not alter the
                            // item held in mFoods; Html.fromHtml then toString drops any markup
                            // from the name.
                            Food clone = food.clone();
                            clone.setFoodName(Html.fromHtml(clone.getFoodName()).toString());
                            clone.setFoodType("1");
                            mDietRecordDialog.show("1", 1, clone);
                            // The listener is set on the shared dialog on every click, replacing
                            // the previous one, so it always refers to this selection.
                            mDietRecordDialog.setOnConfirmBtnClickListener(new DietRecordDialog.OnConfirmBtnClickListener() {
                                @Override
                                public void onClick(String day, int meal, Food mFood, boolean isChange) {
                                    // Confirming moves the current query to the front of history,
                                    // posts an event of type 1 carrying the food returned by the
                                    // dialog, and raises the title badge by one.
                                    saveHistory();
                                    AddRecordEvent addRecordEvent = new AddRecordEvent();
                                    addRecordEvent.type = 1;
                                    addRecordEvent.mFood = mFood;
                                    EventBus.getDefault().post(addRecordEvent);

                                    setTitleNumber(++addNumber);
                                }
                            });
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                mDataBinding.searchRecycler.setAdapter(dietAdapter);
            }
        }
    }

    /**
     * Gives other classes the active query, which is static and so shared across instances.
     */
    public static String getKeyText() {
        return mSearchText;
    }

    /**
     * Mirrors setDietSearchResult for exercises, but notifies through the mSportAdapter field,
     * which is assigned only where a sport adapter is built in the else branch below.
     */
    @Override public void setSportSearchResult(List<SportRecordModule.Exercise> exercises) {
        MLog.list(TAG, exercises);
        RecyclerView.Adapter adapter = mDataBinding.searchRecycler.getAdapter();
        if (adapter instanceof SearchSportAdapter) {
            if (mSearchText.equals(mLastSearchText)) {
                if (exercises != null && exercises.size() != 0) {
                    mExercises.addAll(exercises);
                    mSportAdapter.notifyDataSetChanged();
                } else {
                    // An empty further page ends paging for this query.
                    canLoadMore = false;
                }
            } else {
                if (exercises != null && exercises.size() != 0) {
                    mDataBinding.searchRecycler.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    TextView empty = (TextView) mDataBinding.emptyView.findViewById(R.id.tv_empty_desc);
                    empty.setText("暂无匹配的运动");
                    ImageView empty_icon = (ImageView) mDataBinding.emptyView.findViewById(R.id.iv_empty);
                    empty_icon.setImageResource(R.drawable.icon_no_sport);

                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.searchRecycler.setVisibility(View.GONE);
                }
                mExercises.clear();
                if (exercises != null) {
                    mExercises.addAll(exercises);
                }
                // Recorded so the next page for this text is appended.
                mLastSearchText = mSearchText;
                adapter.notifyDataSetChanged();
            }
        } else {
            if (mSearchText.equals(mLastSearchText)) {
                mExercises.addAll(exercises);
                mSportAdapter.notifyDataSetChanged();
            } else {
                if (exercises != null && exercises.size() != 0) {
                    mDataBinding.searchRecycler.setVisibility(View.VISIBLE);
                    mDataBinding.emptyView.setVisibility(View.GONE);
                } else {
                    TextView empty = (TextView) mDataBinding.emptyView.findViewById(R.id.tv_empty_desc);
                    empty.setText("暂无匹配的运动");
                    ImageView empty_icon = (ImageView) mDataBinding.emptyView.findViewById(R.id.iv_empty);
                    empty_icon.setImageResource(R.drawable.icon_no_sport);

                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                    mDataBinding.searchRecycler.setVisibility(View.GONE);
                }
                mExercises.clear();
                if (exercises != null) {
                    mExercises.addAll(exercises);
                }
                mLastSearchText = mSearchText;
                // Kept in a field because the append branches notify through it.
                mSportAdapter = new SearchSportAdapter(mExercises, SearchActivity.this);
                mSportAdapter.setListener(new SearchSportAdapter.OnSportItemClickListener() {
                    @Override
                    public void onSportItemClick(SportRecordModule.Exercise exercise) {
                        try {
                            SportRecordModule.Exercise clone = exercise.clone();
                            clone.exerciseName = Html.fromHtml(clone.exerciseName).toString();
                            clone.exerciseType = "1";

                            InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                            View currentFocus = SearchActivity.this.getWindow().getCurrentFocus();
                            if (currentFocus != null) {
                                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                            }
                            // Unlike the diet path, the confirm listener is set before the dialog
                            // is shown.
                            mSportRecordDialog.dismissDeleteBtn();
                            mSportRecordDialog.setOnConfirmBtnClickListener(new SportRecordDialog.OnConfirmBtnClickListener() {
                                @Override
                                public void onClick(SportRecordModule.Exercise exercise, int mType, boolean isChange) {
                                    saveHistory();
                                    // The exercise returned by the dialog is marked with type "1"
                                    // before it is posted with event type 2.
                                    exercise.exerciseType = "1";
                                    AddRecordEvent addRecordEvent = new AddRecordEvent();
                                    addRecordEvent.type = 2;
                                    addRecordEvent.mExercise = exercise;
                                    EventBus.getDefault().post(addRecordEvent);

                                    setTitleNumber(++addNumber);
                                }
                            });
                            mSportRecordDialog.show(clone, 0);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                mDataBinding.searchRecycler.setAdapter(mSportAdapter);
            }
        }
    }

    @Override public int getMealType() {
        return mMealType;
    }

    /**
     * Lets the presenter set the page number directly, outside the increment in onLoadMore.
     */
    @Override public void setPageNumber(int pageNumber) {
        mPageInfo.pageNum = pageNumber;
    }

    @Override protected void onDestroy() {
        // Clears the static query before anything else so a new instance does not inherit it, then
        // hands the in-memory history to the presenter.
        mSearchText = "";
        mPresenter.saveHistory(mHistorys);
        super.onDestroy();
    }

    private void saveHistory() {
        // Moves the current query to the front without duplicates. Example: history [soup, egg]
        // and query egg gives [egg, soup]. No size limit is applied here.
        if (mHistorys.contains(mSearchText)) {
            mHistorys.remove(mSearchText);
        }
        mHistorys.add(0, mSearchText);
    }

    @Override public void onBackPressed() {
        if (mSearchType == SPORT) {
            AnalyseManager.mobclickAgent("ydjl_ss_fh");
        }
        super.onBackPressed();
    }

    // Position 0 is the clear-history row; history entries follow it.
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VH> {

        private LayoutInflater mInflater;
        private List<String> mHistorys;

        /**
         * Keeps the given list reference, so changes made by the activity show up here after a
         * notify.
         */
        public HistoryAdapter(Context context, List<String> historys) {
            mHistorys = historys;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Type 0 inflates the history entry layout, type 1 the bottom layout used for the clear
         * row at position 0.
         */
        @Override public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = mInflater.inflate(R.layout.item_search_history, parent, false);
            } else {
                view = mInflater.inflate(R.layout.item_search_history_bottom, parent, false);
            }
            return new VH(view);
        }

        @Override public void onBindViewHolder(final VH holder, int position) {
            if (getItemViewType(position) == 0) {
                // Entries are offset by one because position 0 is the clear row: position 1 shows
                // mHistorys.get(0).
                holder.name.setText(mHistorys.get(position - 1));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Reads the position at click time so the chosen entry stays correct if
                        // the list has shifted since binding.
                        mDataBinding.searchView.setEtInput(mHistorys.get(holder.getAdapterPosition() - 1));
                    }
                });
                // Hides the divider on the last entry: with 3 entries the count is 4 and position
                // 3 equals mHistorys.size().
                if (mHistorys.size() == position) {
                    holder.line.setVisibility(View.INVISIBLE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Clears the stored history through the presenter and the shared list;
                        // afterwards getItemCount returns 0, so the clear row disappears too.
                        mPresenter.cleanHistory();
                        mHistorys.clear();
                        if (mSearchType == SPORT) {
                            AnalyseManager.mobclickAgent("ydjl_ss_qc");
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override public int getItemViewType(int position) {
            // Only position 0, the clear row, has type 1.
            if (position == 0) return 1;
            return 0;
        }

        @Override public int getItemCount() {
            // An empty history shows nothing rather than a lone clear row; otherwise one extra row
            // is added for the clear row.
            if (mHistorys == null) return 0;
            if (mHistorys.size() == 0) return 0;
            return mHistorys.size() + 1;
        }

        class VH extends RecyclerView.ViewHolder {
            TextView name;
            View line;

            public VH(View itemView) {
                // Both views are looked up for either layout; the clear row's binding uses only
                // itemView.
                super(itemView);
                name = ((TextView) itemView.findViewById(R.id.item_search_history_name));
                line = itemView.findViewById(R.id.bottom_line);
            }
        }
    }

    /**
     * Text changes and submits start a page-1 query, and delete reloads history when no result
     * adapter is attached.
     */
    class TextWather implements MSearchView.SearchViewListener {

        public void onSearchTextChange(String text) {
            // Emptied text clears the data of the current type and refreshes whatever adapter is
            // attached; mSearchText keeps its last value.
            if (text.length() <= 0) {
                if (mSearchType == DIET) {
                    mFoods.clear();
                } else {
                    mExercises.clear();
                }
                mDataBinding.searchRecycler.getAdapter().notifyDataSetChanged();
            } else if (!text.equals(mSearchText)) {
                int length = text.length();
                canLoadMore = length > 0 ? true : false;
                mSearchText = text;
                mPageInfo.setPageNum(1);
                mPresenter.getSearchResult(mPageInfo, mSearchText);
            }
        }

        public void onSearch(String text) {
            if (text.length() > 0) {
                // Submitting text whose results are already shown does nothing; otherwise the
                // query reruns from page 1 and, unlike typing, is recorded in history.
                if (text.equals(mSearchText)) {
                    RecyclerView.Adapter adapter = mDataBinding.searchRecycler.getAdapter();
                    if (adapter instanceof SearchDietAdapter || adapter instanceof SearchSportAdapter)
                        return;
                }
                canLoadMore = true;
                mSearchText = text;
                mPageInfo.setPageNum(1);
                mPresenter.getSearchResult(mPageInfo, mSearchText);
                saveHistory();
            }
        }

        @Override public void onDeleteClick() {
            // Only the sport search calls AnalyseManager.mobclickAgent here.
            if (mSearchType == SPORT) {
                AnalyseManager.mobclickAgent("ydjl_ss_qx");
            }
            RecyclerView.Adapter adapter = mDataBinding.searchRecycler.getAdapter();
            // History is reloaded only when no result adapter is attached.
            if (adapter instanceof SearchSportAdapter || adapter instanceof SearchDietAdapter) {
                return;
            }
            mPresenter.getSearchHistory();
        }

        @Override public void onSearchFocusChange(boolean isFocus) {

        }
    }

    /**
     * Updates the added-count badge and the done controls; negative numbers are ignored. Zero
     * clears the badge text and disables the right text while keeping the layout clickable; a
     * positive count is shown through UnreadMsgUtils.showNum and enables both.
     */
    public void setTitleNumber(int number) {
        if (number >= 0) {
            if (number == 0) {
                mTitleRoundText.setText("");
                mRightText.setEnabled(false);
                mRightLayout.setEnabled(true);
            } else {
                mTitleRoundText.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showNum(mTitleRoundText, number);
                mRightText.setEnabled(true);
                mRightLayout.setEnabled(true);
            }
        }
    }
}
