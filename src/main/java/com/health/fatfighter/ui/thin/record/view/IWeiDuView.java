/*
 * Measurement values arrive as ints, either all at once through the varargs setRoundRecord or one
 * per setter. setContentView and setErrorView switch which page is shown, and saveRecordFail
 * reports a failed save with an int type and a String value.
 */
package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;

public interface IWeiDuView extends IBaseView {
    // 设置数据
    void setRoundRecord(int... circums);

    // 显示主页
    void setContentView();

    // 显示错误页面
    void setErrorView();

    // 设置胸围
    void setChestCircum(int data);

    // 设置腰围
    void setWaistCircum(int data);

    // 设置臂围
    void setArmCircum(int data);

    // 设置臀围
    void setHipCircum(int data);

    // 设置大腿围
    void setThighCircum(int data);

    // 设置小腿围
    void setShinsCircum(int data);

    void saveRecordFail(int type, String value);
}
