package com.health.fatfighter.ui.thin.record.dietrecord.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;

import java.util.List;

/**
 * View for the diet record screen: a month's calendar dates, the record itself, closing
 * the screen and save failure.
 */
public interface IDietRecordView extends IBaseView{
    void setCalendarData(List<String> dates, String month);
    void setDietRecord(DietRecordModule modules);
    void finishActivity(boolean isDataChange);
    void saveFaild();
}
