/*
 * Searches foods, pages the results into an AddTagAdapter and returns the chosen food as a JSON
 * extra in a RESULT_OK intent. A new search resets paging and asks the presenter for page 1.
 * Scrolling to the end requests the next page. The presenter answers through setFoodResult(List,
 * List), which replaces or appends adapter content depending on isNew. Tapping a result opens a
 * DietRecordDialog on a clone of it, and adding a custom food opens AddCustomTagDialog. Both
 * confirm paths end in setFoodResult(Food), which sets the result and removes the activity through
 * ActivityManager.
 */
package com.health.fatfighter.ui.thin.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.thin.record.Presenter.AddFoodToTagPresenter;
import com.health.fatfighter.ui.thin.record.adapter.AddTagAdapter;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordDialog;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.view.IAddFoodToTagView;
import com.health.fatfighter.widget.MSearchView;

import java.util.List;

public class AddFoodToTagActivity extends BaseMvpActivity<AddFoodToTagPresenter> implements IAddFoodToTagView, MSearchView.SearchViewListener, AddTagAdapter.OnItemClick {


    @BindView(R.id.m_search_view)
    MSearchView mMSearchView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AddTagAdapter mAdapter;
    private String mMealType;
    private AddCustomTagDialog mAddDialog;
    private DietRecordDialog mDialog;
    private String mSearchText = "";
    /**
     * True while the next presenter result must replace the list rather than append to it. Each
     * new search sets it, and the first result clears it.
     */
    private boolean isNew = true;
    private PageInfo mPageInfo = new PageInfo(1, 20, "");
    /**
     * Prevents overlapping page requests. It is cleared when a page is requested and set again
     * from the size of the page that comes back.
     */
    private boolean canLoadMore = true;

    @Override
    protected void initPresenter() {
        mPresenter = new AddFoodToTagPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_image_tag;
    }

    /**
     * The third argument is used as the request code of startActivityForResult, so the caller
     * matches the returned food by it.
     */
    public static void startAct(Activity context, String mealType, int resultCode) {
        Intent intent = new Intent(context, AddFoodToTagActivity.class);
        intent.putExtra("mealType", mealType);
        context.startActivityForResult(intent, resultCode);
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMealType = intent.getStringExtra("mealType");
        mMSearchView.setSearchViewListener(this);
        // The adapter is created here but only attached to the RecyclerView when the first result
        // arrives.
        mAdapter = new AddTagAdapter(this);
        mAdapter.setOnItemClick(this);
        mAddDialog = new AddCustomTagDialog(this);
        mAddDialog.setListener(new AddCustomTagDialog.onConfirmClickListener() {
            @Override
            public void onConfirmClick(String name, String count, String heat, String unit) {
                Food food = new Food();
                food.foodName = name;
                food.foodType = "2";
                // Empty fields keep Food's defaults. Non-numeric text makes Integer.parseInt throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(count)) {
                    food.foodCount = Integer.parseInt(count);
                }
                if (!TextUtils.isEmpty(heat)) {
                    food.foodHeat = Integer.parseInt(heat);
                }
                food.unit = unit;
                setFoodResult(food);
            }
        });
        mDialog = new DietRecordDialog(AddFoodToTagActivity.this);
        mDialog.setOnConfirmBtnClickListener(new DietRecordDialog.OnConfirmBtnClickListener() {
            @Override
            public void onClick(String mealType, int index, Food food, boolean isChanged) {
                // Only the edited food is used; the dialog's meal type, index and change flag are
                // ignored.
                setFoodResult(food);
            }
        });

        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Paging starts only after the current search's first page has arrived and no page request
        // is outstanding.
        if (!isNew && canLoadMore) {
            canLoadMore = false;
            mPageInfo.pageNum++;
            mPresenter.search(mSearchText, mPageInfo);
        }
    }

    private void setFoodResult(Food food) {
        String json = JSON.toJSONString(food);
        Intent intent = new Intent();
        intent.putExtra("food", json);
        setResult(RESULT_OK, intent);
        ActivityManager.getInstance().popActivity(AddFoodToTagActivity.this);
    }

    @Override
    public void showToast(String msg) {
        this.showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onSearch(String text) {
        mSearchText = text;
        isNew = true;
        // Paging state is reset so the coming result replaces the list, starting again from page
        // 1.
        mPageInfo.pageNum = 1;
        canLoadMore = true;
        mPresenter.search(mSearchText, mPageInfo);
    }

    @Override
    public void onSearchTextChange(String text) {
        // Only text that differs from the last search triggers a query. Clearing the text hides
        // the header but keeps mSearchText and the list, so retyping the previous query does not
        // search again.
        if (!mSearchText.equals(text)) {
            if (TextUtils.isEmpty(text)) {
                mAdapter.setHeaderVisibility(false);
            } else {
                mAdapter.setHeaderVisibility(true);
                mSearchText = text;
                isNew = true;
                mPageInfo.pageNum = 1;
                canLoadMore = true;
                mPresenter.search(mSearchText, mPageInfo);
            }
        }
    }

    @Override
    public void onSearchFocusChange(boolean hasFocus) {

    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void onItemClick(Food food) {
        try {
            hideKeyboardForCurrentFocus();
            // A clone is used so that turning the name from HTML into plain text leaves the
            // adapter's item unchanged. If cloning fails, the dialog is not shown.
            Food clone = food.clone();
            clone.foodName = Html.fromHtml(food.foodName).toString();
            mDialog.dismissDeleteBtn();
            mDialog.show(mMealType, 0, clone);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddCustomClick() {
        // The current search text becomes the custom food's name.
        mAddDialog.show(mSearchText);
    }

    @Override
    public void setFoodResult(List<Food> custom, List<Food> foods) {
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        // The first result after a new search clears the old items, and later pages are appended.
        if (isNew) {
            isNew = false;
            mAdapter.clearAll();
        }
        if (foods != null) {
            // Only a full page keeps paging on. For example, with a page size of 20, a page of 12
            // foods ends it. A null foods list leaves canLoadMore unchanged, and after a loadMore
            // request it is still false.
            canLoadMore = foods.size() >= mPageInfo.pageSize;
        }

        mAdapter.setKeyString(mSearchText);
        mAdapter.addCustom(custom);
        mAdapter.addFoods(foods);
        mAdapter.notifyDataSetChanged();
    }
}
