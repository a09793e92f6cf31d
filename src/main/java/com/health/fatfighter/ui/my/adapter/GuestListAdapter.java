/*
 * Binds VisitorModel items into item_guest_list rows, loading each visitor's image into a
 * CircleImageView and showing the honor badge only when honorTitle is non-empty.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.model.VisitorModel;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GuestListAdapter extends BaseQuickAdapter<VisitorModel> {
    public GuestListAdapter(Context context, List<VisitorModel> data ) {
        super(context, R.layout.item_guest_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorModel item) {
        CircleImageView headImage = helper.getView(R.id.iv_head);

        ImageLoad.loadImage(headImage, item.imageUrl);
        // Visibility is set both ways on every bind, so recycled rows do not keep a badge from an
        // earlier item.
        helper.setVisible(R.id.iv_honor, !TextUtils.isEmpty(item.honorTitle));
    }
}
