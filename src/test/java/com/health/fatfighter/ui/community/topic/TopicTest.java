package com.health.fatfighter.ui.community.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.community.CommunityTestCase;
import com.health.fatfighter.ui.find.DynamicPublishActivity;

import org.junit.Test;

public class TopicTest extends CommunityTestCase {

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        System.out.println("ROW " + list.getChildCount() + " " + list.isAttachedToWindow() + " " + list.getVisibility() + " " + list.isLayoutFrozen() + " " + list.getLayoutManager());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void topicsOpinionsAndComments() {
        CommunityFragment f = openCommunity();
        header(f).findViewById(R.id.v_topic).performClick();
        TopicListActivity list = follow(f.getActivity(), TopicListActivity.class);
        System.out.println("LIST " + list.mRecyclerView.getAdapter().getItemCount());
        row(list.mRecyclerView, 1).performClick();
        TopicDetailActivity detail = follow(list, TopicDetailActivity.class);
        System.out.println("DETAIL " + detail.mTopicDetailRecycler.getAdapter().getItemCount());
        System.out.println("ACTS " + backend.acts());
    }
}
