/*
 * Shows a list of Food items as RecyclerView rows, each with an image, an HTML-rendered name and a
 * heat-per-amount line, and reports row taps to an optional OnFoodItemClickListener. Holders are
 * inflated from item_search_result in onCreateViewHolder and filled in onBindViewHolder from the
 * list given to the constructor. ItemHolder is public and static so SportAdapter can reuse it for
 * the same layout.
 */
package com.health.fatfighter.ui.find.heatquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.MImageView;

import java.util.List;
import java.util.Locale;

public class DietAdapter extends RecyclerView.Adapter<DietAdapter.ItemHolder>{
    private static final String TAG = "SearchDietAdapter";
    /**
     * This is the caller's own list object, not a copy, so changes the caller makes appear here
     * once the caller notifies the adapter.
     */
    private List<Food> mFoods;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnFoodItemClickListener mItemClickListener;

    public interface OnFoodItemClickListener {
        void onFoodItemClick(Food food);
    }

    public void setItemClickListener(OnFoodItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Keeps the four child views of item_search_result so binding needs no repeated findViewById.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder{
        MImageView mMImageView;
        TextView name;
        TextView des;
        View line;

        public ItemHolder(View itemView) {
            super(itemView);
            mMImageView = itemView.findViewById(R.id.item_search_result_icon);
            name = itemView.findViewById(R.id.item_search_result_name);
            des = itemView.findViewById(R.id.item_search_result_des);
            line = itemView.findViewById(R.id.item_bottom_line);
        }
    }

    public DietAdapter(Context context, List<Food> foods){
        mContext = context;
        mFoods = foods;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_search_result,parent,false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        Food food = mFoods.get(position);
        ImageLoad.loadImageByFresco(food.getImageUrl(),holder.mMImageView);
        String foodName = food.getFoodName();
        Spanned spanned = Html.fromHtml(foodName);
        holder.name.setText(spanned);
        // For heat 473, count 1 and unit 小时/次 this gives "473大卡/1小时/次"; %d throws unless both
        // counts are integer types.
        holder.des.setText(String.format(Locale.getDefault(), "%d大卡/%d%s", food.getMinCountHeat(), food.getMinCount(), food.getUnit()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null){
                    // The position is read at tap time instead of using the bound position,
                    // because rows may have moved since binding. NO_POSITION means the holder is
                    // no longer tied to an item, so the tap is dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onFoodItemClick(mFoods.get(adapterPosition));
                    }
                }

            }
        });
        // Both branches are needed because recycled holders keep the divider visibility of their
        // previous row; only the last row hides its divider.
        if(position == mFoods.size()-1){
            holder.line.setVisibility(View.INVISIBLE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        int ret = 0;
        if(mFoods != null){
            ret = mFoods.size();
        }
        return ret;
    }
}
