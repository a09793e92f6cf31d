/*
 * Carries one timeline post for list screens and can be passed between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor must handle the same fields in
 * the same order, and CREATOR rebuilds instances through that constructor. TimeLinePresenter also
 * builds lists of these with fastjson from the hot-post response. toString gives a one-line dump
 * for debugging.
 */
package com.health.fatfighter.ui.find.timeline.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicModel implements Parcelable {

    /**
     * The no-argument constructor lets code that has no Parcel, such as the fastjson parsing in
     * TimeLinePresenter, create an empty instance and then fill its public fields.
     */
    public DynamicModel() {
    }

    public String feedId;   //关联id（区别于动态ID）
    public String dynamicId;          //动态id
    public int dynamicType;         //动态类型
    public String userId;             //发布用户id
    public String userName;           //发布用户昵称
    public String userImage;          //发布用户头像
    public String linkId;             //关联动态id
    public String title;              //标题
    public String content;            //内容
    public String imageUrl;           //动态图片
    public String createTime;         //创建时间
    public int commentCount;        //评论数
    public int praiseStatus;        //点赞状态
    public int praiseCount;         //点赞数
    public int isDelete;            //是否删除
    public int isFollow;            //是否关注了发布用户
    public String honorTitle;       //荣誉头衔

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints, with no file descriptors that
        // would need the CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so this order is the format. For example, feedId
        // then dynamicId then the int dynamicType must be read back as string, string, int. Adding
        // a field means adding it at the same position here and in the constructor below.
        // writeString accepts null, and readString gives null back.
        dest.writeString(this.feedId);
        dest.writeString(this.dynamicId);
        dest.writeInt(this.dynamicType);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userImage);
        dest.writeString(this.linkId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.createTime);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.praiseStatus);
        dest.writeInt(this.praiseCount);
        dest.writeInt(this.isDelete);
        dest.writeInt(this.isFollow);
        dest.writeString(this.honorTitle);
    }

    protected DynamicModel(Parcel in) {
        // Reads each value in exactly the order writeToParcel wrote it. Reading an int where a
        // string was written would shift every later field and corrupt the object.
        this.feedId = in.readString();
        this.dynamicId = in.readString();
        this.dynamicType = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.userImage = in.readString();
        this.linkId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.createTime = in.readString();
        this.commentCount = in.readInt();
        this.praiseStatus = in.readInt();
        this.praiseCount = in.readInt();
        this.isDelete = in.readInt();
        this.isFollow = in.readInt();
        this.honorTitle = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DynamicModel> CREATOR = new Parcelable.Creator<DynamicModel>() {
        @Override
        public DynamicModel createFromParcel(Parcel source) {
            return new DynamicModel(source);
        }

        @Override
        public DynamicModel[] newArray(int size) {
            return new DynamicModel[size];
        }
    };

    @Override
    public String toString() {
        // honorTitle is left out of the output, and isFollow is printed under the label
        // followStatus.
        return "DynamicModel{" +
                "feedId='" + feedId + '\'' +
                ", dynamicId='" + dynamicId + '\'' +
                ", dynamicType=" + dynamicType +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userImage='" + userImage + '\'' +
                ", linkId='" + linkId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", commentCount=" + commentCount +
                ", praiseStatus=" + praiseStatus +
                ", praiseCount=" + praiseCount +
                ", isDelete=" + isDelete +
                ", followStatus=" + isFollow +
                '}';
    }
}
