/*
 * Carries a user's profile and activity counters, builds a display string for the user's location,
 * and implements Parcelable so the model can be passed between Android components. getLocation
 * builds that string from country, province and city only. writeToParcel and the Parcel
 * constructor must list all 24 fields in the same order with matching read and write types,
 * because Parcel data carries no field names.
 */
package com.health.fatfighter.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MyUserModel implements Parcelable{

    public String userId;
    public String userName;
    public String imageUrl;
    public String bgImageUrl;
    public String userCode;
    public int userSex;
    public String loginId;
    public String fromType; //用户来源类型
    public String birthday;
    public int height; // 身高
    public String weight; // 体重
    public String country;// 国家
    public String province;// 省份
    public String city;//城市
    public int followStatus; //关注和被关注状态
    public String followCount; //关注的人数
    public String fansCount; // 被关注的人数
    public String dynamicCount; //动态数
    public int insistDay;// 坚持天数
    public int sportCount; // 运动次数
    public int mealCount; // 用餐次数
    public String visitTime;
    public String honorTitle;
    public int publishAticleCount;



    public MyUserModel() {
    }

    /**
     * Returns an empty string when country is empty. For "中国" it needs both province and city and
     * joins them with one space, so province A and city B give "A B"; if either is missing the
     * result is empty rather than partial. Any other country is returned on its own, and province
     * and city are ignored.
     */
    public String getLocation(){
        if(TextUtils.isEmpty(this.country)){
            return "";
        }else{
            // This is an exact string match, so any other spelling of the country falls to the
            // else branch and is shown as it is.
            if(TextUtils.equals(this.country,"中国")){
                if(!TextUtils.isEmpty(this.province) && !TextUtils.isEmpty(this.city)){
                    return this.province + " " + this.city ;
                }
                return "";
            }else{
                return this.country;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.bgImageUrl);
        dest.writeString(this.userCode);
        dest.writeInt(this.userSex);
        dest.writeString(this.loginId);
        dest.writeString(this.fromType);
        dest.writeString(this.birthday);
        dest.writeInt(this.height);
        dest.writeString(this.weight);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeInt(this.followStatus);
        dest.writeString(this.followCount);
        dest.writeString(this.fansCount);
        dest.writeString(this.dynamicCount);
        dest.writeInt(this.insistDay);
        dest.writeInt(this.sportCount);
        dest.writeInt(this.mealCount);
        dest.writeString(this.visitTime);
        dest.writeString(this.honorTitle);
        dest.writeInt(this.publishAticleCount);
    }

    /**
     * Must mirror writeToParcel step for step; a field inserted in only one of the two methods
     * would shift every later value.
     */
    protected MyUserModel(Parcel in) {
        this.userId = in.readString();
        this.userName = in.readString();
        this.imageUrl = in.readString();
        this.bgImageUrl = in.readString();
        this.userCode = in.readString();
        this.userSex = in.readInt();
        this.loginId = in.readString();
        this.fromType = in.readString();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.weight = in.readString();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.followStatus = in.readInt();
        this.followCount = in.readString();
        this.fansCount = in.readString();
        this.dynamicCount = in.readString();
        this.insistDay = in.readInt();
        this.sportCount = in.readInt();
        this.mealCount = in.readInt();
        this.visitTime = in.readString();
        this.honorTitle = in.readString();
        this.publishAticleCount = in.readInt();
    }

    /**
     * Android finds this static field by name to recreate instances from a Parcel.
     */
    public static final Creator<MyUserModel> CREATOR = new Creator<MyUserModel>() {
        @Override
        public MyUserModel createFromParcel(Parcel source) {
            return new MyUserModel(source);
        }

        @Override
        public MyUserModel[] newArray(int size) {
            return new MyUserModel[size];
        }
    };
}
