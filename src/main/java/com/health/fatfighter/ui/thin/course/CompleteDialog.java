/*
 * A Dialog whose view fields are filled by its generated binder. clickComplete logs an analytics
 * event and then reads the publish checkbox.
 */
package com.health.fatfighter.ui.thin.course;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.AnalyseManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompleteDialog extends Dialog {

    /**
     * Fields are package-private so the generated binder in this package can assign them directly.
     */
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_consume_value)
    TextView tvConsumeValue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.course_summary)
    TextView courseSummary;
    @BindView(R.id.chk_publish_friend)
    CheckBox chkPublishFri;

    String mCourseId;
    String mHeat;
    String mTime;
    String mDays;
    String mCount;
    String mCoursePhase;
    String mShareImg;
    private String shareId;
    private String shareTitle;

    public CompleteDialog(Context context) {
        super(context);
    }

    public void init() {

    }

    /**
     * chkPublishFri must already be bound; calling this before binding would dereference a null
     * field.
     */
    public void clickComplete() {
        AnalyseManager.mobclickAgent("kcydbf_wcxl");
        if (chkPublishFri.isChecked()) {
        }
    }

    @Override
    public void show() {
        // Only delegates, so showing does not bind the views by itself.
        super.show();
    }
}
