/*
 * A PopupWindow that wraps the same wheel picker layout and one WheelTime, whose mode comes from
 * the constructor and defaults to YEAR_MONTH_DAY. Both constructors build the wheel, seed it with
 * the current moment and call init to size and style the window. show dims the host Activity's
 * window to half opacity, and the overridden dismiss restores it, so hide undoes the dimming too.
 * Submit reports the wheel's values to the time and height listeners and then closes, while cancel
 * just closes.
 */
package com.braroto.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.braroto.R;
import com.braroto.pickerview.view.WheelTime;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class JYTimeView extends PopupWindow implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private TextView tvTitle;

    WheelTime wheelTime;

    private View topBarLayout;
    private Button btnSubmit;
    private Button btnCancel;

    private TimePickerView.OnTimeSelectListener timeSelectListener;
    private OnHeightSelectedListener heightSelectedListener;
    private DisplayMetrics sDisplayMetrics;
    /**
     * Dereferenced on each show and backgroundAlpha call and cast to Activity there. A context
     * that is not an Activity fails at that point with ClassCastException.
     */
    private WeakReference<Context> mWeakReference;

    public JYTimeView(Context context, TimePickerView.Type type) {
        super(context);
        this.mWeakReference = new WeakReference<Context>(context);

        // Read once here and used only by init to size the popup height.
        this.sDisplayMetrics = this.mWeakReference.get().getResources().getDisplayMetrics();
        View contentView = LayoutInflater.from(context).inflate(R.layout.jy_time_view, null);
        this.btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        this.btnSubmit.setTag("submit");
        this.btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        this.btnCancel.setTag("cancel");
        this.btnSubmit.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        this.tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);

        View timepickerview = contentView.findViewById(R.id.timepicker);
        this.wheelTime = new WheelTime(timepickerview, type);
        this.topBarLayout = contentView.findViewById(R.id.top_bar_layout);
        // The wheel is seeded before setContentView and init, so it already holds the current time
        // when the popup first opens.
        initWheel();
        setContentView(contentView);
        init();
    }


    /**
     * Same setup as the typed constructor, with the mode fixed to YEAR_MONTH_DAY. View.inflate
     * with a null root matches the LayoutInflater call used there.
     */
    public JYTimeView(Context context) {
        super(context);
        this.mWeakReference = new WeakReference<Context>(context);

        this.sDisplayMetrics = this.mWeakReference.get().getResources().getDisplayMetrics();
        View contentView = View.inflate(context, R.layout.jy_time_view, null);
        this.btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        this.btnSubmit.setTag("submit");
        this.btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        this.btnCancel.setTag("cancel");
        this.btnSubmit.setOnClickListener(this);
        this.btnCancel.setOnClickListener(this);
        this.tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);

        View timepickerview = contentView.findViewById(R.id.timepicker);
        this.wheelTime = new WheelTime(timepickerview, TimePickerView.Type.YEAR_MONTH_DAY);
        this.topBarLayout = contentView.findViewById(R.id.top_bar_layout);
        initWheel();
        setContentView(contentView);
        init();
    }

    private void init() {
        // A width of -1 is MATCH_PARENT. The height is two fifths of the screen, so a
        // 1920-pixel-high display gives 768 pixels.
        setWidth(-1);
        setHeight(this.sDisplayMetrics.heightPixels * 2 / 5);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.animBottomIn);
        // A non-null background is set together with outside touchability so that a touch outside
        // the popup can close it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    /**
     * Seeds the wheel with the current time. Calendar fields 1, 2, 5, 11 and 12 are YEAR,
     * zero-based MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE.
     */
    private void initWheel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        int hours = calendar.get(11);
        int minute = calendar.get(12);
        this.wheelTime.setPicker(year, month, day, hours, minute);
    }


    public void show() {
        // Dims first and then shows the popup. 80 is Gravity.BOTTOM, so the popup sits at the
        // bottom of the Activity's decor view with no offset.
        backgroundAlpha(0.5F);
        showAtLocation(((Activity) this.mWeakReference.get()).getWindow().getDecorView(), 80, 0, 0);
    }


    public void hide() {
        // Goes through the overridden dismiss, which restores the window alpha.
        dismiss();
    }


    /**
     * Reseeds the wheel with the current time after changing bounds, which discards any earlier
     * setTime or setHeightValue, so set the range first.
     */
    public void setRange(int startYear, int endYear) {
        this.wheelTime.setStartYear(startYear);
        this.wheelTime.setEndYear(endYear);
        initWheel();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current time.
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }

        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        int hours = calendar.get(11);
        int minute = calendar.get(12);

        this.wheelTime.setPicker(year, month, day, hours, minute);
    }

    /**
     * Three-argument setPicker, with the height first and zeros for the other two values.
     */
    public void setHeightValue(int height) {
        this.wheelTime.setPicker(height, 0, 0);
    }

    public void setCyclic(boolean cyclic) {
        this.wheelTime.setCyclic(cyclic);
    }


    public void onClick(View v) {
        // Cancel closes without notifying anyone, and every other tag is treated as submit. A view
        // without a String tag throws here.
        if (((String) v.getTag()).equals("cancel")) {
            hide();
            return;
        }
        if (this.timeSelectListener != null) {
            try {
                // If parsing fails, both time callbacks are skipped and the exception is only
                // printed. The height listener and the closing hide still run.
                Date date = WheelTime.dateFormat.parse(this.wheelTime.getSelectedTime());
                this.timeSelectListener.onTimeSelect(date);
                this.timeSelectListener.onTimeSelect(this.wheelTime.getHourMinTime(), this.wheelTime.getCurrentDay1Index(), this.wheelTime.getCurrentHourIndex(), this.wheelTime.getCurrentMinIndex());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (this.heightSelectedListener != null) {
            this.heightSelectedListener.onHeightSelected(this.wheelTime.getHourMinTime());
        }
        hide();
    }


    public void setOnTimeSelectListener(TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        this.timeSelectListener = onTimeSelectListener;
    }

    public void setHeightSelectedListener(OnHeightSelectedListener heightSelectedListener) {
        this.heightSelectedListener = heightSelectedListener;
    }

    /**
     * 设置标题
     */
    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host Activity window, not the popup's: 0.5 on show and 1
        // on dismiss.
        WindowManager.LayoutParams lp = ((Activity) this.mWeakReference.get()).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) this.mWeakReference.get()).getWindow().setAttributes(lp);
    }


    /**
     * Exposes the wheel so callers can configure it directly, beyond what the setters here offer.
     */
    public WheelTime getWheelTime() {
        return this.wheelTime;
    }


    public interface OnHeightSelectedListener {
        void onHeightSelected(String height);
    }

    @Override
    public void dismiss() {
        // Restores full opacity before closing, and hide also ends here, so the dimming from show
        // is undone on both close paths.
        backgroundAlpha(1f);
        super.dismiss();
    }
}
