/*
 * Records six circumference values for one date. onPostCreate reads the "date" extra, fills
 * mTextViews in the fixed order xiong, yao, tun, datui, xiaotui, shoubi, and asks WeiDuPersenter
 * to load that day's record. Tapping an item opens a shared RulerDialog seeded with the field's
 * current number or a fallback. A picked value is shown at once and sent to saveRoundRecord with a
 * type code from 1 to 6. saveRecordFail maps the code back with type - 1, so the codes must follow
 * the mTextViews order.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseMvpActivity;
import com.health.fatfighter.event.RecordIndexRefreshEvent;
import com.health.fatfighter.thirdmanager.ActivityManager;
import com.health.fatfighter.ui.thin.record.Presenter.WeiDuPersenter;
import com.health.fatfighter.ui.thin.record.view.IWeiDuView;
import com.health.fatfighter.widget.RulerDialog;

/**
 * 围度记录
 */

public class WeiDuActivity extends BaseMvpActivity<WeiDuPersenter> implements IWeiDuView {

    @BindView(R.id.datui_text)
    TextView                      mDatuiText;
    @BindView(R.id.xiaotui_text)
    TextView                      mXiaotuiText;
    @BindView(R.id.yao_text)
    TextView                      mYaoText;
    @BindView(R.id.tun_text)
    TextView                      mTunText;
    @BindView(R.id.xiong_text)
    TextView                      mXiongText;
    @BindView(R.id.shoubi_text)
    TextView                      mShoubiText;
    /**
     * Built lazily on the first click and then reused; every click overwrites its title, default
     * value and listener before showing it.
     */
    private RulerDialog.Buildler mBuildler;
    private String               mDate;
    private RecordIndexRefreshEvent mEvent;
    /**
     * This order fixes the index used by setRoundRecord, saveRecordFail and the six single-field
     * setters; index equals type code minus 1.
     */
    TextView[] mTextViews;

    @Override
    protected void initPresenter() {
        // The activity is passed twice, once per constructor parameter.
        mPresenter = new WeiDuPersenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weidu;
    }

    /**
     * The date string is the only extra; onPostCreate reads it back under the same key.
     */
    public static void startAct(Context context, String date) {
        Intent intent = new Intent(context, WeiDuActivity.class);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!intent.hasExtra("date")) {
            ActivityManager.getInstance().popActivity(this);
        }
        // mDate is null here when the extra was absent, and that null then goes to
        // loadRoundRecord.
        mDate = intent.getStringExtra("date");
        iniTitle();

        // The array is built here, after binding. At construction the six fields are still null,
        // and the array would copy those nulls.
        mTextViews = new TextView[]{mXiongText, mYaoText, mTunText,
                mDatuiText, mXiaotuiText, mShoubiText};
        mPresenter.loadRoundRecord(mDate);
    }

    private void iniTitle() {
        mBaseTitleText.setText("围度记录");
    }

    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
    }

    /**
     * Left empty, so calls to show or hide progress have no visible effect on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @OnClick({R.id.yao, R.id.xiong, R.id.tun, R.id.shoubi, R.id.datui, R.id.xiaotui})
    public void onClick(View view) {
        // The builder is created once and shared by all six branches; any setting left from an
        // earlier tap is replaced below.
        if (mBuildler == null) {
            mBuildler = new RulerDialog.Buildler(this);
            mBuildler.setConfirmText("记录");
        }
        // Each branch first replaces this with its own fallback, then with the field's current
        // number if that parses and is positive. For example, yao text "72.5" gives 72.5, while
        // "0" or non-numeric text keeps 70.
        float defaultValue = 0;
        switch (view.getId()) {
            case R.id.yao:
                defaultValue = 70;
                // parseFloat throws on text that is not a number; the catch only logs it, so the
                // fallback stays in place.
                try {
                    float v = Float.parseFloat(mYaoText.getText().toString());
                    defaultValue = v > 0 ? v : defaultValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mBuildler.setTitle("腰围记录")
                        .setDefaultvalue(defaultValue)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                // The chosen string is shown and recolored before saving, so the
                                // screen changes even if the save later fails.
                                mYaoText.setText(value);
                                mYaoText.setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
                                // Type 2 matches index 1 of mTextViews, which is mYaoText.
                                mPresenter.saveRoundRecord(mDate, 2, value);
                            }
                        })
                        .show();

                break;
            case R.id.xiong:
                defaultValue = 80;
                try {
                    float v = Float.parseFloat(mXiongText.getText().toString());
                    defaultValue = v > 0 ? v : defaultValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBuildler.setTitle("胸围记录")
                        .setDefaultvalue(defaultValue)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                mXiongText.setText(value);
                                mXiongText.setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
                                // Type 1 matches index 0, mXiongText.
                                mPresenter.saveRoundRecord(mDate, 1, value);
                            }
                        })
                        .show();
                break;
            case R.id.tun:
                defaultValue = 90;
                try {
                    float v = Float.parseFloat(mTunText.getText().toString());
                    defaultValue = v > 0 ? v : defaultValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBuildler.setTitle("臀围记录")
                        .setDefaultvalue(defaultValue)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                mTunText.setText(value);
                                mTunText.setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
                                // Type 3 matches index 2, mTunText.
                                mPresenter.saveRoundRecord(mDate, 3, value);
                            }
                        })
                        .show();
                break;
            case R.id.shoubi:
                defaultValue = 80;
                try {
                    float v = Float.parseFloat(mShoubiText.getText().toString());
                    defaultValue = v > 0 ? v : defaultValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBuildler.setTitle("手臂围记录")
                        .setDefaultvalue(defaultValue)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                mShoubiText.setText(value);
                                mShoubiText.setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
                                // Type 6 matches index 5, the last slot, mShoubiText.
                                mPresenter.saveRoundRecord(mDate, 6, value);
                            }
                        })
                        .show();
                break;
            case R.id.datui:
                defaultValue = 55;
                try {
                    float v = Float.parseFloat(mDatuiText.getText().toString());
                    defaultValue = v > 0 ? v : defaultValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBuildler.setTitle("大腿围记录")
                        .setDefaultvalue(defaultValue)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                mDatuiText.setText(value);
                                mDatuiText.setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
                                // Type 4 matches index 3, mDatuiText.
                                mPresenter.saveRoundRecord(mDate, 4, value);
                            }
                        })
                        .show();
                break;
            case R.id.xiaotui:
                defaultValue = 45;
                try {
                    float v = Float.parseFloat(mXiaotuiText.getText().toString());
                    defaultValue = v > 0 ? v : defaultValue;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mBuildler.setTitle("小腿围记录")
                        .setDefaultvalue(defaultValue)
                        .setRulerSelectListener(new RulerDialog.RulerSelectListener() {
                            @Override
                            public void selectValue(String value) {
                                mXiaotuiText.setText(value);
                                mXiaotuiText.setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
                                // Type 5 matches index 4, mXiaotuiText.
                                mPresenter.saveRoundRecord(mDate, 5, value);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void setRoundRecord(int... value) {
        // Applies only when exactly six values arrive, one per slot in mTextViews order; any other
        // count leaves every field as it was.
        if (value.length == mTextViews.length) {
            for (int i = 0; i < value.length; i++) {
                // A zero keeps that slot's existing text. For example, (0, 68, 0, 0, 0, 0) changes
                // only mYaoText, to "68". Text set here keeps its current color.
                if (value[i] == 0) {
                    continue;
                }
                mTextViews[i].setText(String.valueOf(value[i]));
            }
        }
    }

    @Override
    public void saveRecordFail(int type, String value) {
        showToastMsgForFail("保存失败，请稍后重试");
        // type - 1 indexes mTextViews, so type must be from 1 to 6; that slot then shows the value
        // passed in.
        mTextViews[type - 1].setText(value);
    }

    @Override
    public void setChestCircum(int value) {
        // Index 0 is mXiongText. Unlike setRoundRecord, each single-field setter also applies the
        // highlight color.
        mTextViews[0].setText(String.valueOf(value));
        mTextViews[0].setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
    }

    @Override
    public void setWaistCircum(int value) {
        mTextViews[1].setText(String.valueOf(value));
        mTextViews[1].setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
    }

    @Override
    public void setHipCircum(int value) {
        mTextViews[2].setText(String.valueOf(value));
        mTextViews[2].setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
    }

    @Override
    public void setThighCircum(int value) {
        mTextViews[3].setText(String.valueOf(value));
        mTextViews[3].setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
    }

    @Override
    public void setShinsCircum(int value) {
        mTextViews[4].setText(String.valueOf(value));
        mTextViews[4].setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
    }

    @Override
    public void setArmCircum(int value) {
        mTextViews[5].setText(String.valueOf(value));
        mTextViews[5].setTextColor(getResources().getColor(R.color.color_FFFFAC7C));
    }

    @Override
    protected void reload() {
        super.reload();
        // A reload calls loadRoundRecordFromDB, not the loadRoundRecord used when the screen first
        // opens.
        mPresenter.loadRoundRecordFromDB(mDate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setErrorView() {
        showErrorView();
    }

    @Override
    public void setContentView() {
        showContentView();
    }
}
