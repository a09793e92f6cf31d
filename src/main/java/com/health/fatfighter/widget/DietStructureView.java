/*
 * Shows a diet breakdown as a pie chart plus one row per category with its calories and a
 * whole-number percentage, under a fixed recommendation text whose heading is bold. The layout is
 * inflated once in the constructor. Callers pass a list to setDietStructureList, which copies it
 * into the view's own list and calls setViewData to rebuild the chart and the rows. If the
 * truncated sum of the values is zero or less, a placeholder image replaces the chart, and rows
 * are built only when that sum is not zero.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DietStructureView extends LinearLayout {
    private static final String TAG = "DietStructureView";
    private ImageView mDefaultPieChat;
    private PieChatView mPieChatView;
    private LinearLayout mStructureContentLayout;
    private TextView mSuggestText;

    /**
     * The view's own copy of the caller's data, cleared and refilled on each update, so the
     * caller's list object itself is not kept.
     */
    private List<PieChatView.PieData> mDietStructureList = new ArrayList<>();

    private LayoutInflater mInflater;

    public DietStructureView(Context context) {
        this(context, null);
    }

    public DietStructureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DietStructureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());

        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // this LinearLayout's child.
        View inflate = mInflater.inflate(R.layout.layout_diet_structure_view, this, false);
        addView(inflate);

        mDefaultPieChat = inflate.findViewById(R.id.default_pie_chat);
        mPieChatView = inflate.findViewById(R.id.pie_chat);
        mStructureContentLayout = inflate.findViewById(R.id.structure_content);

        mSuggestText = inflate.findViewById(R.id.diet_suggest);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("营养均衡饮食比例推荐：");
        // Length of the heading, captured before the body text is appended, so the bold span below
        // covers only the heading.
        int length = span.length();
        span.append("每日摄入主食、果蔬、肉蛋奶的比例为25%、50%、25% 。");
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSuggestText.setText(span);
    }

    /**
     * A null list is ignored and leaves the current chart and rows in place. Any other list,
     * including an empty one, replaces the data and rows and triggers a rebuild.
     */
    public void setDietStructureList(List<PieChatView.PieData> dietStructureList) {
        if (dietStructureList != null) {
            // Old rows must be removed first because setViewData only appends rows.
            mStructureContentLayout.removeAllViews();
            mDietStructureList.clear();

            mDietStructureList.addAll(dietStructureList);

            setViewData();
        }
    }

    private void setViewData() {
        MLog.d(TAG, "setViewData: DietStructureList size ->" + mDietStructureList.size());

        // The int accumulator truncates after each addition, because compound assignment casts
        // back to int. Values of 0.4 and 0.4 therefore sum to 0 and select the placeholder.
        int totalValue = 0;

        for (PieChatView.PieData data : mDietStructureList) {
            totalValue += data.getValue();
        }

        if (totalValue <= 0) {
            mPieChatView.setVisibility(GONE);
            mDefaultPieChat.setVisibility(VISIBLE);
        } else {
            mPieChatView.setVisibility(VISIBLE);
            mDefaultPieChat.setVisibility(GONE);
        }

        // 设置饼状图
        mPieChatView.setList(mDietStructureList);

        // cal and total repeat the same truncated sum, and caloriesTotal is the divisor for every
        // percentage.
        int cal = 0;
        for (PieChatView.PieData data : mDietStructureList) {
            cal += data.getValue();
        }
        int caloriesTotal = cal;

        int total = 0;
        for (PieChatView.PieData data : mDietStructureList) {
            total += data.getValue();
        }


        // Rows are built only for a non-zero total, which also keeps the percentage divisor
        // non-zero.
        if (total != 0) {
            int[] percentageArr = new int[mDietStructureList.size()];
            for (int i = 0; i < mDietStructureList.size(); i++) {
                // Float division. The BigDecimal step rounds to one decimal half-up (mode 4), and
                // intValue then drops the fraction. Values 100, 200, 100 of 400 give 25, 50, 25,
                // while 1, 1, 1 of 3 give 33.3 and so 33 each.
                float percentage = 100 * mDietStructureList.get(i).getValue() / caloriesTotal;
                BigDecimal bigDecimal = new BigDecimal(percentage);
                percentageArr[i] = bigDecimal.divide(new BigDecimal(1), 1, 4).intValue();
            }

            // Rounding down can leave the sum short of 100, so the last non-zero entry absorbs the
            // gap and 33, 33, 33 becomes 33, 33, 34. Zero entries after it stay 0, and the earlier
            // entries are kept.
            for (int i = percentageArr.length - 1; i >= 0; i--) {
                //循环找到最后一个不为 0 的数，然后用 100 减去前面所有的数字
                if (percentageArr[i] == 0) continue;

                int temSum = 0;
                for (int j = i - 1; j >= 0; j--) {
                    temSum += percentageArr[j];
                }
                percentageArr[i] = 100 - temSum;
                break;
            }

            for (int i = 0; i < mDietStructureList.size(); i++) {
                PieChatView.PieData data = mDietStructureList.get(i);

                View inflate = mInflater.inflate(R.layout.item_diet_structure, mStructureContentLayout, false);
                ImageView mItemStructureIcon = inflate.findViewById(R.id.item_structure_icon);
                TextView mItemStructureName = inflate.findViewById(R.id.item_structure_name);
                TextView mItemStructureWeight = inflate.findViewById(R.id.item_structure_weight);
                TextView mItemStructurePer = inflate.findViewById(R.id.item_structure_per);

                mItemStructureName.setText(data.getName());
                // The value is shown rounded to whole calories inside parentheses.
                mItemStructureWeight.setText(String.format(Locale.getDefault(), "(%.0f%s)", data.getValue(), "大卡"));
                // Names other than the four known categories leave resId at 0.
                int resId = 0;
                switch (data.getName()) {
                    case "主食":
                        resId = R.drawable.round_rect_gw_bg;
                        break;
                    case "果蔬":
                        resId = R.drawable.round_rect_gs_bg;
                        break;
                    case "肉蛋奶":
                        resId = R.drawable.round_rect_rdn_bg;
                        break;
                    case "其他":
                        resId = R.drawable.round_rect_qt_bg;
                        break;
                }
                mItemStructureIcon.setImageResource(resId);
                mItemStructurePer.setText(String.format(Locale.getDefault(), "%d%%", percentageArr[i]));
                // Only the last row hides its bottom divider line.
                if (i == mDietStructureList.size() - 1){
                    View viewById = inflate.findViewById(R.id.item_bottom_line);
                    viewById.setVisibility(GONE);
                }

                mStructureContentLayout.addView(inflate);
            }
        }

    }
}
