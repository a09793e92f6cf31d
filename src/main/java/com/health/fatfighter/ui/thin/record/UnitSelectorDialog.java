/*
 * Dialog with a wheel of five fixed unit strings. The wheel writes its current item into
 * mSelectedText. The confirm button passes that item and its list index to the caller's listener,
 * then dismisses; cancel only dismisses.
 */
package com.health.fatfighter.ui.thin.record;

import android.content.Context;
import android.view.View;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseDialog;
import com.health.fatfighter.databinding.DialogUnitSelectorBinding;
import com.health.fatfighter.widget.UnitSelectorView;

import java.util.ArrayList;

public class UnitSelectorDialog extends BaseDialog {
    private ArrayList<String> mList = new ArrayList<>();
    private DialogUnitSelectorBinding mBinding;
    private String mSelectedText;

    public UnitSelectorDialog(Context context, UnitSelectorView.OnWheelViewListener listener) {
        super(context, R.layout.dialog_unit_selector);
        mBinding = DialogUnitSelectorBinding.bind(mView);
        mList.add("套");
        mList.add("分钟");
        mList.add("公里");
        mList.add("次");
        mList.add("组");
        mBinding.unitSelectorView.setItems(mList);
        // The wheel starts at index 2, and mSelectedText is seeded with the same item, so
        // confirming without scrolling reports index 2 and mList.get(2).
        mBinding.unitSelectorView.setOffset(1);
        mBinding.unitSelectorView.setSeletion(2);
        mSelectedText = mList.get(2);

        mBinding.unitSelectorView.setOnWheelViewListener(new UnitSelectorView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                mSelectedText = item;
            }
        });

        mBinding.cancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitSelectorDialog.this.dismiss();
            }
        });

        mBinding.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is recomputed with indexOf; all five items are distinct, so each
                // string maps back to exactly one position.
                listener.onSelected(mList.indexOf(mSelectedText), mSelectedText);
                UnitSelectorDialog.this.dismiss();
            }
        });

    }

    public void setSelected(String selectd){
        // A string not in mList makes indexOf return -1, which is handed to the wheel as is.
        mBinding.unitSelectorView.setSeletion(mList.indexOf(selectd));
    }
}
