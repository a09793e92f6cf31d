/*
 * Shows the user profile passed in the start intent and lets each field be edited. onCreate copies
 * that MyUserModel into commitUserModel, which is the body of every edit request. Each edit sets
 * editType, changes one field and sends the whole model through UserApi.editUserInfo, and the row
 * text changes only in onNext. Sex, birthday and height are edited in dialogs. Nickname and
 * location go through other activities whose results reach onActivityResult under request codes
 * 1002 and 1001. The head image runs picker (1003), cropper (REQUEST_CODE_CROP), upload and
 * profile update in that order.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.common.ImageCropActivity;
import com.health.fatfighter.ui.my.model.CommitUserModel;
import com.health.fatfighter.ui.my.model.LocationModel;
import com.health.fatfighter.ui.my.model.MyUserModel;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.MyInfoItemView;
import com.health.fatfighter.widget.VerticalRulerSelectedWindow;
import com.braroto.pickerview.JYTimeView;
import com.braroto.pickerview.TimePickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MyInfoActivity extends BaseActivity {


    /**
     * Profile as received in the intent; initView reads it for display and the height dialog reads
     * its userSex for the default value.
     */
    private MyUserModel mUserModel;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.rl_modify_head)
    RelativeLayout rlModifyHead;

    @BindView(R.id.miv_id)
    MyInfoItemView mivId;
    @BindView(R.id.miv_nick)
    MyInfoItemView mivNick;
    @BindView(R.id.miv_sex)
    MyInfoItemView mivSex;
    @BindView(R.id.miv_age)
    MyInfoItemView mivAge;
    @BindView(R.id.miv_height)
    MyInfoItemView mivHeight;
    @BindView(R.id.miv_location)
    MyInfoItemView mivLocation;

    /**
     * Accumulates every edit; because each request sends the whole model, a field changed earlier
     * is resent with every later request.
     */
    private CommitUserModel commitUserModel = new CommitUserModel();
    private static final int REQUEST_CODE_CROP = 202;
    /**
     * Location parts shown by the location row and handed to LocationSelectActivity as the current
     * selection; replaced when a new location comes back as result 1001.
     */
    private String country, province, city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    /**
     * The model travels as a Parcelable under the "user" key, which onCreate reads back with
     * getParcelableExtra.
     */
    public static Intent newIntent(Context context, MyUserModel mUserModel) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        intent.putExtra("user", mUserModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes into the annotated view fields.
        ButterKnife.bind(this);
        // An intent without the "user" extra yields null here, and the field copies below then
        // throw.
        mUserModel = getIntent().getParcelableExtra("user");
        setTitleText("个人资料");
        commitUserModel.province = mUserModel.province;
        commitUserModel.city = mUserModel.city;
        commitUserModel.country = mUserModel.country;
        commitUserModel.userName = mUserModel.userName;
        // imageKey starts as the current image URL and is replaced by the upload result's key once
        // a new head image is uploaded.
        commitUserModel.imageKey = mUserModel.imageUrl;
        commitUserModel.userSex = mUserModel.userSex;
        commitUserModel.birthday = mUserModel.birthday;
        commitUserModel.height = mUserModel.height;
        commitUserModel.province=mUserModel.province;
        initView();
    }

    private void initView() {
        ImageLoad.loadImageByPiassco(mUserModel.imageUrl, ivHead);
        mivId.setTvRight(mUserModel.userCode);
        // The age is computed from the stored birthday and the current date, then shown with the 岁
        // suffix.
        mivAge.setTvRight(StringUtils.getAge(mUserModel.birthday, DateUtil.getCurrentDate()) + "岁");
        mivHeight.setTvRight(mUserModel.height + "厘米");
        mivNick.setTvRight(mUserModel.userName);
        mivLocation.setTvRight(mUserModel.getLocation());
        country = mUserModel.country;
        province = mUserModel.province;
        city = mUserModel.city;
        // A userSex of 1 shows 男; every other value, 0 included, shows 女.
        if (mUserModel.userSex == 1) {
            mivSex.setTvRight("男");
        } else {
            mivSex.setTvRight("女");
        }
    }


    /**
     * One handler for all six clickable rows, chosen by view id; the same ids are wired to it in
     * the view binder.
     */
    @OnClick({R.id.rl_modify_head, R.id.miv_nick, R.id.miv_sex, R.id.miv_age, R.id.miv_height, R.id.miv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_head:
                // The picked image comes back in onActivityResult under request code 1003 as the
                // "images" list.
                startActivityForResult(PhotoWallActivity.newIntent(this, 1, false), 1003);
                break;
            case R.id.miv_nick:
                // The nickname screen receives commitUserModel; its result returns under 1002 with
                // a "name" extra.
                startActivityForResult(MyNickNameEditActivity.newIntent(this,commitUserModel),1002);
                break;
            case R.id.miv_sex:
                DialogUtils.showGenderView(this, commitUserModel.userSex, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(final int which) {
                        // Only a positive choice is applied; for 0 or below, the model and the row
                        // stay unchanged.
                        if (which > 0) {
                            commitUserModel.editType="3";
                            // commitUserModel holds the new value before the request completes,
                            // while the row text changes only on success.
                            commitUserModel.userSex = which;
                            UserApi.editUserInfo(TAG,commitUserModel).subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    if (which == 1) {
                                        mivSex.setTvRight("男");
                                    } else {
                                        mivSex.setTvRight("女");
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.miv_age:
                JYTimeView pvTime = new JYTimeView(this);
                pvTime.setCyclic(false);
                pvTime.setTitle("年龄");
                // Selectable years run from 1900 up to the current year.
                pvTime.setRange(1900, Integer.parseInt(DateUtil.getCurrentYear()));
                // With no birthday stored, the picker opens at 1990-06-06 instead.
                if (TextUtils.isEmpty(commitUserModel.birthday)) {
                    pvTime.setTime(DateUtil.getDate("1990-06-06", "yyyy-MM-dd"));
                } else {
                    pvTime.setTime(DateUtil.getDate(commitUserModel.birthday, "yyyy-MM-dd"));
                }
                //时间选择后回调
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // This formatted string is both stored as the birthday and used to
                        // recompute the age shown once the request succeeds.
                        final String dateString = DateUtil.getFormatDate(date);
                        DateUtil.getCurrentDate();
                        commitUserModel.editType="4";
                        commitUserModel.birthday = dateString;
                        UserApi.editUserInfo(TAG,commitUserModel).subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                mivAge.setTvRight(StringUtils.getAge(dateString, DateUtil.getCurrentDate()) + "岁");
                            }
                        });
                    }
                    @Override
                    public void onTimeSelect(String time, int d, int h, int m) {
                    }

                });
                pvTime.show();
                break;
            case R.id.miv_height:
                // Default start value: height 0 and userSex 2 gives 160; height 0 with any other
                // sex gives 170; a stored height such as 175 is used as is.
                float currentValue = 170;
                if (mUserModel.userSex == 2) {
                    currentValue = 160;
                }
                if (commitUserModel.height > 0) {
                    currentValue = commitUserModel.height;
                }
                final VerticalRulerSelectedWindow heightRuler = new VerticalRulerSelectedWindow(MyInfoActivity.this);
                // The ruler is limited to 100–250 centimetres.
                heightRuler.setMinValue(100f)
                        .setMaxValue(250f)
                        .setCurrentValue(currentValue)
                        .setTitle("身高")
                        .setUnit("厘米")
                        .setOnValueSelectedListener(new VerticalRulerSelectedWindow.OnValueSelectedListener() {
                            @Override
                            public void onValueSelected(float value) {
                                // The cast truncates the ruler value, so 172.8 is stored and shown
                                // as 172.
                                final int h = (int) value;
                                commitUserModel.editType="5";
                                commitUserModel.height = h;
                                UserApi.editUserInfo(TAG,commitUserModel).subscribe(new HttpResult<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        mivHeight.setTvRight(h + "厘米");
                                    }
                                });
                            }
                        })
                    .show();
            break;
            case R.id.miv_location:
                // The region list is read from the bundled zh_CN.json, parsed into LocationModel
                // objects and serialized again, so it travels to LocationSelectActivity as a
                // string extra.
                String data = FileUtils.getAssertResource(this, "zh_CN.json");
                List<LocationModel> modelList = JSON.parseArray(data, LocationModel.class);
                String area = JSON.toJSONString(modelList);
                startActivityForResult(LocationSelectActivity.newIntent(this, area, country, province, city), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code, leaving the model and
        // rows unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1001) {
                //修改所在地
                final String string = data.getStringExtra("string");
                // The selection is space-separated: "Tokyo" gives country Tokyo with empty
                // province and city; "广东 深圳" gives country 中国, province 广东, city 深圳; three or more
                // tokens clear all three parts.
                String[] split = string.split(" ");
                if (split.length == 1) {
                    country = split[0];
                    province = "";
                    city = "";
                } else if (split.length == 2) {
                    country = "中国";
                    province = split[0];
                    city = split[1];
                } else {
                    country = "";
                    province = "";
                    city = "";
                }
                // All three location parts are sent together in one request.
                commitUserModel.editType="6,7,8";
                commitUserModel.country = country;
                commitUserModel.province = province;
                commitUserModel.city = city;
                UserApi.editUserInfo(TAG,commitUserModel).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The row shows the raw selection string as returned, not a string rebuilt
                        // from the three parts.
                        mivLocation.setTvRight(string);
                    }
                });
            }else if (requestCode == 1002){
                commitUserModel.userName=data.getStringExtra("name");
                mivNick.setTvRight(commitUserModel.userName);
            }else if (requestCode == 1003) {
                // Only the first path in "images" is cropped.
                ArrayList<String> images = data.getStringArrayListExtra("images");
                startCropActivity(images.get(0));
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The cropper returns the cropped file path under "image" and the capture source
                // under "isFromCamral"; the flag only selects which analytics event is sent.
                final String imgPath = data.getStringExtra("image");
                boolean isFromCamral = data.getBooleanExtra("isFromCamral", false);
                if (isFromCamral) {
                    AnalyseManager.mobclickAgent("w_grzl_xgtx_pz_syzp");
                } else {
                    AnalyseManager.mobclickAgent("w_grzl_xgtx_xzzp_qd");
                }
                // The progress dialog opened here is closed in both onError and onNext, so it is
                // hidden on failure as well as success.
                showDialog("");
                //调用上传图片接口并保存
                CommApi.uploadFile(TAG,1,new File(imgPath)).flatMap(new Func1<JSONObject, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(JSONObject jsonObject) {
                        UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                        commitUserModel.editType="1";
                        commitUserModel.imageKey = uploadInfo.getUploadString();
                        return UserApi.editUserInfo(TAG, commitUserModel);
                    }
                }).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        hideDialog();
                        // The head view is filled from the local cropped file rather than a
                        // reloaded URL, and the chat user info is then refreshed from the server.
                        SDCardImageLoader.getInstance().loadImage(4, imgPath, ivHead);
                        RongCloudManager.updateRongyunInfoProviderFromNet(TAG);
                    }
                });
            }
        }
    }

    //开始剪切
    private void startCropActivity(String originalPath) {
        //剪切照片
        Intent intent = new Intent(this, ImageCropActivity.class);
        // The cropper's result returns under REQUEST_CODE_CROP, where the upload chain starts.
        intent.putExtra("path", originalPath);
        intent.putExtra("isHeadImageEdite", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }



}
