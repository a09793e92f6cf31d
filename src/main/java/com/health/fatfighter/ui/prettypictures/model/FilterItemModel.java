/*
 * Pairs a display label with the GPUImageFilterUtils filter type it stands for; the constructor
 * accepts null for either field.
 */
package com.health.fatfighter.ui.prettypictures.model;

import com.health.fatfighter.utils.GPUImageFilterUtils;

public class FilterItemModel
{
    public String name;
    public GPUImageFilterUtils.FilterType filterType;

    public FilterItemModel(String name, GPUImageFilterUtils.FilterType filterType)
    {
        this.name = name;
        this.filterType = filterType;
    }
}
