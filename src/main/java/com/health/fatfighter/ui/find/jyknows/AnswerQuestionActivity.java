/*
 * Lets the user write a new answer to a question, or edit an existing one, with up to three
 * images, and then posts it. startAct passes the question id and an optional existing answer as
 * extras. onPostCreate reads them, prefills the text and images, and enables publishing only for 1
 * to 300 characters. submit checks the trimmed text, and uploadImage fetches an upload token and
 * uploads each local image. Once every upload has succeeded, publish joins the image strings with
 * "|" and either creates or edits the answer, then posts a KnowsCommentEvent and closes the
 * screen.
 */
package com.health.fatfighter.ui.find.jyknows;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.health.fatfighter.event.KnowsCommentEvent;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.common.ShowBigimgPagerActivity;
import com.health.fatfighter.ui.find.jyknows.model.QuestionDetailModel;
import com.health.fatfighter.ui.find.quiz.QuizImageAdapter;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

/**
 * desc:回答问题
 */

public class AnswerQuestionActivity extends BaseActivity {

    @BindView(R.id.chat_content_emoji)
    EditText chatContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.edit_linear)
    LinearLayout editLinear;
    @BindView(R.id.gv_image)
    GridView gvImage;

    /**
     * Ordered image list shared by the grid adapter, the upload code and onActivityResult. Entries
     * starting with "http" count as already uploaded; all others are treated as local file paths.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private QuizImageAdapter adapter;

    private String mQuestionId;//待回答的问题的id
    /**
     * A non-empty value makes publish edit this answer instead of creating a new one.
     */
    private String mAnswerId;//修改回答的id

    /**
     * The two request codes let onActivityResult tell a picker result (add) from a preview result
     * (replace or delete).
     */
    public static final int REQUEST_CODE_ADD = 1001;
    public static final int REQUEST_CODE_REPLACE = 1002;

    /**
     * Each extra is added only when present. A null answerModel means a new answer, and an empty
     * questionId leaves the extra out, so mQuestionId later reads as null.
     */
    public static void startAct(Context ctx, String questionId, QuestionDetailModel.AnswerModel answerModel) {
        Intent intent = new Intent(ctx, AnswerQuestionActivity.class);
        if (answerModel != null) {
            intent.putExtra("answer", answerModel);
        }
        if (!TextUtils.isEmpty(questionId)) {
            intent.putExtra("questionId", questionId);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    private void initRecyclerView() {
        adapter = new QuizImageAdapter(this, mImageUrls);
        gvImage.setAdapter(adapter);
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                int requestCode;
                // A tap on the position equal to the list size opens the picker, but only while
                // fewer than 3 images exist. For example, with 2 images, position 2 allows 3 - 2 =
                // 1 more; any other position opens the preview at that image.
                if (position == mImageUrls.size() && mImageUrls.size() < 3) {
                    requestCode = REQUEST_CODE_ADD;
                    intent = PhotoSelectActivity.newIntent(AnswerQuestionActivity.this, "add", 3 - mImageUrls.size(), -1);
                } else {
                    requestCode = REQUEST_CODE_REPLACE;
                    intent = ShowBigimgPagerActivity.newIntent(AnswerQuestionActivity.this, mImageUrls, position, 0);

                }
                startActivityForResult(intent, requestCode);
            }
        });

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("回答问题");
        setRightText("发布");
        // Publishing starts disabled; only the text watcher below turns it on.
        mRightLayout.setClickable(false);
        mRightText.setEnabled(false);

        chatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // For example, 0 or 301 characters disable publishing, while 1 to 300 enable it.
                // The counter shows the raw length, such as "(12/300)".
                if (length > 0 && length <= 300) {
                    mRightText.setEnabled(true);
                    mRightLayout.setClickable(true);
                } else {
                    mRightText.setEnabled(false);
                    mRightLayout.setClickable(false);
                }
                tvCount.setText("(" + length + "/" + "300" + ")");
            }
        });

        // The watcher is attached before the prefilled text is set, so setText triggers it and the
        // publish state and counter match the existing answer in edit mode.
        QuestionDetailModel.AnswerModel model=null;
        if (getIntent() != null ) {
            model = getIntent().getParcelableExtra("answer");
            mQuestionId = getIntent().getStringExtra("questionId");
        }
        if (model != null) {
            mAnswerId = model.answerId;
            chatContent.setText(model.content);
            mImageUrls.addAll(StringUtils.splitString(model.imageUrl));
        }

        // The adapter receives the same list object that was prefilled above, so later edits to
        // mImageUrls only need a notifyDataSetChanged.
        initRecyclerView();
    }

    @OnClick({R.id.base_title_right_text, R.id.base_title_text_right})
    public void submit() {
        // The text is trimmed here, so whitespace-only input is rejected even though the watcher
        // counted it as length.
        String content = chatContent.getText().toString().trim();
        if (checkInputContent(content)) {
            showDialog("");
            uploadImage();
        }
    }

    /**
     * Rejects only empty content, showing a toast and returning false; any other content passes.
     */
    public boolean checkInputContent(String content) {
        String msg = "";
        if (TextUtils.isEmpty(content)) {
            msg = "不能发布空内容！";
        }
        if (!TextUtils.isEmpty(msg)) {
            showToastMessage(msg);
            return false;
        }

        return true;
    }


    /**
     * Expects map keys 0 to size-1 and joins the values in index order, for example {0:"a", 1:"b"}
     * becomes "a|b". An empty map yields "". Remote URLs appear as given, and uploaded local
     * images appear as their upload strings.
     */
    void publish(Map<Integer, String> map) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < map.size(); i++) {
            if (i == map.size() - 1) {
                sb.append(map.get(i));
            } else {
                sb.append(map.get(i)).append("|");
            }
        }

        String content = chatContent.getText().toString().trim();

        // Without an answer id a new answer is published under mQuestionId; otherwise the existing
        // answer is edited. Both paths then post the same event and pop this activity.
        if (TextUtils.isEmpty(mAnswerId)) {
            KnowsApi.publishAnswer(TAG, mQuestionId, content, sb.toString()).subscribe(new HttpResult<JSONObject>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    super.onNext(jsonObject);
                    EventBus.getDefault().post(new KnowsCommentEvent(mQuestionId));
                    mActivityManager.popActivity(AnswerQuestionActivity.this);
                }
            });
        } else {
            KnowsApi.editAnswer(TAG, mAnswerId, content, sb.toString()).subscribe(new HttpResult<JSONObject>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(JSONObject jsonObject) {
                    super.onNext(jsonObject);
                    EventBus.getDefault().post(new KnowsCommentEvent(mQuestionId));
                    mActivityManager.popActivity(AnswerQuestionActivity.this);
                }
            });
        }
    }


    /**
     * reUploadCount is the number of local images in the current attempt, and successUploadCount
     * is how many of them have finished. uploadAttempt increases on each call so callbacks from an
     * earlier attempt can be recognised.
     */
    int reUploadCount = 0;
    int successUploadCount = 0;
    int uploadAttempt = 0;

    private void uploadImage() {
        reUploadCount = 0;
        successUploadCount = 0;
        // Each callback compares this captured number with uploadAttempt and returns early if they
        // differ. This keeps results from an older submit out of the new attempt's map and
        // counters.
        final int attempt = ++uploadAttempt;
        final Map<Integer, String> map = new HashMap<>();
        showDialog("");
        // With no images, the token step is skipped and publish runs at once with an empty map.
        if (mImageUrls != null && mImageUrls.size() > 0) {
            CommApi.getQiniuToken(TAG, 1).concatMap(new Func1<JSONObject, Observable<String>>() {
                @Override
                public Observable<String> call(JSONObject jsonObject) {
                    // The token is read from the "uploadToken" key of the response and passed on
                    // as a single-item stream.
                    String token = jsonObject.getString("uploadToken");
                    return Observable.just(token);
                }
            }).subscribe(new HttpResult<String>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                }

                @Override
                public void onNext(String token) {
                    super.onNext(token);
                    if (attempt != uploadAttempt) {
                        return;
                    }


                    for (int i = 0; i < mImageUrls.size(); i++) {
                        String path = mImageUrls.get(i);
                        map.put(i, path);
                        if (!path.startsWith("http")) {
                            reUploadCount++;
                        }
                    }
                    if (reUploadCount > 0) {

                        for (int i = 0; i < mImageUrls.size(); i++) {
                            String path = mImageUrls.get(i);
                            final int position = i;
                            // Each upload captures its own position, so its result overwrites the
                            // right slot whatever order the uploads finish in.
                            if (!path.startsWith("http")) {
                                CommApi.uploadFile(token, 1, new File(path), new HttpResult<JSONObject>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideDialog();
                                    }

                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        super.onNext(jsonObject);
                                        if (attempt != uploadAttempt) {
                                            return;
                                        }
                                        successUploadCount++;
                                        UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                                        map.put(position, uploadInfo.getUploadString());
                                        MLog.d("upload success-----------------" + uploadInfo.getUploadString());

                                        // publish runs only on the last success. With 2 local
                                        // images, the first success gives 1 ≠ 2 and the second
                                        // gives 2 == 2. If any upload errors, the counts never
                                        // match, so this attempt never publishes and only the
                                        // dialog is hidden.
                                        if (checkUploadState()) {
                                            publish(map);
                                        }
                                    }
                                });
                            }
                        }

                    } else {
                        // Every image is already remote, so the map holds the original URLs and is
                        // published without uploading.
                        publish(map);
                    }


                }
            });

        } else {
            publish(map);
        }

    }


    /**
     * True once every local image of the current attempt has uploaded successfully.
     */
    private boolean checkUploadState() {
        if (reUploadCount == successUploadCount) {
            return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored, and the list is left unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD) {
                ArrayList<String> strings = data.getStringArrayListExtra("paths");
                // Paths returned by the picker are appended after the existing images.
                mImageUrls.addAll(strings);
            } else if (requestCode == REQUEST_CODE_REPLACE) {
                String replaceUrl = data.getStringExtra("replaceUrl");


                // An empty replaceUrl means the image at the returned position was deleted;
                // otherwise that slot is replaced with the new URL.
                if (TextUtils.isEmpty(replaceUrl)) {
                    mImageUrls.remove(data.getIntExtra("position", -1));
                } else {
                    mImageUrls.set(data.getIntExtra("position", -1), replaceUrl);
                }

            }
            // The adapter holds mImageUrls itself, so a notify is enough to redraw the grid.
            adapter.notifyDataSetChanged();
        }
    }
}
