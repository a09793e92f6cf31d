/*
 * Holds one post's detail record together with its comments, in the shape fastjson fills from the
 * detail response. Each DynamicComment may carry one nested ByComment for a second-level reply.
 */
package com.health.fatfighter.ui.find.timeline.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class DynamicDetailModel extends BaseModel{

    public String dynamicId;          //动态id
    public String userId;;              //发布用户id
    public String userImage;        //发布用户头像
    public String userName;         //发布用户名
    public String linkId;           //关联id
    /**
     * DynamicDetailPresenter uses the dynamic layout for types 1, 5 and 6, and the forward layout
     * with title, linkId and image for every other value.
     */
    public int dynamicType;         //动态类型
    public String title;            //标题
    public String content;          //内容
    public String imageUrl;         //动态图片
    public String createTime;       //创建时间
    /**
     * The presenter maps 0 to setPraiseStatus(true) and any other value to false, and flips it
     * between 0 and 1 when the user praises.
     */
    public int praiseStatus;        //点赞状态
    public int praiseCount;         //点赞数
    public int isDelete;            //是否删除
    public int pageView;            //浏览量
    public String honorTitle;       //荣誉头衔

    /**
     * DynamicDetailPresenter parses comments from a separate "commentList" key and hands them to
     * the view directly, so it never reads this field.
     */
    public List<DynamicComment> commentList;

    public static class DynamicComment {
        public String commentId;          //评论id
        public String sourceId;           //动态id
        public String userId;             //评论者id
        public int commentLevel;        //评论级别
        public String content;            //评论内容
        public String createTime;         //创建时间
        public int isDelete;            //是否删除
        public String userName;           //评论者昵称
        public String userImage;          //评论者头像
        public String honorTitle;         //荣誉头衔
        /**
         * Null when the comment is not a reply; when set, it describes the comment being answered.
         */
        public ByComment byComment;   //二级评论
    }

    public static class ByComment {
        public String byCommentId;  //二级评论id
        public int status;          //状态
        public String byUserId;     //二级评论用户id
        public String byContent;    //二级评论内容
        public String byUserName;   //二级评论用户昵称
    }

}
