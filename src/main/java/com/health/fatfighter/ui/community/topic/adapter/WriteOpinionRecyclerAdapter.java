/*
 * Shows the picture paths chosen for an opinion, where the string "..." stands for an add-picture
 * cell. mPaths is shared with the caller, and the delete button changes it in place. Tapping the
 * add cell opens PhotoWallActivity with request code 132. Tapping a picture opens
 * ShowBigimgPagerActivity with request code 112, so the host Activity receives results under these
 * codes. Deleting a picture keeps an add cell at the end, reports the remaining count and redraws
 * the list.
 */
package com.health.fatfighter.ui.community.topic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.utils.SDCardImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片的适配器
 */

public class WriteOpinionRecyclerAdapter extends RecyclerView.Adapter<WriteOpinionRecyclerAdapter.PicHolder> {

    private static final String TAG = "WriteOpinionRecyclerAdapter";
    private List<String> mPaths;
    private Activity mContext;
    private LayoutInflater mInflater;

    /**
     * The picture limit passed to the picker; it is 9 unless the three-argument constructor sets
     * it.
     */
    private int max = 9;

    public WriteOpinionRecyclerAdapter(List<String> paths, Activity context) {
        this.mPaths = paths;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public WriteOpinionRecyclerAdapter(List<String> paths, Activity context,int max) {
        this.mPaths = paths;
        this.mContext = context;
        this.max = max;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pic_write_opinion, parent, false);

        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(final PicHolder holder, int position) {
        final String path = mPaths.get(position);
        // "..." marks the placeholder item used to add more pictures
        if (path.equals("...")) {
            holder.mDel.setVisibility(View.GONE);
            // Two or more items means at least one picture besides the add cell, so the "add more"
            // icon is shown; with the add cell alone, the take-picture icon is shown.
            if (getItemCount() >= 2) {
                holder.mPic.setImageResource(R.drawable.icon_add_photo_more);
            } else {
                holder.mPic.setImageResource(R.drawable.icon_custom_take_pic_selector);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the list so that dropping the add cell for the picker leaves mPaths
                    // unchanged; remove drops only the first "...".
                    List<String> list = new ArrayList<>();
                    list.addAll(mPaths);
                    list.remove("...");
                    Intent intent = PhotoWallActivity.newIntent(mContext, max, false, list);
                    mContext.startActivityForResult(intent, 132);
                }
            });
        } else {
            holder.mDel.setVisibility(View.VISIBLE);
            // Paths starting with "http" load from the network, and all other paths load as local
            // files.
            if (path.startsWith("http")) {
                ImageLoad.loadImageByPiassco(path, holder.mPic);
            } else {
                SDCardImageLoader.getInstance().loadImage(4, path, holder.mPic);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = ShowBigimgPagerActivity.newIntent(mContext, mPaths, holder.getAdapterPosition(), 0);
                    mContext.startActivityForResult(intent, 112);

                }
            });

            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time because the position given to bind
                    // becomes stale once earlier items are removed.
                    mPaths.remove(holder.getAdapterPosition());
                    // An add cell is appended when the list is empty or does not already end with
                    // one. For example, deleting one of 9 pictures with no add cell leaves 8
                    // pictures plus "...".
                    if (mPaths.isEmpty() || !mPaths.get(mPaths.size() - 1).equals("...")) {
                        mPaths.add("...");
                    }
                    if (mDeleteListener != null) {
                        // The count passed excludes the trailing add cell, so 3 pictures plus
                        // "..." reports 3.
                        mDeleteListener.onItemDelete(mPaths.size() - 1);
                    }
                    // Every row is refreshed because the add cell's icon depends on the total
                    // count, not just on the removed row.
                    notifyDataSetChanged();
                }
            });
        }

    }

    private OnItemDeleteListener mDeleteListener;

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        int ret = 0;
        // A null path list shows no items instead of failing.
        if (mPaths != null) {
            ret = mPaths.size();
        }
        return ret;
    }

    static class PicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_select)
        ImageView mPic;
        @BindView(R.id.delete_btn)
        ImageView mDel;

        public PicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemDeleteListener {
        /**
         * Receives the number of items left before the trailing add cell after a deletion.
         */
        void onItemDelete(int size);
    }

}
