/*
 * Row that shows a score on a HealthEvaluationProgressbar, with a title and a description. The
 * constructor inflates the item layout into this view and binds the three fields, so the setters
 * work right after construction. The setters pass values straight to the bar or the text views.
 * setData fills the bar's low and high bounds and the title from a report index, and the score and
 * description from the model.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.ComparativeReportModel;
import com.health.fatfighter.utils.BodyInfoUtils;

public class EvalutionScoreItemView extends RelativeLayout{

    @BindView(R.id.hep_score)
    HealthEvaluationProgressbar hepScore;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.desc_text)
    TextView descText;

    public EvalutionScoreItemView(Context context) {
        this(context,null);
    }

    public EvalutionScoreItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EvalutionScoreItemView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a root and attachToRoot true, inflate returns the root, so view is this object and
        // ButterKnife fills this view's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evalution_score, this, true);
        ButterKnife.bind(view);

    }

    public void setLowValue(float lowValue) {
        hepScore.setLowProgressValue(lowValue);
    }

    public void setHighValue(float highValue) {
        hepScore.setHighProgressValue(highValue);
    }

    public void setMaxPValue(float maxValue) {
        hepScore.setMaxProgressValue(maxValue);
    }

    public void setScore(float score) {
        hepScore.setProgressValue(score);
    }

    public void setTitleTxt(String titleTxt) {
        // Null or empty text is shown as an empty string, and setDescTxt does the same.
        if (TextUtils.isEmpty(titleTxt)) {
            titleTxt = "";
        }
        titleText.setText(titleTxt);
    }

    public void setDescTxt(String descTxt) {
        if (TextUtils.isEmpty(descTxt)) {
            descTxt = "";
        }
        descText.setText(descTxt);
    }

    /**
     * A null model leaves the view unchanged. The section array supplies the low bound at index 0
     * and the high bound at index 1, and the bar's maximum is left as it was.
     */
    public void setData(ComparativeReportModel.EvalModel model,int report_index){
        if(model != null){
            float[] sctionArea = BodyInfoUtils.getSectionArea(report_index);
            hepScore.setLowProgressValue(sctionArea[0]);
            hepScore.setHighProgressValue(sctionArea[1]);
            hepScore.setProgressValue(model.currentValue);
            setTitleTxt(BodyInfoUtils.getComparativeTitle(report_index));
            setDescTxt(model.content);
        }
    }
}
