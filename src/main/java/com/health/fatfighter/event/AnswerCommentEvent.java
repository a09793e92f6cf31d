/*
 * Event payload naming an answer id and an int flag for whether a comment was added, both filled
 * by the single constructor.
 */
package com.health.fatfighter.event;

/**
 * 说明：新增删除问题评论通知
 */
public class AnswerCommentEvent {
    public String mAnswerId;
    public int isAdd;//是否是新增评论

    public AnswerCommentEvent(String mAnswerId, int isAdd) {
        this.mAnswerId = mAnswerId;
        this.isAdd = isAdd;
    }
}
