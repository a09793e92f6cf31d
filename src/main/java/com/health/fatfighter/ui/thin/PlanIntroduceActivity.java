/*
 * Shows a plan introduction web page in a WebView and drives the bottom actions for it, chosen by
 * the integer type in the launching intent. onPostCreate configures the WebView, picks the button
 * layout and share icon from that type, loads the URL and subscribes the submit button to
 * onSubmitClick. The web view client records the last finished URL in curUrl, which share and
 * reload reuse. It also keeps mLoadFailed, so an error view shown during a load is not replaced by
 * content when the page finishes. Clicks either open the evaluation screen with the user's stored
 * body data or call the course API to join or open a plan.
 */
package com.health.fatfighter.ui.thin;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.main.JyJsBridge;
import com.health.fatfighter.ui.main.MainActivity;
import com.health.fatfighter.ui.thin.course.payment.BuyPlanActivity;
import com.health.fatfighter.utils.DialogUtils;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.NetworkUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.jakewharton.rxbinding.view.RxView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class PlanIntroduceActivity extends BaseActivity {


    /**
     * Types 1, 2 and 7 get the customize button, and type 3 gets the two-button layout. Any other
     * value, including the default 0 and the *_FINISH types, gets the enter button that joins a
     * course.
     */
    public static final int PLAN_TYPE_T10 = 1;
    public static final int PLAN_TYPE_T20 = 2;
    public static final int PLAN_TYPE_XQQ = 3;
    public static final int PLAN_TYPE_R15 = 7;
    

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.already_btn)
    Button alreadyBtn;

    @BindView(R.id.noxqq_btn)
    Button noxqqBtn;

    @BindView(R.id.xqq_layout)
    LinearLayout xqqLayout;

    /**
     * URL of the last page that finished loading; share uses it as the target and reload loads it
     * again. It is null until a page finishes.
     */
    private String curUrl;
    /**
     * Launch type read from the intent; it selects the layout, share text, analytics keys and the
     * submit branch.
     */
    private int mType;
    /**
     * Set when the current main page failed to load, so its finish does not hide the error view.
     */
    private boolean mLoadFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_intro;
    }

    /**
     * Puts only url and type in the intent; courseId and accessType stay unset, so this suits
     * types whose onPostCreate branch does not read them.
     */
    public static void startAct(Context context, String url, int type) {
        Intent intent = new Intent(context, PlanIntroduceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startAct(Context context, String url, int type, String courseId) {
        Intent intent = new Intent(context, PlanIntroduceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * accessType is read only in the fallback branch of onPostCreate, and it decides which course
     * API type 6 calls on submit.
     */
    public static void startAct(Context context, String url, int type, String courseId, int accessType) {
        Intent intent = new Intent(context, PlanIntroduceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("courseId", courseId);
        intent.putExtra("accessType", accessType);
        context.startActivity(intent);
    }
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The loading view is cleared in onPageFinished, unless a load error has put the error
        // view in its place.
        showLoadingView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);


        String ua = mWebView.getSettings().getUserAgentString();
        // Appends a suffix to the platform's default user agent string and keeps the rest of the
        // string unchanged.
        ua += " JianYue/3.2.0";
        mWebView.getSettings().setUserAgentString(ua);
        mWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of using a cached copy.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes a JyJsBridge instance to page scripts under the global name JyJsBridge; this
        // only works because JavaScript was enabled above.
        mWebView.addJavascriptInterface(new JyJsBridge(), "JyJsBridge");

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // When offline, the screen closes after a toast: no URL is loaded and the submit button
        // gets no subscription.
        if (!NetworkUtils.isOnline(this)) {
            showToastMessage("网络异常，请稍后再试");
            mActivityManager.popActivity(this);
        } else {
            String url = getIntent().getStringExtra("url");
            mType = getIntent().getIntExtra("type", 0);
            if (mType == PLAN_TYPE_T10 || mType == PLAN_TYPE_T20 || mType == PLAN_TYPE_R15) {
                btnSubmit.setText("定制我的方案");
                // Tag 1 sends onSubmitClick to the evaluation branch.
                btnSubmit.setTag(1);
                mRightLayout.setVisibility(View.VISIBLE);
                mRightText.setVisibility(View.GONE);
                mBaseTitleIconRight.setVisibility(View.VISIBLE);
                mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
            } else if (mType == PLAN_TYPE_XQQ) {
                // Type 3 hides the submit button and uses the two buttons in xqqLayout instead, so
                // the submit tag is left unset here.
                btnSubmit.setVisibility(View.GONE);
                xqqLayout.setVisibility(View.VISIBLE);
                mRightLayout.setVisibility(View.VISIBLE);
                mRightText.setVisibility(View.GONE);
                mBaseTitleIconRight.setVisibility(View.VISIBLE);
                mBaseTitleIconRight.setImageResource(R.drawable.v310_share_icon_selector);
            } else {
                mRightLayout.setVisibility(View.GONE);
                hideRightIcon();
                mBaseTitleIconRight.setVisibility(View.GONE);
                // Only this branch reads courseId and accessType, and the course API calls in
                // onSubmitClick depend on both.
                mCourseId = getIntent().getStringExtra("courseId");
                xqqAccessType = getIntent().getIntExtra("accessType", 0);
                btnSubmit.setText("进入我的方案");
                // Tag 2 sends onSubmitClick to the course-join branch.
                btnSubmit.setTag(2);
            }
            mWebView.loadUrl(url);
            // throttleFirst passes the first click and drops any further clicks for the next 2000
            // ms, so a double tap runs onSubmitClick once.
            RxView.clicks(btnSubmit).throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(new HttpResult<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            onSubmitClick();
                        }
                    });
        }
    }


    /**
     * 分享
     */
    @OnClick(R.id.base_title_icon_right)
    public void shareTo() {
        final CustomShareView.ShareContent shareContent = new CustomShareView.ShareContent();
        // The T20 image is the default. It is kept for type 2 and for any type not matched below,
        // and for those unmatched types the title and description stay unset.
        Drawable imgDrawable = getResources().getDrawable(
                R.drawable.share_plan_intro_t20);
        if (mType == PLAN_TYPE_XQQ) {
            imgDrawable = getResources().getDrawable(
                    R.drawable.share_plan_intro_xqq);
            shareContent.shareTitle = "减约「小轻轻越吃越瘦方案」";
            shareContent.shareDesc = "“0”运动，不节食，想吃就吃，享受就瘦！快来定制属于你的方案吧！";
        } else if (mType == PLAN_TYPE_T20) {
            shareContent.shareTitle = "减约「T20极速燃脂方案」";
            shareContent.shareDesc = "20分钟极速燃脂，快来定制属于你的方案吧！";
        } else if (mType == PLAN_TYPE_T10) {
            AnalyseManager.mobclickAgent("d28_js_fx");
            imgDrawable = getResources().getDrawable(
                    R.drawable.share_plan_intro_d28);
            shareContent.shareTitle = "减约「D28高效燃脂方案」";
            shareContent.shareDesc = "4周逐步进阶法快速减脂，快来定制属于你的方案吧！";
        } else if (mType == PLAN_TYPE_R15) {
            AnalyseManager.mobclickAgent("pz_js_fx");
            imgDrawable = getResources().getDrawable(
                    R.drawable.share_plan_intro_r15);
            shareContent.shareTitle = "减约「户外跑走燃脂方案」";
            shareContent.shareDesc = "15天变速跑走高效减脂，快来定制你的方案！";
        }
        // Extracts the bitmap on an io-scheduler thread. A drawable that is not a BitmapDrawable
        // throws ClassCastException, which is caught and leaves imgBitmap unset.
        Observable.just(imgDrawable).subscribeOn(Schedulers.io()).subscribe(new HttpResult<Drawable>() {

            @Override
            public void onNext(Drawable s) {
                try {
                    BitmapDrawable bd = (BitmapDrawable) s;
                    Bitmap bm = bd.getBitmap();
                    shareContent.imgBitmap = bm;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Shares the URL of the last finished page, so following a link inside the page changes
        // what gets shared.
        shareContent.targetUrl = curUrl;
        CustomShareView shareView = new CustomShareView(this, 6, shareContent);
        // Each share target logs a type-specific event key; type 2 logs nothing for any target.
        shareView.setShareItemClick(new CustomShareView.ShareItemClick() {
            @Override
            public void shareItemClick(int position) {
                switch (position) {
                    case CustomShareView.SHARE_BUTTON_WX:
                        if (mType == PLAN_TYPE_T10) {
                            AnalyseManager.mobclickAgent("d28_js_fx_wx");
                        } else if (mType == PLAN_TYPE_T20) {

                        } else if (mType == PLAN_TYPE_XQQ) {
                            AnalyseManager.mobclickAgent("xqqfaxq_fxwx");
                        }else if(mType == PLAN_TYPE_R15){
                            AnalyseManager.mobclickAgent("pz_js_fx_wx");
                        }
                        break;
                    case CustomShareView.SHARE_BUTTON_WX_TIEMLINE:
                        if (mType == PLAN_TYPE_T10) {
                            AnalyseManager.mobclickAgent("d28_js_fx_pyq");
                        } else if (mType == PLAN_TYPE_T20) {

                        } else if (mType == PLAN_TYPE_XQQ) {
                            AnalyseManager.mobclickAgent("xqqfaxq_fxpyq");
                        }else if(mType == PLAN_TYPE_R15){
                            AnalyseManager.mobclickAgent("pz_js_fx_pyq");
                        }
                        break;
                    case CustomShareView.SHARE_BUTTON_WEIBO:
                        if (mType == PLAN_TYPE_T10) {
                            AnalyseManager.mobclickAgent("d28_js_fx_wb");
                        } else if (mType == PLAN_TYPE_T20) {

                        } else if (mType == PLAN_TYPE_XQQ) {
                            AnalyseManager.mobclickAgent("xqqfaxq_fxwb");
                        }else if(mType == PLAN_TYPE_R15){
                            AnalyseManager.mobclickAgent("pz_js_fx_weibo");
                        }
                        break;
                    case CustomShareView.SHARE_BUTTON_QQ:
                        if (mType == PLAN_TYPE_T10) {
                            AnalyseManager.mobclickAgent("d28_js_fx_qq");
                        } else if (mType == PLAN_TYPE_T20) {

                        } else if (mType == PLAN_TYPE_XQQ) {
                            AnalyseManager.mobclickAgent("xqqfaxq_fxqq");
                        }else if(mType == PLAN_TYPE_R15){
                            AnalyseManager.mobclickAgent("pz_js_fx_qq");
                        }
                        break;
                    case CustomShareView.SHARE_BUTTON_QZONE:
                        if (mType == PLAN_TYPE_T10) {
                            AnalyseManager.mobclickAgent("d28_js_fx_qqkj");
                        } else if (mType == PLAN_TYPE_T20) {

                        } else if (mType == PLAN_TYPE_XQQ) {
                            AnalyseManager.mobclickAgent("xqqfaxq_fxqqkj");
                        }else if(mType == PLAN_TYPE_R15){
                            AnalyseManager.mobclickAgent("pz_js_fx_qzone");
                        }
                        break;
                }
            }
        });
        shareView.show();
    }

    @OnClick(R.id.noxqq_btn)
    public void noXqqClick() {
        // Writes "0" into the shared UserModel when waist is empty, so later readers also see 0.
        // This method requires a numeric weight: Float.parseFloat throws on a null or non-numeric
        // value, and nothing here catches it.
        AnalyseManager.mobclickAgent("xqqfaxq_wxqq");
        UserModel userModel = UserModel.getInstance();
        if (TextUtils.isEmpty(userModel.waist)) {
            userModel.waist = "0";
        }
        // Passes the current type and a last argument of 2; alreadyXqqClick passes 1 and
        // onSubmitClick passes 0.
        startActivity(ThinEvalutionActivity.newIntent(mContext,
                userModel.height,
                Float.parseFloat(userModel.waist),
                Float.parseFloat(userModel.weight), userModel.userSex, mType, 2));
    }

    @OnClick(R.id.already_btn)
    public void alreadyXqqClick() {
        UserModel instance = UserModel.getInstance();
        // As in noXqqClick, an empty waist is replaced by "0" in the shared UserModel itself.
        if (TextUtils.isEmpty(instance.waist)) {
            instance.waist = "0";
        }
        float weight = 0, waist = 0;
        // A value that fails to parse keeps its 0 default. For example, a null weight throws on
        // the first parse, so waist is never parsed and both values are sent as 0.
        try {
            weight = Float.parseFloat(instance.weight);
            waist = Float.parseFloat(instance.waist);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends PLAN_TYPE_XQQ rather than mType, with a last argument of 1.
        Intent intent = ThinEvalutionActivity.newIntent(mContext, instance.height, waist, weight, instance.userSex, PLAN_TYPE_XQQ, 1);
        startActivity(intent);
    }


    /**
     * Passed as the type when the screen is opened for a course; all four values fall into the
     * enter-plan branch of onPostCreate.
     */
    public static final int PLAN_TYPE_T10_FINISH = 4;
    public static final int PLAN_TYPE_T20_FINISH = 5;
    public static final int PLAN_TYPE_XQQ_FINISH = 6;
    public static final int PLAN_TYPE_R15_FINISH = 8;

    private String mCourseId;
    /**
     * For type 6, a value of 1 or 2 selects the course API call; the default 0 makes submit do
     * nothing beyond the analytics event.
     */
    private int xqqAccessType;

    public void onSubmitClick() {
        // Requires the tag set in onPostCreate: 1 opens the evaluation screen, and 2 calls the
        // course API.
        if ((int) btnSubmit.getTag() == 1) {
            if (mType == PLAN_TYPE_T20) {
                AnalyseManager.mobclickAgent("t20fazs_hqfa");
            } else if (mType == PLAN_TYPE_T10) {
                AnalyseManager.mobclickAgent("d28_js_hqfa");
            }else if(mType == PLAN_TYPE_R15){
                AnalyseManager.mobclickAgent("pz_js_hqfa");
            }
            UserModel userModel = UserModel.getInstance();
            // Here an empty waist becomes 0 only for this call; unlike the two xqq buttons, it is
            // not written back to UserModel.
            startActivity(ThinEvalutionActivity.newIntent(mContext,
                    userModel.height,
                    Float.parseFloat(TextUtils.isEmpty(userModel.waist) ? "0" : userModel.waist),
                    Float.parseFloat(userModel.weight), userModel.userSex, mType, 0));
        } else {
            if (mType == PLAN_TYPE_XQQ_FINISH) {
                AnalyseManager.mobclickAgent("sm_cp_hqfa");
                // Access type 2 joins the course and then opens the purchase screen for it; access
                // type 1 opens the plan and returns to MainActivity.
                if (xqqAccessType == 2) {
                    CourseApi.jionXqqPlan(TAG, mCourseId).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            BuyPlanActivity.startAct(mContext, mCourseId);
                        }
                    });
                } else if (xqqAccessType == 1) {
                    CourseApi.openXqqPlan(TAG, mCourseId).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            // Closes every activity except MainActivity, so the screens opened on
                            // the way here are dropped as well.
                            mActivityManager.popAllActivityExceptOne(MainActivity.class);
                        }
                    });

                }
            } else {
                // Only the R15 finish type logs an event before joining; the other finish types
                // join without one.
                switch (mType) {
                    case PLAN_TYPE_R15_FINISH:
                        AnalyseManager.mobclickAgent("pz_tj_hq");
                        break;
                }
                // Navigation waits for onNext, so a request that ends in an error leaves the user
                // on this screen.
                CourseApi.jionPlan(TAG, mCourseId).subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        mActivityManager.popAllActivityExceptOne(MainActivity.class);
                    }
                });
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Logs a back event only for types 1, 2, 4 and 7; every type then goes back normally.
        switch (mType) {
            case PLAN_TYPE_T10:
                AnalyseManager.mobclickAgent("d28_js_fh");
                break;
            case PLAN_TYPE_T20:
                AnalyseManager.mobclickAgent("t20fazs_fh");
                break;
            case PLAN_TYPE_T10_FINISH:
                AnalyseManager.mobclickAgent("d28_tj_fh");
                break;
            case PLAN_TYPE_R15:
                AnalyseManager.mobclickAgent("pz_js_fh");
                break;
        }
        super.onBackPressed();
    }

    @Override
    protected void reload() {
        super.reload();
        // Cleared before reloading so the new load's finish can show content again; the dialog
        // opened here is hidden in onPageFinished.
        mLoadFailed = false;
        showContentView();
        showDialog("");
        // Reloads curUrl, the last finished page, not the URL from the intent.
        mWebView.loadUrl(curUrl);
    }

    /**
     * Tracks load state for the loading, error and content views, and keeps curUrl and the title
     * in step with the page.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto links go to sendMail. Returning true tells the WebView the URL was handled,
            // while false lets it try to load the URL itself.
            if (url.startsWith("mailto:")) {
                return sendMail(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MLog.v(TAG, "error:" + errorCode);
            MLog.v(TAG, "error:" + description);
            // This form of the callback sets the failure flag for every error it receives.
            mLoadFailed = true;
            showErrorView("网络连接失败", 0);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            MLog.v(TAG, "error:" + error.getErrorCode());
            MLog.v(TAG, "error:" + error.getDescription());
            // Only main-frame errors set the flag. A failed image or script still shows the error
            // view, but onPageFinished then replaces it with content because the flag is clear.
            if (request.isForMainFrame()) {
                mLoadFailed = true;
            }
            showErrorView("网络连接失败", 0);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel stops the load instead of going past the certificate error, and the page is
            // treated as failed.
            handler.cancel();
            mLoadFailed = true;
            showErrorView("网络连接失败", 0);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page starts as not failed; an error during the load sets the flag again
            // before onPageFinished reads it.
            mLoadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the dialog that reload opened.
            hideDialog();
            if (!mLoadFailed) {
                showContentView();
            }
            String title = view.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "方案介绍";
            }
            // Titles over 10 characters are cut to 10 plus "...". For example, a 14-character
            // title shows its first 10 characters and then "...". The same rule runs in
            // onReceivedTitle.
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            setTitleText(title);
            // Set for every finished page, whether or not it failed; share and reload both read
            // it.
            curUrl = url;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Replaces the page's alert and confirm boxes with the app's own dialogs.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true means the app shows the alert itself; the page's script waits until
            // result.confirm runs from the dialog.
            DialogUtils.showTips(mContext,
                    "确定", message,
                    new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            result.confirm();
                        }
                    });
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            DialogUtils.showConfirm(mContext,
                    "确定", "取消", message,
                    new DialogUtils.OnWhichListener() {
                        @Override
                        public void onConfirmClick(int which) {
                            // which 0 confirms, so the page's confirm() returns true; any other
                            // value cancels, so it returns false.
                            switch (which) {
                                case 0:
                                    result.confirm();
                                    break;
                                default:
                                    result.cancel();
                                    break;
                            }
                        }
                    });
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Receives the document title as it arrives, possibly before the page finishes;
            // onPageFinished sets the title again from view.getTitle().
            if (TextUtils.isEmpty(title)) {
                title = "方案介绍";
            }
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            setTitleText(title);
        }
    }

    /**
     * Builds an ACTION_SEND intent from a mailto URL and starts it. Returns true only if
     * startActivity ran without throwing; any exception is caught and gives false, so the WebView
     * then handles the URL itself.
     */
    private boolean sendMail(String email) {
        boolean success = false;
        try {
            // Extract the recipient's email address from the mailto url.
            String to = email;
            List<String> emailAddressList = new ArrayList<>();
            List<String> ccAddressList = new ArrayList<>();
            List<String> bccAddressList = new ArrayList<>();
            String subject = null;
            String body = null;

            // Remove the mailto: from the url.
            to = to.replaceFirst("mailto:", "");

            // Check to see if there is a subject and body.
            String[] parts = to.split("&");
            if (parts.length >= 2) {
                // The first part should be the email address.
                String[] addresses = parts[0].split(",");
                emailAddressList.addAll(Arrays.asList(addresses));

                // Find each of the available parts.
                for (int i = 1; i < parts.length; ++i) {
                    String part = parts[i];
                    String[] segment = part.split("=");

                    // Check to make sure we have "name=value" format.
                    if (segment.length == 2) {
                        // Find out the key and value.
                        String key = segment[0];
                        // URLDecoder also turns "+" into a space.
                        String value = URLDecoder.decode(segment[1], "UTF-8");
                        if (key.equals("cc")) {
                            addresses = value.split(",");
                            ccAddressList.addAll(Arrays.asList(addresses));
                        } else if (key.equals("bcc")) {
                            addresses = value.split(",");
                            bccAddressList.addAll(Arrays.asList(addresses));
                        } else if (key.equals("subject")) {
                            subject = value;
                        } else if (key.equals("body")) {
                            body = value;
                        }
                    }
                }
            } else {
                // Just add the email address.
                String[] addresses = to.split(",");
                emailAddressList.addAll(Arrays.asList(addresses));
            }

            // Create the intent.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // Sets the MIME type of an email message on the intent.
            emailIntent.setType("message/rfc822");

            // Convert the arraylists to arrays and then add the main parts.
            String[] dummyStringArray = new String[0];
            // The zero-length array only fixes the element type; toArray allocates a String[] of
            // the list's size.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddressList.toArray(dummyStringArray));

            // Add the cc's if there are any.
            if (ccAddressList.size() > 0) {
                emailIntent.putExtra(Intent.EXTRA_CC, ccAddressList.toArray(dummyStringArray));
            }

            // Add the bcc's if there are any.
            if (bccAddressList.size() > 0) {
                emailIntent.putExtra(Intent.EXTRA_BCC, bccAddressList.toArray(dummyStringArray));
            }

            // Add the subject and body if available.
            if (subject != null) {
                // Note, that the subject and the body are already in their decoded format.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            if (body != null) {
                // Note, that the subject and the body are already in their decoded format.
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }

            // Throws ActivityNotFoundException if no app can handle the intent, and the catch
            // below turns that into false.
            startActivity(emailIntent);
            success = true;
        } catch (Exception ex) {
        }
        return success;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Hidden and destroyed before super.onDestroy; the WebView must not be used after destroy.
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
        super.onDestroy();
    }
}
