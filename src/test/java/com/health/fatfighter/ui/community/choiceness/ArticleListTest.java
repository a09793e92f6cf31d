/*
 * Opens the all-articles screen from the community header, checks its rows and tag chips, then
 * taps a chip and checks that the tag's own list loads with its description header.
 */
package com.health.fatfighter.ui.community.choiceness;

import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.community.CommunityTestCase;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ArticleListTest extends CommunityTestCase {

    @Test
    public void allArticlesShowTagChipsAndAChipOpensItsTagList() {
        CommunityFragment f = openCommunity();
        header(f).findViewById(R.id.more_article).performClick();
        ArticleListActivity list = follow(f.getActivity(), ArticleListActivity.class);
        // Three rows and three chips come from the list and tag data the backend returns for this
        // screen.
        assertEquals(3, ((com.health.fatfighter.ui.community.choiceness.adapter.ArticleRecyclerAdapter) list.mRecyclerView.getAdapter()).getList().size());
        assertEquals(3, list.mFlexLayout.getChildCount());

        // Opens the tag popup; the chip at index 1 is the one tapped next.
        list.mIvTagBtn.performClick();
        TextView chip = (TextView) list.mFlexLayout.getChildAt(1);
        assertEquals("运动", chip.getText().toString());
        chip.performClick();
        ShadowLooper.idleMainLooper(); // the chip opens the tag list after the popup closes
        TagArticleListActivity tag = follow(list, TagArticleListActivity.class);
        // Index 1 skips an earlier request to the same endpoint made before the chip was tapped;
        // this one carries the chip's tag name.
        assertEquals("运动", backend.posted("app/3010000/community/article/tag/list.do").get(1).getString("tagName"));
        assertEquals(3 + 1, tag.recyclerview.getPullRootView().getAdapter().getItemCount()); // zoom header + rows
        // The zoom header shows the tag's description text from the tag list response.
        assertEquals("吃对了才能瘦", ((TextView) tag.recyclerview.getHeaderView().findViewById(R.id.tv_tag_describe)).getText().toString());
    }
}
