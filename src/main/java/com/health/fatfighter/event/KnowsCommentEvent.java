/*
 * Event payload with a question id and an int type. The one-argument constructor leaves mType at
 * 0, which the type comment lists as a praise, so other actions need the two-argument form.
 */
package com.health.fatfighter.event;

public class KnowsCommentEvent {
    public KnowsCommentEvent(String questionId) {
        this.mQuestionId = questionId;
    }

    public KnowsCommentEvent(String questionId, int mType) {
        this.mQuestionId = questionId;
        this.mType = mType;
    }

    /**
     * 0  点赞，  2关注 3  评论 4取消关注
     */
    public int mType;
    public String mQuestionId;
}
