/*
 * A card row that compares a body measure's earlier value with its current value. The constructor
 * inflates the layout into itself and binds the fields. It then uses a styled integer attribute to
 * pick which right-hand accessory shows. setData fills the title, the description and the
 * comparison line view; BodyInfoUtils derives the line's colour and section labels from the
 * measure type, sex and height. Taps on the BMI icon go to the listener set through
 * setOnIconClickListener.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.ComparativeReportModel;
import com.health.fatfighter.utils.BodyInfoUtils;

public class ComParativeReportItemVIew extends RelativeLayout {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.HealthEvaluationLineView)
    HealthEvaluationLineView HealthEvaluationLineView;
    @BindView(R.id.desc_txt)
    TextView descTxt;
    @BindView(R.id.bmi_show)
    ImageView bmiShow;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    private onIconClickListener listener;

    public ComParativeReportItemVIew(Context context) {
        this(context, null);
    }

    public ComParativeReportItemVIew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComParativeReportItemVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so the bind below fills this
        // object's fields. Binding must run before the visibility code touches bmiShow and tvUnit.
        View itemView = LayoutInflater.from(context).inflate((R.layout.item_comparative_report), this, true);
        ButterKnife.bind(itemView);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ComParativeReportItemVIew);
        // 0: no right icon, 1: show the BMI icon, 2: show the unit text
        int theRightIconType = ta.getInt(0, 0);
        // Any value other than 0, 1 or 2 leaves both views with the visibility set in the layout.
        if (theRightIconType == 0) {
            bmiShow.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
        } else if (theRightIconType == 1) {
            bmiShow.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.GONE);
        } else if (theRightIconType == 2) {
            bmiShow.setVisibility(View.GONE);
            tvUnit.setVisibility(View.VISIBLE);
        }
    }

    public void setData(ComparativeReportModel.EvalModel evalModel, int evalType, int sex, int height) {
        // A null model returns early, and the row keeps whatever it showed before.
        if (evalModel == null)
            return;
        String title = BodyInfoUtils.getComparativeTitle(evalType);
        String desc = evalModel.content;
        float before = evalModel.contrastValue;
        float after = evalModel.currentValue;

        titleTxt.setText(title);
        descTxt.setText(desc);
        HealthEvaluationLineView.setValue1(before);
        HealthEvaluationLineView.setValue2(after);
        // The colour comes from the current value alone, so a row whose earlier value was in
        // another range is still coloured by where it is now.
        HealthEvaluationLineView.setColorType(BodyInfoUtils.getCurrentColorType(after, evalType, sex, height));

        // 1: value went up, 3: unchanged, 2: value went down
        if (after > before) {
            HealthEvaluationLineView.setLineType(1);
        } else if (after == before) {
            HealthEvaluationLineView.setLineType(3);
        } else {
            HealthEvaluationLineView.setLineType(2);
        }
        // Each end of the line gets its own section label from the same type, sex and height, so a
        // value that crosses a boundary shows two different labels.
        HealthEvaluationLineView.setText1(BodyInfoUtils.getCurrentSectionDesc(before, evalType, sex, height));
        HealthEvaluationLineView.setText2(BodyInfoUtils.getCurrentSectionDesc(after, evalType, sex, height));

        // Only measure type 3 sets a percent unit; for other types this method does not touch the
        // unit text.
        if (evalType == 3) {
            HealthEvaluationLineView.setUnitText("%");
        }

        // A new click handler replaces the old one on each setData call. It reads listener at tap
        // time, so a listener set after setData still receives the click.
        bmiShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ComParativeReportItemVIew.this);
                }
            }
        });
    }

    public void setOnIconClickListener(onIconClickListener listener) {
        this.listener = listener;
    }

    public interface onIconClickListener {
        void onClick(View view);
    }
}
