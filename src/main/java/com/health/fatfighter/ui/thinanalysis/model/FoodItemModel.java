/*
 * Plain data holder for one food entry's name, description and image URL.
 */
package com.health.fatfighter.ui.thinanalysis.model;

public class FoodItemModel {
    public String name;
    public String desc;
    public String imageurl;
}
