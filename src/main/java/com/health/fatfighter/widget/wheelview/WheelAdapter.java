/*
 * String-based wheel item source: item count, item text, and maximum text length.
 */
package com.health.fatfighter.widget.wheelview;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
