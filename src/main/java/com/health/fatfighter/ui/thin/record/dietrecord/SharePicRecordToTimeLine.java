/*
 * Lets the user write a caption of up to 300 characters for a picture and post both as a timeline
 * entry. startAct passes a hint and an image path or URL, and onPostCreate shows them and keeps
 * the counter and send button in step with the text length. Tapping send disables the button and
 * calls commit. For a local file, commit fetches an upload token, uploads the file, then calls
 * publish with the returned upload string; with no local file it publishes the text alone. Any
 * failure hides the progress dialog and re-enables send, while success opens the timeline and
 * closes this screen.
 */
package com.health.fatfighter.ui.thin.record.dietrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.DynamicApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.timeline.V310TimeLineActivity;
import com.health.fatfighter.utils.MLog;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

public class SharePicRecordToTimeLine extends BaseActivity {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_textNumber)
    TextView mTvTextNumber;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    /**
     * Local path of the picture, set only when the image extra does not start with "http:". For
     * remote pictures it stays null, so commit treats them as having no image and posts the text
     * only.
     */
    private String mFile;


    /**
     * The extra keys "hintText" and "imageFile" must match the keys read back in onPostCreate.
     */
    public static void startAct(Context context, String hintText, String imageFile) {
        Intent intent = new Intent(context, SharePicRecordToTimeLine.class);
        intent.putExtra("hintText", hintText);
        intent.putExtra("imageFile", imageFile);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_pic_record_to_timeline;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitle();
        Intent intent = getIntent();
        String hintText = intent.getStringExtra("hintText");
        String imageFile = intent.getStringExtra("imageFile");

        if (!TextUtils.isEmpty(hintText)) {
            mEtInput.setHint(hintText);
        }
        if (!TextUtils.isEmpty(imageFile)) {
            if (imageFile.startsWith("http:")) {
                ImageLoad.loadImage(mIvImage, imageFile);
            } else {
                mFile = imageFile;
                ImageLoad.loadImageByPicassoForBigimg("file://" + imageFile, mIvImage);
            }
        }
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // A length from 1 to 300 shows a plain counter and enables send; for example, 42
                // characters gives "(42/300)".
                if (length > 0 && length <= 300) {
                    String text = String.valueOf(length);
                    mTvTextNumber.setText("(" + text + "/300)");

                    mRightLayout.setEnabled(true);
                    mBaseTitleIconRight.setEnabled(true);
                } else {
                    String text = String.valueOf(length);
                    SpannableStringBuilder spanString = new SpannableStringBuilder("(" + text + "/300)");
                    // An empty caption may still go with the picture; only over-long text is refused.
                    mRightLayout.setEnabled(length == 0);
                    mBaseTitleIconRight.setEnabled(length == 0);
                    // Only the digits turn red. For 305 characters the text is "(305/300)", and
                    // the span runs from index 1 to 1 + 3 = 4, covering "305". An empty field
                    // gives "(0/300)" with just the "0" in red.
                    spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 1, 1 + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvTextNumber.setText(spanString);
                }
            }
        });
    }

    private void initTitle() {
        mBaseTitleText.setText("发布动态");
        mBaseTitleIconRight.setImageResource(R.drawable.v310_icon_pub_send_selector);
        mBaseTitleIconLeft.setImageResource(R.drawable.v310_title_close_selector);
        mRightText.setVisibility(View.GONE);
        mRightLayout.setVisibility(View.VISIBLE);
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both controls are disabled before commit so that a second tap cannot send the
                // post twice while a request is running. Every error handler turns them back on.
                mRightLayout.setEnabled(false);
                mBaseTitleIconRight.setEnabled(false);
                commit(mFile, mEtInput.getText().toString());
            }

        });
    }


    /**
     * Both branches show the progress dialog first, and only publish or an error handler hides it.
     * With an image, concatMap turns the token response into its "uploadToken" string. The
     * upload's result string then becomes the image argument of publish.
     */
    public void commit(final String image, final String pubContent) {

        if (TextUtils.isEmpty(image)) {
            showDialog("");
            publish("", pubContent);
        } else {

            showDialog("");
            CommApi.getQiniuToken(TAG, 1).concatMap(new Func1<JSONObject, Observable<String>>() {

                @Override
                public Observable<String> call(JSONObject jsonObject) {
                    String uploadToken = jsonObject.getString("uploadToken");
                    return Observable.just(uploadToken);
                }
            }).subscribe(new HttpResult<String>() {
                @Override
                public void onNext(String s) {
                    // The upload starts inside onNext of the token stream, so it runs once for
                    // each token emitted.
                    CommApi.uploadFile(s, 1, new File(image), new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                            MLog.d("upload success-----------------" + uploadInfo.getUploadString());
                            // Publishing waits for the upload to succeed. If the upload fails,
                            // nothing is posted and the user can tap send again.
                            publish(uploadInfo.getUploadString(), pubContent);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideDialog();
                            mRightLayout.setEnabled(true);
                            mBaseTitleIconRight.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideDialog();
                    mRightLayout.setEnabled(true);
                    mBaseTitleIconRight.setEnabled(true);
                }
            });
        }
    }

    /**
     * Posts the text with the image string, which is "" when there is no picture. On success it
     * opens the timeline and finishes this activity, so going back does not return to the
     * filled-in form.
     */
    private void publish(String image, String txtContent) {

        DynamicApi.publishDynamic(TAG, "", txtContent, image, 1, "").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                hideDialog();
                V310TimeLineActivity.startAct(SharePicRecordToTimeLine.this, true);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideDialog();
                mRightLayout.setEnabled(true);
                mBaseTitleIconRight.setEnabled(true);
            }
        });
    }

}
