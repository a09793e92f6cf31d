/*
 * Edits the signed-in user's profile from MyInfoActivity: nickname, sex, a three-level location, a
 * country-only location, and a new avatar. Every edit posts to the same edit endpoint, so each
 * check reads the recorded posts by index in the order the edits ran. Child screens are started
 * for a result; the helper back hands each result to its parent by hand, and pick walks the
 * location levels one screen at a time.
 */
package com.health.fatfighter.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class MyInfoActivityTest extends MyTabTestCase {

    /**
     * The one endpoint shared by all profile edits. editType in the body tells them apart.
     */
    private static final String EDIT = "app/3000000/user/info/edit.do";

    @Test
    public void editNicknameSexAndLocation() {
        // The user-info row of the tab opens MyInfoActivity, which next builds.
        my.getView().findViewById(R.id.rl_user_info).performClick();
        MyInfoActivity info = next(host);
        assertEquals("小明", info.mivNick.getRightText());

        tap(info.mivNick);
        MyNickNameEditActivity nick = next(info);
        nick.etNickName.setText("小明明");
        // The right-hand title button saves. The edit is posted right away, before the screen
        // returns its result.
        nick.findViewById(R.id.base_title_text_right).performClick();
        JSONObject sent = backend.posted(EDIT).get(0);
        // Nickname edits carry editType "2".
        assertEquals("2", sent.getString("editType"));
        assertEquals("小明明", sent.getString("userName"));
        // MyInfoActivity updates its row only once the nickname screen's result is delivered.
        back(nick, info);
        assertEquals("小明明", info.mivNick.getRightText());

        tap(info.mivSex);
        // Picking female in the sex dialog posts at once as editType "3" with userSex 2. The body
        // also carries the current nickname, which is now the new one.
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        sent = backend.posted(EDIT).get(1);
        assertEquals("3", sent.getString("editType"));
        assertEquals(2, sent.getIntValue("userSex"));
        assertEquals("小明明", sent.getString("userName"));
        assertEquals("女", info.mivSex.getRightText());

        // 中国 > 北京 > 东城 comes back as "北京 东城": province and city in China.
        tap(info.mivLocation);
        // Each location level is a new LocationSelectActivity started for a result. Results travel
        // back from city to province to country to info, and the post is only made after the last
        // hand-off, so it is index 2.
        LocationSelectActivity country = next(info);
        LocationSelectActivity province = pick(country, "中国");
        LocationSelectActivity city = pick(province, "北京");
        pick(city, "东城");
        back(city, province);
        back(province, country);
        back(country, info);
        sent = backend.posted(EDIT).get(2);
        // A location edit sets three edit types at once, one each for country, province and city.
        assertEquals("6,7,8", sent.getString("editType"));
        assertEquals("中国", sent.getString("country"));
        assertEquals("北京", sent.getString("province"));
        assertEquals("东城", sent.getString("city"));
        assertEquals("北京 东城", info.mivLocation.getRightText());
    }

    /** A country without provinces (美国) clears the stored 广东 深圳 instead of sending it along. */
    @Test
    public void countryOnlyLocationClearsProvinceAndCity() {
        my.getView().findViewById(R.id.rl_user_info).performClick();
        MyInfoActivity info = next(host);
        tap(info.mivLocation);
        LocationSelectActivity country = next(info);
        // 美国 has no children, so the level finishes and pick returns null instead of building
        // another level.
        pick(country, "美国");
        back(country, info);
        JSONObject sent = backend.posted(EDIT).get(0);
        assertEquals("美国", sent.getString("country"));
        // Province and city are sent as empty strings rather than left out, so the stored values
        // are overwritten.
        assertEquals("", sent.getString("province"));
        assertEquals("", sent.getString("city"));
    }

    /** A picked photo, once cropped, is uploaded and its key saved as the avatar (edit type 1). */
    @Test
    public void avatarUpload() throws Exception {
        my.getView().findViewById(R.id.rl_user_info).performClick();
        MyInfoActivity info = next(host);
        // A real 40×40 PNG is written to disk because both the crop step and the upload read the
        // image from its path.
        java.io.File photo = new java.io.File(info.getCacheDir(), "face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(info.rlModifyHead);
        // The picker intent that the avatar row started. Its result carries the chosen paths in
        // the "images" list.
        Intent pick = shadowOf(info).getNextStartedActivity();
        java.util.ArrayList<String> images = new java.util.ArrayList<>();
        images.add(photo.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", images));
        // The picker result makes the screen start the crop step with the picked file as its
        // "path" extra.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals(photo.getPath(), crop.getStringExtra("path"));
        // The crop result names the cropped file under "image". The upload and the save then run
        // on the main looper, so the test idles before checking.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image", photo.getPath()));
        ShadowLooper.idleMainLooper();
        JSONObject sent = backend.posted(EDIT).get(0);
        assertEquals("1", sent.getString("editType"));
        // Exactly one upload token is requested for the single image.
        assertEquals(1, backend.posted("app/3000000/common/uploadToken.do").size());
        org.junit.Assert.assertTrue(sent.getString("imageKey").contains("?"));
    }

    /** Taps the row named name; a row with children opens the next level, which is returned. */
    private static LocationSelectActivity pick(LocationSelectActivity level, String name) {
        // Lays out each row in turn and compares its tv_name with name. It throws an
        // AssertionError when no row matches.
        RecyclerView rv = level.recyclerView;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            android.view.View row = row(rv, i);
            android.widget.TextView tv = row.findViewById(R.id.tv_name);
            if (name.equals(tv.getText().toString())) {
                row.findViewById(R.id.root_layout).performClick();
                // A finishing level means the tap chose a leaf and returned a result, so there is
                // nothing to build and null is returned.
                return level.isFinishing() ? null : (LocationSelectActivity) next(level);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private static void back(Activity done, Activity to) {
        // Robolectric does not pass results back on its own. The finished screen's own intent
        // stands for the request, its result code and data are delivered, and the looper is idled
        // so the parent's reaction settles.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
