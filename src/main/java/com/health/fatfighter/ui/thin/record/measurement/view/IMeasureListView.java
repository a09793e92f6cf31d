/*
 * Contract a measurement-list screen implements so a presenter can switch it between error,
 * loading and content states, fill it with measurement entries and kinds, and mark one position as
 * selected.
 */
package com.health.fatfighter.ui.thin.record.measurement.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.measurement.model.Metrology;
import com.health.fatfighter.ui.thin.record.measurement.model.MetrologyTpye;

import java.util.List;

public interface IMeasureListView extends IBaseView {
    public void setErrorView();

    public void setLoadingView();

    public void hideLoadingView();

    public void setMetrologyDetail(List<Metrology> list);

    public void setMetrologyKind(List<MetrologyTpye> list);

    public void setSelected(int pos);
}
