/*
 * Shows a bottom popup for sharing one piece of content to WeChat (chat or timeline), Weibo, QQ or
 * Qzone, with an optional second row of in-app actions chosen by a share type. The share type
 * passed to a constructor decides which action items initView builds, and it is kept in mShareType
 * so the Weibo and QQ builders can reshape the title and summary. Clicks go through onClick.
 * Platform rows call the matching shareTo method and then report a SHARE_BUTTON_* code, while
 * action items only report their code. Content must be set, either through the three-argument
 * constructor or setShareContent, before any click has an effect. Showing the popup dims the host
 * activity window, and dismissing it restores full opacity.
 */
package com.health.fatfighter.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;
import com.health.fatfighter.utils.BitmapUtils;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.SPUtil;
import com.health.fatfighter.utils.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * A PopupWindow that acts as its own click listener for every row and item it builds, so all click
 * dispatch runs through onClick.
 */
public class CustomShareView extends PopupWindow implements View.OnClickListener {

    /**
     * Share types select which action items initView adds to the second row, and they also select
     * how shareToWeibo and shareToQQ format the text. Type 6 has no case in initView, so it falls
     * to the default branch, which hides that row.
     */
    public static final int SHARE_TYPE_ARTICLE_COLLECT = 0;
    public static final int SHARE_TYPE_ARTICLE_UNCOLLECT = 1;
    public static final int SHARE_TYPE_QUESTION_OHTER = 2;
    public static final int SHARE_TYPE_QUESTION_MYSELF = 3;
    public static final int SHARE_TYPE_DYNAMIC_OTHER = 4;
    public static final int SHARE_TYPE_DYNAMIC_MYSELF = 5;
    public static final int SHARE_TYPE_UNOTHER = 6;
    public static final int SHARE_TYPE_TOPIC = 7;
    public static final int SHARE_TYPE_PIC_RECORD = 10;

    /**
     * Both constants hold 8. A switch can therefore list only one of them, and initView sends 8 to
     * its default branch, which hides the action row.
     */
    public static final int SHARE_SPORT_SOLUTION = 8;
    public static final int SHARE_DIET_SOLUTION = 8;


    /**
     * Codes passed to ShareItemClick.shareItemClick. onClick maps each platform row or action item
     * id to exactly one of these codes.
     */
    public static final int SHARE_BUTTON_WX = 0;
    public static final int SHARE_BUTTON_WX_TIEMLINE = 1;
    public static final int SHARE_BUTTON_WEIBO = 2;
    public static final int SHARE_BUTTON_QQ = 3;
    public static final int SHARE_BUTTON_QZONE = 4;
    public static final int SHARE_BUTTON_COURSE = 5;
    public static final int SHARE_BUTTON_FRIEND = 6;
    public static final int SHARE_BUTTON_COPY = 7;
    public static final int SHARE_BUTTON_DETELE = 8;
    public static final int SHARE_BUTTON_REPORT = 9;
    public static final int SHARE_BUTTON_EDIT = 10;
    public static final int SHARE_BUTTON_COLLECT = 11;
    public static final int SHARE_BUTTON_UNCOLLECT = 12;
    /**
     * Optional listener. When it is null, clicks still share and dismiss, but no code is reported.
     */
    ShareItemClick mSocialItemClick;

    public void setShareItemClick(ShareItemClick shareItemClick) {
        mSocialItemClick = shareItemClick;
    }

    protected View rootView;
    Activity mActivity;
    protected LinearLayout llShareWx;
    protected LinearLayout llShareWxTimeline;
    protected LinearLayout llShareWeibo;
    protected LinearLayout llShareQq;
    protected LinearLayout llShareQzone;
    protected Button shareBtnCancel;
    protected View divideLine;
    protected LinearLayout llOtherOper;
    /**
     * Content for every share. When it is null, onClick ignores all clicks. shareToWeibo and
     * shareToQQ write back into this object, rewriting shareTitle and filling in shareTitle or
     * shareImg, so later shares from the same instance see the changed values.
     */
    ShareContent mShareContent;
    /**
     * Stored by initView and read by shareToWeibo and shareToQQ to choose their per-type text
     * rules.
     */
    private int mShareType;

    /**
     * Leaves mShareContent null. The caller must call setShareContent before the popup is clicked,
     * because until then every click, Cancel included, is ignored.
     */
    public CustomShareView(Activity activity, int shareType) {
        super(activity);
        mActivity = activity;
        initView(activity, shareType);
    }

    public CustomShareView(Activity activity, int shareType, ShareContent shareContent) {
        super(activity);
        mShareContent = shareContent;
        mActivity = activity;
        initView(activity, shareType);
    }

    /**
     * Plain holder for what gets shared. shareImg is an image URL that only the QQ and Qzone paths
     * use, while imgBitmap is used only by the WeChat and Weibo paths. None of the constructors
     * set shareImg.
     */
    public static class ShareContent {
        public String shareTitle;
        public String shareDesc;
        public String targetUrl;
        public String shareImg;
        public Bitmap imgBitmap;

        public ShareContent() {

        }

        public ShareContent(String shareTitle, String shareDesc, String targetUrl) {
            this.shareDesc = shareDesc;
            this.shareTitle = shareTitle;
            this.targetUrl = targetUrl;
        }

        public ShareContent(String shareTitle, String shareDesc, String targetUrl, Bitmap imgBitmap) {
            this.shareDesc = shareDesc;
            this.shareTitle = shareTitle;
            this.targetUrl = targetUrl;
            this.imgBitmap = imgBitmap;
        }
    }

    /**
     * Receives one SHARE_BUTTON_* code per handled click, after the popup has already been
     * dismissed by itemOnClick.
     */
    public interface ShareItemClick {
        void shareItemClick(int shareButton);
    }

    /**
     * Inflates the share layout and wires the five platform rows and Cancel to this listener. It
     * then fills llOtherOper with action items for the given share type, and finally sets up the
     * popup as a full-width, wrap-height, focusable window. Each action item is tagged with a
     * framework id, which onClick later maps back to a button code.
     */
    public void initView(Context context, int shareType) {
        mShareType = shareType;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_share, null);
        llShareWx = (LinearLayout) rootView.findViewById(R.id.ll_share_wx);
        llShareWxTimeline = (LinearLayout) rootView.findViewById(R.id.ll_share_wx_timeline);
        llShareWeibo = (LinearLayout) rootView.findViewById(R.id.ll_share_weibo);
        llShareQq = (LinearLayout) rootView.findViewById(R.id.ll_share_qq);
        llShareQzone = (LinearLayout) rootView.findViewById(R.id.ll_share_qzone);
        divideLine = rootView.findViewById(R.id.divide_line);
        llOtherOper = (LinearLayout) rootView.findViewById(R.id.ll_other_oper);
        shareBtnCancel = (Button) rootView.findViewById(R.id.share_btn_cancel);
        llShareWx.setOnClickListener(this);
        llShareWxTimeline.setOnClickListener(this);
        llShareWeibo.setOnClickListener(this);
        llShareQq.setOnClickListener(this);
        llShareQzone.setOnClickListener(this);
        shareBtnCancel.setOnClickListener(this);

        switch (shareType) {
            case SHARE_TYPE_ARTICLE_COLLECT:
                // Each item is one fifth of the screen width, rounded, so up to five items fit in
                // one row. For example, on a 1080 px wide screen each item is 216 px wide.
                float weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                ImageView shareIv;
                TextView shareTv;
                View view;
                for (int i = 0; i < 4; i++) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                    shareIv = (ImageView) view.findViewById(R.id.share_iv);
                    shareTv = (TextView) view.findViewById(R.id.share_tv);
                    if (i == 0) {
                        // When no non-empty groupId is stored in preferences, the course-partner
                        // item is skipped. This type then shows three items instead of four.
                        if(TextUtils.isEmpty(SPUtil.getString("groupId",""))){
                            continue;
                        }
                        // These framework ids carry no meaning of their own. They only have to
                        // match the cases in onClick: button1 is course, button2 is friend, icon1
                        // is collect and button3 is copy.
                        view.setId(android.R.id.button1);
                        shareIv.setImageResource(R.drawable.share_course_selector);
                        shareTv.setText("方案伙伴");
                    } else if (i == 1) {
                        view.setId(android.R.id.button2);
                        shareIv.setImageResource(R.drawable.share_friend_selector);
                        shareTv.setText("动态");
                    } else if (i == 2) {
                        view.setId(android.R.id.icon1);
                        shareIv.setImageResource(R.drawable.share_collect_selector);
                        shareTv.setText("收藏");
                    } else if (i == 3) {
                        view.setId(android.R.id.button3);
                        shareIv.setImageResource(R.drawable.share_copy_selector);
                        shareTv.setText("复制链接");
                    }
                    view.setOnClickListener(this);
                    LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                    llOtherOper.addView(view, llParam);
                }
                break;
            // Same four items as the collect type, except that the third item uses icon2, which
            // onClick maps to SHARE_BUTTON_UNCOLLECT.
            case SHARE_TYPE_ARTICLE_UNCOLLECT:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                for (int i = 0; i < 4; i++) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                    shareIv = (ImageView) view.findViewById(R.id.share_iv);
                    shareTv = (TextView) view.findViewById(R.id.share_tv);
                    if (i == 0) {
                        if(TextUtils.isEmpty(SPUtil.getString("groupId",""))){
                            continue;
                        }
                        view.setId(android.R.id.button1);
                        shareIv.setImageResource(R.drawable.share_course_selector);
                        shareTv.setText("方案伙伴");
                    } else if (i == 1) {
                        view.setId(android.R.id.button2);
                        shareIv.setImageResource(R.drawable.share_friend_selector);
                        shareTv.setText("动态");
                    } else if (i == 2) {
                        view.setId(android.R.id.icon2);
                        shareIv.setImageResource(R.drawable.share_collect_selector);
                        shareTv.setText("取消收藏");
                    } else if (i == 3) {
                        view.setId(android.R.id.button3);
                        shareIv.setImageResource(R.drawable.share_copy_selector);
                        shareTv.setText("复制链接");
                    }
                    view.setOnClickListener(this);
                    LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                    llOtherOper.addView(view, llParam);
                }
                break;
            // Up to four items: course partner (only when a groupId is stored), friend, copy link
            // and report. Report uses text2, which maps to SHARE_BUTTON_REPORT.
            case SHARE_TYPE_QUESTION_OHTER:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                for (int i = 0; i < 4; i++) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                    shareIv = (ImageView) view.findViewById(R.id.share_iv);
                    shareTv = (TextView) view.findViewById(R.id.share_tv);
                    if (i == 0) {
                        if(TextUtils.isEmpty(SPUtil.getString("groupId",""))){
                            continue;
                        }
                        view.setId(android.R.id.button1);
                        shareIv.setImageResource(R.drawable.share_course_selector);
                        shareTv.setText("方案伙伴");
                    } else if (i == 1) {
                        view.setId(android.R.id.button2);
                        shareIv.setImageResource(R.drawable.share_friend_selector);
                        shareTv.setText("动态");
                    } else if (i == 2) {
                        view.setId(android.R.id.button3);
                        shareIv.setImageResource(R.drawable.share_copy_selector);
                        shareTv.setText("复制链接");
                    } else if (i == 3) {
                        view.setId(android.R.id.text2);
                        shareIv.setImageResource(R.drawable.share_report_selector);
                        shareTv.setText("举报");
                    }
                    // Adds the item unless it is the course-partner entry and no groupId is
                    // stored. In this case the earlier continue has already dropped that entry.
                    if (view.getId() != android.R.id.button1
                            || !TextUtils.isEmpty(SPUtil.getString("groupId", ""))) {
                        view.setOnClickListener(this);
                        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                        llOtherOper.addView(view, llParam);
                    }
                }
                break;
            // Up to five items, the widest row: course partner, friend, copy, delete (text1) and
            // edit (replaceText). At one fifth of the screen width each, all five fill the row
            // exactly.
            case SHARE_TYPE_QUESTION_MYSELF:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                for (int i = 0; i < 5; i++) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                    shareIv = (ImageView) view.findViewById(R.id.share_iv);
                    shareTv = (TextView) view.findViewById(R.id.share_tv);
                    if (i == 0) {
                        view.setId(android.R.id.button1);
                        shareIv.setImageResource(R.drawable.share_course_selector);
                        shareTv.setText("方案伙伴");
                    } else if (i == 1) {
                        view.setId(android.R.id.button2);
                        shareIv.setImageResource(R.drawable.share_friend_selector);
                        shareTv.setText("动态");
                    } else if (i == 2) {
                        view.setId(android.R.id.button3);
                        shareIv.setImageResource(R.drawable.share_copy_selector);
                        shareTv.setText("复制链接");
                    } else if (i == 3) {
                        view.setId(android.R.id.text1);
                        shareIv.setImageResource(R.drawable.share_delete_selector);
                        shareTv.setText("删除");
                    } else if (i == 4) {
                        view.setId(android.R.id.replaceText);
                        shareIv.setImageResource(R.drawable.icon_send_dynamic_selector);
                        shareTv.setText("编辑");
                    }
                    // This condition is the only place where the course-partner item is dropped
                    // for this type when no groupId is stored, because this loop has no earlier
                    // continue.
                    if (view.getId() != android.R.id.button1
                            || !TextUtils.isEmpty(SPUtil.getString("groupId", ""))) {
                        view.setOnClickListener(this);
                        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                        llOtherOper.addView(view, llParam);
                    }
                }
                break;
            // The action row holds a single report item, tagged text2 and mapped to
            // SHARE_BUTTON_REPORT.
            case SHARE_TYPE_DYNAMIC_OTHER:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                view.setId(android.R.id.text2);
                shareIv = (ImageView) view.findViewById(R.id.share_iv);
                shareTv = (TextView) view.findViewById(R.id.share_tv);
                shareIv.setImageResource(R.drawable.share_report_selector);
                shareTv.setText("举报");
                view.setOnClickListener(this);
                LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                llOtherOper.addView(view, llParam);
                break;
            // The action row holds a single delete item, tagged text1 and mapped to
            // SHARE_BUTTON_DETELE. It reuses the llParam variable declared in the previous case.
            case SHARE_TYPE_DYNAMIC_MYSELF:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                view.setId(android.R.id.text1);
                shareIv = (ImageView) view.findViewById(R.id.share_iv);
                shareTv = (TextView) view.findViewById(R.id.share_tv);
                shareIv.setImageResource(R.drawable.share_delete_selector);
                shareTv.setText("删除");
                view.setOnClickListener(this);
                llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                llOtherOper.addView(view, llParam);
                break;
            // Three items: course partner (only when a groupId is stored), friend and copy link.
            case SHARE_TYPE_TOPIC:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                for (int i = 0; i < 3; i++) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                    shareIv = (ImageView) view.findViewById(R.id.share_iv);
                    shareTv = (TextView) view.findViewById(R.id.share_tv);
                    if (i == 0) {
                        if(TextUtils.isEmpty(SPUtil.getString("groupId",""))){
                            continue;
                        }
                        view.setId(android.R.id.button1);
                        shareIv.setImageResource(R.drawable.share_course_selector);
                        shareTv.setText("方案伙伴");
                    } else if (i == 1) {
                        view.setId(android.R.id.button2);
                        shareIv.setImageResource(R.drawable.share_friend_selector);
                        shareTv.setText("动态");
                    } else if (i == 2) {
                        view.setId(android.R.id.button3);
                        shareIv.setImageResource(R.drawable.share_copy_selector);
                        shareTv.setText("复制链接");
                    }
                    view.setOnClickListener(this);
                    llParam = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                    llOtherOper.addView(view, llParam);
                }
                break;
            // At most two items, course partner and friend. When no groupId is stored, the row
            // holds only the friend item.
            case SHARE_TYPE_PIC_RECORD:
                weight = (float) DisplayUtils.getWidthPixels() / (float) 5;
                for (int i = 0; i < 2; i++) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null);
                    shareIv = (ImageView) view.findViewById(R.id.share_iv);
                    shareTv = (TextView) view.findViewById(R.id.share_tv);
                    if (i == 0) {
                        if(TextUtils.isEmpty(SPUtil.getString("groupId",""))){
                            continue;
                        }
                        view.setId(android.R.id.button1);
                        shareIv.setImageResource(R.drawable.share_course_selector);
                        shareTv.setText("方案伙伴");
                    } else if (i == 1) {
                        view.setId(android.R.id.button2);
                        shareIv.setImageResource(R.drawable.share_friend_selector);
                        shareTv.setText("动态");
                    }
                    view.setOnClickListener(this);
                    LinearLayout.LayoutParams llPar = new LinearLayout.LayoutParams(Math.round(weight), ViewGroup.LayoutParams.WRAP_CONTENT);
                    llOtherOper.addView(view, llPar);
                }
                break;
            // Unlisted types, including 6 and 8, get no action items, and both the divider and the
            // action row are hidden.
            default:
                divideLine.setVisibility(View.GONE);
                llOtherOper.setVisibility(View.GONE);
                break;
        }
        // Sets the popup to the full screen width with height wrapping its content. Focusable and
        // touchable let the popup's rows receive clicks, and window_anim supplies the show and
        // hide animation.
        this.setContentView(rootView);
        this.setWidth(DisplayUtils.getWidthPixels());
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.window_anim);
        // A semi-transparent black background for the popup window itself. This is separate from
        // the activity dimming done by backgroundAlpha.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setTouchable(true);
    }

    public void setShareContent(ShareContent content) {
        mShareContent = content;
    }

    /**
     * Dims the activity window to half opacity, then anchors the popup to the bottom edge of the
     * activity's decor view.
     */
    public void show() {
        backgroundAlpha(0.5f);
        this.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        backgroundAlpha(1f);
        super.dismiss();
    }

    /**
     * Alias for dismiss, so the dimming is also undone on this path.
     */
    public void hide() {
        dismiss();
    }

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window and sets FLAG_DIM_BEHIND. show passes 0.5 and
        // dismiss passes 1, so the two calls must stay paired, or the activity stays dimmed.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        // Guard for every click, including Cancel. The shareTo methods reached from here can
        // therefore rely on mShareContent being non-null.
        if (mShareContent == null)
            return;
        switch (v.getId()) {
            // Platform rows first send the share request and then call itemOnClick. The listener
            // is told which button was pressed even when the share failed, for example when the
            // app is not installed.
            case R.id.ll_share_wx:
                shareToWX(false);
                itemOnClick(SHARE_BUTTON_WX);
                break;
            case R.id.ll_share_wx_timeline:
                shareToWX(true);
                itemOnClick(SHARE_BUTTON_WX_TIEMLINE);
                break;
            case R.id.ll_share_weibo:
                shareToWeibo();
                itemOnClick(SHARE_BUTTON_WEIBO);
                break;
            case R.id.ll_share_qq:
                shareToQQ(false);
                itemOnClick(SHARE_BUTTON_QQ);
                break;
            case R.id.ll_share_qzone:
                shareToQQ(true);
                itemOnClick(SHARE_BUTTON_QZONE);
                break;
            case R.id.share_btn_cancel:
                dismiss();
                break;
            // The ids set on the action items in initView are translated here into SHARE_BUTTON_*
            // codes. Any new item needs both an id there and a case here.
            case android.R.id.button1:
                itemOnClick(SHARE_BUTTON_COURSE);
                break;
            case android.R.id.button2:
                itemOnClick(SHARE_BUTTON_FRIEND);
                break;
            case android.R.id.button3:
                itemOnClick(SHARE_BUTTON_COPY);
                break;
            case android.R.id.text1:
                itemOnClick(SHARE_BUTTON_DETELE);
                break;
            case android.R.id.text2:
                itemOnClick(SHARE_BUTTON_REPORT);
                break;
            case android.R.id.icon1:
                itemOnClick(SHARE_BUTTON_COLLECT);
                break;
            case android.R.id.icon2:
                itemOnClick(SHARE_BUTTON_UNCOLLECT);
                break;
            case android.R.id.replaceText:
                itemOnClick(SHARE_BUTTON_EDIT);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the popup, restoring the dim, before notifying the listener. A listener that opens
     * another window therefore does so after this popup is gone.
     */
    private void itemOnClick(int shareButton) {
        dismiss();
        if (mSocialItemClick != null) {
            mSocialItemClick.shareItemClick(shareButton);
        }
    }

    /**
     * Builds a WeChat webpage message from mShareContent and sends it to chat or to the timeline.
     * It returns true only when a request was handed to the WeChat API. It returns false when
     * content is missing (shown as a toast) or when WeChat is not installed.
     */
    public boolean shareToWX(boolean isTimeLine) {
        boolean isShare = false;
        if (mShareContent == null) {
            ToastUtils.getInstance().toastMsgForFail("分享出错，请稍后重试");
            return isShare;
        }
        String title = mShareContent.shareTitle;
        String desc = mShareContent.shareDesc;
        String url = mShareContent.targetUrl;
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().toastMsgForFail(mActivity.getString(R.string.no_install_wx));
        } else {
            api.registerApp(APP_ID);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // For chat shares only, the trailing title suffix literal is removed. Timeline shares
            // keep the title unchanged.
            if (!isTimeLine && title.endsWith("-减约")) {
                title = title.replace("-减约", "");
            }
            msg.title = title;
            msg.description = desc;

            // Without a bitmap, the bundled share_logo is compressed as the thumbnail. Otherwise
            // the caller's bitmap goes through wxCompressImage.
            if (mShareContent.imgBitmap == null) {
                Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_logo);
                msg.thumbData = BitmapUtils.compressBmpToByteArray(thumb, 30, false);
            } else {
                msg.thumbData = BitmapUtils.wxCompressImage(mShareContent.imgBitmap);
            }
            // A second fallback to share_logo, used when compressing the caller's bitmap produced
            // no data, so the message is never sent without a thumbnail.
            if (msg.thumbData == null) {
                Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_logo);
                msg.thumbData = BitmapUtils.compressBmpToByteArray(thumb, 30, false);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Uses the current time in milliseconds as the transaction tag, so each request gets
            // its own value.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // isTimeLine picks the scene: true posts to the timeline and false sends to a chat
            // session.
            req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            isShare = true;
        }
        return isShare;
    }

    /**
     * Builds a Weibo post made of text and an image, then sends it through the Weibo SDK. It
     * returns true only when the request was sent, and reports failure by toast when Weibo is
     * missing or does not support the API, or when the URL is too long. mShareContent is read
     * without a null check, so callers other than onClick must make sure content is set.
     */
    public boolean shareToWeibo() {
        boolean isShare = false;
        String APP_KEY = "YOUR_WEIBO_APP_KEY";
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mActivity, APP_KEY, false);
        mWeiboShareAPI.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // Both checks must pass. An installed Weibo app that does not support the API is treated
        // the same as no Weibo app.
        if (!mWeiboShareAPI.isWeiboAppInstalled() || !mWeiboShareAPI.isWeiboAppSupportAPI()) {
            ToastUtils.getInstance().toastMsgForFail("未安装微博或版本过低");
        } else {
            // The image is the caller's bitmap, or the bundled qrcode_logo when no bitmap is set
            // or when compressing the bitmap yields null or zero bytes.
            if (mShareContent.imgBitmap == null) {
                Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.qrcode_logo);
                imageObject.imageData = BitmapUtils.compressBmpToByteArray(thumb, 62, true);
            } else {
                imageObject.imageData = BitmapUtils.compressBmpToByteArray(mShareContent.imgBitmap, 62, false);
                if (imageObject.imageData == null || imageObject.imageData.length == 0) {
                    Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.qrcode_logo);
                    imageObject.imageData = BitmapUtils.compressBmpToByteArray(thumb, 62, false);
                }
            }
            // Character budget for the title text, computed as 136 minus half the URL length,
            // using integer division. A 40-character URL gives 136 - 20 = 116, and a 41-character
            // URL also gives 116. The budget falls below zero only for URLs longer than 273
            // characters, in which case nothing is sent.
            int cutLength = 136 - mShareContent.targetUrl.length() / 2;
            if (cutLength < 0) {
                ToastUtils.getInstance().toastMsgForFail("分享失败");
            } else {
                TextObject textObject = new TextObject();
                // The description with the fixed slogan literal removed, so it is not repeated in
                // the post.
                String des = mShareContent.shareDesc.replace("遇见减约，爱上完美自己", "");
                String shareTitle = mShareContent.shareTitle;
                // Rewrites mShareContent.shareTitle in place. Article and question types become
                // the stripped title in book-title marks, then a space, then the description.
                // Topic and picture-record types become the stripped title followed by the
                // description. Type 8 becomes the description alone, and the other types keep the
                // title. Because the stored title changes, a second Weibo share from the same
                // content wraps the already-built text again.
                switch (mShareType) {
                    case SHARE_TYPE_ARTICLE_COLLECT:
                    case SHARE_TYPE_ARTICLE_UNCOLLECT:
                        shareTitle = shareTitle.replace("-减约", "");
                        mShareContent.shareTitle = "《" + shareTitle + "》" + " " + des;
                        break;
                    case SHARE_TYPE_QUESTION_MYSELF:
                    case SHARE_TYPE_QUESTION_OHTER:
                        shareTitle = shareTitle.replace("-减约", "");
                        mShareContent.shareTitle = "《" + shareTitle + "》" + " " + des;
                        break;
                    case SHARE_TYPE_DYNAMIC_MYSELF:
                        break;
                    case SHARE_TYPE_DYNAMIC_OTHER:
                        break;
                    case SHARE_TYPE_TOPIC:
                        shareTitle = shareTitle.replace("-减约", "");
                        mShareContent.shareTitle = shareTitle + des;
                        break;
                    case SHARE_TYPE_PIC_RECORD:
                        shareTitle = shareTitle.replace("-减约", "");
                        mShareContent.shareTitle = shareTitle + des;
                        break;
                    case SHARE_SPORT_SOLUTION:
                        mShareContent.shareTitle = des;
                        break;
                    case SHARE_TYPE_UNOTHER:
                        break;
                }
                textObject.text = mShareContent.shareTitle;
                // Only the title part is cut to cutLength. The mention tag and URL are appended
                // afterwards and are never truncated. For example, a 150-character title with a
                // budget of 116 keeps its first 116 characters.
                if (textObject.text.length() > cutLength) {
                    textObject.text = textObject.text.substring(0, cutLength);
                }
                // Appends the fixed mention tag and then the full target URL.
                textObject.text += "@减约说 " + mShareContent.targetUrl;
                weiboMessage.textObject = textObject;
                weiboMessage.imageObject = imageObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.multiMessage = weiboMessage;
                request.transaction = String.valueOf(System.currentTimeMillis());
                // The request carries this application's package name, taken from the application
                // instance.
                request.packageName = MApplication.getInstance().getPackageName();
                mWeiboShareAPI.sendRequest(mActivity, request);
                isShare = true;
            }
        }
        return isShare;
    }

    /**
     * Shares a link card through the Tencent SDK, either to a QQ chat or to Qzone. Both paths send
     * title, summary, target URL and image, with req_type 1. The only difference is that Qzone
     * takes the image URL as a string list. Share outcomes are not reported back, because the
     * listener methods are empty.
     */
    public void shareToQQ(boolean isQzone) {
        // Passed to both share calls and ignores completion, error and cancel.
        final IUiListener tencentListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        };
        String mAppKey = "YOUR_QQ_APP_ID";
        Tencent mTencent = Tencent.createInstance(mAppKey, MApplication.getInstance());
        final Bundle params = new Bundle();
        // An empty or null title is replaced by a single space and written back into
        // mShareContent, so the title parameter is never empty.
        if (TextUtils.isEmpty(mShareContent.shareTitle)) {
            mShareContent.shareTitle = " ";
        }
        // The summary is first set to the description and may then be overwritten for some types,
        // since a later putString with the same key replaces the earlier value. Article, question
        // and picture-record types use the fixed slogan. Topic keeps the description, and the
        // remaining types keep the value already set.
        if (!isQzone) {
            params.putInt("req_type", 1);
            params.putString("title", mShareContent.shareTitle);
            params.putString("summary", mShareContent.shareDesc);
            switch (mShareType) {
                case SHARE_TYPE_ARTICLE_COLLECT:
                case SHARE_TYPE_ARTICLE_UNCOLLECT:
                    params.putString("summary", "遇见减约，爱上完美自己");
                    break;
                case SHARE_TYPE_QUESTION_MYSELF:
                case SHARE_TYPE_QUESTION_OHTER:
                case SHARE_TYPE_PIC_RECORD:
                    params.putString("summary", "遇见减约，爱上完美自己");
                    break;
                case SHARE_TYPE_DYNAMIC_MYSELF:

                    break;
                case SHARE_TYPE_DYNAMIC_OTHER:

                    break;
                case SHARE_TYPE_TOPIC:
                    params.putString("summary", mShareContent.shareDesc);
                    break;
                case SHARE_SPORT_SOLUTION:
                    break;
                case SHARE_TYPE_UNOTHER:
                    break;
            }
            params.putString("targetUrl", mShareContent.targetUrl);
            // When no image URL is set, the default icon URL is used and also stored in
            // mShareContent.shareImg. Later QQ shares from the same content therefore reuse it.
            if (TextUtils.isEmpty(mShareContent.shareImg)) {
                mShareContent.shareImg = "https://static.example/image/icon/300.jpg";
            }
            params.putString("imageUrl", mShareContent.shareImg);
            params.putString("appName", "减约");
            mTencent.shareToQQ(mActivity, params, tencentListener);
        } else {
            // Qzone path. It applies the same title and summary rules as the chat path, but sends
            // imageUrl as a one-element list.
            params.putInt("req_type", 1);
            params.putString("title", mShareContent.shareTitle);
            params.putString("summary", mShareContent.shareDesc);
            switch (mShareType) {
                case SHARE_TYPE_ARTICLE_COLLECT:
                case SHARE_TYPE_ARTICLE_UNCOLLECT:
                    params.putString("summary", "遇见减约，爱上完美自己");
                    break;
                case SHARE_TYPE_QUESTION_MYSELF:
                case SHARE_TYPE_QUESTION_OHTER:
                case SHARE_TYPE_PIC_RECORD:
                    params.putString("summary", "遇见减约，爱上完美自己");
                    break;
                case SHARE_TYPE_DYNAMIC_MYSELF:

                    break;
                case SHARE_TYPE_DYNAMIC_OTHER:

                    break;
                case SHARE_TYPE_TOPIC:
                    params.putString("summary", mShareContent.shareDesc);
                    break;
                case SHARE_SPORT_SOLUTION:
                    break;
                case SHARE_TYPE_UNOTHER:
                    break;
            }
            params.putString("targetUrl", mShareContent.targetUrl);
            ArrayList<String> strImgUrlList = new ArrayList<>();
            // Unlike the chat path, the default icon URL is only placed in the list and is not
            // written back into mShareContent.
            if (TextUtils.isEmpty(mShareContent.shareImg)) {
                strImgUrlList.add("https://static.example/image/icon/300.jpg");
            } else {
                strImgUrlList.add(mShareContent.shareImg);
            }
            params.putStringArrayList("imageUrl", strImgUrlList);
            mTencent.shareToQzone(mActivity, params, tencentListener);
        }
    }
}
