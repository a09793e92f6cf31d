/*
 * Describes a course and the user's progress in it, and turns JSON text into such objects with
 * fastjson. decode maps a whole JSON object onto one CourseModel; decodeList first pulls a named
 * member out of the object and then parses that member as an array.
 */
package com.health.fatfighter.ui.thin.course.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class CourseModel extends BaseModel {

    public String courseId;
    public String phaseName;
    public String courseName;
    public String introduction;
    public int    difficulty;
    public String imageUrl;
    public String htmlUrl;
    public String shareId;
    public String courseImageUrl;
    public String mealImage;
    public String sportImage;
    public String totalConsume;
    public int    dayCount;
    public int    menstrualSwitch; //经期开关
    public boolean isJoin;
    public int          courseKind; //课程类型
    /**
     * Nested courses of the same type, so one decoded course can hold further courses, each with
     * its own expandCourses.
     */
    public List<CourseModel> expandCourses;
    public int finishDayCount;
    public String courseGroupId;
    public String coursePhase;
    public String recordMealCount;//记录饮食数
    public String recordSportCount;//记录运动数
    public boolean isPhasePass;
    public String passPhaseName;
    public boolean middleShow;
    public boolean showNewCourse;

    public int phaseCount;//本阶段总体天数
    public int phaseDays;//本阶段进行到第几天

    public int phaseDayCount;  //本阶段总天数
    public int courseDayCount; //本课程总天数
    public int courseDays;     //课程组进行到第几天
    public boolean isRest;

    public int    courseThinPhase;

    public boolean guide = false;

    public String finishCountV;

    /**
     * Returns null, not an empty list, when the parsed object is null or the named member is
     * missing or blank. For example, data {"list":[{"courseId":"7"}]} with name "list" gives a
     * list of one course whose courseId is "7".
     */
    public static List<CourseModel> decodeList(String data, String name) {
        JSONObject jsonObj = JSON.parseObject(data);
        List<CourseModel> list = null;
        if (jsonObj != null && !TextUtils.isEmpty(jsonObj.getString(name))) {
            list = JSON.parseArray(jsonObj.getString(name), CourseModel.class);
        }
        return list;
    }

    public static CourseModel decode(String data) {
        return JSON.parseObject(data, CourseModel.class);
    }
}
