/*
 * A comment input bar with an emoji panel. initView inflates and wires the layout once and builds
 * the emoji pages. onClick handles taps on the emoji button, the field, send and cancel, and keeps
 * the emoji panel and the soft keyboard from showing together. afterTextChanged enables send; at
 * comment level 2 it swaps send for cancel while the field is empty. The emoji pager has a blank
 * page at each end, and the reported page minus one selects the adapter that emoji clicks read
 * from.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.widget.emoji.EmojiAdapter;
import com.health.fatfighter.widget.emoji.EmojiIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentView extends RelativeLayout implements AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    private final static String TAG = "CommentView";
    protected RelativeLayout rlInputContent;
    protected ImageView ivInputEmoji;
    protected EditText editInputContent;
    protected Button btnInputSend;
    protected ViewPager emojiViewpager;        // emoji表情的viewpager
    protected LinearLayout emojiIndicate;    // emoji拖动的点
    protected RelativeLayout rlEmojiLayout;    //全部表情容器布局
    protected View rootView;
    private Button mBtnCancle;

    private ArrayList<View> emojiView;
    private ArrayList<ImageView> pointViews;
    /**
     * Index into mEmojiAdapters of the visible emoji page. It is the pager position minus one,
     * because pager position 0 is a blank page.
     */
    private int current = 0;

    ISendBtnClick mSendBtnClick;

    private List<EmojiAdapter> mEmojiAdapters;

    /**
     * Holds the slice for the last page built by initData; each adapter receives its own copy of a
     * slice.
     */
    private EmojiIcon[] pageEmojiData = null;
    private OnEditTextFocusChangeListener mFocusChangeListener;
    private OnCancelBtnClickListener mCancelBtnClickListener;

    public interface OnEditTextFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public interface ISendBtnClick {
        void clickSendBtn(String str);
    }

    public ISendBtnClick getSendBtnClick() {
        return mSendBtnClick;
    }

    public void setSendBtnClick(ISendBtnClick sendBtnClick) {
        this.mSendBtnClick = sendBtnClick;
    }

    /**
     * setFilters replaces every filter on the field, so after this call the length filter is the
     * only one left.
     */
    public void setInputMaxLength(int maxLength) {
        //设置最大输入文本长度
        editInputContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)});
    }

    public CommentView(Context context) {
        super(context);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout to this view, so each lookup below
        // searches inside it.
        rootView = inflate(context, R.layout.layout_comment_view, this);
        ivInputEmoji = (ImageView) rootView.findViewById(R.id.iv_input_emoji);
        editInputContent = (EditText) rootView.findViewById(R.id.edit_input_content);
        btnInputSend = (Button) rootView.findViewById(R.id.btn_input_send);
        rlInputContent = (RelativeLayout) rootView.findViewById(R.id.rl_input_content);
        emojiViewpager = (ViewPager) rootView.findViewById(R.id.emoji_viewpager);
        emojiIndicate = (LinearLayout) rootView.findViewById(R.id.emoji_indicate);
        rlEmojiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_emoji_layout);
        mBtnCancle = (Button) rootView.findViewById(R.id.btn_input_cancel);


        // Cancel appears only in level 2 mode, so it starts hidden.
        mBtnCancle.setVisibility(GONE);
        mBtnCancle.setOnClickListener(this);

        btnInputSend.setVisibility(View.VISIBLE);
        // Send stays visible but disabled until afterTextChanged sees at least one character.
        btnInputSend.setEnabled(false);
        ivInputEmoji.setOnClickListener(this);
        editInputContent.setOnClickListener(this);
        editInputContent.setOnFocusChangeListener(this);
        btnInputSend.setOnClickListener(this);
        editInputContent.addTextChangedListener(this);
        editInputContent.clearFocus();
        // initData uses emojiViewpager and emojiIndicate, so it must run after the lookups above.
        initData();
    }

    public EditText getEditInputContent() {
        return editInputContent;
    }

    public Button getBtnInputSend() {
        return btnInputSend;
    }

    public ImageView getIvInputEmoji() {
        return ivInputEmoji;
    }

    @Override
    public void onClick(View v) {

        MLog.d(TAG, "onClick: view id ->" + v.getId());
        switch (v.getId()) {
            case R.id.iv_input_emoji://输入表情
                // Toggles the panel. Opening it first hides the keyboard, then shows the panel 50
                // ms later through postDelayed instead of in the same step.
                if (rlEmojiLayout.getVisibility() == VISIBLE) {
                    onInactive(getContext());
                    rlEmojiLayout.setVisibility(GONE);
                } else {
                    onInactive(getContext());
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlEmojiLayout.setVisibility(VISIBLE);
                        }
                    }, 50L);

                }
                break;

            case R.id.edit_input_content:
                // Tapping the field closes the emoji panel before bringing up the keyboard, so
                // only one of the two shows.
                if (rlEmojiLayout.getVisibility() == VISIBLE) {
                    rlEmojiLayout.setVisibility(GONE);
                }
                onActive(getContext());

                break;

            case R.id.btn_input_send://发送文字
                if (mSendBtnClick != null) {
                    // The text is handed over before the field is cleared. Clearing it then fires
                    // afterTextChanged, which disables send again.
                    mSendBtnClick.clickSendBtn(editInputContent.getText().toString());
                }
                levelChange();
                editInputContent.setText("");
                if (rlEmojiLayout.getVisibility() == VISIBLE) {
                    onInactive(getContext());
                    rlEmojiLayout.setVisibility(GONE);
                }
                break;
            case R.id.btn_input_cancel:
                if (mCancelBtnClickListener != null) {
                    mCancelBtnClickListener.onCancelBtnClick();
                }
                // The hint resets to fixed text, replacing any hint set through setHintText.
                editInputContent.setHint("添加评论");
                levelChange();
                break;
        }
    }

    /**
     * Returns the bar to level 1 with send visible, cancel hidden and the keyboard hidden. Send
     * and cancel both call it, so either one ends level 2 mode.
     */
    private void levelChange() {
        mBtnCancle.setVisibility(GONE);
        btnInputSend.setVisibility(VISIBLE);
        mCommentLevel = 1;
        onInactive(getContext());
    }

    /**
     * Focus is requested first. When the field gains it, onFocusChange fires and calls this method
     * again, and the second call finds the field already focused.
     */
    public void onActive(Context context) {
        if (editInputContent != null) {
            editInputContent.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.viewClicked(editInputContent);
            imm.showSoftInput(editInputContent, 0);
        }
    }

    public void onInactive(Context context) {

        if (editInputContent != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only the keyboard is hidden; focus stays on the field.
            imm.hideSoftInputFromWindow(editInputContent.getWindowToken(), 0);
        }


    }

    public void setHintText(String hintText) {
        editInputContent.setHint(hintText);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }

        //模拟 焦点点击事件逻辑
        if (rlEmojiLayout.getVisibility() == VISIBLE) {
            rlEmojiLayout.setVisibility(GONE);
        }

        if (hasFocus) {
            onActive(getContext());
        } else {
            onInactive(getContext());
        }
    }

    public void setFocusChangeListener(OnEditTextFocusChangeListener changeListener) {
        this.mFocusChangeListener = changeListener;
    }

    /**
     * Unlike a real focus change, this neither notifies mFocusChangeListener nor closes the emoji
     * panel.
     */
    public void setEditTextFouse(boolean isFouse) {
        if (isFouse) {
            onActive(getContext());
        } else {
            onInactive(getContext());
        }
    }

    /**
     * 初始化emoji数据
     */
    private void initData() {
        // Builds the pager pages: a blank page, one grid for each full group of 27 emoji, then
        // another blank page, with one indicator dot per page.
        emojiView = new ArrayList<View>();

        // 先添加第一个空的View
        View emptyView = new View(getContext());
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        emojiView.add(emptyView);

        mEmojiAdapters = new ArrayList<EmojiAdapter>();
        // Integer division keeps only full pages. With 60 emoji, 60 / 27 = 2 pages cover entries 0
        // to 53, and the last 6 are not placed on any page.
        for (int j = 0; j < EmojiIcon.DATA.length / 27; j++) {
            pageEmojiData = Arrays.copyOfRange(EmojiIcon.DATA, j * 27, (j + 1) * 27);
            final EmojiAdapter adapter = new EmojiAdapter(getContext(), pageEmojiData);
            mEmojiAdapters.add(adapter);
            GridView gridView = new GridView(getContext());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(this);
            // 27 emoji in 7 columns fill 3 rows, plus 6 cells of a fourth row.
            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setPadding(0, 0, 0, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            emojiView.add(gridView);
        }

        // 最后添加一个空的View
        View emptyView2 = new View(getContext());
        emptyView2.setBackgroundColor(Color.TRANSPARENT);
        emojiView.add(emptyView2);
        pointViews = new ArrayList<ImageView>();
        ImageView imageView;
        for (int i = 0; i < emojiView.size(); i++) {
            imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.circle_normal);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.leftMargin = 12;
            lp.rightMargin = 12;
            lp.width = 10;
            lp.height = 10;
            emojiIndicate.addView(imageView, lp);
            // The dots for the two blank pages are added but hidden, so the visible dots line up
            // with the emoji pages. Dot 1 starts selected because the pager opens on position 1.
            if (i == 0 || i == emojiView.size() - 1) {
                imageView.setVisibility(GONE);
            }
            if (i == 1) {
                imageView.setBackgroundResource(R.drawable.circle_selected);
            }
            pointViews.add(imageView);
        }

        emojiViewpager.setAdapter(new EmojiViewPagerAdapter(emojiView));
        // Opening at position 1 skips the leading blank page. current is set to 0 by hand because
        // the page listener is attached only afterwards.
        emojiViewpager.setCurrentItem(1);
        current = 0;
        emojiViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Position 1 maps to adapter 0 and position 2 to adapter 1. On a blank edge page
                // the value is briefly -1 or equal to the adapter count, until the setCurrentItem
                // below fires another onPageSelected.
                current = arg0 - 1;
                // 描绘分页点
                drawPoint(arg0);
                // 如果是第一屏或者是最后一屏禁止滑动，其实这里实现的是如果滑动的是第一屏则跳转至第二屏，如果是最后一屏则跳转到倒数第二屏.
                if (arg0 == pointViews.size() - 1 || arg0 == 0) {
                    if (arg0 == 0) {
                        emojiViewpager.setCurrentItem(arg0 + 1);// 第二屏
                        pointViews.get(1).setBackgroundResource(R.drawable.circle_selected);
                    } else {
                        emojiViewpager.setCurrentItem(arg0 - 1);// 倒数第二屏
                        pointViews.get(arg0 - 1).setBackgroundResource(R.drawable.circle_selected);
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
     * Serves a fixed list of prebuilt page views. Each page's view is also its key object, so
     * isViewFromObject compares identity.
     */
    public static class EmojiViewPagerAdapter extends PagerAdapter {

        public EmojiViewPagerAdapter(List<View> views) {
            pageViews = views;
        }

        private List<View> pageViews;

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

        /**
         * Only detaches the page; the view stays in the list, and instantiateItem adds it again
         * later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }
    }

    /**
     * 绘制分页点
     *
     * @param position 当前页数
     */
    public void drawPoint(int position) {
        // The loop starts at 1 because dot 0 belongs to the hidden leading blank page.
        for (int i = 1; i < pointViews.size(); i++) {
            if (position == i) {
                pointViews.get(i).setBackgroundResource(R.drawable.circle_selected);
            } else {
                pointViews.get(i).setBackgroundResource(R.drawable.circle_normal);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below 27 are emoji on the current page. Any higher position deletes the
        // character before the cursor.
        if (position < 27) {
            // The adapter is chosen by current rather than by parent, so this relies on current
            // matching the visible page.
            EmojiIcon emoji = mEmojiAdapters.get(current).getItem(
                    position);
            if (emoji.getEmoji() != null) {
                int index = Selection.getSelectionStart(editInputContent.getText());
                Editable edit = editInputContent.getEditableText();// 获取EditText的文字
                // With no selection (-1) or with the cursor at the end, the emoji is appended;
                // otherwise it is inserted at the cursor.
                if (index < 0 || index >= edit.length()) {
                    edit.append(emoji.getEmoji());
                } else {
                    edit.insert(index, emoji.getEmoji());// 光标所在位置插入文字
                }
            }
        } else {
            int selection = editInputContent.getSelectionStart();
            String text = editInputContent.getText().toString();
            if (selection > 0) {
                String text2 = text.substring(selection - 1);
                // If the character before the cursor falls in this range, it is deleted together
                // with the one before it. Any other character is deleted alone: a cursor at 5
                // after a plain letter deletes the range 4 to 5.
                if (text2.charAt(0) >= '\uDAC0' && text2.charAt(0) < '\uE290') {
                    editInputContent.getText().delete(selection - 2, selection);
                } else {
                    editInputContent.getText().delete(selection - 1, selection);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text enables send, and at level 2 also shows send in place of cancel. Empty
        // text disables send, and at level 2 shows cancel instead. At level 1 send stays visible
        // either way.
        if (s.length() > 0) {
            btnInputSend.setEnabled(true);
            //考虑到2级评论情况
            if (mCommentLevel == 2) {
                btnInputSend.setVisibility(VISIBLE);
                mBtnCancle.setVisibility(GONE);
            }

        } else {
            btnInputSend.setEnabled(false);//此处不隐藏发送按钮，只将其设置为不可点击 与评论相区分
            //考虑到2级评论情况
            if (mCommentLevel == 2) {
                btnInputSend.setVisibility(GONE);
                mBtnCancle.setVisibility(VISIBLE);
            }
        }
    }

    public interface OnCancelBtnClickListener {
        void onCancelBtnClick();
    }

    public void setCancelBtnClickListener(OnCancelBtnClickListener listener) {
        this.mCancelBtnClickListener = listener;
    }

    /**
     * At level 1 send is always shown. At level 2 cancel takes its place while the field is empty.
     */
    private int mCommentLevel = 1;

    public void setCommentLevel(int commentLevel) {
        this.mCommentLevel = commentLevel;
        if (mCommentLevel == 1) {
            btnInputSend.setVisibility(VISIBLE);
            mBtnCancle.setVisibility(GONE);
        } else if (mCommentLevel == 2) {
            // At level 2 with text already entered, the buttons are left unchanged;
            // afterTextChanged updates them on the next edit.
            if (editInputContent.getText().length() == 0) {
                btnInputSend.setVisibility(GONE);
                mBtnCancle.setVisibility(VISIBLE);
            }
        }
    }

    public int getCommentLevel() {
        return mCommentLevel;
    }

}
