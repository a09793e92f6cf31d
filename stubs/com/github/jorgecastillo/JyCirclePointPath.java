// Stand-in for the AndroidFillableLoaders library (not served by any registry), for the app's point-on-a-curve
// view kept beside its FillableLoader: a white dot that travels along an open SVG curve (a space 1080 units wide,
// scaled to the view's width) from the left edge to the point at the set percentage of the width.
package com.github.jorgecastillo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;

public class JyCirclePointPath extends FillableLoader {

    private static final int SAMPLES = 400;
    private static final float DOT_RADIUS_DP = 4f;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Points along the curve from its start: x and y in view pixels, alternating.
     */
    private float[] mSamples = new float[0];
    private boolean mOverFlag;

    public JyCirclePointPath(Context context) {
        this(context, null);
    }

    public JyCirclePointPath(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.WHITE);
    }

    /**
     * true when the curve's data runs from left to right, false when it runs from right to left.
     */
    public void setOverFlag(boolean overFlag) {
        mOverFlag = overFlag;
        invalidate();
    }

    @Override
    protected void onScaledPathChanged(Path scaledPath) {
        PathMeasure measure = new PathMeasure(scaledPath, false);
        float length = measure.getLength();
        if (length <= 0) {
            mSamples = new float[0];
            return;
        }
        float[] samples = new float[(SAMPLES + 1) * 2];
        float[] position = new float[2];
        for (int i = 0; i <= SAMPLES; i++) {
            measure.getPosTan(length * i / SAMPLES, position, null);
            samples[i * 2] = position[0];
            samples[i * 2 + 1] = position[1];
        }
        mSamples = samples;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStarted() || mSamples.length == 0) {
            return;
        }
        // Walking from the curve's start, the first point past the reached x in the curve's direction.
        float targetX = getFilledX();
        int count = mSamples.length / 2;
        int found = count - 1;
        for (int i = 0; i < count; i++) {
            float x = mSamples[i * 2];
            if (mOverFlag ? x >= targetX : x <= targetX) {
                found = i;
                break;
            }
        }
        float radius = DOT_RADIUS_DP * getResources().getDisplayMetrics().density;
        canvas.drawCircle(mSamples[found * 2], mSamples[found * 2 + 1], radius, mDotPaint);
    }
}
