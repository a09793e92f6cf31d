package com.braroto.timerpickview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮盘适配器接口
 */
public interface WheelViewAdapter {
    /**
     * 根据位置获取pick view的元素(View)
     *
     * @param index 子元素位置（当前位置）
     * @param cachedView 回收的view -子view
     * @param parent 父View
     * @return the wheel item View
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取Pick View的子元素个数
     * @return the items count
     */
    int getItemsCount();

    /**
     * 当空数据源时显示数据（当元素个数is 0,显示empty Item View）
     * @param convertView the old view to reuse if possible
     * @param parent The parent that this view will eventually be attached to
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * 注册当数据改变时回调
     * @param observer the object to notify of changes
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that was registered with this adapter.
     * 取消注册
     * @param observer the object to stop notifying
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
