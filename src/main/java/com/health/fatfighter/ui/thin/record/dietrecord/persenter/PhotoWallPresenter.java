/*
 * getPhotos hands the work to queryPhotos on an io thread; queryPhotos seeds the map with the
 * combined folder, queries the MediaStore image table, and feeds each path to addToMap, which
 * files it under its parent directory and under the combined folder. The finished map reaches the
 * view's setPhotoMap on the main thread, unless no view is attached by then. Map keys are absolute
 * directory paths, plus ALL_PHOTO for the combined folder.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.persenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Photo;
import com.health.fatfighter.ui.thin.record.dietrecord.module.PhotoFolder;
import com.health.fatfighter.ui.thin.record.dietrecord.view.IPhotoWallView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Reads the device's jpeg and png pictures, newest first, grouped by folder. The map always holds
 * the combined folder ALL_PHOTO, whose list starts with the camera tile ("0").
 */
public class PhotoWallPresenter extends BasePresenter<IPhotoWallView> {

    /**
     * Key and name of the combined folder; the photo wall looks it up under this key.
     */
    public static final String ALL_PHOTO = "所有图片";

    public PhotoWallPresenter(IPhotoWallView view) {
        super(view);
    }

    /**
     * The media query runs on the io scheduler; the folders reach the view on the main thread.
     */
    public void getPhotos(Context context) {
        // The application context is used, so the background query holds no reference to the
        // calling screen.
        final Context appContext = context.getApplicationContext();
        Observable.just(appContext)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Context, Map<String, PhotoFolder>>() {
                    @Override
                    public Map<String, PhotoFolder> call(Context ctx) {
                        return queryPhotos(ctx);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResult<Map<String, PhotoFolder>>() {
                    @Override
                    public void onNext(Map<String, PhotoFolder> folderMap) {
                        // The result is dropped when no view is attached any more.
                        if (mView != null) {
                            mView.setPhotoMap(folderMap);
                        }
                    }
                });
    }

    /**
     * A query that throws or returns null still yields the map holding the combined folder.
     */
    private Map<String, PhotoFolder> queryPhotos(Context context) {
        Map<String, PhotoFolder> photoMap = new HashMap<String, PhotoFolder>();
        PhotoFolder allPhotoFolder = new PhotoFolder();
        allPhotoFolder.setName(ALL_PHOTO);
        allPhotoFolder.setDirPath(ALL_PHOTO);
        allPhotoFolder.setPhotoList(new ArrayList<Photo>());
        allPhotoFolder.imageList = new ArrayList<String>();
        // The camera tile is added before any picture, so it always stays first in the combined
        // folder's photoList; it is never put into imageList.
        Photo cameraTile = new Photo("0");
        cameraTile.showCheckBox = false;
        cameraTile.isChecked = false;
        allPhotoFolder.getPhotoList().add(cameraTile);
        photoMap.put(ALL_PHOTO, allPhotoFolder);

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String mimeType = MediaStore.Images.Media.MIME_TYPE;
        String data = MediaStore.Images.Media.DATA;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Only the DATA column is read; the selection has one placeholder per mime type,
            // filled in order by the three values.
            cursor = resolver.query(imageUri, new String[]{data},
                    mimeType + "=? or " + mimeType + "=? or " + mimeType + "=?",
                    new String[]{"image/jpg", "image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a cursor only the combined folder with its camera tile is returned.
        if (cursor == null) {
            return photoMap;
        }
        // The column index is looked up by name once, before the rows are read.
        int indexData = cursor.getColumnIndex(data);
        // Sorted by DATE_MODIFIED ascending, so reading from the last row adds the newest first.
        if (cursor.moveToLast()) {
            do {
                addToMap(photoMap, cursor.getString(indexData));
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        return photoMap;
    }

    private void addToMap(Map<String, PhotoFolder> photoMap, String path) {
        // Rows without a path, or with a path that has no parent directory, are skipped without
        // affecting the rest.
        if (path == null) {
            return;
        }
        File parentFile = new File(path).getParentFile();
        if (parentFile == null) {
            return;
        }
        String dirPath = parentFile.getAbsolutePath();
        // One Photo instance is shared by its folder and the combined folder, so a check made in
        // either list shows in both.
        Photo photo = new Photo(path);
        photo.showCheckBox = true;
        photo.isChecked = false;
        PhotoFolder folder = photoMap.get(dirPath);
        if (folder == null) {
            folder = new PhotoFolder();
            folder.setDirPath(dirPath);
            // The name is the text after the last separator, e.g. /sdcard/DCIM/Camera gives
            // Camera.
            folder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1));
            folder.setPhotoList(new ArrayList<Photo>());
            folder.imageList = new ArrayList<String>();
            photoMap.put(dirPath, folder);
        }
        folder.getPhotoList().add(photo);
        // photoList and imageList get the same path in the same order, so for a directory folder
        // they match one to one.
        folder.imageList.add(path);
        // Never null here: queryPhotos puts ALL_PHOTO into the map before any path is added.
        PhotoFolder all = photoMap.get(ALL_PHOTO);
        all.getPhotoList().add(photo);
        all.imageList.add(path);
    }
}
