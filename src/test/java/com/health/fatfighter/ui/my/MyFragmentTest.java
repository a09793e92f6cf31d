/*
 * Checks the profile header and the red dots of the entry rows on the inherited my-tab fixture,
 * then the avatar's full-screen view. The counters behind the dots are stored through SPUtil under
 * keys such as comment_notice and NEW_FANS. After refreshDots the dots follow those counters, and
 * opening a row sets its counter back to zero.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import photoview.PhotoView;

public class MyFragmentTest extends MyTabTestCase {

    @Test
    public void headerShowsProfileAndRowDotsFollowTheCounters() {
        // The header texts as the inherited fixture leaves them: the name, the follow and fan
        // counts, and the id with the region.
        assertEquals("小明", my.tvUserName.getText().toString());
        assertEquals("关注 2", my.tvFocus.getText().toString());
        assertEquals("粉丝 3", my.tvFans.getText().toString());
        assertEquals("ID:1001  广东 深圳", my.tvUserDesc.getText().toString());

        SPUtil.putInt("comment_notice", 2);
        SPUtil.putInt("NEW_FANS", 1);
        // refreshDots is called after both counters are written, so the dots reflect them.
        my.refreshDots();
        assertEquals(View.VISIBLE, row(my.rvEntries, 1).findViewById(R.id.v_dot).getVisibility());
        assertEquals(View.VISIBLE, my.vFansDot.getVisibility());
        // Opening the comments row, which is index 1, sets comment_notice to 0 and hides that
        // row's dot.
        openRow("评论");
        assertEquals(0, SPUtil.getInt("comment_notice", -1));
        assertEquals(View.GONE, row(my.rvEntries, 1).findViewById(R.id.v_dot).getVisibility());
    }

    /** Back on the tab the profile reloads with its picture; tapping the avatar shows it full screen. */
    @Test
    public void avatarOpensTheBigPicture() throws Exception {
        // The avatar URL points at an image the test backend serves under /images/, beside its
        // /api/ base.
        String served = backend.baseUrl().replace("/api/", "/images/food.png");
        backend.answer("app/3000000/user/info/detail.do",
                "{\"detailInfo\":{\"userId\":\"u1\",\"userName\":\"小明\",\"imageUrl\":\"" + served + "\"}}");
        // Hiding and then showing the fragment, each committed at once, plays out a return to the
        // tab, which reloads the profile with the new image URL.
        host.getSupportFragmentManager().beginTransaction().hide(my).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(my).commitNow();

        tap(my.ivHeadImage);
        ShowBigImageActivity big = next(host);
        PhotoView picture = big.findViewById(R.id.pv_edit_Image);
        // Picasso hands its results over in batches after a delay of the (test) clock: let it run on.
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The served image is 4 pixels wide, which proves the picture came from the URL.
        assertEquals(4, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        // The album button of the big-picture screen opens the photo wall.
        big.findViewById(R.id.rl_album).performClick();
        assertEquals(PhotoWallActivity.class.getName(), shadowOf(big).getNextStartedActivity().getComponent().getClassName());
    }
}
