/*
 * Plain data holder for a current weight and waist-to-hip analysis result; every value is kept as
 * a string.
 */
package com.health.fatfighter.ui.thinanalysis.model;

import com.health.fatfighter.base.BaseModel;

public class CurrentAnalysisModel extends BaseModel {
    public String currentWeight;
    public String bodyType;
    public String weightMessage;
    public String whr;// 腰臀比
    public String whrMessage;// 腰臀比提示信息
    public String userSex;//用户性别
}
