/*
 * Runs the add-record search screen for either diet records (view type 1) or sport records (type
 * 2). Each type keeps its own search history as a JSON string list in SPUtil. Paged keyword
 * searches go through AddRecordSearchApi, and the result is handed to the view as a food list or
 * as a list of exercises converted from SearchSportModule. Before each search, an OkHttp tag
 * derived from the page number is cancelled, and onDestory cancels the same tag. A failed page
 * rolls the view's page number back by one. Most methods call mView.getViewType() without a null
 * check, so the view must be attached.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.AddRecordSearchApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SearchSportModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.ISearchActivityView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;

/**
 * 查询记录
 *
 */
public class SearchActivityPresenter extends BasePresenter<ISearchActivityView> {

    private static final String TAG = "SearchActivityPresenter";
    /**
     * These are compared with getViewType(). startSearch and cleanHistory compare against the
     * literals 1 and 2 directly.
     */
    private static final int DIET = 1;
    private static final int SPORT = 2;
    /**
     * SPUtil keys holding each type's history as a JSON array of strings.
     */
    private static final String DIET_HISTORY_NAME = "diet_history";
    private static final String SPORT_HISTORY_NAME = "sport_history";
    private String lastResult = "";
    private Handler mHandler = new Handler(Looper.myLooper());
    private boolean canSearch = true;
    /**
     * Set in startSearch to pageNum - 1 and passed to cancelTag, there and again in onDestory.
     */
    private int mTag = 0;

    public SearchActivityPresenter(ISearchActivityView iSearchActivityView) {
        super(iSearchActivityView);
    }


    /**
     * 获取缓存的历史记录
     */
    public void getSearchHistory() {
        MLog.d(TAG, "getSearchHistory: ");
        // A type other than 1 or 2 leaves the view untouched.
        int type = mView.getViewType();//1为饮食记录,2为运动记录
        if (DIET == type) {
            String foodHistory = SPUtil.getString(DIET_HISTORY_NAME, "");
            if (!TextUtils.isEmpty(foodHistory)) {
                try {
                    // For diet, a null parse result becomes an empty list. A parse exception is
                    // printed and no history is set.
                    List<String> list = JSON.parseArray(foodHistory, String.class);
                    if (null == list) {
                        list = new ArrayList<>();
                    }
                    mView.setHistoryResult(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                List<String> list = new ArrayList<>();
                mView.setHistoryResult(list);
            }
        } else if (SPORT == type) {
            String sportHistory = SPUtil.getString(SPORT_HISTORY_NAME, "");
            if (!TextUtils.isEmpty(sportHistory)) {
                try {
                    // For sport, a null parse result leaves the view without any history update,
                    // unlike the diet branch.
                    List<String> list = JSON.parseArray(sportHistory, String.class);
                    if (null != list) {
                        mView.setHistoryResult(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                List<String> list = new ArrayList<>();
                mView.setHistoryResult(list);
            }

        }

    }

    /**
     * 从服务器搜索记录
     *
     * @param info   PageInfo
     * @param result 搜索内容
     */
    public void getSearchResult(PageInfo info, String result) {
        startSearch(info, result);
    }

    /**
     * 请求搜索返回的内容
     *
     * @param info    PageInfo
     * @param keyCode 搜索条件
     */
    private void startSearch(final PageInfo info, final String keyCode) {
        MLog.d(TAG, "getSearchResult: " + keyCode + "  " + mView.getViewType());

        // For example, requesting page 3 sets mTag to 2 and cancels requests with tag 2.
        mTag = info.getPageNum() - 1;
        OkHttpUtils.getInstance().cancelTag(mTag);
        // A view type other than 1 or 2 sends no request.
        if (mView.getViewType() == 1) {
            // PageInfo is serialized and re-parsed into a JSONObject so it can be sent as request
            // parameters. The meal type is sent as a string.
            AddRecordSearchApi.searchDiet(info.getPageNum(), String.valueOf(mView.getMealType()), keyCode, JSON.parseObject(JSON.toJSONString(info))).subscribe(new HttpResult<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showToast(e.getMessage());
                        // Rolls back the page counter, so a failed page 3 sets the view to page 2.
                        // A failure on page 1 gives 0, which is skipped, so the page number stays
                        // as it was.
                        int pageNumber = info.getPageNum() - 1;
                        if (pageNumber >= 1) {
                            mView.setPageNumber(pageNumber);
                        }
                    }
                }

                @Override
                public void onNext(String s) {
                    if (mView != null) {
                        // An empty body is ignored. A missing foodList gives an empty list, which
                        // clears the view's results.
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String foodListString = jsonObject.getString("foodList");
                            MLog.json(TAG, jsonObject);
                            List<Food> foodList = JSON.parseArray(foodListString, Food.class);
                            if (foodList != null) {
                                mView.setDietSearchResult(foodList);
                            } else {
                                mView.setDietSearchResult(new ArrayList<Food>());
                            }
                        }
                    }
                }
            });

        } else if (mView.getViewType() == 2) {
            // Logs an analytics event for each sport search.
            AnalyseManager.mobclickAgent("ydjl_ss");
            AddRecordSearchApi.searchSport(info.getPageNum(), keyCode, JSON.parseObject(JSON.toJSONString(info))).subscribe(new HttpResult<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    if (mView != null) {
                        mView.showToast(e.getMessage());
                        int pageNumber = info.pageNum - 1;
                        if (pageNumber >= 1) {
                            mView.setPageNumber(pageNumber);
                        }
                    }
                }

                @Override
                public void onNext(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The sport results arrive under csList and are converted one by one with
                        // castToExercise into the Exercise type the view expects.
                        String foodListSring = jsonObject.getString("csList");
                        MLog.json(TAG, jsonObject);
                        List<SearchSportModule> foodList = JSON.parseArray(foodListSring, SearchSportModule.class);
                        if (foodList != null) {
                            List<SportRecordModule.Exercise> list = new ArrayList<>();
                            for (SearchSportModule m :
                                    foodList) {
                                list.add(m.castToExercise());
                            }
                            mView.setSportSearchResult(list);
                        } else {
                            // A missing csList yields an empty list so the view shows no results.
                            mView.setSportSearchResult(new ArrayList<SportRecordModule.Exercise>());
                        }
                    }
                }
            });
        }


    }

    /**
     * 清除历史记录
     */
    public void cleanHistory() {
        // Any type other than 1 clears the sport history.
        if (mView.getViewType() == 1) {

            SPUtil.putString(DIET_HISTORY_NAME, "");
        } else {
            SPUtil.putString(SPORT_HISTORY_NAME, "");
        }
    }

    /**
     * 保存历史记录
     */
    public void saveHistory(List<String> historyList) {
        List<String> list = new ArrayList<>();
        if (historyList.size() > 10) {
            // Keeps only the first 10 entries; 15 entries save entries 0 to 9. An empty list is
            // saved as "[]", which getSearchHistory reads back as an empty list.
            list = historyList.subList(0, 10);
        } else {
            list.addAll(historyList);
        }

        if (mView.getViewType() == 1) {
            SPUtil.putString(DIET_HISTORY_NAME, JSON.toJSONString(list));
        } else {
            SPUtil.putString(SPORT_HISTORY_NAME, JSON.toJSONString(list));
        }

    }

    @Override
    public void onDestory() {

        // The tag is cancelled before the base teardown so pending search callbacks are dropped
        // with the screen.
        OkHttpUtils.getInstance().cancelTag(mTag);
        super.onDestory();
    }


}
