/*
 * One plan-history list entry that can nest earlier courses in historyCourses; its item type marks
 * it as the current plan or as an earlier one.
 */
package com.health.fatfighter.ui.thin.course.model;

import com.braroto.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class PlanHistoryModel extends MultiItemEntity {

    public static final int PLAN_CURRENT = 1;
    public static final int PLAN_EARLY  = 2;
    public String endTime;              //结束时间

    public String courseId;             //课程id
    public String courseName;
    public String imageUrl;             //课程图片链接
    public int    courseDays;           //当前课程阶段天
    public List<PlanHistoryModel> historyCourses;
    public String        historyId; //后台保存的组标识

    /**
     * Every new entry starts as PLAN_EARLY; the current one must be switched with
     * setItemType(PLAN_CURRENT) afterwards.
     */
    public PlanHistoryModel() {
        setItemType(PLAN_EARLY);
    }
}
