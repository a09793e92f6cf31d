/*
 * Shows the summary screen after a course session and lets the user leave it or share it. startAct
 * packs nine values into Intent extras, and onPostCreate unpacks them through initVar. initVar
 * picks the icon and labels by type and formats the sport time, then onPostCreate wires two
 * throttled buttons: the left one closes the screen and the right one opens a share panel built
 * from the stored fields. For type 2, a server call started in initVar can replace the share id
 * before sharing, because the share link is assembled only when the button is pressed.
 */
package com.health.fatfighter.ui.thin.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CourseCompletedActivity extends BaseActivity {
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.course_time)
    TextView courseTime;
    @BindView(R.id.course_consume)
    TextView courseConsume;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;

    String mCourseName;
    String mCourseId;//当前课程id
    String mCourseDay;
    String mSportTime;//运动总时长
    String mConsumeHeat;
    String mImageUrl;
    String mShareId;
    /**
     * Selects the layout and the sharing path: types 1 and 3 use shareForD28, and type 2 uses
     * shareForT20 and also fetches a new share id. Any other value, including the default 0 when
     * the extra is missing, keeps the layout's icon and gives the share button no action.
     */
    int mType;

    /**
     * The extra keys written here must match the ones initVar reads. Time and heat travel as
     * strings and are parsed there, so they must hold numeric text.
     */
    public static void startAct(Context activity, String courseName, String courseId, String courseDays, String imgUrl, String time, String heat, int type, String shareId) {
        Intent intent = new Intent(activity, CourseCompletedActivity.class);
        intent.putExtra("courseName", courseName);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseDays", courseDays);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("time", time);
        intent.putExtra("heat", heat);
        intent.putExtra("type", type);
        intent.putExtra("shareId", shareId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_complete;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initVar runs first because the click handlers below read mType and the fields it fills.
        initVar();
        hideLeftIcon();

        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap pops the screen only once.
        RxView.clicks(leftBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        mActivityManager.popActivity();
                    }
                });


        RxView.clicks(rightBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResult<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);
                        if (mType == 1) {
                            shareForD28();
                        } else if (mType == 2) {
                            shareForT20();
                        } else if (mType == 3) {
                            shareForD28();
                        }
                    }
                });

    }


    private void initVar() {
        Intent mIntent = getIntent();
        mCourseName = mIntent.getStringExtra("courseName");
        setTitleText(mCourseName);
        mCourseId = mIntent.getStringExtra("courseId");
        mCourseDay = mIntent.getStringExtra("courseDays");
        mImageUrl = mIntent.getStringExtra("imgUrl");
        mConsumeHeat = mIntent.getStringExtra("heat");
        mSportTime = mIntent.getStringExtra("time");
        mType = mIntent.getIntExtra("type", 0);
        mShareId = mIntent.getStringExtra("shareId");
        if (mType == 1) {
            iconImg.setImageResource(R.drawable.icon_d28_complete);
        } else if (mType == 2) {
            iconImg.setImageResource(R.drawable.icon_t20_complete);
            getT20ShareId();
        } else if (mType == 3) {
            iconImg.setImageResource(R.drawable.icon_expand_complete);
            // Type 3 also replaces the description and the left button text set by the layout.
            tvDesc.setText("恭喜完成今日训练");
            leftBtn.setText("结束训练");
        }
        // mSportTime is read as minutes, and parseDouble throws on null or non-numeric text. Below
        // one minute only seconds show: 0.5 gives (int)(30.0) = 30", and because the cast
        // truncates, 0.99 gives 59".
        double temtime = Double.parseDouble(mSportTime);
        String newTime;
        if (temtime < 1) {
            newTime = String.format(Locale.getDefault(), "%d\"", (int) (temtime * 60));
        } else {
            // Whole minutes show the minute value and a prime mark. Otherwise the fraction becomes
            // seconds: 12.5 gives min 12.0, cha 0.5 and sec 30, printed as trimZero(12.0) followed
            // by '30".
            if (temtime == Math.floor(temtime)) {
                newTime = StringUtils.trimZero(temtime) + "'";
            } else {
                double min = Math.floor(temtime);
                double cha = temtime - min;
                int sec = (int) (cha * 60);
                newTime = String.format(Locale.getDefault(), "%s'%d\"", StringUtils.trimZero(min), sec);
            }
        }
        courseTime.setText(newTime);
        courseConsume.setText(mConsumeHeat);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false here without calling super skips Activity's default back handling, so
        // the back key does not close this screen and leaving goes through the left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * d28分享
     */
    private void shareForD28() {
        // Type 1 titles end with an extra word and the description mentions it, while type 3 uses
        // the plain title. The link carries mShareId as it stands when the button is pressed.
        final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        String shareTitle = "我的第" + mCourseDay + "天「" + mCourseName + "」";
        if (mType == 1) {
            shareContent.shareTitle = shareTitle + "运动";
            shareContent.shareDesc = "我在减约的第" + mCourseDay + "天「" + mCourseName + "」运动，你要跟我一起减吗？";
        } else {
            shareContent.shareDesc = "我在减约的第" + mCourseDay + "天「" + mCourseName + "」，你要跟我一起减吗？";
            shareContent.shareTitle = shareTitle;
        }
        shareContent.targetUrl = "https://share.example/h5/share/daysucceed.html?sharedId=" + mShareId;
        shareContent.shareImg = mImageUrl;
        // Picasso's get() is a blocking download, so it runs on an io thread and its bitmap lands
        // in shareContent.imgBitmap when done. A failure only prints the stack trace, which leaves
        // imgBitmap unset while shareImg still carries the URL.
        Observable.just(mImageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                try {
                    shareContent.imgBitmap = Picasso.with(mContext).load(s).get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The panel is created and shown right away on this thread, without waiting for the
        // download started above.
        CustomShareView shareView = new CustomShareView(this, 6, shareContent);
        shareView.show();
    }

    /**
     * t20分享
     */
    private void shareForT20() {
        // Builds the same content as the type 3 path, with a leading space in the description, and
        // adds a per-target analytics callback.
        final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        shareContent.shareImg = mImageUrl;
        Observable.just(mImageUrl).subscribeOn(Schedulers.io()).subscribe(new HttpResult<String>() {
            @Override
            public void onNext(String s) {
                try {
                    shareContent.imgBitmap = Picasso.with(MApplication.getInstance()).load(s).get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        shareContent.shareDesc = " 我在减约的第" + mCourseDay + "天「" + mCourseName + "」，你要跟我一起减吗？";
        shareContent.shareTitle = "我的第" + mCourseDay + "天「" + mCourseName + "」";
        shareContent.targetUrl = "https://share.example/h5/share/daysucceed.html?sharedId=" + mShareId;
        final CustomShareView shareView = new CustomShareView(this, 6, shareContent);
        // Each of the five known share buttons logs its own analytics event, and any other id logs
        // nothing.
        shareView.setShareItemClick(new CustomShareView.ShareItemClick() {
            @Override
            public void shareItemClick(int id) {
                switch (id) {
                    case CustomShareView.SHARE_BUTTON_WX:
                        AnalyseManager.mobclickAgent("t20ydsp_wcdr_fx_wx");
                        break;
                    case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                        AnalyseManager.mobclickAgent("t20ydsp_wcdr_fx_pyq");
                        break;
                    case CustomShareView.SHARE_BUTTON_WEIBO:
                        AnalyseManager.mobclickAgent("t20ydsp_wcdr_fx_wb");
                        break;
                    case CustomShareView.SHARE_BUTTON_QQ:
                        AnalyseManager.mobclickAgent("t20ydsp_wcdr_fx_qq");
                        break;
                    case CustomShareView.SHARE_BUTTON_QZONE:
                        AnalyseManager.mobclickAgent("t20ydsp_wcdr_fx_qqkj");
                        break;
                }
            }
        });
        shareView.show();
    }

    /***
     * 调用服务端保存shareid
     */
    private void getT20ShareId() {
        // Saves the session on the server with the course id, day, time and heat. mCourseDay and
        // mConsumeHeat must be integer text, or parseInt throws before the request is made.
        CourseApi.shareSave(TAG, mCourseId, -1,
                Integer.parseInt(mCourseDay), mSportTime, 1, Integer.parseInt(mConsumeHeat))
                .subscribe(new HttpResult<JSONObject>() {
                    // Errors are ignored, so mShareId keeps the value passed in the Intent.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JSONObject object) {
                        // A successful reply's sharedId replaces mShareId, which shareForT20 reads
                        // when the right button is pressed.
                        String shareId = object.getString("sharedId");
                        mShareId = shareId;
                    }
                });
    }
}
