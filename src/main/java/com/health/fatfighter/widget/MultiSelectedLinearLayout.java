/*
 * Reports which children are selected, as 1-based positions. Selection itself is set elsewhere
 * through each child's selected state.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的布局，返回被选中子项的序号
 */
public class MultiSelectedLinearLayout extends LinearLayout {
    private List<Integer> resultList = new ArrayList<>();

    public MultiSelectedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiSelectedLinearLayout(Context context) {
        this(context, null);
    }

    public MultiSelectedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Clears and refills the same list instance on each call, so a list returned earlier changes
     * too. With children 0 and 2 selected the result is [1, 3].
     */
    public List<Integer> getResult() {
        resultList.clear();
        for (int i = 0; i < this.getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.isSelected()) {
                // 记录被选中子项的序号（从1开始）
                resultList.add(i + 1);
            }
        }
        return resultList;
    }
}
