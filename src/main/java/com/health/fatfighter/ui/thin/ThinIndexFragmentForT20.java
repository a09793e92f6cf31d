/*
 * Shows a weight-loss plan screen made of a day-tab pager, a horizontal strip of extra sport
 * courses, and a title bar whose opacity follows scrolling. getInstance stores a JSON string and a
 * plan type in the arguments. onViewCreated reads them, builds the course adapter and listeners,
 * registers with EventBus, then passes the JSON to ThinIndexPresenterForT20.getData. The
 * IThinIndexViewForT20 methods (setPlanTitle, setPlanDays, setExpandSportList and others) render
 * results into the bound views. mType decides which title button and finish button appear, whether
 * the unread dot is computed, and which analytics keys are sent.
 */
package com.health.fatfighter.ui.thin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.base.BaseMvpFragment;
import com.health.fatfighter.event.JoinCourseEvent;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.event.ThinIndexEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.BrowserActivity;
import com.health.fatfighter.ui.my.ThinPlanInfoFragment;
import com.health.fatfighter.ui.thin.course.CourseAllPlanActivity;
import com.health.fatfighter.ui.thin.course.ExtraTrainingListActivity;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.HeightSelfAdaptingViewPager;
import com.health.fatfighter.widget.MScrollView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.roundimageView.RoundedImageView;
import com.braroto.tablayout.PagerControlSlidingTabLayout;
import com.braroto.tablayout.utils.UnreadMsgUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThinIndexFragmentForT20 extends BaseMvpFragment<ThinIndexPresenterForT20> implements IThinIndexViewForT20 {

    /**
     * These fields are assigned by ThinIndexFragmentForT20$$ViewBinder. They are package-private
     * so that binder can write to them directly.
     */
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tab_indicator_layout)
    PagerControlSlidingTabLayout tabIndicatorLayout;
    @BindView(R.id.view_pager)
    HeightSelfAdaptingViewPager viewPager;
    @BindView(R.id.add_sport_expand_tv)
    CenterDrawableTextView addSportExpandTv;
    @BindView(R.id.exist_sport_expand_tv)
    TextView existSportExpandTv;
    @BindView(R.id.exist_sport_expand_layout)
    LinearLayout existSportExpandLayout;
    @BindView(R.id.expand_sport_rv)
    RecyclerView expandSportRv;
    @BindView(R.id.extand_sport_img)
    RoundedImageView extandSportImg;
    @BindView(R.id.extand_sport_name)
    RoundTextView extandSportName;
    @BindView(R.id.single_expand_sport_layout)
    CardView singleExpandSportLayout;
    @BindView(R.id.title_layout)
    View titleLayout;
    @BindView(R.id.group_newmsg_flag)
    RoundTextView groupNewmsgFlag;
    @BindView(R.id.scroll_view)
    MScrollView scrollView;
    @BindView(R.id.thin_index_divide)
    View thinDivideView;
    @BindView(R.id.ll_sport_expand)
    LinearLayout llSportExpand;
    @BindView(R.id.left_title_btn)
    ImageView leftTitleBtn;
    @BindView(R.id.right_title_btn)
    ImageView rightTitleBtn;
    @BindView(R.id.btn_plan_finish)
    TextView btnR15PlanFinish;

    @Override
    protected void initPresenter() {
        // onViewCreated, planNameClick and the click handlers all use mPresenter, so it must be
        // set before those run.
        mPresenter = new ThinIndexPresenterForT20(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_thin_t20;
    }

    @Override
    public void setPlanTitle(String planTitle) {
        tvPlanName.setText(planTitle);
    }

    /**
     * These codes are compared against the "type" argument. Some branches compare mType against
     * the literal values 1, 2 and 7, which equal these constants.
     */
    public static final int TYPE_D28 = 1;
    public static final int TYPE_T20 = 2;
    public static final int TYPE_R15 = 7;
    private String jsonString;
    private int mType;
    /**
     * todayIndex holds the 1-based day last chosen by setCurrentDay.
     */
    private int todayIndex;

    private SportExpandAdapter mSportExpandAdapter;

    /**
     * Holds the instance most recently built by getInstance; every call replaces it.
     */
    static ThinIndexFragmentForT20 fragmentForT20;

    public static ThinIndexFragmentForT20 getInstance(String json, int type) {

        fragmentForT20 = new ThinIndexFragmentForT20();
        Bundle bundle = new Bundle();
        // The keys "jsonString" and "type" must match the reads in onViewCreated. Because the
        // values sit in the arguments Bundle, they survive when the fragment is recreated.
        bundle.putString("jsonString", json);
        bundle.putInt("type", type);
        fragmentForT20.setArguments(bundle);

        return fragmentForT20;
    }

    @Override
    public void setPlanDays(int planDays, int currentDay, boolean beforeShow) {
        // The finish button is visible only for an R15 plan with beforeShow true. Every other
        // combination hides it.
        if (mType == TYPE_R15 && beforeShow) {
            btnR15PlanFinish.setVisibility(View.VISIBLE);
        } else {
            btnR15PlanFinish.setVisibility(View.GONE);
        }
        // Each call builds a new adapter with planDays pages. The child fragment manager is used
        // because the pages are fragments nested inside this one.
        pageAdapter = new ToolsPageAdapter(getChildFragmentManager(), planDays, mType, currentDay);
        viewPager.setAdapter(pageAdapter);
        tabIndicatorLayout.setViewPager(viewPager);
        // This runs after setViewPager so the tab count already equals planDays. For example, with
        // planDays 20 and currentDay 25 the day is clamped to 20 and tab index 19 is selected.
        setCurrentDay(currentDay);
    }

    @Override
    public void setExpandSportList(List<CourseModel> sportList) {
        // The list size picks the layout: an empty or null list shows the add prompt, one course
        // shows the single card, and two or more show the horizontal list.
        if (sportList == null || sportList.size() == 0) {
            addSportExpandTv.setVisibility(View.VISIBLE);
            expandSportRv.setVisibility(View.GONE);
            existSportExpandLayout.setVisibility(View.GONE);
            singleExpandSportLayout.setVisibility(View.GONE);
        } else if (sportList.size() == 1) {
            addSportExpandTv.setVisibility(View.GONE);
            expandSportRv.setVisibility(View.GONE);
            singleExpandSportLayout.setVisibility(View.VISIBLE);
            existSportExpandLayout.setVisibility(View.VISIBLE);

            // The course is final so the click listener below can capture it.
            final CourseModel courseModel = sportList.get(0);
            ImageLoad.loadImage(extandSportImg, courseModel.imageUrl);
            extandSportName.setText(courseModel.courseName);

            // The listener is replaced on every call, so the card always opens the course from the
            // latest list.
            singleExpandSportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value 2 equals TYPE_T20, so only T20 plans send this analytics key.
                    if (mType == 2) {
                        AnalyseManager.mobclickAgent("t20tzxl_jr");
                    }
                    CourseAllPlanActivity.startAct(mContext, courseModel.courseId, "1");

                }
            });


        } else {
            singleExpandSportLayout.setVisibility(View.GONE);
            addSportExpandTv.setVisibility(View.GONE);
            expandSportRv.setVisibility(View.VISIBLE);
            existSportExpandLayout.setVisibility(View.VISIBLE);
            // This relies on mSportExpandAdapter, which is created in onViewCreated, so this
            // branch must not run before that method.
            mSportExpandAdapter.setNewData(sportList);
        }
    }

    public void setCurrentDay(int currentDay) {
        // Clamps the day to the range 1 to tabCount. The tab APIs are 0-based, so currentDay 0
        // becomes 1 and selects tab 0.
        if (currentDay < 1) currentDay = 1;
        if (currentDay > tabIndicatorLayout.getTabCount())
            currentDay = tabIndicatorLayout.getTabCount();
        // The special-item index marks today's tab, separately from whichever tab is currently
        // selected.
        tabIndicatorLayout.setSpecialItemIndex(currentDay - 1);
        todayIndex = currentDay;
        tabIndicatorLayout.setCurrentTab(currentDay - 1);
    }

    @Override
    public void showCompleteEvalutionDiaglog(int height, float weight, int sex) {
        DialogUtils.showEvalutionEndDialog(mContext, height, weight, mType, sex);
    }

    @Override
    public void scrollToBottom() {
        // The scroll is posted to run on the scroll view's handler 200 ms later instead of running
        // now. fullScroll(FOCUS_DOWN) then moves to the bottom of the content.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 200);
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {
        showProgressBarDialog("加载中...");
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBarDialog();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field and attaches the @OnClick handlers before
        // onViewCreated reads them.
        View rootView = inflater.inflate(getLayout(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this check protects the case
        // where the view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // This requires arguments set through getInstance; a fragment built any other way has no
        // Bundle here.
        jsonString = getArguments().getString("jsonString");
        mType = getArguments().getInt("type");

        // Only D28 plans show the right title button. Every other type hides both that button and
        // the unread dot.
        if (mType == TYPE_D28) {
            rightTitleBtn.setVisibility(View.VISIBLE);
        } else {
            hideGroupNewMsg();
            rightTitleBtn.setVisibility(View.GONE);
        }

        // The adapter starts with an empty list and is filled later by setExpandSportList.
        List<CourseModel> expandSportList = new ArrayList<>();
        mSportExpandAdapter = new SportExpandAdapter(mContext, expandSportList);
        // Child-view clicks and whole-item clicks run the same code, so either kind of tap on a
        // course opens that course.
        mSportExpandAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType == 2) {
                    AnalyseManager.mobclickAgent("t20tzxl_jr");
                }
                CourseModel courseModel = mSportExpandAdapter.getItem(position);
                CourseAllPlanActivity.startAct(mContext, courseModel.courseId, "1");
            }
        });

        mSportExpandAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mType == 2) {
                    AnalyseManager.mobclickAgent("t20tzxl_jr");
                }
                CourseModel courseModel = mSportExpandAdapter.getItem(position);
                CourseAllPlanActivity.startAct(mContext, courseModel.courseId, "1");

            }
        });

        expandSportRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        expandSportRv.setAdapter(mSportExpandAdapter);


        // The title fades in over the first 112 px of scrolling. For example, y = 56 gives alpha
        // 0.5, y = 0 makes it fully transparent, and any y of 112 or more makes it opaque.
        scrollView.setOnScrollChangedListener(new MScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                if (y >= 112) {
                    titleLayout.setAlpha(1.0f);
                } else {
                    titleLayout.setAlpha(y / 112.0f);
                }
            }

        });
        // Data is requested only after the adapter, listeners and mType are ready, because the
        // view methods that render the results depend on them.
        mPresenter.getData(jsonString);

        checkDot();
    }

    @Subscribe
    public void onEventMainThread(RemindEvent event) {
        // Recomputes the unread dot from the stored counts whenever a RemindEvent is received.
        checkDot();
    }

    /**
     * Shows a hint when a training was added to or removed from the extra trainings, then refreshes the list.
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(JoinCourseEvent event) {
        // Event types 3 and 4 show a delayed toast. Any other type shows nothing.
        if (event.mType == 3) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().toastGreenLight("「经期体能调整」训练已自动添加至「碎片训练」");
                }
            }, 200);
        } else if (event.mType == 4) {
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().toastGreenLight("「经期体能调整」训练已从「碎片训练」移除");
                }
            }, 200);
        }
        // The list refresh runs for every JoinCourseEvent, not only for types 3 and 4.
        mPresenter.getRefreshExpandSport(false);
    }

    private void checkDot() {
        // T20 and R15 plans skip the dot entirely; onViewCreated has already hidden it for them.
        // For other plans, a negative group count is treated as 0 before partner notices are
        // added. For example, group -2 and notices 1 give 1, which shows the dot, while 0 and 0
        // hide it.
        if (mType == TYPE_T20 || mType == TYPE_R15) {
            return;
        } else {
            int msgCount = SPUtil.getInt("group_message_count", 0);
            if (msgCount < 0) msgCount = 0;
            msgCount += SPUtil.getInt("parterner_notice", 0);
            if (msgCount > 0) {
                showGroupNewMsg();
            } else {
                hideGroupNewMsg();
            }
        }
    }

    void showGroupNewMsg() {
        UnreadMsgUtils.show(groupNewmsgFlag, 1);
    }

    void hideGroupNewMsg() {
        groupNewmsgFlag.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_plan_name)
    public void planNameClick() {
        // Does nothing while the presenter has no model or the model has no course info.
        if (mPresenter.mThinModel == null
                || mPresenter.mThinModel.courseInfo == null) {
            return;
        }

        // The course's htmlUrl is appended to a fixed base path and opened in BrowserActivity.
        String url = "https://plan.example/pages/" + mPresenter.mThinModel.courseInfo.htmlUrl;
        BrowserActivity.startAct(mContext, url);
    }


    @OnClick(R.id.btn_plan_finish)
    public void planR15Finish() {
        DialogUtils.showConfirm(mContext,
                "确定",
                "取消",
                "已经完成当前方案了吗？\n 确定后，方案将结束！",
                new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // As in the exit dialog in onClick, a value of 0 is the confirm choice.
                        if (which == 0) {
                            // Height, weight and sex come from the presenter's model. Weight is
                            // stored as a String and parsed to a float here.
                            UserModel userInfo = mPresenter.mThinModel.userInfo;
                            showCompleteEvalutionDiaglog(userInfo.height, Float.parseFloat(userInfo.weight), userInfo.userSex);
                        }
                    }
                });
    }


    @OnClick({R.id.add_sport_expand_tv, R.id.exist_sport_expand_iv,
            R.id.left_title_btn, R.id.right_title_btn, R.id.group_newmsg_flag})
    public void onClick(View view) {
        // The add prompt and the expand icon share one branch. The extra analytics key sent
        // depends on mType.
        switch (view.getId()) {
            case R.id.add_sport_expand_tv:
            case R.id.exist_sport_expand_iv:
                ExtraTrainingListActivity.startAct(mContext);
                AnalyseManager.mobclickAgent("sssy_tjkzxl");
                if (mType == 2) {
                    AnalyseManager.mobclickAgent("t20tzxl_tj");
                } else if (mType == 1) {
                    AnalyseManager.mobclickAgent("d28_fa_tjxl");
                } else if (mType == 7) {
                    AnalyseManager.mobclickAgent("pz_fa_tjxl");

                }
                break;
            case R.id.left_title_btn: {
                if (mType == 1) {
                    AnalyseManager.mobclickAgent("d28_fa_tcfa");
                } else if (mType == 7) {
                    AnalyseManager.mobclickAgent("pz_fa_tcfa");
                }
                // Exiting is confirmed through a dialog. On confirm, CourseApi.exitPlan is called
                // and its result drives the event posted below.
                String desc = "确定要退出方案吗?\n退出后,方案进度将不再保留!";
                DialogUtils.showConfirm(mContext,
                        "确定",
                        "取消",
                        desc,
                        new DialogUtils.OnWhichListener() {
                            @Override
                            public void onConfirmClick(int which) {
                                if (which == 0) {
                                    //退出之前（点击确定之后）统计
                                    if (mType == 1) {
                                        AnalyseManager.mobclickAgent("d29_fa_tcfa_qd");

                                    }
                                    //需要调用一下退出模块
                                    CourseApi.exitPlan("").subscribe(new HttpResult<JSONObject>() {
                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            super.onNext(jsonObject);
                                            // The FRAGMENT_SELECT event is posted only from
                                            // onNext, so nothing is announced unless the exit
                                            // request delivers a result.
                                            EventBus.getDefault().post(new ThinIndexEvent(ThinIndexEvent.FRAGMENT_SELECT, ""));
                                        }
                                    });
                                } else {
                                    //dialog取消后（点击取消后）统计
                                    if (mType == 1) {
                                        AnalyseManager.mobclickAgent("d30_fa_tcfa_qx");

                                    }
                                }
                            }
                        });
                break;
            }
            case R.id.right_title_btn:
                // The group chat opens only when a model is loaded and RongIM has an instance. A
                // groupId cached in SPUtil skips the network lookup.
                if (mPresenter.mThinModel != null) {
                    AnalyseManager.mobclickAgent("d28_fa_xhb");
                    if (RongIM.getInstance() != null) {
                        if (!TextUtils.isEmpty(SPUtil.getString("groupId", ""))) {
                            RongIM.getInstance().refreshGroupInfoCache(new Group(SPUtil.getString("groupId", ""), "课程伙伴", null));
                            MLog.d("from sp groupId=>>>>>>>>>>>>>>" + SPUtil.getString("groupId", ""));

                            // The dot is hidden only if no partner notices remain, because
                            // checkDot counts both group messages and partner notices.
                            if (SPUtil.getInt("parterner_notice", 0) <= 0) {
                                hideGroupNewMsg();
                            }
                            // Resetting the group count means the next checkDot counts only
                            // partner notices.
                            SPUtil.putInt("group_message_count", 0);
                            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, SPUtil.getString("groupId", ""), "课程伙伴");
                        } else {
                            // Without a cached id, the user info is fetched and its groupId is
                            // stored for the next tap. The conversation opens only when that id is
                            // non-empty.
                            showProgressDialog();
                            PartnerApi.loadSingleUserInfo(this, UserModel.getInstance().userId).subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    hideProgressDialog();
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    hideProgressDialog();
                                    SPUtil.putString("groupId", jsonObject.getString("groupId"));
                                    RongIM.getInstance().refreshGroupInfoCache(new Group(jsonObject.getString("groupId"), "课程伙伴", null));
                                    hideGroupNewMsg();
                                    MLog.d("from net groupId=>>>>>>>>>>>>>>" + jsonObject.getString("groupId"));
                                    //清空群组里的新消息数量
                                    SPUtil.putInt("group_message_count", 0);
                                    if (!TextUtils.isEmpty(jsonObject.getString("groupId")))
                                        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP,
                                                jsonObject.getString("groupId"), "课程伙伴");
                                }
                            });
                        }
                    }
                }
                break;
        }


    }

    public void setData(String json, int type) {
        // mType is assigned after getData is called, so any view callback made synchronously
        // inside getData still sees the previous type. The arguments Bundle is not changed, so a
        // recreated fragment reloads the original JSON and type.
        mPresenter.getData(json);
        this.mType = type;
        if (mType == TYPE_D28) {
            rightTitleBtn.setVisibility(View.VISIBLE);
        } else {
            hideGroupNewMsg();
            rightTitleBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Set by setPlanDays; it stays null until the first call.
     */
    private ToolsPageAdapter pageAdapter;

    /**
     * One page per plan day. Each page is a ThinPlanInfoFragment built with its 1-based day, the
     * plan type and the current day.
     */
    public class ToolsPageAdapter extends FragmentStatePagerAdapter {

        int type;
        int currentDay;
        /**
         * This default of 28 titles is always replaced in the constructor by initTitles.
         */
        public String[] mTitles = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28"};

        public ToolsPageAdapter(FragmentManager fm, int titleCount, int type, int currentDay) {
            super(fm);
            this.type = type;
            this.currentDay = currentDay;
            initTitles(titleCount);
        }

        void initTitles(int titleCount) {
            // Zero or negative counts throw. A count of 3 gives the titles "1", "2" and "3".
            if (titleCount <= 0) {
                throw new IllegalArgumentException("titleCount can not < 0!!!");
            }
            mTitles = new String[titleCount];
            for (int i = 0; i < titleCount; i++) {
                mTitles[i] = "" + (i + 1);
            }
        }

        public void setCurrentDay(int currentDay) {
            // Only pages created after this call see the new value, because getItem reads it when
            // it builds a page.
            this.currentDay = currentDay;
        }

        public void setTitleCount(int titleCount) {
            // Replaces the titles array, which also changes getCount. The pager is not notified of
            // the change here.
            initTitles(titleCount);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 maps to day 1.
            return ThinPlanInfoFragment.getInstance(position + 1, type, currentDay);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            // The page count equals the title count, so both always come from initTitles.
            return mTitles.length;
        }
    }

}
