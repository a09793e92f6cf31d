/*
 * Adapter for the filter picker list: each FilterItemModel row shows the single bitmap passed to
 * the constructor together with the filter's name.
 */
package com.health.fatfighter.ui.prettypictures.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.prettypictures.model.FilterItemModel;
import com.health.fatfighter.utils.MLog;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;

public class ImageFilterAdapter extends BaseQuickAdapter<FilterItemModel>
{
    Bitmap bitmap;

    public ImageFilterAdapter(Context ctx, List<FilterItemModel> data, Bitmap bitmap)
    {
        super(ctx, R.layout.filter_item_layout, data);
        this.bitmap = bitmap;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemModel item)
    {
        final ImageView gpuImageView = helper.getView(R.id.item_gpu_image);
        final TextView tvName = helper.getView(R.id.tv_filter_name);

        // Every row shows the same source bitmap, whatever its filter type.
        gpuImageView.setImageBitmap(bitmap);
        MLog.d("meitu", "bitmap==" + bitmap);
        if (item.filterType != null)
        {
        }
        // The label is set only for a non-empty name; a null or empty name leaves the TextView's
        // current text unchanged.
        if (!TextUtils.isEmpty(item.name))
        {
            tvName.setText(item.name);
        }


    }
}
