/*
 * Builds a cancelable, full-screen dialog from the test layout, with views bound by ButterKnife.
 * The thin phase is copied from the given user model when the dialog is constructed, and
 * showDialog later uses it to pick the icon. Callers should use showDialog rather than plain show,
 * because only showDialog sets the icon. The bound button's click goes to goNext, which closes the
 * dialog and passes the same user model to ChooseTargetActivity.
 */
package com.health.fatfighter.ui.thin;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.login.ChooseTargetActivity;
import com.health.fatfighter.ui.login.module.UserModel;

public class ThinTestDialog extends Dialog{
    @BindView(R.id.test_icon)
    ImageView testIcon;
    @BindView(R.id.test_btn)
    Button testBtn;

    @BindView(R.id.test_layout)
    RelativeLayout testLayout;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    UserModel mUserModel;
    int mThinPhase;
    /**
     * The model must be non-null because its thinPhase is read at once; changing the model
     * afterwards does not change the icon chosen.
     */
    public ThinTestDialog(Context context,UserModel model) {
        super(context, R.style.dialog_complete);
        mUserModel=model;
        mThinPhase = mUserModel.thinPhase;
        init();
    }

    public void init(){

        // Both a tap outside the content and the back key close this dialog.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        View layoutView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_thin_test_old,null);
        // Views are bound before setContentView, and before the testLayout resize at the end of
        // init, which needs the bound field.
        ButterKnife.bind(this,layoutView);

        this.setContentView(layoutView);
        Window window = this.getWindow();

        //位置
        window.setGravity(Gravity.CENTER);
        //动画
        window.setWindowAnimations(R.style.DialogAnimation);

        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        //dialog大小
        WindowManager wm = window.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window takes the whole display in both directions.
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        lp.gravity= Gravity.CENTER;
        window.setAttributes(lp);
        // testLayout's height follows the screen width at 341/360 of it; for a 1080-pixel-wide
        // display that gives 1080/360*341 = 1023 pixels.
        testLayout.getLayoutParams().height =Math.round(dm.widthPixels/360f*341);

    }


    @OnClick(R.id.test_btn)
    public void goNext(){
        // The dialog closes first, and then the activity starts with this dialog's context and the
        // model given at construction.
        dismiss();
        ChooseTargetActivity.startAct(getContext(),mUserModel,2,false);
    }
    public void showDialog(){
        super.show();
        // Phases 1 and 2 each get their own icon; any other value, including 0 or negatives, falls
        // through to the last image.
        if(mThinPhase==1){
            testIcon.setImageResource(R.drawable.icon_test_jianzhi);
        }else if(mThinPhase==2){
            testIcon.setImageResource(R.drawable.icon_test_suxing);
        }else{

            testIcon.setImageResource(R.drawable.icon_test_baochi);
        }
    }


}
