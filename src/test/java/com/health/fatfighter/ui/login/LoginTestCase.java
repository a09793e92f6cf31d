/*
 * Helpers the login tests share on top of AppTestCase. tap clicks a view and then settles the app,
 * type fills an EditText, toast reads the latest toast's text, next names the activity a screen
 * started, and openLogin and follow build screens under Robolectric. A @Before hook swaps RxJava's
 * computation scheduler for the clock TestScheduler, so countdowns and timers advance only inside
 * tap, one second per tap.
 */
package com.health.fatfighter.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** What the login tests share: taps, typing, the last toast and the next screen. */
public abstract class LoginTestCase extends AppTestCase {

    /** Time of the computation scheduler (countdowns, timers): it moves only when a test moves it. */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void useClock() {
        // The hook ignores the scheduler it is given and always returns clock; it has to be in
        // place before any screen subscribes, which @Before ensures.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    /** A tap, after which the frame ends and a second passes. */
    void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling first runs the click's posted main-thread work, such as answers and dialog
        // dismissals; the one-second step then fires any computation work due within that second.
        ShadowLooper.idleMainLooper();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Text of the app's last toast (its own snack view). */
    static String toast() {
        // The toast uses the app's own layout, so its text is read from hint_msg_tv; if no toast
        // has been shown, getLatestToast is null and this throws a NullPointerException.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint_msg_tv)).getText().toString();
    }

    static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // start yields null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** LoginActivity as the welcome guide opens it. */
    LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A screen opened by the intent the given one started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This also consumes the next started intent, so next() on the same screen afterwards sees
        // only later starts.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
