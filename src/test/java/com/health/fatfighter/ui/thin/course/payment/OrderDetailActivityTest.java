/*
 * Opens the order detail screen once per order status, each time with a canned detail answer, and
 * checks the status text and the actions offered. Covered are cancelling an unpaid order, buying a
 * cancelled one again, deleting it, and refreshing an order whose payment is awaiting feedback.
 * The open helper destroys the previous screen and sets the answer before each start, so every
 * status gets a fresh screen built from the same order id.
 */
package com.health.fatfighter.ui.thin.course.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class OrderDetailActivityTest extends AppTestCase {

    private static final String DETAIL = "app/3020000/trade/order/detail/find.do";

    /**
     * Controller of the most recently opened screen, kept so the next open can tear it down.
     */
    private ActivityController<OrderDetailActivity> shown;

    private OrderDetailActivity open(int status) {
        if (shown != null) {
            // The screen left behind may still be sliding its refresh header, which the paused test clock never ends.
            shown.pause().stop().destroy();
        }
        // The answer must be in place before startAct, because the screen fetches the order during
        // setup.
        backend.answer(DETAIL, "{\"orderId\":\"o1\",\"orderType\":\"1\",\"orderStatus\":" + status + ",\"goodsList\":[]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.startAct(from, "o1");
        shown = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        return shown.get();
    }

    private static String status(OrderDetailActivity order) {
        return ((TextView) order.findViewById(R.id.tv_order_status)).getText().toString();
    }

    @Test
    public void orderStatesShowTheirTextsAndActions() {
        BuyPlanActivityTest.login();
        OrderDetailActivity order = open(0);
        assertEquals("待支付", status(order));
        assertEquals(View.VISIBLE, order.mTvCancelOrder.getVisibility());
        order.mTvCancelOrder.performClick();
        // The left button of the confirm dialog accepts the cancel, which posts the order id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
        assertEquals("o1", backend.posted("app/3020000/trade/order/cancel.do").get(0).getString("orderId"));

        order = open(3);
        assertEquals("已取消", status(order));
        assertEquals("再次购买", order.mBottomPayBtn.getText().toString());
        order.mBottomPayBtn.performClick();
        assertEquals(BuyPlanActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        order.mTvOrderBottom.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
        assertEquals("o1", backend.posted("app/3020000/trade/order/delete.do").get(0).getString("orderId"));
        // Deleting an order also closes its detail screen.
        assertTrue(order.isFinishing());

        assertEquals("支付成功", status(open(1)));
        assertEquals("支付失败,重新支付", status(open(2)));
        assertEquals("问题订单", status(open(7)));
        order = open(8);
        assertEquals("等待支付反馈", status(order));
        order.mTvOrderBottom.performClick();
        ShadowLooper.idleMainLooper();
        // Six opens so far (statuses 0, 3, 1, 2, 7, 8) account for six detail fetches. A seventh
        // proves that the bottom action on status 8 fetched the order again.
        assertTrue(backend.posted(DETAIL).size() > 6);
        assertEquals("已退款", status(open(9)));
    }
}
