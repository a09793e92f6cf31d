/*
 * Adds a presenter to BaseFragment. initPresenter runs in onCreate, which comes before
 * onCreateView, so the presenter already exists when the views are built and bound.
 */
package com.health.fatfighter.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * BaseFragment with a presenter, created in onCreate (the fragment is attached, so getContext()
 * and getArguments() are available) and destroyed with the fragment.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    /**
     * Assigns mPresenter.
     */
    protected abstract void initPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // onDestory cancels the presenter's requests and clears its view before BaseFragment's
            // own onDestroy runs.
            mPresenter.onDestory();
        }
        super.onDestroy();
    }
}
