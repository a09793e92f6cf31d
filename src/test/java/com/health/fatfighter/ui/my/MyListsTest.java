/*
 * Opens each list screen reachable from the "我" tab and checks how many items it loads, plus the
 * actions the lists support. Those actions are deleting a favourite or a system notice through a
 * confirm dialog, opening an order, following a fan, and retrying 我的动态 after it was opened
 * offline. Each deletion is checked twice: once in the recorded post and once as a smaller item
 * count.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.course.payment.OrderDetailActivity;

import org.junit.Test;

public class MyListsTest extends MyTabTestCase {

    @Test
    public void listsLoadFromTheTabWithDeleteAndFollow() {
        // The collection list loads two items; the first has sourceId a1.
        MyCollectionActivity collections = openRow("我的收藏");
        assertEquals(2, collections.adapter.getDataCount());
        // A long press asks for confirmation. Confirming posts the removal and drops the row,
        // leaving 1 item.
        row(collections.recyclerView, 0).findViewById(R.id.ll_rootlayout).performLongClick();
        confirm();
        assertEquals("a1", backend.posted("app/3000000/user/favorite/collect.do").get(0).getString("sourceId"));
        assertEquals(1, collections.adapter.getDataCount());

        MySysNoticeActivity notices = openRow("系统通知");
        assertEquals(2, notices.adapter.getDataCount());
        row(notices.recyclerView, 1).findViewById(R.id.ll_rootlayout).performLongClick();
        // For system notices the delete action is the dialog's left button, not the right one that
        // confirm() presses.
        android.view.View left = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn);
        left.performClick();
        // Position 1 holds the notice with id s2, so that id is the one posted for deletion.
        assertEquals("s2", backend.posted("app/3000400/notice/system/delete.do").get(0).getString("noticeId"));
        assertEquals(1, notices.adapter.getDataCount());

        assertEquals(1, ((MyCommentListActivity) openRow("评论")).adapter.getDataCount());
        assertEquals(1, ((MyKnowsListActivity) openRow("知道消息")).adapter.getDataCount());
        assertEquals(1, ((VisitorListActivity) openRow("谁看过我")).adapter.getDataCount());
        assertEquals(1, ((MyContactFriendActivity) openRow("通讯录朋友")).adapter.getDataCount());

        OrderlistActivity orders = openRow("我的订单");
        // Tapping an order only starts OrderDetailActivity. The test checks the started intent
        // without building that screen.
        row(orders.recyclerView, 0).findViewById(R.id.rl_content_layout).performClick();
        assertEquals(OrderDetailActivity.class.getName(),
                shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        tap(my.tvFans);
        MyFansActivity fans = next(host);
        // The tv_right button on a fan's row follows that user, here u2.
        row(fans.recyclerView, 0).findViewById(R.id.tv_right).performClick();
        assertEquals("u2", backend.posted("app/3000000/user/follow.do").get(0).getString("followUserId"));

        tap(my.tvFocus);
        MyFosusActivity follows = next(host);
        assertEquals(1, follows.adapter.getDataCount());
    }

    /** Opened offline, 我的动态 offers a retry; back online, the retry loads the list. */
    @Test
    public void dynamicsOpenedOfflineLoadOnRetry() {
        // Keeps the current network info so it can be restored after the screen has been opened
        // offline.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                host.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the screen shows its error view with a reload button instead of
        // loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyDynamicActivity dynamics = openRow("我的动态");
        shadowOf(cm).setActiveNetworkInfo(online);
        // The reload runs with the network restored, so the list loads its single item.
        tap(dynamics.findViewById(R.id.error_reload_btn));
        assertEquals(1, dynamics.mDynamicAdapter.getDataCount());
    }
}
