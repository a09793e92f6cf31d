/*
 * Adds a single list of strings, thinList, to BaseModel.
 */
package com.health.fatfighter.ui.partner.model;

import com.health.fatfighter.base.BaseModel;

import java.util.List;

public class RecordDaysModel extends BaseModel {
    public List<String> thinList;
}
