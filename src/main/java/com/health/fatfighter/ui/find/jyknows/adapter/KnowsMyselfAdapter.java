/*
 * Renders the user's own questions in item_knows_myself rows. convert refreshes the shared view
 * fields through initView, and bindItem then fills the title, image grid, answer count, unread
 * count, best answer, page views and date. convert finally colors the divider and sends image-grid
 * taps to the row click listener. bindItem writes into those shared fields, so calling it from
 * elsewhere works only right after initView has pointed them at a row.
 */
package com.health.fatfighter.ui.find.jyknows.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.find.jyknows.model.QuestionModel;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.MyGridView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;

public class KnowsMyselfAdapter extends BaseQuickAdapter<QuestionModel>
        implements View.OnClickListener {

    TextView title;
    MyGridView imgGv;
    TextView answerCountTv;
    TextView unreadCountTv;
    TextView pvCountTv;
    TextView dateTv;
    TextView hotAnswer;
    View divideLine;

    QuestionModel mQuestionModel;
    public KnowsMyselfAdapter(Context context, List<QuestionModel> list) {
        super(context, R.layout.item_knows_myself, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, QuestionModel item) {

        initView(helper);
        // Holds the item bound most recently.
        mQuestionModel = item;
        bindItem(item);


        // Only the last data row gets a white divider; every other row uses line_color. With five
        // questions, only position 4 is white.
        if(getRealPosition(helper) == getDataCount()-1){
            divideLine.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }else{

            divideLine.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));

        }

        // 防止item点击的时候，跟GridView冲突
        imgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (KnowsMyselfAdapter.this.onRecyclerViewItemClickListener != null) {
                    KnowsMyselfAdapter.this.onRecyclerViewItemClickListener.onItemClick(imgGv, getRealPosition(helper));
                }
            }
        });


    }

    private void initView(BaseViewHolder viewHolder) {
        title = viewHolder.getView(R.id.title);
        imgGv = viewHolder.getView(R.id.img_gv);
        answerCountTv = viewHolder.getView(R.id.answer_count_tv);
        unreadCountTv = viewHolder.getView(R.id.unread_count_tv);
        pvCountTv = viewHolder.getView(R.id.pv_count_tv);
        dateTv = viewHolder.getView(R.id.date_tv);
        hotAnswer = viewHolder.getView(R.id.hot_answer);
        divideLine = viewHolder.getView(R.id.divide_line);
    }

    public void bindItem(QuestionModel questionModel){
        title.setText(questionModel.quesTopic);

        if(TextUtils.isEmpty(questionModel.imageUrl)){
            imgGv.setVisibility(View.GONE);
        }else {

            List<String> imgList = StringUtils.splitString(questionModel.imageUrl);
            if (imgList == null || imgList.isEmpty()){
                imgGv.setVisibility(View.GONE);
            }else {
                imgGv.setVisibility(View.VISIBLE);
                ThreePicGridAdapter adapter = new ThreePicGridAdapter(mContext,0,imgList);
                imgGv.setAdapter(adapter);
            }
        }

        answerCountTv.setText(questionModel.answerCount);

        // The unread note is shown only for a nonzero notReadCnt: a count of 3 shows "(3条未读)", and
        // a count of zero hides the note.
        if(questionModel.notReadCnt!=0){

            unreadCountTv.setVisibility(View.VISIBLE);
            unreadCountTv.setText("("+questionModel.notReadCnt+"条未读)");

        }else {

            unreadCountTv.setVisibility(View.GONE);
        }


        // A non-empty bestContent is shown with the hot label built by the two-argument
        // getHotAnswer. Otherwise the line is hidden.
        if(!TextUtils.isEmpty(questionModel.bestContent)){

            hotAnswer.setVisibility(View.VISIBLE);
            hotAnswer.setText(getHotAnswer(questionModel.bestContent,mContext));

        }else {

            hotAnswer.setVisibility(View.GONE);
        }


        pvCountTv.setText(questionModel.pageView);

        // This list dates each row by its creation time.
        dateTv.setText(DateUtil.getFormattedTimeKnows(questionModel.createTime));


    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Single-argument form. In " 最热"+str the icon covers index 0 and the color covers indexes 1
     * and 2, the label characters. Size and alignment are left unchanged.
     */
    private SpannableString getHotAnswer(String str){

        String content =" 最热"+str;

        ImageSpan imgSpan = new ImageSpan(mContext, R.drawable.icon_knows_hot);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff6d6b"));
        SpannableString mString = new SpannableString(content);

        mString.setSpan(imgSpan,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mString.setSpan(colorSpan,1,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mString;

    }

    /**
     * Two-argument form, the one bindItem uses. The icon over index 0 is baseline-aligned, and
     * indexes 2 and 3 get the color, centered alignment and 11dp size. For "Walk daily" the result
     * is "  最热 Walk daily" with only the label styled.
     */
    private SpannableString getHotAnswer(String str, Context context){

        String content ="  最热 "+str;

        ImageSpan imgSpan = new ImageSpan(context, R.drawable.icon_knows_hot,ImageSpan.ALIGN_BASELINE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff6d6b"));

        AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11,true);
        SpannableString mString = new SpannableString(content);

        mString.setSpan(imgSpan,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mString.setSpan(colorSpan,2,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mString.setSpan(alignmentSpan,2,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mString.setSpan(sizeSpan,2,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mString;

    }
}
