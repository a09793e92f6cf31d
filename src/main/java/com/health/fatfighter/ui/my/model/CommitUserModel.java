/*
 * Holds the profile fields a user edits and flattens them into an Android Parcel, so the model can
 * be carried in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * fields in the same order with the same types, because Parcel data carries no field names.
 */
package com.health.fatfighter.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommitUserModel  implements Parcelable {

    public String editType;
    public String imageKey;
    public String userName;
    public int userSex;
    public String birthday;
    public int height;
    public String country;
    public String province;
    public String city;
    public String weight;
    public int thinAppeal; //瘦身诉求

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here sets the layout; a new field has to be appended both here and
        // in the Parcel constructor, at the same position.
        dest.writeString(this.editType);
        dest.writeString(this.imageKey);
        dest.writeString(this.userName);
        dest.writeInt(this.userSex);
        dest.writeString(this.birthday);
        dest.writeInt(this.height);
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.weight);
        dest.writeInt(this.thinAppeal);
    }

    public CommitUserModel() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. A mismatch shifts every
     * later value, for example reading an int where a string was written.
     */
    protected CommitUserModel(Parcel in) {
        this.editType = in.readString();
        this.imageKey = in.readString();
        this.userName = in.readString();
        this.userSex = in.readInt();
        this.birthday = in.readString();
        this.height = in.readInt();
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.weight = in.readString();
        this.thinAppeal = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this static field, and the system looks it up to
     * rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CommitUserModel> CREATOR = new Parcelable.Creator<CommitUserModel>() {
        @Override
        public CommitUserModel createFromParcel(Parcel source) {
            return new CommitUserModel(source);
        }

        @Override
        public CommitUserModel[] newArray(int size) {
            return new CommitUserModel[size];
        }
    };
}
