/*
 * Opens the T20 day-video screen from a plain activity through startAct and checks what the course
 * info answer puts on it, how a cached video file changes it, and how a locked day hides
 * downloading. open builds a fresh screen each time from the intent startAct records, so each
 * state is seen by a new screen after the cache or the backend answer has changed.
 */
package com.health.fatfighter.ui.thin.t20;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.CryptUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class T20VideoPlayActivityTest extends AppTestCase {

    /**
     * The course info endpoint the screen posts to.
     */
    private static final String INFO = "app/3020000/thin/course/T20/sport/info.do";

    private T20VideoPlayActivity open() {
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();
        T20VideoPlayActivity.startAct(record, "t20", "3");
        // startAct only starts an intent; the screen is built from that recorded intent.
        return Robolectric.buildActivity(T20VideoPlayActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
    }

    @Test
    public void dayVideoShowsTheDayAndPlaysTheDownloadedFile() throws Exception {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        T20VideoPlayActivity day = open();
        // The day given to startAct reaches the request as courseDays.
        assertEquals("3", backend.posted(INFO).get(0).getString("courseDays"));
        assertEquals("150大卡", day.tvActionConsume.getText().toString());
        assertEquals("20分钟", day.tvActionTime.getText().toString());
        assertEquals(2, day.layoutPoint.getChildCount());
        assertEquals("下载", day.downloadBtn.getText().toString());
        assertEquals(View.VISIBLE, day.resolutionTv.getVisibility());

        // Once the 720p file is in the video cache, the day plays from it.
        new File(FileUtils.getVideoFileCache(),
                CryptUtils.getMD5(StringUtils.getQiniuHashKey("media/t20/day3_720.mp4"))).createNewFile();
        // The empty file created above, named by the MD5 of the hash key of the day's 720p path,
        // is enough for the new screen to count the video as downloaded.
        day = open();
        assertEquals("已下载", day.downloadBtn.getText().toString());
        assertEquals(View.VISIBLE, day.localVideoFlagTv.getVisibility());
        // Playing from the cache hides the center play button.
        day.btnPlayCenter.performClick();
        assertEquals(View.GONE, day.btnPlayCenter.getVisibility());

        // The day 4 answer with lockStatus 1 is set before the third open, so that screen shows
        // its lock and no download button.
        backend.answer(INFO, "{\"courseDays\":\"4\",\"lockStatus\":1,\"totalHeat\":\"0\",\"difficulty\":1}");
        day = open();
        assertEquals(View.VISIBLE, day.layoutPlayLock.getVisibility());
        assertEquals(View.GONE, day.downloadBtn.getVisibility());
    }
}
