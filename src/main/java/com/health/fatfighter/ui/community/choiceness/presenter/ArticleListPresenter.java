/*
 * Feeds the article list screen: loadTagList fetches a page of articles for one tag name and hands
 * them to IArticleListView, and loadTags fetches the list of tag names. Each method runs a single
 * ArticleApi request and parses its JSON reply in the HttpResult callback.
 */
package com.health.fatfighter.ui.community.choiceness.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.ArticleApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.choiceness.view.IArticleListView;
import com.health.fatfighter.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenter extends BasePresenter<IArticleListView> {

    public ArticleListPresenter(IArticleListView view) {
        super(view);
    }
    
    public void loadTagList(String tagName,PageInfo pageInfo){

        ArticleApi.loadTagList(TAG,tagName,pageInfo).subscribe(new HttpResult<String>(){


            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                // This callback has no mView or empty-body check and no try block, so the body
                // must hold an "articleList" array.
                JSONObject content=JSON.parseObject(s);
                MLog.json(TAG,content);

                String tagDetails = content.getString("articleList");

                List<ArticleItemModule> tags =JSON.parseArray(tagDetails,ArticleItemModule.class);
                mView.setArticleList(tags);
            }
        });
    }
    
    public void loadTags() {
        ArticleApi.loadTagsOfArticle(TAG).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Only a non-empty "articleTagNames" array reaches the view; with no tags, setTags
                // is not called at all.
                if (jsonObject != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray("articleTagNames");
                    if (jsonArray != null && jsonArray.size() != 0) {
                        List<String> tagList = new ArrayList<>();
                        for (Object obj : jsonArray) {
                            // Each element is turned into text with toString, so entries that are
                            // not strings arrive in their text form.
                            tagList.add(obj.toString());
                        }
                        mView.setTags(tagList);
                    }
                }

            }
        });
    }
}
