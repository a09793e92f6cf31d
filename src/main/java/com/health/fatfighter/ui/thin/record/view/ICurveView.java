package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.widget.BesselLineChart;

import java.util.List;

/**
 * The argument order of setCurveData differs from its Javadoc: low and high line come first, then
 * the items, the unit and the two bottom labels.
 */
public interface ICurveView extends IBaseView {
    /**
     * 设置背景
     */
    void setBackgroundRes(int backgroundRes);

    /**
     * 设置数据
     *
     * @param itemData   数据
     * @param bottomText1 底部第一个文字
     * @param bottomText2 底部第二个文字
     * @param unitText    单位文字
     * @param lowLine     下警戒线
     * @param highLine    上警戒线
     */
    void setCurveData(int lowLine, int highLine, List<BesselLineChart.Item> itemData, String unitText, String bottomText1, String bottomText2);

    /**
     * 数据加载失败
     */
    void loadCurveFailed();
}
