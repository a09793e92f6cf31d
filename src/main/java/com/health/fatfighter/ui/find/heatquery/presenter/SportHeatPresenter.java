/*
 * Ties an ISportHeatView to the base presenter and adds no behaviour of its own.
 */
package com.health.fatfighter.ui.find.heatquery.presenter;

import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.heatquery.view.ISportHeatView;

public class SportHeatPresenter extends BasePresenter<ISportHeatView> {

    public SportHeatPresenter(ISportHeatView view) {
        super(view);
    }



}
