/*
 * Builds a vertical bar with an emoji panel of paged icon grids that type into a linked EditText.
 * Construction inflates the layout, binds its views and builds the pages: a blank page, then one
 * 27-icon grid per full page of EmojiIcon.DATA, then another blank page, with one indicator dot
 * per page. The emotion button toggles the panel and hides the soft keyboard, and any focus change
 * on the EditText hides the panel. Tapping a grid cell inserts that icon at the cursor or deletes
 * back from it. The field current, kept in step by the page listener, picks which adapter a tap
 * reads from.
 */
package com.health.fatfighter.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.fatfighter.R;
import com.health.fatfighter.widget.emoji.EmojiAdapter;
import com.health.fatfighter.widget.emoji.EmojiIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SingleEmojiBar extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnFocusChangeListener {
    /**
     * Index into mEmojiAdapters of the grid on screen. It is the pager position minus one, because
     * of the leading blank page.
     */
    private int current = 0;
    private Context mContext;
    @BindView(R.id.emotion_btn)
    ImageView mEmotionBtn;
    @BindView(R.id.rl_emoji_layout)
    RelativeLayout mRlEmojiLayout;
    @BindView(R.id.emoji_viewpager)
    ViewPager mEmojiViewpager;
    @BindView(R.id.emoji_indicate)
    LinearLayout mEmojiIndicate;
    @BindView(R.id.emotion_layout)
    LinearLayout mEmotionLayout;
    private List<EmojiAdapter> mEmojiAdapters;
    private ArrayList<ImageView> pointViews;
    /**
     * Pager pages in order: blank, grids, blank. pointViews holds one dot for each entry of this
     * list, at the same index.
     */
    private ArrayList<View> emojiView;
    private EmojiIcon[] pageEmojiData = null;
    private EditText mEditText;

    public SingleEmojiBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public SingleEmojiBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SingleEmojiBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleEmojiBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * ButterKnife.bind must run before initData, which fills mEmojiViewpager and mEmojiIndicate.
     * The inflated view is added to this bar only at the end.
     */
    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_single_emoji_bar, null, false);
        ButterKnife.bind(this, view);
        mEmotionBtn.setOnClickListener(this);
        initData();
        this.addView(view);
    }

    /**
     * Call this before the panel is shown or a grid is tapped, because setEmotionLayout and
     * onItemClick use mEditText directly. The bar also becomes the field's focus listener.
     */
    public void setEditText(EditText editText) {
        this.mEditText = editText;
        mEditText.setOnFocusChangeListener(this);
    }

    public void setEmotionLayout(int visibility) {
        // Showing the panel also takes focus off the edit text. That comes first, because the
        // focus change hides the panel.
        if (visibility == VISIBLE) {
            mEditText.clearFocus();
        }
        mRlEmojiLayout.setVisibility(visibility);
    }

    public int getEmotionLayoutVisibility() {
        return mRlEmojiLayout.getVisibility();
    }


    @Override
    public void onClick(View v) {
        // Either way the keyboard is hidden first. When opening, the panel is set visible after
        // the calling thread pauses for 300 ms, and a runnable posted with a 200 ms delay sets it
        // visible again.
        if (mRlEmojiLayout.getVisibility() == VISIBLE) {
            onInactive(getContext());
            mRlEmojiLayout.setVisibility(GONE);
        } else {
            onInactive(getContext());
            mRlEmojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlEmojiLayout.setVisibility(VISIBLE);
                }
            }, 200);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mRlEmojiLayout.setVisibility(VISIBLE);
        }
    }

    public int getEmojiStatus() {
        return mRlEmojiLayout.getVisibility();
    }

    /**
     * Does nothing until an EditText is linked. The context passed in only supplies the input
     * method service.
     */
    public void onInactive(Context context) {
        if (null != mEditText) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void initData() {
        emojiView = new ArrayList<>();
        View nullView = new View(getContext());
        nullView.setBackgroundColor(Color.TRANSPARENT);
        emojiView.add(nullView);
        mEmojiAdapters = new ArrayList<>();
        // Integer division builds only full pages. With 60 icons, 60 / 27 = 2 pages, covering
        // icons 0–26 and 27–53. Each grid lays out its 27 icons in 7 columns.
        for (int i = 0; i < (EmojiIcon.DATA.length / 27); i++) {
            pageEmojiData = Arrays.copyOfRange(EmojiIcon.DATA, i * 27, (i + 1) * 27);
            EmojiAdapter adapter = new EmojiAdapter(getContext(), pageEmojiData);
            mEmojiAdapters.add(adapter);
            GridView gridView = new GridView(getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(0, 0, 0, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            emojiView.add(gridView);
        }
        nullView = new View(getContext());
        nullView.setBackgroundColor(Color.TRANSPARENT);
        emojiView.add(nullView);
        pointViews = new ArrayList<>();
        ImageView imageView;
        LinearLayout.LayoutParams layoutParams;
        // One dot per pager page. The dots for the two blank pages are hidden, and dot 1 starts
        // selected to match the first grid.
        for (int i = 0; i < emojiView.size(); i++) {
            imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.circle_normal);
            layoutParams = new LinearLayout.LayoutParams(new ViewGroup.
                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;
            layoutParams.width = 10;
            layoutParams.height = 10;
            mEmojiIndicate.addView(imageView, layoutParams);
            if (i == 0 || i == emojiView.size() - 1) {
                imageView.setVisibility(GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.circle_selected);
            }
            pointViews.add(imageView);
        }
        mEmojiViewpager.setAdapter(new EmojiViewPagerAdapter(emojiView));
        // Opens on the first grid instead of the leading blank page, so current starts at 0, the
        // first adapter.
        mEmojiViewpager.setCurrentItem(1);
        current = 0;
        mEmojiViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Example with 3 grids (pages 0–4): selecting page 4 sets current to 3. Then
                // setCurrentItem(3) selects page 3, the pager reports it through this callback
                // again, and current becomes 2. Landing on a blank page therefore bounces back to
                // the neighbouring grid.
                current = arg0 - 1;
                drawPoint(arg0);
                if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                    if (arg0 == 0) {
                        mEmojiViewpager.setCurrentItem(arg0 + 1);
                        pointViews.get(1).setBackgroundResource(R.drawable.circle_selected);
                    } else {
                        mEmojiViewpager.setCurrentItem(arg0 - 1);
                        pointViews.get(arg0 - 1).setBackgroundResource(R.drawable.circle_selected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Starts at 1 because dot 0 belongs to the hidden leading page. Exactly the dot at index ends
     * up selected.
     */
    public void drawPoint(int index) {
        for (int i = 1; i < pointViews.size(); i++) {
            if (index == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.circle_selected);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.circle_normal);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0–26 are icon cells of the current page's adapter. Any later position is
        // handled as a backspace.
        if (position < 27) {
            EmojiIcon emoji = mEmojiAdapters.get(current).getItem(position);
            if (null != emoji.getEmoji()) {
                int selection = Selection.getSelectionStart(mEditText.getText());
                Editable edit = mEditText.getEditableText();
                // Inserts only when the cursor is strictly inside the text; a cursor at the end,
                // or -1 with no selection, appends. With text "ab", cursor 1 inserts between a and
                // b, while cursor 2 appends.
                if (selection >= 0 && selection < edit.length()) {
                    edit.insert(selection, emoji.getEmoji()); // 光标所在位置插入文字
                } else {
                    edit.append(emoji.getEmoji());
                }
            }
        } else {
            int selection = mEditText.getSelectionStart();
            String text = mEditText.getText().toString();
            // With the cursor at the start nothing is deleted. Otherwise the character just before
            // the cursor decides how much goes.
            if (selection > 0) {
                String text2 = text.substring(selection - 1);
                // 光标前是占两个字符的表情时，一次删除两个字符
                if (text2.charAt(0) >= '\udac0' && text2.charAt(0) < '\ue290') {
                    mEditText.getText().delete(selection - 2, selection);
                } else {
                    mEditText.getText().delete(selection - 1, selection);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for both gaining and losing focus, so any focus change on the linked field closes
        // the panel.
        if (mRlEmojiLayout.getVisibility() == VISIBLE) {
            mRlEmojiLayout.setVisibility(GONE);
        }
    }

    /**
     * Keeps every page view for the adapter's whole life. instantiateItem attaches the stored view
     * and returns it as the page key, which is why isViewFromObject compares by identity.
     * destroyItem detaches it again.
     */
    static class EmojiViewPagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        public EmojiViewPagerAdapter(List<View> viewList) {
            this.pageViews = viewList;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }
    }
}
