/*
 * Opens another user's profile from the first row of the fans list. It checks the requests made
 * for u2 (profile, articles, dynamics), following the user with the fan count going up by one, and
 * starting a private chat with u2. The profile answer is overridden before the tap, so it is
 * served to the second detail request; the first was the tab's own load during setup.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.health.fatfighter.R;

import org.junit.Test;

public class UserInfoForOthersActivityTest extends MyTabTestCase {

    @Test
    public void profileArticlesDynamicsFollowAndMessage() {
        // The answer reports followStatus 1 and fansCount "8". The follow check below builds on
        // these numbers.
        backend.answer("app/3000000/user/info/detail.do", "{\"detailInfo\":{\"userId\":\"u2\",\"userName\":\"小红\","
                + "\"userSex\":2,\"followStatus\":1,\"fansCount\":\"8\",\"followCount\":\"1\",\"publishAticleCount\":1}}");
        tap(my.tvFans);
        MyFansActivity fans = next(host);
        row(fans.recyclerView, 0).findViewById(R.id.head_image).performClick();
        UserInfoForOthersActivity other = next(fans);
        // Index 1, because index 0 is the detail request the tab made for u1.
        assertEquals("u2", backend.posted("app/3000000/user/info/detail.do").get(1).getString("seeUserId"));
        assertEquals("小红", other.baseTitleText.getText().toString());
        assertEquals("u2", backend.posted("app/3000000/community/article/user/list.do").get(0).getString("seeUserId"));
        assertEquals(1, other.Articlelist.size());
        assertEquals("u2", backend.posted("app/3000000/dynamic/user/list.do").get(0).getString("seeUserId"));

        tap(other.tvAddFocus);
        // Tapping follow posts followStatus 0, and the fan count shown goes from 8 to 9.
        assertEquals(0, backend.posted("app/3000000/user/follow.do").get(0).getIntValue("followStatus"));
        assertEquals("粉丝 9", other.tvFans.getText().toString());

        tap(other.tvSendMessage);
        // The chat is started through a URI whose targetId query names the other user.
        Intent chat = shadowOf(other).getNextStartedActivity();
        assertEquals("u2", chat.getData().getQueryParameter("targetId"));
    }
}
