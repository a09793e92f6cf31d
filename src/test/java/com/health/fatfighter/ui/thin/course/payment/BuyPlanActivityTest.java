/*
 * Walks one purchase from start to finish: buy screen, confirm-order screen, address editor,
 * payment, order detail, then a second payment. Each screen is built from the intent its
 * predecessor recorded on its shadow, so the steps must run in this order. Results between screens
 * are handed over by hand. The shared backend records every post, and the assertions read those
 * posts to check what the app sent. The static helpers login and await are reused by the other
 * payment tests.
 */
package com.health.fatfighter.ui.thin.course.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.module.UserModel;

import org.junit.Test;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class BuyPlanActivityTest extends AppTestCase {

    /**
     * Saves the user singleton with an id and an OK status, so screens that need a signed-in user
     * open normally.
     */
    static void login() {
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
    }

    /** Runs the main looper until the Alipay stand-in's answer (paid on its own thread) has come back as the app's broadcast. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with a 20 ms sleep each, about 4 s in all. It returns quietly on
        // timeout, so a stuck payment shows up as a failed assertion after the call.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Sleeping gives the background payment thread time to finish. Idling the main looper
            // then delivers whatever that thread posted back.
            ShadowLooper.idleMainLooper();
        }
    }

    /** From the plan's buy button to a saved order; the Alipay stand-in answers unpaid, so the order detail opens. */
    @Test
    public void buyPlanToPayOrderToOrderDetail() throws Exception {
        login();
        Activity plan = Robolectric.buildActivity(Activity.class).setup().get();
        BuyPlanActivity.startAct(plan, "c1");
        // The buy screen gets the exact extras that startAct put into the intent it started.
        BuyPlanActivity buy = Robolectric.buildActivity(BuyPlanActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        assertEquals("建议购买2盒Meal box", buy.mTvNeedBuy.getText().toString());
        buy.mIvAdd.performClick();
        // One click raises the suggested 2 boxes to 3. 298.50 / 3 = 99.50 per box, the price
        // behind this total.
        assertEquals("￥298.50", buy.mTvTotalMoney.getText().toString());

        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through once the looper has run
        buy.mBtnGoToBuy.performClick();
        // The server is asked for 3, the count after the click, not the suggested 2.
        assertEquals(3, (int) backend.posted("app/3020000/thin/goods/shop/get.do").get(0).getInteger("buyCount"));
        Intent next = shadowOf(buy).getNextStartedActivity();
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
        // Paying is impossible while the order has no address.
        assertFalse(pay.mBtnPay.isEnabled());

        // No address yet: the address row opens the editor; the region comes from the selector dialog.
        pay.mOrderAddressView.findViewById(R.id.root_layout).performClick();
        Intent editIntent = shadowOf(pay).getNextStartedActivity();
        EditOrderAddressActivity edit = Robolectric.buildActivity(EditOrderAddressActivity.class, editIntent).setup().get();
        edit.mEtReceiver.setText("Li Lei");
        edit.mEtPhoneNumber.setText("13800000000");
        edit.mEtDetailedAddress.setText("1 Main St");
        edit.mTvAddress.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("北京市北京市东城区", edit.mTvAddress.getText().toString());
        edit.mTvConfirmAddress.performClick();
        assertEquals("r1", shadowOf(edit).getResultIntent().getStringExtra(EditOrderAddressActivity.EXTRA_RECEIVER_ID));
        // Robolectric does not route results between separately built activities. Feeding the
        // editor's result in by hand is what enables the pay button.
        shadowOf(pay).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(pay.mBtnPay.isEnabled());

        pay.mBtnPay.performClick();
        // payType "1" goes out when the WeChat option is left unchecked; PayResultTest shows
        // WeChat sends "2".
        assertEquals("1", backend.posted("app/3020000/trade/order/save.do").get(0).getString("payType"));
        assertEquals("r1", backend.posted("app/3020000/trade/order/save.do").get(0).getString("receiverId"));
        // The buy screen is already finishing once the order is saved, before any payment answer
        // arrives.
        assertTrue(buy.isFinishing());
        // The pay screen finishes only after the asynchronous payment answer comes back, so the
        // test waits for it.
        await(pay::isFinishing);
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(pay.isFinishing());

        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals("支付", order.mBottomPayBtn.getText().toString());
        // pay again, now paid
        PayTask.setNextResult("9000");
        order.mBottomPayBtn.performClick();
        // Paying again from the detail screen sends a second save, at index 1, carrying the
        // existing orderId instead of creating a new order.
        assertEquals("o1", backend.posted("app/3020000/trade/order/save.do").get(1).getString("orderId"));
        await(() -> !backend.posted("app/3020000/trade/order/status/find.do").isEmpty());
        assertEquals("1", backend.posted("app/3020000/trade/order/status/find.do").get(0).getString("clientPayStatus"));
    }
}
