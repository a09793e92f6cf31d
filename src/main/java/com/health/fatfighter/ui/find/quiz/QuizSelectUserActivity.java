/*
 * Lets the user pick up to ten recommended users to invite to answer a question, then sends the
 * invitations and returns to that question's detail screen. onCreate reads questionId, builds two
 * adapters over two lists and fetches recommendations into recommandList. Tapping a row flips that
 * user's isSelected flag, and updateList rebuilds selecteList from those flags, so recommandList
 * holds the state and selecteList is derived from it. The throttled 完成 button calls rightClick,
 * which invites the selected users or, when there are none, skips the request; every exit path
 * clears the quiz step screens and opens QuestionDetailActivity.
 */
package com.health.fatfighter.ui.find.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.login.module.UserModel;
import com.health.fatfighter.ui.my.UserInfoForOthersActivity;
import com.health.fatfighter.ui.my.adapter.CustomItemRvAdapter;
import com.health.fatfighter.ui.my.viewholder.CustomItemViewHolder;
import com.health.fatfighter.utils.DisplayUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 回答问题选择用户
 */

public class QuizSelectUserActivity extends BaseActivity {

    @BindView(R.id.select_rec)
    RecyclerView selectRec;
    @BindView(R.id.ll_seleted)
    LinearLayout llSeleted;
    @BindView(R.id.recommand_rec)
    RecyclerView recommandRec;
    @BindView(R.id.ll_recommand)
    LinearLayout llRecommand;
    @BindView(R.id.iv_line_up)
    ImageView ivLineUp;
    @BindView(R.id.iv_line_down)
    ImageView ivLineDown;

    /**
     * Filled only by updateList from recommandList, so both lists hold the same UserModel objects
     * and a flag changed through one shows in the other.
     */
    List<UserModel> selecteList;
    List<UserModel> recommandList;
    CustomItemRvAdapter<UserModel> selectedAdapter;
    CustomItemRvAdapter<UserModel> recommandAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_select_user;
    }

    /**
     * Set from the "questionId" extra in onCreate; getStringExtra gives null when the activity was
     * started without that extra.
     */
    private String questionId;

    /**
     * onCreate reads the id under this exact extra key, so other callers must use the same key.
     */
    public static Intent newIntent(Context context, String questionId) {
        Intent intent = new Intent(context, QuizSelectUserActivity.class);
        intent.putExtra("questionId", questionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("邀请回答");
        setRightText("完成");
        // Replaces the title's left icon with a close icon; taps on it go to leftClick.
        mBaseTitleIconLeft.setImageResource(R.drawable.v310_title_close_selector);
        questionId = getIntent().getStringExtra("questionId");
        selecteList = new ArrayList<>();
        recommandList = new ArrayList<>();
        // Horizontal strip of chosen users. The delete icon clears the user's flag, and updateList
        // then drops the user from this strip and unchecks the matching row in the vertical list.
        selectedAdapter = new CustomItemRvAdapter<UserModel>(this, selecteList, R.layout.item_list_selected_user) {
            @Override
            public void onBindViewHolder(CustomItemViewHolder holder, int position) {
                final UserModel m = getItem(position);
                holder.setImageUrl(R.id.iv_image, m.imageUrl);
                // The honor badge shows only when honorTitle is non-empty.
                holder.setVisible(R.id.iv_honor, !TextUtils.isEmpty(m.honorTitle));
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        m.isSelected = false;
                        updateList();
                    }
                });
            }
        };


        recommandAdapter = new CustomItemRvAdapter<UserModel>(this, recommandList, R.layout.item_list_recommanded_user) {
            @Override
            public void onBindViewHolder(CustomItemViewHolder holder, int position) {
                final UserModel m = getItem(position);
                holder.setVisible(R.id.iv_honor, !TextUtils.isEmpty(m.honorTitle));
                holder.setImageUrl(R.id.iv_image, m.imageUrl);
                holder.setText(R.id.tv_name, m.userName);
                holder.setChecked(R.id.right_cb, m.isSelected);
                holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(UserInfoForOthersActivity.newIntent(QuizSelectUserActivity.this, m.userId));
                    }
                });
                holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(UserInfoForOthersActivity.newIntent(QuizSelectUserActivity.this, m.userId));
                    }
                });
                // The checkbox only displays state. Disabling it sends every tap to root_layout,
                // so the ten-user limit below cannot be bypassed by tapping the box itself.
                final CheckBox cb = (CheckBox) holder.getView(R.id.right_cb);
                cb.setEnabled(false);
                cb.setClickable(false);
                holder.setOnClickListener(R.id.root_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unchecking is always allowed, but checking is allowed only while fewer
                        // than 10 users are selected. For example, with 10 selected, tapping an
                        // unchecked row shows the toast and changes nothing, while tapping a
                        // checked row drops the count to 9.
                        if (cb.isChecked() || selecteList.size() < 10) {
                            cb.setChecked(!cb.isChecked());
                            // The box and the flag stay in step because onBindViewHolder set the
                            // box from m.isSelected before this listener could run.
                            m.isSelected = m.isSelected ? false : true;
                            if(m.isSelected){
                                AnalyseManager.mobclickAgent("fx_jyzd_tw_yq_gxyq");
                            }
                            updateList();
                        } else {
                            showToastMessage("最多可邀请10个用户！");
                        }
                    }
                });
            }
        };

        final LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        final LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        selectRec.setLayoutManager(manager1);
        recommandRec.setLayoutManager(manager2);

        // The selected strip gets 15dp white gaps between avatars, and the recommended list gets
        // 0.5dp grey rules with margins of 15dp and 0.
        selectRec.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).size(DisplayUtils.dip2px(this, 15.f))
                .margin(0, 0).build());

        recommandRec.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_FFE2E2E2).size(DisplayUtils.dip2px(this, 0.5f))
                .margin(DisplayUtils.dip2px(this, 15.f), 0).build());

        selectRec.setAdapter(selectedAdapter);
        recommandRec.setAdapter(recommandAdapter);

        // Recommendations are requested once per onCreate. Each entry in userList becomes a
        // UserModel appended to recommandList, and updateList then shows the rows.
        KnowsApi.recommandUserAnswer(TAG).subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // getString gives null for a missing key, and isEmpty treats null as empty, so a
                // missing or empty userList adds nothing and skips updateList.
                if (!TextUtils.isEmpty(jsonObject.getString("userList"))) {
                    JSONArray array = jsonObject.getJSONArray("userList");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        recommandList.add(object.toJavaObject(UserModel.class));
                    }
                    updateList();
                }
            }
        });

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // quick double tap on 完成 triggers rightClick only once.
        RxView.clicks(mRightLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                rightClick();
            }
        });
    }

    /**
     * 更新已选择列表和待选择列表
     */
    private void updateList() {
        // Rebuilt from scratch in recommandList order, so the strip follows list order, not the
        // order in which users were picked.
        selecteList.clear();

        for (int i = 0; i < recommandList.size(); i++) {
            UserModel m = recommandList.get(i);
            if (m.isSelected) {
                selecteList.add(m);
            }
        }

        // The selected section and its two separator lines show only when at least one user is
        // picked and are hidden together otherwise.
        if (selecteList.size() > 0) {
            llSeleted.setVisibility(View.VISIBLE);
            ivLineUp.setVisibility(View.VISIBLE);
            ivLineDown.setVisibility(View.VISIBLE);
        } else {
            llSeleted.setVisibility(View.GONE);
            ivLineUp.setVisibility(View.GONE);
            ivLineDown.setVisibility(View.GONE);
        }
        // Both adapters are refreshed because one toggle changes a checkbox in the vertical list
        // and adds or removes an avatar in the strip.
        selectedAdapter.notifyDataSetChanged();
        recommandAdapter.notifyDataSetChanged();
    }

    /**
     * 返回userId化为字符串
     */
    private String getUserIds(List<UserModel> list) {
        // A null or empty list gives an empty string; rightClick calls this only after checking
        // that its list is not empty.
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Joins the ids with "|" and adds no trailing separator; for example, users with ids a, b
        // and c give "a|b|c".
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).userId);
            } else {
                sb.append(list.get(i).userId).append("|");
            }
        }
        return sb.toString();
    }

    @OnClick(R.id.base_title_icon_left)
    public void leftClick() {
        AnalyseManager.mobclickAgent("fx_jyzd_tw_yq_gb");
        // Shares its exit path with rightClick: the quiz step screens are cleared before the
        // question detail opens.
        closeLastActivity();
        QuestionDetailActivity.startAct(this, questionId);
    }

    private void closeLastActivity() {
        mActivityManager.finishActivityByClass(QuizStepOneActivity.class);
        mActivityManager.finishActivityByClass(QuizStepTwoActivity.class);
        mActivityManager.popActivity();
    }

    public void rightClick() {
        AnalyseManager.mobclickAgent("fx_jyzd_tw_yq_wc");
        // With nobody selected, no request is sent and the screen exits at once.
        if (selecteList.size() == 0) {
            closeLastActivity();
            QuestionDetailActivity.startAct(QuizSelectUserActivity.this, questionId);
        } else {
            // The exit runs only inside onNext, after the invite request returns a result.
            KnowsApi.inviteAnserQuestion(TAG, questionId, getUserIds(selecteList)).subscribe(new HttpResult<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    closeLastActivity();
                    QuestionDetailActivity.startAct(QuizSelectUserActivity.this, questionId);
                }
            });
        }
    }

}
