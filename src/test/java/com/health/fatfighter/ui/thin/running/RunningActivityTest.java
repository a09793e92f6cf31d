/*
 * Runs RunningActivity end to end from the course intro with simulated GPS fixes, stepped time and
 * fake audio: a guided run with pause and early finish, a full three-phase course, pause
 * accounting, a fix arriving while the screen is paused, and a start without data. setUp logs a
 * user in, routes Rx computation timers to the test scheduler, gives asset prompts a one-second
 * length, grants fine location and binds GdLocationService to a live instance. seconds keeps the
 * looper clock and the Rx clock in step, run adds one fix per second, and results are read from
 * the local upload queue and from the intent to SkipRunAssistantActivity.
 */
package com.health.fatfighter.ui.thin.running;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.service.GdLocationService;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.r15.R15IntroDetailActivity;
import com.health.fatfighter.ui.thin.r15.SkipRunAssistantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The run's clock: the timer's scheduler is a test clock stepped with the main looper, and
 * System.currentTimeMillis in this package follows Robolectric's clock. Each voice prompt in the
 * assets plays for one second; the downloaded music (a file) is not there.
 */
@Config(instrumentedPackages = "com.health.fatfighter.ui.thin.running")
public class RunningActivityTest extends AppTestCase {

    /**
     * Stands in for the computation scheduler of every Rx timer, so ticks happen only when seconds
     * advances it.
     */
    TestScheduler clock = new TestScheduler();
    Application app;
    /**
     * Latitude of the last simulated fix; run moves it north, and each test starts at 30.
     */
    double lat = 30.0;

    @After
    public void resetAssets() {
        // The descriptor transform is held statically by DataSource; resetting it keeps this
        // test's asset keys out of later tests.
        DataSource.reset();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        clock.advanceTimeBy(1, TimeUnit.HOURS);
        // The hook is set before any screen starts, so every timer the activity creates runs on
        // the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        Set<Integer> assets = new HashSet<>();
        // Each asset opened through a file descriptor gets a key from the descriptor's identity
        // and offset, and the key's hash is remembered; the provider below gives those keys a 1000
        // ms length and anything else, such as a file path, no media info.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String key = "asset@" + System.identityHashCode(fd) + "@" + offset;
            assets.add(key.hashCode());
            return key;
        });
        ShadowMediaPlayer.setMediaInfoProvider(ds -> assets.contains(ds.hashCode()) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent bind = new Intent(app, GdLocationService.class);
        GdLocationService service = Robolectric.setupService(GdLocationService.class);
        // bindService for this intent is answered with the binder of the service set up here, so
        // the screen's connection reaches a live GdLocationService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, GdLocationService.class), service.onBind(bind));
    }

    /** The run-day screen's start button (course packs already on the device). */
    RunningActivity openRun() {
        // The intro for course r15, day 3; its download button starts the run because the course
        // packs count as present.
        Intent intro = new Intent(app, R15IntroDetailActivity.class).putExtra("courseId", "r15").putExtra("courseDays", "3");
        Activity introAct = Robolectric.buildActivity(R15IntroDetailActivity.class, intro).setup().get();
        introAct.findViewById(R.id.download_btn).performClick();
        Intent run = shadowOf(introAct).getNextStartedActivity();
        RunningActivity a = Robolectric.buildActivity(RunningActivity.class, run).setup().get();
        // One second lets the screen's start-up work and first timer tick run.
        seconds(1);
        return a;
    }

    void seconds(int n) {
        for (int i = 0; i < n; i++) {
            // The looper goes first, which moves Robolectric's clock and so
            // System.currentTimeMillis in the instrumented package, then the Rx clock, so both
            // show the same time after every step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
    }

    /** One GPS fix, then a second: metres north of the last fix. */
    void run(int secondsLong, double metresPerSecond) {
        for (int i = 0; i < secondsLong; i++) {
            // Moves metresPerSecond north per second at 111194.93 m per degree of latitude.
            lat += metresPerSecond / 111194.93;
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(120.0);
            l.setAccuracy(5f);
            // The fix time comes from Robolectric's clock, the same clock the screen reads.
            l.setTime(System.currentTimeMillis());
            // simulateLocation hands the fix to the registered listeners at once; a second then
            // passes before the next one.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
            seconds(1);
        }
    }

    @Test
    public void guidedRunIsSampledPausedAndQueuedWhenFinished() {
        RunningActivity a = openRun();
        // Two fixes before start give the screen a position first.
        run(2, 1.5);
        a.ivStart.performClick();
        // Five seconds cover the countdown prompts, each one second long.
        seconds(5); // 3, 2, 1, GO!
        assertEquals(View.VISIBLE, a.rlRunningLayout.getVisibility());
        assertEquals("4.0~5.5", a.tvSpeedRange.getText().toString());
        assertEquals("2分钟健走", a.tvPhaseName.getText().toString());

        run(20, 1.5); // 1.5 m/s = 5.4 km/h, sampled over the last 20 s
        // 1.5 m/s x 3.6 = 5.4 km/h, inside the 4.0-5.5 walk band.
        assertEquals("5.4", a.tvSpeed.getText().toString());

        a.ivPause.performClick();
        String left = a.tvLeftTime.getText().toString();
        seconds(10);
        assertEquals(View.VISIBLE, a.rlPauseLayout.getVisibility());
        // Ten paused seconds leave the remaining time unchanged.
        assertEquals(left, a.tvLeftTime.getText().toString());
        a.ivResume.performClick();
        run(3, 1.5);

        a.lpcFinish.performLongClick();
        // 20 s at 5.4 km/h, 60 kg woman, the 5 km/h entry: 12 ml/kg/min O2 x 60 kg x 1/3 min
        // = 0.24 l, x (3.815 + 1.232 x 0.85) kcal/l = 1.17 kcal, rounded to 1.
        JSONObject body = JSON.parseObject(new JYDbHelper().getSession().getUploadRecordDao().loadAll().get(0).getUploadJson());
        JSONObject exercise = body.getJSONArray("exerciseList").getJSONObject(0);
        assertEquals(1, exercise.getIntValue("exerciseHeat"));
        JSONObject executeRun = exercise.getJSONObject("courseExercise").getJSONObject("executeRun");
        // The long press ended the run before the course was done, so isFinish is false.
        assertEquals(false, executeRun.getBooleanValue("isFinish"));
        assertEquals(1.1669, executeRun.getJSONArray("executeList").getJSONObject(0).getDoubleValue("heat"), 1e-4);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SkipRunAssistantActivity.class.getName(), next.getComponent().getClassName());
        RunFinishModel finish = JSON.parseObject(next.getStringExtra("runningFinish"), RunFinishModel.class);
        assertEquals(1, finish.heat);
        assertEquals(5.4f, finish.speeds.get(0).mSpeed, 0.01f);
        // 25 fixes were sent in all, 23 of them after start.
        assertTrue(JSON.parseArray(next.getStringExtra("jsonAllLocationPoints")).size() >= 23);
    }

    @Test
    public void wholeCourseGoesThroughItsPhasesAndEndsItself() {
        RunningActivity a = openRun();
        run(2, 1.4);
        a.ivStart.performClick();
        seconds(5);
        // 125 s at 1.4 m/s runs past the 120 s walk, so the second of three phases is under way.
        run(125, 1.4); // walk at 5.04 km/h
        assertEquals("2/3", a.tvPhase.getText().toString());
        assertEquals("2分钟慢跑", a.tvPhaseName.getText().toString());
        assertEquals("7.0~9.5", a.tvSpeedRange.getText().toString());
        // 2.3 m/s x 3.6 = 8.28 km/h, inside the 7.0-9.5 jog band.
        run(120, 2.3); // jog at 8.28 km/h
        run(120, 1.4);
        // After the third 120 s phase the screen ends the run itself and opens
        // SkipRunAssistantActivity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SkipRunAssistantActivity.class.getName(), next.getComponent().getClassName());
        JSONObject exercise = JSON.parseObject(new JYDbHelper().getSession().getUploadRecordDao().loadAll().get(0).getUploadJson())
                .getJSONArray("exerciseList").getJSONObject(0);
        // Three 120 s phases give exitTime 360 s; exerciseCount is written as a string with four
        // decimals.
        assertEquals("6.0000", exercise.getString("exerciseCount"));
        JSONObject executeRun = exercise.getJSONObject("courseExercise").getJSONObject("executeRun");
        assertEquals(true, executeRun.getBooleanValue("isFinish"));
        assertEquals(360, executeRun.getIntValue("exitTime"));
        assertEquals(3, executeRun.getJSONArray("executeList").size());
        assertEquals(3, executeRun.getJSONArray("executeList").getJSONObject(1).getIntValue("runKind"));
        // Index 2 of the jog's speed samples is 8.28 km/h.
        assertEquals(8.28, executeRun.getJSONArray("executeList").getJSONObject(1).getJSONArray("speeds").getDoubleValue(2), 0.01);
    }

    @Test
    public void pausedRunCountsOnAfterResume() {
        RunningActivity a = openRun();
        run(2, 1.4);
        a.ivStart.performClick();
        seconds(5);
        run(10, 1.4);
        a.ivPause.performClick();
        String left = a.tvLeftTime.getText().toString();
        seconds(10);
        assertEquals(left, a.tvLeftTime.getText().toString());
        a.ivResume.performClick();
        run(3, 1.4);
        // After resume the remaining time moves again; 10 + 3 + 112 = 125 s of unpaused walking is
        // what ends the 120 s walk.
        assertTrue(!left.equals(a.tvLeftTime.getText().toString()));
        run(112, 1.4); // the walk's 120 s counted across the pause
        assertEquals("2/3", a.tvPhase.getText().toString());
        assertEquals("2分钟慢跑", a.tvPhaseName.getText().toString());
    }

    /** The first GPS fix comes while the screen is paused (phone locked); back on it the marker is on the map. */
    @Test
    public void firstFixWhilePausedIsShownOnResume() {
        Intent intro = new Intent(app, R15IntroDetailActivity.class).putExtra("courseId", "r15").putExtra("courseDays", "3");
        Activity introAct = Robolectric.buildActivity(R15IntroDetailActivity.class, intro).setup().get();
        introAct.findViewById(R.id.download_btn).performClick();
        ActivityController<RunningActivity> c = Robolectric.buildActivity(RunningActivity.class,
                shadowOf(introAct).getNextStartedActivity()).setup();
        seconds(1);
        // The activity is paused, the two fixes arrive meanwhile, and resume must place the marker
        // from them.
        c.pause();
        run(2, 1.4);
        c.resume();
        assertTrue(ReflectionHelpers.getField(c.get(), "mLocMarker") != null);
    }

    /** Without start data the screen says so and closes. */
    @Test
    public void missingStartDataClosesTheScreen() {
        // An intent with no extras carries no run-start data.
        ActivityController<RunningActivity> c = Robolectric.buildActivity(RunningActivity.class,
                new Intent(app, RunningActivity.class)).setup();
        assertTrue(c.get().isFinishing());
        // destroy runs teardown after the early finish, and an exception there fails the test.
        c.destroy();
    }
}
