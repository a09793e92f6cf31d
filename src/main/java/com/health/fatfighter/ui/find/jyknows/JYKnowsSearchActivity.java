/*
 * Search screen for question entries: text typed into the search view becomes the keyword, and
 * each new keyword restarts at page 1 and calls getList. getList asks KnowsApi.searchQuestion for
 * one page and feeds the result to the adapter. keyWord, mPageIndex and mPageSize are shared by
 * the search listener, pull-to-refresh, load-more and the response handler, so each request uses
 * the page that the last response left. Three helpers switch between the result list, the empty
 * text and a blank screen by toggling the refresh layout and tvEmpty.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.MSearchView;
import com.braroto.baseadapter.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class JYKnowsSearchActivity extends BaseActivity implements
		BaseQuickAdapter.OnRecyclerViewItemClickListener,
		BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.search_view)
	MSearchView searchView;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.jyf_refresh_layout)
	JYRefreshFrameLayout jyfRefreshLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_knows_search;
	}

	/**
	 * This is the last searched text; comparing new text with it keeps repeated onSearch or
	 * onSearchTextChange calls with the same text from fetching again.
	 */
	private String keyWord;
	/**
	 * This is the next 1-based page to request; it is reset to 1 for a new search or a refresh and
	 * moves on only after a full page arrives.
	 */
	private int mPageIndex = 1;
	private int mPageSize = 10;
	private KnowsItemAdapter mKnowsItemAdapter;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;

	public static Intent newIntent(Context mContent) {
		return new Intent(mContent, JYKnowsSearchActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must come before any use of the @BindView fields below.
		ButterKnife.bind(this);

		setTitleText("减约知道");
		initRecyclerView();
		// The list stays hidden until a search starts.
		jyfRefreshLayout.setVisibility(View.GONE);

		searchView.setSearchViewListener(new MSearchView.SearchViewListener() {
			@Override
			public void onSearch(String text) {
				// Empty text clears the keyword, so typing the same word again later counts as new
				// and fetches again.
				if (text.length() <= 0) {
					JYKnowsSearchActivity.this.keyWord = "";
					showNothing();// 去掉搜索big内容
				} else if (!text.equals(JYKnowsSearchActivity.this.keyWord)) {
					JYKnowsSearchActivity.this.keyWord = text;
					mPageIndex = 1;
					getList();
				}
			}

			@Override
			public void onSearchTextChange(String text) {
				if (text.length() <= 0) {
					JYKnowsSearchActivity.this.keyWord = "";
					showNothing();// 去掉搜索big内容
				} else if (!text.equals(JYKnowsSearchActivity.this.keyWord)) {
					JYKnowsSearchActivity.this.keyWord = text;
					mPageIndex = 1;
					getList();
				}
			}

			@Override
			public void onSearchFocusChange(boolean hasFocus) {

			}

			@Override
			public void onDeleteClick() {
				// Unlike showNothing this is the same state change, but the adapter keeps its old
				// data; only visibility changes.
				JYKnowsSearchActivity.this.keyWord = "";
				jyfRefreshLayout.setVisibility(View.GONE);
				tvEmpty.setVisibility(View.GONE);// 去掉搜索big内容
			}
		});
	}

	private void initRecyclerView() {
		mKnowsItemAdapter = new KnowsItemAdapter(this, new ArrayList<MyKnowsModle>(), true);
		mKnowsItemAdapter.setOnRecyclerViewItemClickListener(this);
		mKnowsItemAdapter.setOnLoadMoreListener(this);
		// The adapter gets the same page size that the requests use, so its load-more logic
		// matches the server pages.
		mKnowsItemAdapter.setPageSize(mPageSize);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(mKnowsItemAdapter);
		// Loading at the bottom is left to the adapter's load-more callback, not the refresh
		// layout.
		jyfRefreshLayout.setLoadMoreEnable(false);
		jyfRefreshLayout.setEnabledNextPtrAtOnce(true);
		jyfRefreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-down is allowed only when the recycler view is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mPageIndex = 1;
				getList();
			}
		});

	}

	@Override
	public void onItemClick(View view, int position) {
	}

	private void getList() {
		// The result area is made visible before the request returns, so the refresh layout shows
		// while loading.
		showSearchResultView();
		KnowsApi.searchQuestion(TAG, keyWord, mPageIndex, mPageSize, "")
				.subscribe(new HttpResult<JSONObject>() {
					@Override
					public void onError(Throwable e) {
						// On failure only the refresh indicator stops; the page index and the data
						// stay unchanged.
						jyfRefreshLayout.refreshComplete();
					}

					@Override
					public void onNext(JSONObject data) {
						jyfRefreshLayout.refreshComplete();
						// A missing or empty "questionList" becomes an empty list, so the code
						// below never sees null.
						List<MyKnowsModle> list = JSON.parseArray(data.getString("questionList"), MyKnowsModle.class);
						if (list == null || list.isEmpty()) {
							list = new ArrayList<>();
							mKnowsItemAdapter.notifyDataChangedAfterLoadMore(false);
						}
						// Page 1 replaces the data after a new keyword or a refresh; later pages
						// append.
						if (mPageIndex == 1) {
							mKnowsItemAdapter.setNewData(list);
							mKnowsItemAdapter.notifyDataSetChanged();
						} else {
							mKnowsItemAdapter.addData(list);
							mKnowsItemAdapter.notifyItemInserted(mKnowsItemAdapter.getItemCount());
						}

						// The empty view appears only when the adapter holds nothing at all, not
						// when a later page comes back empty.
						if (mKnowsItemAdapter.getDataCount() == 0)
							showNullView();

						// A short page ends paging: with a size of 10, 7 items turn load-more off
						// and keep mPageIndex, while 10 items advance to the next page and keep
						// load-more on.
						if (list.size() < mPageSize) {
							mKnowsItemAdapter.notifyDataChangedAfterLoadMore(false);
						} else {
							mPageIndex++;
							mKnowsItemAdapter.notifyDataChangedAfterLoadMore(true);
						}
					}
				});
	}

	private void showSearchResultView() {
		jyfRefreshLayout.setVisibility(View.VISIBLE);
		tvEmpty.setVisibility(View.GONE);
	}

	private void showNullView() {
		jyfRefreshLayout.setVisibility(View.GONE);
		tvEmpty.setVisibility(View.VISIBLE);
	}

	private void showNothing() {
		jyfRefreshLayout.setVisibility(View.GONE);
		tvEmpty.setVisibility(View.GONE);
	}

	@Override
	public void onLoadMoreRequested() {
		getList();
	}
}
