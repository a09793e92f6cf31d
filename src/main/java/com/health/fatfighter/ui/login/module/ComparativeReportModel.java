/*
 * Plain data holder for one evaluation report. It pairs the ids and name of a record and a course
 * with a result type and ten item comparisons, and all ten comparisons share the nested EvalModel
 * shape.
 */
package com.health.fatfighter.ui.login.module;

/**
 * The evaluation report that compares a new test with the previous one: the course it leads to
 * and one EvalModel per measured item.
 */
public class ComparativeReportModel {
    public String courseId;
    public String recordId;
    public String courseName;
    /** 1 professional evaluation, 3 rough evaluation (items 4 to 10 not shown) */
    public int resultType;

    public EvalModel bmiEval;
    public EvalModel tzEval;
    public EvalModel tzlEval;
    public EvalModel cdhjEval;
    public EvalModel ysxgEval;
    public EvalModel ysxwEval;
    public EvalModel jnlEval;
    public EvalModel hxwdxEval;
    public EvalModel phnlEval;
    public EvalModel ydnlEval;

    /**
     * One item: its value in the previous and in the current test, and the text about it.
     */
    public static class EvalModel {
        /**
         * Both values are floats, so the difference between the two tests is currentValue minus
         * contrastValue; for example, 26.0 before and 24.5 now give -1.5.
         */
        public float contrastValue;
        public float currentValue;
        public String content;
    }
}
