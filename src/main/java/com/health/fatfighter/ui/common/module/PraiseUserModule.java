/*
 * Holds one user's entry in a praise list as seven nullable strings and lets it pass between
 * Android components through a Parcel. Values are read back by position, so writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.health.fatfighter.ui.common.module;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseUserModule implements Parcelable {
    public String pariseId;
    public String userId;
    public String userName;
    public String imageUrl;
    public String userSex;
    public String honorTitle;
    public String followStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, so a new field
        // has to go in the same position in both methods.
        dest.writeString(this.pariseId);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.userSex);
        dest.writeString(this.honorTitle);
        dest.writeString(this.followStatus);
    }

    public PraiseUserModule() {
    }

    /**
     * Protected so that callers go through CREATOR; it reads the fields in exactly the order
     * writeToParcel wrote them.
     */
    protected PraiseUserModule(Parcel in) {
        this.pariseId = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.imageUrl = in.readString();
        this.userSex = in.readString();
        this.honorTitle = in.readString();
        this.followStatus = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<PraiseUserModule> CREATOR = new Parcelable.Creator<PraiseUserModule>() {
        @Override
        public PraiseUserModule createFromParcel(Parcel source) {
            return new PraiseUserModule(source);
        }

        @Override
        public PraiseUserModule[] newArray(int size) {
            return new PraiseUserModule[size];
        }
    };
}
