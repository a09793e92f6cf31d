/*
 * A selectable option row that inflates a text view and a check icon into itself, flips its
 * selected state on each click and shows the check icon only while selected. The row text comes
 * from the first attribute in the QuestionCheckedRelativeLayout styleable. Clicks arrive through
 * an RxView click stream, and the optional listener is told after the state has flipped, so it
 * reads the new state.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.jakewharton.rxbinding.view.RxView;

public class QuestionCheckedRelativeLayout extends ClickScaleRelativeLayout {
    protected View rootView;
    protected TextView tvContent;
    protected ImageView ivCheck;
    protected String contentText;

    public interface OnLayoutClickListener {
        void onLayoutClick(View view);
    }

    public QuestionCheckedRelativeLayout(Context context) {
        this(context, null);
    }

    public QuestionCheckedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuestionCheckedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as parent and attached, so its children belong to
        // this layout. The local variable shadows the rootView field, which stays unassigned.
        View rootView = View.inflate(context, R.layout.multi_checked_item_layout, this);
        initView(rootView);

        ivCheck.setVisibility(isSelected() ? VISIBLE : GONE);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QuestionCheckedRelativeLayout);
        // Index 0 is the first attribute in the styleable. If it is missing or empty, the inflated
        // layout's own text stays.
        contentText = ta.getString(0);
        if (!TextUtils.isEmpty(contentText)) {
            tvContent.setText(contentText);
        }
        RxView.clicks(this).subscribe(new HttpResult<Void>() {
            @Override
            public void onNext(Void aVoid) {
                // The icon is updated after the toggle, so icon and state always match before the
                // listener runs.
                setSelected(!isSelected());
                ivCheck.setVisibility(isSelected() ? VISIBLE : GONE);
                if (onLayoutClickListener != null) {
                    onLayoutClickListener.onLayoutClick(QuestionCheckedRelativeLayout.this);
                }
            }
        });
    }

    private void initView(View view) {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        ivCheck = (ImageView) view.findViewById(R.id.iv_check);
    }

    /**
     * Sets the state from code and syncs the icon, but does not call the click listener.
     */
    public void setLayoutSelected(boolean slected) {
        setSelected(slected);
        ivCheck.setVisibility(isSelected() ? VISIBLE : GONE);
    }

    private OnLayoutClickListener onLayoutClickListener;

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }
}
