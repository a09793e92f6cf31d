/*
 * Lets the user enter or correct a delivery consignee (name, phone, province/city/district and
 * street address) for buying a given good in a given count, saves it to the server and returns the
 * outcome to the caller. Callers launch it for a result with startAct; onPostCreate reads the good
 * id, count and optional existing Consignee from the intent, fills the form and wires the
 * listeners. Each text edit and region pick runs updateBottomStatus, which copies the form into
 * the shared mConsignee and toggles the confirm button. Confirm posts mConsignee through
 * PaymentApi.saveConsignee and, on success, returns the receiver id, consignee, shipping cost and
 * logistics remark as RESULT_OK extras.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PaymentApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.widget.AddressSelectorDialog;

import java.io.Serializable;

public class EditOrderAddressActivity extends BaseActivity {

    /**
     * EXTRA_CONSIGNEE is read on launch and also written back into the result, while the good id
     * and count are launch inputs only.
     */
    public static final String EXTRA_CONSIGNEE = "extra_consignee";
    public static final String EXTRA_GOOD_ID = "extra_good_id";
    public static final String EXTRA_BUY_COUNT = "extra_buy_count";

    /**
     * Result-only key for the receiver id the server returns on save; the two keys below likewise
     * carry its shipping cost and logistics remark back to the caller.
     */
    public static final String EXTRA_RECEIVER_ID = "extra_receiver_id";

    public static final String EXTRA_EXPRESS_COST = "extra_express_cost";

    public static final String EXTRA_LOGISTICS_TIP = "extra_logistics_tip";

    @BindView(R.id.et_receiver)
    EditText mEtReceiver;

    @BindView(R.id.iv_clean_receiver)
    ImageView mIvCleanReceiver;

    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;

    @BindView(R.id.et_detailed_address)
    EditText mEtDetailedAddress;

    @BindView(R.id.tv_confirm_address)
    TextView mTvConfirmAddress;

    @BindView(R.id.ll_root_layout)
    RelativeLayout mLlRootLayout;

    /**
     * Starts blank so the form works when no consignee is passed in; replaced by the incoming one
     * in onPostCreate, then mutated by the watchers, the region dialog and the confirm handler.
     */
    private Consignee mConsignee = new Consignee();
    private String mGoodId;
    private int mBuyCount;

    /**
     * Created lazily on the first region tap and reused afterwards, so its listener is attached
     * once.
     */
    private AddressSelectorDialog mAddressSelectorDialog;

    public static void startAct(Activity activity, String goodId, int buyCount, int requestCode) {
        startAct(activity, goodId, buyCount, requestCode, null);
    }

    /**
     * Returns without launching when there is no activity or the good id is empty; a null
     * consignee just leaves the extra out, which onPostCreate turns into a blank form. The count
     * is not checked here.
     */
    public static void startAct(Activity activity, String goodId, int buyCount, int requestCode, Consignee consignee) {
        if (activity == null || TextUtils.isEmpty(goodId)) {
            return;
        }

        Intent intent = new Intent(activity, EditOrderAddressActivity.class);
        if (consignee != null) {
            intent.putExtra(EXTRA_CONSIGNEE, consignee);
        }
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        intent.putExtra(EXTRA_BUY_COUNT, buyCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_order_address;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mBaseTitleText.setText("地址详情");

        // Tapping the background dismisses the soft keyboard.
        mLlRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboardForCurrentFocus();
            }
        });

        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_CONSIGNEE)) {
            Serializable serializable = intent.getSerializableExtra(EXTRA_CONSIGNEE);
            // The type check keeps the blank default if the extra holds some other Serializable.
            if (serializable instanceof Consignee) {
                mConsignee = (Consignee) serializable;
            }
        }

        mGoodId = intent.getStringExtra(EXTRA_GOOD_ID);
        // A missing count reads as -1, so it fails the positive check just like an explicit 0.
        mBuyCount = intent.getIntExtra(EXTRA_BUY_COUNT, -1);
        if (TextUtils.isEmpty(mGoodId) || mBuyCount <= 0) {
            showToastMessage("参数错误");
            finish();
        }

        if (!TextUtils.isEmpty(mConsignee.receiverName)) {
            mEtReceiver.setText(mConsignee.receiverName);
        }
        if (!TextUtils.isEmpty(mConsignee.telPhone)) {
            mEtPhoneNumber.setText(mConsignee.telPhone);
        }
        // With no province/city/district prefix the line shows the grey placeholder; otherwise the
        // prefix in dark text.
        if (!TextUtils.isEmpty(mConsignee.getPrefixAddress())) {
            setAddress(mConsignee.getPrefixAddress());
        } else {
            setAddressTips();
        }
        if (!TextUtils.isEmpty(mConsignee.address)) {
            mEtDetailedAddress.setText(mConsignee.address);
        }
        // Syncs mConsignee from the fields just filled and sets the confirm button's initial
        // state.
        updateBottomStatus();

        View.OnClickListener addressSelectClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddressSelectorDialog == null) {
                    mAddressSelectorDialog = new AddressSelectorDialog(EditOrderAddressActivity.this);
                    mAddressSelectorDialog.setAddressListener(new AddressSelectorDialog.OnAddressSelectedListener() {
                        @Override
                        public void onSelected(String province, String city, String area) {
                            // Stores the picked region, redraws it and re-checks completeness;
                            // setAddress also fires the watcher on mTvAddress, so
                            // updateBottomStatus runs twice per pick.
                            mConsignee.province = province;
                            mConsignee.city = city;
                            mConsignee.district = area;
                            setAddress(mConsignee.getPrefixAddress());
                            updateBottomStatus();
                        }
                    });
                }

                hideKeyboardForCurrentFocus();
                // Opens on the current selection so the picker starts from the region already
                // chosen.
                mAddressSelectorDialog.show(mConsignee.province, mConsignee.city, mConsignee.district);
            }
        };

        // The arrow and the address text share one listener, so either opens the picker.
        mIvRightArrow.setOnClickListener(addressSelectClickListener);
        mTvAddress.setOnClickListener(addressSelectClickListener);

        mTvConfirmAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // telPhone was copied from the field by updateBottomStatus and only its length is
                // checked: a 10-character entry is refused with a toast, while any 11 or more
                // characters pass.
                if (mConsignee.telPhone.length() < 11) {
                    showToastMsgForFail("请填写正确的手机号码");
                } else {
                    // Disabling confirm and showing the progress dialog prevent repeat submissions
                    // while the request is in flight.
                    mTvConfirmAddress.setEnabled(false);
                    showDialog("");
                    PaymentApi.saveConsignee(TAG, mConsignee, mGoodId, mBuyCount).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideDialog();
                            showToastMessage(e.getLocalizedMessage());
                            // Re-enabling confirm after the error toast lets the user retry.
                            mTvConfirmAddress.setEnabled(true);
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            // Reads the server's receiver id, shipping price and remark, then
                            // returns them with the saved consignee as a RESULT_OK result before
                            // handing this activity to mActivityManager.popActivity.
                            String receiverId = jsonObject.getString("receiverId");
                            double logisticsPrice = jsonObject.getDoubleValue("logisticsPrice");
                            String remark = jsonObject.getString("logisticsRemark");

                            hideDialog();
                            Intent intent = new Intent();

                            intent.putExtra(EXTRA_RECEIVER_ID, receiverId);
                            intent.putExtra(EXTRA_CONSIGNEE, mConsignee);
                            intent.putExtra(EXTRA_EXPRESS_COST, logisticsPrice);
                            intent.putExtra(EXTRA_LOGISTICS_TIP, remark);
                            setResult(RESULT_OK, intent);
                            mActivityManager.popActivity(EditOrderAddressActivity.this);
                        }
                    });
                }
            }
        });

        // One watcher type on all four views re-checks completeness after every edit, including
        // setText calls on the address line.
        mEtReceiver.addTextChangedListener(new CheckComplateTextWatcher());
        mEtPhoneNumber.addTextChangedListener(new CheckComplateTextWatcher());
        mEtDetailedAddress.addTextChangedListener(new CheckComplateTextWatcher());
        mTvAddress.addTextChangedListener(new CheckComplateTextWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-runs the completeness check each time the screen returns to the foreground.
        updateBottomStatus();
    }

    /**
     * The placeholder text never enables confirm, because updateBottomStatus tests the consignee's
     * prefix rather than this view's text.
     */
    private void setAddressTips() {
        mTvAddress.setText("请选择省/市/县/区");
        mTvAddress.setTextColor(getResources().getColor(R.color.color_FFB9B9B9));
    }

    private void setAddress(String address) {
        mTvAddress.setText(address);
        mTvAddress.setTextColor(getResources().getColor(R.color.color_FF333333));
    }

    // Copies the inputs into the consignee and enables confirm only when every field is filled.
    private void updateBottomStatus() {
        // These three lines are the only place in this class where name, phone and street address
        // reach mConsignee; the region parts arrive through the picker listener instead.
        mConsignee.receiverName = mEtReceiver.getText().toString();
        mConsignee.telPhone = mEtPhoneNumber.getText().toString();
        mConsignee.address = mEtDetailedAddress.getText().toString();

        // Example: name, phone and region filled but street empty keeps confirm disabled;
        // whitespace-only input counts as filled because isEmpty checks length only.
        if (TextUtils.isEmpty(mConsignee.receiverName) || TextUtils.isEmpty(mConsignee.telPhone)
                || TextUtils.isEmpty(mConsignee.getPrefixAddress()) || TextUtils.isEmpty(mConsignee.address)) {
            mTvConfirmAddress.setEnabled(false);
        } else {
            mTvConfirmAddress.setEnabled(true);
        }
    }


    /**
     * Only afterTextChanged acts, re-evaluating the form once per edit; the other two callbacks
     * are required by the interface and left empty.
     */
    class CheckComplateTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateBottomStatus();
        }
    }
}
