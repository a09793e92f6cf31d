/*
 * Callbacks that receive a tab position, one for a new selection and one for a reselection.
 */
package com.braroto.tablayout.listener;

/**
 * 监听接口
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
