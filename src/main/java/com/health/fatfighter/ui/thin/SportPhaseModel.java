/*
 * Holds one sport phase parsed from JSON with fastjson, which fills the public fields by matching
 * key names.
 */
package com.health.fatfighter.ui.thin;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class SportPhaseModel extends BaseModel{
     public String courseId;  //动作阶段id
     public boolean defaultChoose;  //动作详情是否选中
     public int thinPhase; // 瘦身阶段
     public boolean  isFit; //动作阶段是否适合用户

    public static SportPhaseModel decode(String json) {

        SportPhaseModel model =  JSON.parseObject(json, SportPhaseModel.class);
        return model;
    }

    /**
     * Parses a JSON array into a list, with one model per element.
     */
    public static List<SportPhaseModel> decodeList(String json) {

        return JSON.parseArray(json, SportPhaseModel.class);
    }

}
