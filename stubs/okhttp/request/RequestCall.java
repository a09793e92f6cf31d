// Stand-in for the OkHttpUtils wrapper library (not served by any registry): one built request, sent through the
// shared OkHttpClient.
package okhttp.request;

import java.io.IOException;

import okhttp.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Sends the request and blocks until the response arrives. A call cancelled by its tag throws
     * IOException("Canceled").
     */
    public Response execute() throws IOException {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(mRequest);
        return call.execute();
    }
}
