/*
 * Drives the community tab end to end against the scripted backend, through helpers that reach
 * into the fragment's banner pager, its list header and its article list. The first test opens the
 * tab once with normal answers and once with the three home requests answered by a failing
 * retCode, and expects the same counts both times. The second test walks the five banner pages and
 * checks which screen each one starts and what it carries.
 */
package com.health.fatfighter.ui.community;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.health.fatfighter.ui.community.adapter.BannerAdapter;
import com.health.fatfighter.ui.community.choiceness.ArticleDetailActivity;
import com.health.fatfighter.ui.community.topic.TopicDetailActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.timeline.DynamicDetailActivity;
import com.health.fatfighter.ui.main.BrowserActivity;

import org.junit.Test;

public class CommunityFragmentTest extends CommunityTestCase {

    @Test
    public void homeShowsBannerHotDynamicsAndArticlesAndReplaysThemOffline() {
        CommunityFragment f = openCommunity();
        assertEquals(5, banners(f).getBannerListSize());
        assertEquals(2, hotDynamics(f));
        assertEquals(10, articles(f));

        // offline: the saved banner, hot dynamics and first article page are shown again
        backend.answer("app/3010000/community/index/banner.do", "{\"retCode\":\"SYS0001\"}");
        backend.answer("app/3010000/community/index/greatest/article/list.do", "{\"retCode\":\"SYS0001\"}");
        backend.answer("app/3010000/dynamic/recommend/list.do", "{\"retCode\":\"SYS0001\"}");
        // A fresh MainActivity is built here, so anything still shown can only come from what the
        // first open left behind, not from the views of the first fragment.
        f = openCommunity();
        assertEquals(5, banners(f).getBannerListSize());
        assertEquals(2, hotDynamics(f));
        assertEquals(10, articles(f));
    }

    @Test
    public void bannerClicksRouteBySourceType() {
        CommunityFragment f = openCommunity();
        BannerAdapter adapter = banners(f);
        Class<?>[] targets = {ArticleDetailActivity.class, TopicDetailActivity.class,
                QuestionDetailActivity.class, DynamicDetailActivity.class, BrowserActivity.class};
        String[] links = {"a1", "t1", "q1", "d1", "http://127.0.0.1/event.html"};
        for (int i = 0; i < 5; i++) {
            // Banner i is asked for at adapter position i + 1, so the five checks cover positions
            // 1 to 5 and position 0 is never instantiated here.
            View page = (View) adapter.instantiateItem((android.view.ViewGroup) f.mBanner.findViewById(com.health.fatfighter.R.id.view_pager), i + 1);
            page.performClick();
            // openCommunity cleared the start-up intents, so each click's intent is the next one
            // queued, taken in click order.
            android.content.Intent started = next(f.getActivity());
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            // Only checks that the id or URL text appears somewhere in the extras' string form,
            // not under which key it is stored.
            assertEquals(true, started.getExtras().toString().contains(links[i]));
        }
    }

    private static BannerAdapter banners(CommunityFragment f) {
        return (BannerAdapter) ((android.support.v4.view.ViewPager) f.mBanner.findViewById(
                com.health.fatfighter.R.id.view_pager)).getAdapter();
    }

    private static int hotDynamics(CommunityFragment f) {
        // The banner's parent is the list header, the same view CommunityTestCase.header returns,
        // so the hot-dynamic list is looked up inside it.
        View header = (View) f.mBanner.getParent();
        return ((android.support.v7.widget.RecyclerView) header.findViewById(
                com.health.fatfighter.R.id.hot_dynamic_recycler)).getAdapter().getItemCount();
    }

    private static int articles(CommunityFragment f) {
        // Counts the adapter's backing list rather than getItemCount, so header rows are left out
        // and only the ten articles are counted.
        return ((com.health.fatfighter.ui.community.adapter.NewIndexAdapter) f.mRecyclerView.getAdapter()).getList().size();
    }
}
