/*
 * Sets the title of a screen whose chat content lives in a fragment declared in its layout.
 */
package com.health.fatfighter.ui.my;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.health.fatfighter.R;
import com.health.fatfighter.base.BaseActivity;

/**
 * The customer-service chat, opened through rong://&lt;package&gt;/conversation/customer_service
 * ?targetId=..&amp;title=.. (RongIM.startConversation). Its layout holds CustomerServiceFragment,
 * which takes the conversation from that URI.
 */
public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry that URI as its data; the title comes from its title query
        // parameter, so title=联系客服 shows 联系客服.
        setTitleText(getIntent().getData().getQueryParameter("title"));
    }
}
