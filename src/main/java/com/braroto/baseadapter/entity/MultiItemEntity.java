/*
 * Base for items of the multi-layout adapter. itemType, set by subclasses or setItemType, selects
 * the row layout.
 */
package com.braroto.baseadapter.entity;

/**
 * An item of a {@link com.braroto.baseadapter.BaseMultiItemQuickAdapter}: its type picks the layout.
 */
public abstract class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
