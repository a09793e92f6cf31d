package com.braroto.timerpickview;

/**
 * Wheel clicked listener interface.
 * <p>
 * The onItemClicked() method is called when an item is clicked.
 */
public interface OnWheelClickedListener {

    /**
     * wheel item点击事件
     *
     * @param wheel wheel view
     * @param itemIndex 点击的item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
