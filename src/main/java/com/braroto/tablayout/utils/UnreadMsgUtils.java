package com.braroto.tablayout.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

/**
 * 未读消息数量设置工具类
 */

public class UnreadMsgUtils {
    /**
     * 设置圆形带数字的Tip
     */
    public static void show(RoundTextView rtv, int num) {
        if (rtv == null) {
            return;
        }
        // The cast requires the parent to be a RelativeLayout; any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
        RoundViewDelegate delegate = rtv.getDelegate();
        rtv.setVisibility(View.VISIBLE);
        // Every count up to 1, including 0 and negatives, shows a blank 8dp dot with no stroke, so
        // the digit 1 is never drawn and the next branch only sees 2 to 9.
        if (num <= 1) {
            delegate.setStrokeWidth(0);
            rtv.setText("");
            // Sizes are dp times density, truncated to whole pixels: 8dp at density 2.75 gives
            // 22px.
            lp.width = (int) (8 * dm.density);
            lp.height = (int) (8 * dm.density);
            rtv.setLayoutParams(lp);
        } else if (num > 0 && num < 10) {//圆
            lp.height = (int) (18 * dm.density);
            lp.width = (int) (18 * dm.density);
            rtv.setText(num + "");
            rtv.setLayoutParams(lp);
        } else if (num > 9 && num < 100) {//大于10
            //圆角矩形
            lp.height = (int) (18 * dm.density);
            // Width wraps the text, and the 6dp side padding keeps two digits clear of the rounded
            // ends.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
            rtv.setText(num + "");
            rtv.setLayoutParams(lp);
        } else {//大于99
            //圆角矩形
            lp.height = (int) (18 * dm.density);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
            // Counts of 100 and above all show the same "99+" text.
            rtv.setText("99+");
            rtv.setLayoutParams(lp);
        }
    }

    /**
     * 设置带数字的圆角矩形
     */
    public static void showNum(RoundTextView rtv, int num) {
        if (rtv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
        RoundViewDelegate delegate = rtv.getDelegate();
        rtv.setVisibility(View.VISIBLE);
        // Unlike show, here 1 is drawn as a digit in a 16dp circle.
        if (num > 0 && num < 10) {//圆
            lp.height = (int) (16 * dm.density);
            lp.width = (int) (16 * dm.density);
            rtv.setText(num + "");
        } else if (num > 9 && num < 100) {//大于10
            //圆角矩形
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = (int) (19 * dm.density);
            rtv.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
            rtv.setText(num + "");
        } else {//其他
            //圆角矩形
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = (int) (20 * dm.density);
            rtv.setPadding((int) (3 * dm.density), 0, (int) (3 * dm.density), 0);
            rtv.setText("99+");
        }
        // The params are applied once here, after whichever branch set them.
        rtv.setLayoutParams(lp);
    }

    /**
     * 设置大小
     */
    public static void setSize(RoundTextView rtv, int size) {
        if (rtv == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        // size is in pixels, not dp, and is used for both width and height, so the tip is square.
        lp.width = size;
        lp.height = size;
        rtv.setLayoutParams(lp);
    }
}
