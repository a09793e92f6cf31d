/*
 * Binds group notice rows: a title, a formatted record date and the content with its tag text
 * greyed out. The divider is hidden on the last data row, and the left icon is marked selected
 * only for join notices.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.partner.model.PubNoticeModle;
import com.health.fatfighter.utils.DateUtil;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;

public class PubPartnerNoticeAdapter extends BaseQuickAdapter<PubNoticeModle.GroupNoticeModel> {

    public PubPartnerNoticeAdapter(Context context, List<PubNoticeModle.GroupNoticeModel> datas) {
        super(context, R.layout.item_list_pub_notice, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PubNoticeModle.GroupNoticeModel item) {


        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvDate = helper.getView(R.id.tv_date);
        TextView mTvContent = helper.getView(R.id.tv_conten);
        ImageView imageView = helper.getView(R.id.iv_left);
        View divider = helper.getView(R.id.divider);

        mTvTitle.setText(item.title);
        mTvDate.setText(DateUtil.getFormatDateByType(item.recordDate,4));
        mTvDate.setVisibility(View.VISIBLE);
        mTvContent.setText(getSpanText(ClearUnicode(item.content),item.tag));
        // Subtracting the header count turns the layout position into a data index. The item at
        // mData.size() - 1 gets no divider, and every other row gets one again in case its view
        // was recycled.
        if (helper.getLayoutPosition() - getHeaderViewsCount() == mData.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // Only the exact tag "加入了小组" selects the icon. Any other tag clears the selection so
        // recycled rows reset.
        if("加入了小组".equals(item.tag)){
            imageView.setSelected(true);
        }else {
            imageView.setSelected(false);
        }

    }


    /**
     * Greys only the first place where the tag appears in the content. For content "X加入了小组" with
     * that tag, startIndex is 1 and length 5, so the span covers 1 to 6. When either string is
     * empty or the tag is absent, the text is returned unstyled.
     */
    private SpannableStringBuilder getSpanText(String content,String spanText) {


        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(spanText)) {
            final int startIndex = content.indexOf(spanText);
            int length = spanText.length();

            if (startIndex >= 0) {
                stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FF999999)), startIndex, startIndex + length,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return stringBuilder;
    }

    /**
     * Replaces every occurrence of the character U+FEAD with a comma before the content is styled.
     */
    private String ClearUnicode(String string){
        string = string.replaceAll("\ufead",",");
        return string;
    }
}
