/*
 * Image grid for answers and comments that keeps all of NineGridLayout's loading and layout and
 * changes only what a tap does.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.health.fatfighter.ui.common.PhotoViewerActivity;

import java.util.List;

/**
 * {@link NineGridLayout} for the images of answers and comments; its photo viewer opens without
 * the save button.
 */
public class CommentNineGridLayout extends NineGridLayout {

    public CommentNineGridLayout(Context context) {
        super(context);
    }

    public CommentNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onClickImage(int position, List<String> urls) {
        // Passes the same url list and tapped index as the parent, plus the "comment" argument to
        // the viewer.
        PhotoViewerActivity.StartAct(getContext(), urls, position, "comment");
    }
}
