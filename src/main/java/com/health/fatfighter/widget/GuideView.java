/*
 * A two-page guide overlay: it inflates its layout, builds both pager pages in code, and keeps a
 * radio indicator, a MorphButton and an icon/text pair in step with the selected page. Touches on
 * a top panel are forwarded to the pager. Alpha animator sets cross-fade the icon and text
 * whenever the page changes. The last page's button detaches the whole guide from its parent and
 * then notifies the FinishListener registered through setFinishListener.
 */
package com.health.fatfighter.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.wnafee.vector.MorphButton;

public class GuideView extends RelativeLayout {
    private ViewPager mViewPager;
    private RadioGroup mIndicatorGroup;
    private View mIcon;
    private View mText;
    private ObjectAnimator mIconHideAnimator;
    private ObjectAnimator mIconShowAnimator;
    private ObjectAnimator mTextShowAnimator;
    private ObjectAnimator mTextHideAnimator;
    private MorphButton mMB;
    private AnimatorSet mShowIconSet;
    private AnimatorSet mShowTextSet;
    /**
     * May stay null. When set, it is notified only after the guide has already removed itself from
     * its parent.
     */
    private FinishListener mListener;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_guide_view, this);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicatorGroup = (RadioGroup) findViewById(R.id.indicator_group);
        mIcon = findViewById(R.id.iv_icon);
        mText = findViewById(R.id.tv_text);
        mMB = (MorphButton) findViewById(R.id.mb_btn);
        View topPanel = findViewById(R.id.topPanel);
        // 加入一层ViewParent捕获viewPager的滑动点击事件
        topPanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passing the panel's events to the pager's own touch handling lets drags over the
                // panel turn pages. Returning the pager's result keeps the rest of the gesture
                // coming to the panel.
                return mViewPager.onTouchEvent(event);
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Always two pages. instantiateItem builds the first page for position 0 and the
                // last page for every other position.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated without a root and added to the container by hand. The view
                // itself is returned as the key, which is why isViewFromObject compares by
                // identity and destroyItem can cast it back to a View.
                View page = View.inflate(getContext(), R.layout.layout_guide_page, null);
                TextView textView = (TextView) page.findViewById(R.id.text);
                TextView btn = (TextView) page.findViewById(R.id.btn);
                if (position == 0) {
                    textView.setText("原方案名称已变为「D28高效燃脂方案」");
                    btn.setText("下一步");
                    btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Changing the page in code also fires onPageSelected, so the
                            // indicator, the button and the fades update just as they do for a
                            // swipe.
                            mViewPager.setCurrentItem(1);
                        }
                    });
                } else {
                    textView.setText("点击左上角按钮，可退出当前方案。" +
                            "退出方案后，可选择T20极速燃脂方案或小轻轻越吃越瘦方案");
                    btn.setText("完成");
                    btn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This getParent belongs to GuideView, not to the page, so the whole
                            // overlay is detached.
                            ViewParent parent = getParent();
                            if (parent != null && parent instanceof ViewGroup) {
                                ((ViewGroup)parent).removeView(GuideView.this);
                            }

                            if (mListener != null) {
                                mListener.onFinish();
                            }
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Each fade lasts 250 ms and always starts from its fixed start alpha, not from the view's
        // current alpha.
        mTextShowAnimator = ObjectAnimator.ofFloat(mText, "alpha", 0f, 1f).setDuration(250);
        mTextHideAnimator = ObjectAnimator.ofFloat(mText, "alpha", 1f, 0f).setDuration(250);

        mIconShowAnimator = ObjectAnimator.ofFloat(mIcon, "alpha", 0f, 1f).setDuration(250);
        mIconHideAnimator = ObjectAnimator.ofFloat(mIcon, "alpha", 1f, 0f).setDuration(250);

        mShowIconSet = new AnimatorSet();
        // Text fades out completely before the icon fades in, for a 500 ms sequence. mShowTextSet
        // below runs the mirror image.
        mShowIconSet.play(mTextHideAnimator).before(mIconShowAnimator);

        mShowTextSet = new AnimatorSet();
        mShowTextSet.play(mIconHideAnimator).before(mTextShowAnimator);

        // Sets the starting state for page 0 without animation. onPageSelected later switches
        // states with animation.
        mMB.setState(MorphButton.MorphState.START);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mIndicatorGroup.check(R.id.btn_0);
                    mMB.setState(MorphButton.MorphState.START, true);
                    // The opposite set is cancelled first so that two sets never animate the same
                    // views at once when the user swipes back quickly.
                    mShowIconSet.cancel();
                    mShowTextSet.start();
                } else {
                    mIndicatorGroup.check(R.id.btn_1);
                    mMB.setState(MorphButton.MorphState.END, true);
                    mShowTextSet.cancel();
                    mShowIconSet.start();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setFinishListener(FinishListener listener) {
        mListener = listener;
    }

    public interface FinishListener {
        void onFinish();
    }
}
