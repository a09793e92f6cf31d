/*
 * Activity on BaseActivity whose only override supplies its layout id.
 */
package com.health.fatfighter.ui.find.jyknows;

import com.health.fatfighter.base.BaseActivity;

public class KnowsCreateActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return 0;
	}
}
