/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.DatePicker, year-month-day mode), which no Maven
 * registry serves. The platform DatePicker within setRangeStart..setRangeEnd (an end before the start is not
 * used), starting at setSelectedItem; 确定 gives year, month and day (month and day zero-padded) to the listener.
 * Months are 1-based as in the real library.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Calendar selected = Calendar.getInstance();
    private OnYearMonthDayPickListener onDatePickListener;
    private android.widget.DatePicker wheel;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        rangeStart = toCalendar(startYear, startMonth, startDay);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        rangeEnd = toCalendar(endYear, endMonth, endDay);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = toCalendar(year, month, day);
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    private static Calendar toCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    protected View makeCenterView() {
        wheel = new android.widget.DatePicker(activity);
        if (rangeStart != null) {
            wheel.setMinDate(rangeStart.getTimeInMillis());
        }
        if (rangeEnd != null && (rangeStart == null || !rangeEnd.before(rangeStart))) {
            wheel.setMaxDate(rangeEnd.getTimeInMillis());
        }
        wheel.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        return wheel;
    }

    @Override
    protected void onSubmit() {
        onDatePickListener.onDatePicked(String.valueOf(wheel.getYear()),
                String.format(Locale.US, "%02d", wheel.getMonth() + 1),
                String.format(Locale.US, "%02d", wheel.getDayOfMonth()));
    }
}
