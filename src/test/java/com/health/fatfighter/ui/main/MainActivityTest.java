/*
 * Main screen tests. openMain saves a logged-in UserModel before building MainActivity, which
 * starts UploadRecordService and holds four tab fragments in a fixed order. Tests switch tabs
 * through clickTab, which clicks a tab bar child and idles the looper, then check fragment
 * visibility, the quit dialog on back, the community and unread dots driven by SPUtil counters and
 * RemindEvent, and that each tab paints pixels under native graphics.
 */
package com.health.fatfighter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.MyFragment;
import com.health.fatfighter.ui.thin.FragmentIndexMain;
import com.health.fatfighter.ui.thin.record.RecordIndexFragment;
import com.health.fatfighter.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class MainActivityTest extends AppTestCase {

    /** Logged-in user opening the main screen, as WelcomeActivity/LoginActivity do. */
    public static MainActivity openMain() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        // Saved before the build, so whatever MainActivity reads at creation already holds u1 and
        // USER_OK.
        u.save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted during setup so fragments and views are in place before callers
        // inspect them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static void clickTab(MainActivity activity, int i) {
        ((ViewGroup) activity.tabBar.getChildAt(0)).getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSwitchFragmentsAndBackAsksToQuit() {
        MainActivity activity = openMain();
        assertEquals(UploadRecordService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Fragments are looked up once; tabs are shown and hidden rather than replaced, so the
        // same objects are checked after every click.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Class<?>[] tabs = {FragmentIndexMain.class, RecordIndexFragment.class, CommunityFragment.class, MyFragment.class};
        // Counting down from 3 makes every click a real switch away from the tab open at start,
        // with tab 0 clicked last.
        for (int i = 3; i >= 0; i--) {
            clickTab(activity, i);
            for (int j = 0; j < 4; j++) {
                assertEquals(tabs[j], fragments.get(j).getClass());
                // Exactly the clicked fragment is visible; e.g. after clicking 2 only
                // fragments.get(2) reports visible.
                assertEquals(i == j, fragments.get(j).isVisible());
            }
        }

        // Back returns false and does not finish the activity; it opens the quit dialog, and only
        // that dialog's left button finishes.
        assertTrue(!activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出？", ((TextView) quit.findViewById(R.id.tv_content)).getText().toString());
        quit.findViewById(R.id.tv_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void communityTabDotFollowsNoticeCounters() {
        // Set before opening so the count is read at creation: sys_notice 2 shows the unread dot
        // but not the community dot.
        SPUtil.putInt("sys_notice", 2);
        MainActivity activity = openMain();
        assertEquals(View.VISIBLE, activity.rtvUnreadPoint.getVisibility());
        assertEquals(View.GONE, activity.communityPoint.getVisibility());

        SPUtil.putInt("sys_notice", 0);
        SPUtil.putInt("knows_has_hot_answer_notice", 1);
        // RemindEvent makes the activity read the counters again; with only
        // knows_has_hot_answer_notice set, both dots show.
        EventBus.getDefault().post(new RemindEvent());
        assertEquals(View.VISIBLE, activity.rtvUnreadPoint.getVisibility());
        assertEquals(View.VISIBLE, activity.communityPoint.getVisibility());

        SPUtil.putInt("knows_has_hot_answer_notice", 0);
        // With both counters at 0 both dots hide, so either counter alone keeps rtvUnreadPoint
        // visible.
        EventBus.getDefault().post(new RemindEvent());
        assertEquals(View.GONE, activity.rtvUnreadPoint.getVisibility());
        assertEquals(View.GONE, activity.communityPoint.getVisibility());
    }

    /** Drawn as a device draws it: the main screen with each of its four tabs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainScreenAndEachTabDraw() {
        MainActivity activity = openMain();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 4; i++) {
            clickTab(activity, i);
            // Measured and laid out at 1080 by 1920 before drawing so every view has a size and
            // position.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // A white background lets any non-white pixel count as drawn content.
            bitmap.eraseColor(Color.WHITE);
            root.draw(new Canvas(bitmap));
            View tab = activity.getSupportFragmentManager().getFragments().get(i).getView();
            // A zero height would leave the scan below with no rows and hide an empty tab, so it
            // is ruled out first.
            assertTrue(tab.getHeight() > 0);
            int drawn = 0;
            // Samples every 8th pixel each way between the tab's top and bottom, 135 samples per
            // row across 1080; one non-white sample is enough to pass.
            for (int y = tab.getTop(); y < tab.getBottom(); y += 8) {
                for (int x = 0; x < 1080; x += 8) {
                    drawn += bitmap.getPixel(x, y) != Color.WHITE ? 1 : 0;
                }
            }
            assertTrue("tab " + i + " draws nothing", drawn > 0);
        }
    }
}
