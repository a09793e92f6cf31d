/*
 * Runs the crop screen. onPostCreate decodes the picture once into mSource, already turned, shows
 * it and sizes the frame after layout. A tap on the right title button starts a CropTask, which
 * crops and writes the JPEG off the main thread and then finishes with the result. mSource is
 * shared by the preview, the task and onDestroy, and mCropping tells onDestroy whether a task may
 * still be reading it. decodeRotated and cropCenterSquare are static and do the bitmap work
 * without touching activity state.
 */
package com.health.fatfighter.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture to a square. Extras: "path" the picture file, "rangle" the clockwise rotation in
 * degrees the user already applied to it (0, 90, 180 or 270), "isHeadImageEdite" true for an
 * avatar. The preview shows the turned picture with the kept square framed; "完成" saves the
 * centred square as a JPEG and returns its path in the "image" extra with RESULT_OK. Avatars are
 * also scaled down to HEAD_IMAGE_SIZE pixels a side. Back returns RESULT_CANCELED.
 */
public class ImageCropActivity extends BaseActivity {

    /**
     * Side of a saved avatar in pixels; larger squares are scaled down to it.
     */
    public static final int HEAD_IMAGE_SIZE = 640;
    /**
     * Longest side the picture is decoded at, which also bounds the saved square.
     */
    private static final int MAX_DECODE_SIDE = 1920;

    private ImageView mCropImage;
    private View mCropFrame;
    private String mPath;
    private int mRangle;
    private boolean mIsHeadImage;
    private Bitmap mSource;
    /**
     * True from onPreExecute to onPostExecute. While set, onDestroy leaves mSource alone because
     * the task may still be reading it.
     */
    private boolean mCropping;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mCropImage = (ImageView) findViewById(R.id.iv_crop_image);
        mCropFrame = findViewById(R.id.crop_frame);
        setTitleText("裁剪");
        setRightText("完成");

        Intent intent = getIntent();
        mPath = intent.getStringExtra("path");
        mRangle = intent.getIntExtra("rangle", 0);
        mIsHeadImage = intent.getBooleanExtra("isHeadImageEdite", false);

        // Decoded on the main thread before anything is shown. On failure the done button is
        // disabled, so a CropTask never runs with a null mSource.
        mSource = decodeRotated(mPath, mRangle);
        if (mSource == null) {
            showToastMsgForFail("图片加载失败");
            mRightLayout.setEnabled(false);
            return;
        }
        mCropImage.setImageBitmap(mSource);
        // The frame marks the square that will be kept: as wide as the shorter side of the shown
        // picture, centred on it.
        mCropImage.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout; placeFrame needs the image view's measured size,
                // which may still be 0 during onPostCreate.
                placeFrame();
            }
        });

        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new task, since an AsyncTask can execute only once.
                new CropTask().execute();
            }
        });
    }

    private void placeFrame() {
        if (mCropFrame == null || mSource == null) {
            return;
        }
        int viewW = mCropImage.getWidth();
        int viewH = mCropImage.getHeight();
        // A view that has not been laid out reports 0, and the frame is then left as it is.
        if (viewW == 0 || viewH == 0) {
            return;
        }
        // The scale that fits the whole bitmap into the view. For example, a 1200 x 800 bitmap in
        // a 1080 x 1500 view gives min(0.9, 1.875) = 0.9, so the frame is 720 pixels a side.
        float scale = Math.min(viewW / (float) mSource.getWidth(), viewH / (float) mSource.getHeight());
        int side = Math.round(Math.min(mSource.getWidth(), mSource.getHeight()) * scale);
        // The layout params are changed in place, and requestLayout is what makes the new size
        // take effect.
        mCropFrame.getLayoutParams().width = side;
        mCropFrame.getLayoutParams().height = side;
        mCropFrame.requestLayout();
    }

    /**
     * Decodes the picture at most MAX_DECODE_SIDE on its longer side and turns it clockwise by
     * rangle. Returns null for a missing or undecodable file.
     */
    static Bitmap decodeRotated(String path, int rangle) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (!new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int sample = 1;
        int longer = Math.max(opt.outWidth, opt.outHeight);
        // Sample sizes are powers of two. A 4000-pixel long side tries 4000 and then 2000, and
        // stops at sample 4 with 1000. If the bounds decode fails, the sizes are not positive and
        // sample stays 1.
        while (longer / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        if (bitmap == null) {
            return null;
        }
        // Brings any int into 0..359, so -90 becomes 270 and 450 becomes 90.
        int degree = ((rangle % 360) + 360) % 360;
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 rotation swaps width and height. Because createBitmap can hand back its
        // input, the identity check guards the recycle.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * The centred square of the source; for an avatar scaled down to HEAD_IMAGE_SIZE when larger.
     * Example: a 1200 x 800 picture keeps x 200..1000, the 800 x 800 middle.
     */
    static Bitmap cropCenterSquare(Bitmap source, boolean isHeadImage) {
        int w = source.getWidth();
        int h = source.getHeight();
        int side = Math.min(w, h);
        // The offsets centre the square. For a portrait 800 x 1200 picture they are x 0 and y 200.
        Bitmap square = Bitmap.createBitmap(source, (w - side) / 2, (h - side) / 2, side, side);
        // Only avatars are scaled, and only down: a 500-pixel square stays 500.
        if (isHeadImage && side > HEAD_IMAGE_SIZE) {
            Bitmap scaled = Bitmap.createScaledBitmap(square, HEAD_IMAGE_SIZE, HEAD_IMAGE_SIZE, true);
            // createBitmap returns the source itself when it is already square and immutable. The
            // caller still owns that bitmap, so it must not be recycled here.
            if (scaled != square && square != source) {
                square.recycle();
            }
            return scaled;
        }
        return square;
    }

    /**
     * The folder for cropped pictures: the app's temp picture folder, or the cache folder when
     * external storage cannot be written.
     */
    private File cropFolder() {
        File folder = new File(Constants.Path.PATH_IMAGES_TEMP);
        // mkdirs is tried only when the folder is missing; canWrite then decides whether to use
        // it.
        if ((folder.exists() || folder.mkdirs()) && folder.canWrite()) {
            return folder;
        }
        File cache = new File(getCacheDir(), "crop");
        // The result of mkdirs is not checked here. If it fails, opening the file throws an
        // IOException that doInBackground turns into a null result.
        cache.mkdirs();
        return cache;
    }

    private class CropTask extends AsyncTask<Void, Void, String> {

        /**
         * Copied when the task is created on the main thread, so doInBackground never reads the
         * field.
         */
        private final Bitmap mBitmap = mSource;

        @Override
        protected void onPreExecute() {
            // Set before the work starts, so an onDestroy in between keeps mSource alive.
            mCropping = true;
            showDialog("");
        }

        @Override
        protected String doInBackground(Void... params) {
            Bitmap square = cropCenterSquare(mBitmap, mIsHeadImage);
            // The timestamp gives each crop its own file, so earlier results are not overwritten.
            File out = new File(cropFolder(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(out);
                // A false from compress counts as failure. The finally block still closes the
                // stream and frees the square.
                if (!square.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    return null;
                }
                fos.flush();
                return out.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                // square equals mBitmap only when cropCenterSquare returned the source unchanged.
                // The preview still shows that bitmap, so it is kept.
                if (square != mBitmap) {
                    square.recycle();
                }
            }
        }

        @Override
        protected void onPostExecute(String path) {
            // Cleared before finish, so the onDestroy that follows recycles mSource.
            mCropping = false;
            hideDialog();
            if (path == null) {
                showToastMsgForFail("图片保存失败");
                return;
            }
            Intent data = new Intent();
            data.putExtra("image", path);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped while a crop runs, because the task's background thread may still read the
        // bitmap. The image view is cleared first so it never draws a recycled bitmap.
        if (mSource != null && !mSource.isRecycled() && !mCropping) {
            mCropImage.setImageDrawable(null);
            mSource.recycle();
            mSource = null;
        }
    }
}
