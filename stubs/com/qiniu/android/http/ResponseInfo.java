// Stand-in for the Qiniu cloud-storage upload SDK (not served by any registry): its cloud cannot be reached, so uploads answer from the file itself.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** The file to upload does not exist or cannot be read. */
    public static final int FileError = -3;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
