/*
 * Fills item_layout_emoji cells with emoji text from the given array, and reports one more cell
 * than the array holds. Each cell is inflated once and then reused through BaseViewHolder.
 * Positions below 27 show an emoji from getItem, and every later position hides the text and shows
 * the delete image instead.
 */
package com.health.fatfighter.widget.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.health.fatfighter.R;
import com.health.fatfighter.base.adapter.BaseViewHolder;

public class EmojiAdapter extends ArrayAdapter<EmojiIcon> {

    private LayoutInflater inflater;
    private int size = 0;

    public EmojiAdapter(Context context, EmojiIcon[] datas) {
        super(context, 0, datas);
        size = datas.length;
    }

    @Override
    public int getCount() {
        // The count is one slot past the data. For example, 10 icons give 11 cells.
        return size + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_layout_emoji, null);
        }
        BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(convertView);
        if (position < 27) {
            EmojiIcon emoji = getItem(position);
            viewHolder.getTextView(R.id.item_tv_emoji).setText(emoji.getEmoji());
        } else {
            viewHolder.getTextView(R.id.item_tv_emoji).setVisibility(View.GONE);
            viewHolder.getImageView(R.id.item_iv_del).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
