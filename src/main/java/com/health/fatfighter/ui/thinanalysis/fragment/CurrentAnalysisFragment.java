/*
 * Shows current weight and body-shape figures fetched from ThinAnalysisApi. Each onResume shows a
 * progress dialog and requests a CurrentAnalysisModel. On the main thread, initView then chooses
 * between two pairs of layouts, weight versus no-weight record and circumference versus the
 * NoRecordView prompt, and fills text, image and margins from the model. The show*Layout helpers
 * give the two members of a pair opposite visibilities, so only one of each pair is visible.
 */
package com.health.fatfighter.ui.thinanalysis.fragment;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.ThinAnalysisApi;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.record.round.RoundRecordActivity;
import com.health.fatfighter.ui.thinanalysis.model.CurrentAnalysisModel;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.NoRecordView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CurrentAnalysisFragment extends BaseFragment {
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.tv_weight_desc)
    TextView tvWeightDesc;
    @BindView(R.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R.id.tv_weight_record)
    TextView tvWeightRecord;
    @BindView(R.id.ll_no_weight_record)
    LinearLayout llNoWeightRecord;
    @BindView(R.id.tv_ytb)
    TextView tvYtb;
    @BindView(R.id.tv_ytb_value)
    TextView tvYtbValue;
    @BindView(R.id.ll_cir)
    LinearLayout llCir;
    @BindView(R.id.iv_body_type)
    ImageView ivBodyType;
    @BindView(R.id.tv_body_type)
    TextView tvBodyType;
    @BindView(R.id.nv_no_cir_view)
    NoRecordView nvNoCirView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_current_analysis;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from RoundRecordActivity reloads the figures.
        getData();
    }

    private void getData() {
        showProgressBarDialog("");
        // Results are observed on the main thread because initView touches views. The thread doing
        // the request is decided by the observable that ThinAnalysisApi returns.
        ThinAnalysisApi.thinCurrentAnalysis(TAG).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CurrentAnalysisModel>() {
                    @Override
                    public void onCompleted() {
                        hideProgressBarDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, only the dialog is closed; the layouts keep whatever state
                        // they had before.
                        hideProgressBarDialog();
                    }

                    @Override
                    public void onNext(CurrentAnalysisModel model) {
                        hideProgressBarDialog();
                        initView(model);
                    }
                });
    }

    private void initView(CurrentAnalysisModel model) {
        // The listener is set again on each load. It reports an event and opens the record screen
        // with an empty string argument.
        nvNoCirView.setOnRecordClickListener(new NoRecordView.OnRecordClickListener() {
            @Override
            public void onRecordClick() {
                AnalyseManager.mobclickAgent("lsfx_dq_wd_jl");
                RoundRecordActivity.startAct(getActivity(), "");
            }
        });
        // Any non-empty weight shows the weight layout; a null or empty one shows the no-record
        // layout instead.
        if (!TextUtils.isEmpty(model.currentWeight)) {
            showWeightLayout();

            setCurrentWeightSpan(model.currentWeight);

            tvWeightDesc.setText(model.weightMessage);


        } else {
            showNullWeightLayout();
        }
        // A whr of "-1" or an empty one counts as no data. Otherwise bodyType chooses the text,
        // the image and tvYtb's top margin: "2" and "0" use 59dp, "1" uses 74dp. Any other code
        // falls back to the prompt with its own message.
        if (!TextUtils.equals(model.whr, "-1") && !TextUtils.isEmpty(model.whr)) {
            showCirLayout();
            if (TextUtils.equals(model.bodyType, "2")) {
                tvBodyType.setText("苹果型身材");
                ivBodyType.setImageResource(R.drawable.v30_apple);
                setViewMarginTop(tvYtb, 59);

            } else if (TextUtils.equals(model.bodyType, "1")) {
                tvBodyType.setText("梨型身材");
                ivBodyType.setImageResource(R.drawable.v30_pair_l);

                setViewMarginTop(tvYtb, 74);

            } else if (TextUtils.equals(model.bodyType, "0")) {
                tvBodyType.setText("正常身材");
                ivBodyType.setImageResource(R.drawable.v30_normal);

                setViewMarginTop(tvYtb, 59);

            } else {
                showNullCirLayout();
                nvNoCirView.setTvContent("完善腰、臀围度值，掌握身材变化");
            }
            // This runs even for an unknown bodyType, although the circumference layout is hidden
            // in that case.
            tvYtbValue.setText(model.whr);


        } else {
            showNullCirLayout();
        }

    }

    private void setViewMarginTop(View view, int topDp) {
        // The cast requires the view's parent to be a RelativeLayout; any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dp2px(topDp);
        view.setLayoutParams(layoutParams);
    }

    private void setCurrentWeightSpan(String string) {
        // Appends the unit and sizes only its two characters, e.g. "65.2" becomes "65.2kg" with
        // length 6, so the span covers indexes 4 to 6, the "kg".
        SpannableStringBuilder sb = new SpannableStringBuilder(string + "kg");
        int length = sb.length();
        // The true flag makes 18 a dip value rather than pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        sb.setSpan(sizeSpan, length - 2, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvWeightValue.setText(sb);
    }


    private void showWeightLayout() {
        llWeight.setVisibility(View.VISIBLE);
        llNoWeightRecord.setVisibility(View.GONE);
    }

    private void showCirLayout() {
        llCir.setVisibility(View.VISIBLE);
        nvNoCirView.setVisibility(View.GONE);
    }

    private void showNullWeightLayout() {
        llWeight.setVisibility(View.GONE);
        llNoWeightRecord.setVisibility(View.VISIBLE);

    }

    private void showNullCirLayout() {
        llCir.setVisibility(View.GONE);
        nvNoCirView.setVisibility(View.VISIBLE);
    }
}
