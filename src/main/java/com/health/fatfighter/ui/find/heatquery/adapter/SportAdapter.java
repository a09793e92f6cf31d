/*
 * Shows SportRecordModule.Exercise items in the same row layout and DietAdapter.ItemHolder used
 * for foods, with an image, an HTML-rendered name and heat per amount, and forwards row taps to an
 * optional OnSportItemClickListener. The list given to the constructor is read on every bind and
 * every tap.
 */
package com.health.fatfighter.ui.find.heatquery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.heatquery.HeatSearchActivity;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.utils.MLog;

import java.util.List;
import java.util.Locale;

public class SportAdapter extends RecyclerView.Adapter<DietAdapter.ItemHolder> {
    private static final String TAG = "SearchSportAdapter";
    private List<SportRecordModule.Exercise> mSportList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Set through setListener; while it is null, taps only log.
     */
    private OnSportItemClickListener mListener;

    public interface OnSportItemClickListener{
        void onSportItemClick(SportRecordModule.Exercise data);
    }

    public SportAdapter(List<SportRecordModule.Exercise> sportList, Context context) {
        mSportList = sportList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(OnSportItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public DietAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the food row layout and holder, so both result lists look alike.
        return new DietAdapter.ItemHolder(mInflater.inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(final DietAdapter.ItemHolder holder, final int position) {
        final SportRecordModule.Exercise exercise = mSportList.get(position);
        ImageLoad.loadImageByFresco(exercise.imageUrl, holder.mMImageView);
        String mSearchText = HeatSearchActivity.mSearchText;
        String foodName = exercise.exerciseName;
        Spanned spanned = Html.fromHtml(foodName);
        holder.name.setText(spanned);
        // Uses the same format as the food rows, for example "473大卡/1小时/次"; minCountHeat and
        // minCount must be integer types for %d.
        holder.des.setText(String.format(Locale.getDefault(), "%d大卡/%d%s", exercise.minCountHeat, exercise.minCount, exercise.unit));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLog.d(TAG, "onClick: >>>>>>>  ");
                if (mListener != null) {
                    MLog.d(TAG, "onClick: mListener is not null");
                    // The position is read at tap time, so a row that moved since binding reports
                    // its current item; NO_POSITION ends the tap.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onSportItemClick(mSportList.get(adapterPosition));
                }
            }
        });
        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // hidden divider of a former last row.
        if (position == mSportList.size() - 1) {
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        int ret = 0;
        if (mSportList != null) {
            ret = mSportList.size();
        }
        return ret;
    }
}
