/*
 * Modal congratulation dialog that is fully built in its constructor: names and percent are
 * normalised there, init inflates and fills the layout, and showDialog opens it and only then
 * picks the phase icon. Tapping the button, tapping outside or pressing back all dismiss it.
 */
package com.health.fatfighter.ui.thin;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * Congratulation shown on the index page when the user has passed a phase of the plan: the
 * phase's icon, which phase of which plan was passed, and how much of the plan is done. The
 * button only closes it.
 */
public class PhaseCompleteDialog extends Dialog {

    private final int mThinPhase;
    private final String mCourseName;
    private final String mPassPhaseName;
    private final int mPercent;

    ImageView phaseIcon;
    TextView tvPhaseTitle;
    TextView tvPhaseDesc;
    ProgressBar pbCourseProgress;
    TextView tvPercent;
    Button btnConfirm;

    /**
     * percent is the finished share of the plan, 0 to 100; values outside are clamped.
     */
    public PhaseCompleteDialog(Context context, int thinPhase, String courseName, String passPhaseName, float percent) {
        super(context, R.style.dialog_complete);
        mThinPhase = thinPhase;
        // Null names become empty, so the title and description never read "null".
        mCourseName = courseName == null ? "" : courseName;
        mPassPhaseName = passPhaseName == null ? "" : passPhaseName;
        // Rounded before clamping: 99.6 becomes 100, 120.4 becomes 100 and -3 becomes 0, so the
        // bar and both texts always show a value from 0 to 100.
        mPercent = Math.max(0, Math.min(100, Math.round(percent)));
        init();
    }

    private void init() {
        // Outside taps and the back key both cancel, so the confirm button is not the only way
        // out.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phase_complete, null);
        phaseIcon = (ImageView) layoutView.findViewById(R.id.phase_icon);
        tvPhaseTitle = (TextView) layoutView.findViewById(R.id.tv_phase_title);
        tvPhaseDesc = (TextView) layoutView.findViewById(R.id.tv_phase_desc);
        pbCourseProgress = (ProgressBar) layoutView.findViewById(R.id.pb_course_progress);
        tvPercent = (TextView) layoutView.findViewById(R.id.tv_percent);
        btnConfirm = (Button) layoutView.findViewById(R.id.btn_phase_confirm);
        setContentView(layoutView);

        Window window = getWindow();
        // Without a window the gravity, animation and dim settings are skipped and the rest of
        // init still runs.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.DialogAnimation);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // Both texts are built from fields fixed in the constructor, so they cannot change after
        // the dialog has been created.
        tvPhaseTitle.setText("恭喜你完成了" + mPassPhaseName);
        tvPhaseDesc.setText("「" + mCourseName + "」已完成" + mPercent + "%，继续加油！");
        // The bar's range is fixed at 100 so the clamped percent maps directly onto it.
        pbCourseProgress.setMax(100);
        pbCourseProgress.setProgress(mPercent);
        tvPercent.setText(mPercent + "%");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Open the dialog through this rather than show(): the icon is set only here, after the dialog
     * is shown.
     */
    public void showDialog() {
        super.show();
        // Same icons as the phase test dialog: 1 fat burning, 2 shaping, anything else keeping.
        if (mThinPhase == 1) {
            phaseIcon.setImageResource(R.drawable.icon_test_jianzhi);
        } else if (mThinPhase == 2) {
            phaseIcon.setImageResource(R.drawable.icon_test_suxing);
        } else {
            phaseIcon.setImageResource(R.drawable.icon_test_baochi);
        }
    }
}
