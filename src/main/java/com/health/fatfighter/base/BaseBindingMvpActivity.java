/*
 * Adds a presenter to BaseBindingActivity. The presenter is created right after the base onCreate
 * and released in onDestroy before the base teardown runs.
 */
package com.health.fatfighter.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * BaseBindingActivity with a presenter. initPresenter runs after the binding is inflated, so the
 * subclass's onCreate and onPostCreate can use mPresenter and getChildBinding().
 */
public abstract class BaseBindingMvpActivity<P extends BasePresenter> extends BaseBindingActivity {

    protected P mPresenter;

    protected abstract void initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which inflates the binding the presenter may use.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // initPresenter may leave mPresenter null, in which case nothing is released.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        super.onDestroy();
    }
}
