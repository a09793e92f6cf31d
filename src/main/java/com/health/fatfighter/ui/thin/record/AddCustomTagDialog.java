/*
 * Collects count, unit and heat for a custom food whose name is passed to show(String), which
 * stores it and puts it in the title view. Confirming dismisses the dialog and passes the stored
 * name and the raw texts of the three fields to the registered listener. The close button only
 * dismisses and notifies no one. show(String) must run before confirm can be pressed, since the
 * confirm handler reads the name field that show sets.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;

public class AddCustomTagDialog extends BaseDialog {

    private TextView mFoodName;
    private EditText mCount;
    private EditText mUnit;
    private EditText mHeat;
    private TextView mConfirm;

    public AddCustomTagDialog(Context context) {
        super(context, R.layout.dialog_add_tag_custom);

        mFoodName = (TextView) mView.findViewById(R.id.food_name);
        mCount = (EditText) mView.findViewById(R.id.et_count);
        mUnit = (EditText) mView.findViewById(R.id.et_unit);
        mHeat = (EditText) mView.findViewById(R.id.et_heat);
        mConfirm = (TextView) mView.findViewById(R.id.btn_confirm);

        mView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already closed when the listener runs, and the texts are passed
                // unparsed, so any of them may be empty.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirmClick(name, mCount.getText().toString(), mHeat.getText().toString(), mUnit.getText().toString());
                }
            }
        });

    }

    private onConfirmClickListener mListener;
    private String name;

    public void show(String name) {
        this.name = name;
        mFoodName.setText(name);
        super.show();
    }

    public void setListener(onConfirmClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Arguments arrive as name, count, heat, unit, which is not the order the fields are looked up
     * in.
     */
    public interface onConfirmClickListener {
        void onConfirmClick(String name, String count, String heat, String unit);
    }
}
