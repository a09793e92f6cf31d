/*
 * Plain data holder for one article comment, filled by fastjson from the server's JSON when the
 * presenters parse "commentList" or "comment". The nested ByComment carries a second comment's id,
 * content, author and status.
 */
package com.health.fatfighter.ui.community.choiceness.module;

public class ArticleCommentModule  {

    public String commentId;
    public String sourceId;
    public String userId;
    public String userName;
    public String userImage;
    public String content;
    public String commentLevel;
    public String createTime;
    public String isDelete;
    public ByComment byComment;

    // 头衔
    public String honorTitle;

    public static class ByComment {

        public String byCommentId;
        public String byContent;
        public String byUserId;
        public String byUserName;
        public String status;
    }

    /**
     * Prints every field except honorTitle. ByComment does not override toString, so byComment
     * appears as the default Object text.
     */
    @Override
    public String toString() {
        return "ArticleCommentModule{" +
                "commentId='" + commentId + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userImage='" + userImage + '\'' +
                ", content='" + content + '\'' +
                ", commentLevel='" + commentLevel + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isDelete='" + isDelete + '\'' +
                ", byComment=" + byComment +
                '}';
    }
}
