/*
 * Adds a presenter to BaseActivity. The subclass assigns mPresenter in initPresenter, which runs
 * after super.onCreate, and onDestroy detaches the presenter before the base teardown runs.
 */
package com.health.fatfighter.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * BaseActivity with a presenter. initPresenter runs right after the base layout is set up and
 * bound, so the subclass's own onCreate and onPostCreate can use mPresenter.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    /**
     * Assigns mPresenter.
     */
    protected abstract void initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Null when initPresenter left the field unset.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }
}
