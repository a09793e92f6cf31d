/*
 * Shows the screen for a plan that is not yet open: the JSON text passed in the arguments is
 * parsed into a ThinModel, and the order status picks which view fills the container, either a
 * delivery-tracking view or a plan and order info view. The left title button confirms and calls
 * the exit-plan API, and the right one logs an analytics event and opens the purchase screen.
 * Actions that change state do not redraw this fragment; they post ThinIndexEvent messages on the
 * default EventBus for other code to react to. The fragment should be built through newInstance so
 * that the "data" argument exists when onViewCreated runs.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.event.ThinIndexEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.ThinModel;
import com.health.fatfighter.ui.thin.course.payment.BuyPlanActivity;
import com.health.fatfighter.ui.thin.course.payment.OrderDetailActivity;
import com.health.fatfighter.ui.thin.course.payment.model.LogisticsModel;
import com.health.fatfighter.ui.thin.course.payment.model.OrderDetailModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.widget.xqq.XqqIndexExpressView;
import com.health.fatfighter.widget.xqq.XqqIndexOrderView;

import org.greenrobot.eventbus.EventBus;

public class FragmentXqqUnopen extends BaseFragment {
    @BindView(R.id.left_title_btn)
    ImageView leftTitleBtn;

    @BindView(R.id.right_title_btn)
    ImageView rightTitleBtn;

    @BindView(R.id.unopen_layout)
    FrameLayout unopenLayout;


    /**
     * Set only in onViewCreated when the argument is non-empty; both layout builders read it, so
     * they run only after that parse.
     */
    ThinModel mThinModel;

    @OnClick(R.id.left_title_btn)
    public void onLeftBtnClick() {
        // Only which == 0 goes on to exit; the logistics dialog below passes its labels in the
        // other order and checks which == 1.
        DialogUtils.showConfirm(mContext, "确定", "取消", "确定要退出方案吗?\n退出后,方案进度将不再保留!", new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 0) {
                    showProgressBarDialog("");
                    // The progress dialog shown above is hidden on both outcomes, so neither a
                    // failure nor a success leaves it on screen.
                    CourseApi.exitPlan("").subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            // Hidden before the parent's error handling runs, so the spinner is
                            // not left up when the request fails.
                            hideProgressBarDialog();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            hideProgressBarDialog();
                            // Other code receives this FRAGMENT_SELECT event and decides what to
                            // show next; this fragment does not change its own views here.
                            EventBus.getDefault().post(new ThinIndexEvent(ThinIndexEvent.FRAGMENT_SELECT, ""));

                        }
                    });
                }
            }
        });


    }

    @OnClick(R.id.right_title_btn)
    public void onRightBtnClick() {
        // The analytics event is logged before the purchase screen opens, which gets an empty
        // course id here.
        AnalyseManager.mobclickAgent("xqqfasy_dgan");
        BuyPlanActivity.startAct(mContext, "");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_xqq_index_unopen;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the JSON text stored by newInstance; getArguments() returns null for an instance
        // created without arguments, so this line depends on the factory.
        String jsonData = getArguments().getString("data");
        // With empty or missing data nothing is parsed, mThinModel stays null, and the container
        // keeps its inflated content.
        if (!TextUtils.isEmpty(jsonData)) {
            mThinModel = JSON.parseObject(jsonData, ThinModel.class);
            // With no order the plan info view is shown, and showPlanInfoLayout falls back to
            // status 3, the purchase path.
            if (mThinModel.orderInfo == null) {
                showPlanInfoLayout();
            } else {
                int orderState = mThinModel.orderInfo.orderStatus;
                // Statuses 1, 4, 5, 6 and 7 show the delivery view with the right button visible;
                // 0, 2, 3, 8 and 9 show plan info with it hidden. For example, status 5 builds the
                // delivery view, while any unlisted status leaves the container and the button
                // unchanged.
                switch (orderState) {
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        rightTitleBtn.setVisibility(View.VISIBLE);
                        showLogisticsLayout();
                        break;
                    case 0:
                    case 2:
                        rightTitleBtn.setVisibility(View.GONE);
                        showPlanInfoLayout();
                        break;
                    case 3:
                    case 9:
                        rightTitleBtn.setVisibility(View.GONE);
                        showPlanInfoLayout();
                        break;
                    case 8:
                        rightTitleBtn.setVisibility(View.GONE);
                        showPlanInfoLayout();
                        break;
                }
            }


        }

    }


    /**
     * Stores the JSON text under "data" in the arguments bundle, which onViewCreated reads back.
     */
    public static Fragment newInstance(String jsonData) {
        FragmentXqqUnopen fragmentXqqUnopen;
        fragmentXqqUnopen = new FragmentXqqUnopen();
        Bundle bundle = new Bundle();
        bundle.putString("data", jsonData);
        fragmentXqqUnopen.setArguments(bundle);
        return fragmentXqqUnopen;
    }


    /****快递页面显示****/
    private void showLogisticsLayout() {
        // logisticsInfo and openCourseInfo must be non-null, because they are read without checks
        // below.
        XqqIndexExpressView expressView = new XqqIndexExpressView(mContext);
        boolean isStopDispatch;
        LogisticsModel logisticsInfo = mThinModel.logisticsInfo;
        // Only acceptType 2 marks dispatch as stopped; every other value, 0 included, counts as
        // still dispatching.
        if (logisticsInfo.acceptType == 2) {
            isStopDispatch = true;
        } else {
            isStopDispatch = false;
        }
        ThinModel.OpenCourseInfo openCourseInfo = mThinModel.openCourseInfo;
        expressView.setOnClickForStartPlan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirm(mContext, "取消", "确定", "确定收到小轻轻了吗？点击开启后，方案将会自动开始！", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // Here the confirming choice is which == 1, matching the label order
                        // passed to this dialog.
                        if (which == 1) {
                            // The course id is read from the model at click time; errors fall
                            // through to HttpResult's default handling with no local override.
                            CourseApi.openXqqPlan(TAG, mThinModel.openCourseInfo.courseId).subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    super.onNext(jsonObject);
                                    AnalyseManager.mobclickAgent("gm_wldd_kqan");
                                    // A refresh is requested through the event bus so that other
                                    // code reloads the state, rather than this fragment swapping
                                    // its own view.
                                    EventBus.getDefault().post(new ThinIndexEvent(ThinIndexEvent.FRAGMENT_REFRESH, null));

                                }
                            });
                        }

                    }
                });


            }
        });
        expressView.setExpressInfo(isStopDispatch, logisticsInfo.acceptStation, logisticsInfo.acceptTime, openCourseInfo.imageUrl);
        // The container is cleared first so that a repeated call replaces the child view instead
        // of stacking a second one.
        unopenLayout.removeAllViews();
        unopenLayout.addView(expressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }


    /****方案信息界面显示****/
    private void showPlanInfoLayout() {
        XqqIndexOrderView orderView = new XqqIndexOrderView(mContext);
        final OrderDetailModel orderInfo = mThinModel.orderInfo;
        final ThinModel.RecommPlan recommPlan = mThinModel.recommendPlan;
        // rangeInfo must hold at least two entries; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        String onePhase = recommPlan.rangeInfo.get(0).rangeValue;
        String twoPhase = recommPlan.rangeInfo.get(1).rangeValue;
        orderView.setPlanInfo(recommPlan.dayCount, onePhase, twoPhase, recommPlan.heat, recommPlan.imageUrl);

        // Defaults to 3 when there is no order, so the submit button takes the
        // buy-recommended-plan path.
        int state = 3;
        if (orderInfo != null) {
            state = orderInfo.orderStatus;
        }
        orderView.setOrderStatus(state);
        // Copied into a final local so the anonymous listener can capture it, as the Java language
        // requires.
        final int finalState = state;
        orderView.setOnClickForSubmit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 0 and 2 open the order detail, and orderInfo is non-null there because
                // a null order yields 3. Statuses 3 and 9 open purchase for the recommended
                // course, 8 posts a refresh, and any other status makes the click do nothing.
                switch (finalState) {
                    case 0:
                    case 2:
                        AnalyseManager.mobclickAgent("gm_zfsbfa_zf");
                        OrderDetailActivity.startAct(mContext, orderInfo.orderId);
                        break;
                    case 3:
                    case 9:
                        AnalyseManager.mobclickAgent("gm_wdd_gman");
                        BuyPlanActivity.startAct(mContext, recommPlan.courseId);
                        break;
                    case 8:
                        AnalyseManager.mobclickAgent("gm_zfwzfa_sxan");
                        EventBus.getDefault().post(new ThinIndexEvent(ThinIndexEvent.FRAGMENT_REFRESH, null));
                        break;
                }
            }
        });
        // Replaces any earlier child view, so rebuilding the layout never shows two views at once.
        unopenLayout.removeAllViews();
        unopenLayout.addView(orderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

    }

}
