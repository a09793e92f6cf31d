/*
 * View contract for the photo wall: it takes a flat list of picture paths and a map of photo
 * folders keyed by a string.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.view;

import com.health.fatfighter.base.IBaseView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.PhotoFolder;

import java.util.List;
import java.util.Map;

public interface IPhotoWallView extends IBaseView {
    void setPictureList(List<String> photoList);
    void setPhotoMap(Map<String, PhotoFolder> photoFolderMap);
}
