/*
 * Sets up the screen in onPostCreate, which finds the views, reads the passed model, fills the
 * field and wires the clear icon and the title bar's right button to save(). save() then works on
 * the same CommitUserModel and mOldName that onPostCreate prepared, so it relies on onPostCreate
 * having run first. A trimmed name that is empty or that fails the validator stops with a toast
 * and leaves the screen open. The server call shows a progress dialog, and both of its outcomes
 * close that dialog.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.ui.my.model.CommitUserModel;
import com.health.fatfighter.utils.MValidator;

/**
 * Edits the nickname on the profile screen. "保存" checks the name with MValidator.checkNickname,
 * sends it as a profile edit of type "2" and, once the server accepts it, returns it in the "name"
 * extra with RESULT_OK. An unchanged name just closes the screen.
 */
public class MyNickNameEditActivity extends BaseActivity {

    EditText etNickName;
    View ivClear;
    private CommitUserModel mCommitUserModel;
    private String mOldName;

    /**
     * The "user" key has to match the one onPostCreate reads. A caller that passes no model gets a
     * screen that starts from an empty one.
     */
    public static Intent newIntent(Context context, CommitUserModel commitUserModel) {
        Intent intent = new Intent(context, MyNickNameEditActivity.class);
        intent.putExtra("user", commitUserModel);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name_edit;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTitleText("修改昵称");
        setRightText("保存");
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        ivClear = findViewById(R.id.iv_clear);

        mCommitUserModel = getIntent().getParcelableExtra("user");
        // With no model the screen still runs on an empty one, whose null userName becomes ""
        // below, so the field starts blank and the clear icon hidden.
        if (mCommitUserModel == null) {
            mCommitUserModel = new CommitUserModel();
        }
        mOldName = mCommitUserModel.userName == null ? "" : mCommitUserModel.userName;
        etNickName.setText(mOldName);
        etNickName.setSelection(etNickName.getText().length());
        // The text is set before the watcher is added, so the watcher never sees the first text,
        // and this line sets the icon for it.
        ivClear.setVisibility(TextUtils.isEmpty(mOldName) ? View.GONE : View.VISIBLE);
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the icon again.
                etNickName.setText("");
            }
        });
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        // The checks run in this order: empty after trimming, unchanged, then the validator. For
        // example, with an old name of "Tom", typing "  Tom " trims to "Tom" and closes the screen
        // with no request and no result set.
        final String name = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastMsgForFail("昵称不能为空");
            return;
        }
        if (name.equals(mOldName)) {
            finish();
            return;
        }
        if (!MValidator.checkNickname(name)) {
            showToastMsgForFail(MValidator.errorMessage);
            return;
        }
        hideKeyboardForCurrentFocus();
        // "2" marks the nickname among the profile fields ("1" avatar, "3" sex, "4" birthday, ...).
        mCommitUserModel.editType = "2";
        // The shared model changes before the request. After a failure it keeps the new name while
        // mOldName stays as it was, so a second tap still compares against the name the screen
        // opened with.
        mCommitUserModel.userName = name;
        showDialog("");
        UserApi.editUserInfo(TAG, mCommitUserModel).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                // Only the dialog is closed here, and the screen stays open for another try.
                super.onError(e);
                hideDialog();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                hideDialog();
                // The trimmed name goes back, not the raw text, so the caller gets exactly what
                // was sent.
                Intent data = new Intent();
                data.putExtra("name", name);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
