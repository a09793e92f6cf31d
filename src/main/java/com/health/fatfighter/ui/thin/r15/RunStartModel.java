/*
 * Holds the data needed to start an R15 run: course identity, total time length, user, node-axis
 * list, heat parameters and stretch course. It lets this data travel between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR relies on that order to rebuild the object.
 */
package com.health.fatfighter.ui.thin.r15;

import android.os.Parcel;
import android.os.Parcelable;

import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * R15K 跑步启动数据实体类
 */

public class RunStartModel extends BaseModel implements Parcelable {
    public String moduleId;
    public String courseId;
    public String courseDays;
    public String courseName;
    public int totalTimeLen;//总时长
    public String signalParam; //订阅的信号量value
    public int courseLevel;//难度系数
    public int difficulty;//当前难度值
    public UserModel userInfo;
    /**
     * Elements must stay Serializable, because writeList stores each one with Java serialization.
     */
    public List<RunNodeAxis> RunNodeAxis;//运动分配数据
    public List<RunHeatParams> heatParam;//热量参数
    public SportInfoModel stretchCourse;//拉伸数据



    /**
     * 运动分配数据
     */
    public static class RunNodeAxis implements java.io.Serializable {
        public int timeLen;//整个运动的时间轴
        public int runPhase;//运动阶段数
        public int runKind;//运动模式枚举
        public String bgAudioUrl;//语音
    }

    /**
     * 热量参数
     */
    public static class RunHeatParams implements java.io.Serializable {
        public int runSpeed;
        public double mets;
        public double rer;
        public double oxyConsume;
        public double uptakeOxyFemale;
        public double uptakeOxyMale;
    }

    //---------------------------将实体类中的类转为parcelable类-----------------------------
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moduleId);
        dest.writeString(this.courseId);
        dest.writeString(this.courseDays);
        dest.writeString(this.courseName);
        dest.writeInt(this.totalTimeLen);
        // writeParcelable records the class name, so readParcelable can recreate the object with
        // the given class loader; a null value reads back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeList(this.RunNodeAxis);
        dest.writeParcelable(this.stretchCourse, flags);
        dest.writeList(this.heatParam);
    }

    public RunStartModel() {
    }

    protected RunStartModel(Parcel in) {
        this.moduleId = in.readString();
        this.courseId = in.readString();
        this.courseDays = in.readString();
        this.courseName = in.readString();
        this.totalTimeLen = in.readInt();
        this.userInfo = in.readParcelable(UserModel.class.getClassLoader());
        // readList appends into an existing list rather than returning one, so a fresh ArrayList
        // is created before each read.
        this.RunNodeAxis = new ArrayList<RunNodeAxis>();
        in.readList(this.RunNodeAxis, RunStartModel.RunNodeAxis.class.getClassLoader());
        this.stretchCourse = in.readParcelable(SportInfoModel.class.getClassLoader());
        this.heatParam = new ArrayList<RunHeatParams>();
        in.readList(this.heatParam, RunStartModel.RunHeatParams.class.getClassLoader());
    }

    /**
     * Used by the platform to rebuild instances from a Parcel; newArray only allocates the array,
     * leaving its slots null.
     */
    public static final Parcelable.Creator<RunStartModel> CREATOR = new Parcelable.Creator<RunStartModel>() {
        @Override
        public RunStartModel createFromParcel(Parcel source) {
            return new RunStartModel(source);
        }

        @Override
        public RunStartModel[] newArray(int size) {
            return new RunStartModel[size];
        }
    };
}
