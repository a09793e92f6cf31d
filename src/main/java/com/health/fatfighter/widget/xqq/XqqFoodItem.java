/*
 * Compound row that inflates item_xqq_food into itself. It shows a food's name on the left and its
 * amount and calories on the right. A help icon on the right opens HelpActivity with a fixed help
 * page URL when tapped. The icon starts hidden, and only setFoodInfo can show it, and only for
 * goods entries.
 */
package com.health.fatfighter.widget.xqq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.xqq.HelpActivity;

public class XqqFoodItem extends RelativeLayout {
    public TextView mTextView;

    public TextView mRightTextView;

    public ImageView mRightImgView;

    public ImageView mLeftImgView;

    public XqqFoodItem(Context context) {
        this(context, null);
    }

    public XqqFoodItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XqqFoodItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with this view as parent, so the found children live inside this item. Every setter
     * dereferences these fields, so this must run from the constructor before any setter.
     */
    private void initView() {
        View mView = inflate(getContext(), R.layout.item_xqq_food, this);
        mTextView = (TextView) mView.findViewById(R.id.left_name);
        mRightTextView = (TextView) mView.findViewById(R.id.right_name);
        mRightImgView = (ImageView) mView.findViewById(R.id.xqq_help);
        mRightImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpActivity.startAct(getContext(), "https://app.example/h5/share/help.html");
            }
        });
        setRightImgShow(false);
    }

    public void setLeftText(String leftText) {
        mTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        mRightTextView.setText(rightText);
    }

    public void setRightImgShow(boolean isShow) {
        mRightImgView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 初始化食物信息
     *
     * @param foodInfo
     */
    public void setFoodInfo(Food foodInfo) {
        setLeftText(foodInfo.foodName);

        // The count is truncated to an int before the unit is appended. For example, foodCount
        // 150.7 with unit "g" starts the text "150g/", followed by foodHeat and 大卡.
        String rightTxt = (int) foodInfo.foodCount + foodInfo.unit + "/" + foodInfo.foodHeat + "大卡";
        setRightText(rightTxt);
        // The icon is only ever switched on here, never off. So the hidden state from initView
        // stays unless isGoods is true.
        if (foodInfo.isGoods) {
            setRightImgShow(true);
        }
    }
}
