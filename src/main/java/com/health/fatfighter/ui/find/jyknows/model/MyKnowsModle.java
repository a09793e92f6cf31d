/*
 * Holds one question from a question-list response, with its asker, honor title, image and latest
 * answers, and turns a response's questionList array into a list of these through fastjson.
 */
package com.health.fatfighter.ui.find.jyknows.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyKnowsModle {

    public String questionId;
    public String quesTopic;
    public String quesDesc;
    public String honorTitle;
    public String imageUrl;
    public String lastAnswerTime;
    public List<AnswerModel> lastestAnswerList;
    public String userId;
    public String userName;
    public String userImage;
    public String orderId;

    public class AnswerModel {
        public String userId;
        public String userName;
        public String answerId;
        public String answerContent;
    }

    /**
     * Returns an empty list, not null, when the object is null or StringUtils.verifyJsonEmpty
     * rejects the questionList string; otherwise every parsed entry is copied into the new list.
     */
    public static List<MyKnowsModle> decodeListForJson(JSONObject jsonObject){
        List<MyKnowsModle> tmp = new ArrayList<MyKnowsModle>();
        if(jsonObject != null && StringUtils.verifyJsonEmpty(jsonObject.getString("questionList"))){
            List<MyKnowsModle> list = JSON.parseArray(jsonObject.getString("questionList"),MyKnowsModle.class);
            tmp.addAll(list);
        }
        return tmp;
    }
}
