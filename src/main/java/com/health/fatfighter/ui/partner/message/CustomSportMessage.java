/*
 * Chat message content that carries a title, a course name and a list of CustomMessageModle
 * entries, and converts them two ways. encode() and the byte[] constructor turn the content into
 * UTF-8 JSON and back. writeToParcel() and the Parcel constructor write it to a Parcel and rebuild
 * it from one. In the JSON the list is nested as a text value, not an array, so both directions
 * must keep that form.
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
 * The tag value is the type name the messaging library uses to map incoming content to this class,
 * so changing it stops messages sent under the old name from mapping here.
 */
@MessageTag(value = "JYSportMessageType", flag = 3)
public class CustomSportMessage extends MessageContent {
    public List<CustomMessageModle> sportMessages;
    public String title;
    public String courseName;

    public CustomSportMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null title or courseName drops the key, because org.json put with a null value
            // removes the mapping. The decoder's has() check then leaves that field null.
            jsonObj.put("title", title);
            jsonObj.put("courseName", courseName);
            // The list is stored as a JSON text value rather than an array, so the byte[]
            // constructor must read it with optString before handing it to parseArray.
            jsonObj.put("sportMessages", JSON.toJSONString(sportMessages));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 encoding throws, in which case the caller gets null instead of
        // bytes.
        return null;
    }

    public CustomSportMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                title = jsonObj.optString("title");
            }
            if (jsonObj.has("courseName")) {
                courseName = jsonObj.optString("courseName");
            }
            if (jsonObj.has("sportMessages")) {
                sportMessages = JSON.parseArray(jsonObj.optString("sportMessages"), CustomMessageModle.class);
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
        // The write order is title, then courseName, then the list, and it must match the read
        // order in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, courseName);
        ParcelUtils.writeListToParcel(dest, sportMessages);
    }

    public CustomSportMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.courseName = ParcelUtils.readFromParcel(in);
        this.sportMessages = ParcelUtils.readListFromParcel(in, CustomMessageModle.class);
    }

    public static final Parcelable.Creator<CustomSportMessage> CREATOR = new Parcelable.Creator<CustomSportMessage>() {

        @Override
        public CustomSportMessage createFromParcel(Parcel source) {
            return new CustomSportMessage(source);
        }

        @Override
        public CustomSportMessage[] newArray(int size) {
            return new CustomSportMessage[size];
        }

    };

}
