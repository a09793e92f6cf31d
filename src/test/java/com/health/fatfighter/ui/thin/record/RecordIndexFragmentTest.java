/*
 * Drives the record home fragment through Robolectric against the test backend inherited from
 * AppTestCase, checking the day's meal, sport, weight and girth figures, the calendar, deletion
 * and the weight ruler. openRecordTab logs a user in and attaches the fragment the way the tab bar
 * does, and text, firstPickableDay and runUploadService are reused by the other record tests in
 * the package. Each backend.answer is set before the action that should receive it. Database
 * checks open their own JYDbHelper and close it after reading.
 */
package com.health.fatfighter.ui.thin.record;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.module.RoundRecord;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.record.module.RecordIndexModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class RecordIndexFragmentTest extends AppTestCase {

    /** Tab 1 as MainActivity's tab bar hosts it: added hidden, then shown. */
    public static RecordIndexFragment openRecordTab() {
        // The user is saved with status USER_OK before the fragment exists, so the fragment starts
        // as a logged-in user's screen.
        UserModel u = UserModel.getInstance();
        u.userId = "u1";
        u.status = UserModel.USER_OK;
        u.save();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordIndexFragment f = new RecordIndexFragment();
        // commitNow applies each transaction at once, and the separate hide and show commits put
        // the fragment through the same hidden-then-shown change as on the tab bar; idleMainLooper
        // then drains whatever that change posted before the fragment is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).hide(f).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(f).commitNow();
        ShadowLooper.idleMainLooper();
        return f;
    }

    /**
     * The sections reuse the same child ids (tv_meal_heat sits in el_morning, el_noon and
     * el_sport), so the lookup first narrows to the section by parent id; a missing id throws
     * NullPointerException and a view that is not a TextView throws ClassCastException.
     */
    static String text(View root, int parent, int id) {
        return ((TextView) root.findViewById(parent).findViewById(id)).getText().toString();
    }

    /** The day's meals, sport, weight and totals; the calendar's day loads that day. */
    @Test
    public void recordHomeShowsTheDayAndCalendarChangesIt() {
        RecordIndexFragment f = openRecordTab();
        View root = f.getView();
        // Default day: breakfast 300 plus lunch 500 gives intake 800, and the sport section's 250
        // is the day's consumption.
        assertEquals("300", text(root, R.id.el_morning, R.id.tv_meal_heat));
        assertEquals("500", text(root, R.id.el_noon, R.id.tv_meal_heat));
        assertEquals("250", text(root, R.id.el_sport, R.id.tv_meal_heat));
        assertEquals("最新记录 60.5 kg", text(root, R.id.weight_round_layout, R.id.weight_text));
        assertEquals("最新腰围 70 厘米", text(root, R.id.weight_round_layout, R.id.wd_text));
        // mRecord is the fragment's private loaded day, read by reflection to check the totals
        // behind the labels.
        RecordIndexModule day = ReflectionHelpers.getField(f, "mRecord");
        assertEquals(800, day.intake);
        assertEquals(250, day.consumption);

        // Tapping the title opens the calendar dialog; the empty day answer is set before a day is
        // picked so that the pick loads it.
        root.findViewById(R.id.title_layout).findViewById(R.id.base_title_text).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        backend.answer("app/3010000/thin/record/index.do", "{\"mealList\":[],\"exerciseList\":[]}");
        firstPickableDay(calendar.getWindow().getDecorView()).performClick();
        List<com.alibaba.fastjson.JSONObject> posted = backend.posted("app/3010000/thin/record/index.do");
        // The last posted body belongs to the picked day; its recordDate is read as yyyyMMdd, so
        // characters 4-5 and 6 onward make the MM-dd title.
        String date = posted.get(posted.size() - 1).getString("recordDate");
        assertEquals(date.substring(4, 6) + "-" + date.substring(6), text(root, R.id.title_layout, R.id.base_title_text));
        // The empty meal and exercise lists bring the breakfast label and the intake both down to
        // 0.
        assertEquals("0", text(root, R.id.el_morning, R.id.tv_meal_heat));
        assertEquals(0, ((RecordIndexModule) ReflectionHelpers.getField(f, "mRecord")).intake);
    }

    /** Offline (an error answer), the record home shows the day from its local cache. */
    @Test
    public void failedLoadFallsBackToTheCachedDay() {
        // The first open loads the normal day so it is stored locally; only then is the error
        // answer set, so the second open's failed load can only be filled from that stored day.
        openRecordTab();
        backend.answer("app/3010000/thin/record/index.do", "{\"retCode\":\"SYS0001\"}");
        View root = openRecordTab().getView();
        assertEquals("300", text(root, R.id.el_morning, R.id.tv_meal_heat));
        assertEquals("250", text(root, R.id.el_sport, R.id.tv_meal_heat));
    }

    /** An enabled day of the calendar grid other than the selected one (today). */
    private static View firstPickableDay(View view) {
        // Depth-first, parent before children: the first visible, enabled, unchecked
        // CheckedTextView wins, which passes over the checked day and disabled cells; null comes
        // back when the tree has none, and the caller would then fail on performClick.
        if (view instanceof CheckedTextView && view.isEnabled() && !((CheckedTextView) view).isChecked()
                && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstPickableDay(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The day's totals are the sums of what the meal and sport sections hold; thin phase 1 caps the
     * ring at 80% of BMR plus exercise. Deleting an entry queues the delete and lowers the sums.
     */
    @Test
    public void dayTotalsFollowDeletedEntries() {
        RecordIndexFragment f = openRecordTab();
        View root = f.getView();
        View circle = root.findViewById(R.id.circle_bar);
        // Ring maximum: BMR 1500 plus exercise 250 is 1750, times 0.8 is 1400; the ring's target
        // is the day's intake, 800.
        assertEquals(Math.round((1500 + 250) * 0.8f), (int) ReflectionHelpers.getField(circle, "mMaxValue"));
        assertEquals(800, (int) ReflectionHelpers.getField(circle, "mTagetValue"));

        ViewGroup breakfast = (ViewGroup) root.findViewById(R.id.el_morning).findViewById(R.id.view_expandable_contentLayout);
        // A long press on the first breakfast row opens the delete confirmation, and its right
        // button confirms.
        breakfast.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        // The breakfast total falls from 300 to 184, so the deleted row held 116; intake becomes
        // 800 - 116 = 684 and the ring target follows it.
        assertEquals("184", text(root, R.id.el_morning, R.id.tv_meal_heat));
        assertEquals(684, ((RecordIndexModule) ReflectionHelpers.getField(f, "mRecord")).intake);
        assertEquals(684, (int) ReflectionHelpers.getField(circle, "mTagetValue"));

        ViewGroup sports = (ViewGroup) root.findViewById(R.id.el_sport).findViewById(R.id.view_expandable_contentLayout);
        sports.getChildAt(0).performLongClick();
        // The first sport row held all 250 of consumption, so deleting it leaves 0 and the maximum
        // becomes 1500 x 0.8 = 1200.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        assertEquals(0, ((RecordIndexModule) ReflectionHelpers.getField(f, "mRecord")).consumption);
        assertEquals(1200, (int) ReflectionHelpers.getField(circle, "mMaxValue"));

        JYDbHelper db = new JYDbHelper();
        // Each confirmed delete queues one UploadRecord, hence two after the breakfast and the
        // sport deletion.
        List<UploadRecord> queue = db.getSession().getUploadRecordDao().loadAll();
        db.close();
        assertEquals(2, queue.size());
    }

    /** The ruler dialog writes a WEIGHT RoundRecord and starts the upload service, which sends it. */
    @Test
    public void weightRulerQueuesTheWeightAndStartsTheUpload() {
        RecordIndexFragment f = openRecordTab();
        f.getView().findViewById(R.id.weight_record_layout).performClick();
        // The ruler is submitted without moving, so the saved value is its starting value, the
        // latest weight 60.5.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        JYDbHelper db = new JYDbHelper();
        RoundRecord weight = db.getSession().getRoundRecordDao().load(RoundRecord.WEIGHT);
        assertEquals("60.5", weight.getValue());
        // Status 1 marks the record as not yet sent; after the upload it reads 0.
        assertEquals(1, (int) weight.getStatus());
        // Robolectric only records the started service, so runUploadService performs its work
        // below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadRecordService.class.getName(), started.getComponent().getClassName());

        runUploadService();
        assertEquals("60.5", backend.posted("app/3000000/thin/record/weight/save.do").get(0).getString("weight"));
        // clear drops the session's cached entities, so the next load rereads the row the service
        // updated instead of returning the earlier instance.
        db.getSession().clear();
        assertEquals(0, (int) db.getSession().getRoundRecordDao().load(RoundRecord.WEIGHT).getStatus());
        db.close();
    }

    /** One run of the upload service as Android runs an IntentService's work. */
    static void runUploadService() {
        // create runs onCreate only; onHandleIntent is protected and normally runs on the
        // IntentService's worker thread, so it is called by reflection on the test thread and has
        // finished, requests posted, when this returns.
        UploadRecordService service = Robolectric.buildService(UploadRecordService.class).create().get();
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()));
    }
}
