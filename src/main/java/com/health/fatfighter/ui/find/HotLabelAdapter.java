/*
 * Renders a list of hashtag entries in two row types: type 0 rows show a section title, and type 1
 * rows show content whose hashtag delimiters are colored. Each item's type selects both the layout
 * registered in the constructor and the branch taken in convert.
 */
package com.health.fatfighter.ui.find;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.health.fatfighter.R;
import com.health.fatfighter.base.MApplication;
import com.braroto.baseadapter.BaseMultiItemQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotLabelAdapter extends BaseMultiItemQuickAdapter<HashTagContent> {

    public HotLabelAdapter(Context context, List<HashTagContent> data) {
        super(context, data);
        // These type numbers must match the values items return from getItemType.
        addItemType(0, R.layout.item_hot_tag_section);
        addItemType(1, R.layout.item_hot_tag_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashTagContent item) {
        switch (item.getItemType()) {
            case 0:
                if (helper.getLayoutPosition() == 0) {

                }
                helper.setText(R.id.section_title, item.getContent());
                break;
            case 1:
                // colour the opening and closing '#' of each hashtag
                String regex = "([#＃](([^#＃\r\n])+?)[＃#])";
                Pattern p = Pattern.compile(regex);
                SpannableString spannableString = new SpannableString(item.getContent());
                Matcher m = p.matcher(item.getContent());
                // Each match colors only its first and last character, so in "#run#" positions 0
                // and 4 change color and the inner word keeps the default color.
                while (m.find()) {
                    spannableString.setSpan(new ForegroundColorSpan(MApplication.getInstance().getResources().getColor(R.color.tag_color)), m.start(), m.start() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(MApplication.getInstance().getResources().getColor(R.color.tag_color)), m.end() - 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tag_content, spannableString);
                break;


        }
    }


}
