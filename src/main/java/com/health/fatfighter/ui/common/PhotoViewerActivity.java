/*
 * Shows a swipeable full-screen gallery of images passed as URL or path strings, starting at a
 * given index, with a "current/total" title and an optional save button. StartAct packs the list
 * into intent extras, and onCreate unpacks them into mUrls and mPosition, then builds the title
 * and the pager. Each page loads its image at once; for http addresses it also asks CommApi for a
 * replacement address, stores it back in mUrls and reloads the page from it. Saving downloads the
 * current page's address from mUrls on a background thread and writes it as a JPEG.
 */
package com.health.fatfighter.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.ImageLoad.ImageLoader;
import com.health.fatfighter.utils.MLog;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import photoview.PhotoView;

/**
 * 相片查看
 */

public class PhotoViewerActivity extends BaseActivity {

    @BindView(R.id.photo_pager)
    ViewPager mPhotoPager;
    @BindView(R.id.title_left)
    RelativeLayout mTitleLeft;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.base_left_icon)
    ImageButton mBaseLeftIcon;
    @BindView(R.id.image_save)
    ImageView mImageSave;
    private int mPosition;
    private String[] mUrls;

    /**
     * Converts the list to an array for the "url" extra; position is the index of the page shown
     * first.
     */
    public static void StartAct(Context context,List<String> urlList, int position){
        String[] urls = new String[urlList.size()];
        urlList.toArray(urls);
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra("url", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    //传入flag时不显示保存按钮
    public static void StartAct(Context context,List<String> urlList, int position,String flag){
        String[] urls = new String[urlList.size()];
        urlList.toArray(urls);
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra("url", urls);
        intent.putExtra("position", position);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_viewer;
    }


    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "url" extra is required, because mUrls is read for the title and the page count
        // straight away.
        mUrls = intent.getStringArrayExtra("url");
        mPosition = intent.getIntExtra("position", 0);
        // mImageSave is used right after super.onCreate, so the bound views must already be in
        // place by then.
        mImageSave.setVisibility(intent.getStringExtra("flag") != null ? View.GONE : View.VISIBLE);
        initTitle();
        initView();
    }

    /**
     * http 请求获取新的图片地址
     */
    private void getBigImageUrl() {
        // finalI copies the loop index so each response overwrites the entry it was requested for,
        // whatever order the responses arrive in.
        for (int i = 0; i < mUrls.length; i++) {
            final int finalI = i;
            CommApi.getUrl(TAG, mUrls[i])
                    .subscribe(new HttpResult<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            String newUrl = JSONObject.parseObject(s).getString("newUrl");
                            mUrls[finalI] = newUrl;
                        }
                    });
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mPhotoPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return mUrls.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // An identity check is enough because instantiateItem returns the page view itself
                // as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final PhotoView view = new PhotoView(container.getContext());
                final String url = mUrls[position];
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Remote images show at once from the original address, then a replacement address
                // is fetched; storing it in mUrls makes later saves use it, and the page reloads
                // from it. Anything not starting with "http" is loaded as a local path.
                if (url.startsWith("http")) {
                    ImageLoad.loadImageByPiassco(url, view);
                    CommApi.getUrl(TAG, url)
                            .subscribe(new HttpResult<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    String newUrl = JSONObject.parseObject(s).getString("newUrl");
                                    mUrls[position] = newUrl;
                                    ImageLoad.loadImageByPiassco(newUrl, view);
                                }
                            });
                } else {
                    ImageLoader.getInstance().loadImage(url, view, false);
                }
                container.addView(view);
                return view;
            }

        });

        // Jumps to the start page without animation; the page listener is added afterwards, so the
        // initial title comes from initTitle rather than onPageSelected.
        mPhotoPager.setCurrentItem(mPosition, false);
        mPhotoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the third of five pages shows "3/5".
                mTitleText.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mUrls.length));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the pager closes the viewer; a long press is consumed and only logged.
        mPhotoPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPhotoPager.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MLog.d(TAG, "onLongClick: >_<");
                return true;
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Uses the same format as onPageSelected, e.g. mPosition 0 with four images gives "1/4".
        mTitleText.setText(String.format(Locale.getDefault(), "%d/%d", mPosition + 1, mUrls.length));
        mTitleText.setTextColor(Color.WHITE);

        mTitleLayout.setBackgroundResource(R.color.color_translate);
        mTitleLine.setVisibility(View.INVISIBLE);
        mBaseLeftIcon.setImageResource(R.drawable.icon_white_back_selector);
    }

    @OnClick(R.id.image_save)
    public void onClick() {
        // Picasso's get() loads synchronously and refuses to run on the main thread, so the
        // download and the file write run on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A millisecond timestamp in the name keeps successive saves from overwriting
                    // each other.
                    final String filename = "image" + System.currentTimeMillis() + ".jpg";
                    Bitmap bitmap = Picasso.with(PhotoViewerActivity.this).load(mUrls[mPhotoPager.getCurrentItem()]).get();
                    BitmapUtils.saveBitmap(Constants.Path.PATH_IMAGES_SAVE, filename, bitmap);

                    // The toast touches the UI, so it is posted back to the main thread; it
                    // appears only if loading and saving both succeed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastMessage("图片以保存到：" + Constants.Path.PATH_IMAGES_SAVE +  filename);
                        }
                    });

                } catch (Exception e) {
                    // Any failure is only printed, and the user gets no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
