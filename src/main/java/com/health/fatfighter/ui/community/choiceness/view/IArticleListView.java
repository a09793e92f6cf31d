/*
 * Callbacks through which an article list screen receives its articles and a list of tag strings.
 */
package com.health.fatfighter.ui.community.choiceness.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.ArticleItemModule;

import java.util.List;

public interface IArticleListView extends IBaseView {
    void setArticleList(List<ArticleItemModule> module);
    /**获取标签列表*/
    void setTags(List<String> tags);
}
