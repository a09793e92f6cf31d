/*
 * Shows one level of a location tree and returns the chosen place as a string. The intent carries
 * a JSON array of LocationModel and the user's current country, province and city; the first entry
 * matching any of those is flagged and moved to the top. Tapping an entry without children returns
 * its name with RESULT_OK. Tapping an entry with children opens another instance of this screen on
 * those children, and when that returns OK, this level prefixes the tapped name and passes the
 * joined string up, so a pick travels back through every level opened.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.my.adapter.CustomItemRvAdapter;
import com.health.fatfighter.ui.my.model.LocationModel;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.utils.FileUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class LocationSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView    recyclerView;
    @BindView(R.id.root_ll_layout)
    LinearLayout    rootLlLayout;
    private String  listjson;
    private String  country;
    private String  province;
    private String  city;
    private String  result;
    /**
     * Index in list of the most recently tapped row; onActivityResult reads it to find which
     * parent the child screen's answer belongs to.
     */
    private int     Curposition;
    private List<LocationModel> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    public static Intent newIntent(Context context, String listjson, String country, String province, String city) {
        Intent intent = new Intent(context, LocationSelectActivity.class);
        intent.putExtra("listjson", listjson);
        intent.putExtra("country", country);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("地区");
        FileUtils.getAssertResource(this, "zh_CN.json");
        listjson = getIntent().getStringExtra("listjson");
        country = getIntent().getStringExtra("country");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        // The list is built from the caller's JSON, and checkSelected reorders it before the
        // adapter receives it.
        list = JSON.parseArray(listjson, LocationModel.class);
        checkSelected(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Draws a 0.5dp divider between rows, inset 13.4dp on the left.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2)
                .size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dip2px(this, 13.4f), 0)
                .build());
        recyclerView.setAdapter(new CustomItemRvAdapter<LocationModel>(this, list, R.layout.item_list_location) {
            @Override
            public void onBindViewHolder(CustomItemViewHolder holder, final int position) {
                final LocationModel m = getItem(position);
                holder.setText(R.id.tv_name, m.name);
                holder.setVisible(R.id.tv_state, m.isSelected);
                // The arrow appears only on entries with children; the click handler below uses
                // the same test to decide between returning a result and opening a child level.
                if (m.children == null || m.children.size() <= 0)
                    holder.setVisible(R.id.iv_right, false);
                else
                    holder.setVisible(R.id.iv_right, true);
                holder.getView(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Set on every tap before either branch, so the index is ready when a
                        // child screen later returns.
                        Curposition = position;
                        if (m.children == null || m.children.size() <= 0) {
                            Intent intent = new Intent();
                            intent.putExtra("string", m.name);
                            setResult(RESULT_OK, intent);
                            mActivityManager.popActivity();
                        } else {
                            // The children go back to JSON for the child screen, with the same
                            // country, province and city, so the matching entry is also marked
                            // there; request code 1001 is not checked in onActivityResult.
                            startActivityForResult(LocationSelectActivity.newIntent(LocationSelectActivity.this, JSON.toJSONString(m.children), country, province, city), 1001);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the child, leaves this level
        // open with no result set.
        if (resultCode == RESULT_OK) {
            result = data.getStringExtra("string");
            String temp;
            // A parent named "中国" passes the child's string through unchanged: child result "广东
            // 深圳" stays "广东 深圳". Any other parent is joined with one space: parent "A" and child
            // result "B" give "A B".
            if (TextUtils.equals(list.get(Curposition).name, "中国")) {
                temp = result;
            } else {
                temp = list.get(Curposition).name + " " + result;
            }
            Intent intent = new Intent();
            intent.putExtra("string", temp);
            setResult(RESULT_OK, intent);
            mActivityManager.popActivity();
        }
    }

    // Marks the first entry matching the current location as selected and moves it to the top.
    private void checkSelected(List<LocationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).name, country) ||
                    TextUtils.equals(list.get(i).name, province) ||
                    TextUtils.equals(list.get(i).name, city)) {
                // Removing, reversing, appending and reversing again puts the match at index 0 and
                // keeps the others in order: [A, B, C] with match B becomes [A, C], then [C, A],
                // then [C, A, B], then [B, A, C].
                LocationModel m = list.remove(i);
                m.isSelected = true;
                Collections.reverse(list);
                list.add(m);
                Collections.reverse(list);
                // Stopping at the first match means at most one entry per level is flagged.
                break;
            }
        }
    }
}
