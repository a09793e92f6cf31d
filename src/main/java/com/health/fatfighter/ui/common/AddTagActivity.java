/*
 * Lets the user tap points on a photo to attach up to five food tags, then uploads the photo and
 * saves it as a single picture food record. Each tap stores a pending Tag with its coordinates and
 * opens AddFoodToTagActivity. The food that comes back in onActivityResult fills that Tag, is kept
 * in addFoods and adds its heat to a running total. Removing a tag reverses both. The 完成 button
 * uploads the file, builds a type 3 Food from the tags, saves it, posts an AddPicRecordEvent,
 * opens PicRecordActivity and closes this screen.
 */
package com.health.fatfighter.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.AddPicRecordEvent;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.prettypictures.tools.ImageUtils;
import com.health.fatfighter.ui.thin.record.AddFoodToTagActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.PicRecordActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.dietrecord.module.ImageFood;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.TagImageView.TagImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 标签图片编辑Activity
 */

public class AddTagActivity extends BaseActivity {

    /**
     * Request code passed to AddFoodToTagActivity when a tap on the image opens it.
     */
    public static final int RESULT_ADD_FOOD = 101;

    /**
     * Tag created by the latest tap. onActivityResult fills it and adds it to the view, so a
     * result must follow a tap that set it.
     */
    private TagImageView.Tag mTag;

    @BindView(R.id.tag_iamge_view)
    TagImageView mTagImageView;

    private String mFilePath;
    private String mMealType;
    private String mRecordDate;
    private boolean mExpand;

    /**
     * Running sum of foodHeat over the tags currently on the image. It rises in onActivityResult,
     * falls when a tag is removed, and becomes the saved record's foodHeat.
     */
    private int mTotleHeat = 0;

    /**
     * Foods returned for the tags, keyed by foodId, used on upload to split heat into nutrient
     * parts. Two tags with the same foodId share one entry.
     */
    private Map<String, Food> addFoods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tag;
    }

    /**
     * The extras set here are read back in onCreate; mealType must be a decimal integer string for
     * the later save to parse it.
     */
    public static void startAct(Context context, String recordDate, boolean expand, String filePath, String mealType) {
        Intent intent = new Intent(context, AddTagActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("mealType", mealType);
        intent.putExtra("expand", expand);
        intent.putExtra("recordDate", recordDate);
        context
                .startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        addFoods = new HashMap<>();  //用户添加的食物集合，用于计算总热量等

        Intent intent = getIntent();
        if (intent.hasExtra("filePath")) {
            String filePath = intent.getStringExtra("filePath");
            if (!TextUtils.isEmpty(filePath)) {
                MLog.d(TAG, "onCreate: filePath:->" + filePath);
                //刚进来的时候不需要进行图片裁切
                if (filePath.startsWith("file://")) {
                    filePath = filePath.replace("file://", "");
                } else if (filePath.startsWith("file:")) {
                    filePath = filePath.replace("file:", "");
                }
                mFilePath = filePath;

                MLog.d(TAG, "onCreate: filePath:->" + filePath);

                mTagImageView.setImageFilePath(filePath);
                mTagImageView.setOnImageClickListener(new TagImageView.OnImageClickListener() {
                    @Override
                    public void OnImageClick(TagImageView view, float left, float top) {
                        // Allows at most five tags. The tap coordinates wait on a new pending Tag
                        // until the chosen food comes back in onActivityResult.
                        if (mTagImageView.getTagList().size() < 5) {
                            mTag = new TagImageView.Tag();
                            mTag.leftCoordinate = left;
                            mTag.topCoordinate = top;
                            MLog.d(TAG, "OnImageClick: 点击位置 left:" + left + "  top:" + top);
                            AddFoodToTagActivity.startAct(AddTagActivity.this, mMealType, RESULT_ADD_FOOD);
                        } else {
                            showToastMessage("最多添加5个标签");
                        }
                    }
                });
            } else {
                // With an empty path no image or click listener is set, so no tags can be added.
                MLog.e(TAG, "onCreate: 图片路径为空");


            }


        }

        // The click listener reads mMealType only when tapped, so reading it here still comes
        // before any use.
        mMealType = intent.getStringExtra("mealType");
        mRecordDate = intent.getStringExtra("recordDate");
        mExpand = intent.getBooleanExtra("expand", false);

        mTagImageView.setAutoResize(false);

        // Keeps the running total and addFoods in step with the tags shown when one is removed
        // from the view.
        mTagImageView.setTagRemovedListener(new TagImageView.OnTagRemovedListener() {
            @Override
            public void OnTagRemoved(TagImageView.Tag tag) {
                mTotleHeat = mTotleHeat - tag.foodHeat;
                addFoods.remove(tag.foodId);
            }
        });
    }


    private void initTitle() {
        mBaseTitleText.setText("添加食物标签");
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setText("完成");
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record needs the server's key for the image, so nothing is saved until the
                // upload succeeds; on error only a toast is shown.
                showDialog("");

                //上传图片到服务器
                CommApi.uploadFile(TAG, 1, new File(mFilePath)).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToastMessage("上传图片失败，请稍后重试");
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);

                        MLog.json(TAG, jsonObject);

                        // The server's response is read as UploadInfo, and its upload string
                        // becomes the image key on both the Food and its ImageFood.
                        final UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);

                        Food food = new Food();
                        food.imageFood = new ImageFood();
                        food.imageFood.foodName = "图片记录";
                        food.imageFood.imageKey = uploadInfo.getUploadString();
                        food.imageFood.foodTagList = mTagImageView.getTagList();

                        food.foodName = "图片记录";
                        // The record is stored with type 3, with the full tag list of coordinates
                        // and food ids on both the Food and its ImageFood.
                        food.foodType = "3";
                        food.imageUrl = mFilePath;
                        food.imageKey = uploadInfo.getUploadString();
                        food.foodTagList = mTagImageView.getTagList();
                        //总热量
                        food.foodHeat = mTotleHeat;
                        //需要在这里把图片中标签里面的食物的三大营养成分热量加起来
                        Food f = null;
                        // Splits heat per tag, skipping tags whose food is not in addFoods. Type 2
                        // foods add their whole heat to qtHeat. Other foods add a share of
                        // foodHeat for each percent to rdnHeat, gsHeat and zsHeat.
                        for (TagImageView.Tag tag : food.foodTagList) {
                            f = addFoods.get(tag.foodId);
                            if (f != null) {
                                if (f.foodType.equals("2")) {
                                    food.qtHeat = food.qtHeat + f.foodHeat;
                                } else {
                                    //计算三大营养成分热量
                                    if (f.minCountHeat > 0) {
                                        // Dividing by 1 at scale 0 with ROUND_HALF_UP rounds each
                                        // share to a whole number, so 62.5 becomes 63 and 62.4
                                        // becomes 62.
                                        food.rdnHeat += new BigDecimal((float) f.foodHeat / f.minCountHeat * (f.minCountHeat * (f.rdnPercent / 100))).divide(new BigDecimal(1), 0, BigDecimal.ROUND_HALF_UP).intValue();
                                        food.gsHeat += new BigDecimal((float) f.foodHeat / f.minCountHeat * (f.minCountHeat * (f.gsPercent / 100))).divide(new BigDecimal(1), 0, BigDecimal.ROUND_HALF_UP).intValue();
                                        food.zsHeat += new BigDecimal((float) f.foodHeat / f.minCountHeat * (f.minCountHeat * (f.zsPercent / 100))).divide(new BigDecimal(1), 0, BigDecimal.ROUND_HALF_UP).intValue();
                                    }
                                }
                            }
                        }
                        // A fresh id so each saved picture record is distinct.
                        food.foodId = StringUtils.getUUID();

                        //调用食物记录接口
                        DietRecordApi.saveSingleFoodRecord(TAG, mRecordDate, "", Integer.parseInt(mMealType), food);

                        //发通知 使APP里所有记录相关的列表都刷新
                        AddPicRecordEvent event = new AddPicRecordEvent();
                        event.mealType = mMealType;
                        event.expand = mExpand;
                        event.mFood = food;

                        EventBus.getDefault().post(event);

                        // Opens the record screen with the built Food, then removes this activity
                        // through ActivityManager.
                        PicRecordActivity.startAct(AddTagActivity.this, mRecordDate, mMealType, food);
                        ActivityManager.getInstance().popActivity(AddTagActivity.this);

                    }
                });


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. data must carry the chosen food as JSON under "food", and
        // mTag must already have been set by a tap.
        if (resultCode == Activity.RESULT_OK) {
            //标签上显示的文字
            String s;

            String json = data.getStringExtra("food");
            Food food = JSON.parseObject(json, Food.class);

            s = StringUtils.trimZero(food.foodCount) + food.unit + " " + food.foodHeat + "大卡";
            mTag.contents.add(0, food.foodName);
            //如果不是自定义热量
            if (!(TextUtils.isEmpty(food.unit) && food.foodHeat == 0 && food.foodCount == 0)) {
                mTag.contents.add(1, StringUtils.trimZero(food.foodCount) + food.unit);
                mTag.contents.add(2, food.foodHeat + "大卡");
            }
            //总热量
            mTotleHeat = mTotleHeat + food.foodHeat;
            addFoods.put(food.foodId, food);
            mTag.foodHeat = food.foodHeat;
            mTag.foodCount = food.foodCount;
            mTag.foodId = food.foodId;

            // Type 1 foods entered in a unit other than defaultUnit have their count converted
            // with the matching extension unit's unitValue and rounded, e.g. 1.5 of a unit worth
            // 100 gives 150. If no unit matches, unitValue stays 1 and the count is only rounded.
            if (food.foodType.equals("1") && !food.unit.equals(food.defaultUnit)) {
                //换算单位
                int unitValue = 1;
                for (Food.ExtensionUnit unit : food.extensionUnits) {
                    if (unit.unit.equals(food.unit)) {
                        unitValue = unit.unitValue;
                        break;
                    }
                }
                float count = food.foodCount * unitValue;
                //四舍五入
                mTag.foodCount = Math.round(count);
            } else {
                mTag.foodCount = food.foodCount;
            }

            // Adds the tag only after its coordinates, contents and food fields are all set.
            mTagImageView.addTag(mTag);
            MLog.d(TAG, "onActivityResult: mTag:left" + mTag.leftCoordinate + "  top:" + mTag.topCoordinate);
        }
    }


    /**
     * 压缩图片，计算合适的压缩率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;

        int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;

            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both

            // height and width larger than the requested height and width.

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {

                inSampleSize *= 2;

            }

        }

        return inSampleSize;
    }


    /**
     * Makes a square copy of an image in the background. An already square path is returned
     * unchanged. Otherwise the image is decoded at reduced size for the screen, cropped to a
     * top-left square and written as a quality 90 JPEG under PATH_IMAGES_SAVE. The task returns
     * that file's path, or null on any failure.
     */
    class CropPic extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("");
        }

        @Override
        protected String doInBackground(String... params) {
            if (TextUtils.isEmpty(params[0])) {
                return null;
            }

            String str = params[0];

            File file = new File(str);

            if (!file.exists()) {
                return null;
            }

            if (ImageUtils.isSquare(str)) {
                return str;
            }

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so calculateInSampleSize can pick the
            // factor before the real decode allocates pixels.
            opt.inJustDecodeBounds = true;

            Bitmap bitmap = BitmapFactory.decodeFile(str, opt);
            int zoomValue = calculateInSampleSize(opt, DisplayUtils.getWidthPixels(), DisplayUtils.getHeightPixels());

            opt.inSampleSize = zoomValue;
            opt.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(str, opt);

            if (null == bitmap) {
                return null;
            }

            int w = bitmap.getWidth();

            int h = bitmap.getHeight();

            // After this line w is the shorter side, so the next leaves h equal to it, e.g.
            // 1080x1440 gives a 1080x1080 crop from the top-left corner.
            w = w > h ? h : w;

            h = h > w ? w : h;

            /**二次裁剪*/
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, w, h);

            File folder = new File(Constants.Path.PATH_IMAGES_SAVE);

            String fullPath = null;

            try {
                folder.mkdirs();

                // A timestamp name gives each crop its own file.
                File fileTemp = new File(folder, System.currentTimeMillis() + ".jpg");

                if (fileTemp.exists()) {
                    fileTemp.delete();
                }

                if (!fileTemp.createNewFile()) {
                    return null;
                }

                FileOutputStream fos = new FileOutputStream(fileTemp);

                // fullPath is set only if compression succeeds, and any exception leaves it null.
                if (bitmap1.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    fullPath = fileTemp.getAbsolutePath();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return fullPath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            hideDialog();
            // An empty result shows a toast, and the path and click listener below are set either
            // way.
            if (TextUtils.isEmpty(s)) {
                showToastMessage("图片错误");
            }
            mFilePath = s;
            mTagImageView.setImageFilePath(s);
            // Same five-tag tap handler as in onCreate, installed once the cropped image is on the
            // view.
            mTagImageView.setOnImageClickListener(new TagImageView.OnImageClickListener() {
                @Override
                public void OnImageClick(TagImageView view, float left, float top) {
                    if (mTagImageView.getTagList().size() < 5) {
                        mTag = new TagImageView.Tag();
                        mTag.leftCoordinate = left;
                        mTag.topCoordinate = top;
                        MLog.d(TAG, "OnImageClick: 点击位置 left:" + left + "  top:" + top);
                        AddFoodToTagActivity.startAct(AddTagActivity.this, mMealType, RESULT_ADD_FOOD);
                    } else {
                        showToastMessage("最多添加5个标签");
                    }
                }
            });
        }
    }
}
