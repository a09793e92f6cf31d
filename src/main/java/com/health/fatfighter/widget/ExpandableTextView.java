/*
 * A vertical pair of a text view and a toggle view below it. setText shows the full text and waits
 * for layout to learn its line count. Only then does it reveal the toggle and apply the collapsed
 * limit. The toggle's click flips mCollapsed and reapplies it. applyState is the one place that
 * sets both the line limit and the toggle label, so the two cannot disagree.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows its first lines with a "展开" (expand) toggle below when it is longer; the
 * toggle switches between the full text ("收起", collapse) and the first lines.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView mTextView;
    private final TextView mToggleView;
    /**
     * True while the text is capped at MAX_COLLAPSED_LINES; each new text starts collapsed.
     */
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(Color.parseColor("#666666"));
        mTextView.setLineSpacing(0, 1.2f);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggleView = new TextView(context);
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setTextColor(Color.parseColor("#49D4BC"));
        mToggleView.setGravity(Gravity.END);
        mToggleView.setPadding(0, (int) (4 * getResources().getDisplayMetrics().density), 0, 0);
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed = !mCollapsed;
                applyState();
            }
        });
        addView(mToggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the text, collapsed. Once it has been laid out, the toggle appears if the text needs
     * more lines than the collapsed view shows.
     */
    public void setText(CharSequence text) {
        mCollapsed = true;
        // The limit is lifted before measuring so the line count read later is the real one, not
        // the capped three.
        mTextView.setMaxLines(Integer.MAX_VALUE);
        mTextView.setText(text);
        // Hidden until the count is known, so short text never shows a toggle.
        mToggleView.setVisibility(GONE);
        // Posted because getLineCount is only meaningful after the text view has been laid out.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                // Five lines shows the toggle and cuts the text to three; three lines or fewer
                // leaves the full text shown and the toggle gone.
                if (mTextView.getLineCount() > MAX_COLLAPSED_LINES) {
                    mToggleView.setVisibility(VISIBLE);
                    applyState();
                }
            }
        });
    }

    private void applyState() {
        mTextView.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mToggleView.setText(mCollapsed ? "展开" : "收起");
    }
}
