/*
 * Runs a community search against the server and hands the parsed users, articles, questions and
 * dynamic posts to the view, and keeps a local search history as a JSON string array in shared
 * preferences. Each search passes its key as the first argument to the API call, and before
 * starting it cancels OkHttp requests tagged with the previous key; onDestory cancels under the
 * last key the same way. The history is written, read and cleared under one preferences key, and
 * reading it gives an empty list when nothing is stored.
 */
package com.health.fatfighter.ui.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommunityIndexAPI;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.community.adapter.SearchReultModule;
import com.health.fatfighter.ui.community.view.IChoicenessSearchView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp.OkHttpUtils;

public class ChoicenessSearchPresenter extends BasePresenter<IChoicenessSearchView> {

    public ChoicenessSearchPresenter(IChoicenessSearchView view) {
        super(view);
    }

    private static final String ArticleSearch = "ArticleSearchHistory";
    /**
     * Key of the most recent search, used both as the cancel tag and as the first argument to the
     * search call.
     */
    private String lastTitle = "";

    public void search(final String key) {
        mView.showProgressDialog();
        // Cancelling under the previous key before overwriting it drops an earlier search still in
        // flight under that tag, so its response does not follow a newer query.
        OkHttpUtils.getInstance().cancelTag(lastTitle);
        lastTitle = key;
        CommunityIndexAPI.search(lastTitle, key).subscribe(new HttpResult<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the progress dialog is hidden; the view receives no result.
                mView.hideProgressDialog();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                JSONObject jsonObject = JSON.parseObject(s);
                MLog.json(TAG, jsonObject);
                String userInfo = jsonObject.getString("userInfoList");
                // Each of the four lists is parsed from its own key in the response; fastjson
                // returns null for a missing key, so the view may receive null lists.
                List<SearchReultModule> users = JSON.parseArray(userInfo, SearchReultModule.class);
                String articles = jsonObject.getString("articleList");
                List<SearchReultModule> articleMods = JSON.parseArray(articles, SearchReultModule.class);
                String questionStr = jsonObject.getString("questionList");
                List<SearchReultModule> questions = JSON.parseArray(questionStr, SearchReultModule.class);
                String dynamicList = jsonObject.getString("dynamicList");
                List<SearchReultModule> dynamics = JSON.parseArray(dynamicList, SearchReultModule.class);
                // The final key is passed back alongside the four lists.
                mView.setSearchResult(key, users, articleMods, questions, dynamics);
            }
        });
    }

    /**
     * @param strings 记录超过10条，多余的记录将丢弃
     */
    public void saveSearchHistory(List<String> strings) {
        // Keeps only the first ten entries: with 12 strings, subList(0, 10) stores entries 0 to 9
        // and drops the last two.
        SPUtil.putString(ArticleSearch, JSON.toJSONString(strings.size() > 10 ? strings.subList(0, 10) : strings));
    }

    public void clearSearchHistory() {
        // The key then holds an empty string rather than being absent, so getSearchHistory takes
        // its parsing branch instead of the null branch.
        SPUtil.putString(ArticleSearch, "");
    }

    public List<String> getSearchHistory() {
        String arr = SPUtil.getString(ArticleSearch, null);
        if (arr == null)
            return new ArrayList<>();
        else
        {
            List<String> list = JSON.parseArray(arr, String.class);
            // Stored text that parses to no list also falls back to a new empty list, so callers
            // get a list rather than null.
            return list != null ? list : new ArrayList<String>();
        }
    }


    @Override
    public void onDestory() {
        // Cancels the latest search before the base presenter tears down, so its response does not
        // arrive after destruction.
        OkHttpUtils.getInstance().cancelTag(lastTitle);
        super.onDestory();
    }
}
