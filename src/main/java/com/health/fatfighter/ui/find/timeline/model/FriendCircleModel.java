/*
 * Public fields and an empty constructor let the object be filled by field name without setters.
 */
package com.health.fatfighter.ui.find.timeline.model;

import java.util.List;

/**
 * Response of the friend-circle list. forwardFlag 1 means the list is to be shown; any other
 * value makes the presenter show the empty view.
 */
public class FriendCircleModel {

    public int forwardFlag;

    public List<DynamicModel> friendCircleList;

    public FriendCircleModel() {
    }
}
