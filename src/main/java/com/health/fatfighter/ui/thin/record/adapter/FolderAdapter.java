/*
 * Adapter for the folder list of the photo picker: each row is filled from the PhotoFolder at its
 * position, and inflated rows are reused through the ViewHolder kept in their tag. Counts and
 * covers prefer the folder's imageList and fall back to scanning photoList for non-camera entries,
 * so folders filled either way display the same. Covers are loaded through the shared
 * SDCardImageLoader instance.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Photo;
import com.health.fatfighter.ui.thin.record.dietrecord.module.PhotoFolder;
import com.health.fatfighter.utils.SDCardImageLoader;

import java.util.List;

/**
 * Folder list of the photo picker: cover, name, picture count, and a mark on the selected folder.
 * The list is kept by reference, so the caller flips isSelected and calls notifyDataSetChanged.
 */
public class FolderAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<PhotoFolder> mFolders;
    private final SDCardImageLoader mLoader;

    public FolderAdapter(Context context, List<PhotoFolder> folders) {
        mInflater = LayoutInflater.from(context);
        mFolders = folders;
        mLoader = SDCardImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return mFolders == null ? 0 : mFolders.size();
    }

    @Override
    public PhotoFolder getItem(int position) {
        return mFolders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled one is given; a recycled row carries its
        // ViewHolder as tag, so the four views are looked up once per row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photo_folder, parent, false);
            holder = new ViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.iv_folder_cover);
            holder.name = (TextView) convertView.findViewById(R.id.tv_folder_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_folder_count);
            holder.selected = (ImageView) convertView.findViewById(R.id.iv_folder_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoFolder folder = getItem(position);
        holder.name.setText(folder.getName());
        holder.count.setText(countOf(folder) + "张");
        // Set on every bind, visible or gone, because a recycled row may still carry the mark of
        // the folder it showed before.
        holder.selected.setVisibility(folder.isSelected() ? View.VISIBLE : View.GONE);
        String cover = coverOf(folder);
        // The default album image is set explicitly when there is no cover, so a recycled row does
        // not keep another folder's picture.
        if (cover != null) {
            mLoader.loadImage(4, cover, holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.icon_album_default);
        }
        return convertView;
    }

    /**
     * Counts real pictures only; the camera tile ("0") of the combined folder is left out.
     */
    private int countOf(PhotoFolder folder) {
        // imageList, when present, holds no camera tile and is counted as is. Example: a photoList
        // of "0", a.jpg and b.jpg without an imageList counts 2.
        if (folder.imageList != null) {
            return folder.imageList.size();
        }
        int count = 0;
        if (folder.getPhotoList() != null) {
            for (Photo photo : folder.getPhotoList()) {
                if (!"0".equals(photo.path)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The first real picture of the folder, or null for an empty folder.
     */
    private String coverOf(PhotoFolder folder) {
        // An empty imageList falls through to photoList; a folder holding only the camera tile has
        // no cover.
        if (folder.imageList != null && !folder.imageList.isEmpty()) {
            return folder.imageList.get(0);
        }
        if (folder.getPhotoList() != null) {
            for (Photo photo : folder.getPhotoList()) {
                if (!"0".equals(photo.path)) {
                    return photo.path;
                }
            }
        }
        return null;
    }

    private static class ViewHolder {
        ImageView cover;
        TextView name;
        TextView count;
        ImageView selected;
    }
}
