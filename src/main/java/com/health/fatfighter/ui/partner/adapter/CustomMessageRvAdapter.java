/*
 * Binds each food entry of a custom message into an item_list_cus_message row: image, name and a
 * calorie line. CustomMessageMealRvAdapter uses it as the adapter of each meal's inner list.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.partner.model.CustomMessageModle;
import com.health.fatfighter.ui.partner.viewholder.CustomMessageRvViewHolder;
import com.health.fatfighter.utils.MLog;

import java.util.List;

public class CustomMessageRvAdapter extends BaseArrayRvAdapter<CustomMessageModle, CustomMessageRvViewHolder> {

    public CustomMessageRvAdapter(Context context, List<CustomMessageModle> list) {
        super(context, list);
    }

    @Override
    public CustomMessageRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_list_cus_message, null);
        CustomMessageRvViewHolder holder = new CustomMessageRvViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomMessageRvViewHolder holder, int position) {
        CustomMessageModle m = getItem(position);
        MLog.d("CustomMessage", "CustomMessageRvAdapter=========" + m.name + "===========");
        // An empty URL skips loading, and the image view is left as it was.
        if (!TextUtils.isEmpty(m.imageUrl)) {
            ImageLoad.loadImageByFresco(m.imageUrl, holder.headImage);
        }
        if (!TextUtils.isEmpty(m.name)) {
            // An empty name sets empty text, so a recycled row does not keep an earlier name.
            holder.tvName.setText(m.name);
        } else {
            holder.tvName.setText("");
        }

        // Three cases: with no unit and no heat the text is empty; with no unit it is heat plus
        // "大卡", e.g. "320大卡"; with a unit it is heat, "大卡/", count and unit, e.g. heat "120",
        // count "2", unit "碗" gives "120大卡/2碗".
        if (TextUtils.isEmpty(m.unit)) {
            if (TextUtils.isEmpty(m.heat)) {
                holder.tvDesc.setText("");
            } else {
                holder.tvDesc.setText(m.heat + "大卡");
            }
        } else {
            holder.tvDesc.setText(m.heat + "大卡/" + m.count + m.unit);
        }
    }
}
