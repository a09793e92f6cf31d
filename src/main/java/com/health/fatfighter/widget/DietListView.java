/*
 * Shows one meal as a header (meal icon, name, total calories) above a vertical list of food rows,
 * each inflated through data binding. Every edit (setMeal, addFood, deleteFood, setFoodChange)
 * changes mFoodList and then rebuilds all rows from scratch through notifyDataSetChanged and
 * addDietsView, which also recomputes the total and the visibility. The meal type is stored as a
 * code from "1" to "4", mapped to and from its Chinese label by setMealType and addDietsView. A
 * row click is turned back into a list index by the row's position in mDietsContent, so rows must
 * stay in list order.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.databinding.ItemDietRecordBinding;
import com.health.fatfighter.ui.thin.record.dietrecord.module.DietRecordModule;
import com.health.fatfighter.ui.thin.record.dietrecord.module.Food;
import com.health.fatfighter.utils.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DietListView extends LinearLayout {
    private static final String TAG = "DietListView";
    private LayoutInflater         mInflater;
    private ImageView              mKindIcon;
    private TextView               mKindText;
    private TextView               mCalorieText;
    private LinearLayout           mDietsContent;

    /**
     * Starts as an empty meal so setMealType and addFood work before setMeal is called; setMeal
     * replaces it.
     */
    private DietRecordModule.Meal mMeal      = new DietRecordModule.Meal();
    /**
     * Foods currently shown, one row per entry in the same order; the click handlers index into
     * this list by row position.
     */
    private List<Food>           mFoodList  = new ArrayList<>();

    public DietListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DietListView(Context context) {
        this(context, null);
    }

    public DietListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context){
        mInflater = LayoutInflater.from(context);
        // Inflated without attaching and then added explicitly, so the layout becomes this view's
        // only child.
        View view = mInflater.inflate(R.layout.layout_diet_list_view, this, false);
        addView(view);

        mKindIcon = (ImageView) view.findViewById(R.id.diets_kind_icon);
        mKindText = (TextView) view.findViewById(R.id.diets_kind_name);
        mCalorieText = (TextView) view.findViewById(R.id.diets_calorie);
        mDietsContent = (LinearLayout) view.findViewById(R.id.diets_content);
    }

    public void setItemClickListener(OnDietsItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;

    }

    /**
     * A null meal clears the rows and foods but keeps the current mMeal and its type; a non-null
     * meal replaces mMeal and rebuilds from its food list.
     */
    public void setMeal(DietRecordModule.Meal meal){
        if( meal == null ){
            mDietsContent.removeAllViews();
            mFoodList.clear();

            setVisiableStatus();
        }else{
            mMeal = meal;
            addDietsView();
        }
    }

    /**
     * Maps a label to its code, for example "午餐" to "2"; an unknown label leaves the type
     * unchanged, and a null label throws because a switch on a String dereferences it.
     */
    public void setMealType(String mealType){
        switch (mealType){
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
        }
    }

    /**
     * Hides only this view; unlike setVisiableStatus, it never touches the parent.
     */
    public void removeAllDiets(){
        mFoodList.clear();
        mDietsContent.removeAllViews();
        this.setVisibility(GONE);
    }

    /**
     * Rebuilds the header and the rows from mMeal; an unknown type code leaves the label empty and
     * passes icon id 0.
     */
    private void addDietsView(){
        String mealType="";
        int typeIcon=0;
        switch (mMeal.getMealType()){
            case "1":
                mealType="早餐";
                typeIcon = R.drawable.icon_diet_morning;
                break;
            case "2":
                typeIcon = R.drawable.icon_diet_noon;
                mealType="午餐";
                break;
            case "3":
                typeIcon = R.drawable.icon_diet_night;
                mealType="晚餐";
                break;
            case "4":
                typeIcon = R.drawable.icon_diet_append;
                mealType="加餐";
                break;
        }
        mKindText.setText(mealType);
        mKindIcon.setImageResource(typeIcon);

        mDietsContent.removeAllViews();
        mFoodList = mMeal.getFoodList();
        // When the meal has no list, a fresh one is created and handed to the meal, so later edits
        // work on a non-null list.
        if( mFoodList == null ){
            mFoodList = new ArrayList<>();

            mMeal.setFoodList(mFoodList);
        }

        for(int i=0;i<mFoodList.size();i++){
            Food food = mFoodList.get(i);

            // For foods whose type is not "1", the per-unit heat is heat divided by count and
            // truncated to int, so heat 250 with count 2 gives 125. A count of 0 skips the
            // division, and the minimum count is reset to 1 either way.
            if( !food.getFoodType().equals("1") ){
                if( food.getFoodCount() != 0 ) {
                    food.setMinCountHeat((int) (food.getFoodHeat() / food.getFoodCount()));
                }
                food.setMinCount(1);//每个食物摄入量改为1
            }

            ItemDietRecordBinding dataBinding = DataBindingUtil.inflate(mInflater, R.layout.item_diet_record, null, false);
            // The last row drops its head-line background and bottom line, so the list ends
            // without a separator.
            if( i == mFoodList.size()-1 ){
                (dataBinding).itemHeadLineBottom.setBackground(null);
                (dataBinding).bottomLine.setVisibility(View.INVISIBLE);
            }

            // New listeners for each row; they find the row's index at click time instead of
            // capturing i.
            dataBinding.getRoot().setOnClickListener( new OnItemClick() );
            dataBinding.getRoot().setOnLongClickListener(new OnItemLongClick());

            dataBinding.setFood( mFoodList.get(i) );
            mDietsContent.addView(dataBinding.getRoot());
        }

        setVisiableStatus();
        // The total is recomputed from the list on every rebuild, so foods of 120 and 80 show
        // "200大卡".
        mCalorieText.setText(String.format(Locale.getDefault(), "%d大卡", getTotalHeat()));
    }

    /**
     * The parent must be a non-null LinearLayout. An empty list hides this view, and also hides
     * the parent once every child is GONE: with four meal sections where the other three are
     * already hidden, the count reaches 4 of 4. A non-empty list shows both this view and the
     * parent.
     */
    private void setVisiableStatus(){
        LinearLayout parent = (LinearLayout)getParent();

        if( mFoodList.size() == 0 ){
            setVisibility(GONE);

            // 所有子项都隐藏时，父布局也隐藏
            int total = parent.getChildCount();
            int number = 0;
            for(int i=0;i<total;i++){
                View child = parent.getChildAt(i);
                if( child.getVisibility() == GONE ){
                    number++;
                }
            }

            if( number == total ){
                parent.setVisibility(GONE);
            }
        } else{
            setVisibility(VISIBLE);
            parent.setVisibility(VISIBLE);
        }
    }

    /**
     * position must be a valid index in mFoodList or List.set throws; the whole list is then
     * redrawn.
     */
    public void setFoodChange(Food food, int position){
        mFoodList.set(position, food);

        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to food; if none matches, the list is unchanged but is still
     * redrawn.
     */
    public void deleteFood(Food food){
        mFoodList.remove(food);

        notifyDataSetChanged();
    }

    /**
     * Syncs the list and the total heat into mMeal before returning it.
     */
    public DietRecordModule.Meal getMeal(){
        mMeal.setFoodList(mFoodList);
        mMeal.setMealHeat(getTotalHeat());

        return mMeal;
    }

    private int getTotalHeat(){
        int totalHeat = 0;
        for (Food food:mFoodList) {
            totalHeat += food.getFoodHeat();
        }

        return totalHeat;
    }

    public void addFoods(List<Food> foods){
        if( foods != null ){
            for (Food food:foods) {
                addFood(food);
            }
        }
    }

    /**
     * A food with a non-null id that matches an existing entry is merged into it by adding count
     * and heat, so count 1 with heat 100 plus count 2 with heat 200 becomes 3 and 300. Otherwise
     * the food is appended, and a null id always appends.
     */
    public void addFood(Food food){
        String id = food.getFoodId();
        if( id != null){
            for (Food temp:mFoodList) {
                if( temp.getFoodId() != null && temp.getFoodId().equals(id) ){//判断是否有ID相同的食物,有的话,在该食物上增加用户录入的数值

                    temp.setFoodCount(temp.getFoodCount() + food.getFoodCount());
                    temp.setFoodHeat(temp.getFoodHeat()+food.getFoodHeat());
                    notifyDataSetChanged();
                    return;
                }
            }

            mFoodList.add(food);
            if( getVisibility() == GONE ) setVisibility(VISIBLE);

            notifyDataSetChanged();
        } else {
            mFoodList.add(food);
            if( getVisibility() == GONE ) setVisibility(VISIBLE);

            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index, unlike the Food overload, which removes by equality; this view hides when
     * the list becomes empty.
     */
    public void deleteFood(int position){
        mFoodList.remove(position);

        if( mFoodList.size() <= 0 ){
            setVisibility(GONE);
        }

        notifyDataSetChanged();
    }

    public void setDietsItemLongClickListener(OnDietsItemLongClickListener dietsItemLongClickListener) {
        mLongClickListener = dietsItemLongClickListener;
    }

    /**
     * Pushes the heat and the list into mMeal, then rebuilds every row; every editing path ends
     * here.
     */
    private void notifyDataSetChanged(){
        mMeal.setMealHeat( getTotalHeat() );
        mMeal.setFoodList(mFoodList);

        mDietsContent.removeAllViews();

        addDietsView();
    }

    /********************************* Item Listener **************************************************/

    private OnDietsItemLongClickListener mLongClickListener;
    private OnDietsItemClickListener     mItemClickListener;

    public interface OnDietsItemClickListener{
        void onDietsItemClick(String mealType, int itemCount, Food food);
    }

    public interface OnDietsItemLongClickListener{
        void onDietsItemLongClick(String mealType, int itemCount, Food food);
    }

    /********************************* onItem Click **********************************************************/

    private class OnItemClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The child index equals the list index because addDietsView adds rows in list order
            // and mDietsContent holds nothing else.
            int index = mDietsContent.indexOfChild(v);//获得选择的内容控件

            MLog.d(TAG, "Click ->" + index);

            if( mItemClickListener != null ){
                // Reports the meal type code, not its label.
                mItemClickListener.onDietsItemClick(mMeal.getMealType(), index, mFoodList.get(index));
            }else{
                MLog.d(TAG, "mItemClickListener is null");
            }
        }
    }

    private class OnItemLongClick implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            int index = mDietsContent.indexOfChild(v);

            MLog.d(TAG ,"Click ->" + index);

            if( mLongClickListener != null ){
                mLongClickListener.onDietsItemLongClick(mMeal.getMealType(), index, mFoodList.get(index));
            }

            // Returning true consumes the long press, so the normal click listener does not also
            // fire for it.
            return true;
        }
    }
}
