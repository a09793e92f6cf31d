/*
 * Shows an action's name, description and animated image in an AlertDialog whose whole content is
 * the inflated layout. The constructor does all the setup: it inflates and binds the views, points
 * the image at the given URL with autoplay, and configures the dialog window and the root view's
 * width. show() must then be called to display the dialog. The back button (through onClick) or
 * dismiss() closes it, and setOnDismissListener forwards a callback to the underlying dialog.
 */
package com.health.fatfighter.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.health.fatfighter.R;

public class VideoActionDetailDialog implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.action_name_text)
    TextView actionNameText;
    @BindView(R.id.action_gif_img)
    MImageView actionGifImg;
    @BindView(R.id.action_detail_txt)
    TextView actionDetailTxt;
    @BindView(R.id.action_detail_desc_txt)
    TextView actionDetailDescTxt;
    protected AlertDialog mDialog;
    protected View mView;
    protected Context mContext;
    private TranslateAnimation mEnterAnimation;
    private TranslateAnimation mExitAnimotion;

    public VideoActionDetailDialog(Context context,String name,String videoUrl,String desc) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.pop_video_actiondesc, null);
        // Binding must happen before the lines below, since they all use the bound fields.
        ButterKnife.bind(this, mView);
        ivBack.setOnClickListener(this);
        actionNameText.setText(name);
        actionDetailDescTxt.setText(desc);
        Uri uri = Uri.parse(videoUrl);
        // Autoplay makes Fresco start an animated image as soon as it loads, with no extra call.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        actionGifImg.setController(controller);


        mDialog = new AlertDialog.Builder(context, R.style.dialog_ruler).create();
        Window window = mDialog.getWindow();
        // 设置Content前设定
        window.setGravity(Gravity.BOTTOM);            // 底部出现
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);    // 全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景变暗
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许窗口弹出输入法
        WindowManager wm = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        // This and setGravity above write the same window gravity attribute, so FILL is what the
        // window ends up with.
        p.gravity = Gravity.FILL;
        mDialog.getWindow().setAttributes(p);
        {
            // Width is the full display width in pixels and height wraps the content.
            // setDialogFullScreen replaces this with the display's full width and height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            mView.getRootView().setLayoutParams(layoutParams);
        }

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void setDialogFullScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        Window window = mDialog.getWindow();
        WindowManager wm = window.getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    dm.widthPixels, dm.heightPixels);
            mView.getRootView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Only ivBack is registered with this listener, so any click reaching here closes the
        // dialog.
        dismiss();
    }

    public View getView() {
        return mView;
    }

    public void show() {
        mDialog.show();
        // AlertDialog builds its own content during the first show() and may set the input-method
        // flag then. So the flag is cleared, and the custom view is set, only after show(); a view
        // set earlier would be replaced by that content.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.setContentView(mView);
    }

    public void dismiss() {
        mDialog.dismiss();
    }


}
