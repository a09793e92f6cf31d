/*
 * Tests the screen shown after a run. It checks the stretch course summary, starting the stretch
 * video with the run's finish data attached, and skipping straight to RunningFinishActivity. That
 * screen draws the route from the location fixes, shows distance and calories, and posts a share
 * record. The three JSON constants supply the course, the finished run and the route, and each
 * case opens a fresh screen from them.
 */
package com.health.fatfighter.ui.thin.r15;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.course.CourseVideoPlayActivity;
import com.health.fatfighter.ui.thin.running.RunningFinishActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class SkipRunAssistantActivityTest extends AppTestCase {

    /**
     * Times are in milliseconds: 30000 shows as 30 seconds. The total of 150000 ms is 2.5 minutes,
     * shown as 2 minutes, so the part-minute is dropped.
     */
    static final String STRETCH = "{\"courseId\":\"stretch1\",\"courseDays\":\"1\",\"courseName\":\"跑后拉伸\",\"totalTimeLen\":150000,"
            + "\"actionList\":[{\"actionName\":\"大腿前侧拉伸\",\"groupCount\":2,\"timeLen\":30000},{\"actionName\":\"小腿拉伸\",\"groupCount\":3,\"timeLen\":15000}]}";
    /**
     * heat 12 is what the result screen and the share post show. timeLen 300 becomes the shared
     * "5.0000".
     */
    static final String FINISH = "{\"courseId\":\"r15\",\"courseDays\":\"3\",\"courseName\":\"节奏跑走\",\"heat\":12,\"timeLen\":300,\"totalTimeLength\":360,"
            + "\"speeds\":[{\"mSpeed\":5.4,\"mTime\":0.5,\"mMaxSpeed\":5.5,\"mMinSpeed\":4}]}";
    /** Three fixes 100 m apart going north. */
    static final String POINTS = "[{\"latitude\":30.0,\"longitude\":120.0},{\"latitude\":30.00089932,\"longitude\":120.0},{\"latitude\":30.00179864,\"longitude\":120.0}]";

    TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        clock.advanceTimeBy(1, TimeUnit.HOURS);
        // As in the r15 tests, Rx timers move only with this clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    /** As the finished run opens it. */
    SkipRunAssistantActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SkipRunAssistantActivity.class)
                .putExtra("courseInfo", STRETCH).putExtra("runningFinish", FINISH).putExtra("jsonAllLocationPoints", POINTS);
        return Robolectric.buildActivity(SkipRunAssistantActivity.class, i).setup().get();
    }

    @Test
    public void afterTheRunStretchOrSkipToTheRouteAndShareIt() {
        SkipRunAssistantActivity a = open();
        assertEquals("总时长:2分钟", a.txtSportTime.getText().toString());
        assertEquals(2, a.actionListLayout.getChildCount());
        assertEquals("2组30秒", ((TextView) a.actionListLayout.getChildAt(0).findViewById(R.id.sport_sub_title)).getText().toString());

        a.btnStartSport.performClick();
        // Starting the stretch first posts its course id.
        assertEquals("stretch1", backend.posted("app/3010000/thin/course/sport/start.do").get(0).getString("courseId"));
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // runType and jsonRunFinish carry the finished run unchanged into the video screen.
        assertTrue(video.getBooleanExtra("runType", false));
        assertEquals(FINISH, video.getStringExtra("jsonRunFinish"));

        // A second screen is opened because the first one has already started the video.
        SkipRunAssistantActivity b = open();
        b.btnSkipSport.performClick();
        Intent result = shadowOf(b).getNextStartedActivity();
        assertEquals(RunningFinishActivity.class.getName(), result.getComponent().getClassName());
        RunningFinishActivity f = Robolectric.buildActivity(RunningFinishActivity.class, result).setup().get();
        // Idling lets the map's load callback run, which draws one polyline through all three
        // fixes.
        shadowOf(Looper.getMainLooper()).idle(); // the map has loaded: the route is drawn
        assertEquals(3, ((com.amap.api.maps.TextureMapView) f.findViewById(R.id.map_view)).getMap().getPolylines().get(0).getPoints().size());
        assertEquals("0.20", ((TextView) f.findViewById(R.id.tv_ditance)).getText().toString());
        assertEquals("12", ((TextView) f.findViewById(R.id.tv_heat)).getText().toString());

        f.findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject saved = backend.posted("app/3010000/thin/course/share/save.do").get(0);
        assertEquals("0.20", saved.getString("kilometres"));
        assertEquals("12", saved.getString("heat"));
        // 300 and 5.0000 differ by a factor of 60.
        assertEquals("5.0000", saved.getString("timeLen"));
        // The map snapshot's key starts with the images/1/ prefix before it is saved.
        assertTrue(saved.getString("dituImageKey").startsWith("images/1/"));
    }
}
