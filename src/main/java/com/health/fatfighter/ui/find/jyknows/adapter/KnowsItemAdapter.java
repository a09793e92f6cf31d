/*
 * Renders each question of the list in an item_knows_list row: title, optional image grid, asker
 * avatar and name, optional extra description, up to two latest answers and the time of the last
 * answer. convert refreshes the shared view fields through initView and then fills them, so the
 * fields are valid only during a bind. The search flag chosen at construction decides whether the
 * title is parsed as HTML. Taps on the image grid are forwarded to the row click listener with the
 * row position, so they act like a tap on the row.
 */
package com.health.fatfighter.ui.find.jyknows.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.find.jyknows.CenterImageSpan;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.StringUtils;
import com.health.fatfighter.widget.MyGridView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class KnowsItemAdapter extends BaseQuickAdapter<MyKnowsModle> {

    TextView title;
    MyGridView imgGv;
    TextView pvCountTv;
    TextView dateTv;
    TextView hotAnswer;
    CircleImageView ivHead;
    TextView tvName,tvName1,tvName2,tvContent1,tvContent2,tvAdditionalContent;
    View dividerTop;
    LinearLayout llAdditional;
    RelativeLayout llHotAnswer;
    protected LinearLayout llItemLayout;
    /**
     * Set only through the three-argument constructor. When true, convert renders quesTopic
     * through Html.fromHtml instead of as plain text.
     */
    boolean isSeach=false;

    public KnowsItemAdapter(Context context, List<MyKnowsModle> data) {
        super(context, R.layout.item_knows_list, data);
    }

    public KnowsItemAdapter(Context context, List<MyKnowsModle> data,boolean isSeach) {
        super(context, R.layout.item_knows_list, data);
        this.isSeach = isSeach;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyKnowsModle model) {

        initView(helper);

        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(model.honorTitle));

        // The top divider is hidden only for the first data row, so no line appears above the
        // first question.
        dividerTop.setVisibility(getRealPosition(helper) == 0 ? View.GONE : View.VISIBLE);
        if(isSeach){
            title.setText(Html.fromHtml(model.quesTopic));
        }else {
            title.setText(model.quesTopic);
        }

        // An empty imageUrl hides the grid. Otherwise StringUtils.splitString turns it into a
        // list, and a new ThreePicGridAdapter is attached on every bind, so a recycled row shows
        // this question's images and not the previous ones.
        if(TextUtils.isEmpty(model.imageUrl)){
            imgGv.setVisibility(View.GONE);
        }else {

            List<String> imgList = StringUtils.splitString(model.imageUrl);
            if (imgList == null || imgList.isEmpty()){
                imgGv.setVisibility(View.GONE);
            }else {
                imgGv.setVisibility(View.VISIBLE);
                ThreePicGridAdapter adapter = new ThreePicGridAdapter(mContext,0,imgList);
                imgGv.setAdapter(adapter);
            }
        }



        // 防止item点击的时候，跟GridView冲突
        imgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (KnowsItemAdapter.this.onRecyclerViewItemClickListener != null) {
                    KnowsItemAdapter.this.onRecyclerViewItemClickListener.onItemClick(imgGv, getRealPosition(helper));
                }
            }
        });


        if (!TextUtils.isEmpty(model.userImage))
            ImageLoad.loadImage(ivHead,model.userImage);

        if(!TextUtils.isEmpty(model.userName))
            tvName.setText(model.userName);

        if(!TextUtils.isEmpty(model.quesDesc)){//附加说明
            llAdditional.setVisibility(View.VISIBLE);
            tvAdditionalContent.setText(model.quesDesc);
        }else {
            llAdditional.setVisibility(View.GONE);
        }


        // At most two entries of lastestAnswerList are shown, each as "name:" followed by the
        // answer text. With one entry the second line is hidden, and entries past the second are
        // not shown. For a list of three, only indexes 0 and 1 appear.
        if(model.lastestAnswerList!=null&&model.lastestAnswerList.size()!=0){//最热回答
            llHotAnswer.setVisibility(View.VISIBLE);
            tvName1.setText(model.lastestAnswerList.get(0).userName+":");
            tvContent1.setText(model.lastestAnswerList.get(0).answerContent);
            if(model.lastestAnswerList.size()==1){
               tvName2.setVisibility(View.GONE);
               tvContent2.setVisibility(View.GONE);

            }else {
                tvName2.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                tvName2.setText(model.lastestAnswerList.get(1).userName+":");
                tvContent2.setText(model.lastestAnswerList.get(1).answerContent);
            }

        }else {
            llHotAnswer.setVisibility(View.GONE);
        }

        // The row's time is the last answer time, formatted by DateUtil.getFormattedTimeKnows, not
        // the time the question was asked.
        dateTv.setText(DateUtil.getFormattedTimeKnows(model.lastAnswerTime));


    }
    //最热
    private SpannableString getHotAnswer(String str, Context context){

        // Index 0, a space, carries the hot icon and index 1 is a gap. The span range 2 to 4 (end
        // exclusive) covers only the two label characters, which get a fixed color, centered
        // alignment and an 11dp size. The answer text starts at index 5, so "  最热 Eat less" styles
        // only "最热".
        String content = "  最热 "+str;

        CenterImageSpan imgSpan = new CenterImageSpan(context,R.drawable.icon_knows_hot);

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

    /**
     * Looks up every view of the row from the holder. It is called at the start of each convert so
     * the shared fields point at the row being bound.
     */
    private void initView(BaseViewHolder viewHolder) {
        ivHead= viewHolder.getView(R.id.iv_head);
        tvName= viewHolder.getView(R.id.tv_name);
        tvAdditionalContent= viewHolder.getView(R.id.tv_additional_content);
        llAdditional= viewHolder.getView(R.id.ll_additional);
        tvName1= viewHolder.getView(R.id.tv_name1);
        tvContent1= viewHolder.getView(R.id.tv_content1);
        tvName2= viewHolder.getView(R.id.tv_name2);
        tvContent2= viewHolder.getView(R.id.tv_content2);
        llHotAnswer= viewHolder.getView(R.id.ll_hot_answer);
        title = viewHolder.getView(R.id.title);
        imgGv = viewHolder.getView(R.id.img_gv);
        pvCountTv = viewHolder.getView(R.id.pv_count_tv);
        dateTv = viewHolder.getView(R.id.date_tv);
        hotAnswer = viewHolder.getView(R.id.hot_answer);
        llItemLayout = viewHolder.getView(R.id.ll_item_layout);
        dividerTop = viewHolder.getView(R.id.divider_top);

    }
}
