/*
 * A data-binding version of the base screen: the shell, the title views and the subclass layout
 * are all reached through generated binding classes instead of findViewById. With a title bar,
 * onCreate sets the shell binding, inflates the subclass layout as a child binding into the
 * shell's content frame and then reads the title views from the included title binding. Without
 * one, the subclass layout becomes the whole window and the title fields stay unassigned. Each
 * creation also initializes PushManager, and onDestroy unregisters from ActivityManager and
 * cancels the OkHttp requests tagged with this activity instance.
 */
package com.health.fatfighter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.databinding.ActivityDatabindingBaseBinding;
import com.health.fatfighter.databinding.BaseDatabindingTitleLayoutBinding;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.MProgressDialog;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import okhttp.OkHttpUtils;

/**
 * 基类
 */
public abstract class BaseBindingActivity extends AppCompatActivity {
    protected ActivityManager mActivityManager;
    protected String TAG = getClass().getSimpleName();

    /**
     * Holds the subclass layout's binding in both onCreate branches; subclasses read it through
     * getChildBinding and cast it to their generated binding type.
     */
    protected ViewDataBinding mChildBinding;
    private ActivityDatabindingBaseBinding mBinding;
    private BaseDatabindingTitleLayoutBinding mTitleLayoutBinding;

    protected View mBaseTitleLayout;
    protected CoordinatorLayout rootLayout;
    protected ImageButton mBaseTitleIconLeft;
    protected RelativeLayout mLeftLayout;
    protected ImageView mBaseTitleImg;

    protected TextView mBaseTitleText;
    protected TextView mLeftText;

    protected ImageButton mBaseTitleIconRight;
    protected RelativeLayout mRightLayout;
    protected TextView mRightText;
    protected RoundTextView mTitleRoundText;

    protected FrameLayout contentLayout;

    private MProgressDialog mProgressDialog;
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;
    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MLog.v(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mActivityManager = ActivityManager.getInstance();
        mActivityManager.pushActivity(this);
        if (isHasTitleLayout()) {
            // The shell binding has to exist first, because addContentView inflates into
            // mBinding.contentLayout and initBaseView reads mBinding.
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_databinding_base);
            addContentView(getLayoutId());
            initBaseView();
        } else {
            // In this branch mBinding and every title field stay null, so addContentView(View),
            // the title setters and the hide methods throw NullPointerException if called.
            mChildBinding = DataBindingUtil.setContentView(this, getLayoutId());
        }
        // Runs on every onCreate and passes the application context rather than the activity.
        PushManager.getInstance().initialize(getApplicationContext());
    }

    /**
     * 初始化基本布局文件
     */
    private void initBaseView() {
        // All title views come from the generated binding of the included title layout, so their
        // names follow the layout's view ids.
        mTitleLayoutBinding = mBinding.baseDatabindingTitleLayout;
        mBaseTitleLayout = mTitleLayoutBinding.getRoot();
        mBaseTitleText = mTitleLayoutBinding.baseTitleText;
        mBaseTitleIconLeft = mTitleLayoutBinding.baseTitleIconLeft;

        mBaseTitleIconRight = mTitleLayoutBinding.baseTitleIconRight;
        mRightLayout = mTitleLayoutBinding.baseTitleTextRight;
        mRightText = mTitleLayoutBinding.baseTitleRightText;

        mTitleRoundText = mTitleLayoutBinding.addFoodPoint;

        mLeftLayout = mTitleLayoutBinding.baseTitleTextLeft;
        mLeftText = mTitleLayoutBinding.baseTitleLeftText;
        mBaseTitleImg=mTitleLayoutBinding.baseTitleImg;

        // The left title area calls onBackPressed, which this class does not override, so the
        // default back behavior applies.
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * 是否拥有标题布局
     */
    protected boolean isHasTitleLayout() {
        return true;
    }

    protected abstract int getLayoutId();

    /**
     * 设置右部文字
     *
     * @param text
     */
    protected void setRightText(String text) {
        // Only the container is made visible; the text view keeps whatever visibility the title
        // layout gives it.
        hideRightIcon();
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setText(text);
    }

    protected void setLeftText(String text) {
        hideLeftIcon();
        mLeftLayout.setVisibility(View.VISIBLE);
        mLeftText.setText(text);
    }

    /**
     * As in BaseActivity, msg only takes effect when the dialog is built; a later call reuses the
     * existing dialog until hideDialog nulls it.
     */
    protected void showDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(this, msg);
        }
        mProgressDialog.show();
    }
    protected void hideDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     * 设置Title文字
     *
     * @param textId
     */
    protected void setTitleText(int textId) {
        mBaseTitleText.setText(getString(textId));
    }

    /**
     * 设置title文字
     *
     * @param text
     */
    protected void setTitleText(String text) {
        mBaseTitleText.setText(text);
    }

    /**
     * 设置title文字
     *
     * @param text
     */
    protected void setTitleText(SpannableString text) {
        mBaseTitleText.setText(text);
    }

    /**
     * 隐藏左边的Icon
     */
    protected void hideLeftIcon() {
        mBaseTitleIconLeft.setVisibility(View.GONE);
    }

    /**
     * 隐藏右边的icon
     */
    protected void hideRightIcon() {
        mBaseTitleIconRight.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题布局
     */
    protected void hideBaseTitleLayout() {
        mBaseTitleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLog.v(TAG, TAG + " onResume");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLog.v(TAG, TAG + " onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        MLog.v(TAG, TAG + " onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mActivityManager.popActivity(this);
        // Requests are cancelled by this activity object, not by TAG, so only requests tagged with
        // the instance are affected.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        MLog.v(TAG, TAG + " onDestroy");
    }

    /**
     * 添加内容布局
     *
     * @param layoutResId
     */
    protected void addContentView(int layoutResId) {
        // The content frame is passed as parent with attach set to false, so the root layout
        // params are resolved against it but not kept; the View overload then adds the root with
        // MATCH_PARENT params.
        mChildBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutResId, mBinding.contentLayout, false);
        addContentView(mChildBinding.getRoot());
    }

    protected ViewDataBinding getChildBinding() {
        return mChildBinding;
    }

    /**
     * 添加内容布局
     *
     * @param view
     */
    protected void addContentView(View view) {
        // mBinding is null when isHasTitleLayout() returned false, so this method only works in
        // the title-bar mode.
        mBinding.contentLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }



    /*
    以下为键盘 * EditText操作的相关
     */

    /**
     * 隐藏键盘
     */
    public void hideKeyboardForCurrentFocus() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    /**
     * 显示键盘
     *
     * @param view 执行键盘显示的view
     */
    public void showKeyboardAtView(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 强制显示键盘
     */
    public void forceShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Toggles the keyboard, so a call while it is already shown can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    protected void showToastText(String toast) {
        ToastUtils.getInstance().toastShort(toast);
    }

    protected void showToastMsgForFail(String msg) {
        ToastUtils.getInstance().toastMsgForFail(msg);
    }
}
