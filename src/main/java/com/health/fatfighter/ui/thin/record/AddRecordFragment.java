/*
 * Shows one paged list of foods or exercises that the user can add to a record. The type argument
 * picks the list: common diet, custom diet, common sport or custom sport. newInstance packs the
 * arguments, and onViewCreated reads them through initView, binds an adapter over mFoodList or
 * mSportList, creates both record dialogs and starts the first loadData. Each loadData parses one
 * page of JSON, appends it to the backing list and toggles the empty view. The scroll listener
 * moves mPagingInfo forward and loads again while isCanLoad holds. Tapping a row opens a dialog
 * whose confirm passes the item to the AppendRecordActivity host.
 */
package com.health.fatfighter.ui.thin.record;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.base.OnRecycleViewScrollListener;
import com.health.fatfighter.base.SimpleRecyclerViewAdapter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.dietrecord.DietRecordDialog;
import com.health.fatfighter.ui.thin.record.dietrecord.module.CommentFoodListModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.SportRecordDialog;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.MProgressDialog;
import com.health.fatfighter.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Requires a host that is an AppendRecordActivity, because the confirm callbacks cast
 * getActivity() to it, and a plain cast to any other activity throws ClassCastException.
 */
public class AddRecordFragment extends BaseFragment {
    private static final String TAG = "AddRecordFragment";
    /**
     * Values of the type argument; onViewCreated rejects anything outside 1 to 4, and both
     * loadData and the adapter setup branch on these four values.
     */
    public static final int DIET_COMMON = 1;
    public static final int DIET_CUSTOM = 2;
    public static final int SPORT_COMMON = 3;
    public static final int SPORT_CUSTOM = 4;
    /**
     * Analytics event keys for onHiddenChanged, looked up as AMTypes[mMealType][mType]: the meal
     * type picks the row and the record type picks the column. Row 0 is empty and column 0 of
     * every row is an empty string.
     */
    private String[][] AMTypes = new String[][]{{}, {"", "zcjl_cj", "zcjl_zdytab"}, {"", "wucjl_cj", "wucjl_zdytab"}, {"", "wancjl_cj", "wancjl_zdytab"}, {"", "jcjl_cj", "jcjl_zdytab"}, {"", "", "", "ydjl_cj", "ydjl_zdytab"}};
    private int mType;// 食物或者运动
    private int mMealType;
    private String mRecordDate;
    private String mRecordId;
    private View mViewById;
    private SimpleRecyclerViewAdapter mAdapter;
    private DietRecordDialog mDietRecordDialog;
    /**
     * Not the flag that controls paging; loadData checks isCanLoad instead.
     */
    private boolean canLoad = true;
    private Handler mHandler = new Handler();

    /**
     * Backing list for both diet modes; the adapter holds this same instance, so additions and
     * removals must be followed by notifyDataSetChanged to show up.
     */
    private List<Food> mFoodList = new ArrayList<>();
    /**
     * Backing list for both sport modes, shared with the adapter in the same way as mFoodList.
     */
    private List<SportRecordModule.Exercise> mSportList = new ArrayList<>();
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    /**
     * Paging cursor that is serialised to JSON for every list request. The scroll listener
     * increments pageNum and sets pageIndex to the last row's record id. loadData compares each
     * page's size with pageSize to decide whether more pages exist.
     */
    private PageInfo mPagingInfo = new PageInfo(1, 10, "");
    private MProgressDialog mProgressDialog;
    private SportRecordDialog mSportRecordDialog;

    /**
     * Packs the four values into the fragment arguments under the keys that initView reads back,
     * so a restored fragment gets the same values after recreation.
     */
    public static AddRecordFragment newInstance(int type, int mealType, String date, String mRecordId) {
        AddRecordFragment fragment = new AddRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("mealType", mealType);
        args.putString("recordDate", date);
        args.putString("recordId", mRecordId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses an existing dialog if there is one, so msg only takes effect when the dialog is first
     * created after a hide.
     */
    @Override
    public void showProgressBarDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(getActivity(), msg);
        }
        mProgressDialog.show();
    }

    /**
     * Nulls the field after dismissing, so calling this twice does nothing the second time and the
     * next show builds a fresh dialog.
     */
    @Override
    public void hideProgressBarDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_add_record;
    }

    /**
     * Sends the analytics event for the current meal and record type each time the fragment
     * becomes visible again; hiding it sends nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AnalyseManager.mobclickAgent(AMTypes[mMealType][mType]);
        }
    }

    /**
     * Paging gate read by loadData: when false, every load request, including retries and scroll
     * loads, returns without calling the API.
     */
    boolean isCanLoad = true;

    /**
     * Must run before any other use of mType, the adapter or the empty view, because it reads the
     * arguments and wires the list. The retry button, the empty view text, the adapter and the
     * load-more listener all depend on mType.
     */
    private void initView(View view) {
        Bundle arguments = getArguments();
        mType = arguments.getInt("type");
        mMealType = arguments.getInt("mealType");
        mRecordDate = arguments.getString("recordDate");
        mRecordId = arguments.getString("recordId");

        // The error state's reload button simply calls loadData again. mPagingInfo is not reset,
        // so the same page is requested again.
        View retryBtn = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_reload_btn);
        if (retryBtn != null) {
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_add_record_recycler_view);
        // Inflates the stub once and keeps the result. It starts hidden, and the load and delete
        // callbacks show it when the list has no rows.
        mEmptyView = ((ViewStub) view.findViewById(R.id.empty_view_stub))
                .inflate();
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both diet modes share one adapter over mFoodList. The custom mode only swaps the empty
        // text and adds delete handling on click.
        if (mType == DIET_COMMON || mType == DIET_CUSTOM) {
            if (mType == DIET_CUSTOM) {
                TextView tvDesc = (TextView) mEmptyView.findViewById(R.id.tv_empty_desc);
                tvDesc.setText("暂无自定义食物");
            }
            mAdapter = new SimpleRecyclerViewAdapter(getContext(), mFoodList, new SimpleRecyclerViewAdapter.CallBack() {
                @Override
                public int getItemLayout(int viewType) {
                    return R.layout.item_add_record;
                }

                @Override
                public void onItemClick(int position) {
                    // Fills in food type "1" when the server left it empty, and the custom mode
                    // then forces it to "2". The dialog is opened with whichever value results.
                    Food food = mFoodList.get(position);
                    if (TextUtils.isEmpty(food.getFoodType())) {
                        food.setFoodType("1");
                    }
                    if (mType == DIET_CUSTOM) {
                        food.setFoodType("2");
                        // The delete button and its listener are set again on every custom click,
                        // so the callback always acts on the food the dialog passes back.
                        mDietRecordDialog.showDeleteBtn();
                        mDietRecordDialog.setOnDeleteBtnClickListener(new DietRecordDialog.OnDeleteBtnClickListener() {

                            @Override
                            public void onClick(String mealType, int coefficient, final Food mFood) {
                                // The delete request is not tagged with TAG, so onDestroy does not
                                // cancel it.
                                DietRecordApi.deleteCustomFood(getActivity(), mFood.getFoodId())
                                        .subscribe(new HttpResult<String>() {
                                            @Override
                                            public void onCompleted() {
                                                super.onCompleted();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onNext(String s) {
                                                super.onNext(s);
                                                // Only a non-empty reply whose retCode is "SUCCESS"
                                                // removes the row. Any other reply leaves the list
                                                // untouched and shows no message.
                                                if (!TextUtils.isEmpty(s)) {
                                                    BaseModel baseModel = JSON.parseObject(s, BaseModel.class);
                                                    if (baseModel.retCode.equals("SUCCESS")) {
                                                        showToast("删除成功");
                                                        // Removes by object identity or equals on the Food
                                                        // instance that the dialog returned. When the last
                                                        // row goes, the recycler is swapped for the empty
                                                        // view.
                                                        mFoodList.remove(mFood);
                                                        mAdapter.notifyDataSetChanged();
                                                        if (mFoodList.size() == 0) {
                                                            mEmptyView.setVisibility(View.VISIBLE);
                                                            mRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                } else {
                                                    MLog.d(TAG, "onNext: s is null");
                                                }
                                            }
                                        });


                            }
                        });
                    } else {
                        // Common foods cannot be deleted, so the button is hidden again; the
                        // shared dialog may still show it from an earlier custom click.
                        mDietRecordDialog.dismissDeleteBtn();
                    }
                    mDietRecordDialog.show(food.getFoodType(), 1, food);
                    // The confirm listener is replaced on each click. It sets the food type again
                    // for the current mode, "1" for common and "2" for custom, before the host
                    // adds the food to the pending record.
                    mDietRecordDialog.setOnConfirmBtnClickListener(new DietRecordDialog.OnConfirmBtnClickListener() {
                        @Override
                        public void onClick(String mealType, int coefficient, Food food, boolean isSave) {
                            if (mType == DIET_COMMON) {
                                food.setFoodType("1");
                            } else if (mType == DIET_CUSTOM) {
                                food.setFoodType("2");
                            }
                            ((AppendRecordActivity) getActivity()).addDietRecord(food);
                        }
                    });
                }

                @Override
                public int getItemVarable(int position) {
                    // Returns the same value for every row of the diet list.
                    return 2;
                }
            });
        } else {
            // Sport branch: SPORT_COMMON and SPORT_CUSTOM share an adapter over mSportList with
            // item_add_sport_record rows.
            if (mType == SPORT_CUSTOM) {
                TextView tvDesc = (TextView) mEmptyView.findViewById(R.id.tv_empty_desc);
                tvDesc.setText("暂无自定义运动");

            }
            mAdapter = new SimpleRecyclerViewAdapter(getContext(), mSportList, new SimpleRecyclerViewAdapter.CallBack() {
                @Override
                public int getItemLayout(int viewType) {
                    return R.layout.item_add_sport_record;
                }

                @Override
                public void onItemClick(int position) {
                    // Kept final so the click code can refer to it. The delete callback, however,
                    // declares its own exercise parameter, and that parameter is the one it
                    // removes.
                    final SportRecordModule.Exercise exercise = mSportList.get(position);
                    if (mType == SPORT_CUSTOM) {
                        mSportRecordDialog.showDeleteBtn();
                        mSportRecordDialog.setOnDeleteBtnClickListener(new SportRecordDialog.OnDeleteBtnClickListener() {
                            @Override
                            public void onClick(final SportRecordModule.Exercise exercise, final int position) {
                                // Like the food delete, this request is not tagged with TAG and
                                // needs a non-empty "SUCCESS" reply before the row is removed and
                                // the empty view possibly shown.
                                SportRecordApi.deleteCustomSport(getActivity(), exercise.exerciseId).subscribe(new HttpResult<String>() {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);
                                        if (!TextUtils.isEmpty(s)) {
                                            BaseModel baseModel = JSON.parseObject(s, BaseModel.class);
                                            if (baseModel.retCode.equals("SUCCESS")) {
                                                showToast("删除成功");
                                                mSportList.remove(exercise);
                                                mAdapter.notifyDataSetChanged();
                                                if (mSportList.size() == 0) {
                                                    mEmptyView.setVisibility(View.VISIBLE);
                                                    mRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        // Common exercises cannot be deleted, so the button that an earlier custom
                        // click may have left visible is hidden again.
                        mSportRecordDialog.dismissDeleteBtn();
                    }
                    // Sets the exercise type before the dialog opens, so the dialog sees "1" for
                    // common or "2" for custom. The confirm callback sets it again on whatever
                    // exercise the dialog returns.
                    if (mType == SPORT_COMMON) {
                        exercise.exerciseType = "1";
                    } else if (mType == SPORT_CUSTOM) {
                        exercise.exerciseType = "2";
                    }
                    mSportRecordDialog.show(exercise, 0);
                    mSportRecordDialog.setOnConfirmBtnClickListener(new SportRecordDialog.OnConfirmBtnClickListener() {
                        @Override
                        public void onClick(SportRecordModule.Exercise exercise, int happenDate, boolean isSave) {
                            if (mType == SPORT_COMMON) {
                                exercise.exerciseType = "1";
                            } else if (mType == SPORT_CUSTOM) {
                                exercise.exerciseType = "2";
                            }
                            ((AppendRecordActivity) getActivity()).addSportRecord(exercise);
                        }
                    });
                }

                @Override
                public int getItemVarable(int position) {
                    // Returns the same value for every row of the sport list.
                    return 4;
                }
            });
        }
        mRecyclerView.setAdapter(mAdapter);
        // Load-more advances the cursor before fetching. For example, after a first page of 10
        // foods, pageNum becomes 2 and pageIndex takes the 10th food's record id, and loadData
        // then asks for rows after it.
        mRecyclerView.addOnScrollListener(new OnRecycleViewScrollListener() {
            @Override
            public void onLoadMore() {
                mPagingInfo.pageNum++;
                if (mType == DIET_CUSTOM || mType == DIET_COMMON) {
                    mPagingInfo.pageIndex = mFoodList.get(mFoodList.size() - 1).getRecordId();
                } else {
                    mPagingInfo.pageIndex = mSportList.get(mSportList.size() - 1).recordId;
                }
                loadData();
            }
        });
    }

    /**
     * Order matters here. initView reads mType before it is validated, and the dialogs are created
     * afterwards but before any row can be tapped, since the click handlers dereference them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Only types 1 to 4 are supported; any other value stops with a RuntimeException here,
        // after initView has already run.
        if (mType < 1 || mType > 4) {
            throw new RuntimeException(" AddRecordFragment's argument is not support!");
        }
        mDietRecordDialog = new DietRecordDialog(getContext());
        // Both dialogs start with the delete button hidden; it is shown only when a custom row is
        // tapped.
        mDietRecordDialog.dismissDeleteBtn();
        mSportRecordDialog = new SportRecordDialog(getContext(), 1F);
        mSportRecordDialog.dismissDeleteBtn();

        // Starts the first page request, then shows the loading dialog. Every subscriber callback
        // hides that dialog on success or on error.
        loadData();
        showProgressBarDialog("");
    }


    /**
     * Issues one request for the current mPagingInfo and mode, unless isCanLoad is false. All four
     * branches parse the reply the same way. An empty or unparsable body becomes an Observable
     * error, which shows the error view. A parsed page is appended to the backing list, and
     * isCanLoad is recomputed from the page size.
     */
    private void loadData() {
        if (isCanLoad) {
            switch (mType) {
                case DIET_COMMON:// 常用饮食
                    // The paging object goes through a JSON round trip into a JSONObject for the
                    // request. The request carries TAG so that onDestroy can cancel it.
                    DietRecordApi.loadCommentFoodList(TAG, String.valueOf(mMealType), JSON.<JSONObject>parseObject(JSONObject.toJSONString(mPagingInfo)))
                            .concatMap(new Func1<String, Observable<CommentFoodListModule>>() {
                                @Override
                                public Observable<CommentFoodListModule> call(String s) {
                                    if (TextUtils.isEmpty(s)) {
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }
                                    CommentFoodListModule foodListModule;
                                    try {
                                        // The body is parsed once as a JSONObject just for logging
                                        // and then again into the module. An exception from either
                                        // parse takes the same error path.
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        MLog.json(TAG, jsonObject);
                                        foodListModule = JSON.parseObject(s, CommentFoodListModule.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }

                                    return Observable.just(foodListModule);
                                }
                            })
                            .subscribe(new Subscriber<CommentFoodListModule>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed load replaces the content with the error view and
                                    // its image. Its reload button, wired in initView, retries the
                                    // same page.
                                    showToastMsgForFail(e.getMessage());
                                    e.printStackTrace();
                                    hideProgressBarDialog();
                                    showErrorView("暂无食物", R.drawable.icon_no_food);
                                }

                                @Override
                                public void onNext(CommentFoodListModule commentFoodListModule) {
                                    // The second hideProgressBarDialog below does nothing, because
                                    // this call has already nulled the dialog.
                                    hideProgressBarDialog();
                                    showContentView();
                                    if (commentFoodListModule != null) {
                                        if (commentFoodListModule.getFoodList() != null && commentFoodListModule.getFoodList().size() != 0) {
                                            mEmptyView.setVisibility(View.GONE);
                                            mRecyclerView.setVisibility(View.VISIBLE);
                                            hideProgressBarDialog();
                                            // A page shorter than pageSize ends paging. With
                                            // pageSize 10, a page of 7 foods sets isCanLoad to
                                            // false, and a page of exactly 10 keeps it true, so
                                            // the next request may come back empty.
                                            isCanLoad = !(commentFoodListModule.getFoodList().size() < mPagingInfo.pageSize);
                                            mFoodList.addAll(commentFoodListModule.getFoodList());
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            // An empty page is handled by page number. Past page 1
                                            // it stops paging and shows a "no more" toast; on page
                                            // 1 it shows the empty view in place of the list.
                                            if (mPagingInfo.pageNum != 1) {

                                                isCanLoad = false;
                                                showToastMsgForFail("没有更多了");
                                            } else {
                                                mEmptyView.setVisibility(View.VISIBLE);
                                                mRecyclerView.setVisibility(View.GONE);
                                            }

                                        }

                                    }
                                }
                            });

                    break;
                case DIET_CUSTOM:// 自定义饮食
                    DietRecordApi.loadCustomFoodList(TAG, JSON.<JSONObject>parseObject(JSONObject.toJSONString(mPagingInfo)))
                            .concatMap(new Func1<String, Observable<CommentFoodListModule>>() {
                                @Override
                                public Observable<CommentFoodListModule> call(String s) {
                                    if (TextUtils.isEmpty(s)) {
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }
                                    CommentFoodListModule foodListModule;
                                    try {
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        MLog.json(TAG, jsonObject);
                                        foodListModule = JSONObject.parseObject(s, CommentFoodListModule.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }
                                    return Observable.just(foodListModule);
                                }
                            })
                            .subscribe(new Subscriber<CommentFoodListModule>() {

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Unlike the other three modes, this error path shows the
                                    // message through showToast rather than showToastMsgForFail.
                                    showToast(e.getMessage());
                                    e.printStackTrace();
                                    hideProgressBarDialog();
                                    showErrorView("暂无自定义食物", R.drawable.icon_no_food);
                                }

                                @Override
                                public void onNext(CommentFoodListModule commentFoodListModule) {
                                    hideProgressBarDialog();
                                    showContentView();
                                    if (commentFoodListModule != null) {
                                        List<Food> foodList = commentFoodListModule.getFoodList();
                                        if (foodList != null && foodList.size() > 0) {
                                            // Every custom food gets food group "0" before it is
                                            // added to the list.
                                            for (Food food : foodList) {
                                                food.setFoodGroup("0");
                                            }
                                            mEmptyView.setVisibility(View.GONE);
                                            mRecyclerView.setVisibility(View.VISIBLE);

                                            // Same rule as the common diet list: a page shorter
                                            // than pageSize clears isCanLoad.
                                            isCanLoad = !(foodList.size() < mPagingInfo.pageSize);
                                            mFoodList.addAll(foodList);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            if (mPagingInfo.pageNum != 1) {

                                                isCanLoad = false;
                                                showToastMsgForFail("没有更多了");
                                            } else {
                                                mEmptyView.setVisibility(View.VISIBLE);
                                                mRecyclerView.setVisibility(View.GONE);
                                            }

                                        }
                                    }
                                }
                            });
                    break;
                case SPORT_COMMON:
                    // Common sports are requested without the meal type, unlike common foods.
                    SportRecordApi.loadCommentSportList(TAG, JSON.<JSONObject>parseObject(JSONObject.toJSONString(mPagingInfo)))
                            .concatMap(new Func1<String, Observable<SportRecordModule>>() {
                                @Override
                                public Observable<SportRecordModule> call(String s) {
                                    if (TextUtils.isEmpty(s)) {
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }
                                    SportRecordModule module;
                                    try {
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        MLog.json(TAG, jsonObject);
                                        module = JSON.parseObject(s, SportRecordModule.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }

                                    return Observable.just(module);
                                }
                            })
                            .subscribe(new Subscriber<SportRecordModule>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    showToastMsgForFail(e.getMessage());
                                    hideProgressBarDialog();
                                    showErrorView("暂无运动", R.drawable.icon_no_sport);
                                }

                                @Override
                                public void onNext(SportRecordModule exercise) {
                                    hideProgressBarDialog();
                                    showContentView();
                                    if (exercise != null) {
                                        // Any non-null exercise list is appended, even an empty
                                        // one. An empty page then sets isCanLoad to false because
                                        // 0 is less than pageSize, and this branch never shows the
                                        // empty view.
                                        if (exercise.exerciseList != null) {
                                            isCanLoad = !(exercise.exerciseList.size() < mPagingInfo.pageSize);
                                            mSportList.addAll(exercise.exerciseList);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            // This branch runs only when exerciseList is null:
                                            // past page 1 it stops paging with a "no more" toast,
                                            // and on page 1 it changes nothing.
                                            if (mPagingInfo.pageNum != 1) {

                                                isCanLoad = false;
                                                showToastMsgForFail("没有更多了");
                                            }
                                        }
                                    }
                                }
                            });
                    break;
                case SPORT_CUSTOM:
                    SportRecordApi.loadCUstomSportList(TAG, JSON.<JSONObject>parseObject(JSONObject.toJSONString(mPagingInfo)))
                            .concatMap(new Func1<String, Observable<SportRecordModule>>() {
                                @Override
                                public Observable<SportRecordModule> call(String s) {
                                    if (TextUtils.isEmpty(s)) {
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }
                                    SportRecordModule module;
                                    try {
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        MLog.json(TAG, jsonObject);
                                        module = JSON.parseObject(s, SportRecordModule.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return Observable.error(new Throwable("获取数据失败"));
                                    }
                                    return Observable.just(module);
                                }
                            })
                            .subscribe(new Subscriber<SportRecordModule>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    showToastMsgForFail(e.getMessage());
                                    hideProgressBarDialog();
                                    showErrorView("暂无自定义运动", R.drawable.icon_no_sport);
                                }

                                @Override
                                public void onNext(SportRecordModule exercise) {

                                    hideProgressBarDialog();
                                    showContentView();
                                    if (exercise != null) {
                                        if (exercise.exerciseList != null && exercise.exerciseList.size() != 0) {
                                            // Copies each custom exercise's sportCount into
                                            // exerciseCount, so code that reads exerciseCount sees
                                            // the count the server sent.
                                            for (SportRecordModule.Exercise exercise1 : exercise.exerciseList) {
                                                exercise1.exerciseCount = exercise1.sportCount;
                                            }
                                            mEmptyView.setVisibility(View.GONE);
                                            mRecyclerView.setVisibility(View.VISIBLE);

                                            // A page shorter than pageSize clears isCanLoad, the
                                            // same rule as the other lists; an empty page is
                                            // handled below by page number.
                                            isCanLoad = !(exercise.exerciseList.size() < mPagingInfo.pageSize);
                                            mSportList.addAll(exercise.exerciseList);
                                            mAdapter.notifyDataSetChanged();
                                        } else {
                                            if (mPagingInfo.pageNum != 1) {

                                                isCanLoad = false;
                                                showToastMsgForFail("没有更多了");
                                            } else {
                                                mEmptyView.setVisibility(View.VISIBLE);
                                                mRecyclerView.setVisibility(View.GONE);
                                            }

                                        }
                                    }

                                }
                            });
                    break;
            }
        }
    }


    /**
     * Thin wrapper over the base class's showToastMessage, used by the delete callbacks and the
     * custom-diet error path.
     */
    private void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending list requests tagged with TAG before teardown. The delete requests
        // are not tagged with TAG, so this call does not cancel them.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
