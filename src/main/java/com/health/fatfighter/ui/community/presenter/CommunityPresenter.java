/*
 * Loads the community home screen's topic, banners, a page of articles and recommended dynamic
 * posts from the server, parses each JSON response and passes the result to the view. It also
 * caches banners, articles and dynamics as JSON strings in shared preferences. loadHistory replays
 * those cached lists into the view. The network callbacks check mView for null before touching it,
 * and three of the four loads stop the refresh indicator on both success and failure. Callers save
 * banners and articles through saveBannerData and saveArticleData, whereas loadHotDynamic saves
 * its own result.
 */
package com.health.fatfighter.ui.community.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommunityIndexAPI;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.BannerModule;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.ui.community.view.ICommunityView;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommunityPresenter extends BasePresenter<ICommunityView> {

    /**
     * Preference keys under which each cached list is stored as a JSON array string; loadHistory
     * reads back these same three keys.
     */
    private static final String ARTICLE = "article";
    private static final String BANNER = "banner";
    private static final String HOT_DYNAMIC = "hot_dynamic";

    public CommunityPresenter(ICommunityView view) {
        super(view);
    }

    public void loadIndexData(Object tag) {
    }
    //请求数据
    public void loadIndexTopic(Object tag) {
        CommunityIndexAPI.loadTopic(TAG).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only stops the refresh indicator; the view keeps whatever topic it
                // already shows.
                e.printStackTrace();
                if (mView != null) {
                    mView.stopRefresh();
                }
            }

            @Override
            public void onNext(String s) {
                if (mView != null) {
                    mView.stopRefresh();
                    // An empty body skips parsing, so the view is left unchanged once the refresh
                    // stops.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            // The body is parsed once only for logging and again into
                            // TopicItemModule; a malformed body throws on the first parse and
                            // lands in the catch, which shows the failure toast.
                            JSONObject jsonObject = JSON.parseObject(s);
                            MLog.json(TAG, jsonObject);
                            TopicItemModule topic = JSON.parseObject(s, TopicItemModule.class);
                            if (topic != null) {
                                mView.setTopic(topic);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastMsgForFail("获取数据失败");
                        }
                    }

                }
            }
        });
    }

    public void loadBanner(Object tag) {
        CommunityIndexAPI.loadBanner(TAG).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.stopRefresh();
                    e.printStackTrace();
                    // The exception message becomes the toast text, and only while a view is
                    // attached.
                    showToastMsgForFail(e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                if (mView != null) {
                    mView.stopRefresh();
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);
                            MLog.json(TAG, jsonObject);
                            // The banners sit under "bannerList"; when that key is absent or
                            // empty, an empty list is passed, so the view gets a list rather than
                            // null.
                            String banners = jsonObject.getString("bannerList");
                            List<BannerModule> bannerMods;
                            if (!TextUtils.isEmpty(banners))
                                bannerMods = JSON.parseArray(banners, BannerModule.class);
                            else bannerMods = new ArrayList<>();
                            mView.setBanner(bannerMods);
                        } catch (Exception e) {
                            // A parse failure here is only printed; unlike the topic load, no
                            // toast is shown.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void loadArticle(PageInfo pageInfo) {
        CommunityIndexAPI.loadArticleList(TAG, pageInfo).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.stopRefresh();
                    e.printStackTrace();
                    // A failed page request also marks load-more as failed, besides stopping the
                    // refresh and showing the message.
                    mView.setLoadMoreFailed();
                    showToastMsgForFail(e.getMessage());
                }
            }

            @Override
            public void onNext(String s) {
                if (mView != null) {
                    mView.stopRefresh();
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);
                            MLog.json(TAG, jsonObject);
                            String arr = jsonObject.getString("articleGreatestList");
                            // Articles come from "articleGreatestList"; fastjson returns null for
                            // a missing key, so setArtcile may receive null.
                            List<ArticleItemModule> articles = JSON.parseArray(arr, ArticleItemModule.class);
                            mView.setArtcile(articles);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.setLoadMoreFailed();
                        }
                    } else {
                        // An empty body counts as a failed page load, the same as a parse error.
                        mView.setLoadMoreFailed();
                    }
                }

            }
        });
    }

    public void saveBannerData(List<BannerModule> banners) {
        // Overwrites the whole cached list; unlike saveHotDynamic, it writes even when passed
        // null.
        SPUtil.putString(BANNER, JSON.toJSONString(banners));
    }

    public void saveHotDynamic(List<DynamicModel> mRecommentDynamics) {
        // The null guard keeps a response without a recommendation list from overwriting the last
        // cached dynamics.
        if (mRecommentDynamics != null)
            SPUtil.putString(HOT_DYNAMIC, JSON.toJSONString(mRecommentDynamics));
    }

    public void saveArticleData(List<ArticleItemModule> articles) {
        SPUtil.putString(ARTICLE, JSON.toJSONString(articles));
    }

    /**
     * Restores banners, then dynamics, then articles, each on its own: a missing key or an entry
     * that fails to parse skips only that section, and a section whose text parses to null is not
     * passed on. mView is used without a null check here, so a view has to be attached.
     */
    public void loadHistory() {
        String arrayStr = SPUtil.getString(BANNER, null);
        if (arrayStr != null) {
            try {
                List<BannerModule> banners = JSON.parseArray(arrayStr, BannerModule.class);
                if (banners != null) {
                    mView.setBanner(banners);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        arrayStr = SPUtil.getString(HOT_DYNAMIC, null);
        if (arrayStr != null) {
            try {
                List<DynamicModel> dynamics = JSON.parseArray(arrayStr, DynamicModel.class);
                if (dynamics != null) {
                    mView.setHotDynamic(dynamics);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        arrayStr = SPUtil.getString(ARTICLE, null);
        if (arrayStr != null) {
            try {
                List<ArticleItemModule> articles = JSON.parseArray(arrayStr, ArticleItemModule.class);
                if (articles != null) {
                    mView.setArtcile(articles);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadHotDynamic(int pageSize) {
        // This request yields an already parsed JSONObject, and its errors go only to HttpResult's
        // handling; the refresh indicator is not stopped in either callback.
        DynamicApi.getRecommendDynamic(TAG, pageSize).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                MLog.json(TAG, jsonObject);
                // The recommended posts come from "dynamicRecommendList"; fastjson returns null
                // for a missing key, and that null reaches the view while saveHotDynamic skips it.
                List<DynamicModel> dynamicList = JSONObject.parseArray(jsonObject.getString("dynamicRecommendList"), DynamicModel.class);
                if (mView != null)
                    mView.setHotDynamic(dynamicList);
                // The result is cached even when no view is attached, so a later loadHistory can
                // restore it.
                saveHotDynamic(dynamicList);
            }
        });
    }
}
