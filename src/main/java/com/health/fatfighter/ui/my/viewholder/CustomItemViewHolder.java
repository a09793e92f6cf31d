/*
 * Lets one holder class serve item layouts with different views: callers pass a view id, and the
 * holder finds that view and remembers it. TextMsgItemProvider keeps such a holder in each item
 * view's tag. The cache lasts as long as the holder, which stays tied to one itemView.
 */
package com.health.fatfighter.ui.my.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.thirdmanager.ImageLoad;

/**
 * General holder for any item layout: views are found by id on first use and cached, and the
 * setters work on the view with the given id. Each setter returns the holder for chaining.
 */
public class CustomItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A lookup that finds nothing stores null, so that id is searched for again
     * on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();

    public CustomItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id inside the item, cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned, not inside this method.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CustomItemViewHolder setText(int viewId, CharSequence text) {
        // The id must name a view inside the item; otherwise this call on the null view throws.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CustomItemViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public CustomItemViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Loads the picture at url into the ImageView with this id.
     */
    public CustomItemViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoad.loadImage(view, url);
        return this;
    }

    /**
     * true shows the view, false removes it from the layout (GONE).
     */
    public CustomItemViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomItemViewHolder setChecked(int viewId, boolean checked) {
        // A view that is not Checkable is left as it is, without any error.
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public CustomItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
