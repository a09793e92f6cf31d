/*
 * Holds the view a presenter drives, a lazily opened database session and a tag for its network
 * requests. getDaoSession opens the helper and the session on first use. closeJYDbHelper and
 * onDestory release them, and onDestory also cancels the tagged requests and drops the view.
 */
package com.health.fatfighter.base;

import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.DaoSession;
import com.health.fatfighter.utils.ToastUtils;

import okhttp.OkHttpUtils;

/**
 * Base of the presenters. It holds the view it drives until onDestory detaches it, so callbacks
 * that arrive later must check mView for null. Requests are tagged with TAG, which onDestory
 * cancels.
 */
public class BasePresenter<V> {

    /**
     * Simple name of each subclass. Requests must carry this tag for onDestory to cancel them.
     */
    protected String TAG = getClass().getSimpleName();

    protected V mView;

    private JYDbHelper mJYDbHelper;
    private DaoSession mDaoSession;

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * Created on first use over the app database and kept until onDestory.
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mJYDbHelper == null) {
                mJYDbHelper = new JYDbHelper();
            }
            mDaoSession = mJYDbHelper.getSession();
        }
        return mDaoSession;
    }

    /**
     * Clears and closes the database session; the next getDaoSession opens a new one.
     */
    public void closeJYDbHelper() {
        // The session is cleared before its helper is closed, and both fields are nulled so
        // getDaoSession can open them again.
        if (mDaoSession != null) {
            mDaoSession.clear();
            mDaoSession = null;
        }
        if (mJYDbHelper != null) {
            mJYDbHelper.close();
            mJYDbHelper = null;
        }
    }

    public void showToastMsgForFail(String msg) {
        ToastUtils.getInstance().toastMsgForFail(msg);
    }

    /**
     * Cancels the requests tagged with TAG, closes the database helper and detaches the view.
     */
    public void onDestory() {
        OkHttpUtils.getInstance().cancelTag(TAG);
        closeJYDbHelper();
        // The view is nulled last, so any later callback sees null and must not touch it.
        mView = null;
    }
}
