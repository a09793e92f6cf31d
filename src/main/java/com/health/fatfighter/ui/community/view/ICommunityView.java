/*
 * Callbacks for the community screen. It supplies its request tag and paging state, receives
 * banners, a topic, articles and hot dynamics, and shows refresh, empty and load-more-failure
 * states.
 */
package com.health.fatfighter.ui.community.view;

import com.health.fatfighter.api.PageInfo;
import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.community.BannerModule;
import com.health.fatfighter.ui.community.topic.module.TopicItemModule;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;

import java.util.List;

public interface ICommunityView extends IBaseView{

    String getTAG();

    PageInfo getPageInfo();

    void setBanner(List<BannerModule> modules);

    void setTopic(TopicItemModule itemModule);

    void setArtcile(List<ArticleItemModule> itemModule);

    void setHotDynamic(List<DynamicModel> itemModule);

    void setEmptyView();

    void stopRefresh();

    void refresh();

    void setLoadMoreFailed();
}
