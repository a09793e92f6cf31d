/*
 * Exercises the community dynamics timeline and the friends' timeline through their real screens.
 * Outgoing requests are checked through what the inherited backend recorded, and on-screen state
 * through the list adapters. The hot and my lists are fragments looked up by tag in the timeline
 * activity. Rows are reached with row(), and choices in the menus that open are made with pick()
 * by index. Two tests open their screen with no active network, then restore it through the
 * private network() helper, whose return value keeps the previous network for putting back. In
 * both, the error view's reload button is what brings the data in.
 */
package com.health.fatfighter.ui.find.timeline;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.find.FindTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class TimeLineTest extends FindTestCase {

    /** Community header "more dynamics": hot list, like, follow, report, share sheet, delete, my follows tab. */
    @Test
    public void dynamicsTimeline() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        V310TimeLineActivity.startAct(host);
        V310TimeLineActivity timeline = next(host, V310TimeLineActivity.class);
        DynamicListFragment hot = (DynamicListFragment) timeline.getSupportFragmentManager().findFragmentByTag("hot");
        // The stubbed hot feed holds three dynamics.
        assertEquals(3, hot.mDynamicAdapter.getDataCount());

        // Like, follow and report all act on row 0, a dynamic whose follow request names user u2.
        row(hot.mRecyclerView, 0).findViewById(R.id.praise_count_tv).performClick();
        assertEquals("0", backend.posted("app/3000000/interact/praise.do").get(0).getString("praiseStatus"));
        assertEquals(8, hot.mDynamicAdapter.getItem(0).praiseCount);

        row(hot.mRecyclerView, 0).findViewById(R.id.btn_focus).performClick();
        assertEquals("u2", backend.posted("app/3000000/user/follow.do").get(0).getString("followUserId"));

        // Two picks in a row lead from the more menu to a report request of type "2".
        row(hot.mRecyclerView, 0).findViewById(R.id.more_tv).performClick();
        pick(0);
        pick(2);
        assertEquals("2", backend.posted("app/3000000/interact/inform.do").get(0).getString("ifmtype"));

        // Row 2's more button shows a popup window rather than a dialog, so it is fetched as the
        // application's latest popup.
        row(hot.mRecyclerView, 2).findViewById(R.id.more_tv).performClick();
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.junit.Assert.assertTrue(sheet.isShowing());
        // Its text1 entry leads to a confirm dialog, and the dialog's right button deletes dynamic
        // d4.
        sheet.getContentView().findViewById(android.R.id.text1).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        assertEquals("d4", backend.posted("app/3000000/dynamic/delete.do").get(0).getString("deleteId"));

        // Row 1's menu deletes at the first pick with no dialog click, giving the second delete
        // request. d2 must then be gone from the adapter's data.
        row(hot.mRecyclerView, 1).findViewById(R.id.more_tv).performClick();
        pick(0);
        assertEquals("d2", backend.posted("app/3000000/dynamic/delete.do").get(1).getString("deleteId"));
        for (com.health.fatfighter.ui.find.timeline.model.DynamicModel left : hot.mDynamicAdapter.getData()) {
            org.junit.Assert.assertNotEquals("d2", left.dynamicId);
        }

        // Switching to my follows tab produces the fragment tagged "my". Idling the main looper
        // lets the posted work run before that tag is looked up.
        timeline.mMyDynamic.performClick();
        ShadowLooper.idleMainLooper();
        DynamicListFragment my = (DynamicListFragment) timeline.getSupportFragmentManager().findFragmentByTag("my");
        assertEquals(1, my.mDynamicAdapter.getDataCount());
        assertEquals("Tom", my.mDynamicAdapter.getItem(0).userName);
    }

    /** A timeline row opens its detail: comments add / delete, like list, the linked article. */
    @Test
    public void dynamicDetail() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        V310TimeLineActivity.startAct(host);
        V310TimeLineActivity timeline = next(host, V310TimeLineActivity.class);
        DynamicListFragment hot = (DynamicListFragment) timeline.getSupportFragmentManager().findFragmentByTag("hot");
        // Tapping the whole row, not one of its buttons, opens the detail.
        row(hot.mRecyclerView, 0).performClick();
        DynamicDetailActivity detail = next(timeline, DynamicDetailActivity.class);
        // The detail screen loads the dynamic and its like list with the same id, d1.
        assertEquals("d1", backend.posted("app/3000000/dynamic/detail.do").get(0).getString("dynamicId"));
        assertEquals("Lina", detail.userName.getText().toString());
        assertEquals("d1", backend.posted("app/3000000/interact/praise/user/list.do").get(0).getString("receiveId"));
        assertEquals(1, detail.mDetailAdapter.getData().size());

        detail.commentView.getEditInputContent().setText("Nice");
        detail.commentView.getBtnInputSend().performClick();
        assertEquals("Nice", backend.posted("app/3000000/interact/dynamic/comment/save.do").get(0).getString("content"));
        // A sent comment becomes the detail adapter's first item, with no reload.
        assertEquals("Nice", detail.mDetailAdapter.getItem(0).content);

        // Row 2 of the detail list is deleted as comment c1, through the first menu pick and then
        // the confirm dialog's right button.
        row(detail.recyclerView, 2).performClick();
        pick(0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        assertEquals("c1", backend.posted("app/3000000/interact/dynamic/comment/delete.do").get(0).getString("deleteId"));

        // The forward area opens the linked article screen.
        detail.forwardLayout.performClick();
        assertEquals(com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened offline: the error view, like and comment news meanwhile; back online, reload fills the list. */
    @Test
    public void dynamicsOpenedOfflineLoadOnReload() {
        // The network is turned off first, and the previous info is kept in online so it can be
        // restored later.
        android.net.NetworkInfo online = network(null);
        // A default EventBus that rethrows subscriber exceptions, so a subscriber failing on the
        // events below fails the test instead of being only logged.
        org.greenrobot.eventbus.EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        V310TimeLineActivity.startAct(host);
        V310TimeLineActivity timeline = next(host, V310TimeLineActivity.class);
        DynamicListFragment hot = (DynamicListFragment) timeline.getSupportFragmentManager().findFragmentByTag("hot");
        // Like and comment change events for d1 arrive while the list is empty and showing its
        // error state; handling them must not throw.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.health.fatfighter.event.PraiseStatusChangedEvent("d1", 8, 0));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.health.fatfighter.event.DynamicCommentChangeEvent("d1", 3));

        // Back online, the reload button fetches the three stubbed dynamics, and the first row's
        // like then sends its own id, d1.
        network(online);
        hot.getView().findViewById(R.id.error_reload_btn).performClick();
        assertEquals(3, hot.mDynamicAdapter.getDataCount());
        row(hot.mRecyclerView, 0).findViewById(R.id.praise_count_tv).performClick();
        assertEquals("d1", backend.posted("app/3000000/interact/praise.do").get(0).getString("receiveId"));
    }

    /** Sets the active network (null: offline) and returns the one it replaces. */
    private static android.net.NetworkInfo network(android.net.NetworkInfo info) {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Read before replacing it, so that the caller can put the old value back.
        android.net.NetworkInfo was = network.getActiveNetworkInfo();
        // Robolectric's shadow connectivity manager sets what getActiveNetworkInfo returns from
        // now on.
        org.robolectric.Shadows.shadowOf(network).setActiveNetworkInfo(info);
        return was;
    }

    /** The friends' timeline opened offline: back online, reload shows the feed and its buttons work. */
    @Test
    public void friendsTimelineOpenedOfflineLoadsOnReload() {
        // Offline at start, so the friends' timeline shows its own error view, which holds the
        // reload button.
        android.net.NetworkInfo online = network(null);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TimeLineActivity.startAct(host);
        TimeLineActivity timeline = next(host, TimeLineActivity.class);
        network(online);
        timeline.findViewById(R.id.error_reload_btn).performClick();
        // After the reload, a row opens the dynamic detail, and the title's right button opens the
        // publish screen.
        row(timeline.recyclerView, 0).performClick();
        assertEquals(DynamicDetailActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(timeline).getNextStartedActivity().getComponent().getClassName());
        timeline.findViewById(R.id.base_title_text_right).performClick();
        assertEquals(com.health.fatfighter.ui.find.DynamicPublishActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(timeline).getNextStartedActivity().getComponent().getClassName());
    }
}
