/*
 * Walks the add-friend screen opened from the My tab. It lists one suggestion, search posts the
 * typed query and shows one result, and the contacts row, after a confirm dialog, starts
 * UploadAddressBookService. The test runs that service by hand so its upload is recorded, then
 * finds the invite list fragment and checks that its row button opens an SMS to the contact's
 * number.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.health.fatfighter.R;
import com.health.fatfighter.service.UploadAddressBookService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class AddFriendActivityTest extends MyTabTestCase {

    @Test
    public void searchFollowAndInviteContactsBySms() {
        AddFriendActivity add = openRow("添加朋友");
        assertEquals(1, add.adapter.getDataCount());

        tap(add.ivSearch);
        FriendSearchActivity search = next(add);
        // Setting the input alone triggers the search request; no further tap is needed before the
        // posted body is checked.
        search.searchView.setEtInput("小红");
        assertEquals("小红", backend.posted("app/3000000/search/user/list.do").get(0).getString("queryText"));
        assertEquals(1, search.adapter.getItemCount());

        tap(add.llContact);
        FriendsActivity friends = next(add);
        // Accepts the prompt that comes before the upload; the service start is then recorded on
        // the application.
        confirm();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadAddressBookService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services, so the IntentService is created and
        // handleIntent runs on the test thread before the upload count is checked.
        Robolectric.buildIntentService(UploadAddressBookService.class, service).create().handleIntent();
        ShadowLooper.idleMainLooper();
        assertEquals(1, backend.posted("app/3000000/user/contact/upload.do").size());

        FriendFragmentlist invite = null;
        for (Fragment f : friends.getSupportFragmentManager().getFragments()) {
            // Several lists share this class, so the invite one is told apart by its LIST_TYPE
            // argument of 4; if none matches, invite stays null and the row lookup throws.
            if (f instanceof FriendFragmentlist && f.getArguments().getInt(FriendFragmentlist.LIST_TYPE) == 4) {
                invite = (FriendFragmentlist) f;
            }
        }
        row(invite.recyclerView, 0).findViewById(R.id.tv_right).performClick();
        Intent sms = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000000", sms.getDataString());
    }
}
