/*
 * Holds one opinion under a topic as parsed from JSON. It carries author data, praise and comment
 * counters, and flags kept as strings. It also has two comment lists of different element types:
 * nested Comment objects and ArticleCommentModule items.
 */
package com.health.fatfighter.ui.community.topic.module;

import com.health.fatfighter.ui.community.choiceness.module.ArticleCommentModule;

import java.util.List;

public class TopicOpinion {
    public String opinionId;
    public String userId;
    public String userName;
    public String userImageUrl;
    public String opinionImageUrl;
    public String content;
    public String pubDate;
    public String praiseStatus;
    public String publishTime;
    public String praiseCount;
    public String commentCount;
    public String isDelete;
    public String tag;
    public String honorTitle;
    /**
     * comments uses the nested Comment type, while commentList uses ArticleCommentModule. The
     * comment detail screen fills commentList when it maps a whole response onto this class.
     */
    public List<Comment> comments;
    public List<ArticleCommentModule> commentList;

    @Override
    public String toString() {
        // Only some fields are printed: publishTime, isDelete, tag, honorTitle and commentList are
        // left out of the output.
        return "TopicOpinion{" +
                "opinionId='" + opinionId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userImageUrl='" + userImageUrl + '\'' +
                ", opinionImageUrl='" + opinionImageUrl + '\'' +
                ", content='" + content + '\'' +
                ", pubDate='" + pubDate + '\'' +
                ", praiseStatus='" + praiseStatus + '\'' +
                ", praiseCount='" + praiseCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", comments=" + comments +
                '}';
    }

    /**
     * One comment on an opinion. byComment reuses the ArticleCommentModule.ByComment type rather
     * than a type of its own.
     */
    public static class Comment {
        public String userId;
        public String userName;
        public String userImage;
        public String userImageUrl;
        public String commentId;
        public String sourceId;
        public String commentLevel;
        public String content;
        public String commentDate;
        public String createTime;
        public ArticleCommentModule.ByComment byComment;
    }
}
