/*
 * A node of a nested location tree, with a code, a name, a selection flag and child nodes.
 */
package com.health.fatfighter.ui.my.model;

import java.util.List;

public class LocationModel {

    public String code;

    public String name;

    public boolean isSelected;

    public List<LocationModel> children;
}
