/*
 * Shows a RecyclerView list of measurement entries, each row pairing an image loaded from the
 * entry's URL with its description text. All rows come from one backing list. append grows that
 * list and clearData empties it, and each is followed by a full refresh. onBindViewHolder reads
 * the entry at the row's position. The nested holder binds its two views through ButterKnife when
 * it is constructed.
 */
package com.health.fatfighter.ui.thin.record.measurement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.measurement.model.Metrology;
import com.health.fatfighter.widget.MImageView;

import java.util.ArrayList;
import java.util.List;

public class MeasurementDetailListAdapter extends RecyclerView.Adapter<MeasurementDetailListAdapter.MeasurementItemViewHolder> {

    private List<Metrology> mMetrologyList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The context is required because the inflater is built from it once and reused for every row.
     */
    public MeasurementDetailListAdapter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null !!");
        }
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MeasurementItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_measurement_detail_list, parent, false);
        return new MeasurementItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeasurementItemViewHolder holder, int position) {
        Metrology metrology = mMetrologyList.get(position);
        ImageLoad.loadImage(holder.mFoodImage, metrology.imageUrl);
        holder.mMeasurementInfo.setText(metrology.desc);
    }

    @Override
    public int getItemCount() {
        return mMetrologyList.size();
    }

    /**
     * Null or empty input is ignored. Otherwise new entries go after the existing ones, so
     * existing positions stay valid.
     */
    public void append(List<Metrology> metrologies) {
        if (metrologies == null || metrologies.size() == 0) {
            return;
        }
        int start = mMetrologyList.size();
        mMetrologyList.addAll(metrologies);
        notifyDataSetChanged();
    }

    public void clearData() {
        mMetrologyList.clear();
        notifyDataSetChanged();
    }

    /**
     * The fields are not private so the binder in the same package can assign them.
     */
    public static class MeasurementItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.food_image)
        MImageView mFoodImage;
        @BindView(R.id.measurement_info)
        TextView mMeasurementInfo;

        MeasurementItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
