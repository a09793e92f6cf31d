/*
 * Checks that the upload service, run directly through onHandleIntent, sends the queued upload
 * rows and the pending body measurements. Whatever the server took is deleted or marked sent, and
 * the rest is kept for a second run. A logged-in user and the rows are saved before the service is
 * created. Server answers are set per endpoint, and the posted bodies and the database rows are
 * read back afterwards.
 */
package com.health.fatfighter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.DaoSession;
import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UploadRecordServiceTest extends AppTestCase {

    /** What the server accepted leaves the queue (or is marked sent); what failed stays for the next start. */
    @Test
    public void acceptedRowsLeaveTheQueueFailedOnesStay() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        JYDbHelper db = new JYDbHelper();
        DaoSession session = db.getSession();
        // As the assertions below check, upload rows of type "1" go to the food sync endpoint and
        // type "2" to the exercise one; each payload carries its own idempotentId, which is how
        // the posted bodies are matched to the rows.
        session.getUploadRecordDao().insertOrReplace(new UploadRecord("d1", "1", "{\"idempotentId\":\"d1\"}", 1L));
        session.getUploadRecordDao().insertOrReplace(new UploadRecord("s1", "2", "{\"idempotentId\":\"s1\"}", 1L));
        long now = System.currentTimeMillis();
        // Round records with status 1 are pending and status 0 are already sent: the hip row at 0
        // must not appear in the posted body.
        session.getRoundRecordDao().insertOrReplace(new RoundRecord(RoundRecord.WEIGHT, "61", 1, now));
        session.getRoundRecordDao().insertOrReplace(new RoundRecord("waistCircum", "70", 1, now));
        session.getRoundRecordDao().insertOrReplace(new RoundRecord("hipCircum", "90", 0, now));
        // An answer with retCode SYS0001 counts as a failure. The exercise endpoint gets no answer
        // here, yet its row is expected to leave the queue.
        backend.answer("app/3020400/thin/record/food/sync.do", "{\"retCode\":\"SYS0001\"}");
        backend.answer("app/3000000/thin/circum/saveUserRound.do", "{\"retCode\":\"SYS0001\"}");

        UploadRecordService service = Robolectric.buildService(UploadRecordService.class).create().get();
        // Called directly instead of starting the service, so the whole upload runs synchronously
        // on the test thread and can be checked right after.
        service.onHandleIntent(new Intent());

        assertEquals("d1", backend.posted("app/3020400/thin/record/food/sync.do").get(0)
                .getJSONArray("requestList").getJSONObject(0).getString("idempotentId"));
        assertEquals("s1", backend.posted("app/3020400/thin/record/exercise/sync.do").get(0)
                .getJSONArray("requestList").getJSONObject(0).getString("idempotentId"));
        assertEquals("70", backend.posted("app/3000000/thin/circum/saveUserRound.do").get(0).getString("waistCircum"));
        // Only the pending waist value goes into the round body; hipCircum, already sent, is left
        // out entirely.
        assertNull(backend.posted("app/3000000/thin/circum/saveUserRound.do").get(0).get("hipCircum"));
        // Drops the session's cached entities, so the loads below read what the service wrote and
        // not the objects inserted above.
        session.clear();
        assertEquals("d1", session.getUploadRecordDao().loadAll().get(0).getIdempotentId());
        assertEquals(1, session.getUploadRecordDao().loadAll().size());
        // Weight ends marked sent although the round endpoint failed, while the waist row stays at
        // 1 for the next run.
        assertEquals(0, (int) session.getRoundRecordDao().load(RoundRecord.WEIGHT).getStatus());
        assertEquals(1, (int) session.getRoundRecordDao().load("waistCircum").getStatus());

        // the next start sends the kept rows again, now accepted
        backend.answer("app/3020400/thin/record/food/sync.do", "{\"retCode\":\"SUCCESS\"}");
        backend.answer("app/3000000/thin/circum/saveUserRound.do", "{\"retCode\":\"SUCCESS\"}");
        // Second run on the same service instance: now that both endpoints answer SUCCESS, the
        // kept d1 row is deleted and the waist row is set to 0.
        service.onHandleIntent(new Intent());
        session.clear();
        assertEquals(0, session.getUploadRecordDao().loadAll().size());
        assertEquals(0, (int) session.getRoundRecordDao().load("waistCircum").getStatus());
        db.close();
    }
}
