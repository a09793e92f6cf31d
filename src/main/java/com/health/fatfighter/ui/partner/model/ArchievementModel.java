package com.health.fatfighter.ui.partner.model;

/**
 * Counts are kept as the strings received, not parsed into numbers.
 */
public class ArchievementModel {
    //用户id
    public String userId;
    //用户名
    public String userName;
    //头像
    public String imageUrl;
    //坚持天数
    public String insistDays;
    //记录饮食次数
    public String recordMealCount;
    //锻炼次数
    public String recordSportCount;
    //荣誉称号
    public String honorTitle;

}
