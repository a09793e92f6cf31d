/*
 * Drives the customer-service chat opened from the "我" tab. It sends a typed message, then has the
 * IM client deliver a reply from the service account, and checks the stored unread counter and the
 * red dots it raises on the tab row and on MainActivity. The steps must run in this order because
 * the dot checks read the counter that the incoming message set. The signed-in user and the shown
 * MyFragment come from MyTabTestCase.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.CommUtils;
import com.health.fatfighter.utils.SPUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class CustomerServiceTest extends MyTabTestCase {

    /**
     * Builds the row straight from the adapter with no view to reuse, so the ListView does not
     * need to be laid out, then reads the message text in tv_content.
     */
    private static String text(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void serviceRowOpensTheChatSendsTextAndCountsIncoming() {
        // openRow finds the entry by its label, clicks it, and builds the activity that the click
        // started.
        FragmentActivity chat = openRow("联系客服");
        assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.conversation) instanceof CustomerServiceFragment);
        assertEquals("联系客服", ((TextView) chat.findViewById(R.id.base_title_text)).getText().toString());
        View decor = chat.getWindow().getDecorView();
        ((EditText) decor.findViewWithTag("rc_edit_text")).setText("怎么换课程");
        decor.findViewWithTag("rc_send").performClick();
        ListView list = (ListView) decor.findViewWithTag("rc_list");
        // After one send, the list holds exactly that message at position 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("怎么换课程", text(list, 0));

        // Simulates a text arriving on the customer-service conversation, from the id that
        // CommUtils gives for the service account.
        RongIMClient.getInstance().receiveMessage(Conversation.ConversationType.CUSTOMER_SERVICE,
                CommUtils.getCustomServiceId(), "kefu", TextMessage.obtain("您好，请稍等"));
        // The incoming message is handled through the main looper. Idling lets the listener append
        // it to the list and raise the stored counter.
        ShadowLooper.idleMainLooper();
        assertEquals("您好，请稍等", text(list, 1));
        // The counter is 1 because exactly one incoming message was delivered.
        assertEquals(1, SPUtil.getInt("private_custom_service_message_count", 0));
        // Finds the row's position by its label rather than a fixed index, so reordering the
        // entries does not break the dot check.
        int service = 0;
        while (!my.mEntries.get(service).name.equals("联系客服")) {
            service++;
        }
        assertEquals(View.VISIBLE, row(my.rvEntries, service).findViewById(R.id.v_dot).getVisibility());
        // A MainActivity built now reads the counter during setup, so its unread point must
        // already be visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rtv_unread_point).getVisibility());
    }
}
