/*
 * Shows each DynamicModel as a fixed-size image tile in a RecyclerView, and a tap on a tile opens
 * that item's detail screen. onCreateItemViewHolder builds the image view in code, with no layout
 * file. onBindItemViewHolder then fills that view from the item at the same position in the base
 * adapter's list.
 */
package com.health.fatfighter.ui.community.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseLoadMoreRecyclerAdapter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.find.timeline.model.DynamicModel;
import com.health.fatfighter.widget.MImageView;

public class HotDynamicAdapter extends BaseLoadMoreRecyclerAdapter<DynamicModel, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        MImageView imageView = new MImageView(parent.getContext());
        Resources resources = parent.getResources();
        // Sizes are given in dp and scaled by density. At density 2 the tile is 200 by 200 pixels
        // with a 10 pixel right margin.
        float density = resources.getDisplayMetrics().density;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (100 * density), (int) (100 * density));
        params.setMargins(0, 0, (int) (5 * density), 0);
        imageView.setLayoutParams(params);

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);
        builder.setPlaceholderImage(resources.getDrawable(R.drawable.icon_album_default));
        imageView.setHierarchy(builder.build());

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the view.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DynamicModel item = getList().get(position);
        // This always holds for views made above, and the check keeps the cast from failing on any
        // other holder.
        if (holder.itemView instanceof MImageView) {
            MImageView imageView = (MImageView) holder.itemView;
            String imageUrl = item.imageUrl;

            if (!TextUtils.isEmpty(imageUrl)) {

                // imageUrl can hold several URLs joined by '|', and only the first is shown, so
                // "a.jpg|b.jpg" loads "a.jpg".
                ImageLoad.loadImage(imageView, imageUrl.split("[|]")[0]);
            }

            // Set again on each bind so the listener holds the item now shown, not one from an
            // earlier bind of this recycled view.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DynamicDetailActivity.startAct(v.getContext(), item.dynamicId);
                    AnalyseManager.mobclickAgent("sq_dt_tj");
                }
            });
        }
    }
}
