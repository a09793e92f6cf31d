/*
 * Uploads a food photo and returns the food item marked with that upload. submitData first asks
 * CommApi.getQiniuToken for an upload token, then uses it in a second call that uploads the file
 * at imagePath. When the upload succeeds, the Food gets the image fields and food type "3", and is
 * handed to the view through setResultData. If either request fails, the view's uploadFaield is
 * called.
 */
package com.health.fatfighter.ui.thin.record.dietrecord.persenter;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.api.CommApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UploadInfo;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.ui.thin.record.dietrecord.view.IPicRecordView;
import com.health.fatfighter.utils.MLog;

import java.io.File;

public class PicRecordPresenter extends BasePresenter<IPicRecordView> {


    public PicRecordPresenter(IPicRecordView mView) {
        super(mView);
    }

    public void submitData(final Food food, final String imagePath) {


        CommApi.getQiniuToken(TAG, 1).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //上传图片失败
                mView.uploadFaield();
            }

            @Override
            public void onNext(JSONObject jObj) {
                // The token comes from the "uploadToken" field of the token response and is used
                // only for this one upload.
                String token = jObj.getString("uploadToken");
                CommApi.uploadFile(token, 1, new File(imagePath), new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Both upload callbacks act only while a view is attached, so a result
                        // after detach is dropped.
                        if (mView != null) {
                            super.onError(e);
                            //上传图片失败
                            mView.uploadFaield();
                        }

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (mView != null) {
                            MLog.json(TAG, jsonObject);
                            UploadInfo uploadInfo = jsonObject.toJavaObject(UploadInfo.class);
                            // The image URL keeps the local path, while the image key is the
                            // string returned by the upload.
                            food.setImageUrl(imagePath);
                            food.setImageKey(uploadInfo.getUploadString());
                            food.setFoodType("3");
                            mView.setResultData(food);
                        }
                    }
                });
            }
        });

    }


}
