/*
 * Binds the user's own articles, as ArticleItemModule items, into item_my_article_list rows with
 * an image, tag, counts and title. Root taps, tag taps and root long presses go to the
 * OnLayoutClickListener when one is set. Otherwise they go to the empty overridable methods of the
 * same names. Recommended titles get an inline icon drawn through a span rather than a separate
 * view.
 */
package com.health.fatfighter.ui.my.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.community.ArticleItemModule;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.ArrayList;

public class MyArticleListAdapter extends BaseQuickAdapter<ArticleItemModule> {
    /**
     * Null until setListener is called, and read only when a click happens.
     */
    OnLayoutClickListener listener;

    public MyArticleListAdapter(Context context) {
        super(context, R.layout.item_my_article_list, new ArrayList<>());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ArticleItemModule item) {
        final ArticleItemModule m = item;
        // The divider line shows under every row except the last data item, so a list of 3 shows
        // it under positions 0 and 1.
        holder.setVisible(R.id.bottom_line, getRealPosition(holder) != mData.size() - 1);

        MImageView imageView = holder.getView(R.id.iv_image);
        // An empty imageUrl hides the image view instead of loading anything.
        if (TextUtils.isEmpty(m.imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoad.loadImageByFresco(m.imageUrl, imageView);
        }

        holder.setText(R.id.tv_tag, m.tag);
        holder.setText(R.id.item_choiceness_zan, m.praiseCount);
        holder.setText(R.id.item_read_number, m.pageView);

        // recommendStatus 为 0 时在标题前插入图标
        if (item.recommendStatus == 0) {
            // A space is prepended so the icon has one character to replace. For the title "abc",
            // the text becomes " abc" and the CenterImageSpan covers index 0 to 1, drawing the
            // icon in place of the space. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing
            // when text is inserted at either edge.
            SpannableStringBuilder builder = new SpannableStringBuilder(" " +
                    item
                    .title);
            CenterImageSpan imageSpan = new CenterImageSpan(mContext,
                    R.drawable.v310_sq_jing);
            builder.setSpan(imageSpan, 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.setText(R.id.tv_content, builder);
        } else {
            holder.setText(R.id.tv_content, item.title);
        }


        holder.setOnClickListener(R.id.ll_rootlayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs its analytics event before handing the click on.
                AnalyseManager.mobclickAgent("w_wdsc_fwsc");
                if (listener != null) {
                    listener.onRootLayoutClick(m);
                } else {
                    MyArticleListAdapter.this.onRootLayoutClick(m);
                }
            }
        });


        holder.setOnClickListener(R.id.tv_tag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(m);
                } else {
                    MyArticleListAdapter.this.onTagClick(m);
                }
            }
        });



        holder.setOnLongClickListener(R.id.ll_rootlayout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // The header count is subtracted so the position given to the callback indexes
                    // the data list.
                    listener.onRootLayoutLongClick(m, holder.getLayoutPosition() - getHeaderViewsCount());
                } else {
                    MyArticleListAdapter.this.onRootLayoutLongClick(m, holder.getLayoutPosition() - getHeaderViewsCount());
                }
                // Consumes the long press so it does not also fire a click.
                return true;
            }
        });
    }


    /**
     * These fallbacks do nothing unless overridden, and they are used only while no listener is
     * set.
     */
    public void onRootLayoutClick(ArticleItemModule item) {

    }


    public void onRootLayoutLongClick(ArticleItemModule item, int position) {

    }


    public void onHeaderImageClick(ArticleItemModule item) {

    }


    public void onTagClick(ArticleItemModule item) {

    }

    public void setListener(OnLayoutClickListener listener) {
        this.listener = listener;
    }

    public interface OnLayoutClickListener {
        void onRootLayoutClick(ArticleItemModule item);

        void onRootLayoutLongClick(ArticleItemModule item, int position);

        void onHeaderImageClick(ArticleItemModule item);

        void onTagClick(ArticleItemModule item);
    }

}
