/*
 * A meal title plus a list of CustomMessageModle food entries, made Parcelable so it can be
 * written to a Parcel. writeToParcel and the protected constructor must keep the same order: the
 * list first, then the title. A nested Parcelable, CustomMealModel, holds five strings in its own
 * fixed order. Each class supplies a CREATOR that the Parcel framework calls to rebuild instances.
 */
package com.health.fatfighter.ui.partner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CustomMealMessageModel implements Parcelable {

    public List<CustomMessageModle> foods;

    public String mealTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element together with its class name, which is why the reader must
        // pass a class loader that can find CustomMessageModle.
        dest.writeList(this.foods);
        dest.writeString(this.mealTitle);
    }

    public CustomMealMessageModel() {
    }

    protected CustomMealMessageModel(Parcel in) {
        // readList appends to an existing list, so a fresh one is created first. A null foods list
        // that was written out therefore comes back as an empty list rather than null.
        this.foods = new ArrayList<CustomMessageModle>();
        in.readList(this.foods, CustomMessageModle.class.getClassLoader());
        this.mealTitle = in.readString();
    }

    public static final Creator<CustomMealMessageModel> CREATOR = new Creator<CustomMealMessageModel>() {
        @Override
        public CustomMealMessageModel createFromParcel(Parcel source) {
            return new CustomMealMessageModel(source);
        }

        @Override
        public CustomMealMessageModel[] newArray(int size) {
            return new CustomMealMessageModel[size];
        }
    };

    public static class CustomMealModel implements Parcelable {
        /**
         *name : 苏打饼干
         imageUrl : https://img.example/foodimage/4603cf2fe4be7c5f327d340bcf11c295.png
         count : 3.9
         heat : 654
         unit : 份
         */

        public String name;

        public String imageUrl;

        public String count;

        public String heat;

        public String unit;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // imageUrl is written before name here, unlike in CustomMessageModle. The constructor
            // below reads in this same order, so both must change together.
            dest.writeString(this.imageUrl);
            dest.writeString(this.name);
            dest.writeString(this.count);
            dest.writeString(this.heat);
            dest.writeString(this.unit);
        }

        public CustomMealModel() {
        }

        protected CustomMealModel(Parcel in) {
            this.imageUrl = in.readString();
            this.name = in.readString();
            this.count = in.readString();
            this.heat = in.readString();
            this.unit = in.readString();
        }

        public static final Creator<CustomMealModel> CREATOR = new Creator<CustomMealModel>() {
            @Override
            public CustomMealModel createFromParcel(Parcel source) {
                return new CustomMealModel(source);
            }

            @Override
            public CustomMealModel[] newArray(int size) {
                return new CustomMealModel[size];
            }
        };
    }
}
