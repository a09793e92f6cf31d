/*
 * Ties an IFoodQueryView to the base presenter and adds no behaviour of its own.
 */
package com.health.fatfighter.ui.find.heatquery.presenter;

import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.heatquery.view.IFoodQueryView;

public class FoodQueryPresenter extends BasePresenter<IFoodQueryView> {

    public FoodQueryPresenter(IFoodQueryView view) {
        super(view);

    }

}
