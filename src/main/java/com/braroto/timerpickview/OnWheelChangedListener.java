package com.braroto.timerpickview;

/**
 * Wheel changed listener interface.The onChanged() method is called whenever current wheel
 * positions is changed
 * Wheel 改变状态
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    wheelView
     * @param oldValue the old value of current item(上一个item的值)
     * @param newValue the new value of current item(当前的item值)
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
