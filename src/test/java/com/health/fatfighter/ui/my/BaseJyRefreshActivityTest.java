package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseJyRefreshActivityTest extends MyTabTestCase {

    private static final String LIST = "app/3000000/user/favorite/list.do";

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
        assertEquals(2, list.mPageIndex);

        answer(3);
        list.onLoadMoreRequested();
        assertEquals(2, backend.posted(LIST).get(1).getJSONObject("pageInfo").getIntValue("pageNum"));
        assertEquals(13, list.adapter.getDataCount());
        assertEquals(2, list.mPageIndex);

        answer(0);
        list.mPageIndex = 1;
        list.getData();
        assertEquals(2, list.refreshMultiStateView.getViewState());

        backend.answer(LIST, "{\"retCode\":\"SYS0001\"}");
        list.getData();
        assertEquals(1, list.refreshMultiStateView.getViewState());
    }
}
