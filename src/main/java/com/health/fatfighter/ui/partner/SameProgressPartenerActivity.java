/*
 * Shows a group chat for course partners, with a collapsible grid of member avatars above it and
 * shortcut rows to the partners' course, diet, sport and achievement screens. onCreate binds the
 * views, reads the group id from the launch URI, points the embedded chat fragment at that group,
 * loads the member list from the server, and installs listeners for sending and @-mentions.
 * Tapping the title bar toggles the avatar grid with a height animation guarded by isAnimRunning.
 * A notice dot follows a stored count that rightClick resets and that onResume or a RemindEvent
 * re-checks. Each successfully sent text or image message is also saved to the server, and
 * onDestroy detaches the chat input listeners.
 */
package com.health.fatfighter.ui.partner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.RemindEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.partner.model.PartenerListModel;
import com.health.fatfighter.ui.partner.viewholder.PartenerHeadViewHolder;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.ToastUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class SameProgressPartenerActivity extends BaseActivity {
    @BindView(R.id.head_recyclerview)
    RecyclerView headRecyclerview;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_diet)
    LinearLayout llDiet;
    @BindView(R.id.ll_sport)
    LinearLayout llSport;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.up_view)
    View upView;
    /**
     * Holds the member list from the last loaded PartenerListModel; it stays null until the load
     * succeeds, and the title count treats null as 0.
     */
    private List<PartenerListModel.UserInfoModel> userList;
    /**
     * Group id taken from the launch URI's targetId query parameter; it selects the chat, the
     * member list request and the partner screens opened from onClick.
     */
    private String mTargetId;
    private Conversation.ConversationType mConversationType; // 会话区别：单聊／群聊
    private String mEditText;
    private List atIds = new ArrayList();
    private String mTargetIds;
    private String username;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_progress_partener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which reads headRecyclerview, lineTop and
        // upView.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // The intent data is read before the member list request because that request needs
        // mTargetId; the launch intent must carry a data URI, since getData() is dereferenced
        // directly here and again below.
        Intent intent = getIntent();
        getIntentData(intent);
        EventBus.getDefault().register(this);

        // Fire-and-forget request: a toast appears only when the response has result "1" and a
        // non-empty resultInfo; any other response is ignored.
        PartnerApi.groupChangedNotice(TAG).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                if(TextUtils.equals(jsonObject.getString("result"),"1"))
                    if(!TextUtils.isEmpty(jsonObject.getString("resultInfo"))) {
                        ToastUtils.getInstance().toastMiddleShort(jsonObject.getString("resultInfo"));
                    }
            }
        });

        // The loading dialog is closed on whichever of onNext, onCompleted or onError arrives.
        showDialog("");
        PartnerApi.loadPartenerList(TAG, mTargetId).subscribe(new Subscriber<PartenerListModel>() {
            @Override
            public void onCompleted() {
                hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                showToastMsgForFail(e.getMessage());
            }

            @Override
            public void onNext(final PartenerListModel partenerListModel) {
                hideDialog();
                userList = partenerListModel.userInfos;
                // The server's group id is stored in shared preferences under the key groupId.
                SPUtil.putString("groupId",partenerListModel.groupId);
                if (partenerListModel.userInfos != null) {
                    // Each member's id, name and avatar URL is registered with RongCloudManager
                    // before the avatar grid is built.
                    for (int i = 0; i < partenerListModel.userInfos.size(); i++) {
                        PartenerListModel.UserInfoModel m = partenerListModel.userInfos.get(i);
                        RongCloudManager.updateRongyunInfoProvider(m.userId, m.userName, m.userImageUrl);
                    }
                }
                initPartenerHead(partenerListModel);
                // The title shows the member count, e.g. five members give 课程伙伴(5), and an absent
                // list gives 0.
                setTitleText("课程伙伴(" + (userList == null ? 0 : userList.size()) + ")");
            }
        });

        setOnMessageSendListener();

        // The conversation type comes from the URI's last path segment in upper case, e.g. a path
        // ending in group becomes GROUP; a segment that matches no constant makes valueOf throw
        // IllegalArgumentException. The fragment URI was already set with GROUP in getIntentData.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        RongCloudManager.setGroupMembersProvider(TAG);
        // Typing an @ mention opens GroupMemberList for mTargetId as a result-returning screen
        // with request code 29, sliding it up from the bottom, and the listener returns true.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {

                startActivityForResult(GroupMemberList.newIntent(SameProgressPartenerActivity.this,mTargetId),29);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.keep_state);
                return true;
            }

        });
    }

    /**
     * Prepares the collapsed header: the grid starts GONE, the arrow icon shows, and a title bar
     * tap shows or hides the grid depending on its current visibility.
     */
    private void initView() {
        mBaseTitleImg.setImageResource(R.drawable.icon_record_arrow_selector);
        mBaseTitleImg.setVisibility(View.VISIBLE);
        headRecyclerview.setVisibility(View.GONE);

        mBaseTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headRecyclerview.getVisibility() == View.GONE) {
                    lineTop.setVisibility(View.VISIBLE);
                    showViewWithAnimation(headRecyclerview, mBaseTitleImg);
                } else {
                    lineTop.setVisibility(View.GONE);
                    hideViewWithAnimation(headRecyclerview, mBaseTitleImg);
                }
            }
        });
        // upView is the view whose background fades in behind the open grid; tapping it collapses
        // the grid, but only when no animation is in progress.
        upView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimRunning) {
                    lineTop.setVisibility(View.GONE);
                    hideViewWithAnimation(headRecyclerview, mBaseTitleImg);
                }
            }
        });
        setRightText("公告");
    }

    /**
     * Shared by both animations and the upView tap so a second toggle is ignored until the current
     * 300 ms animation ends.
     */
    boolean isAnimRunning = false;


    /**
     * Expands v from zero to its natural height while rotating the arrow and fading in upView;
     * does nothing if an animation is already running.
     */
    private void showViewWithAnimation(final View v, final ImageView imageView) {
        if (!isAnimRunning) {
            // Measuring with UNSPECIFIED specs yields the height the grid wants with no parent
            // limit, which becomes the animation's end value.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(w, h);

            final int targetHeight = v.getMeasuredHeight();
            // Height is forced to 0 before the view becomes visible so it does not appear at full
            // size before the first frame.
            v.getLayoutParams().height = 0;
            v.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    // Rotation and alpha scale linearly with progress: with targetHeight 400, a
                    // value of 200 gives 90 degrees and alpha 62 (62.5 truncated), reaching 180
                    // degrees and 125 of 255 at the end.
                    float angle = (float) value * 180 / targetHeight;
                    MLog.d("show angle = " + angle);
                    imageView.setRotation(angle);

                    //layout height
                    v.getLayoutParams().height = value;
                    v.requestLayout();
                    //view alpha
                    float alpha = (float) value * 125 / targetHeight;
                    // mutate() gives this view its own drawable state so the alpha change does not
                    // reach other views sharing the same background drawable.
                    upView.getBackground().mutate().setAlpha((int) alpha);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimRunning = true;
                    // upView is made visible at the start so its background can fade in along with
                    // the grid.
                    upView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimRunning = false;
                }
            });
            animator.start();
        }
    }

    /**
     * Mirrors showViewWithAnimation, running from the measured height down to 0 so the arrow turns
     * back to 0 degrees and upView's alpha falls to 0.
     */
    private void hideViewWithAnimation(final View v, final ImageView imageView) {
        if (!isAnimRunning) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(w, h);

            final int targetHeight = v.getMeasuredHeight();
            ValueAnimator animator = ValueAnimator.ofInt(targetHeight, 0).setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    float angle = (float) value * 180 / targetHeight;
                    MLog.d("hide angle = " + angle);
                    imageView.setRotation(angle);
                    v.getLayoutParams().height = value;
                    v.requestLayout();
                    float alpha = (float) value * 125 / targetHeight;
                    upView.getBackground().mutate().setAlpha((int) alpha);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both views are set GONE only after the animation ends, so the shrinking grid
                    // stays visible throughout.
                    v.setVisibility(View.GONE);
                    upView.setVisibility(View.GONE);
                    isAnimRunning = false;
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkDot();
    }

    /**
     * A RemindEvent posted on the EventBus re-evaluates the notice dot without waiting for
     * onResume.
     */
    @Subscribe
    public void onEvent(RemindEvent remindEvent) {
        checkDot();
    }

    /**
     * Shows dotView when the stored parterner_notice count is above 0; a missing key reads as 0
     * and hides it.
     */
    private void checkDot() {
        if (SPUtil.getInt("parterner_notice", 0) > 0) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a four-column avatar grid whose adapter reads partenerListModel.userInfos directly,
     * so each position maps straight onto that list.
     */
    private void initPartenerHead(final PartenerListModel partenerListModel) {
        RecyclerView.LayoutManager manager = new GridLayoutManager(SameProgressPartenerActivity.this, 4);
        headRecyclerview.setLayoutManager(manager);
        headRecyclerview.setAdapter(new RecyclerView.Adapter<PartenerHeadViewHolder>() {
            @Override
            public PartenerHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = View.inflate(SameProgressPartenerActivity.this, R.layout.item_list_partener, null);
                return new PartenerHeadViewHolder(view);
            }

            @Override
            public void onBindViewHolder(PartenerHeadViewHolder holder, int position) {
                final PartenerListModel.UserInfoModel m = partenerListModel.userInfos.get(position);
                // The honor badge shows only when the member has a non-empty honorTitle, and the
                // avatar is loaded only when a URL is present.
                holder.ivHonor.setVisibility(TextUtils.isEmpty(m.honorTitle) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(m.userImageUrl))
                    ImageLoad.loadImageByFresco(m.userImageUrl, holder.ivIamge);

                // While binding, the row whose userId matches the logged-in user records that
                // member's name in username.
                if (TextUtils.equals(UserModel.getInstance().userId, m.userId))
                    username = m.userName;

                holder.tvName.setText(m.userName);
                // Tapping an avatar opens that member's profile screen by userId.
                holder.ivIamge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(UserInfoForOthersActivity.newIntent(SameProgressPartenerActivity.this, m.userId));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return partenerListModel.userInfos == null ? 0 : partenerListModel.userInfos.size();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The analytics event is sent after the superclass has handled the back press.
        AnalyseManager.mobclickAgent("xhb_fh");
    }

    /**
     * Reads targetId and targetIds from the launch URI and opens the chat for targetId as a group
     * conversation.
     */
    private void getIntentData(Intent intent) {
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        enterFragment(Conversation.ConversationType.GROUP, mTargetId);
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        // The fragment must already exist in the layout under R.id.conversation; it is looked up
        // here, not created.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
    }


    /**
     * Each shortcut row logs its own analytics event and opens its partner screen; the diet, sport
     * and achievement screens receive mTargetId, the course screen does not.
     */
    @OnClick({R.id.ll_course, R.id.ll_diet, R.id.ll_sport,R.id.ll_achievement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_course:
                AnalyseManager.mobclickAgent("d28_hb_sk");
                startActivity(PartnerCourseSituationActivity.newIntent(this));
                break;
            case R.id.ll_diet:
                AnalyseManager.mobclickAgent("d28_hb_ys");
                startActivity(PartnerTodayDietActivity.newIntent(this, mTargetId));
                break;
            case R.id.ll_sport:
                AnalyseManager.mobclickAgent("d28_hb_yd");
                startActivity(PartnerTodaySportsActivity.newIntent(this, mTargetId));
                break;
            case R.id.ll_achievement:
                AnalyseManager.mobclickAgent("d28_hb_cj");
                startActivity(PartnerAchievementActivity.newIntent(this, mTargetId));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.base_title_text_right})
    public void rightClick() {
        // Opening the notice screen clears the stored count and hides the dot at once instead of
        // waiting for checkDot.
        SPUtil.putInt("parterner_notice", 0);
        dotView.setVisibility(View.GONE);
        AnalyseManager.mobclickAgent("d28_hb_gg");
        startActivity(PublicPartnerNoticeActivity.newIntent(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the send listener and empties the primary text input provider's content and
        // change listener, all reached through RongContext.getInstance().
        super.onDestroy();
        RongContext.getInstance().setOnSendMessageListener(null);
        InputProvider.MainInputProvider provider = RongContext.getInstance().getPrimaryInputProvider();
        if(provider instanceof TextInputProvider) {
            TextInputProvider textInputProvider = (TextInputProvider) provider;
            textInputProvider.setEditTextContent("");
            textInputProvider.setEditTextChangedListener(null);
        }
    }

    /**
     * onSend passes every message through unchanged; onSent logs and saves sent text and image
     * messages to the server.
     */
    private void setOnMessageSendListener() {
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            //发送前
            @Override
            public Message onSend(Message message) {
                if (message == null) {
                    return null;
                }
                return message;
            }

            //发送后
            @Override
            public boolean onSent(Message message,
                                  RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // A null message, null content or a FAILED send status stops here, so failed sends
                // are neither logged to analytics nor saved.
                if (message == null) {
                    return false;
                }
                if (message.getContent() == null) {
                    return false;
                }
                if (message.getSentStatus() == Message.SentStatus.FAILED) {
                    return false;
                }

                AnalyseManager.mobclickAgent("xhb_fbxx");

                MessageContent messageContent = message.getContent();
                String content = "";
                String imageUrl = "";
                // Text messages are saved with their text and an empty image URL; the mention info
                // is only logged.
                if (messageContent instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) messageContent;

                    if (textMessage.getMentionedInfo() == null) {
                        MLog.d("rongyun", "mentionedinfo is null!!");
                    } else {
                        String mentionedContent = textMessage.getMentionedInfo()
                                .getMentionedContent();
                        MLog.d("rongyun",
                                "mentionedContent=>>>>>>>>>>>>>>>>>" + mentionedContent);
                    }

                    content = textMessage.getContent();
                    MLog.d("rongyun", "content=>>>>>>>>>>>>>>>>>" + content);
                    CommApi.saveChatHistory(TAG, "1", mTargetId, content, imageUrl)
                            .subscribe(new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    super.onNext(jsonObject);
                                    MLog.d("rongyun", "保存group聊天记录成功！");
                                }
                            });

                } else if (messageContent instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) messageContent;
                    Uri remote = imageMessage.getRemoteUri();
                    if (remote != null) {
                        imageUrl = remote.toString();
                        MLog.d("rongyun", "imageUrl=>>>>>>>>>>>>>>>>>" + imageUrl);

                        CommApi.saveChatHistory(TAG, "1", mTargetId, content, imageUrl)
                                .subscribe(new HttpResult<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        MLog.d("rongyun", "保存group聊天记录成功！");
                                    }
                                });
                    }
                }
                // Every path through onSent returns false.
                return false;
            }
        });
    }
}
