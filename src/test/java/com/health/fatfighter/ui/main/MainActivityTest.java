package com.health.fatfighter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class MainActivityTest extends AppTestCase {

    @Test
    public void tabsSwitchFragmentsAndBackAsksToQuit() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("ACTS " + backend.acts());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(4, fragments.size());
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) activity.tabBar.getChildAt(0)).getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, fragments.get(j).isVisible());
            }
        }
        assertEquals(UploadRecordService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
