/*
 * Covers phone-and-password login from the screen LoginActivity opens. A good login posts to LOGIN
 * and leads to MainActivity, invalid input is rejected locally with no request, a retCode error
 * has its retInfo toasted, and a result of 2 leads to ImproveUserInformationActivity with the user
 * passed as a parcelable. Outcomes are read from the posted JSON through backend.posted, from the
 * singleton UserModel and from the next started activity, all after tap has drained the main
 * looper.
 */
package com.health.fatfighter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;

import org.junit.Test;

public class LoginPhoneActivityTest extends LoginTestCase {

    /**
     * Relative request path that backend.posted and backend.answer are keyed on, so it must match
     * exactly the path the screen posts to.
     */
    static final String LOGIN = "app/3000000/user/login/phone.do";

    /** LoginActivity as the welcome guide opens it, then its phone-login button. */
    LoginPhoneActivity openPhoneLogin() {
        LoginActivity login = openLogin();
        tap(login, R.id.btn_login);
        return follow(login, LoginPhoneActivity.class);
    }

    @Test
    public void phoneLoginSavesTheUserAndOpensMain() {
        LoginPhoneActivity phone = openPhoneLogin();
        type(phone, R.id.edit_phone, "13800138000");
        type(phone, R.id.edit_pwd, "abc123");
        tap(phone, R.id.btn_login_next);

        assertEquals("13800138000", backend.posted(LOGIN).get(0).getString("phone"));
        assertEquals(1, backend.posted(LOGIN).get(0).getIntValue("loginMode"));
        assertEquals(MainActivity.class.getName(), next(phone));
        UserModel user = UserModel.getInstance();
        // u100 comes from the answer the backend gives for LOGIN when the test sets none.
        assertEquals("u100", user.userId);
        assertEquals(UserModel.USER_OK, user.status);
    }

    /** A bad phone or a password outside the rule is refused before any request. */
    @Test
    public void badPhoneOrPasswordIsRefused() {
        LoginPhoneActivity phone = openPhoneLogin();
        type(phone, R.id.edit_phone, "12345");
        type(phone, R.id.edit_pwd, "abc123");
        tap(phone, R.id.btn_login_next);
        assertEquals("请输入正确的手机号", toast());

        type(phone, R.id.edit_phone, "13800138000");
        type(phone, R.id.edit_pwd, "");
        // An empty password leaves the button disabled, but performClick still runs its listener,
        // so the next tap exercises the screen's own validation.
        assertFalse(phone.findViewById(R.id.btn_login_next).isEnabled());
        tap(phone, R.id.btn_login_next);
        assertEquals("密码应为6-18位字母数字组合，请重新输入", toast());
        // Six digits are in length range yet still refused: the rule wants letters and digits
        // together, as in abc123.
        type(phone, R.id.edit_pwd, "123456");
        tap(phone, R.id.btn_login_next);
        assertEquals("密码应为6-18位字母数字组合，请重新输入", toast());

        assertTrue(backend.posted(LOGIN).isEmpty());
        assertNull(next(phone));
    }

    /** The server's refusal is shown and nobody is logged in; an incomplete profile goes to onboarding. */
    @Test
    public void serverErrorOrIncompleteProfile() {
        // An error body carries retCode and retInfo; the screen toasts retInfo as it stands.
        backend.answer(LOGIN, "{\"retCode\":\"USER0002\",\"retInfo\":\"密码错误\"}");
        LoginPhoneActivity phone = openPhoneLogin();
        type(phone, R.id.edit_phone, "13800138000");
        type(phone, R.id.edit_pwd, "abc123");
        tap(phone, R.id.btn_login_next);
        assertEquals("密码错误", toast());
        assertNull(next(phone));
        // userId stays null, so a refused login saves nothing into UserModel.
        assertNull(UserModel.getInstance().userId);

        // The new answer replaces the first one; the phone and password typed earlier are still in
        // the fields, so tapping again posts them unchanged.
        backend.answer(LOGIN, "{\"result\":2,\"userInfo\":{\"userId\":\"u101\",\"userName\":\"new\"}}");
        tap(phone, R.id.btn_login_next);
        Intent intent = shadowOf(phone).getNextStartedActivity();
        assertEquals(ImproveUserInformationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u101", UserModel.getInstance().userId);
        // The parcelable extra carries userName from userInfo, so the onboarding screen gets the
        // profile with the intent itself.
        assertEquals("new", ((UserModel) intent.getParcelableExtra("user")).userName);
    }
}
