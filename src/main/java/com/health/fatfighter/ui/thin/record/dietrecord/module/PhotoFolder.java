/*
 * Mutable folder entry that the photo wall fills once per directory: name, path, the Photo list
 * and the plain path list are set separately, and a list that is never set stays null.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures on the photo wall. photoList may start with the camera tile, imageList
 * holds only real image paths.
 */
public class PhotoFolder {

    /**
     * Last path segment of the folder, or the combined folder's title.
     */
    private String name;

    private String dirPath;

    private List<Photo> photoList;

    /**
     * Public and written directly by the presenter, unlike the other fields; it holds the same
     * paths as photoList minus the camera tile.
     */
    public ArrayList<String> imageList;

    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
