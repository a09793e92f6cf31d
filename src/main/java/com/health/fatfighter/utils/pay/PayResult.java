/*
 * Picks resultStatus, result and memo out of the raw answer map in its constructor and keeps them
 * as plain strings. Any other key is ignored, and a null map leaves all three null.
 */
package com.health.fatfighter.utils.pay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * The answer of an Alipay payment (PayTask.payV2): resultStatus ("9000" paid, "8000" in
 * progress, "4000" failed, "5000" repeated, "6001" cancelled, "6002" network error, "6004"
 * unknown), result and memo. Serializable, as it travels in the payment broadcast.
 */
public class PayResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "memo")) {
                memo = entry.getValue();
            }
        }
    }

    /**
     * The status code; "" when the answer had none.
     */
    public String getResultStatus() {
        // Returning "" lets callers compare the status with a code without a null check. toString,
        // by contrast, prints a missing field as "null".
        return resultStatus == null ? "" : resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
