package com.health.fatfighter.ui.community.choiceness;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.community.CommunityTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class ArticleDetailTest extends CommunityTestCase {

    private ArticleDetailActivity openFirstArticle() {
        CommunityFragment f = openCommunity();
        RecyclerView list = (RecyclerView) f.getView().findViewById(com.health.fatfighter.R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        return follow(f.getActivity(), ArticleDetailActivity.class);
    }

    @Test
    public void explore() {
        ArticleDetailActivity a = openFirstArticle();
        System.out.println("ACTS " + backend.acts());
    }
}
