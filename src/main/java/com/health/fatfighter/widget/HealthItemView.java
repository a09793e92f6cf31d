/*
 * Row view that inflates its own layout into itself and binds its title and right icon. It then
 * fills them from XML attributes, where index 0 is the title text and index 1 is an optional
 * drawable.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;

public class HealthItemView extends RelativeLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    public HealthItemView(Context context) {
        this(context, null);
    }

    public HealthItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Inflation and binding happen only in this constructor and the one that delegates to it,
        // so a view built with the three-argument constructor alone has null fields.
        View rootView = inflate(context, R.layout.item_heal_test_view, this);
        ButterKnife.bind(this, rootView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HealthItemView);
        String title = typedArray.getString(0);
        tvTitle.setText(title);
        Drawable drawable = typedArray.getDrawable(1);
        // When the attribute is absent, the icon keeps whatever the layout gave it.
        if (drawable != null){
            ivRight.setImageDrawable(drawable);
        }
        typedArray.recycle();
    }

    public HealthItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
