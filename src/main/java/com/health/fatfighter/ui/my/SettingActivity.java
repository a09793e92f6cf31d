/*
 * Shows the app settings screen and handles its actions: the private-message notification switch,
 * clearing the cache, changing the password, checking for updates, feedback, the user agreement
 * page and logging out. onCreate fills the version, cache-size and notification labels from system
 * info, the file system and stored preferences, then installs the switch listener. It uses the
 * bound view fields right after super.onCreate, so they must be bound by then. The stored
 * "letteroff" flag is read at start and written only after the chat service confirms a change.
 * Cache deletion runs on an I/O thread and reports back on the main thread.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.Constants;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.MSystem;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.thirdmanager.UserManager;
import com.health.fatfighter.ui.login.LoginActivity;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.FileUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import io.rong.imlib.RongIMClient;

import java.text.DecimalFormat;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.sb_letter)
    SwitchButton switchLetter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    /**
     * phoneNum may be null or empty; the screen then hides the password-change row and its divider
     * line.
     */
    public static Intent newIntent(Context context, String phoneNum) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("设置");
        phoneNum = getIntent().getStringExtra("phoneNum");
        // An empty version name leaves the label blank rather than showing the prefix alone.
        if (!TextUtils.isEmpty(MSystem.getVersionName(this))) {
            tvVersion.setText("当前版本号:" + MSystem.getVersionName(this));
        } else {
            tvVersion.setText("");
        }

        if (TextUtils.isEmpty(phoneNum)) {
            ivPasswordLine.setVisibility(View.GONE);
            rlModifyPassword.setVisibility(View.GONE);
        } else {
            ivPasswordLine.setVisibility(View.VISIBLE);
            rlModifyPassword.setVisibility(View.VISIBLE);
        }

        // 缓存大小
        if (TextUtils.isEmpty(getCacheSize()) || "0".equals(getCacheSize())) {
            tvCacheSize.setText("");
        } else {
            tvCacheSize.setText(getCacheSize() + "M");
        }
        // A missing "letteroff" flag defaults to true, so a fresh install shows notifications on,
        // and the switch and label start from the same value.
        switchLetter.setChecked(SPUtil.getBoolean("letteroff", true));
        if(SPUtil.getBoolean("letteroff", true)){
            letterNotifyTv.setText("已开启私信通知");
        } else {
            letterNotifyTv.setText("已关闭私信通知");
        }

        // The analytics event is sent at once. The saved flag and the label change only in the
        // chat service's success callback; on error they keep their old values and only a log line
        // is written.
        switchLetter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AnalyseManager.mobclickAgent("w_sz_kqsx");
                } else {
                    AnalyseManager.mobclickAgent("w_sz_gbsx");
                }

                if (!isChecked) {
                    //关闭通知
                    RongCloudManager.setNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            // The preference is written directly, but the toast and label go
                            // through runOnUiThread, because this callback is not assumed to run
                            // on the main thread.
                            SPUtil.putBoolean("letteroff", isChecked);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastMessage("关闭私信通知");
                                    letterNotifyTv.setText("已关闭私信通知");
                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            MLog.d("rongyun", "setNotificationQuietHours:errorCode=>>>>>>>>>>>>>>>>>>>>>>>>" + e.getMessage());
                        }
                    });
                } else {
                    //开启通知
                    RongCloudManager.removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            SPUtil.putBoolean("letteroff", isChecked);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToastMessage("开启私信通知");
                                    letterNotifyTv.setText("已开启私信通知");
                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            MLog.d("rongyun", "removeNotificationQuietHours:errorCode=>>>>>>>>>>>>>>>>>>>>>>>>" + e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * All clickable rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.set_receive_msg, R.id.rl_notify_set, R.id.rl_modify_password, R.id.set_clear_cache,
            R.id.rl_update_version, R.id.rl_set_feedback, R.id.logout_btn, R.id.userpotocal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userpotocal://用户协议
                Intent intent = new Intent(SettingActivity.this, BrowserActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("url", "https://app.example/h5/userAgreement.html");
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.set_clear_cache:
                // Only which == 1 goes on to clear the cache; any other value leaves everything
                // untouched.
                DialogUtils.showConfirm(this, "取消", "确定", "确定要清除缓存吗？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        if (which == 1) {
                            AnalyseManager.mobclickAgent("w_sz_qchc_qc");
                            // The progress dialog is shown before clearCache starts and is closed
                            // from its subscriber.
                            showDialog("正在清除缓存...");
                            clearCache();
                        }
                    }
                });
                break;
            case R.id.rl_modify_password:
                startActivity(PassWordModifyActivity.newIntent(this, phoneNum));
                break;

            case R.id.rl_update_version:
                // 检查更新
               showDialog("正在检查更新...");
               AnalyseManager.mobclickAgent("w_sz_hp");
                // Beta.upgradeStateListener is a single static slot, so each tap replaces the
                // previous listener. Every outcome hides the progress dialog; only failure and
                // no-new-version also show a message.
                Beta.upgradeStateListener = new UpgradeStateListener() {
                    @Override
                    public void onUpgradeSuccess(boolean b) {
                        hideDialog();
                    }

                    @Override
                    public void onUpgradeFailed(boolean b) {
                        hideDialog();
                        showToastMsgForFail("检查更新失败，请稍后重试");
                    }

                    @Override
                    public void onUpgrading(boolean b) {
                        hideDialog();
                    }

                    @Override
                    public void onUpgradeNoVersion(boolean b) {
                        hideDialog();
                        ToastUtils.getInstance().toastLong("已经是最新版本");
                    }
                };
                // The listener is assigned before checkUpgrade so this check's result reaches it.
                Beta.checkUpgrade();
                break;
            case R.id.rl_set_feedback:
                AnalyseManager.mobclickAgent("w_sz_fk");
                startActivity(FeedBackActivity.newIntent(this));
                break;
            case R.id.logout_btn:
                DialogUtils.showConfirm(this, "取消", "确定", "是否确认退出？", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // As with the cache dialog, only which == 1 logs out.
                        if (which == 1) {
                            AnalyseManager.mobclickAgent("w_sz_aqtc_tc");
                            exit();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the images directory and the video file cache on an I/O thread, then clears three
     * saved video-download strings. The emitter sends onNext but never onCompleted, so the toast,
     * label reset and dialog dismissal all happen in onNext. onError also hides the dialog.
     */
    private void clearCache() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                FileUtils.delete(Constants.Path.PATH_IMAGES);
                FileUtils.delete(FileUtils.getVideoFileCache());
                SPUtil.putString("PREF_VIDEO_FILE_URL", "");
                SPUtil.putString("PREF_VIDEO_DOWN_DAY", "");
                SPUtil.putString("PREF_VIDEO_DOWN_PAUSE_URL", ""); // 清空下载链接

                subscriber.onNext(null);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        showToastMessage("清除缓存成功");
                        // The label is blanked rather than recomputed, which matches how onCreate
                        // shows an empty cache.
                        tvCacheSize.setText("");
                        hideDialog();
                    }
                });
    }

    /**
     * Adds the byte sizes of the app's storage cache directory and the images directory, then
     * divides by 1,048,576 to get megabytes. The result is formatted with thousands grouping and
     * at most two decimals. For example, 3,670,016 bytes gives "3.5", and 1,073,741,824 bytes
     * gives "1,024".
     */
    public String getCacheSize() {
        long cacheSize = FileUtils.getFileSize(FileUtils.getStorageCacheDir(getApplicationContext()));
        cacheSize += FileUtils.getFileSize(Constants.Path.PATH_IMAGES);
        float f3 = cacheSize / (float) (1024 * 1024);
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        return df.format(f3);
    }

    /**
     * Asks the server to log out first, and clears local user data only on success. LoginActivity
     * is started before the stack is trimmed, so it is the activity kept by
     * popAllActivityExceptOne. On failure local data stays and a toast is shown.
     */
    public void exit() {
        UserApi.LogOut(TAG).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                UserManager.logoutAndClearInfo();
                LoginActivity.startAct(SettingActivity.this);
                ActivityManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToastMessage("注销登陆失败");
            }
        });
    }

    @BindView(R.id.set_receive_msg)
    RelativeLayout setReceiveMsg;
    @BindView(R.id.rl_notify_set)
    RelativeLayout rlNotifySet;
    @BindView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.iv_password_line)
    ImageView ivPasswordLine;
    @BindView(R.id.set_clear_cache)
    RelativeLayout setClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_update_version)
    RelativeLayout rlUpdateVersion;
    @BindView(R.id.rl_set_feedback)
    RelativeLayout rlSetFeedback;
    @BindView(R.id.logout_btn)
    TextView logoutBtn;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.letter_notify_tv)
    TextView letterNotifyTv;

    /**
     * Phone number from the launching intent. It is passed on to the password screen, and a null
     * or empty value hides the password row.
     */
    private String phoneNum;
}
