/*
 * Searches community content across four categories at once, following the presenter and view
 * split of its base class. Queries submitted in the search widget go to ChoicenessSearchPresenter,
 * which answers through setSearchResult with users, articles, questions and dynamics. Those lists
 * are pushed into one SearchAdapter. A section's more control calls onMoreClicked, which opens
 * SearchMoreActivity for that category with the last submitted query. mSearchText records what was
 * sent, while mShownSearchText records which query the results on screen belong to.
 */
package com.health.fatfighter.ui.community;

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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.ui.community.adapter.SearchAdapter;
import com.health.fatfighter.ui.community.adapter.SearchReultModule;
import com.health.fatfighter.ui.community.presenter.ChoicenessSearchPresenter;
import com.health.fatfighter.ui.community.view.IChoicenessSearchView;
import com.health.fatfighter.widget.MSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommunitySearchActivity extends BaseMvpActivity<ChoicenessSearchPresenter> implements IChoicenessSearchView, SearchAdapter.OnMoreClickedListener {

    @BindView(R.id.base_title_icon_left)
    ImageButton mBaseTitleIconLeft;
    @BindView(R.id.base_title_text_left)
    RelativeLayout mBaseTitleLeftLayout;
    @BindView(R.id.base_title_right_text)
    TextView mBaseTitleRightText;
    @BindView(R.id.add_food_point)
    RoundTextView mAddFoodPoint;
    @BindView(R.id.title_btn_back)
    RelativeLayout titleBtnBack;
    @BindView(R.id.search_view)
    MSearchView mSearchView;
    @BindView(R.id.base_title_layout)
    RelativeLayout mBaseTitleLayout;
    @BindView(R.id.search_result_recycler_view)
    RecyclerView mSearchResultRecyclerView;

    private SearchAdapter mAdapter;

    /**
     * Last query passed to the presenter and forwarded by onMoreClicked. It can differ from the
     * displayed results while a newer search has not yet returned.
     */
    private String mSearchText = "";

    /**
     * Query whose results are currently shown; a repeat of it is not refetched.
     */
    private String mShownSearchText = "";

    /**
     * Plain launch intent with no extras; this screen starts empty and fetches only after the user
     * submits a query.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, CommunitySearchActivity.class);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mSearchView.setSearchViewListener(new MSearchView.SearchViewListener() {
            @Override
            public void onSearch(String text) {
                // Empty input and a repeat of the displayed query are ignored. For example, after
                // results for "tea" arrive, submitting "tea" again does nothing, while "teas"
                // sends a new request.
                if (!TextUtils.isEmpty(text) && !text.equals(mShownSearchText)) {
                    mSearchText = text;
                    mPresenter.search(text);
                }
            }

            @Override
            public void onSearchTextChange(String text) {

            }

            @Override
            public void onSearchFocusChange(boolean hasFocus) {

            }

            @Override
            public void onDeleteClick() {
            }
        });

        // The adapter is built here but attached only in setSearchResult, so the list stays blank
        // until the first result arrives.
        mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SearchAdapter(this);
        mAdapter.setListener(this);

        titleBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its IChoicenessSearchView.
        mPresenter = new ChoicenessSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choiceness_search;
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setSearchResult(String searchText, List<SearchReultModule> users, List<SearchReultModule> article, List<SearchReultModule> questions, List<SearchReultModule> dynamics) {
        // The progress dialog is closed as soon as results arrive.
        hideDialog();
        // Stored so the search listener skips resubmitting this same query.
        mShownSearchText = searchText;

        // Attached on the first result; later results reuse the same adapter and only refresh it.
        if (mSearchResultRecyclerView.getAdapter() == null) {
            mSearchResultRecyclerView.setAdapter(mAdapter);
        }

        // The highlight is replaced only for a non-empty query, so an empty searchText keeps the
        // previous highlight.
        if (!TextUtils.isEmpty(searchText)) {
            mAdapter.setLightText(searchText);
        }

        // Each null category list is swapped for an empty one, so the adapter never receives null.
        if (article == null)
            article = new ArrayList<>();
        mAdapter.setArticles(article);

        if (dynamics == null)
            dynamics = new ArrayList<>();
        mAdapter.setDynamics(dynamics);

        if (questions == null)
            questions = new ArrayList<>();
        mAdapter.setQuestions(questions);

        if (users == null)
            users = new ArrayList<>();
        mAdapter.setUsers(users);

        // One full refresh after all four setters rather than one per category.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreClicked(int type) {
        // The type comes from the adapter, and SearchMoreActivity reads it as a SearchType code.
        SearchMoreActivity.startAct(this, mSearchText, type);
    }


    /**
     * Lists past queries followed by one extra footer row. Tapping a query puts it into the search
     * field, and tapping the footer asks the presenter to clear history and empties the local
     * list.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VH> {

        private List<String> mHistorys;
        private LayoutInflater mInflater;

        public HistoryAdapter(Context context, List<String> historys) {
            mHistorys = historys;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public HistoryAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == 0) {
                v = mInflater.inflate(R.layout.item_search_history, parent, false);
            } else {
                v = mInflater.inflate(R.layout.item_search_history_bottom, parent, false);
            }
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(HistoryAdapter.VH holder, int position) {
            if (getItemViewType(position) == 0) {
                holder.name.setText(mHistorys.get(position));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the adapter position at click time rather than the bound position,
                        // since the list may have changed after binding.
                        mSearchView.setEtInput(mHistorys.get(holder.getAdapterPosition()));
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.clearSearchHistory();

                        // Clearing the list makes getItemCount return 0, so the refresh also
                        // removes the footer.
                        mHistorys.clear();

                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the final position gets type 1, the footer. For example, with 3 queries,
            // positions 0 to 2 are type 0 and position 3 is type 1.
            return (getItemCount() == position + 1) ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // A null or empty history gives 0 rows, so the footer never appears on its own;
            // otherwise the count is the size plus one for the footer.
            return (mHistorys == null) ? 0 : (mHistorys.size() == 0 ? 0 : mHistorys.size() + 1);
        }

        class VH extends RecyclerView.ViewHolder {

            TextView name;

            public VH(View itemView) {
                super(itemView);

                name = (TextView) itemView.findViewById(R.id.item_search_history_name);
            }
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
