/*
 * Adapter for the grid of images chosen for a post. Each image cell loads its thumbnail from the
 * network when the path contains "http", and from local storage otherwise. Its delete button
 * removes the entry from the caller's list, which the adapter holds by reference. A trailing cell
 * after the images shows the add-photo icon.
 */
package com.health.fatfighter.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseViewHolder;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.SDCardImageLoader;

import java.util.List;

public class DynamicPublishAdapter extends BaseAdapter {
    private List<String> imagePathList = null;
    private Context context;
    private SDCardImageLoader loader;
    private ViewHolder holderInFirstPosition;
    private View viewInFirstPosition;
    private boolean isFirst;

    public DynamicPublishAdapter(Context context, List<String> imagePathList) {
        this.context = context;
        this.imagePathList = imagePathList;
        loader = SDCardImageLoader.getInstance();
    }

    public int getCount() {
        // Examples: 0 photos give 0 cells, so no add cell appears. 3 photos give 4 cells. 8 photos
        // give 9 cells. 9 or more photos give 9 cells, so the grid has no add cell and shows only
        // the first nine images.
        int photoSize = imagePathList == null ? 0 : imagePathList.size();
        // one extra cell for the "add photo" button, capped at 9
        return photoSize > 0 ? (photoSize + 1 <= 9 ? photoSize + 1 : 9) : 0;
    }

    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_gridview_essence, null);
        }
        final BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(convertView);

        ImageView imageView = (ImageView) viewHolder.get(R.id.main_gridView_item_photo);
        ImageView ivDelete = (ImageView) viewHolder.get(R.id.delete_btn);

        if (position < imagePathList.size()) {
            String filePath = (String) getItem(position);
            // The view's tag remembers which path it already shows, so a recycled cell showing the
            // same path is not reloaded.
            if (imageView.getTag() == null
                    || !imageView.getTag().toString().equals(filePath)) {

                if (filePath.indexOf("http") != -1) {
                    imageView.setTag(filePath);
                    ImageLoad.loadImageByPiassco(filePath, imageView);
                } else {
                    imageView.setTag(filePath);
                    loader.loadImage(3, filePath, imageView);
                }

            }

            ivDelete.setVisibility(View.VISIBLE);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when this cell was bound, then redraws so
                    // the positions and the add cell shift.
                    imagePathList.remove(position);
                    notifyDataSetChanged();
                }
            });


        } else {
            // Tagging the add cell with "photo_more" ensures that if this view is later reused for
            // an image, the tag comparison fails and the image loads.
            imageView.setTag("photo_more");
            ivDelete.setVisibility(View.GONE);
            if (imagePathList.size() >= 0) {

                imageView.setImageResource(R.drawable.icon_pub_add_photo_more_selector);
            }
        }


        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }

}
