/*
 * Shows a fixed explanatory dialog inflated from its layout, whose only wired behaviour is a close
 * button that dismisses it; the activity creates it on the first tap of the base-consumption
 * label.
 */
package com.health.fatfighter.ui.thin.record.sportrecord;

import android.content.Context;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.databinding.DialogBaseConsumeBinding;

public class BaseConsumeDialog extends BaseDialog {

    public BaseConsumeDialog(Context context) {
        super(context, R.layout.dialog_base_consume);
        DialogBaseConsumeBinding dialogBaseConsumeBinding = DialogBaseConsumeBinding.bind(mView);
        dialogBaseConsumeBinding.dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
