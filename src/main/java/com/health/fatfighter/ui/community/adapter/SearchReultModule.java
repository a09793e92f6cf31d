/*
 * Holds one search hit whose kind is inferred from which fields are filled. The three getters scan
 * fields in a fixed order and write their result into type, so type reflects whichever getter ran
 * last. getTitle works from the text fields, while getId and getType work from the id fields.
 */
package com.health.fatfighter.ui.community.adapter;

import android.text.TextUtils;

public class SearchReultModule {

    public String articleId;
    public String questionId;
    public String dynamicId;
    //搜索user
    public String userId;
    public String userName;
    public String honorTitle;
    //type: 1.文章 2.知道 3.动态
    public int type;
    public String title;
    public String quesTopic;
    public String content;
    public String userImage;
    public String imageUrl;

    public boolean isEmpty = false;

    /**
     * Returns the first non-empty value of title, quesTopic, content and userName, setting type to
     * 1, 2, 3 or 0 to match. With none set, it returns null, sets type to 4 and marks isEmpty.
     */
    public String getTitle() {
        String ret;
        if (!TextUtils.isEmpty(title)) {
            type = 1;
            ret = title;
        } else if (!TextUtils.isEmpty(quesTopic)) {
            type = 2;
            ret = quesTopic;
        } else if (!TextUtils.isEmpty(content)) {
            type = 3;
            ret = content;
        } else if (!TextUtils.isEmpty(userName)) {
            type = 0;
            ret = userName;
        } else {
            type = 4;
            ret = null;
            isEmpty = true;
        }
        return ret;
    }

    public String getId() {
        String ret;
        if (!TextUtils.isEmpty(articleId)) {
            type = 1;
            ret = articleId;
        } else if (!TextUtils.isEmpty(questionId)) {
            type = 2;
            ret = questionId;
        } else if (!TextUtils.isEmpty(dynamicId)) {
            type = 3;
            ret = dynamicId;
        } else if (!TextUtils.isEmpty(userId)) {
            type = 0;
            ret = userId;
        } else {
            type = 4;
            ret = null;
            isEmpty = true;
        }
        return ret;
    }

    public int getType() {
        if (!TextUtils.isEmpty(articleId)) {
            type = 1;
        } else if (!TextUtils.isEmpty(questionId)) {
            type = 2;
        } else if (!TextUtils.isEmpty(dynamicId)) {
            type = 3;
        } else if (!TextUtils.isEmpty(userId)) {
            type = 0;
        } else {
            // With no id set, type keeps whatever an earlier call or assignment left, and only
            // isEmpty is raised.
            isEmpty = true;
        }
        return type;
    }
}
