/*
 * Event payload with an answer id and an int praise state from the one constructor, and nothing
 * rejects values other than 1 and 0.
 */
package com.health.fatfighter.event;

/**
 * 说明：点赞通知
 */
public class AnswerPraiseEvent {
    public String mAnswerId;
    /**
     * 1(点赞) 0（取消点赞）
     */
    public int isAgree;

    public AnswerPraiseEvent(String mAnswerId, int isAgree) {
        this.mAnswerId = mAnswerId;
        this.isAgree = isAgree;
    }
}
