/*
 * Follows a girth from the record home into WeiDuActivity and back: the screen shows the girths
 * from userRound.do, the hip ruler writes a pending RoundRecord keyed "hipCircum", the
 * still-attached record home shows it as its latest girth, and one run of the upload service sends
 * it and marks it sent.
 */
package com.health.fatfighter.ui.thin.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.module.RoundRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WeiDuActivityTest extends AppTestCase {

    /** The girth screen shows userRound.do and saves a girth through RoundRecord and the upload service. */
    @Test
    public void girthsShowAndASavedGirthIsUploaded() {
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        f.getView().findViewById(R.id.wd_record_layout).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        WeiDuActivity weiDu = Robolectric.buildActivity(WeiDuActivity.class, open).setup().get();
        // 88, 72 and 28 come from the backend's girth answer for xiong, yao and shoubi.
        assertEquals("88", ((TextView) weiDu.findViewById(R.id.xiong_text)).getText().toString());
        assertEquals("72", ((TextView) weiDu.findViewById(R.id.yao_text)).getText().toString());
        assertEquals("28", ((TextView) weiDu.findViewById(R.id.shoubi_text)).getText().toString());

        weiDu.findViewById(R.id.tun).performClick();
        // The ruler is submitted untouched, so 95 is its starting value.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        JYDbHelper db = new JYDbHelper();
        RoundRecord hip = db.getSession().getRoundRecordDao().load("hipCircum");
        assertEquals("95", hip.getValue());
        assertEquals(1, (int) hip.getStatus());
        // The record home fragment, still attached, shows the saved hip value in its girth line.
        assertEquals("最新臀围 95 厘米", RecordIndexFragmentTest.text(f.getView(), R.id.wd_data, R.id.wd_text));

        RecordIndexFragmentTest.runUploadService();
        assertEquals("95", backend.posted("app/3000000/thin/circum/saveUserRound.do").get(0).getString("hipCircum"));
        // Clearing the session's cache makes the next load read the status the service wrote: 1
        // pending, 0 sent.
        db.getSession().clear();
        assertEquals(0, (int) db.getSession().getRoundRecordDao().load("hipCircum").getStatus());
        db.close();
    }
}
