package com.health.fatfighter.ui.common;

import static org.junit.Assert.assertEquals;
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
import android.widget.GridView;
import android.widget.TextView;

import com.health.fatfighter.AppTestCase;
import com.health.fatfighter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoFlowTest extends AppTestCase {

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 120, 200));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Pictures.paths.add(file.getAbsolutePath());
        }
        Robolectric.buildContentProvider(Pictures.class).create("media");
        return Pictures.paths;
    }

    @Test
    public void pickPhotosUpToTheLimit() throws Exception {
        List<String> pictures = devicePictures(4);
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class,
                PhotoSelectActivity.newIntent(RuntimeEnvironment.getApplication(), "add", 3, -1)).setup().get();
        GridView wall = (GridView) select.findViewById(R.id.photo_wall_grid);
        assertEquals(5, wall.getAdapter().getCount());

        for (int position = 1; position <= 4; position++) {
            wall.getAdapter().getView(position, null, wall).performClick();
        }
        assertEquals(new MessageConfig(3).getOutOfCountMsgForAdd(), toastText());

        select.findViewById(R.id.base_title_text_right).performClick();
        ShadowActivity shadow = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<String> paths = shadow.getResultIntent().getStringArrayListExtra("paths");
        assertEquals(3, paths.size());
        assertEquals(pictures.get(3), paths.get(0));
    }

    /** The text of the app's own toast (a custom view). */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hint_msg_tv)).getText().toString();
    }
}
