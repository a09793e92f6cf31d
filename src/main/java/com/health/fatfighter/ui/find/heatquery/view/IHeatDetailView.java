/*
 * View contract whose single added call hands a detail model, typed only as Object, to the screen.
 */
package com.health.fatfighter.ui.find.heatquery.view;

import com.health.fatfighter.base.IBaseView;

public interface IHeatDetailView extends IBaseView {

    /**
     * 设置详情信息
     */
    void setDetailInfo(Object model);
}
