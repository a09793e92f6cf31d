/*
 * Covers the settings screen: the update check, sending feedback, changing the password with a
 * verification-code countdown, and logging out. Logout is accepted only on a success answer. The
 * countdown runs on RxJava's computation scheduler, which the test swaps for a TestScheduler so
 * its time only moves when advanced by hand.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.LoginActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.SPUtil;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class SettingActivityTest extends MyTabTestCase {

    @Test
    public void feedbackPasswordAndUpgradeCheck() {
        SettingActivity settings = openRow("设置");
        // The change-password row is shown for this signed-in user.
        assertEquals(View.VISIBLE, settings.rlModifyPassword.getVisibility());

        tap(settings.rlUpdateVersion);
        assertEquals("已经是最新版本", toast());

        tap(settings.rlSetFeedback);
        FeedBackActivity feedback = next(settings);
        feedback.etContent.setText("希望增加夜间模式");
        feedback.etLetter.setText("qq 10000");
        // Submitting posts the text as content and the contact field as contacts, then finishes
        // the screen.
        feedback.btnComplete.performClick();
        JSONObject sent = backend.posted("app/3000000/user/feedback/save.do").get(0);
        assertEquals("希望增加夜间模式", sent.getString("content"));
        assertEquals("qq 10000", sent.getString("contacts"));
        assertTrue(feedback.isFinishing());

        final TestScheduler clock = new TestScheduler();
        // The hook replaces every computation scheduler from here on. The countdown started below
        // then ticks only on clock.advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler s) {
                return clock;
            }
        });
        tap(settings.rlModifyPassword);
        PassWordModifyActivity pwd = next(settings);
        // Requesting a code posts the user's phone and starts the countdown on the button.
        tap(pwd.btnVerifyCode);
        assertEquals("13800000000", backend.posted("app/3000000/user/verifyCode/send.do").get(0).getString("phone"));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // After the clock is advanced, the button shows the seconds that remain.
        assertEquals("59秒", pwd.btnVerifyCode.getText().toString());
        pwd.etOrignalPwd.setText("abc123");
        pwd.editPwd.setText("abc456");
        pwd.editVerifyCode.setText("1234");
        tap(pwd.btnComplete);
        sent = backend.posted("app/3000000/user/password/modify.do").get(0);
        // The new password is sent as its MD5 hash, never as plain text.
        assertEquals(com.health.fatfighter.utils.CryptUtils.getMD5("abc456"), sent.getString("password"));
        assertEquals("1234", sent.getString("verifyCode"));
        assertEquals("密码修改成功", toast());
    }

    @Test
    public void logoutClearsTheUserOnlyWhenTheServerAccepts() {
        SettingActivity settings = openRow("设置");
        // An error retCode makes the logout fail. The user stays signed in and no screen is
        // started.
        backend.answer("app/3000000/user/logout.do", "{\"retCode\":\"SYS0001\",\"retInfo\":\"busy\"}");
        tap(settings.logoutBtn);
        confirm();
        assertEquals("u1", UserModel.getInstance().userId);
        assertNull(shadowOf(settings).getNextStartedActivity());

        // A null answer drops the error override set above, so the second logout goes through.
        backend.answer("app/3000000/user/logout.do", null);
        // A stored counter, used to show that logout resets the saved counters.
        SPUtil.putInt("NEW_FANS", 4);
        tap(settings.logoutBtn);
        confirm();
        assertNull(UserModel.getInstance().userId);
        // A fresh UserModel also has no user id, so the logout cleared the saved user as well as
        // the in-memory one.
        assertNull(new UserModel().userId);
        assertEquals(0, SPUtil.getInt("NEW_FANS", -1));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
