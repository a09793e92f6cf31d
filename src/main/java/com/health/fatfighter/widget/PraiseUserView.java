/*
 * Shows a horizontal row of 30dp avatars for the users in a list, as many as fit the measured
 * content width, plus a trailing "more" icon when the list is longer than that. setContent posts a
 * runnable after 200 ms. The runnable re-posts itself every 100 ms until onMeasure has stored a
 * nonzero width, then rebuilds all children. Each avatar opens that user's profile when clicked,
 * while the more icon uses the listener the caller passes in.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DisplayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PraiseUserView extends LinearLayout {
    /**
     * Content width with padding removed, written on every measure pass. It stays zero until the
     * first measure, and the runnable polls it to know when layout has happened.
     */
    private int mWidth;
    private Context mContext;
    private Runnable mRunnable;
    private int mGap = DisplayUtils.dp2px(8);

    public PraiseUserView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PraiseUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PraiseUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getGap() {
        return mGap;
    }

    public void setGap(int gap) {
        this.mGap = gap;
    }

    public void setContent(final List<PraiseUserModule> parters, final OnClickListener listener) {
        // The runnable is kept in a field so it can re-post itself by reference while waiting for
        // a width. A later setContent call replaces it, so a retry still pending then runs the
        // newer content.
        mRunnable = setContentView(parters,listener);
        postDelayed(mRunnable, 200);
    }

    private Runnable setContentView(final List<PraiseUserModule> parters, final OnClickListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                // Retry until the view has been measured
                if (mWidth == 0) {
                    postDelayed(mRunnable, 100);
                    return;
                }
                removeAllViews();
                int iconW = DisplayUtils.dp2px(30);
                // One icon width is reserved before dividing by icon plus gap, which leaves room
                // for the more icon. Example at density 2: mWidth 400, iconW 60, gap 16 gives
                // (400-60)/76 = 4 avatars.
                int count = (mWidth - iconW) / (iconW + getGap());
                // The row has already been cleared, so a null or empty list leaves it empty.
                if (parters == null || parters.size() <= 0) {
                    return;
                }

                for (int i = 0; i < parters.size(); i++) {
                    PraiseUserModule userModel = parters.get(i);
                    View v = LayoutInflater.from(mContext).inflate(R.layout.item_praise_head_layout, null);
                    CircleImageView circleImageView = (CircleImageView) v.findViewById(R.id.iv_head);
                    ImageView ivHonor = (ImageView) v.findViewById(R.id.iv_honor);
                    LinearLayout.LayoutParams params = new LayoutParams(iconW, iconW);
                    params.rightMargin = getGap();
                    v.setLayoutParams(params);
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getContext().startActivity(UserInfoForOthersActivity.newIntent(getContext(), userModel.userId));
                        }
                    });
                    ImageLoad.loadImageByPiassco(userModel.imageUrl, circleImageView);
                    // The honor badge shows only when honorTitle is non-empty.
                    ivHonor.setVisibility(TextUtils.isEmpty(userModel.honorTitle) ? GONE : VISIBLE);
                    addView(v);
                    // The check runs after addView, so the loop stops once the avatar at index
                    // count-1 is added. If count is 0 or negative, one avatar is still added
                    // before the break.
                    if (i >= count - 1) {
                        break;
                    }
                }
                // The more icon is appended only when users were left out. It gets no right margin
                // because it is last in the row.
                if (parters.size() > count) {
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    LinearLayout.LayoutParams params = new LayoutParams(iconW, iconW);
                    circleImageView.setLayoutParams(params);
                    circleImageView.setOnClickListener(listener);
                    circleImageView.setImageResource(R.drawable.praise_more_selector);

                    addView(circleImageView);
                }
            }
        };
    }

    /**
     * With a null listener, clicking the more icon does nothing.
     */
    public void setContent(List<PraiseUserModule> parters) {
        setContent(parters, null);
    }
}
