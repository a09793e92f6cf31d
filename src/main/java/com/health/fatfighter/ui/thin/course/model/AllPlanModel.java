/*
 * Holds a course's plan as plain public fields: the course and its current phase as text, a total
 * day count, separate sport and meal entry lists, the list of phases and a description block. The
 * nested classes only carry data and have no behaviour.
 */
package com.health.fatfighter.ui.thin.course.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class AllPlanModel extends BaseModel {

    public String courseId;
    public int courseKind;
    public String courseName;
    public String coursePhase;
    public String courseImageUrl;
    public String phaseName;
    public String phaseSportDesc;
    public String phaseMealDesc;
    public String phaseImageUrl;

    public int courseDayCount;

    /**
     * Both lists use CourseSport, so a meal entry has the same fields as a sport entry, including
     * foodCount, timeLen and totalHeat.
     */
    public List<CourseSport> sportList;
    public List<CourseSport> mealList;

    public List<PhaseModel>  coursePhaseList;
    public CourseDescBean    courseDescBean;


    public static class PhaseModel {
        public String coursePhase;
        public String phaseDayCount;
        public String phaseName;
    }

    public static class CourseDescBean {
        public String      trainingIntroduced;
        public List<String> attentions;
    }

    public static class CourseSport {
        public String moduleName;
        public boolean isRest;
        public String courseDays;
        public int timeLen;
        public int totalHeat;
        public int foodCount;
        public String imageUrl;
        public int lockStatus;
        public String lockContent; //锁的内容
    }
}
