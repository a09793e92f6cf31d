/*
 * Exercises DynamicPublishActivity as reached from the timeline's "hot" tab: picking photos
 * through the picker and picture screens, inserting a hot tag at the cursor, uploading and saving
 * a dynamic, topic mode, and the send and photo-count limits. Activity results are fed back by
 * hand with receiveResult, because Robolectric never runs the started screens on its own. The test
 * clock from clock() is stored for publishChecks to move between repeated add-photo clicks.
 */
package com.health.fatfighter.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.find.timeline.DynamicListFragment;
import com.health.fatfighter.ui.find.timeline.V310TimeLineActivity;
import com.health.fatfighter.ui.prettypictures.PrettyPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.schedulers.TestScheduler;

public class DynamicPublishTest extends FindTestCase {

    /**
     * The TestScheduler returned by clock(); publishChecks advances it by one second before each
     * repeated add-photo click.
     */
    private TestScheduler clock;

    /** The timeline's publish button opens the screen. */
    private DynamicPublishActivity openPublish() {
        // The clock is set before any screen is built, so the screens already run on it when they
        // start.
        clock = clock();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        V310TimeLineActivity.startAct(host);
        V310TimeLineActivity timeline = next(host, V310TimeLineActivity.class);
        ((DynamicListFragment) timeline.getSupportFragmentManager().findFragmentByTag("hot"))
                .getView().findViewById(com.health.fatfighter.R.id.send_dynamic).performClick();
        return next(timeline, DynamicPublishActivity.class);
    }

    /** Hands back what the photo picker and then the picture screen return. */
    private static void pickPhotos(DynamicPublishActivity publish, String... paths) {
        // The getNext calls take each intent off the queue, so the PrettyPictureActivity request
        // started after the first result is the next one read.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> list = new ArrayList<>(Arrays.asList(paths));
        // The picker answers with "paths"; the picture screen then answers with "imageList", and
        // that second list is the one the screen keeps.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", list));
        Intent pretty = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PrettyPictureActivity.class.getName(), pretty.getComponent().getClassName());
        shadowOf(publish).receiveResult(pretty, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", list));
    }

    @Test
    public void publishDynamicWithPhoto() throws Exception {
        DynamicPublishActivity publish = openPublish();
        // A real file is written because its length ends up in the image key checked below.
        File photo = new File(publish.getCacheDir(), "walk.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("photo bytes".getBytes("UTF-8"));
        }
        publish.pubAddImg.performClick();
        pickPhotos(publish, photo.getPath());
        publish.mOpinionEditText.setText("Day one done ");
        // 13 is the length of "Day one done ", so the cursor sits at the end of the text and the
        // tag is appended there.
        publish.mOpinionEditText.setSelection(13);
        publish.pubAddTag.performClick();
        Intent toTags = shadowOf(publish).getNextStartedActivityForResult().intent;
        AddHotTagActivity tags = Robolectric.buildActivity(AddHotTagActivity.class, toTags).setup().get();
        // Row 1 of the hot-tag list is the tag "Walk more"; row 0 is taken by something other than
        // a tag.
        row(tags.addHotTagRecycler, 1).performClick();
        // The tag screen's result code and intent are read from its shadow and handed back under
        // the original request.
        shadowOf(publish).receiveResult(toTags, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The tag is wrapped in # signs and inserted at the cursor: "Day one done " + "#Walk
        // more#".
        assertEquals("Day one done #Walk more#", publish.mOpinionEditText.getText().toString());
        publish.findViewById(com.health.fatfighter.R.id.base_title_text_right).performClick();

        // A single token request is made before the upload.
        assertEquals(1, backend.posted("app/3000000/common/uploadToken.do").size());
        JSONObject saved = backend.posted("app/3000000/dynamic/save.do").get(0);
        assertEquals("Day one done #Walk more#", saved.getString("content"));
        assertTrue(saved.getString("imageKey"), saved.getString("imageKey").startsWith("images/1/"));
        // "photo bytes" is 11 bytes in UTF-8, so the key must end with "?11?1".
        assertTrue(saved.getString("imageKey").endsWith("?" + photo.length() + "?1"));
        // The upload finishes off the main thread, so the test polls up to 50 times, 20 ms apart,
        // idling the main looper each round so the callback that finishes the screen can run.
        for (int i = 0; i < 50 && !publish.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(publish.isFinishing());
    }

    /** A topic picked with the cursor at the start of a text ending in "#" goes in at the cursor. */
    @Test
    public void tagAtStartOfTextEndingWithHash() {
        DynamicPublishActivity publish = openPublish();
        publish.mOpinionEditText.setText("Day one #");
        publish.mOpinionEditText.setSelection(0);
        publish.pubAddTag.performClick();
        Intent toTags = shadowOf(publish).getNextStartedActivityForResult().intent;
        AddHotTagActivity tags = Robolectric.buildActivity(AddHotTagActivity.class, toTags).setup().get();
        row(tags.addHotTagRecycler, 1).performClick();
        shadowOf(publish).receiveResult(toTags, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // The tag goes in at offset 0 and the trailing "#" of the old text is left untouched.
        assertEquals("#Walk more#Day one #", publish.mOpinionEditText.getText().toString());
    }

    /** Topic mode (from a topic's page) sends an opinion with the tag in front of the text. */
    @Test
    public void topicModeSendsOpinion() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Started straight into topic mode with tag "#Walk#" and topic id t1, skipping the
        // timeline.
        DynamicPublishActivity.startAct(host, "#Walk#", "t1");
        DynamicPublishActivity publish = next(host, DynamicPublishActivity.class);
        publish.mOpinionEditText.setText("Ten thousand steps");
        publish.findViewById(com.health.fatfighter.R.id.base_title_text_right).performClick();
        JSONObject sent = backend.posted("app/3000000/community/topic/opinion/save.do").get(0);
        assertEquals("t1", sent.getString("topicId"));
        // In topic mode the tag is put in front of the typed text, and the opinion endpoint is
        // used instead of dynamic/save.do.
        assertEquals("#Walk#Ten thousand steps", sent.getString("content"));
        assertTrue(backend.posted("app/3000000/dynamic/save.do").isEmpty());
    }

    /** Send stays off without text or photos; at most 9 photos, the picker is asked for what is left. */
    @Test
    public void publishChecks() {
        DynamicPublishActivity publish = openPublish();
        // With no text and no photos, send is disabled; clearing the text disables it again.
        assertFalse(publish.findViewById(com.health.fatfighter.R.id.base_title_text_right).isEnabled());
        publish.mOpinionEditText.setText("hi");
        assertTrue(publish.findViewById(com.health.fatfighter.R.id.base_title_text_right).isEnabled());
        publish.mOpinionEditText.setText("");
        assertFalse(publish.findViewById(com.health.fatfighter.R.id.base_title_text_right).isEnabled());

        publish.pubAddImg.performClick();
        // peek leaves the intent queued, so pickPhotos can still take it; with no photos yet, all
        // 9 slots are offered.
        assertEquals(9, shadowOf(publish).peekNextStartedActivityForResult().intent.getIntExtra("maxCount", 0));
        pickPhotos(publish, "/a/1.jpg", "/a/2.jpg", "/a/3.jpg", "/a/4.jpg", "/a/5.jpg", "/a/6.jpg", "/a/7.jpg");
        // Photos alone enable send, since the text is empty at this point.
        assertTrue(publish.findViewById(com.health.fatfighter.R.id.base_title_text_right).isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        publish.pubAddImg.performClick();
        // 9 - 7 = 2 slots are left, so the picker is asked for at most two more.
        assertEquals(2, shadowOf(publish).peekNextStartedActivityForResult().intent.getIntExtra("maxCount", 0));
        pickPhotos(publish, "/a/8.jpg", "/a/9.jpg");
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        publish.pubAddImg.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult left = shadowOf(publish).peekNextStartedActivityForResult();
        // With 9 photos, no picker request with REQUEST_CODE_ADD is queued; a toast is shown
        // instead.
        assertFalse(left != null && left.requestCode == DynamicPublishActivity.REQUEST_CODE_ADD);
        assertEquals("图片最多选择9张", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.health.fatfighter.R.id.hint_msg_tv)).getText().toString());
    }
}
