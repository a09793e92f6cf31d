/*
 * Shows one day of a sport course: its duration, action count, calories and a horizontal list of
 * actions, with a start button that downloads the day's video and then opens the player.
 * onViewCreated reads the course id and day from the arguments, builds the list and asks the
 * presenter for data, and the presenter fills the screen through the ICourseSportDetailView
 * setters. The start button, the progress button and a CourseContinueEvent all lead into downLoad,
 * which checks the network and asks the presenter for the video. The presenter then reports
 * progress or failure through setDownLoadBtn and success through getSportVideoSucc. The state
 * stored on progressBtn keeps a second download from starting while one is running.
 */
package com.health.fatfighter.ui.thin.course;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.event.CourseContinueEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.thin.course.adapter.SportActionAdapter;
import com.health.fatfighter.ui.thin.course.model.SportInfoModel;
import com.health.fatfighter.ui.thin.course.presenter.CourseSportDetailPresenter;
import com.health.fatfighter.ui.thin.course.view.ICourseSportDetailView;
import com.health.fatfighter.utils.DeviceInfo;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.widget.DownLoadButton;
import com.jakewharton.rxbinding.view.RxView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseSportFragment extends BaseMvpFragment<CourseSportDetailPresenter> implements ICourseSportDetailView, BaseArrayRvAdapter.OnRecyleViewItemClick<SportInfoModel.SportAction> {
    @BindView(R.id.tv_sport_time)
    TextView tvSportTime;
    @BindView(R.id.tv_sport_count)
    TextView tvSportCount;
    @BindView(R.id.tv_cousme_kcal)
    TextView tvCousmeKcal;
    @BindView(R.id.img_big_sport_task)
    SimpleDraweeView imgBigSportTask;
    @BindView(R.id.task_list_recycler_view)
    RecyclerView taskListRecyclerView;
    @BindView(R.id.download_btn)
    Button downLoadBtn;
    @BindView(R.id.down_progress_btn)
    DownLoadButton progressBtn; //下载进度条
    @BindView(R.id.action_name)
    TextView actionName;
    @BindView(R.id.action_desc)
    TextView actionDesc;

    /**
     * Index of the currently highlighted action; starts at 0 and is updated by onItemClick so the
     * old row can be redrawn.
     */
    SportActionAdapter mActionAdapter;
    private String mCourseId;
    private String mCourseDays;
    private int mSelection;

    /**
     * The two values are stored as arguments and read back in onViewCreated, so the fragment keeps
     * them when the system recreates it.
     */
    public static CourseSportFragment newInstance(String id, String days) {
        CourseSportFragment fragment = new CourseSportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", id);
        bundle.putString("courseDays", days);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CourseSportDetailPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mCourseId = getArguments().getString("courseId");
        // A missing day argument falls back to "1", while a missing course id stays null.
        mCourseDays = getArguments().getString("courseDays", "1");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taskListRecyclerView.setLayoutManager(linearLayoutManager);
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.text_6)
                .build();
        taskListRecyclerView.addItemDecoration(divider);
        // Starts with an empty list; setActionList fills it once the presenter returns data.
        mActionAdapter = new SportActionAdapter(mContext, new ArrayList<SportInfoModel.SportAction>());
        mActionAdapter.setOnItemClickListener(this);
        taskListRecyclerView.setAdapter(mActionAdapter);

        mPresenter.getData(mCourseId, mCourseDays);
        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, so a
        // double tap cannot start two downloads.
        RxView.clicks(progressBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                // Only acts when the button shows the retry text that setDownLoadBtn sets after a
                // failure; taps during a download or in other states are ignored.
                if ("重新下载".equals(progressBtn.getCurrentText().toString())) {
                    downLoad();
                }
            }
        });
        RxView.clicks(downLoadBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                AnalyseManager.mobclickAgent("kcxq_yd_ksyd");
                downLoad();
            }
        });
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onBackPressed() {
        // Stops any download running in the presenter before the default back handling runs.
        mPresenter.stopDownLoad();//停止下载
        return super.onBackPressed();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AnalyseManager.mobclickAgent("qbkcjh_yd");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_sport;
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showProgressBarDialog("");
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBarDialog();
    }

    @Override
    public void setTimeLength(String times) {
        tvSportTime.setText(times);
    }

    @Override
    public void setActionCount(String count) {
        tvSportCount.setText(count);
    }

    @Override
    public void setConsumeKcal(String kcal) {
        tvCousmeKcal.setText(kcal);
    }

    @Override
    public void setActionImgUrl(String url) {
        Uri uri = Uri.parse(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true) //自动播放gif动画
                .build();
        imgBigSportTask.setController(controller);
    }

    @Override
    public void setActionName(String name) {
        actionName.setText(name);
    }

    @Override
    public void setActionDesc(String desc) {
        actionDesc.setText(desc + "\n视频版权方:示例公司");
    }

    @Override
    public void setActionList(List<SportInfoModel.SportAction> sportActionList) {
        // An empty or null result keeps the current list and selection unchanged.
        if (sportActionList == null || sportActionList.isEmpty()) {
            return;
        }
        mActionAdapter.clear();
        mActionAdapter.addAll(sportActionList);
        mActionAdapter.notifyDataSetChanged();
        // Selects the first action as if it were tapped, which also records the analytics event
        // and shows that action's name.
        onItemClick(sportActionList.get(0), 0);
    }

    @Override
    public void setStartBtnIsLock(boolean isLock) {
        // When locked the button stays visible but cannot be clicked; the unlocked branch also
        // makes it visible again, because setDownLoadBtn hides it during a download.
        if (isLock) {
            downLoadBtn.setClickable(false);
            downLoadBtn.setText("未解锁");
            downLoadBtn.setBackgroundResource(R.color.color_FFD9D9D9);
        } else {
            downLoadBtn.setVisibility(View.VISIBLE);
            downLoadBtn.setClickable(true);
            downLoadBtn.setText("开始运动");
            downLoadBtn.setBackgroundResource(R.drawable.bottom_orange_btn_selector);
        }

    }

    @Subscribe
    public void onEventMainThread(CourseContinueEvent event) {
        // If the presenter already holds the start data, the download is skipped and the player
        // opens with that data serialized to JSON; otherwise the normal download path runs.
        if (mPresenter.mSportStartModel != null) {
            getSportVideoSucc(JSON.toJSONString(mPresenter.mSportStartModel));
        } else {
            downLoad();
        }
    }

    public void downLoad() {
        //开始下载文件，记录当前的状态
        if (progressBtn.getState() == 1) return;
        String type = DeviceInfo.getNetworkTypeNum();
        // On WIFI the download starts at once, on 2G, 3G or 4G only after the user confirms, and
        // any other network type only shows a notice.
        if (type.equals("WIFI")) {
            progressBtn.setCurrentText("正在下载");
            progressBtn.setState(1);
            mPresenter.getCourseVideoInfo(mCourseId,mCourseDays);
        } else if (type.equals("2G") || type.equals("3G") || type.equals("4G")) {
            DialogUtils.showConfirm(mContext, "取消", "确定", "你正在使用非wifi网络，下载将产生流量费用，是否继续下载", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    // which is 1 for the confirm button; cancelling leaves the button state
                    // untouched.
                    if (which == 1) {
                        progressBtn.setCurrentText("正在下载");
                        progressBtn.setState(1);
                        mPresenter.getCourseVideoInfo(mCourseId,mCourseDays);
                    }
                }
            });
        } else {
            DialogUtils.showTips(mContext, "确定", "当前无网络，请检查您的网络设置", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {

                }
            });
        }
    }


    @Override
    public void getSportVideoSucc(String startModelJson) {
        // Unlocks and re-shows the start button and hides the progress button before opening the
        // player, so returning to this screen shows the start button again.
        setStartBtnIsLock(false);
        progressBtn.setState(3);
        progressBtn.setVisibility(View.GONE);
        CourseVideoPlayActivity.startAct(mContext, startModelJson,0);
    }

    @Override
    public void setDownLoadBtn(int status, String progress) {
        if (status == 0) {
            // The first progress update swaps the start button for the progress button; later
            // updates skip this because the progress button is already shown.
            if (!progressBtn.isShown()) {
                progressBtn.setVisibility(View.VISIBLE);
                downLoadBtn.setVisibility(View.GONE);
            }
            progressBtn.setState(1);
            // progress must be a decimal number string, for example "42.5"; any other text makes
            // parseFloat throw.
            progressBtn.setProgressText("已下载", Float.parseFloat(progress));
        } else {
            showToastMsgForFail("下载失败，请重试");
            // Resetting the state to 0 lets downLoad run again, and the retry text is what the
            // progress button's click handler checks for.
            progressBtn.setState(0);
            progressBtn.setCurrentText("重新下载");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setSportInfo(SportInfoModel mActionInfo) {
        ((CourseSportInfoActivity) getActivity()).setInfoModel(mActionInfo);
    }

    @Override
    public void onItemClick(SportInfoModel.SportAction o, int position) {
        // The adapter gets the new selection first, then both the old and new rows are redrawn.
        // Example: with row 2 selected, tapping row 4 refreshes rows 2 and 4 and stores 4 as
        // mSelection.
        mActionAdapter.setSelection(position);
        mActionAdapter.notifyItemChanged(mSelection);
        mActionAdapter.notifyItemChanged(position);
        mSelection = position;
        AnalyseManager.mobclickAgent("qbkcjh_kc");
        setActionName(o.actionName);
    }
}
