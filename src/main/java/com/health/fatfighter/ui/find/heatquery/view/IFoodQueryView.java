/*
 * Marker view contract for the food query screen; it declares nothing beyond IBaseView.
 */
package com.health.fatfighter.ui.find.heatquery.view;

import com.health.fatfighter.base.IBaseView;

public interface IFoodQueryView extends IBaseView {

}
