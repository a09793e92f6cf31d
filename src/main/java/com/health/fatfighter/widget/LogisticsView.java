/*
 * Shows shipment tracking entries as a vertical stack of inflated rows, each with a station text
 * and a time. setLogisticsInfo clears the stack and rebuilds it. The entry at index 0 uses
 * layout_new_logistics and the others use layout_logistics. Station text goes through
 * StringUtils.setPhoneClickable, and the last row hides its bottom connector line. In the layout
 * editor, initView fills the stack with fixed sample rows built the same way, so the preview
 * matches real use.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.course.payment.model.LogisticsModel;
import com.health.fatfighter.utils.StringUtils;

import java.util.List;

public class LogisticsView extends LinearLayout {
    private LayoutInflater mInflater;

    public LogisticsView(Context context) {
        this(context, null);
    }

    public LogisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        mInflater = LayoutInflater.from(getContext());
        if (isInEditMode()) {
            // Sample data stored as alternating station text and time, so rows read pairs (0,1),
            // (2,3) and so on.
            Object[] b = {"[北京市]您已签收本次订单包裹，本次配送完成。感谢您在减约购物祝您生活愉快！"
                    , "2016-01-26 15:19"
                    , "[北京市]货物已达[望京27]由派送员[张三]开始派送，投递员电话：13000000000，请注意查收。"
                    , "2016-01-26 09:23"
                    , "[北京市]分拣中心出库，下一站[望京27]"
                    , "2016-01-26 09:23"
                    , "[天津市]您的订单将在2天内到达北京市配送中心"
                    , "2016-01-23 04:16"
                    , "[天津市]您的包裹正在等待揽收"
                    , "2016-01-22 09:25"};

            // The first sample row inflates the first-row layout directly, as newLastItemView
            // does.
            ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.layout_new_logistics, this, false));
            holder.logisticsInfo.setText((String) b[0]);
            holder.logisticsTime.setText((String) b[1]);
            addView(holder.rootView);

            holder = newItemView();
            // Only this sample row goes through the phone-number formatting, because its text
            // contains a number.
            StringUtils.setPhoneClickable(getContext(), holder.logisticsInfo, (String) b[2]);
            holder.logisticsTime.setText((String) b[3]);
            addView(holder.rootView);

            holder = newItemView();
            holder.logisticsInfo.setText((String) b[4]);
            holder.logisticsTime.setText((String) b[5]);
            addView(holder.rootView);

            holder = newItemView();
            holder.logisticsInfo.setText((String) b[6]);
            holder.logisticsTime.setText((String) b[7]);
            addView(holder.rootView);

            holder = newItemView();
            holder.logisticsInfo.setText((String) b[8]);
            holder.logisticsTime.setText((String) b[9]);
            // The bottom line is hidden on the final row so the connector does not trail past the
            // last entry.
            holder.bottomLine.setVisibility(View.INVISIBLE);
            addView(holder.rootView);
        }
    }

    /**
     * Used for the entry at index 0 in setLogisticsInfo.
     */
    private ItemViewHolder newLastItemView() {
        View v = mInflater.inflate(R.layout.layout_new_logistics, this, false);
        return new ItemViewHolder(v);
    }

    private ItemViewHolder newItemView() {
        View v = mInflater.inflate(R.layout.layout_logistics, this, false);
        return new ItemViewHolder(v);
    }

    /**
     * 设置物流信息
     */
    public void setLogisticsInfo(List<LogisticsModel> info) {
        // Old rows are removed first so repeated calls replace the list instead of appending to
        // it; a null list leaves the view empty.
        this.removeAllViews();
        if (info == null) {
            return;
        }
        for (int i = 0; i < info.size(); i++) {
            LogisticsModel l = info.get(i);
            ItemViewHolder holder;
            if (i == 0) {
                holder = newLastItemView();
            } else {
                holder = newItemView();
            }
            StringUtils.setPhoneClickable(getContext(), holder.logisticsInfo, l.acceptStation);
            holder.logisticsTime.setText(l.acceptTime);
            // With a single entry, that row uses the first-row layout and also hides its bottom
            // line.
            if (i == info.size() - 1) {
                holder.bottomLine.setVisibility(View.INVISIBLE);
            }
            addView(holder.rootView);
        }
    }

    /**
     * Caches a row's child views. Both row layouts must contain tv_logistics_info,
     * tv_logistics_time and bottom_line, or the fields end up null.
     */
    class ItemViewHolder {
        View rootView;
        TextView logisticsInfo;
        TextView logisticsTime;
        View bottomLine;

        public ItemViewHolder(View view) {
            rootView = view;
            logisticsInfo = (TextView) view.findViewById(R.id.tv_logistics_info);
            logisticsTime = (TextView) view.findViewById(R.id.tv_logistics_time);
            bottomLine = view.findViewById(R.id.bottom_line);
        }
    }
}
