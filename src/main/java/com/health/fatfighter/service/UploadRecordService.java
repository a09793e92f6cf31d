/*
 * onHandleIntent loads every UploadRecord and RoundRecord row and hands them to two passes that
 * build requests and subscribe to them. The static sInFlight set is the shared state. An id is
 * added before its row joins a request and removed only in that request's onError or onNext, so
 * overlapping starts skip rows another start is still sending. Successful batches delete their
 * rows by idempotentId; successful measurement requests set status to 0 only on rows still holding
 * the sent value.
 */
package com.health.fatfighter.service;

import android.app.IntentService;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.dao.RoundRecordDao;
import com.health.fatfighter.db.dao.UploadRecordDao;
import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.utils.MLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends what was recorded on the device while it waits for the server, each time it is started:
 * <ul>
 * <li>UploadRecord rows: type "1" (diet) in one DietRecordApi.syncDietRecord batch, type "2"
 * (sport and course) in one SportRecordApi.syncSportRecord batch. The rows of a batch the server
 * accepts are deleted; after a failure they stay and go with the next start.</li>
 * <li>RoundRecord rows with status 1: the weight through ThinIndexApi.setCurrentWeight, the girths
 * of one day together through ThinIndexApi.syncRoundRecord. Accepted rows keep their value
 * (they are the local copy of the latest measurements) with status 0.</li>
 * </ul>
 * Rows already on their way are not sent again by a start that comes in meanwhile.
 */
public class UploadRecordService extends IntentService {

    private static final String TAG = "UploadRecordService";

    /** types of UploadRecord rows */
    private static final String TYPE_DIET = "1";
    private static final String TYPE_SPORT = "2";

    /** ids (idempotentId, or "round:" + key) of the rows being sent */
    private static final Set<String> sInFlight = Collections.synchronizedSet(new HashSet<String>());
    /** the application the in-flight ids belong to; requests of an earlier one are gone */
    private static Object sInFlightOwner;

    public UploadRecordService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Checked and reset under the set's own lock, so only the first start in a new application
        // instance clears leftover ids.
        synchronized (sInFlight) {
            if (sInFlightOwner != MApplication.getInstance()) {
                sInFlight.clear();
                sInFlightOwner = MApplication.getInstance();
            }
        }
        JYDbHelper helper = new JYDbHelper();
        try {
            // Batches first, measurements second; an exception in the first pass skips the second
            // until the next start.
            uploadRecords(helper.getSession().getUploadRecordDao().loadAll());
            uploadRoundRecords(helper.getSession().getRoundRecordDao().loadAll());
        } catch (Exception e) {
            MLog.e(TAG, "upload failed: " + e.getMessage());
        } finally {
            helper.close();
        }
    }

    private void uploadRecords(List<UploadRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        List<UploadRecord> diet = new ArrayList<>();
        List<UploadRecord> sport = new ArrayList<>();
        for (UploadRecord record : records) {
            // Rows without an idempotentId cannot be deleted by key, so they are skipped. add
            // returns false when the id is already in flight, leaving that row to the start that
            // is sending it.
            if (record == null || record.getIdempotentId() == null || !sInFlight.add(record.getIdempotentId())) {
                continue;
            }
            if (TYPE_DIET.equals(record.getUploadType())) {
                diet.add(record);
            } else if (TYPE_SPORT.equals(record.getUploadType())) {
                sport.add(record);
            } else {
                // Rows of any other type are released at once and stay in the table untouched.
                sInFlight.remove(record.getIdempotentId());
            }
        }
        if (!diet.isEmpty()) {
            // One request per type: three diet rows and one sport row become two requests, each
            // carrying its rows' stored JSON in table order.
            sendBatch(DietRecordApi.syncDietRecord(TAG, toPayloads(diet)), diet);
        }
        if (!sport.isEmpty()) {
            sendBatch(SportRecordApi.syncSportRecord(TAG, toPayloads(sport)), sport);
        }
    }

    private static List<JSONObject> toPayloads(List<UploadRecord> records) {
        List<JSONObject> list = new ArrayList<>();
        for (UploadRecord record : records) {
            // Each row holds its request JSON as text, which is parsed back into an object here.
            list.add(JSON.parseObject(record.getUploadJson()));
        }
        return list;
    }

    private void sendBatch(Observable<JSONObject> request, final List<UploadRecord> batch) {
        request.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MLog.e(TAG, "batch kept for the next upload: " + e.getMessage());
                // The rows stay in the table; releasing their ids lets the next start send them
                // again.
                release(batch);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Deletes by idempotentId using its own helper, separate from the one
                // onHandleIntent closes in its finally block.
                JYDbHelper helper = new JYDbHelper();
                try {
                    UploadRecordDao dao = helper.getSession().getUploadRecordDao();
                    for (UploadRecord record : batch) {
                        dao.deleteByKey(record.getIdempotentId());
                    }
                } finally {
                    helper.close();
                    // Released only after the deletes, so a start arriving meanwhile still skips
                    // these ids instead of resending rows about to be removed.
                    release(batch);
                }
            }
        });
    }

    private static void release(List<UploadRecord> batch) {
        for (UploadRecord record : batch) {
            sInFlight.remove(record.getIdempotentId());
        }
    }

    private void uploadRoundRecords(List<RoundRecord> records) {
        if (records == null || records.isEmpty()) {
            return;
        }
        // Days are written as eight digits, yyyyMMdd, in the device's time zone. Rows of the same
        // day share one entry below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Map<String, List<RoundRecord>> girthsByDate = new LinkedHashMap<>();
        for (RoundRecord record : records) {
            // Only rows with status exactly 1 are sent. The "round:" prefix marks measurement
            // entries in the shared set, and each key is in flight at most once.
            if (record == null || record.getKey() == null || record.getStatus() == null
                    || record.getStatus() != 1 || !sInFlight.add("round:" + record.getKey())) {
                continue;
            }
            // A row with no dateTime is dated with the current time, so it counts as measured on
            // the day of the upload.
            long time = record.getDateTime() == null ? System.currentTimeMillis() : record.getDateTime();
            String recordDate = dateFormat.format(new Date(time));
            if (RoundRecord.WEIGHT.equals(record.getKey())) {
                // The weight goes alone in its own request, with the value string as stored.
                sendRound(ThinIndexApi.setCurrentWeight(TAG, record.getValue(), recordDate),
                        Collections.singletonList(record));
            } else {
                List<RoundRecord> list = girthsByDate.get(recordDate);
                if (list == null) {
                    list = new ArrayList<>();
                    girthsByDate.put(recordDate, list);
                }
                list.add(record);
            }
        }
        // LinkedHashMap keeps the days in the order their first girth was met, and the requests
        // are created in that order.
        for (Map.Entry<String, List<RoundRecord>> entry : girthsByDate.entrySet()) {
            Map<String, Object> map = new HashMap<>();
            for (RoundRecord record : entry.getValue()) {
                // Each girth becomes a field named by its key: waistCircum and hipCircum of one
                // day give one request with waistCircum, hipCircum and recordDate.
                map.put(record.getKey(), record.getValue());
            }
            map.put("recordDate", entry.getKey());
            sendRound(ThinIndexApi.syncRoundRecord(TAG, map), entry.getValue());
        }
    }

    private void sendRound(Observable<JSONObject> request, final List<RoundRecord> sent) {
        request.subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MLog.e(TAG, "measurements kept for the next upload: " + e.getMessage());
                releaseRound(sent);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                JYDbHelper helper = new JYDbHelper();
                try {
                    RoundRecordDao dao = helper.getSession().getRoundRecordDao();
                    for (RoundRecord record : sent) {
                        RoundRecord current = dao.load(record.getKey());
                        // A newer value entered meanwhile stays marked for the next upload.
                        if (current != null && equalsValue(current, record)) {
                            current.setStatus(0);
                            dao.update(current);
                        }
                    }
                } finally {
                    helper.close();
                    releaseRound(sent);
                }
            }
        });
    }

    private static boolean equalsValue(RoundRecord a, RoundRecord b) {
        // Null-aware equality of value and dateTime. A row re-entered with the same value but a
        // new time counts as changed and stays pending.
        return (a.getValue() == null ? b.getValue() == null : a.getValue().equals(b.getValue()))
                && (a.getDateTime() == null ? b.getDateTime() == null : a.getDateTime().equals(b.getDateTime()));
    }

    private static void releaseRound(List<RoundRecord> sent) {
        for (RoundRecord record : sent) {
            sInFlight.remove("round:" + record.getKey());
        }
    }
}
