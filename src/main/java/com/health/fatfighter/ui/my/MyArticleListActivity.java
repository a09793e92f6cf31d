/*
 * Lists the articles written by one user, paged through BaseJyRefreshActivity. getObservable
 * requests a page for the seeUserId extra, getList parses the "articleList" field of the response,
 * and getLastId gives the last article id as the cursor for the next request. Rows open the tag's
 * article list or the article's detail page. After onCreate registers it on EventBus, the screen
 * updates read and praise counts when a ComIndexUpdateEvent names a listed article. The title is
 * chosen from whether the viewed user is the logged-in user and from the sex extra.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.event.ComIndexUpdateEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.choiceness.TagArticleListActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.adapter.MyArticleListAdapter;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class MyArticleListActivity extends BaseJyRefreshActivity<JSONObject, ArticleItemModule> {

    private boolean isFirstIn = true;
    private String seeUserId;

    @Subscribe
    public void onEventMainThread(ComIndexUpdateEvent event) {
        // Every row is notified, matched or not, using list indices without any header offset.
        for (int i = 0; i < adapter.getData().size(); i++) {
            ArticleItemModule module = adapter.getData().get(i);
            if (TextUtils.equals(module.articleId, event.id)) {
                module.pageView = event.readNumber;
                module.praiseCount = event.zanNumber;
            }
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    protected void showEmptyView(String emptyString) {
        super.showEmptyView(emptyString);
        // After the base call, the two-argument overload runs with the collection icon.
        showEmptyView(emptyString, R.drawable.v310_icon_no_collection);
    }

    private String seeUserName;
    private int seeUserSex;

    @Override
    protected List<ArticleItemModule> getList(JSONObject result) {
        // A missing or empty "articleList" yields an empty list, not null.
        return !TextUtils.isEmpty(result.getString("articleList")) ? JSON.parseArray(result.getString("articleList"), ArticleItemModule.class)
                : new ArrayList<ArticleItemModule>();
    }

    @Override
    protected String getLastId(List<ArticleItemModule> modelList) {
        // The cursor is the articleId of the page's last item; a null list gives "".
        return modelList == null ? "" : modelList.get(modelList.size() - 1).articleId;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // seeUserId is assigned only here, so the title check in onCreate sees it only if the base
        // class has called getObservable by then.
        seeUserId = getIntent().getStringExtra("seeUserId");
        return UserApi.getMyArticleList(TAG, seeUserId, mPageIndex, mPageSize, lastId);
    }

    @Override
    protected BaseQuickAdapter<ArticleItemModule> getAdapter() {
        return new MyArticleListAdapter(this) {

            @Override
            public void onTagClick(ArticleItemModule module) {
                startActivity(TagArticleListActivity.newIntent(MyArticleListActivity.this, module.tag));
            }

            @Override
            public void onRootLayoutClick(ArticleItemModule model) {
                // Sends the "w_wdsc_fwsc" analytics event before opening the detail page.
                AnalyseManager.mobclickAgent("w_wdsc_fwsc");
                startActivity(ArticleDetailActivity.newIntent(MyArticleListActivity.this, model.articleId, model.pageView));
            }
        };
    }

    @Override
    protected String getEmptyString() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sex extra defaults to 2, so when it is missing or not 1 another user's title becomes
        // "她的文章"; only 1 gives "他的文章".
        seeUserSex = getIntent().getIntExtra("sex", 2);
        seeUserName = getIntent().getStringExtra("userName");
        String title = "";
        if (TextUtils.equals(seeUserId, UserModel.getInstance().userId)) {
            title = "我的文章";
        } else {
            if (seeUserSex == 1) {
                title = "他的文章";
            } else {
                title = "她的文章";

            }
        }
        setTitleText(title);

        EventBus.getDefault().register(this);
    }

    public static Intent newIntent(Context context, String seeUserId, int sex, String userName) {
        Intent intent = new Intent(context, MyArticleListActivity.class);
        intent.putExtra("seeUserId", seeUserId);
        intent.putExtra("sex", sex);
        intent.putExtra("userName", userName);
        return intent;
    }
}
