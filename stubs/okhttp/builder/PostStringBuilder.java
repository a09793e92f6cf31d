// Stand-in for the OkHttpUtils wrapper library (not served by any registry): builder of a POST with a string body.
package okhttp.builder;

import okhttp.request.RequestCall;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {

    /**
     * Every body is sent as JSON; the library's string builder defaults to text/plain;
     * charset=utf-8 and lets mediaType() change it.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    private String mUrl;
    private Object mTag;
    private String mContent;

    public PostStringBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        mTag = tag;
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    /**
     * Builds the request: POST to the url with the content as a JSON body, tagged for cancelling.
     */
    public RequestCall build() {
        if (mUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, mContent == null ? "" : mContent);
        Request request = new Request.Builder()
                .url(mUrl)
                .tag(mTag)
                .post(body)
                .build();
        return new RequestCall(request);
    }
}
