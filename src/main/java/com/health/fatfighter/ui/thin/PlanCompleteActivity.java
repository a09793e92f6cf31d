/*
 * Shows the summary screen at the end of a weight-loss plan: it reads the plan type and body
 * measurements from the launching intent, sends them with the course-completed request, and fills
 * the page from the reply. initTitle has to run before getData because the request uses the
 * height, weight and waist it stores. The parsed reply is kept in completeModel, which precessData
 * and shareTo both read, and sharing does nothing until it arrives. The two bottom buttons end the
 * current plan on the server, then either return to MainActivity or lead into a new evaluation
 * chosen by planType.
 */
package com.health.fatfighter.ui.thin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.utils.BodyInfoUtils;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.WeightChangedView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PlanCompleteActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.weight_view)
    WeightChangedView weightView;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_weight_change_vaule)
    TextView tvWeightChangeVaule;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Plan type from the intent; it selects the analytics events, the share text and which
     * next-round flow the right button starts, with types 1, 2, 3 and 7 handled specially.
     */
    int planType;
    /**
     * Kept as a String from the intent and parsed with Float.parseFloat only when a new evaluation
     * is launched.
     */
    String weight;
    int height;
    float waist;
    int sex;
    /**
     * Taken from the reply in precessData; passed on only when a type 7 plan starts a new round.
     */
    private String courseId;

    /**
     * Null until the completed-info request succeeds and parses; shareTo checks it before building
     * anything.
     */
    CourseCompleteModel completeModel;

    @Override
    protected int getLayoutId() {
        return R.layout.plan_complete_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initTitle fills the measurement fields that getData sends.
        super.onCreate(savedInstanceState);
        initTitle();
        showLoadingView();
        getData();
    }

    /**
     * 获取是否已经完成
     */
    private void getData() {

        // Before parsing, onNext writes the submitted measurements into the shared UserModel and
        // saves it, so the stored profile matches what was just sent.
        CourseApi.getCourseCompletedInfo(TAG, height, weight, waist).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                UserModel model = UserModel.getInstance();
                // Waist is copied only when positive; zero or a negative value leaves the stored
                // waist unchanged.
                if (waist > 0) {
                    model.waist = String.valueOf(waist);
                }
                model.weight = String.valueOf(weight);
                model.height = height;
                model.save();

                // Converts the JSONObject by serialising it to text and parsing that into
                // CourseCompleteModel, which maps fields by name.
                CourseCompleteModel completeModel = JSON.parseObject(JSON.toJSONString(jsonObject), CourseCompleteModel.class);
                if (completeModel != null) {
                    // The local variable shadows the field, so it is assigned explicitly; shareTo
                    // reads the field.
                    PlanCompleteActivity.this.completeModel = completeModel;
                    // On success, showContentView is reached only when the response parses to a model.
                    precessData(completeModel);
                    showContentView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loading view is still replaced by the content view, which then
                // shows the defaults set in initTitle.
                showContentView();
            }
        });
    }


    /**
     * Fills the page from the reply. bgWeight and edWeight are Strings; a value that is not a
     * number makes Float.parseFloat throw after the title is set but before any weight view is
     * updated.
     */
    private void precessData(CourseCompleteModel completeModel) {
        courseId = completeModel.courseId;
        if (planType == 1) {
            setTitleText(completeModel.courseName);
            tvTitle.setText("已完成" + completeModel.courseName);
        } else if (planType == 2) {
            setTitleText(completeModel.courseName);
            tvTitle.setText("已完成" + completeModel.courseName);
        } else {
            setTitleText(completeModel.courseName);
            tvTitle.setText("已完成" + completeModel.courseName);
        }
        int beforLevel = calculateWeightLevel(Float.parseFloat(completeModel.bgWeight));
        int afterLevel = calculateWeightLevel(Float.parseFloat(completeModel.edWeight));
        // The sign of diffWeight picks the look: positive uses the fat background with red tones,
        // zero the plain background with greys, negative the thin background with green tones.
        if (completeModel.diffWeight > 0) {
            ivBg.setImageResource(R.drawable.v320_plan_complete_fat_bg);
            tvWeightChangeVaule.setText("" + completeModel.diffWeight);
            weightView.setAfterLableColor(Color.parseColor("#EE3636"));
            weightView.setAfterValueTextColor(Color.parseColor("#EE3636"));
        } else if (completeModel.diffWeight == 0) {
            ivBg.setImageResource(R.drawable.v320_plan_complete_bg);
            tvWeightChangeVaule.setText("0");
            weightView.setAfterLableColor(Color.parseColor("#999999"));
            weightView.setAfterValueTextColor(Color.parseColor("#858585"));
        } else {
            ivBg.setImageResource(R.drawable.v320_plan_complete_thin_bg);
            // The value is shown without its sign: a diffWeight of -2.5 is displayed as "2.5".
            tvWeightChangeVaule.setText("" + -completeModel.diffWeight);
            weightView.setAfterLableColor(Color.parseColor("#65DEC9"));
            weightView.setAfterValueTextColor(Color.parseColor("#4AD4BC"));
        }


        //初始化减约总结界面的基础数据
        //评价文字
        tvEvaluation.setText(completeModel.encourageTip);
        tvChange.setText(completeModel.weightTip);
        //完成天数
        weightView.setDayStart(completeModel.startDay);
        weightView.setDayEnd(completeModel.endDay);
        //前后体重
        weightView.setBeforeWeight(completeModel.bgWeight);
        weightView.setAfterWeight(completeModel.edWeight);
        //计算体重等级
        weightView.setBeforeHealthLevel(beforLevel);
        weightView.setAfterHealthLevel(afterLevel);

    }

    /**
     * Returns 1 when weight is below BodyInfoUtils' minimum for height, 3 when above its maximum,
     * otherwise 2; a weight exactly on either bound counts as 2. The second argument is always
     * passed as 0.
     */
    private int calculateWeightLevel(float weight) {
        int level = 2;
        if (weight < BodyInfoUtils.getMinWeight(height, 0)) {
            level = 1;
        } else if (weight > BodyInfoUtils.getMaxWeight(height, 0)) {
            level = 3;
        }

        return level;
    }

    private void initTitle() {
        // Defaults when an extra is missing: planType 1, height 160, waist 70, sex 1; weight has
        // no default and stays null.
        planType = getIntent().getIntExtra("planType", 1);
        height = getIntent().getIntExtra("height", 160);
        weight = getIntent().getStringExtra("weight");
        waist = getIntent().getFloatExtra("waist", 70f);
        sex = getIntent().getIntExtra("sex", 1);
        hideLeftIcon();
        if (planType == 1) {
            AnalyseManager.mobclickAgent("d28_fa_js_sj_wc");
        } else if (planType == 2) {
        }

        // Turns the right side of the title bar into the share icon, whose click is bound to
        // shareTo.
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.VISIBLE);
        // Default background until precessData picks one from diffWeight.
        ivBg.setImageResource(R.drawable.v320_plan_complete_bg);
        // throttleFirst lets only the first click in each one-second window through, so a fast
        // double tap does not send two exit requests.
        RxView.clicks(tvBottomLeft).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                if (planType == 2) {
                    AnalyseManager.mobclickAgent("t20fajs_db_jsfa");
                } else if (planType == 1) {
                    AnalyseManager.mobclickAgent("d28_fa_js_ok");

                } else if (planType == 7) {
                    AnalyseManager.mobclickAgent("pz_fa_js_ok");
                }
                // Ends the current plan on the server, and only on success clears every activity
                // except MainActivity; on failure the screen stays, and since back is swallowed
                // the user can retry here.
                CourseApi.exitPlan("").subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        //info接口 退出当前减约
                        mActivityManager.popAllActivityExceptOne(MainActivity.class);
                    }
                });
            }
        });
        RxView.clicks(tvBottomRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                if (planType == 2) {
                    AnalyseManager.mobclickAgent("t20fajs_db_xyq");
                } else if (planType == 1) {
                    AnalyseManager.mobclickAgent("d28_fa_js_next");

                } else if (planType == 7) {
                    AnalyseManager.mobclickAgent("pz_fa_js_next");
                }
                // Every success and error path below hides this progress dialog again.
                showDialog("");
                //选择下一轮  info接口 退出当前减约
                if (planType == 1 || planType == 2 || planType == 7) {
                    CourseApi.exitPlan("").subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            hideDialog();
                            DialogUtils.showConfirm(mContext, "有", "无", "现阶段是否有影响你运动的因素？（如心脏、血压、血糖类疾病、关节或骨骼损伤等）", new DialogUtils.OnWhichListener() {
                                @Override
                                public void onConfirmClick(int which) {
                                    // which 0 is the first button: a tip dialog is shown and, once
                                    // dismissed, the app returns to MainActivity; which 1 starts a
                                    // new evaluation.
                                    if (which == 0) {
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20fajs_db_xyq_yss");
                                        }
                                        DialogUtils.showTipsNoBtn(mContext, "身体情况目前不适合此方案，出于运动安全考虑，建议选择「小轻轻越吃越瘦」方案。", new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                mActivityManager.popAllActivityExceptOne(MainActivity.class);
                                            }
                                        });
                                    } else if (which == 1) {
                                        if (planType == 2) {
                                            AnalyseManager.mobclickAgent("t20fajs_db_xyq_wss");
                                        }
                                        // Plan type 7 is sent on as 8 together with courseId;
                                        // other types pass their own planType and no courseId.
                                        // Float.parseFloat(weight) needs the weight extra to have
                                        // been supplied as a number.
                                        if (planType == 7) {
                                            startActivity(ThinEvalutionActivity.newIntent(mContext, height, waist, Float.parseFloat(weight), sex, 8, 2,courseId));
                                        } else {
                                            startActivity(ThinEvalutionActivity.newIntent(mContext, height, waist, Float.parseFloat(weight), sex, planType, 2));
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideDialog();
                        }
                    });
                } else {
                    CourseApi.exitPlan("").subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            hideDialog();
                            // After exiting, type 3 asks the question in showHasXqqDialog; other
                            // types only close the progress dialog and stay on this screen.
                            if (planType == 3) {
                                //选择下一轮  info接口 退出当前减约
                                showHasXqqDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideDialog();
                            super.onError(e);
                        }
                    });
                }

            }
        });

    }

    /**
     * Starts a new evaluation whichever button is picked; the first (which 0) passes 1 as the last
     * argument, the other passes 2.
     */
    private void showHasXqqDialog() {

        DialogUtils.showConfirm(mContext, "是", "否", "是否有小轻轻？", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 0) {
                    startActivity(ThinEvalutionActivity.newIntent(mContext, height, waist, Float.parseFloat(weight), sex, planType, 1));
                } else {
                    startActivity(ThinEvalutionActivity.newIntent(mContext, height, waist, Float.parseFloat(weight), sex, planType, 2));
                }
            }
        });
    }

    /**
     * Back is swallowed, so the screen can be left only through the bottom buttons and the dialogs
     * they open.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.base_title_icon_right)
    public void shareTo() {

        // Does nothing until the completed-info reply has been parsed.
        if (completeModel != null) {

            if (planType == 1) {
                AnalyseManager.mobclickAgent("d28_fa_js_fx");
            } else if (planType == 7) {
                AnalyseManager.mobclickAgent("pz_fa_js_fx");
            }

            final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
            // Share text depends on plan type: type 3 uses fixed wording with endDay, while type 7
            // and every other type build title and description from endDay and courseName.
            if (planType == 3) {
                shareContent.shareTitle = "减约「小轻轻越吃越瘦方案」让我吃着吃着就瘦了……";
                shareContent.shareDesc = "我在减约完成了" + completeModel.endDay + "天「小轻轻越吃越瘦」减脂方案，“0”运动，不节食，想吃就吃，享受就瘦！";
            } else if (planType == 7) {
                shareContent.shareDesc = "我在减约完成了" + completeModel.endDay + "天「" + completeModel.courseName + "」，只为遇见更好的自己！";
                shareContent.shareTitle = "我的" + completeModel.endDay + "天「" + completeModel.courseName + "」";
            } else {
                shareContent.shareDesc = "我在减约完成了" + completeModel.endDay + "天「" + completeModel.courseName + "」，快来和我一起瘦成一道闪电吧！";
                shareContent.shareTitle = "我的" + completeModel.endDay + "天「" + completeModel.courseName + "」";
            }

            shareContent.shareImg = completeModel.shareImageUrl;
            // Picasso's get() blocks, so the download runs on the io scheduler and fills imgBitmap
            // there when done, while the share view below is created and shown without waiting; a
            // failed load is only printed, leaving imgBitmap unset.
            Observable.just(completeModel.shareImageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String s) {
                    try {
                        shareContent.imgBitmap = Picasso.with(MApplication.getInstance()).load(s).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The target link ends with the reply's sharedId.
            shareContent.targetUrl = "https://share.example/h5/share/finishtall.html?sharedId=" + completeModel.sharedId;
            CustomShareView shareView = new CustomShareView(this, 6, shareContent);
            // Each share channel logs its own event for plan types 1, 2 and 7; other types and
            // unlisted buttons log nothing.
            shareView.setShareItemClick(new CustomShareView.ShareItemClick() {
                @Override
                public void shareItemClick(int type) {
                    switch (type) {
                        case CustomShareView.SHARE_BUTTON_WX:
                            if (planType == 2) {
                                AnalyseManager.mobclickAgent("t20fajs_db_fx_wx");
                            } else if (planType == 1) {
                                AnalyseManager.mobclickAgent("d28_fa_js_fx_wx");
                            } else if (planType == 7) {
                                AnalyseManager.mobclickAgent("pz_fa_js_fx_wx");
                            }
                            break;
                        case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                            if (planType == 2) {
                                AnalyseManager.mobclickAgent("t20fajs_db_fx_pyq");
                            } else if (planType == 1) {
                                AnalyseManager.mobclickAgent("d28_fa_js_fx_pyq");
                            } else if (planType == 7) {
                                AnalyseManager.mobclickAgent("pz_fa_js_fx_pyq");
                            }
                            break;
                        case CustomShareView.SHARE_BUTTON_WEIBO:
                            if (planType == 2) {
                                AnalyseManager.mobclickAgent("t20fajs_db_fx_wb");
                            } else if (planType == 1) {
                                AnalyseManager.mobclickAgent("d28_fa_js_fx_wb");
                            } else if (planType == 7) {
                                AnalyseManager.mobclickAgent("pz_fa_js_fx_wb");
                            }
                            break;
                        case CustomShareView.SHARE_BUTTON_QQ:
                            if (planType == 2) {
                                AnalyseManager.mobclickAgent("t20fajs_db_fx_qq");
                            } else if (planType == 1) {
                                AnalyseManager.mobclickAgent("d28_fa_js_fx_qq");
                            } else if (planType == 7) {
                                AnalyseManager.mobclickAgent("pz_fa_js_fx_qq");
                            }
                            break;
                        case CustomShareView.SHARE_BUTTON_QZONE:
                            if (planType == 2) {
                                AnalyseManager.mobclickAgent("t20fajs_db_fx_qqkj");
                            } else if (planType == 1) {
                                AnalyseManager.mobclickAgent("d28_fa_js_fx_qqkj");
                            } else if (planType == 7) {
                                AnalyseManager.mobclickAgent("pz_fa_js_fx_qqkj");
                            }
                            break;
                    }

                }
            });
            shareView.show();
        }


    }

    /**
     * Puts the extras under the keys initTitle reads; weight should be a numeric String, since it
     * is parsed as a float when a new round starts.
     */
    public static Intent newIntent(Context context, int planType, int height, String weight, float waist, int sex) {
        Intent intent = new Intent(context, PlanCompleteActivity.class);
        intent.putExtra("planType", planType);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        intent.putExtra("waist", waist);
        intent.putExtra("sex", sex);
        return intent;
    }
}
