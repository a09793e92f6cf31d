/*
 * Binds each participant row of a course ranking list. Each row shows an avatar, a name, a calorie
 * line with the consumed value highlighted, a medal for the first three rows and a like-or-nudge
 * button. The button's icon comes from the row model's praisetype and praisests. A tap plays a
 * short pulse and sends the request through PartnerApi, and on success it writes praisests back
 * into the same model so later binds and taps see the finished state. Tapping the avatar or the
 * name opens that user's profile through SeeUserInfoClickListener.
 */
package com.health.fatfighter.ui.partner.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PartnerApi;
import com.health.fatfighter.base.BaseModel;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.partner.model.CourseSituationModel;
import com.health.fatfighter.utils.ToastUtils;
import com.health.fatfighter.widget.MImageView;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PartnerCourseSituationAdapter extends BaseQuickAdapter<CourseSituationModel.CourseUser> {

    public PartnerCourseSituationAdapter(Context context, List<CourseSituationModel.CourseUser> datas) {
        super(context, R.layout.item_list_course_situation, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseSituationModel.CourseUser m) {

        helper.setVisible(R.id.iv_honor,!TextUtils.isEmpty(m.honorTitle));
        TextView mTvContent=(TextView)helper.getView(R.id.tv_content);
        ImageView iv_rank=(ImageView)helper.getView(R.id.iv_rank);
        MImageView mHeadImageView  =helper.getView(R.id.head_image);
        final TextView mTvName = (TextView) helper.getView(R.id.tv_name);
        final ImageView mIvPraise = (ImageView) helper.getView(R.id.iv_praise);


        // Header views take the first layout positions, so subtracting their count gives the index
        // within the data. With one header, the first participant sits at layout position 1 and
        // gets position 0.
        int position=helper.getLayoutPosition() - getHeaderViewsCount();
        mTvName.setText(m.userName);
        mTvContent.setText(getSpan("课程训练消耗 "+m.consume+" 大卡"));
        ImageLoad.loadImageByFresco(m.userImage,mHeadImageView);

        // Only indexes 0 to 2 get a medal image. Later rows keep whatever image the recycled view
        // had, and the visibility check below hides it.
        if(position==0){
            iv_rank.setImageResource(R.drawable.v320_rank_1);
        }else if(position==1){
            iv_rank.setImageResource(R.drawable.v320_rank_2);
        }else if(position==2){
            iv_rank.setImageResource(R.drawable.v320_rank_3);
        }

        // A row past third place, or one with nothing burned (empty or "0"), shows no medal, so a
        // top-three row with zero consumption is left blank.
        if(TextUtils.isEmpty(m.consume)||TextUtils.equals(m.consume,"0")||position>2){
            iv_rank.setVisibility(View.INVISIBLE);
        }else {
            iv_rank.setVisibility(View.VISIBLE);
        }


        // The signed-in user's own row has no button, so nobody can praise or nudge themself.
        if (TextUtils.equals(UserModel.getInstance().userId,m.userId)) {
            mIvPraise.setVisibility(View.GONE);
        } else {
            mIvPraise.setVisibility(View.VISIBLE);
        }


        if (TextUtils.equals(m.praisetype, "0")) { //0 点赞
            if (TextUtils.equals(m.praisests, "0")) {  //0 未赞 还没有赞
                mIvPraise.setImageResource(R.drawable.v310_unpaise_icon);
            } else if (TextUtils.equals(m.praisests, "1")) {  //1  已赞 已经赞
                mIvPraise.setImageResource(R.drawable.v310_praised_icon);
            }
        } else if (TextUtils.equals(m.praisetype, "1")) {  //1 催
            if (TextUtils.equals(m.praisests, "0")) {  //还没催
                mIvPraise.setImageResource(R.drawable.v310_cui_icon);
            } else if (TextUtils.equals(m.praisests, "1")) {  //已经催
                mIvPraise.setImageResource(R.drawable.v310_yi_cui_icon);
            }
        }

        // The listener captures this bind's model m, so a tap always acts on the user most
        // recently bound to this view.
        mIvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps do something only while the state is "0". Once praisests is "1", nothing
                // happens.
                if (TextUtils.equals(m.praisests, "0")) {
                    // The icon grows to 1.2 times its size and back on both axes within 200 ms.
                    ValueAnimator animator=ValueAnimator.ofFloat(1f,1.2f,1f);
                    animator.setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float scale = (float) animation.getAnimatedValue();
                            mIvPraise.setScaleX(scale);
                            mIvPraise.setScaleY(scale);
                        }
                    });
                    animator.start();
                }

                if (TextUtils.equals(m.praisests, "0"))
                {
                    // Results are observed on the main thread because onNext changes views and
                    // shows a toast.
                    PartnerApi.gotoPraise(mContext, m.praisetype, m.praisests, m.userId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpResult<BaseModel>() {
                                @Override
                                public void onNext(BaseModel baseModel) {
                                    // The toast, the analytics event and the icon follow
                                    // praisetype: "0" takes the like branch and any other value
                                    // takes the nudge branch.
                                    if (TextUtils.equals(m.praisetype, "0")) {

                                        ToastUtils.getInstance().toastShort("已赞");
                                        AnalyseManager.mobclickAgent("xhb_sk_dz");
                                        mIvPraise.setImageResource(R.drawable.v310_praised_icon);
                                    } else {

                                        ToastUtils.getInstance().toastShort("已催");
                                        AnalyseManager.mobclickAgent("xhb_sk_cz");
                                        mIvPraise.setImageResource(R.drawable.v310_yi_cui_icon);
                                    }
                                    // Writing to the model keeps the done state when the row is
                                    // rebound, and the guard above then blocks a second request.
                                    // If the request fails, onNext never runs and the button stays
                                    // tappable.
                                    m.praisests = "1";

                                }
                            });
                }
            }
        });

        mHeadImageView.setOnClickListener(new SeeUserInfoClickListener(m.userId));
        mTvName.setOnClickListener(new SeeUserInfoClickListener(m.userId));
    }

    /**
     * Holds the user id given at bind time. convert makes a new instance on every bind, so the
     * avatar and the name open the profile of the row's current user.
     */
    class SeeUserInfoClickListener implements View.OnClickListener {
        private String userid;

        public SeeUserInfoClickListener(String userid) {
            this.userid = userid;
        }

        @Override
        public void onClick(View v) {
            mContext.startActivity(UserInfoForOthersActivity.newIntent(mContext, userid));
        }
    }

    /**
     * Highlights the text from index 6 up to two characters before the end. For "课程训练消耗 120 大卡"
     * (length 13), indexes 6 to 11 cover " 120 ", which is shown in dark grey at 15 dip.
     */
    private SpannableStringBuilder getSpan(String text){

        SpannableStringBuilder ssb=new SpannableStringBuilder(text);
        ForegroundColorSpan fc=new ForegroundColorSpan(Color.parseColor("#333333"));
        // The true flag makes 15 a dip size, so the text scales with screen density.
        AbsoluteSizeSpan ab=new AbsoluteSizeSpan(15,true);
        ssb.setSpan(fc,6,ssb.length()-2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(ab,6,ssb.length()-2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
