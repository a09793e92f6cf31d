/*
 * Shows one order's details and lets the user pay for, cancel, delete or rebuy it, acting as the
 * view for OrderDetailPresenter. The order id and preferred payment option arrive as intent extras
 * and are handed over in onPostCreate. The presenter is then asked for the order on every resume,
 * pull-to-refresh and reload. It answers through the IOrderDetailView callbacks here, chiefly
 * setOrderStatus, which switches the visible controls and sets the bottom button texts that the
 * click handlers later read back. A countdown on the pay button calls onTimeOut on expiry, which
 * cancels the order.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.thin.course.payment.constant.OrderViewStatus;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.model.LogisticsModel;
import com.health.fatfighter.ui.thin.course.payment.presenter.OrderDetailPresenter;
import com.health.fatfighter.ui.thin.course.payment.view.IOrderDetailView;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.LogisticsView;
import com.health.fatfighter.widget.MultiStateView;
import com.health.fatfighter.widget.OrderAddressView;
import com.health.fatfighter.widget.OrderInfoView;
import com.health.fatfighter.widget.TimerTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 描述：订单详情
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements IOrderDetailView, TimerTextView.TimeOutListener {

    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout mRefreshLayout;

    /**
     * Intent extra keys shared by startAct, which writes them, and handleIntent, which reads them.
     */
    private static final String EXTRA_ORDERID = "extra_orderId";
    private static final String EXTRA_IS_ALIPAY = "extra_is_aliPay";
    @BindView(R.id.order_address_view)
    OrderAddressView mOrderAddressView;
    @BindView(R.id.order_info_view)
    OrderInfoView mOrderInfoView;
    @BindView(R.id.logistics_view)
    LogisticsView mLogisticsView;
    @BindView(R.id.ll_logistics_layout)
    LinearLayout mLlLogisticsLayout;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_wechat_pay)
    RadioButton mRbWechatPay;
    @BindView(R.id.rg_pay_way)
    RadioGroup mRgPayWay;
    @BindView(R.id.ll_pay_layout)
    LinearLayout mLlPayLayout;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @BindView(R.id.ll_order_bottom_layout)
    LinearLayout mLlOrderBottomLayout;
    @BindView(R.id.tv_order_bottom)
    TextView mTvOrderBottom;
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.bottom_pay_btn)
    TimerTextView mBottomPayBtn;
    /**
     * Status from the latest setOrderStatus call; the pay button's click handler reads it to
     * choose between rebuying and paying, and onBackPressed reads it for analytics.
     */
    private OrderViewStatus mCurrentStatus;
    /**
     * Status from the previous setOrderStatus call, null before the first; it lets setOrderStatus
     * show a result dialog only on a change away from PER_PAY, not every time a finished order is
     * loaded.
     */
    private OrderViewStatus mBeforeStatus;
    @BindView(R.id.tv_logistics_remark)
    TextView mTvLogisticsTips;
    @BindView(R.id.tv_logistics_tips_time)
    TextView mTvLogisticsTipsTime;
    @BindView(R.id.ll_logistics_tips_layout)
    LinearLayout mLlLogisticsTipsLayout;


    /**
     * @param context 上下文
     * @param orderId 订单id
     */
    public static void startAct(Context context, String orderId) {
        // Defaults the payment choice to the mRbAlipay option.
        startAct(context, orderId, true);
    }

    public static void startAct(Context context, String orderId, boolean isAliPay) {
        // A null context or empty order id starts nothing, and the caller gets no error.
        if (context == null || TextUtils.isEmpty(orderId)) return;

        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDERID, orderId);
        // The boolean is always written here, so handleIntent's hasExtra check fails only for an
        // intent built some other way.
        intent.putExtra(EXTRA_IS_ALIPAY, isAliPay);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseTitleText.setText("订单详情");
        mPresenter.setActivity(this);
        //显示loading
        showLoadingView();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and before the first onResume, so the click handlers are installed
        // and the order id reaches the presenter before the first queryOrderDetail call.
        setViewAction();
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        // onCreate left the multi-state view loading, so the first resume passes false; later
        // resumes, once content or an error is showing, pass true.
        super.onResume();
        //请求数据，视图状态不为3时显示loading

        mPresenter.queryOrderDetail(mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_LOADING);
    }

    private void setViewAction() {

        mOrderAddressView.setEditEnable(false);

        mBottomPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom button has two roles: after setOrderStatus(CANCEL) it rebuys;
                // otherwise it pays with whichever radio button is checked.
                if (mCurrentStatus == OrderViewStatus.CANCEL) { //再次购买
                    MLog.d(TAG, "onClick: 再次购买");
                    BuyPlanActivity.startAct(OrderDetailActivity.this, "");
                } else { //支付
                    // The analytics event depends on order type: type "1" logs the first event,
                    // any other type the second.
                    if (mPresenter.getOrderType().equals("1")) {
                        AnalyseManager.mobclickAgent("gm_qrdd_fzan");
                    } else {
                        AnalyseManager.mobclickAgent("dgxqq_zfsb_zfan");
                    }
                    if (mRbAlipay.isChecked()) {
                        // The countdown is paused before paying, because its expiry calls
                        // onTimeOut, which cancels the order.
                        mBottomPayBtn.pauseTimer();
                        mPresenter.aliPay();
                    } else {
                        mBottomPayBtn.pauseTimer();
                        mPresenter.wxPay();
                    }
                }
            }
        });

        mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirm(OrderDetailActivity.this, "是", "否", "是否取消订单？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        if (which == 0) { //确定点击
                            mPresenter.cancelOrder();

                            if (mPresenter.getOrderType().equals("1")) {
                                AnalyseManager.mobclickAgent("gm_qrdd_qxdd");
                            } else {
                                AnalyseManager.mobclickAgent("dgxqq_zfsb_qxdd");

                            }
                        }
                    }
                });
            }
        });

        mTvOrderBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by matching the button's current text, which setOrderStatus
                // sets: "删除订单" for PAY_SUCCESS and CANCEL, "等待支付反馈" for UNKNOWN. Changing those
                // strings in one place but not the other makes clicks do nothing, since there is
                // no default branch.
                switch (mTvOrderBottom.getText().toString()) {
                    case "删除订单":
                        DialogUtils.showConfirm(OrderDetailActivity.this, "确定", "取消", "确定要删除这个订单吗？", new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                if (which == 0) { //点击确定
                                    mPresenter.deleteOrder();
                                }
                            }
                        });
                        break;
                    case "等待支付反馈":
                        // Re-queries with true, as reload and the UNKNOWN dialog button do,
                        // whereas pull-to-refresh passes false.
                        mPresenter.queryOrderDetail(true);
                        AnalyseManager.mobclickAgent("dgxqq_zfwz_sxan");
                        break;
                }
            }
        });

        // Expiry of the pay button countdown is delivered to onTimeOut below.
        mBottomPayBtn.setTimeOutListener(this);

        mRefreshLayout.setPullRefreshEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // refreshOrder reaches this same query through autoRefresh, and setRefreshComplete
                // later ends the refresh indicator.
                mPresenter.queryOrderDetail(false);
            }
        });
    }

    @Override
    protected void reload() {
        super.reload();
        mPresenter.queryOrderDetail(true);
    }

    private void handleIntent(Intent intent) {
        // A missing extra gives a null id, which is passed to the presenter unchanged.
        String orderId = intent.getStringExtra(EXTRA_ORDERID);

        mPresenter.setOrderId(orderId);

        if (intent.hasExtra(EXTRA_IS_ALIPAY)) {
            // If the extra is absent, neither radio button is checked here and the layout's own
            // default selection stays.
            if (intent.getBooleanExtra(EXTRA_IS_ALIPAY, true)) {
                mRbAlipay.setChecked(true);
            } else {
                mRbWechatPay.setChecked(true);
            }
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new OrderDetailPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }


    @Override
    public void showProgressDialog() {
        showDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideDialog();
    }

    @Override
    public void setOrderStatus(OrderViewStatus status) {
        // mCurrentStatus is updated before the switch but mBeforeStatus only after it, so the
        // comparisons inside the switch see the status from the previous call.
        mCurrentStatus = status;
        switch (status) {
            case PER_PAY:
                mLlPayLayout.setVisibility(View.VISIBLE);
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvCancelOrder.setVisibility(View.VISIBLE);
                mBottomPayBtn.setText("支付");
                mRgPayWay.setVisibility(View.VISIBLE);
                mLlOrderBottomLayout.setVisibility(View.GONE);

                break;
            case PAY_SUCCESS:
                mLlPayLayout.setVisibility(View.GONE);
                mLlBottomLayout.setVisibility(View.GONE);
                mRgPayWay.setVisibility(View.GONE);

                mLlOrderBottomLayout.setVisibility(View.VISIBLE);
                mTvOrderBottom.setText("删除订单");
                // Example: a PER_PAY load followed by a PAY_SUCCESS refresh shows the success
                // dialog once; opening an already paid order, where mBeforeStatus is null, shows
                // none.
                if (mBeforeStatus == OrderViewStatus.PER_PAY) {
                    showPaySuccessDialog();
                }
                break;
            case CANCEL:

                mLlPayLayout.setVisibility(View.GONE);
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvCancelOrder.setVisibility(View.GONE);
                // The countdown is paused because the order is already cancelled, and its expiry
                // would otherwise have onTimeOut request cancelOrder again.
                mBottomPayBtn.pauseTimer();
                mBottomPayBtn.setText("再次购买");
                mRgPayWay.setVisibility(View.GONE);

                mLlOrderBottomLayout.setVisibility(View.VISIBLE);
                mTvOrderBottom.setText("删除订单");

                break;
            case UNKNOWN:
                mLlPayLayout.setVisibility(View.GONE);
                mLlBottomLayout.setVisibility(View.GONE);
                mRgPayWay.setVisibility(View.GONE);

                mLlOrderBottomLayout.setVisibility(View.VISIBLE);
                mTvOrderBottom.setText("等待支付反馈");

                // A change from PER_PAY to an unknown result shows the order dialog in its false
                // mode, whose button re-queries the order.
                if (mBeforeStatus == OrderViewStatus.PER_PAY) {
                    DialogUtils.showOrderDialog(this, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.queryOrderDetail(true);
                        }
                    });
                }
                break;
            // Any other status only updates mCurrentStatus and mBeforeStatus and leaves the views
            // as they were.
            default:
                break;
        }
        mBeforeStatus = mCurrentStatus;
    }

    @Override
    public void lockView() { //锁住
        // lockView and unlockView toggle the same five controls, so every lock needs a matching
        // unlock or the buttons stay disabled.
        mBottomPayBtn.setEnabled(false);
        mTvCancelOrder.setEnabled(false);
        mRbAlipay.setEnabled(false);
        mRbWechatPay.setEnabled(false);
        mTvOrderBottom.setEnabled(false);
    }

    @Override
    public void unlockView() {
        mBottomPayBtn.setEnabled(true);
        mTvCancelOrder.setEnabled(true);
        mRbAlipay.setEnabled(true);
        mRbWechatPay.setEnabled(true);
        mTvOrderBottom.setEnabled(true);
    }

    @Override
    public void refreshOrder() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setTotalMoneyText(String text) {
        mOrderInfoView.setTotalMoneyText(text);
    }

    @Override
    public void showErrorStatus() {
        showErrorView();
    }

    @Override
    public void showContentStatus() {
        showContentView();
    }

    @Override
    public void setOrderStatusText(String text, int color) {
        mOrderInfoView.setStatusText(text, color);
    }

    @Override
    public void setRefreshComplete() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void setOrderIdAndTime(String id, String time) {
        mOrderInfoView.setOrderIdAndTime(id, time);
    }

    @Override
    public void setLogisticsTips(String tips, String time) {
        // An empty tips string hides the whole tips layout, whatever the time; nonempty tips with
        // an empty time keep the tips but clear and hide the time text.
        if (!TextUtils.isEmpty(tips)) { //不为空
            mLlLogisticsTipsLayout.setVisibility(View.VISIBLE);
            mTvLogisticsTips.setVisibility(View.VISIBLE);
            mTvLogisticsTips.setText(tips);
            if (!TextUtils.isEmpty(time)) {
                mTvLogisticsTipsTime.setText(time);
                mTvLogisticsTipsTime.setVisibility(View.VISIBLE);
            } else {
                mTvLogisticsTipsTime.setText("");
                mTvLogisticsTipsTime.setVisibility(View.GONE);
            }
        }else {
            mLlLogisticsTipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrderBottomBtnVisibility(int visibility) {
        mLlOrderBottomLayout.setVisibility(visibility);
    }

    @Override
    public void setLeftTime(long leftTime) {
        // The presenter's value is increased by 1000 before the countdown gets it, so 59000
        // becomes 60000.
        mBottomPayBtn.setLeftTime(leftTime + 1000);
    }

    @Override
    public void startTimer() {
        mBottomPayBtn.startTimer();
    }

    @Override
    public void pauseTimer() {
        mBottomPayBtn.pauseTimer();
    }

    @Override
    public void setOrderAddress(String name, String phoneNumber, String address) {
        mOrderAddressView.setAddress(name, phoneNumber, address);
    }

    @Override
    public void setOrderInfo(Good good) {
        mOrderInfoView.setGoods(good);
    }

    @Override
    public void setLogisticsMoney(double logisticsMoney) {
        mOrderInfoView.setExpress(logisticsMoney);
    }

    @Override
    public void setLogisticsInfo(List<LogisticsModel> logistics) {
        // In this class only setOrderStatus(PER_PAY) makes mRgPayWay visible, so its visibility
        // stands for the unpaid state; setOrderStatus must run before this for the check to match
        // the current order. A null or empty list also hides the logistics section.
        if (mRgPayWay.getVisibility() == View.VISIBLE || logistics == null || logistics.size() == 0) { //待支付状态，物流信息不显示
            mLlLogisticsLayout.setVisibility(View.GONE);
            return;
        }

        mLlLogisticsLayout.setVisibility(View.VISIBLE);
        mLogisticsView.setLogisticsInfo(logistics);
    }

    @Override
    public void finishActivity() {
        // Closes through mActivityManager.popActivity, the same call the pay-success dialog uses
        // for some goods.
        mActivityManager.popActivity(this);
    }

    @Override
    public void showPaySuccessDialog() {
        DialogUtils.showOrderDialog(this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful payment the dialog either closes this screen or opens
                // MainActivity, depending on the presenter's isXQQGoods result.
                if (mPresenter.isXQQGoods()) {
                    mActivityManager.popActivity(OrderDetailActivity.this);
                } else {
                    MainActivity.startAct(OrderDetailActivity.this);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mCurrentStatus == OrderViewStatus.PER_PAY) {
            AnalyseManager.mobclickAgent("gm_zfsb_fh");
        }
    }

    @Override
    public void onTimeOut() {
        // Countdown expiry cancels the order without the confirmation dialog that the cancel
        // button shows.
        mPresenter.cancelOrder();

    }
}
