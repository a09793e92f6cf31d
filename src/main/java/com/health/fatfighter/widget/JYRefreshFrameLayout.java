package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh layout that installs its own header and load-more footer in every constructor.
 */
public class JYRefreshFrameLayout extends PtrFrameLayout{

    private JYLoadingHeader mJYLoadingHeader;

    private boolean isPullRefresh = true;

    public JYRefreshFrameLayout(Context context) {
        super(context);
	    initViews();
    }

    public JYRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
	    initViews();
    }

    public JYRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	    initViews();
    }

	/**
	 * Field initializers run after super() and before the constructor body, so this is already set
	 * when initViews runs.
	 */
	private JYLoadMoreFactory mLoadMoreFactory = new JYLoadMoreFactory();
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // When pull refresh is disabled, events go to dispatchTouchEventSupper instead of the
        // PtrFrameLayout override.
        return !isPullRefresh ? dispatchTouchEventSupper(e) : super.dispatchTouchEvent(e);
    }

    public void setPullRefreshEnable(boolean enable) {
        isPullRefresh = enable;
    }


    private void initViews() {
       mJYLoadingHeader =  new JYLoadingHeader(getContext());
        setHeaderView(mJYLoadingHeader);
        // The header is registered both as the view and as a UI handler so it receives pull state
        // callbacks.
        addPtrUIHandler(mJYLoadingHeader);
        setLoadViewFactory(mLoadMoreFactory);
    }

    public JYLoadingHeader getHeader(){
        return mJYLoadingHeader;
    }

}
