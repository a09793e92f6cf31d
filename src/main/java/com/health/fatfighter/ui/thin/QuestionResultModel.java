/*
 * Holds one question's code together with the list of chosen answer values, as passed to the
 * constructor.
 */
package com.health.fatfighter.ui.thin;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class QuestionResultModel extends BaseModel {
    public String questionCode;
    public List<Integer> answers;

    public QuestionResultModel(String questionCode, List<Integer> answers) {
        this.questionCode = questionCode;
        this.answers = answers;
    }
}
