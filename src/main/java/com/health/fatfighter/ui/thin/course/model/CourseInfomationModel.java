/*
 * Carries one course day's summary as public fields; apart from rest, every value, including
 * counts, heat and lock status, is a String that callers must parse themselves.
 */
package com.health.fatfighter.ui.thin.course.model;

import com.health.fatfighter.base.BaseModel;

public class CourseInfomationModel extends BaseModel {
    public String  courseId;
    public String  courseGroupId;
    public String  courseName;
    public String  courseKind;
    public String  sportImage;
    public String  mealImage;
    public String  courseDays;
    public String  dayCount;
    public String  sportHeat;
    public String  mealHeat;
    public String  menstrualSwitch;
    public boolean rest;
    public String lockStatus;
}
