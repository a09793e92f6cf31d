/*
 * Every test in the Find package starts with the UserModel singleton saved as a logged-in user and
 * then drives real activities under Robolectric. A test moves from screen to screen by reading the
 * intent the last screen started and building that activity from it. The main looper is drained
 * after each step, so posted work has run before the assertions. Helpers also replace the Rx
 * computation scheduler with one the test controls, and they reach dialogs and RecyclerView rows
 * that exist only after layout.
 */
package com.health.fatfighter.ui.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Find screens: a logged-in user, the next screen built from the intent the app started. */
public abstract class FindTestCase extends AppTestCase {

    @Before
    public void logIn() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
    }

    /** Builds the screen that {@code from} started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent from the started-activity queue, so two calls on the same
        // activity return two different starts. If nothing was started the intent is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Replaces the computation clock (click throttles, timers) by one the test moves on. */
    protected static rx.schedulers.TestScheduler clock() {
        final rx.schedulers.TestScheduler clock = new rx.schedulers.TestScheduler();
        // Every lookup of the computation scheduler now returns this one clock. Work scheduled on
        // it runs only when the test moves the returned instance. The hook stays set after this
        // method returns.
        rx.plugins.RxJavaHooks.setOnComputationScheduler(new rx.functions.Func1<rx.Scheduler, rx.Scheduler>() {
            @Override
            public rx.Scheduler call(rx.Scheduler scheduler) {
                return clock;
            }
        });
        return clock;
    }

    /** Picks an item of the list dialog (action sheet) shown last. */
    protected static void pick(int position) {
        // Uses the first ListView found depth-first in the newest dialog's window. It throws if no
        // dialog has been shown.
        android.widget.ListView list = find(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), android.widget.ListView.class);
        // The row view is passed as null and the id as the position, so a listener that reads the
        // row view gets null.
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The search is depth-first and pre-order: the root itself is checked first, then each child
     * subtree from left to right, and the first match wins. It returns null if no view of that
     * type exists.
     */
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out the whole screen, as a frame would. */
    protected static void layOut(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** The row view at an adapter position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        // The first pass sizes the list and binds the visible rows. scrollToPosition only records
        // the target, so the second pass lays the rows out around it. Without the second pass, an
        // off-screen position gives a null holder and the last line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
