/*
 * Lets the user type an article comment under a title bar whose right-hand publish button is
 * enabled only while the text is 1 to 300 characters long. A text watcher updates a count label on
 * every change and turns the count red once the text passes the limit. Focus on the field opens
 * the soft keyboard and shows the emotion panel. A global layout listener keeps that panel placed
 * just above the bottom of the visible window as the keyboard shows or hides.
 */
package com.health.fatfighter.ui.community.choiceness;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.utils.DisplayUtils;

import java.util.Locale;

public class ArticlePublishCommentActivity extends BaseActivity {

    @BindView(R.id.comment_edit_text)
    EditText mCommentEditText;
    @BindView(R.id.comment_number)
    TextView mCommentNumber;
    @BindView(R.id.emotion_btn)
    ImageView mEmotionBtn;
    @BindView(R.id.emotion_layout)
    LinearLayout mEmotionLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_publish_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // 为mCommentText设置添加监听事件
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            //这个应该是在改变的时候会做的事情，但是这里不需要
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //这是文本框改变之后会执行的动作
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable textString) {
                String text = textString.toString();
                int number = text.length();
                String numberText = String.format(Locale.getDefault(), "(%d/300)", number);

                // Length is never negative, so this branch covers 0 to 300: 0 disables publishing,
                // 1 to 300 enables it, and the count is shown without color.
                if (number >= 0 && number <= 300) {
                    if (number > 0) {
                        setTitleRightBtnEnable();
                    } else {
                        setTitleBtnDisable();
                    }
                    mCommentNumber.setText(numberText);
                } else if (number > 300){
                    setTitleBtnDisable();
                    // Coloring runs from index 1 to the digit count plus 1, which covers only the
                    // typed count; for 301 characters the label reads (301/300) and indices 1 to 4
                    // turn red.
                    SpannableStringBuilder builder = new SpannableStringBuilder(numberText);
                    ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7239));
                    builder.setSpan(redForegroundColorSpan, 1, String.valueOf(number).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mCommentNumber.setText(builder);
                }
            }
        });


        mCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Gaining focus shows the keyboard and the emotion panel, while losing focus only
                // hides the keyboard and leaves the panel visible.
                if(hasFocus){
                    imm.showSoftInputFromInputMethod(mCommentEditText.getWindowToken() , InputMethodManager.SHOW_FORCED);
                    mEmotionLayout.setVisibility(View.VISIBLE);
                }else{
                    imm.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
                }
            }
        });

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // r is the part of the window not covered by the keyboard, so its bottom moves up
                // when the keyboard opens.
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootLayout.getRootView().getHeight();
                int heightDiff = screenHeight - (r.bottom - r.top);
                int sysNavBarHeight = DisplayUtils.getNavigationBarHeight(ArticlePublishCommentActivity.this);

                // Example: a visible bottom of 1200, a 100 px navigation bar and an 80 px panel
                // reserve 120 px, which gives Y = 980.
                int emotionHeight = (int) (1.5 * mEmotionLayout.getHeight());
                int bottomY = r.bottom- sysNavBarHeight -emotionHeight;
                mEmotionLayout.setY(bottomY);
            }
        });
    }

    private void initTitle() {
        mBaseTitleText.setText("发表评论");
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        mBaseTitleIconLeft.setImageResource(R.drawable.icon_title_close);
        // Publishing starts disabled because the field starts empty, and the text watcher enables
        // it once text is typed.
        setTitleBtnDisable();
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setTitleRightBtnEnable() {
        mRightText.setTextColor(getResources().getColor(R.color.color_FFFF7239));
        mRightLayout.setEnabled(true);
    }

    private void setTitleBtnDisable() {
        mRightText.setTextColor(getResources().getColor(R.color.color_FF888888));
        mRightLayout.setEnabled(false);
    }

    @OnClick(R.id.emotion_btn)
    public void onClick() {
    }
}
