/*
 * Lets the user pick up to a set number of photos from the device gallery, or take one with the
 * camera, and returns the chosen file paths to the caller under IMAGE_RESULT. A caller builds the
 * launch intent with newIntent. onPostCreate reads the limit and any preselected paths, sets up a
 * three-column grid and asks the presenter for photos, which come back grouped by folder through
 * setPhotoMap. Grid taps go through addImage and setTitleNumber, which share mSelectedList and the
 * canSelected and canTakePic flags that block further picks at the limit. A folder panel, inflated
 * from a view stub on first use, slides in and out with paired animator sets and refills the
 * grid's list in place.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingMvpActivity;
import com.health.fatfighter.databinding.ActivityPhototWallBinding;
import com.health.fatfighter.databinding.FloadListLayoutStubBinding;
import com.health.fatfighter.ui.thin.record.adapter.FolderAdapter;
import com.health.fatfighter.ui.thin.record.adapter.PhotoWallAdapter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Photo;
import com.health.fatfighter.ui.thin.record.dietrecord.module.PhotoFolder;
import com.health.fatfighter.ui.thin.record.dietrecord.persenter.PhotoWallPresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.view.IPhotoWallView;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.braroto.tablayout.utils.UnreadMsgUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PhotoWallActivity extends BaseBindingMvpActivity<PhotoWallPresenter> implements IPhotoWallView {
        public static final String IMAGE_RESULT = "images";
        /**
         * Key of the folder-map entry holding every photo; setPhotoMap reads it directly and puts
         * that folder first in the folder list.
         */
        private static final String ALL_PHOTO = "所有图片";
        private static final  int REQUEST_CODE_CAMERA = 101;
        private int mType;
        /**
         * Upper bound on picks. It is forced to 1 for isBeauty, and reaching it blocks more picks;
         * at 1 the activity returns as soon as one photo is picked.
         */
        private int mMaxCount;
        private int exsitsCount;
        /**
         * Picked paths in the order they were added, seeded from the "selected" extra and sent
         * back as the result.
         */
        private ArrayList<String> mSelectedList = new ArrayList<>();
        /**
         * Backing list handed to the grid adapter; it is cleared and refilled, never replaced, so
         * the adapter keeps reading the same instance.
         */
        private List<Photo> mList = new ArrayList<>();
        /**
         * Goes false once the limit is reached and back to true when a picked photo is unchecked.
         */
        private boolean canSelected = true;
        private ActivityPhototWallBinding mDataBing;

        private PhotoWallAdapter mAdapter;
        private int position;
        private boolean isFromCamral;
        private Toast mToast;
        private boolean isBeauty;
        private ListView mFolderListView;
        /**
         * Extras "picNumber" and "isBeauty" are read back in onPostCreate.
         */
        public static Intent newIntent(Context context, int picNumber, boolean isBeauty){
            Intent intent =  new Intent(context,PhotoWallActivity.class);
            intent.putExtra("picNumber",picNumber);
            intent.putExtra("isBeauty",isBeauty);
            return intent;
        }
    /**
     * A null or empty hasSelected adds no "selected" extra, so nothing starts preselected.
     */
    public static Intent newIntent(Context context, int picNumber, boolean isBeauty, List<String> hasSelected){
        Intent intent =  new Intent(context,PhotoWallActivity.class);
        if(hasSelected != null && hasSelected.size() > 0){
            String[] selected = new String[hasSelected.size()];
            hasSelected.toArray(selected);
            intent.putExtra("selected",selected) ;
        }
        intent.putExtra("picNumber",picNumber);
        intent.putExtra("isBeauty",isBeauty);
        return intent;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The binding is fetched here, so the base class must have created the child binding
        // before onPostCreate.
        mDataBing = (ActivityPhototWallBinding) getChildBinding();
        Intent intent = getIntent();
        isBeauty = intent.getBooleanExtra("isBeauty",false);
        // isBeauty overrides picNumber and allows a single pick; a missing picNumber also defaults
        // to 1.
        if(isBeauty){
            mMaxCount = 1;
        }else {
            mMaxCount = intent.getIntExtra("picNumber", 1);
        }
        String [] selecteds = getIntent().getStringArrayExtra("selected");
        if(selecteds != null && selecteds.length > 0){
            Collections.addAll(mSelectedList,selecteds);
        }
        // With a single pick the confirm button is hidden, since addImage returns on the first
        // pick.
        if(mMaxCount == 1){
            mRightLayout.setVisibility(View.GONE);
        }
        // This toast shows the limit and is raised whenever a pick or a camera tap is refused at
        // the limit.
        View toastView = LayoutInflater.from(this).inflate(R.layout.layout_photo_toast,null,false);
        ((TextView)toastView.findViewById(R.id.max_number)).setText(String.valueOf(mMaxCount));
        mToast = new Toast(this);
        mToast.setView(toastView);
        mToast.setGravity(Gravity.CENTER,0,0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mDataBing.photoWallRecycler.setLayoutManager(gridLayoutManager);
        initTitle();
        // The photos arrive through setPhotoMap, which builds the grid adapter and the folder
        // list.
        mPresenter.getPhotos(this);
        MLog.d(TAG, "onPostCreate: Photo MaxConunt is -> "+mMaxCount);
    }

    private void initTitle(){
            mBaseTitleText.setText("选择相片");
            mRightText.setEnabled(false);
            mRightLayout.setEnabled(false);
            // Confirm returns the selection with RESULT_OK when it is non-empty and otherwise just
            // finishes without a result. The button stays disabled until setTitleNumber enables
            // it.
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mSelectedList.size() > 0) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(IMAGE_RESULT, mSelectedList);
                        setResult(RESULT_OK, intent);
                        PhotoWallActivity.this.finish();
                    }else {
                        PhotoWallActivity.this.finish();
                    }
                }
            });
    }
    @Override
    protected void initPresenter() {
        mPresenter = new PhotoWallPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photot_wall;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
    /**
     * No-op; photos arrive through setPhotoMap instead.
     */
    @Deprecated
    @Override
    public void setPictureList(List<String> imagePaths) {

    }

    @Override
    public void setPhotoMap(Map<String, PhotoFolder> folderMap) {
        // Requires an ALL_PHOTO entry in the map; its photos fill the grid first.
        mList.addAll(folderMap.get(ALL_PHOTO).getPhotoList());
        mDataBing.photoNum.setText(String.format(Locale.getDefault(),"%d张",mList.size()));
        mAdapter = new PhotoWallAdapter(mList);
        mAdapter.setOnPhotoItemClickListener(new PhotoWallAdapter.OnPhotoItemClickListener() {
            @Override
            public void OnPhotoClick(int position, CheckBox checkBox) {
                    Photo item =  mList.get(position);
                    // Once canTakePic is false, the camera tile only shows the limit toast.
                    if(item.path.equals("0")){
                        //点击相机
                        if(canTakePic){
                            sendStartCamera();
                        }else {
                            mToast.show();
                        }
                    }else {
                            MLog.d(TAG, "onItemClick: position->" + position);
                            // Picking sets both the model flag and the visible checkbox so they
                            // stay in step; addImage may finish the activity before this returns.
                            if (!item.isChecked) {
                                if (canSelected) {
                                    String path = item.path;
                                    addImage(path);
                                    item.isChecked = true;
                                    checkBox.setChecked(true);
                                } else {
                                    mToast.show();
                                }
                            } else {
                                // Unchecking lowers the count below the limit, so selecting and
                                // the camera are both re-enabled. For example, with a limit of 3
                                // and three picked, canSelected is false; unchecking one leaves 2
                                // and turns it back on.
                                if (mSelectedList.contains(item.path)) {
                                    mSelectedList.remove(item.path);
                                    setTitleNumber(mSelectedList.size());
                                    item.isChecked = false;
                                    if (!canSelected) {
                                        canSelected = true;
                                        canTakePic = true;
                                    }
                                    checkBox.setChecked(false);
                                }
                            }
                    }

            }
        });
        mDataBing.photoWallRecycler.setAdapter(mAdapter);
         // ALL_PHOTO is marked selected and placed at index 0; other folders follow in the map's
         // key iteration order.
         Set<String> keys = folderMap.keySet();
        final List<PhotoFolder> floders = new ArrayList<>();
        for(String key : keys){
            if(ALL_PHOTO.equals(key)){
                PhotoFolder folder = folderMap.get(key);
                folder.setIsSelected(true);
                floders.add(0,folder);
            }else {
                floders.add(folderMap.get(key));

            }
        }
        // The folder list is captured for the listener; the panel itself is only built on the
        // first tap.
        mDataBing.floderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFloderList(floders);
            }
        });
    }

    private boolean mIsFolderViewInit = false;
    private boolean mIsFolderViewShow = false;

    private void toggleFloderList(final List<PhotoFolder> floders) {
        // The first call inflates the stub, wires the adapter and listeners, and builds the
        // animations once; later calls only toggle.
        if(!mIsFolderViewInit){
            mDataBing.floderStub.getViewStub().inflate();
            final FloadListLayoutStubBinding stubBinding = (FloadListLayoutStubBinding) mDataBing.floderStub.getBinding();
            final View dimLayout = stubBinding.dimLayout;
            mFolderListView = stubBinding.listviewFloder;
            final FolderAdapter adapter = new FolderAdapter(this,floders);
            mFolderListView.setAdapter(adapter);
            mFolderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single selection: every folder's flag is cleared before the tapped one is
                    // set. The grid list is refilled in place, scrolled to the top, and the count
                    // and name labels are updated before the panel closes.
                    for(PhotoFolder folder : floders){
                        folder.setIsSelected(false);
                    }
                    PhotoFolder folder =  floders.get(position);
                    folder.setIsSelected(true);
                    adapter.notifyDataSetChanged();
                    mList.clear();
                    mList.addAll(folder.getPhotoList());
                    mAdapter.notifyDataSetChanged();
                    mDataBing.photoWallRecycler.scrollToPosition(0);
                    mDataBing.photoNum.setText(String.format(Locale.getDefault(),"%d张",mList.size()));
                    mDataBing.floderName.setText(folder.getName());
                    toggle();
                }
            });
            // While the panel is shown, a touch on the dim overlay closes it and consumes the
            // event; when it is hidden the touch is not consumed.
            dimLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = false;
                    if(mIsFolderViewShow){
                        toggle();
                        handled = true;
                    }
                    return handled;
                }
            });
            // Must run after mFolderListView is assigned, because the slide animators target it.
            initAnimation(dimLayout);
            mIsFolderViewInit = true;
        }
        toggle();

    }
    /**
     * The shown flag flips when an animation starts, not when it ends, so a second tap
     * mid-animation starts the opposite set at once.
     */
    private void toggle(){
        if(!mIsFolderViewShow){
            inAnimatorSet.start();
            mIsFolderViewShow = true;
        }else {
            outAnimatorSet.start();
            mIsFolderViewShow = false;
        }

    }
    AnimatorSet inAnimatorSet = new AnimatorSet();
    AnimatorSet outAnimatorSet = new AnimatorSet();
    /**
     * Builds both sets: the list slides along Y by the computed height while the overlay fades
     * between alpha 0 and 0.7, over 300 ms with a linear interpolator.
     */
    private void initAnimation(View dimLayout){
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {   //获取actionbar高度
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        // Slide distance is the screen height minus three action-bar heights. For example, a 1920
        // px screen with a 168 px bar gives 1920 - 504 = 1416 px. If the attribute does not
        // resolve, the bar height stays 0 and the full screen height is used.
        final int height = DisplayUtils.getHeightPixels() - actionBarHeight*3;
        ObjectAnimator alphaInAnimator, alphaOutAnimator,
                transInAnimator, transOutAnimator;
        alphaInAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0f, 0.7f);
        alphaOutAnimator = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.7f, 0f);


        transInAnimator = ObjectAnimator.ofFloat(mFolderListView,
                "translationY", height, 0);
        transOutAnimator = ObjectAnimator.ofFloat(mFolderListView,
                "translationY", 0, height);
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
     * Plain holder for a path, its checked state and whether a checkbox is shown; the fields are
     * public and also have accessors.
     */
    public static class PhotoItem{
        public boolean isChecked;
        public String path;
        public  boolean showCheckBox = true;

        public PhotoItem(boolean isChecked, String path,boolean showCheckBox) {
            this.isChecked = isChecked;
            this.path = path;
            this.showCheckBox = showCheckBox;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isShowCheckBox() {
            return showCheckBox;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }
    }
    /**
     * Mirrors canSelected for the camera tile; addImage clears it at the limit and unchecking sets
     * it again.
     */
    private boolean canTakePic = true;
    public void sendStartCamera() {
        // The target file is kept in a field so onActivityResult can find the photo the camera app
        // writes through EXTRA_OUTPUT.
        currentfile = getTempFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(currentfile));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    File currentfile;
    /**
     * The name is "IMG_", a fourteen-digit yyyyMMddHHmmss timestamp and ".jpg" in the public DCIM
     * directory, so two calls within the same second give the same file.
     */
    public File getTempFile(){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        File file =
                new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "IMG_" + str + ".jpg");
        return file;

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK camera result is handled. A missing file or one of 10 bytes or less
        // counts as a failed capture. On success the photo is added and the activity returns at
        // once with the whole selection and isFromCamral set, even when more picks were allowed.
        if(resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (currentfile != null && currentfile.exists() && currentfile.length() > 10) {
                    String path = currentfile.getAbsolutePath();
                    isFromCamral = true;
                    if (path != null) {
                        addImage(path);
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(IMAGE_RESULT, mSelectedList);
                        intent.putExtra("isFromCamral", isFromCamral);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToastText("加载图片失败");
                    }
                } else {
                    MLog.d(TAG, "获取图片失败");
                    showToastText("加载拍照图片失败");
                }
            }
        }
    }
    /**
     * Duplicate paths are ignored. Each new path updates the badge, and at or above the limit
     * further picks and the camera are blocked. With a limit of 1, the first pick makes the size 1
     * >= 1, so the result is set and the activity finishes.
     */
    public void addImage(String path){
        MLog.d(TAG, "addImage: Photo MaxCount ->"+mMaxCount);
        if(!mSelectedList.contains(path)) {
                mSelectedList.add(path);
                setTitleNumber(mSelectedList.size());
                if(mSelectedList.size() >= mMaxCount){
                    canSelected = false;
                    canTakePic = false;
                    if(mMaxCount == 1){
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra(IMAGE_RESULT, mSelectedList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
        }
    }

    /**
     * Zero hides the badge and disables confirm. A positive count shows the badge and enables
     * confirm only when more than one pick is allowed. Negative values change nothing.
     */
    public void setTitleNumber(int titleNumber){
        if(titleNumber >= 0){
            if(titleNumber == 0){
                mTitleRoundText.setVisibility(View.GONE);
                mRightText.setEnabled(false);
                mRightLayout.setEnabled(false);
            }else {
                if(mMaxCount > 1) {
                    mTitleRoundText.setVisibility(View.VISIBLE);
                    UnreadMsgUtils.showNum(mTitleRoundText, titleNumber);
                    mRightText.setEnabled(true);
                    mRightLayout.setEnabled(true);
                }
            }
        }
    }
}
