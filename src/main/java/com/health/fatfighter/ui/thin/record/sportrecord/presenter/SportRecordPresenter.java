/*
 * Loads one day's sport record for the screen and saves the edited record, skipping the request
 * when nothing compared has changed. getSportRecordData parses each reply twice, giving one copy
 * to the view and keeping the other in orignalRecord. submintData later checks the edited record
 * against that snapshot with checkRecordIsSame. A changed record is posted with
 * SportRecordApi.saveSportRecord, and a successful reply may be forwarded to a group chat through
 * RongCloudManager before the view closes.
 */
package com.health.fatfighter.ui.thin.record.sportrecord.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.thin.record.sportrecord.module.ShareSportRecordModule;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.sportrecord.view.ISportRecordView;
import com.health.fatfighter.utils.MLog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SportRecordPresenter extends BasePresenter<ISportRecordView> {
    private final static String TAG = "SportRecordPresenter";
    /**
     * Snapshot of the last loaded record; while it is null, checkRecordIsSame returns false and
     * every submit saves.
     */
    private SportRecordModule orignalRecord;

    public SportRecordPresenter(ISportRecordView view) {
        super(view);
    }

    public void getSportRecordData(String time) {
        // concatMap turns each reply string into either the parsed record or an error, so only a
        // parsed, non-null record reaches onNext.
        SportRecordApi.loadSportRecord(TAG, time).concatMap(new Func1<String, Observable<SportRecordModule>>() {
            @Override
            public Observable<SportRecordModule> call(String s) {
                if (!TextUtils.isEmpty(s)) {
                    SportRecordModule sportRecordModule;
                    try {
                        sportRecordModule = JSON.parseObject(s, SportRecordModule.class);
                        // A second parse gives a separate object, so edits the view makes to the
                        // first cannot change this snapshot.
                        orignalRecord = JSON.parseObject(s, SportRecordModule.class);
                        MLog.json("SportRecordPresenter",JSON.parseObject(s));
                        if (sportRecordModule != null) {
                            return Observable.just(sportRecordModule);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Reached for an empty reply, a parse exception or a null parse result.
                return Observable.error(new Throwable("\u83b7\u53d6\u6570\u636e\u5931\u8d25"));
            }
        }).subscribe(new Subscriber<SportRecordModule>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A load failure is only printed; the view gets no callback.
                e.printStackTrace();
            }

            @Override
            public void onNext(SportRecordModule sportRecordModule) {
                mView.setData(sportRecordModule);
            }
        });
    }


    /**
     * If the edited record matches the snapshot, the screen closes without a request. Otherwise
     * the record goes through a JSON string round trip to become the JSONObject body that the API
     * takes.
     */
    public void submintData(final SportRecordModule sportRecordModule) {
        if(checkRecordIsSame(sportRecordModule)){
            mView.finishActivity();
        }else{
            SportRecordApi.saveSportRecord(TAG, JSON.parseObject(JSON.toJSONString(sportRecordModule))).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.saveFaild();
                }

                @Override
                public void onNext(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Only the exact retCode "SUCCESS" counts as saved. Any other value,
                            // or any exception while parsing or checking, calls saveFaild.
                            if (jsonObject.getString("retCode").equals("SUCCESS")) {
                                ShareSportRecordModule shareModule = JSON.parseObject(s,ShareSportRecordModule.class);
                                // Sharing is optional: with no groupId or an empty sportMessages
                                // list nothing is sent, but the activity still closes.
                                if (!TextUtils.isEmpty(shareModule.groupId)) {
                                    if (shareModule.sportMessages != null && shareModule.sportMessages.size() != 0) {
                                        RongCloudManager.sendSportGroupMessage(shareModule.groupId, JSON.toJSONString(shareModule));
                                    }
                                }
                                mView.finishActivity();
                            } else {
                                mView.saveFaild();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.saveFaild();
                        }
                    }

                }
            });
        }
    }

    /**
     * 检测运动记录是否是一样
     */
    private boolean checkRecordIsSame(SportRecordModule sportRecordModule) {
        // Entries are matched by index, so a reordered list counts as changed. The lists count as
        // equal when both are null, when the snapshot list is null and the new one is empty, or
        // when their sizes match and each compared pair agrees on exerciseName, heat and
        // exerciseCount.
        if(orignalRecord!=null){
            List<SportRecordModule.Exercise> orignalExercises=orignalRecord.exerciseList;
            List<SportRecordModule.Exercise> exercises=sportRecordModule.exerciseList;
            if(orignalExercises==null&&exercises==null){
                return true;
            }else if(orignalExercises==null&&exercises.size()==0){
                return true;
            }else if(orignalExercises!=null&&exercises!=null&&exercises.size()==orignalExercises.size()){
                for(int i=0;i<orignalExercises.size();i++){
                    SportRecordModule.Exercise orignalExercise=orignalExercises.get(i);
                    SportRecordModule.Exercise exercise=exercises.get(i);
                    // The check reads the edited entry's type. For example, a snapshot of [run,
                    // heat 100, count 30.0] against an edited [run, 100, 40.0] returns false and
                    // saves, while an edited count of 30.0 returns true and finishActivity runs.
                    if(!"3".equals(exercise.exerciseType)){
                        if(!orignalExercise.exerciseName.equals(exercise.exerciseName)||orignalExercise.heat!=exercise.heat||orignalExercise.exerciseCount!=exercise.exerciseCount){
                            return false;
                        }
                    }
                }
                return true;
            }else{
                // The sizes differ or only one list is null, including a null snapshot list
                // against a non-empty new list, so the record is saved.
                return false;
            }
        }else{
            return false;

            }
    }
}
