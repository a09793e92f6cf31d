/*
 * RecyclerView holder that casts its item view to CustomlistItemView once, so binding code can
 * reach it through the view field.
 */
package com.health.fatfighter.ui.my.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.widget.CustomlistItemView;

public class CustomViewHolder extends RecyclerView.ViewHolder {
   public CustomlistItemView view;

    public CustomViewHolder(View itemView) {
        super(itemView);
        // Throws ClassCastException if the item view is of any other type.
        view = (CustomlistItemView) itemView;
    }
}
