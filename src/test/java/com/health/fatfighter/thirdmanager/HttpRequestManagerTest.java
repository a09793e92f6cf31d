/*
 * Checks the request layer through one API call, the start ads load. It covers the common fields
 * added to every posted body, parsing a plain answer into the result type, and how retCode errors
 * reach the subscriber. All tests share one subscriber that appends every onNext value or error to
 * a list, in arrival order. The subscriber records an error only after the base class has handled
 * it, so any toast or logout has already happened when the error is stored.
 */
package com.health.fatfighter.thirdmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.MSystem;
import com.health.fatfighter.ui.community.BannerModule;
import com.health.fatfighter.ui.login.LoginActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.FeedBackActivity;
import com.health.fatfighter.utils.CryptUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HttpRequestManagerTest extends AppTestCase {

    private static final String ACT = "app/3020400/leaflet/load.do";

    /**
     * Filled in arrival order and read by index, so a second call in the same test lands at index
     * 1.
     */
    private final List<Object> results = new ArrayList<>();

    private final HttpResult<BannerModule> subscriber = new HttpResult<BannerModule>() {
        @Override
        public void onNext(BannerModule banner) {
            results.add(banner);
        }

        @Override
        public void onError(Throwable e) {
            // The base handler runs before the error is recorded; the toast and logout effects
            // checked below come from it.
            super.onError(e);
            results.add(e);
        }
    };

    @Test
    public void requestCarriesCommonParamsAndAnswerIsParsed() {
        backend.answer(ACT, "{\"title\":\"春季挑战\",\"sourceType\":\"2\"}");
        // The answer has no retCode, and it arrives at onNext parsed into a BannerModule.
        CommApi.getStartAds(this).subscribe(subscriber);

        JSONObject body = backend.posted(ACT).get(0);
        // userId here equals the device IMEI. key is the MD5 of the body's own requestId followed
        // by the salt, so each request signs its own id.
        assertEquals("3030000", body.getString("version"));
        assertEquals(MSystem.getIMEI(RuntimeEnvironment.getApplication()), body.getString("userId"));
        assertEquals(CryptUtils.getMD5(body.getString("requestId") + "YOUR_REQUEST_SALT"), body.getString("key"));
        BannerModule banner = (BannerModule) results.get(0);
        assertEquals("春季挑战", banner.title);
        assertEquals("2", banner.sourceType);
    }

    @Test
    public void logoutCodesClearTheUserAndOpenLogin() {
        // Each of these retCodes is handled as a logout: the saved user is cleared, the error's
        // cause carries the code, and login is started from the screen in front.
        for (String code : new String[]{"SYS0008", "SYS0009", "SYS0010", "SYS0025"}) {
            UserModel user = UserModel.getInstance();
            user.userId = "u1";
            user.status = UserModel.USER_OK;
            user.save();
            // The screen is built before the call, so the login start can be read from its shadow
            // afterwards.
            FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            backend.answer(ACT, "{\"retCode\":\"" + code + "\"}");
            // Cleared every round so that index 0 holds this code's error.
            results.clear();
            CommApi.getStartAds(this).subscribe(subscriber);

            assertNull(UserModel.getInstance().userId);
            assertEquals(code, ((Throwable) results.get(0)).getCause().getMessage());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void errorCodeShowsTheServerText() {
        // tooltip becomes the error message and retCode the cause's message; the same text is
        // shown in the app's custom toast view.
        backend.answer(ACT, "{\"retCode\":\"BIZ0101\",\"tooltip\":\"活动已结束\"}");
        CommApi.getStartAds(this).subscribe(subscriber);

        Throwable error = (Throwable) results.get(0);
        assertEquals("活动已结束", error.getMessage());
        assertEquals("BIZ0101", error.getCause().getMessage());
        TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint_msg_tv);
        assertEquals("活动已结束", shown.getText().toString());

        // Without a tooltip, retInfo is used as the message; results now holds both errors, so
        // this one is at index 1.
        backend.answer(ACT, "{\"retCode\":\"BIZ0102\",\"retInfo\":\"参数错误\"}");
        CommApi.getStartAds(this).subscribe(subscriber);
        assertEquals("参数错误", ((Throwable) results.get(1)).getMessage());
    }
}
