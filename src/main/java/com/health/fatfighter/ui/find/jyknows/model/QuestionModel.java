/*
 * Holds one question row with view and answer counts, best-answer fields and an unread count, and
 * parses a response's questionList array into these rows.
 */
package com.health.fatfighter.ui.find.jyknows.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionModel {

    public String questionId;
    public String quesTopic;
    public String quesDesc;
    public String createTime;
    public String pageView;
    public String answerCount;
    public String userid;
    public String username;
    public String userimage;
    public String bestAnswerId;
    public String isAnswer;
    public String bestContent;
    public String imageUrl;
    public int notReadCnt;

    /**
     * A null object or a questionList rejected by the check yields an empty list, so callers can
     * size or iterate the result without a null check.
     */
    public static List<QuestionModel> decodeListForJson(JSONObject jsonObject){
        List<QuestionModel> tmp = new ArrayList<QuestionModel>();
        if(jsonObject != null && StringUtils.verifyJsonEmpty(jsonObject.getString("questionList"))){
            List<QuestionModel> list = JSON.parseArray(jsonObject.getString("questionList"),QuestionModel.class);
            tmp.addAll(list);
        }
        return tmp;
    }
}
