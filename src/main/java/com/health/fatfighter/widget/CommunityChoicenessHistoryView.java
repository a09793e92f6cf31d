/*
 * A row view for a community history entry: it inflates its layout into itself and keeps the date
 * text and the content container in package-visible fields, so other code in this package can fill
 * them.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.fatfighter.R;

public class CommunityChoicenessHistoryView extends FrameLayout {

    TextView mDate;
    LinearLayout mContentLayout;

    public CommunityChoicenessHistoryView(Context context) {
        super(context);
        initView();
    }

    public CommunityChoicenessHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityChoicenessHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attachToRoot true, the inflated views become children of this frame and view is
        // this frame itself, so both lookups search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_history_choiceness, this, true);
        mDate = (TextView) view.findViewById(R.id.community_history_date);
        mContentLayout = (LinearLayout) view.findViewById(R.id.community_history_content);
    }
}
