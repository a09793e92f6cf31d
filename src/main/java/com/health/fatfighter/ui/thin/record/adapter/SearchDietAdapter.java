/*
 * Lists food search results. Each row shows an image, the name parsed as HTML and an
 * energy-per-portion line, with a divider under every row except the last. The food list comes
 * from the caller and is indexed directly by adapter position. A tap looks the Food up again at
 * click time and passes it to an OnFoodItemClickListener.
 */
package com.health.fatfighter.ui.thin.record.adapter;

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
import com.health.fatfighter.ui.thin.record.SearchActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.MImageView;

import java.util.List;
import java.util.Locale;

public class SearchDietAdapter extends RecyclerView.Adapter<SearchDietAdapter.ItemHolder> {
    private static final String TAG = "SearchDietAdapter";
    private LayoutInflater mLayoutInflater;
    private List<Food> mFoods;
    private Context mContext;


    private OnFoodItemClickListener mItemClickListener;

    public void setItemClickListener(OnFoodItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * mFoods is the caller's list, not a copy. It may be null, in which case getItemCount reports
     * no rows.
     */
    public SearchDietAdapter(Context context, List<Food> foods) {
        mContext = context;
        mFoods = foods;
        mLayoutInflater = LayoutInflater.from(mContext);

    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses item_search_result and the ids it
        // provides.
        View view = mLayoutInflater.inflate(R.layout.item_search_result, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        final Food food = mFoods.get(position);
        ImageLoad.loadImageByFresco(food.getImageUrl(), holder.mMImageView);
        SearchActivity.getKeyText();
        String name = food.getFoodName();
        Spanned spanned = Html.fromHtml(name);
        holder.name.setText(spanned);
        // For example, 52 per 100 with unit "g" renders as "52大卡/100g".
        holder.des.setText(String.format(Locale.getDefault(), "%d大卡/%d%s", food.getMinCountHeat(), food.getMinCount(), food.getUnit()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is rechecked at click time because NO_POSITION means the holder
                    // no longer maps to a row. The Food is then read from the current list rather
                    // than captured at bind.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onFoodItemClick(mFoods.get(adapterPosition));
                    }
                }
            }
        });
        // The divider is reset to VISIBLE on other rows because a recycled holder keeps whatever
        // visibility it was last given.
        if (position == mFoods.size() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return mFoods != null ? mFoods.size() : 0;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        MImageView mMImageView;
        TextView name;
        TextView des;
        View line;

        /**
         * Views are looked up by hand instead of through ButterKnife, so the casts fail if the
         * layout's widgets differ in type.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            mMImageView = (MImageView) itemView.findViewById(R.id.item_search_result_icon);
            name = (TextView) itemView.findViewById(R.id.item_search_result_name);
            des = (TextView) itemView.findViewById(R.id.item_search_result_des);
            line = itemView.findViewById(R.id.item_bottom_line);
        }

    }

    public interface OnFoodItemClickListener {
        void onFoodItemClick(Food food);
    }

}
