/*
 * Gives every screen that extends it a shared shell: a title bar, a multi-state container that
 * switches between loading, content, empty and error views, and a content frame that holds the
 * subclass layout. onCreate registers the activity with ActivityManager, sets the shell layout,
 * looks up the shell views, optionally hides the title bar, inflates getLayoutId() into the frame
 * and only then binds ButterKnife. A database helper and its DaoSession are created lazily and
 * shared by the getters until closeJYDbHelper releases both. Back press and destroy run the same
 * cleanup: unregister from ActivityManager, cancel OkHttp requests tagged with TAG, unregister
 * from EventBus and close the database.
 */
package com.health.fatfighter.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.DaoSession;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SystemBarTintManager;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.MProgressDialog;
import com.health.fatfighter.widget.MultiStateView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
	protected ActivityManager mActivityManager;
	/**
	 * Holds the runtime subclass's simple name, so log lines and the OkHttp cancellation in
	 * onBackPressed and onDestroy are keyed per concrete screen; requests only get cancelled if
	 * they were tagged with this same string.
	 */
	protected String TAG = getClass().getSimpleName();

	protected MultiStateView mMultiStateView;
	protected MProgressDialog mProgressDialog;
	protected SystemBarTintManager mSystemBarTintManager;
	protected View mBaseTitleLayout;
	protected CoordinatorLayout rootLayout;
	protected ImageButton mBaseTitleIconLeft;
	protected CircleImageView dotView;
	protected RelativeLayout mLeftLayout;
	protected ImageView mBaseTitleImg;
	protected TextView mBaseTitleText;
	protected TextView mLeftText;
	protected ImageButton mBaseTitleIconRight;
	protected RelativeLayout mRightLayout;
	protected ImageView mBaseTitleIconRight2;
	protected TextView mRightText;
	protected RoundTextView mTitleRoundText;
	protected FrameLayout contentLayout;
	private JYDbHelper mJYDbHelper;
	private DaoSession mDaoSession;
	/**
	 * Set to this in onCreate and used by onBackPressed to start MainActivity.
	 */
	public Context mContext;

	@CallSuper
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		MLog.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivityManager = ActivityManager.getInstance();
		mActivityManager.pushActivity(this);
		// The shell layout must be set before initBaseView, because every findViewById there
		// searches it; in the other order all shell fields would be null.
		setContentView(R.layout.activity_base);
		initBaseView();
		if (isHasTitleLayout()) {
			mBaseTitleLayout.setVisibility(View.VISIBLE);
		} else {
			// With no title bar, the multi-state view's padding is reset to zero so its content
			// reaches the top edge.
			mMultiStateView.setPadding(0, 0, 0, 0);
			mBaseTitleLayout.setVisibility(View.GONE);
		}
		addContentView(getLayoutId());
		// Binding happens after the subclass layout is in the content frame, so ButterKnife can
		// find views declared in getLayoutId().
		ButterKnife.bind(this);
	}

	/**
	 * 初始化基本布局文件
	 */
	private void initBaseView() {
		mBaseTitleLayout =findViewById(R.id.base_title_layout);
		mMultiStateView = (MultiStateView) findViewById(R.id.multiStateView);
		mBaseTitleText = (TextView) findViewById(R.id.base_title_text);
		mBaseTitleIconLeft = (ImageButton) findViewById(R.id.base_title_icon_left);
		mBaseTitleIconRight = (ImageButton) findViewById(R.id.base_title_icon_right);

		mBaseTitleIconRight2 = (ImageView) findViewById(R.id.base_title_icon_right2);
		mRightLayout = (RelativeLayout) findViewById(R.id.base_title_text_right);
		mRightText = (TextView) findViewById(R.id.base_title_right_text);
		mTitleRoundText=(RoundTextView) findViewById(R.id.add_food_point);
		mLeftLayout = (RelativeLayout) findViewById(R.id.base_title_text_left);
		mLeftText = (TextView) findViewById(R.id.base_title_left_text);
		mBaseTitleImg = (ImageView) findViewById(R.id.base_title_img);
		contentLayout = (FrameLayout) findViewById(R.id.content_layout);
		rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);
		dotView = (CircleImageView) findViewById(R.id.dot_view);

		// The left title area acts as the back button and goes through onBackPressed, so the same
		// navigation and cleanup run as for the hardware key.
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
		// Subclasses return false to hide the title bar; onCreate reads this once, before the
		// content is added.
		return true;
	}

	/**
	 * Layout resource that addContentView inflates into the content frame during onCreate.
	 */
	protected abstract int getLayoutId();

	/**
	 * 显示toast提示
	 *
	 * @param msg
	 */
	protected void showToastMessage(String msg) {
		ToastUtils.getInstance().toastShort(msg);
	}
	protected void showToastMsgForFail(String msg) {
		ToastUtils.getInstance().toastMsgForFail(msg);
	}
	/**
	 * 显示加载中布局
	 */
	protected void showLoadingView() {
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
	}

	/**
	 * 显示正常文件
	 */
	protected void showContentView() {
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
	}

	/**
	 * 显示空布局
	 */
	protected void showEmptyView(String msg) {
		//替换空布局文件里面的文字
		TextView msgTv = (TextView) mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty_desc);
		// The text view is looked up on every call; an empty layout without tv_empty_desc would
		// make msgTv null and throw here.
		msgTv.setText(msg);
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
	}

	/**
	 * 显示空布局
	 */
	protected void showEmptyView(String msg,int iconImgRes) {
		View view=mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
		//替换空布局文件里面的文字
		TextView msgTv = (TextView) view.findViewById(R.id.tv_empty_desc);
		ImageView iconImg= (ImageView) view.findViewById(R.id.iv_empty);
		// The icon is replaced before the view state switches, so the empty view appears with the
		// new icon already set.
		iconImg.setImageResource(iconImgRes);
		msgTv.setText(msg);
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
	}

	/**
	 * 显示错误文件
	 */
	protected void showErrorView() {
		// An empty message and 0 make both guards in the two-argument version skip, so the error
		// layout keeps its current text and icon and only the reload button is wired.
		showErrorView("", 0);
	}

	/**
	 * 显示错误布局文件
	 *
	 * @param errMsg
	 * @param drawableRes
	 */
	protected void showErrorView(String errMsg, int drawableRes) {
		// A null or empty message leaves the existing text, and a drawableRes of 0 leaves the
		// existing icon.
		if (!TextUtils.isEmpty(errMsg)) {
			TextView msgTv = (TextView) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_msg_tv);
			msgTv.setText(errMsg);
		}
		if (drawableRes != 0) {
			ImageView errIv = (ImageView) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_icon_iv);
			errIv.setImageResource(drawableRes);
		}
		Button reloadBtn = (Button) mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.error_reload_btn);
		// The listener is set again on each call and calls reload(), which does nothing unless a
		// subclass overrides it.
		reloadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
	}

	/**
	 * 重新加载
	 */
	protected void reload() {
	}

	protected void showDialog(String msg) {
		// msg is used only when the dialog is built: after showDialog("A"), a call to
		// showDialog("B") reuses the dialog built with "A" until hideDialog clears it.
		if (mProgressDialog == null) {
			mProgressDialog = new MProgressDialog(this, msg);
		}
		mProgressDialog.show();
	}

	protected void hideDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Dropping the reference makes the next showDialog build a fresh dialog with its new
			// message.
			mProgressDialog = null;
		}
	}
	/**
	 * 设置右部文字
	 *
	 * @param text
	 */
	protected void setRightText(String text) {
		// Text and icon share the right slot, so the icon is hidden before the text layout is
		// shown.
		hideRightIcon();
		mRightLayout.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText(text);
	}

	/**
	 * The left layout keeps the back listener from initBaseView, so tapping the text still goes
	 * back.
	 */
	protected void setLeftText(String text) {
		hideLeftIcon();
		mLeftLayout.setVisibility(View.VISIBLE);
		mLeftText.setText(text);
	}

	/**
	 * 设置Title文字
	 *
	 * @param textId
	 */
	protected void setTitleText(int textId) {
		// getString resolves the resource id; an unknown id throws Resources.NotFoundException.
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
		MLog.v(TAG, TAG+" onResume");
		// Paired with MobclickAgent.onPause in onPause, so each visible period of the screen is
		// bracketed by the two calls.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MLog.v(TAG, TAG+" onPause");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onStop() {
		MLog.v(TAG, TAG+" onStop");
		// Dismissing here keeps the progress dialog from outliving the visible activity; the next
		// showDialog creates a new one.
		hideDialog();
		super.onStop();
	}
	/**
	 * 获取helper
	 *
	 * @return JYDbHelper
	 */
	protected JYDbHelper getJYDbHelper() {
		// Created on first use and reused until closeJYDbHelper sets it back to null.
		if (null == mJYDbHelper) {
			mJYDbHelper = new JYDbHelper();
		}
		return mJYDbHelper;
	}

	/**
	 * 关闭helper
	 */
	protected void closeJYDbHelper() {
		// The session is cleared before the helper is closed, since the session comes from the
		// helper; both fields are nulled, so a second call does nothing.
		if (null != mDaoSession) {
			mDaoSession.clear();
			mDaoSession = null;
		}
		if (null != mJYDbHelper) {
			mJYDbHelper.close();
			mJYDbHelper = null;
		}
	}

	/**
	 * 获取数据库管理
	 *
	 * @return DaoSession
	 */
	protected DaoSession getDaoSession() {
		if (null == mDaoSession) {
			// Getting the session also creates the helper if it does not exist yet.
			mDaoSession = getJYDbHelper().getSession();
		}
		return mDaoSession;
	}

	/**
	 * 返回键的响应--结束Activity
	 */
	@Override
	public void onBackPressed() {
		// The superclass call runs first, and then the checks below decide whether MainActivity is
		// opened.
		super.onBackPressed();
		// When forwardActivityClass() returns null and this is one of the listed detail screens,
		// MainActivity is started; for example, an ArticleDetailActivity in that state opens
		// MainActivity, while any other class does not.
		if (mActivityManager.forwardActivityClass() == null) {
			switch (getClass().getSimpleName()) {
				case "QuestionDetailActivity":
				case "ArticleDetailActivity":
				case "TopicDetailActivity":
				case "DynamicDetailActivity":
				case "BrowserActivity":
					MainActivity.startAct(mContext);
					break;
			}

		}
		// This is the same cleanup as in onDestroy; the isRegistered check and the null checks in
		// closeJYDbHelper make running it a second time a no-op for EventBus and the database.
		mActivityManager.popActivity(this);
		OkHttpUtils.getInstance().cancelTag(TAG);
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		closeJYDbHelper();
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs before super.onDestroy, while the activity is still fully usable.
		mActivityManager.popActivity(this);
		OkHttpUtils.getInstance().cancelTag(TAG);
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		closeJYDbHelper();
		super.onDestroy();
		MLog.v(TAG, TAG+" onDestroy");
	}

	/**
	 * 添加内容布局
	 *
	 * @param layoutResId
	 */
	protected void addContentView(int layoutResId) {
		// Inflating with a null parent drops the layout params from the inflated root, so the View
		// overload below supplies MATCH_PARENT params instead.
		addContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	/**
	 * 添加内容布局
	 *
	 * @param view
	 */
	protected void addContentView(View view) {
		contentLayout.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}



    /*
    以下为键盘* EditText操作的相关
     */

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboardForCurrentFocus() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		// When no view has focus, nothing is hidden.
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
		// toggleSoftInput toggles, so calling this while the keyboard is already showing can hide
		// it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform dimension status_bar_height; getIdentifier returns 0 when it is
		// not found, so the method returns 0 in that case.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;

	}
}
