/*
 * Shows one answer and the comments under it. A header view, inflated by hand, holds the answer's
 * author, date, text, images, praise count and praise-user strip, and the RecyclerView below it
 * lists comment rows. AnswerDetailPresenter loads the data and keeps the current answer as
 * mAnswerModel. This activity forwards refresh, load-more, send-comment, praise, delete and report
 * actions to the presenter, and it implements IAnswerDetail so the presenter can push text, images
 * and lists back into the header and adapter. A refresh starts automatically in onPostCreate, and
 * again on every KnowsCommentEvent. The activity registers on EventBus in onPostCreate and
 * unregisters in onDestroy.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.KnowsCommentEvent;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.module.PraiseUserModule;
import com.health.fatfighter.ui.find.jyknows.adapter.AnswerDetailAdapter;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.find.jyknows.presenter.AnswerDetailPresenter;
import com.health.fatfighter.ui.find.jyknows.view.IAnswerDetail;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.CommentNineGridLayout;
import com.health.fatfighter.widget.CommentView;
import com.health.fatfighter.widget.JYRefreshFrameLayout;
import com.health.fatfighter.widget.PraiseUserView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 回答详情
 */

public class AnswerDetailActivity extends BaseMvpActivity<AnswerDetailPresenter> implements
        IAnswerDetail<QuestionDetailModel.AnswerModel>, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * Filled by the Butter Knife binder, which writes to these fields directly, so they must not
     * be private.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    JYRefreshFrameLayout refreshLayout;
    @BindView(R.id.answer_comment)
    CommentView answerComment;

    /**
     * Header widgets. They are assigned in initHeadView, not by annotations, because the header is
     * inflated separately and added to the adapter.
     */
    protected CircleImageView userIcon;
    protected TextView dateTv;
    protected TextView userName;
    protected RelativeLayout headLayout;
    protected TextView titleTv;
    protected CommentNineGridLayout imgGrid;
    protected TextView praiseCountTv;
    protected PraiseUserView praiseView;

    private AnswerDetailAdapter mDetailAdapter;
    /**
     * Taken from the launching Intent. Every refresh and load-more request passes it to the
     * presenter.
     */
    private String mAnswerId;
    private View ivHonor;

    /**
     * Entry point for this screen. It stores answerId under the key that onPostCreate reads.
     */
    public static void startAct(Context context, String answerId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AnswerDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    /**
     * The order of steps here matters. initHeadView must run before the praise click stream is
     * built, because praiseCountTv lives in the header. The adapter and refresh handler must be
     * attached before autoRefresh, so the first callback finds them ready.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("回答详情");
        EventBus.getDefault().register(this);
        mRightLayout.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setImageResource(R.drawable.icon_title_more_selector);
        mRightText.setVisibility(View.GONE);

        mAnswerId = getIntent().getStringExtra("answerId");

        // The header is inflated with no parent. It is attached through the adapter, not through
        // the activity layout.
        View headView = getLayoutInflater().inflate(R.layout.header_answer_detail, null);
        initHeadView(headView);

        mDetailAdapter = new AnswerDetailAdapter(this, new ArrayList<QuestionDetailModel.AnswerModel>());

        mDetailAdapter.addHeaderView(headView);
        mDetailAdapter.setOnLoadMoreListener(this);
        mDetailAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mDetailAdapter);

        refreshLayout.setEnabledNextPtrAtOnce(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshData(mAnswerId);
            }
        });
        // Starts the first load through onRefreshBegin, the same path a manual pull takes.
        refreshLayout.autoRefresh();

        answerComment.setSendBtnClick(new CommentView.ISendBtnClick() {
            @Override
            public void clickSendBtn(String inputText) {
                mPresenter.sendComment(inputText);
            }
        });

        // Comment input is capped at 300 characters.
        answerComment.setInputMaxLength(300);

        //点赞
        RxView.clicks(praiseCountTv).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // throttleFirst keeps only the first tap in each 500ms window, so a double tap
                // sends one praise toggle. The scale animation plays once for each tap that is
                // kept.
                praiseCountTv.startAnimation(AnimationUtils.loadAnimation(AnswerDetailActivity.this, R.anim.scale_large_anim));
                mPresenter.agreeAnswerOrNot();
            }
        });

        // Title-bar menu, throttled like the praise button. The answer's author gets edit and
        // delete, and anyone else gets report.
        RxView.clicks(mRightLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {

                String uuid = UserModel.getInstance().userId;
                // Reads the answer held by the presenter, so this menu relies on the presenter
                // having loaded it.
                QuestionDetailModel.AnswerModel model = mPresenter.mAnswerModel;

                if (uuid.equals(model.userId)) {
                    alertDeleteDialog(model.answerId, true);
                } else {
                    alertReportDialog(model, true);
                }
            }
        });
    }

    /**
     * id is the answerId when isAnswer is true, or the commentId otherwise. The answer menu maps
     * index 1 to delete and any other index to edit. The comment menu has one item, so any
     * confirmed index deletes.
     */
    void alertDeleteDialog(final String id, boolean isAnswer) {
        if (isAnswer) {
            DialogUtils.showListView(this, new String[]{"编辑", "删除"}, new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    if (which == 1) {
                        mPresenter.deleteAnswer(id);
                    } else {
                        // Index 0 (编辑) lands here and opens the editor prefilled with the
                        // presenter's current answer model.
                        AnswerQuestionActivity.startAct(AnswerDetailActivity.this, "", mPresenter.mAnswerModel);
                    }
                }
            });

        } else {
            DialogUtils.showListView(this, new String[]{"删除"}, new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    mPresenter.deleteComment(id);
                }
            });
        }

    }

    /**
     * A two-step dialog. The first menu holds only 举报, so its index is ignored. The second
     * dialog's chosen reason index is sent as a string; for example, choice 2 sends "2". isAnswer
     * decides whether answerId or commentId is reported.
     */
    void alertReportDialog(final QuestionDetailModel.AnswerModel answerModel, final boolean isAnswer) {
        DialogUtils.showListView(this, new String[]{"举报"}, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                DialogUtils.showReportView(AnswerDetailActivity.this, new DialogUtils.OnWhichListener() {
                    @Override
                    public void onConfirmClick(int whichs) {
                        if (isAnswer) {
                            mPresenter.reportAnswer(answerModel.answerId, String.valueOf(whichs));
                        } else {
                            mPresenter.reportComment(answerModel.commentId, String.valueOf(whichs));
                        }
                    }
                });

            }
        });
    }

    @Override
    public String getLastId() {
        return null;
    }

    /**
     * The refresh spinner is stopped first, so it ends even when the reply is empty. A null or
     * empty list leaves the rows already shown in place; it does not clear them.
     */
    @Override
    public void fillData(List<QuestionDetailModel.AnswerModel> data) {
        refreshLayout.refreshComplete();
        if (data == null || data.isEmpty()) {
            return;
        }
        mDetailAdapter.setNewData(data);
    }

    @Override
    public void appendMoreData(List<QuestionDetailModel.AnswerModel> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mDetailAdapter.addData(data);
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        mDetailAdapter.notifyDataChangedAfterLoadMore(isLoadMore);
    }

    @Override
    public void setUserName(String name) {
        userName.setText(name);
    }

    @Override
    public void setUserImage(String url, final String userId) {
        ImageLoad.loadImageByPiassco(url, userIcon);
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(UserInfoForOthersActivity.newIntent(AnswerDetailActivity.this, userId));
            }
        });
    }

    @Override
    public void setPraiseStatus(boolean isFlw) {
        if (isFlw) {
            praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v310_unpaise_icon, 0, 0, 0);
            praiseCountTv.setTextColor(getResources().getColor(R.color.colo_FF49D4BC));
        } else {
            praiseCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v30_my_unpraise, 0, 0, 0);
            praiseCountTv.setTextColor(getResources().getColor(R.color.color_FF666666));
        }
    }

    @Override
    public void setAnswerContent(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setAnswerImage(List<String> imgArr) {
        imgGrid.setVisibility(View.VISIBLE);
        imgGrid.setGap(DisplayUtils.dp2px(5));
        imgGrid.setImagesData(imgArr);
    }

    @Override
    public void hideAnswerImage() {
        imgGrid.setVisibility(View.GONE);
    }

    @Override
    public void setDateText(String date) {
        dateTv.setText(DateUtil.getFormattedTimeKnows(date));
    }

    @Override
    public void setPraiseBtnEnable(boolean enable) {
        praiseCountTv.setClickable(enable);
    }

    @Override
    public void setPraiseNum(String number) {
        // An empty count or "0" shows the 认同 label instead of a number. For example, "0" shows 认同
        // and "12" shows 12.
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            praiseCountTv.setText("认同");
        } else {
            praiseCountTv.setText(number);
        }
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
    public void onItemClick(View view, int position) {
        String uuid = UserModel.getInstance().userId;
        QuestionDetailModel.AnswerModel model = mDetailAdapter.getItem(position);

        if (uuid.equals(model.userId)) {
            alertDeleteDialog(model.commentId, false);
        } else {
            alertReportDialog(model, false);
        }
    }

    @Subscribe
    public void onEventMainThread(KnowsCommentEvent event) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadMoreData(mAnswerId);
    }

    @Override
    public void setPraiseUserList(List<PraiseUserModule> list) {
        praiseView.setContent(list,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreeListActivity.startAct(AnswerDetailActivity.this,mAnswerId);
            }
        });
    }

    @Override
    public void deleteAnswer() {
        mActivityManager.popActivity(this);
    }

    @Override
    public void deleteComment(String commentId) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int headerCount = mDetailAdapter.getHeaderViewsCount();
        int start = Math.max(0, layoutManager.findFirstVisibleItemPosition() - headerCount);
        int end = Math.min(layoutManager.findLastVisibleItemPosition() - headerCount, mDetailAdapter.getData().size() - 1);
        for (int i = start; i <= end; i++) {
            QuestionDetailModel.AnswerModel answerModel = mDetailAdapter.getItem(i);
            if (commentId.equals(answerModel.commentId)) {
                mDetailAdapter.remove(i);
                break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onPostCreate, so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must run before any header field is used. Nothing in this class assigns these fields
     * anywhere else.
     */
    private void initHeadView(View view) {
        userIcon = (CircleImageView) view.findViewById(R.id.user_icon);
        dateTv = (TextView) view.findViewById(R.id.date_tv);
        userName = (TextView) view.findViewById(R.id.user_name);
        headLayout = (RelativeLayout) view.findViewById(R.id.head_layout);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        imgGrid = (CommentNineGridLayout) view.findViewById(R.id.img_grid);
        praiseCountTv = (TextView) view.findViewById(R.id.praise_count_tv);
        praiseView = (PraiseUserView) view.findViewById(R.id.praise_view);
        ivHonor = view.findViewById(R.id.iv_honor);
    }

    @Override
    public void closeActity() {
        mActivityManager.popActivity(this);
    }

    @Override
    public void setHonorIconShow(boolean show) {
        // Shows the badge when the flag is true and removes it from the layout when false.
        ivHonor.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
