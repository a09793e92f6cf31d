/*
 * Presents a three-wheel picker for province, city and district, backed by a JSON file read from
 * the app's assets, and hands the chosen three names to a listener on confirm. The constructor
 * loads the file and builds the sorted province list. It then derives the city list from the
 * chosen province's code and the district list from the chosen city's code; each wheel shows a
 * list that is refilled in place. Changing a wheel reloads every wheel below it and resets that
 * wheel to its first entry, while three name fields hold the current selection. setAddress, also
 * reached through show with three names, moves the wheels to given names once the dialog exists.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.widget.wheelview.OnWheelChangedListener;
import com.health.fatfighter.widget.wheelview.OnWheelScrollListener;
import com.health.fatfighter.widget.wheelview.WheelView;
import com.health.fatfighter.widget.wheelview.adapter.AbstractWheelTextAdapter1;
import com.tencent.bugly.crashreport.inner.InnerApi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressSelectorDialog extends BaseDialog {

    private static final String TAG = "AddressSelectorDialog";

    private WheelView wvProvince;

    private WheelView wvCities;

    private WheelView wvArea;

    /**
     * Filled only by initData, one province name per element of the citylist array.
     */
    private String[] mProvinceData;

    /**
     * Maps a province name to its city names; filled only by initData, and only for provinces that
     * have a city array.
     */
    private Map<String, String[]> mCitiesDataMap = new HashMap<>();

    /**
     * Maps a city name to its district names; filled only by initData, and only for cities that
     * have a district array.
     */
    private Map<String, String[]> mAreaDataMap = new HashMap<>();

    /**
     * These three lists are handed by reference to the wheel adapters, so they are cleared and
     * refilled in place and each adapter reads their current size.
     */
    private ArrayList<String> arrProvinces = new ArrayList<>();

    private ArrayList<String> arrCities = new ArrayList<>();

    private ArrayList<String> arrAreas = new ArrayList<>();

    /**
     * Current selections, passed to the listener on confirm; the constructor overwrites all three
     * starting values from the loaded lists before anything is shown.
     */
    private String strProvince = "北京";

    private String strCity = "东城区";

    private String strArea = "";

    private AddressTextAdapter provinceAdapter;

    private AddressTextAdapter cityAdapter;

    private AddressTextAdapter areaAdapter;

    /**
     * Passed to each adapter; setTextViewSize uses the literals 18 and 17 rather than these
     * fields.
     */
    private int maxSize = 18, minSize = 17;

    /**
     * JSON keys read only by initData: citylist array, p province name, c city array, n city name,
     * a district array, s district name.
     */
    private String ROOT_NODE = "citylist";

    private String P_NAME = "p";

    private String C_NODE = "c";

    private String C_NAME = "n";

    private String A_NODE = "a";

    private String A_NAME = "s";

    private OnAddressSelectedListener mOnAddressSelectedListener;

    private View mBtnConfirm;

    /**
     * Code-to-name maps for the current lists; mCityMap and mAreaMap are replaced on each reload,
     * so getCityCode only finds cities of the province last loaded.
     */
    private Map<Integer, String> mProvinceMap;

    private Map<Integer, String> mCityMap;

    private Map<Integer, String> mAreaMap;

    /**
     * mArea1 holds city arrays keyed by province code and mArea2 district arrays keyed by city
     * code; each entry is a two-element array of name then numeric code.
     */
    private JSONObject mArea1, mArea2, mJsonObj;

    public AddressSelectorDialog(Context context) {
        super(context, R.layout.dialog_address_selector);
        View button = mView.findViewById(R.id.btn_dismiss);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnConfirm = mView.findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing while no listener is set; with one, the dialog is dismissed
                // before the names are delivered.
                if(null != mOnAddressSelectedListener){
                    dismiss();
                    mOnAddressSelectedListener.onSelected(strProvince, strCity, strArea);
                }
            }
        });

        wvProvince = (WheelView) mView.findViewById(R.id.wv_address_province);
        wvCities = (WheelView) mView.findViewById(R.id.wv_address_city);
        wvArea = (WheelView) mView.findViewById(R.id.wv_address_area);

        // 加载省市区城市信息
        initJsonAreaData();
        // Needs mJsonObj from the asset load above; if that load failed, the province list stays
        // empty and the get(0) below throws.
        initProvinceData();
        strProvince = arrProvinces.get(0);
        // getProvinceItem finds the first province at index 0, so both the adapter's initial item
        // and the wheel start there.
        provinceAdapter = new AddressTextAdapter(context, arrProvinces, getProvinceItem(strProvince), maxSize, minSize);
        wvProvince.setVisibleItems(5);
        wvProvince.setViewAdapter(provinceAdapter);
        wvProvince.setCurrentItem(getProvinceItem(strProvince));

        // 初始化市数据
        initJsonCities(getProvinceCode(strProvince));
        // initJsonCities has just set strCity to the province's first city, so the starting city
        // value is replaced and this lookup normally yields 0.
        cityAdapter = new AddressTextAdapter(context, arrCities, getCityItem(strCity), maxSize, minSize);
        wvCities.setVisibleItems(5);
        wvCities.setViewAdapter(cityAdapter);
        wvCities.setCurrentItem(getCityItem(strCity));

        // 初始化区数据
        initJsonAreas(getCityCode(strCity));
        // Likewise initJsonAreas has set strArea to the first district, so the wheel starts at
        // index 0; with no districts, getAreaItem returns 0 and strArea stays empty.
        areaAdapter = new AddressTextAdapter(context, arrAreas, getAreaItem(strArea), maxSize, minSize);
        wvArea.setVisibleItems(5);
        wvArea.setViewAdapter(areaAdapter);
        wvArea.setCurrentItem(getAreaItem(strArea));

        // Cascades a province change: cities are reloaded before getCityCode is called because
        // initJsonCities both replaces mCityMap and sets strCity to the new first city. Example: a
        // province with no city entry makes strCity empty, getCityCode returns "",
        // mArea2.getJSONArray("") throws inside initJsonAreas, and the district list is cleared.
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                strProvince = currentText;
                setTextViewSize(currentText, provinceAdapter);
                initJsonCities(getProvinceCode(strProvince));
                // A new adapter is created after each reload so the wheel rebuilds its views from
                // the refilled shared list.
                cityAdapter = new AddressTextAdapter(mContext, arrCities, 0, maxSize, minSize);
                wvCities.setVisibleItems(5);
                wvCities.setViewAdapter(cityAdapter);
                wvCities.setCurrentItem(0);
                // Passing "0" gives every current text view whose text is not exactly "0" the
                // smaller grey look.
                setTextViewSize("0", cityAdapter);

                initJsonAreas(getCityCode(strCity));
                areaAdapter = new AddressTextAdapter(mContext, arrAreas, 0, maxSize, minSize);
                wvArea.setVisibleItems(5);
                wvArea.setViewAdapter(areaAdapter);
                wvArea.setCurrentItem(0);
                setTextViewSize("0", areaAdapter);
            }
        });

        // Restyles the centered item when scrolling starts and when it ends, so the highlight
        // follows the wheel.
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, provinceAdapter);
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, provinceAdapter);
            }
        });

        // Same cascade one level down: reload districts for the newly centered city and reset the
        // district wheel to its first entry, which initJsonAreas has already stored in strArea.
        wvCities.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                strCity = currentText;
                setTextViewSize(currentText, cityAdapter);
                initJsonAreas(getCityCode(strCity));

                areaAdapter = new AddressTextAdapter(mContext, arrAreas, 0, maxSize, minSize);
                wvArea.setVisibleItems(5);
                wvArea.setViewAdapter(areaAdapter);
                wvArea.setCurrentItem(0);
                setTextViewSize("0", areaAdapter);
            }
        });

        wvCities.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, cityAdapter);
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, cityAdapter);
            }
        });
        // The district wheel is the last level, so a change only records the name and restyles.
        wvArea.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                strArea = currentText;
                setTextViewSize(currentText, areaAdapter);
            }
        });

        wvArea.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, areaAdapter);
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) areaAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, areaAdapter);
            }
        });
    }

    /**
     * Returns the index of the first exact match. When nothing matches, strProvince falls back to
     * the first province, yet the returned value is the list size, one past the last item; with an
     * empty list, get(0) throws instead.
     */
    private int getProvinceItem(String strProvince) {
        int index = 0;

        int size = arrProvinces.size();
        for (int i = 0; i < size; i++) {
            if (strProvince.equals(arrProvinces.get(i))) {
                return index;
            } else {
                index++;
            }
        }

        this.strProvince = arrProvinces.get(0);
        return index;
    }

    /**
     * Returns the index of the first exact match and prints each city it checks. When nothing
     * matches, the flag is always true, so strCity is set to a fixed city name and 2 is returned
     * whatever the list holds.
     */
    private int getCityItem(String strCity) {
        int index = 0;
        int size = arrCities.size();
        boolean noprovince = true;
        for (int i = 0; i < size; i++) {
            System.out.println(arrCities.get(i));
            if (strCity.equals(arrCities.get(i))) {
                return index;
            } else {
                index++;
            }
        }

        if (noprovince) {
            this.strCity = "深圳";
            return 2;
        }

        return index;
    }

    /**
     * Returns the index of the first exact match, printing each district checked; when nothing
     * matches, strArea is cleared and 0 is returned, so an empty district list yields index 0 and
     * an empty selection.
     */
    private int getAreaItem(String strArea) {
        int index = 0;
        int size = arrAreas.size();
        for (int i = 0; i < size; i++) {
            System.out.println(arrAreas.get(i));
            if (strArea.equals(arrAreas.get(i))) {
                return index;
            } else {
                index++;
            }
        }

        this.strArea = "";
        return 0;
    }

    /**
     * Shows the dialog first, then applies the names through setAddress.
     */
    public void show(String province, String city, String area) {
        show();
        setAddress(province, city, area);
    }

    /**
     * Reverse lookup from name to code by scanning the map; returns the code as a string, or ""
     * when no province has that name. If two codes share a name, whichever the HashMap iteration
     * reaches first wins.
     */
    private String getProvinceCode(String province) {
        String value = "";
        Set<Map.Entry<Integer, String>> entries = mProvinceMap.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            if (entry.getValue().equals(province)) {
                value = String.valueOf(entry.getKey());
                return value;
            }
        }

        return value;
    }

    /**
     * Same reverse lookup over the city map of the province last loaded; a city name from another
     * province gives "".
     */
    private String getCityCode(String city) {
        String value = "";
        Set<Map.Entry<Integer, String>> entries = mCityMap.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            if (entry.getValue().equals(city)) {
                value = String.valueOf(entry.getKey());
                return value;
            }
        }

        return value;
    }

    /**
     * Reloads districts for a city code like initJsonAreas, but tries to select the given district
     * name, which the parameter calls city. Returns its index, or 0 with the first district
     * selected when the name is absent. Example: districts coded 3, 1, 2 are sorted to codes 1, 2,
     * 3; asking for the name with code 2 returns 1.
     */
    private int setAreas(String cityCode, String city) {
        int index = 0;
        try {
            // Throws JSONException when the code is "" or not a key; the catch then clears the
            // list, empties strArea and returns 0.
            JSONArray jsonArray = mArea2.getJSONArray(cityCode);
            arrAreas.clear();
            mAreaMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                String name = array.getString(0);
                String code = array.getString(1);
                mAreaMap.put(Integer.parseInt(code), name);
            }
            // HashMap order is arbitrary, so entries are sorted by numeric code ascending; entries
            // sharing a code collapse to the last one read.
            List<Map.Entry<Integer, String>> entries = new ArrayList<>(mAreaMap.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<Integer, String>>() {

                @Override
                public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                    return lhs.getKey() - rhs.getKey();
                }
            });
            for (Map.Entry<Integer, String> entry : entries) {
                arrAreas.add(entry.getValue());
            }

            if (arrAreas.contains(city)) {
                strArea = city;
                index = arrAreas.indexOf(city);
            } else if (arrAreas.size() > 0) {
                strArea = arrAreas.get(0);
                index = 0;
            } else {
                strArea = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrAreas.clear();
            strArea = "";
        }
        return index;
    }

    /**
     * Rebuilds arrAreas and mAreaMap for a city code, sorted by code, and selects the first
     * district; any failure leaves an empty list and an empty strArea.
     */
    private void initJsonAreas(String cityCode) {
        try {
            JSONArray jsonArray = mArea2.getJSONArray(cityCode);
            arrAreas.clear();
            mAreaMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                String name = array.getString(0);
                String code = array.getString(1);
                mAreaMap.put(Integer.parseInt(code), name);
            }
            List<Map.Entry<Integer, String>> entries = new ArrayList<>(mAreaMap.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<Integer, String>>() {

                @Override
                public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                    return lhs.getKey() - rhs.getKey();
                }
            });
            for (Map.Entry<Integer, String> entry : entries) {
                arrAreas.add(entry.getValue());
            }

            if (arrAreas.size() > 0) {
                strArea = arrAreas.get(0);
            } else {
                strArea = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrAreas.clear();
            strArea = "";
        }
    }

    /**
     * City counterpart of setAreas: reloads arrCities and mCityMap for a province code, selects
     * the named city if present, else the first, and returns its index; on failure the list is
     * cleared, strCity is empty and 0 is returned.
     */
    private int setCities(String provinceCode, String city) {
        int index = 0;
        try {
            JSONArray jsonArray = mArea1.getJSONArray(provinceCode);
            arrCities.clear();
            mCityMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                String name = array.getString(0);
                String code = array.getString(1);
                mCityMap.put(Integer.parseInt(code), name);
            }
            List<Map.Entry<Integer, String>> entries = new ArrayList<>(mCityMap.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<Integer, String>>() {

                @Override
                public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                    return lhs.getKey() - rhs.getKey();
                }
            });
            for (Map.Entry<Integer, String> entry : entries) {
                arrCities.add(entry.getValue());
            }

            if (arrCities.contains(city)) {
                strCity = city;
                index = arrCities.indexOf(city);
            } else if (arrCities.size() > 0) {
                strCity = arrCities.get(0);
                index = 0;
            } else {
                strCity = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrCities.clear();
            strCity = "";
        }
        return index;
    }

    /**
     * Rebuilds arrCities and mCityMap for a province code in ascending code order and selects the
     * first city; failure leaves both the list and strCity empty.
     */
    private void initJsonCities(String provinceCode) {
        try {
            JSONArray jsonArray = mArea1.getJSONArray(provinceCode);
            arrCities.clear();
            mCityMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray array = jsonArray.getJSONArray(i);
                String name = array.getString(0);
                String code = array.getString(1);
                mCityMap.put(Integer.parseInt(code), name);
            }
            List<Map.Entry<Integer, String>> entries = new ArrayList<>(mCityMap.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<Integer, String>>() {

                @Override
                public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                    return lhs.getKey() - rhs.getKey();
                }
            });
            for (Map.Entry<Integer, String> entry : entries) {
                arrCities.add(entry.getValue());
            }

            if (arrCities.size() > 0) {
                strCity = arrCities.get(0);
            } else {
                strCity = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrCities.clear();
            strCity = "";
        }
    }

    /**
     * Reads the whole asset file line by line into one string; line breaks are dropped, which JSON
     * parsing tolerates between tokens. Any failure is only printed and leaves mJsonObj null.
     */
    private void initJsonAreaData() {
        try {
            StringBuilder strBuff = new StringBuilder();
            InputStream in = mContext.getResources().getAssets().open("area.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            String line;
            while ((line = br.readLine()) != null) {
                strBuff.append(line);
            }
            in.close();
            mJsonObj = new JSONObject(strBuff.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the province list from area0, an object mapping code strings to names, sorted by
     * numeric code. If mJsonObj is null or a code does not parse as an integer, the exception is
     * caught here and the list stays empty.
     */
    private void initProvinceData() {
        try {
            JSONObject jsonObject = mJsonObj.getJSONObject("area0");
            if (null != jsonObject) {
                Iterator iterator = jsonObject.keys();
                mProvinceMap = new HashMap<>();
                while (iterator.hasNext()) {
                    String code = (String) iterator.next();
                    String name = jsonObject.getString(code);
                    mProvinceMap.put(Integer.parseInt(code), name);
                }

                List<Map.Entry<Integer, String>> entries = new ArrayList<>(mProvinceMap.entrySet());
                Collections.sort(entries, new Comparator<Map.Entry<Integer, String>>() {
                    @Override
                    public int compare(Map.Entry<Integer, String> lhs, Map.Entry<Integer, String> rhs) {
                        return lhs.getKey() - rhs.getKey();
                    }
                });

                for (Map.Entry<Integer, String> entry : entries) {
                    arrProvinces.add(entry.getValue());
                }

                // area1 and area2 are read only after the province list succeeds, so any earlier
                // failure leaves them null and later reloads fall into their catch blocks.
                mArea1 = mJsonObj.getJSONObject("area1");
                mArea2 = mJsonObj.getJSONObject("area2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a different layout, a citylist array of province objects holding nested city and
     * district arrays, into the name arrays and maps above. It then drops mJsonObj, so anything
     * reading mJsonObj must run before it.
     */
    private void initData() {
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray(ROOT_NODE);

            mProvinceData = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString(P_NAME);

                mProvinceData[i] = province;

                JSONArray jsonCs = null;
                try {
                    /*
                     * Throws JSONException if the mapping doesn't exist or is
                     * not a JSONArray.
                     */
                    jsonCs = jsonP.getJSONArray(C_NODE);
                } catch (Exception e1) {
                    // A province without a city array keeps its name in mProvinceData but gets no
                    // entry in mCitiesDataMap.
                    continue;
                }
                String[] mCitiesData = new String[jsonCs.length()];
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.getJSONObject(j);// 每个市的json对象
                    String city = jsonCity.getString(C_NAME);
                    mCitiesData[j] = city;
                    JSONArray jsonAreas = null;
                    try {
                        /*
                         * Throws JSONException if the mapping doesn't exist or
                         * is not a JSONArray.
                         */
                        jsonAreas = jsonCity.getJSONArray(A_NODE);
                    } catch (Exception e) {
                        // A city without a district array keeps its name in the city array but
                        // gets no entry in mAreaDataMap.
                        continue;
                    }

                    String[] areaData = new String[jsonAreas.length()];
                    for (int k = 0; k < jsonAreas.length(); k++) {
                        String area = jsonAreas.getJSONObject(k).getString(A_NAME);
                        areaData[k] = area;
                    }
                    mAreaDataMap.put(city, areaData);
                }

                mCitiesDataMap.put(province, mCitiesData);
            }

        } catch (JSONException e) {
            // Only JSONException is caught here, so a parse error stops the remaining provinces,
            // and mJsonObj is still cleared below.
            e.printStackTrace();
        }
        mJsonObj = null;
    }

    /**
     * Moves the wheels to the given names, one level at a time; an empty argument leaves that
     * wheel as it is. A province not in the list is ignored, so cities are then looked up under
     * the province already selected. A city not found under that province falls back to its first
     * city, and districts are looked up under whatever strCity ends as.
     */
    public void setAddress(String strProvince, String strCity, String strArea) {
        int tempCity = 0, tempArea = 0;
        if (!TextUtils.isEmpty(strProvince)) {
            int index = arrProvinces.indexOf(strProvince);
            if (index >= 0) {
                this.strProvince = strProvince;
                // The adapter here uses the context from Bugly's InnerApi instead of mContext.
                provinceAdapter = new AddressTextAdapter(InnerApi.context, arrProvinces, getProvinceItem(this.strProvince), maxSize, minSize);
                wvProvince.setVisibleItems(5);
                wvProvince.setViewAdapter(provinceAdapter);
                wvProvince.setCurrentItem(getProvinceItem(this.strProvince));
            }
        }

        if (!TextUtils.isEmpty(strCity)) {
            // setCities replaces the list and sets strCity, so the district step below uses the
            // city actually selected. With an empty city argument, the city list is not reloaded
            // here, even if the province changed.
            int index = setCities(getProvinceCode(this.strProvince), strCity);
            tempCity = index;
            cityAdapter = new AddressTextAdapter(mContext, arrCities, tempCity, maxSize, minSize);
            wvCities.setVisibleItems(5);
            wvCities.setViewAdapter(cityAdapter);
            wvCities.setCurrentItem(tempCity);
            setTextViewSize("0", cityAdapter);
        }

        if (!TextUtils.isEmpty(strArea)) {
            int index = setAreas(getCityCode(this.strCity), strArea);
            tempArea = index;
            areaAdapter = new AddressTextAdapter(mContext, arrAreas, tempArea, maxSize, minSize);
            wvArea.setVisibleItems(5);
            wvArea.setViewAdapter(areaAdapter);
            wvArea.setCurrentItem(tempArea);
            setTextViewSize("0", areaAdapter);
        }
    }

    public void setAddressListener(OnAddressSelectedListener addressListener) {
        this.mOnAddressSelectedListener = addressListener;
    }

    /**
     * Wheel adapter over a list it holds by reference, so the count and texts follow later changes
     * to that list.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter1 {
        ArrayList<String> list;

        AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_address_selector, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tv_address);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Past the end the text is null, which setTextViewSize skips; appending "" turns a
            // null element into the text "null".
            return index >= list.size() ? null : (list.get(index) + "");
        }
    }

    /**
     * Highlights the view whose text equals the given text with size 18 and a dark color, and
     * gives every other view the adapter currently holds size 17 and a light color. A null text
     * changes nothing, and which views getTextViews returns is up to the base adapter.
     */
    private void setTextViewSize(String currentItemText, AddressTextAdapter adapter) {
        if (currentItemText != null) {
            ArrayList<View> arrayList = adapter.getTextViews();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                TextView textvew = (TextView) arrayList.get(i);
                String currentText = textvew.getText().toString();
                if (currentItemText.equals(currentText)) {
                    textvew.setTextSize(18);
                    textvew.setTextColor(mContext.getResources().getColor(R.color.color_FF333333));
                } else {
                    textvew.setTextSize(17);
                    textvew.setTextColor(mContext.getResources().getColor(R.color.color_FFB9B9B9));
                }
            }

        }
    }

    /**
     * Receives province, city and district names on confirm; any of them may be empty when its
     * list failed to load or had no entries.
     */
    public interface OnAddressSelectedListener {
        void onSelected(String province, String city, String area);
    }
}
