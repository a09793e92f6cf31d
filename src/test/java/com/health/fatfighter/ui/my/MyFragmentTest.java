package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.SPUtil;

import org.junit.Test;

public class MyFragmentTest extends MyTabTestCase {

    @Test
    public void headerShowsProfileAndRowDotsFollowTheCounters() {
        assertEquals("小明", my.tvUserName.getText().toString());
        assertEquals("关注 2", my.tvFocus.getText().toString());
        assertEquals("粉丝 3", my.tvFans.getText().toString());
        assertEquals("ID:1001  广东 深圳", my.tvUserDesc.getText().toString());

        SPUtil.putInt("comment_notice", 2);
        SPUtil.putInt("NEW_FANS", 1);
        my.refreshDots();
        assertEquals(View.VISIBLE, row(my.rvEntries, 1).findViewById(R.id.v_dot).getVisibility());
        assertEquals(View.VISIBLE, my.vFansDot.getVisibility());
        openRow("评论");
        assertEquals(0, SPUtil.getInt("comment_notice", -1));
        assertEquals(View.GONE, row(my.rvEntries, 1).findViewById(R.id.v_dot).getVisibility());
    }
}
