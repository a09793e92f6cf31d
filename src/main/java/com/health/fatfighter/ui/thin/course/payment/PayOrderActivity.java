/*
 * Shows an order confirmation screen for one good, collects a delivery address and a payment
 * choice, and sends the order to PayOrderPresenter. The input arrives either as startAct intent
 * extras or as the saved-state bundle. onPostCreate passes whichever is present to initData, which
 * fills mOrder and the info and address views and wires the pay and edit-address clicks. Address
 * edits go through EditOrderAddressActivity and come back in onActivityResult, which updates the
 * receiver, the shipping cost and the pay button. The presenter calls back through the
 * IPayOrderView methods to show dialogs, toggle editing and close the screen.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.model.OrderModel;
import com.health.fatfighter.ui.thin.course.payment.presenter.PayOrderPresenter;
import com.health.fatfighter.ui.thin.course.payment.view.IPayOrderView;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.widget.OrderAddressView;
import com.health.fatfighter.widget.OrderInfoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BaseMvpActivity<PayOrderPresenter> implements IPayOrderView {

    @BindView(R.id.orderInfoView)
    OrderInfoView mOrderInfoView;

    @BindView(R.id.btn_pay)
    TextView mBtnPay;

    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_wechat_pay)
    RadioButton mRbWechatPay;
    @BindView(R.id.rg_pay_way)
    RadioGroup mRgPayWay;

    @BindView(R.id.order_address_view)
    OrderAddressView mOrderAddressView;

    /**
     * Holds the current delivery address; it is set from the extras, the saved state or an edit
     * result, and it is handed back to the editor so the editor opens with these values.
     */
    private Consignee mConsignee;

    // 以下用于订单请求
    private OrderModel mOrder = new OrderModel();

    /**
     * Lets onActivityResult recognise the result from the address editor.
     */
    private static final int REQUEST_CODE_EDIT_ADDRESS = 1001;

    /**
     * These keys serve both the startAct extras and the onSaveInstanceState bundle, so initData
     * reads either source with the same code.
     */
    private static String EXTRA_GOOD_INFO = "extra_goodInfo";
    private static String EXTRA_CONSIGNEE_INFO = "extra_consigneeInfo";
    private static String EXTRA_EXPRESS_COST = "extra_express_cost";
    private static String EXTRA_COURSE_ID = "extra_course_id";
    private static String EXTRA_LOGISTICS_TIPS = "extra_logistics_tips";

    @Override
    protected void initPresenter() {
        mPresenter = new PayOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    /**
     * Does nothing when context or good is null. The consignee, course id and tip are added only
     * when present, so initData's containsKey checks supply the defaults; the express cost is
     * always added.
     */
    public static void startAct(Context context, Good good, double expressCost, Consignee consignee, String courseId, String logisticsTip) {
        if (context != null && good != null) {
            Intent intent = new Intent(context, PayOrderActivity.class);
            intent.putExtra(EXTRA_GOOD_INFO, good);
            if (consignee != null) {
                intent.putExtra(EXTRA_CONSIGNEE_INFO, consignee);
            }
            if (!TextUtils.isEmpty(courseId)) {
                intent.putExtra(EXTRA_COURSE_ID, courseId);
            }
            if (!TextUtils.isEmpty(logisticsTip)) {
                intent.putExtra(EXTRA_LOGISTICS_TIPS, logisticsTip);
            }
            intent.putExtra(EXTRA_EXPRESS_COST, expressCost);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseTitleText.setText("确认订单");
        mPresenter.setActivity(this);
        // goodsList is created here because initData, which runs from onPostCreate after onCreate,
        // adds the good to it.
        mOrder.goodsList = new ArrayList<>();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_CONSIGNEE_INFO, mConsignee);
        // The good is the first list entry, and the cost and tips are read back from the info
        // view, so a recreated screen shows the values as last edited.
        outState.putSerializable(EXTRA_GOOD_INFO, mOrder.goodsList.get(0));
        outState.putDouble(EXTRA_EXPRESS_COST, mOrderInfoView.getExpressPrices());
        outState.putString(EXTRA_COURSE_ID, mOrder.courseId);
        outState.putString(EXTRA_LOGISTICS_TIPS, mOrderInfoView.getLogisticsTips());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Saved state takes priority over the launch extras, so an address or cost changed since
        // launch survives recreation.
        if (savedInstanceState != null) {
            initData(savedInstanceState);
        } else {
            initData(getIntent().getExtras());
        }
    }

    private void initData(Bundle intent) {
        Serializable serializable = intent.getSerializable(EXTRA_GOOD_INFO);
        // If no Good is found, the order and views stay unfilled, but the click listeners below
        // are still installed.
        if (serializable instanceof Good) {
            if (intent.containsKey(EXTRA_CONSIGNEE_INFO)) {
                Serializable consignee = intent.getSerializable(EXTRA_CONSIGNEE_INFO);
                if (consignee instanceof Consignee) {
                    mConsignee = (Consignee) consignee;
                    mOrder.receiverId = mConsignee.receiverId;
                }
            }

            double expressCost = intent.getDouble(EXTRA_EXPRESS_COST, 0);

            // An absent course id stays "", which initDate treats as a non-course order.
            String courseId = "";
            if (intent.containsKey(EXTRA_COURSE_ID)) {
                courseId = intent.getString(EXTRA_COURSE_ID);
            }

            if (intent.containsKey(EXTRA_LOGISTICS_TIPS)) {
                String tips = intent.getString(EXTRA_LOGISTICS_TIPS);
                mOrderInfoView.setLogisticsTips(tips);
            }

            initDate((Good) serializable, courseId, expressCost, mConsignee);
        }

        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pay proceeds only when the address is complete; otherwise a failure toast
                // appears and nothing is sent.
                if (isDataComplete()) {

                    if (mOrder.orderType.equals("1")){
                        AnalyseManager.mobclickAgent("gm_qrdd_zfan");
                    }else if(mOrder.orderType.equals("2")){
                        AnalyseManager.mobclickAgent("dgxqq_qrdd_zfan");
                    }

                    pay();
                } else {
                    showToastMsgForFail("订单信息未填写完整，请检查！");
                }
            }
        });

        mOrderAddressView.setEditBtnListener(new OrderAddressView.EditBtnClickListener() {
            @Override
            public void onEditBtnClick() {
                // Opens the editor with the first good's id and count and the current consignee,
                // and expects the result under REQUEST_CODE_EDIT_ADDRESS.
                List<Good> list = mOrder.goodsList;
                if (list != null) {
                    Good good = list.get(0);
                    if (good != null) {
                        EditOrderAddressActivity.startAct(PayOrderActivity.this, good.goodsId, good.buyCount, REQUEST_CODE_EDIT_ADDRESS, mConsignee);
                    }
                }
            }
        });
    }

    private void initDate(Good good, String courseId, double expressCost, Consignee consignee) {
        mOrder.orderType = String.valueOf(good.goodsType);

        // The order type follows the course id: "c1" gives "1", while "" or null gives "2".
        if (!TextUtils.isEmpty(courseId)) {
            mOrder.courseId = courseId;
            mOrder.orderType = "1";
        } else {
            mOrder.orderType = "2";
        }

        mOrder.goodsList.add(good);
        mOrder.logisticsPrice = expressCost;

        mOrderInfoView.setGoods(good);
        mOrderInfoView.setExpress(mOrder.logisticsPrice);

        // The good's total is taken from the view after setGoods, so the good sent in mOrder
        // carries the total the view computed.
        good.goodsTotalPrice = mOrderInfoView.getProductTotalMoney();
        mOrderInfoView.setExpress(expressCost);

        // With no consignee, receiverId and the address view are left untouched; the pay button's
        // state then follows isDataComplete.
        if (consignee != null) {
            mOrder.receiverId = consignee.receiverId;
            mOrderAddressView.setAddress(consignee.receiverName, consignee.telPhone, consignee.getPrefixAddress() + consignee.address);
        }

        if (isDataComplete()) {
            mBtnPay.setEnabled(true);
        } else {
            mBtnPay.setEnabled(false);
        }
    }

    /**
     * 提交订单，去支付
     */
    private void pay() {
        // Passes whether mRbAlipay is checked; any other state, including mRbWechatPay being
        // checked or neither being checked, passes false.
        mPresenter.pay(this, mOrder, mRbAlipay.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled, so a cancelled edit keeps the previous address and cost.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_ADDRESS:
                    if (data.hasExtra("extra_consignee")) {
                        Serializable serializable = data.getSerializableExtra("extra_consignee");
                        if (serializable instanceof Consignee) {
                            // The receiver id comes from its own extra and is copied into the
                            // consignee, so later edits and saved state carry it.
                            mOrder.receiverId = data.getStringExtra("extra_receiver_id");
                            mConsignee = (Consignee) serializable;
                            mConsignee.receiverId = mOrder.receiverId;
                            mOrderAddressView.setAddress(mConsignee.receiverName, mConsignee.telPhone, mConsignee.getPrefixAddress() + mConsignee.address);
                            // A missing cost extra yields -1, which is stored in mOrder and shown
                            // as is.
                            double expressPrice = data.getDoubleExtra("extra_express_cost", -1);
                            mOrder.logisticsPrice = expressPrice;
                            setExpressCost(mOrder.logisticsPrice);

                            if (isDataComplete()) {
                                mBtnPay.setEnabled(true);
                            } else {
                                mBtnPay.setEnabled(false);
                            }

                            // The tip is replaced only when the extra is present; otherwise the
                            // previous tip stays.
                            if (data.hasExtra("extra_logistics_tip")) {
                                String tip = data.getStringExtra("extra_logistics_tip");
                                mOrderInfoView.setLogisticsTips(tip);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 判断数据是否填写完全
     */
    private boolean isDataComplete() {
        // Completeness depends only on the address view; the payment choice is not checked.
        boolean result = mOrderAddressView.isAddressComplete();

        return result;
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
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showContent() {
        showContentView();
    }

    @Override
    public void showEmpty() {
        showEmptyView("");
    }

    @Override
    public void showError() {
        showErrorView();
    }

    @Override
    public void setEditEnable(boolean enable) {
        // All four controls switch together; enabling also turns the pay button on without
        // consulting isDataComplete.
        if (enable) {
            mBtnPay.setEnabled(true);
            mOrderAddressView.setEditEnable(true);
            mRbAlipay.setEnabled(true);
            mRbWechatPay.setEnabled(true);
        } else {
            mBtnPay.setEnabled(false);
            mOrderAddressView.setEditEnable(false);
            mRbAlipay.setEnabled(false);
            mRbWechatPay.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is left first, and the analytics event for the order type is logged after
        // that.
        super.onBackPressed();

        if (mOrder.orderType.equals("1")){
            AnalyseManager.mobclickAgent("gm_qrdd_fh");
        }else if(mOrder.orderType.equals("2")){
            AnalyseManager.mobclickAgent("dgxqq_qrdd_fhan");
        }
    }

    @Override
    public void finishActivity() {
        // Closes the screen through mActivityManager.popActivity rather than calling finish here.
        mActivityManager.popActivity(this);
    }

    @Override
    public void showPaySuccessDialog() {
        // On success the click opens MainActivity; this screen is not closed by this method.
        DialogUtils.showOrderDialog(this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startAct(PayOrderActivity.this);
            }
        });
    }

    @Override
    public void showUnknownDialog(final String orderId) {
        // With an unknown outcome, the click opens the detail screen for orderId and then closes
        // this one.
        DialogUtils.showOrderDialog(this, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.startAct(PayOrderActivity.this, orderId);
                finishActivity();
            }
        });
    }

    @Override
    public void setExpressCost(double cost) {
        // Only updates the display; callers such as onActivityResult set mOrder.logisticsPrice
        // themselves.
        mOrderInfoView.setExpress(cost);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
