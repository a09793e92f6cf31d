/*
 * Screen where the user writes up to 300 characters and shares an article, question or topic to
 * the timeline. Each static startAct serializes the item to JSON with a type code. onCreate parses
 * it back into a common image, title and link id, shows a preview, and wires up the title bar. The
 * publish button passes the text and those fields to ShareToFriendPresenter, which reports back
 * through IShareToFriendView. shareSuccess then opens the timeline and closes this screen.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.flyco.roundview.RoundTextView;
import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.choiceness.module.ArticleDetailModule;
import com.health.fatfighter.ui.community.choiceness.presenter.ShareToFriendPresenter;
import com.health.fatfighter.ui.community.choiceness.view.IShareToFriendView;
import com.health.fatfighter.ui.community.topic.module.TopicDetailModule;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.find.timeline.V310TimeLineActivity;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.MImageView;

import java.util.Locale;

import okhttp.OkHttpUtils;

/**
 * 分享到动态
 */
public class ShareToFriendActivity extends AppCompatActivity implements IShareToFriendView {
    /**
     * Uses the runtime class name, so a subclass gets its own tag. The same string is passed with
     * the share request and cancelled in onDestroy.
     */
    protected String TAG = getClass().getSimpleName();

    private ShareToFriendPresenter mPresenter;
    private ImageButton mBaseTitleIconLeft;
    private RelativeLayout mRightLayout;
    private TextView mBaseTitleText;
    private ImageButton mBaseTitleIconRight;
    private ImageView mBaseTitleIconRight2;
    private TextView mRightText;
    private RoundTextView mTitleRoundText;
    private RelativeLayout mLeftLayout;
    private TextView mLeftText;
    private ImageView mBaseTitleImg;
    private ActivityManager mActivityManager;
    private FrameLayout contentLayout;
    private CoordinatorLayout rootLayout;
    EditText mEditText;
    TextView mTextNumber;
    MImageView mArticleIcon;
    TextView mArticleContent;
    /**
     * Type code carried in the intent: 2 article, 3 question, 4 topic.
     */
    private int mType;
    /**
     * Image, title and link id default to empty, so an item without an image leaves the preview
     * icon hidden rather than null.
     */
    private String mImage = "";
    private String mTitle = "";
    private String mLinkId = "";
    private String mTag = "";
    private ArticleDetailModule mArticle;
    private TopicDetailModule mTopic;

    /**
     * Each startAct overload stores a type code and the item, serialized to JSON, under the
     * "module" extra. onCreate picks the class to parse by that code, so the code and the model
     * class must stay paired.
     */
    public static void startAct(Context context, ArticleDetailModule articleDetail) {
        Intent intent = new Intent(context, ShareToFriendActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("module", JSON.toJSONString(articleDetail));
        context.startActivity(intent);
    }

    public static void startAct(Context context, TopicDetailModule topicDetailModule) {
        Intent intent = new Intent(context, ShareToFriendActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("module", JSON.toJSONString(topicDetailModule));
        context.startActivity(intent);
    }

    public static void startAct(Context context, QuestionDetailModel questionDetailModel) {
        Intent intent = new Intent(context, ShareToFriendActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("module", JSON.toJSONString(questionDetailModel));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager = ActivityManager.getInstance();
        // Registered with the activity stack here and removed again in onDestroy.
        mActivityManager.pushActivity(this);
        setContentView(R.layout.activity_share_to_friend);

        // A missing type defaults to 2, the article case; any value other than 2 or 3 is parsed as
        // a topic.
        mType = getIntent().getIntExtra("type", 2);
        if(mType == 2) {
            mArticle = JSON.parseObject(getIntent().getStringExtra("module"), ArticleDetailModule.class);
            mImage = mArticle.imageUrl;
            mTitle = mArticle.title;
            mLinkId = mArticle.articleId;
        }else if (mType == 3) {
            QuestionDetailModel questionDetailModel = JSON.parseObject(getIntent().getStringExtra("module"),
                    QuestionDetailModel.class);
            // Only the first entry that StringUtils.splitString yields from the image string is
            // used. An empty string skips this and leaves mImage empty.
            if(!TextUtils.isEmpty(questionDetailModel.imageUrl))
            mImage = StringUtils.splitString(questionDetailModel.imageUrl).get(0);
            mTitle = questionDetailModel.quesTopic;
            mLinkId = questionDetailModel.questionId;
        }else {
            mTopic = JSON.parseObject(getIntent().getStringExtra("module"), TopicDetailModule.class);
            mTitle = mTopic.title;
            mImage = mTopic.imageUrl;
            mLinkId = mTopic.topicId;
            mTag = mTitle;
        }

        // The presenter is created before the views are found, but it is first used only when
        // publish is clicked.
        initPresenter();

        mEditText = (EditText) findViewById(R.id.share_content_input);
        mTextNumber = (TextView) findViewById(R.id.text_number);
        mArticleIcon = (MImageView) findViewById(R.id.article_icon);
        mArticleContent = (TextView) findViewById(R.id.article_content);
        // The preview image is shown only when a URL exists; otherwise the icon is set to GONE and
        // drops out of the layout.
        if (!TextUtils.isEmpty(mImage)) {
            mArticleIcon.setVisibility(View.VISIBLE);
            ImageLoad.loadImageByFresco(mImage, mArticleIcon);
        } else {
            mArticleIcon.setVisibility(View.GONE);
        }
        mArticleContent.setText(mTitle);

        initTitle();

        mEditText.addTextChangedListener(new ShareContentWatcher());
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initTitle() {
        mBaseTitleText = (TextView) findViewById(R.id.base_title_text);
        mBaseTitleIconLeft = (ImageButton) findViewById(R.id.base_title_icon_left);
        mBaseTitleIconRight = (ImageButton) findViewById(R.id.base_title_icon_right);
        mBaseTitleIconRight2 = (ImageView) findViewById(R.id.base_title_icon_right2);
        mRightLayout = (RelativeLayout) findViewById(R.id.base_title_text_right);
        mRightText = (TextView) findViewById(R.id.base_title_right_text);
        mTitleRoundText = (RoundTextView) findViewById(R.id.add_food_point);
        mLeftLayout = (RelativeLayout) findViewById(R.id.base_title_text_left);
        mLeftText = (TextView) findViewById(R.id.base_title_left_text);
        mBaseTitleImg = (ImageView) findViewById(R.id.base_title_img);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        rootLayout = (CoordinatorLayout) findViewById(R.id.root_layout);

        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBaseTitleText.setText("分享到动态");
        mBaseTitleIconLeft.setImageResource(R.drawable.v310_dialog_cancel_selector);
        mRightText.setText("发布");
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text as typed, plus the image, title, type and link id fixed in
                // onCreate. The 300-character limit relies on the watcher disabling this layout.
                mPresenter.shareToDynamic(TAG, mEditText.getText().toString(), mImage,
                        mTitle, mType, mLinkId);
            }
        });
        mRightLayout.setVisibility(View.VISIBLE);
        // The input starts empty, which is within the limit, and the watcher fires only on change,
        // so publish starts enabled.
        setRightButtonEnable();
    }

    private void setRightButtonEnable() {
        mBaseTitleIconRight.setEnabled(true);
        mRightLayout.setEnabled(true);
    }

    private void setRightButtonDisable() {
        mBaseTitleIconRight.setEnabled(false);
        mRightLayout.setEnabled(false);
    }

    /**
     * Overridable; whatever it assigns to mPresenter receives the publish click.
     */
    protected void initPresenter() {
        mPresenter = new ShareToFriendPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().toastShort(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    protected void onDestroy() {
        // Pops this activity from the stack it joined in onCreate and cancels pending network
        // calls tagged with TAG before the activity goes away.
        mActivityManager.popActivity(this);
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    @Override
    public void shareSuccess() {
        V310TimeLineActivity.startAct(this, true);
        finish();
    }

    /**
     * Re-evaluates the whole text after every edit, toggling publish and redrawing the character
     * counter.
     */
    class ShareContentWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            MLog.d(TAG, "afterTextChanged: " + content);
            // String length counts UTF-16 chars, so a character outside the Basic Multilingual
            // Plane, such as many emoji, counts as two toward 300.
            int currentLength = content.length();
            // Length is never negative, so this enables publish for 0 to 300 characters, empty
            // text included, and disables it from 301 up.
            if (currentLength >= 0 && currentLength <= 300) {
                setRightButtonEnable();
            } else {
                setRightButtonDisable();
            }
            String addPointDesc = String.format(Locale.getDefault(), "(%d/300)", currentLength);
            if (currentLength >= 0 && currentLength <= 300) {
                mTextNumber.setText(addPointDesc);
            } else {
                // Over the limit, only the current count is colored. For 305 characters the text
                // is "(305/300)", and the span runs from index 1 to 1 + 3 = 4, covering "305"
                // after the opening parenthesis.
                SpannableStringBuilder builder = new SpannableStringBuilder(addPointDesc);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7239)),
                        1, String.valueOf(currentLength).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTextNumber.setText(builder);
            }
        }
    }
}
