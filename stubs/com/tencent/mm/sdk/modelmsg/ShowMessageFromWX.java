// Stand-in for the WeChat open SDK (not served by any registry): WeChat is never installed here, so requests are not sent.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class ShowMessageFromWX {

    private ShowMessageFromWX() {
    }

    public static class Req extends BaseReq {

        public Req(Bundle bundle) {
            fromBundle(bundle);
        }
    }
}
