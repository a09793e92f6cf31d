/*
 * Lets the user compose and publish a post made of text under a length limit, up to nine images,
 * hashtag topics and emoji, then optionally share it to up to three targets picked by checkboxes.
 * initData reads the launch extras: a topic (which cuts the limit to 140), a course day (type 5),
 * prefilled text, and a prefilled image with its key. initEvent then wires the send, emoji, image
 * and tag buttons. Send hands imageList, the trimmed text and an optional url-to-key map to the
 * presenter. The publishSuccess view callback loads the share image in the background and builds
 * share content. startNextShareOrFinish then works through the checked boxes one per pass,
 * re-entered from onResume, before posting refresh events and closing; image and tag picking
 * return through onActivityResult.
 */
package com.health.fatfighter.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.DynamicTypeEvent;
import com.health.fatfighter.event.PublishDynamicEvent;
import com.health.fatfighter.event.TopicRefreshEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.prettypictures.PrettyPictureActivity;
import com.health.fatfighter.ui.thin.course.CourseCompletedActivity;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.CustomShareView;
import com.health.fatfighter.widget.EmojiView;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布动态
 */

public class DynamicPublishActivity extends BaseMvpActivity<DynamicPublishPresenter> implements IDynPubView, TextWatcher, View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, EmojiView.IEmojiSelected {

    @BindView(R.id.opinion_edit_text)
    EditText mOpinionEditText;
    @BindView(R.id.text_number)
    TextView mTextNumber;
    @BindView(R.id.gv_image)
    GridView gvImage;
    @BindView(R.id.pub_timeline_chk)
    CheckBox pubTimelineChk;
    @BindView(R.id.pub_qzone_chk)
    CheckBox pubQzoneChk;
    @BindView(R.id.pub_weibo_chk)
    CheckBox pubWeiboChk;
    @BindView(R.id.pub_add_img)
    ImageView pubAddImg;
    @BindView(R.id.pub_add_tag)
    ImageView pubAddTag;
    @BindView(R.id.pub_add_emoji)
    ImageView pubAddEmoji;
    @BindView(R.id.emojiView)
    EmojiView emojiView;

    /**
     * Share checkboxes in the order startNextShareOrFinish tries them: index 0 is pubTimelineChk,
     * 1 is pubWeiboChk, 2 is pubQzoneChk.
     */
    private CheckBox[] mShareCkbs;
    private CustomShareView mShareView;
    /**
     * Set only after a publish that returned a non-empty share id. While non-null, onResume
     * continues the share chain.
     */
    private CustomShareView.ShareContent mShareContent;
    /**
     * Image url from the launch intent. When set, commit receives it mapped to dynImgKey.
     */
    private String dynImgUrl;
    private DynamicPublishAdapter adapter;
    /**
     * Paths or urls shown in the grid and sent on commit. The add paths stop offering the picker
     * once it holds nine.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * Request codes dispatched in onActivityResult. REQUEST_PRETTY_PIC is the follow-up step after
     * REQUEST_CODE_ADD returns its selection.
     */
    public static final int REQUEST_CODE_ADD = 1001;
    public static final int REQUEST_CODE_REPLACE = 1002;
    public static final int REQUEST_CODE_SELECT_TAG = 1003;
    private static final int REQUEST_PRETTY_PIC = 1004;
    /**
     * Limit for the send check and the counter: 300 normally, 140 once initData sees a topic
     * extra.
     */
    private int mMaxTextCount = 300;
    private String mShareFilePath = "";
    private String mTopicId;
    private String mTopicTag;
    /**
     * Set after a tag is inserted so that onPostResume reopens the keyboard.
     */
    private boolean showKeyboard;
    private String dynImgKey;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, String content) {
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    /**
     * Prefills text and an image. A non-empty courseDay sets type 5, and the image is preselected,
     * which enables sending even without text.
     */
    public static Intent newIntent(Context context, String content, String courseDay, String imgUrl, String imgKey) {
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("courseDay", courseDay);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("imgKey", imgKey);
        return intent;
    }

    /**
     * Starts the screen in topic mode. initData only tests whether the extras are present, so a
     * null topicTag or topicId still switches to the 140-character limit.
     */
    public static void startAct(Context context, String topicTag, String topicId) {
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        intent.putExtra("topicTag", topicTag);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    public static Intent newIntent(Context context, String content, String courseDay) {
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("courseDay", courseDay);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DynamicPublishPresenter(this);
    }

    /**
     * initData runs before initTitle because the title text depends on the topic fields that
     * initData sets.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initData();
        initTitle();
        initEvent();
    }

    /**
     * The send icon starts disabled. Text edits, prefilled content or a prefilled image enable it
     * later.
     */
    private void initTitle() {
        if (TextUtils.isEmpty(mTopicId) && TextUtils.isEmpty(mTopicTag)) {
            mBaseTitleText.setText("发布动态");
        } else {
            mBaseTitleText.setText("参与话题");
        }
        mRightLayout.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mBaseTitleIconRight.setVisibility(View.VISIBLE);
        mBaseTitleIconRight.setEnabled(false);
        mBaseTitleIconRight.setImageResource(R.drawable.v310_icon_pub_send_selector);
    }

    private void initData() {

        Intent intent = getIntent();
        // 参与话题
        if (intent.hasExtra("topicTag") || intent.hasExtra("topicId")) {
            mMaxTextCount = 140;
            mTopicTag = intent.getStringExtra("topicTag");
            mTopicId = intent.getStringExtra("topicId");
            mPresenter.setTopic(mTopicId, mTopicTag);
        }

        if (intent.hasExtra("courseDay")) {
            String courseDay = intent.getStringExtra("courseDay");
            // An empty courseDay is ignored, leaving the presenter's type unchanged.
            if (!TextUtils.isEmpty(courseDay)) {
                mPresenter.setCourseDay(courseDay);
                mPresenter.setType(5);
            }
        }

        if (intent.hasExtra("content")) {
            String content = intent.getStringExtra("content");
            mOpinionEditText.setText(content);
            mOpinionEditText.setSelection(content.length());
            setRightButtonEnable();
            mBaseTitleIconLeft.setImageResource(R.drawable.v310_dialog_cancel_selector);
            // With prefilled content, the back control closes this screen together with any open
            // CourseCompletedActivity.
            RxView.clicks(mLeftLayout).subscribe(new HttpResult<Void>() {
                                                     @Override
                                                     public void onNext(Void aVoid) {
                                                         mActivityManager.finishActivityByClass(CourseCompletedActivity.class);
                                                         mActivityManager.finishActivityByClass(DynamicPublishActivity.class);
                                                     }
                                                 }
            );
        } else {
            mBaseTitleIconLeft.setImageResource(R.drawable.v310_dialog_cancel_selector);
            setRightButtonDisable();

            if (isTopic()) {
                mOpinionEditText.setHint("参与一下话题评论吧");
            } else {
                mOpinionEditText.setHint("说点儿什么吧");
            }
        }

        // The listener is added after setText, so the prefilled text skips the tag, button and
        // counter logic until the next edit.
        mOpinionEditText.addTextChangedListener(this);
        // Tapping the field while the emoji panel is open closes the panel, restores the emoji
        // icon and shows the keyboard.
        mOpinionEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiView.getVisibility() == View.VISIBLE) {
                    emojiView.setVisibility(View.GONE);
                    pubAddEmoji.setImageResource(R.drawable.pub_emoji_selector);
                }
                onActive(getApplicationContext());
            }
        });

        mOpinionEditText.setOnFocusChangeListener(this);

        gvImage.setOnItemClickListener(this);
        adapter = new DynamicPublishAdapter(this, imageList);
        gvImage.setAdapter(adapter);

        emojiView.setEmojiSelected(this);

        // Order matters, because startNextShareOrFinish checks index 0, then 1, then 2.
        mShareCkbs = new CheckBox[3];
        mShareCkbs[0] = pubTimelineChk;
        mShareCkbs[1] = pubWeiboChk;
        mShareCkbs[2] = pubQzoneChk;

        mShareView = new CustomShareView(this, 6);

        // A prefilled image counts as content, so sending is allowed before any text is typed.
        String shareImg = intent.getStringExtra("imgUrl");
        if (!StringUtils.isEmpty(shareImg)) {
            setRightButtonEnable();
            dynImgUrl = shareImg;
            dynImgKey = intent.getStringExtra("imgKey");
            imageList.add(shareImg);
            gvImage.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();

        }

    }

    private void initEvent() {

        // throttleFirst drops repeat taps within 500 ms, so a double tap commits once. The button
        // is then disabled until hideProgressDialog or publishSuccess enables it again.
        RxView.clicks(mRightLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Void aVoid) {
                String txt = mOpinionEditText.getText().toString().trim();
                // The check uses trimmed text. For example, 305 characters of which 5 are trailing
                // spaces pass a 300 limit.
                if (txt.length() > mMaxTextCount) {
                    showToastMsgForFail("发布内容太长了");
                    return;
                }
                // Only the prefilled image gets a url-to-key entry. The other images go only as
                // entries of imageList.
                if (!StringUtils.isEmpty(dynImgUrl)) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(dynImgUrl, dynImgKey);
                    mPresenter.commit(imageList, txt, map);
                } else {
                    mPresenter.commit(imageList, txt, null);
                }
                mRightLayout.setEnabled(false);
            }
        });

        RxView.clicks(pubAddEmoji).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Toggles between keyboard and emoji panel. The panel appears 50 ms after the
                // keyboard is asked to hide.
                if (emojiView.getVisibility() == View.VISIBLE) {
                    onActive(getApplicationContext());
                    emojiView.setVisibility(View.GONE);
                } else {
                    onInactive(getApplicationContext());
                    emojiView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojiView.setVisibility(View.VISIBLE);
                        }
                    }, 50);
                }
            }
        });

        RxView.clicks(pubAddImg).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // Asks the picker for only the remaining slots. For example, 6 images already
                // chosen gives a limit of 3.
                if (imageList.size() >= 9) {
                    showToastMsgForFail("图片最多选择9张");
                } else {
                    Intent intent = PhotoSelectActivity.newIntent(DynamicPublishActivity.this, "add", 9 - imageList.size(), -1);
                    startActivityForResult(intent, REQUEST_CODE_ADD);
                    AnalyseManager.mobclickAgent("sq_dtlb_fbdt_tp");
                }
            }
        });

        RxView.clicks(pubAddTag).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Closes the emoji panel before leaving for the tag picker.
                if (emojiView.getVisibility() == View.VISIBLE) {
                    onInactive(getApplicationContext());
                    emojiView.setVisibility(View.GONE);
                }
                startActivityForResult(new Intent(DynamicPublishActivity.this, AddHotTagActivity.class), REQUEST_CODE_SELECT_TAG);
                AnalyseManager.mobclickAgent("sq_dtlb_fbdt_ht");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_TAG) { //选择标签
                String tag = data.getStringExtra("tagContent");
                // Looks only at the text before the cursor and records where the last closed #tag#
                // ends, matching either the ASCII or the full-width hash sign.
                int selection = Selection.getSelectionStart(mOpinionEditText.getText());
                Editable edit = mOpinionEditText.getEditableText();
                String regex = "([#＃](([^#＃\r\n])+?)[＃#])";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(edit.toString().substring(0, selection));
                int endPosition = -1;
                while (m.find()) {
                    endPosition = m.end();
                }
                //主动选择情况下多添加了#删除
                if (endPosition > -1 && endPosition < selection && selection > 0 && (mOpinionEditText.getText().toString().endsWith("#") ||
                        mOpinionEditText.getText().toString().endsWith("＃"))) {
                    // When a closed tag ends before the cursor and the whole text ends with a hash
                    // sign, the character before the cursor is deleted. For example, "a #x# b #"
                    // with the cursor at 9 has a last match ending at 5, so index 8 is removed.
                    edit.delete(selection - 1, selection);
                }

                //未闭合情况下
                if (endPosition == -1 && selection > 0 && (mOpinionEditText.getText().toString().endsWith("#") ||
                        mOpinionEditText.getText().toString().endsWith("＃"))) {
                    // With no closed tag before the cursor, a trailing hash sign is likewise
                    // removed. For example, "hi #" with the cursor at 4 becomes "hi ".
                    edit.delete(selection - 1, selection);
                }

                // Inserts the tag at the cursor, or appends it when the cursor is at or past the
                // end of the text.
                if (selection >= 0 && selection < edit.length()) {
                    edit.insert(selection, tag);
                } else {
                    edit.append(tag);
                }
                showKeyboard = true;
            } else {
                if (requestCode == REQUEST_CODE_ADD) {  //添加图片
                    // Selected paths are not added yet. They go through PrettyPictureActivity
                    // first and come back as REQUEST_PRETTY_PIC.
                    ArrayList<String> images = data.getStringArrayListExtra("paths");
                    if (images != null) {
                        Intent intent = PrettyPictureActivity.newIntent(this, images, false);
                        startActivityForResult(intent, REQUEST_PRETTY_PIC);
                    }
                } else if (requestCode == REQUEST_CODE_REPLACE) {  //替换图片
                    String replaceUrl = data.getStringExtra("replaceUrl");
                    // An empty replaceUrl means the viewer deleted the picture at position. When
                    // the list becomes empty, the send button is disabled.
                    if (TextUtils.isEmpty(replaceUrl)) {
                        imageList.remove(data.getIntExtra("position", -1));
                        if (imageList.size() <= 0) {
                            setRightButtonDisable();
                        }
                    } else {
                        imageList.set(data.getIntExtra("position", -1), replaceUrl);
                    }
                } else if (requestCode == REQUEST_PRETTY_PIC) {
                    // This local list shadows the field. this.imageList is the list the grid
                    // shows.
                    ArrayList<String> imageList = data.getStringArrayListExtra("imageList");
                    if (imageList != null && imageList.size() > 0) {
                        setRightButtonEnable();
                        this.imageList.addAll(imageList);
                    }

                }
                // After any image request the grid is shown only while images remain, and the
                // adapter is refreshed.
                if (this.imageList.size() > 0) {
                    gvImage.setVisibility(View.VISIBLE);
                } else {
                    gvImage.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void setRightButtonEnable() {
        mRightText.setEnabled(true);
        mRightLayout.setEnabled(true);
        mBaseTitleIconRight.setEnabled(true);
    }

    private void setRightButtonDisable() {
        mRightText.setEnabled(false);
        mRightLayout.setEnabled(false);
        mBaseTitleIconRight.setEnabled(false);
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
        // Re-enables the send button that initEvent disabled on tap.
        hideDialog();
        mRightLayout.setEnabled(true);
    }

    @Override
    public void publishSuccess(String content, String shareId, String imageUrl) {
        showDialog("");
        mRightLayout.setEnabled(true);
        boolean isShare = false;
        for (CheckBox shareCkb : mShareCkbs) {
            if (shareCkb.isChecked()) {
                isShare = true;
                break;
            }
        }
        new ResizePicAsyncTask(shareId, imageUrl, isShare, content).execute(imageUrl);
    }

    /**
     * Loads the published image through Picasso off the main thread, then builds share content
     * from the share id, url and text, and starts the share chain.
     */
    class ResizePicAsyncTask extends AsyncTask<String, Void, Bitmap> {

        private String mShareId;
        private String mImageUrl;
        private String mContent;

        public ResizePicAsyncTask(String shareId, String imageUrl, boolean isShare, String content) {
            this.mShareId = shareId;
            this.mImageUrl = imageUrl;
            this.mContent = content;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            // A missing or empty url yields no bitmap. onPostExecute still runs.
            if (params == null || params.length == 0 || TextUtils.isEmpty(params[0])) {
                return null;
            }
            // A failed load is only printed, leaving bitmap null, so share content is still built
            // without imgBitmap.
            try {
                bitmap = Picasso.with(DynamicPublishActivity.this).load(params[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Without a share id no share content is built, so startNextShareOrFinish skips every
            // checkbox and closes the screen.
            if (!TextUtils.isEmpty(mShareId)) {
                mShareContent = new CustomShareView.ShareContent();
                String url = "https://share.example/h5/share/dynamic.html?dynamicId=" + mShareId;
                mShareContent.shareImg = mImageUrl;
                mShareContent.targetUrl = url;
                // Empty post text falls back to a fixed title and description. Otherwise the post
                // text becomes the title.
                if (TextUtils.isEmpty(mContent)) {
                    mShareContent.shareTitle = "我在减约分享了一个动态，赶紧来看看吧！ ";
                    mShareContent.shareDesc = "怎么吃能减肥，怎么动能燃脂，打开我就告诉你！遇见减约，爱上完美自己！";
                } else {
                    mShareContent.shareTitle = mContent;
                    mShareContent.shareDesc = "遇见减约，爱上完美自己";
                }
                if (bitmap != null) {
                    mShareContent.imgBitmap = bitmap;
                }
                mShareView.setShareContent(mShareContent);
            }

            startNextShareOrFinish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        MLog.d(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MLog.d(s.toString());
        // Reacts only when a single hash sign, ASCII or full-width, was just inserted at start. If
        // the text does not begin with a closed tag the picker opens. Otherwise it opens when
        // regionEnd, which is the full length of s, exceeds start, and that holds because start
        // indexes a character inside s.
        if (count == 1 && ("#".equals(String.valueOf(s.charAt(start))) || "＃".equals(String.valueOf(s.charAt(start))))) {
            String regex = "([#＃](([^#＃\r\n])+?)[＃#])";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(s);
            mOpinionEditText.getEditableText();
            if (!m.lookingAt()) {
                startActivityForResult(new Intent(this, AddHotTagActivity.class), REQUEST_CODE_SELECT_TAG);
            } else {
                m.requireEnd();
                if (m.regionEnd() > start) {
                    startActivityForResult(new Intent(this, AddHotTagActivity.class), REQUEST_CODE_SELECT_TAG);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reapplies tag styling on every edit before the length checks.
        StringUtils.setTagSpan(s);
        String content = s.toString();
        int length = content.length();
        // Text within the limit enables sending. Empty or over-long text disables it only when no
        // images are attached.
        if (length > 0 && length <= mMaxTextCount) {
            setRightButtonEnable();
        } else {
            if (imageList == null || imageList.size() == 0) {
                setRightButtonDisable();
            }
        }
        // The counter shows the remaining count in the last ten characters: 295 of 300 shows 5.
        // Over the limit it turns to the over color and shows a negative count: 310 shows -10.
        // Below 290 it is blank.
        if (length >= (mMaxTextCount - 10) && length <= mMaxTextCount) {
            mTextNumber.setTextColor(getResources().getColor(R.color.edit_hint_txt));
            mTextNumber.setText(String.valueOf(mMaxTextCount - length));
        } else if (length > mMaxTextCount) {
            length = mMaxTextCount - length;
            mTextNumber.setTextColor(getResources().getColor(R.color.edit_hint_over_txt));
            mTextNumber.setText(String.valueOf(length));
        } else {
            mTextNumber.setText("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any focus change closes the emoji panel. Gaining focus shows the keyboard and losing it
        // hides the keyboard.
        if (emojiView.getVisibility() == View.VISIBLE) {
            emojiView.setVisibility(View.GONE);
        }
        if (hasFocus) {
            onActive(getApplicationContext());
        } else {
            onInactive(getApplicationContext());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int code;
        Intent intent;
        // The cell just past the last image is the add cell while fewer than nine images exist.
        // With 3 images, position 3 opens the picker for 6 more. Any other cell opens the viewer,
        // whose result returns as REQUEST_CODE_REPLACE.
        if (position == imageList.size() && imageList.size() < 9) {
            code = REQUEST_CODE_ADD;
            intent = PhotoSelectActivity.newIntent(this, "add", 9 - imageList.size(), -1);
        } else {
            code = REQUEST_CODE_REPLACE;
            intent = ShowBigimgPagerActivity.newIntent(this, imageList, position, 0);
        }
        startActivityForResult(intent, code);
    }

    public void onActive(Context context) {
        // Skipped when the field is not bound. Otherwise it focuses the field, shows the keyboard
        // and switches the emoji button back to its emoji icon. onInactive does the reverse.
        if (mOpinionEditText != null) {
            pubAddEmoji.setImageResource(R.drawable.pub_emoji_selector);
            mOpinionEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.viewClicked(mOpinionEditText);
            imm.showSoftInput(mOpinionEditText, 0);
        }
    }

    public void onInactive(Context context) {
        if (mOpinionEditText != null) {
            pubAddEmoji.setImageResource(R.drawable.pub_keyb_selector);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mOpinionEditText.getWindowToken(), 0);
        }
    }

    /**
     * Same insertion rule as for tags: at the cursor, or appended when the cursor is at or past
     * the end.
     */
    @Override
    public void addEmoji(String emoji) {
        int selection = Selection.getSelectionStart(mOpinionEditText.getText());
        Editable edit = mOpinionEditText.getEditableText();
        if (selection >= 0 && selection < edit.length()) {
            edit.insert(selection, emoji);
        } else {
            edit.append(emoji);
        }
    }

    @Override
    public void deleteEmoji() {
        // Backspace for the emoji panel. If the character before the cursor falls in the checked
        // range, two characters are removed, otherwise one. Nothing happens at position 0.
        int selection = mOpinionEditText.getSelectionStart();
        String text = mOpinionEditText.getText().toString();
        if (selection > 0) {
            String text2 = text.substring(selection - 1);
            if ('\udac0' <= text2.charAt(0) && text2.charAt(0) < '\ue290') {
                mOpinionEditText.getText().delete(selection - 2, selection);
            } else {
                mOpinionEditText.getText().delete(selection - 1, selection);
            }
        }
    }


    /**
     * Handles at most one share per call. It unchecks the box it uses, so the next pass moves on,
     * and recurses at once when the first or second share call returns false. The third target's
     * result is not checked, so the chain continues from onResume. With nothing checked or no
     * share content, it posts the publish, my-follow and topic refresh events and pops this
     * screen.
     */
    private void startNextShareOrFinish() {
        if (mShareCkbs[0].isChecked() && mShareContent != null) {
            mShareCkbs[0].setChecked(false);
            boolean shareResult = mShareView.shareToWX(true);
            if (!shareResult) {
                startNextShareOrFinish();
            }
            AnalyseManager.mobclickAgent("sq_dtlb_fbdt_tb_pyq");
        } else if (mShareCkbs[1].isChecked() && mShareContent != null) {
            mShareCkbs[1].setChecked(false);
            boolean shareResult = mShareView.shareToWeibo();
            if (!shareResult) {
                startNextShareOrFinish();
            }
            AnalyseManager.mobclickAgent("sq_dtlb_fbdt_tb_wb");
        } else if (mShareCkbs[2].isChecked() && mShareContent != null) {
            mShareCkbs[2].setChecked(false);
            mShareView.shareToQQ(true);
            AnalyseManager.mobclickAgent("sq_dtlb_fbdt_tb_qqkj");
        } else {
            EventBus.getDefault().post(new PublishDynamicEvent());
            DynamicTypeEvent event = new DynamicTypeEvent();
            event.isShowMyFoucs = true;
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new TopicRefreshEvent());
            mActivityManager.popActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Non-null share content means a publish already happened. Returning here from a share
        // target resumes the chain with the dialog shown.
        if (mShareContent != null) {
            showDialog("");
            startNextShareOrFinish();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reopens the keyboard 200 ms after the screen resumes once a tag has been inserted.
        if (showKeyboard) {
            mOpinionEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOpinionEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.viewClicked(mOpinionEditText);
                    imm.showSoftInput(mOpinionEditText, 0);
                }
            }, 200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mOpinionEditText.requestFocus();
    }

    /**
     * True when either topic field is non-empty. initTitle uses the same test inverted to choose
     * its title.
     */
    private boolean isTopic() {
        return !TextUtils.isEmpty(mTopicId) || !TextUtils.isEmpty(mTopicTag);
    }
}
