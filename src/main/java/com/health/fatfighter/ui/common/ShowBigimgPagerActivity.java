/*
 * Shows a list of images full screen in a swipeable pager, opening at a given index, and lets the
 * caller choose which action buttons appear. The intent carries the image list, the start index
 * and an optional mode. onCreate drops blank entries for the pager, while position keeps the index
 * in the full list that the replace, delete and save actions use. Remote images are loaded through
 * an address lookup whose result is cached per page, and local paths go through an SD-card loader.
 * Delete and replace end the screen with RESULT_OK, handing the chosen index or the picker's data
 * back to the caller.
 */
package com.health.fatfighter.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.health.fatfighter.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import photoview.PhotoView;
import photoview.PhotoViewAttacher;

public class ShowBigimgPagerActivity extends BaseActivity {
    private ViewPagerAdapter adapter;
    private List<String> mImageList;
    /**
     * Index in mImageList of the page on screen; it is -1 when the intent gave no start index and
     * no page has been selected yet.
     */
    private int position;
    /**
     * Addresses fetched for remote images, keyed by the adapter's page index, so a page that is
     * rebuilt after being destroyed reuses the address instead of asking again.
     */
    private HashMap<Integer,String> bigImageMap;
    /**
     * Display mode read from the intent; it stays -1 when the three-argument newIntent was used,
     * which leaves the buttons as the layout defines them.
     */
    private int type=-1;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_album)
    ImageView rlAlbum;
    @BindView(R.id.rl_delete)
    ImageView rlDelete;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_mid)
    TextView tvMid;
    @BindView(R.id.iv_save)
    ImageView ivSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_viewpager_bigimg;
    }

    /**
     * The list is cast to ArrayList for the extra, so passing any other List implementation throws
     * ClassCastException.
     */
    public static Intent newIntent(Context context, List<String> imagelist, int position) {
        Intent intent = new Intent(context, ShowBigimgPagerActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("imagelist", (ArrayList<String>) imagelist);
        return intent;
    }

    /**
     * type selects which buttons initViewByType shows: 0 gives replace and delete, 1 gives save
     * only with no back button, 2 gives none.
     */
    public static Intent newIntent(Context context, List<String> imagelist, int position,int type) {
        Intent intent = new Intent(context, ShowBigimgPagerActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("imagelist", (ArrayList<String>) imagelist);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_viewpager_bigimg);
        ButterKnife.bind(this);

        hideBaseTitleLayout();

        bigImageMap=new HashMap<>();
        mImageList = getIntent().getStringArrayListExtra("imagelist");
        // The adapter gets a copy with null and empty entries dropped. mImageList keeps every
        // entry and drives the counter and the save action; indexes holds each page's index in
        // mImageList, the index that position and the results use.
        List<String> list=new ArrayList<>();
        final List<Integer> indexes=new ArrayList<>();
        if(mImageList!=null){
            for (int i=0;i<mImageList.size();i++){
                if(!TextUtils.isEmpty(mImageList.get(i))){
                    list.add(mImageList.get(i));
                    indexes.add(i);
                }
            }
        }

        // A default of -1 marks a missing start index, and the jump to a start page below is then
        // skipped.
        position = getIntent().getIntExtra("position",-1);
        type=getIntent().getIntExtra("type",-1);
        // A single image hides the counter, and a null list leaves it as the layout defines it;
        // otherwise, for example, position 2 of 5 images shows "3/5".
        if(mImageList!=null&&mImageList.size()==1){
            tvMid.setVisibility(View.INVISIBLE);
        }else if(mImageList!=null){
            tvMid.setVisibility(View.VISIBLE);
            tvMid.setText((position + 1) + "/" + mImageList.size());
        }

        initViewByType(type);

        adapter = new ViewPagerAdapter(this, list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // pos counts only the non-blank pages, so indexes maps it back: for the list [a,
                // null, b], the pages are [a, b], indexes is [0, 2], and page 1 gives position 2.
                position=indexes.get(pos);
                tvMid.setText((pos + 1) + "/" + mImageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if(position!=-1){
            // indexOf turns the full-list index into a page index; with [a, null, b], a position
            // of 2 opens page 1.
            viewPager.setCurrentItem(indexes.indexOf(position));
        }
    }

    /**
     * Sets which action buttons are visible; only the listed modes change anything.
     */
    private void initViewByType(int type) {
        switch (type){
            case 0:
                rlAlbum.setVisibility(View.VISIBLE);
                rlDelete.setVisibility(View.VISIBLE);
                ivSave.setVisibility(View.GONE);
                break;
            case 1:
                rlAlbum.setVisibility(View.GONE);
                rlDelete.setVisibility(View.GONE);
                ivSave.setVisibility(View.VISIBLE);
                ibBack.setVisibility(View.GONE);
                break;
            case 2://不能做任何修改操作
                rlAlbum.setVisibility(View.GONE);
                rlDelete.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
                ibBack.setVisibility(View.GONE);
                break;
            // Any other mode, including the -1 default, keeps the visibility set in the layout.
            default:
                break;
        }
    }

    private void exit(){
        mActivityManager.popActivity();
    }

    @OnClick({R.id.ib_back,R.id.rl_album,R.id.rl_delete,R.id.iv_save})
    public void click(View v){
        switch (v.getId()){
            case R.id.ib_back:
                exit();
                break;
            case R.id.rl_album:
                // The picker opens in "replace" mode with the current full-list index, and its
                // answer arrives in onActivityResult under request code 1001.
                startActivityForResult(PhotoSelectActivity.newIntent(this,"replace",1,position), 1001);
                break;
            case R.id.rl_delete:
                Intent intent1 = new Intent();
                intent1.putExtra("position", position);
                // -1 equals RESULT_OK; the caller reads the full-list index of the image to delete
                // from the position extra.
                setResult(-1, intent1);
                exit();
                break;
            case R.id.iv_save:
                // Picasso's get() loads synchronously and must not run on the main thread, hence
                // the worker thread; the toast and the scan go back to the main thread through
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The millisecond timestamp keeps repeated saves from writing to the
                            // same file name.
                            final String filename = "image" + System.currentTimeMillis() + ".jpg";
                            Bitmap bitmap = Picasso.with(ShowBigimgPagerActivity.this).load(mImageList.get(position)).get();
                            final String savePath = BitmapUtils.saveBitmapForPath(Constants.Path.PATH_IMAGES_SAVE, filename, bitmap);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance().toastShort("图片保存成功");
                                    // Telling the media scanner about the file lets gallery apps
                                    // list the saved image.
                                    scanFileAsync(savePath);
                                }
                            });

                        } catch (Exception e) {
                            // Any failure, such as a load error or position still being -1, is
                            // only logged, so the user sees no toast.
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Builds one zoomable page per non-blank image in the filtered list; its position argument is
     * that list's index, not the index in mImageList.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<String> list;
        private View mCurrentView;
        private Context mContext;

        public ViewPagerAdapter(Context context, List<String> list) {
            this.list = list;
            mContext = context;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the view the pager is showing, which getPrimaryItem returns.
            mCurrentView = (View) object;
            super.setPrimaryItem(container, position, object);
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return list != null && list.size() > 0 ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page whenever
            // notifyDataSetChanged is called, instead of keeping existing views.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            container.removeView((View) object);
            PhotoView photoView = (PhotoView) ((View) object).findViewById(R.id.pv_edit_Image);
            // Clearing the tap listener drops the page's reference to the activity once the page
            // leaves the pager.
            photoView.setOnViewTapListener(null);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = View.inflate(mContext, R.layout.item_viewpager_bigimg, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_edit_Image);

            final String url = list.get(position);
            photoView.setTag(url);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    ((ShowBigimgPagerActivity)mContext).exit();
                }
            });

            // Any address containing "http" anywhere counts as remote; everything else is treated
            // as a local file path.
            if (url.indexOf("http") != -1) {
                // A cached address from an earlier lookup for this page skips the network request.
                if(bigImageMap.get(position)!=null){
                    ImageLoad.loadImageByPicassoForBigimg(bigImageMap.get(position),photoView);
                }else{
                    CommApi.getUrl(TAG,url).subscribe(new HttpResult<String>(){
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // If the lookup fails, the original address is loaded instead.
                            ImageLoad.loadImageByPicassoForBigimg(url,photoView);
                        }

                        @Override
                        public void onNext(String object) {
                            super.onNext(object);
                            String newUrl= JSONObject.parseObject(object).getString("newUrl");
                            // Without a newUrl in the response, nothing is loaded or cached, so
                            // the view gets no image and the next rebuild of this page asks again.
                            if(!TextUtils.isEmpty(newUrl)){
                                bigImageMap.put(position,newUrl);
                                ImageLoad.loadImageByPicassoForBigimg(newUrl,photoView);
                            }
                        }
                    });
                }
            } else {
                SDCardImageLoader.getInstance().loadImage(2, url, photoView);
            }
            // The page must be added to the container and the same view returned, because
            // isViewFromObject matches them by identity.
            container.addView(view);
            return view;
        }
    }

    public void scanFileAsync(String filePath) {
        // Broadcasts the file's URI so the media scanner indexes the newly saved image.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(scanIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result, whatever the request code, is passed through unchanged to this
        // screen's caller, and the viewer then closes; other results leave it open.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            exit();
        }
    }
}
