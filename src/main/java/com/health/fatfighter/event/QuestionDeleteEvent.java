/*
 * Event payload carrying the id of a question, set through its only constructor.
 */
package com.health.fatfighter.event;

public class QuestionDeleteEvent {
    public String mQuestionId;

    public QuestionDeleteEvent(String id) {
        mQuestionId = id;
    }
}
