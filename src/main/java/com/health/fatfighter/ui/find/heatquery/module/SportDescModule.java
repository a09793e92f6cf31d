/*
 * Plain model for one exercise's description. Every value is kept as a String, counts and heat
 * included, matching the quoted values in the JSON sample.
 */
package com.health.fatfighter.ui.find.heatquery.module;

import com.health.fatfighter.base.BaseModel;

public class SportDescModule extends BaseModel{
    /*
      {
        "exerciseId": "111",
        "exerciseName": "游泳",
        "imageUrl": "",
        "minCount": "1",
        "unit": "小时/次",
        "minCountHeat": "473",
        "desc": ""
      }
     */
    public String exerciseId;
    public String exerciseName;
    public String imageUrl;
    public String minCount;
    public String minCountHeat;
    public String unit;
    public String desc;
}
