/*
 * Holds a sport course day's details and lets them pass between Android components as a
 * Parcelable. writeToParcel writes a fixed subset of the fields, and the protected Parcel
 * constructor reads them back in the same order; CREATOR calls that constructor. Nested classes
 * carry the actions, finisher info, per-day zip URL lists and heat distribution segments.
 */
package com.health.fatfighter.ui.thin.course.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.health.fatfighter.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportInfoModel extends BaseModel implements Parcelable{

    public String courseId;
    public int    courseKind;
    public String courseDays;
    public int courseDayCount;

    public String        coursePhase;
    public String        phaseDays;
    public int           phaseDayCount;
    public String        phaseName;
    public String        courseImageUrl;
    public String        courseName;
    public String        courseDesc;
    public String        shareDesc;//分享文案
    public int           totalSecond;//总时长 单位 s
    public int           courseType;//课程系列请求课程播放时的参数
    public int           timeLen;
    public String        actionCount;
    public String        totalHeat;
    public int           lockStatus;
    public List<SportAction>        actionList;
    public int                      finishCountV;
    public int                      difficulty;
    public List<String> attentions; //注意事项
    /**
     * ZipVideoUrl is Serializable, so Parcel.writeList can store each entry; SportAction in
     * actionList is Serializable for the same reason.
     */
    public List<ZipVideoUrl> zipUrls; //zip地址
    public String shareVideoUrl;// 分享视频地址
    public List<String> bgAudioList;//背景音乐

    public String thinPhase;

    public String videoImageUrl;
    public String video480pUrl;
    public String video720pUrl;
    public String video1080pUrl;

    public List<String> actionPoints; //动作要点

    public List<HeatDistribute> heatDistribute; //热量分布
    public String dynamicImageUrl;
    public String dynamicImageKey; //课程标记

    public int courseLevel; //课程难度
    public int totalTimeLen;
    public int exerciseKind; //运动类型

    public List<String> zipUrlList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseId);
        dest.writeInt(this.courseKind);
        dest.writeString(this.courseDays);
        dest.writeInt(this.courseDayCount);
        dest.writeString(this.coursePhase);
        dest.writeString(this.phaseDays);
        dest.writeString(this.phaseName);
        dest.writeString(this.courseImageUrl);
        dest.writeString(this.courseName);
        dest.writeString(this.shareDesc);
        dest.writeInt(this.courseType);
        dest.writeInt(this.timeLen);
        dest.writeString(this.actionCount);
        dest.writeString(this.totalHeat);
        dest.writeInt(this.lockStatus);
        // A null list is written as a marker and read back as an empty list, because the
        // constructor always creates a new ArrayList before reading.
        dest.writeList(this.actionList);
        dest.writeInt(this.finishCountV);
        dest.writeInt(this.difficulty);
        dest.writeList(this.zipUrls);
    }

    /**
     * Once a constructor with arguments exists, Java adds no default one, so this empty
     * constructor keeps no-argument creation possible.
     */
    public SportInfoModel() {
    }

    protected SportInfoModel(Parcel in) {
        this.courseId = in.readString();
        this.courseKind = in.readInt();
        this.courseDays = in.readString();
        this.courseDayCount = in.readInt();
        this.coursePhase = in.readString();
        this.phaseDays = in.readString();
        this.phaseName = in.readString();
        this.courseImageUrl = in.readString();
        this.courseName = in.readString();
        this.shareDesc = in.readString();
        this.courseType = in.readInt();
        this.timeLen = in.readInt();
        this.actionCount = in.readString();
        this.totalHeat = in.readString();
        this.lockStatus = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is made first;
        // SportAction's class loader lets the serialized entries be resolved.
        this.actionList = new ArrayList<>();
        in.readList(this.actionList, SportAction.class.getClassLoader());
        this.finishCountV = in.readInt();
        this.difficulty = in.readInt();
        this.zipUrls = new ArrayList<>();
        in.readList(this.zipUrls ,ZipVideoUrl.class.getClassLoader());

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<SportInfoModel> CREATOR = new Creator<SportInfoModel>() {
        @Override
        public SportInfoModel createFromParcel(Parcel source) {
            return new SportInfoModel(source);
        }

        @Override
        public SportInfoModel[] newArray(int size) {
            return new SportInfoModel[size];
        }
    };

    public static class SportAction implements Serializable {
        public String actionName;
        public String actionImageUrl;
        public int timeLen;
        public int groupCount;
        public String explainVideoUrl;
        public String explainImageUrl;
    }

    /**
     * Plain data with no Serializable marker, unlike SportAction and ZipVideoUrl; SportStartModel
     * reuses this class for its finish info.
     */
    public static class CourseFinishInfo {
        public int         maxFinishDay; //坚持最大天数
        public String      userId;
        public String      userName;
        public String      imageUrl;
        public int         totalHeat;
    }

    public static class ZipVideoUrl implements Serializable {
        public String courseDays;
        public List<String> zipUrlList;
    }

    public static class HeatDistribute {
        public long   startTime;    //起始时间
        public long   endTime;      //结束时间

        public int    minCount;     //最少次数
        public int minCountHeat;  // 最少次数消耗热量
        public String unit;
        public int nodeNum; //尖点数
    }
}
