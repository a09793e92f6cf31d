/*
 * Checks reminder settings: the loaded time, saving a time picked on the wheel, and a switch that
 * posts its new state. Every change posts to the save endpoint, and the recorded posts are read in
 * the order the changes were made.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;

import org.junit.Test;

public class NotifySettingActivityTest extends MyTabTestCase {

    /**
     * Shared endpoint for every reminder change. remindType in the body says which reminder
     * changed.
     */
    private static final String SAVE = "app/3000000/user/remind/save.do";

    @Test
    public void loadsRemindersAndSavesAPickedTimeAndASwitch() {
        NotifySettingActivity notify = openRow("提醒设置");
        // The sport reminder shows the time loaded when the screen opened.
        assertEquals("18:00", text(notify.notifySport));

        tap(notify.notifySport.findViewById(R.id.iv_edit));
        // Sets the wheel to 7 and 45. These are sent and shown zero-padded as "07:45".
        notify.pvTime.getWheelTime().setPicker(0, 7, 45);
        tap(notify.pvTime.getContentView().findViewById(R.id.btnSubmit));
        JSONObject sent = backend.posted(SAVE).get(0);
        // The sport reminder is type "2". The row shows the new time once the post has been made.
        assertEquals("2", sent.getString("remindType"));
        assertEquals("07:45", sent.getString("remindTime"));
        assertEquals("07:45", text(notify.notifySport));

        ((android.widget.CompoundButton) notify.notifySleep.findViewById(R.id.sb_letter)).setChecked(false);
        sent = backend.posted(SAVE).get(1);
        assertEquals("4", sent.getString("remindType"));
        assertEquals("1", sent.getString("remindStatus"));
    }

    /**
     * Reads the time shown in a reminder row's tv_time.
     */
    private static String text(android.view.View item) {
        return ((android.widget.TextView) item.findViewById(R.id.tv_time)).getText().toString();
    }
}
