/*
 * Base for the "我" tab tests. Before each test it saves a signed-in user u1 and attaches a fresh
 * MyFragment to a plain FragmentActivity. The helpers then turn taps into built screens: openRow
 * and next take the activity a click started from the shadow queue and build it. row lays out a
 * RecyclerView so a given position has a view, while tap, toast and confirm idle the main looper
 * around UI actions so posted work has run before any checks.
 */
package com.health.fatfighter.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Signed in as u1, with the "我" tab (MyFragment) shown the way MainActivity shows tab 3.
 * MainActivity itself is not built here: its record tab does not inflate yet (another part).
 */
public abstract class MyTabTestCase extends AppTestCase {

    /**
     * Plain activity that hosts the fragment. Screens opened from the tab are started from here,
     * so next(host) finds them.
     */
    protected FragmentActivity host;
    /**
     * The fragment under test. Subclasses read its views and entries directly.
     */
    protected MyFragment my;

    @Before
    public void openMyTab() {
        // Saves the user so the app treats the test as signed in with an active account.
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.userName = "小明";
        u.status = UserModel.USER_OK;
        u.save();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        my = new MyFragment();
        // commitNow attaches the fragment at once. The idle that follows runs the loads it posted,
        // so headers and lists are filled when a test starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the "我" tab's row with this label and builds the screen it starts. */
    protected <T extends Activity> T openRow(String name) {
        // The row's position is its index in mEntries, which matches the adapter order of
        // rvEntries.
        for (MyFragment.Entry e : my.mEntries) {
            if (e.name.equals(name)) {
                RecyclerView rv = my.rvEntries;
                row(rv, my.mEntries.indexOf(e)).findViewById(R.id.root_layout).performClick();
                return next(host);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Builds the activity that from last started (an implicit intent as the manifest resolves it). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // Takes the next started intent off the shadow's queue, so each call consumes one start.
        // An implicit intent is resolved through the package manager to the activity declared for
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            // The cast is unchecked. If the caller expects the wrong class, it fails with a
            // ClassCastException where the result is assigned.
            Class<T> c = (Class<T>) Class.forName(name);
            // setup runs the create, start and resume steps, and the idle then lets work posted
            // during them finish.
            T a = Robolectric.buildActivity(c, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The laid-out row view at an adapter position. */
    protected static View row(RecyclerView rv, int position) {
        // Scrolls, then measures and lays out at a fixed 1080×8000 so the holder for that position
        // exists. Without a layout findViewHolderForAdapterPosition returns null and this line
        // throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view; idles first, as ButterKnife re-enables its clicks in a posted task. */
    protected static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast, plain or the app's snack view. */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The app's own toast view shows its text in hint_msg_tv. When that view is absent the
        // plain toast text is used.
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.hint_msg_tv);
        return v != null ? ((android.widget.TextView) v).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Presses the right-hand (confirm) button of the last DialogUtils.showConfirm dialog. */
    protected static void confirm() {
        // Idles afterwards so the request or change the confirmation starts has run before checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        ShadowLooper.idleMainLooper();
    }
}
