/*
 * Forced update flow. A SYS0006 retCode on the remind list request makes the app offer an update
 * dialog, whose button starts UpdateActivity with the download URL. The test makes the downloaded
 * archive and the installed app report the same signature, binds the download service, then polls
 * the main looper until UpdateActivity starts the installer on the file it saved.
 */
package com.health.fatfighter.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.ui.my.MyTabTestCase;
import com.health.fatfighter.ui.my.NotifySettingActivity;
import com.health.fatfighter.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class UpdateActivityTest extends MyTabTestCase {

    /** SYS0006 on any request offers the update; the screen downloads the package and opens the installer. */
    @Test
    public void forcedUpdateDownloadsAndOpensTheInstaller() throws Exception {
        // The package URL is built from the backend base by replacing /api/ with the update path,
        // so the same backend serves the download.
        String url = backend.baseUrl().replace("/api/", "/update/fatfighter.apk");
        backend.answer("app/3000000/user/remind/list.do", "{\"retCode\":\"SYS0006\",\"downurl\":\"" + url + "\"}");
        // The answer is set before opening so the screen's remind list request receives SYS0006.
        NotifySettingActivity screen = openRow("提醒设置");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottpm).performClick();
        Intent update = shadowOf(screen).getNextStartedActivity();
        assertEquals(url, update.getStringExtra("url"));

        // The package is signed like the installed app (Robolectric reads no signatures from files).
        String path = FileUtils.getStorageCacheFile(MApplication.getInstance(), "fatfighter.apk").getPath();
        Signature[] signed = {new Signature("0102")};
        PackageInfo archive = new PackageInfo();
        archive.signatures = signed;
        // The archive info is keyed on this path, so it must be the same cache path UpdateActivity
        // saves to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(path, archive);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = signed;

        bindDownloadService();

        // Deleting first ensures the bytes read at the end come from this download.
        new java.io.File(path).delete();
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        Intent install = null;
        // Up to 100 rounds of 50 ms, about 5 s: the sleep gives the download real time, and idling
        // then runs any main-looper work that has come due.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            install = shadowOf(activity).getNextStartedActivity();
        }
        // If no installer started in time, install is still null and this line throws a
        // NullPointerException.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + path, install.getDataString());
        // Progress 100 shows the bar reached completion before the installer opened.
        assertEquals(100, activity.numberbar.getProgress());
        assertEquals("PK-placeholder-apk", new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath())));
    }
}
