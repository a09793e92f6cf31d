/*
 * Declares no methods of its own; only IBaseView's contract applies.
 */
package com.health.fatfighter.ui.thin.record.view;

import com.health.fatfighter.base.IBaseView;

public interface IAppendRecordView extends IBaseView {
}
