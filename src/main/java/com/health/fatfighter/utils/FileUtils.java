/*
 * Static helpers with no shared state. The cache folder comes from the given context and prefers
 * external storage; the video folder comes from the application instance. delete and getFileSize
 * walk folders recursively, child entries first. upZipFile throws on any error, while upZipFiles
 * wraps it and reports a boolean. Asset text is read whole into memory, and any failure gives "".
 */
package com.health.fatfighter.utils;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.health.fatfighter.base.MApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers: the app's cache folders, deleting, sizes, unzipping and reading assets.
 */
public class FileUtils {

    /**
     * The app's storage cache folder (the external cache folder when there is one, else the
     * internal one), used for downloads and the image cache.
     */
    public static String getStorageCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage cannot be used; the internal
        // cache folder is then taken instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The result of mkdirs is not checked, so the path is returned even when the folder could
        // not be created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A file of that name in the storage cache folder (not created).
     */
    public static File getStorageCacheFile(Context context, String fileName) {
        return new File(getStorageCacheDir(context), fileName);
    }

    /**
     * Folder of the downloaded course videos and audio, created when missing.
     */
    public static String getVideoFileCache() {
        Context context = MApplication.getInstance();
        // Uses the application instance rather than a context argument. The internal fallback
        // keeps the same "video" subfolder name.
        File dir = context.getExternalFilesDir("video");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Last part of a url or path, without the query: "http://h/a/b.zip?x=1" gives "b.zip".
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        // The query is cut before the slash is searched, so slashes inside the query do not count.
        // For "a/b.zip?u=c/d", the cut gives "a/b.zip" and the last slash gives "b.zip", not "d".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        // Without a slash the whole string is the name. A trailing slash gives "".
        return slash >= 0 ? name.substring(slash + 1) : name;
    }

    /**
     * Extension of the file name in a url or path, without the dot; "" when there is none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        // lastIndexOf takes only the final extension, so "a.tar.gz" gives "gz". A name that starts
        // with a dot, such as ".nomedia", gives "nomedia".
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static boolean fileExists(String path) {
        // A null or empty path gives false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the file, or the folder with everything in it. True when it is gone afterwards.
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            // A path that does not exist counts as already deleted and returns true; only a null
            // file returns false.
            return file != null;
        }
        if (file.isDirectory()) {
            // Children are deleted first because File.delete removes only empty folders. If any
            // child stays, the final delete of the folder fails and the method returns false. When
            // listFiles returns null, the folder is left as it is and its delete decides the
            // result.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes the file or folder (with its content).
     */
    public static void deleteSDCardFolder(File file) {
        delete(file);
    }

    public static boolean rename(String from, String to) {
        File source = new File(from);
        File target = new File(to);
        // An existing target is removed first so that the rename replaces it. This delete does not
        // recurse, so a non-empty target folder stays in place.
        if (target.exists()) {
            target.delete();
        }
        return source.renameTo(target);
    }

    /**
     * Size in bytes of the file, or of everything in the folder; 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return getFileSize(new File(path));
    }

    /**
     * Sums file lengths at every depth; folders add nothing themselves. A folder that cannot be
     * listed counts as 0.
     */
    private static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Free space, in MB, of the storage that holds the video folder.
     */
    public static long getAvailaleSize() {
        try {
            StatFs stat = new StatFs(getVideoFileCache());
            // Bytes are divided by 1024 * 1024 and truncated, so 1.5 MB free reports 1. Any
            // exception, such as an unusable folder path, reports 0.
            return stat.getAvailableBytes() / (1024 * 1024);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Unzips the archive into the folder. Entries that would land outside the folder are
     * refused.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Canonical paths resolve ".." and links. The appended separator stops a sibling folder
        // that shares the prefix from passing. For example, with folder "/x/out", an entry that
        // resolves to "/x/out2/f" is refused.
        String canonicalFolder = folder.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            // One buffer is reused for every entry of the archive.
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(canonicalFolder)) {
                    // A refused entry stops the whole unzip. Files written before it stay on disk.
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                // Folder entries only create folders. File entries create their own parent
                // folders, because an archive need not list a folder before its files.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zf.getInputStream(entry);
                // An existing file at the target path is overwritten.
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } finally {
            // The archive is closed on every path out, including the exception for a refused
            // entry.
            zf.close();
        }
    }

    /**
     * Unzips the archive into the folder; false when that fails.
     */
    public static boolean upZipFiles(File zipFile, String folderPath) {
        try {
            upZipFile(zipFile, folderPath);
            return true;
        } catch (IOException e) {
            // Only the message is logged. Files already unpacked are not removed.
            MLog.e("FileUtils", "unzip failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Text of a file in the assets (UTF-8); "" when it cannot be read.
     */
    public static String getAssertResource(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // The whole asset is collected into memory in 4096-byte chunks before any decoding.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once, after all bytes are in, keeps a multi-byte UTF-8 character from being
            // broken where two chunks meet.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset and a read error both give "", the same as an empty file, so callers
            // cannot tell them apart.
            MLog.e("FileUtils", "cannot read asset " + fileName);
            return "";
        } finally {
            if (in != null) {
                // An error on close is ignored, because the result is already decided at that
                // point.
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
