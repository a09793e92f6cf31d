/*
 * Data holder for a full article; ArticleDetailPresenter parses the whole detail response body
 * into it with fastjson, so field names must match the JSON keys. Counts and statuses arrive as
 * strings, except followStatus and recommendStatus, which are ints.
 */
package com.health.fatfighter.ui.community.choiceness.module;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class ArticleDetailModule extends BaseModel {

    public String articleId;
    public String imageUrl;
    public String title;
    public String authorId;

    public String columnType;
    public String tag;
    public String content;
    public String createTime;
    public String commentCount;
    public String praiseCount;
    public String pageView;
    public String honorTitle;
    public String authorImage;
    public String authorName;
    public List<ArticleCommentModule> commentList;
    public String collectStatus;
    public String praiseStatus;

    public int followStatus ;

    public int recommendStatus;
}
