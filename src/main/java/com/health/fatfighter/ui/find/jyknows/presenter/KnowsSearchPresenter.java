/*
 * Binds a search view to the base presenter and adds no requests or state of its own.
 */
package com.health.fatfighter.ui.find.jyknows.presenter;

import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsSearchView;

/**
 * 搜索
 */

public class KnowsSearchPresenter extends BasePresenter<IKnowsSearchView> {
    public KnowsSearchPresenter(IKnowsSearchView view) {
        super(view);
    }
}
