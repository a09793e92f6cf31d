// Stand-in for the WeChat open SDK (not served by any registry): WeChat is never installed here, so requests are not sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Arguments ignored; unlike the real SDK, this API never detects WeChat or sends anything.
        return new NotInstalledApi();
    }

    /**
     * The WeChat client is not on the device: it reports not installed, registers nothing and
     * sends nothing.
     */
    private static class NotInstalledApi implements IWXAPI {

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
