/*
 * Shows a wall of photos, each with an optional selection CheckBox, drawing every row directly
 * from the caller's Photo list. onBindViewHolder loads the image, then sets the checkbox's checked
 * state and visibility from the Photo. Taps go to an OnPhotoItemClickListener together with the
 * row's CheckBox, so the listener can change the checkbox state itself.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Photo;
import com.health.fatfighter.utils.ImageLoad.ImageLoader;

import java.util.List;

public class PhotoWallAdapter extends RecyclerView.Adapter<PhotoWallAdapter.PhotoItemHolder> {

    private List<Photo> imges;
    private OnPhotoItemClickListener mOnPhotoItemClickListener;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    public interface OnPhotoItemClickListener {
        void OnPhotoClick(int position, CheckBox selector);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show once the caller notifies the
     * adapter. A null list yields zero rows.
     */
    public PhotoWallAdapter(List<Photo> imges) {
        this.imges = imges;
    }

    @Override
    public PhotoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_wall, parent, false));
    }

    @Override
    public int getItemCount() {
        return imges != null ? imges.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PhotoItemHolder holder, int position) {
        mImageLoader.loadImage(imges.get(position).path, holder.mPhotoWallItemPhoto,false);
        holder.mAlbumSelector.setChecked(imges.get(position).isChecked);

        // Uses GONE rather than INVISIBLE, so a hidden checkbox takes no space in the cell. Both
        // branches are set because recycled holders keep the earlier visibility.
        if (imges.get(position).showCheckBox) {
            holder.mAlbumSelector.setVisibility(View.VISIBLE);
        } else {
            holder.mAlbumSelector.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoItemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // current after rows move without a rebind.
                    mOnPhotoItemClickListener.OnPhotoClick(holder.getAdapterPosition(), holder.mAlbumSelector);
                }
            }
        });
    }

    public void setOnPhotoItemClickListener(OnPhotoItemClickListener onPhotoItemClickListener) {
        mOnPhotoItemClickListener = onPhotoItemClickListener;
    }


    public static class PhotoItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo_wall_item_photo)
        ImageView mPhotoWallItemPhoto;
        @BindView(R.id.album_selector)
        CheckBox mAlbumSelector;

        PhotoItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
