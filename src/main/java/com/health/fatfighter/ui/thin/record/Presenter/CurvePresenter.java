/*
 * Loads one body-measurement curve from the server and passes it to the view as chart points. The
 * type argument, 0 to 6, is one index shared by the parallel arrays: it picks the request URL, the
 * response list name, the per-point value key, the summary field and the background image. isMonth
 * picks the analytics event row. A failed request tells the view the load failed.
 */
package com.health.fatfighter.ui.thin.record.Presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.HttpRequestManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.thin.record.view.ICurveView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.BesselLineChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurvePresenter extends BasePresenter<ICurveView> {

    public static final int TYPE_WEIGHT = 0;
    public static final int TYPE_YAO = 1;
    public static final int TYPE_XIONG = 2;
    public static final int TYPE_TUN = 3;
    public static final int TYPE＿XIAOTUI = 4;
    public static final int TYPE_DATUI = 5;
    public static final int TYPE_SHOUBI = 6;


    /**
     * Parallel arrays indexed by the TYPE_ constants, where entries at the same index in listName,
     * listKey, valueName, Url and mRes belong to one measurement. For example, index 3 pairs
     * hipCircums, hipCircum, hip and the hip list URL.
     */
    String[] listName = new String[]{"weightCircums", "waistCircums", "chestCircums", "hipCircums",
            "shinsCircums", "thighCircums", "armCircums",};

    String[] listKey = new String[]{"weight", "waistCircum", "chestCircum", "hipCircum",
            "shinsCircum", "thighCircum", "armCircum",};

    String[] valueName = new String[]{"weight", "waist", "chest", "hip",
            "shins", "thigh", "arm",};

    String[] Url = new String[]{"app/3010000/thin/analysis/weight/list.do",
            "app/3010000/thin/analysis/waist/list.do",
            "app/3010000/thin/analysis/chest/list.do",
            "app/3010000/thin/analysis/hip/list.do",
            "app/3010000/thin/analysis/shins/list.do",
            "app/3010000/thin/analysis/thigh/list.do",
            "app/3010000/thin/analysis/arm/list.do",
    };

    private UserModel mUserModel;


    public CurvePresenter(ICurveView view) {
        super(view);
        mUserModel = UserModel.getInstance();
    }

    /**
     * Analytics event names: the row is isMonth (0 or 1) and the column is the measurement type,
     * so both must be in range before any request is made.
     */
    public String ams[][] = {{"qx_tz_z", "qx_yw_z", "qx_xw_z", "qx_tw_z", "qx_dt_z", "qx_xt_z", "qx_sb_z",},
            {"qx_tz_y", "qx_yw_y", "qx_xw_y", "qx_tw_y", "qx_dt_y", "qx_xt_y", "qx_sb_y",},};

    /**
     * weekOrmonth is only handed back to the view, while isMonth is both sent to the server and
     * used to pick the analytics event. An out-of-range type or isMonth throws at the event
     * lookup, before the request is sent.
     */
    public void getCurveValue(final int weekOrmonth, final int type, String start, String end, final int isMonth) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", start);
        params.put("endTime", end);
        params.put("isMonth", isMonth);

        AnalyseManager.mobclickAgent(ams[isMonth][type]);


        HttpRequestManager.getInstance().sendPostRequestJson(Url[type], params, TAG)
                .subscribe(new HttpResult<JSONObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.loadCurveFailed();
                        }
                    }

                    @Override
                    public void onNext(JSONObject entity) {
                        super.onNext(entity);
                        MLog.json(TAG, entity);
                        // getIntValue reads a missing userSex as 0, so only an explicit 1 picks
                        // the shared background; any other value uses the per-type image from
                        // mRes.
                        int sexType = entity.getIntValue("userSex");
                        if (sexType == 1) {
                            mView.setBackgroundRes(R.drawable.bg_curve_man);
                        } else {

                            mView.setBackgroundRes(mRes[type]);
                        }


                        String dt = entity.getString(listName[type]);

                        JSONArray jsonArray = JSON.parseArray(dt);

                        List<BesselLineChart.Item> mdates = new ArrayList<BesselLineChart.Item>();

                        // Each element is re-parsed from its string form into a JSONObject and
                        // turned into a chart point of recordDate, the type's float value and
                        // status, keeping the server's order.
                        for (Object object : jsonArray) {
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            BesselLineChart.Item item = new BesselLineChart.Item(jsonObject.getString("recordDate"), jsonObject.getFloatValue(listKey[type]), jsonObject.getIntValue("status"));
                            mdates.add(item);
                        }


                        mView.setCurveData(weekOrmonth, type, mdates, entity.getString("term"),
                                entity.getString(valueName[type]), entity.getString("registerTime"));

                    }

                });


    }

    private int mRes[] = new int[]{R.drawable.bg_curve_women_weight,
            R.drawable.bg_curve_women_waist,
            R.drawable.bg_curve_women_chest,
            R.drawable.bg_curve_women_nates,
            R.drawable.bg_curve_women_crus,
            R.drawable.bg_curve_women_leg,
            R.drawable.bg_curve_women_arm,};
}
