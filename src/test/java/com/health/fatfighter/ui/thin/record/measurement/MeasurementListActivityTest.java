/*
 * Checks the two portion-reference screens reached from a food's dialog on the record home. The
 * first breakfast food opens MeasurementListActivity, whose kind list and detail list fill from
 * the backend, and picking a kind asks for that kind's details; the second food opens
 * MeasurementDetailActivity directly. Main-thread Rx scheduling is pointed back at the looper for
 * this test and reset again after it.
 */
package com.health.fatfighter.ui.thin.record.measurement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.RecordIndexFragment;
import com.health.fatfighter.ui.thin.record.RecordIndexFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;

public class MeasurementListActivityTest extends AppTestCase {

    /** A food's dialog on the record home opens the portion list (tag 1) or the portion detail (tag 2). */
    @Test
    public void portionReferenceOpensFromTheFoodDialog() {
        RecordIndexFragment f = RecordIndexFragmentTest.openRecordTab();
        ViewGroup breakfast = (ViewGroup) f.getView().findViewById(R.id.el_morning)
                .findViewById(R.id.view_expandable_contentLayout);
        breakfast.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_measurement).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        // The list screen learns which food through the foodId extra; food1 is the first breakfast
        // item.
        assertEquals("food1", open.getStringExtra("foodId"));
        // answers reach the screen on the main loop's next turn, as on a device (the screen asks
        // before it builds its adapters)
        RxAndroidPlugins.getInstance().reset();
        // With the plugin hook cleared above, dropping the cached main scheduler makes
        // mainThread() post to the looper again; without both resets, answers could reach the
        // screen before it has built its adapters.
        AndroidSchedulers.reset();
        MeasurementListActivity list = Robolectric.buildActivity(MeasurementListActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView kinds = (RecyclerView) list.findViewById(R.id.measurement_kind_list);
        RecyclerView details = (RecyclerView) list.findViewById(R.id.measurement_detail_list);
        // Two kinds and one detail row from the first answers, delivered by the idleMainLooper
        // above.
        assertEquals(2, kinds.getAdapter().getItemCount());
        assertEquals(1, details.getAdapter().getItemCount());
        // Clicking the second kind posts its foodTypeId, t2, and after the looper runs, the detail
        // list holds the two rows of that answer.
        layOut(kinds).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("t2", backend.posted("app/3030000/food/metrology/type/detail.do").get(0).getString("foodTypeId"));
        assertEquals(2, details.getAdapter().getItemCount());

        // The second breakfast item, food2, has tag 2, so its button opens the detail screen
        // instead of the list.
        breakfast.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_measurement).performClick();
        MeasurementDetailActivity detail = Robolectric.buildActivity(MeasurementDetailActivity.class,
                shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("一个鸡蛋约60克", ((TextView) detail.findViewById(R.id.measurement_info)).getText().toString());
        assertEquals("food2", backend.posted("app/3030000/food/metrology/detail/find.do").get(0).getString("foodId"));
    }

    @After
    public void mainSchedulerBack() {
        // Drops the main scheduler cached during this test so later tests look it up afresh.
        AndroidSchedulers.reset();
    }

    private static RecyclerView layOut(RecyclerView list) {
        // RecyclerView creates and binds its rows only in a layout pass; measuring and laying out
        // at exactly 480x800 makes getChildAt return the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
