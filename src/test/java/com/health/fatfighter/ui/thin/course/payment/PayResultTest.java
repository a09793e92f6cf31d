/*
 * Checks how each Alipay answer is reported to the server and how the server's verdict is then
 * shown. The payOrder helper opens a fresh confirm-order screen with goods and address preset.
 * payWithAlipay sets the next payment answer, clicks pay and waits for a new post to the status
 * endpoint. The backend answer for that endpoint is changed between cases to select the success
 * dialog, the unconfirmed dialog or the order detail screen.
 */
package com.health.fatfighter.ui.thin.course.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

public class PayResultTest extends AppTestCase {

    /**
     * Endpoint where the app reports clientPayStatus and receives the order's state.
     */
    private static final String STATUS = "app/3020000/trade/order/status/find.do";

    /** The confirm-order screen as the buy screen opens it, address known. */
    private PayOrderActivity payOrder() {
        Good good = new Good();
        good.goodsId = "g1";
        good.goodsName = "Meal box";
        good.goodsPrice = 99.5;
        good.goodsType = 1;
        good.buyCount = 1;
        Consignee to = new Consignee();
        to.receiverId = "r1";
        to.receiverName = "Li Lei";
        to.telPhone = "13800000000";
        to.province = "北京市";
        to.address = "1 Main St";
        Activity buy = Robolectric.buildActivity(Activity.class).setup().get();
        // Opening the screen with the address already known leaves the pay button usable at once.
        PayOrderActivity.startAct(buy, good, 10, to, "c1", "");
        return Robolectric.buildActivity(PayOrderActivity.class, shadowOf(buy).getNextStartedActivity()).setup().get();
    }

    /** Pays with the Alipay stand-in answering the given status; returns the status the app reported. */
    private String payWithAlipay(PayOrderActivity pay, String aliStatus) throws Exception {
        // Counting earlier reports first makes the wait end on this payment's report, which is
        // then the last entry.
        int before = backend.posted(STATUS).size();
        PayTask.setNextResult(aliStatus);
        pay.mBtnPay.performClick();
        BuyPlanActivityTest.await(() -> backend.posted(STATUS).size() > before);
        List<com.alibaba.fastjson.JSONObject> sent = backend.posted(STATUS);
        return sent.get(sent.size() - 1).getString("clientPayStatus");
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.order_dialog_text)).getText().toString();
    }

    @Test
    public void alipayResultsAreReportedAndTheServersVerdictShown() throws Exception {
        BuyPlanActivityTest.login();
        PayOrderActivity pay = payOrder();
        // Answer "9000" is reported as "1". With the backend's default status answer, the success
        // dialog appears.
        assertEquals("1", payWithAlipay(pay, "9000"));
        assertEquals("恭喜你付款成功", dialogText());

        // Server status 8 with answer "8000" gives report "2" and the not-yet-confirmed dialog.
        backend.answer(STATUS, "{\"orderId\":\"o1\",\"orderStatus\":8}");
        pay = payOrder();
        assertEquals("2", payWithAlipay(pay, "8000"));
        assertEquals("您的支付尚未被确认", dialogText());

        backend.answer(STATUS, "{\"orderId\":\"o1\",\"orderStatus\":2}");
        pay = payOrder();
        // Answer "4000" is reported as "3". Server status 2 sends the user to the order detail
        // screen instead of a dialog.
        assertEquals("3", payWithAlipay(pay, "4000"));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // An error body in place of an order state still shows the not-yet-confirmed dialog.
        backend.answer(STATUS, "{\"retCode\":\"SYS0001\",\"retInfo\":\"busy\"}");
        pay = payOrder();
        assertEquals("2", payWithAlipay(pay, "6004"));
        assertEquals("您的支付尚未被确认", dialogText());
    }

    @Test
    public void unpaidOrNoWechatReturnsToTheOrder() throws Exception {
        BuyPlanActivityTest.login();
        // Alipay cancelled (the stand-in's default): nothing is reported, the unpaid order opens.
        PayOrderActivity pay = payOrder();
        // No answer is set, so the payment comes back cancelled and no status is posted at all.
        pay.mBtnPay.performClick();
        BuyPlanActivityTest.await(pay::isFinishing);
        Intent detail = shadowOf(pay).getNextStartedActivity();
        // The detail screen receives the saved order's id under extra_orderId.
        assertEquals("o1", detail.getStringExtra("extra_orderId"));
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(backend.posted(STATUS).isEmpty());

        // WeChat is not installed: the app asks the server for the order's state.
        pay = payOrder();
        pay.mRbWechatPay.setChecked(true);
        pay.mBtnPay.performClick();
        ShadowLooper.idleMainLooper();
        // The first screen's save is at index 0, so this payment's save is at index 1, with
        // payType "2".
        assertEquals("2", backend.posted("app/3020000/trade/order/save.do").get(1).getString("payType"));
        // Without WeChat installed, the report is sent with an empty clientPayStatus, and the
        // default server answer shows success.
        assertEquals("", backend.posted(STATUS).get(0).getString("clientPayStatus"));
        assertEquals("恭喜你付款成功", dialogText());
    }
}
