/*
 * Holds a list of group notices on top of BaseModel. Each notice has a title, content, type, date
 * text, tag, notice id, group id and a list of GroupUserModel entries giving user id and name.
 */
package com.health.fatfighter.ui.partner.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class PubNoticeModle extends BaseModel {


    /**
     * groupNoticeList : [{"title":"个性化震动提醒，改变你的生活","groupId":0,"content":"不连续地尝试一万次瑜伽一次的近乎忙，如果你才能有所裨益的话。如果在这规模上，瑜伽毎日都做一次，作用会依时间积累！","noticeType":3,"recordDate":"2017-11-27 16:18","tag":"","noticeId":"ff80808160018011016001a16d10001d"}]
     */
    /**
     * title : 个性化震动提醒，改变你的生活
     * groupId : 0
     * content : 不连续地尝试一万次瑜伽一次的近乎忙，如果你才能有所裨益的话。如果在这规模上，瑜伽毎日都做一次，作用会依时间积累！
     * noticeType : 3
     * recordDate : 2017-11-27 16:18
     * tag :
     * noticeId : ff80808160018011016001a16d10001d
     * userList	:	用户列表{userId	:	用户key,	userName	:	用户昵称/真实姓名}
     */

    public List<GroupNoticeModel> groupNoticeList;

    public static class GroupNoticeModel {
        public String title;
        /**
         * Held as a string even though the sample shows a plain number such as 0, so any numeric
         * use needs parsing first.
         */
        public String groupId;
        public String content;
        public String noticeType;
        public String recordDate;
        public String tag;
        public String noticeId;

        public List<GroupUserModel> userList;

    }
    public static class GroupUserModel{
        public String userId;
        public String userName;
    }
}
