/*
 * Shows one food photo record with its tags and lets the user toggle the tags, save a snapshot of
 * the tagged image to storage, share that snapshot, or delete the record. The caller passes the
 * food as a JSON string in the intent, together with the date, meal type and list position.
 * onPostCreate reads these extras, sets the title, loads the picture from a local path or from a
 * URL fetched through CommApi, and wires up the buttons. Saving and both share options draw the
 * TagImageView into a bitmap in SaveImageTask. The share flags and mScreenShotFile carry state
 * from a share tap to that task's result.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.dietrecord.persenter.PicRecordPresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.view.IPicRecordView;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.MProgressDialog;
import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片记录Activity
 */

public class PicRecordActivity extends BaseActivity implements IPicRecordView {
    /**
     * DATA is the intent key for the Food JSON. On delete, the result intent maps ACTION to
     * ACTION_DELETE.
     */
    public static final String ACTION = "action";
    public static final String DATA = "data";
    public static final String ACTION_DELETE = "delete";
    @BindView(R.id.tag_iamge_view)
    TagImageView mTagIamgeView;
    @BindView(R.id.save_tag_image)
    TextView mSaveTagImage;
    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    private PicRecordPresenter mPresenter;
    private Food mFood;
    private MProgressDialog mProgressDialog;
    /**
     * This is sent back on delete so the caller can find the entry. It stays 0 when the activity
     * is started through startAct.
     */
    private int mPosition;
    private String mealType;
    private String mRecordDate;
    private String mTitleType;
    private CustomShareView mShareView;
    private String mImagePath;
    private boolean isShareToTimeLine;//是否是朋友圈分享
    /**
     * Like isShareToTimeLine, this is set when a share is tapped before any snapshot exists, so
     * onPostExecute knows which share to open. It is cleared once that share is handled.
     */
    private boolean isShareToCourse;
    /**
     * This is the path of the last saved snapshot. Once it is set, later shares reuse the file
     * instead of drawing the view again.
     */
    private String mScreenShotFile;

    public static Intent newIntent(Context context, String recordDate, Food foodVo, String mealType, int position) {
        Intent intent = new Intent(context, PicRecordActivity.class);
        intent.putExtra(DATA, JSON.toJSONString(foodVo));
        intent.putExtra("recordDate", recordDate);
        intent.putExtra("mealType", mealType);
        intent.putExtra("position", position);
        return intent;
    }

    //开始Activity只用于分享
    public static void startAct(Context context, String recordDate, String mealType, Food foodVo) {
        Intent intent = new Intent(context, PicRecordActivity.class);
        intent.putExtra(DATA, JSON.toJSONString(foodVo));
        intent.putExtra("recordDate", recordDate);
        intent.putExtra("mealType", mealType);
        // The onlyShare flag makes onPostCreate hide the bottom layout that holds the delete and
        // save buttons.
        intent.putExtra("onlyShare", true);
        context.startActivity(intent);
    }

    /**
     * 显示dialog
     */
    @Override
    protected void showDialog(String title) {
        // The dialog is built with the title of the first call. hideDialog nulls it, so the next
        // call builds a new dialog with its own title.
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(PicRecordActivity.this, title);
        }
        mProgressDialog.show();
    }

    /**
     * 隐藏dialog
     */
    @Override
    protected void hideDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PicRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_record;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        mealType = intent.getStringExtra("mealType");
        // This defaults to 0 when the extra is absent, as it is for startAct.
        mPosition = intent.getIntExtra("position", 0);
        String data = intent.getStringExtra(DATA);
        mRecordDate = intent.getStringExtra("recordDate");
        boolean onlyShare = intent.getBooleanExtra("onlyShare", false);
        if (onlyShare) {
            mBottomLayout.setVisibility(View.GONE);
        }
        // Meal codes "1" to "4" give the breakfast, lunch, dinner and snack labels used in share
        // titles. Any other code leaves mTitleType null.
        switch (mealType) {
            case "1":
                mTitleType = "早餐";
                break;
            case "2":
                mTitleType = "午餐";
                break;
            case "3":
                mTitleType = "晚餐";
                break;
            case "4":
                mTitleType = "加餐";
                break;
        }
        initTitle();
        // If parsing fails, the error is only printed and mFood stays null, so no image path and
        // no tags are set.
        if (!TextUtils.isEmpty(data)) {
            try {
                mFood = JSON.parseObject(data, Food.class);
                if (mFood != null) {
                    mImagePath = mFood.getImageUrl();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mShareView = new CustomShareView(PicRecordActivity.this, 10);

        mTagIamgeView.setFitImage(true);
        mTagIamgeView.setOnImageClickListener(new TagImageView.OnImageClickListener() {
            @Override
            public void OnImageClick(TagImageView view, float leftPercent, float topPercent) {
                // Any tap on the image toggles the visibility of all tags; the tap position is
                // ignored.
                if (view.isTagViewVisible()) {
                    view.setTagViewVisibility(View.GONE);
                } else {
                    view.setTagViewVisibility(View.VISIBLE);
                }
            }
        });

        // A path that does not start with "http" is shown as a local file, for example
        // "/sdcard/a.jpg". Otherwise CommApi.getUrl is called, and the "newUrl" field of its JSON
        // reply is loaded with a default album drawable.
        if (mImagePath != null && !mImagePath.startsWith("http")) {
            mTagIamgeView.setImageFilePath(mImagePath);
        } else if (mImagePath != null) {
            CommApi.getUrl(TAG, mImagePath).subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String resultVal) {
                    super.onNext(resultVal);
                    JSONObject jsonObject = JSON.parseObject(resultVal);
                    MLog.json(TAG, jsonObject);
                    String newUrl = jsonObject.getString("newUrl");
                    mTagIamgeView.setImageUrl(newUrl, R.drawable.icon_album_default);
                }
            });
        }
        if (mFood != null && mFood.foodTagList != null) {
            // Each tag from the food is added to the image in list order.
            for (final TagImageView.Tag tag : mFood.foodTagList) {
                if (tag.contents.size() >= 3) {
                }
                mTagIamgeView.addTag(tag);
            }
        }
        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePicRecord();
            }
        });

        mSaveTagImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveImageTask().execute();
            }
        });

        // Save here and share (disabled in initTitle) stay off until the image has loaded, so a
        // snapshot captures the loaded picture. A failed load leaves both disabled.
        mSaveTagImage.setEnabled(false);
        mTagIamgeView.setLoadImageSuccessed(new TagImageView.OnLoadImageSuccessed() {
            @Override
            public void onLoadImageSuccessed() {
                mRightLayout.setEnabled(true);
                mSaveTagImage.setEnabled(true);
            }

            @Override
            public void onLoadImageFailed() {
            }
        });
        mShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
            @Override
            public void shareItemClick(int position) {
                // Both options first set their flag. If a snapshot already exists, the flag is
                // cleared and the share opens at once. Otherwise hadScreenShotFile starts
                // SaveImageTask, and its onPostExecute reads the flag and opens the share.
                switch (position) {
                    case CustomShareView.SHARE_BUTTON_COURSE:
                        isShareToCourse = true;
                        if (hadScreenShotFile()) {
                            isShareToCourse = false;
                            DialogUtils.showPicRecordShareDialog(PicRecordActivity.this, "我的" + mTitleType + "记录", mScreenShotFile, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    PicRecordActivity.this.hideKeyboardForCurrentFocus();
                                }
                            });
                        }
                        break;

                    case CustomShareView.SHARE_BUTTON_FRIEND:
                        isShareToTimeLine = true;
                        if (hadScreenShotFile()) {
                            isShareToTimeLine = false;
                            //朋友圈分享
                            SharePicRecordToTimeLine.startAct(PicRecordActivity.this, "我的" + mTitleType + "记录", mScreenShotFile);
                        }
                        break;
                }
            }
        });
    }

    @Nullable
    private boolean hadScreenShotFile() {
        boolean screenShot = false;
        //如果截图为空，则首先进行截图
        if (TextUtils.isEmpty(mScreenShotFile)) {
            //图片保存
            new SaveImageTask().execute();
            screenShot = false;
        } else {
            screenShot = true;
        }
        return screenShot;
    }

    private void initTitle() {
        mBaseTitleText.setText("图片记录");
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
        // This stays disabled until the image load callback enables it.
        mRightLayout.setEnabled(false);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
                //获取截图bitmap
                Bitmap bitmap = Bitmap.createBitmap(mTagIamgeView.getWidth(), mTagIamgeView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                mTagIamgeView.draw(canvas);
                shareContent.imgBitmap = bitmap;
                shareContent.shareTitle = "我在减约分享了一张精美的饮食记录照片，快来看看吧！";
                // The share link carries the record date, meal type, food id and the current
                // user's id as query parameters.
                shareContent.targetUrl = "https://app.example/h5/share/dietpicturerecord.html?recordDate=" +
                        mRecordDate + "&mealType=" + mealType + "&foodId=" + mFood.foodId + "&userId=" + UserModel.getInstance().userId;
                shareContent.shareDesc = "";
                // shareImg gets the original image path or URL, not the snapshot.
                shareContent.shareImg = mImagePath;
                mShareView.setShareContent(shareContent);
                mShareView.show();
            }
        });
    }

    private void deletePicRecord() {
        DialogUtils.showConfirm(mContext, "确定", "取消", "确定要删除图片记录吗？", new DialogUtils.OnWhichListener() {
            public void onConfirmClick(int position) {
                // Only position 0 deletes; any other choice leaves the record and the activity as
                // they are.
                if (position == 0) {
                    // After the delete call, the activity sets RESULT_OK with the delete action,
                    // position and meal type, then closes itself.
                    DietRecordApi.deleteFood(PicRecordActivity.this, mRecordDate, mFood.recordId, mealType);
                    Intent intent = new Intent();
                    intent.putExtra(ACTION, ACTION_DELETE);
                    intent.putExtra("position", mPosition);
                    intent.putExtra("mealType", mealType);
                    setResult(RESULT_OK, intent);
                    ActivityManager.getInstance().popActivity(PicRecordActivity.this);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    /**
     * These view callbacks are left empty; this activity shows progress through showDialog and
     * hideDialog.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void uploadFaield() {

    }

    @Override
    public void setResultData(Food food) {

    }

    /**
     * The view is drawn into a bitmap on the UI thread in onPreExecute, because doInBackground
     * cannot touch views. Only the file write runs in the background. The result is the saved
     * file's absolute path, or null.
     */
    class SaveImageTask extends AsyncTask<Void, Void, String> {

        private Bitmap mBitmap;

        @Override
        protected void onPreExecute() {
            mBitmap = Bitmap.createBitmap(mTagIamgeView.getWidth(), mTagIamgeView.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(mBitmap);
            mTagIamgeView.draw(canvas);
            showDialog("");
        }

        /**
         * 在后台执行耗时的方法
         */
        @Override
        protected String doInBackground(Void... params) {
            String imagePath = null;
            //获取截图
            if (mBitmap != null) {
                //保存截图
                String savePath = Constants.Path.PATH_IMAGES_SAVE;
                File appDir = new File(savePath);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // The file is named after the current time in milliseconds, for example
                // "1700000000000.jpg". A file that already has that name is deleted first.
                String fileName = System.currentTimeMillis() + ".jpg";
                File file = new File(savePath, fileName);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    // If createNewFile returns false or an IOException occurs, imagePath stays
                    // null and onPostExecute reports the failure.
                    if (file.createNewFile()) {
                        FileOutputStream fos = new FileOutputStream(file);
                        // JPEG at quality 100 keeps the most detail in the saved file.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        imagePath = file.getAbsolutePath();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return imagePath;
        }

        /**
         * 获得后台任务的结果
         */
        @Override
        protected void onPostExecute(String result) {
            hideDialog();
            if (TextUtils.isEmpty(result)) {
                showToastMsgForFail("获取截图失败");
            } else {
                mScreenShotFile = result;
                // A pending timeline share takes priority over a course share. Each flag is
                // cleared here, so a later plain save only stores the file.
                if (isShareToTimeLine) {
                    isShareToTimeLine = false;
                    SharePicRecordToTimeLine.startAct(PicRecordActivity.this, "我的" + mTitleType + "记录", result);
                } else if (isShareToCourse) {
                    isShareToCourse = false;
                    DialogUtils.showPicRecordShareDialog(PicRecordActivity.this, "我的" + mTitleType + "记录", result, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PicRecordActivity.this.hideKeyboardForCurrentFocus();
                        }
                    });
                } else if(!TextUtils.isEmpty(result)) {
                    showToast("已保存");
                    // The media scanner broadcast lets the gallery list the new file.
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(result));
                    scannerIntent.setData(uri);
                    sendBroadcast(scannerIntent);
                }else{
                    showToastMsgForFail("保存失败");
                    mSaveTagImage.setEnabled(true);
                }
            }
        }
    }
}
