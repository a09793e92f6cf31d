/*
 * Exercises the paging base through MyCollectionActivity's favorite list. answer(count) makes the
 * backend return count rows, and the tests watch mPageIndex, the adapter's row count, the posted
 * pageNum and the multi-state view's state. The first test gets its answers at once; the second
 * routes the main-thread scheduler through the real main looper so answers arrive a turn later,
 * then drives a load-more by scrolling and retries it from the error view.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;

public class BaseJyRefreshActivityTest extends MyTabTestCase {

    private static final String LIST = "app/3000000/user/favorite/list.do";

    /**
     * Builds a favoriteList of count rows with sourceIds a0, a1 and so on, comma-joined; a count
     * of 0 gives an empty list.
     */
    private void answer(int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"sourceId\":\"a").append(i).append("\",\"status\":\"0\"}");
        }
        backend.answer(LIST, "{\"favoriteList\":[" + rows + "]}");
    }

    /** A full page moves to the next page; a short page ends paging; an empty list or an error shows its view. */
    @Test
    public void fullPageAdvancesShortPageStopsEmptyAndErrorShowTheirViews() {
        answer(10);
        MyCollectionActivity list = openRow("我的收藏");
        assertEquals(10, list.adapter.getDataCount());
        // 10 rows is a full page, so the next page to ask for becomes 2.
        assertEquals(2, list.mPageIndex);

        answer(3);
        list.onLoadMoreRequested();
        // get(1) is the second LIST post and asked for page 2; its three rows append to make 13,
        // and being short they leave mPageIndex at 2.
        assertEquals(2, backend.posted(LIST).get(1).getJSONObject("pageInfo").getIntValue("pageNum"));
        assertEquals(13, list.adapter.getDataCount());
        assertEquals(2, list.mPageIndex);

        answer(0);
        // Reset to 1 so getData acts as a first-page load; the empty answer then sets view state
        // 2.
        list.mPageIndex = 1;
        list.getData();
        assertEquals(2, list.refreshMultiStateView.getViewState());

        backend.answer(LIST, "{\"retCode\":\"SYS0001\"}");
        // A retCode error sets view state 1.
        list.getData();
        assertEquals(1, list.refreshMultiStateView.getViewState());
    }

    /**
     * As on a device, answers arrive on a later main-looper turn. Scrolling to a full page's end asks for page 2;
     * when that fails, the error view's reload button asks again and page 2's rows follow page 1's.
     */
    @Test
    public void nextPageFailedThenReloadedAppendsItsRows() {
        // Both resets drop cached schedulers so the hook below is used; otherwise the scheduler
        // cached earlier would still deliver answers.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                // Posting to the main looper holds each answer until the looper is idled, as on a
                // device.
                return AndroidSchedulers.from(Looper.getMainLooper());
            }
        });
        AndroidSchedulers.reset();
        answer(10);
        MyCollectionActivity list = openRow("我的收藏");
        ShadowLooper.idleMainLooper();
        assertEquals(10, list.adapter.getDataCount());

        backend.answer(LIST, "{\"retCode\":\"SYS0001\"}");
        // Scrolling to the last row and then measuring and laying out lets the list reach its end
        // and ask for more during the idle.
        list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        View root = list.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        assertEquals(2, backend.posted(LIST).get(1).getJSONObject("pageInfo").getIntValue("pageNum"));
        // The failed page 2 switches the view to state 1.
        assertEquals(1, list.refreshMultiStateView.getViewState());

        answer(10);
        list.refreshMultiStateView.getView(1).findViewById(R.id.error_reload_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The reload asks for page 2 again, so a failed page does not advance the page index.
        assertEquals(2, backend.posted(LIST).get(2).getJSONObject("pageInfo").getIntValue("pageNum"));
        assertEquals(0, list.refreshMultiStateView.getViewState());
        // 10 plus 10 rows: page 2 is appended after page 1, and the view is back in state 0.
        assertEquals(20, list.adapter.getDataCount());
    }
}
