/*
 * Drives a RecyclerView of course phases, one row per AllPlanModel.PhaseModel, showing each
 * phase's name with its day count and highlighting the phase whose coursePhase equals mSelection.
 * onBindViewHolder also hides the divider under the last row and forwards taps to the inherited
 * item click listener with the phase and its position.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.ui.thin.course.model.AllPlanModel;

import java.util.List;

public class CoursePhaseAdapter extends BaseArrayRvAdapter<AllPlanModel.PhaseModel,CoursePhaseAdapter.CoursePhaseVH> {
    /**
     * Compared by string equality with each phase's coursePhase; until setSelection is called, a
     * phase whose coursePhase is "0" is the highlighted one.
     */
    private String mSelection="0";
    public CoursePhaseAdapter(Context context, List dataList) {
        super(context, dataList);
    }


    @Override
    public CoursePhaseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.item_course_phase,parent,false);
        return new CoursePhaseVH(view);
    }

    /**
     * Only stores the ID; colours change when rows are bound again, so the list has to be
     * refreshed for the new selection to show.
     */
    public void setSelection(String id){
        this.mSelection=id;
    }

    @Override
    public void onBindViewHolder(CoursePhaseVH holder, final int position) {
        if (position==getItemCount()-1){
            holder.divideLine.setVisibility(View.INVISIBLE);
        }else {
            holder.divideLine.setVisibility(View.VISIBLE);
        }

        final AllPlanModel.PhaseModel phaseModel=getItem(position);
        // coursePhase must not be null, because equals is called on it; a null mSelection simply
        // matches no row.
        if (phaseModel.coursePhase.equals(mSelection)){
            holder.phaseName.setTextColor(getContext().getResources().getColor(R.color.color_FF65DEC9));
        }else {
            holder.phaseName.setTextColor(getContext().getResources().getColor(R.color.color_FF666666));
        }
        // A phase with phaseDayCount 7 shows its name directly followed by 7天.
        holder.phaseName.setText(phaseModel.phaseName+phaseModel.phaseDayCount+"天");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at tap time, so one set after binding still gets
                // clicks; the position passed is the one captured when the row was bound.
                if (getOnItemClickListener()!=null){
                    getOnItemClickListener().onItemClick(phaseModel,position);
                }
            }
        });
    }

    static class CoursePhaseVH extends RecyclerView.ViewHolder{
        @BindView(R.id.phase_name)
        TextView phaseName;
        @BindView(R.id.divide_line)
        View divideLine;

        public CoursePhaseVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
