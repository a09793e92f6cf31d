/*
 * Lays out up to nine image views as a grid of square cells and loads one url into each.
 * setImagesData picks the rows and columns for the count, then reuses, adds or removes child
 * ImageViews and requests layout. onMeasure and onLayout both use singleSize with those rows and
 * columns to size and place the cells. A tap reports the child's index and the full url list to
 * onClickImage, which subclasses override.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.fatfighter.thirdmanager.ImageLoad;
import com.health.fatfighter.ui.common.PhotoViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine images: one image shows large, four show two by two, any other count in
 * rows of three. Tapping an image opens the photo viewer at that image.
 */
public class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Kept as given, not copied, and it may hold more than nine urls; the viewer receives this
     * whole list.
     */
    private List<String> listData = new ArrayList<>();
    /**
     * Pixels between cells, 5 dp by default.
     */
    private int gap;
    /**
     * Grid shape for the current count, set by generateChildrenLayout and read by onMeasure and
     * onLayout.
     */
    private int columns;
    private int rows;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Space between images, in pixels.
     */
    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public List<String> getListData() {
        return listData;
    }

    /**
     * Shows the images of the urls (at most nine).
     */
    public void setImagesData(List<String> lists) {
        // A null list is treated as empty, which removes every image.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        listData = lists;
        int count = Math.min(lists.size(), MAX_COUNT);
        generateChildrenLayout(count);
        // Extra children are removed from the end; the rest are reused and reloaded with the new
        // urls.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = createImageView(i);
                // New image views are appended in order, so a child's index equals the index of
                // its url.
                addView(imageView, generateDefaultLayoutParams());
            }
            displayImage(imageView, lists.get(i));
        }
        requestLayout();
    }

    private void generateChildrenLayout(int length) {
        // Counts map as follows: 1 to 3 give one row of that many columns, 4 gives two by two, 5
        // and 6 give two rows of three, and 7 to 9 give three by three. Zero gives zero columns,
        // but onLayout returns before dividing when there are no children.
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (length <= 6) {
            rows = 2;
            columns = 3;
            if (length == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFEEEEEE);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read from the child's place at click time, so it matches the url
                // the child shows after reuse.
                onClickImage(indexOfChild(v), listData);
            }
        });
        return imageView;
    }

    private void displayImage(ImageView imageView, String url) {
        ImageLoad.loadImageByPiassco(url, imageView);
    }

    /**
     * Opens the photo viewer on the images, starting at the tapped one.
     */
    protected void onClickImage(int position, List<String> urls) {
        PhotoViewerActivity.StartAct(getContext(), urls, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width from the parent is used; the height follows from the rows.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        // With no images or no width the view is only as tall as its padding.
        if (count > 0 && width > 0) {
            int single = singleSize(width, count);
            int cellSpec = MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Three rows of 100 px with a 5 px gap give 310 px.
            height = single * rows + gap * (rows - 1);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Side of one image: a single image takes two thirds of the width, otherwise three images
     * fill a row.
     */
    private int singleSize(int width, int count) {
        // A width of 310 with a 5 px gap gives cells of 100, and a single image gets 205, two
        // cells and a gap. With four images the two columns use two thirds of the width.
        int cell = (width - gap * 2) / 3;
        return count == 1 ? cell * 2 + gap : cell;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int single = singleSize(width, count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // With four images columns is 2, so index 3 goes to row 1, column 1.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + (single + gap) * column;
            int top = getPaddingTop() + (single + gap) * row;
            child.layout(left, top, left + single, top + single);
        }
    }
}
