/*
 * Shows a user's body circumference figures (chest, waist, hip, thigh, shin, arm) for one day,
 * reads them from the server with a local greenDAO fallback, and saves new entries.
 * loadRoundRecord asks the server; on success it pushes the latest figures and that day's figures
 * to the view and caches six records, and on error it hands the same date to
 * loadRoundRecordFromDB, which rebuilds both sets from the cached rows. saveRoundRecord writes one
 * record locally, starts UploadRecordService and posts the record on EventBus. The yyyyMMdd
 * formatter is shared by all three paths.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.db.dao.RoundRecordDao;
import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.view.IWeiDuView;
import com.health.fatfighter.utils.MLog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WeiDuPersenter extends BasePresenter<IWeiDuView> {
    /**
     * Holds the context weakly so the presenter does not keep it alive; saveRoundRecord reads it
     * back to start the upload service.
     */
    WeakReference<Context> mWeakReference;
    /**
     * Converts between the yyyyMMdd date strings the callers pass and stored millisecond times;
     * the request date is parsed with it and cached times are formatted with it, so both sides
     * must use this same pattern.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    /**
     * Indexed by the type passed to saveRoundRecord, so entries 1 to 6 line up with the six keys
     * chosen in its switch.
     */
    private String[] analyseEvents = {"", "xw_jl", "yw_jl", "tw_jl", "dtw_jl", "xtw_jl", "sbw_jl"};

    public WeiDuPersenter(IWeiDuView view, Context context) {
        super(view);
        mWeakReference = new WeakReference<>(context);
    }

    /**
     * The date is expected as yyyyMMdd, since it is both sent to the server and parsed with
     * dateFormat when the response arrives.
     */
    public void loadRoundRecord(final String date) {
        ThinIndexApi.getRoundRecord(TAG, date).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any request failure falls back to the cached rows for the same date, so the
                // screen still fills without the network.
                loadRoundRecordFromDB(date);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // Each figure is parsed in its own try block, so one missing or malformed field
                // leaves only that figure at 0 and does not stop the others.
                mView.setContentView();
                MLog.json(TAG, jsonObject);
                int chestCircum = 0;
                int waistCircum = 0;
                int hipCircum = 0;
                int thighCircum = 0;
                int shinsCircum = 0;
                int armCircum = 0;

                RoundRecord chestCircumRecord = new RoundRecord();
                RoundRecord waistCircumRecord = new RoundRecord();
                RoundRecord hipCircumRecord = new RoundRecord();
                RoundRecord thighCircumRecord = new RoundRecord();
                RoundRecord shinsCircumRecord = new RoundRecord();
                RoundRecord armCircumRecord = new RoundRecord();

                // latest values, shown as the overall round record
                String newCircum = jsonObject.getString("newCircum");

                // The latest values arrive as a JSON string nested under newCircum and need a
                // second parse before their fields can be read.
                JSONObject newC =  JSON.parseObject(newCircum);
                try {
                    // Stripping ".0" lets whole numbers sent as decimals parse as ints, so "72.0"
                    // becomes "72" and then 72.
                    chestCircum = Integer.parseInt(newC.getString("chestCircum").replace(".0", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    waistCircum = Integer.parseInt(newC.getString("waistCircum").replace(".0", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    hipCircum = Integer.parseInt(newC.getString("hipCircum").replace(".0", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    thighCircum = Integer.parseInt(newC.getString("thighCircum").replace(".0", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    shinsCircum = Integer.parseInt(newC.getString("shinsCircum").replace(".0", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    armCircum = Integer.parseInt(newC.getString("armCircum").replace(".0", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Passes the latest figures, with 0 for any that failed to parse, as the overall
                // record before the per-day values are read.
                mView.setRoundRecord(chestCircum, waistCircum, hipCircum, thighCircum, shinsCircum, armCircum);
                chestCircumRecord.setKey("chestCircum");
                chestCircumRecord.setValue(String.valueOf(chestCircum));
                // A date time of 0 marks a record that has no entry on the requested date; the
                // block below replaces it only when that day's field parses.
                chestCircumRecord.setDateTime(0L);
                chestCircumRecord.setStatus(0);
                waistCircumRecord.setKey("waistCircum");
                waistCircumRecord.setValue(String.valueOf(waistCircum));
                waistCircumRecord.setDateTime(0L);
                waistCircumRecord.setStatus(0);
                hipCircumRecord.setKey("hipCircum");
                hipCircumRecord.setValue(String.valueOf(hipCircum));
                hipCircumRecord.setDateTime(0L);
                hipCircumRecord.setStatus(0);
                thighCircumRecord.setKey("thighCircum");
                thighCircumRecord.setValue(String.valueOf(thighCircum));
                thighCircumRecord.setDateTime(0L);
                thighCircumRecord.setStatus(0);
                shinsCircumRecord.setKey("shinsCircum");
                shinsCircumRecord.setValue(String.valueOf(shinsCircum));
                shinsCircumRecord.setDateTime(0L);
                shinsCircumRecord.setStatus(0);
                armCircumRecord.setKey("armCircum");
                armCircumRecord.setValue(String.valueOf(armCircum));
                armCircumRecord.setDateTime(0L);
                armCircumRecord.setStatus(0);

                // values recorded on the requested date
                try {
                    // Per-day values sit at the top level of the response, not under newCircum,
                    // and overwrite the local variable only after they parse.
                    chestCircum = Integer.parseInt(jsonObject.getString("chestCircum").replace(".0", ""));
                    mView.setChestCircum(chestCircum);
                    // Only the record's date time changes here; its value stays the latest figure
                    // set above. Parsing "20170315" this way gives midnight local time, which
                    // loadRoundRecordFromDB formats back to the same string when matching.
                    chestCircumRecord.setDateTime(dateFormat.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    waistCircum = Integer.parseInt(jsonObject.getString("waistCircum").replace(".0", ""));
                    mView.setWaistCircum(waistCircum);
                    waistCircumRecord.setDateTime(dateFormat.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    hipCircum = Integer.parseInt(jsonObject.getString("hipCircum").replace(".0", ""));
                    mView.setHipCircum(hipCircum);
                    hipCircumRecord.setDateTime(dateFormat.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    thighCircum = Integer.parseInt(jsonObject.getString("thighCircum").replace(".0", ""));
                    mView.setThighCircum(thighCircum);
                    thighCircumRecord.setDateTime(dateFormat.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    shinsCircum = Integer.parseInt(jsonObject.getString("shinsCircum").replace(".0", ""));
                    mView.setShinsCircum(shinsCircum);
                    shinsCircumRecord.setDateTime(dateFormat.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    armCircum = Integer.parseInt(jsonObject.getString("armCircum").replace(".0", ""));
                    mView.setArmCircum(armCircum);
                    armCircumRecord.setDateTime(dateFormat.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All six records are written even when a figure failed to parse, so the cache
                // then holds "0" for that key.
                RoundRecordDao roundRecordDao = getDaoSession().getRoundRecordDao();
                roundRecordDao.insertOrReplace(chestCircumRecord);
                roundRecordDao.insertOrReplace(waistCircumRecord);
                roundRecordDao.insertOrReplace(hipCircumRecord);
                roundRecordDao.insertOrReplace(thighCircumRecord);
                roundRecordDao.insertOrReplace(shinsCircumRecord);
                roundRecordDao.insertOrReplace(armCircumRecord);
            }
        });

    }

    /**
     * Rebuilds the same two views from cached rows: first the overall figures from every matching
     * row, then the per-day fields from rows whose stored time falls on recordDate.
     */
    public void loadRoundRecordFromDB(String recordDate) {
        // Clearing the session drops objects greenDAO already holds in memory, so loadAll reads
        // the rows as they are now stored.
        getDaoSession().clear();
        RoundRecordDao recordDao = getDaoSession().getRoundRecordDao();
        List<RoundRecord> list = recordDao.loadAll();
        // With nothing cached the view is left untouched, so the screen keeps whatever it showed
        // before.
        if (list == null || list.size() == 0)
            return;

        List<RoundRecord> records = new ArrayList<>();
        for (RoundRecord record : list) {
            // Weight rows live in the same table and are skipped here, as are rows with a null
            // key.
            if (record != null && record.getKey() != null && !record.getKey().equals(RoundRecord.WEIGHT)) {
                records.add(record);
            }
        }

        int chestCircum = 0;
        int waistCircum = 0;
        int hipCircum = 0;
        int thighCircum = 0;
        int shinsCircum = 0;
        int armCircum = 0;

        // When several rows share a key, the one loadAll returns last sets the figure; rows with
        // an empty value keep the earlier figure, or 0 if none came before.
        for (RoundRecord record : records) {
            String key = record.getKey();
            if (key == null)
                continue;
            switch (key) {
                case "chestCircum":
                    if (!TextUtils.isEmpty(record.getValue()))
                        chestCircum = Integer.parseInt(record.getValue());
                    break;
                case "waistCircum":
                    if (!TextUtils.isEmpty(record.getValue()))
                        waistCircum = Integer.parseInt(record.getValue());
                    break;
                case "hipCircum":
                    if (!TextUtils.isEmpty(record.getValue()))
                        hipCircum = Integer.parseInt(record.getValue());
                    break;
                case "thighCircum":
                    if (!TextUtils.isEmpty(record.getValue()))
                        thighCircum = Integer.parseInt(record.getValue());
                    break;
                case "shinsCircum":
                    if (!TextUtils.isEmpty(record.getValue()))
                        shinsCircum = Integer.parseInt(record.getValue());
                    break;
                case "armCircum":
                    if (!TextUtils.isEmpty(record.getValue()))
                        armCircum = Integer.parseInt(record.getValue());
                    break;
            }
        }
        mView.setRoundRecord(chestCircum, waistCircum, hipCircum, thighCircum, shinsCircum, armCircum);
        // only records stored for the requested date fill the per-day fields
        for (RoundRecord record : records) {
            String key = record.getKey();
            if (key == null)
                continue;
            switch (key) {
                case "chestCircum":
                    if (!TextUtils.isEmpty(record.getValue())) {
                        chestCircum = Integer.parseInt(record.getValue());
                        // Formatting the stored millis with yyyyMMdd and comparing strings matches
                        // any time within that local day, so a record saved at any hour of the
                        // requested day counts.
                        if (dateFormat.format(new Date(record.getDateTime())).equals(recordDate)) {
                            mView.setChestCircum(chestCircum);
                        }
                    }
                    break;
                case "waistCircum":
                    if (!TextUtils.isEmpty(record.getValue())) {
                        waistCircum = Integer.parseInt(record.getValue());
                        if (dateFormat.format(new Date(record.getDateTime())).equals(recordDate)) {
                            mView.setWaistCircum(waistCircum);
                        }
                    }
                    break;
                case "hipCircum":
                    if (!TextUtils.isEmpty(record.getValue())) {
                        hipCircum = Integer.parseInt(record.getValue());
                        if (dateFormat.format(new Date(record.getDateTime())).equals(recordDate)) {
                            mView.setHipCircum(hipCircum);
                        }
                    }
                    break;
                case "thighCircum":
                    if (!TextUtils.isEmpty(record.getValue())) {
                        thighCircum = Integer.parseInt(record.getValue());
                        if (dateFormat.format(new Date(record.getDateTime())).equals(recordDate)) {
                            mView.setThighCircum(thighCircum);
                        }
                    }
                    break;
                case "shinsCircum":
                    if (!TextUtils.isEmpty(record.getValue())) {
                        shinsCircum = Integer.parseInt(record.getValue());
                        if (dateFormat.format(new Date(record.getDateTime())).equals(recordDate)) {
                            mView.setShinsCircum(shinsCircum);
                        }
                    }
                    break;
                case "armCircum":
                    if (!TextUtils.isEmpty(record.getValue())) {
                        armCircum = Integer.parseInt(record.getValue());
                        if (dateFormat.format(new Date(record.getDateTime())).equals(recordDate)) {
                            mView.setArmCircum(armCircum);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * The type picks both the analytics event and the stored key; 1 is chest, 2 waist, 3 hip, 4
     * thigh, 5 shin and 6 arm, and any other value in range stores the key "unknown".
     */
    public void saveRoundRecord(String recordDate, int type, String value) {
        // The analytics event is sent before the record is built, so it is recorded even if a
        // later step fails.
        AnalyseManager.mobclickAgent(analyseEvents[type]);
        String key = "unknown";
        switch (type) {
            case 1:
                key = "chestCircum";
                break;
            case 2:
                key = "waistCircum";
                break;
            case 3:
                key = "hipCircum";
                break;
            case 4:
                key = "thighCircum";
                break;
            case 5:
                key = "shinsCircum";
                break;
            case 6:
                key = "armCircum";
                break;
        }
        // Built with the current time in millis, so this record shows under today's date when
        // loadRoundRecordFromDB matches per-day rows.
        RoundRecord uploadRecord = new RoundRecord(key, value, 1, System.currentTimeMillis());
        // The record is written locally before the service starts, so UploadRecordService can find
        // it in the table.
        getDaoSession().getRoundRecordDao().insertOrReplace(uploadRecord);
        // Starting the service is what moves the stored record toward the server; this presenter
        // does not upload it itself.
        mWeakReference.get().startService(new Intent(mWeakReference.get(), UploadRecordService.class));
        // Listeners elsewhere receive the same record object that was just stored.
        EventBus.getDefault().post(uploadRecord);
    }
}
