/*
 * Screen for choosing how many units of a product to buy before moving on to the pay-order step.
 * The activity only displays state and forwards events: launch extras, quantity edits and button
 * clicks go to BuyPlanPresenter, and the presenter calls back through the IBuyPlanView methods.
 * Those callbacks fill in the price, suggested amount, image, button states, title and loading,
 * error or content status. A text watcher keeps the quantity field within 1 to 100 and reports
 * each valid value to the presenter. Whether a course id is present decides which analytics event
 * is logged for buying and for going back.
 */
package com.health.fatfighter.ui.thin.course.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.OrderlistActivity;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.presenter.BuyPlanPresenter;
import com.health.fatfighter.ui.thin.course.payment.view.IBuyPlanView;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.MImageView;

import java.io.Serializable;
import java.util.Locale;

public class BuyPlanActivity extends BaseMvpActivity<BuyPlanPresenter> implements IBuyPlanView {
    @BindView(R.id.tv_need_buy)
    TextView mTvNeedBuy;
    @BindView(R.id.tv_product_number)
    EditText mTvProductNumber;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.shop_icon)
    MImageView mShopIcon;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.header_layout)
    FrameLayout mHeaderLayout;

    @BindView(R.id.header_shadow)
    ImageView mHeaderShadow;
    @BindView(R.id.btn_go_to_buy)
    TextView mBtnGoToBuy;

    @BindView(R.id.ll_root_layout)
    LinearLayout mLlRootLayout;

    @BindView(R.id.tv_label_custom_number)
    TextView mTvLabelCustomNumber;
    /**
     * Comes from the launch intent or from the presenter through setCourseId. When it is null or
     * empty, the buy and back clicks log the non-course analytics keys, and reload sends this
     * value unchanged.
     */
    private String mCourseId;

    @Override
    protected void initPresenter() {
        mPresenter = new BuyPlanPresenter(this);
    }

    /**
     * Only the course id is put here; the "good" and "courseName" extras read by handleIntent are
     * not set by this method. A null context does nothing.
     */
    public static void startAct(Context context, String courseId) {
        if (context != null) {
            Intent intent = new Intent(context, BuyPlanActivity.class);
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_plan;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, focus moves from the quantity field to the root layout, so
        // the field does not come back focused.
        mTvProductNumber.clearFocus();
        mLlRootLayout.requestFocus();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        // handleIntent starts the goods request. showLoadingView below then covers the content
        // until the presenter reports content or error.
        handleIntent(intent);
        mRightText.setText("我的订单");
        // The right-hand title action opens the order list.
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderlistActivity.newIntent(BuyPlanActivity.this));
            }
        });
        showLoadingView();
        mTvProductNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty all-digit string enables the buy button and is parsed. Values
                // outside 1 to 100 are rewritten, and because setText fires this watcher again,
                // the rewritten value is what finally reaches the presenter.
                String number = s.toString();
                if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
                    mBtnGoToBuy.setEnabled(true);
                    try {
                        int editNumber = Integer.parseInt(number);
                        // isDigitsOnly rejects a minus sign, so only zero strings such as "0" or
                        // "00" land here, and they become "1" with a second pass reporting 1.
                        // Likewise "250" shows the limit toast and becomes "100", which reports
                        // 100.
                        if (editNumber <= 0) {
                            mTvProductNumber.setText("1");
                        } else if (editNumber > 100) {
                            showToastMsgForFail("最多只能买100盒");
                            mTvProductNumber.setText("100");
                        } else {

                            mPresenter.setGoodsNumber(editNumber);
                        }
                        // setText leaves the cursor at the start, so this moves it to the end of
                        // the current text.
                        mTvProductNumber.setSelection(mTvProductNumber.getText().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Empty or non-digit input reports 0 to the presenter and disables buying
                    // until a valid number is typed.
                    mPresenter.setGoodsNumber(0);
                    mBtnGoToBuy.setEnabled(false);
                }

            }
        });
    }

    private void handleIntent(Intent intent) {
        if (intent.hasExtra("good")) {
            Serializable serializable = intent.getSerializableExtra("good");
            // The good is passed to the presenter only if the extra really is a Good. Goods type 1
            // shows the header and hides the order link; any other type hides the header.
            if (serializable instanceof Good) {
                Good good = (Good) serializable;
                mPresenter.setGoodInfo(good);
                if(good.goodsType!=1){
                    setHeaderLayoutVisibility(View.GONE);
                }else{
                    setHeaderLayoutVisibility(View.VISIBLE);
                }
            }

        }
        if (intent.hasExtra("courseId")) {
            mCourseId = intent.getStringExtra("courseId");
            mPresenter.getGoodsInfo(mCourseId);
        } else {
            // Without a course id, the presenter is still asked for goods, using an empty id.
            mPresenter.getGoodsInfo("");
        }

        if (intent.hasExtra("courseName")) {
            String courseName = intent.getStringExtra("courseName");
            setTitle("购买" + courseName);
        }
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

    @OnClick({R.id.btn_go_to_buy, R.id.iv_minus, R.id.iv_add})
    public void onClick(View view) {
        // Minus and add only ask the presenter to change the count. The presenter pushes the new
        // value back through setCurrentProductNumber and then through the text watcher.
        switch (view.getId()) {
            case R.id.iv_minus:
                mPresenter.minusOnePiece();
                break;
            case R.id.iv_add:
                mPresenter.addOnePiece();
                break;
            case R.id.btn_go_to_buy:
                // A different analytics key is logged depending on whether a course id is set,
                // before the presenter fetches the express cost and opens the order.
                if (!TextUtils.isEmpty(mCourseId)) {
                    AnalyseManager.mobclickAgent("gm_xqqgm_gman");
                } else {
                    AnalyseManager.mobclickAgent("dgxqq_gm");
                }
                mPresenter.getExpressCostToPayOrder();
                break;
        }
    }

    @Override
    protected void reload() {
        // Retrying from the error view repeats the goods request with the stored course id.
        super.reload();
        mPresenter.getGoodsInfo(mCourseId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is logged after the base handling, with the key chosen by the same course
        // id test as the buy click.
        if (!TextUtils.isEmpty(mCourseId)) {
            AnalyseManager.mobclickAgent("gm_xqqgm_fh");
        } else {
            AnalyseManager.mobclickAgent("dgxqq_fhan");
        }
    }

    @Override
    public void setTotalMoney(double totalMoney) {
        // For example, 12.5 formats to "12.50", the builder holds "￥12.50" (6 chars), and the span
        // covers indices 1 to 3, which is "12". The two fixed decimals keep the last three chars
        // as the separator plus the decimals.
        String moneyString = String.format(Locale.getDefault(), "%.2f", totalMoney);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("￥" + moneyString);
        // enlarge the integer part, leaving the currency sign and decimals small
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(24, true), 1, spannableStringBuilder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTotalMoney.setText(spannableStringBuilder);
    }

    @Override
    public void setNeedBuyNumber(int number, String unit, String goodsName) {
        // The count, unit and goods name are joined after the prefix with no separators between
        // them.
        mTvNeedBuy.setText(String.format(Locale.getDefault(), "建议购买%d%s%s", number, unit, goodsName));
    }

    @Override
    public void setCurrentProductNumber(int number) {
        // Setting the text fires the quantity watcher, so a value set by the presenter also goes
        // through the 1 to 100 check and comes back through setGoodsNumber.
        mTvProductNumber.setText(String.valueOf(number));
    }

    @Override
    public void setShopImage(String imageUrl) {
        ImageLoad.loadImage(mShopIcon, imageUrl);
    }

    @Override
    public void setUpdownEnable(boolean downEnable, boolean upEnable) {
        // The presenter decides separately whether the count may go down or up.
        mIvMinus.setEnabled(downEnable);
        mIvAdd.setEnabled(upEnable);
    }

    @Override
    public void startPayOrderActivity(Good good, double expressCost, Consignee consignee, String courseId, String logisticsTips) {
        PayOrderActivity.startAct(this, good, expressCost, consignee, courseId, logisticsTips);
    }

    @Override
    public void setHeaderLayoutVisibility(int visibility) {
        // The header and its shadow share one visibility, and the order link shows only while the
        // header is hidden. Hiding the header also changes the label's layout params in place to a
        // 40dp top margin, converted to pixels, and requestLayout makes the new margin take
        // effect.
        mHeaderLayout.setVisibility(visibility);
        mHeaderShadow.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mRightLayout.setVisibility(View.GONE);
        } else {
            mRightLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvLabelCustomNumber.getLayoutParams();
            params.topMargin = DisplayUtils.dp2px(40);
            mTvLabelCustomNumber.requestLayout();

        }
    }

    @Override
    public void setBuyBtnEnable(boolean enable) {
        mBtnGoToBuy.setEnabled(enable);
    }

    @Override
    public void setErrorStatus() {
        showErrorView();
    }

    @Override
    public void setContentStatus() {
        showContentView();
    }

    @Override
    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }


    @Override
    public void setTitle(String titleText) {
        // The text is written into the base activity's title view.
        mBaseTitleText.setText(titleText);
    }
}
