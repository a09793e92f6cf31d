/*
 * Runs the phase test result screen on top of the opened main activity and follows its switch
 * option through to the course switch request. The evaluation reply is stubbed with one button
 * marked as a switch to course c7. The bottom button shows a dialog, and the dialog's top entry
 * carries out the switch. The main looper is idled after each click so that the dialog and the
 * request's result are handled before the checks run.
 */
package com.health.fatfighter.ui.thin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.main.MainActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ThinPhaseTestActivityTest extends AppTestCase {

    /** Picking a switch option of the phase test result switches to that course and goes back home. */
    @Test
    public void switchOptionSwitchesTheCourse() {
        MainActivity main = MainActivityTest.openMain();
        backend.answer("app/3010000/thin/course/advanced/evaluation.do", "{\"retCode\":\"SUCCESS\",\"content\":\"塑形\","
                + "\"buttonList\":[{\"buttonName\":\"进入塑形\",\"courseId\":\"c7\",\"isSwitch\":true}]}");
        ThinPhaseTestActivity test = Robolectric.buildActivity(ThinPhaseTestActivity.class,
                ThinPhaseTestActivity.newIntent(main, 170, "65")).setup().get();
        test.tvBottom.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_top).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("c7", backend.posted("app/3010000/thin/course/switch.do").get(0).getString("courseId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The test screen finishes while the main activity stays, which is how returning home
        // shows.
        assertTrue(test.isFinishing() && !main.isFinishing());
    }
}
