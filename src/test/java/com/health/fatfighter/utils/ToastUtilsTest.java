/*
 * Shows a top toast through the ToastUtils singleton and checks that its popup window closes by
 * itself within three seconds of main looper time.
 */
package com.health.fatfighter.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void theTopToastGoesAwayByItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Idle so the anchor is attached before the popup is shown against it.
        shadowOf(Looper.getMainLooper()).idle();
        ToastUtils.getInstance().toastTopShort(activity, anchor, "已保存");
        // The popup is read from the singleton after the call, so the window checked is the one
        // that was shown.
        PopupWindow shown = ToastUtils.getInstance().popupWindow;
        assertTrue(shown.isShowing());
        // Three seconds of looper time run the delayed dismissal with no further call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(shown.isShowing());
    }
}
