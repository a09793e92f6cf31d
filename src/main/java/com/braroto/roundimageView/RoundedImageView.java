/*
 * Clips everything an ImageView draws, background included, to a rounded rectangle. The four radii
 * are kept in pixels, and each draw turns them into a clip Path around super.draw.
 */
package com.braroto.roundimageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that clips its content (image and background) to rounded corners.
 * Corners default to 4dp; callers change them with the setters.
 */
public class RoundedImageView extends ImageView {

    /**
     * Converted to pixels with the screen density, so at density 2 this is 8 px.
     */
    private static final float DEFAULT_RADIUS_DP = 4f;

    /**
     * Radii in pixels: top left, top right, bottom right, bottom left.
     */
    private final float[] mCornerRadii = new float[4];
    /**
     * Reused on every draw so that no new objects are made while drawing.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCornerRadius(DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * Same radius, in pixels, on all four corners.
     */
    private void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    /**
     * Radii in pixels, in the order top left, top right, bottom left, bottom right.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Stored in Path's corner order (top left, top right, bottom right, bottom left), so the
        // bottom corners are swapped compared with the parameter order.
        mCornerRadii[0] = topLeft;
        mCornerRadii[1] = topRight;
        mCornerRadii[2] = bottomRight;
        mCornerRadii[3] = bottomLeft;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with no size has nothing to clip, so it draws normally.
        if (w <= 0 || h <= 0) {
            super.draw(canvas);
            return;
        }
        mClipPath.reset();
        mRect.set(0, 0, w, h);
        // Path wants an x and a y radius for each corner. Using the same value for both gives
        // circular corners.
        float[] radii = {
                mCornerRadii[0], mCornerRadii[0],
                mCornerRadii[1], mCornerRadii[1],
                mCornerRadii[2], mCornerRadii[2],
                mCornerRadii[3], mCornerRadii[3]};
        mClipPath.addRoundRect(mRect, radii, Path.Direction.CW);
        // Save and restore keep the clip from affecting whatever the canvas draws after this view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        // super.draw paints the background as well, so the background is clipped too.
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
