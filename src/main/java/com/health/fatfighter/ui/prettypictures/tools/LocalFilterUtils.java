/*
 * Builds the fixed list of local photo filters, each pairing a Chinese display label with an ACV
 * filter type from GPUImageFilterUtils.
 */
package com.health.fatfighter.ui.prettypictures.tools;

import com.health.fatfighter.ui.prettypictures.model.FilterItemModel;
import com.health.fatfighter.utils.GPUImageFilterUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalFilterUtils
{
    public static List<FilterItemModel> getFilters()
    {
        // A new list is built on every call, so a caller can change it without affecting later
        // calls.
        List<FilterItemModel> filterModels = new ArrayList<>();

        // Insertion order becomes the display order in any adapter that receives this list, and
        // there are ten entries.
        filterModels.add(new FilterItemModel("暧昧", GPUImageFilterUtils.FilterType.ACV_AIMEI));
        filterModels.add(new FilterItemModel("淡黄", GPUImageFilterUtils.FilterType.ACV_DANHUANG));
        filterModels.add(new FilterItemModel("淡蓝", GPUImageFilterUtils.FilterType.ACV_DANLAN));
        filterModels.add(new FilterItemModel("复古", GPUImageFilterUtils.FilterType.ACV_FUGU));
        filterModels.add(new FilterItemModel("高冷", GPUImageFilterUtils.FilterType.ACV_GAOLENG));
        filterModels.add(new FilterItemModel("怀旧", GPUImageFilterUtils.FilterType.ACV_HUAIJIU));
        filterModels.add(new FilterItemModel("胶片", GPUImageFilterUtils.FilterType.ACV_JIAOPIAN));
        filterModels.add(new FilterItemModel("可爱", GPUImageFilterUtils.FilterType.ACV_KEAI));
        filterModels.add(new FilterItemModel("LOMO", GPUImageFilterUtils.FilterType.ACV_LOMO));
        filterModels.add(new FilterItemModel("清新", GPUImageFilterUtils.FilterType.ACV_QINGXIN));

        return filterModels;
    }
}
