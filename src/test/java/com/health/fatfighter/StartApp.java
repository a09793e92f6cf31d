/*
 * Starts the app's launcher screen under Robolectric, prints what it shows and renders it to a PNG
 * file. The single method resolves the launcher activity through the package manager and builds it
 * from that launch intent. It then drains the main looper so posted work has run, walks the view
 * tree for visible texts, and forces a phone-sized layout so the screen can be drawn into a
 * bitmap.
 */
package com.health.fatfighter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): boots the app under Robolectric from its manifest's launcher with the
 * backend stand-in running, prints the screen's visible texts and saves it as target/start.png.
 * Not a test of its own: surefire runs it only when named with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // Asks the package manager for MAIN/LAUNCHER activities of this package, the same query a
        // home screen makes, so the screen started is whichever one the manifest declares.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Takes the first match; with no launcher activity in the manifest the list is empty and
        // this throws.
        String name = found.get(0).activityInfo.name;
        // Makes the intent explicit, so the activity receives an intent with its own component
        // set, as when the system starts it.
        launch.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs the tasks the activity posted during setup, so the printed texts and the picture
        // show the screen after that first round of work.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // Measuring exactly 1080 by 1920 and laying out at the origin gives the decor view a
        // phone-sized frame; draw needs a completed layout to paint anything.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target directory does not exist,
        // opening the stream fails.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints non-empty TextView texts in tree order; a view that is not
     * VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
