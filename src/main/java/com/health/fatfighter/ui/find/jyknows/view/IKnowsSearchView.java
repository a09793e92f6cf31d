/*
 * Declares no members of its own beyond those inherited from IBaseView.
 */
package com.health.fatfighter.ui.find.jyknows.view;

import com.health.fatfighter.base.IBaseView;

public interface IKnowsSearchView extends IBaseView {
}
