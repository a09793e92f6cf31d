/*
 * Card that inflates fragment_xqq_index_express into itself and shows a status text, a date and an
 * image. setExpressInfo fills all three. The status colour depends on isStopExp. The text goes
 * through StringUtils.setPhoneClickable with the stored context. The image is loaded through
 * ImageLoad, with logo_rectangle_default passed for both drawable arguments. The caller supplies
 * the submit button's click listener through setOnClickForStartPlan.
 */
package com.health.fatfighter.widget.xqq;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.utils.StringUtils;

import java.lang.ref.WeakReference;

public class XqqIndexExpressView extends RelativeLayout {

    protected View rootView;

    protected TextView tvExpressDynamic;
    protected TextView tvExpressDate;
    protected TextView btnSubmit;
    protected ImageView imgView;
    private Context mContext;

    public XqqIndexExpressView(Context context) {
        this(context, null, 0);
    }

    public XqqIndexExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XqqIndexExpressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context is stored before initView runs, because initView inflates the layout with
        // it.
        this.mContext = context;

        initView();
    }

    private void initView() {

        rootView = inflate(mContext, R.layout.fragment_xqq_index_express, this);

        tvExpressDynamic = (TextView) rootView.findViewById(R.id.tv_express_dynamic);

        tvExpressDate = (TextView) rootView.findViewById(R.id.tv_express_date);

        btnSubmit = (TextView) rootView.findViewById(R.id.btn_submit);

        imgView = (ImageView) rootView.findViewById(R.id.img_view);

    }

    public void setOnClickForStartPlan(OnClickListener onClickListener) {
        // Setting the listener is skipped when the layout has no btn_submit view, so the call
        // never dereferences a missing button.
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(onClickListener);
        }
    }


    public void setExpressInfo(boolean isStopExp, String expInfo, String date, String imgUrl) {
        // The text is teal #40C9B1 when isStopExp is true, and dark grey #333333 otherwise.
        if (isStopExp) {
            tvExpressDynamic.setTextColor(Color.parseColor("#40C9B1"));
        } else {
            tvExpressDynamic.setTextColor(Color.parseColor("#333333"));
        }
        WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
        StringUtils.setPhoneClickable(weakReference.get(), tvExpressDynamic, expInfo);
        tvExpressDate.setText(date);
        ImageLoad.loadImageByPiassco(imgUrl, imgView, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
    }

}
