/*
 * Renders a bitmap that places circumference figures beside a body-outline background, chosen by
 * sex and by whether two or four measurements are shown. init must run first: it sizes the target
 * bitmap in dp, loads the background and computes the row anchors p1 to p4. The chained setters
 * store the label strings. create draws the background and two text columns: hip and bust
 * right-aligned on the left, waist and thigh left-aligned on the right, with only hip and waist in
 * two-line mode. create recycles the background, so each call to create needs a fresh init.
 */
package com.health.fatfighter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.health.fatfighter.R;

public class CirBitmapCreator {

    boolean isTwoLine;
    Context context;
    int textSize;//文本的字体大小
    int textPadding;//文本行间距
    Paint paint = new Paint();
    /**
     * init overwrites it with 300 in two-line mode and 380 otherwise; every x position in create
     * is derived from it in dp.
     */
    int BASE_WIDTH = 380;//要生成的目标bitmap的基准宽度
    int BASE_HEIGHT = 220;//要生成的目标bitmap的基准高度
    float p1, p2, p3, p4;//4组文本在目标bitmap上的纵向位置
    Bitmap destBitmap;
    Bitmap orignalbitmap;
    Canvas canvas;
    String bust = "";
    String bustLose = "";
    String waist = "";
    String waistLose = "";
    String hip = "";
    String hipLose = "";
    String thigh = "";
    String thighLose = "";


    public CirBitmapCreator(Context context) {
        this.context = context;
    }

    /**
     * Turns fixed fractions into pixel rows on the target bitmap. Only sex 1 and 2 have fractions;
     * any other value leaves p1 to p4 unchanged, which is zero on a new instance. Reads
     * destBitmap, so init calls it last.
     */
    private void initTextPosition(int sex) {
        final int bitmapHeight = destBitmap.getHeight();
        if (sex == 1) {
            p1 = 0.2550091F * bitmapHeight;
            p2 = 0.49635702F * bitmapHeight;
            p3 = 0.63979965F * bitmapHeight;
            p4 = 0.87431693F * bitmapHeight;
        } else if (sex == 2) {
            p1 = 0.19730942F * bitmapHeight;
            p2 = 0.40134528F * bitmapHeight;
            p3 = 0.54260087F * bitmapHeight;
            p4 = 0.8542601F * bitmapHeight;
        }
    }

    public CirBitmapCreator init(int sex, boolean isTwoLine) {
        this.isTwoLine = isTwoLine;
        if (isTwoLine) {
            BASE_WIDTH = 300;
        } else {
            BASE_WIDTH = 380;
        }
        // Sizes are given in dp; for example, at density 2.0 four-line mode gives 760 by 440 px.
        destBitmap = Bitmap.createBitmap(dp2px(BASE_WIDTH),
                dp2px(BASE_HEIGHT), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(destBitmap);
        textSize = dp2px(13);
        textPadding = dp2px(10);
        // Picks one of four backgrounds; for a sex other than 1 or 2, nothing is decoded and
        // orignalbitmap keeps its previous value.
        if (sex == 1) {
            if (isTwoLine) {
                orignalbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v30_cir_bg_two);
            } else {
                orignalbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v30_cir_bg);
            }
        } else if (sex == 2) {
            if (isTwoLine) {
                orignalbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v30_cir_bg_femal_twoline);
            } else {
                orignalbitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.v30_cir_bg_female);
            }
        }
        initTextPosition(sex);
        return this;
    }


    public Bitmap create() {
        // Returns null when init has not yet built the canvas and target bitmap.
        if (canvas == null || paint == null || destBitmap == null) {
            return null;
        }
        // These are dp offsets from the centre. With BASE_WIDTH 380 the centre is 190, which puts
        // the text columns at 105 and 275 and the background edges at 75 and 305. The background
        // is therefore always 230 dp wide, whatever the mode.
        int textAlin1 = BASE_WIDTH / 2 - 85;// 文本列1的右对齐位置
        int textAlin2 = BASE_WIDTH / 2 + 85;// 文本列2的左对齐位置
        int circleAlin1 = BASE_WIDTH / 2 - 115;// 圆圈背景的左对齐位置
        int circleAlin2 = BASE_WIDTH / 2 + 115;// 圆圈背景的右对齐位置
        canvas.drawColor(Color.WHITE);
        // A null source rect draws the whole background, scaled into desRect, which covers the
        // full height.
        Rect srcRect = null;
        Rect desRect = new Rect(dp2px(circleAlin1), 0, dp2px(circleAlin2), dp2px(BASE_HEIGHT));
        canvas.drawBitmap(orignalbitmap, srcRect, desRect, null);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#7a7a7a"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        paint.setTextAlign(Paint.Align.RIGHT);
        // Each pair straddles its anchor row, one baseline above p and one below by half the text
        // size plus half the padding. For example, with textSize 26 and textPadding 20 px, the
        // baselines fall at p3 - 23 and p3 + 23.
        canvas.drawText(hip, dp2px(textAlin1), p3 - textSize / 2 - textPadding / 2, paint);
        canvas.drawText(hipLose, dp2px(textAlin1), p3 + textSize / 2 + textPadding / 2, paint);
        if (!isTwoLine) {
            canvas.drawText(bust, dp2px(textAlin1), p1 - textSize / 2 - textPadding / 2, paint);
            canvas.drawText(bustLose, dp2px(textAlin1), p1 + textSize / 2 + textPadding / 2, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(waist, dp2px(textAlin2), p2 - textSize / 2 - textPadding / 2, paint);
        canvas.drawText(waistLose, dp2px(textAlin2), p2 + textSize / 2 + textPadding / 2, paint);
        if (!isTwoLine) {
            canvas.drawText(thigh, dp2px(textAlin2), p4 - textSize / 2 - textPadding / 2, paint);
            canvas.drawText(thighLose, dp2px(textAlin2), p4 + textSize / 2 + textPadding / 2, paint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // Releases the background's pixels and clears the paint's size, colour and alignment;
        // create sets the paint up again on its next call.
        orignalbitmap.recycle();
        paint.reset();
        return destBitmap;
    }


    /**
     * 将dp转换为与之相等的px
     */
    public int dp2px(final int dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; for example, 13 dp at
        // density 1.5 is 19.5 + 0.5, giving 20 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Each setter returns this for chaining. Every value starts as an empty string, which draws
     * nothing.
     */
    public CirBitmapCreator setBust(String bust) {
        this.bust = bust;
        return this;
    }


    public CirBitmapCreator setBustLose(String bustLose) {
        this.bustLose = bustLose;
        return this;
    }


    public CirBitmapCreator setWaist(String waist) {
        this.waist = waist;
        return this;
    }


    public CirBitmapCreator setWaistLose(String waistLose) {
        this.waistLose = waistLose;
        return this;
    }


    public CirBitmapCreator setHip(String hip) {
        this.hip = hip;
        return this;
    }


    public CirBitmapCreator setHipLose(String hipLose) {
        this.hipLose = hipLose;
        return this;
    }


    public CirBitmapCreator setThigh(String thigh) {
        this.thigh = thigh;
        return this;
    }


    public CirBitmapCreator setThighLose(String thighLose) {
        this.thighLose = thighLose;
        return this;
    }


}
