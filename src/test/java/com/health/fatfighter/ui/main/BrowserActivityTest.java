/*
 * Checks that tapping the plan name on the main screen's T20 plan page starts BrowserActivity, and
 * that the browser loads the course's htmlUrl joined to the plan page base. The thin index answer
 * is set before MainActivity opens, so FragmentIndexMainTest.planPage returns a
 * ThinIndexFragmentForT20.
 */
package com.health.fatfighter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.ui.thin.FragmentIndexMainTest;
import com.health.fatfighter.ui.thin.ThinIndexFragmentForT20;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BrowserActivityTest extends AppTestCase {

    @Test
    public void planNameOpensThePlanPageInTheBrowser() {
        // A pageType of 4 with this courseInfo is the answer under which the index shows the T20
        // page cast below; htmlUrl is given relative.
        backend.answer("app/3020000/thin/index.do", "{\"pageType\":4,\"userInfo\":{\"identity\":true,\"weight\":\"60\"},"
                + "\"courseInfo\":{\"courseId\":\"c1\",\"courseName\":\"T20\",\"htmlUrl\":\"t20.html\",\"dayCount\":20,\"courseDays\":1}}");
        ThinIndexFragmentForT20 page = (ThinIndexFragmentForT20) FragmentIndexMainTest.planPage(MainActivityTest.openMain());
        page.getView().findViewById(com.health.fatfighter.R.id.tv_plan_name).performClick();
        // The started intent is read from the one recorded on the application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The relative t20.html has been joined to the plan page base, giving the full URL
        // asserted here.
        assertEquals("https://plan.example/pages/t20.html", shadowOf(browser.mWebView).getLastLoadedUrl());
    }
}
