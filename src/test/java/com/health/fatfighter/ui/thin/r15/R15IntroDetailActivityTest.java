/*
 * Tests the run course detail screen. It checks how an unlocked day is shown, how its explanation
 * audio plays and pauses, how starting posts the run and opens RunningActivity, how a locked day
 * refuses to start, and how missing packs are fetched before the run. setUp signs the user in and
 * replaces RxJava's computation scheduler with a TestScheduler. It also makes every asset audio
 * source report a two-minute length. Timed Rx work therefore moves only when the test advances the
 * clock.
 */
package com.health.fatfighter.ui.thin.r15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.running.RunningActivity;
import com.health.fatfighter.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class R15IntroDetailActivityTest extends AppTestCase {

    /**
     * Replaces the computation scheduler, so Rx timers fire only on advanceTimeBy.
     */
    TestScheduler clock = new TestScheduler();

    @After
    public void resetAssets() {
        // Clears the asset hooks set in setUp so they do not reach other tests.
        DataSource.reset();
    }

    @Before
    public void setUp() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        // Moves the clock an hour forward before handing it to RxJava, so the scheduler's current
        // time is not zero.
        clock.advanceTimeBy(1, TimeUnit.HOURS);
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        // The explanation audio in the assets plays for two minutes.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** As the plan tab and the record tab open it: course and day. */
    R15IntroDetailActivity open() {
        // The screen takes the course id and the day, the day passed as a string.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), R15IntroDetailActivity.class)
                .putExtra("courseId", "r15").putExtra("courseDays", "3");
        return Robolectric.buildActivity(R15IntroDetailActivity.class, i).setup().get();
    }

    @Test
    public void runDayShowsTheCourseExplainsItAndStartsTheRun() {
        R15IntroDetailActivity a = open();
        assertEquals("运动类型：节奏跑走1级", a.txtSubtitle.getText().toString());
        assertEquals("6", a.tvActionTime.getText().toString());
        assertEquals("30", a.tvActionConsume.getText().toString());
        assertEquals(2, a.layoutPoint.getChildCount());
        assertEquals("开始运动", a.downloadBtn.getText().toString());

        a.playBtn.performClick();
        // Both clocks must move: the looper for Android handlers, the TestScheduler for Rx timers.
        // Two seconds on each hides the cover and starts playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.imgCoverR15.getVisibility());
        assertEquals(true, a.mExplainMediaPlayerHelper.mediaPlayer.isPlaying());
        a.mExplainTagImageView.performClick(); // pause
        assertEquals(View.VISIBLE, a.playBtn.getVisibility());
        assertFalse(a.mExplainMediaPlayerHelper.mediaPlayer.isPlaying());

        a.downloadBtn.performClick();
        // Starting posts the day as given, before RunningActivity opens.
        assertEquals("3", backend.posted("app/3030000/thin/course/sport/run/start.do").get(0).getString("courseDays"));
        Intent run = shadowOf(a).getNextStartedActivity();
        assertEquals(RunningActivity.class.getName(), run.getComponent().getClassName());
        // The run screen gets the start data as JSON. Its three nodes and the user's weight come
        // from the backend's default start answer.
        RunStartModel start = JSON.parseObject(run.getStringExtra("startJson"), RunStartModel.class);
        assertEquals(3, start.RunNodeAxis.size());
        assertEquals("60", start.userInfo.weight);
    }

    @Test
    public void lockedDayCannotStart() {
        // lockStatus 1 locks the day. Level 3 at difficulty 2 changes the subtitle, and the start
        // button stops taking clicks.
        backend.answer("app/3010000/thin/course/run/sport/info.do",
                "{\"courseId\":\"r15\",\"courseDays\":\"9\",\"courseLevel\":3,\"difficulty\":2,\"lockStatus\":1,\"zipUrlList\":[],\"bgAudioList\":[]}");
        R15IntroDetailActivity a = open();
        assertEquals("运动类型：韵律跑2级", a.txtSubtitle.getText().toString());
        assertEquals("未解锁", a.downloadBtn.getText().toString());
        assertFalse(a.downloadBtn.isClickable());
    }

    /** Packs not on the device yet: the zip is fetched and unpacked, the music fetched, then the run starts. */
    @Test
    public void missingPacksAreDownloadedBeforeTheRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // File URLs point at the same backend, with "/api/" replaced by "/files/r15/", so the zip
        // and music are served locally.
        String files = backend.baseUrl().replace("/api/", "/files/r15/");
        backend.answer("app/3010000/thin/course/run/sport/info.do", "{\"courseId\":\"r15\",\"courseDays\":\"3\",\"courseLevel\":2,\"difficulty\":1,"
                + "\"zipUrlList\":[\"" + files + "day3.zip\"],\"bgAudioList\":[\"" + files + "bg_walk.mp3\"]}");
        // Gives the device a connected Wi-Fi network before the download is asked for.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        bindDownloadService();
        R15IntroDetailActivity a = open();
        a.downloadBtn.performClick();
        // Waits up to 200 rounds of 50 ms, about 10 s, for the start post. The real sleep lets
        // download threads work, and idleFor runs the looper forward as far.
        for (int i = 0; i < 200 && backend.posted("app/3030000/thin/course/sport/run/start.do").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A file from inside the zip under r15_day3 proves the pack was unpacked, not just
        // fetched.
        assertTrue(new File(FileUtils.getVideoFileCache(), "r15_day3/readme.txt").isFile());
        assertEquals(RunningActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
