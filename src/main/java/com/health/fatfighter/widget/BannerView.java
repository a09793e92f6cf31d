/*
 * A FrameLayout carousel of banners whose height is forced to a fixed fraction of its width.
 * setDataSet copies the banners into the adapter's list, builds one indicator button per banner
 * and installs a page listener. That listener checks the matching indicator, loops the pager at
 * both ends and drives a Handler. CarouselHandler advances one page every 3 seconds by posting
 * MSG_UPDATE_IMAGE again, pauses when MSG_KEEP_SILENT arrives, resumes with MSG_BREAK_SILENT and
 * syncs its page counter with MSG_PAGE_CHANGED. Detaching from the window drops every queued
 * message.
 */
package com.health.fatfighter.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.community.BannerModule;
import com.health.fatfighter.ui.community.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BannerView,用于轮播广告显示
 */

public class BannerView extends FrameLayout {


    @BindView(R.id.view_pager)
    PtrViewPager mViewPager;
    @BindView(R.id.pager_indicator)
    RadioGroup mPagerIndicator;
    private BannerAdapter mAdapter;

    /**
     * Field initializers run before initView, so CarouselHandler is built while mViewPager is
     * still null and its currentItem starts at 0.
     */
    private Handler mHandler = new Handler(Looper.myLooper(),new CarouselHandler());
    private List<BannerModule> mBanners;
    private ArrayList<View> mViews = new ArrayList<>();
    private LayoutInflater inflater;
    int currentPageItem;

    private LayoutInflater mInflater;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.layout_banner_view, this, true);
        ButterKnife.bind(this,view);
        mBanners = new ArrayList<>();
        inflater = LayoutInflater.from(getContext());
        mViewPager.setNestParent(this);
        mViewPager.requestDisallowInterceptTouchEvent(true);
        // Asks the ancestors not to intercept touch events, so horizontal swipes reach the pager.
        requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int ws  = MeasureSpec.getSize(widthMeasureSpec);

        // For a width of 1080, the height is (int) 545.94 = 545, passed as EXACTLY so the
        // requested height is ignored.
        int bannerHeight =(int) (ws*0.5055);

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bannerHeight, MeasureSpec.EXACTLY));
    }


    public void setDataSet(List<BannerModule> banners) {
        // The adapter is constructed with this same list, so clearing and refilling it in place
        // plus notifyDataSetChanged refreshes an existing adapter.
        mBanners.clear();
        mBanners.addAll(banners);

        mViewPager.requestDisallowInterceptTouchEvent(true);

        mPagerIndicator.removeAllViews();
        for (BannerModule module : mBanners) {
            // Inflating with attachToRoot false and then calling addView gives each button the
            // RadioGroup's layout params and adds exactly one button per banner.
            View view = mInflater.inflate(R.layout.item_pager_indicator, mPagerIndicator,false);
            mPagerIndicator.addView(view);
        }


        if (mAdapter == null) {
            mAdapter = new BannerAdapter(getContext(),mBanners);


            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
            // With an empty list, the pager's existing page views are also removed.
            if (mBanners.size() == 0) {
                mViewPager.removeAllViews();
            }

        }

        // A single banner hides the indicator but keeps its space, because INVISIBLE still takes
        // part in layout.
        if (mBanners.size() == 1) {
            mPagerIndicator.setVisibility(INVISIBLE);
        } else {
            mPagerIndicator.setVisibility(VISIBLE);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPageItem = position;
                // Passing the position as arg1 lets the handler continue auto-advancing from the
                // page the user landed on.
                mHandler.sendMessage(Message.obtain(mHandler,CarouselHandler.MSG_PAGE_CHANGED,position,0));
                RadioButton radioButton = (RadioButton) mPagerIndicator.getChildAt(mAdapter.getRealPosition(currentPageItem));
                // The lookup can return null when the adapter's mapped position has no matching
                // indicator button, so the check is skipped then.
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager's dragging state, which pauses the auto-advance; state 0 is
                // idle, when the pager has come to rest.
                switch (state) {
                    case 1:
                        // 手势滑动
                        mHandler.sendEmptyMessage(CarouselHandler.MSG_KEEP_SILENT);
                        break;
                    case 0:
                        // 界面切换

                        if (mViewPager != null && mAdapter != null) {
                            int size = mAdapter.getBannerListSize();
                            // When the pager comes to rest on page 0 it jumps without animation to
                            // page size, and from size + 1 it jumps to page 1, so swiping past
                            // either end loops. For 3 banners the pages are 0 to 4. These branches
                            // schedule the next auto-advance after the jump's page change is handled.
                            if (currentPageItem == 0) {
                                currentPageItem = size;
                                mViewPager.setCurrentItem(currentPageItem,false);
                                mHandler.sendEmptyMessage(CarouselHandler.MSG_BREAK_SILENT);
                                break;
                            } else if (currentPageItem == size + 1) {
                                currentPageItem = 1;
                                mViewPager.setCurrentItem(currentPageItem,false);
                                mHandler.sendEmptyMessage(CarouselHandler.MSG_BREAK_SILENT);
                                break;
                            }
                        }
                        // Resting on an ordinary page schedules the next advance 3 seconds later.
                        mHandler.sendEmptyMessageDelayed(CarouselHandler.MSG_UPDATE_IMAGE, CarouselHandler.MSG_DELAY);
                        break;
                }
            }
        });

        // Unlike the page listener, this lookup has no null check, so it assumes the adapter maps
        // currentPageItem to an existing button whenever there is at least one banner.
        if (mBanners.size() > 0) {
            RadioButton radioButton = (RadioButton) mPagerIndicator.getChildAt(mAdapter.getRealPosition(currentPageItem));
            radioButton.setChecked(true);
            mHandler.sendEmptyMessageDelayed(CarouselHandler.MSG_UPDATE_IMAGE, CarouselHandler.MSG_DELAY);

        }
    }

    public void startBanner() {
        // Resumes auto-advance after the usual delay; pairs with stopBanner.
        mHandler.sendEmptyMessageDelayed(CarouselHandler.MSG_UPDATE_IMAGE, CarouselHandler.MSG_DELAY);
    }

    public void stopBanner() {

        // The handler removes any pending MSG_UPDATE_IMAGE before handling this message and posts
        // nothing new, so the carousel stays still.
        mHandler.sendEmptyMessage(CarouselHandler.MSG_KEEP_SILENT);
    }

    class CarouselHandler implements Handler.Callback {
        // 消息类型
        protected static final int MSG_UPDATE_IMAGE  = 1;
        protected static final int MSG_KEEP_SILENT   = 2;
        protected static final int MSG_BREAK_SILENT  = 3;
        protected static final int MSG_PAGE_CHANGED  = 4;

        // 轮播间隔时间
        protected static final long MSG_DELAY = 3000;

        private int currentItem=0;


        public CarouselHandler() {
            if (mViewPager != null) {
                currentItem = mViewPager.getCurrentItem();
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Clearing the pending MSG_UPDATE_IMAGE before every message keeps at most the one
            // update scheduled below in the queue, and it is what makes MSG_KEEP_SILENT a pause.
            if (mHandler.hasMessages(1)) {
                mHandler.removeMessages(1);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // With 3 banners, the pages visited are 1, 2, 3, and then 4 exceeds 3 so the
                    // counter wraps to 1.
                    currentItem++;
                    if (currentItem > mAdapter.getBannerListSize()) {
                        currentItem = 1;
                    }

                    mViewPager.setCurrentItem(currentItem);
                    // 准备下次播放
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_KEEP_SILENT:
                    // 只要不发送消息就暂停了
                    break;
                case MSG_BREAK_SILENT:
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                    break;
                case MSG_PAGE_CHANGED:
                    // 记录当前的页号，避免播放的时候页面显示不正确。
                    currentItem = msg.arg1;
                    break;
                default:
                    break;
            }
            return true;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // A null token removes every pending message and callback, so no carousel step runs
            // after the view leaves the window.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
