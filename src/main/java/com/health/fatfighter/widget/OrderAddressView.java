/*
 * Order screen block showing a receiver's name, phone number and address, or a tips label until
 * setAddress supplies them. Tapping the whole block calls the edit listener while editing is
 * enabled; setEditEnable also shows or hides the right arrow and changes the address text's right
 * margin to match. isAddressComplete reads the three values back from the TextViews, so it
 * reflects whatever text they currently show.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;

public class OrderAddressView extends LinearLayout {

	@BindView(R.id.tv_label_address_tips)
	TextView mTvLabelAddressTips;
	@BindView(R.id.tv_order_receiver)
	TextView mTvOrderReceiver;
	@BindView(R.id.tv_order_address)
	TextView mTvOrderAddress;
	@BindView(R.id.iv_right_arrow)
	ImageView mIvRightArrow;
	@BindView(R.id.tv_order_number)
	TextView mTvOrderNumber;
	@BindView(R.id.rl_address_layout)
	RelativeLayout mRlAddressLayout;
	@BindView(R.id.root_layout)
	LinearLayout mRootLayout;

	private EditBtnClickListener mListener;
	private boolean isEditEnabled = true;

	public OrderAddressView(Context context) {
		this(context, null);
	}

	public OrderAddressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so every instance is inflated and bound.
	 */
	public OrderAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		// Attaching the layout to this view lets ButterKnife.bind(this) find the bound ids among
		// this view's children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_order_address, this, true);
		ButterKnife.bind(this);

		mRootLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are dropped when no listener is set or editing has been disabled; the
				// listener gets no arguments and can read the values through the getters.
				if (mListener != null && isEditEnabled) {
					mListener.onEditBtnClick();
				}
			}
		});
		mRootLayout.setBackgroundResource(R.drawable.bg_white_selector);
	}

	public void setEditBtnListener(EditBtnClickListener listener) {
		mListener = listener;
	}


	public void setAddress(String name, String phoneNumber, String address) {
		// Moves from the tips state to the filled state; nothing in this class shows the tips
		// label again.
		mTvLabelAddressTips.setVisibility(GONE);
		mRlAddressLayout.setVisibility(VISIBLE);
		mTvOrderReceiver.setVisibility(VISIBLE);
		mTvOrderAddress.setVisibility(VISIBLE);
		mTvOrderNumber.setVisibility(VISIBLE);

		mTvOrderReceiver.setText(name);
		mTvOrderNumber.setText(phoneNumber);
		mTvOrderAddress.setText(address);
	}

	public boolean isAddressComplete() {
		return !TextUtils.isEmpty(getReceiverName())
		       && !TextUtils.isEmpty(getPhoneNumber())
		       && !TextUtils.isEmpty(getAddress());
	}

	public String getReceiverName() {
		return mTvOrderReceiver.getText().toString();
	}


	public String getPhoneNumber() {
		return mTvOrderNumber.getText().toString();
	}

	public String getAddress() {
		return mTvOrderAddress.getText().toString();
	}

	public void setEditEnable(boolean enable) {
		isEditEnabled = enable;
		if (enable) {
			mIvRightArrow.setVisibility(VISIBLE);
			// The cast requires mTvOrderAddress to sit inside a RelativeLayout. Changing the
			// params in place does not remeasure the view, so requestLayout follows.
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) mTvOrderAddress.getLayoutParams();
			params.rightMargin = 0;
			mTvOrderAddress.requestLayout();
		} else {
			mIvRightArrow.setVisibility(GONE);
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) mTvOrderAddress.getLayoutParams();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// 15dp converted to pixels, e.g. 30px at a density of 2.0.
			params.rightMargin = (int)(15 * dm.density);
			mTvOrderAddress.requestLayout();
		}
	}

	public interface EditBtnClickListener {
		void onEditBtnClick();
	}
}
