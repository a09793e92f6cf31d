/*
 * Password reset reached through phone login's forget link. The screen asks SEND_CODE with
 * codeType 3, posts phone, code and MD5 password to RESET, then starts LoginPhoneActivity and
 * finishes itself. Other tests check local refusals before any request, that a retCode error's
 * retInfo is toasted, and that the code button's countdown is dropped when the screen leaves the
 * foreground.
 */
package com.health.fatfighter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.utils.CryptUtils;

import org.junit.Test;

public class SetPwdActivityTest extends LoginTestCase {

    static final String RESET = "app/3000000/user/password/reset.do";

    /** Phone login's "forgot password" link. */
    SetPwdActivity openSetPwd() {
        LoginActivity login = openLogin();
        tap(login, R.id.btn_login);
        LoginPhoneActivity phone = follow(login, LoginPhoneActivity.class);
        tap(phone, R.id.forget_pwd);
        // Both hops use follow, so the intents started by LoginActivity and by LoginPhoneActivity
        // are each consumed once.
        return follow(phone, SetPwdActivity.class);
    }

    @Test
    public void resetPasswordReturnsToPhoneLogin() {
        SetPwdActivity setPwd = openSetPwd();
        type(setPwd, R.id.edit_phone, "13800138000");
        tap(setPwd, R.id.btn_verify_code);
        // Reuses RegisterActivityTest's path: both screens post to the same code endpoint and
        // differ only in codeType.
        assertEquals("3", backend.posted(RegisterActivityTest.SEND_CODE).get(0).getString("codeType"));

        type(setPwd, R.id.edit_verify_code, "54321");
        type(setPwd, R.id.edit_pwd, "newpw99");
        tap(setPwd, R.id.btn_complete);
        JSONObject posted = backend.posted(RESET).get(0);
        assertEquals("13800138000", posted.getString("phone"));
        assertEquals("54321", posted.getString("verifyCode"));
        assertEquals(CryptUtils.getMD5("newpw99"), posted.getString("password"));
        assertEquals(LoginPhoneActivity.class.getName(), next(setPwd));
        // isFinishing shows the screen closes itself after starting phone login instead of staying
        // beneath it.
        assertTrue(setPwd.isFinishing());
    }

    /** A bad phone gets no code; a password outside the rule is not sent; the server's refusal shows. */
    @Test
    public void badInputOrServerErrorIsShown() {
        SetPwdActivity setPwd = openSetPwd();
        type(setPwd, R.id.edit_phone, "138");
        tap(setPwd, R.id.btn_verify_code);
        assertEquals("手机号码不正确", toast());
        type(setPwd, R.id.edit_phone, "13800138000");
        type(setPwd, R.id.edit_verify_code, "54321");
        // Eight digits are in length range but contain no letter, so the rule refuses them.
        type(setPwd, R.id.edit_pwd, "12345678");
        tap(setPwd, R.id.btn_complete);
        assertEquals("密码应为6-18位字母数字组合，请重新设置", toast());
        // Both refusals happen locally: no code was requested for 138 and no reset was posted.
        assertTrue(backend.acts().isEmpty());

        // Phone and code are still filled in, so only the password is retyped before the retry
        // posts.
        backend.answer(RESET, "{\"retCode\":\"USER0005\",\"retInfo\":\"验证码错误\"}");
        type(setPwd, R.id.edit_pwd, "newpw99");
        tap(setPwd, R.id.btn_complete);
        assertEquals("验证码错误", toast());
        assertNull(next(setPwd));
    }

    /** Leaving mid-countdown (to read the SMS) stops it; back on the screen a new code can be asked for. */
    @Test
    public void codeButtonIsFreeAgainAfterLeavingMidCountdown() {
        // Built directly rather than through openSetPwd so the controller is kept and the
        // lifecycle can be driven.
        org.robolectric.android.controller.ActivityController<SetPwdActivity> screen =
                org.robolectric.Robolectric.buildActivity(SetPwdActivity.class).setup();
        SetPwdActivity setPwd = screen.get();
        type(setPwd, R.id.edit_phone, "13800138000");
        tap(setPwd, R.id.btn_verify_code);
        // Only one of the countdown's seconds has passed, so the default label and enabled button
        // after resuming come from the lifecycle steps, not from the countdown running out.
        screen.pause().stop().restart().start().resume();
        android.widget.TextView code = setPwd.findViewById(R.id.btn_verify_code);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled() && code.isClickable());
    }
}
