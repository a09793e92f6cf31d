/*
 * Handles the second step of asking or editing a question: a title of up to 50 characters, a
 * description and up to three images, then submission. A questionId extra switches to edit mode,
 * which changes the title-bar labels and the API call used. The right-button click runs commit.
 * With images present, commit fetches an upload token and uploads each local path, meaning any
 * path not starting with "http". Results are collected in a map keyed by image index, and publish
 * runs once every upload has succeeded. The image list changes only through results from the photo
 * picker and the big-image pager. reUploadCount and successUploadCount are per-commit state shared
 * with the upload callbacks.
 */
package com.health.fatfighter.ui.find.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.event.QuestionCreatedEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.utils.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class QuizStepTwoActivity extends BaseActivity {

    /**
     * The two request codes tell onActivityResult whether the result came from the photo picker
     * (ADD) or the image pager (REPLACE).
     */
    public static final int REQUEST_CODE_ADD = 1001;
    public static final int REQUEST_CODE_REPLACE = 1002;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_desc_count)
    TextView tvDescCount;
    @BindView(R.id.gv_image)
    GridView gvImage;

    private QuizImageAdapter adapter;
    private String questionContent;
    private String questionDesc;
    private String questionId;
    private List<String> imageList = new ArrayList<>();
    private String quesClassify = "6";
    private String imageKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_step_two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionContent = getIntent().getStringExtra("content");
        questionDesc = getIntent().getStringExtra("desc");
        // Each extra replaces the field default and may be null, which is why the checks below
        // restore the defaults.
        quesClassify = getIntent().getStringExtra("classify");
        imageList = getIntent().getStringArrayListExtra("imageList");
        questionId = getIntent().getStringExtra("questionId");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        if (TextUtils.isEmpty(quesClassify)) {
            quesClassify = "6";
        }
        // An empty questionId means a new question; otherwise the screen edits an existing one and
        // publish calls editQuestion.
        if (TextUtils.isEmpty(questionId)) {
            setTitleText("提问(2/2)");
            setRightText("下一步");
        } else {
            setTitleText("编辑问题");
            setRightText("完成");
        }
        initRecyclerView();
        initInputView();


        mRightLayout.setEnabled(true);

        etDesc.setFocusable(true);
        etDesc.requestFocus();
        etDesc.setFocusableInTouchMode(true);


    }

    /**
     * Maps classify codes to positions: "6"→0, "5"→1, "1"→2 and "2"→3. Any other code, including
     * null, gives 0.
     */
    private int getPositonByClassify(String classify) {
        int position = 0;
        if (TextUtils.equals(classify, "1")) {
            position = 2;
        } else if (TextUtils.equals(classify, "2")) {
            position = 3;
        } else if (TextUtils.equals(classify, "6")) {
            position = 0;
        } else if (TextUtils.equals(classify, "5")) {
            position = 1;
        }
        return position;
    }

    private void initInputView() {



        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();

                // The counter shows length against the 50 limit, e.g. 12 characters gives
                // "(12/50)".
                tvCount.setText("(" + s.length() + "/50)");
                // Empty text disables both the right layout and its text, and 1–50 characters
                // enables them. Over 50 disables them again and colours the count.
                if (TextUtils.isEmpty(content)) {
                    mRightLayout.setEnabled(false);
                    mRightText.setEnabled(false);
                } else {
                    mRightLayout.setEnabled(true);
                    mRightText.setEnabled(true);
                    int len= s.length();
                    if(len>50){
                        mRightLayout.setEnabled(false);
                        mRightText.setEnabled(false);
                        // For "(51/50)", length 7 minus backCount 3 gives span 1..4, so "51/" is
                        // drawn in the highlight colour.
                        tvCount.setText(getColorSpan("("+s.length()+"/50)",3));
                    }
                }
            }
        });
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The description counter is display only; the button state never depends on
                // description length.
                tvDescCount.setText("(" + s.length() + "/1000)");
            }
        });
        // The listeners are attached before this setText so the watcher fires and the counter and
        // button state reflect the prefilled content.
        etContent.setText(questionContent);
        if (!TextUtils.isEmpty(questionDesc)) {
            etDesc.setText(questionDesc);
        }

        hideKeyboardForCurrentFocus();

    }

    /**
     * Colours characters from index 1 up to length minus backCount with a single foreground span.
     */
    private SpannableStringBuilder getColorSpan(String str, int backCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        int len=builder.length();
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_FF7239));
        builder.setSpan(redSpan, 1, len- backCount, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void initRecyclerView() {
        adapter = new QuizImageAdapter(this, imageList);
        gvImage.setAdapter(adapter);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int requestCode;
                Intent intent;
                // The tile right after the last image is the add slot while there are fewer than
                // three images. The picker is allowed 3 − size more, e.g. one image allows two.
                // Any other tile opens the pager at that image.
                if (position == imageList.size() && imageList.size() < 3) {
                    requestCode = REQUEST_CODE_ADD;
                    intent = PhotoSelectActivity.newIntent(QuizStepTwoActivity.this,
                            "add", 3 - imageList.size(), -1);
                } else {
                    requestCode = REQUEST_CODE_REPLACE;
                    intent = ShowBigimgPagerActivity.newIntent(QuizStepTwoActivity.this, imageList, position, 0);
                }
                startActivityForResult(intent, requestCode);
            }
        });
    }


    /**
     * This overload carries only the content, so the screen opens in new-question mode with the
     * default classify and no images.
     */
    public static Intent newIntent(Context context, String content) {
        Intent intent = new Intent(context, QuizStepTwoActivity.class);
        intent.putExtra("content", content);
        return intent;
    }

    /**
     * This overload fills every extra that onCreate reads; a non-empty questionId puts the screen
     * in edit mode.
     */
    public static Intent newIntent(Context context, String questionId, String content, String classify,
                                   String desc, ArrayList<String> imageList) {
        Intent intent = new Intent(context, QuizStepTwoActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("desc", desc);
        intent.putExtra("classify", classify);
        intent.putExtra("questionId", questionId);
        intent.putStringArrayListExtra("imageList", imageList);
        return intent;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list and the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD) {
                ArrayList<String> paths = data.getStringArrayListExtra("paths");
                imageList.addAll(paths);
            } else if (requestCode == REQUEST_CODE_REPLACE) {
                String replaceUrl = data.getStringExtra("replaceUrl");
                // From the pager, an empty replaceUrl removes the image at the returned position;
                // otherwise that position takes the new URL.
                if (TextUtils.isEmpty(replaceUrl)) {
                    imageList.remove(data.getIntExtra("position", -1));
                } else {
                    imageList.set(data.getIntExtra("position", -1), replaceUrl);
                }
            }
            // The grid is refreshed after any OK result so added, removed or replaced images show.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * reUploadCount counts local images needing upload in the current commit, and
     * successUploadCount counts those uploaded so far.
     */
    int reUploadCount = 0;
    int successUploadCount = 0;

    /**
     * True once every local image of this commit has uploaded. With zero to upload it is trivially
     * true, but that path publishes directly.
     */
    private boolean checkUploadState() {
        return reUploadCount == successUploadCount;
    }

    private void publish(final Map<Integer, String> uploadMap) {
        StringBuilder sb = new StringBuilder();
        // Joins the map values in index order with "|", e.g. {0:"a",1:"b"} gives "a|b". An empty
        // map gives "".
        for (int i = 0; i < uploadMap.size(); i++) {
            if (i == uploadMap.size() - 1) {
                sb.append(uploadMap.get(i));
            } else {
                sb.append(uploadMap.get(i)).append("|");
            }
        }
        if (TextUtils.isEmpty(questionId)) {
            KnowsApi.publishQuestion(TAG, etContent.getText().toString().trim(), quesClassify,
                    etDesc.getText().toString().trim(), sb.toString()).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    hideDialog();
                    // Uses the id returned by the server, not the field, to open the
                    // user-selection screen. It then broadcasts the creation event and closes this
                    // screen.
                    String questionId = jsonObject.getString("questionId");
                    startActivity(QuizSelectUserActivity.newIntent(QuizStepTwoActivity.this, questionId));
                    EventBus.getDefault().post(new QuestionCreatedEvent());
                    mActivityManager.popActivity();
                }
            });
        } else {
            KnowsApi.editQuestion(TAG, questionId, etContent.getText().toString().trim(), quesClassify,
                    etDesc.getText().toString().trim(), sb.toString()).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    hideDialog();
                    // After an edit it broadcasts the same event, opens the question detail for
                    // the existing id and closes this screen.
                    EventBus.getDefault().post(new QuestionCreatedEvent());
                    QuestionDetailActivity.startAct(QuizStepTwoActivity.this,questionId);
                    mActivityManager.popActivity();
                }
            });
        }
    }

    private void commit() {
        // Counters are reset on each commit so uploads from an earlier attempt don't count toward
        // this one.
        reUploadCount = 0;
        successUploadCount = 0;
        final Map<Integer, String> uploadMap = new HashMap<>();
        // With no images, publish runs at once with an empty map, so the image string is "".
        if (imageList == null || imageList.size() == 0) {
            showDialog("");
            publish(uploadMap);
            return;
        }
        showDialog("");
        CommApi.getQiniuToken(TAG, 1).concatMap(new Func1<JSONObject, Observable<String>>() {
            @Override
            public Observable<String> call(JSONObject jsonObject) {
                // The token is read from "uploadToken" and passed on to the uploads.
                String token = jsonObject.getString("uploadToken");
                return Observable.just(token);
            }
        }).subscribe(new HttpResult<String>(){
            @Override
            public void onNext(String token) {
                super.onNext(token);
                // The first pass puts every path in the map, so remote "http" images keep their
                // URL unchanged. Only local paths are counted for upload.
                for (int i = 0; i < imageList.size(); i++) {
                    String path = imageList.get(i);
                    uploadMap.put(i, path);
                    if (!path.startsWith("http")) {
                        ++reUploadCount;
                    }
                }

                if (reUploadCount > 0) { // 需要上传文件
                    for (int i = 0; i < imageList.size(); i++) {
                        final String path = imageList.get(i);
                        final int position = i;
                        if (!path.startsWith("http")) {
                            // Uploads run concurrently and can finish in any order. Each success
                            // overwrites the map entry at its own index, which keeps the original
                            // image order. The success that brings the count level with
                            // reUploadCount triggers publish.
                            CommApi.uploadFile(token, 1, new File(path), new HttpResult<JSONObject>() {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    ++successUploadCount;
                                    UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                                    uploadMap.put(position, uploadInfo.getUploadString());
                                    MLog.d("upload success-----------------" + uploadInfo.getUploadString());
                                    if (checkUploadState()) {
                                        publish(uploadMap);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // On a failed upload the dialog is hidden and
                                    // successUploadCount stays short, so publish is not reached
                                    // for this commit.
                                    hideDialog();
                                }
                            });
                        }
                    }
                } else {
                    // All images are already remote, so publish sends their URLs as they are.
                    publish(uploadMap);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideDialog();
            }
        });
    }

    @OnClick(R.id.base_title_text_right)
    public void rightClick() {
        // The analytics event is logged before commit, on every click.
        AnalyseManager.mobclickAgent("fx_jyzd_tw_tw6_xyb");

        commit();
    }

    /**
     * Ignores a path already in the list. Below three items it inserts before the current last
     * item; at exactly three it overwrites the third.
     */
    private void addImage(String path) {
        if (!imageList.contains(path)) {
            if (imageList.size() < 3) {
                imageList.add(imageList.size() - 1, path);
            } else if (imageList.size() == 3) {
                imageList.set(2, path);
            }
        }
    }
}
