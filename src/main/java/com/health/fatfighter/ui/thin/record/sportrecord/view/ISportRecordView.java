/*
 * SportRecordPresenter calls setData after a load, finishActivity after a save or an unchanged
 * submit, and saveFaild when a save fails.
 */
package com.health.fatfighter.ui.thin.record.sportrecord.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;

public interface ISportRecordView extends IBaseView {
    void setData(SportRecordModule sportRecordModule);

    void finishActivity();

    void saveFaild();

}
