package com.health.fatfighter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class MainActivityTest extends AppTestCase {

    /** Logged-in user opening the main screen, as WelcomeActivity/LoginActivity do. */
    public static MainActivity openMain() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Class<?>[] tabs = {FragmentIndexMain.class, RecordIndexFragment.class, CommunityFragment.class, MyFragment.class};
        for (int i = 3; i >= 0; i--) {
            clickTab(activity, i);
            for (int j = 0; j < 4; j++) {
                assertEquals(tabs[j], fragments.get(j).getClass());
                assertEquals(i == j, fragments.get(j).isVisible());
            }
        }

        assertTrue(!activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出？", ((TextView) quit.findViewById(R.id.tv_content)).getText().toString());
        quit.findViewById(R.id.tv_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void communityTabDotFollowsNoticeCounters() {
        SPUtil.putInt("sys_notice", 2);
        MainActivity activity = openMain();
        assertEquals(View.VISIBLE, activity.rtvUnreadPoint.getVisibility());
        assertEquals(View.GONE, activity.communityPoint.getVisibility());

        SPUtil.putInt("sys_notice", 0);
        SPUtil.putInt("knows_has_hot_answer_notice", 1);
        EventBus.getDefault().post(new RemindEvent());
        assertEquals(View.VISIBLE, activity.rtvUnreadPoint.getVisibility());
        assertEquals(View.VISIBLE, activity.communityPoint.getVisibility());

        SPUtil.putInt("knows_has_hot_answer_notice", 0);
        EventBus.getDefault().post(new RemindEvent());
        assertEquals(View.GONE, activity.rtvUnreadPoint.getVisibility());
        assertEquals(View.GONE, activity.communityPoint.getVisibility());
    }
}
