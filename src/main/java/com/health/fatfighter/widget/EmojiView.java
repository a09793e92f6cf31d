/*
 * Emoji picker that splits EmojiIcon.DATA into grids of 27 icons in seven columns inside a
 * ViewPager, with a row of indicator dots along the bottom. Transparent blank pages sit before and
 * after the grids. Selecting a blank page makes the pager jump back to the neighbouring grid, and
 * current tracks which grid, and so which adapter, is shown. Taps on grid cells go through
 * onItemClick to the IEmojiSelected listener, either as an emoji string to insert or as a delete
 * request. Only the constructors taking an AttributeSet build the pager and its pages.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DisplayUtils;
import com.health.fatfighter.widget.emoji.EmojiAdapter;
import com.health.fatfighter.widget.emoji.EmojiIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmojiView extends RelativeLayout implements AdapterView.OnItemClickListener{
    private static final String TAG = "CommentView";
    protected ViewPager emojiViewpager;
    protected LinearLayout emojiIndicate;
    protected IEmojiSelected mEmojiSelected;

    /**
     * One adapter per grid page, in page order. Index current selects the adapter used for clicks.
     */
    private List<EmojiAdapter> mEmojiAdapters;

    /**
     * Pager pages are a blank view, then each grid, then another blank view, so grid k sits at
     * pager position k + 1.
     */
    private ArrayList<View> emojiView;
    private EmojiIcon[] pageEmojiData = null;
    private ArrayList<ImageView> pointViews;
    /**
     * Index of the visible grid, equal to the pager position minus one.
     */
    private int current = 0;



    public EmojiView(Context context) {
        super(context);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        emojiViewpager = new ViewPager(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emojiViewpager.setLayoutParams(layoutParams);
        emojiViewpager.setPadding(DisplayUtils.dp2px(10), 0, DisplayUtils.dp2px(10), 0);
        addView(emojiViewpager);

        emojiIndicate = new LinearLayout(getContext());
        emojiIndicate.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.bottomMargin = DisplayUtils.dp2px(5);
        emojiIndicate.setLayoutParams(layoutParams1);
        emojiIndicate.setGravity(Gravity.CENTER);
        addView(emojiIndicate);

        initData();
    }

    private void initData() {
        emojiView = new ArrayList<View>();
        View view = new View(getContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        emojiView.add(view);

        mEmojiAdapters = new ArrayList<>();
        // Integer division keeps only full pages. With 60 icons there are 2 pages, and the last 6
        // icons are not shown.
        for (int i = 0; i < EmojiIcon.DATA.length / 27; i++) {
            // 分页获取表情

            pageEmojiData = Arrays.copyOfRange(EmojiIcon.DATA, i * 27, (i + 1) * 27);
            EmojiAdapter adapter = new EmojiAdapter(getContext(), pageEmojiData);
            mEmojiAdapters.add(adapter);
            GridView emojiGrid = new GridView(getContext());
            emojiGrid.setAdapter(adapter);
            emojiGrid.setOnItemClickListener(this);
            // 27 icons in 7 columns fill three full rows and six cells of a fourth row.
            emojiGrid.setNumColumns(7);
            emojiGrid.setBackgroundColor(Color.TRANSPARENT);
            emojiGrid.setHorizontalSpacing(1);
            emojiGrid.setVerticalSpacing(1);
            emojiGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            emojiGrid.setCacheColorHint(0);
            emojiGrid.setPadding(0, 0, 0, 0);
            emojiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
            emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            emojiGrid.setGravity(Gravity.CENTER);
            emojiView.add(emojiGrid);
        }

        View view1 = new View(getContext());
        view1.setBackgroundColor(Color.TRANSPARENT);
        emojiView.add(view1);

        pointViews = new ArrayList<ImageView>();
        // One dot per pager page, including the blank pages. Their dots are hidden so that only
        // grid pages show a dot.
        for (int i = 0; i < emojiView.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.circle_normal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins and size here are raw pixels, unlike the dp2px-converted paddings above.
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;
            layoutParams.width = 10;
            layoutParams.height = 10;
            emojiIndicate.addView(imageView, layoutParams);
            if (i == 0 || i == emojiView.size() - 1) {
                imageView.setVisibility(View.GONE);
            }
            // The first grid's dot starts selected, matching setCurrentItem(1) below.
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.circle_selected);
            }
            pointViews.add(imageView);
        }

        emojiViewpager.setAdapter(new CommentView.EmojiViewPagerAdapter(emojiView));

        // Opens on the first grid rather than the leading blank page, and current 0 names that
        // grid's adapter.
        emojiViewpager.setCurrentItem(1);
        current = 0;
        emojiViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position to a grid index before any snap-back.
                current = position - 1;
                drawPoint(position);

                // Landing on a blank end page moves the pager one step inward and marks that
                // page's dot as selected.
                if (position == pointViews.size() - 1 || position == 0) {
                    if (position == 0) {
                        emojiViewpager.setCurrentItem(position + 1);
                        pointViews.get(1).setBackgroundResource(R.drawable.circle_selected);
                    } else {
                        emojiViewpager.setCurrentItem(position - 1);
                        pointViews.get(position - 1).setBackgroundResource(R.drawable.circle_selected);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    /**
     * 绘制显示的点图
     *
     * @param index 当前选中的页
     */
    public void drawPoint(int index) {
        // Starts at 1 because dot 0 belongs to the hidden leading page. The trailing blank page's
        // dot is also reset, but it stays hidden.
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.circle_selected);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.circle_normal);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Cells 0 to 26 are emoji of the current grid, and any higher position is treated as the
        // delete key.
        if (position < 27) {
            EmojiIcon emoji = mEmojiAdapters.get(current).getItem(position);
            // A cell whose icon has no emoji string does nothing.
            if (emoji.getEmoji() != null) {
                if (mEmojiSelected != null){
                    mEmojiSelected.addEmoji(emoji.getEmoji());
                }
            }

        } else {
            if (mEmojiSelected != null){
                mEmojiSelected.deleteEmoji();
            }
        }
    }

    public IEmojiSelected getEmojiSelected() {
        return mEmojiSelected;
    }

    public void setEmojiSelected(IEmojiSelected emojiSelected) {
        mEmojiSelected = emojiSelected;
    }

    /**
     * Implemented by the host to receive emoji picks and delete taps. It is optional, and every
     * call is skipped while it is null.
     */
    public interface IEmojiSelected {

        void addEmoji(String emoji);

        void deleteEmoji();
    }
}
