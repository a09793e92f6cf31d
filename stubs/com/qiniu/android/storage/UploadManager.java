// Stand-in for the Qiniu cloud-storage upload SDK (not served by any registry): its cloud cannot be reached, so uploads answer from the file itself.
package com.qiniu.android.storage;

import android.graphics.BitmapFactory;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UploadManager {

    public UploadManager() {
    }

    /**
     * Answers at once, on the calling thread. A readable file completes with status 200 and
     * {key, hash (hex SHA-1 of the bytes), fsize} plus width and height when the file is an
     * image; a missing or unreadable file completes with an error info and a null response.
     */
    public void put(File file, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        if (file == null || !file.isFile()) {
            info = new ResponseInfo(ResponseInfo.FileError, "file not found: " + file);
        } else {
            try {
                response = new JSONObject();
                response.put("key", key);
                response.put("hash", sha1Hex(file));
                response.put("fsize", file.length());
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                    response.put("width", bounds.outWidth);
                    response.put("height", bounds.outHeight);
                }
                info = new ResponseInfo(200, null);
            } catch (IOException | JSONException e) {
                response = null;
                info = new ResponseInfo(ResponseInfo.FileError, e.toString());
            }
        }
        if (completionHandler != null) {
            completionHandler.complete(key, info, response);
        }
    }

    private static String sha1Hex(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
