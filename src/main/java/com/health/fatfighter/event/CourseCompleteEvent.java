/*
 * Event payload describing a finished course: id, day count, total time, completion count, total
 * heat, share id, phase name, share image, result text and a float percent. All of these except
 * percent are strings. The longer constructor also fills the dynamic image URL and key. These two
 * are the only fields with getters and setters. The shorter constructor leaves them null.
 */
package com.health.fatfighter.event;

/**
 * 是否显示完成课程对话框的event
 */
public class CourseCompleteEvent {
    public String getDynImgUrl() {
        return dynImgUrl;
    }

    public void setDynImgUrl(String dynImgUrl) {
        this.dynImgUrl = dynImgUrl;
    }

    public String getDynImgKey() {
        return dynImgKey;
    }

    public void setDynImgKey(String dynImgKey) {
        this.dynImgKey = dynImgKey;
    }

    /**
     * Public like every other field, so callers can bypass the accessors above and read or write
     * it directly.
     */
    public String dynImgUrl;
    public String dynImgKey;
    public String courseId;
    /**
     * 课程总天数
     */
    public String courseDays;
    /**
     * 总时长
     */
    public String finalTime;
    /**
     * 累计完成次数
     */
    public String count;
    /**
     * 总热量
     */
    public String finalHeat;
    /**
     * 课程分享id
     */
    public String shareId;
    /**
     * 阶段名称
     */
    public String phaseName;
    /**
     * 分享图片
     */
    public String imageUrl;
    /**
     * 分享结果
     */
    public String finishInfo;
    /**
     * 完成度
     */
    public float percent;

    public CourseCompleteEvent(String courseId, String courseDays, String finalTime, String count,
                               String finalHeat, String shareId, String phaseName, String imageUrl, String finishInfo, float percent) {
        this.courseId = courseId;
        this.courseDays = courseDays;
        this.finalTime = finalTime;
        this.count = count;
        this.finalHeat = finalHeat;
        this.shareId = shareId;
        this.phaseName = phaseName;
        this.imageUrl = imageUrl;
        this.finishInfo = finishInfo;
        this.percent = percent;
    }


    /**
     * Same as the ten-argument constructor plus the two dynamic image values. The URL comes before
     * the key in the parameter list, so swapping them compiles silently because both are strings.
     */
    public CourseCompleteEvent(String courseId, String courseDays, String finalTime, String count,
                               String finalHeat, String shareId, String phaseName, String imageUrl, String finishInfo, float percent, String dynImgUrl, String dynImgKey) {
        this.courseId = courseId;
        this.courseDays = courseDays;
        this.finalTime = finalTime;
        this.count = count;
        this.finalHeat = finalHeat;
        this.shareId = shareId;
        this.phaseName = phaseName;
        this.imageUrl = imageUrl;
        this.finishInfo = finishInfo;
        this.percent = percent;
        this.dynImgKey = dynImgKey;
        this.dynImgUrl = dynImgUrl;
    }
}
