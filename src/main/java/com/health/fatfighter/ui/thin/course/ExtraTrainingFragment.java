/*
 * Lists the courses of one training category in a paged, refreshable list. It fetches pages from
 * CourseApi and decodes the "courseList" field of each response. The category comes from the
 * "type" argument set by getInstance and is read again on each fetch. Paging sends mPageIndex
 * together with the id of the last course received. From onViewCreated until onDestroy the
 * fragment listens for JoinCourseEvent and reloads from the first page when the event concerns a
 * course it shows, or on any event for type 0.
 */
package com.health.fatfighter.ui.thin.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.event.JoinCourseEvent;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.my.BaseJyRefreshFragment;
import com.health.fatfighter.ui.thin.course.model.CourseModel;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.braroto.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class ExtraTrainingFragment extends BaseJyRefreshFragment<String, CourseModel> {

    /**
     * Assigned from the arguments in getObservable, so it stays 0 until the first fetch.
     */
    private int type;

    @Override
    protected List<CourseModel> getList(String s) {
        List<CourseModel> list = CourseModel.decodeList(s, "courseList");
        return list;
    }

    public static ExtraTrainingFragment getInstance(int type) {
        ExtraTrainingFragment extraTrainingFragment = new ExtraTrainingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        extraTrainingFragment.setArguments(bundle);
        return extraTrainingFragment;
    }

    @Override
    protected Observable<String> getObservable() {
        Bundle bundle = getArguments();
        // Missing arguments leave type at its previous value, 0 by default.
        if (bundle != null)
            type = bundle.getInt("type");
        return CourseApi.courseSelectList(TAG, mPageIndex, mPageSize, type, lastId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when one object registers twice, so the check covers the view being
        // created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(JoinCourseEvent event) {
        // Events that arrive before the list is set up are ignored.
        if (adapter == null || manager == null) return;
        boolean isFresh = false;
        // On a category tab, only a course already in the list triggers a reload; for type 0 every
        // event does.
        if (type != 0) {
            for (int i = 0; i < adapter.getDataCount(); i++) {
                CourseModel item = adapter.getItem(i);
                if (TextUtils.equals(item.courseId, event.courseId)) {
                    isFresh = true;
                    break;
                }
            }
        } else {
            isFresh = true;
        }
        if (isFresh) {
            // Resetting the page index and lastId makes getData fetch the first page again instead
            // of the next one.
            mPageIndex = 1;
            lastId = "";
            getData();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected String getLastId(List<CourseModel> modelList) {
        // An empty list, or a null last item, yields an empty lastId, the same value a refresh
        // uses to restart paging.
        String lastId = "";
        if (modelList != null && modelList.size() > 0) {
            if(modelList.get(modelList.size() -1)!=null){
                lastId = modelList.get(modelList.size() - 1).courseId;
            }
        }
        return lastId;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<CourseModel>(mContext, R.layout.item_expend_train, new ArrayList<CourseModel>()) {
            @Override
            protected void convert(BaseViewHolder helper, final CourseModel item) {
                if (!TextUtils.isEmpty(item.courseName)) {
                    helper.setText(R.id.tv_title, item.courseName);
                }
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    ImageView trainImage = (ImageView) helper.getView(R.id.iv_image);
                    ImageLoad.loadImageByPiassco(item.imageUrl, trainImage, R.drawable.logo_rectangle_default, R.drawable.logo_rectangle_default);
                }
                // A dayCount of 21 shows as 周期 21天.
                helper.setText(R.id.tv_plan_total_money, "周期 " + item.dayCount + "天");
                RatingBar ratingBar = (RatingBar) helper.getView(R.id.sport_ratingbar);
                ratingBar.setRating(item.difficulty);
                helper.setVisible(R.id.tv_joined, item.isJoin);
                // The bottom spacer is shown only when this row's position equals getDataCount() -
                // 1, that is, under the final course.
                helper.setVisible(R.id.v_bottom, getRealPosition(helper) == getDataCount() - 1);
                // Tapping the row or the image does the same thing: it opens the course plan,
                // passes the inverse of isJoin, and logs the same event.
                helper.setOnClickListener(R.id.root_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseAllPlanActivity.startAct(mContext, item.courseId, item.coursePhase, !item.isJoin);
                        AnalyseManager.mobclickAgent("tjkzxl_kzkcmc");
                    }
                });
                helper.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseAllPlanActivity.startAct(mContext, item.courseId, item.coursePhase, !item.isJoin);
                        AnalyseManager.mobclickAgent("tjkzxl_kzkcmc");
                    }
                });

                if (!TextUtils.isEmpty(item.introduction))
                    helper.setText(R.id.tv_desc,item.introduction);
            }

            // Bolds the text from index 2 to the end. For example, "¥ 99" gets "99" in bold.
            private SpannableStringBuilder getSpan(String money) {
                SpannableStringBuilder builder = new SpannableStringBuilder(money);
                int count = builder.length();
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }

        };
    }
}
