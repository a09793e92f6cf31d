/*
 * A row of a multi-type list: the item type set through MultiItemEntity picks the row layout, and
 * content is the only data it carries.
 */
package com.health.fatfighter.ui.find;

import com.braroto.baseadapter.entity.MultiItemEntity;

/**
 * One row of the topic picker: item type 0 is a section header ("最近使用", "热门话题") and type 1
 * a hashtag the user can pick. The content is the header title or the tag text.
 */
public class HashTagContent extends MultiItemEntity {

    private String content;

    public HashTagContent() {
    }

    public HashTagContent(int itemType, String content) {
        setItemType(itemType);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
