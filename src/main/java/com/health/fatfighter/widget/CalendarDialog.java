/*
 * Wraps a MaterialCalendarView in a dialog pinned to the top of the screen at full screen width,
 * so the user can pick a date. The constructor inflates the layout and styles the window. It also
 * sets the calendar's selection drawable, title format, week labels and maximum date. showWithDate
 * marks a parsed date as selected, scrolls to its month and then shows the dialog. Callers attach
 * date and month listeners and extra decorators through forwarding methods, or reach the calendar
 * directly through getCalendarView.
 */
package com.health.fatfighter.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DateUtil;
import com.health.fatfighter.utils.DisplayUtils;
import com.braroto.materialcalendarview.CalendarDay;
import com.braroto.materialcalendarview.DayViewDecorator;
import com.braroto.materialcalendarview.DayViewFacade;
import com.braroto.materialcalendarview.MaterialCalendarView;
import com.braroto.materialcalendarview.OnDateSelectedListener;
import com.braroto.materialcalendarview.OnMonthChangedListener;
import com.braroto.materialcalendarview.format.TitleFormatter;

import java.util.Date;

@SuppressWarnings("deprecation")
public class CalendarDialog extends Dialog {


    /**
     * Looked up from the inflated layout in the constructor; every other method forwards to it, so
     * the layout must contain a MaterialCalendarView with this id.
     */
    private MaterialCalendarView calendarView;

    public CalendarDialog(Context context) {
        // Theme 0 lets Dialog fall back to its default dialog theme.
        this(context, 0);
    }

    /**
     * Indexed by the zero-based month in the title formatter, so it needs exactly twelve entries;
     * month index 0 takes the first entry.
     */
    private final String[] YEARS_NUM = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    public CalendarDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.canlendar_dialog_layout);
        calendarView = (MaterialCalendarView) findViewById(R.id.calendarview);

        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setWindowAnimations(R.style.window_anim_top_to_bottom);
        // A no-argument ColorDrawable has color 0, which makes the window background transparent
        // around the layout.
        window.setBackgroundDrawable(new ColorDrawable());
        WindowManager.LayoutParams attr = window.getAttributes();
        // Applied through setAttributes after setContentView, so the dialog spans the full pixel
        // width reported by DisplayUtils instead of the theme's default width.
        attr.width = DisplayUtils.getWidthPixels();
        window.setAttributes(attr);
        setCanceledOnTouchOutside(true);
        // 自定义选中效果
        calendarView.addDecorator(new MySelectorDecorator(context));

        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // For example, month index 2 yields the third entry, then the month marker and the
                // year.
                return YEARS_NUM[day.getMonth()] + "月 " + day.getYear();
            }
        });
        calendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        calendarView.setShowOtherDates(1);
        // Evaluated once at construction, so the default cap is the moment the dialog was built;
        // setMaxDate can replace it later.
        calendarView.setMaximumDate(new Date());
    }


    /**
     * shouldDecorate returns true for every day, so the calendar's selection highlight becomes
     * this one drawable, loaded once per decorator.
     */
    public class MySelectorDecorator implements DayViewDecorator {

        private final Drawable drawable;

        public MySelectorDecorator(Context context) {
            drawable = context.getResources().getDrawable(R.drawable.my_selector);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
        }
    }

    @Override
    public void show() {
        super.show();
        // Repeats the constructor's gravity and focus-flag settings on the window once it is
        // showing.
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.getDecorView();

    }

    /**
     * The date string is parsed twice, once to mark it selected and once to move the visible month
     * to it; the result on text that does not match formatString depends on DateUtil.getDate.
     */
    public void showWithDate(String recordDate, String formatString) {
        calendarView.setSelectedDate(DateUtil.getDate(recordDate, formatString));
        calendarView.setCurrentDate(DateUtil.getDate(recordDate, formatString));
        this.show();
    }

    public void setMaxDate(Date maxDate) {
        // A null date is ignored, so the previous maximum (today, by default) stays in effect.
        if (maxDate != null) {
            calendarView.setMaximumDate(maxDate);
        }
    }

    public void setMinDate(Date minDate) {
        // A null date is ignored; the constructor sets no minimum, so the range stays open at the
        // lower end until a non-null date is passed.
        if (minDate != null) {
            calendarView.setMinimumDate(minDate);
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        calendarView.setOnDateChangedListener(listener);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        calendarView.setOnMonthChangedListener(listener);
    }

    public void addDecorators(DayViewDecorator... decorators) {
        calendarView.addDecorators(decorators);
    }

    public void addDecorator(DayViewDecorator decorator) {
        calendarView.addDecorator(decorator);
    }

    public MaterialCalendarView getCalendarView(){
        return calendarView;
    }
}
