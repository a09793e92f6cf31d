/*
 * Holds the thin index API response as fastjson fills it, matching public fields to JSON keys by
 * name. It groups the course and user data, the page type and show flags, the sport phases to
 * choose from, order and logistics details, a recommended plan and info for opening a course. The
 * nested static classes give the shapes of the recommended plan, its ranges and the open course
 * info.
 */
package com.health.fatfighter.ui.thin;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.ui.thin.course.payment.model.LogisticsModel;
import com.health.fatfighter.ui.thin.course.payment.model.OrderDetailModel;

import java.util.List;

public class ThinModel extends BaseModel {
    public CourseModel courseInfo;//课程信息
    public UserModel userInfo;//用户信息
    public boolean beforeShow;
    public int pageType;// 页面类型(1执行页面,2阶段完成页面)
    /**
     * Kept as an int, unlike the boolean flags beforeShow and show.
     */
    public int isFirst;
    /**
     * Both presenters serialize this list back to JSON in getChooseList.
     */
    public List<SportPhaseModel> chooseList;

    public LogisticsModel logisticsInfo;
    public OrderDetailModel orderInfo;
    public RecommPlan recommendPlan;
    public boolean show;// 是否需要填写体测
    public OpenCourseInfo openCourseInfo;//开启课程信息

    /**
     * Does the same fastjson parse the presenters run inline; malformed JSON fails in
     * JSON.parseObject instead of returning a model.
     */
    public static ThinModel decode(String apiJson) {
        return JSON.parseObject(apiJson, ThinModel.class);
    }

    /**
     * One name and value pair in RecommPlan.rangeInfo; both are kept as text.
     */
    public static class RangeInfo {
        public String rangeName;
        public String rangeValue;
    }

    /**
     * Every scalar here is a String, so values such as dayCount or heat reach callers as text and
     * must be parsed to use as numbers.
     */
    public static class RecommPlan {
        public String dayCount;
        public String heat;
        public String courseId;
        public String imageUrl;
        public List<RangeInfo> rangeInfo;
    }

    public static class OpenCourseInfo{
        public String title;
        public String courseId;
        public String imageUrl;
        public List<String> listContent;
    }
}
