/*
 * Receives a custom entry's result as either an Exercise or a Food, an upload failure signal, and
 * a per-position pass or fail flag through setEditItemNumber.
 */
package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

public interface ICustomRecordView extends IBaseView {
    void setResultData(SportRecordModule.Exercise sportRecordModule);
    void setResultData(Food food);
    void uploadFailed();
    void setEditItemNumber(int position,boolean isOK);
}
