/*
 * Lists the actions of a sport in a RecyclerView and marks one as selected by its position.
 * mSelection, 0 by default, is handed to each holder on bind, and the row at that position gets
 * the selected background and asks for focus for its name. Holders fill their fields through
 * ButterKnife using the generated ViewBinder. Taps report the action and its position to the base
 * adapter's item click listener.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;

import java.util.List;

public class SportActionAdapter extends BaseArrayRvAdapter<SportInfoModel.SportAction, SportActionAdapter.SportActionVH> {

    /**
     * 0 by default, so the first action shows as selected until setSelection is called.
     */
    private int mSelection = 0;

    public SportActionAdapter(Context context, List<SportInfoModel.SportAction> list) {
        super(context, list);
    }

    @Override
    public SportActionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_sport_action, parent, false);
        return new SportActionVH(view);
    }

    /**
     * Only stores the index; nothing here rebinds rows, so the highlight moves only when the
     * caller refreshes the adapter.
     */
    public void setSelection(int selection) {
        mSelection = selection;
    }

    @Override
    public void onBindViewHolder(SportActionVH holder, final int position) {
        final SportInfoModel.SportAction sportAction = getItem(position);
        holder.bindView(sportAction, mSelection, position);

        // The listener is checked at bind time, so one set after a row was bound is attached only
        // when that row binds again.
        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener().onItemClick(sportAction, position);
                }
            });
        }
    }

    static class SportActionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.action_img)
        ImageView actionImg;
        @BindView(R.id.action_name)
        TextView actionName;
        @BindView(R.id.root_layout)
        View coverBg;

        public SportActionVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(SportInfoModel.SportAction action, int selection, int position) {
            ImageLoad.loadImageByPiassco(action.actionImageUrl, actionImg);
            actionName.setText(action.actionName);
            // Only the row whose position equals the selection gets the selected background and
            // focus on its name; every other row gets the unselected background, so a recycled row
            // loses an earlier highlight.
            if (selection==position){
                coverBg.setBackgroundResource(R.drawable.sport_action_bg_selected);
                actionName.setFocusable(true);
                actionName.requestFocus();
            }
            else{
                coverBg.setBackgroundResource(R.drawable.sport_action_bg_unselected);
            }

        }
    }
}
