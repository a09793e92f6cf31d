/*
 * Shows one day of an R15 exercise plan. The course id and day come from the launch intent and go
 * to R15IntroDetailPresenter, which calls back through the IR15IntroView methods to fill in type,
 * time, points, lock state and download progress. The play button runs a narrated explanation
 * through an ExplainMediaPlayerHelper made on first use, which drives the tagged image through
 * operateExplain. The bottom button either downloads the course video or, once the presenter
 * reports it downloaded, asks for start info. Network checks run first, and pause and resume are
 * tracked in the progress button's tag and isDownPause. redirectStartRunning opens
 * RunningActivity.
 */
package com.health.fatfighter.ui.thin.r15;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.r15.presenter.R15IntroDetailPresenter;
import com.health.fatfighter.ui.thin.r15.view.IR15IntroView;
import com.health.fatfighter.ui.thin.running.RunningActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.DownLoadButton;
import com.health.fatfighter.widget.LeftTopDrawableTextView;
import com.health.fatfighter.widget.R15ExplainTagImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * R15详情页
 */
public class R15IntroDetailActivity extends BaseMvpActivity<R15IntroDetailPresenter> implements IR15IntroView, ExplainMediaPlayerHelper.IExplainOperate {

  /**
   * Values of level passed to setPlanType; they select the texts and images there, and the
   * explanation steps and audio asset in play.
   */
  private final static int RUN_TYPE_YSZ = 1;                //1: 悦速走
  private final static int RUN_TYPE_JZPZ = 2;               //2：节奏跑走
  private final static int RUN_TYPE_YLP = 3;                //3：韵律跑

  @BindView(R.id.tv_day)
  TextView tvDay;
  @BindView(R.id.txt_subtitle)
  TextView txtSubtitle;
  @BindView(R.id.tv_action_time)
  TextView tvActionTime;
  @BindView(R.id.tv_action_consume)
  TextView tvActionConsume;
  @BindView(R.id.img_cover_r15)
  ImageView imgCoverR15;
  @BindView(R.id.txt_plan_name)
  TextView txtPlanName;
  @BindView(R.id.play_btn)
  ImageView playBtn;
  @BindView(R.id.video_contain_layout)
  RelativeLayout videoContainLayout;
  @BindView(R.id.layout_point)
  LinearLayout layoutPoint;
  @BindView(R.id.download_btn)
  Button downloadBtn;
  @BindView(R.id.down_progress_btn)
  DownLoadButton downProgressBtn;
  @BindView(R.id.explain_img)
  R15ExplainTagImageView mExplainTagImageView;

  /**
   * Created on first use by getMedaiPlayer, so it stays null until play is first pressed;
   * explainVideoPause, onPause and onDestroy check for that.
   */
  ExplainMediaPlayerHelper mExplainMediaPlayerHelper;

  /**
   * The day defaults to "1", but onPostCreate replaces both values with the intent extras that
   * startAct puts in.
   */
  private String mCourseId, mCourseDays = "1";
  /**
   * Set when a download is paused; while it is true, status-0 progress callbacks leave the paused
   * button untouched.
   */
  private boolean isDownPause = false;
  /**
   * Last level given to setPlanType; play uses it to pick the narration, so it needs a value
   * before the first play.
   */
  private int runType;

  CustomShareView mShareView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_r15_intro_detail;
  }

  /**
   * The extra keys here must match the ones onPostCreate reads.
   */
  public static void startAct(final Context context, final String courseId, final String courseDays) {
    Intent intent = new Intent(context, R15IntroDetailActivity.class);
    intent.putExtra("courseId", courseId);
    intent.putExtra("courseDays", courseDays);
    context.startActivity(intent);
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The loading view stays until setPlanType calls showContentView.
    showLoadingView();
    mCourseDays = getIntent().getStringExtra("courseDays");
    mCourseId = getIntent().getStringExtra("courseId");
    setTitleText("运动方案");
    setPhaseDays("第 " + mCourseDays + " 天");
    // The title bar shows a share icon in place of the right text; initListener attaches the share
    // click to it.
    mRightText.setVisibility(View.GONE);
    mBaseTitleIconRight.setImageResource(R.drawable.icon_title_share_selector);
    mBaseTitleIconRight.setVisibility(View.VISIBLE);
    mRightLayout.setVisibility(View.VISIBLE);
    initListener();

    //设置宽度满屏，高度按 360:203 比例自适应
    int height = Math.round((DisplayUtils.getWidthPixels() / 360f) * 203f);
    // For a 1080 px wide screen: 1080 / 360 = 3, and 3 × 203 = 609 px tall.
    videoContainLayout.getLayoutParams().height = height;

    mPresenter.getData(mCourseId, mCourseDays);
    mExplainTagImageView.setAutoResize(false);
    mExplainTagImageView.setFitImage(false);
  }

  @Override
  protected void initPresenter() {
    mPresenter = new R15IntroDetailPresenter(this);
  }

  /**
   * Every click stream uses throttleFirst(500 ms), so only the first tap in each half second
   * reaches its handler and later taps in that window are dropped.
   */
  private void initListener() {
    //分享
    RxView
            .clicks(mBaseTitleIconRight)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new HttpResult<Void>() {
              @Override
              public void onNext(Void aVoid) {
                showShareView();
              }
            });

    //播放按钮
    RxView
            .clicks(playBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new HttpResult<Void>() {
              @Override
              public void onNext(Void aVoid) {
                // The cover and play button are hidden before playing; the completion listener set
                // in getMedaiPlayer shows them again.
                hideCover();
                play();
              }
            });

    //下载进度按钮
    RxView
            .clicks(downProgressBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new HttpResult<Void>() {
              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }

              @Override
              public void onNext(Void aVoid) {
                // State 1 with any text other than 已暂停 means a download is running, so a tap
                // pauses it. A tap on a paused, failed or idle button goes through downLoadOrNot,
                // which rechecks the network first.
                if (downProgressBtn.getState() == 1 && !"已暂停".equals(downProgressBtn.getCurrentText())) {
                  mPresenter.stopDownLoad();
                  isDownPause = true;
                  setDownLoadBtn(1, "已暂停");
                } else {
                  downLoadOrNot();
                }
              }
            });

    //下载或开始运动按钮
    RxView
            .clicks(downloadBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new HttpResult<Void>() {
              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }

              @Override
              public void onNext(Void aVoid) {
                downLoadOrNot();
              }
            });

    //点击讲解图片
    RxView
            .clicks(mExplainTagImageView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(new HttpResult<Void>() {
              @Override
              public void onNext(Void aVoid) {
                // Tapping the image pauses the narration and brings the play button back.
                explainVideoPause();
              }
            });
  }

  /**
   * 开启、继续或暂停下载
   */
  private void downLoad() {
    // The branch is chosen by the progress button's tag. A null tag (never started) or "error"
    // (set by setDownLoadBtn on failure) starts a fresh download, and "pause" resumes. Any other
    // tag, such as "loading", pauses a download that is in state 1. For example, after a failure
    // the tag is "error", so the next tap calls downLoadVideo again.
    if (downProgressBtn.getTag() == null) {
      mPresenter.downLoadVideo();
    } else if ("error".equals(downProgressBtn.getTag())) {
      mPresenter.downLoadVideo();
    } else if ("pause".equals(downProgressBtn.getTag())) {
      // Clearing isDownPause first lets the next status-0 progress callback update the button
      // again.
      isDownPause = false;
      mPresenter.resumeDownLoad();
      downProgressBtn.setCurrentText("正在下载");
      downProgressBtn.setState(1);
      // The start button stays unclickable during the download; setDownLoadBtn re-enables it on
      // failure and redirectStartRunning re-enables it at the end.
      downloadBtn.setClickable(false);
    } else if (downProgressBtn.getState() == 1) {
      mPresenter.stopDownLoad();
      isDownPause = true;
      setDownLoadBtn(1, "已暂停");
    }
  }

  /**
   * 下载或开始运动
   */
  private void downLoadOrNot() {
    // With no network available, or with type 0, only a tip is shown and nothing else happens.
    int typeNum = NetworkUtils.getNetworkType(mContext.getApplicationContext());
    if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext()) || typeNum == 0) {
      DialogUtils.showTips(R15IntroDetailActivity.this, "确定", "当前无网络，请检查您的网络设置", null);
      return;
    }

    // This runs after the network test, so starting an already downloaded run still needs a
    // connection. Otherwise, type 3 downloads at once, and types 1, 2 and 13 show a mobile-data
    // warning first unless a paused download is being resumed. Any other type does nothing.
    if (mPresenter.isDownVideo()) { //若已下载完成则开始运动
      mPresenter.getRunStartInfo();
    } else if (typeNum == 3) {
      downLoad();
    } else if (typeNum == 1 || typeNum == 2
            || typeNum == 13) {
      if ("已暂停".equals(downProgressBtn.getCurrentText())) {
        downLoad();
      } else {
        DialogUtils.showConfirm(R15IntroDetailActivity.this, "取消", "确定", "你正在使用非wifi网络，下载将产生流量费用，是否继续下载", new DialogUtils.OnWhichListener() {
          @Override
          public void onConfirmClick(int which) {
            // Only which == 1 starts the download; any other value leaves the state as it is.
            if (which == 1) {
              downLoad();
            }
          }
        });
      }
    }
  }

  @Override
  public void setTimeConsumeKcal(String time, String kcal) {
    tvActionTime.setText(time);
    tvActionConsume.setText(kcal);
  }

  @Override
  protected void reload() {
    // Refetches with the same id and day before the base class handles the reload.
    mPresenter.getData(mCourseId, mCourseDays);
    super.reload();
  }

  @Override
  public void setPlanType(final int level, final int difficulty) {
    // Arrival of the plan type ends the loading state set in onPostCreate.
    hideProgressDialog();
    showContentView();
    this.runType = level;
    // A level outside 1–3 changes no text or image but is still stored in runType.
    switch (level) {
      case RUN_TYPE_YSZ: //悦速走
        txtSubtitle.setText("运动类型：悦速走" + difficulty + "级");
        txtPlanName.setText("悦速走讲解");
        imgCoverR15.setImageResource(R.drawable.cover_r15_ylz);
        mExplainTagImageView.setImageResource(R.drawable.img_r15_ylz_1);
        break;
      case RUN_TYPE_JZPZ: //节奏跑走
        // This type reuses the same cover and first explanation image as 悦速走.
        txtPlanName.setText("节奏跑走讲解");
        txtSubtitle.setText("运动类型：节奏跑走" + difficulty + "级");
        imgCoverR15.setImageResource(R.drawable.cover_r15_ylz);
        mExplainTagImageView.setImageResource(R.drawable.img_r15_ylz_1);
        break;
      case RUN_TYPE_YLP: //韵律跑
        txtPlanName.setText("韵律跑讲解");
        txtSubtitle.setText("运动类型：韵律跑" + difficulty + "级");
        imgCoverR15.setImageResource(R.drawable.cover_r15_ysp);
        mExplainTagImageView.setImageResource(R.drawable.img_r15_ysp_1);
        break;
    }
  }

  @Override
  public void operateExplain(R15ExplainModel model) {
    // Called back through IExplainOperate; an operateType other than 1, 2 or 3 is ignored.
    switch (model.operateType) {
      case 1: //切换讲解图片
        mExplainTagImageView.setImageResource(model.imgResId);
        break;
      case 2: //添加标签
        mExplainTagImageView.addTag(model.explainTag);
        break;
      case 3: //清除标签
        mExplainTagImageView.clearTags();
        break;
    }
  }

  private void play() {
    AnalyseManager.mobclickAgent("pz_yd_jx_ks");

    // The image tag tracks playback. A "pause" tag from explainVideoPause together with a paused
    // player resumes where it stopped; anything else starts the narration over.
    if ("pause".equals(mExplainTagImageView.getTag()) && getMedaiPlayer().isPause()) {
      getMedaiPlayer().resume();
      mExplainTagImageView.setTag("play");
      return;
    }

    // The explanation steps and the audio asset are both picked by runType, so each run type plays
    // its own narration.
    SparseArray<R15ExplainModel> modelArray = new SparseArray<>();
    String assetName = "";
    switch (runType) {
      case RUN_TYPE_YSZ: //悦速走
        modelArray = R15ExplainModel.getYSZ();
        assetName = "r15_ysz.mp3";
        break;
      case RUN_TYPE_JZPZ: //节奏跑走
        modelArray = R15ExplainModel.getJZPZ();
        assetName = "r15_jzpz.mp3";
        break;
      case RUN_TYPE_YLP: //韵律跑
        modelArray = R15ExplainModel.getYLP();
        assetName = "r15_ylp.mp3";
        break;
    }

    // Marked "play" so the next press restarts, unless explainVideoPause changes the tag to
    // "pause" first.
    mExplainTagImageView.setTag("play");
    getMedaiPlayer().initAndPlay(modelArray, assetName);
  }

  @Override
  public void setPhaseDays(String days) {
    // Expects days shaped like "第 N 天". For "第 12 天" (length 6), the 36dp size span covers indexes
    // 2–3 ("12") and the color span covers 1–4 (" 12 "), leaving 第 and 天 in the default style.
    SpannableStringBuilder sb = new SpannableStringBuilder(days);
    int length = sb.length();
    sb.setSpan(new AbsoluteSizeSpan(36, true), 2, length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvDay.setText(sb);
  }

  @Override
  public void setCoursePoint(List<String> list) {
    // A null list changes nothing. Each item becomes one row with an orange dot, and rows after
    // the first get 6dp of top padding to space them out.
    if (list == null) return;
    for (int i = 0; i < list.size(); i++) {
      LeftTopDrawableTextView tv = new LeftTopDrawableTextView(this);
      tv.setTextSize(14f);
      tv.setDrawablePadding(DisplayUtils.dp2px(10));
      tv.setTextColor(getResources().getColor(R.color.color_FF666666));
      tv.setImageResourse(R.drawable.icon_point_orange_li);
      tv.setImageMargin(0, DisplayUtils.dp2px(6), 0, 0);
      tv.setImageSize(DisplayUtils.dp2px(7), DisplayUtils.dp2px(7));
      tv.setGravity(Gravity.LEFT);
      tv.setTextGravity(Gravity.CENTER_VERTICAL);
      tv.setText(list.get(i));
      if (i != 0) {
        tv.setPadding(0, DisplayUtils.dp2px(6), 0, 0);
      }
      layoutPoint.addView(tv);
    }
  }

  @Override
  public void setStartBtnIsLock(boolean isLock) {
    // Locked: the button reads 未解锁, turns grey and is unclickable. Unlocked: it is made visible
    // and clickable and reads 开始运动.
    if (isLock) {
      downloadBtn.setClickable(false);
      downloadBtn.setText("未解锁");
      downloadBtn.setBackgroundResource(R.color.color_FF999999);
    } else {
      downloadBtn.setVisibility(View.VISIBLE);
      downloadBtn.setClickable(true);
      downloadBtn.setText("开始运动");
      downloadBtn.setBackgroundResource(R.drawable.btn_bottom_selector);
    }
  }

  @Override
  public void setDownLoadBtn(int status, String txt) {
    hideProgressDialog();
    // Status 0 carries the progress value in txt, which is parsed as a float. The first progress
    // callback swaps the start button out for the progress button.
    if (status == 0) { //下载中
      if (downProgressBtn.getVisibility() == View.GONE) {
        downProgressBtn.setVisibility(View.VISIBLE);
        downloadBtn.setVisibility(View.GONE);
      }
      // Skipped while isDownPause is set, so progress callbacks that arrive after a pause don't
      // switch the button back to loading.
      if (!isDownPause) {
        downloadBtn.setClickable(false);
        downProgressBtn.setState(1);
        downProgressBtn.setTag("loading");
        downProgressBtn.setProgressText("已下载", Float.parseFloat(txt));
      }
    } else if (status == -1) { //下载失败
      // A failure re-enables both buttons and tags "error", so the next tap on either one starts a
      // fresh download through downLoad.
      int typeNum = NetworkUtils.getNetworkType(mContext.getApplicationContext());
      if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext()) || typeNum == 0) {
        showToastMsgForFail("请检查网络");
      } else {
        showToastMsgForFail("网络链接失败，请重试");
      }
      downloadBtn.setClickable(true);
      downProgressBtn.setClickable(true);
      downProgressBtn.setState(0);
      downProgressBtn.setCurrentText("重新下载");
      downProgressBtn.setTag("error");  //失败
    } else if (status == 1) {
      // The pause display only; callers set isDownPause themselves before calling with status 1.
      downProgressBtn.setCurrentText("已暂停");
      downProgressBtn.setTag("pause");  //暂停
    }
  }

  /**
   * Hides the progress button and restores the start button before RunningActivity opens with the
   * given data.
   */
  @Override
  public void redirectStartRunning(final String data) {
    downloadBtn.setVisibility(View.VISIBLE);
    downloadBtn.setClickable(true);
    downProgressBtn.setState(3);
    downProgressBtn.setVisibility(View.GONE);
    RunningActivity.startAct(mContext, data);
  }

  @Override
  public void showToast(final String msg) {
    showToastMessage(msg);
  }

  @Override
  public void showProgressDialog() {
    showDialog("");
  }

  @Override
  public void hideProgressDialog() {
    hideDialog();
  }

  @Override
  public void showRequestErrorView() {
    showErrorView();
  }

  /* ============================================= view操作部分  ================================================= */

  /**
   * 隐藏封面图和播放按钮
   */
  private void hideCover() {
    // The cover and title animate out only while they are visible; the play button animates every
    // time.
    if (imgCoverR15.getVisibility() == View.VISIBLE) {
      Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_to_top);
      imgCoverR15.startAnimation(animation);
      imgCoverR15.setVisibility(View.GONE);
      txtPlanName.setVisibility(View.GONE);
    }
    Animation playAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_large_anim);
    playBtn.startAnimation(playAnim);
    playBtn.setVisibility(View.GONE);
  }

  public void showShareView() {
    AnalyseManager.mobclickAgent("pz_yd_fx");
    // While the presenter's course info is still null, the tap only logs the AnalyseManager event.
    SportInfoModel mSportInfoModel = mPresenter.mSportInfoModel;
    if (mSportInfoModel != null) {
      final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
      shareContent.shareImg = mSportInfoModel.courseImageUrl;
      // Picasso fetches the image bitmap on an IO thread and stores it in shareContent when it is
      // ready. The share view below is created and shown without waiting for it, and a failed
      // fetch only prints the stack trace.
      Observable.just(mSportInfoModel.courseImageUrl)
              .subscribeOn(Schedulers.io())
              .subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String s) {
                  try {
                    shareContent.imgBitmap = Picasso
                            .with(MApplication.getInstance())
                            .load(s)
                            .get();
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }
                }
              });
      shareContent.shareDesc = "燃脂－约吗？搞定我的小目标";
      shareContent.shareTitle = "减约户外跑走燃脂方案！DAY " + mCourseDays;
      shareContent.targetUrl = "https://share.example/h5/share/motionschemerun.html?courseDays=" + mCourseDays + "&courseId=" + mCourseId;
      // Any earlier share view is dismissed so only one is open.
      if (mShareView != null) {
        mShareView.dismiss();
      }
      mShareView = new CustomShareView(this, 6, shareContent);
      mShareView.setShareItemClick(new CustomShareView.ShareItemClick() {
        @Override
        public void shareItemClick(int platform) {
          // Only logs an AnalyseManager event per platform; other platforms log nothing.
          switch (platform) {
            case CustomShareView.SHARE_BUTTON_WX:
              AnalyseManager.mobclickAgent("pz_yd_fx_wx");
              break;
            case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
              AnalyseManager.mobclickAgent("pz_yd_fx_pyq");
              break;
            case CustomShareView.SHARE_BUTTON_WEIBO:
              AnalyseManager.mobclickAgent("pz_yd_fx_wb");
              break;
            case CustomShareView.SHARE_BUTTON_QQ:
              AnalyseManager.mobclickAgent("pz_yd_fx__qq");
              break;
            case CustomShareView.SHARE_BUTTON_QZONE:
              AnalyseManager.mobclickAgent("pz_yd_fx__qqkj");
              break;
          }

        }
      });
      mShareView.show();
    }
  }


  /**
   * 暂停
   */
  public void explainVideoPause() {
    // The "pause" tag makes the next play resume rather than restart.
    mExplainTagImageView.setTag("pause");
    AnalyseManager.mobclickAgent("pz_yd_jx_zt");
    if (mExplainMediaPlayerHelper != null) {
      mExplainMediaPlayerHelper.pause();
    }
    playBtn.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Leaving the screen pauses a playing narration and a running download. The download then
    // shows 已暂停 and needs a tap to resume.
    if (mExplainMediaPlayerHelper != null && mExplainMediaPlayerHelper.mediaPlayer.isPlaying()) {
      explainVideoPause();
    }
    if (downProgressBtn.getState() == 1) {
      mPresenter.stopDownLoad();
      isDownPause = true;
      setDownLoadBtn(1, "已暂停");
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  private ExplainMediaPlayerHelper getMedaiPlayer() {
    // Built on first use with the completion listener attached; clearing the tag drops any earlier
    // play or pause marker.
    if (mExplainMediaPlayerHelper == null) {
      mExplainTagImageView.setTag(null);
      mExplainMediaPlayerHelper = new ExplainMediaPlayerHelper(this);
      mExplainMediaPlayerHelper.setOnCompleteListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // When the narration ends, the cover, title and play button come back. The tag is still
          // "play", so the next press replays from the start.
          imgCoverR15.setVisibility(View.VISIBLE);
          txtPlanName.setVisibility(View.VISIBLE);
          playBtn.setVisibility(View.VISIBLE);
        }
      });
    }
    return mExplainMediaPlayerHelper;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The helper exists only if play was ever pressed; destroy is called on it when the screen
    // goes away.
    if (mExplainMediaPlayerHelper != null) {
      mExplainTagImageView.setTag(null);
      mExplainMediaPlayerHelper.destroy();
    }
  }

}
