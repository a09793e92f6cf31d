/*
 * Mutable entry shared by reference between folder lists, so a check set through one list shows in
 * every list that holds it.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

/**
 * One picture on the photo wall. The path "0" marks the camera tile, which shows no checkbox.
 */
public class Photo {

    public String path;

    public boolean isChecked;

    public boolean showCheckBox = true;

    public Photo(String path) {
        this.path = path;
    }
}
