/*
 * Composite row that inflates the item_my_info layout into itself as a horizontal LinearLayout and
 * binds its left text, right text and right icon. It then applies XML attributes for both texts,
 * their colors and whether the icon shows. Callers can later replace the right-hand text or read
 * it back trimmed.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;

public class MyInfoItemView extends LinearLayout{

    @BindView(R.id.tv_left_1)
    TextView tvLeft;        //左边的TextView

    @BindView(R.id.tv_right_1)
    TextView tvRight;       //右边的TextView

    @BindView(R.id.iv_right)
    ImageView ivRight;//右边的ImageView

    public MyInfoItemView(Context context) {
        this(context,null);
    }

    /**
     * The one-argument constructor also ends up here, so both run the inflate, bind and attribute
     * steps; the three-argument constructor only calls super, which leaves the bound fields unset.
     */
    public MyInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        /**进行布局初始化*/
        View view = View.inflate(context, R.layout.item_my_info,this);
        ButterKnife.bind(this,view);
        setOrientation(LinearLayout.HORIZONTAL);

        /**获取设置在xml的属性*/
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyInfoItemView);
        // Attributes are read by position in the MyInfoItemView styleable array: 0 and 1 are the
        // texts, 3 the left color, 2 the right color and 4 the icon flag. Each uses the default
        // shown when it is not set.
        String leftString = ta.getString(0);
        String rightString = ta.getString(1);
        int leftColor = ta.getColor(3, Color.parseColor("#ff7a7a7a"));
        int rightColor = ta.getColor(2, Color.parseColor("#ff544c57"));
        boolean isShowRight = ta.getBoolean(4,true);

        /**进行赋值属性*/
        tvLeft.setText(leftString);
        tvLeft.setTextColor(leftColor);
        tvRight.setTextColor(rightColor);
        tvRight.setText(rightString);

        if (isShowRight) {
            ivRight.setVisibility(VISIBLE);
        } else {
            ivRight.setVisibility(GONE);
        }

        ta.recycle();
    }

    public MyInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**设置右边的文字*/
    public void setTvRight(String rightString) {
        tvRight.setText(rightString);
    }

    /**获取右边textview去掉首尾空白的文字*/
    public String getRightText() {
        return tvRight.getText().toString().trim();
    }
}
