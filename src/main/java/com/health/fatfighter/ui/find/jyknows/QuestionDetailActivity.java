/*
 * Shows one question with a paged list of its answers. A header view carries the question, its
 * author and follow state, and the list below holds answer rows. Pull-to-refresh and load-more
 * pass the question id from the launching intent to the presenter, which calls back through the
 * view interface methods to fill the header, replace or append answers and set paging. Taps on
 * answers open details, toggle praise, or offer edit, delete and report menus, while the title-bar
 * button opens a share panel whose actions use the question info held by the presenter. Event bus
 * events, registered in onPostCreate and unregistered in onDestroy, trigger a reload or patch
 * comment and praise counts of visible rows.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.AnswerCommentEvent;
import com.health.fatfighter.event.AnswerPraiseEvent;
import com.health.fatfighter.event.KnowsCommentEvent;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.ShareToFriendActivity;
import com.health.fatfighter.ui.find.jyknows.adapter.QuestionDetailAdapter;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.find.jyknows.presenter.QuestionDetailPresenter;
import com.health.fatfighter.ui.find.jyknows.view.IKnowsDetailView;
import com.health.fatfighter.ui.find.quiz.QuizStepTwoActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CenterDrawableCheckBox;
import com.health.fatfighter.widget.CenterDrawableTextView;
import com.health.fatfighter.widget.CommentNineGridLayout;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问题回答列表
 */
public class QuestionDetailActivity extends BaseMvpActivity<QuestionDetailPresenter> implements IKnowsDetailView<QuestionDetailModel.AnswerModel>,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener,
        CustomShareView.ShareItemClick {

    /**
     * Only these three views live in the activity layout and are bound by the generated binder;
     * the header views below are looked up by hand in initHeaderView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;
    @BindView(R.id.bottom_layout)
    CenterDrawableTextView bottomLayout;

    /**
     * Views inside headView; they stay null until initHeaderView runs in onPostCreate, so
     * presenter callbacks that set them must come after that.
     */
    protected CircleImageView userIcon;
    protected TextView userName;
    protected RelativeLayout headLayout;
    protected TextView titleTv;
    protected LinearLayout explainIsexist;
    protected TextView explainTv;
    protected CommentNineGridLayout imgGv;
    protected TextView dateTv;
    protected CenterDrawableCheckBox focusIv;
    ImageView ivHonor;
    protected View lineView;


    /**
     * headView is added to this adapter as a header, so an adapter position equals a data index
     * plus getHeaderViewsCount(), which the event handlers account for.
     */
    QuestionDetailAdapter mDetailAdapter;
    private View headView;
    /**
     * Read from the "questionId" extra; it is passed to the presenter for refresh and load-more
     * and to the answer screen.
     */
    private String mQuestionId;

    /**
     * The extra key written here must match the one read in onPostCreate.
     */
    public static void startAct(Context context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new QuestionDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registering here lets reload and count events reach this screen while it is live; the
        // title bar's right icon then becomes the entry to the share panel.
        EventBus.getDefault().register(this);
        setTitleText("问题详情");
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.icon_title_more_selector);
        mRightText.setVisibility(View.GONE);
        // The loading view stays until setQuestionTitle calls showContentView once the question
        // data arrives.
        showLoadingView();
        // The id must be read before autoRefresh below, because the refresh handler sends it to
        // the presenter.
        mQuestionId = getIntent().getStringExtra("questionId");
        headView = View.inflate(this, R.layout.header_question_detail, null);
        headView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //回答适配器
        mDetailAdapter = new QuestionDetailAdapter(this, new ArrayList<QuestionDetailModel.AnswerModel>());
        // The header is added and its child views looked up before the adapter is attached, so the
        // first presenter callbacks find the header views already set.
        mDetailAdapter.addHeaderView(headView);
        initHeaderView(headView);
        mDetailAdapter.setOnLoadMoreListener(this);
        mDetailAdapter.setOnRecyclerViewItemClickListener(this);
        mDetailAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.bg_color).sizeResId(R.dimen.text_7).build());
        recyclerView.setAdapter(mDetailAdapter);

        //自定义下拉刷新布局
        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.onRefresh(mQuestionId);
            }
        });
        // Starts the first load: the pull animation shows and onRefreshBegin asks the presenter
        // for the first page; fillData later ends the animation with refreshComplete.
        refreshLayout.autoRefresh();

        // throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
        // one answer screen; the null third argument differs from the edit path in
        // alertDeleteDialog, which passes the existing answer.
        RxView.clicks(bottomLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                AnswerQuestionActivity.startAct(QuestionDetailActivity.this, mQuestionId, null);
            }
        });
        // The same throttle guards the share panel; shareTo does nothing until the presenter holds
        // question info.
        RxView.clicks(mRightLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                shareTo();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.onLoadMore(mQuestionId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position indexes the adapter's data list, as getItem(position) and the delete path treat
        // it, and the clicked child's id picks the action.
        QuestionDetailModel.AnswerModel item = mDetailAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.user_icon:
                //用户详情页
                startActivity(UserInfoForOthersActivity.newIntent(this, item.userId));
                break;
            case R.id.praise_count_tv:
                //点赞
                TextView textView = (TextView) view;
                // The row is changed locally before the server call, so count, icon, color and a
                // scale animation show at once; the toggled isAgree value is what praiseAnswer
                // sends.
                if (item.isAgree == 0) {
                    item.isAgree = 1;
                    item.praiseCount--;
                    textView.setText((item.praiseCount) + "");
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v310_praised_icon, 0, 0, 0);
                    textView.setTextColor(getResources().getColor(R.color.color_FF666666));
                } else {
                    item.isAgree = 0;
                    item.praiseCount++;
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v310_unpaise_icon, 0, 0, 0);
                    textView.setTextColor(getResources().getColor(R.color.colo_FF49D4BC));
                }
                // A count of zero shows the label text instead of a number, so a count dropping
                // from 1 to 0 reads as the label.
                if (item.praiseCount == 0) {
                    textView.setText("认同");
                } else {
                    textView.setText((item.praiseCount) + "");
                }

                Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_large_anim);
                textView.startAnimation(animation);
                mPresenter.praiseAnswer(item.answerId, String.valueOf(item.isAgree));
                break;
            case R.id.comment_count_tv:
                //评论
                AnswerDetailActivity.startAct(this, mDetailAdapter.getItem(position).answerId);
                break;
            case R.id.more_tv:
                //删除或举报
                String userId = UserModel.getInstance().userId;
                // The logged-in user's id is compared with the answer's author: own answers get
                // the edit/delete menu, anyone else's the report menu.
                if (userId.equals(item.userId)) {
                    alertDeleteDialog(item.answerId, position);
                } else {
                    alertReportDialog(item);
                }
                break;
        }
    }

    /**
     * Item 0 edits the answer by opening the answer screen with the existing model and an empty
     * question id; any other index deletes through the presenter, which receives the position so
     * deleteAnswerSucc can drop that row.
     */
    void alertDeleteDialog(final String id, final int position) {
        DialogUtils.showListView(QuestionDetailActivity.this, new String[]{"编辑", "删除"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 0) {

                    mPresenter.getQuesionInfo();
                    AnswerQuestionActivity.startAct(QuestionDetailActivity.this, "", mDetailAdapter.getItem(position));

                } else {
                    mPresenter.deleteAnswer(id, position);
                }
            }
        });
    }

    /**
     * Shows a one-item menu; choosing it opens the reason list, and the chosen reason's index is
     * sent as a string with the answer id.
     */
    void alertReportDialog(final QuestionDetailModel.AnswerModel answerModel) {
        DialogUtils.showListView(QuestionDetailActivity.this, new String[]{"举报"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                DialogUtils.showReportView(QuestionDetailActivity.this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        mPresenter.reportAnswer(answerModel.answerId, String.valueOf(which));
                    }
                });
            }
        });
    }

    /**
     * Tapping the row body opens the same answer detail screen as the comment count.
     */
    @Override
    public void onItemClick(View view, int position) {
        //回答详情
        AnswerDetailActivity.startAct(this, mDetailAdapter.getItem(position).answerId);
    }

    /**
     * Id of the last loaded answer, or null when the list is empty; with three answers loaded it
     * returns the third answer's id.
     */
    @Override
    public String getLastId() {
        return mDetailAdapter.getDataCount() > 0 ? mDetailAdapter.getItem(mDetailAdapter.getData().size() - 1).answerId : null;
    }

    @Override
    public void fillData(List<QuestionDetailModel.AnswerModel> modelList, boolean isSelf) {
        // Ends the pull animation in both branches. A null or empty page shows a centered hint
        // instead of rows, telling the asker to share and others to follow; otherwise the whole
        // list is replaced by the new page.
        refreshLayout.refreshComplete();
        if (modelList == null || modelList.isEmpty()) {
            TextView textView = new TextView(this);
            textView.setLineSpacing(1.2f, 1.0f);
            textView.setPadding(0, DisplayUtils.dp2px(80), 0, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.color_FF333333));
            textView.setTextSize(15f);
            textView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            String desc = "点击右上角分享按钮，邀请好友帮忙解答！";
            if (!isSelf) {
                desc = "你可以关注该问题，有新回答会及时通知你！";
            }
            textView.setText(desc);
            mDetailAdapter.setEmptyView(true, textView);
        } else {
            mDetailAdapter.setNewData(modelList);
        }
    }

    @Override
    public void appendMoreData(List<QuestionDetailModel.AnswerModel> modelList) {
        // Appends a page below the existing answers without clearing them.
        mDetailAdapter.addData(modelList);
    }

    @Override
    public void setLoadMore(boolean hasMore) {
        // Tells the adapter the load-more round is finished and whether another page may be
        // requested.
        mDetailAdapter.notifyDataChangedAfterLoadMore(hasMore);
    }

    @Override
    public void setHasFooter(boolean hasFooter) {

    }

    @Override
    public void setUserName(String userName) {
        this.userName.setText(userName);
    }

    @Override
    public void setUserImage(String imageUrl) {
        ImageLoad.loadImageByPiassco(imageUrl, userIcon);
    }

    @Override
    public void setHonorViewShow(boolean isShow) {

        ivHonor.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFlwStatus(boolean flwStatus) {
        // The follow box appears only once its state is known, and hideFlwStatus removes it
        // entirely.
        focusIv.setVisibility(View.VISIBLE);
        focusIv.setChecked(flwStatus);
    }

    @Override
    public void hideFlwStatus() {
        focusIv.setVisibility(View.GONE);
    }

    @Override
    public void setQuestionTitle(String title) {
        // The title arriving marks the question as loaded, so the loading placeholder from
        // onPostCreate gives way to the content here.
        titleTv.setText(title);
        showContentView();
    }

    @Override
    public void setQuestionDesc(String desc) {
        // The description text and its container are shown together here and hidden together in
        // hideQuestionDesc.
        explainTv.setText(desc);
        explainTv.setVisibility(View.VISIBLE);
        explainIsexist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQuestionDesc() {
        explainTv.setVisibility(View.GONE);
        explainIsexist.setVisibility(View.GONE);
    }

    @Override
    public void setQuestionImage(List<String> imageUrlList) {
        // The gap is set before the URLs are loaded; shareTo later reads this grid's data and its
        // first child for the share image.
        imgGv.setGap(DisplayUtils.dp2px(5));
        imgGv.setImagesData(imageUrlList);
        imgGv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQuestionImage() {
        imgGv.setVisibility(View.GONE);
    }

    @Override
    public void setDateText(String date) {
        dateTv.setText(DateUtil.getFormattedTimeKnows(date));
    }

    @Override
    public void deleteAnswerSucc(String id, int position) {
        // Posts a KnowsCommentEvent with -1 for this question and removes the row; this activity
        // also subscribes to that event, so it starts a full reload as well.
        EventBus.getDefault().post(new KnowsCommentEvent(mQuestionId, -1));
        mDetailAdapter.remove(position);
    }

    @Override
    public String getJumpType() {
        return null;
    }

    @Override
    public void showToast(String msg) {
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
    public void shareItemClick(int platform) {
        // Handles the share panel's buttons; each case reads question info from the presenter,
        // which shareTo checked was non-null before opening the panel.
        switch (platform) {
            case CustomShareView.SHARE_BUTTON_FRIEND://选择好友
                ShareToFriendActivity.startAct(QuestionDetailActivity.this, mPresenter.getQuesionInfo());
                break;
            case CustomShareView.SHARE_BUTTON_COPY:
                // The copied link is the same question share address that shareTo builds, keyed by
                // questionId.
                String targetUrl = "https://app.example/h5/share/problem.html?questionId=" + mPresenter.getQuesionInfo().questionId;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData myClip = ClipData.newPlainText("text", targetUrl);
                cm.setPrimaryClip(myClip);
                showToastMessage("复制链接成功");
                break;
            case CustomShareView.SHARE_BUTTON_COURSE://转发到圈子
                QuestionDetailModel info = mPresenter.getQuesionInfo();
                DialogUtils.showShareToPartnerDialog(this, "问题－减约知道", info.imageUrl, info.quesTopic, "JYQuestionType", info.questionId);
                break;
            case CustomShareView.SHARE_BUTTON_DETELE:
                // The question is deleted only when the first button, index 0, is chosen.
                DialogUtils.showConfirm(QuestionDetailActivity.this, "确定", "取消", "确定要删除问题吗?", new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        if (which == 0) {
                            mPresenter.deleteQuestion(mPresenter.getQuesionInfo().questionId);
                        }
                    }
                });
                break;
            case CustomShareView.SHARE_BUTTON_REPORT:
                DialogUtils.showReportView(QuestionDetailActivity.this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int which) {
                        // The chosen report reason's index is sent as a string with the question
                        // id.
                        mPresenter.reportQuestion(mPresenter.getQuesionInfo().questionId, String.valueOf(which));
                    }
                });
                break;
            case CustomShareView.SHARE_BUTTON_EDIT:
                // Reopens the question form prefilled with topic, category, description and the
                // image list split from imageUrl.
                QuestionDetailModel info2 = mPresenter.getQuesionInfo();
                startActivity(QuizStepTwoActivity.newIntent(this, info2.questionId, info2.quesTopic, info2.quesClassify, info2.quesDesc, (ArrayList<String>) StringUtils.splitString(info2.imageUrl)));
                break;
        }
    }

    /**
     * Builds and shows the share panel only when question info is loaded. The question's author
     * gets a different panel mode than other users; the title is the topic and the link carries
     * the question id. When the header grid holds images, the first URL and a bitmap of the first
     * grid cell are attached, otherwise the bitmap stays null.
     */
    void shareTo() {
        if (mPresenter.getQuesionInfo() != null) {
            String userId = mPresenter.getQuesionInfo().userId;
            CustomShareView shareView;
            if (userId.equals(UserModel.getInstance().userId)) {
                shareView = new CustomShareView(this, 3);
            } else {
                shareView = new CustomShareView(this, 2);
            }
            CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
            shareContent.shareTitle = mPresenter.getQuesionInfo().quesTopic;
            shareContent.targetUrl = "https://app.example/h5/share/problem.html?questionId=" + mPresenter.getQuesionInfo().questionId;
            shareContent.shareDesc = "减约，让享瘦更专业";
            List<String> listData = imgGv.getListData();
            Bitmap bitmap = null;
            if (listData != null && listData.size() > 0) {
                // The drawing cache is switched on before reading it, so getDrawingCache can
                // return the cell's rendered image.
                imgGv.getChildAt(0).setDrawingCacheEnabled(true);
                bitmap = imgGv.getChildAt(0).getDrawingCache(true);
                shareContent.shareImg = listData.get(0);
            }

            shareContent.imgBitmap = bitmap;
            shareView.setShareContent(shareContent);
            shareView.setShareItemClick(this);
            shareView.show();
        }
    }

    /**
     * 刷新
     */
    @Subscribe
    public void onEventMainThread(KnowsCommentEvent event) {
        // Any KnowsCommentEvent, including the one deleteAnswerSucc posts, reloads the whole list
        // through the pull-to-refresh handler.
        refreshLayout.autoRefresh();
    }

    /**
     * 修改评论数量
     */
    @Subscribe
    public void onEventMainThread(AnswerCommentEvent event) {
        // Only on-screen rows are searched: visible adapter positions are shifted by the header
        // count and clamped to the data list, so one header, visible positions 0 to 4 and 10
        // answers give data indexes 0 to 3.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int headerCount = mDetailAdapter.getHeaderViewsCount();
        int firstVisiblePosition = Math.max(0, lm.findFirstVisibleItemPosition() - headerCount);
        int lastVisiblePosition = Math.min(lm.findLastVisibleItemPosition() - headerCount + 1, mDetailAdapter.getDataCount());
        for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
            QuestionDetailModel.AnswerModel answerModel = mDetailAdapter.getItem(i);
            if (answerModel != null && event.mAnswerId.equals(answerModel.answerId)) {
                // isAdd 1 adds a comment and any other value removes one; the header count is
                // added back to turn the data index into an adapter position for the redraw.
                if (event.isAdd == 1) {
                    answerModel.commentCount += 1;
                } else {
                    answerModel.commentCount -= 1;
                }

                mDetailAdapter.notifyItemChanged(mDetailAdapter.getHeaderViewsCount() + i);
                break;
            }
        }
    }


    @Subscribe
    public void onEventMainThread(AnswerPraiseEvent event) {
        // Same visible-row search as the comment handler; the matching answer's count and isAgree
        // are set from the event, then only that row is redrawn.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int headerCount = mDetailAdapter.getHeaderViewsCount();
        int firstVisiblePosition = Math.max(0, lm.findFirstVisibleItemPosition() - headerCount);
        int lastVisiblePosition = Math.min(lm.findLastVisibleItemPosition() - headerCount + 1, mDetailAdapter.getDataCount());
        for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
            QuestionDetailModel.AnswerModel answerModel = mDetailAdapter.getItem(i);
            if (answerModel != null && event.mAnswerId.equals(answerModel.answerId)) {
                // Raising the count pairs with isAgree 0 and lowering it with 1, the same pairing
                // the row tap writes.
                if (event.isAgree == 1) {
                    answerModel.praiseCount += 1;
                    answerModel.isAgree = 0;
                } else {
                    answerModel.praiseCount -= 1;
                    answerModel.isAgree = 1;
                }
                mDetailAdapter.notifyItemChanged(mDetailAdapter.getHeaderViewsCount() + i);
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onPostCreate, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void closeActivity() {
        mActivityManager.popActivity(this);
    }

    /**
     * Looks up the header's child views and wires their clicks; it must run after headView is
     * inflated and before any presenter callback touches these fields.
     */
    private void initHeaderView(View headView) {
        userIcon = (CircleImageView) headView.findViewById(R.id.user_icon);
        dateTv = (TextView) headView.findViewById(R.id.date_tv);
        userName = (TextView) headView.findViewById(R.id.user_name);
        headLayout = (RelativeLayout) headView.findViewById(R.id.rl_info);
        titleTv = (TextView) headView.findViewById(R.id.title_tv);
        explainIsexist = (LinearLayout) headView.findViewById(R.id.ll_additional);
        explainTv = (TextView) headView.findViewById(R.id.explain_tv);
        imgGv = (CommentNineGridLayout) headView.findViewById(R.id.img_gv);
        focusIv = (CenterDrawableCheckBox) headView.findViewById(R.id.focus_iv);
        ivHonor = (ImageView) headView.findViewById(R.id.iv_honor);

        // One throttled handler is shared by the avatar and the name; it opens the question
        // author's profile and does nothing until question info is loaded.
        HttpResult<Void> goUserInfo = new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                if (mPresenter.getQuesionInfo() != null) {
                    //用户详情页
                    String userId = mPresenter.getQuesionInfo().userId;
                    startActivity(UserInfoForOthersActivity.newIntent(QuestionDetailActivity.this, userId));
                }
            }
        };
        RxView.clicks(userIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(goUserInfo);
        RxView.clicks(userName).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(goUserInfo);
        // Tapping the follow box asks the presenter to change the follow state; what the box shows
        // is set through setFlwStatus.
        RxView.clicks(focusIv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                //更改关注状态
                mPresenter.flwQuestionOrnot();
            }
        });
    }
}
