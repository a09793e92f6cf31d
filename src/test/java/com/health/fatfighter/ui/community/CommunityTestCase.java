/*
 * Shared base for the community tests. openCommunity saves a logged-in user, builds MainActivity,
 * switches to the third tab and returns its fragment with the start queue emptied. After that,
 * next and follow read the activities each click starts, in order.
 */
package com.health.fatfighter.ui.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Logged-in user; the main screen opened on its community tab; following started screens. */
public abstract class CommunityTestCase extends AppTestCase {

    protected CommunityFragment openCommunity() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        // The user is saved before MainActivity is built, so the main screen starts in the
        // logged-in state.
        u.status = UserModel.USER_OK;
        u.save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling before and after the tab click lets tasks posted during setup and the fragment
        // transaction run, so the fragment exists and has loaded.
        ShadowLooper.idleMainLooper();
        com.health.fatfighter.ui.main.MainActivityTest.clickTab(main, 2); // the community tab
        ShadowLooper.idleMainLooper();
        // Index 2 relies on the fragment manager listing the fragments in tab order, with
        // community third.
        CommunityFragment f = (CommunityFragment) main.getSupportFragmentManager().getFragments().get(2);
        // Start-up may launch activities of its own; clearing them makes the first next() in a
        // test return the intent its own click caused.
        shadowOf(main).clearNextStartedActivities();
        return f;
    }

    /** The list header holding banner, topics/knows entries, hot dynamics and "more articles". */
    protected static android.view.View header(CommunityFragment f) {
        return (android.view.View) f.mBanner.getParent();
    }

    protected static Intent next(Activity from) {
        // Pops the oldest unread started intent, or null when the activity has started nothing
        // since the last read.
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent i = next(from);
        // Fails fast on the wrong target, then builds the real screen from that same intent, so
        // its extras reach onCreate the way the app passes them.
        org.junit.Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }
}
