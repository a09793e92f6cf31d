package com.health.fatfighter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.event.IndexGuideEvent;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.service.UploadRecordService;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.CommunityFragment;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.MyFragment;
import com.health.fatfighter.ui.thin.FragmentIndexMain;
import com.health.fatfighter.ui.thin.record.RecordIndexFragment;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.widget.GuideView;
import com.braroto.tablayout.CommonTabLayout;
import com.braroto.tablayout.listener.CustomTabEntity;
import com.braroto.tablayout.listener.OnTabSelectListener;
import com.braroto.tablayout.utils.UnreadMsgUtils;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.content_fragment)
    FrameLayout contentFragment;

    @BindView(R.id.tab_bar)
    CommonTabLayout tabBar;

    @BindView(R.id.rtv_unread_point)
    RoundTextView rtvUnreadPoint;

    @BindView(R.id.group_meng_bg)
    ImageView groupMeng;

    @BindView(R.id.community_unread_point)
    RoundTextView communityPoint;

    @BindView(R.id.main_root_layout)
    RelativeLayout mMainRootLayout;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"瘦身", "记录", "社区", "我"};
    private int[] mIconUnselectIds = {
            R.drawable.maintab_thin_nor, R.drawable.maintab_record_nor,
            R.drawable.maintab_commu_nor, R.drawable.maintab_my_nor};
    private int[] mIconSelectIds = {
            R.drawable.maintab_thin_sel, R.drawable.maintab_record_sel,
            R.drawable.maintab_commu_sel, R.drawable.maintab_my_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        EventBus.getDefault().register(this);

        //融云连接
        connect(UserModel.getInstance().rongToken);
        startService(new Intent(this, UploadRecordService.class));
        final String mClientid = PushManager.getInstance().getClientid(MApplication.getInstance());
        String localClientId = SPUtil.getString("app_clientId", "0");
        MLog.d("mclient:" + mClientid + "__local:" + localClientId);
        if (!localClientId.equals(mClientid) && mClientid != null) {
            UserApi.updateGeTuiClientId("", mClientid).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    SPUtil.putString("app_clientId", mClientid == null ? "0" : mClientid);
                }
            });
        }
        //社区红点位置：放在第四个tab宽度的0.33处之前
        int wd = DisplayUtils.getWidthPixels();
        float aph = 0.25f;
        float offset = 3 * (wd * aph) - ((1 * (wd * aph)) * 0.33f);
        ViewGroup.LayoutParams lp = communityPoint.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            rlp.setMargins((int) offset, rlp.topMargin, rlp.rightMargin, rlp.bottomMargin);
            communityPoint.setLayoutParams(rlp);
        }

        //处理传入的跳转intent
        Bundle commBundle = getIntent().getBundleExtra("extra");
        if (commBundle != null) {
            Intent intent = commBundle.getParcelable("goToIntent");
            startActivity(intent);
        }
        RxView.clicks(groupMeng).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                SPUtil.putInt("JOIN_GROUP", 1);
                groupMeng.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        init();
        ActivityManager.getInstance().popAllActivityExceptOne(MainActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkDot();
        MobclickAgent.onResume(this);       //友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);       //友盟统计
    }

    private void init() {
        mFragments.add(new FragmentIndexMain());
        mFragments.add(new RecordIndexFragment());
        mFragments.add(new CommunityFragment());
        mFragments.add(new MyFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabBar.setTabData(mTabEntities, this, R.id.content_fragment, mFragments);
        tabBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MLog.d("onTabSelect" + position);
                if (position == 0) {//主页面统计
                    AnalyseManager.mobclickAgent("ss");
                    checkAnalyseVersion();
                    int num = SPUtil.getInt("analyse_ss_num", 0) + 1;
                    SPUtil.putInt("analyse_ss_num", num);
                } else if (position == 1) {//记录
                    AnalyseManager.mobclickAgent("sq");
                    checkAnalyseVersion();
                    int num = SPUtil.getInt("analyse_sq_num", 0) + 1;
                    SPUtil.putInt("analyse_sq_num", num);
                } else if (position == 2) {//社区
                    AnalyseManager.mobclickAgent("fx");
                    checkAnalyseVersion();
                    int num = SPUtil.getInt("analyse_fx_num", 0) + 1;
                    SPUtil.putInt("analyse_fx_num", num);
                } else if (position == 3) {//我的
                    AnalyseManager.mobclickAgent("zw");
                    checkAnalyseVersion();
                    int num = SPUtil.getInt("analyse_zw_num", 0) + 1;
                    SPUtil.putInt("analyse_zw_num", num);
                }

            }

            @Override
            public void onTabReselect(int position) {
                MLog.d("onTabReselect" + position);
            }
        });
        tabBar.setCurrentTab(0);
    }

    public static class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showConfirm(this, "确定", "取消", "是否确定退出？", new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            if (which == 0) {
                                ActivityManager.getInstance().popAllActivity();
                            }
                        }
                    }
            );
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void showGuide(IndexGuideEvent indexGuideEvent) {
        if (indexGuideEvent != null) {
            UserModel userModel = UserModel.getInstance();
            String userId = userModel.userId;
            if (!TextUtils.isEmpty(userId)) {
                String mark = "index_guide_" + userId;
                boolean hasShow = SPUtil.getBoolean(mark, false);
                if (!hasShow) {
                    SPUtil.putBoolean(mark, true);
                    GuideView guideView = new GuideView(this);
                    mMainRootLayout.addView(guideView);
                    guideView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    guideView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    guideView.requestLayout();
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(RemindEvent event) {
        checkDot();
    }

    private void checkDot() {
        int comment = SPUtil.getInt("comment_notice", 0);
        int newFanse = SPUtil.getInt("NEW_FANS", 0);
        int knows = SPUtil.getInt("knows_invited_notice ", 0) +
                SPUtil.getInt("knows_answer_notice ", 0) +
                SPUtil.getInt("knows_has_hot_answer_notice", 0);
        int sysMsg = SPUtil.getInt("sys_notice", 0);
        int mdMsg = SPUtil.getInt("private_message_count", 0);
        int friendMsg = SPUtil.getInt("contact_friend_notice", 0);
        int pcsMsg = SPUtil.getInt("private_custom_service_message_count", 0);
        int moreCount = comment + knows + sysMsg + newFanse + mdMsg + friendMsg + pcsMsg;
        if (moreCount > 0) {
            rtvUnreadPoint.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(rtvUnreadPoint, 1);
        } else {
            rtvUnreadPoint.setVisibility(View.GONE);
        }

        //社区热点红点提示
        int knowsAsk = SPUtil.getInt("knows_has_hot_answer_notice", 0);
        if (knowsAsk > 0) {
            communityPoint.setVisibility(View.VISIBLE);
            UnreadMsgUtils.show(communityPoint, 1);
        } else {
            communityPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    /**
     * 匹配分析内容版本号和日期
     */
    private void checkAnalyseVersion() {
        String date = DateUtil.getFormatDate("yyyyMMdd");
        String analyDate = SPUtil.getString("analyDate", "0");
        if (!date.equals(analyDate)) {
            SPUtil.putInt("analyse_ss_num", 0);
            SPUtil.putInt("analyse_sq_num", 0);
            SPUtil.putInt("analyse_fx_num", 0);
            SPUtil.putInt("analyse_zw_num", 0);
            SPUtil.putString("analyseCode", String.valueOf(System.currentTimeMillis()));
            SPUtil.putString("analyDate", date);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        EventBus.getDefault().unregister(this);
    }


    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        android.app.ActivityManager activityManager = (android.app.ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public void connect(String token) {
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    MLog.d("rongyun", "------rong-connect-onTokenIncorrect---------");
                }

                @Override
                public void onSuccess(String userid) {
                    MLog.d("rongyun", "------rong-connect-onSuccess---------");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    MLog.d("rongyun", "-----" + errorCode.getMessage() + "---------");
                }
            });
        }
    }
}
