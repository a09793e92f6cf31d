/*
 * Registration reached from LoginActivity's register button. The phone asks for a code through
 * SEND_CODE, then the phone, code and hashed password go to REGISTER, and the new user lands in
 * UserModel with USER_NEW and is passed to ImproveUserInformationActivity. The second test checks
 * each local refusal in the order the screen checks them and that the backend recorded no request
 * at all.
 */
package com.health.fatfighter.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.CryptUtils;

import org.junit.Test;

public class RegisterActivityTest extends LoginTestCase {

    static final String SEND_CODE = "app/3000000/user/verifyCode/send.do";
    static final String REGISTER = "app/3000000/user/register.do";

    /** LoginActivity's register button, then the code and the form as the user fills it. */
    RegisterActivity openRegister() {
        LoginActivity login = openLogin();
        tap(login, R.id.btn_register);
        return follow(login, RegisterActivity.class);
    }

    @Test
    public void registerSavesTheNewUserAndOpensTheProfile() {
        RegisterActivity register = openRegister();
        type(register, R.id.edit_phone, "13900139000");
        tap(register, R.id.btn_verify_code);
        // This screen sends codeType as the string 1; SetPwdActivity sends 3 to the same path.
        assertEquals("1", backend.posted(SEND_CODE).get(0).getString("codeType"));
        assertEquals("验证码已发送", toast());
        // After the tap's one-second step the label reads 60 s and the button is disabled; the
        // countdown runs on clock, so it moves only as later taps advance it.
        assertEquals("60 s", ((TextView) register.findViewById(R.id.btn_verify_code)).getText().toString());
        assertFalse(register.findViewById(R.id.btn_verify_code).isEnabled());

        type(register, R.id.edit_verify_code, "12345");
        type(register, R.id.edit_pwd, "abc123");
        tap(register, R.id.btn_complete);
        JSONObject posted = backend.posted(REGISTER).get(0);
        assertEquals("13900139000", posted.getString("phone"));
        assertEquals("12345", posted.getString("verifyCode"));
        // The password is posted as CryptUtils.getMD5 of the typed text, not as the text itself.
        assertEquals(CryptUtils.getMD5("abc123"), posted.getString("password"));

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ImproveUserInformationActivity.class.getName(), next.getComponent().getClassName());
        // u200 is the userId from the answer the backend gives REGISTER when the test sets none.
        assertEquals("u200", ((UserModel) next.getParcelableExtra("user")).userId);
        assertEquals("u200", UserModel.getInstance().userId);
        assertEquals(UserModel.USER_NEW, UserModel.getInstance().status);
    }

    /** A bad phone stops the code; a password outside the rule stops the registration. */
    @Test
    public void badPhoneOrPasswordIsRefused() {
        RegisterActivity register = openRegister();
        type(register, R.id.edit_phone, "1390013");
        tap(register, R.id.btn_verify_code);
        // A seven-digit phone is refused before any code request is made.
        assertEquals("手机号码不正确", toast());
        type(register, R.id.edit_verify_code, "12345");
        type(register, R.id.edit_pwd, "abcdef");
        tap(register, R.id.btn_complete);
        // With a bad phone the complete button reports the phone first, even though abcdef also
        // breaks the password rule; correcting the phone then brings out the password message.
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.edit_phone, "13900139000");
        tap(register, R.id.btn_complete);
        assertEquals("密码应为6-18位字母数字组合，请重新设置", toast());
        // acts() counts every request, so this also shows that no code was sent for the bad phone.
        assertEquals(0, backend.acts().size());
        assertNull(next(register));
    }
}
