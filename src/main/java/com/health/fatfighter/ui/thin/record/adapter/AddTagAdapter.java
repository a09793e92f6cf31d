/*
 * Feeds a RecyclerView two food lists, the user's custom foods and the system foods, as one
 * sequence: an optional add-custom row, then the custom rows, then the system rows.
 * getItemViewType maps an adapter position to one of five view types. onCreateViewHolder inflates
 * a layout for that type. onBindViewHolder calls getListPosition to turn the position back into an
 * index into mCustoms or mFoods. showHeader and the two list sizes are state that all three
 * methods must agree on. mKeyString supplies both the header text and the highlight in custom
 * names.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.MImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FOOD_TYPE_SYS = 0x04;//系统食物类型
    private static final int FOOD_TYPE_CUSTOM = 0x02;//自定义食物类型

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Food> mCustoms = new ArrayList<>();          //我自定义的食物
    private List<Food> mFoods = new ArrayList<>();            //系统食物


    private String mKeyString = "";

    private OnItemClick mOnItemClick;
    private boolean showHeader = true;

    /**
     * Toggling the header shifts every row by one, so the whole data set is refreshed rather than
     * a single row being inserted or removed.
     */
    public void setHeaderVisibility(boolean isVisibility) {
        this.showHeader = isVisibility;
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onAddCustomClick();

        void onItemClick(Food food);
    }

    public AddTagAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Types 1 and FOOD_TYPE_CUSTOM share CustomViewHolder, and types 3 and FOOD_TYPE_SYS share
     * SysFoodHodler. Each of those first-row layouts must therefore carry the same view ids as the
     * matching item layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                view = mInflater.inflate(R.layout.header_add_tag, parent, false);
                viewHolder = new AddCustomViewHolder(view);
                // The header's click handler is set once, at creation, because it carries no
                // per-row data.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null)
                            mOnItemClick.onAddCustomClick();
                    }
                });
                break;

            case 1:
                view = mInflater.inflate(R.layout.header_tag_add_custom, parent, false);
                viewHolder = new CustomViewHolder(view);
                break;
            case FOOD_TYPE_CUSTOM:
                view = mInflater.inflate(R.layout.item_tag_add_custom, parent, false);
                viewHolder = new CustomViewHolder(view);
                break;
            case 3:
                view = mInflater.inflate(R.layout.header_tag_add_foods, parent, false);
                viewHolder = new SysFoodHodler(view);
                break;
            case FOOD_TYPE_SYS:
                view = mInflater.inflate(R.layout.item_search_result, parent, false);
                viewHolder = new SysFoodHodler(view);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                AddCustomViewHolder headerHolder = (AddCustomViewHolder) holder;
                headerHolder.mFoodName.setText(mKeyString);
                break;
            case 1:
            case FOOD_TYPE_CUSTOM:
                // Type 1 and FOOD_TYPE_CUSTOM both index mCustoms. With the header shown, position
                // 1 gives index 0 and position 2 gives index 1.
                int listPosition = getListPosition(position, type);
                final Food food = mCustoms.get(listPosition);
                // Marks the food as custom before it reaches the click listener; system rows mark
                // theirs "1" below.
                food.foodType = "2";
                CustomViewHolder viewHolder = (CustomViewHolder) holder;
                // Pattern.quote makes the key match literally, so characters like '.' or '(' in
                // typed text don't act as regex syntax. Each match of the key is coloured: for key
                // "egg" and name "egg and egg", two spans cover 0–3 and 8–11.
                Pattern p = Pattern.compile(Pattern.quote(mKeyString));
                Matcher matcher = p.matcher(food.foodName);
                SpannableStringBuilder style = new SpannableStringBuilder(food.foodName);
                while (matcher.find()) {
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF4AD4BC)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                viewHolder.mFoodName.setText(style);

                if (listPosition == mCustoms.size() - 1)
                    viewHolder.mBottomLine.setVisibility(View.INVISIBLE);
                else
                    viewHolder.mBottomLine.setVisibility(View.VISIBLE);
                // The listener captures this row's Food at bind time and is replaced on every
                // rebind, so a recycled view reports the food it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null)
                            mOnItemClick.onItemClick(food);
                    }
                });
                break;
            case 3:
            case FOOD_TYPE_SYS:
                SysFoodHodler viewHodler = (SysFoodHodler) holder;
                listPosition = getListPosition(position, type);
                final Food foodSys = mFoods.get(listPosition);
                foodSys.foodType = "1";
                // The name is parsed as HTML, so any markup in it renders as styled text rather
                // than as literal tags.
                viewHodler.mItemSearchResultName.setText(Html.fromHtml(foodSys.foodName));
                ImageLoad.loadImage(viewHodler.mItemSearchResultIcon, foodSys.imageUrl);
                // Shows energy per minimum portion. For example, minCountHeat 52, minCount 100 and
                // unit "g" give "52大卡/100g".
                viewHodler.mItemSearchResultDes.setText(String.format(Locale.getDefault(), "%d大卡/%d%s", foodSys.minCountHeat, foodSys.minCount, foodSys.unit));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClick != null)
                            mOnItemClick.onItemClick(foodSys);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return showHeader ? mCustoms.size() + mFoods.size() + 1 : mCustoms.size() + mFoods.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Example with showHeader true, 2 customs and 3 foods gives 6 rows: 0 → 0, 1 → 1, 2 →
        // FOOD_TYPE_CUSTOM, 3 → 3 (since 3 − 2 == 1), and 4 and 5 → FOOD_TYPE_SYS.
        if (position == 0 && showHeader) {
            return 0; //自定义添加
        } else if (showHeader) {
            // Uses <= because the header occupies position 0, so custom rows span 1 to
            // mCustoms.size(). With no customs, position 1 falls through and becomes the
            // food-library row.
            if (position <= mCustoms.size()) {
                if (position == 1) {
                    return 1;
                } else {
                    return FOOD_TYPE_CUSTOM;//自定义列表
                }
            } else {
                if (position - mCustoms.size() == 1) {
                    return 3;  //食物库header
                } else {
                    return FOOD_TYPE_SYS;//食物列表
                }

            }
        } else {
            // Without the header every row moves up one, so the bound becomes < and the first
            // custom row is position 0. Position mCustoms.size() is then the food-library row.
            if (position < mCustoms.size()) {
                if (position == 0) {
                    return 1;
                } else {
                    return FOOD_TYPE_CUSTOM;
                }
            } else {
                if (position - mCustoms.size() == 0) {
                    return 3;
                } else {
                    return FOOD_TYPE_SYS;
                }
            }
        }
    }


    /**
     * The inverse of getItemViewType: it subtracts the header and, for system rows, the custom
     * count. With the header and 2 customs, position 4 gives 4 − 2 − 1 = 1, the second system
     * food.
     */
    private int getListPosition(int position, int type) {
        int ret = 0;
        switch (type) {
            case 0:
                ret = 0;
                break;
            case 1:               //CustomHeader
            case FOOD_TYPE_CUSTOM: //CustomItem
                ret = showHeader ? position - 1 : position;
                break;
            case 3:               //FoodsHeader
            case FOOD_TYPE_SYS:    //FoodItem
                ret = showHeader ? position - mCustoms.size() - 1 : position - mCustoms.size();
                break;
        }
        return ret;
    }

    /**
     * Triggers no refresh; callers must rebind for the header text and highlights to change.
     */
    public void setKeyString(String keyString){
        this.mKeyString = keyString;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    /**
     * Null or empty input is ignored. Neither add method notifies the RecyclerView, so the caller
     * must refresh afterwards for the new rows to appear.
     */
    public void addFoods(List<Food> foods) {
        if (foods != null && foods.size() != 0) {
            mFoods.addAll(foods);
        }
    }

    public void addCustom(List<Food> customs) {
        if (customs != null && customs.size() != 0) {
            mCustoms.addAll(customs);
        }
    }

    public void clearFoods() {
        mFoods.clear();
        notifyDataSetChanged();
    }

    public void clearCustoms() {
        mCustoms.clear();
        notifyDataSetChanged();
    }

    public void clearAll() {
        mFoods.clear();
        mCustoms.clear();
        notifyDataSetChanged();
    }



    static class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.food_name)
        TextView mFoodName;
        @BindView(R.id.bottom_line)
        View mBottomLine;

        CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class SysFoodHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.item_search_result_icon)
        MImageView mItemSearchResultIcon;
        @BindView(R.id.item_search_result_name)
        TextView mItemSearchResultName;
        @BindView(R.id.item_search_result_des)
        TextView mItemSearchResultDes;
        @BindView(R.id.item_bottom_line)
        View mItemBottomLine;

        SysFoodHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class AddCustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.food_name)
        TextView mFoodName;

        AddCustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
