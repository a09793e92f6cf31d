/*
 * Holds the data for one article row in the community list; the orderId of the last row serves as
 * the paging cursor.
 */
package com.health.fatfighter.ui.community;

public class ArticleItemModule {
    public String articleId;
    public String title;
    public String imageUrl;
    public String pageView;
    public String authorId;
    public String authorName;
    public String authorImage;
    public int recommendStatus;
    public String praiseCount;
    public String tag;
    public int followStatus;
    public String orderId;
    public String honorTitle;
}
