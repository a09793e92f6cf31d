/*
 * Holds one kind's display label and its id, which is compared with the response's selected kind
 * id.
 */
package com.health.fatfighter.ui.thin.record.measurement.model;

import com.health.fatfighter.base.BaseModel;

public class MetrologyTpye extends BaseModel {
    public String foodType;
    public String foodTypeId;
}
