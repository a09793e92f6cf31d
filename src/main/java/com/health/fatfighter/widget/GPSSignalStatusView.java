/*
 * Shows the GPS signal state as a main icon, a strength or searching icon, and a status text. XML
 * attributes decide whether a background is drawn and which text is used for a weak signal.
 * setGpsStatus maps a status code to that icon and text combination, and the constructor starts
 * the view in the weak state.
 */
package com.health.fatfighter.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * gps状态自定义view
 * 
 */
public class GPSSignalStatusView extends RelativeLayout {
	protected ImageView ivGps;
	protected TextView tvGps;
	protected ImageView ivGpsStatus1;
	protected ImageView ivGpsStatus2;
	protected TextView tvGpsTitle;
	
	protected View rootView;
	protected LinearLayout rlLayout;
	private boolean hasBackground;
	private ValueAnimator animator;
	
	private String gpsWeakDesc = "信号弱";
	
	public GPSSignalStatusView(Context context) {
		this(context, null);
	}
	public GPSSignalStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GPSSignalStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View view = LayoutInflater.from(context).inflate(R.layout.gps_status_layout, this);
		initView(view);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GPSSignalStatusView);
		// Reads the first and second attributes of the styleable array, the background flag and
		// the weak-signal text.
		hasBackground = ta.getBoolean(0, false);
		gpsWeakDesc = ta.getString(1);
		if(gpsWeakDesc == null)
			gpsWeakDesc = "信号弱";
		ta.recycle();
		if(!hasBackground){
			// Resource 0 removes any background.
			setBackgroundResource(0);
		}else {
			setBackgroundResource(R.drawable.v330_gps_bg);
		}
		// Until the first update arrives, the view shows the weak-signal state.
		setGpsStatus(0);
	}
	
	private void initView(View rootView){
		tvGps = (TextView) rootView.findViewById(R.id.tv_gps);
		ivGps = (ImageView) rootView.findViewById(R.id.iv_gps);
		ivGpsStatus1 = (ImageView) rootView.findViewById(R.id.iv_gps_status1);
		ivGpsStatus2 = (ImageView) rootView.findViewById(R.id.iv_gps_status2);
		tvGpsTitle = (TextView) rootView.findViewById(R.id.tv_gps_title);
		rlLayout = (LinearLayout) rootView.findViewById(R.id.rl_layout);
	}
	
	/**
	 * 设置gps状态图标
	 */
	public void setGpsStatus(int data){
        if (animator != null) {
            animator.cancel();
        }
        // The text is made visible first because codes 1 to 3 hide it, and a later code must show
        // it again.
        tvGps.setVisibility(VISIBLE);
        switch (data){
            // -2 means GPS is off: both status icons are hidden and the user is asked to turn it
            // on.
            case -2:
                ivGpsStatus2.setVisibility(GONE);
                ivGpsStatus1.setVisibility(GONE);
                ivGps.setImageResource(R.drawable.v330_gps_closed);
                tvGps.setText("请打开GPS");
                break;
            case 0:
                ivGpsStatus2.setVisibility(GONE);
                ivGpsStatus1.setVisibility(VISIBLE);
                ivGps.setImageResource(R.drawable.v330_gps_status_low);
                ivGpsStatus1.setImageResource(R.drawable.v330_gps_status_0);
                tvGps.setText(gpsWeakDesc);
                break;
            // Codes 1 to 3 share the high-signal main icon and hide the text. They differ only in
            // the level icon.
            case 1:
                ivGpsStatus2.setVisibility(GONE);
                ivGpsStatus1.setVisibility(VISIBLE);
                ivGps.setImageResource(R.drawable.v330_gps_status_high);
                ivGpsStatus1.setImageResource(R.drawable.v330_gps_status_1);
                tvGps.setVisibility(GONE);
                break;
            case 2:
                ivGpsStatus2.setVisibility(GONE);
                ivGpsStatus1.setVisibility(VISIBLE);
                ivGps.setImageResource(R.drawable.v330_gps_status_high);
                ivGpsStatus1.setImageResource(R.drawable.v330_gps_status_2);
                tvGps.setVisibility(GONE);
                break;
            case 3:
                ivGpsStatus2.setVisibility(GONE);
                ivGpsStatus1.setVisibility(VISIBLE);
                ivGps.setImageResource(R.drawable.v330_gps_status_high);
                ivGpsStatus1.setImageResource(R.drawable.v330_gps_status_3);
                tvGps.setVisibility(GONE);
                break;
            // Any other code, such as -1 or 4, shows the searching state with an animated icon.
            default:
                ivGpsStatus2.setVisibility(VISIBLE);
                ivGpsStatus1.setVisibility(GONE);
                ivGps.setImageResource(R.drawable.v330_gps_searching_icon);
                tvGps.setText("信号搜索中");
                ivGpsStatus2.setImageResource(R.drawable.gps_searching_animation);
                // The cast requires gps_searching_animation to be an AnimationDrawable. It must be
                // started explicitly, or it shows only its first frame.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivGpsStatus2.getDrawable();
                animationDrawable.start();
                break;
        }
        // postInvalidate may be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }

}
