// Stand-in for the Rong Cloud IM SDK (not served by any registry): the image message.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An image given by a thumbnail URI, a local URI and, once "uploaded", a remote URI. Encoded as
 * UTF-8 JSON with the keys thumbUri, localUri and remoteUri (absent keys stay null).
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    public ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            thumUri = readUri(json, "thumbUri");
            localUri = readUri(json, "localUri");
            remoteUri = readUri(json, "remoteUri");
        } catch (JSONException e) {
            RLog.e("ImageMessage", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            RLog.e("ImageMessage", e.getMessage());
        }
    }

    private static Uri readUri(JSONObject json, String key) {
        return json.has(key) ? Uri.parse(json.optString(key)) : null;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    @Override
    public byte[] encode() {
        // The SDK writes the thumbnail itself as Base64 image data under content and the remote
        // URI under imageUri; this stub writes only the three URIs as strings under its own keys,
        // so its bytes are not those the SDK would send or accept.
        JSONObject json = new JSONObject();
        try {
            if (thumUri != null) {
                json.put("thumbUri", thumUri.toString());
            }
            if (localUri != null) {
                json.put("localUri", localUri.toString());
            }
            if (remoteUri != null) {
                json.put("remoteUri", remoteUri.toString());
            }
            return json.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            RLog.e("ImageMessage", e.getMessage());
        } catch (UnsupportedEncodingException e) {
            RLog.e("ImageMessage", e.getMessage());
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumUri == null ? null : thumUri.toString());
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
        ParcelUtils.writeToParcel(dest, remoteUri == null ? null : remoteUri.toString());
    }

    private static Uri toUri(String value) {
        return value == null ? null : Uri.parse(value);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage message = new ImageMessage();
            message.thumUri = toUri(ParcelUtils.readFromParcel(source));
            message.localUri = toUri(ParcelUtils.readFromParcel(source));
            message.remoteUri = toUri(ParcelUtils.readFromParcel(source));
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
