/*
 * Defines the chat message content for a shared article, question or topic card, registered with
 * RongIM under the tag "JYArticleMessageType". It is counted as unread and saved in history. For
 * sending, encode turns the six public string fields into a UTF-8 JSON object, and the byte[]
 * constructor reads them back by key. For passing between Android components, writeToParcel and
 * the Parcel constructor copy the same fields in one fixed order. CustomArticleMessageItemProvider
 * draws the card, and RongYunConversationBehaviorListener routes taps on it by sourceType and
 * sourceId.
 */
package com.health.fatfighter.ui.partner.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "JYArticleMessageType", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomArticleMessage extends MessageContent {
    public String title;

    public String content;

    public String imageUrl;
    /**
     * Values read elsewhere are "JYArticleType", "JYQuestionType" and "JYTopicType". Other values
     * still encode, but the summary falls back to the article label and a tap opens nothing.
     */
    public String sourceType;//文章、话题、知道
    public String sourceId;
    /**
     * Only read for topic cards, where it is passed to TopicDetailActivity.
     */
    public String topicName;

    /**
     * Leaves every field null until something assigns them.
     */
    public CustomArticleMessage() {
    }

    /**
     * Leaves topicName null. That is enough for article and question cards, which never read it.
     */
    public CustomArticleMessage(String title, String imageUrl, String content, String sourceType, String sourceId) {
        this.content = content;
        this.imageUrl = imageUrl;
        this.title = title;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public CustomArticleMessage(String title, String imageUrl, String content, String sourceType, String sourceId,String topicName) {
        this.content = content;
        this.imageUrl = imageUrl;
        this.title = title;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.topicName = topicName;
    }

    @Override
    public byte[] encode() {
        // org.json drops a key whose value is put as null, so null fields are left out of the
        // JSON. The decoder then leaves those fields null, which round-trips them as null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("title", title);
            jsonObj.put("imageUrl", imageUrl);
            jsonObj.put("content", content);
            jsonObj.put("sourceType", sourceType);
            jsonObj.put("sourceId", sourceId);
            jsonObj.put("topicName", topicName);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        byte[] data = null;
        try {
            // UTF-8 is always supported on Java, so the catch below does not normally run. A
            // failure would return null instead of bytes.
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Used to rebuild the message from the JSON bytes that encode produced. A missing key leaves
     * its field null. A present key goes through optString, which turns a non-string JSON value
     * into its string form.
     */
    public CustomArticleMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title")) {
                this.title = jsonObj.optString("title");
            }
            if (jsonObj.has("imageUrl")) {
                this.imageUrl = jsonObj.optString("imageUrl");
            }
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }
            if (jsonObj.has("sourceType")) {
                this.sourceType = jsonObj.optString("sourceType");
            }
            if (jsonObj.has("sourceId")) {
                this.sourceId = jsonObj.optString("sourceId");
            }
            if (jsonObj.has("topicName")) {
                this.topicName = jsonObj.optString("topicName");
            }
        } catch (JSONException e) {
            RLog.e("JSONException", e.getMessage());
        }
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor below.
     */
    public static final Creator<CustomArticleMessage> CREATOR = new Creator<CustomArticleMessage>() {
        @Override
        public CustomArticleMessage createFromParcel(Parcel source) {
            return new CustomArticleMessage(source);
        }

        @Override
        public CustomArticleMessage[] newArray(int size) {
            return new CustomArticleMessage[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly: title, imageUrl, content, sourceType,
     * sourceId, topicName. Swapping two lines in either method would silently swap those fields.
     */
    public CustomArticleMessage(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.imageUrl = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.sourceType = ParcelUtils.readFromParcel(in);
        this.sourceId = ParcelUtils.readFromParcel(in);
        this.topicName = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added here and in the Parcel constructor at the same position.
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.imageUrl);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.sourceType);
        ParcelUtils.writeToParcel(dest, this.sourceId);
        ParcelUtils.writeToParcel(dest, this.topicName);
    }
}
