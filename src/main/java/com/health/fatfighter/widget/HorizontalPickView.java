/*
 * Single-row picker that shows five equal slots and treats the middle slot as the selection. The
 * adapter pads the string list with two blank slots at each end, so adapter position p shows item
 * p minus 2, and even the first and last items can reach the centre. When a scroll settles, the
 * slot under the centre is highlighted and the listener receives the item index and text. Tapping
 * a slot or calling setSelectedPosition goes through the same highlightItem path.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.health.fatfighter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平选择控件
 */
public class HorizontalPickView extends RecyclerView {

    private Context mContext;
    private OnItemSelectedListener mListener;

    private PickAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private int mShowItemCount = 5;
    /**
     * Adapter position of the highlighted slot, not an index into mItems; subtract mShowItemCount
     * / 2 to get the item index.
     */
    private int mSelectedPosition = 0;
    private List<String> mItems = new ArrayList<>();

    public HorizontalPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public HorizontalPickView(Context context) {
        this(context, null);
    }

    public HorizontalPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        mContext = context;
        // Placeholder items "0" to "4" stay in place until setItems replaces them.
        for (int i = 0; i < 5; i++) {
            mItems.add("" + i);
        }
        mAdapter = new PickAdapter();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles, the slot under the centre becomes the selection, and
                    // highlightItem also notifies the listener.
                    mAdapter.highlightItem(getMiddlePosition());

                    if (getMiddlePosition() != mSelectedPosition) {
                        if (mListener != null) {
                            if (mSelectedPosition - mShowItemCount / 2 >= 0) {
                                mListener.onItemSelected(mSelectedPosition, mItems.get(mSelectedPosition - mShowItemCount / 2));
                            }
                        }
                    }

                    // Snaps the scroll so that the leftmost visible slot is the one nearest the
                    // current offset.
                    int scrollPos = getScrollPosition() ;
                    mLayoutManager.findViewByPosition(scrollPos) ;
                    scrollToPosition(scrollPos);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        setAdapter(mAdapter);
        setItemViewCacheSize(mShowItemCount * 2);
        mAdapter.highlightItem(getMiddlePosition());
    }

    private float mSingleItemWidth;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // Slot width is computed before the layout pass so new holders can use it; for example,
        // 1080 px wide gives 216 px per slot. It stays 0 until the first measure.
        mSingleItemWidth = (float) width / mShowItemCount;
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        ViewParent viewParent = getParent() ;
        // Stops the parent, such as a vertical scroller, from taking over the gesture, and the
        // event is always reported as consumed.
        viewParent.requestDisallowInterceptTouchEvent(true);
        super.onTouchEvent(e);
        return true;
    }

    public void setSeletedItem(String target) {
        // An unknown string gives index -1, which setSelectedPosition ignores.
        setSelectedPosition(mItems.indexOf(target));
    }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < mItems.size()) {
            // Shifts the item index to its adapter position past the two leading blank slots; for
            // example, item 3 becomes slot 5.
            mAdapter.highlightItem(position + mShowItemCount / 2);
        }
    }

    private int getMiddlePosition() {
        return getScrollPosition() + mShowItemCount / 2;
    }

    private int getScrollPosition() {
        double scrollPos = 0;
        if (mSingleItemWidth > 0) {
            // Converts the pixel scroll offset into a slot count, rounded to the nearest slot; for
            // example, an offset of 500 with 216 px slots gives 2.31, which rounds to 2.
            scrollPos = computeHorizontalScrollOffset() / mSingleItemWidth;
        }
        return (int) Math.round(scrollPos);
    }

    public void setItems(List<String> list) {
        if (list != null) {
            // A null list is ignored, and the highlighted slot index is kept as it is.
            mItems.clear();
            mItems.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(int position, String item);
    }

    class PickAdapter extends RecyclerView.Adapter<PickAdapter.PickItemHolder> {

        @Override
        public PickItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(mContext);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) mSingleItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            return new PickItemHolder(textView);
        }

        @Override
        public void onBindViewHolder(PickItemHolder holder, int position) {
            // Slots whose posToUse falls outside the list are the blank padding and take no
            // clicks.
            int posToUse = position - mShowItemCount / 2;
            if (posToUse >= 0 && posToUse < mItems.size()) {
                holder.mTextView.setText(mItems.get(posToUse));
                holder.mTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        highlightItem(pos);
                    }
                });
            } else {
                holder.mTextView.setText("");
                holder.mTextView.setOnClickListener(null);
            }

            if (position == mSelectedPosition) {
                holder.mTextView.setTextSize(17);
                holder.mTextView.setTextColor(getResources().getColor(R.color.color_FF65DEC9));
            } else {
                holder.mTextView.setTextSize(15);
                holder.mTextView.setTextColor(getResources().getColor(R.color.color_FF999999));
            }
        }

        public void setSelectedPosition(int position) {
            mSelectedPosition = position;
            notifyDataSetChanged();
        }

        public void highlightItem(int position) {
            // Scrolling to two slots past the target, in the direction of travel, brings the
            // target and its two neighbours on that side into view.
            if (position > mSelectedPosition) {
                scrollToPosition(position + mShowItemCount / 2);
            } else {
                scrollToPosition(position - mShowItemCount / 2 );
            }

            mSelectedPosition = position;
            if (mListener != null) {
                int fixedPosition = mSelectedPosition - mShowItemCount / 2;
                // The listener gets the item index rather than the slot; for example, slot 4
                // reports item 2 and its text.
                mListener.onItemSelected(fixedPosition, mItems.get(fixedPosition));
            }

            // Rebinds six slots starting three to the left of the new one, so position 5 refreshes
            // slots 2 to 7 and clears nearby old highlights without a full refresh.
            int rangeStart = position - (mShowItemCount / 2 + 1) ;
            int count = (mShowItemCount / 2 + 1) * 2 ;
            notifyItemRangeChanged(rangeStart, count);
        }

        @Override
        public int getItemCount() {
            // Adds two blank slots at each end; for example, 10 items give 14 slots.
            return mItems != null ? mItems.size() + mShowItemCount / 2 * 2 : 0;
        }

        public class PickItemHolder extends RecyclerView.ViewHolder {
            TextView mTextView;

            public PickItemHolder(View itemView) {
                super(itemView);
                mTextView = (TextView) itemView;
            }
        }
    }
}
