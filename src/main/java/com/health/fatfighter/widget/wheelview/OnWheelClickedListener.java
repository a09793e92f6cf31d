/*
 * Callback interface receiving a wheel and the index of a clicked item.
 */
package com.health.fatfighter.widget.wheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
