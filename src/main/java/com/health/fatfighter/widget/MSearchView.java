/*
 * Builds a search bar from search_layout: an input field, a clear icon and a button. Styled
 * attributes choose a dark or light look, an optional background, autofocus, a hint, a length
 * limit, a hidden button, and a mode where the button reads 取消 and appears only while the field
 * has focus. Typing toggles the clear icon and the button's enabled state and reports the trimmed
 * text. The keyboard search action and the button both lead to notifyStartSearching, which reports
 * the trimmed text and hides the keyboard. The listener is optional; every callback checks it for
 * null.
 */
package com.health.fatfighter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

/**
 * 通用的搜索UI
 */
public class MSearchView extends LinearLayout implements View.OnClickListener {

    private EditText etInput;
    private TextView searchButton;
    private ImageView ivDelete;
    private SearchViewListener mListener;
    private Context mContext;
    private final boolean autoFouce;
    private final Drawable mSearchBackgroundDrawable;
    private final boolean mAutoEnableButton;
    private RelativeLayout mSearchBackground;
    private final String mHint;
    private ImageView mSearchIcon;
    private boolean isBlack;
    private final boolean mHideButton;
    private int mMaxSearchTextLength;

    public interface SearchViewListener {
        void onSearch(String content);

        void onDeleteClick();

        void onSearchTextChange(String text);

        void onSearchFocusChange(boolean bFocus);
    }

    /**
     * 设置搜索监听器
     */
    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public MSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes are read by position 0 to 6, so these indexes must follow the declaration
        // order in the MSearchView styleable. Defaults are autofocus on and a length limit of 100.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MSearchView);
        mSearchBackgroundDrawable = a.getDrawable(0);
        autoFouce = a.getBoolean(1, true);
        mHint = a.getString(2);
        isBlack = a.getBoolean(5, false);
        mAutoEnableButton = a.getBoolean(3, false);
        mHideButton = a.getBoolean(4, false);
        mMaxSearchTextLength = a.getInt(6, 100);
        a.recycle();

        // Inflating with this view as root attaches the layout's children here, which initViews
        // relies on to find them, so it must run first.
        LayoutInflater.from(context).inflate(R.layout.search_layout, this);

        initViews();
    }

    private void initViews() {
        etInput = (EditText) findViewById(R.id.search_et_input);
        if (autoFouce) {
            etInput.requestFocus();
        }

        ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
        searchButton = (TextView) findViewById(R.id.search_btn_back);
        mSearchBackground = (RelativeLayout) findViewById(R.id.search_background);
        mSearchIcon = (ImageView) findViewById(R.id.im_search_icon);

        if (isBlack) {
            mSearchBackground.setBackgroundResource(R.drawable.bg_search_bar_black);
            etInput.setTextColor(Color.WHITE);
            mSearchIcon.setImageResource(R.drawable.icon_search_black);
            ivDelete.setImageResource(R.drawable.icon_search_black_clear_selector);
        } else {
            mSearchBackground.setBackgroundResource(R.drawable.bg_search_bar_white);
            etInput.setTextColor(getResources().getColor(R.color.color_font));
            mSearchIcon.setImageResource(R.drawable.icon_search_white);
            ivDelete.setImageResource(R.drawable.icon_search_white_clear_selector);
        }

        // Applied after the theme background, so a custom drawable wins.
        if (mSearchBackgroundDrawable != null) {
            mSearchBackground.setBackground(mSearchBackgroundDrawable);
        }
        if (mHideButton) {
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }

        // The button starts disabled and is enabled once text is typed.
        searchButton.setEnabled(false);
        ivDelete.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        setMaxSearchTextLength(mMaxSearchTextLength);
        etInput.addTextChangedListener(new EditChangedListener());
        etInput.setOnClickListener(this);
        // Returns true for every editor action, but only the search action starts a search. This
        // path does not skip empty text, while the button path does.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyStartSearching(etInput.getText().toString());
                }
                return true;
            }
        });

        // In this mode the button is hidden until focus arrives, overriding the hide attribute's
        // effect.
        if (mAutoEnableButton) {
            searchButton.setText("取消");
            searchButton.setVisibility(View.GONE);
        }

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mAutoEnableButton) {
                    if (hasFocus) {
                        searchButton.setVisibility(View.VISIBLE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                    }
                }

                if (mListener != null) {
                    mListener.onSearchFocusChange(hasFocus);
                }
            }
        });
        if(mHint != null && mHint.length() > 0) {
            setInputHintText(mHint);
        }

    }

    /**
     * Replaces all input filters with a single length filter.
     */
    public void setMaxSearchTextLength(int maxSearchTextLength) {
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                maxSearchTextLength)});
    }

    public void setInputHintText(String hint){
        etInput.setHint(hint);
    }

    /**
     * EditText字符的回调
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text disables the button unless in auto-enable mode, where it stays enabled
            // once enabled.
            if (!"".equals(s.toString())) {
                // 显示删除键
                ivDelete.setVisibility(View.VISIBLE);
                searchButton.setEnabled(true);
            } else {
                // 隐藏删除键
                ivDelete.setVisibility(View.GONE);
                if (!mAutoEnableButton) {
                    searchButton.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (mListener != null) {
                // Runs after every change, including the setText("") of a clear click, so the
                // listener hears about an empty string before onDeleteClick.
                mListener.onSearchTextChange(arg0.toString().trim());
            }
        }
    }

    /**
     * 点击搜索按键后触发监听器
     */
    private void notifyStartSearching(String text) {

        if (mListener != null) {
            // Reads the field again instead of using the parameter, so the reported text is always
            // the current trimmed input.
            mListener.onSearch(etInput.getText().toString().trim());
        }

        // Requires the view to have been created with an Activity context; any other context fails
        // this cast.
        Activity activity = (Activity) mContext;
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view in the activity has focus, since the window
        // token comes from it.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
    }

    @Override
    public void onClick(View view) {

        // Clicks on the input field also arrive here and fall through to default.
        switch (view.getId()) {
            case R.id.search_btn_back:
                // 点击搜索按键后触发监听器
                String text = etInput.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    notifyStartSearching(text);
                }
                break;
            case R.id.search_iv_delete:
                // 清除输入内容
                etInput.setText("");
                ivDelete.setVisibility(GONE);
                if (mListener != null) {
                    mListener.onDeleteClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置搜索框内容
     */
    public void setEtInput(String info) {
        // A null argument fails at info.length().
        etInput.setText(info);
        // Puts the cursor at the end of the new text.
        etInput.setSelection(info.length());
        if (mListener != null) {
            // The text watcher has already reported the trimmed text, so the listener gets
            // onSearchTextChange twice, the second time untrimmed.
            mListener.onSearchTextChange(info);
        }
    }

    /**
     * 设置搜索按钮颜色
     */
    public void setSearchButtonColor(int color) {
        searchButton.setTextColor(color);
    }


    public EditText getInputView() {
        return etInput;
    }

}
