/*
 * Wraps each screen's own layout in a shared frame of title bar, multi-state view and content
 * area, and gives subclasses helpers that work on that frame. onCreateView inflates the frame,
 * looks up its views, hides the title bar and nests getLayout() inside the content FrameLayout.
 * onViewCreated then binds the ButterKnife fields. The state helpers switch the multi-state view
 * between loading, content, empty and error. A progress dialog and a database session are made on
 * demand and released in onDestroyView and onDestroy, which also cancel tagged requests and drop
 * an EventBus registration.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.DaoSession;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.MProgressDialog;
import com.health.fatfighter.widget.MultiStateView;

import okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment counterpart of BaseActivity: the same base layout (title bar, a multi-state view and a
 * content area) with the child layout from getLayout() added to the content area; the views are
 * bound with ButterKnife in onViewCreated. Requests tagged with TAG are cancelled when the
 * fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Instance field, so each subclass gets its own simple name. It is used as the log tag and as
     * the tag onDestroy cancels, so requests must be sent with this same value to be cancelled.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, so it is null before the fragment is first attached.
     */
    public Context mContext;
    /** root of the fragment's views (the base layout holding the content) */
    protected View mRootView;

    /**
     * The frame fields below are filled by initBaseView during onCreateView, so they are still
     * null in onCreate.
     */
    protected MultiStateView mMultiStateView;
    protected View mBaseTitleLayout;
    protected ImageButton mBaseTitleIconLeft;
    protected RelativeLayout mLeftLayout;
    protected ImageView mBaseTitleImg;
    protected TextView mBaseTitleText;
    protected TextView mLeftText;
    protected ImageButton mBaseTitleIconRight;
    protected RelativeLayout mRightLayout;
    protected ImageView mBaseTitleIconRight2;
    protected TextView mRightText;
    protected RoundTextView mTitleRoundText;

    /**
     * Built by the first showProgressBarDialog and dropped by hideProgressBarDialog, so each show
     * after a hide builds a fresh dialog.
     */
    private MProgressDialog mProgressBarDialog;
    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Helper and session are opened lazily by getDaoSession and released in onDestroy.
     */
    private JYDbHelper mJYDbHelper;
    private DaoSession mDaoSession;

    /**
     * Layout of the fragment's own content.
     */
    protected abstract int getLayout();

    /**
     * Override to return false when the fragment shows no title bar (or draws its own). The bar shows once the
     * fragment gives it a title (setTitleText); a fragment that gives none has no bar.
     */
    protected boolean isHasTitle() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MLog.v(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.activity_base, container, false);
        initBaseView(root);
        // Any padding the base layout gives the multi-state view is dropped, so the content starts
        // at its top edge.
        mMultiStateView.setPadding(0, 0, 0, 0);
        // Stays hidden until setTitleText runs, and even then only when isHasTitle() is true.
        mBaseTitleLayout.setVisibility(View.GONE);
        FrameLayout contentLayout = (FrameLayout) root.findViewById(R.id.content_layout);
        // The content is inflated against contentLayout so its root layout params are read, but
        // addView below replaces them with match-parent in both directions.
        View content = inflater.inflate(getLayout(), contentLayout, false);
        contentLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView = root;
        return root;
    }

    /**
     * Binds the ButterKnife views once the view exists, so subclasses can use them after
     * super.onViewCreated (also when they inflate their own view in onCreateView).
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that overrides onCreateView without calling super still gets mRootView and
        // its bindings here. Its frame fields stay null, though, so the frame helpers cannot be
        // used.
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
    }

    /**
     * findViewById returns null for an id that is not in the layout, which leaves the matching
     * field null.
     */
    private void initBaseView(View root) {
        mBaseTitleLayout = root.findViewById(R.id.base_title_layout);
        mMultiStateView = (MultiStateView) root.findViewById(R.id.multiStateView);
        mBaseTitleText = (TextView) root.findViewById(R.id.base_title_text);
        mBaseTitleIconLeft = (ImageButton) root.findViewById(R.id.base_title_icon_left);
        mBaseTitleIconRight = (ImageButton) root.findViewById(R.id.base_title_icon_right);
        mBaseTitleIconRight2 = (ImageView) root.findViewById(R.id.base_title_icon_right2);
        mRightLayout = (RelativeLayout) root.findViewById(R.id.base_title_text_right);
        mRightText = (TextView) root.findViewById(R.id.base_title_right_text);
        mTitleRoundText = (RoundTextView) root.findViewById(R.id.add_food_point);
        mLeftLayout = (RelativeLayout) root.findViewById(R.id.base_title_text_left);
        mLeftText = (TextView) root.findViewById(R.id.base_title_left_text);
        mBaseTitleImg = (ImageView) root.findViewById(R.id.base_title_img);
    }

    protected void setTitleText(String text) {
        // The text is always set, even when isHasTitle() is false and the bar stays hidden.
        mBaseTitleText.setText(text);
        if (isHasTitle()) {
            mBaseTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLeftIcon() {
        mBaseTitleIconLeft.setVisibility(View.GONE);
    }

    protected void hideRightIcon() {
        mBaseTitleIconRight.setVisibility(View.GONE);
    }

    protected void showLoadingView() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    protected void showContentView() {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    protected void showEmptyView(String msg) {
        // The empty-state view must contain tv_empty_desc. The icon keeps whatever it showed
        // before.
        TextView msgTv = (TextView) mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty_desc);
        msgTv.setText(msg);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    protected void showEmptyView(String msg, int iconImgRes) {
        View view = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        TextView msgTv = (TextView) view.findViewById(R.id.tv_empty_desc);
        ImageView iconImg = (ImageView) view.findViewById(R.id.iv_empty);
        iconImg.setImageResource(iconImgRes);
        msgTv.setText(msg);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    protected void showErrorView() {
        // Empty text and 0 leave the error view's current message and icon unchanged.
        showErrorView("", 0);
    }

    /**
     * Empty text and 0 keep what the error view already shows. Fragments that offer a retry
     * override this to hook up the error view's reload button.
     */
    protected void showErrorView(String errMsg, int drawableRes) {
        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (!TextUtils.isEmpty(errMsg)) {
            TextView msgTv = (TextView) errorView.findViewById(R.id.error_msg_tv);
            msgTv.setText(errMsg);
        }
        if (drawableRes != 0) {
            ImageView errIv = (ImageView) errorView.findViewById(R.id.error_icon_iv);
            errIv.setImageResource(drawableRes);
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * Called by a host screen that passes the back key on; true when the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * msg is used only when a new dialog is built.
     */
    public void showProgressBarDialog(String msg) {
        // Before attach or after detach there is no activity to host the dialog, so nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        // Repeated calls without a hide reuse one dialog, so this fragment never shows more than
        // one at a time.
        if (mProgressBarDialog == null) {
            mProgressBarDialog = new MProgressDialog(getActivity(), msg);
        }
        mProgressBarDialog.show();
    }

    public void hideProgressBarDialog() {
        if (mProgressBarDialog != null) {
            mProgressBarDialog.dismiss();
            // Nulling the field makes the next show build a new dialog, which then takes the new
            // message.
            mProgressBarDialog = null;
        }
    }

    protected void showToastMessage(String msg) {
        ToastUtils.getInstance().toastShort(msg);
    }

    protected void showToastMsgForFail(String msg) {
        ToastUtils.getInstance().toastMsgForFail(msg);
    }

    protected DaoSession getDaoSession() {
        // Both objects are kept so onDestroy can clear the session and close the helper. A helper
        // that outlives a dropped session is reused.
        if (mDaoSession == null) {
            if (mJYDbHelper == null) {
                mJYDbHelper = new JYDbHelper();
            }
            mDaoSession = mJYDbHelper.getSession();
        }
        return mDaoSession;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed while the view still exists, so it is not left on screen after
        // the view is gone.
        hideProgressBarDialog();
        super.onDestroyView();
        // Null when onViewCreated never ran. Unbinding nulls the ButterKnife fields so they stop
        // holding the old views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // This runs when the fragment is destroyed, not the view, so requests keep running across
        // view recreation until the fragment itself goes.
        OkHttpUtils.getInstance().cancelTag(TAG);
        // The isRegistered guard lets fragments that never registered with EventBus pass through
        // untouched.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The session is cleared before its helper is closed, the same order
        // BasePresenter.closeJYDbHelper uses.
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        if (mJYDbHelper != null) {
            mJYDbHelper.close();
            mJYDbHelper = null;
        }
        super.onDestroy();
    }
}
