/*
 * Data holder for a question notice, combining the question's id, title, type and content with the
 * sending user's details.
 */
package com.health.fatfighter.ui.my.model;

public class MyKnowsModel {

    public String noticeId;
    public String createTime;
    public String questionId;
    public String title;
    public String questionType;
    public String sndUserId;
    public String sndUserImage;
    public String sndUserName;
    public String content;
    public String honorTitle;
}
