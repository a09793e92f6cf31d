/*
 * Screen for adding diet entries (breakfast, lunch, dinner, snack) or sport entries to one day's
 * record, chosen by the "type" extra, 1 to 5. onCreate registers the activity on the EventBus.
 * onPostCreate reads the extras, then initTitle sets the title and the done button, and initView
 * shows the diet or sport controls and two AddRecordFragment pages in a ViewPager. Entries come in
 * through AddRecordEvent or from CustomRecordActivity results and are collected in mFoodList or
 * mSportList, where a duplicate replaces the older entry. The list size drives the title badge and
 * enables the done button, which saves the list and returns it as JSON under RESULT.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.SportRecordApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.AddRecordEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.common.AddTagActivity;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.prettypictures.PrettyPictureActivity;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.sportrecord.module.SportRecordModule;
import com.health.fatfighter.ui.thin.record.view.IAppendRecordView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.MProgressDialog;
import com.braroto.tablayout.SlidingTabLayout;
import com.braroto.tablayout.utils.UnreadMsgUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加各种饮食运动记录
 * 早餐  午餐  晚餐  加餐  运动
 */

public class AppendRecordActivity extends BaseActivity implements IAppendRecordView {
    /**
     * Passed as the request tag to the DietRecordApi and SportRecordApi save calls.
     */
    private static final String TAG = "AppendRecordActivity";

    /**
     * These four analytics event tables are indexed directly by mType. Index 0 is empty so types 1
     * to 5 map to slots 1 to 5; any other type would go past the end of the array.
     */
    private  String[] AMbacks = {"","zcjl_fh","wucjl_fh","wancjl_fh","jcjl_fh","ydjl_fh"};
    private  String[] AMComplate = {"","zcjl_wc","wucjl_wc","wancjl_wc","jcjl_wc","ydjl_wc"};
    private  String[] AMMeiTU = {"","zcjl_mtjl","wucjl_mtjl","wancjl_mtjl","jcjl_mtjl","ydjl_mtjl"};
    private  String[] AMCustom = {"","zcjl_zdyys","wucjl_zdyys","wancjl_zdyys","jcjl_zdyys","ydjl_zdyys"};


    /**
     * The extra keys must match those read in onPostCreate. An empty recordDate is replaced with
     * today's date there, and recordId is passed to the fragments as given.
     */
    public static Intent newIntent(Context context, int type, String recordDate, String recordId) {
        Intent intent = new Intent(context, AppendRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("recordDate", recordDate);
        intent.putExtra("recordId", recordId);
        return intent;
    }

    /**
     * 携带 type 参数类型
     * 1 —— 早餐  2—— 午餐  3—— 晚餐  4——加餐 5——运动记录
     */
    public static final int DIET_MORNING = 1;   //早餐
    public static final int DIET_NOON = 2;    //午餐
    public static final int DIET_NIGHT = 3;   //晚餐
    public static final int DIET_APPEND = 4;  //加餐
    public static final int SPORT_RECORD = 5;  //运动记录

    /**
     * Intent extra key under which the done button returns the saved list as a JSON string.
     */
    public static final String RESULT = "data";

    @BindView(R.id.append_record_search_bar)
    CenterDrawableTextView mSearchBar;  //搜索框
    @BindView(R.id.append_record_tablayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.append_record_pager)
    ViewPager mViewPager;

    @BindView(R.id.append_record_diet_photo)
    CenterDrawableTextView mDietPhotoBtn;
    @BindView(R.id.append_record_diet_custom)
    CenterDrawableTextView mDietCustomBtn;
    @BindView(R.id.append_record_diet_bar)
    LinearLayout mDietBarLayout;

    @BindView(R.id.append_record_sport)
    CenterDrawableTextView mSportRecordBtn;

    /**
     * Page 0 and page 1 of the ViewPager. Both are created in initView according to mType.
     */
    private AddRecordFragment mCommentFragment;
    private AddRecordFragment mCustomFragment;
    private MProgressDialog mProgressDialog;

    private int mType;
    private String mRecordId;
    private String mRecordDate;
    private String mTitle;
    /**
     * Entries waiting to be saved. Only the list that matches mType is filled and saved.
     */
    private List<Food> mFoodList = new ArrayList<>();
    private List<SportRecordModule.Exercise> mSportList = new ArrayList<>();

    /**
     * Request codes that onActivityResult routes on. Results with any other code are ignored.
     */
    private static final int REQUEST_PHOTO = 105;
    private static final int REQUEST_PHOTO_RECORD = 106;
    private static final int REQUEST_ADD_CUSTOM_DIET = 107;
    private static final int REQUEST_ADD_CUSTOM_SPORT = 108;
    private static final int REQUEST_PRETTY_PIC = 109;

    /**
     * 注册事件总线
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so AddRecordEvents posted while this screen exists
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_append_record;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done stays disabled until setTitleNumber sees at least one entry.
        mRightLayout.setEnabled(false);  //右边的 完成按钮  disable的
        mRightText.setEnabled(false);

        Intent intent = getIntent();
        // A missing type falls back to breakfast.
        mType = intent.getIntExtra("type", DIET_MORNING);
        mRecordId = intent.getStringExtra("recordId");
        mRecordDate = intent.getStringExtra("recordDate");
        if (TextUtils.isEmpty(mRecordDate)) {
            // The fallback date is today in yyyyMMdd form, the same form the other callers are
            // expected to pass.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            mRecordDate = format.format(new Date());
        }
        // initTitle sets mTitle, which the search bar listeners in initView pass on to
        // SearchActivity when clicked.
        initTitle();
        initView();
    }

    private void initView() {
        switch (mType) {
            case DIET_MORNING:
            case DIET_NOON:
            case DIET_NIGHT:
            case DIET_APPEND:
                mDietBarLayout.setVisibility(View.VISIBLE);
                mSportRecordBtn.setVisibility(View.GONE);
                mSearchBar.setText("请输入食物名称");
                // The first argument picks the page kind: 1 and 2 for the diet common and custom
                // pages, 3 and 4 for the sport ones below.
                mCommentFragment = AddRecordFragment.newInstance(1, mType, mRecordDate, mRecordId);
                mCustomFragment = AddRecordFragment.newInstance(2, mType, mRecordDate, mRecordId);

                mDietPhotoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = PhotoSelectActivity.newIntent(AppendRecordActivity.this, "add", 1, -1);
                        startActivityForResult(intent, REQUEST_PHOTO);
                        // mType is 1 to 4 in this branch, so the lookup falls in the table's meal
                        // slots.
                        AnalyseManager.mobclickAgent(AMMeiTU[mType]);
                    }
                });
                mDietCustomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = CustomRecordActivity.newIntent(AppendRecordActivity.this, 1);
                        startActivityForResult(intent, REQUEST_ADD_CUSTOM_DIET);
                        AnalyseManager.mobclickAgent(AMCustom[mType]);
                    }
                });
                mSearchBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The third argument 1 marks a diet search; the sport branch passes 2.
                        Intent intent = SearchActivity.newIntent(AppendRecordActivity.this, mType, 1,mTitle);
                        AppendRecordActivity.this.startActivity(intent);
                    }
                });
                break;
            case SPORT_RECORD:
                mDietBarLayout.setVisibility(View.GONE);
                mSportRecordBtn.setVisibility(View.VISIBLE);
                mSearchBar.setText("请输入运动名称");
                mCommentFragment = AddRecordFragment.newInstance(3, mType, mRecordDate, mRecordId);
                mCustomFragment = AddRecordFragment.newInstance(4, mType, mRecordDate, mRecordId);

                mSportRecordBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = CustomRecordActivity.newIntent(AppendRecordActivity.this, 2);
                        startActivityForResult(intent, REQUEST_ADD_CUSTOM_SPORT);
                    }
                });
                mSearchBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = SearchActivity.newIntent(AppendRecordActivity.this, mType, 2,mTitle);
                        AppendRecordActivity.this.startActivity(intent);
                    }
                });
                break;
        }

        // Always two pages. Position 0 is the common page titled "常见" and position 1 the custom
        // page titled "自定义".
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mCommentFragment : mCustomFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "常见" : "自定义";
            }
        });

        // Must run after setAdapter, because the tab layout builds its tabs from the adapter's
        // page titles.
        mTabLayout.setViewPager(mViewPager);
    }

    private void initTitle() {
        mBaseTitleIconRight.setVisibility(View.GONE);
        mTitle = "";
        switch (mType) {
            case DIET_MORNING:
                mTitle = "添加早餐";
                break;
            case DIET_NOON:
                mTitle = "添加午餐";
                break;
            case DIET_NIGHT:
                mTitle = "添加晚餐";
                break;
            case DIET_APPEND:
                mTitle = "添加加餐";
                break;
            case SPORT_RECORD:
                mTitle = "添加运动";
                break;
            default:
                break;
        }
        mBaseTitleText.setText(mTitle);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setText("完成");

        // Diet saves wait for the server. The activity finishes only in onNext and returns the
        // food list the server sent back, so a failed save leaves the screen open.
        if(mType!=SPORT_RECORD){
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyseManager.mobclickAgent(AMComplate[mType]);
                    for(Food food : mFoodList){
                        // Foods of type "3" get a fresh UUID as their id just before saving.
                        if(food.foodType.equals("3")){
                            food.foodId = StringUtils.getUUID();
                        }

                    }
                    DietRecordApi.saveFoodListRecord(TAG, mRecordDate, "", mType, mFoodList,"")
                            .subscribe(new HttpResult<List<Food>>() {
                                @Override
                                public void onNext(List<Food> foodList) {
                                    super.onNext(foodList);

                                    Intent intent = new Intent();
                                    String foodlistJson = JSON.toJSONString(foodList);
                                    intent.putExtra(RESULT, foodlistJson);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });

                }
            });
        }else{
            mRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyseManager.mobclickAgent(AMComplate[mType]);
                    // The sport branch does not wait for a reply. It finishes at once and returns
                    // the local mSportList as JSON.
                    SportRecordApi.saveSportListRecord(TAG,mRecordDate,"",mSportList);
                    Intent intent = new Intent();
                    String foodlistJson = JSON.toJSONString(mSportList);
                    intent.putExtra(RESULT, foodlistJson);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }
    }

    /**
     * 添加记录事件：type 为 1 时是饮食，否则是运动
     * @param event
     */
    @Subscribe
    public void onEventMainThread(AddRecordEvent event){
        // Type 1 carries a Food and is also logged as JSON. Any other type is treated as sport and
        // reads mExercise.
        if(event.type == 1){
            addDietRecord(event.mFood);
            JSONObject object = JSONObject.parseObject(JSON.toJSONString(event.mFood));
            MLog.json(TAG, object);
        }else{
            addSportRecord(event.mExercise);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().toastShort(msg);
    }

    @Override
    protected void showDialog(String msg) {
        // The dialog is reused while it exists, so msg only takes effect when a new dialog is
        // created. hideDialog drops it, so the next call builds a fresh one with the new message.
        if (mProgressDialog == null) {
            mProgressDialog = new MProgressDialog(this, msg);
        }
        mProgressDialog.show();
    }

    @Override
    protected void hideDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The photo flow goes from PhotoSelectActivity to
        // PrettyPictureActivity and then to AddTagActivity, passing on the first image path each
        // time.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO) {
                ArrayList<String> mSelectedImages = data.getStringArrayListExtra("paths");
                if (mSelectedImages!=null&&!TextUtils.isEmpty(mSelectedImages.get(0))) {
                    Intent intent = PrettyPictureActivity.newIntent(this,mSelectedImages,true);
                    startActivityForResult(intent,REQUEST_PRETTY_PIC);
                }
            } else if (requestCode == REQUEST_PHOTO_RECORD) {
                // 无需处理
            } else if (requestCode == REQUEST_ADD_CUSTOM_DIET) {
                // The custom entry comes back as Food JSON under "data". If parsing fails, the
                // stack trace is printed and nothing is added.
                String foodStr = data.getStringExtra("data");
                if(!TextUtils.isEmpty(foodStr)){
                    try{
                        Food food = JSON.parseObject(foodStr,Food.class);
                        addDietRecord(food);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_ADD_CUSTOM_SPORT) {
                String exercise = data.getStringExtra("data");
                if(!TextUtils.isEmpty(exercise)){
                    try{
                        SportRecordModule.Exercise sport = JSONObject.parseObject(exercise,SportRecordModule.Exercise.class);
                        addSportRecord(sport);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_PRETTY_PIC){
                ArrayList<String> imagePaths = data.getStringArrayListExtra("imageList");
                if (imagePaths != null && imagePaths.size() > 0) {
                    // mType is sent as a string so the tag screen knows which meal or sport record
                    // the picture belongs to.
                    AddTagActivity.startAct(this, mRecordDate, true, imagePaths.get(0),String.valueOf(mType));
                }
            }
        }
    }

    /**
     * A negative count is ignored. Zero disables done and clears the badge text. A positive count
     * enables done and shows the number, so the first addDietRecord (size 1) turns the button on
     * with badge 1.
     */
    public void setTitleNumber(int num){
        if(num<0) return;
        if(num == 0){
            mRightLayout.setEnabled(false);
            mRightText.setEnabled(false);
            mTitleRoundText.setText("");
        }else{
            mRightLayout.setEnabled(true);
            mRightText.setEnabled(true);
            mTitleRoundText.setVisibility(View.VISIBLE);
            UnreadMsgUtils.showNum(mTitleRoundText,num);
        }
    }

    /**
     * An entry matches only when both foodId and foodType are equal. For example, with [A(id 7,
     * type 1)], adding (7, 1) replaces A and the size stays 1, while adding (7, 3) appends and the
     * size becomes 2. A replaced entry moves to the end of the list.
     */
    public void addDietRecord(Food food){

        // id 和类型都相同时替换旧记录
        for(Food foodTemp:mFoodList){
            if(foodTemp.foodId.equals(food.foodId)&&foodTemp.foodType.equals(food.foodType)){
                mFoodList.remove(foodTemp);
                // Leaving the loop right after remove keeps the for-each iterator from being used
                // on the changed list.
                break;
            }
        }
        mFoodList.add(food);
        setTitleNumber(mFoodList.size());
    }

    public void addSportRecord(SportRecordModule.Exercise exercise){

        // id 相同时替换旧记录
        for(SportRecordModule.Exercise exerciseTemp:mSportList){
            // An exercise whose id is null never matches, so it is always appended as a new entry.
            if(exerciseTemp.exerciseId!=null&&exercise.exerciseId!=null&&exerciseTemp.exerciseId.equals(exercise.exerciseId)){
                mSportList.remove(exerciseTemp);
                break;
            }
        }
        mSportList.add(exercise);
        setTitleNumber(mSportList.size());
    }

    @Override
    protected void onStop() {
        // Dismisses the progress dialog whenever the screen leaves view, so it is not left
        // showing.
        hideDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and cancels pending OkHttp requests tagged with
        // this activity.
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the back event for the current type after the default back handling.
        AnalyseManager.mobclickAgent(AMbacks[mType]);
    }
}
