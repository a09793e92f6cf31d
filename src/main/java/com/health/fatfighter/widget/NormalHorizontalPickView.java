/*
 * Holds a list of string items, starting empty, and on each measure pass sizes one item slot as a
 * fifth of the width it is offered. Apart from that it measures like a plain View.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NormalHorizontalPickView extends View{
    private List<String> mItems;
    private Context mContext;
    private float mItemWidth;
    private int mShowItemNumber = 5;

    public NormalHorizontalPickView(Context context) {
        this(context,null);
    }

    public NormalHorizontalPickView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public NormalHorizontalPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mItems = new ArrayList<>();
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the spec's size whatever its mode, so 1080 px offered gives 216 px per item;
        // super.onMeasure still settles the real dimensions.
        mItemWidth = widthSize * 1f / mShowItemNumber;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
