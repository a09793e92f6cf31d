package com.health.fatfighter.ui.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.login.module.UserModel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Logged-in user; the community tab's fragment as the main screen hosts it; following started screens. */
public abstract class CommunityTestCase extends AppTestCase {

    protected CommunityFragment openCommunity() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityFragment f = new CommunityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
        return f;
    }

    /** The list header holding banner, topics/knows entries, hot dynamics and "more articles". */
    protected static android.view.View header(CommunityFragment f) {
        return (android.view.View) f.mBanner.getParent();
    }

    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent i = next(from);
        org.junit.Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }
}
