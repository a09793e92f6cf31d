/*
 * An inline LinearLayout that embeds the wheel picker layout and drives one WheelTime in either
 * date or height mode, picked by the dsv_type XML attribute. The constructor builds the wheel,
 * applies its range and then seeds it with the current moment through initWheel. setRange and
 * setTime reseed it later. A click on any tagged view other than "cancel" reads the wheel's
 * current values and passes them to whichever of the time and height listeners are set.
 */
package com.braroto.pickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.braroto.R;
import com.braroto.pickerview.view.WheelTime;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DateSelectView extends LinearLayout implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private TextView tvTitle;

    /**
     * Created in the constructor and used by every setter below; its mode is chosen there from
     * dsv_type.
     */
    WheelTime wheelTime;

    private View topBarLayout;
    private Button btnSubmit;
    private Button btnCancel;

    WheelTime.OnDateSelectListener onDateSelectListener;
    private TimePickerView.OnTimeSelectListener timeSelectListener;
    private OnHeightSelectedListener heightSelectedListener;
    private DisplayMetrics sDisplayMetrics;
    private WeakReference<Context> mWeakReference;

    private int type;

    public DateSelectView(Context context) {
        this(context, null);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeakReference = new WeakReference<Context>(context);

        sDisplayMetrics = this.mWeakReference.get().getResources().getDisplayMetrics();
        // Inflated with a null parent and attached only by addView at the end of the constructor,
        // after the wheel is configured.
        View contentView = LayoutInflater.from(context).inflate(R.layout.jy_time_view, null);
        (contentView.findViewById(R.id.timepicker)).setBackgroundColor(Color.parseColor("#FBFBFB"));
        btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        // onClick compares against these tag strings, so they must stay in step with it.
        btnSubmit.setTag("submit");
        btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);

        View timepickerview = contentView.findViewById(R.id.timepicker);

        // dsv_type 1 shows a date picker, any other value a height picker
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.DateSelectView);
        // Any value other than 1 selects height mode, and a missing attribute gives date mode.
        type = tp.getInt(R.styleable.DateSelectView_dsv_type, 1);
        if (type == 1) {
            wheelTime = new WheelTime(timepickerview, TimePickerView.Type.YEAR_MONTH_DAY);
            // Date mode offers years 1900 through the current year.
            wheelTime.setStartYear(1900);
            wheelTime.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
        } else {
            wheelTime = new WheelTime(timepickerview, TimePickerView.Type.HEIGHT);
            // Height mode passes its bounds, 100 and 250, through the same start and end setters
            // that date mode uses for years.
            wheelTime.setStartYear(100);
            wheelTime.setEndYear(250);
        }
        topBarLayout = contentView.findViewById(R.id.top_bar_layout);
        // Hidden here, while the popup variant leaves the same bar visible.
        topBarLayout.setVisibility(GONE);
        initWheel();
        addView(contentView);
    }

    /**
     * Seeds the wheel with the current local time. Calendar fields 1, 2, 5, 11 and 12 are YEAR,
     * zero-based MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE, so a March afternoon at 15:05 gives
     * month 2, hours 15 and minute 5.
     */
    private void initWheel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        int hours = calendar.get(11);
        int minute = calendar.get(12);
        wheelTime.setPicker(year, month, day, hours, minute);
    }


    /**
     * Reseeds the wheel with the current time after changing bounds, which discards any value set
     * earlier by setTime or setHeight, so set the range first and the value afterwards.
     */
    public void setRange(int startYear, int endYear) {
        this.wheelTime.setStartYear(startYear);
        this.wheelTime.setEndYear(endYear);
        initWheel();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current time, as in initWheel.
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
     * Uses the three-argument setPicker, with the height first and zeros for the other two values.
     */
    public void setHeight(int height) {
        this.wheelTime.setPicker(height, 0, 0);
    }

    public void setCyclic(boolean cyclic) {
        this.wheelTime.setCyclic(cyclic);
    }


    @Override
    public void onClick(View v) {
        // Any tag other than "cancel" counts as submit, and cancel does nothing in this inline
        // view. A view without a String tag throws here.
        if (!((String) v.getTag()).equals("cancel")) {
            if (this.timeSelectListener != null) {
                try {
                    // If parsing fails, both time callbacks are skipped and the exception is only
                    // printed, but the height listener below still runs.
                    Date date = WheelTime.dateFormat.parse(this.wheelTime.getSelectedTime());
                    this.timeSelectListener.onTimeSelect(date);
                    this.timeSelectListener.onTimeSelect(this.wheelTime.getHourMinTime(), this.wheelTime.getCurrentDay1Index(), this.wheelTime.getCurrentHourIndex(), this.wheelTime.getCurrentMinIndex());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Independent of the time listener, so if both are set, both are notified on one
            // click.
            if (this.heightSelectedListener != null) {
                this.heightSelectedListener.onHeightSelected(this.wheelTime.getHourMinTime());
            }
        }
    }

    /**
     * Handed straight to the wheel rather than stored in the onDateSelectListener field.
     */
    public void setOnDateSelectListener(WheelTime.OnDateSelectListener onDateSelectListener) {
        this.wheelTime.setOnDateSelectListener(onDateSelectListener);
    }

    public void setOnTimeSelectListener(TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        this.timeSelectListener = onTimeSelectListener;
    }

    public void setHeightSelectedListener(OnHeightSelectedListener heightSelectedListener) {
        this.heightSelectedListener = heightSelectedListener;
    }

    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public interface OnHeightSelectedListener {
        void onHeightSelected(String height);
    }


}
