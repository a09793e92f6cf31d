/*
 * A TextView that draws a fill bar behind its own text. Callers set the state with setState and
 * the label and percent with setProgressText, and onDraw reads both. Either call invalidates, so
 * the bar is redrawn. The shown percent and the fill width come from the same clamped value.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Download button: in state 1 (downloading) the part of it that is done is filled and the text
 * shows the progress, e.g. "已下载42%"; in the other states (0 normal, 2 paused, 3 finished) it
 * shows its text only.
 */
public class DownLoadButton extends TextView {

    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int PAUSE = 2;
    public static final int FINISH = 3;

    private int mState = NORMAL;
    /**
     * Percent done, 0 to 100.
     */
    private float mProgress;
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public DownLoadButton(Context context) {
        this(context, null);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        mProgressPaint.setColor(Color.parseColor("#6649D4BC"));
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Redraws only on a real change; the fill depends on the state, so leaving DOWNLOADING
        // hides it at once.
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public CharSequence getCurrentText() {
        return getText();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /**
     * Shows the text followed by the percent, e.g. ("已下载", 42.5f) shows "已下载42%".
     */
    public void setProgressText(String text, float progress) {
        // Clamped so the fill never passes the edges: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        // The cast truncates, so 42.9 shows as 42; Locale.US keeps the digits ASCII in any locale.
        setText(String.format(Locale.US, "%s%d%%", text, (int) mProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is filled at zero progress or outside DOWNLOADING, even if a progress was set
        // earlier.
        if (mState == DOWNLOADING && mProgress > 0) {
            // The fill width is the done share of the width: 200 px at 42.5 gives 85 px.
            mRect.set(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRect(mRect, mProgressPaint);
        }
        // The text is drawn after the fill so it stays on top.
        super.onDraw(canvas);
    }
}
