package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.widget.BesselLineChart;

import java.util.List;

/**
 * Shows the week or month curve of one measurement.
 */
public interface ICurveView extends IBaseView {
    /**
     * 设置背景
     */
    void setBackgroundRes(int backgroundRes);

    /**
     * 设置数据
     *
     * @param timeType     week (1) or month (2)
     * @param type         measurement id; 0 is weight in kg, the others are in cm
     * @param items        数据
     * @param tips         the server's term text shown above the value
     * @param value        the value shown, "0" when empty
     * @param registerTime registration date, the earliest week and month that can be reached
     */
    void setCurveData(int timeType, int type, List<BesselLineChart.Item> items, String tips, String value, String registerTime);

    /**
     * 数据加载失败
     */
    void loadCurveFailed();
}
