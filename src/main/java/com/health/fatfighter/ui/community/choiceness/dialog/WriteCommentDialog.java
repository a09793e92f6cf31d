/*
 * Lets the user type a comment in a bottom dialog and send it. The send button is enabled only
 * while the field holds text, and a tap hands the current text to the registered listener.
 * show(activity, hint) is the entry point: it focuses the field and opens the keyboard once the
 * dialog is on screen, then hides the keyboard again when the dialog closes.
 */
package com.health.fatfighter.ui.community.choiceness.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.utils.MLog;

public class WriteCommentDialog extends BaseDialog {

    private static final String TAG = "WriteCommentDialog";

    private ImageView mEmotionBtn;
    private EditText mEditText;
    private Button mSendBtn;

    /**
     * May be null, in which case send taps do nothing.
     */
    private OnSendButtonClickListener mListener;

    public WriteCommentDialog(Context context) {
        super(context, R.layout.dialog_send_comment);

        mEmotionBtn = (ImageView) mView.findViewById(R.id.emotion_btn);
        mEditText = (EditText) mView.findViewById(R.id.edit_text);
        mSendBtn = (Button) mView.findViewById(R.id.send_btn);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" gives length 1, which enables the button with the active background.
                // Deleting back to "" disables it and switches to the grey background.
                if (s.length() > 0) {
                    mSendBtn.setEnabled(true);
                    mSendBtn.setBackgroundResource(R.drawable.bg_comment_btn_enable_selector);
                } else {
                    mSendBtn.setEnabled(false);
                    mSendBtn.setBackgroundResource(R.drawable.round_2dp_rect_e2e2e2);
                }
            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, including any spaces. The dialog is not dismissed
                // here, so closing it is left to the listener.
                if (mListener != null) {
                    mListener.OnSendButtonClick(mEditText.getText().toString());
                }
            }
        });
    }

    public void setListener(OnSendButtonClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Each call replaces the show and dismiss listeners registered by the call before it.
     */
    public void show(final Activity activity, final String hint) {
        // The show listener is registered before show() so that it fires for this showing. Focus
        // and the keyboard request only take effect once the window is actually visible.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mEditText.requestFocus();
                InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

                mEditText.setHint(hint);
            }
        });
        show();

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The keyboard is hidden using the token of whichever view in the activity's
                // window has focus when the dialog closes. If nothing has focus, the keyboard is
                // left alone.
                View view = activity.getWindow().getCurrentFocus();
                if (view != null) {
                    MLog.d(TAG, "OnDismiss: 隐藏键盘");
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    public interface OnSendButtonClickListener {
        void OnSendButtonClick(String text);
    }
}
