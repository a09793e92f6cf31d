/*
 * Checks the body-fat self-test screen opened from the record-tools dialog, first with a saved
 * profile and then after editing it on the parameter screen. The profile is written to UserModel
 * before the dialog opens, so the screen reads a 36-year-old woman of 165 cm and 60 kg. The edit
 * screen is started for result and built separately, so its result is handed back to the self-test
 * screen by hand through receiveResult.
 */
package com.health.fatfighter.ui.thin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.main.MainActivityTest;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ThinPotentialActivityTest extends AppTestCase {

    @Test
    public void selfTestFromRecordToolsAndEditedParameters() {
        MainActivity main = MainActivityTest.openMain();
        UserModel u = UserModel.getInstance();
        u.userSex = 2;
        u.height = 165;
        u.weight = "60.0";
        // Birthday is 1 January of the year 36 years back, so the age is 36 on any day of the
        // current year; in year Y the string is (Y-36) + "-01-01".
        u.birthday = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 36) + "-01-01";
        // Stores the profile before the screen that reads it is opened.
        u.save();
        DialogUtils.showRecordTools(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.v_thin_test).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ThinPotentialActivity potential = Robolectric.buildActivity(ThinPotentialActivity.class, intent).setup().get();
        assertEquals("女", potential.tvSex.getText().toString());
        assertEquals("身材还不错,体脂率正常", potential.tvResult.getText().toString());
        assertEquals("1365", potential.jcdxValue.getText().toString());
        assertEquals("腰臀比0.7", potential.tvYtb.getText().toString());

        potential.ivEdit.performClick();
        // Robolectric only records a start-for-result request, so the edit screen is built from
        // the recorded intent.
        Intent editIntent = shadowOf(potential).getNextStartedActivityForResult().intent;
        ThinPotentialParaEdit edit = Robolectric.buildActivity(ThinPotentialParaEdit.class, editIntent).setup().get();
        edit.radioBtnBoy.setChecked(true);
        // The right title button confirms the edit and sets the result.
        edit.findViewById(R.id.base_title_text_right).performClick();
        // Delivers the edit screen's result code and intent to the self-test screen, which
        // updates: switching to male moves the figure from 1365 to 1480 and the ratio text from
        // 0.7 to 0.6.
        shadowOf(potential).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("男", potential.tvSex.getText().toString());
        assertEquals("1480", potential.jcdxValue.getText().toString());
        assertEquals("腰臀比0.6", potential.tvYtb.getText().toString());
    }
}
