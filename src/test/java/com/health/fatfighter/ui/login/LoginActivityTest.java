/*
 * Drives LoginActivity's third-party login buttons and the WeChat callback screen under
 * Robolectric. Each path is checked by the toast it ends with and by backend.acts() staying empty,
 * meaning no login request was recorded. Both tests rely on LoginTestCase.tap, which idles the
 * main looper and advances the test clock, so callbacks and dialog dismissals land before the
 * asserts.
 */
package com.health.fatfighter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.health.fatfighter.R;
import com.health.fatfighter.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends LoginTestCase {

    /**
     * The SDK stand-ins answer: WeChat not installed, QQ cancelled, Weibo (no client, no web
     * page) cancelled. Each time the wait dialog closes and nobody is logged in.
     */
    @Test
    public void thirdPartyButtonsHandleTheSdkAnswer() {
        LoginActivity login = openLogin();
        tap(login, R.id.btn_wx_login);
        assertEquals("请先安装微信", toast());
        // The latest dialog is the wait dialog the tap opened; asserting it is closed shows the
        // failure path dismisses it, not only that a toast appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(login, R.id.btn_qq_login);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(login, R.id.btn_weibo_login);
        assertEquals("取消登录", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.acts().isEmpty());
    }

    /** WeChat's callback hands the code to LoginActivity, whose token exchange fails here. */
    @Test
    public void wechatCallbackHandsTheCodeToLogin() {
        // The code is written into extras through toBundle, so WXEntryActivity reads it from its
        // start intent in the same form a real callback carries.
        SendAuth.Resp resp = new SendAuth.Resp(new Bundle());
        resp.code = "wx-code";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras))
                .setup().get();
        assertTrue(entry.isFinishing());
        Intent intent = shadowOf(entry).getNextStartedActivity();
        assertEquals("wx-code", intent.getStringExtra("code"));

        // The intent WXEntryActivity started is replayed into a fresh LoginActivity, which reads
        // the code extra and begins the exchange.
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        assertEquals("登录失败", toast());
        assertTrue(backend.acts().isEmpty());
    }
}
