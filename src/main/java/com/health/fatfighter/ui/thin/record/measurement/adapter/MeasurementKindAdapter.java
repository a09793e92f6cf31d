/*
 * Shows a list of measurement kind labels, highlights one selected row and reports taps to an
 * optional listener. mSelectedPosition is the shared state: each bind colours a row by comparing
 * the row's position with it. A tap or setSelectedPosition moves it and refreshes the old and new
 * rows. setData replaces the kinds, appendData adds a range and clearData empties them. None of
 * them resets the selection. Rows are TextViews built in code rather than inflated.
 */
package com.health.fatfighter.ui.thin.record.measurement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.measurement.model.MetrologyTpye;
import com.health.fatfighter.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MeasurementKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MetrologyTpye> mKinds = new ArrayList<>();
    /**
     * Starts at 0, so the first kind shows as selected before any tap or setSelectedPosition call.
     */
    private int mSelectedPosition = 0;
    private OnMeasurementKindSelectedListener mSelectedListener;

    public MeasurementKindAdapter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null !!");
        }
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a full-width label with centred 14sp text and a height of 86dp converted to
        // pixels.
        TextView textView = new TextView(mContext);
        textView.setTextSize(14.0f);
        textView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(86));
        textView.setLayoutParams(layoutParams);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder.itemView instanceof TextView) {
            TextView textView = (TextView) holder.itemView;
            // The selected row uses one text and background colour pair and every other row uses
            // another, so after each refresh only one row looks selected.
            if (position == mSelectedPosition) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_FF4AD4BC));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_FF999999));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFF6F6F6));
            }

            MetrologyTpye metrologyTpye = mKinds.get(position);
            textView.setText(metrologyTpye.foodType);
            // A new listener is set on every bind. It reads the holder's current adapter position
            // rather than the bound position, so the click uses where the row is at tap time.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int perSelected = mSelectedPosition;
                    mSelectedPosition = holder.getAdapterPosition();
                    // Both rows are refreshed so the old one loses its highlight and the new one
                    // gains it. Tapping the already selected row refreshes that row twice.
                    notifyItemChanged(perSelected);
                    notifyItemChanged(mSelectedPosition);
                    if (mSelectedListener != null) {
                        mSelectedListener.onMeasurementKindSelected(mKinds.get(mSelectedPosition), mSelectedPosition);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mKinds.size();
    }

    /**
     * Null or empty input leaves the current kinds in place, so emptying the list goes through
     * clearData instead.
     */
    public void setData(List<MetrologyTpye> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mKinds.clear();
        mKinds.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<MetrologyTpye> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // preSize is the index of the first new item. For example, with 3 kinds and 2 appended,
        // the range inserted starts at 3 with a count of 2.
        int preSize = mKinds.size();
        mKinds.addAll(list);
        notifyItemRangeInserted(preSize, list.size());
    }

    public void clearData() {
        mKinds.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Indexes outside the current list are ignored, for example -1 or a value equal to the
        // size.
        if (selectedPosition < 0 || selectedPosition >= mKinds.size()) {
            return;
        }
        int perSelected = mSelectedPosition;
        mSelectedPosition = selectedPosition;
        notifyItemChanged(perSelected);
        notifyItemChanged(mSelectedPosition);
        if(mSelectedListener != null){
        }
    }

    /**
     * Receives the tapped kind together with its position in the list.
     */
    public interface OnMeasurementKindSelectedListener {
        void onMeasurementKindSelected(MetrologyTpye kind, int position);
    }

    public void setSelectedListener(OnMeasurementKindSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }
}
