/*
 * Supplies a RecyclerView with one selector row per course, showing the course image and name. A
 * tap on the row's root layout goes to the item click listener kept by the base adapter. Each
 * holder fills its fields through ButterKnife in its constructor, which relies on the generated
 * ViewBinder for this holder. Items come from the list handed to the base adapter and are read
 * with getItem.
 */
package com.health.fatfighter.ui.thin.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.widget.MImageView;

import java.util.List;

public class CourseSelectorAdapter extends BaseArrayRvAdapter<CourseModel, CourseSelectorAdapter.CourseSelectorVH> {

    public CourseSelectorAdapter(Context context, List<CourseModel> list) {
        super(context, list);
    }

    @Override
    public CourseSelectorVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving the attach step to the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_course, parent, false);
        return new CourseSelectorVH(view);
    }

    @Override
    public void onBindViewHolder(CourseSelectorVH holder, final int position) {
        holder.bindView(getItem(position), position);

        // A new listener replaces the old one on every bind, so a recycled row never reports its
        // earlier item. The listener is looked up at click time, so one set after binding still
        // receives taps.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    // The position is the one captured when this row was bound; items inserted or
                    // removed since then without a rebind shift what is reported.
                    getOnItemClickListener().onItemClick(getItem(position), position);
                }
            }
        });
    }

    static class CourseSelectorVH extends RecyclerView.ViewHolder {
        @BindView(R.id.course_img)
        MImageView courseImg;
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_join)
        Button courseJoin;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        public CourseSelectorVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(CourseModel courseModel, int position) {
            ImageLoad.loadImageByFresco(courseModel.imageUrl, courseImg);
            // A null or empty name is replaced by "" on the model itself, so the model keeps the
            // empty string after this row is shown.
            if (TextUtils.isEmpty(courseModel.courseName)) {
                courseModel.courseName = "";
            }
            courseName.setText(courseModel.courseName);
        }
    }
}
