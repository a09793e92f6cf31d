/*
 * Extends BaseModel with the course's id and name, its training span in days, the weights before
 * and after as display strings plus a numeric difference, two tip texts, and a share id and share
 * image URL.
 */
package com.health.fatfighter.ui.thin;

import com.health.fatfighter.base.BaseModel;

/**
 * 完成课程api返回的model
 */
public class CourseCompleteModel extends BaseModel
{
    public String courseId;

    public String courseName;

    /**
     * 训练时间，以天为单位，开始时间 eg:1
     */
    public int    startDay;

    /**
     * 训练完成时间 以天为单位
     */
    public int    endDay;

    /**
     * 0.8kg
     */
    public String weightTip;

    /**
     * 你已经超越了92%的小伙伴
     */
    public String encourageTip;

    /**
     * 65kg
     */
    public String bgWeight;

    /**
     * 63.2kg
     */
    public String edWeight;

    /**
     * 1.8
     */
    public float  diffWeight;

    public String sharedId;

    public String shareImageUrl;
}
