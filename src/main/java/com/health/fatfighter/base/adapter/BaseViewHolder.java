/*
 * Caches a row's child views for adapters that recycle convertView. getViewHolder reads the holder
 * back from the view's tag or creates one. get looks each id up once with findViewById and keeps
 * the result in a SparseArray.
 */
package com.health.fatfighter.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for list adapters. It is stored as the tag of the item view, so a recycled
 * convertView brings its holder back, and each child view is looked up once and then cached.
 */
public class BaseViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private BaseViewHolder(View convertView) {
        mConvertView = convertView;
        // The holder takes over the view's tag. Any other object set as the tag later makes
        // getViewHolder build a new holder.
        convertView.setTag(this);
    }

    /**
     * Returns the holder kept on the view, creating and attaching one the first time.
     */
    public static BaseViewHolder getViewHolder(View convertView) {
        Object tag = convertView.getTag();
        if (tag instanceof BaseViewHolder) {
            return (BaseViewHolder) tag;
        }
        return new BaseViewHolder(convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, and SparseArray.get then returns null again, so the next
            // call searches again.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return get(viewId);
    }

    public ImageView getImageView(int viewId) {
        return get(viewId);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
