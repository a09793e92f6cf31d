// Stand-in for the Rong Cloud IM SDK (not served by any registry): the plain text message.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text with an optional extra string and optional @-mention info. Encoded as UTF-8 JSON with the
 * keys content, extra and mentionedInfo {type, userIdList, mentionedContent}.
 */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    /**
     * The SDK's TextMessage also reads the sender's user info from a "user" key when decoding;
     * this stub ignores that key, so a decoded message carries no user info.
     */
    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            if (json.has("content")) {
                content = json.optString("content");
            }
            if (json.has("extra")) {
                extra = json.optString("extra");
            }
            JSONObject mentioned = json.optJSONObject("mentionedInfo");
            if (mentioned != null) {
                List<String> ids = new ArrayList<String>();
                JSONArray array = mentioned.optJSONArray("userIdList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        ids.add(array.optString(i));
                    }
                }
                setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.valueOf(mentioned.optString("type", "PART")),
                        ids, mentioned.has("mentionedContent") ? mentioned.optString("mentionedContent") : null));
            }
        } catch (JSONException e) {
            RLog.e("TextMessage", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", e.getMessage());
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        // The SDK's TextMessage also writes the sender's user info under a "user" key when it is
        // set; this stub's encoding never writes that key.
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("extra", extra);
            MentionedInfo info = getMentionedInfo();
            if (info != null) {
                JSONObject mentioned = new JSONObject();
                mentioned.put("type", info.getType() == null ? "PART" : info.getType().name());
                mentioned.put("userIdList", new JSONArray(info.getMentionedUserIdList()));
                mentioned.put("mentionedContent", info.getMentionedContent());
                json.put("mentionedInfo", mentioned);
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            RLog.e("TextMessage", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", e.getMessage());
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        byte[] data = encode();
        ParcelUtils.writeToParcel(dest, data == null ? null : new String(data, java.nio.charset.Charset.forName("UTF-8")));
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            String json = ParcelUtils.readFromParcel(source);
            return json == null ? new TextMessage((String) null)
                    : new TextMessage(json.getBytes(java.nio.charset.Charset.forName("UTF-8")));
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
