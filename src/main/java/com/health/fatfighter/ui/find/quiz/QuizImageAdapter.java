/*
 * Grid adapter for picked images that shows up to three tiles: the chosen images, each with a
 * delete button, followed by an add-photo tile while room remains. Tapping delete removes the path
 * from the list passed to the constructor, which is the same object the caller holds, and then
 * redraws the grid.
 */
package com.health.fatfighter.ui.find.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.SDCardImageLoader;

import java.util.List;

public class QuizImageAdapter extends BaseAdapter {


    private ViewHolder holderInFirstPosition;
    private View viewInFirstPosition;
    private boolean isFirst;
    private List<String> imagePathList = null;
    private Context context;
    private SDCardImageLoader loader;

    public QuizImageAdapter(Context context, List<String> imagePath) {
        this.context = context;
        this.imagePathList = imagePath;
        loader = SDCardImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        int imageCount = imagePathList == null ? 0 : imagePathList.size();
        // Counts the images plus one add tile, capped at 3: no images gives 1, two give 3, and
        // three or more give 3 with no add tile.
        return (imageCount + 1) <= 3 ? (imageCount + 1) : 3;
    }

    @Override
    public Object getItem(int position) {
        return imagePathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ImageView imageView;
        ImageView ivDelete;
        // A new view is inflated on every call, and convertView is never reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_gridview_essence, null);
        imageView = (ImageView) view.findViewById(R.id.main_gridView_item_photo);
        ivDelete = (ImageView) view.findViewById(R.id.delete_btn);
        if (position < imagePathList.size()) {
            // 是网络url 就用piceaso加载，否则从本地取
            String filePath = (String) getItem(position);
            // Any path containing "http" loads from the network, and any other path loads from
            // local storage; the tag records the path in both cases.
            if (filePath.indexOf("http") != -1) {
                imageView.setTag(filePath);
                ImageLoad.loadImageByPiassco(filePath, imageView);
            } else {
                imageView.setTag(filePath);
                loader.loadImage(3, filePath, imageView);
            }

            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the captured position from the shared list, then
                    // notifyDataSetChanged rebuilds every tile.
                    imagePathList.remove(position);
                    notifyDataSetChanged();
                }
            });

        } else {
            // The tag marks the add tile, and its icon differs depending on whether any image is
            // already chosen.
            imageView.setTag("photo_more");
            ivDelete.setVisibility(View.GONE);
            if (imagePathList.size() > 0) {
                imageView.setImageResource(R.drawable.icon_add_photo_more_selector);
            } else {
                imageView.setImageResource(R.drawable.v310_icon_take_pic_selector);
            }
        }

        return view;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
