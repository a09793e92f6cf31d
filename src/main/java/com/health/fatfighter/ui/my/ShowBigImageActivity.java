/*
 * Shows a single image full screen and lets the user close it, pick a replacement from the photo
 * wall, or save the shown image to storage. The image source, list position and type come from the
 * launching intent; position and type are passed on to the picker. Every way out of the page, by
 * back, tapping the image or after opening the picker, goes through exit.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.SDCardImageLoader;

import photoview.PhotoView;

/**
 * 展示大图页
 */
public class ShowBigImageActivity extends BaseActivity implements View.OnClickListener {
    private PhotoView mPhotoView;

    private View mTv_cancel_photo;
    /**
     * Index of the image in the caller's list; it is -1 when the page is launched through the
     * two-argument newIntent.
     */
    private int position;
    private int type;

    private View mRl_album;
    private View mRl_delete;
    private SDCardImageLoader loader ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bigimg);
        /**
         * 初始化
         */
        loader = SDCardImageLoader.getInstance();
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_bigimg;
    }

    /**
     * The photo view is sized to the full screen by overwriting its layout params, and the cast
     * needs its parent to be a RelativeLayout. The back button's anonymous listener set here is
     * later replaced in initData by this activity's onClick, which also calls exit.
     */
    private void initView() {
        mPhotoView = (PhotoView) this.findViewById(R.id.pv_edit_Image);
        mTv_cancel_photo = this.findViewById(R.id.ib_back);
        this.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        mRl_album = this.findViewById(R.id.rl_album);
        mRl_delete = this.findViewById(R.id.rl_delete);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPhotoView.getLayoutParams();
        lp.width = DisplayUtils.getWidthPixels();
        lp.height = DisplayUtils.getHeightPixels();
        mPhotoView.setLayoutParams(lp);
    }

    /**
     * Sets only the image, so position and type read back as -1 in initData.
     */
    public static Intent newIntent(Context context, String imageurl) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putExtra("imageurl", imageurl);
        return intent;
    }

    private void initData() {
        /**
         * 初始化数据
         */
        position = getIntent().getIntExtra("position", -1);
        type = getIntent().getIntExtra("type", -1);
        String url = getIntent().getStringExtra("imageurl");
        mPhotoView.setTag(url);
        // Any url containing "http" anywhere is loaded over the network; every other value is
        // treated as a local path for the SD-card loader. The imageurl extra must be present,
        // since indexOf is called on it.
        if(url.indexOf("http")!= -1)
            ImageLoad.loadImageByPiassco(url, mPhotoView);
        else
            loader.loadImage(1, url, mPhotoView);
        mPhotoView.setOnClickListener(this);
        mTv_cancel_photo.setOnClickListener(this);
        mRl_album.setOnClickListener(this);
        mRl_delete.setOnClickListener(this);
    }

    private void requestBigImg(String url, final ImageView imageview) {
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by the album case, where the position extra goes
        // along to the picker.
        Intent data = new Intent();
        data.putExtra("position", position);
        switch (v.getId()) {
            case R.id.ib_back:
                exit();
                break;
            case R.id.pv_edit_Image:

                exit();
                break;
            case R.id.rl_album:
                data.setClass(this, PhotoWallActivity.class);
                data.putExtra("mode", "replace");
                data.putExtra("exsitsCount", 8);
                data.putExtra("type", type);
                // This page closes at once, so the picker's result goes on to the page that
                // opened it.
                data.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(data);
                exit();
                break;
            case R.id.rl_delete:
                // 保存图片
                DialogUtils.showConfirm(this, "取消", "确定", "保存图片？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // The file name carries the current time in milliseconds, so each save
                        // writes a new file in the save directory.
                        BitmapUtils.saveImageFromImageView(ShowBigImageActivity.this,
                                Constants.Path.PATH_IMAGES_SAVE
                                        , "image" + System.currentTimeMillis() + ".jpg",
                                mPhotoView);
                    }
                });

                break;
        }
    }

    /**
     * Full form of the intent; type and position are read back in initData and later handed to the
     * photo wall.
     */
    public static Intent newIntent(Context context, String imageurl, int type, int position) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putExtra("imageurl", imageurl);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Used on every way out of the page, so the inherited activity manager is what removes it.
     */
    private void exit() {
        mActivityManager.popActivity(this);
    }
}
