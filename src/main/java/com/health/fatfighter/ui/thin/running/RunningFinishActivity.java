/*
 * Shows the results after a run. It reads the summary JSON and the track-point JSON from the
 * Intent, fills in heat, time and course text, and, once the AMap has loaded, draws the track,
 * fits the camera to it and sums the distance. Sharing is a chain: the share button resets the
 * camera and asks for a map screenshot. The screenshot callback saves and uploads the image, then
 * reports the finished training with the stored time, distance and heat strings. The returned
 * sharedId then goes into the share sheet. disString is only set by drawPolyLine, so the upload
 * relies on the map having loaded first.
 */
package com.health.fatfighter.ui.thin.running;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.SpeedChartView;
import com.braroto.viewanimator.AnimationListener;
import com.braroto.viewanimator.ViewAnimator;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class RunningFinishActivity extends BaseActivity implements AMap.OnMapScreenShotListener, AMap.OnMapLoadedListener {
    protected RelativeLayout rlRootview;
    protected RelativeLayout rlTop;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected ImageView ivShare;
    protected TextView tvCourseName;
    protected RelativeLayout rlMapContainer;
    protected TextureMapView mapView;
    protected TextView tvHeat;
    protected TextView tvUnit;
    protected LinearLayout llMid;
    protected TextView tvTimeLength;
    protected TextView tvTimeUnit;
    protected LinearLayout llLeft;
    protected TextView tvDitance;
    protected TextView tvDisUnit;
    protected LinearLayout llRight;

    protected View vUp;
    protected ImageView ivShowChart;
    protected SpeedChartView svView;
    protected RelativeLayout rlChartLayout;

    private String jsonString;
    private String courseId;
    private String timeString;
    private String heatString;
    private String disString;
    private String courseDays;
    /**
     * Read from the Intent in initVars but always replaced with a fresh instance in drawPolyLine.
     */
    private PolylineOptions polylineOptions;
    private String jsonAllLocationPoints;
    /**
     * Stretch heat and time are added on top of the run's own values before display and upload.
     */
    private int stretchHeat;
    private int stretchTime;
    /**
     * Set from the finish-training response and placed in the share link, so it must be assigned
     * before shareto runs.
     */
    private String sharedId;
    private AMap aMap;
    /**
     * Bounds update that fits the whole track; reused before a screenshot, and stays null when the
     * track has fewer than two points.
     */
    private CameraUpdate cameraUpdate;

    /**
     * Set while the chart hide animation is running.
     */
    private boolean isAnimationRunning;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_finish;
    }

    @Override
    protected boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be found first because mapView.onCreate needs the map view and initVars
        // writes into the text views; the map view gets the saved state before getMap is called in
        // initMap.
        initView();
        mapView.onCreate(savedInstanceState);
        initMap();
        initListener();
        initVars();
    }

    /**
     * The extra keys here must match the ones read in initVars; no polylineOptions extra is put,
     * so that read in initVars gets null.
     */
    public static void startAct(Context mContext, String jsonString, int stretchHeat, int stretchTime, String jsonAllLocationPoints) {
        Intent intent = new Intent(mContext, RunningFinishActivity.class);
        intent.putExtra("jsonString", jsonString);
        intent.putExtra("stretchHeat", stretchHeat);
        intent.putExtra("stretchTime", stretchTime);
        intent.putExtra("jsonAllLocationPoints", jsonAllLocationPoints);
        MLog.d("RunningFinishActivity","stretchHeat="+stretchHeat);
        MLog.d("RunningFinishActivity","stretchTime="+stretchTime);
        mContext.startActivity(intent);
    }

    private void initVars() {
        jsonString = getIntent().getStringExtra("jsonString");
        jsonAllLocationPoints = getIntent().getStringExtra("jsonAllLocationPoints");
        stretchHeat = getIntent().getIntExtra("stretchHeat", 0);
        stretchTime = getIntent().getIntExtra("stretchTime", 0);
        polylineOptions = getIntent().getParcelableExtra("polylineOptions");
        // processModel only runs when parsing yields a model; otherwise the text stays as in the
        // layout and the heat and time strings used for upload stay null.
        RunFinishModel model = JSON.parseObject(jsonString, RunFinishModel.class);
        if (model != null) {
            processModel(model);
        }
    }

    private void processModel(RunFinishModel model) {
        svView.setSpeeds(model.speeds);
        // Divided by 60 and truncated to int, e.g. 1830 becomes 30.
        svView.setTotalTime((int) (model.totalTimeLength / 60));
        // Heat shown and uploaded includes stretch heat, e.g. 250 + 30 = "280".
        heatString = String.valueOf(model.heat + stretchHeat);
        tvHeat.setText(model.heat + stretchHeat + "");
        // timeLen is a double, so this division is floating: (1500 + 300) / 60 = 30.0, shown
        // through formatTimeLen and uploaded as "30.0000".
        tvTimeLength.setText(StringUtils.formatTimeLen((model.timeLen + stretchTime) / 60));
        timeString = String.format("%.4f", (model.timeLen + stretchTime) / 60);
        courseId = model.courseId;
        courseDays = model.courseDays;
        tvCourseName.setText(model.courseName);
        tvTitle.setText("完成了第" + courseDays + "天课程");
    }

    /**
     * Needs at least two parsed points to draw anything. With fewer points, no line, markers or
     * camera move are made, cameraUpdate stays null and the distance shows "0.00".
     */
    private void drawPolyLine() {
        double dis=0;
        polylineOptions = new PolylineOptions();
        List<LocationPoint> list = JSON.parseArray(jsonAllLocationPoints, LocationPoint.class);
        List<LatLng> points = new ArrayList<>();
        if (list != null && list.size() > 1) {
            for (int i=0;i<list.size();i++) {
                points.add(new LatLng(list.get(i).latitude,list.get(i).longitude));
            }
            polylineOptions.addAll(points);
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();//用起始颜色和终止颜色根据百分比得出过渡色
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < polylineOptions.getPoints().size(); i++) {
                // Each point gets a color blended by i/n between the two ends, so with 4 points
                // the fractions are 0, 0.25, 0.5, 0.75 and the last point stops short of the end
                // color.
                colors.add((int) argbEvaluator.evaluate((float) i / polylineOptions.getPoints().size(), Color.parseColor("#43F1EA"), Color.parseColor("#958CFF")));
            }
            polylineOptions.width(DisplayUtils.dp2px(7));
            polylineOptions.colorValues(colors);
            aMap.addPolyline(polylineOptions);
            // Start and end markers sit at the first and last points, centered on the position by
            // the 0.5 anchors.
            MarkerOptions markerOption1 = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.v330_line_star)).position(points.get(0)).anchor(0.5f, 0.5f).draggable(true);
            MarkerOptions markerOption2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.v330_line_end)).position(points.get(points.size() - 1)).anchor(0.5f, 0.5f).draggable(true);
            aMap.addMarker(markerOption1);
            aMap.addMarker(markerOption2);
            // The two corner points returned are used as the bounds, with 200 px padding on each
            // side so the markers are not clipped at the edges.
            LatLng[] LatLngs = RunningTrainFactory.getCornerLatLngs(points);
            cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(new LatLngBounds(LatLngs[0], LatLngs[1]), 200, 200, 200, 200);
            aMap.moveCamera(cameraUpdate);

                    // Sums the straight-line distance in meters between each pair of neighboring
                    // points, e.g. three points 100 m apart give 200 m.
                    for (int i=0;i<points.size()-1;i++){
                        dis+=AMapUtils.calculateLineDistance(points.get(i),points.get(i+1));
                    }
        }

        // Meters to kilometers with two decimals, e.g. 200 m gives "0.20"; this string is shown
        // and later uploaded.
        disString = String.format("%.2f",dis/1000);
        tvDitance.setText(disString);
    }

    private void initListener() {
        // throttleFirst drops taps within one second of the one before, so a double tap cannot
        // start two screenshots and uploads.
        RxView.clicks(ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onBackPressed();
            }
        });
        RxView.clicks(ivShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {

                // Resets the camera to the track bounds so the screenshot frames the whole route;
                // the image arrives later in onMapScreenShot.
                if (cameraUpdate != null) {
                    aMap.moveCamera(cameraUpdate);
                }
                aMap.getMapScreenShot(RunningFinishActivity.this);

            }
        });
        //显示配速分析
        RxView.clicks(ivShowChart).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                showChartView();
            }
        });
        //隐藏
        RxView.clicks(vUp).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                hideChartView();
            }
        });
    }

    /**
     * Builds the share content from courseDays and sharedId and opens the share sheet; each share
     * target logs its own analytics event.
     */
    private void shareto() {
        AnalyseManager.mobclickAgent("pz_yd_wc_fx");
        CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        shareContent.shareTitle = "我的第" + courseDays + "天「户外跑走燃脂方案」";
        shareContent.shareDesc = "我在减约完成了第" + courseDays + "天「户外跑走燃脂方案」，快来加入吧!";
        shareContent.targetUrl = "https://app.example/h5/share/dayrunaway.html?sharedId="+sharedId;
        // The share image is decoded on its own thread, and nothing here waits for it before the
        // share view is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    shareContent.imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_run_finish);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        CustomShareView shareView = new CustomShareView(this, 6, shareContent);
        shareView.setShareItemClick(new CustomShareView.ShareItemClick() {
            @Override
            public void shareItemClick(int position) {
                // Positions not listed fall through without logging an extra event.
                switch (position) {
                    case CustomShareView.SHARE_BUTTON_WX:
                        AnalyseManager.mobclickAgent("pz_yd_wc_fx_wx");
                        break;
                    case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                        AnalyseManager.mobclickAgent("pz_yd_wc_fx_pyq");
                        break;
                    case CustomShareView.SHARE_BUTTON_WEIBO:
                        AnalyseManager.mobclickAgent("pz_yd_wc_fx_wb");
                        break;
                    case CustomShareView.SHARE_BUTTON_QQ:
                        AnalyseManager.mobclickAgent("pz_yd_wc_fx_qq");
                        break;
                    case CustomShareView.SHARE_BUTTON_QZONE:
                        AnalyseManager.mobclickAgent("pz_yd_wc_fx_qqkj");
                        break;

                }
            }
        });
        shareView.show();
    }

    /**
     * Slides the chart down from one chart height above into place over 500 ms, making the chart
     * and the hide trigger visible when it starts.
     */
    private void showChartView() {

        ViewAnimator.animate(svView).translationY(-svView.getHeight(), 0).duration(500).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                svView.setVisibility(View.VISIBLE);
                vUp.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    /**
     * Reverse slide; the chart and trigger are set GONE only when the animation stops, so they
     * stay visible while it runs.
     */
    private void hideChartView() {
        ViewAnimator.animate(svView).translationY(0, -svView.getHeight()).duration(500)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        isAnimationRunning = true;
                    }
                })
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        isAnimationRunning = false;
                        svView.setVisibility(View.GONE);
                        vUp.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Gestures and zoom controls are turned off, so the map only moves through the code's own
     * camera calls; the load listener is what triggers drawPolyLine.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
        aMap.setOnMapLoadedListener(this);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        rlRootview = (RelativeLayout) findViewById(R.id.rl_rootview);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvHeat = (TextView) findViewById(R.id.tv_heat);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        llMid = (LinearLayout) findViewById(R.id.ll_mid);
        tvTimeLength = (TextView) findViewById(R.id.tv_time_length);
        tvTimeUnit = (TextView) findViewById(R.id.tv_time_unit);
        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        tvDitance = (TextView) findViewById(R.id.tv_ditance);
        tvDisUnit = (TextView) findViewById(R.id.tv_dis_unit);
        llRight = (LinearLayout) findViewById(R.id.ll_right);
        vUp = findViewById(R.id.v_up);
        ivShowChart = (ImageView) findViewById(R.id.iv_show_chart);
        svView = (SpeedChartView) findViewById(R.id.sv_view);
        rlChartLayout = (RelativeLayout) findViewById(R.id.rl_chart_layout);
        rlMapContainer = (RelativeLayout) findViewById(R.id.rl_map_container);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        upLoadAndgetSharedId(bitmap);
    }

    /**
     * Saves the bitmap to the cache dir, uploads it, then reports the finished training using the
     * upload result. The dialog is hidden on both success and error.
     */
    private void upLoadAndgetSharedId(final Bitmap bitmap) {
        showDialog("");
        Observable.just(bitmap).flatMap(new Func1<Bitmap, Observable<String>>() {
            @Override
            public Observable<String> call(Bitmap bitmap) {
                // The current time in the file name keeps each screenshot in its own file.
                String path = BitmapUtils.saveBitmapForPath(FileUtils.getStorageCacheDir(mContext), System.currentTimeMillis() + "_map_screen_shot.png", bitmap);
                return Observable.just(path);
            }
        }).flatMap(new Func1<String, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call(String s) {
                return CommApi.uploadFile(TAG, 1, new File(s));
            }
        }).flatMap(new Func1<JSONObject, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> call(JSONObject jsonObject) {
                UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                String uploadString = uploadInfo.getUploadString();
                // Sends the strings set earlier by processModel and drawPolyLine, together with
                // the uploaded image reference.
                return CourseApi.R15FinishTrain(TAG, courseId, courseDays, timeString, disString, heatString, uploadString);
            }
        }).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                hideDialog();
                // sharedId must be stored before shareto, which builds the link from it.
                sharedId = jsonObject.getString("sharedId");
                shareto();

            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                // Hides the dialog before falling back to the default error handling of
                // HttpResult.
                super.onError(e);
            }
        });
    }


    /**
     * Only the one-argument screenshot callback starts the upload; this variant does nothing.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    @Override
    public void onMapLoaded() {
        drawPolyLine();
    }
}
