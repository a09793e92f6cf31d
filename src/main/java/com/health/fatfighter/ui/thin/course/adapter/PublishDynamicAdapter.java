/*
 * Lays out a grid of at most nine tiles for the strings in mlist, plus an add tile in front while
 * fewer than nine exist. Tiles show entries in reverse order, and each tap reports the mlist index
 * it stands for to the OnItemClickListener. Every entry tile shows the same placeholder drawable;
 * the string itself is not displayed. The listener can be set through the setter or directly on
 * the public field, and it is checked at click time.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.course.viewholder.PublishDynViewHolder;

import java.util.List;

public class PublishDynamicAdapter extends RecyclerView.Adapter<PublishDynViewHolder> {

    private Context context;
    private List<String> mlist;

    public OnItemClickListener onItemClickListener;
    public PublishDynamicAdapter(Context context, List<String> mlist) {
        this.context = context;
        this.mlist = mlist;
    }


    public void setOnItemClickListener(OnItemClickListener onItemListener) {
        onItemClickListener = onItemListener;
    }

    @Override
    public PublishDynViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_pub_dyn, null);
        PublishDynViewHolder holder = new PublishDynViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PublishDynViewHolder holder, int position) {
        // The index counted from the end of the list, e.g. size 12 and position 0 give 11. With
        // nine or more strings only indices 11 down to 3 appear.
        final int rePosition = mlist.size() - 1 - position;
        // At least 9 strings means there is no add tile and position maps straight
        // to rePosition.
        if (mlist.size() >= 9) {
            holder.image.setImageResource(R.drawable.round_rect_gs_bg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(rePosition);
                    }
                }
            });
        }else {
            // Position 0 is the add tile. With 3 strings, positions 1, 2 and 3 report indices 2, 1
            // and 0, because the add tile takes up one slot.
            if (position == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onAddClick();
                        }
                    }
                });
                holder.image.setImageResource(R.drawable.icon_add_custom);
            } else {
                holder.image.setImageResource(R.drawable.round_rect_gs_bg);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(rePosition + 1);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is size plus one for the add tile below nine, and capped at nine otherwise,
        // e.g. 0 strings give 1 tile, 8 give 9 and 12 give 9.
        return mlist.size()<9?mlist.size()+1:9;
    }

    /**
     * onItemClick receives an index into mlist, not an adapter position; onAddClick fires only for
     * the add tile.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onAddClick();
    }
}
