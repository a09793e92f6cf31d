/*
 * Edits four reminders (diet, sport, sleep and drink), each backed by a NotifySettingModel whose
 * remindType "1", "2", "4" or "3" selects its row in setData. onCreate shows the built-in defaults
 * first, then replaces them with the server list. When that list is empty, the same default
 * objects are re-applied. An edit opens a picker preset from the model, and a switch change
 * updates the status. Both set the shared currentModel, which onTimeSelect and saveData then read,
 * so saveData must only run after one of those has chosen a model.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.my.model.NotifySettingModel;
import com.health.fatfighter.widget.NotifySettingItemView;
import com.braroto.pickerview.JYTimeView;
import com.braroto.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 提醒设置
 */
public class NotifySettingActivity extends BaseActivity implements NotifySettingItemView.OnEditClickListener,NotifySettingItemView.OnSwichChangedListner,TimePickerView.OnTimeSelectListener {

    @BindView(R.id.notify_diet)
    NotifySettingItemView notifyDiet;
    @BindView(R.id.notify_sport)
    NotifySettingItemView notifySport;
    @BindView(R.id.notify_sleep)
    NotifySettingItemView notifySleep;
    @BindView(R.id.notify_drink)
    NotifySettingItemView notifyDrink;

    /**
     * Rebuilt on every edit click, with two wheels for time reminders and a single hour wheel for
     * the drink reminder.
     */
    JYTimeView pvTime;
    Date date;
    /**
     * Defaults shown before the server answers. setData may replace these fields with the parsed
     * server models.
     */
    NotifySettingModel dietModel = new NotifySettingModel("1","11:30","","0");
    NotifySettingModel sportModel = new NotifySettingModel("2","13:30","","0");
    NotifySettingModel sleepModel = new NotifySettingModel("4","00:00","","0");
    NotifySettingModel drinkModel = new NotifySettingModel("3","","2","0");
    /**
     * The model last chosen by an edit or switch event. It stays null until the first such event.
     */
    NotifySettingModel currentModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        date = new Date();
        notifyDiet.setOnEditClickListener(this);
        notifyDiet.setOnSwichChangedListner(this);
        notifySport.setOnEditClickListener(this);
        notifySport.setOnSwichChangedListner(this);
        notifySleep.setOnEditClickListener(this);
        notifySleep.setOnSwichChangedListner(this);
        notifyDrink.setOnEditClickListener(this);
        notifyDrink.setOnSwichChangedListner(this);

        setTitleText("提醒设置");

        final List<NotifySettingModel> deffaultList = new ArrayList<>();
        deffaultList.add(dietModel);
        setData(dietModel);
        deffaultList.add(sportModel);
        setData(sportModel);
        deffaultList.add(sleepModel);
        setData(sleepModel);
        deffaultList.add(drinkModel);
        setData(drinkModel);
        // flatMap turns the response into one emission per model, so each server reminder is
        // applied to its row separately.
        UserApi.loadNotifySettingList(TAG).flatMap(new Func1<JSONObject, Observable<NotifySettingModel>>() {
            @Override
            public Observable<NotifySettingModel> call(JSONObject jsonObject) {

                Observable <NotifySettingModel>observable;
                if (!TextUtils.isEmpty(jsonObject.getString("remindInfoList"))){
                    List<NotifySettingModel> list = JSON.parseArray(jsonObject.getString("remindInfoList"), NotifySettingModel.class);
                    observable = Observable.from(list);
                } else {
                    // An empty remindInfoList re-emits the default objects already shown, so the
                    // rows keep their initial values.
                    observable = Observable.from(deffaultList);
                }

                return observable;
            }
        }).subscribe(new Subscriber<NotifySettingModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(NotifySettingModel model) {
                setData(model);
            }
        });
    }

    /**
     * Dispatches on remindType and stores the model into the matching field, so later edits act on
     * the server's object. Any unknown type is ignored.
     */
    private void setData(NotifySettingModel model) {
        if (TextUtils.equals(model.remindType,"1")){
            dietModel = model;
            notifyDiet.setState(TextUtils.equals(model.remindStatus,"0"));
            notifyDiet.setTvTime(model.remindTime);
        }else if (TextUtils.equals(model.remindType,"2")){
            sportModel = model;
            notifySport.setState(TextUtils.equals(model.remindStatus,"0"));
            notifySport.setTvTime(model.remindTime);
        }else if (TextUtils.equals(model.remindType,"3")){
            drinkModel = model;
            notifyDrink.setState(TextUtils.equals(model.remindStatus,"0"));
            // The drink row shows its period in hours instead of a time. For example, a period of
            // "2" is shown as "2小时".
            notifyDrink.setTvTimeBySpan(model.remindPeriod+"小时");
        }else if (TextUtils.equals(model.remindType,"4")){
            sleepModel = model;
            notifySleep.setState(TextUtils.equals(model.remindStatus,"0"));
            notifySleep.setTvTime(model.remindTime);
        }
    }

    @Override
    public void onEditClick(NotifySettingItemView view) {

        // Chooses the model to edit and the picker type from the clicked row's id. Only the drink
        // row gets the single hour wheel.
        switch (view.getId()){
            case R.id.notify_diet:

                currentModel = dietModel;
                pvTime = new JYTimeView(this, TimePickerView.Type.HOURS_MINS);

                break;
            case R.id.notify_sport:
                currentModel = sportModel;
                pvTime = new JYTimeView(this, TimePickerView.Type.HOURS_MINS);
                break;
            case R.id.notify_sleep:
                currentModel = sleepModel;
                pvTime = new JYTimeView(this, TimePickerView.Type.HOURS_MINS);
                break;
            case R.id.notify_drink:
                currentModel = drinkModel;
                pvTime = new JYTimeView(this, TimePickerView.Type.HOUR);
                break;
        }


        // For drink, the wheel index is period / 2 - 1. For example, "2" gives index 0 and "4"
        // gives index 1.
        if (TextUtils.equals(currentModel.remindType,"3")){
            if (!TextUtils.isEmpty(currentModel.remindPeriod)){
                int currentIndex = Integer.parseInt(currentModel.remindPeriod) / 2 - 1;
                pvTime.getWheelTime().setPicker(0, 0,0,0,0,currentIndex);
            }
        }else {
            // Reads "HH:mm" as two-digit hours at 0-1 and minutes from index 3. For example,
            // "13:30" presets 13 and 30, and an empty time leaves the picker unset.
            if (!TextUtils.isEmpty(currentModel.remindTime)){
                int currentHour = Integer.parseInt(currentModel.remindTime.substring(0, 2));
                int currentMin = Integer.parseInt(currentModel.remindTime.substring(3));
                pvTime.getWheelTime().setPicker(0, currentHour,currentMin);
            }
        }
        // The picker reports back to onTimeSelect(String, int, int, int) on this activity.
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(this);
        pvTime.show();

    }

    @Override
    public void onSwichChanged(NotifySettingItemView view,boolean isopen) {

        // Logs a separate analytics event for each row and direction, then points currentModel at
        // that row's model.
        switch (view.getId()){
            case R.id.notify_diet:
                if (isopen) {
                    AnalyseManager.mobclickAgent("w_sz_sztx_kqys");
                }else {
                    AnalyseManager.mobclickAgent("w_sz_sztx_gbys");
                }
                currentModel = dietModel;

                break;
            case R.id.notify_sport:
                if (isopen) {
                    AnalyseManager.mobclickAgent("w_sz_sztx_kqyd");
                }else {
                    AnalyseManager.mobclickAgent("w_sz_sztx_gbyd");
                }
                currentModel = sportModel;
                break;
            case R.id.notify_sleep:
                if (isopen) {
                    AnalyseManager.mobclickAgent("w_sz_sztx_kqsm");
                }else {
                    AnalyseManager.mobclickAgent("w_sz_sztx_gbsm");
                }
                currentModel = sleepModel;
                break;
            case R.id.notify_drink:
                if (isopen) {
                    AnalyseManager.mobclickAgent("w_sz_sztx_kqhs");
                }else {
                    AnalyseManager.mobclickAgent("w_sz_sztx_gbhs");
                }
                currentModel = drinkModel;
                break;
        }



        // Stores "1" when the switch is on and "0" when it is off, then sends the whole current
        // model.
        currentModel.remindStatus = isopen ? "1" : "0";
        saveData();

    }

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context,NotifySettingActivity.class);
        return intent;
    }

    /**
     * This overload does nothing. Selections are handled by the string overload below.
     */
    @Override
    public void onTimeSelect(Date date) {

    }

    @Override
    public void onTimeSelect(String time, int d, int h, int m) {

        if (TextUtils.equals(currentModel.remindType,"1")){
            AnalyseManager.mobclickAgent("w_sz_sztx_yssj_qd");
        }else if (TextUtils.equals(currentModel.remindType,"2")){
            AnalyseManager.mobclickAgent("w_sz_sztx_ydsj_qd");
        }else if (TextUtils.equals(currentModel.remindType,"3")){
            AnalyseManager.mobclickAgent("w_sz_sztx_hssj_qd");
        }else if (TextUtils.equals(currentModel.remindType,"4")){
            AnalyseManager.mobclickAgent("w_sz_sztx_smsj_qd");
        }

        // For drink, only the first character of the picked text is stored as the period. Other
        // reminders store the whole string as the time.
        if (TextUtils.equals(currentModel.remindType,"3")){
            currentModel.remindPeriod = time.substring(0,1);
        }else {
            currentModel.remindTime = time;
        }
        // The row is refreshed and the picker closed before the save request starts.
        setData(currentModel);
        pvTime.dismiss();
        saveData();
    }

    /**
     * Sends currentModel as it now stands. The response body is not used, and the rows already
     * show the new values before the request finishes.
     */
    private void saveData() {

        UserApi.saveNotifySetting(TAG,currentModel).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {

            }
        });
    }
}
