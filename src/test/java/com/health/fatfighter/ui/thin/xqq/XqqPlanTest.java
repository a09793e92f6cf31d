/*
 * Runs plan-page scenarios for an Xqq course against AppTestCase's canned backend. Each test
 * registers a JSON reply for the thin index endpoint, opens MainActivity and takes the fragment
 * that FragmentIndexMainTest.planPage reports. It then clicks through that fragment and checks the
 * bodies in backend.posted and the fragment's own state. A reply with order, delivery and
 * openCourseInfo must give FragmentXqqUnopen; one with courseInfo must give FragmentXqqIndex with
 * a child page per day.
 */
package com.health.fatfighter.ui.thin.xqq;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.main.MainActivityTest;
import com.health.fatfighter.ui.thin.FragmentIndexMainTest;
import com.health.fatfighter.ui.thin.FragmentSelectPlanIndex;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class XqqPlanTest extends AppTestCase {

    /**
     * A bare "userInfo" member, not an object, so it only fits when spliced in after another
     * member and a comma, as both replies do after pageType.
     */
    static final String USER = "\"userInfo\":{\"identity\":true,\"userSex\":2,\"height\":165,\"weight\":\"60.0\"}";

    @Test
    public void unopenedPlanShowsDeliveryAndOpens() {
        backend.answer("app/3020000/thin/index.do", "{\"pageType\":5," + USER + ",\"orderInfo\":{\"orderId\":\"o1\",\"orderStatus\":1},"
                + "\"logisticsInfo\":{\"acceptType\":1,\"acceptStation\":\"已到达派送点\",\"acceptTime\":\"2016-08-01 10:00\"},"
                + "\"openCourseInfo\":{\"courseId\":\"x1\",\"imageUrl\":\"\"}}");
        MainActivity main = MainActivityTest.openMain();
        // The cast is the check that this reply leads to the unopened page; any other fragment
        // throws ClassCastException here.
        FragmentXqqUnopen unopen = (FragmentXqqUnopen) FragmentIndexMainTest.planPage(main);
        assertEquals(View.VISIBLE, unopen.rightTitleBtn.getVisibility());
        View card = unopen.unopenLayout.getChildAt(0);
        assertEquals("已到达派送点", ((TextView) card.findViewById(R.id.tv_express_dynamic)).getText().toString());

        backend.answer("app/3020000/thin/index.do", null);
        card.findViewById(R.id.btn_submit).performClick();
        // Submit only opens a confirmation dialog; the open request is expected after its right
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("x1", backend.posted("app/3020000/thin/plan/eat/open.do").get(0).getString("courseId"));
        assertEquals(FragmentSelectPlanIndex.class, FragmentIndexMainTest.planPage(main).getClass());
    }

    @Test
    public void dailyMealsRecordAndReplace() {
        backend.answer("app/3020000/thin/index.do", "{\"pageType\":5," + USER + ",\"courseInfo\":{\"courseId\":\"x1\","
                + "\"courseName\":\"小轻轻越吃越瘦方案\",\"dayCount\":30,\"courseDays\":2}}");
        MainActivity main = MainActivityTest.openMain();
        FragmentXqqIndex index = (FragmentXqqIndex) FragmentIndexMainTest.planPage(main);
        FragmentXqqIndexItem day2 = null;
        for (Fragment f : index.getChildFragmentManager().getFragments()) {
            // Picks the child page whose queryDay argument equals courseDays (2); if none matches,
            // day2 stays null and the next line throws.
            if (f instanceof FragmentXqqIndexItem && f.getArguments().getInt("queryDay") == 2) {
                day2 = (FragmentXqqIndexItem) f;
            }
        }
        RecyclerView meals = day2.mRecyclerView;
        // Gives the list a size so that view holders exist for both meals; without a layout,
        // findViewHolderForAdapterPosition returns null.
        meals.layout(0, 0, 1080, 4000);
        assertEquals(2, meals.getAdapter().getItemCount());
        meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_btn).performClick();
        // Recording the first meal must post mealType 1 and also mark that adapter item finished.
        assertEquals(1, backend.posted("app/3020000/thin/record/course/meal/save.do").get(0).getIntValue("mealType"));
        assertEquals(true, day2.mMealsIndexAdapter.getItem(0).isFinish);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        meals.layout(0, 0, 1080, 4000);
        meals.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_meal_replace).performClick();
        // Replace on the second meal posts mealType 2 to another endpoint version, and item 1 must
        // then hold the asserted heat and first food.
        assertEquals(2, backend.posted("app/3020200/thin/course/almased/meal/replace.do").get(0).getIntValue("mealType"));
        assertEquals("320", day2.mMealsIndexAdapter.getItem(1).heat);
        assertEquals("全麦面包", day2.mMealsIndexAdapter.getItem(1).foodList.get(0).foodName);
    }
}
