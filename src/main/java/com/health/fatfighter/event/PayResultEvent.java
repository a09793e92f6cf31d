/*
 * Payment result payload holding a WeChat SDK PayResp, a PayResult and an isFromWx flag, all unset
 * until the sender assigns them.
 */
package com.health.fatfighter.event;

import com.health.fatfighter.utils.pay.PayResult;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * 支付结果通知
 */
public class PayResultEvent {
    public PayResp wxPayresult;
    public PayResult aliPayResult;
    public boolean isFromWx;
}
