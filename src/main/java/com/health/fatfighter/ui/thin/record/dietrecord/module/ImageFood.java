/*
 * Holds a food name, its tag list and an image key; Food keeps one in imageFood.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.module;

import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.util.List;

public class ImageFood {
    public String foodName;
    public List<TagImageView.Tag> foodTagList;
    public String imageKey;
}
