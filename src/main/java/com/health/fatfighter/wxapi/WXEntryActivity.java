/*
 * An Activity that turns the result extras of an incoming Intent into SDK request or response
 * objects by command type, then finishes at once. A successful authorization response starts
 * LoginActivity with the returned code, and every other result only ends the activity. The first
 * launch and any later Intent take the same path.
 */
package com.health.fatfighter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.health.fatfighter.ui.login.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;

public class WXEntryActivity extends Activity {

    public String TAG = "WXEntryActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A later Intent is handled like the first one, so each delivery also ends with finish.
        handleIntent(intent);
    }

    private void handleIntent(Intent data) {
        // A missing command type reads as 0 and lands in the default branch, which only finishes.
        int commandType = data.getIntExtra("_wxapi_command_type", 0);
        // Cases fall through to the next one until the break after case 4
        switch (commandType) {
            case 1:
                BaseResp resp = new SendAuth.Resp(data.getExtras());
                onResp(resp);
            // Type 2 enters here and falls through, so it also builds both request objects below
            // before the break.
            case 2:
                BaseResp sendResp = new SendMessageToWX.Resp(data.getExtras());
                onResp(sendResp);
            case 3:
                BaseReq getResp = new GetMessageFromWX.Req(data.getExtras());
                onReq(getResp);
            case 4:
                BaseReq showResp = new ShowMessageFromWX.Req(data.getExtras());
                onReq(showResp);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * Empty, so request objects from cases 3 and 4 have no further effect.
     */
    public void onReq(BaseReq data) {
    }

    public void onResp(BaseResp baseResp) {
        int commandType = baseResp.getType();

        // Any error code other than ERR_OK goes straight to finish.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                // Successful WeChat authorization: hand the code over to the login screen
                if (commandType == 1) {
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    Intent intent = new Intent(this, LoginActivity.class);
                    // The authorization code is passed under the "code" extra.
                    intent.putExtra("code", authResp.code);
                    startActivity(intent);
                }
                break;
            }
        }

        finish();
    }
}
