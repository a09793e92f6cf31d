/*
 * Runs a paged search within one community category, opened with a query key and a SearchType
 * code. onPostCreate reads both extras, sets up the hint, list and scroll listener, then runs
 * onSearch with the key. searchMore calls the category's API, and each response's list field goes
 * through addToAdapter, which parses it, decides whether another page may be requested and updates
 * mList. Scrolling near the end triggers loadMore, which requests the next page keyed by the last
 * item's id. The shouldClean and mCanLoadMore flags are shared between these steps and decide when
 * the list resets and when paging stops.
 */
package com.health.fatfighter.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.ArticleApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.adapter.SearchMoreAdapter;
import com.health.fatfighter.ui.community.adapter.SearchReultModule;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.MSearchView;

import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;

public class SearchMoreActivity extends BaseActivity implements MSearchView.SearchViewListener {

    /**
     * Adapter layout modes: TYPE_USER for user results and TYPE_NORMAL for every other category.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_NORMAL = 1;

    @BindView(R.id.base_title_icon_left)
    ImageButton mBaseTitleIconLeft;
    @BindView(R.id.title_back_layout)
    RelativeLayout mBackLayout;
    @BindView(R.id.search_view)
    MSearchView mSearchView;
    @BindView(R.id.base_title_layout)
    RelativeLayout mBaseTitleLayout;
    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;

    private SearchMoreAdapter mAdapter;

    private String mKey;
    private int mType;
    private int mPageSize = 10;
    /**
     * Starts at page 1 with an empty pageIndex, the same state onSearch resets to for each new
     * query.
     */
    private PageInfo mPageInfo = new PageInfo(1, mPageSize, "");
    /**
     * Cleared while a page request is pending and set from the page's size afterwards, so
     * scrolling cannot fire overlapping loads.
     */
    private boolean mCanLoadMore = true;

    /**
     * Analytics event names indexed by type code, so their order must follow SearchType User,
     * Article, Question, Dynamic.
     */
    private String[] mAMSearchMores = new String[]{"sq_ss_yh_gd", "sq_ss_wz_gd", "sq_ss_zd_gd", "sq_ss_dt_gd"};

    private List<SearchReultModule> mList = new ArrayList<>();
    /**
     * True when the next parsed page should replace mList instead of appending to it.
     */
    private boolean shouldClean = true;

    /**
     * The extras written under "key" and "type" are the ones onPostCreate reads back.
     */
    public static void startAct(Context context, String searchKey, int type) {
        Intent intent = new Intent(context, SearchMoreActivity.class);
        intent.putExtra("key", searchKey);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_search;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Intent intent = getIntent();
        mKey = intent.getStringExtra("key");
        // A missing type extra defaults to 0, the user category.
        mType = intent.getIntExtra("type", 0);

        // user searches use their own item layout and a larger page
        int adapterType = TYPE_USER;
        if (mType != 0) {
            adapterType = TYPE_NORMAL;
        } else {
            // Both fields change so the request size and the full-page test in addToAdapter stay
            // equal. For example, a user search asks for 30 items and expects more only when 30
            // come back.
            mPageInfo.pageSize = mPageSize = 30;
        }

        if (!TextUtils.isEmpty(mKey)) {
            // An analytics event is logged only when the screen opens with a non-empty key.
            AnalyseManager.mobclickAgent(mAMSearchMores[mType]);
        }

        switch (mType) {
            case SearchType.User:
                mSearchView.setInputHintText("请输入用户名或关键字");
                break;
            case SearchType.Article:
                mSearchView.setInputHintText("请输入文章标题或关键字");
                break;
            case SearchType.Question:
                mSearchView.setInputHintText("请输入问题或关键字");
                break;
            case SearchType.Dynamic:
                mSearchView.setInputHintText("请输入动态内容或关键字");
                break;
            default:
                break;
        }

        // Prefills the field with the query that produces the first results.
        mSearchView.setEtInput(mKey);
        mSearchView.setSearchViewListener(this);

        // The adapter receives mList, which addToAdapter later clears and extends before calling
        // notifyDataSetChanged.
        mAdapter = new SearchMoreAdapter(adapterType, this, mList);
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));

        mSearchRecycler.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // Loads the first page for the intent's key; an empty key sends no request.
        onSearch(mKey);

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The mCanLoadMore guard keeps at most one page request pending. For example, after page 1
     * returns 10 of 10 items, the flag is true, pageNum becomes 2 and pageIndex becomes the last
     * item's id.
     */
    private void loadMore() {
        if (mCanLoadMore) {
            mCanLoadMore = false;
            mPageInfo.pageNum++;

            if (mList.size() > 0) {
                // The id of the last shown item is sent as pageIndex along with the page number.
                mPageInfo.pageIndex = mList.get(mList.size() - 1).getId();
                searchMore(mKey, mPageInfo);
            }
        }
    }

    @Override
    public void onSearch(String text) {
        // A new query resets paging to page 1 with no cursor and marks the list for replacement
        // when results arrive; empty text is ignored.
        if (!TextUtils.isEmpty(text)) {
            mCanLoadMore = true;
            shouldClean = true;
            mKey = text;
            mPageInfo.pageNum = 1;
            mPageInfo.pageIndex = "";
            searchMore(mKey, mPageInfo);
        }
    }

    @Override
    public void onSearchTextChange(String text) {
        // Any edit marks the list for replacement, so a page arriving after the text changed
        // replaces the list instead of appending to it.
        shouldClean = true;
    }

    @Override
    public void onSearchFocusChange(boolean hasFocus) {

    }

    @Override
    public void onDeleteClick() {

    }

    private void searchMore(final String text, PageInfo pageInfo) {
        // The dialog is closed in both onError and onNext of each category's subscriber.
        showDialog("");
        switch (mType) {
            case SearchType.User:
                // User and question searches pass the page fields separately, while article and
                // dynamic searches take the whole PageInfo object.
                UserApi.searchUser(TAG, text, pageInfo.getPageNum(), pageInfo.pageSize, pageInfo.pageIndex)
                        .subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideDialog();
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                hideDialog();

                                MLog.json(TAG, jsonObject);

                                // Each category reads its results from a differently named field
                                // and passes that raw JSON text to addToAdapter.
                                String userInfoList = jsonObject.getString("userInfoList");

                                addToAdapter(text, userInfoList);
                            }
                        });
                break;
            case SearchType.Article:
                ArticleApi.searchArticle(TAG, text, pageInfo).subscribe(new HttpResult<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideDialog();
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        hideDialog();

                        // The article API delivers a string, so it is parsed into a JSONObject
                        // before the list field is read.
                        JSONObject jsonObject = JSON.parseObject(s);
                        MLog.json(TAG, jsonObject);

                        String titleList = jsonObject.getString("articleTitleList");


                        addToAdapter(text, titleList);
                    }
                });
                break;
            case SearchType.Question:
                KnowsApi.searchQuestion(TAG, text, pageInfo.pageNum, pageInfo.pageSize, pageInfo.pageIndex)
                        .subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideDialog();
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                hideDialog();

                                MLog.json(TAG, jsonObject);

                                String questionList = jsonObject.getString("questionList");

                                addToAdapter(text, questionList);
                            }
                        });
                break;
            case SearchType.Dynamic:
                DynamicApi.searchDynamic(TAG, text, pageInfo)
                        .subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideDialog();
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                hideDialog();

                                MLog.json(TAG, jsonObject);

                                String dynamicList = jsonObject.getString("dynamicList");
                                addToAdapter(text, dynamicList);
                            }
                        });
                break;
        }
    }

    /**
     * searchText is the query the page belongs to and becomes the adapter's highlight.
     */
    private void addToAdapter(String searchText, String json) {
        // Attached on the first response, so the list stays empty until results arrive.
        if (mSearchRecycler.getAdapter() == null) {
            mSearchRecycler.setAdapter(mAdapter);
        }

        try {
            List<SearchReultModule> tempList = null;
            // Empty text or a null parse result both become an empty page. That stops paging and,
            // on a fresh search, clears the list.
            if (!TextUtils.isEmpty(json)) {
                tempList = JSON.parseArray(json, SearchReultModule.class);
                if (tempList == null)
                    tempList = new ArrayList<>();
            } else {
                tempList = new ArrayList<>();
            }

            // A short page means no more results. For example, with a page size of 10, receiving 7
            // items stops paging, while exactly 10 allows another request.
            mCanLoadMore = tempList.size() >= mPageSize;

            // The list is cleared once per edit or search, so later pages for the same query append.
            if (shouldClean) {
                shouldClean = false;
                mList.clear();
            }

            mAdapter.setLightText(searchText);
            mList.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            mCanLoadMore = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests made with this screen's TAG, the tag every search call here passes.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
