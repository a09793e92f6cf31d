/*
 * Drives the photo screens end to end under Robolectric: picking from the device's pictures,
 * beautifying, cropping, viewing large images, tagging foods on a meal photo, and recording or
 * sharing it. devicePictures writes small JPEGs and registers Pictures under the "media"
 * authority, so screens that query MediaStore see those files through the shared static paths
 * list; each test calls it before building its first screen. Screens are built with buildActivity
 * and clicked through their views. Their results are read back from shadows and handed to the
 * opening screen with receiveResult. Background work is awaited by idling the main looper in
 * bounded polling loops such as awaitResult.
 */
package com.health.fatfighter.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.ui.prettypictures.PrettyPictureActivity;
import com.health.fatfighter.ui.thin.record.AddFoodToTagActivity;
import com.health.fatfighter.ui.thin.record.CustomRecordActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.PicRecordActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.SharePicRecordToTimeLine;
import com.health.fatfighter.ui.find.timeline.V310TimeLineActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.widget.TagImageView.TagImageView;
import com.alibaba.fastjson.JSON;
import com.health.fatfighter.db.JYDbHelper;
import com.health.fatfighter.db.module.UploadRecord;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoFlowTest extends AppTestCase {

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Shared by every provider instance and every test; devicePictures clears it before
         * refilling, so paths from an earlier test never reach the next listing.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order: the cursor always has just the DATA column,
            // with rows in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes n small pictures and lists them in MediaStore, oldest first. */
    static List<String> devicePictures(int n) throws Exception {
        Pictures.paths.clear();
        for (int i = 0; i < n; i++) {
            // Files are named by index in the app's files directory, so a later call with a
            // smaller n overwrites the first files and leaves the rest on disk but unlisted.
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_" + i + ".jpg");
            // Every picture is 40 wide and 30 high; the 40, 30 and 30x30 size assertions in the
            // tests rest on this.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Red steps by 40 per index (0, 40, 80, ...), so the pictures of one call differ in
            // color.
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Pictures.paths.add(file.getAbsolutePath());
        }
        // Registers the provider under MediaStore's "media" authority, so the screens' MediaStore
        // queries are answered from paths.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        // Returns the live static list, not a copy: a later devicePictures call clears and refills
        // the same list a test may still hold.
        return Pictures.paths;
    }

    @Test
    public void pickPhotosUpToTheLimit() throws Exception {
        List<String> pictures = devicePictures(4);
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class,
                PhotoSelectActivity.newIntent(RuntimeEnvironment.getApplication(), "add", 3, -1)).setup().get();
        GridView wall = (GridView) select.findViewById(R.id.photo_wall_grid);
        // Five grid entries for four pictures. Position 0 is an extra leading tile, and pictures
        // follow newest first, so position p shows pictures.get(n - p).
        assertEquals(5, wall.getAdapter().getCount());

        // Clicks positions 1 to 4 with a limit of 3; the fourth click is refused and shows the
        // out-of-count toast checked next.
        for (int position = 1; position <= 4; position++) {
            wall.getAdapter().getView(position, null, wall).performClick();
        }
        assertEquals(new MessageConfig(3).getOutOfCountMsgForAdd(), toastText());

        select.findViewById(R.id.base_title_text_right).performClick();
        ShadowActivity shadow = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> paths = shadow.getResultIntent().getStringArrayListExtra("paths");
        assertEquals(3, paths.size());
        // Position 1 shows pictures.get(4 - 1) = pictures.get(3), and it was clicked first, so the
        // result starts with it.
        assertEquals(pictures.get(3), paths.get(0));
    }

    @Test
    public void singlePickOnARecycledRowShowsItChecked() throws Exception {
        List<String> pictures = devicePictures(2);
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class,
                PhotoSelectActivity.newIntent(RuntimeEnvironment.getApplication(), "replace", 1, 0)).setup().get();
        GridView wall = (GridView) select.findViewById(R.id.photo_wall_grid);
        // getView with a null convertView inflates a fresh row; the next getView call reuses it
        // for position 2, as a scrolled grid would.
        View row = wall.getAdapter().getView(1, null, wall);
        row.performClick();
        row = wall.getAdapter().getView(2, row, wall);
        row.performClick();
        // The reused row must show the new pick as checked rather than keep the state it had for
        // position 1.
        assertTrue(((CheckBox) row.findViewById(R.id.photo_wall_item_cb)).isChecked());
        select.findViewById(R.id.base_title_text_right).performClick();
        // With a limit of 1 the second click replaces the first: position 2 of 2 pictures is
        // pictures.get(2 - 2) = pictures.get(0), the only path returned.
        assertEquals(Arrays.asList(pictures.get(0)), shadowOf(select).getResultIntent().getStringArrayListExtra("paths"));
    }

    /** The text of the app's own toast (a custom view). */
    static String toastText() {
        // Reads the text from hint_msg_tv inside the toast's view, so it only works for the app's
        // own toast layout and only after some toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint_msg_tv)).getText().toString();
    }

    /** Picks the first `count` pictures in an open picker and confirms; gives the picker's result. */
    static Intent pick(Intent pickerIntent, int count) {
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, pickerIntent).setup().get();
        GridView wall = (GridView) select.findViewById(R.id.photo_wall_grid);
        // Starts at 1 because position 0 is the leading tile; with pictures newest first, count =
        // 2 over 3 pictures selects pictures.get(2) and then pictures.get(1).
        for (int position = 1; position <= count; position++) {
            wall.getAdapter().getView(position, null, wall).performClick();
        }
        select.findViewById(R.id.base_title_text_right).performClick();
        // This is the intent the picker set on confirm; a test can hand it to the opening screen
        // with receiveResult.
        return shadowOf(select).getResultIntent();
    }

    @Test
    public void pickedPhotosOpenTheBeautifier() throws Exception {
        List<String> pictures = devicePictures(3);
        Intent picked = pick(PhotoSelectActivity.newIntent(RuntimeEnvironment.getApplication(), "add", 9, -1), 2);
        PrettyPictureActivity pretty = Robolectric.buildActivity(PrettyPictureActivity.class, PrettyPictureActivity.newIntent(
                RuntimeEnvironment.getApplication(), picked.getStringArrayListExtra("paths"), false)).setup().get();
        // Runs main-looper work queued during setup, which the preview and image strip need before
        // they are read.
        ShadowLooper.idleMainLooper();
        Bitmap preview = ((BitmapDrawable) ((ImageView) pretty.findViewById(R.id.sample_image)).getDrawable()).getBitmap();
        // 40 is the width devicePictures writes: the preview is expected at its original size and
        // unrotated.
        assertEquals(40, preview.getWidth());
        // Three children for two picked pictures: the strip holds one entry per picture plus one
        // more, which the adding test clicks to open the picker.
        assertEquals(3, ((ViewGroup) pretty.findViewById(R.id.rv_images)).getChildCount());
        pretty.findViewById(R.id.tv_next_step).performClick();
        // Without edits the result lists the picked paths themselves, in pick order (newest
        // first), not rendered copies.
        assertEquals(Arrays.asList(pictures.get(2), pictures.get(1)),
                shadowOf(pretty).getResultIntent().getStringArrayListExtra("imageList"));
    }

    @Test
    public void beautifyFiltersRotatesCropsAndSaves() throws Exception {
        List<String> pictures = devicePictures(1);
        PrettyPictureActivity pretty = Robolectric.buildActivity(PrettyPictureActivity.class,
                PrettyPictureActivity.newIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(pictures), true)).setup().get();
        ShadowLooper.idleMainLooper();
        ImageView preview = (ImageView) pretty.findViewById(R.id.sample_image);
        ((ViewGroup) pretty.findViewById(R.id.sll_filters)).getChildAt(3).performClick();
        pretty.findViewById(R.id.tv_tools).performClick();
        // The tools panel holds the rotate and crop buttons clicked next.
        assertEquals(View.VISIBLE, pretty.findViewById(R.id.tools_layout).getVisibility());
        ShadowLooper.idleMainLooper();
        pretty.findViewById(R.id.ll_rotate).performClick();
        ShadowLooper.idleMainLooper();
        // Rotating the 40x30 picture by 90 degrees turns it to 30x40, so the height now reads 40.
        assertEquals(40, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());

        pretty.findViewById(R.id.ll_crop).performClick();
        Intent crop = shadowOf(pretty).getNextStartedActivity();
        assertEquals(pictures.get(0), crop.getStringExtra("path"));
        // The crop request carries the original path, not an edited copy, and the current
        // rotation, 90, under the key "rangle".
        assertEquals(90, crop.getIntExtra("rangle", -1));
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.base_title_text_right).performClick();
        // The crop is saved on a background task, so its result exists only once awaitResult sees
        // it.
        awaitResult(cropper);
        // Hands the cropper's result back to the beautifier as the answer to its crop request.
        shadowOf(pretty).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
        // After the crop the shown picture is 30 high, down from 40 after the rotation.
        assertEquals(30, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());

        pretty.findViewById(R.id.tv_next_step).performClick();
        awaitResult(pretty);
        String saved = shadowOf(pretty).getResultIntent().getStringArrayListExtra("imageList").get(0);
        assertTrue(saved.endsWith(".jpg") && saved.contains("prettyPicture"));
        Bitmap out = BitmapFactory.decodeFile(saved);
        assertEquals(30, out.getWidth());
        // 30x30 from the 40x30 picture rotated to 30x40 and cropped: the saved JPEG keeps the
        // crop's size, under a name containing prettyPicture.
        assertEquals(30, out.getHeight());
    }

    @Test
    public void cropFinishesWhenItsScreenIsClosedMeanwhile() throws Exception {
        List<String> pictures = devicePictures(1);
        ActivityController<ImageCropActivity> cropper = Robolectric.buildActivity(ImageCropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class).putExtra("path", pictures.get(0))).setup();
        List<Runnable> background = new ArrayList<>();
        // From here AsyncTasks do not run on their own; each submitted task is collected in
        // background, so the test decides when the crop runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        cropper.get().findViewById(R.id.base_title_text_right).performClick();
        // The screen is paused, stopped and destroyed before its crop task runs: the task outlives
        // its screen.
        cropper.pause().stop().destroy();
        // Runs the one queued crop task by hand; idling the main looper then delivers its
        // completion to the destroyed screen.
        background.get(0).run();
        ShadowLooper.idleMainLooper();
        Bitmap out = BitmapFactory.decodeFile(shadowOf(cropper.get()).getResultIntent().getStringExtra("image"));
        // The crop still saved a file and set a result: 30 wide, from a 40x30 picture.
        assertEquals(30, out.getWidth());
    }

    @Test
    public void eachFilterChangesThePictureNoTwoAlike() throws Exception {
        PrettyPictureActivity pretty = Robolectric.buildActivity(PrettyPictureActivity.class,
                PrettyPictureActivity.newIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(devicePictures(1)), true)).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup filters = (ViewGroup) pretty.findViewById(R.id.sll_filters);
        Set<String> looks = new HashSet<>();
        for (int i = 0; i < filters.getChildCount(); i++) {
            filters.getChildAt(i).performClick();
            Bitmap shown = ((BitmapDrawable) ((ImageView) pretty.findViewById(R.id.sample_image)).getDrawable()).getBitmap();
            // Reads every pixel, so two filters count as alike only when their whole output
            // matches.
            int[] pixels = new int[shown.getWidth() * shown.getHeight()];
            shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
            looks.add(Arrays.toString(pixels));
        }
        // 11 distinct pixel strings: each filter child, child 0 included, must render a different
        // picture, so adding a child or making two filters match changes the count.
        assertEquals(11, looks.size());
    }

    @Test
    public void onlyImagesWithAChosenFilterAreRendered() throws Exception {
        List<String> pictures = devicePictures(2);
        PrettyPictureActivity pretty = Robolectric.buildActivity(PrettyPictureActivity.class,
                PrettyPictureActivity.newIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(pictures), false)).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup strip = (ViewGroup) pretty.findViewById(R.id.rv_images);
        // Two pictures plus the extra strip entry.
        assertEquals(3, strip.getChildCount());
        ((ViewGroup) pretty.findViewById(R.id.sll_filters)).getChildAt(5).performClick();
        // Filter 5 went to the first picture; clicking strip child 1 makes the second picture
        // current.
        strip.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The second picture has no filter chosen, so the filter row shows child 0 as selected.
        assertTrue(((ViewGroup) pretty.findViewById(R.id.sll_filters)).getChildAt(0).isSelected());

        pretty.findViewById(R.id.tv_next_step).performClick();
        awaitResult(pretty);
        List<String> result = shadowOf(pretty).getResultIntent().getStringArrayListExtra("imageList");
        assertTrue(result.get(0).contains("prettyPicture"));
        assertTrue(new File(result.get(0)).exists());
        // The filtered first picture is rendered to a new prettyPicture file; the untouched second
        // one comes back under its original path.
        assertEquals(pictures.get(1), result.get(1));
    }

    @Test
    public void addingPicturesKeepsTheEditsOfTheCurrentOne() throws Exception {
        List<String> pictures = devicePictures(2);
        PrettyPictureActivity pretty = Robolectric.buildActivity(PrettyPictureActivity.class,
                PrettyPictureActivity.newIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(pictures.subList(0, 1)), false)).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) pretty.findViewById(R.id.sll_filters)).getChildAt(5).performClick();
        ((ViewGroup) pretty.findViewById(R.id.rv_images)).getChildAt(1).performClick();
        // With one picture in the strip, child 1 is the extra entry, and clicking it starts the
        // picker for a result.
        Intent picker = shadowOf(pretty).getNextStartedActivityForResult().intent;
        // The picker picks position 1 of the two device pictures, pictures.get(1), and its result
        // is fed back as the answer to the beautifier's request.
        shadowOf(pretty).receiveResult(picker, Activity.RESULT_OK, pick(picker, 1));
        ShadowLooper.idleMainLooper();

        pretty.findViewById(R.id.tv_next_step).performClick();
        awaitResult(pretty);
        List<String> result = shadowOf(pretty).getResultIntent().getStringArrayListExtra("imageList");
        assertEquals(2, result.size());
        // The filter chosen before the picker opened still renders the first picture to a
        // prettyPicture file.
        assertTrue(result.get(0).contains("prettyPicture"));
    }

    @Test
    public void bigImageViewerResolvesAndSavesTheImage() throws Exception {
        // The image URL points at the stub backend's host, with /api/ swapped for the image path.
        String served = backend.baseUrl().replace("/api/", "/images/food.png");
        // The viewer resolves each URL through getUrl.do; the stub answers with the same served
        // URL as newUrl.
        backend.answer("app/3000000/common/getUrl.do", "{\"newUrl\":\"" + served + "\"}");
        ShowBigimgPagerActivity viewer = Robolectric.buildActivity(ShowBigimgPagerActivity.class,
                ShowBigimgPagerActivity.newIntent(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(served)), 0, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        // The viewer sent the URL it was given as innerUrl.
        assertEquals(served, backend.posted("app/3000000/common/getUrl.do").get(0).getString("innerUrl"));
        assertEquals(View.GONE, viewer.findViewById(R.id.rl_delete).getVisibility());

        viewer.findViewById(R.id.iv_save).performClick();
        // Saving finishes off the main thread, so the test polls up to 200 rounds of 50 ms, about
        // 10 seconds, until any toast appears.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("图片保存成功", toastText());
        File[] saved = new File(Constants.Path.PATH_IMAGES_SAVE).listFiles();
        // The saved image is written under PATH_IMAGES_SAVE; the test expects the directory's
        // first listed file to be it, decoding at width 4.
        assertEquals(4, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
    }

    @Test
    public void customFoodPictureFromThePhotoWall() throws Exception {
        List<String> pictures = devicePictures(2);
        CustomRecordActivity custom = Robolectric.buildActivity(CustomRecordActivity.class,
                CustomRecordActivity.newIntent(RuntimeEnvironment.getApplication(), CustomRecordActivity.TYPE_DIET)).setup().get();
        custom.findViewById(R.id.custom_record_icon).performClick();
        // Clicking the icon starts the photo wall; its intent is kept so the wall's result can be
        // handed back later.
        Intent wallIntent = shadowOf(custom).getNextStartedActivity();
        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, wallIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("3张", ((TextView) wall.findViewById(R.id.photo_num)).getText().toString());
        wall.findViewById(R.id.floder_name).performClick();
        ListView folders = (ListView) wall.findViewById(R.id.listview_floder);
        assertEquals(2, folders.getAdapter().getCount());

        RecyclerView grid = (RecyclerView) wall.findViewById(R.id.photo_wall_recycler);
        ImageView cameraTile = (ImageView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_wall_item_photo);
        // Grid position 0 is the camera tile, shown with icon_take_picture, so pictures start at
        // position 1.
        assertEquals(R.drawable.icon_take_picture, shadowOf(cameraTile.getDrawable()).getCreatedFromResId());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picked = shadowOf(wall).getResultIntent();
        // Position 1 is the newest picture, pictures.get(1), and one click returns it right away
        // as a one-item list under IMAGE_RESULT.
        assertEquals(Arrays.asList(pictures.get(1)), picked.getStringArrayListExtra(PhotoWallActivity.IMAGE_RESULT));
        shadowOf(custom).receiveResult(wallIntent, Activity.RESULT_OK, picked);
        custom.findViewById(R.id.custom_record_icon).performClick();
        // Once a picture is set, clicking the icon again starts a screen carrying that picture as
        // the first entry of imagelist.
        assertEquals(pictures.get(1), shadowOf(custom).getNextStartedActivity().getStringArrayListExtra("imagelist").get(0));
    }

    @Test
    public void tagFoodsOnAMealPhotoAndRecordIt() throws Exception {
        List<String> pictures = devicePictures(1);
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();  // the record screen, as it opens it
        // This only starts AddTagActivity from the host; the test builds that screen itself from
        // the recorded intent. The last argument, "2", reappears as mealType in the queued upload.
        AddTagActivity.startAct(record, "20261214", true, pictures.get(0), "2");
        AddTagActivity tagging = Robolectric.buildActivity(AddTagActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View photo = ((TagImageView) tagging.findViewById(R.id.tag_iamge_view)).getImageView();
        // A tap (down, then up 10 ms later) at the image's center; the screen answers by starting
        // the food search.
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent searchIntent = shadowOf(tagging).getNextStartedActivity();

        AddFoodToTagActivity search = Robolectric.buildActivity(AddFoodToTagActivity.class, searchIntent).setup().get();
        ((TextView) search.findViewById(R.id.search_et_input)).setText("米");
        ShadowLooper.idleMainLooper();
        // Typing alone triggers the search post, and the typed text is sent as criteria.
        assertEquals("米", backend.posted("app/3010000/thin/record/search/system/and/custorm/foodList.do").get(0).getString("criteria"));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_view);
        int sys = results.getAdapter().getItemCount() - 1;
        results.scrollToPosition(sys);
        // A RecyclerView outside a window is not laid out, so it is measured and laid out at
        // 1080x1920 by hand; only then does a holder exist for the last result.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(sys).itemView.performClick();
        // Picking a food opens a dialog; confirming it sets the search screen's result, which is
        // then passed back to the tagging screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        shadowOf(tagging).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();

        tagging.findViewById(R.id.base_title_text_right).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the tagging asks for an upload token exactly once.
        assertEquals(1, backend.posted("app/3000000/common/uploadToken.do").size());
        Intent shown = shadowOf(tagging).getNextStartedActivity();
        // The started PicRecordActivity gets the meal as JSON under DATA, with the chosen food as
        // its first tag.
        Food meal = JSON.parseObject(shown.getStringExtra(PicRecordActivity.DATA), Food.class);
        assertEquals(116, meal.foodHeat);
        assertEquals("3", meal.foodType);
        assertEquals("f1", meal.foodTagList.get(0).foodId);
        List<UploadRecord> queued = new JYDbHelper().getSession().getUploadRecordDao().loadAll();
        // The record is also queued in the local database for upload, with mealType "2" as passed
        // to startAct.
        assertEquals("2", JSON.parseObject(queued.get(0).getUploadJson()).getJSONArray("foodList").getJSONObject(0).getString("mealType"));
        PicRecordActivity picRecord = Robolectric.buildActivity(PicRecordActivity.class, shown).setup().get();
        ShadowLooper.idleMainLooper();
        // The record screen rebuilds the one tag from the meal it was given.
        assertEquals(1, ((TagImageView) picRecord.findViewById(R.id.tag_iamge_view)).getTagList().size());
    }

    @Test
    public void aPhotoGivenAsFileUriIsUploadedAndRecorded() throws Exception {
        List<String> pictures = devicePictures(1);
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();
        AddTagActivity.startAct(record, "20261214", true, "file://" + pictures.get(0), "2");
        AddTagActivity tagging = Robolectric.buildActivity(AddTagActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        tagging.findViewById(R.id.base_title_text_right).performClick();
        ShadowLooper.idleMainLooper();
        Intent shown = shadowOf(tagging).getNextStartedActivity();
        assertEquals(pictures.get(0), JSON.parseObject(shown.getStringExtra(PicRecordActivity.DATA), Food.class).imageUrl);
    }

    @Test
    public void bigImageDeleteGivesTheCallersIndexPastEmptyEntries() throws Exception {
        List<String> pictures = devicePictures(2);
        ShowBigimgPagerActivity viewer = Robolectric.buildActivity(ShowBigimgPagerActivity.class, ShowBigimgPagerActivity.newIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("", pictures.get(0), pictures.get(1))), 1, 0)).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_viewpager);
        // The list starts with an empty entry; opening at index 1 lands on pager page 0, so empty
        // entries are left out of the pager.
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        viewer.findViewById(R.id.rl_delete).performClick();
        // Deleting page 1 reports the caller's index: with the empty entry at 0, page 1 is entry 2
        // of the caller's list.
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void picRecordSharesToTheTimelineAndDeletes() throws Exception {
        List<String> pictures = devicePictures(1);
        Food meal = JSON.parseObject("{\"foodId\":\"p1\",\"recordId\":\"r1\",\"foodType\":\"3\",\"foodName\":\"图片记录\"}", Food.class);
        meal.imageUrl = pictures.get(0);
        PicRecordActivity picRecord = Robolectric.buildActivity(PicRecordActivity.class,
                PicRecordActivity.newIntent(RuntimeEnvironment.getApplication(), "20261214", meal, "2", 3)).setup().get();
        ShadowLooper.idleMainLooper();
        picRecord.findViewById(R.id.base_title_text_right).performClick();
        // The title button opens a popup; its button2 leads, after background work, to the
        // timeline share screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(android.R.id.button2).performClick();
        Intent shareIntent = null;
        // Polls up to 200 rounds of 20 ms for the share screen to be started.
        for (int i = 0; i < 200 && shareIntent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shareIntent = shadowOf(picRecord).getNextStartedActivity();
        }
        SharePicRecordToTimeLine share = Robolectric.buildActivity(SharePicRecordToTimeLine.class, shareIntent).setup().get();
        ((TextView) share.findViewById(R.id.et_input)).setText("今天的午餐");
        share.findViewById(R.id.base_title_text_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("今天的午餐", backend.posted("app/3000000/dynamic/save.do").get(0).getString("content"));
        // After posting, sharing opens the timeline screen.
        assertEquals(V310TimeLineActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

        picRecord.findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn).performClick();
        // Confirming the delete dialog's left button sets ACTION_DELETE and the position, 3, that
        // was given to newIntent.
        assertEquals(PicRecordActivity.ACTION_DELETE, shadowOf(picRecord).getResultIntent().getStringExtra(PicRecordActivity.ACTION));
        assertEquals(3, shadowOf(picRecord).getResultIntent().getIntExtra("position", -1));
        String queued = new JYDbHelper().getSession().getUploadRecordDao().loadAll().get(0).getUploadJson();
        // The deletion is queued for upload too, naming the record r1.
        assertEquals("r1", JSON.parseObject(queued).getJSONArray("foodList").getJSONObject(0).getString("recordId"));
    }

    /** Saving runs in a background task: waits until the screen has set its result. */
    static void awaitResult(Activity screen) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds; on timeout it returns quietly, and the
        // caller's next read of the result finds null.
        for (int i = 0; i < 200 && shadowOf(screen).getResultIntent() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
