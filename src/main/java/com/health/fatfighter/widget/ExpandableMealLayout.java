/*
 * A collapsible meal row: the header shows the meal name, suggested heat, the meal's total heat
 * and an add button, and tapping the header animates the food list below it open or closed. The
 * foods live in the FoodListView content view. Every edit method forwards to that view and then
 * calls notifyDataSetChanged, which recomputes the meal heat as the sum of the food heats,
 * refreshes the header and collapses the list once it is empty. A busy flag that a Handler clears
 * after one animation duration makes toggles ignored while an animation plays, and isOpened
 * changes only when an animation reaches its last frame.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.ui.thin.record.ExpandableAnimationListener;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;

import java.util.ArrayList;
import java.util.List;

public class ExpandableMealLayout extends RelativeLayout{
    public interface OnAddButtonClickListener{
        void OnAddButtonClick(String mealType);
    }

    public interface OnExpandStatusChangedListener{
        void OnExpandStatusChanged(View v, boolean isExpanded);
    }

    /**
     * True from the start of an expand or collapse until a delayed Runnable clears it after
     * duration milliseconds; toggle, show and hide do nothing while it is set.
     */
    private Boolean isAnimationRunning = false;
    /**
     * Becomes true only on the final frame of an expand and false only on the final frame of a
     * collapse, so it stays at its old value while an animation is playing.
     */
    private Boolean isOpened = false;
    private FoodListView contentLayout;
    private RelativeLayout headerLayout;
    private OnClickListener mClickListener;
    private ExpandableAnimationListener mExpandableAnimationListener;
    /**
     * Holds the most recently started expand or collapse animation; it stays null until the first
     * one runs.
     */
    private Animation animation;
    private Animation.AnimationListener mExpandListener;
    /**
     * Taken from the platform's short animation time; it serves both as the animation length and
     * as the delay before the busy flag is cleared.
     */
    private Integer duration;
    private TextView mSuggestHeat;
    private TextView mMealName;
    private View mDivider;
    private View mBottomDivider;
    private TextView mMealHeat;
    private TextView mMealHeatUnit;
    /**
     * Never null: setMeal(null) swaps in a new empty Meal, so the add button and getMealHeat can
     * always read it.
     */
    private DietRecordModule.Meal mMeal = new DietRecordModule.Meal();
    private OnAddButtonClickListener mAddButtonClickListener;
    private OnExpandStatusChangedListener mStatusChangedListener;
    private LinearLayout mHeatLayout;

    public ExpandableMealLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableMealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableMealLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, so later
        // lookups search the inflated tree.
        View view = View.inflate(context, R.layout.meal_expandable_layout, this);
        headerLayout = (RelativeLayout)view.findViewById(R.id.view_expandable_headerlayout);
        View mAddButton = headerLayout.findViewById(R.id.iv_add_food);
        mMealName = (TextView)headerLayout.findViewById(R.id.tv_meal_name);
        mHeatLayout = (LinearLayout)headerLayout.findViewById(R.id.ll_heat_layout);
        mSuggestHeat = (TextView)headerLayout.findViewById(R.id.tv_suggest_heat);
        mMealHeat = (TextView)headerLayout.findViewById(R.id.tv_meal_heat);
        mDivider = headerLayout.findViewById(R.id.v_divider);
        mBottomDivider = headerLayout.findViewById(R.id.v_bottom_divider);
        mMealHeatUnit = (TextView)headerLayout.findViewById(R.id.tv_meal_heat_unit);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mMeal when the button is clicked, not when the listener is built, so it
                // reports the type set by the latest setMeal or setMealNameAndType.
                if (mAddButtonClickListener != null) mAddButtonClickListener.OnAddButtonClick(mMeal.getMealType());
            }
        });
        contentLayout = (FoodListView)view.findViewById(R.id.view_expandable_contentLayout);
        //set duration
        duration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The list starts collapsed, and the first header tap takes the expand branch.
        contentLayout.setVisibility(GONE);

        mClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap during an animation is dropped rather than queued, which keeps the
                // height updates from two animations from running on the same view.
                if(!isAnimationRunning){
                    if(contentLayout.getVisibility() == View.VISIBLE)
                    {
                        if (mStatusChangedListener != null) mStatusChangedListener.OnExpandStatusChanged(ExpandableMealLayout.this, false);
                        collapse(contentLayout);
                    }
                    else {
                        List<Food> foods = contentLayout.getFoods();
                        // An empty meal never expands, but the busy flag below is still set, so
                        // further taps are blocked for one duration.
                        if (foods != null && foods.size() > 0) {
                            if (mStatusChangedListener != null) mStatusChangedListener.OnExpandStatusChanged(ExpandableMealLayout.this, true);
                            expand(contentLayout);
                        }
                    }
                    isAnimationRunning = true;
                    // new Handler() binds to the calling thread's Looper, so this listener must
                    // run on a thread that has one, such as the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isAnimationRunning = false;
                        }
                    }, duration);
                }
            }
        };
        headerLayout.setOnClickListener(mClickListener);
        // Attached only to expand animations: collapse never sets it, so the external
        // ExpandableAnimationListener hears only about opening.
        mExpandListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(mExpandableAnimationListener != null) mExpandableAnimationListener.onAnimationStart(animation,ExpandableMealLayout.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(mExpandableAnimationListener != null) mExpandableAnimationListener.onAnimationEnd(animation,ExpandableMealLayout.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if(mExpandableAnimationListener != null) mExpandableAnimationListener.onAnimationRepeat(animation,ExpandableMealLayout.this);
            }
        };
    }

    private void expand(final View view) {
        // The content's natural height is measured first because it is GONE and has no height yet;
        // the animation then grows it from 0 up to that target.
        view.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1f) isOpened = true;
                // For example, with a target of 300 px the height is 150 at time 0.5. The last
                // frame switches to WRAP_CONTENT so that foods added later can resize the open
                // list without another animation.
                view.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(mExpandListener);
        view.startAnimation(animation);
    }

    private void collapse(final View view) {
        // Uses the size from the last layout pass, which is the list's current on-screen height
        // when it is open.
        final int initialHeight = view.getMeasuredHeight();
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1f) {
                    view.setVisibility(View.GONE);
                    isOpened = false;
                }
                else {
                    // For example, with an initial height of 300 px the height at time 0.25 is 300
                    // - 75 = 225. The last frame only hides the view and leaves the small last
                    // height in place, which expand later resets to 0.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public void closeOrOpen(){
        // Runs the same logic as a header tap, including the empty-list check, the status callback
        // and the busy guard; the view argument is ignored by the listener.
        mClickListener.onClick(mHeatLayout);
    }

    public void setExpandAnimationListener(ExpandableAnimationListener expandListener){
        this.mExpandableAnimationListener = expandListener;
    }

    public Boolean isOpened(){
        return isOpened;
    }

    public void show(){
        if (!isAnimationRunning){
            // Unlike a header tap, this skips the empty-list check and the status listener and
            // expands even when there are no foods.
            expand(contentLayout);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, duration);
        }
    }

    public RelativeLayout getHeaderLayout(){
        return this.headerLayout;
    }

    public FoodListView getContentLayout (){
        return this.contentLayout;
    }

    public void hide(){
        if (!isAnimationRunning) {
            // Collapses whatever the content's current state is and skips the status listener; it
            // is ignored while the busy flag is set.
            collapse(contentLayout);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isAnimationRunning = false;
                }
            }, duration);
        }
    }

    public void setSuggestHeat(String suggestHeat) {
        // An empty or null string hides the suggestion instead of showing blank text.
        if(TextUtils.isEmpty(suggestHeat)) {
            mSuggestHeat.setVisibility(GONE);
        } else {
            mSuggestHeat.setVisibility(VISIBLE);
            mSuggestHeat.setText(suggestHeat);
        }
    }

    public List<Food> addFoodList(List<Food> foodList) {
        // Null entries are skipped, and the header is recomputed once after the whole batch rather
        // than once per food.
        if(foodList != null && foodList.size() != 0) {
            for(Food food : foodList) {
                if(food != null) contentLayout.addFood(food);
            }
            notifyDataSetChanged();
        } else {
            // A null or empty input gives back null, so callers can tell that nothing was added.
            foodList = null;
        }
        return foodList;
    }

    public void setMeal(DietRecordModule.Meal meal) {
        // A null meal resets the data only; the name, heat and food list currently shown are left
        // unchanged.
        if(meal == null) {
            mMeal = new DietRecordModule.Meal();
        } else {
            mMeal = meal;
            List<Food> foodList = mMeal.getFoodList();
            // The meal type must be non-null because a String switch dereferences it. A type
            // outside "1" to "4" leaves the current name text unchanged.
            switch (mMeal.getMealType()){
                case "1":
                    mMealName.setText("早餐");
                    break;
                case "2":
                    mMealName.setText("午餐");
                    break;
                case "3":
                    mMealName.setText("晚餐");
                    break;
                case "4":
                    mMealName.setText("加餐");
            }
            contentLayout.setMealType(mMeal.getMealType());
            if(foodList != null && foodList.size() != 0) {
                setMealHeatVisibility(VISIBLE);
                // This value is replaced almost at once, because setFood calls
                // notifyDataSetChanged, which overwrites the meal heat with the sum of the food
                // heats.
                mMealHeat.setText(String.valueOf(mMeal.getMealHeat()));
                setFood(foodList);

            } else {
                setFood(new ArrayList<Food>());
                // INVISIBLE rather than GONE, so the header keeps its layout when a meal has no
                // foods.
                setMealHeatVisibility(INVISIBLE);
            }
        }
    }

    private void setMealHeatVisibility(int visibility) {
        mDivider.setVisibility(visibility);
        mHeatLayout.setVisibility(visibility);
        mMealHeatUnit.setVisibility(visibility);

    }

    public long getMealHeat() {
        return mMeal.getMealHeat();
    }

    public void setMealNameAndType(String mealName) {
        if(mealName != null) {
            // The reverse of the mapping in setMeal. An unrecognised name returns early, leaving
            // the type, the label and the list's meal type unchanged.
            switch (mealName){
                case "早餐":
                    mMeal.setMealType("1");
                    break;
                case "午餐":
                    mMeal.setMealType("2");
                    break;
                case "晚餐":
                    mMeal.setMealType("3");
                    break;
                case "加餐":
                    mMeal.setMealType("4");
                    break;
                default:
                    return;
            }
            mMealName.setText(mealName);
            contentLayout.setMealType(mMeal.getMealType());
        }
    }

    public void setBottomDividerVisibility(int visibility) {
        mBottomDivider.setVisibility(visibility);
    }

    public List<Food> getFoodList() {
        return contentLayout.getFoods();
    }

    public int getFoodPosition(Food food) {
        // Relies on List.indexOf, so the match uses equals, and a food that is not in the list
        // gives -1.
        return contentLayout.getFoods().indexOf(food);
    }

    public void setFood(List<Food> foodList) {
        contentLayout.setFoods(foodList);
        notifyDataSetChanged();
    }

    public void addFood(Food food) {
        contentLayout.addFood(food);
        notifyDataSetChanged();
    }

    public void deleteFood(Food food) {
        contentLayout.deleteFood(food);
        notifyDataSetChanged();
    }

    public void setFoodChanged(int position) {
        contentLayout.setFoodChanged(position);
        notifyDataSetChanged();
    }

    public void setFoodItemClickListener(FoodListView.OnItemClickListener listener) {
        contentLayout.setClickListener(listener);
    }

    public void setFoodItemLongClickListener(FoodListView.OnItemLongClickListener listener) {
        contentLayout.setLongClickListener(listener);
    }

    public void notifyDataSetChanged() {
        List<Food> foodList = contentLayout.getFoods();
        int heat = 0;
        // For example, foods with heats 120 and 80 make the meal heat 200. The sum is an int
        // accumulator built from each food's heat.
        for(Food food : foodList) {
            heat += food.getFoodHeat();
        }
        mMeal.setMealHeat(heat);
        mMealHeat.setText(String.valueOf(mMeal.getMealHeat()));
        int size = contentLayout.getFoods().size();
        // Once the last food is removed, the heat display is hidden and the list is collapsed
        // through hide, unless an animation is already running.
        if(size <= 0) {
            setMealHeatVisibility(INVISIBLE);
            hide();
        } else {
            setMealHeatVisibility(VISIBLE);
        }
    }

    public void setAddButtonClickListener(OnAddButtonClickListener addButtonClickListener) {
        this.mAddButtonClickListener = addButtonClickListener;
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        // animation is null until the first expand or collapse, and then this call does nothing.
        // Only that most recent animation gets this listener.
        if (animation != null) animation.setAnimationListener(animationListener);
    }

    public void setStatusChangedListener(OnExpandStatusChangedListener statusChangedListener) {
        mStatusChangedListener = statusChangedListener;
    }
}
