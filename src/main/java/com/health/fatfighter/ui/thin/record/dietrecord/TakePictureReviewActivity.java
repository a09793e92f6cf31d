/*
 * Shows a photo that was just taken and lets the user accept it or take another. newIntent passes
 * the path, and onPostCreate displays it and wires two buttons. Retrying launches the system
 * camera, which writes to a new timestamped file in the public DCIM folder. When the camera
 * returns a usable file, it replaces the shown picture and filePath. Accepting hands filePath back
 * to the caller as the "path" extra with RESULT_OK.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingActivity;
import com.health.fatfighter.databinding.ActivityTakePictureReviewBinding;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SDCardImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TakePictureReviewActivity extends BaseBindingActivity {
    /**
     * Links the camera launch in sendStartCamera to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 110;

    public static Intent newIntent(Context context, String filePath) {
        Intent intent = new Intent(context, TakePictureReviewActivity.class);
        intent.putExtra("filePath", filePath);
        return intent;
    }

    private String filePath;
    private ActivityTakePictureReviewBinding mDataBinding;

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDataBinding = (ActivityTakePictureReviewBinding) getChildBinding();
        filePath = getIntent().getStringExtra("filePath");
        // A missing path only shows a toast, and both buttons are still wired. Accepting in that
        // state returns a null path.
        if (filePath != null) {
            SDCardImageLoader.getInstance().loadImage(4, filePath, mDataBinding.reviewPicture);
        } else {
            showToast("加载图片失败");
        }


        mDataBinding.retryOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStartCamera();
            }
        });

        mDataBinding.pictureUseThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", filePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_picture_review;
    }


    public void sendStartCamera() {
        // The target file is kept in a field because onActivityResult finds the photo through it,
        // not through the result Intent.
        currentfile = getTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 调用系统相机的意图
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentfile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    File currentfile;

    public File getTempFile() {
        // Names have one-second resolution: the pattern gives "IMG_" plus 14 digits plus ".jpg".
        // Two captures within the same second share a name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String url = simpleDateFormat.format(date);
        url = "IMG_" + url + ".jpg";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // A missing file, or one of 10 bytes or less, counts as a failed capture.
                    // filePath keeps its previous value, so accepting still returns the earlier
                    // picture.
                    if (currentfile == null || !currentfile.exists() || currentfile.length() <= 10) {
                        MLog.d(TAG, "获取图片失败");
                        showToast("加载图片失败");
                    } else {
                        SDCardImageLoader.getInstance().loadImage(4, currentfile.getPath(), mDataBinding.reviewPicture);
                        // filePath changes only here, after a capture passes the checks above, so
                        // the accept button returns the newest good photo.
                        filePath = currentfile.getPath();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
