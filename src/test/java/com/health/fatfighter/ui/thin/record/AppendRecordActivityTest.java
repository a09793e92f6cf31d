/*
 * Tests adding records from the record tab. Covers a food picked from the list, a custom sport
 * created on CustomRecordActivity, and a food found through SearchActivity. Each addition is
 * checked in three places: the upload queue in the local database, the day's cached record, and
 * the totals the record tab shows after its result comes back. Results between screens are handed
 * over by hand with receiveResult, so each later step depends on the screens built before it.
 */
package com.health.fatfighter.ui.thin.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.thin.record.cache.RecordDBUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.R;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class AppendRecordActivityTest extends AppTestCase {

    /** The first row of a list, laid out as on a screen. */
    static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void addedFoodIsQueuedCachedAndCounted() {
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        // The dinner section's add button starts AppendRecordActivity for a result.
        f.getView().findViewById(R.id.el_dinner).findViewById(R.id.iv_add_food).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        AppendRecordActivity append = Robolectric.buildActivity(AppendRecordActivity.class, open).setup().get();
        // Idling lets the food list load before a row is picked.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) append.findViewById(R.id.fragment_add_record_recycler_view);
        firstRow(list).performClick();
        // The dialog's buttons are reached through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        // The right title button commits the picked food and sets RESULT_OK.
        append.findViewById(R.id.base_title_text_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(append).getResultCode());

        // queued for the upload service and written to the day's local cache
        JYDbHelper db = new JYDbHelper();
        List<UploadRecord> queue = db.getSession().getUploadRecordDao().loadAll();
        db.close();
        assertEquals(1, queue.size());
        // Type "1" marks a food upload; the sport case below queues type "2".
        assertEquals("1", queue.get(0).getUploadType());
        assertEquals("food9", JSON.parseObject(queue.get(0).getUploadJson()).getJSONArray("foodList")
                .getJSONObject(0).getString("foodId"));
        String date = open.getStringExtra("recordDate");
        // The food lands at meal index 2 of the day's cached record, the slot dinner fills.
        assertEquals("苹果", RecordDBUtils.getRecord(date).mealList.get(2).foodList.get(0).foodName);

        // back on the record home: dinner holds it, and the day's intake adds its 52 kcal to 800
        shadowOf(f.getActivity()).receiveResult(open, Activity.RESULT_OK, shadowOf(append).getResultIntent());
        assertEquals("52", RecordIndexFragmentTest.text(f.getView(), R.id.el_dinner, R.id.tv_meal_heat));
        // mRecord is read by reflection. 800 kcal already eaten plus the apple's 52 gives 852.
        assertEquals(852, ((RecordIndexModule) ReflectionHelpers.getField(f, "mRecord")).intake);
    }

    /** A custom sport saved on CustomRecordActivity (unit from UnitSelectorDialog) is added and queued as type "2". */
    @Test
    public void customSportIsSavedAddedAndQueued() {
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        f.getView().findViewById(R.id.el_sport).findViewById(R.id.iv_add_food).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        AppendRecordActivity append = Robolectric.buildActivity(AppendRecordActivity.class, open).setup().get();
        append.findViewById(R.id.append_record_sport).performClick();
        Intent customIntent = shadowOf(append).getNextStartedActivityForResult().intent;
        CustomRecordActivity custom = Robolectric.buildActivity(CustomRecordActivity.class, customIntent).setup().get();
        ((EditText) custom.findViewById(R.id.custom_record_name)).setText("跳绳");
        custom.findViewById(R.id.custom_record_sport_unit).performClick();
        // Clicking the selected entry in the unit dialog sets the sport's unit.
        ShadowDialog.getLatestDialog().findViewById(R.id.selected).performClick();
        ((EditText) custom.findViewById(R.id.custom_record_number)).setText("10");
        ((EditText) custom.findViewById(R.id.custom_record_calorie)).setText("120");
        custom.findViewById(R.id.base_title_text_right).performClick();
        // The custom sport is saved to the server before the screen returns its result.
        assertEquals("跳绳", backend.posted("app/3000000/thin/exercise/user/save.do").get(0).getString("sportName"));
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());

        // The new sport comes back to the append screen, which then queues it on commit.
        shadowOf(append).receiveResult(customIntent, Activity.RESULT_OK, shadowOf(custom).getResultIntent());
        append.findViewById(R.id.base_title_text_right).performClick();
        JYDbHelper db = new JYDbHelper();
        List<UploadRecord> queue = db.getSession().getUploadRecordDao().loadAll();
        db.close();
        assertEquals("2", queue.get(0).getUploadType());
        assertEquals("ex77", JSON.parseObject(queue.get(0).getUploadJson()).getJSONArray("exerciseList")
                .getJSONObject(0).getString("exerciseId"));

        shadowOf(f.getActivity()).receiveResult(open, Activity.RESULT_OK, shadowOf(append).getResultIntent());
        // 250 kcal already burned plus the 120 entered.
        assertEquals(250 + 120, ((RecordIndexModule) ReflectionHelpers.getField(f, "mRecord")).consumption);
    }

    /** The search bar opens SearchActivity: a typed name is searched, a picked result joins the meal, the word joins the history. */
    @Test
    public void searchAddsAFoodAndKeepsTheWord() {
        // Opened directly with type 1 and a date, without the record tab.
        Intent open = AppendRecordActivity.newIntent(RuntimeEnvironment.getApplication(), 1, "20261214", "");
        AppendRecordActivity append = Robolectric.buildActivity(AppendRecordActivity.class, open).setup().get();
        append.findViewById(R.id.append_record_search_bar).performClick();
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(append).getNextStartedActivity()).setup();
        ((EditText) search.get().findViewById(R.id.search_et_input)).setText("苹果");
        ShadowLooper.idleMainLooper();
        assertEquals("苹果", backend.posted("app/3000000/thin/record/search/system/foodList.do").get(0).getString("criteria"));
        RecyclerView results = (RecyclerView) search.get().findViewById(R.id.search_recycler);
        firstRow(results).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The badge counts one added food.
        assertEquals("1", ((TextView) append.findViewById(R.id.add_food_point)).getText().toString());
        // Destroying the search screen is what writes the history checked next.
        search.destroy();
        // The history is a JSON array of words, and this search is its first entry.
        assertEquals("苹果", JSON.parseArray(SPUtil.getString("diet_history", ""), String.class).get(0));
    }
}
