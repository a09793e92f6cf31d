/*
 * Shows the detail of one food or one exercise, chosen by the "type" and "id" extras. onCreate
 * reads the extras, hides the sections that belong to the other kind, asks the presenter for the
 * detail, shows a progress dialog and sizes the app bar from the screen width. The presenter then
 * calls setDetailInfo, which fills the header, the texts and the nutrient list, and makes the
 * image open a full-size viewer. The activity pushes itself onto the shared activity stack in
 * onCreate and pops itself in onDestroy, where requests tagged with TAG are also cancelled.
 */
package com.health.fatfighter.ui.find.heatquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.find.heatquery.module.SportDescModule;
import com.health.fatfighter.ui.find.heatquery.presenter.HeatDetailPresenter;
import com.health.fatfighter.ui.find.heatquery.view.IHeatDetailView;
import com.health.fatfighter.ui.thin.record.dietrecord.module.FoodDitailModule;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.MProgressDialog;
import com.health.fatfighter.widget.NutrientElementListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Locale;

import okhttp.OkHttpUtils;

/**
 * 热量查询:食物和运动详情页
 */

public class HeatDetailActivity extends AppCompatActivity implements IHeatDetailView {

    /**
     * These are the values of the "type" extra; onCreate and setDetailInfo treat any value other
     * than TYPE_SPORT as food.
     */
    public static final int TYPE_FOOD = 1;
    public static final int TYPE_SPORT = 2;
    /**
     * TAG is also the request tag given to the presenter, and onDestroy cancels by it.
     */
    private static final String TAG = "HeatDetailActivity";
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.unit_heat)
    TextView mUnitHeat;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.nutrient_element_list_view)
    NutrientElementListView mNutrientElementListView;
    @BindView(R.id.sport_introduce)
    TextView mSportIntroduce;
    @BindView(R.id.sport_content_layout)
    LinearLayout mSportContentLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.food_baike)
    TextView mFoodBaike;
    @BindView(R.id.food_baike_layout)
    LinearLayout mFoodBaikeLayout;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.unit_count)
    TextView mUnitCount;
    /**
     * mType is read again in setDetailInfo to decide which model class the result is cast to.
     */
    private int mType;
    private String mId;
    private HeatDetailPresenter mPresenter;
    private MProgressDialog mProgressDialog;

    /**
     * The extra keys "type" and "id" must stay identical to the ones read in onCreate.
     */
    public static Intent newIntent(Context context, int type, String id) {
        Intent intent = new Intent(context, HeatDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActivityManager.getInstance().pushActivity(this);
        // The presenter must exist before the load calls below, and bind must run before any view
        // field is touched.
        initPresenter();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing type falls back to food; a missing id leaves mId null and it is passed on as
        // is.
        mType = intent.getIntExtra("type", TYPE_FOOD);
        mId = intent.getStringExtra("id");
        // For exercises, the introduction section is shown and the encyclopedia and nutrient
        // sections are hidden. For food, only the exercise section is hidden; the encyclopedia
        // section stays until setDetailInfo finds no description.
        if (mType == TYPE_SPORT) {
            mFoodBaikeLayout.setVisibility(View.GONE);
            mSportContentLayout.setVisibility(View.VISIBLE);
            mNutrientElementListView.setVisibility(View.GONE);
            mPresenter.loadSportDetail(TAG, mId);
        } else {
            mPresenter.loadFoodDetail(TAG, mId);
            mSportContentLayout.setVisibility(View.GONE);
        }

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog is dismissed either by setDetailInfo when the result arrives or by onStop.
        showDialog("");

        ViewGroup.LayoutParams params = mAppBarLayout.getLayoutParams();
        final int width = DisplayUtils.getWidthPixels();
        // The app bar height is 0.583 of the screen width. For example, a width of 1080 gives
        // (int) 629.64, which is 629.
        final int height = (int) (width * 0.583);
        if (params == null) {
            mAppBarLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(width, height)
            );
        } else {
            params.height = height;
            params.width = width;
            mAppBarLayout.setLayoutParams(params);
        }

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 while the bar is expanded and becomes negative as it
                // collapses, so percent runs from 0 down towards -1. With a height of 629, an
                // offset of -327 gives about -0.5199 and shows the title, while -326 gives about
                // -0.5183 and keeps it hidden.
                float percent = Float.valueOf((float) verticalOffset / height);
                Log.d(TAG, "onOffsetChanged: " + percent + " " + verticalOffset);
                if (percent <= -0.519) {
                    mTitleText.setVisibility(View.VISIBLE);
                } else {
                    mTitleText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLog.v(TAG, "HeatDetailActivity onResume");
        // The analytics session is opened here and closed in onPause, so the two calls stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLog.v(TAG, "HeatDetailActivity onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        MLog.v(TAG, "HeatDetailActivity onStop");
        // The dialog is dismissed before the activity stops, so it does not stay on screen if the
        // result arrives late or never arrives.
        hideDialog();
        super.onStop();
    }

    protected boolean isHasTitleLayout() {
        return false;
    }

    protected void initPresenter() {
        mPresenter = new HeatDetailPresenter(this);
    }

    /**
     * An existing dialog is reused, so msg only takes effect when a new dialog is created.
     */
    protected void showDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(this, msg);
        }
        mProgressDialog.show();
    }

    protected void hideDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // The reference is cleared, so the next showDialog builds a fresh dialog.
            mProgressDialog = null;
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_food_detail_new;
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
     * The object must be a SportDescModule when mType is TYPE_SPORT and a FoodDitailModule
     * otherwise, or the cast throws ClassCastException.
     */
    @Override
    public void setDetailInfo(Object o) {
        hideDialog();

        String url;
        if (mType == TYPE_SPORT) {
            SportDescModule sportDescModule = (SportDescModule) o;
            mTitleText.setText(sportDescModule.exerciseName);
            mName.setText(sportDescModule.exerciseName);
            mUnitHeat.setText(String.valueOf(sportDescModule.minCountHeat));
            // The count and unit follow a fixed prefix; for example, minCount 30 with unit 分钟
            // gives 大卡/30分钟. %s accepts a value of any type.
            mUnitCount.setText(String.format("大卡/%s%s", sportDescModule.minCount, sportDescModule.unit));
            ImageLoad.loadImageByPiassco(sportDescModule.imageUrl, mImage);
            mSportIntroduce.setText(sportDescModule.desc);
            url = sportDescModule.imageUrl;
        } else {
            FoodDitailModule foodDitailModule = (FoodDitailModule) o;
            mTitleText.setText(foodDitailModule.getFoodName());
            mName.setText(foodDitailModule.getFoodName());
            String desc = foodDitailModule.getFoodDesc();
            // A null or empty description hides the whole encyclopedia section instead of showing
            // an empty text.
            if (TextUtils.isEmpty(desc)) {
                mFoodBaikeLayout.setVisibility(View.GONE);
            } else {
                mFoodBaike.setText(desc);
            }
            // %d requires getMinCountHeat and getMinCount to return integer types; any other type
            // makes String.format throw.
            mUnitHeat.setText(String.format(Locale.getDefault(), "%d", foodDitailModule.getMinCountHeat()));
            mUnitCount.setText(String.format(Locale.getDefault(), "大卡/%d%s", foodDitailModule.getMinCount(), foodDitailModule.getUnit()));
            ImageLoad.loadImageByPiassco(foodDitailModule.getImageUrl(), mImage);
            mNutrientElementListView.setDitailModule(foodDitailModule);
            // The caption combines count and unit, for example 100 and 克 give 每100克含量.
            mNutrientElementListView.setDescText("每" + foodDitailModule.getMinCount() + foodDitailModule.getUnit() + "含量");
            url = foodDitailModule.getImageUrl();
        }
        // An effectively final copy is needed because the anonymous click listener captures it.
        final String u = url;
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imags = new ArrayList<>();
                imags.add(u);
                // The image opens as a one-element list starting at index 0.
                Intent intent = ShowBigimgPagerActivity.newIntent(v.getContext(), imags, 0, 1);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request started in onCreate under TAG before the activity leaves the
        // stack.
        OkHttpUtils.getInstance().cancelTag(TAG);
        ActivityManager.getInstance().popActivity(this);
    }
}
