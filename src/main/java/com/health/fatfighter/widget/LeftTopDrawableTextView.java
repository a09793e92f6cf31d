/*
 * A horizontal LinearLayout holding a left image, by default icon_point_orange_li, then a
 * TextView. setRightImage can add a right image. The setters pass values to these children or edit
 * their LinearLayout.LayoutParams.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

public class LeftTopDrawableTextView  extends LinearLayout {

    ImageView mLeftImgView ;
    TextView mTextView;
    Context mContext;
    ImageView mRightImgView;

    public LeftTopDrawableTextView(Context context) {
        super(context);
        init(context);
    }

    public LeftTopDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftTopDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化方法
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mContext = context;
        mLeftImgView = new ImageView(context);
        mLeftImgView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLeftImgView.setImageResource(R.drawable.icon_point_orange_li);
        addView(mLeftImgView);

        mTextView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(params);

        addView(mTextView);
    }

    //设置文字颜色
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    //设置文字内容
    public void setText(String text) {
        mTextView.setText(text);
    }

    //文字大小
    public void setTextSize(float size) {
        // TextView.setTextSize(float) treats the value as sp.
        mTextView.setTextSize(size);
    }

    //设置图片
    public void setImageResourse(int drawabeRes) {
        mLeftImgView.setImageResource(drawabeRes);
    }

    //图片距离
    public void setImageMargin(int x, int t, int r, int b) {
        LayoutParams params = (LayoutParams) mLeftImgView.getLayoutParams();
        params.setMargins(x, t, r, b);
        mLeftImgView.setLayoutParams(params);
    }

    //设置图片缩放类型
    public void setImageScaleType(ImageView.ScaleType type) {
        mLeftImgView.setScaleType(type);
    }

    //设置图片大小
    public void setImageSize(int w, int h) {
        // The params object is edited in place, without calling setLayoutParams.
        LayoutParams params = (LayoutParams) mLeftImgView.getLayoutParams();
        params.width = w;
        params.height = h;
    }

    //设置图片与文字之间的距离
    public void setDrawablePadding(int padding) {
        LayoutParams params = (LayoutParams) mTextView.getLayoutParams();
        // Only the left margin is set; the other text margins become 0.
        params.setMargins(padding, 0, 0, 0);
        mTextView.setLayoutParams(params);
    }

    //设置文字对齐方式
    public void setTextGravity(int gravity) {
        // Edits the gravity in place without re-setting the params, the same as setImageGravity.
        LayoutParams params = (LayoutParams) mTextView.getLayoutParams();
        params.gravity = gravity;
    }

    //设置图片对齐方式
    public void setImageGravity(int gravity) {
        LayoutParams params = (LayoutParams) mLeftImgView.getLayoutParams();
        params.gravity = gravity;
    }

    //设置右边图片
    public void setRightImage(int res, int width, int height) {
        // Each call adds another ImageView at the end, and mRightImgView points to the newest one.
        mRightImgView = new ImageView(mContext);
        mRightImgView.setLayoutParams(new LayoutParams(width, height));
        mRightImgView.setImageResource(res);
        addView(mRightImgView);
    }

    //设置右边图片距离
    public void setRightImageMargin(int left, int top, int right, int bottom) {
        // setRightImage must be called first; until then mRightImgView is null.
        LayoutParams params = (LayoutParams) mRightImgView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        mRightImgView.setLayoutParams(params);
    }
}
