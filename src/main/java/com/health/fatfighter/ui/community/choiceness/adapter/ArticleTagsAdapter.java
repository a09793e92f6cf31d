/*
 * Lists article tag strings as rows inflated from item_article_tag, and tapping a non-empty tag
 * opens TagArticleListActivity for that tag. The list passed to the constructor is kept by
 * reference and read again at bind and click time.
 */
package com.health.fatfighter.ui.community.choiceness.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.community.choiceness.TagArticleListActivity;

import java.util.List;

public class ArticleTagsAdapter extends RecyclerView.Adapter<ArticleTagsAdapter.TagHolder> {

    private List<String> tags;
    private Context mContext;
    private LayoutInflater mInflater;

    public ArticleTagsAdapter(Context context, List<String> tags){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.tags = tags;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_article_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        String tag = tags.get(position);
        holder.mTvArticleTag.setText(tag);
        // An empty tag gets an explicit null listener so that a recycled holder drops a listener
        // left by an earlier non-empty tag.
        if (!TextUtils.isEmpty(tag)){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, so the tag opened
                    // matches the row's current adapter position after insertions or removals.
                    Intent intent = TagArticleListActivity.newIntent(mContext, tags.get(holder.getAdapterPosition()));
                    mContext.startActivity(intent);
                }
            });
        }else{
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null tag list yields zero rows instead of throwing.
        int ret = 0;
        if(tags != null){
            ret = tags.size();
        }
        return ret;
    }

    static class TagHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_article_tag)
        TextView mTvArticleTag;

        TagHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
