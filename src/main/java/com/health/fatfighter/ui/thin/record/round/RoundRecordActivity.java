/*
 * Shows and edits four body circumference values for one record date: chest, waist, hip and thigh.
 * On start it may prefill the labels from intent extras, then requests the stored values for
 * mRecordDate and overwrites the labels when they arrive. Tapping a row opens a ruler dialog
 * seeded from that label's current number. Choosing a value updates the label and sends it to the
 * server with a numeric code that says which measurement it is.
 */
package com.health.fatfighter.ui.thin.record.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.ThinIndexApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.widget.RulerDialog;

/**
 * 圆度更改
 */
public class RoundRecordActivity extends BaseActivity {

    /**
     * Intent extra keys for prefilled sizes; startAct puts none of them, so the prefill branch in
     * onPostCreate runs only when a launcher adds YW_SIZE itself.
     */
    private static final String PARAMS_YW = "YW_SIZE";
    private static final  String PARAMS_XW="XW_SIZE";
    private static final String PARAMS_DTW = "DTW_SIZE";
    private static final String PARAMS_TW = "TW_SIZE";
    @BindView(R.id.tv_yw)
    TextView tvYw;
    @BindView(R.id.tv_tw)
    TextView tvTw;
    @BindView(R.id.tv_xw)
    TextView tvXw;
    @BindView(R.id.tv_dtw)
    TextView tvDtw;
    @BindView(R.id.rl_yw)
    RelativeLayout rlYw;
    @BindView(R.id.rl_tw)
    RelativeLayout rlTw;
    @BindView(R.id.rl_xw)
    RelativeLayout rlXw;
    @BindView(R.id.rl_dtw)
    RelativeLayout rlDtw;
    /**
     * Stays null when the launching intent has no recordDate extra, and is passed unchanged to the
     * fetch and to every save request.
     */
    private  String mRecordDate;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_round_record;
    }

    /**
     * Launch helper; it sets only the recordDate extra, which onPostCreate reads back under the
     * same key.
     */
    public static  void startAct(Context context,String recordDate){
        Intent intent=new Intent(context,RoundRecordActivity.class);
        intent.putExtra("recordDate",recordDate);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("围度记录");
        Intent paramsIntent = getIntent();
        // Only the waist key is checked; once it is present the other three are read anyway, and
        // any that are absent come back as null.
        if (paramsIntent.hasExtra(PARAMS_YW)) {
            String yw = paramsIntent.getStringExtra(PARAMS_YW);
            String xw = paramsIntent.getStringExtra(PARAMS_XW);
            String dtw = paramsIntent.getStringExtra(PARAMS_DTW);
            String tw = paramsIntent.getStringExtra(PARAMS_TW);
            tvDtw.setText(dtw);
            tvXw.setText(xw);
            tvYw.setText(yw);
            tvTw.setText(tw);

        }
        if (paramsIntent.hasExtra("recordDate")){
            mRecordDate=paramsIntent.getStringExtra("recordDate");
        }
        // Called after the prefill so the server values, once they arrive, replace whatever the
        // extras put in the labels.
        getData();


    }

    void getData(){
        ThinIndexApi.getRoundRecord(TAG,mRecordDate).subscribe(new HttpResult<JSONObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                // Maps server keys to labels: waistCircum to tvYw, chestCircum to tvXw,
                // thighCircum to tvDtw and hipCircum to tvTw; the same pairing decides the type
                // code each click handler sends.
                String yw=object.getString("waistCircum");
                String xw=object.getString("chestCircum");
                String dtw=object.getString("thighCircum");
                String tw=object.getString("hipCircum");
                tvDtw.setText(dtw);
                tvXw.setText(xw);
                tvYw.setText(yw);
                tvTw.setText(tw);
            }
        });

    }




    @OnClick(R.id.rl_yw)
    void clickYW() {
        // Fallback seed for the ruler when the label is empty or not a number: text 72.5 seeds
        // 72.5, while empty text or text like cm keeps 70. The parse error is swallowed so the
        // dialog still opens.
        float defaultVal=70f;
        try{
            String xwValue=tvYw.getText().toString();
            if (!TextUtils.isEmpty(xwValue)){
                defaultVal= Float.parseFloat(xwValue);
            }
        }catch (NumberFormatException e){

        }
        new RulerDialog.Buildler(this).setTitle("记录腰围")
                .setDefaultvalue(defaultVal)
                .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                    @Override
                    public void selectValue(String value) {
                        // The label changes before the save is sent, and nothing in this callback
                        // reverts it; type code 2 marks waist.
                        tvYw.setText(value);
                        ThinIndexApi.setRoundRecord(TAG,mRecordDate,value,2).subscribe(new HttpResult<>());
                    }
                })
                .show();
    }

    @OnClick(R.id.rl_tw)
    void clickTW() {
        // Hip falls back to 90 when its label holds no parsable number.
        float defaultVal=90f;
        try{
            String xwValue=tvTw.getText().toString();
            if (!TextUtils.isEmpty(xwValue)){
                defaultVal= Float.parseFloat(xwValue);
            }
        }catch (NumberFormatException e){

        }
        new RulerDialog.Buildler(this).setTitle("记录臀围")
                .setDefaultvalue(defaultVal)
                .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                    @Override
                    public void selectValue(String value) {
                        tvTw.setText(value);
                        // Type code 3 marks hip.
                        ThinIndexApi.setRoundRecord(TAG,mRecordDate,value,3).subscribe(new HttpResult<>());
                    }
                })
                .show();
    }

    @OnClick(R.id.rl_xw)
    void clickXW() {
        // Chest falls back to 80, with the same fallback rule as clickYW.
        float defaultVal=80f;
        try{
            String xwValue=tvXw.getText().toString();
            if (!TextUtils.isEmpty(xwValue)){
                defaultVal= Float.parseFloat(xwValue);
            }
        }catch (NumberFormatException e){

        }
        new RulerDialog.Buildler(this).setTitle("记录胸围")
                .setDefaultvalue(defaultVal)
                .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                    @Override
                    public void selectValue(String value) {
                        tvXw.setText(value);
                        // Type code 1 marks chest.
                        ThinIndexApi.setRoundRecord(TAG,mRecordDate,value,1).subscribe(new HttpResult<>());
                    }
                })
                .show();
    }

    @OnClick(R.id.rl_dtw)
    void clickDTW() {
        // Thigh falls back to 55; Float.valueOf parses like parseFloat, and its boxed result is
        // unboxed into the float.
        float defaultValue=55f;
        try{
            if (!TextUtils.isEmpty(tvDtw.getText().toString())){
                defaultValue= Float.valueOf(tvDtw.getText().toString());
            }
        }catch (NumberFormatException e){

        }
        new RulerDialog.Buildler(this).setTitle("记录大腿围")
                .setDefaultvalue(defaultValue)
                .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                    @Override
                    public void selectValue(String value) {
                        tvDtw.setText(value);
                        // Type code 4 marks thigh.
                        ThinIndexApi.setRoundRecord(TAG,mRecordDate,value,4).subscribe(new HttpResult<>());
                    }
                })
                .show();
    }
}
