/*
 * Holder for one page of foods read from a response's foodList field; the list stays null when the
 * field is never set.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import java.util.List;

/**
 * One page of the common or custom food list, read from the response's "foodList" array.
 */
public class CommentFoodListModule {

    private List<Food> foodList;

    public List<Food> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<Food> foodList) {
        this.foodList = foodList;
    }
}
