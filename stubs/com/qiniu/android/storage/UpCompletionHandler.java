// Stand-in for the Qiniu cloud-storage upload SDK (not served by any registry): its cloud cannot be reached, so uploads answer from the file itself.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** response is null when the upload failed. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
