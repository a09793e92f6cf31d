/*
 * Binds the user's collected articles into item_list_article rows. A row whose status is "0" shows
 * its title, image, author, honor badge, date, tag and counts and responds to taps. Any other
 * status hides those parts. Taps on the root, tag and author image, and long presses on the root,
 * go to the OnLayoutClickListener when one is set through setListener. Without a listener they go
 * to the empty overridable methods of the same names, so callers can either subclass the adapter
 * or attach a listener.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.model.MyCollectionModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.ArrayList;

public class CollectionAdapter extends BaseQuickAdapter<MyCollectionModel> {

    /**
     * Package-visible and null until setListener is called. Each click handler checks it when the
     * click happens, so a listener set later also applies to rows already bound.
     */
    OnLayoutClickListener listener;

    public CollectionAdapter(Context context) {
        super(context, R.layout.item_list_article, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MyCollectionModel item) {
        final MyCollectionModel m = item;
        // The bottom shadow shows only under the last data item, found by comparing the holder's
        // data position with mData.size() - 1. For 5 items, only position 4 shows it.
        holder.setVisible(R.id.iv_bottom_shadow, getRealPosition(holder) == mData.size() - 1);
        // Status is compared as the string "0", so null or any other value takes the hidden
        // branch.
        if (TextUtils.equals(m.status, "0")) {
            holder.setVisible(R.id.tv_content, true);
            holder.setVisible(R.id.iv_image, true);
            holder.setVisible(R.id.rl_name_layout, true);
            holder.setVisible(R.id.ll_praise_layout, true);
            holder.setVisible(R.id.tv_delete, false);
            // An empty author name hides the name view instead of leaving it blank.
            if(TextUtils.isEmpty(m.authorName)){
                holder.setVisible(R.id.tv_name, false);
            }else {
                holder.setVisible(R.id.tv_name, true);
                holder.setText(R.id.tv_name, m.authorName);
            }

            MImageView imageView = holder.getView(R.id.iv_image);
            if (TextUtils.isEmpty(m.imageUrl)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                // Article images load through Fresco, while the author avatar uses
                // ImageLoad.loadImage.
                ImageLoad.loadImageByFresco(m.imageUrl, imageView);
            }

            MImageView headImage = holder.getView(R.id.iv_head_img);
            if (TextUtils.isEmpty(m.authorImage)) {
                headImage.setVisibility(View.GONE);
            } else {
                headImage.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(headImage, m.authorImage);
            }
            if(TextUtils.isEmpty(m.honorTitle)){
                holder.setVisible(R.id.iv_honor, false);
            }else{
                holder.setVisible(R.id.iv_honor, true);
            }
            holder.setText(R.id.tv_content, m.title);
            // createTime is formatted with DateUtil format type 4.
            holder.setText(R.id.tv_date, DateUtil.getFormatDateByType(m.createTime, 4));
            holder.setText(R.id.tv_tag, m.tag);
            holder.setText(R.id.item_choiceness_zan, m.praiseCount);
            holder.setText(R.id.item_read_number, m.pageView);

            // The root click is bound only for status "0". The other branch clears the root
            // view's click listener.
            holder.setOnClickListener(R.id.ll_rootlayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyseManager.mobclickAgent("w_wdsc_fwsc");
                    if (listener != null) {
                        listener.onRootLayoutClick(m);
                    } else {
                        CollectionAdapter.this.onRootLayoutClick(m);
                    }
                }
            });
        } else {
            // Rows are recycled, so a view that earlier held a status "0" item would keep its
            // click listener unless it is cleared here.
            View rootLayout = holder.getView(R.id.ll_rootlayout);
            rootLayout.setOnClickListener(null);
            holder.setVisible(R.id.tv_content, false);
            holder.setVisible(R.id.iv_image, false);
            holder.setVisible(R.id.rl_name_layout, false);
            holder.setVisible(R.id.ll_praise_layout, false);
            holder.setVisible(R.id.tv_delete, false);
        }

        // Tag and avatar clicks are bound for every status, including rows whose content is
        // hidden.
        holder.setOnClickListener(R.id.tv_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(m);
                } else {
                    CollectionAdapter.this.onTagClick(m);
                }
            }
        });

        holder.setOnClickListener(R.id.iv_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeaderImageClick(m);
                } else {
                    CollectionAdapter.this.onHeaderImageClick(m);
                }
            }
        });

        holder.setOnLongClickListener(R.id.ll_rootlayout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // Subtracting the header count turns the layout position into an index into
                    // the data list: with one header, layout position 3 reports index 2.
                    listener.onRootLayoutLongClick(m, holder.getLayoutPosition() - getHeaderViewsCount());
                } else {
                    CollectionAdapter.this.onRootLayoutLongClick(m, holder.getLayoutPosition() - getHeaderViewsCount());
                }
                // Returning true consumes the long press, so no normal click fires after it.
                return true;
            }
        });
    }

    /**
     * Maps the type codes "1" to "4" to their labels by string comparison. Null or any other code
     * returns an empty string.
     */
    private String getTypeString(String type) {
        if ("1".equals(type)) {
            return "吃";
        }
        if ("2".equals(type)) {
            return "练";
        }
        if ("3".equals(type)) {
            return "玩";
        }
        if ("4".equals(type)) {
            return "推广";
        }
        return "";
    }

    /**
     * These fallback methods are reached only while no listener is set. They do nothing unless a
     * subclass overrides them.
     */
    public void onRootLayoutClick(MyCollectionModel item) {

    }


    public void onRootLayoutLongClick(MyCollectionModel item, int position) {

    }


    public void onHeaderImageClick(MyCollectionModel item) {

    }


    public void onTagClick(MyCollectionModel item) {

    }

    public void setListener(OnLayoutClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the four row interactions. Setting a listener replaces the fallback methods
     * for all four at once.
     */
    public interface OnLayoutClickListener {
        void onRootLayoutClick(MyCollectionModel item);

        void onRootLayoutLongClick(MyCollectionModel item, int position);

        void onHeaderImageClick(MyCollectionModel item);

        void onTagClick(MyCollectionModel item);
    }
}
