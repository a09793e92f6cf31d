/*
 * Shows a local image full screen and reports the user's choice back to the caller as an activity
 * result. The delete button returns action "del". The replace button opens PhotoWallActivity, and
 * when it returns images, this activity returns action "replace" with the first path. The back
 * button leaves without setting a result, so the caller receives the default cancelled result.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseBindingActivity;
import com.health.fatfighter.databinding.ActivityPictureReviewBinding;
import com.health.fatfighter.ui.thin.record.dietrecord.PhotoWallActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PictureReviewActivity extends BaseBindingActivity {

    private ActivityPictureReviewBinding mDataBinding;
    private String mImagePath;

    @Override protected int getLayoutId() {
        return R.layout.activity_picture_review;
    }

    @Override protected boolean isHasTitleLayout() {
        return false;
    }

    public static Intent newIntent(Context context, String path){
        Intent intent = new Intent(context, PictureReviewActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDataBinding = (ActivityPictureReviewBinding) getChildBinding();
        mImagePath =  getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(mImagePath)){
            if (mImagePath.startsWith("file://")){
                mImagePath = mImagePath.replace("file://", "");
            }
            Picasso.with(this).load("file://" + mImagePath).fit().centerInside().into(mDataBinding.reviewPicture);
        }

        mDataBinding.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("action", "del");
                setResult(RESULT_OK, data);
                finish();
            }
        });

        mDataBinding.replaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = PhotoWallActivity.newIntent(PictureReviewActivity.this, 1, false);
                // 103 is the request code that onActivityResult matches to recognise the picker's
                // reply.
                startActivityForResult(intent, 103);
            }
        });

        mDataBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 103) {
                // Only the first picked path is returned. A reply without an images extra leaves
                // this screen open.
                ArrayList<String> images = data.getStringArrayListExtra("images");
                if (images != null) {
                    Intent intent = new Intent();
                    intent.putExtra("action", "replace");
                    intent.putExtra("imagePath", images.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
}
