/*
 * Drives the record home screen. loadRecord fetches one day's record from RecordIndexAPI, caches
 * it through RecordDBUtils and hands it to the view. If the request fails, it shows the cached
 * record instead, filled in with local weight and circumference rows. The weight-and-circumference
 * panel is shown only when the requested yyyyMMdd date equals today: today comes from the server's
 * curTime on success and from the device clock on the fallback path. Deletions update the view
 * first and then call the API, edits go straight to the API, and loadRecordCalendar fetches the
 * registration time and the calendar entries.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.RecordIndexAPI;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.db.dao.RoundRecordDao;
import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.ui.thin.record.cache.RecordDBUtils;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.module.RecordCalendarModule;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.IRecordIndexView;
import com.health.fatfighter.utils.MLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordIndexPresenter extends BasePresenter<IRecordIndexView> {


    /**
     * Parses the server's curTime. A value that does not match this pattern throws ParseException,
     * which loadRecord only prints, so the panel is neither shown nor hidden.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Day-key format. Every date parameter in this class is compared as a string against its
     * output, so callers must pass eight-digit yyyyMMdd keys or the comparisons never match.
     */
    private SimpleDateFormat mRecordFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * The context argument is not stored or used.
     */
    public RecordIndexPresenter(IRecordIndexView iRecordIndexView, Context context) {
        super(iRecordIndexView);
    }

    /**
     * 加载记录首页内容
     *
     * @param date
     */
    public void loadRecord(final String date) {
        RecordIndexAPI.loadRecord(TAG, date).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                // Any failure falls back to the cached record for this date. If no cached row
                // exists the view receives nothing at all.
                getRecordIndexModuleFromDatabase(date);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (mView != null) {
                    MLog.json(TAG, jsonObject);
                    RecordIndexModule recordIndex = jsonObject.toJavaObject(RecordIndexModule.class);
                    // The cache is written before the view update because it is what
                    // getRecordIndexModuleFromDatabase reads when a later request for this date
                    // fails.
                    RecordDBUtils.updateOrInsertRecord(recordIndex, date);
                    mView.setRecord(recordIndex);
                    // Today is taken from the server time rather than the device clock, so a wrong
                    // phone clock does not change which day shows the panel.
                    String curTime = jsonObject.getString("curTime");
                    Date ti = null;
                    try {
                        ti = mDateFormat.parse(curTime);
                        String format = mRecordFormat.format(ti);
                        // For example, a curTime on the requested day formats to the same yyyyMMdd
                        // key, so the panel is shown; any earlier day hides it.
                        if (format.equals(date)) {
                            mView.showWeightAndRound();
                        }else {
                            mView.hideWeightAndRound();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Offline path. The local weight and circumference rows are merged into the cached record
     * before it is displayed, and today is judged by the device clock because there is no server
     * time.
     */
    @Nullable
    private void getRecordIndexModuleFromDatabase(String date) {
        //读取数据库缓存//
        RecordIndexModule record = RecordDBUtils.getRecord(date);
        if (record != null) {
           // This runs before the mView check, so the cached record is updated even when no view
           // is attached.
           getLocolRound(date, record);

            if (mView != null) {
                mView.setRecord(record);
                String format = mRecordFormat.format(new Date());
                if (format.equals(date)) {
                    mView.showWeightAndRound();
                } else {
                    mView.hideWeightAndRound();
                }
            }
        }
    }

    /**
     * 获取本地体重和本地围度信息
     * @param date  日期
     * @param record record实体类
     */
    private void getLocolRound(String date, RecordIndexModule record) {
        RoundRecordDao mRoundRecordDao = getDaoSession().getRoundRecordDao();
        getDaoSession().clear();
        // Weight is stored under the RoundRecord.WEIGHT key. Its flag becomes "0" when it was
        // measured on the requested date and "1" otherwise.
        RoundRecord weight = mRoundRecordDao.load(RoundRecord.WEIGHT);
        if (weight != null) {
            record.currentWeight = weight.getValue();
            String format = mRecordFormat.format(new Date(weight.getDateTime().longValue()));
            if (format.equals(date)) {
                record.newWeightFlag = "0";
            } else {
                record.newWeightFlag = "1";
            }
        }

        // Picks the most recent non-weight row by dateTime. Because the comparison is strict, rows
        // with equal times keep the first one in load order.
        List<RoundRecord> rounds = mRoundRecordDao.loadAll();
        if (rounds != null) {

            RoundRecord roundName = null;
            for (RoundRecord round : rounds) {
                if (!round.getKey().equals(RoundRecord.WEIGHT)) {
                    if (roundName == null) {
                        roundName = round;
                    } else {
                        if (round.getDateTime() > roundName.getDateTime()) {
                            roundName = round;
                        }
                    }
                }
            }
            // A key outside the six cases leaves the name empty, while the value and the flag are
            // still set.
            String name = "";
            if (roundName != null && roundName.getKey() != null) {
                switch (roundName.getKey()) {
                    case "chestCircum"://胸围
                        name = "胸围";
                        break;
                    case "thighCircum"://大腿围
                        name = "大腿围";
                        break;
                    case "hipCircum"://臀围
                        name = "臀围";
                        break;
                    case "armCircum"://手臂围
                        name = "手臂围";
                        break;
                    case "waistCircum"://腰围
                        name = "腰围";
                        break;
                    case "shinsCircum"://小腿围
                        name = "小腿围";
                        break;
                }
                record.currentCircum = roundName.getValue();
                record.circumName = name;
                // Uses the same flag rule as weight: "0" when measured on the requested date, "1"
                // otherwise.
                String format = mRecordFormat.format(new Date(roundName.getDateTime().longValue()));
                if (format.equals(date)) {
                    record.newCircumFlag = "0";
                } else {
                    record.newCircumFlag = "1";
                }
            }
        }
    }

    /**
     * 删除单个运动
     *
     * @param context    上线文
     * @param recordDate 记录日期
     * @param exercise   运动
     */
    public void deleteSingleSport(Context context, String recordDate, SportRecordModule.Exercise exercise) {
        // The view removes the item before the server call. With no view attached, neither step
        // happens.
        if (mView != null) {
            mView.deletedSport(exercise);
            SportRecordApi.deleteSport(context, recordDate, exercise);
        }
    }

    /**
     * 删除单个饮食记录
     *
     * @param context    上下文
     * @param recordDate 记录日期
     * @param meatType   餐段
     * @param f          食物
     */
    public void deleteSingleFood(Context context, String recordDate, String meatType, Food f) {
        if (mView != null) {
            mView.deletedFood(meatType, f);
            // f.recordId identifies the server-side row that is deleted.
            DietRecordApi.deleteFood(context, recordDate, f.recordId, meatType);
        }
    }

    /**
     * 编辑记录记录
     *
     * @param recordDate 记录日期
     * @param meatTpye   餐段
     * @param f          食物
     */
    public void saveChangedFood(String recordDate, String meatTpye, Food f) {
        // meatTpye must be a numeric string; anything else makes parseInt throw
        // NumberFormatException here.
        DietRecordApi.changeSingelFoodRecord(recordDate, Integer.parseInt(meatTpye), f);
    }

    /**
     * 编辑运动记录
     *
     * @param recordDate 记录日期
     * @param exercise   运动
     */
    public void changeSingleSport(String recordDate, SportRecordModule.Exercise exercise) {
        SportRecordApi.changedSingleSportRecord(recordDate, exercise);


    }

    /**
     * 加载某段时间首页记录
     *
     * @param recordDate 时间
     */
    public void loadRecordCalendar(String recordDate) {
        RecordIndexAPI.loadRecordCalendar(TAG, recordDate).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                // Errors get only the base handling, so the view is not told that the calendar
                // failed to load.
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (mView != null) {

                    MLog.json(TAG, jsonObject);
                    //注册时长
                    String registerTime = jsonObject.getString("registerTime");
                    mView.setRegistorDate(registerTime);

                    // calendarThinInfos holds a JSON array string that is parsed into
                    // RecordCalendarModule items.
                    String infos = jsonObject.getString("calendarThinInfos");
                    List<RecordCalendarModule> items = JSON.parseArray(infos, RecordCalendarModule.class);
                    mView.setCalendar(items);
                }
            }
        });
    }


    @Override
    public void onDestory() {
        super.onDestory();
    }
}
