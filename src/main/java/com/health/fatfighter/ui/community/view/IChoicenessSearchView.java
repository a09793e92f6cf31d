package com.health.fatfighter.ui.community.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.community.adapter.SearchReultModule;

import java.util.List;

public interface IChoicenessSearchView extends IBaseView {
	/**
	 * Receives the results of one search, split into user, article, question and dynamic lists,
	 * together with the search text that produced them.
	 */
	void setSearchResult(String searchText, List<SearchReultModule> users, List<SearchReultModule> articles, List<SearchReultModule> questions, List<SearchReultModule> dynamics);
}
