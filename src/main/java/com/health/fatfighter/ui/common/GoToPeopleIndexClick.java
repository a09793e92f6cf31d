/*
 * Opens another user's profile page for the user id given at construction, started from the
 * clicked view's context.
 */
package com.health.fatfighter.ui.common;

import android.view.View;

import com.health.fatfighter.ui.my.UserInfoForOthersActivity;

/**
 * 去他人主页监听器
 */

public class GoToPeopleIndexClick implements View.OnClickListener {

    String userId;
    public GoToPeopleIndexClick(String userId){
        this.userId=userId;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(UserInfoForOthersActivity.newIntent(v.getContext(), userId));
    }
}
