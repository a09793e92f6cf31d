/*
 * Shows a one-to-one chat with the user whose id comes from the launching URI's targetId query
 * parameter, hosting the chat library's conversation fragment and letting the user block or
 * unblock that contact. onCreate reads the id first, since the block-status lookup, the title
 * lookup and the conversation URI all depend on it. A send listener installed on the shared RongIM
 * instance lifts a block before a message goes out and saves each successfully sent text or image
 * to the server. Every block-status callback updates the block flag, the right-hand title text and
 * the banner together.
 */
package com.health.fatfighter.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class DirectMessageActivity extends BaseActivity {


    @BindView(R.id.tv_pb)
    TextView tvPb;
    /**
     * Contact id read from the intent; it must be set before any block, title or history call uses
     * it.
     */
    private String mTargetId;
    private String mTargetIds;
    private RongIM.OnSendMessageListener mSendMessageListener;
    /**
     * The listener currently held by the shared RongIM instance, so a screen only clears its own.
     */
    private static RongIM.OnSendMessageListener sActiveSendListener;
    /**
     * True while the contact is on the blacklist; it starts false and is set only by the status,
     * add and remove callbacks, so it stays false if the status lookup fails.
     */
    private boolean isBlack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The analytics event is logged before super.onCreate runs.
        AnalyseManager.mobclickAgent("w_xx_sx_sxdh");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Must run first: it fills mTargetId and points the conversation fragment at it, and the
        // calls below read that id.
        getIntentData(intent);
        getBlackStatus();
        setTitle();



        setOnMessageSendListener();

        RongCloudManager.updateRongyunInfoProviderFromNet(TAG,mTargetId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on every resume, so that if another chat screen registered its own listener
        // meanwhile, this screen's listener takes over again while it is in front.
        sActiveSendListener = mSendMessageListener;
        RongIM.getInstance().setSendMessageListener(mSendMessageListener);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared listener only when it is still this screen's, so destroying an older
        // screen does not remove a newer one's listener.
        if (sActiveSendListener == mSendMessageListener) {
            sActiveSendListener = null;
            RongIM.getInstance().setSendMessageListener(null);
        }
        super.onDestroy();
    }
    private void setOnMessageSendListener() {
         mSendMessageListener = new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                // Sending while the contact is blocked lifts the block first; the message is
                // returned unchanged so it is still sent.
                if (isBlack) {
                    removeBlackList();
                }
                return message;
            }
            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {//只检查发送成功了的消息哟
                // Skips null messages, messages without content and those whose status is FAILED.
                if(message != null && message.getContent() != null && message.getSentStatus() != Message.SentStatus.FAILED) {
                    MessageContent messageContent = message.getContent();
                    String content = "";
                    String imageUrl = "";
                    if (messageContent instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) messageContent;
                        content = textMessage.getContent();
                        MLog.d("rongyun", "content=>>>>>>>>>>>>>>>>>" + content);
                        // Text messages are saved with an empty image URL.
                        CommApi.saveChatHistory(TAG,"2",mTargetId, content, imageUrl).subscribe(
                                new HttpResult<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        MLog.d("rongyun", "保存private聊天记录成功！");
                                    }
                                }
                        );
                    } else if (messageContent instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) messageContent;
                        imageUrl = imageMessage.getRemoteUri().toString();
                        MLog.d("rongyun", "imageUrl=>>>>>>>>>>>>>>>>>" + imageUrl);
                        // Image messages are saved with empty text and the image's remote URI;
                        // other content types are not saved.
                        CommApi.saveChatHistory(TAG,"2",mTargetId, content, imageUrl).subscribe(
                                new HttpResult<JSONObject>() {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        MLog.d("rongyun", "保存private聊天记录成功！");
                                    }
                                }
                        );
                    }
                }
                return false;
            }
        };
        sActiveSendListener = mSendMessageListener;
        RongIM.getInstance().setSendMessageListener(mSendMessageListener);
    }


    private void setTitle() {
       UserApi.loadUserinfo(TAG,mTargetId,"2").subscribe(new HttpResult<JSONObject>(){
           @Override
           public void onNext(JSONObject jsonObject) {
               // Parses the detailInfo member of the response into a UserModel and uses its
               // userName as the screen title.
               UserModel userModel = JSON.parseObject(jsonObject.getString("detailInfo"),UserModel.class);
               setTitleText(userModel.userName);
           }
       });
    }

    private void getBlackStatus() {
        RongCloudManager.getBlackStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                // Sets the flag, the button label and the banner together: IN_BLACK_LIST shows the
                // unblock label and the banner, and any other status shows the block label and
                // hides the banner. Errors are ignored.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    isBlack = true;
                    setRightText("取消屏蔽");
                    tvPb.setVisibility(View.VISIBLE);
                } else {
                    isBlack = false;
                    setRightText("屏蔽私信");
                    tvPb.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    private void removeBlackList() {
        RongCloudManager.removeFromBlackList(mTargetId,new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                isBlack = false;
                setRightText("屏蔽私信");
                showToastMessage("已取消屏蔽");
                tvPb.setVisibility(View.GONE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    private void addToBlackList() {
        RongCloudManager.addToBlackList(mTargetId,new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                isBlack = true;
                setRightText("取消屏蔽");
                tvPb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void getIntentData(Intent intent) {
        // Requires a data URI on the intent; the contact id comes from its targetId query
        // parameter.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        enterFragment(Conversation.ConversationType.PRIVATE, mTargetId);
    }

    @OnClick(R.id.base_title_text_right)
    public void rightClick() {
        // A blocked contact is unblocked at once; blocking goes through a confirmation dialog and
        // only runs when the dialog reports choice 0.
        if (isBlack) {
            AnalyseManager.mobclickAgent("w_xx_sx_sxdh_qxpb");
            removeBlackList();
        } else {
            DialogUtils.showConfirm(this, "确定", "取消", "你将不再收到该用户的信息哦", new DialogUtils.OnWhichListener() {
                @Override
                public void onConfirmClick(int which) {
                    if (which == 0) {
                        AnalyseManager.mobclickAgent("w_xx_sx_sxdh_pb_qr");
                        addToBlackList();
                    }
                }
            });
        }
    }


    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId)
                .build();

        fragment.setUri(uri);
    }
}
