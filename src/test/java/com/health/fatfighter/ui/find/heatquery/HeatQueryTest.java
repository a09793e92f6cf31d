/*
 * Runs the calorie-query flows from start to finish. Each flow opens the record tools dialog on a
 * bare host activity and follows each started screen with next. It then checks the request bodies
 * sent to the backend and the texts the detail screen shows. The food flow also reopens the search
 * screen to check its list. The last test makes the sport search answer with an empty object to
 * reach the no-hits state.
 */
package com.health.fatfighter.ui.find.heatquery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.find.FindTestCase;
import com.health.fatfighter.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HeatQueryTest extends FindTestCase {

    /** Record tab tools dialog -> food query (three tabs) -> search -> food detail. */
    @Test
    public void foodCalorieQuery() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogUtils.showRecordTools(host);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_food_search).performClick();
        FoodQueryActivity query = next(host, FoodQueryActivity.class);
        // The pager has three tabs. The first list request carries foodType "1", and tab 0's list
        // shows two rows.
        assertEquals(3, query.mViewPager.getAdapter().getCount());
        assertEquals("1", backend.posted("app/3000000/discovery/food/list.do").get(0).getString("foodType"));
        Fragment tab = ((android.support.v4.app.FragmentPagerAdapter) query.mViewPager.getAdapter()).getItem(0);
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.fragment_add_record_recycler_view)).getAdapter().getItemCount());

        query.findViewById(R.id.search_bar).performClick();
        // The controller is kept, not just the activity, so this search screen can be paused and
        // stopped later.
        ActivityController<HeatSearchActivity> searching = Robolectric.buildActivity(HeatSearchActivity.class,
                shadowOf(query).getNextStartedActivity()).setup();
        HeatSearchActivity search = searching.get();
        // Setting the text alone sends the food search, with no click. The posted criteria equals
        // the typed word.
        search.mSearchView.getInputView().setText("apple");
        assertEquals("apple", backend.posted("app/3000000/thin/record/search/system/foodList.do").get(0).getString("criteria"));
        // Tapping the first hit requests the detail for food9. That detail fills the name, the
        // heat per unit, the unit and the description.
        row(search.mSearchRecycler, 0).performClick();
        HeatDetailActivity detail = next(search, HeatDetailActivity.class);
        assertEquals("food9", backend.posted("app/3000000/thin/record/paramFood/detail.do").get(0).getString("foodId"));
        assertEquals("Apple", detail.mName.getText().toString());
        assertEquals("52", detail.mUnitHeat.getText().toString());
        assertEquals("大卡/100g", detail.mUnitCount.getText().toString());
        assertEquals("A crisp fruit.", detail.mFoodBaike.getText().toString());

        // The search is kept in the history, shown when the search opens again.
        searching.pause().stop();
        // The first search screen is paused and stopped before a second one is built from the
        // first one's own intent. The second screen therefore starts after the first has gone
        // through those steps, and two rows are expected in its list.
        HeatSearchActivity again = Robolectric.buildActivity(HeatSearchActivity.class, search.getIntent()).setup().get();
        assertEquals(2, again.mSearchRecycler.getAdapter().getItemCount());
    }

    /** Record tab tools dialog -> sport query list -> sport detail (type 2). */
    @Test
    public void sportCalorieQuery() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogUtils.showRecordTools(host);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_sport_search).performClick();
        SportHeatQueryActivity query = next(host, SportHeatQueryActivity.class);
        RecyclerView list = (RecyclerView) query.findViewById(R.id.fragment_add_record_recycler_view);
        // Row 0 of the sport list requests the detail for ex1. A sport detail fills the
        // introduction field and shows mSportContentLayout.
        row(list, 0).performClick();
        HeatDetailActivity detail = next(query, HeatDetailActivity.class);
        assertEquals("ex1", backend.posted("app/3000000/thin/record/sport/detail.do").get(0).getString("exerciseId"));
        assertEquals("Jogging", detail.mName.getText().toString());
        assertEquals("240", detail.mUnitHeat.getText().toString());
        assertEquals("大卡/30min", detail.mUnitCount.getText().toString());
        assertEquals("Easy running pace.", detail.mSportIntroduce.getText().toString());
        assertEquals(android.view.View.VISIBLE, detail.mSportContentLayout.getVisibility());
    }

    /** A sport search that finds nothing (no csList in the answer) shows the empty hint. */
    @Test
    public void sportSearchWithNoHitsShowsEmptyHint() {
        // The canned "{}" answer is set before any screen opens, so the first exercise search gets
        // an answer with no list in it.
        backend.answer("app/3000000/thin/record/search/system/exerciseList.do", "{}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogUtils.showRecordTools(host);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_sport_search).performClick();
        SportHeatQueryActivity query = next(host, SportHeatQueryActivity.class);
        // The sport query has its own search bar id, but it opens the same HeatSearchActivity used
        // for food, here sending exercise searches.
        query.findViewById(R.id.sport_search_bar).performClick();
        HeatSearchActivity search = next(query, HeatSearchActivity.class);
        search.mSearchView.getInputView().setText("ski");
        assertEquals("ski", backend.posted("app/3000000/thin/record/search/system/exerciseList.do").get(0).getString("criteria"));
        java.util.ArrayList<android.view.View> hint = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the hint, ignoring case. Exactly
        // one must be found in the window, and the result list must be GONE.
        search.getWindow().getDecorView().findViewsWithText(hint, "暂无匹配的运动", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, hint.size());
        assertEquals(android.view.View.GONE, search.mSearchRecycler.getVisibility());
    }
}
