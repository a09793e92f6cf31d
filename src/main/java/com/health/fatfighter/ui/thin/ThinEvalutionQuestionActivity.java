/*
 * Runs the second step of a fitness evaluation as single-choice question panels that slide in one
 * after another, then sends the answers and opens the plan page the server returns. The evaluation
 * type read from the launching intent decides the question text, the title at each step, how many
 * panels are used and which request ends the flow. Each accepted tap stores a 1-based answer in
 * quesResult under a fixed key. goNext or goBack then swaps panels with animations, and the shared
 * clickable flag holds off taps and back presses until the incoming panel has finished sliding in.
 * Each of the three request methods shows a dialog, hides it on success or error, and starts
 * PlanIntroduceActivity only when the response carries an htmlUrl.
 */
package com.health.fatfighter.ui.thin;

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
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.widget.AnimationLinearlayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThinEvalutionQuestionActivity extends BaseActivity {
    /**
     * False from the start of a panel transition until the incoming panel's in-animation ends.
     * While it is false, the item listeners of layout1 to layout3 and onBackPressed do nothing.
     */
    boolean clickable = true;
    private int currentHeight;
    private float currentWeight;
    private int evalutionType = 1;
    private String courseId;
    /**
     * The panel treated as on screen. onBackPressed compares it by reference with layout1 to
     * layout4 to choose which panel to slide back to.
     */
    AnimationLinearlayout currentLayout;
    /**
     * Request body of answers: each key maps to a one-element list. The answers lists are cleared
     * and reused, so answering a question again after going back replaces the earlier answer
     * instead of adding to it.
     */
    Map<String, List<Integer>> quesResult = new HashMap<>();
    List<Integer> answers1 = new ArrayList<>();
    List<Integer> answers2 = new ArrayList<>();
    List<Integer> answers3 = new ArrayList<>();
    List<Integer> answers4 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_question_layout;
    }

    protected AnimationLinearlayout layout1, layout2, layout3, layout4;


    private void initView() {
        layout1 = (AnimationLinearlayout) findViewById(R.id.layout1);
        layout2 = (AnimationLinearlayout) findViewById(R.id.layout2);
        layout3 = (AnimationLinearlayout) findViewById(R.id.layout3);
        layout4 = (AnimationLinearlayout) findViewById(R.id.layout4);

    }

    /**
     * With this overload the courseId extra is absent, so the courseId field is null in onCreate
     * and the R15 requests send null for it.
     */
    public static Intent newIntent(Context context, int evalutionType, float currentWeight, int currentHeight) {
        Intent intent = new Intent(context, ThinEvalutionQuestionActivity.class);
        intent.putExtra("evalutionType", evalutionType);
        intent.putExtra("currentWeight", currentWeight);
        intent.putExtra("currentHeight", currentHeight);
        return intent;
    }

    public static Intent newIntent(Context context, int evalutionType, float currentWeight, int currentHeight, String courseId) {
        Intent intent = new Intent(context, ThinEvalutionQuestionActivity.class);
        intent.putExtra("evalutionType", evalutionType);
        intent.putExtra("currentWeight", currentWeight);
        intent.putExtra("currentHeight", currentHeight);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Defaults used when an extra is missing are type 1, height 160 and weight 60.
        evalutionType = getIntent().getIntExtra("evalutionType", 1);
        currentHeight = getIntent().getIntExtra("currentHeight", 160);
        currentWeight = getIntent().getFloatExtra("currentWeight", 60);
        courseId = getIntent().getStringExtra("courseId");
        // Types 1 and 2 keep the question text defined in the layout. Types 7 and 8 load their own
        // question sets into layout1 and layout2, and their flows only ever use those two panels.
        if (evalutionType == 1) {
            setTitleText("D28评测2/5");
        } else if (evalutionType == 2) {
            AnalyseManager.mobclickAgent("t20ydpl");
            setTitleText("T20评测2/3");
        } else if (evalutionType == 7) {
            setTitleText("户外跑走燃脂方案测评2/3");
            layout1.setTextArray(getResources().getTextArray(R.array.questions_r15_first_1));
            layout1.setTitle(getResources().getString(R.string.questions_r15_first_title_1));
            layout2.setTextArray(getResources().getTextArray(R.array.questions_r15_first_2));
            layout2.setTitle(getResources().getString(R.string.questions_r15_first_title_2));
        } else if (evalutionType == 8) {
            setTitleText("户外跑走燃脂方案测评2/3");
            layout1.setTextArray(getResources().getTextArray(R.array.questions_r15_1));
            layout1.setTitle(getResources().getString(R.string.questions_r15_title_1));
            layout2.setTextArray(getResources().getTextArray(R.array.questions_r15_2));
            layout2.setTitle(getResources().getString(R.string.questions_r15_title_2));
        }


        // Only layout1 starts in view. The other panels are parked on the left side, which is
        // where goNext brings them in from.
        currentLayout = layout1;
        layout1.setOnCurrentSide();
        layout2.setOnleftSide();
        layout3.setOnleftSide();
        layout4.setOnleftSide();
        layout1.setItemClickListener(new AnimationLinearlayout.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (clickable) {
                    // Every type stores its first answer under this key except type 8, which
                    // switches it to "YDQD" below.
                    String answerKey = "YDPL";
                    if (evalutionType == 1) {
                        setTitleText("D28评测3/5");
                    } else if (evalutionType == 2) {
                        switch (position) {
                            case 0:
                                AnalyseManager.mobclickAgent("t20ydpl_hs");
                                AnalyseManager.mobclickAgent("t20ydpl_1");
                                break;
                            case 1:
                                AnalyseManager.mobclickAgent("t20ydpl_23");

                                break;
                            case 2:
                                AnalyseManager.mobclickAgent("t20ydpl_46");

                                break;
                            default:
                                break;
                        }
                        setTitleText("T20评测3/3");
                    } else if (evalutionType == 7) {
                        AnalyseManager.mobclickAgent("pz_pc_q1");
                        // For type 7, position 0 ends the evaluation right away, so the title only
                        // advances for the other options.
                        if (position != 0) {
                            setTitleText("户外跑走燃脂方案测评3/3");
                        }
                    } else if (evalutionType == 8) {
                        AnalyseManager.mobclickAgent("pz_js_pc1");

                        answerKey = "YDQD";
                        setTitleText("户外跑走燃脂方案测评3/3");

                    }


                    // Positions are 0-based, so tapping the third option (position 2) stores the
                    // list [3].
                    answers1.clear();
                    answers1.add(position + 1);
                    quesResult.put(answerKey, answers1);
                    if (evalutionType == 7) {
                        // the first answer finishes this evaluation early
                        if (position == 0) {
                            getFirstR15EvalutionResult();
                        } else {
                            goNext(layout1, layout2);
                        }
                    } else {
                        goNext(layout1, layout2);
                    }


                    // Logged after every accepted tap on layout1, whatever the evaluation type.
                    AnalyseManager.mobclickAgent("t20ydsj");
                }
            }
        });
        layout2.setItemClickListener(new AnimationLinearlayout.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (clickable) {
                    // The answer is stored under "YDSJ" before branching, so it is already in
                    // quesResult when any request is made. For a type other than 1, 2, 7 or 8 the
                    // answer is stored and nothing else happens.
                    answers2.clear();
                    answers2.add(position + 1);
                    quesResult.put("YDSJ", answers2);
                    if (evalutionType == 1) {
                        goNext(layout2, layout3);
                        setTitleText("D28评测4/5");

                    } else if (evalutionType == 2) {
                        switch (position) {
                            case 0:
                                AnalyseManager.mobclickAgent("t20ydsj_20");
                                AnalyseManager.mobclickAgent("t20ydsj_30");
                                break;
                            case 1:
                                AnalyseManager.mobclickAgent("t20ydsj_60");
                                break;
                            case 2:
                                AnalyseManager.mobclickAgent("t20ydsj_60ys");
                                break;
                            default:
                                break;
                        }

                        // Type 2 ends after two questions.
                        getEvalutionResult();
                    } else if (evalutionType == 7) {
                        AnalyseManager.mobclickAgent("pz_pc_q2");
                        // Type 7 reaches the same first-stage request whether it ends here or on
                        // the first panel's position 0.
                        getFirstR15EvalutionResult();

                    } else if (evalutionType == 8) {
                        AnalyseManager.mobclickAgent("pz_js_pc2");
                        getR15EvlutionResult();
                    }

                }
            }
        });
        layout3.setItemClickListener(new AnimationLinearlayout.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // layout3 accepts taps only for type 1, the only type whose flow moves on to it.
                if (clickable && evalutionType == 1) {
                    setTitleText("D28评测5/5");
                    answers3.clear();
                    answers3.add(position + 1);
                    quesResult.put("HXWDX", answers3);
                    goNext(layout3, layout4);
                }
            }
        });
        layout4.setItemClickListener(new AnimationLinearlayout.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // layout4 is reached only through type 1's flow, and its answer completes that
                // five-step evaluation.
                answers4.clear();
                answers4.add(position + 1);
                quesResult.put("JNL", answers4);
                AnalyseManager.mobclickAgent("d28_pc_wc");
                getEvalutionResult();

            }
        });


    }

    /**
     * The old panel slides out to the right. Only when its out-animation ends does the new panel
     * slide in from the left, and clickable turns true again once that in-animation ends.
     * currentLayout switches at once, so it already names the incoming panel during the
     * transition.
     */
    private void goNext(AnimationLinearlayout oldLayout, final AnimationLinearlayout newLayout) {
        clickable = false;
        currentLayout = newLayout;
        oldLayout.rightOutAnimation();
        oldLayout.setLinearlayoutAnimationListener(new CustomAdapter() {
            @Override
            public void onRightOutAnimationEnd() {
                newLayout.leftComeInAnimation();
                newLayout.setLinearlayoutAnimationListener(new CustomAdapter() {
                    @Override
                    public void onLeftInAnimationEnd() {
                        clickable = true;
                    }
                });
            }

            @Override
            public void onRightOutAnimationStart() {
                // Keeps input held off for the whole out-animation as well as the in-animation.
                clickable = false;
            }
        });
    }

    /**
     * Mirror of goNext: the old panel leaves to the left and the previous one comes back in from
     * the right, with the same clickable lock released only when the incoming panel has settled.
     */
    private void goBack(AnimationLinearlayout oldLayout, final AnimationLinearlayout newLayout) {
        clickable = false;
        oldLayout.leftOutAnimation();
        oldLayout.setLinearlayoutAnimationListener(new CustomAdapter() {
            @Override
            public void onLeftOutAnimationEnd() {
                newLayout.rightComeInAnimation();
                newLayout.setLinearlayoutAnimationListener(new CustomAdapter() {
                    @Override
                    public void onRightInAnimationEnd() {
                        clickable = true;
                    }
                });
            }

            @Override
            public void onLeftOutAnimationStart() {
                clickable = false;
            }
        });
        currentLayout = newLayout;
    }


    /**
     * Type 1 sends request code 6 and any other type sends 7. Weight is sent as text, so 60f goes
     * out as "60.0".
     */
    private void getEvalutionResult() {
        showDialog("");
        CourseApi.getHealthEvalutionResult(TAG, evalutionType == 1 ? 6 : 7, currentHeight, String.valueOf(currentWeight), quesResult).subscribe(new HttpResult<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onNext(com.alibaba.fastjson.JSONObject jsonObject) {
                hideDialog();
                // This local courseId comes from the response and shadows the field. It is the id
                // passed to the plan page.
                String courseId = jsonObject.getString("courseId");
                jsonObject.getString("courseName");
                String htmlUrl = jsonObject.getString("htmlUrl");
                if (htmlUrl != null) {
                    // Page type is 4 for evaluation type 1, 5 for type 2, and stays 1 otherwise.
                    int type = 1;
                    if (evalutionType == 1) {
                        type = 4;
                    } else if (evalutionType == 2) {
                        AnalyseManager.mobclickAgent("t20pcwc");
                        type = 5;
                    }
                    // The page address is a fixed base address plus the relative htmlUrl. When
                    // htmlUrl is null only the dialog is hidden and the activity stays open.
                    String path = "https://app.example/pages/" + htmlUrl;
                    PlanIntroduceActivity.startAct(mContext, path, type, courseId);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                super.onError(e);
            }
        });
    }

    /**
     * Stage 1 of the R15 request, sending the courseId from the intent. Type 7 uses it, and the
     * result always opens the plan page as type 8.
     */
    private void getFirstR15EvalutionResult() {
        showDialog("");
        CourseApi.getR15HealthEvalutionResult(TAG, 1, courseId, currentHeight, String.valueOf(currentWeight), quesResult).subscribe(new HttpResult<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onNext(com.alibaba.fastjson.JSONObject jsonObject) {
                hideDialog();
                String courseId = jsonObject.getString("courseId");
                jsonObject.getString("courseName");
                String htmlUrl = jsonObject.getString("htmlUrl");
                if (htmlUrl != null) {
                    int type = 8;
                    String path = "https://app.example/pages/" + htmlUrl;
                    PlanIntroduceActivity.startAct(mContext, path, type, courseId);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                super.onError(e);
            }
        });
    }

    private void getR15EvlutionResult() {
        showDialog("");
        // Stage 2 of the same request, used by type 8 after its second question.
        CourseApi.getR15HealthEvalutionResult(TAG, 2, courseId, currentHeight, String.valueOf(currentWeight), quesResult).subscribe(new HttpResult<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onNext(com.alibaba.fastjson.JSONObject jsonObject) {
                hideDialog();
                String courseId = jsonObject.getString("courseId");
                jsonObject.getString("courseName");
                String htmlUrl = jsonObject.getString("htmlUrl");
                if (htmlUrl != null) {
                    int type = 8;
                    String path = "https://app.example/pages/" + htmlUrl;
                    PlanIntroduceActivity.startAct(mContext, path, type, courseId);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                super.onError(e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored during a transition. From layout1 the activity is left as
        // usual. From a later panel, the previous step's title is restored and that panel slides
        // back in.
        if (clickable) {
            if (currentLayout == layout1) {
                super.onBackPressed();
            } else if (currentLayout == layout2) {
                if (evalutionType == 1) {
                    setTitleText("D28评测2/5");
                } else if (evalutionType == 2) {
                    AnalyseManager.mobclickAgent("t20ydpl");
                    setTitleText("T20评测2/3");
                } else if (evalutionType == 7 || evalutionType == 8) {
                    setTitleText("户外跑走燃脂方案测评2/3");
                }
                goBack(layout2, layout1);
            } else if (currentLayout == layout3) {
                // layout3 and layout4 only go back for type 1, matching the only flow that reaches
                // them.
                if (evalutionType == 1) {
                    setTitleText("D28评测3/5");
                    goBack(layout3, layout2);
                }
            } else if (currentLayout == layout4) {
                if (evalutionType == 1) {
                    setTitleText("D28评测4/5");
                    goBack(layout4, layout3);
                }
            }
        }
    }

    /**
     * No-op implementations of all eight animation callbacks, so the listeners in goNext and
     * goBack override only the one or two events they react to.
     */
    class CustomAdapter implements AnimationLinearlayout.LinearlayoutAnimationListener {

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
