/*
 * Checks the app's entry point and the welcome guide. The launcher intent resolves to
 * WelcomeActivity under MApplication, the pager has three pages, and the last page's start button
 * goes to LoginActivity with no saved user or to MainActivity once a logged-in UserModel is saved.
 * startButton moves the pager to the last page and searches its children for the visible button.
 */
package com.health.fatfighter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.login.LoginActivity;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class WelcomeActivityTest extends AppTestCase {

    @Test
    public void appStartsAtTheWelcomeGuide() {
        // MApplication.getInstance is the application Robolectric created, so code calling it
        // shares the test's context.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MApplication);
        assertEquals(RuntimeEnvironment.getApplication(), MApplication.getInstance());

        // Limited to this package so only the app's own launcher activity is found; the first
        // match has to be WelcomeActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(WelcomeActivity.class.getName(), found.get(0).activityInfo.name);

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertEquals(3, activity.mWelcomePager.getAdapter().getCount());
        // Only child 0 is checked for an image view; setup has already laid out the pager, so its
        // pages exist as children.
        assertNotNull(activity.mWelcomePager.getChildAt(0).findViewById(R.id.image_view));
    }

    @Test
    public void lastPageRoutesBySavedUser() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No user is saved yet, so the button routes to login and the guide finishes.
        startButton(activity).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        UserModel user = UserModel.getInstance();
        user.userId = "u1";
        user.status = UserModel.USER_OK;
        // Saved before a second guide is built, so that guide routes to MainActivity instead.
        user.save();
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        startButton(activity).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The start button shows on the last page only. */
    private static View startButton(WelcomeActivity activity) {
        // Jumps without animation to page 2, the last of 3; idling lets the pager lay out that
        // page.
        activity.mWelcomePager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        ViewGroup pager = activity.mWelcomePager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager's child order need not follow page order, so the visible button picks
            // out the last page; a child without welcome_button would throw here.
            View button = pager.getChildAt(i).findViewById(R.id.welcome_button);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("no start button on the last page");
    }
}
