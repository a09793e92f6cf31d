/*
 * Data holder for a comment notification. The top-level fields describe the notice, the sending
 * user and the source content, and two nested classes group the comment itself and its parent
 * comment.
 */
package com.health.fatfighter.ui.my.model;

public class MyCommentModel {

    public CommentInfo commentInfo;
    public String createTime;
    public String noticeId;
    public ParentCommentInfo parentCommentInfo;
    public String sndUserId;
    public String sndUserImage;
    public String sndUserName;
    public String sourceContent;
    public String sourceId;
    public String sourceImageUrl;
    public String sourceIsDel;
    public String sourceType;
    public String status;




    /**
     * Groups the fields that describe the parent comment, each one prefixed with "parent".
     */
    public static class ParentCommentInfo {


        public String parentCommenterId;
        public String parentCommenterImage;
        public String parentCommenterName;
        public String parentContent;
        public String parentImageUrl;
        public String parentStatus;

    }

    /**
     * Groups the fields of the comment itself, including its author, level and status.
     */
    public static class CommentInfo {

        public String commentContent;
        public String commentImageUrl;
        public String commentLevel;
        public String commentStatus;
        public String commenterId;
        public String commenterImage;
        public String commenterName;
        public String honorTitle;

    }
}
