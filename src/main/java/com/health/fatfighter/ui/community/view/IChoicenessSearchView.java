package com.health.fatfighter.ui.community.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.adapter.SearchReultModule;

import java.util.List;

public interface IChoicenessSearchView extends IBaseView {
	/**
	 * Receives the results of one search, split into all, topic, item and user lists, together
	 * with the keyword that produced them.
	 */
	void setSearchResult(String keyword, List<SearchReultModule> all, List<SearchReultModule> topic, List<SearchReultModule> item, List<SearchReultModule> user);
}
