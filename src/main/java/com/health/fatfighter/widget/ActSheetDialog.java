/*
 * Builds the whole view tree in code on every show(), from the values the chained setters store,
 * so a setter called after one show takes effect at the next. The window is made transparent,
 * pinned to the bottom and sized to a share of the screen width. The list and the cancel button
 * each get their own rounded background, so they appear as two separate cards. A touch outside the
 * sheet also dismisses it.
 */
package com.health.fatfighter.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

/**
 * Action sheet at the bottom of the screen: an optional title, a list of items and a separate
 * cancel button. Tapping an item tells the {@link OnOperItemClickL} (which dismisses the dialog
 * if it wants to); cancel dismisses it. The look is set with the chained setters before
 * {@link #show()}.
 */
public class ActSheetDialog extends Dialog {

    /**
     * A null items array is replaced by an empty one in the constructor, so the adapter never
     * receives null.
     */
    private final String[] mItems;
    /**
     * Read once in the constructor; dp() converts every dp size with it.
     */
    private final float mDensity;

    /**
     * The title and cancel texts are fixed; no setter changes them.
     */
    private final String mTitle = "提示";
    private boolean mIsTitleShow = true;
    private int mTitleTextColor = Color.parseColor("#8F8F8F");
    private int mItemTextColor = Color.parseColor("#44A2FF");
    private float mItemTextSize = 17.5f;
    private int mItemPressColor = Color.parseColor("#ffcccccc");
    private int mLvBgColor = Color.parseColor("#ddffffff");
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private float mCancelTextSize = 17.5f;
    private final String mCancelText = "取消";
    private int mDividerColor = Color.parseColor("#D7D7D9");
    private float mDividerHeightDp = 0.8f;
    private int mBgColor = Color.TRANSPARENT;
    private float mCornerRadiusDp = 5;
    private float mWidthScale = 0.95f;

    private OnOperItemClickL mOnOperItemClickL;

    /**
     * @param animateView not used; the sheet slides in from the bottom
     */
    public ActSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // A window feature must be requested before any content is set. The constructor runs
        // before show() sets the content, so the order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mItems = items == null ? new String[0] : items;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public ActSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActSheetDialog itemTextColor(int itemTextColor) {
        mItemTextColor = itemTextColor;
        return this;
    }

    /**
     * Item text size in sp.
     */
    public ActSheetDialog itemTextSize(float itemTextSize) {
        mItemTextSize = itemTextSize;
        return this;
    }

    public ActSheetDialog itemPressColor(int itemPressColor) {
        mItemPressColor = itemPressColor;
        return this;
    }

    /**
     * Background colour of the item list.
     */
    public ActSheetDialog lvBgColor(int lvBgColor) {
        mLvBgColor = lvBgColor;
        return this;
    }

    /**
     * Colour of the cancel button's text.
     */
    public ActSheetDialog cancelText(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * Cancel text size in sp.
     */
    public ActSheetDialog cancelTextSize(float cancelTextSize) {
        mCancelTextSize = cancelTextSize;
        return this;
    }

    public ActSheetDialog dividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    /**
     * Divider height in dp.
     */
    public ActSheetDialog dividerHeight(float dividerHeight) {
        mDividerHeightDp = dividerHeight;
        return this;
    }

    /**
     * Colour behind the list and the cancel button.
     */
    public ActSheetDialog bgColor(int bgColor) {
        mBgColor = bgColor;
        return this;
    }

    /**
     * Corner radius of the list and the cancel button, in dp.
     */
    public ActSheetDialog cornerRadius(float cornerRadius) {
        mCornerRadiusDp = cornerRadius;
        return this;
    }

    /**
     * Width of the sheet as a share of the screen width (1 is the full width).
     */
    public ActSheetDialog widthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. 0.8 dp at density 2 gives 1.6 + 0.5 = 2.1, so 2 px; at
        // density 1 it gives 1.3, so 1 px.
        return (int) (value * mDensity + 0.5f);
    }

    /**
     * A new drawable is made on each call, so the list card and the cancel button never share one
     * instance.
     */
    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(mCornerRadiusDp));
        return drawable;
    }

    private StateListDrawable pressable(int normalColor) {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so the pressed entry must come before it.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mItemPressColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }

    @Override
    public void show() {
        // Building the content here, not in the constructor, is what lets the setters work right
        // up to the show.
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            // The transparent window background removes the default dialog frame, so only mBgColor
            // and the rounded cards show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The sheet width is the screen width times mWidthScale, e.g. 1080 px × 0.95 = 1026
            // px.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        super.show();
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(mBgColor);
        // Below full width, an 8 dp gap is left under the cancel button so it does not touch the
        // screen's bottom edge; at full width there is no gap.
        int margin = mWidthScale >= 1 ? 0 : dp(8);
        root.setPadding(0, 0, 0, margin);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(mLvBgColor));

        if (mIsTitleShow) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(mTitleTextColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.5f);
            title.setPadding(dp(10), dp(10), dp(10), dp(10));
            sheet.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View divider = new View(context);
            divider.setBackgroundColor(mDividerColor);
            // The title divider is at least 1 px high, even when the divider height is 0 dp.
            sheet.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, dp(mDividerHeightDp))));
        }

        ListView listView = new ListView(context);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(mDividerColor));
        // The list dividers are at least 1 px only when a positive height was set, while 0 dp
        // removes them. At density 1, 0.3 dp rounds to 0 px and is raised to 1.
        listView.setDividerHeight(Math.max(mDividerHeightDp > 0 ? 1 : 0, dp(mDividerHeightDp)));
        listView.setVerticalScrollBarEnabled(false);
        // Resource id 0 is never inflated, because getView is overridden and builds the rows
        // itself.
        listView.setAdapter(new ArrayAdapter<String>(context, 0, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row still carries the last item's values, so every attribute is set
                // again, not only the text.
                TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                item.setText(getItem(position));
                item.setGravity(Gravity.CENTER);
                item.setTextColor(mItemTextColor);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
                item.setMinHeight(dp(48));
                item.setBackground(pressable(Color.TRANSPARENT));
                return item;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    // The position is an index into the items array, since the list has no header
                    // views.
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(context);
        cancel.setText(mCancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(mCancelTextColor);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelTextSize);
        cancel.setMinHeight(dp(48));
        // The cancel button uses the same rounded colour as the list, so it reads as a second card
        // below it.
        cancel.setBackground(rounded(mLvBgColor));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This margin is the gap between the list card and the cancel card.
        cancelLp.topMargin = dp(8);
        root.addView(cancel, cancelLp);
        return root;
    }
}
