/*
 * Drives the four-step questionnaire as a small state machine: mCurrent names the panel on screen,
 * clickable locks input while a slide runs, and quesResult collects one answer per key. onAnswer
 * stores the tapped option and then either slides to the next panel or submits, and onBackPressed
 * slides backwards. slide chains two animations through listeners: the new panel starts only once
 * the old one has left, and input unlocks when the new one is in. submit posts the collected map
 * and passes the raw JSON response on.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.widget.AnimationLinearlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sport questionnaire after the user picked a goal (when registering or changing plan). Four
 * panels of the evaluation layout ask, one after the other, how often and how long the user
 * exercises (YDPL, YDSJ), core stability (HXWDX) and muscular endurance (JNL); each answer is
 * stored 1-based. The last answer sends all four with the user's height and weight as the full
 * evaluation (course kind 6) and opens ComparativeReportActivity with the answer, passing the
 * register-or-change flag and isFinish on. Back steps to the previous panel, and from the first
 * one leaves.
 */
public class QuestionnaireActivity extends BaseActivity {

    private static final int COURSE_KIND_FULL = 6;
    /**
     * Listed in panel order: QUESTION_KEYS[i] keys the answer given on mPanels[i], so both arrays
     * must keep the same length.
     */
    private static final String[] QUESTION_KEYS = {"YDPL", "YDSJ", "HXWDX", "JNL"};

    private UserModel mUserModel;
    private int mChangeOrRegister;
    private boolean mIsFinish;

    AnimationLinearlayout[] mPanels;
    /**
     * Index of the panel on screen.
     */
    int mCurrent;
    /**
     * False while panels slide; taps and back are ignored until the new panel is in.
     */
    boolean clickable = true;
    /**
     * Each value is a one-element list, and the map is sent to the API as built. Going back and
     * answering again overwrites the earlier answer for that key.
     */
    final Map<String, List<Integer>> quesResult = new HashMap<>();

    /**
     * thinAppeal is the goal just chosen; it is already saved with the profile and only kept in
     * the intent.
     */
    public static void startAct(Context context, UserModel userModel, int thinAppeal, int changeOrRegister,
                                boolean isFinish) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        // Passed as a Parcelable and read back in onPostCreate with getParcelableExtra.
        intent.putExtra("user", userModel);
        intent.putExtra("thinAppeal", thinAppeal);
        intent.putExtra("changeOrRegister", changeOrRegister);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_question_layout;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mUserModel = getIntent().getParcelableExtra("user");
        // Falls back to the register flag when the extra is missing.
        mChangeOrRegister = getIntent().getIntExtra("changeOrRegister", ChooseTargetActivity.TYPE_REGISTER);
        mIsFinish = getIntent().getBooleanExtra("isFinish", false);

        mPanels = new AnimationLinearlayout[]{
                (AnimationLinearlayout) findViewById(R.id.layout1),
                (AnimationLinearlayout) findViewById(R.id.layout2),
                (AnimationLinearlayout) findViewById(R.id.layout3),
                (AnimationLinearlayout) findViewById(R.id.layout4)};
        mCurrent = 0;
        // Only the first panel starts on screen; the others wait on the left side, where forward
        // slides bring the next panel in from.
        mPanels[0].setOnCurrentSide();
        for (int i = 1; i < mPanels.length; i++) {
            mPanels[i].setOnleftSide();
        }
        for (int i = 0; i < mPanels.length; i++) {
            // Copied into a final local so each listener reports its own panel.
            final int index = i;
            mPanels[i].setItemClickListener(new AnimationLinearlayout.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onAnswer(index, position);
                }
            });
        }
        updateTitle();
    }

    void onAnswer(int index, int position) {
        // Taps on another panel or during a slide are dropped, so one answer moves at most one
        // step.
        if (!clickable || index != mCurrent) {
            return;
        }
        List<Integer> answer = new ArrayList<>();
        // The panel gives a 0-based position, so the first option is stored and sent as 1.
        answer.add(position + 1);
        quesResult.put(QUESTION_KEYS[index], answer);
        // Answering index 1 slides to index 2, while answering index 3, the last, submits instead.
        if (index < mPanels.length - 1) {
            slide(index, index + 1, true);
        } else {
            submit();
        }
    }

    private void updateTitle() {
        // mCurrent + 1 shows 1-based progress, for example 2/4 on the second panel.
        setTitleText("运动评测" + (mCurrent + 1) + "/" + mPanels.length);
    }

    /**
     * forward slides the old panel out to the right and the new one in from the left; back does
     * the reverse.
     */
    private void slide(int from, final int to, final boolean forward) {
        // Input is locked, and mCurrent and the title change before the animation starts, so back
        // presses and taps during the slide are already ignored.
        clickable = false;
        mCurrent = to;
        updateTitle();
        final AnimationLinearlayout oldPanel = mPanels[from];
        final AnimationLinearlayout newPanel = mPanels[to];
        // One listener gets both out-end callbacks. Forward reacts only to the right-out end and
        // back only to the left-out end, so each slide starts the new panel once.
        oldPanel.setLinearlayoutAnimationListener(new PanelListener() {
            @Override
            public void onRightOutAnimationEnd() {
                if (forward) {
                    newPanel.setLinearlayoutAnimationListener(new PanelListener() {
                        @Override
                        public void onLeftInAnimationEnd() {
                            clickable = true;
                        }
                    });
                    // The in-animation starts only after the old panel is out, and its own
                    // listener restores input when it ends.
                    newPanel.leftComeInAnimation();
                }
            }

            @Override
            public void onLeftOutAnimationEnd() {
                if (!forward) {
                    newPanel.setLinearlayoutAnimationListener(new PanelListener() {
                        @Override
                        public void onRightInAnimationEnd() {
                            clickable = true;
                        }
                    });
                    newPanel.rightComeInAnimation();
                }
            }
        });
        // Started only after the listener is set, so the end callback is not missed.
        if (forward) {
            oldPanel.rightOutAnimation();
        } else {
            oldPanel.leftOutAnimation();
        }
    }

    private void submit() {
        // A missing user sends height 0 and an empty weight instead of failing.
        int height = mUserModel == null ? 0 : mUserModel.height;
        String weight = mUserModel == null ? "" : mUserModel.weight;
        showDialog("");
        CourseApi.getHealthEvalutionResult(TAG, COURSE_KIND_FULL, height, weight, quesResult)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // The last answer never touches clickable, so after a failure a new tap on
                        // the last panel submits again.
                        hideDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        hideDialog();
                        // The response goes on as a JSON string, and this activity does not finish
                        // itself here.
                        ComparativeReportActivity.startAct(QuestionnaireActivity.this, jsonObject.toJSONString(),
                                mUserModel, mChangeOrRegister, mIsFinish);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Ignored while a slide runs, just like taps.
        if (!clickable) {
            return;
        }
        if (mCurrent == 0) {
            super.onBackPressed();
        } else {
            // Steps back one panel. The earlier answer stays in quesResult until that panel is
            // answered again.
            slide(mCurrent, mCurrent - 1, false);
        }
    }

    /**
     * Does nothing by default, so each transition overrides only the callbacks it needs.
     */
    static class PanelListener implements AnimationLinearlayout.LinearlayoutAnimationListener {
        @Override
        public void onLeftInAnimationStart() {
        }

        @Override
        public void onLeftInAnimationEnd() {
        }

        @Override
        public void onRightInAnimationStart() {
        }

        @Override
        public void onRightInAnimationEnd() {
        }

        @Override
        public void onLeftOutAnimationStart() {
        }

        @Override
        public void onLeftOutAnimationEnd() {
        }

        @Override
        public void onRightOutAnimationStart() {
        }

        @Override
        public void onRightOutAnimationEnd() {
        }
    }
}
