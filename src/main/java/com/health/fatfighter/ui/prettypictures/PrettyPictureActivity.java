/*
 * Lets the user apply one of eleven colour filters, quarter-turn rotations and a crop to each
 * picture in a list passed by the launching Intent. The activity then hands the list back with
 * edited entries replaced by saved JPEG paths. onCreate reads the extras and loads the current
 * picture asynchronously; on success the filter strip is rebuilt and the preview is rendered
 * through a single GPUImage. All per-picture state lives in arrays and maps indexed by
 * currentPositon. Switching pictures or pressing next first goes through
 * saveCurrentPositionProcessedBitmap, which writes the edited preview to disk. Cropping and adding
 * photos use startActivityForResult with request codes 1008 and 1010.
 */
package com.health.fatfighter.ui.prettypictures;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.common.ImageCropActivity;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.prettypictures.tools.ImageUtils;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.GPUImageFilterUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.SingleSelectLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;

/**
 * Also listens to bottomLayout, whose two items switch between the filter strip and the tools
 * panel.
 */
public class PrettyPictureActivity extends BaseActivity implements SingleSelectLayout.OnItemSelectedListener {


    @BindView(R.id.iv_back_step)
    ImageView ivBackStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_filter)
    CenterDrawableTextView tvFilter;
    @BindView(R.id.tv_tools)
    CenterDrawableTextView tvTools;
    @BindView(R.id.ll_crop)
    LinearLayout llCrop;
    @BindView(R.id.ll_rotate)
    LinearLayout llRotate;
    @BindView(R.id.tools_layout)
    LinearLayout toolsLayout;
    @BindView(R.id.option_layout)
    RelativeLayout optionLayout;
    @BindView(R.id.bottom_layout)
    SingleSelectLayout bottomLayout;
    @BindView(R.id.rv_images)
    SingleSelectLayout rvImages;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.sll_filters)
    SingleSelectLayout sllFilters;
    @BindView(R.id.scroll_view)
    HorizontalScrollView scrollView;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.rl_gpu_image)
    RelativeLayout rlGpuImage;

    /**
     * Paths from the Intent; entries are replaced in place by saved paths when the result is
     * returned, and the list grows when more photos are added.
     */
    List<String> imagelist;
    /**
     * Saved pictures are written under this public Pictures directory, in the PICTURE_SAVE_FOLDER
     * subfolder.
     */
    String PICTURE_DIR=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    String PICTURE_SAVE_FOLDER="prettyPicture";
    /**
     * Strip position of the filter chosen for each picture, where 0 is the first, unfiltered
     * entry; sized 9 like the other per-position arrays, matching the nine-picture limit used in
     * showImageList.
     */
    int[] selectedFilters = new int[9];
    /**
     * Maps a position to the JPEG last saved for it; when a newer file is saved for the same
     * position, the older one is deleted.
     */
    Map<Integer, String> progressedImageMap;
    /**
     * Labels for the filter strip; index i pairs with resIds[i] and gpuFilters[i], so the three
     * arrays must keep the same length and order.
     */
    String[] filternames = new String[]
            {"原图", "薄暮之光", "午茶", "复古", "柔光", "诺曼底", "日落大道", "暮秋", "迷情", "候鸟", "冷调"};
    int[] resIds = new int[]{R.drawable.v310_filter_image_0,
            R.drawable.v310_filter_image_1, R.drawable.v310_filter_image_2, R.drawable.v310_filter_image_3,
            R.drawable.v310_filter_image_4, R.drawable.v310_filter_image_5, R.drawable.v310_filter_image_6, R.drawable.v310_filter_image_7
            , R.drawable.v310_filter_image_8, R.drawable.v310_filter_image_9, R.drawable.v310_filter_image_10
    };

    @BindView(R.id.sample_image)
    ImageView sampleImage;
    @BindView(R.id.title_scrollview)
    HorizontalScrollView titleScrollview;


    String[] processedImageUrl = new String[9];
    String imageUrl;
    /**
     * Preview rotation per picture in degrees, always 0, 90, 180 or 270; it is reset to 0 after a
     * crop.
     */
    int[] rotateList = new int[9];
    /**
     * Counts the same quarter turns but is not reset after a crop, and is sent to the crop screen.
     */
    int[] cropRotatedList = new int[9];
    /**
     * Maps a position to a cropped copy; when one is present, initBitmap loads it instead of the
     * original path.
     */
    Map<Integer, String> cropedImageMap = new HashMap<>();
    boolean showTitle;
    /**
     * Index into imagelist of the picture being edited; every per-position array is read at this
     * index.
     */
    int currentPositon = 0;
    /**
     * One renderer reused for every preview and for the bitmap that is saved.
     */
    GPUImage Gpu;
    /**
     * Unfiltered bitmap of the current picture, set when the asynchronous load succeeds; each
     * render filters it afresh, so changing filters never stacks effects.
     */
    Bitmap srcBitmap;
    Matrix matrix;

    GPUImageFilterUtils.FilterType[] gpuFilters = {GPUImageFilterUtils.FilterType.NORMAL,
            GPUImageFilterUtils.FilterType.ACV_AIMEI, GPUImageFilterUtils.FilterType.ACV_DANLAN,
            GPUImageFilterUtils.FilterType.ACV_FUGU, GPUImageFilterUtils.FilterType.ACV_GAOLENG,
            GPUImageFilterUtils.FilterType.ACV_KEAI, GPUImageFilterUtils.FilterType.ACV_JIAOPIAN,
            GPUImageFilterUtils.FilterType.ACV_MORENJIAQIANG, GPUImageFilterUtils.FilterType.ACV_RIXI,
            GPUImageFilterUtils.FilterType.ACV_NUANXIN, GPUImageFilterUtils.FilterType.ACV_WENNUAN};

    /**
     * The cast means callers must pass an ArrayList. showTitle true shows a plain title, while
     * false shows the thumbnail strip used to switch between pictures.
     */
    public static Intent newIntent(Context context, List<String> imagelist, boolean showTitle) {
        Intent intent = new Intent(context, PrettyPictureActivity.class);
        intent.putStringArrayListExtra("imagelist", (ArrayList<String>) imagelist);
        intent.putExtra("showTitle", showTitle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvitity_pretty_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before initBitmap because the load callback renders through it.
        Gpu = new GPUImage(PrettyPictureActivity.this);
        // imagelist and showTitle must be read before initBitmap and showImageList use them.
        initVars();
        // Loading is asynchronous; the filter strip and preview appear only once it succeeds.
        initBitmap(currentPositon);
        if (showTitle) {
            showTitle();
        } else {
            showImageList();
        }

        bottomLayout.setOnItemSelectedListener(this);

        // Makes the preview area square, as tall as the screen is wide.
        rlGpuImage.getLayoutParams().height = DisplayUtils.getScreenWidth(this);

        bottomLayout.setSelectedPosition(0);

    }

    private void initVars() {
        Intent intent = getIntent();
        if (intent == null) {
            MLog.e("getIntent()==null!!!");
        } else {
            imagelist = intent.getStringArrayListExtra("imagelist");
            // Defaults to true, the plain title mode, when the extra is missing.
            showTitle = intent.getBooleanExtra("showTitle", true);

        }
        progressedImageMap = new HashMap<>();

    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    /**
     * Runs after every successful load, so the strip highlights the filter already chosen for the
     * newly current picture.
     */
    private void initFilters() {
        sllFilters.removeAllViews();

        // One inflated item per label, so a child's index equals its filter index, which the
        // selection listener relies on.
        for (int i = 0; i < filternames.length; i++) {
            View view = View.inflate(this, R.layout.filter_item_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_gpu_image);
            TextView textView = (TextView) view.findViewById(R.id.tv_filter_name);
            imageView.setImageResource(resIds[i]);
            textView.setText(filternames[i]);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            sllFilters.addView(view);

        }
        sllFilters.setOnItemSelectedListener(new SingleSelectLayout.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(View v, int position) {
                // Stores the choice for the current picture before re-rendering, so switching back
                // to it restores the choice.
                selectedFilters[currentPositon] = position;
                filterAndRotateImage();
            }
        });

        // Restores this picture's stored choice, then renders once so the preview shows even
        // before any item is tapped.
        sllFilters.setSelectedPosition(selectedFilters[currentPositon]);
        filterAndRotateImage();


    }

    /**
     * 旋转bitmap
     */
    private Bitmap rotateBitmap(Bitmap bm, int rangle) {
        // An angle of 0 returns the same bitmap object without copying. Otherwise the bitmap is
        // rotated about its centre, and createBitmap sizes the output to the rotated bounds, so 90
        // turns a 400x300 bitmap into 300x400. On OutOfMemoryError it returns null.
        if (rangle != 0) {
            Matrix m = new Matrix();
            m.setRotate(rangle, bm.getWidth() / 2f,
                    bm.getHeight() / 2f);
            try {
                Bitmap bm1 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                        bm.getHeight(), m, true);
                return bm1;
            } catch (OutOfMemoryError ex) {
                return null;

            }
        }
        return bm;
    }

    /**
     * Prefers the cropped copy for the position over the original path. The parameter shadows the
     * field of the same name, and every caller passes that field.
     */
    private void initBitmap(int currentPositon) {
        imageUrl = TextUtils.isEmpty(cropedImageMap.get(currentPositon)) ? imagelist.get(currentPositon) : cropedImageMap
                .get(currentPositon);

        MLog.d("bitmap", "imageUrl====" + imageUrl);

        // The progress dialog stays up until the callback hides it, on either success or failure.
        showDialog("");
        ImageUtils.loadImageBitmap(imageUrl, new ImageUtils.OnImageLoadListener() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                hideDialog();
                // srcBitmap must be set before initFilters, whose final render reads it.
                srcBitmap = bitmap;
                resizeGpuimageView();

                initFilters();
            }

            @Override
            public void onFailed(Throwable e) {
                hideDialog();


            }

            @Override
            public void onStart() {

            }
        });

    }

    private void resizeGpuimageView() {

    }

    private Bitmap getBitmapFromImageView(ImageView view) {
        Bitmap bm = null;
        try {
            bm = Picasso.with(PrettyPictureActivity.this).load("file://" + imageUrl).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * The tools panel and the filter strip share the same space, so showing one hides the other.
     */
    private void showToolsLayout() {
        toolsLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showFiltersLayout() {
        toolsLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showTitle() {
        tvTitleText.setVisibility(View.VISIBLE);
        titleScrollview.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the thumbnail strip with one item per picture plus the add item; it runs again
     * after photos are added so the new thumbnails appear.
     */
    private void showImageList() {
        tvTitleText.setVisibility(View.GONE);
        titleScrollview.setVisibility(View.VISIBLE);
        rvImages.removeAllViews();
        // Runs one step past the end of the list to reach the add item.
        for (int i = 0; i < imagelist.size() + 1; i++) {
            View view = View.inflate(this, R.layout.item_pretty_picture_title, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);

            if (i < imagelist.size()) {
                imageView.setBackgroundResource(R.drawable.filter_item);
                SDCardImageLoader.getInstance().loadImage(3, imagelist.get(i), imageView);
                rvImages.addView(view);

            } else {
                // trailing "add picture" item, shown while fewer than 9 images are selected
                if (imagelist.size() < 9) {
                    imageView.setBackground(null);
                    imageView.setImageResource(R.drawable.v310_add_pic_selector);
                    rvImages.addView(view);
                }
            }
        }

        rvImages.setOnItemSelectedListener(new SingleSelectLayout.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(View v, int position) {
                // Tapping the current thumbnail does nothing. Tapping another picture saves the
                // current edits first; saveCurrentPositionProcessedBitmap then moves
                // currentPositon and loads the tapped picture.
                if (position != currentPositon) {
                     if (position < imagelist.size()) {
                         saveCurrentPositionProcessedBitmap(false,position);
                    } else {
                        // Asks for up to 9 minus the current count, for example 7 more when 2 are
                        // loaded; the result comes back under code 1010.
                        startActivityForResult(PhotoSelectActivity.newIntent(PrettyPictureActivity.this, "add",
                                9 - imagelist.size(), 0), 1010);
                    }
                }


            }
        });

        // Highlights the picture being edited, which matters when the strip is rebuilt after
        // photos are added.
        rvImages.setSelectedPosition(currentPositon);


    }

    /**
     * Bottom item 0 shows the filter strip and item 1 the tools panel; other positions are
     * ignored.
     */
    @Override
    public void OnItemSelected(View v, int position) {
        if (position == 0) {
            showFiltersLayout();
        } else if (position == 1) {
            showToolsLayout();
        }
    }

    /**
     * Sends the path and the accumulated turns in degrees; the crop result comes back under
     * request code 1008.
     */
    private void startCropActivity(String imgPath) {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("path", imgPath);
        intent.putExtra("rangle", cropRotatedList[currentPositon]);
        startActivityForResult(intent, 1008);
    }

    @OnClick({R.id.iv_back_step, R.id.tv_next_step, R.id.tv_filter, R.id.tv_tools, R.id.ll_crop, R.id.ll_rotate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_step:
                onBackPressed();
                break;
            case R.id.tv_next_step:
                // Saves the current edit if there is one and then returns the result; the position
                // argument is not read on this path.
                saveCurrentPositionProcessedBitmap(true,0);
                break;
            case R.id.ll_crop:
                // Always crops the original path from imagelist, not an earlier cropped copy.
                startCropActivity(imagelist.get(currentPositon));
                break;
            case R.id.ll_rotate:
                // The modulo keeps the angle within 0 to 270, so 270 plus 90 wraps to 0.
                rotateList[currentPositon] = (rotateList[currentPositon] + 90) % 360;
                cropRotatedList[currentPositon] = (cropRotatedList[currentPositon] + 90) % 360;
                MLog.d("bitmap", "rotate rangle====" + cropRotatedList[currentPositon]);

                // Re-renders the preview at once without saving anything.
                filterAndRotateImage();
                break;

        }
    }

    /**
     * Applies the current picture's filter to the unfiltered srcBitmap through GPUImage, then
     * turns the result by rotateList degrees before showing it.
     */
    private void filterAndRotateImage() {
        GPUImageFilter mfilter;
        // selectedFilters holds strip positions, which are used directly as gpuFilters indices.
        mfilter = GPUImageFilterUtils.createFilterForType(PrettyPictureActivity.this, gpuFilters[selectedFilters[currentPositon]]);
        Rotation imageRotation=Rotation.NORMAL;
        switch (rotateList[currentPositon]){
            case 0:
                imageRotation=Rotation.NORMAL;
                break;
            case 90:imageRotation=Rotation.ROTATION_90;
                break;
            case 180:imageRotation=Rotation.ROTATION_180;
                break;
            case 270:imageRotation=Rotation.ROTATION_270;
                break;
        }
        Gpu.setFilter(mfilter);
        Gpu.setImage(srcBitmap);
        sampleImage.setImageBitmap(rotateBitmap(Gpu.getBitmapWithFilterApplied(), rotateList[currentPositon]));
    }

    /**
     * Replaces each edited position's path in imagelist with its saved file and leaves untouched
     * pictures as they were passed in. It returns the list under the extra imageList, then closes
     * through ActivityManager.
     */
    private void saveProcessedBitmaps() {
            for (int i = 0; i < imagelist.size(); i++) {
                if (progressedImageMap.get(i) != null) {
                    imagelist.set(i, progressedImageMap.get(i));
                }
            }
        for (int i = 0; i < imagelist.size(); i++) {
            MLog.d("bitmap", "position" + i + "=" + imagelist.get(i));
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imagelist);
        setResult(RESULT_OK, intent);
        ActivityManager.getInstance().popActivity(PrettyPictureActivity.this);
    }

    /**
     * @param isCommit      是否提交处理后的图片
     * @param clickpostion  切换图片的位置
     */
    private void saveCurrentPositionProcessedBitmap(boolean isCommit,int clickpostion) {
        // Unedited case: no rotation, the unfiltered entry and no crop. Nothing is written, and
        // any earlier saved file for this position is dropped from the map, so the original path
        // is returned.
        if (rotateList[currentPositon] == 0 && selectedFilters[currentPositon] == 0 && TextUtils.isEmpty(cropedImageMap.get(currentPositon))) {
            progressedImageMap.remove(currentPositon);
            // In title mode every call finishes the screen, whatever isCommit is; otherwise a
            // non-commit call switches to clickpostion and loads that picture.
            if (!showTitle) {
                    if (isCommit)
                    saveProcessedBitmaps();
                else {
                        currentPositon = clickpostion;
                        initBitmap(currentPositon);
                    }
            } else {
                saveProcessedBitmaps();
            }
        } else {
            showDialog("");
            // A millisecond timestamp gives each save a new file name.
            String filename = "image" + System.currentTimeMillis() + ".jpg";
            // Saves what the preview shows: GPUImage's current filtered bitmap, rotated again by
            // the stored angle, which depends on filterAndRotateImage having last set the filter
            // and image for this same position.
            BitmapUtils.saveBitmap(PICTURE_DIR + File.separator + PICTURE_SAVE_FOLDER, filename, rotateBitmap(Gpu.getBitmapWithFilterApplied(), rotateList[currentPositon]));
            // Deletes the file saved earlier for this position so repeated switching leaves one
            // file per picture, and tells the media scanner about the deleted path.
            if (!TextUtils.isEmpty(progressedImageMap.get(currentPositon))) {
                boolean isdelete = FileUtils.delete(progressedImageMap.get(currentPositon));
                if (isdelete)
                    scanFileAsync(progressedImageMap.get(currentPositon));


                MLog.d("bitmap", "is file delete successed-----" + isdelete);
            }
            // Must match the folder and name passed to saveBitmap above.
            String savePath = PICTURE_DIR + File.separator + PICTURE_SAVE_FOLDER + File.separator + filename;
            MLog.d("bitmap", "保存的图片地址-----" + savePath);
            progressedImageMap.put(currentPositon, savePath);
            if (!showTitle) {
                if (isCommit)
                  saveProcessedBitmaps();
               else {
                    currentPositon = clickpostion;
                    initBitmap(currentPositon);
                }
            } else {
                saveProcessedBitmaps();
            }


        }
    }

    /**
     * Asks the system media scanner to update its record for filePath; here it is used after a
     * file is deleted.
     */
    public void scanFileAsync(String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(scanIntent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1008) {
                String imgPath = data.getStringExtra("image");


                // Stores the cropped copy and resets the preview rotation to 0, while
                // cropRotatedList keeps its count for the next crop request.
                cropedImageMap.put(currentPositon, imgPath);
                rotateList[currentPositon] = 0;
                // Reloads so the preview and filter strip use the cropped copy.
                initBitmap(currentPositon);
            } else if (requestCode == 1010) {
                if (data.getStringArrayListExtra("paths") != null) {

                    // New paths are appended after the existing ones.
                    imagelist.addAll(data.getStringArrayListExtra("paths"));
                    // Saves the current edit and jumps to the last added picture, for example
                    // position 4 when 2 pictures existed and 3 were added.
                    saveCurrentPositionProcessedBitmap(false, imagelist.size() - 1);


                    // Rebuilt so the new thumbnails appear and the add item is shown only while
                    // the count stays below nine.
                    showImageList();
                }
            }
        }
    }


}
