/*
 * Collects a new user's avatar, nickname, sex and birthday, prefilled from a UserModel passed in
 * the intent, and hands the edited model to UserWeightAndHeightActivity. startAct packs the model
 * and a type flag, and onPostCreate reads them back, fills the views and watches nickname edits to
 * enable the next button. onClick handles three views: the next button validates and saves
 * nickname and sex, the avatar opens a photo wall, and the age row opens a date picker that writes
 * the birthday. A picked photo goes through onActivityResult to a crop screen and then to an
 * upload whose result replaces userImage. Every step reads and mutates the shared commitUserModel.
 */
package com.health.fatfighter.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.HttpManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.ImageCropActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.MValidator;
import com.health.fatfighter.utils.SDCardImageLoader;
import com.health.fatfighter.utils.StringUtils;
import com.braroto.pickerview.JYTimeView;
import com.braroto.pickerview.TimePickerView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 完善用户信息
 */

public class ImproveUserInformationActivity extends BaseActivity{
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.rl_head_bg)
    RelativeLayout rlHeadBg;
    @BindView(R.id.edit_nick_name)
    EditText editNickName;
    @BindView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @BindView(R.id.radio_btn_boy)
    RadioButton radioBtnBoy;
    @BindView(R.id.radio_btn_girl)
    RadioButton radioBtnGirl;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.age_right)
    ImageView ageRight;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.layout_age)
    RelativeLayout layoutAge;
    @BindView(R.id.d_age_line)
    View dAgeLine;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Request code for the crop screen; it differs from 1003, used for the photo wall, so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_CROP = 202;

    /**
     * Model read from the intent in onPostCreate and changed by every step on this screen; the
     * next button passes it on.
     */
    UserModel commitUserModel;
    /**
     * Read from the "type" extra, defaulting to 0; a nonzero value makes the next button download
     * and re-upload an avatar whose path starts with "http".
     */
    int type;

    /**
     * The "user" and "type" extra keys must match the ones onPostCreate reads.
     */
    public static void startAct(Context context, UserModel userModel,int type){
        Intent intent = new Intent(context,ImproveUserInformationActivity.class);
        intent.putExtra("user",userModel);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_user_information;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("欢迎加入减约");
        commitUserModel = getIntent().getParcelableExtra("user");
        // A missing "type" extra yields 0, which skips the avatar download path in onClick.
        type = getIntent().getIntExtra("type",0);

        if(!TextUtils.isEmpty(commitUserModel.imageUrl)){
            ImageLoad.loadImage(ivHead,commitUserModel.imageUrl);
            // Copying imageUrl into userImage makes the existing picture the one submitted unless
            // the user uploads a new one.
            commitUserModel.userImage = commitUserModel.imageUrl;
        }
        if(!TextUtils.isEmpty(commitUserModel.userName)){
            editNickName.setText(commitUserModel.userName);
        }
        // Any value other than 1, including 0 for an unset sex, preselects the girl button.
        if(commitUserModel.userSex==1){
            radioBtnBoy.setChecked(true);
        }else{
            radioBtnGirl.setChecked(true);
        }
        if(!TextUtils.isEmpty(commitUserModel.birthday)){
            // The age text is the result of StringUtils.getAge for the birthday and today's date,
            // followed by the "岁" suffix.
            tvAge.setText(StringUtils.getAge(commitUserModel.birthday,DateUtil.getCurrentDate())+"岁");
        }

        // Re-evaluates the next button after every nickname edit; birthday changes update it from
        // the picker callback instead, since setting tvAge does not fire this watcher.
        RxTextView.afterTextChangeEvents(editNickName)
                .subscribe(new HttpResult<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onNext(TextViewAfterTextChangeEvent event) {
                        tvNextStep.setEnabled(checkBottomEnable());
                    }
                });
    }

    /**
     * Both the age text and the trimmed nickname must be non-empty; for example, a nickname of "
     * " with an age set returns false.
     */
    private boolean checkBottomEnable() {
        String age = tvAge.getText().toString().trim();
        String nick_name = editNickName.getText().toString().trim();
        return !TextUtils.isEmpty(age)&&!TextUtils.isEmpty(nick_name);
    }


    @OnClick({R.id.tv_next_step,R.id.iv_head,R.id.layout_age})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_next_step:
                // On failure the toast shows either a fixed empty-name message or
                // MValidator.errorMessage, and the method returns before any model field changes.
                if(TextUtils.isEmpty(editNickName.getText().toString())){
                    showToastMsgForFail("昵称不能为空");
                    return;
                }else if(!MValidator.checkNickname(editNickName.getText().toString())){
                    showToastMsgForFail(MValidator.errorMessage);
                    return;
                }
                // Girl maps to 2 and anything else to 1, matching how onPostCreate preselects the
                // buttons.
                if(radioBtnGirl.isChecked()){
                    commitUserModel.userSex = 2;
                }else{
                    commitUserModel.userSex = 1;
                }
                commitUserModel.userName = editNickName.getText().toString().trim();
                //头像为网络图片
                if(type!=0&&commitUserModel.userImage!=null&&commitUserModel.userImage.startsWith("http")){
                    showDialog("");
                    HttpManager.getInstanse().downLoadFileAndUploadToQiniu(commitUserModel.userImage)
                            .subscribe(new HttpResult<String>(){
                                @Override
                                public void onNext(String resData) {
                                    hideDialog();
                                    commitUserModel.userImage = resData;
                                    startActivity(UserWeightAndHeightActivity.newIntent(mContext,commitUserModel));

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On error the dialog is hidden and the screen stays open, so
                                    // the user can tap next again.
                                    super.onError(e);
                                    hideDialog();
                                }
                            });
                }else{
                    startActivity(UserWeightAndHeightActivity.newIntent(mContext,commitUserModel));
                }
                break;
            case R.id.iv_head:
                Intent intent = PhotoWallActivity.newIntent(ImproveUserInformationActivity.this,1,false);
                // The picked images come back to onActivityResult under request code 1003.
                startActivityForResult(intent, 1003);
                break;
            case R.id.layout_age:
                JYTimeView pvTime = new JYTimeView(this);
                pvTime.setCyclic(false);
                pvTime.setTitle("年龄");
                // Selectable years run from 1900 through the current year, and the wheels do not
                // wrap around.
                pvTime.setRange(1900,Integer.parseInt(DateUtil.getCurrentYear()));
                if (TextUtils.isEmpty(commitUserModel.birthday))//默认1990-05-05
                    pvTime.setTime(DateUtil.getDate("1990-05-05", "yyyy-MM-dd"));
                else
                    pvTime.setTime(DateUtil.getDate(commitUserModel.birthday, "yyyy-MM-dd"));
                pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String date, int wheel1, int wheel2, int wheel3) {

                    }

                    @Override
                    public void onTimeSelect(Date date) {
                        // The formatted date becomes the birthday, the age text is rebuilt from
                        // it, and the next button is re-checked.
                        String str_date = DateUtil.getFormatDate(date);
                        commitUserModel.birthday = str_date;
                        tvAge.setText(StringUtils.getAge(str_date,DateUtil.getCurrentDate())+"岁");
                        tvNextStep.setEnabled(checkBottomEnable());
                    }
                });
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 从图片墙返回
                case 1003:
                    List<String> strings = data.getStringArrayListExtra("images");
                    // Only the first returned path is cropped.
                    startCropActivity(strings.get(0));
                    break;
                case REQUEST_CODE_CROP:
                    // The cropped file's path arrives under "image"; it is final because the
                    // upload callback reuses it for the preview.
                    final String imgPath = data.getStringExtra("image");
                    showDialog("");
                    CommApi.uploadFile(TAG, 1, new File(
                            imgPath)).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideDialog();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            hideDialog();
                            UploadInfo info = jsonObject.toJavaObject(UploadInfo.class);
                            // userImage now holds the upload result, so the next step sends it
                            // instead of any URL set in onPostCreate.
                            ImproveUserInformationActivity.this.commitUserModel.userImage = info.getUploadString();

                            // The preview is loaded from the local cropped file rather than
                            // fetched back from the server.
                            SDCardImageLoader.getInstance().loadImage(4, imgPath, ivHead);
                        }
                    });

                    break;
            }
        }
    }

    /**
     * 裁切图片
     */
    private void startCropActivity(String path) {
        // The "isHeadImageEdite" extra is passed to the crop screen, and its result returns under
        // REQUEST_CODE_CROP.
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("isHeadImageEdite", true);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }


}
