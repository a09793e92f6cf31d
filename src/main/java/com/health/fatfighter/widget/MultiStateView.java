/*
 * A FrameLayout that holds three state views, built in code, next to its own content children and
 * shows one state at a time. The constructor adds and tags the error, empty and loading views
 * first, so every later child, such as those from the layout file, counts as content. setViewState
 * records the state, and setView sets every child's visibility from it. addView gives content
 * added later the visibility of the current state. getView hands callers the view of a state to
 * fill in.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * Frame that shows one of four states: content (0, the children from the layout), error (1),
 * empty (2) or loading (3). The error, empty and loading views are built in code; callers find
 * their parts by id: error_msg_tv, error_icon_iv and error_reload_btn in the error view,
 * tv_empty_desc and iv_empty in the empty view.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    /**
     * Starts as content, so the state views stay hidden until a caller asks for another state.
     */
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The fields are set before addStateView runs, so the addView override already sees a
        // non-null mErrorView; the tag keeps it from treating these views as content.
        mErrorView = buildErrorView(context);
        mEmptyView = buildEmptyView(context);
        mLoadingView = buildLoadingView(context);
        addStateView(mErrorView);
        addStateView(mEmptyView);
        addStateView(mLoadingView);
        // With the initial content state this hides all three state views.
        setView();
    }

    private void addStateView(View view) {
        // The tag is how the rest of the class tells state views from content; any child without
        // it is content.
        view.setTag(R.id.multiStateView, Boolean.TRUE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 1.33 is 15.96, plus 0.5 gives 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout newColumn(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Being clickable with a white background, a state view covers the content beneath it and
        // takes its taps.
        layout.setClickable(true);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    private View buildErrorView(Context context) {
        LinearLayout layout = newColumn(context);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.error_icon_iv);
        layout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView msg = new TextView(context);
        msg.setId(R.id.error_msg_tv);
        msg.setText("网络不给力，请检查网络设置");
        msg.setTextColor(Color.parseColor("#999999"));
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msg.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams msgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        msgLp.topMargin = dp(12);
        layout.addView(msg, msgLp);
        Button reload = new Button(context);
        reload.setId(R.id.error_reload_btn);
        reload.setText("重新加载");
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLp.topMargin = dp(16);
        layout.addView(reload, btnLp);
        return layout;
    }

    private View buildEmptyView(Context context) {
        LinearLayout layout = newColumn(context);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.iv_empty);
        layout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView desc = new TextView(context);
        desc.setId(R.id.tv_empty_desc);
        desc.setText("暂无数据");
        desc.setTextColor(Color.parseColor("#999999"));
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        desc.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        layout.addView(desc, lp);
        return layout;
    }

    private View buildLoadingView(Context context) {
        LinearLayout layout = newColumn(context);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));
        return layout;
    }

    /**
     * The view of a state: 0 the first content child, 1 error, 2 empty, 3 loading.
     */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_CONTENT:
                return getContentView();
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            default:
                // Any other value has no view.
                return null;
        }
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * Shows the view of the state and hides the others.
     */
    public void setViewState(int state) {
        // Setting the same state again does nothing.
        if (state != mViewState) {
            mViewState = state;
            setView();
        }
    }

    private boolean isStateView(View child) {
        return Boolean.TRUE.equals(child.getTag(R.id.multiStateView));
    }

    /**
     * Returns the first untagged child, or null when there is no content; with several content
     * children only the first counts here.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child)) {
                return child;
            }
        }
        return null;
    }

    private void setView() {
        mErrorView.setVisibility(mViewState == VIEW_STATE_ERROR ? VISIBLE : GONE);
        mEmptyView.setVisibility(mViewState == VIEW_STATE_EMPTY ? VISIBLE : GONE);
        mLoadingView.setVisibility(mViewState == VIEW_STATE_LOADING ? VISIBLE : GONE);
        // Every untagged child is content, so all content children show or hide together.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isStateView(child)) {
                child.setVisibility(mViewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        // The state views stay on top of content children added later.
        if (mViewState != VIEW_STATE_CONTENT) {
            getView(mViewState).bringToFront();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Content added after construction, including children inflated from the layout file, gets
        // the visibility of the current state, so content added while loading stays hidden. The
        // null check skips any add made before the state views exist.
        if (mErrorView != null && !isStateView(child)) {
            child.setVisibility(mViewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
    }
}
