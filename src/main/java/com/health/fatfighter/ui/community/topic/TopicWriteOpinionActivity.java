/*
 * Lets the user write an opinion on one topic, named by the topicId extra, with up to MAX_TEXT
 * characters of text and attached images, and sends it through WriteOpinionPresenter. mPath backs
 * the picture grid and is rewritten by onActivityResult from returned results. The title-bar
 * publish button is enabled or disabled by the text watcher, the image results and the delete
 * listener, is disabled while sending, and onField re-enables it. onSuccess posts a
 * TopicRefreshEvent and closes the screen.
 */
package com.health.fatfighter.ui.community.topic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.TopicRefreshEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.community.topic.adapter.WriteOpinionRecyclerAdapter;
import com.health.fatfighter.ui.community.topic.presenter.WriteOpinionPresenter;
import com.health.fatfighter.ui.community.topic.view.IWriteOpinionView;
import com.health.fatfighter.widget.SingleEmojiBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 话题发布意见
 */

public class TopicWriteOpinionActivity extends BaseActivity implements IWriteOpinionView {

    /**
     * Used both by the enable rule and by the counter; typing past it disables publishing and
     * colors the counter's number.
     */
    private static final int MAX_TEXT = 140;

    @BindView(R.id.opinion_edit_text)
    EditText mOpinionEditText;

    @BindView(R.id.add_pic_recycler)
    RecyclerView mAddPicRecycler;

    @BindView(R.id.emoji_bar)
    SingleEmojiBar mEmotionLayout;

    @BindView(R.id.text_number)
    TextView mTextNumber;

    private WriteOpinionPresenter mPresenter;

    private WriteOpinionRecyclerAdapter mAdapter;

    List<String> mPath;

    /**
     * Marker appended to mPath while fewer than 9 images are held; publishing removes it from its
     * copy, so it is never sent as an image.
     */
    private String mCameraTag = "...";

    private String mTopicId;

    private InputMethodManager mImm;

    private ArrayList<String> mImages;

    private int keybordHeight = 2000;
    private Handler mHandler = new Handler();


    public static Intent newIntent(Context context, String topicId) {
        Intent newIntent = new Intent(context,
                TopicWriteOpinionActivity.class);

        newIntent.putExtra("topicId", topicId);

        return newIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra leaves mTopicId null, and it is passed unchanged to sendOpinion.
        mTopicId = getIntent().getStringExtra("topicId");

        mPresenter = new WriteOpinionPresenter(this);

        initTitle();

        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mEmotionLayout.setEditText(mOpinionEditText);

        mOpinionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 1 to 140 characters enables publishing; empty text enables it only if the last
                // image result held images; anything else, including over 140, disables it. For
                // example, empty text with two chosen images stays enabled.
                String targetText = s.toString();
                int length = targetText.length();
                if (length > 0 && length <= MAX_TEXT) {
                    setRightButtonEnable();
                } else if (length == 0 && mImages != null) {
                    if (mImages.size() > 0) {
                        setRightButtonEnable();
                    } else {
                        setRightButtonDisable();
                    }
                } else {
                    setRightButtonDisable();
                }

                // The counter reads, say, (145/140); over the limit the span from index 1 to 1
                // plus the digit count colors only the typed number, here 145 at indexes 1 to 3.
                String str = String.format(Locale.getDefault(), "(%d/%d)", length, MAX_TEXT);
                if (length >= 0 && length <= MAX_TEXT) {
                    mTextNumber.setText(str);
                } else {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFF7239)),
                            1, String.valueOf(length).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTextNumber.setText(spannableString);
                }
            }
        });

        // 处理点击edittext的事件
        mOpinionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change collapses the emoji panel; losing focus also hides the soft
                // keyboard.
                mEmotionLayout.setEmotionLayout(View.GONE);
                if (hasFocus) {
                    mEmotionLayout.setEmotionLayout(View.GONE);
                } else {
                    mImm.hideSoftInputFromWindow(mOpinionEditText.getWindowToken(), 0);
                }
            }
        });

        // 处理点击键盘返回键的事件
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the root view height with the visible window frame; a gap of 100 px or
                // more is taken as the keyboard being open and keeps the emoji bar shown,
                // otherwise the bar stays only while its panel is not GONE.
                Rect rect = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(rect);
                int rootInvisibleHeight = rootLayout.getRootView().getHeight();
                int rootHeight = rect.bottom - rect.top;
                int diffValue = rootInvisibleHeight - rootHeight;

                if (diffValue < 100) {
                    if (mEmotionLayout.getEmojiStatus() == View.GONE) {
                        mEmotionLayout.setVisibility(View.GONE);
                    } else {
                        mEmotionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mEmotionLayout.setVisibility(View.VISIBLE);
                }

                // When the bar sits above y 300 within its parent, its panel is collapsed.
                if (mEmotionLayout.getY() < 300) {
                    mEmotionLayout.setEmotionLayout(View.GONE);
                }

            }
        });


        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mAddPicRecycler.setLayoutManager(layoutManager);
        mPath = new ArrayList<>();
        // The list starts holding only the marker, so the grid begins with a single cell.
        mPath.add(mCameraTag);

        mAdapter = new WriteOpinionRecyclerAdapter(mPath, this);
        mAdapter.setDeleteListener(new WriteOpinionRecyclerAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int leftNumber) {
                // With no images left publishing is disabled even if text is typed; the next edit
                // lets the text watcher enable it again.
                if (leftNumber == 0) {
                    setRightButtonDisable();
                }
            }
        });

        mAddPicRecycler.setAdapter(mAdapter);

        // Publishing starts disabled until text or images are added.
        setRightButtonDisable();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For request 0x84 the returned images replace all of mPath and
        // the marker is appended while fewer than 9 remain: 4 images give 5 entries, 9 give 9.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x84) {
                mImages = data.getStringArrayListExtra("images");

                if (mImages != null) {
                    if (mImages.size() > 0) {
                        setRightButtonEnable();
                    }

                    mPath.clear();
                    mPath.addAll(mImages);
                    if (mPath.size() < 9) {
                        mPath.add(mCameraTag);
                    }
                }

                mAdapter.notifyDataSetChanged();
            } else if (requestCode == 0x70) {
                // For request 0x70 a null replaceUrl removes the entry at position and a non-null
                // one replaces it; position -1, the default when the extra is absent, changes
                // nothing.
                String replaceUrl = data.getStringExtra("replaceUrl");
                int position = data.getIntExtra("position", -1);
                if (replaceUrl == null) {
                    if (position != -1) {
                        mPath.remove(position);
                    }
                } else {
                    if (position >= 0) {
                        mPath.set(position, replaceUrl);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initTitle() {
        mBaseTitleIconLeft.setImageResource(R.drawable.icon_x_selector);
        mBaseTitleIconLeft.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mBaseTitleText.setText("发表意见");
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setText("发布");

        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first to block repeat taps; if the trimmed text and the image list are
                // both empty it is enabled again at once, otherwise onField or a later edit must
                // re-enable it.
                setRightButtonDisable();

                // Works on a copy so removing the marker leaves the grid's list untouched.
                List<String> images = new ArrayList<>();
                images.addAll(mPath);
                if (images.contains(mCameraTag)) {
                    images.remove(mCameraTag);
                }

                String text = mOpinionEditText.getText().toString();

                text = text.trim();
                if (TextUtils.isEmpty(text) && images.size() == 0) {
                    setRightButtonEnable();
                } else {
                    showLoding(true);

                    AnalyseManager.mobclickAgent("sq_ht_fbyj_fb");

                    mPresenter.sendOpinion(TAG, mTopicId, images, text);
                }
            }
        });

    }

    private void setRightButtonEnable() {
        mRightText.setEnabled(true);
        mRightLayout.setEnabled(true);
    }

    private void setRightButtonDisable() {
        mRightText.setEnabled(false);
        mRightLayout.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_write_opinion;
    }


    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
    }

    @Override
    public void onSuccess() {
        // 发布成功
        EventBus.getDefault().post(new TopicRefreshEvent());
        // Registered subscribers such as TopicListActivity receive the event before this screen is
        // popped.
        mActivityManager.popActivity(this);
    }

    @Override
    public void showLoding(boolean isShow) {
        if (isShow) {
            showDialog("");
        } else {
            hideDialog();
        }
    }

    @Override
    public void onField() {
        // Re-enables the publish button that the click handler disabled before sending.
        setRightButtonEnable();
    }
}
