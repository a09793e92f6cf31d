// Stand-in for the Alipay SDK (not served by any registry): no payment can be made here, so every
// payment answers unpaid (resultStatus 6001, cancelled by the user) unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    private static final AtomicReference<String> nextResult = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the answer of the next payV2 call only. Either a bare status such as "9000" or
     * the raw form "resultStatus={9000};memo={...};result={...}".
     */
    public static void setNextResult(String rawResult) {
        nextResult.set(rawResult);
    }

    /**
     * Answers with the keys resultStatus, memo and result (never null values).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Neither orderInfo nor isShowPayLoading is read here, whereas the SDK pays the given
        // order and shows a loading view when the flag is set.
        String raw = nextResult.getAndSet(null);
        if (raw == null) {
            raw = UNPAID;
        } else if (!raw.contains("resultStatus=")) {
            raw = "resultStatus={" + raw + "};memo={};result={}";
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "");
        result.put("memo", "");
        result.put("result", "");
        Matcher matcher = Pattern.compile("(\\w+)=\\{(.*?)\\}(?:;|$)").matcher(raw);
        while (matcher.find()) {
            result.put(matcher.group(1), matcher.group(2));
        }
        return result;
    }
}
