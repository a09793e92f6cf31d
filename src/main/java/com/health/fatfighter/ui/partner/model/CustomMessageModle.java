/*
 * A single entry of six strings (name, image URL, count, heat, unit, meal type) that can be
 * written to a Parcel and rebuilt from one. It is the element type of the lists in
 * CustomSportMessage and CustomMealMessageModel.
 */
package com.health.fatfighter.ui.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomMessageModle implements Parcelable {

    /**
     * name : 苏打饼干
     * imageUrl : https://img.example/foodimage/4603cf2fe4be7c5f327d340bcf11c295.png
     * count : 3.9
     * heat : 654
     * unit : 份
     */

    public String name;

    public String imageUrl;

    public String count;

    public String heat;

    public String unit;

    public String mealType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the Parcel layout. The Parcel constructor reads the same six
        // strings in the same order, so adding a field means appending it to both.
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.count);
        dest.writeString(this.heat);
        dest.writeString(this.unit);
        dest.writeString(this.mealType);
    }

    public CustomMessageModle() {
    }

    protected CustomMessageModle(Parcel in) {
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.count = in.readString();
        this.heat = in.readString();
        this.unit = in.readString();
        this.mealType = in.readString();
    }

    public static final Parcelable.Creator<CustomMessageModle> CREATOR = new Parcelable.Creator<CustomMessageModle>() {
        @Override
        public CustomMessageModle createFromParcel(Parcel source) {
            return new CustomMessageModle(source);
        }

        @Override
        public CustomMessageModle[] newArray(int size) {
            return new CustomMessageModle[size];
        }
    };
}
