/*
 * Presenter for the append-record view; it only binds the view through the base constructor and
 * adds no behaviour.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.view.IAppendRecordView;

public class AppendRecordPresenter extends BasePresenter<IAppendRecordView> {

    public AppendRecordPresenter(IAppendRecordView mView) {
        super(mView);
    }
}
