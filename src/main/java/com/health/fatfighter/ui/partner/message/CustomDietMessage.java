/*
 * Carries a diet record through the RongCloud IM library, which calls encode() to turn the message
 * into bytes for sending and the byte[] constructor to rebuild it on the receiving side. The
 * Parcel constructor and writeToParcel carry the same two fields when the message is passed
 * between Android components, and CREATOR is how Android finds that constructor. With ISPERSISTED
 * the message is stored locally, and with ISCOUNTED it adds to the conversation's unread count.
 */
package com.health.fatfighter.ui.partner.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.ui.partner.model.CustomMessageModle;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Diet record shared to the course group: a title such as "添加了早餐" and the foods of that meal.
 * The tag value is the wire type name, so every client must register the same string.
 */
@MessageTag(value = "JYDietMessageType", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomDietMessage extends MessageContent {
    public String title;
    public List<CustomMessageModle> meals;

    public CustomDietMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null title is not written and
            // the receiver leaves its title null.
            jsonObj.put("title", title);
            // meals travels as a JSON string nested in the outer object, as CustomSportMessage
            // does with its list; the byte[] constructor parses it back.
            jsonObj.put("meals", JSON.toJSONString(meals));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // Encoded as UTF-8, the same charset the byte[] constructor decodes with, so non-ASCII
            // titles survive the trip.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of encode(); a key missing from the payload leaves its field null.
     */
    public CustomDietMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            // A payload that is not valid JSON goes to the catch below and leaves both fields
            // null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }
            if (jsonObj.has("meals")) {
                // The value here is the nested JSON array text that encode() wrote, turned back
                // into a list of CustomMessageModle.
                meals = JSON.parseArray(jsonObj.optString("meals"), CustomMessageModle.class);
            }
        } catch (JSONException e) {
            RLog.e("JSONException", e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // title, then the list; the Parcel constructor reads them in this same order.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeListToParcel(dest, meals);
    }

    public CustomDietMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.meals = ParcelUtils.readListFromParcel(in, CustomMessageModle.class);
    }

    /**
     * Android rebuilds a Parcelable through a public static field that must be named CREATOR.
     */
    public static final Parcelable.Creator<CustomDietMessage> CREATOR = new Parcelable.Creator<CustomDietMessage>() {

        @Override
        public CustomDietMessage createFromParcel(Parcel source) {
            return new CustomDietMessage(source);
        }

        @Override
        public CustomDietMessage[] newArray(int size) {
            return new CustomDietMessage[size];
        }
    };
}
