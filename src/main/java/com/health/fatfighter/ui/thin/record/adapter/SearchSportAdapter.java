/*
 * Shows exercise search results in a RecyclerView, one row per exercise in the list it is given,
 * and reports a tapped exercise to a listener. Rows reuse SearchDietAdapter's ItemHolder and the
 * item_search_result layout. onBindViewHolder fills the image, name and calorie text, and attaches
 * the click handler. It also sets the visibility of the divider line.
 */
package com.health.fatfighter.ui.thin.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.SearchActivity;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;

import java.util.List;
import java.util.Locale;

/**
 * 搜索运动adapter
 */
public class SearchSportAdapter extends RecyclerView.Adapter<SearchDietAdapter.ItemHolder> {
    private static final String TAG = "SearchSportAdapter";
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept as is. Later changes to it show up only after the caller notifies
     * the adapter.
     */
    private List<SportRecordModule.Exercise> mSportList;
    private Context mContext;
    /**
     * This may stay null. Clicks are then only logged.
     */
    private OnSportItemClickListener mListener;

    public interface OnSportItemClickListener {
        void onSportItemClick(SportRecordModule.Exercise exercise);
    }

    /**
     * The inflater is made once from the given context and reused for every row.
     */
    public SearchSportAdapter(List<SportRecordModule.Exercise> sportList, Context context) {
        mSportList = sportList;
        mContext = context;
        mInflater=LayoutInflater.from(mContext);
    }

    public void setListener(OnSportItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public SearchDietAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchDietAdapter.ItemHolder(mInflater.inflate(R.layout.item_search_result,parent,false));
    }

    @Override
    public void onBindViewHolder(final SearchDietAdapter.ItemHolder holder, int position) {
        SportRecordModule.Exercise exercise = mSportList.get(position);
        ImageLoad.loadImageByFresco(exercise.imageUrl, holder.mMImageView);
        SearchActivity.getKeyText();
        String sportName = exercise.exerciseName;
        // The name is parsed as HTML, so markup inside exerciseName shows as styled text rather
        // than raw tags.
        Spanned foodSpanned = Html.fromHtml(sportName);
        holder.name.setText(foodSpanned);
        // For example, minCountHeat 120, minCount 30 and unit "分钟" give "120大卡/30分钟".
        holder.des.setText(String.format(Locale.getDefault(), "%d大卡/%d%s",
                exercise.minCountHeat, exercise.minCount, exercise.unit));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MLog.d(TAG, "onClick: >>>>>>>  ");
                if (mListener!=null){
                    MLog.d(TAG, "onClick: mListener is not null");
                    // The position is read at click time rather than captured at bind time,
                    // because rows can shift after binding. NO_POSITION means the holder no longer
                    // maps to an item, so the click is dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onSportItemClick(mSportList.get(adapterPosition));
                }
            }
        });
        // Only the last row hides its divider. The else branch is needed because a recycled holder
        // may still carry INVISIBLE from an earlier last-row binding.
        if (position == mSportList.size() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mSportList != null ? mSportList.size() : 0;
    }

}
