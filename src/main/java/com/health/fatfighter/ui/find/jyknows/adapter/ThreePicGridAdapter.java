/*
 * Supplies square image cells for a grid from a list of image URLs. The constructor and
 * setDataList copy the URLs into mImageList, which getCount and getView read, and also keep the
 * ArrayAdapter's own list in step. getView inflates item_image only when there is no view to
 * reuse, sizes the image to a third of the usable width, and lets the holder load the URL at that
 * position.
 */
package com.health.fatfighter.ui.find.jyknows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThreePicGridAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> mImageList;

    public ThreePicGridAdapter(Context context, int resource, List<String> images) {
        super(context, resource,images);
        mContext = context;
        // The URLs are copied into a list of the adapter's own, and a null list gives an empty
        // grid.
        mImageList = new ArrayList<>();
        if(images != null){
            mImageList.addAll(images);
        }
    }


    public void setDataList(List<String> images){
        mImageList.clear();
        if(images != null) {
            mImageList.addAll(images);
        }
        clear();
        addAll(mImageList);
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageViewHolder holder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
            holder = new ImageViewHolder(convertView, mContext);

            // The screen width minus 36dp is split in three and rounded. On a 1080-pixel screen
            // where 36dp is 108 pixels, each cell is 972 / 3 = 324 pixels square.
            int viewWidth = DisplayUtils.getWidthPixels() - DisplayUtils.dp2px(36);
            int imgsize = Math.round(viewWidth / 3.0f);
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgsize, imgsize);

            holder.img.setLayoutParams(imgLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        holder.bindItem(mImageList, position);
        return convertView;
    }


    static class ImageViewHolder {

        @BindView(R.id.img)
        ImageView img;

        WeakReference<Context> mWeakReference;

        ImageViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            mWeakReference = new WeakReference<>(context);
        }

        public void bindItem(List<String> imageList, final int position) {
            // With the image not clickable, the tap goes to the grid, so the grid's item click
            // listener receives it.
            img.setClickable(false);

            ImageLoad.loadImageByPiassco(imageList.get(position),img);
        }
    }
}
