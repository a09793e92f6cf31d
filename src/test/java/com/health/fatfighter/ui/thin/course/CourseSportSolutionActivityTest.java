/*
 * Tests the day-workout screen and the video player it opens. The player's timers run on an RxJava
 * TestScheduler installed as the computation scheduler, so advanceTimeBy decides when reps are
 * counted and when actions end. The first test runs a whole day: the start request, the actions,
 * the upload record and share save at the end, then the completed screen one second later.
 * player() opens the player directly on a two-action workout and keeps its clock in playerClock,
 * which the shorter tests advance. Each player() call installs a new clock, so a test reads
 * playerClock only after its last player() call.
 */
package com.health.fatfighter.ui.thin.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class CourseSportSolutionActivityTest extends AppTestCase {

    @Test
    public void dayWorkoutPlaysAndEndsOnTheCompletedScreen() throws Exception {
        CourseAllPlanActivityTest.login();
        // The day's video pack is already downloaded and unpacked: its key is recorded and its files are present.
        SPUtil.putString("PREF_VIDEO_FILE_URL", StringUtils.getQiniuHashKey("media/course/c1/day1.zip") + "|");
        new File(FileUtils.getVideoFileCache(), "jumping_jack.mp4").createNewFile();
        // Timers (the player's tick, the completion delay) run on a clock the test moves.
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler gets this clock; time moves only through
        // advanceTimeBy.
        RxJavaHooks.setOnComputationScheduler(s -> clock);

        Activity home = CourseAllPlanActivityTest.caller();
        CourseSportSolutionActivity.startAct(home, "c1", "1", CourseSportSolutionActivity.TYPE_SPORT_SOLUTION);
        CourseSportSolutionActivity day = Robolectric.buildActivity(CourseSportSolutionActivity.class,
                CourseAllPlanActivityTest.opened(home)).setup().get();
        assertEquals("已经有 321 人完成了今天的方案", day.tvMovementsNum.getText().toString());
        assertEquals("开始运动", day.downloadBtn.getText().toString());

        // The button starts the workout: it posts start.do for day "1" and opens the player.
        day.downloadBtn.performClick();
        assertEquals("1", backend.posted("app/3010000/thin/course/sport/start.do").get(0).getString("courseDays"));
        Intent play = shadowOf(day).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), play.getComponent().getClassName());

        CourseVideoPlayActivity player = Robolectric.buildActivity(CourseVideoPlayActivity.class, play).setup().get();
        // After 1.1 s, the first of two reps is counted.
        clock.advanceTimeBy(1100, TimeUnit.MILLISECONDS);
        assertEquals("1/2", player.countText.getText().toString());
        // A further 2.1 s, 3.2 s in all, moves past the end of the workout, so the player wraps up
        // the day.
        clock.advanceTimeBy(2100, TimeUnit.MILLISECONDS);

        // The finished day's record is queued for upload and the share id saved.
        assertEquals(1, new JYDbHelper().getSession().getUploadRecordDao().loadAll().size());
        assertEquals(UploadRecordService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        JSONObject share = backend.posted("app/3010000/thin/course/share/save.do").get(0);
        assertEquals("12", share.getString("heat"));
        assertTrue(player.isFinishing());

        // One second after the player finishes, the day screen opens the completed screen,
        // carrying share id s1.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Intent done = shadowOf(day).getNextStartedActivity();
        assertEquals(CourseCompletedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("s1", done.getStringExtra("shareId"));
        CourseCompletedActivity completed = Robolectric.buildActivity(CourseCompletedActivity.class, done).setup().get();
        assertEquals("12", completed.courseConsume.getText().toString());
        // The right button opens a share popup window, seen once posted work runs.
        completed.rightBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private TestScheduler playerClock;

    /** A player on two actions without an intro, their video present; its timers run on playerClock. */
    CourseVideoPlayActivity player() throws Exception {
        new File(FileUtils.getVideoFileCache(), "jumping_jack.mp4").createNewFile();
        // Starting a player that has no source is an error a device reports, not an exception.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        playerClock = new TestScheduler();
        // Installs the new clock and keeps it in playerClock; a later player() call replaces both.
        RxJavaHooks.setOnComputationScheduler(s -> playerClock);
        // timeLen1 and timeLen3 are zero and timeLen2 is 2000 ms, with 2 reps and heat 12. The
        // workout lists this node twice, and totalTimeLen 4000 equals 2 × 2000.
        String node = "{\"actionName\":\"Jumping jack\",\"timeLen1\":0,\"timeLen2\":2000,\"timeLen3\":0,"
                + "\"exerciseCount\":2,\"heat\":12,\"actionVideo\":{\"name\":\"jumping_jack.mp4\"},"
                + "\"explainImage\":{\"name\":\"jumping_jack.jpg\"}}";
        Activity home = CourseAllPlanActivityTest.caller();
        CourseVideoPlayActivity.startAct(home, "{\"courseId\":\"c1\",\"courseDays\":1,\"totalTimeLen\":\"4000\","
                + "\"actionCount\":2,\"nodeAxis\":[" + node + "," + node + "]}", 0);
        return Robolectric.buildActivity(CourseVideoPlayActivity.class, CourseAllPlanActivityTest.opened(home)).setup().get();
    }

    @Test
    public void secondActionCountsAfterTheFirst() throws Exception {
        CourseAllPlanActivityTest.login();
        CourseVideoPlayActivity player = player();
        // The first action ends at 3.1 s; the second counts its first rep 1.1 s later.
        playerClock.advanceTimeBy(4200, TimeUnit.MILLISECONDS);
        // The second action restarts its own count, so the text reads 1/2 again.
        assertEquals("1/2", player.countText.getText().toString());
    }

    @Test
    public void restSwitchComesBackAsLeft() throws Exception {
        CourseAllPlanActivityTest.login();
        // Unchecks the switch on one player. The second player() call opens a new player screen
        // whose switch still reads unchecked, so the choice outlives the first screen.
        player().restSwitchBtn.setChecked(false);
        assertFalse(player().restSwitchBtn.isChecked());
    }
}
