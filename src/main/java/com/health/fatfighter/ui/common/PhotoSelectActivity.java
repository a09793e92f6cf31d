/*
 * Lets the user pick JPEG and PNG images from the device's media store, or use a photo from a
 * camera shot started by sendStarCamera, and returns the chosen paths to the caller as the
 * activity result. On create, getPhotos queries the media store newest first and groups the paths
 * by parent directory into PhotoFolder entries, with one combined ALL_PHOTO folder listed first;
 * that folder's paths fill a PhotoSelectAdapter on the grid. The adapter reports selection counts
 * through onPhotoSelected, which turns the confirm action on or off, and the folder name view
 * opens an animated folder list whose pick rebuilds the adapter. The mode extra decides the shape
 * of the result: replace returns the first path with the caller's position, add returns the
 * selection, and both the single-pick case and camera shots in add mode are rotated on a
 * background task first.
 */
package com.health.fatfighter.ui.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.thin.record.adapter.FolderAdapter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Photo;
import com.health.fatfighter.ui.thin.record.dietrecord.module.PhotoFolder;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.CommUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.tablayout.utils.UnreadMsgUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * | 选择照片
 */
public class PhotoSelectActivity extends BaseActivity implements View.OnClickListener, PhotoSelectAdapter.PhotoSelectedListener {

    /**
     * Key and display name of the combined folder that holds every image found; getPhotoFolders
     * and the folder click handler both compare against it.
     */
    public final static String ALL_PHOTO = "所有图片";
    private GridView mPhotoWall;
    private PhotoSelectAdapter adapter;
    /**
     * Selection limit read from the extras, 9 by default. A value of 1 makes the add flow rotate
     * the single pick before returning, and only values above 1 show a count badge.
     */
    private int maxCount;
    /**
     * Either MODE_REPLACE or MODE_ADD from the launching intent; with any other value, including
     * null, the confirm case only reads the selection and does nothing more.
     */
    private String mode;
    public static final String MODE_REPLACE = "replace";
    public static final String MODE_ADD = "add";
    /**
     * Index passed in by the caller, -1 by default, and sent back unchanged in replace results.
     */
    private int position;
    public static final int REQUEST_CODE_CAMERA = 2001;
    /**
     * Read from the extras, -1 by default, and passed to InitMessagConfig.
     */
    private int type = -1;


    private MessageConfig messageConfig;
    /**
     * Maps each directory path to its folder and is filled once by getPhotos; the ALL_PHOTO entry
     * shares its Photo objects with the per-directory folders.
     */
    Map<String, PhotoFolder> photoMap;
    /**
     * Holds the same folders as photoMap with ALL_PHOTO first. The folder list adapter and its
     * click handler both index into this list, so its order is the order of the displayed rows.
     */
    List<PhotoFolder> floders;

    @BindView(R.id.photo_wall_recycler)
    RecyclerView photoWallRecycler;
    @BindView(R.id.photo_num)
    TextView photoNum;
    @BindView(R.id.floder_name)
    TextView floderName;
    @BindView(R.id.bottom_tab_bar)
    RelativeLayout bottomTabBar;
    private ListView mFolderListView;
    /**
     * Tracks whether the folder list is shown, which decides the animator set that toggle starts
     * next; mIsFolderViewInit makes the stub inflate only once.
     */
    private boolean mIsFolderViewShow = false;
    private boolean mIsFolderViewInit = false;
    /**
     * Filled by initAnimation when the folder list first opens; toggle starts one set or the
     * other.
     */
    AnimatorSet inAnimatorSet = new AnimatorSet();
    AnimatorSet outAnimatorSet = new AnimatorSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData sets the adapter on mPhotoWall.
        initView();
        initData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    private void initView() {
        mPhotoWall = (GridView) findViewById(R.id.photo_wall_grid);
    }

    /**
     * This form leaves out type, so initData falls back to -1.
     */
    public static Intent newIntent(Context c, String mode, int number, int position) {
        Intent intent = new Intent(c, PhotoSelectActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("maxCount", number);
        intent.putExtra("position", position);
        return intent;
    }

    public static Intent newIntent(Context c, String mode, int number, int position, int type) {
        Intent intent = new Intent(c, PhotoSelectActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("maxCount", number);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Reads the extras and sets up the title bar with confirm disabled until onPhotoSelected
     * reports a selection. It then loads the media store and starts the grid on the ALL_PHOTO list
     * with the camera flag set.
     */
    private void initData() {
        maxCount = getIntent().getIntExtra("maxCount", 9);
        type = getIntent().getIntExtra("type", -1);
        messageConfig = InitMessagConfig(type);
        setTitleText(messageConfig.getTittle());
        setRightText("确定");
        mode = getIntent().getStringExtra("mode");
        position = getIntent().getIntExtra("position", -1);
        mRightLayout.setOnClickListener(this);
        mRightLayout.setEnabled(false);
        mRightText.setEnabled(false);
        mBaseTitleIconLeft.setOnClickListener(this);
        photoMap = getPhotos(this);
        // list is the ALL_PHOTO folder's imageList itself, so the count shown is every matching
        // image found.
        list = photoMap.get(ALL_PHOTO).imageList;
        photoNum.setText(list.size() + "张");
        floders = getPhotoFolders();
        adapter = new PhotoSelectAdapter(this, list, maxCount, mode, messageConfig,true);
        mPhotoWall.setAdapter(adapter);
        adapter.setPhotoSelectedListener(this);
    }

    private ArrayList<String> list;

    /**
     * Builds a new adapter on every folder switch, and getSelectImagePaths always reads from
     * whichever adapter was set last.
     */
    private void reSetPhotoWall(ArrayList<String> imageList, boolean showCamera) {
        adapter = new PhotoSelectAdapter(this, imageList, maxCount, mode, messageConfig,showCamera);
        adapter.setPhotoSelectedListener(this);
        mPhotoWall.setAdapter(adapter);
    }

    private MessageConfig InitMessagConfig(int type) {
        return new MessageConfig(maxCount);
    }


    //拍照要保存的地址
    File currentfile;

    /**
     * 摄像头
     */
    public void sendStarCamera() {
        // The file is kept in currentfile so onActivityResult can check what the camera wrote
        // there.
        currentfile = getTempFile();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentfile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 得到一个临时文件
     *
     * @return
     */
    public File getTempFile() {
        // The name is IMG_ plus the current time from year down to second, placed in the public
        // DCIM directory; two shots taken within the same second get the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String datetime = format.format(date);
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "IMG_" + datetime + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 拍照
         */
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // A missing file, or one of 10 bytes or less, counts as a failed capture.
            if (currentfile == null || !currentfile.exists() || currentfile.length() <= 10) {
                showToastMessage("获取图片失败");
            } else {
                // Replace mode returns the raw camera path with no rotation and no media scan.
                if (MODE_REPLACE.equals(mode)) {
                    // 重拍的话不需要考虑图片的张数
                    Intent intent = new Intent();
                    intent.putExtra("replaceUrl", currentfile.getAbsolutePath());
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    mActivityManager.popActivity();
                } else {
                    // Add mode rotates the shot off the main thread, and the scan lets the media
                    // store index the new file.
                    resultImg(currentfile);
                    CommUtils.scanFileAsync(this, currentfile.getPath());// 扫描
                }
            }
        }

    }


    /**
     * doInBackground replaces the currentfile field with the file returned by rotaingImageView.
     * onPostExecute then appends that path to the current grid selection, so the result holds the
     * selected paths plus the new photo.
     */
    private void resultImg(File currentfile2) {
        new AsyncTask<String, Integer, String>() {
            protected String doInBackground(String... params) {
                currentfile = BitmapUtils.rotaingImageView(currentfile);
                return currentfile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                hideDialog();
                Intent intent = new Intent();
                ArrayList<String> data = getSelectImagePaths();
                data.add(currentfile.getAbsolutePath());
                intent.putExtra("paths", data);
                setResult(RESULT_OK, intent);
                mActivityManager.popActivity();
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * 旋转图片
     *
     * @param paht
     */
    private void rotaingFile(final String paht) {

        // Rotates one picked image in the background and returns it alone as the paths extra. Its
        // only caller, the single-pick add flow, calls showDialog first, and onPostExecute closes
        // that dialog.
        new AsyncTask<String, Integer, String>() {
            protected String doInBackground(String... params) {
                File currentfile2=new File(paht);
                currentfile2 = BitmapUtils.rotaingImageView(currentfile2);
                return currentfile2.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String result) {
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(result);
                hideDialog();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("paths", paths);
                setResult(RESULT_OK, intent);
                mActivityManager.popActivity();
                super.onPostExecute(result);
            }
        }.execute();
    }
    private ArrayList<String> getSelectImagePaths() {
        return adapter.getSelectedList();
    }

    @Override
    public void onBackPressed() {
        // Closes through the activity manager without setting a result.
        mActivityManager.popActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_text_right: //确定
                ArrayList<String> data = getSelectImagePaths();
                String checkErrorMsg = "";
                // An empty selection gets a mode-specific message from messageConfig, and a
                // non-empty message blocks the result.
                if (data == null || data.size() == 0) {
                    if (MODE_ADD.equals(mode)) {
                        checkErrorMsg = messageConfig.getNoSelectMsgForAdd();
                    } else if (MODE_REPLACE.equals(mode)) {
                        checkErrorMsg = messageConfig.getNoSelectMsgForReplace();
                    }
                }

                if (!TextUtils.isEmpty(checkErrorMsg)) {
                    showToastMessage(checkErrorMsg);
                } else {
                    Intent intent = new Intent();
                    if (MODE_ADD.equals(mode)) {
                        // With a limit of 1 the single path is rotated first, and rotaingFile sets
                        // the result later.
                        if(maxCount==1){//只能获取一张
                            showDialog("");
                            rotaingFile(data.get(0));
                        }else{
                            intent.putStringArrayListExtra("paths", data);
                            setResult(RESULT_OK, intent);
                            mActivityManager.popActivity();
                        }
                    } else if (MODE_REPLACE.equals(mode)) {
                        // Replace returns the first selected path as replaceUrl, along with the
                        // whole list and the caller's position.
                        String replaceUrl = data.get(0);
                        intent.putStringArrayListExtra("paths", data);
                        intent.putExtra("replaceUrl", replaceUrl);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        mActivityManager.popActivity();
                    }
                }
                break;
            case R.id.base_title_icon_left:// 返回
                // 不做任何操作
                mActivityManager.popActivity();
                break;

            default:
                break;
        }

    }


    /**
     * The adapter calls this with the current selection count. A count of 0 disables confirm and
     * hides the badge. A count above 0 enables confirm, and the badge shows the count only when
     * more than one photo may be picked: maxCount 9 with 3 picked shows 3, while maxCount 1
     * enables confirm with no badge.
     */
    @Override
    public void onPhotoSelected(int size) {
        if (size > 0) {
            mRightText.setEnabled(true);
            mRightLayout.setEnabled(true);
            if(maxCount>1){
            	UnreadMsgUtils.showNum(mTitleRoundText, size);
            }
        } else {
            mRightText.setEnabled(false);
            mRightLayout.setEnabled(false);
            mTitleRoundText.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null when the query yields no cursor. Otherwise the map always has the ALL_PHOTO
     * entry, whose photo list starts with a Photo built from "0" with its checkbox hidden, while
     * its imageList holds only real paths, so the photo list is one longer.
     */
    public Map<String, PhotoFolder> getPhotos(Context context) {

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String MIME_TYPE = MediaStore.Images.Media.MIME_TYPE;
        String DATA = MediaStore.Images.Media.DATA;
        Map<String, PhotoFolder> photoMap = new HashMap<String, PhotoFolder>();
        String allPhotoKey = ALL_PHOTO;
        PhotoFolder allPhotoFloder = new PhotoFolder();
        allPhotoFloder.setName(allPhotoKey);
        allPhotoFloder.setDirPath(allPhotoKey);
        allPhotoFloder.setPhotoList(new ArrayList<Photo>());
        allPhotoFloder.imageList = new ArrayList<String>();
        Photo emptyPhoto = new Photo("0");
        emptyPhoto.showCheckBox = false;
        emptyPhoto.isChecked = false;
        allPhotoFloder.getPhotoList().add(emptyPhoto);
        photoMap.put(allPhotoKey, allPhotoFloder);

        Uri mImageUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();

        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, new String[]{DATA}, MIME_TYPE + "=? or " + MIME_TYPE + "=? or " + MIME_TYPE + "=?", new String[]{
                "image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

        if (mCursor == null) {
            return null;
        }
        int indexDATA = mCursor.getColumnIndex(DATA);
        
        
        // Rows come sorted by DATE_MODIFIED ascending, so reading from the last row backward adds
        // the newest images first. moveToLast reads the final row, and the loop runs until
        // moveToPrevious passes the first row; an empty cursor skips both.
        if (mCursor.moveToLast()) {
            String path = mCursor.getString(indexDATA);
            addToMap(photoMap, allPhotoKey, path);
        }
        while (mCursor.moveToPrevious()) { // 逆序 ，按照时间从大到小的顺序添加到集合里面
            String path = mCursor.getString(indexDATA);
            addToMap(photoMap, allPhotoKey, path);
        }
        mCursor.close();
        return photoMap;
    }

    /**
     * Adds a path to its parent directory's folder, creating that folder the first time the
     * directory appears, and adds it to the ALL_PHOTO folder in both branches, so each image
     * appears in two folders. A path with no parent is dropped.
     */
    private void addToMap(Map<String, PhotoFolder> photoMap, String allPhotoKey, String path) {
        // 获取该图片的父路径名
        File parentFile = new File(path).getParentFile();
        if (parentFile == null) {
            return;
        }
        String dirPath = parentFile.getAbsolutePath();
        Photo photo;
        if (photoMap.containsKey(dirPath)) {// 如果photoMap中存在key为dirPath的value
            // 添加到对应的文件夹下
            photo = new Photo(path);
            photo.showCheckBox = true;
            photo.isChecked = false;
            PhotoFolder photoFolder = photoMap.get(dirPath);
            photoFolder.getPhotoList().add(photo);
            photoFolder.imageList.add(path);
            photoMap.get(allPhotoKey).getPhotoList().add(photo);
            photoMap.get(allPhotoKey).imageList.add(path);
        } else {
            // 构造PhotoFolder
            photo = new Photo(path);
            PhotoFolder photoFolder = new PhotoFolder();
            List<Photo> photoList = new ArrayList<Photo>();
            photoFolder.imageList = new ArrayList<String>();
            photoList.add(photo);
            photoFolder.imageList.add(path);
            photo.isChecked = false;
            photo.showCheckBox = true;
            photoFolder.setPhotoList(photoList);
            photoFolder.setDirPath(dirPath);
            // The folder name is the last path segment: /sdcard/DCIM/Camera gives Camera.
            photoFolder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
            photoMap.put(dirPath, photoFolder);
            photoMap.get(allPhotoKey).getPhotoList().add(photo);
            photoMap.get(allPhotoKey).imageList.add(path);
        }
    }

    /**
     * The first call inflates the stub, wires up the list and the dim layer, and builds the
     * animators; every call then flips visibility. The adapter and the click handler keep the list
     * passed on that first call.
     */
    private void toggleFloderList(final List<PhotoFolder> floders) {
        if (!mIsFolderViewInit) {
            ViewStub stub = (ViewStub) findViewById(R.id.floder_stub);
            stub.inflate();
            View translucentLayout = findViewById(R.id.dim_layout);
            mFolderListView = (ListView) findViewById(R.id.listview_floder);
            final FolderAdapter adapter = new FolderAdapter(this, floders);
            mFolderListView.setAdapter(adapter);
            mFolderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only one folder can be selected: every folder is cleared before the clicked
                    // one is marked, and position indexes floders directly.
                    for (PhotoFolder floder : floders) {
                        floder.setIsSelected(false);
                    }
                    PhotoFolder photoFolder = floders.get(position);
                    photoFolder.setIsSelected(true);
                    adapter.notifyDataSetChanged();

                    photoNum.setText(photoFolder.imageList.size() + "张");
                    floderName.setText(photoFolder.getName());

                    // Only the ALL_PHOTO folder shows the camera entry in the grid.
                    if (TextUtils.equals(ALL_PHOTO, photoFolder.getName())) {
                        reSetPhotoWall(photoFolder.imageList, true);
                    } else {
                        reSetPhotoWall(photoFolder.imageList, false);
                    }

                    // Closes the list once a folder is picked.
                    toggle();

                }
            });

            // A touch on the dim layer while the list is shown closes the list and consumes the
            // event; otherwise the touch passes through.
            translucentLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mIsFolderViewShow) {
                        toggle();
                        return true;
                    }
                    return false;
                }
            });

            initAnimation(translucentLayout);
            mIsFolderViewInit = true;
        }

        toggle();
    }

    /**
     * The flag flips right after the set starts, so the next call plays the opposite animation
     * even if this one is still running.
     */
    private void toggle() {
        if (mIsFolderViewShow) {
            outAnimatorSet.start();
            mIsFolderViewShow = false;
        } else {
            inAnimatorSet.start();
            mIsFolderViewShow = true;
        }
    }

    /**
     * The slide distance is screen height minus three action-bar heights, with 0 used when the
     * attribute does not resolve. For a 1920-pixel screen with a 168-pixel bar this is 1920 - 504
     * = 1416, so the list starts 1416 pixels below its laid-out place and slides to 0 over 300 ms
     * while the dim layer fades in to 0.7 alpha.
     */
    private void initAnimation(View translucentLayout) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        int height = DisplayUtils.getHeightPixels() - actionBarHeight * 3;
        // 透明动画
        ObjectAnimator alphaInAnimator = ObjectAnimator.ofFloat(translucentLayout, "alpha", 0, 0.7f);
        ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(translucentLayout, "alpha", 0.7f, 0);
        // 平移动画
        ObjectAnimator transInAnimator = ObjectAnimator.ofFloat(mFolderListView, "translationY", height, 0);
        ObjectAnimator transOutAnimator = ObjectAnimator.ofFloat(mFolderListView,
                "translationY", 0, height);
        // 差值器
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // 组合动画
        inAnimatorSet.play(transInAnimator).with(alphaInAnimator);
        inAnimatorSet.setDuration(300);
        inAnimatorSet.setInterpolator(linearInterpolator);
        outAnimatorSet.play(transOutAnimator).with(alphaOutAnimator);
        outAnimatorSet.setDuration(300);
        outAnimatorSet.setInterpolator(linearInterpolator);
    }

    /**
     * Bound to five views, but only the folder name does anything; clicks on the other four fall
     * to default.
     */
    @OnClick({R.id.photo_wall_recycler, R.id.floder_name, R.id.photo_num, R.id.bottom_tab_bar, R.id.floder_stub})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.floder_name:
                toggleFloderList(floders);
                break;
            default:
                break;
        }
    }

    /**
     * HashMap key order is unspecified. ALL_PHOTO is moved to index 0 and marked selected, and the
     * other folders follow in whatever order the key set gives.
     */
    private List<PhotoFolder> getPhotoFolders() {
        Set<String> keySet = photoMap.keySet();
        List<PhotoFolder> result = new ArrayList<PhotoFolder>();
        for (String key : keySet) {
            if (ALL_PHOTO.equals(key)) {
                PhotoFolder photoFolder = photoMap.get(key);
                photoFolder.setIsSelected(true);
                result.add(0, photoFolder);
            } else {
                result.add(photoMap.get(key));
            }
        }
        return result;
    }
}
