/*
 * Shows the same calendar layout in a PopupWindow that matches its parent's width and sits at the
 * top of an activity, just below the status bar inset. The constructor configures the calendar
 * much like the dialog version, but with a year-first title. showWithDate selects a date parsed as
 * yyyy-MM-dd, scrolls to its month and shows the popup over the activity's decor view. The
 * listener and decorator methods forward to the calendar.
 */
package com.health.fatfighter.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.health.fatfighter.R;
import com.health.fatfighter.utils.DateUtil;
import com.braroto.materialcalendarview.CalendarDay;
import com.braroto.materialcalendarview.DayViewDecorator;
import com.braroto.materialcalendarview.DayViewFacade;
import com.braroto.materialcalendarview.MaterialCalendarView;
import com.braroto.materialcalendarview.OnDateSelectedListener;
import com.braroto.materialcalendarview.OnMonthChangedListener;
import com.braroto.materialcalendarview.format.TitleFormatter;

import java.util.Date;

public class CalendarPopupWindow extends PopupWindow {

    private View rootView;

    private MaterialCalendarView calendarView;

    /**
     * Kept so that showWithDate can take this activity's decor view as the anchor.
     */
    private Activity activity;

    public CalendarPopupWindow(Activity context, View rootView) {
        super(context);
        activity = context;
        // Inflated with no parent, so the popup's own width and height settings below decide its
        // size.
        View contentview = LayoutInflater.from(context).inflate(
                R.layout.canlendar_dialog_layout, null, false);
        this.rootView = rootView;
        this.setContentView(contentview);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.window_anim_top_to_bottom);
        // A background is set together with setOutsideTouchable so that a touch outside the popup
        // can dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        calendarView = (MaterialCalendarView) contentview.findViewById(R.id.calendarview);
        calendarView.addDecorator(new MySelectorDecorator(context));

        calendarView.setTitleFormatter(new TitleFormatter() {
            @Override
            public CharSequence format(CalendarDay day) {
                // CalendarDay months are zero-based, so index 0 prints as month 1, written after
                // the year and its marker.
                return day.getYear() + "年" + (day.getMonth() + 1) + "月";
            }
        });
        calendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        calendarView.setShowOtherDates(1);
        calendarView.setMaximumDate(new Date());
    }



    public void showWithDate(String recordDate) {
        calendarView.setSelectedDate(DateUtil.getDate(recordDate, "yyyy-MM-dd"));
        calendarView.setCurrentDate(DateUtil.getDate(recordDate, "yyyy-MM-dd"));
        // The anchor is taken from the activity window on every call, which replaces the view
        // given to the constructor.
        rootView = activity.getWindow().getDecorView();

        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is the inset taken by the status bar; for example,
        // a 72 px inset shows the popup at y = 72, directly beneath it.
        int statusBarsHeight = rect.top;

        this.showAtLocation(rootView, Gravity.TOP, 0, statusBarsHeight);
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

    /**
     * Gives every day the same selection drawable, just as the dialog's decorator does.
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

}
