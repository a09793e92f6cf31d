/*
 * Checks two screens of the slimming analysis: the analytics event sent when a tab is selected,
 * and where the day screen's calendar starts. MobclickAgent.events is read as the list of event
 * ids sent. It is cleared first, because it is static and would otherwise hold events from earlier
 * tests.
 */
package com.health.fatfighter.ui.thinanalysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

public class ThinAnalysisTest extends AppTestCase {

    /** Opening the screen and swiping to the 7-day tab sends that tab's event once. */
    @Test
    public void aTabEventIsSentOncePerSelectedTab() {
        MobclickAgent.events.clear();
        ThinAnalysisActivity a = Robolectric.buildActivity(ThinAnalysisActivity.class).setup().get();
        // The list ends up holding only lsfx_7d, which shows that opening the screen sends no tab
        // event and the swipe sends exactly one.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // One second of looper time lets any delayed event go out, so a second copy would be
        // caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("lsfx_7d"), MobclickAgent.events);
    }

    /** Once laid out, the day screen's calendar sits its own height above its place, off screen. */
    @Test
    public void theCalendarStartsOffScreen() {
        ThinHistoryDetailActivity a = Robolectric.buildActivity(ThinHistoryDetailActivity.class,
                ThinHistoryDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "2026-03-15")).setup().get();
        // Idle so that layout has run and the calendar has a height.
        shadowOf(Looper.getMainLooper()).idle();
        View calendar = a.findViewById(R.id.mtcv);
        assertTrue(calendar.getHeight() > 0);
        // The top margin is minus the height; for example, a 300-pixel calendar gets -300, which
        // places it wholly above its slot.
        assertEquals(-calendar.getHeight(), ((RelativeLayout.LayoutParams) calendar.getLayoutParams()).topMargin);
    }
}
