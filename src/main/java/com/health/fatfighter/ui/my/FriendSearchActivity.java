/*
 * Implements a paged user search screen on top of a refresh-list base activity. Typing or
 * submitting text in the search view stores the query in a static field, resets to page 1 and
 * calls getData. getObservable turns that query into a UserApi search request, and getList pulls
 * the user list out of the JSON reply. The adapter renders each user with the query's letters
 * highlighted in the name, a recommendation line and a follow toggle. Tapping the toggle calls
 * UserApi.focusUser. Tapping the row opens that user's profile.
 */
package com.health.fatfighter.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.UserApi;
import com.health.fatfighter.base.adapter.BaseArrayRvAdapter;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.adapter.CustomRvAdapter;
import com.health.fatfighter.ui.my.viewholder.CustomViewHolder;
import com.health.fatfighter.widget.CustomlistItemView;
import com.health.fatfighter.widget.MSearchView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 用户搜索
 */

public class FriendSearchActivity extends BaseJyRefreshLayoutActivity<JSONObject, UserModel> {
    @BindView(R.id.search_view)
    MSearchView searchView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_friend)
    TextView tvEmptyDesc;
    @BindView(R.id.null_layout)
    RelativeLayout nullLayout;

    JSONObject jsonObject;
    /**
     * The field is static, so every instance shares it. onCreate clears it so that a new screen
     * does not start with the previous query.
     */
    private static String mSearchText = "";

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FriendSearchActivity.class);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboardForCurrentFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化界面
        setTitleText("添加朋友");
        searchView.setInputHintText("请输入用户昵称或ID");
        mSearchText = "";
        nullLayout.setVisibility(View.GONE);
        searchView.getInputView().requestFocus();
        forceShowKeyboard();
        jyfRefreshLayout.setPullRefreshEnable(false);
        searchView.setSearchViewListener(new MSearchView.SearchViewListener() {
            @Override
            public void onSearch(String inputText) {
                // Only a changed query restarts at page 1 and fetches. If the user types "ab" and
                // then presses search on "ab", the second event matches mSearchText and sends no
                // request.
                if (!inputText.equals(mSearchText)) {
                    mSearchText = inputText;
                    mPageIndex = 1;
                    getData();
                }
            }

            public void onSearchFocusChange(boolean hasFocus) {

            }

            // Uses the same check as onSearch, so each keystroke that changes the text triggers a
            // fresh first-page search.
            public void onSearchTextChange(String inputText) {
                if (!inputText.equals(mSearchText)) {
                    mSearchText = inputText;
                    mPageIndex = 1;
                    getData();
                }
            }

            // Only the page index is reset here. mSearchText keeps its old value until the next
            // text change arrives.
            public void onDeleteClick() {
                mPageIndex = 1;
            }

        });
    }


    protected void showEmptyView(String msg) {
        tvEmptyDesc.setText("没有搜索到相关用户");
        nullLayout.setVisibility(View.VISIBLE);
        jyfRefreshLayout.setVisibility(View.GONE);
    }


    /**
     * Restores the list area and hides the "no users found" layout that showEmptyView displays.
     */
    protected void showContentView() {
        super.showContentView();
        nullLayout.setVisibility(View.GONE);
        jyfRefreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    protected List<UserModel> getList(JSONObject s) {
        List<UserModel> list = new ArrayList<>();
        // A missing or empty "userInfoList" value yields an empty list instead of a parse.
        if (!TextUtils.isEmpty(s.getString("userInfoList"))) {
            list = JSON.parseArray(s.getString("userInfoList"), UserModel.class);
        }
        return list;
    }

    @Override
    protected Observable<JSONObject> getObservable() {
        // With no query, the list area is shown but the RecyclerView is hidden, and no request is
        // returned.
        if (TextUtils.isEmpty(mSearchText)) {
            showContentView();
            recyclerView.setVisibility(View.GONE);
            return null;
        } else {
            AnalyseManager.mobclickAgent("w_tjpy_ss");
            // Requests the current page, using mPageIndex and mPageSize, for the stored query.
            return UserApi.searchUser(TAG, mSearchText, mPageIndex, mPageSize, "");
        }
    }

    @Override
    protected BaseArrayRvAdapter getAdapter() {
        return new CustomRvAdapter<UserModel>(this, new ArrayList<UserModel>()) {
            public void onBindViewHolder(final CustomViewHolder holder, int position) {

                final UserModel m = getItem(position);
                holder.view.setType(2);
                // Highlighting works character by character and ignores case; it does not match
                // the whole query as a substring. For query "ab" and name "Abba", 'a' colours
                // indexes 0 and 3 and 'b' colours 1 and 2, so the whole name is coloured.
                SpannableStringBuilder builder = new SpannableStringBuilder(m.userName);
                for (int i = 0; i < mSearchText.length(); i++) {
                    char mChar = mSearchText.charAt(i);
                    String text = String.valueOf(mChar).toLowerCase();
                    String lowerName = m.userName.toLowerCase();
                    if (lowerName.contains(text)) {
                        int start = 0;
                        while (start < m.userName.length()) {
                            start = lowerName.indexOf(text, start);
                            if (start == -1) {
                                break;
                            }
                            int end = start + text.length();
                            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4AD4BC"));
                            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // Continuing from the end of the match finds every later occurrence of
                            // the same character.
                            start = end;
                        }
                    }
                }
                holder.view.setTvName(builder);
                holder.view.findViewById(R.id.iv_honor).setVisibility(TextUtils.isEmpty(m.honorTitle) ? View.GONE : View.VISIBLE);
                String sexs;
                // A userSex of 1 selects the male pronoun. Any other value, including 0, selects
                // the female one.
                if (m.userSex == 1) {
                    sexs = "他";
                } else {
                    sexs = "她";
                }
                // recommendType "1" shows the shared city, and "2" shows a followed user's name.
                // Any other value, including null, shows the fan count.
                if (TextUtils.equals(m.recommendType, "1")) {
                    holder.view.setTvContent("你们都在" + m.city);
                } else if (TextUtils.equals(m.recommendType, "2")) {
                    holder.view.setTvContent(m.followUserName + "也关注了" + sexs);
                } else {
                    holder.view.setTvContent("有" + m.fansCount + "人关注" + sexs);
                }
                holder.view.setHeadImage(m.imageUrl);
                holder.view.setTvRightState(m.followStatus);

                // The follow button is hidden on the row for the logged-in user.
                if (TextUtils.equals(m.userId, UserModel.getInstance().userId)) {
                    holder.view.setTvRightShow(false);
                } else {
                    holder.view.setTvRightShow(true);
                }
                // Every row except the last draws a divider.
                holder.view.setDividerShow(position != mObjects.size() - 1);
                holder.view.setOnCustomClickListener(new CustomlistItemView.OnCustomClickListener() {
                    @Override
                    public void onRightImageClick() {
                        AnalyseManager.mobclickAgent("w_tjpy_ss_gzss");
                        // Requests the opposite of the current state: a status of 0 sends 1, and
                        // any other value sends 0. The local status and the button are flipped
                        // only in onNext, when the request emits a reply.
                        UserApi.focusUser(FriendSearchActivity.this.TAG, m.userId, m.followStatus == 0 ? 1 : 0).subscribe(new HttpResult<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                m.followStatus = m.followStatus == 0 ? 1 : 0;
                                holder.view.setTvRightState(m.followStatus);
                            }
                        });
                    }

                    @Override
                    public void onViewClick() {
                        startActivity(UserInfoForOthersActivity.newIntent(FriendSearchActivity.this, m.userId));
                    }
                });
            }
        };
    }

    @Override
    protected void showErrorView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_search;
    }
}
