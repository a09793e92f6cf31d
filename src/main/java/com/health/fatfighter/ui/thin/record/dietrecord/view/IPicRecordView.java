/*
 * View contract for PicRecordPresenter: it receives the Food filled in after a successful photo
 * upload, or a call saying the upload failed.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;

public interface IPicRecordView extends IBaseView{
    void setResultData(Food data);
    void uploadFaield();
}
