/*
 * Holds one measurement entry's description and image URL, parsed from JSON by the presenter.
 */
package com.health.fatfighter.ui.thin.record.measurement.model;

import com.health.fatfighter.base.BaseModel;

public class Metrology extends BaseModel {
    public String desc;
    public String imageUrl;
}
