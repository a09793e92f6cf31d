/*
 * The same paging contract as IKnowsListView for MyKnowsModle items, plus a toast and an
 * empty-result state that the implementing screen must provide.
 */
package com.health.fatfighter.ui.find.jyknows.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;

import java.util.List;

public interface IKnowsMyView extends IBaseView {
       void fillData(List<MyKnowsModle> list);  // 第一页
       String getLastId();
       void setLoadMore(boolean canLoadMore);
       void appendData(List<MyKnowsModle> list);
        void showToast(String str);

        void showNoResultView();
}
