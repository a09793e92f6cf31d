/*
 * Event payload carrying only an int type from its sole constructor, with no constant here
 * defining the allowed values.
 */
package com.health.fatfighter.event;

/**
 * 说明：新增删除回答需要对问题的进行刷新
 */
public class AnswerQuestionEvent {

    public AnswerQuestionEvent(int type) {
        mType = type;
    }

    public int mType;

}
