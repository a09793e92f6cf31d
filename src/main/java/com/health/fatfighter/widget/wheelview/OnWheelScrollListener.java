/*
 * Callback pair marking the start and the end of scrolling on a wheel.
 */
package com.health.fatfighter.widget.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
