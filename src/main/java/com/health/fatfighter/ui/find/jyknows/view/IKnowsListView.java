/*
 * Contract for a paged MyKnowsModle list: fillData shows the first page, appendMoreData adds later
 * ones, and setLoadMore toggles further paging.
 */
package com.health.fatfighter.ui.find.jyknows.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;

import java.util.List;

/**
 * 大厅view
 */
public interface IKnowsListView extends IBaseView {
       void fillData(List<MyKnowsModle> list);  // 第一页
       String getLastId();
       void setLoadMore(boolean canLoadMore);
       void appendMoreData(List<MyKnowsModle> list);  // 追加
}
