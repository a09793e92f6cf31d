/*
 * Builds and shows the app's dialogs, action sheets and bottom sheets through static helpers. Most
 * methods inflate a layout, style and size the window relative to the screen, show it, and wire
 * buttons that dismiss the dialog before reporting a choice. Choices go back to the caller as an
 * integer code through OnWhichListener, as a code plus a star score through
 * OnCustomServiceWhichListener, or as a course id and switch flag through
 * OnCourseChangedClickListener. Some helpers act directly instead: they send group chat messages,
 * start activities or log analytics events. No static state is kept, and all work touches views,
 * so calls belong on the UI thread.
 */
package com.health.fatfighter.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.thirdmanager.RongCloudManager;
import com.health.fatfighter.ui.find.heatquery.FoodQueryActivity;
import com.health.fatfighter.ui.find.heatquery.SportHeatQueryActivity;
import com.health.fatfighter.ui.thin.ButtonModel;
import com.health.fatfighter.ui.thin.PlanCompleteActivity;
import com.health.fatfighter.ui.thin.ThinPotentialActivity;
import com.health.fatfighter.widget.ActSheetDialog;
import com.health.fatfighter.widget.ScaleRulerView;
import com.braroto.roundimageView.RoundedImageView;
import com.jakewharton.rxbinding.view.RxView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Holder of static dialog builders. Each dialog object is created, shown and referenced only
 * inside the method that builds it and the click listeners that method installs.
 */
public class DialogUtils {

	/**
	 * 带左边跟右边按钮的样式
	 */
	public static void showConfirm(final Context context,String oneTxt,String twoTxt,String content, final OnWhichListener listener){
		// Shows a centred two-button confirm dialog. The left button reports 0 and the right
		// button reports 1, a null listener just closes the dialog, and tapping outside closes it
		// with no callback.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(true);
		View view= View.inflate(context, R.layout.dialog_normal_confirm_layout,null);
		dialog.setContentView(view);
		LinearLayout root_layout= (LinearLayout) view.findViewById(R.id.root_layout);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		TextView tv_left_btn= (TextView) view.findViewById(R.id.tv_left_btn);
		TextView tv_right_btn= (TextView) view.findViewById(R.id.tv_right_btn);
		// These dialogs paint their own rounded white background and button selector drawables
		// through CornerUtils with a 5 dp radius, instead of relying on the dialog style.
		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		root_layout.setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_left_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,0));
		tv_right_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,1));
		tv_content.setGravity(Gravity.CENTER);
		tv_content.setText(content);
		tv_left_btn.setText(oneTxt);
		tv_right_btn.setText(twoTxt);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is the screen width minus dp2px(50): on a 1080 px screen where dp2px(50) is
		// 150, the dialog is 930 px wide. The changed attributes take effect only once they are
		// written back with setAttributes.
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		dialog.show();
		// 取消
		tv_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so it is already closing when
				// the listener reacts.
				dialog.dismiss();
				if (listener != null)
					listener.onConfirmClick(0);
			}
		});
		// 确定
		tv_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null)
					listener.onConfirmClick(1);
			}
		});

	}
	/*
	* 自定义服务结束评价。
	* */
	public static void showCustomServiceEvalutionDialog(final Context context, String oneTxt, String twoTxt, String content, final OnCustomServiceWhichListener listener){
		// Rating dialog with a row of star views. Both buttons close it and pass the button code
		// (0 left, 1 right) together with the current score. Outside touches and the back key are
		// both disabled, so a button tap is the only way out.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(false);
		// The score is held in a one-element array so the anonymous click listeners can update it.
		// It starts at 5, matching the stars selected below.
		final int[] source={5};
		View view= View.inflate(context, R.layout.dialog_custom_service_dialog_layout,null);
		dialog.setContentView(view);
		LinearLayout root_layout= (LinearLayout) view.findViewById(R.id.root_layout);
		final LinearLayout ll_stars= (LinearLayout) view.findViewById(R.id.ll_stars);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		TextView tv_left_btn= (TextView) view.findViewById(R.id.tv_left_btn);
		TextView tv_right_btn= (TextView) view.findViewById(R.id.tv_right_btn);
		// At first, stars with an index below 5 are selected. The selected stars always form a
		// leading run of the row, and the click logic below keeps it that way.
		for (int i = 0; i <ll_stars.getChildCount() ; i++) {
			View foodView=ll_stars.getChildAt(i);
			if(i<source[0]){
				foodView.setSelected(true);
			}
			foodView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping star index p sets the score to p + 1. If that star was unselected it
					// lies past the selected run, so stars 0..p get selected; if it was already
					// selected, every star after p is cleared. Example with five stars all
					// selected: tapping index 2 gives score 3 and clears indices 3 and 4; tapping
					// index 3 next gives score 4 and selects 0..3.
					int position=ll_stars.indexOfChild(v);
					int childCount=ll_stars.getChildCount();
					source[0] =position+1;
					if(!v.isSelected()){
						for (int i = position; i >=0; i--) {
							ll_stars.getChildAt(i).setSelected(true);
						}
					}else{
						for (int i = position+1; i <childCount ; i++) ll_stars.getChildAt(i).setSelected(false);
					}

				}
			});
		}

		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		root_layout.setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_left_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,0));
		tv_right_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,1));
		tv_content.setText(content);
		tv_left_btn.setText(oneTxt);
		tv_right_btn.setText(twoTxt);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		dialog.setCancelable(false);
		dialog.show();
		tv_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null)
					listener.onConfirmClick(0,source[0]);
			}
		});
		tv_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null)
					listener.onConfirmClick(1, source[0]);
			}
		});

	}

	/**
	 *可以设置宽度的样式
	 */
	public static void showConfirmWidth(Context context,float widthScale,String oneTxt,String twoTxt,String content, final OnWhichListener listener){
		// Works like showConfirm, but the width is a fraction of the screen and the content keeps
		// the layout's gravity. With widthScale 0.8 on a 1080 px screen, Math.round(864.0) gives
		// 864 px.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(true);
		View view= View.inflate(context, R.layout.dialog_normal_confirm_layout,null);
		dialog.setContentView(view);
		LinearLayout root_layout= (LinearLayout) view.findViewById(R.id.root_layout);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		TextView tv_left_btn= (TextView) view.findViewById(R.id.tv_left_btn);
		TextView tv_right_btn= (TextView) view.findViewById(R.id.tv_right_btn);
		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		root_layout.setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_left_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,0));
		tv_right_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,1));
		tv_content.setText(content);
		tv_left_btn.setText(oneTxt);
		tv_right_btn.setText(twoTxt);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = Math.round(DisplayUtils.getWidthPixels()*widthScale);
		window.setAttributes(lp);
		dialog.show();
		// 取消
		tv_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null)
					listener.onConfirmClick(0);
			}
		});
		// 确定
		tv_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null)
					listener.onConfirmClick(1);
			}
		});

	}


	/**
	 * 提示
	 */
	public static void showTips(Context context,String buttontxt,String content,final OnWhichListener listener){		
		// Single-button notice that reuses the BMI layout with its title hidden. The button
		// reports 0 to an optional listener, and an outside tap closes the dialog silently.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(true);
		View view= View.inflate(context, R.layout.dialog_bmi_layout,null);
		dialog.setContentView(view);
		TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		TextView tv_bottpm= (TextView) view.findViewById(R.id.tv_bottpm);
		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		// The rounded background goes on the topmost view above the inflated layout, not on the
		// layout itself.
		view.getRootView().setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_bottpm.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,-1));
		tv_title.setVisibility(View.GONE);
		tv_content.setGravity(Gravity.CENTER);
		// The text is centred with 25 dp of padding above and below.
		tv_content.setPadding(0,DisplayUtils.dp2px(25),0,DisplayUtils.dp2px(25));
		tv_content.setText(content);
		tv_bottpm.setText(buttontxt);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		dialog.show();
		// 确定
		tv_bottpm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(listener!=null) listener.onConfirmClick(0);
			}
		});

	}

	/**
	 * 提示
	 */
	public static void showTipsNoClose(Context context,String buttontxt,String content,final OnWhichListener listener){
		// Variant of showTips that cannot be cancelled: setCancelable(false) blocks both the back
		// key and outside touches, so the button is the only way to close it. Only 20 dp of top
		// padding is added to the content.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCancelable(false);
		View view= View.inflate(context, R.layout.dialog_bmi_layout,null);
		dialog.setContentView(view);
		TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		TextView tv_bottpm= (TextView) view.findViewById(R.id.tv_bottpm);
		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		view.getRootView().setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_bottpm.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,-1));
		tv_title.setVisibility(View.GONE);
		tv_content.setGravity(Gravity.CENTER);
		tv_content.setPadding(0,DisplayUtils.dp2px(20),0,0);
		tv_content.setText(content);
		tv_bottpm.setText(buttontxt);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		dialog.show();
		// 确定
		tv_bottpm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(listener!=null) listener.onConfirmClick(0);
			}
		});

	}
	/**
	 * 提示
	 */
	public static void showTipsNoBtn(Context context, String content, DialogInterface.OnDismissListener listener){
		// Text-only notice with the button bar hidden, so it closes only through an outside touch
		// or the back key. The optional dismiss listener is the only way for the caller to learn
		// that it closed.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(true);
		View view= View.inflate(context, R.layout.dialog_bmi_layout,null);
		dialog.setContentView(view);
		TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		RelativeLayout btm_layout= (RelativeLayout) view.findViewById(R.id.btm_layout);
		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		view.getRootView().setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_title.setVisibility(View.GONE);
		tv_content.setGravity(Gravity.CENTER);
		tv_content.setPadding(0,DisplayUtils.dp2px(25),0,DisplayUtils.dp2px(25));
		tv_content.setText(content);
		tv_content.setTextSize(16);
		tv_content.setTextColor(Color.parseColor("#666666"));
		btm_layout.setVisibility(View.GONE);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		dialog.show();
		 // Attaching the dismiss listener after show still works, because dismissal can only
		 // happen on a later UI event.
		 if(listener!=null) {
			 dialog.setOnDismissListener(listener);
		 }
	}
	/**
	 *
	 * @param context
	 * @param hintString 提示
	 * @param imageFile 图片路劲
	 * @param listener
	 */
	public static void showPicRecordShareDialog(final Context context, String hintString, final String imageFile, DialogInterface.OnDismissListener listener){
		// Previews a local image next to a text field. The right button posts the image and then
		// the text to the group stored under the groupId preference; the left button only closes.
		// The optional dismiss listener sees either close.
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(true);
		View view= View.inflate(context, R.layout.dialog_picrecord_share,null);
		dialog.setContentView(view);
		LinearLayout root_layout= (LinearLayout) view.findViewById(R.id.root_layout);
		final EditText et_input= (EditText) view.findViewById(R.id.et_input);
		ImageView iv_image= (ImageView) view.findViewById(R.id.iv_image);
		TextView tv_left_btn= (TextView) view.findViewById(R.id.tv_left_btn);
		TextView tv_right_btn= (TextView) view.findViewById(R.id.tv_right_btn);
		if(!TextUtils.isEmpty(hintString)) et_input.setHint(hintString);
		// imageFile is a filesystem path, and the file scheme is prepended so the image loader
		// treats it as a local file URI.
		ImageLoad.loadImageByPicassoForBigimg("file://"+imageFile,iv_image);

		int bgColor= Color.parseColor("#ffffff");// 主体对话框背景色
		int btnColor= Color.parseColor("#f6f6f6");//按钮背景色
		int radius= DisplayUtils.dp2px(5);//圆角半径
		root_layout.setBackground(CornerUtils.cornerDrawable(bgColor,radius));
		tv_left_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,0));
		tv_right_btn.setBackground(CornerUtils.btnSelector(radius,bgColor,btnColor,1));
		tv_left_btn.setText("取消");
		tv_right_btn.setText("发布");
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		if(listener!=null) {
			dialog.setOnDismissListener(listener);
		}
		dialog.show();
		// 取消
		tv_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		//发布
		tv_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed text is captured in a final local so the send callback below can
				// still use it after the dialog is gone.
				final String StringMessage = et_input.getText().toString().trim();
				dialog.dismiss();
				// Everything below needs a chat client instance. When the instance exists, the
				// group conversation screen opens with a fixed title and then the image upload
				// starts. When it is null nothing is sent, though the dialog has already closed.
				if (RongIM.getInstance() != null) {
					RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, SPUtil.getString("groupId", ""), "同进度伙伴");
					RongCloudManager.sendGroupImageMessage(context, SPUtil.getString("groupId", ""), imageFile, new RongIMClient.SendImageMessageCallback() {
						@Override
						public void onAttached(Message message) {

						}

						@Override
						public void onError(Message message, RongIMClient.ErrorCode errorCode) {

						}

						@Override
						public void onSuccess(Message message) {
							// The text message is sent only after the image send succeeds, so it
							// follows the image. On error no text is sent.
							RongCloudManager.sendGroupTextMessage(SPUtil.getString("groupId", ""), StringMessage);
						}

						@Override
						public void onProgress(Message message, int i) {

						}
					});
				}
			}
		});
	}

	/**
	 *BMI说明
	 */
	public static void showBmiDialog(Context context,String title,String content,String buttontxt, final OnWhichListener listen){
		// BMI explanation with a title, content and one button. It uses a different dialog style
		// with no rounded background, and the button reports 1. The listener must be non-null,
		// because the button calls it unconditionally.
		final Dialog dialog=new Dialog(context, R.style.myDialogTheme);
		dialog.setCanceledOnTouchOutside(true);
		View view= View.inflate(context, R.layout.dialog_bmi_layout,null);
		dialog.setContentView(view);
		TextView tv_title= (TextView) view.findViewById(R.id.tv_title);
		TextView tv_content= (TextView) view.findViewById(R.id.tv_content);
		TextView tv_bottpm= (TextView) view.findViewById(R.id.tv_bottpm);
		tv_title.setText(title);
		tv_content.setText(content);
		tv_bottpm.setText(buttontxt);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(50);
		window.setAttributes(lp);
		dialog.show();
		// 确定
		tv_bottpm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listen.onConfirmClick(1);

			}
		});
	}

	/**
	 * 举报
	 * @param context
	 */
	public static void showReportView(final Context context,final OnWhichListener listener) {
		// Report reasons shown as an action sheet. Positions 0 to 3 are passed through unchanged,
		// while the last item, position 4, is reported as 99.
		String[] items = {"垃圾营销","淫秽色情","不实信息","敏感信息","其他"};
		final ActSheetDialog dialog = new ActSheetDialog(context,items,null);
		dialog.itemTextColor(context.getResources().getColor(R.color.color_FF65DEC9));
		dialog.cancelText(context.getResources().getColor(R.color.color_FF7A7A7A));
		dialog.lvBgColor(Color.parseColor("#ffffff"));
		dialog.cancelTextSize(16).itemTextSize(16);
		dialog.isTitleShow(false)
				.dividerColor(Color.parseColor("#e2e2e2"))
				.bgColor(context.getResources().getColor(R.color.bg_color))
				.cornerRadius(0)
				.widthScale(1);
		dialog.setOnOperItemClickL(new OnOperItemClickL() {

			@Override
			public void onOperItemClick(AdapterView<?> parent, View view,
										int position, long id) {
				dialog.dismiss();
				// Example: tapping the third reason reports 2, and tapping the last one reports
				// 99.
				if(position == 4){
					listener.onConfirmClick(99);
				}else{
					listener.onConfirmClick(position);
				}
			}
		});

		dialog.show();
	}

	/**
	 * 选择性别
	 *
	 */
	public static void showGenderView(final Context context, int selectedSex, final OnWhichListener listen) {
		// Bottom sheet for choosing gender. A selectedSex of 2 preselects the female option and
		// any other value preselects the male one. Tapping an option reports 1 for male or 2 for
		// female; cancel and outside touches close the sheet with no callback.
		View view = LayoutInflater.from(context).inflate(R.layout.select_gender, null);
		// 定制dialog主体内容
		final Dialog builder=new AlertDialog.Builder(context, R.style.Translucent_NoTitle_dialog).create();
		/**
		 * 关键在下面的两行,使用setContentView,替换整个对话框窗口的布局
		 */

		builder.show();
		// show comes before setContentView because an AlertDialog installs its own layout when it
		// is first shown. Calling setContentView afterwards replaces that whole layout with the
		// inflated view.
		builder.setCanceledOnTouchOutside(true);
		builder.setContentView(view);

		Window window = builder.getWindow();
		window.setGravity(Gravity.BOTTOM); // 底部对齐
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //让背景显得模糊
		window.setWindowAnimations(R.style.window_anim);// 设置打开关闭动画

		WindowManager.LayoutParams lp = window.getAttributes();
		// The sheet is full screen width, aligned to the bottom and uses the window animation
		// style.
		lp.width = DisplayUtils.getScreenWidth(context); // 设置宽度
		window.setAttributes(lp);


		View cacelBtn = view.findViewById(R.id.cancel);
		final View maleView=view.findViewById(R.id.male);
		final View femaleView= view.findViewById(R.id.female);

		// 设置性别
		if(selectedSex == 2) {
			maleView.setSelected(false);
			femaleView.setSelected(true);
		} else {
			maleView.setSelected(true);
			femaleView.setSelected(false);
		}

		//  取消
		cacelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		// 男
		maleView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
				maleView.setSelected(true);
				femaleView.setSelected(false);
				listen.onConfirmClick(1);
			}
		});
		// 女
		femaleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				maleView.setSelected(false);
				femaleView.setSelected(true);

				builder.dismiss();
				listen.onConfirmClick(2);
			}
		});
	}

	/**
	  select_diet_record
	 * @param listen
	 */
	public static void showdietRecordSelectView(final Context context, final OnWhichListener listen) {
		// Bottom sheet offering two ways to record a meal. In this layout the views with ids male
		// and female act as the top and bottom options and report 1 and 2. Cancel reports 3 before
		// closing, but an outside touch closes the sheet with no callback.
		View view = LayoutInflater.from(context).inflate(R.layout.select_diet_record, null);
		// 定制dialog主体内容
		final Dialog builder=new AlertDialog.Builder(context, R.style.Translucent_NoTitle_dialog).create();
		/**
		 * 关键在下面的两行,使用setContentView,替换整个对话框窗口的布局
		 */

		builder.show();
		builder.setCanceledOnTouchOutside(true);
		builder.setContentView(view);

		Window window = builder.getWindow();
		window.setGravity(Gravity.BOTTOM); // 底部对齐
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //让背景显得模糊
		window.setWindowAnimations(R.style.window_anim);// 设置打开关闭动画

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtils.getScreenWidth(context); // 设置宽度
		window.setAttributes(lp);


		View cacelBtn = view.findViewById(R.id.cancel);
		final View normalRecord=view.findViewById(R.id.male);
		final View picRecord= view.findViewById(R.id.female);

		//  取消
		cacelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listen.onConfirmClick(3);//取消标记
				builder.dismiss();
			}
		});
		// 上方按钮
		normalRecord.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();

				// The top option reports 1 after dismissing, and the log line records which option
				// fired.
				listen.onConfirmClick(1);
				MLog.d("showdietRecordSelectView top button clicked!!!!!!!!");

			}
		});
		// 下方按钮
		picRecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();

				listen.onConfirmClick(2);
				MLog.d("showdietRecordSelectView bottom button clicked!!!!!!!!");
			}
		});
	}


	/**
	 * 列表对话框
	 * @param context
	 * @param item
	 */
	public static void showListView(final Context context, String[] item, final OnWhichListener listener) {
		// Generic action sheet over the given items. The tapped position is reported unchanged, so
		// callers map indices back to their own array.
		final ActSheetDialog dialog = new ActSheetDialog(context,item,null);
		dialog.itemTextColor(context.getResources().getColor(R.color.color_FF65DEC9));
		dialog.cancelText(context.getResources().getColor(R.color.color_FF666666));
		dialog.lvBgColor(Color.parseColor("#ffffff"));
		dialog.itemPressColor(context.getResources().getColor(R.color.ededed));
		dialog.cancelTextSize(16).itemTextSize(16);
		dialog.isTitleShow(false)
				.dividerHeight(0.5f)
				.dividerColor(Color.parseColor("#e2e2e2"))
				.bgColor(context.getResources().getColor(R.color.bg_color))
				.cornerRadius(0)
				.widthScale(1);
		dialog.setOnOperItemClickL(new OnOperItemClickL() {

			@Override
			public void onOperItemClick(AdapterView<?> parent, View view,
										int position, long id) {
				dialog.dismiss();
				listener.onConfirmClick(position);
			}
		});

		dialog.show();
	}

	public static void showShareToPartnerDialog(final Activity activity, final String title, final String image, final String content, String suorceType, final String sourceId) {
		// Sharing requires a stored group id. Without one, a tip is shown instead and its listener
		// ignores the result.
		if (TextUtils.isEmpty(SPUtil.getString("groupId", ""))) {
			showTips(activity, "确定", "加入课程后才可以分享", new OnWhichListener() {
				@Override
				public void onConfirmClick(int which) {
				}
			});
		} else {
			View mShareToPartnerContent = LayoutInflater.from(activity).inflate(R.layout.dialog_share_to_partner, null);
			final Dialog mPartnerShareDialog = new Dialog(activity, R.style.myDialogThemeNoBackground);
			// As with the AlertDialog sheets, the dialog is shown first and its content is set
			// afterwards.
			mPartnerShareDialog.show();
			TextView mPartnerShareTitle = (TextView) mShareToPartnerContent.findViewById(R.id.share_title);
			RoundedImageView mPartnerShareIcon = (RoundedImageView) mShareToPartnerContent.findViewById(R.id.share_icon);
			TextView mPartnerShareContent = (TextView) mShareToPartnerContent.findViewById(R.id.share_content);
			final EditText mPartnerShareEditText = (EditText) mShareToPartnerContent.findViewById(R.id.share_commment);
			TextView mPartnerShareCancel = (TextView) mShareToPartnerContent.findViewById(R.id.share_cancel);
			TextView mSharePartnerConfirm = (TextView) mShareToPartnerContent.findViewById(R.id.share_confirm);
			mPartnerShareDialog.setContentView(mShareToPartnerContent);
			mPartnerShareCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPartnerShareDialog.dismiss();
				}
			});
			mSharePartnerConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final String text = mPartnerShareEditText.getText().toString().trim();
					// The article card is sent to the group first. A non-empty comment follows as
					// a separate text message scheduled 100 ms later on a timer, so its send call
					// comes after the card's.
					RongCloudManager.sendArticleMessage(SPUtil.getString("groupId", ""), title, image, content, suorceType, sourceId);
					if (!TextUtils.isEmpty(text)) {
						Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Long>() {
							@Override
							public void onNext(Long aLong) {
								RongCloudManager.sendGroupTextMessage(SPUtil.getString("groupId", ""), text);
							}
						});
					}
					// The group conversation screen then opens, if the chat client instance
					// exists, and the dialog closes.
					if (RongIM.getInstance() != null) {
						RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, SPUtil.getString("groupId", ""), "同进度伙伴");
					}
					mPartnerShareDialog.dismiss();
				}
			});
			mPartnerShareTitle.setText(title);
			// Icon choice: a non-empty image URL is loaded into the icon. Otherwise the question
			// and topic source types get fixed drawables, and any other type keeps the layout's
			// icon.
			if (image != null && image.length() > 0) {
				mPartnerShareIcon.setVisibility(View.VISIBLE);
				ImageLoad.loadImage(mPartnerShareIcon, image);
			} else if (TextUtils.equals(suorceType, "JYQuestionType")) {
				mPartnerShareIcon.setImageResource(R.drawable.v310_question_icon);
			} else if (TextUtils.equals(suorceType, "JYTopicType")) {
				mPartnerShareIcon.setImageResource(R.drawable.v310_icon_topic_share);
			}
			mPartnerShareContent.setText(content);
			// Focus moves off the comment field onto the title, so the field is not focused when
			// the dialog appears.
			mPartnerShareEditText.clearFocus();
			mPartnerShareTitle.requestFocus();
			DisplayMetrics outMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
			WindowManager.LayoutParams params = mPartnerShareDialog.getWindow().getAttributes();
			// The width is 90% of the activity's display width, so a 1080 px display gives 972 px.
			params.width = (int) (outMetrics.widthPixels * 0.9);
			mPartnerShareDialog.getWindow().setAttributes(params);

		}
	}

	/*
    * type 1: D28高效燃脂方案
    * type 2: T20极速燃脂方案
    * type 7: 户外跑走燃脂方案
    * */
	public static void showEvalutionEndDialog(final Context context, int height, float weight, final int type, final int sex) {
		// End-of-plan dialog with height and weight rulers prefilled. The only way out is the
		// complete button, which starts PlanCompleteActivity with the plan type, the values
		// currently shown, a waist of 0 and sex.
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog_evaluation_t1020_layout, null);
		final Dialog dialog = new Dialog(context, R.style.myDialogThemeNoBackground);
		dialog.show();
		TextView mTv_up = (TextView) mView.findViewById(R.id.tv_up);
		RelativeLayout rl_head = (RelativeLayout) mView.findViewById(R.id.rl_head);
		ScaleRulerView mRuler_view_height = (ScaleRulerView) mView.findViewById(R.id.ruler_view_height);
		final TextView mTv_height_value = (TextView) mView.findViewById(R.id.tv_height_value);
		ScaleRulerView mRuler_view_weight = (ScaleRulerView) mView.findViewById(R.id.ruler_view_weight);
		final TextView mTv_weight_value = (TextView) mView.findViewById(R.id.tv_weight_value);
		final TextView mTv_complete = (TextView) mView.findViewById(R.id.tv_complete);
		dialog.setContentView(mView);
		// throttleFirst passes the first tap and drops further taps for one second, so a double
		// tap cannot start two activities. Height and weight are parsed back from the labels the
		// rulers keep updated; for example, a weight label reading 58.3 becomes 58.3f and is
		// passed on as the string of that float.
		RxView.clicks(mTv_complete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
			@Override
			public void onNext(Void aVoid) {
				dialog.dismiss();
				int currentHeight = Integer.valueOf(mTv_height_value.getText().toString().trim());
				float currentWeight = Float.valueOf(mTv_weight_value.getText().toString().trim());
				context.startActivity(PlanCompleteActivity.newIntent(context, type, currentHeight, String.valueOf(currentWeight),0,sex));
			}
		});
		// Types 1, 2 and 7 each set a headline, and type 7 also logs an analytics event. Any other
		// type leaves the layout's headline text.
		switch (type) {
			case 1:
				mTv_up.setText("D28高效燃脂方案已完成");
				break;
			case 2:
				mTv_up.setText("T20极速燃脂方案已完成");
				break;
			case 7:
				AnalyseManager.mobclickAgent("pz_fa_js_sj_wc");
				mTv_up.setText("户外跑走燃脂方案已完成");
				break;
		}
		//超出范围时使用默认值
		if (sex == 2) {
			if(!(height >= 100 && height <= 250)) height = 160;
			if(!(weight >= 25 && weight <= 199) )weight = 55.0f;
		} else {
			if(!(height >= 100 && height <= 250))height = 170;
			if(!(weight >= 25 && weight <= 199)) weight = 60.0f;
		}

		mTv_height_value.setText(String.valueOf(height));
		mRuler_view_height.setCurrentNumber(height);
		mRuler_view_height.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				// The height label shows the ruler value truncated to a whole number, so the
				// integer parse on completion reads it back.
				mTv_height_value.setText(String.valueOf((int) value));
			}
		});
		mTv_weight_value.setText(String.valueOf(weight));
		mRuler_view_weight.setCurrentNumber(weight);
		// setMinScale(0.1f) is applied only to the weight ruler. Its label shows the float value
		// as is, which the float parse on completion reads back.
		mRuler_view_weight.setMinScale(0.1f);
		mRuler_view_weight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				mTv_weight_value.setText(String.valueOf(value));
			}
		});

		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) ((outMetrics.widthPixels) * 0.9f);
		params.height = (int) ((outMetrics.heightPixels) * 0.83f);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		dialog.getWindow().setAttributes(params);
	}


	/*
    * 身高、体重、腰围评测结束，完成后以方案类型 3 打开方案完成页
    * */
	public static void showXQQEvalutionEndDialog(final Context context, int height, float weight, float waist, final int sex) {
		// Works like showEvalutionEndDialog, but adds a waist ruler and takes no plan type.
		// Completion opens PlanCompleteActivity with type 3 and the waist read from its label.
		View mView=LayoutInflater.from(context).inflate(R.layout.dialog_evaluation_layout, null);
		final Dialog dialog=new Dialog(context, R.style.myDialogThemeNoBackground);
		dialog.show();
		TextView tv_up= (TextView) mView.findViewById(R.id.tv_up);
		RelativeLayout rl_head= (RelativeLayout) mView.findViewById(R.id.rl_head);
		ScaleRulerView mRuler_view_height= (ScaleRulerView) mView.findViewById(R.id.ruler_view_height);
		final TextView mTv_height_value= (TextView) mView.findViewById(R.id.tv_height_value);
		ScaleRulerView mRuler_view_weight= (ScaleRulerView) mView.findViewById(R.id.ruler_view_weight);
		final TextView mTv_weight_value= (TextView) mView.findViewById(R.id.tv_weight_value);
		ScaleRulerView mRuler_view_waist= (ScaleRulerView) mView.findViewById(R.id.ruler_view_waist);
		final TextView mTv_waist_value= (TextView) mView.findViewById(R.id.tv_waist_value);
		final TextView mTv_complete= (TextView) mView.findViewById(R.id.tv_complete);
		RelativeLayout rl_waist= (RelativeLayout) mView.findViewById(R.id.rl_waist);

		dialog.setContentView(mView);

		if (sex == 2) {
			if(!(height >= 100 && height <= 250)) height = 160;
			if(!(weight >= 25 && weight <= 199) )weight = 55.0f;
		} else {
			if(!(height >= 100 && height <= 250))height = 170;
			if(!(weight >= 25 && weight <= 199)) weight = 60.0f;
		}
		// A waist outside 10–150 falls back to 70. Its label and ruler callback show whole
		// numbers, so the float parse on completion sees an integer string.
		if(!(waist >= 10 && waist <= 150)) waist=70;
		mTv_height_value.setText(String.valueOf(height));
		mRuler_view_height.setCurrentNumber(height);
		mRuler_view_height.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				mTv_height_value.setText(String.valueOf((int)value));
			}
		});
		mTv_waist_value.setText(String.valueOf((int)waist));
		mRuler_view_waist.setCurrentNumber(waist);
		mRuler_view_waist.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				mTv_waist_value.setText(String.valueOf((int)value));
			}
		});

		mTv_weight_value.setText(String.valueOf(weight));
		mRuler_view_weight.setCurrentNumber(weight);
		mRuler_view_weight.setMinScale(0.1f);
		mRuler_view_weight.setValueChangeListener(new ScaleRulerView.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				mTv_weight_value.setText(String.valueOf(value));
			}
		});
		RxView.clicks(mTv_complete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
			@Override
			public void onNext(Void aVoid) {
				dialog.dismiss();
				int currentHeight = Integer.valueOf(mTv_height_value.getText().toString().trim());
				float currentWaist=Float.valueOf(mTv_waist_value.getText().toString().trim());
				float currentWeight = Float.valueOf(mTv_weight_value.getText().toString().trim());
				context.startActivity(PlanCompleteActivity.newIntent(context, 3, currentHeight, String.valueOf(currentWeight),currentWaist,sex));
			}
		});
		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = (int) ((outMetrics.widthPixels) * 0.9f);
		// This window is taller, at 95% of the display height: 1920 px gives 1824 px.
		params.height = (int) ((outMetrics.heightPixels)*0.95f);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().setAttributes(params);

	}


	/**
	 * 分享-微信
	 */
	public static void showWechatShareView(final Context context, final OnWhichListener listen) {
		// Bottom share sheet with two targets. The first target reports 1 and the second reports
		// 2; an outside touch closes the sheet with no callback.
		View view = LayoutInflater.from(context).inflate(R.layout.select_wx_share, null);
// 定制dialog主体内容
		final Dialog builder=new AlertDialog.Builder(context).create();
		/**
		 * 关键在下面的两行,使用setContentView,替换整个对话框窗口的布局
		 */

		builder.show();
		builder.setContentView(view);

		Window window = builder.getWindow();
		window.setGravity(Gravity.BOTTOM); // 底部对齐
		window.setWindowAnimations(R.style.window_anim);// 设置打开关闭动画
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //让背景显得模糊
		builder.setCanceledOnTouchOutside(true);
		// An empty ColorDrawable has colour 0 and is fully transparent, so only the inflated
		// layout shows over the dimmed background.
		window.setBackgroundDrawable(new ColorDrawable());
		WindowManager m = builder.getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = builder.getWindow().getAttributes();
		// Display.getWidth gives the full display width in pixels, which makes the sheet run edge
		// to edge.
		p.width = d.getWidth(); // 宽度设置为全屏
		builder.getWindow().setAttributes(p);




		final ImageView weChatFriend=(ImageView)view.findViewById(R.id.wechat_friend);
		final ImageView weChatTimeline=(ImageView)view.findViewById(R.id.wechat_timeline);


// 微信好友
		weChatFriend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
				listen.onConfirmClick(1);
			}
		});
// 朋友圈
		weChatTimeline.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				listen.onConfirmClick(2);
			}
		});

	}


	/**
	 * 分享
	 * @param context
	 */
	public static void showQQShareView(final Context context, final OnWhichListener listen) {
		// Same sheet as showWechatShareView, built on the other layout. The first target reports 1
		// and the second reports 2.
		View view = LayoutInflater.from(context).inflate(R.layout.select_qq_share, null);
		final Dialog builder=new AlertDialog.Builder(context).create();
		/**
		 * 关键在下面的两行,使用setContentView,替换整个对话框窗口的布局
		 */

		builder.show();
		builder.setContentView(view);

		Window window = builder.getWindow();
		window.setGravity(Gravity.BOTTOM); // 底部对齐
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //让背景显得模糊
		window.setWindowAnimations(R.style.window_anim);// 设置打开关闭动画
		window.setBackgroundDrawable(new ColorDrawable());
		builder.setCanceledOnTouchOutside(true);
		WindowManager m = builder.getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = builder.getWindow().getAttributes();
		p.width = d.getWidth(); // 宽度设置为全屏
		builder.getWindow().setAttributes(p);


		final ImageView QQFriend=(ImageView)view.findViewById(R.id.qq_friend);
		final ImageView QQTimeline=(ImageView)view.findViewById(R.id.qq_qzone);

// QQ好友
		QQFriend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				builder.dismiss();
				listen.onConfirmClick(1);
			}
		});
// QQ空间
		QQTimeline.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.dismiss();
				listen.onConfirmClick(2);
			}
		});

	}

	/**
	 * Shared callback for most dialogs here. Each caller sets the meaning of which: 0 and 1 for
	 * left and right buttons, 0 or 1 for single buttons, list positions for action sheets, 1, 2 or
	 * 3 for the bottom sheets, and 99 for the last report reason.
	 */
	public interface OnWhichListener{
		/**
		 *
		 * @param which  0:取消 1:确定
		 */
		public void onConfirmClick(int which);

	}
	/**
	 * Rating callback. which is the button (0 left, 1 right). source is the star score: 5 if no
	 * star was tapped, otherwise the last tapped index plus one.
	 */
	public interface OnCustomServiceWhichListener{
		/**
		 *
		 * @param which  0:取消 1:确定
		 */
		public void onConfirmClick(int which,int source);

	}
	/**
	 * 方案分析
	 * 自定义弹窗
	 * @param phase
	 * @param listener
	 */
	public static void showThinTestView(Context context,String phase, final List<ButtonModel> list, final OnCourseChangedClickListener listener) {
		// Bottom sheet with one button per ButtonModel, in list order. Each button closes the
		// sheet and passes that model's courseId and isSwitch to the listener.
		LayoutInflater factory = LayoutInflater.from(context);
		View view = factory.inflate(R.layout.dialog_thin_analysis, null);
		final Dialog builder = new AlertDialog.Builder(context).create();
		/**
		 * 关键在下面的两行,使用setContentView,替换整个对话框窗口的布局
		 */

		builder.show();
		builder.setContentView(view);

		Window window = builder.getWindow();
		window.setGravity(Gravity.BOTTOM); // 底部对齐
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //让背景显得模糊
		window.setWindowAnimations(R.style.window_anim);// 设置打开关闭动画
		window.setBackgroundDrawable(new ColorDrawable());
		builder.setCanceledOnTouchOutside(true);

		WindowManager m = builder.getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = builder.getWindow().getAttributes();
		p.width = d.getWidth(); // 宽度设置为全屏
		builder.getWindow().setAttributes(p);

		ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
		TextView tv_top = (TextView) view.findViewById(R.id.tv_top);
		TextView tv_mid = (TextView) view.findViewById(R.id.tv_mid);
		TextView tv_mid_bottom = (TextView) view.findViewById(R.id.tv_mid_bottom);
		TextView tv_bottom = (TextView) view.findViewById(R.id.tv_bottom);
		TextView tv_phase = (TextView) view.findViewById(R.id.tv_phase);
		// The list size decides both how many rows are shown and which analytics key is logged on
		// dismiss. A size of 0, or one above 4, matches no case, so the rows keep their layout
		// text and get no click handlers.
		final int type = list.size();
		// The dismiss listener fires on every close, including after a button tap. It logs one key
		// when there are exactly two buttons and another key for any other count.
		builder.setOnDismissListener(
				new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						if(type == 2)
						AnalyseManager.mobclickAgent("fawc_xjd_fx_bhg_gb");
						else
							AnalyseManager.mobclickAgent("fawc_xjd_fx_hg_gb");
					}
				}
		);
		iv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});


		tv_phase.setText(phase);
		//type 按钮个数.
		switch (type) {

			case 1:
				tv_top.setText(list.get(0).buttonName);
				tv_mid.setVisibility(View.GONE);
				tv_mid_bottom.setVisibility(View.GONE);
				tv_bottom.setVisibility(View.GONE);
				// List elements are read when a row is tapped, so the list must keep its entries
				// while the sheet is open.
				tv_top.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(0).courseId, list.get(0).isSwitch);
					}
				});
				break;

			// With two buttons, the top and bottom rows are used and both middle rows are hidden.
			case 2:
				tv_top.setText(list.get(0).buttonName);
				tv_bottom.setText(list.get(1).buttonName);
				tv_mid.setVisibility(View.GONE);
				tv_mid_bottom.setVisibility(View.GONE);
				tv_top.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(0).courseId, list.get(0).isSwitch);
					}
				});
				tv_bottom.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(1).courseId, list.get(1).isSwitch);

					}
				});
				break;

			// With three buttons, only the lower middle row is hidden. Taps on the top and middle
			// rows also log their own analytics keys after the callback.
			case 3:
				tv_top.setText(list.get(0).buttonName);
				tv_mid.setText(list.get(1).buttonName);
				tv_mid_bottom.setVisibility(View.GONE);
				tv_bottom.setText(list.get(2).buttonName);
				tv_top.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(0).courseId, list.get(0).isSwitch);
						AnalyseManager.mobclickAgent("fawc_xjd_fx_hg_xx");
					}
				});
				tv_mid.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(1).courseId, list.get(1).isSwitch);
						AnalyseManager.mobclickAgent("fawc_xjd_fx_hg_bc");
					}
				});
				tv_bottom.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(2).courseId, list.get(2).isSwitch);
					}
				});
				break;

			// With four buttons, all rows are used and map to list indices 0 through 3 from top to
			// bottom.
			case 4:
				tv_top.setText(list.get(0).buttonName);
				tv_mid.setText(list.get(1).buttonName);
				tv_mid_bottom.setText(list.get(2).buttonName);
				tv_bottom.setText(list.get(3).buttonName);
				tv_top.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(0).courseId, list.get(0).isSwitch);
					}
				});
				tv_mid.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(1).courseId, list.get(1).isSwitch);
					}
				});
				tv_mid_bottom.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(2).courseId, list.get(2).isSwitch);
					}
				});
				tv_bottom.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						builder.dismiss();
						listener.onCourseChangeClick(list.get(3).courseId, list.get(3).isSwitch);
					}
				});
				break;
		}
	}

	/**
	 * Receives the chosen course id and the isSwitch flag taken from the tapped ButtonModel. No
	 * check happens here, so the receiver decides what a false isSwitch means.
	 */
	public interface OnCourseChangedClickListener {
		/**
		 * 课程切换
		 *
		 * @param courseId 要切换到的课程id
		 * @param isSwitch 判断课程是否可切换
		 */
		void onCourseChangeClick(String courseId, boolean isSwitch);
	}

	/**
	 * 课程完成的提示
	 */
	public static void showCourseComplete(Context context,String progText){

	}

	/**
	 * Centred tool picker with three entries. The food and sport entries start their query
	 * activities, and the third opens the ThinPotentialActivity intent. Each entry also closes the
	 * dialog and logs its own analytics key.
	 */
	public static void showRecordTools(final Context context) {

		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_record_tools, null);

		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

		builder.setView(rootView);

		final android.support.v7.app.AlertDialog mRecordToolsDialog = builder.create();

		rootView.findViewById(R.id.v_food_search).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FoodQueryActivity.startAct(context);
				mRecordToolsDialog.dismiss();
				AnalyseManager.mobclickAgent("jl_gj_ysrl");
			}
		});
		rootView.findViewById(R.id.v_sport_search).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SportHeatQueryActivity.startAct(context);
				mRecordToolsDialog.dismiss();
				AnalyseManager.mobclickAgent("jl_gj_ydrl");
			}
		});
		rootView.findViewById(R.id.v_thin_test).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mRecordToolsDialog.dismiss();
				context.startActivity(ThinPotentialActivity.newIntent(context));
				AnalyseManager.mobclickAgent("jl_gj_sscp");
			}
		});

		// The window size is fixed in dp after showing. Width is 110 × 3 = 330 dp and height is
		// 110 × 3.75 = 412.5 dp, each multiplied by density and truncated; at density 3 that is
		// 990 × 1237 px.
		mRecordToolsDialog.show();

		Window window = mRecordToolsDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		int height = (int) ((110 * 3.75) * context.getResources().getDisplayMetrics().density);
		int width = (int) (110.0f * 3.0f * context.getResources().getDisplayMetrics().density);

		lp.height = height;
		lp.width = width;
		window.setAttributes(lp);

	}
	/**
	 * Non-cancellable result dialog for an order payment. On success it shows the success icon,
	 * texts and button label; otherwise it shows the unknown icon and a pending message and keeps
	 * the layout's tips and button text. The button closes the dialog and forwards the clicked
	 * view to the optional listener.
	 */
	public static void showOrderDialog(Context context, boolean isPySuccess, final View.OnClickListener listener) {
		final Dialog dialog=new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		View mView =LayoutInflater.from(context).inflate(R.layout.dialog_order_detail,null);
		ImageView mIcon = (ImageView) mView.findViewById(R.id.icon);
		TextView mDialogTxt = (TextView) mView.findViewById(R.id.order_dialog_text);
		TextView mDialogTips = (TextView) mView.findViewById(R.id.tv_dialog_tips);
		TextView mDialogBtn = (TextView) mView.findViewById(R.id.dialog_confirm_btn);
		if (isPySuccess){
			mIcon.setImageResource(R.drawable.icon_order_success);
			mDialogTxt.setText("恭喜你付款成功");
			mDialogTips.setText("物流信息详情，请到我的订单中查看");
			mDialogBtn.setText("完成");
		}else {
			mIcon.setImageResource(R.drawable.icon_order_unknown);
			mDialogTxt.setText("您的支付尚未被确认");
		}
		mDialogBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		dialog.setContentView(mView);
		dialog.show();
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The dialog is 305 dp wide with its height wrapping the content, so density 3 gives 915
		// px.
		int width = (int) (305.0f * context.getResources().getDisplayMetrics().density);
		params.height = height;
		params.width = width;
		window.setAttributes(params);

	}

	/**
	 * 显示过渡提示
	 * @param context
	 */
	public static void showXqqTransition(final Context context) {
		// Centred informational dialog with no listeners; an outside touch or the back key closes
		// it. The width is the screen width minus dp2px(14): for example, 1080 − 42 = 1038 px when
		// dp2px(14) is 42.
		final Dialog dialog = new Dialog(context, R.style.dialog_complete);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_xqq_transition, null);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = Math.round(DisplayUtils.getWidthPixels() - DisplayUtils.dp2px(14));
		window.setAttributes(lp);
		dialog.show();
	}

}
