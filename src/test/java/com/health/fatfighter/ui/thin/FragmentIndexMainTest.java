/*
 * Checks how the plan tab picks its child page from the pageType and body of the thin/index.do
 * reply. planPage(String) registers a reply with the test backend, opens the main screen and hands
 * it to planPage(MainActivity), which other tests reuse to reach the same child page. The JSON
 * pieces USER, RECOMMEND and COURSE are spliced into replies with commas, so each one must stay a
 * bare member list without its own braces.
 */
package com.health.fatfighter.ui.thin;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.main.MainActivityTest;
import com.health.fatfighter.ui.thin.xqq.FragmentXqqIndex;
import com.health.fatfighter.ui.thin.xqq.FragmentXqqUnopen;

import org.junit.Test;

public class FragmentIndexMainTest extends AppTestCase {

    /**
     * Bare object members, never valid JSON alone: a reply is built as "{\"pageType\":6," + USER +
     * "}", and more members are joined after a comma.
     */
    static final String USER = "\"userInfo\":{\"identity\":true,\"userSex\":2,\"height\":165,\"weight\":\"60.0\"}";
    static final String RECOMMEND = "\"recommendPlan\":{\"courseId\":\"x1\",\"dayCount\":\"30\",\"heat\":\"1200\","
            + "\"rangeInfo\":[{\"rangeValue\":\"1-15\"},{\"rangeValue\":\"16-30\"}]}";
    /**
     * The course name is asserted on every T20 page and by other tests. Its dayCount of 20 and
     * courseDays of 3 set that page's day pager: 20 pages, current index 2.
     */
    static final String COURSE = "\"courseInfo\":{\"courseId\":\"c1\",\"courseName\":\"T20极速燃脂方案\",\"dayCount\":20,\"courseDays\":3}";

    /** The plan tab's child page after the main screen opens with thin/index.do answering json. */
    Fragment planPage(String json) {
        backend.answer("app/3020000/thin/index.do", json);
        return planPage(MainActivityTest.openMain());
    }

    public static Fragment planPage(MainActivity activity) {
        // Assumes the tab holding the plan is the first fragment the activity's manager lists, and
        // that it has already added its child page to R.id.content_layout. If the list is empty,
        // get(0) throws.
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        return tab.getChildFragmentManager().findFragmentById(R.id.content_layout);
    }

    @Test
    public void pageTypeRoutesThePlanTab() {
        assertEquals(FragmentSelectPlanIndex.class, planPage("{\"pageType\":6," + USER + "}").getClass());
        assertEquals(FragmentSelectPlanIndex.class, planPage("{\"pageType\":9," + USER + "}").getClass());
        // With pageType 5 the page depends on which object the reply carries: recommendPlan gives
        // the unopened page, courseInfo the running one.
        assertEquals(FragmentXqqUnopen.class, planPage("{\"pageType\":5," + USER + "," + RECOMMEND + "}").getClass());
        assertEquals(FragmentXqqIndex.class, planPage("{\"pageType\":5," + USER + "," + COURSE + "}").getClass());
        // Pairs of pageType and the type argument the shared T20 page must receive, e.g. pageType
        // 7 builds ThinIndexFragmentForT20 with type TYPE_R15. All three pages show the course
        // name from COURSE.
        int[][] modes = {{3, ThinIndexFragmentForT20.TYPE_D28}, {4, ThinIndexFragmentForT20.TYPE_T20},
                {7, ThinIndexFragmentForT20.TYPE_R15}};
        for (int[] mode : modes) {
            Fragment page = planPage("{\"pageType\":" + mode[0] + "," + USER + "," + COURSE + "}");
            assertEquals(ThinIndexFragmentForT20.class, page.getClass());
            assertEquals(mode[1], page.getArguments().getInt("type"));
            assertEquals("T20极速燃脂方案", ((ThinIndexFragmentForT20) page).tvPlanName.getText().toString());
        }
    }
}
