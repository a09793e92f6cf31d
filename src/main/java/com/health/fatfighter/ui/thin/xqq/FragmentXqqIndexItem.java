/*
 * Shows one day's meal plan in a list. onViewCreated builds the adapter and reads the queried day
 * and the current day from the arguments, then getData loads that day's meals into the adapter.
 * Taps on a meal's buttons either save the planned meal as a record, open a dialog to record it by
 * photo or by hand, or fetch a replacement meal and merge it into the existing item. On the
 * current day the list scrolls to the meal that matches the hour. It does this with moveToPosition
 * plus a scroll listener that finishes the scroll once the target row is laid out, and the fields
 * move and mIndex carry the pending scroll between them.
 */
package com.health.fatfighter.ui.thin.xqq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.CourseApi;
import com.health.fatfighter.api.DietRecordApi;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.base.BaseFragment;
import com.health.fatfighter.thirdmanager.AnalyseManager;
import com.health.fatfighter.ui.common.AddTagActivity;
import com.health.fatfighter.ui.common.PhotoSelectActivity;
import com.health.fatfighter.ui.prettypictures.PrettyPictureActivity;
import com.health.fatfighter.ui.thin.course.model.DietSolutionModel;
import com.health.fatfighter.ui.thin.record.AppendRecordActivity;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DialogUtils;
import com.braroto.baseadapter.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class FragmentXqqIndexItem extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    MealsIndexAdapter mMealsIndexAdapter;
    LinearLayoutManager mLinearLayoutManager;
    private int mQueryDay;
    private int mCurrentDay;

    private boolean isCurrent = false;
    DietSolutionModel mSolutionModel;

    @Override
    protected int getLayout() {
        return R.layout.fragment_xqq_item;
    }

    /**
     * Both day numbers go into the arguments bundle, and onViewCreated reads them back under the
     * same keys.
     */
    public static Fragment newInstance(int queryDay, int curDay) {
        FragmentXqqIndexItem fragmentIndexItem = new FragmentXqqIndexItem();
        Bundle bundle = new Bundle();
        bundle.putInt("queryDay", queryDay);
        bundle.putInt("currentDay", curDay);
        fragmentIndexItem.setArguments(bundle);
        return fragmentIndexItem;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty, and getData later appends the day's meals with addData.
        mMealsIndexAdapter = new MealsIndexAdapter(mContext, new ArrayList<DietSolutionModel.MealModel>());
        mMealsIndexAdapter.setOnRecyclerViewItemChildClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mMealsIndexAdapter);
        HorizontalDividerItemDecoration dividerLine = new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_translate).sizeResId(R.dimen.text_2).showLastDivider()
                .build();
        // The listener finishes scrolls that moveToPosition could not complete because the target
        // row was off screen.
        mRecyclerView.addOnScrollListener(new RecyclerViewListener());
        mRecyclerView.addItemDecoration(dividerLine);
        // Bundle.getInt returns 0 for a missing key, so a fragment built without newInstance
        // queries day 0.
        mQueryDay = getArguments().getInt("queryDay");
        mCurrentDay = getArguments().getInt("currentDay");

        // Only the page whose queried day equals the current day scrolls to the meal for the
        // present hour.
        isCurrent = (mQueryDay == mCurrentDay);

        // getData runs last so the adapter, the layout manager and isCurrent are ready when the
        // response arrives.
        getData();
    }

    private void getData() {
        // The queried day is sent as text, so day 3 goes out as "3".
        CourseApi.getXqqMealsByDay(TAG, String.valueOf(mQueryDay)).subscribe(new HttpResult<DietSolutionModel>() {
            @Override
            public void onNext(DietSolutionModel dietSolutionModel) {
                super.onNext(dietSolutionModel);
                // The whole model is kept because the click handlers later need its courseId and
                // courseDays to save and replace meals.
                mSolutionModel = dietSolutionModel;
                // Lock status and the current-day flag are set before addData, so the new rows are
                // drawn with them.
                mMealsIndexAdapter.setIsLock(String.valueOf(dietSolutionModel.lockStatus));
                mMealsIndexAdapter.setCurrentDay(isCurrent);
                mMealsIndexAdapter.addData(dietSolutionModel.meals);
                if (isCurrent) {
                    // Scrolling waits until the meals are added, because the target position is an
                    // adapter row.
                    scrollToCenter();
                }
            }


        });
    }


    /**
     * Picks a meal row from the device's current hour and scrolls to it. Hours 0 to 10 give row 0,
     * 11 to 13 row 1, 14 to 16 row 2 and 17 to 19 row 3. Hours 20 to 23 give row 4 if the adapter
     * holds more than four items, otherwise row 3. For example, at 15:30 the hour is 15 and the
     * list moves to row 2; at 21:00 with four meals it stops at row 3.
     */
    public void scrollToCenter() {
        int i = Integer.parseInt(DateUtil.getFormatCurrentTime("HH"));
        int postion = 0;
        if (i >= 0 && i < 11) {
            postion = 0;
        } else if (i >= 11 && i < 14) {
            postion = 1;
        } else if (i >= 14 && i < 17) {
            postion = 2;
        } else if (i >= 17 && i < 20) {
            postion = 3;
        } else if (i >= 20 && i < 24) {
            // With four or fewer items there is no row 4, so the late evening falls back to row 3.
            if (mMealsIndexAdapter.getDataCount() > 4) {
                postion = 4;
            } else {
                postion = 3;
            }
        }
        moveToPosition(postion);
    }


    /**
     * Scrolls so that row n sits at the top of the list, in one of three cases. A row above the
     * first visible one is brought in with scrollToPosition. A row that is already visible is
     * moved up by its top offset. A row below the last visible one only reaches the bottom edge
     * after scrollToPosition, so move is set and the scroll listener finishes the job.
     */
    private void moveToPosition(int n) {
        // Stored for the scroll listener, which looks the target row up again after the layout
        // changes.
        mIndex = n;

        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            // Scrolling by the child's top offset puts that row at the top edge; a row whose top
            // is 300 pixels down moves the content up by 300.
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }




    /**
     * Set when moveToPosition had to jump to a row below the screen; the scroll listener clears it
     * after one correction.
     */
    boolean move;
    int mIndex;
    /**
     * Debounce flag that stays true for one second after a handled tap; while it is set, no new
     * save, dialog or replace request starts.
     */
    boolean mClick = false;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Inside the one-second window only a replace-button tap has an effect, and it just clears
        // the item's isRefresh flag and redraws the row.
        if (mClick) {
            if (view.getId() == R.id.btn_meal_replace) {
                mMealsIndexAdapter.getItem(position).isRefresh = false;
                mMealsIndexAdapter.notifyItemChanged(position);
            }
        } else {
            mClick = true;
            // The timer emits once after 1000 milliseconds, and that lets new taps through again.
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new HttpResult<Long>() {
                @Override
                public void onNext(Long aLong) {
                    mClick = false;
                }
            });

            final DietSolutionModel.MealModel item = mMealsIndexAdapter.getItem(position);
            if (view.getId() == R.id.right_btn) {
                // A meal already marked finished is not saved again, and the flag is set only
                // after the save succeeds.
                if (!item.isFinish) {
                    analyseClick(0, item.mealType);
                    // Uses the course id and day from the loaded solution model, so getData must
                    // have finished first; the list position is sent too.
                    DietRecordApi.savePlanMeal(TAG, mSolutionModel.courseId, mSolutionModel.courseDays, item.mealType, position, item.foodList).subscribe(new HttpResult<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            super.onNext(jsonObject);
                            showToastMessage("添加成功");
                            // Marking the item finished and redrawing it stops a second save from
                            // this row.
                            mMealsIndexAdapter.getItem(position).isFinish = true;
                            mMealsIndexAdapter.notifyItemChanged(position);
                        }
                    });
                }

            } else if (view.getId() == R.id.left_btn) {
                analyseClick(1, item.mealType);
                // The meal type is remembered for the photo flow, whose result comes back later
                // through onActivityResult.
                showDietRecordSelectView(item.mealType);
            } else if (view.getId() == R.id.btn_meal_replace) {
                // isRefresh marks the row as waiting for a replacement, and the response callback
                // resets it.
                mMealsIndexAdapter.getItem(position).isRefresh = true;

                DietRecordApi.xqqMealReplace(mContext, mSolutionModel.courseId, mSolutionModel.courseDays, item.mealType)
                        .subscribe(new HttpResult<DietSolutionModel.MealModel>() {
                            @Override
                            public void onNext(DietSolutionModel.MealModel mealModel) {
                                super.onNext(mealModel);
                                DietSolutionModel.MealModel xqqMealModel = mMealsIndexAdapter.getItem(position);
                                xqqMealModel.isRefresh = false;
                                xqqMealModel.heat = mealModel.heat;
                                xqqMealModel.imageUrl = mealModel.imageUrl;
                                // The food list is cleared and refilled in place, so the item
                                // keeps the same list object; every field except heat, imageUrl,
                                // foodList and isRefresh stays as it was.
                                xqqMealModel.foodList.clear();
                                xqqMealModel.foodList.addAll(mealModel.foodList);
                                mMealsIndexAdapter.notifyItemChanged(position);
                            }
                        });
            }
        }


    }

    /**
     * Sends one analytics event picked by click type and meal type. Click type 0 comes from the
     * save button and 1 from the record button, each with meal types 1 to 4, and any other
     * combination sends nothing.
     */
    private void analyseClick(int clickType, int mealType) {
        if (clickType == 0) {
            switch (mealType) {
                case 1:
                    AnalyseManager.mobclickAgent("xqqfasy_zccl");
                    break;
                case 2:
                    AnalyseManager.mobclickAgent("xqqfasy_wccl");
                    break;
                case 3:
                    AnalyseManager.mobclickAgent("xqqfasy_wancancl");
                    break;
                case 4:
                    AnalyseManager.mobclickAgent("xqqfasy_wcjccl");
                    break;
            }
        } else if (clickType == 1) {
            switch (mealType) {
                case 1:
                    AnalyseManager.mobclickAgent("xqqfasy_zcbd");
                    break;
                case 2:
                    AnalyseManager.mobclickAgent("xqqfasy_wcbd");
                    break;
                case 3:
                    AnalyseManager.mobclickAgent("xqqfasy_wancanbd");
                    break;
                case 4:
                    AnalyseManager.mobclickAgent("xqqfasy_wcjcbd");
                    break;
            }
        }
    }

    /**
     * The visibility hint can arrive before onViewCreated, so the null check skips those calls,
     * and only the current day scrolls again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mMealsIndexAdapter != null && isVisibleToUser && isCurrent) {
            scrollToCenter();
        }
    }

    /**
     * Chains two screens. Request 1001 returns the photo picker's paths, which open the picture
     * screen under request 1002. Request 1002 returns an image list, and the first image goes to
     * the tag screen with today's date and the meal type stored earlier. Result code -1 is
     * Activity.RESULT_OK, and other results or empty lists are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 1001) {
            List<String> imags = data.getStringArrayListExtra("paths");
            if (imags != null && imags.size() > 0) {
                Intent intent = PrettyPictureActivity.newIntent(mContext, imags, true);
                startActivityForResult(intent, 1002);
            }
        } else if (resultCode == -1 && requestCode == 1002) {
            ArrayList<String> imageList = data.getStringArrayListExtra("imageList");
            if (imageList != null && imageList.size() > 0) {
                // Only the first image is passed on, and the date is formatted as year, month and
                // day digits.
                AddTagActivity.startAct(mContext, DateUtil.getFormatDate("yyyyMMdd"), false, imageList.get(0), String.valueOf(mealTypeRecordImg));
            }
        }
    }

    /**
     * Set by showDietRecordSelectView and kept as a field, because it is read only after the photo
     * screens return.
     */
    int mealTypeRecordImg;

    /**
     * Opens a choice dialog: option 1 starts the photo picker under request code 1001, and option
     * 2 opens the manual record screen for the same meal.
     */
    private void showDietRecordSelectView(final int whitchMeal) {
        mealTypeRecordImg = whitchMeal;
        DialogUtils.showdietRecordSelectView(mContext, new DialogUtils.OnWhichListener() {
            @Override
            public void onConfirmClick(int which) {
                if (which == 1) {
                    startActivityForResult(PhotoSelectActivity.newIntent(mContext, "add", 1, -1), 1001);
                } else if (which == 2) {
                    startActivity(AppendRecordActivity.newIntent(mContext, whitchMeal, "", ""));
                }
            }
        });
    }

    /**
     * Completes a pending move. On the first scroll callback after moveToPosition jumped to an
     * off-screen row, it measures that row's offset from the top and scrolls by it, then clears
     * move so later scrolls are left alone.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                // The range check skips the correction when the row is still not among the
                // laid-out children, for example when n is negative.
                if (0 <= n && n < mRecyclerView.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = mRecyclerView.getChildAt(n).getTop();
                    //最后的移动
                    mRecyclerView.scrollBy(0, top);
                }
            }

        }
    }
}
