/*
 * Runs the first step of asking a question: the user types a title of up to 50 characters while
 * matching existing questions are searched and listed. Each edit updates the "(n/50)" counter and
 * enables the next button only for 1 to 50 characters. A text watcher and a one-second timer share
 * the isCanSearch flag and keyWord, so at most about one search starts per tick. getList fills the
 * adapter page by page, and the adapter's load-more callback calls it again for the next page.
 * Tapping a result opens its detail, and the next button passes the trimmed title to step two.
 */
package com.health.fatfighter.ui.find.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.KnowsApi;
import com.health.fatfighter.base.BaseActivity;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.find.jyknows.QuestionDetailActivity;
import com.health.fatfighter.ui.find.jyknows.adapter.KnowsItemAdapter;
import com.health.fatfighter.ui.find.jyknows.model.MyKnowsModle;
import com.health.fatfighter.widget.SingleSelectLayout;
import com.braroto.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as its own adapter listener for item taps and load-more requests, both registered in
 * initRecyclerView.
 */
public class QuizStepOneActivity extends BaseActivity implements BaseQuickAdapter
        .OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_rec)
    TextView tvRec;
    @BindView(R.id.sll_classify)
    SingleSelectLayout sllClassify;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_desc_count)
    TextView tvDescCount;
    @BindView(R.id.image_recyclerview)
    RecyclerView imageRecyclerview;
    @BindView(R.id.ll_supplement)
    LinearLayout llSupplement;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.jyf_refresh_layout)
    LinearLayout jyfRefreshLayout;
    @BindView(R.id.shadow_above)
    ImageView shadowAbove;
    @BindView(R.id.shadow_below)
    ImageView shadowBelow;

    private KnowsItemAdapter mKnowsItemAdapter;

    /**
     * Page number of the next request. A new keyword resets it to 1, and it advances only after a
     * full page arrives.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;
    /**
     * While false, an edit starts no search, and the timer decides whether to search or re-open.
     */
    private boolean isCanSearch = true;
    /**
     * The text of the search in progress. Edits made while the throttle is closed are stored here
     * by the next timer tick.
     */
    private String keyWord;
    private String questionId;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, QuizStepOneActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz_stepone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("提问(1/2)");
        setRightText("下一步");
        // A color state list lets the right text's color follow its enabled state, which the text
        // watcher toggles.
        mRightText.setTextColor(getResources().getColorStateList(R.color.txt_title_right_selector));
        // Next stays disabled until the watcher sees non-empty text.
        mRightLayout.setEnabled(false);
        initRecyclerView();
        // Results stay hidden until a search returns questions.
        showNullView();
        // Every second, searches the text an edit left unsearched while the throttle was closed,
        // or else re-opens the throttle. Errors and completion are ignored.
        mTimerSub = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                String text = etContent.getText().toString();
                if (!isCanSearch && !TextUtils.isEmpty(text) && !text.equals(keyWord)) {
                    keyWord = text;
                    mPageIndex = 1;
                    getList();
                } else {
                    isCanSearch = true;
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newStr = s.toString();
                int number = s.length();
                // The counter shows the raw length, so past the limit it reads e.g. "(53/50)".
                String temp = "(" + s.length() + "/50)";
                tvCount.setText(temp);
                // Clearing the text hides results but cancels no pending request, so a late reply
                // can still show them.
                if (TextUtils.isEmpty(newStr)) {
                    showNullView();
                    mRightLayout.setEnabled(false);
                    mRightText.setEnabled(false);
                } else {
                    mRightLayout.setEnabled(true);
                    mRightText.setEnabled(true);
                    // Over 50 characters, next is disabled and the count is colored. The "/50)"
                    // tail, 4 characters, is left uncolored.
                    if (s.length() > 50) {
                        mRightLayout.setEnabled(false);
                        mRightText.setEnabled(false);
                        tvCount.setText(getColorSpan(temp, 4));//颜色
                    }
                    // Skipped edits start no search of their own. The next timer tick searches
                    // the text they leave.
                    if (isCanSearch) {
                        isCanSearch = false;
                        keyWord = newStr;
                        mPageIndex = 1;
                        getList();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        mKnowsItemAdapter = new KnowsItemAdapter(this, new ArrayList<MyKnowsModle>(), true);
        mKnowsItemAdapter.setOnRecyclerViewItemClickListener(this);
        mKnowsItemAdapter.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mKnowsItemAdapter);
    }

    /**
     * Colors the span from index 1 up to length minus writeLength. For "(53/50)", with length 7
     * and writeLength 4, that is indices 1 to 3, the "53".
     */
    private SpannableStringBuilder getColorSpan(String allNum, int writeLength) {
        SpannableStringBuilder builder = new SpannableStringBuilder(allNum);
        int size = builder.length();
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_FF4AD4BC)), 1,
                size - writeLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Shows the list and its header and shadows. showNullView hides three of these but not
     * shadowAbove.
     */
    private void showSearchResultView() {
        jyfRefreshLayout.setVisibility(View.VISIBLE);
        tvRec.setVisibility(View.VISIBLE);
        shadowBelow.setVisibility(View.VISIBLE);
        shadowAbove.setVisibility(View.VISIBLE);
    }

    private void showNullView() {
        jyfRefreshLayout.setVisibility(View.GONE);
        tvRec.setVisibility(View.GONE);
        shadowBelow.setVisibility(View.GONE);
    }

    /**
     * Requests page mPageIndex of mPageSize questions for keyWord. The reply's "questionList"
     * string is parsed as a JSON array of questions.
     */
    private void getList() {
        KnowsApi.searchQuestion(TAG, keyWord, mPageIndex, mPageSize, "").subscribe(new HttpResult<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                List<MyKnowsModle> resultBean = JSON.parseArray(jsonObject.getString("questionList"), MyKnowsModle.class);
                if (resultBean != null && !resultBean.isEmpty()) {
                    showSearchResultView();
                    if (resultBean == null) {
                        resultBean = new ArrayList<MyKnowsModle>();
                    }
                    // Page 1 replaces the list, so a new keyword discards the previous results.
                    // Later pages are appended.
                    if (mPageIndex == 1) {
                        mKnowsItemAdapter.setNewData(resultBean);
                        mKnowsItemAdapter.notifyDataSetChanged();
                    } else {
                        mKnowsItemAdapter.addData(resultBean);
                        mKnowsItemAdapter.notifyItemInserted(mKnowsItemAdapter.getItemCount());
                    }
                    // With a page size of 10, a reply of 10 moves to the next page and keeps
                    // load-more on. A reply of 4 turns it off, and the index stays put.
                    if (resultBean.size() < mPageSize) {
                        mKnowsItemAdapter.notifyDataChangedAfterLoadMore(false);
                    } else {
                        mPageIndex++;
                        mKnowsItemAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                } else {
                    // An empty reply turns load-more off. Only an empty first page hides the result
                    // area; an empty later page keeps the questions already shown.
                    mKnowsItemAdapter.notifyDataChangedAfterLoadMore(false);
                    if (mPageIndex == 1) {
                        showNullView();
                    }
                }
            }

        });
    }


    /**
     * position indexes the adapter's current data. The question's id opens its detail screen after
     * the analytics event is logged.
     */
    @Override
    public void onItemClick(View view, int position) {//搜索列表项点击事件
        AnalyseManager.mobclickAgent("fx_jyzd_tw_tw1_wt");
        MyKnowsModle bean = mKnowsItemAdapter.getItem(position);
        QuestionDetailActivity.startAct(this, bean.questionId);
    }


    /**
     * Bound through the view binder to the title's right text. It is reachable only while the
     * watcher keeps the button enabled.
     */
    @OnClick(R.id.base_title_text_right)
    public void rightClick() {//跳转步骤2界面
        AnalyseManager.mobclickAgent("fx_jyzd_tw_tw1_xyb");
        startActivity(QuizStepTwoActivity.newIntent(this, etContent.getText().toString().trim()));
    }

    /**
     * Fetches mPageIndex, which getList already advanced after the last full page.
     */
    @Override
    public void onLoadMoreRequested() {
        getList();
    }


    /**
     * Stops the timer so its ticks no longer touch this activity's views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerSub != null && !mTimerSub.isUnsubscribed()) {
            mTimerSub.unsubscribe();
        }
    }

    /**
     * The one-second search timer, created in onCreate and stopped in onDestroy.
     */
    private Subscription mTimerSub;
}
