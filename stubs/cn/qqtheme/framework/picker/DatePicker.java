/*
 * Builds year, month and, in YEAR_MONTH_DAY mode, day NumberPicker wheels whose items come from
 * the range set before the wheels are made: the first and last year narrow the months, and the
 * first and last month narrow the days. Turning the year refills the months, which in turn refills
 * the days. With resetWhileWheel on, each refill moves to the first allowed value; otherwise the
 * old value is clamped into the new range, so 31 January 2019 wheeled to February becomes the
 * 28th. On confirm, the listener's type decides whether the day is reported.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework): year, month (and, in
 * YEAR_MONTH_DAY mode, day) wheels limited to the range; months and days are two digits ("06");
 * confirm reports the date to the OnYearMonthPickListener / OnYearMonthDayPickListener.
 */
public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    private final int mode;
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int year = 2010, month = 1, day = 1;
    private boolean resetWhileWheel = true;
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** false: wheeling the year (or month) keeps the month and day where they are. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return fillZero(month);
    }

    public String getSelectedDay() {
        return fillZero(day);
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        year = clamp(year, startYear, endYear);
        NumberPicker yearWheel = addWheel(row);
        setItems(yearWheel, range(startYear, endYear, false), year - startYear);
        monthWheel = addWheel(row);
        if (mode == YEAR_MONTH_DAY) {
            dayWheel = addWheel(row);
        }
        refreshMonths(false);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                refreshMonths(resetWhileWheel);
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = minMonth() + newVal;
                refreshDays(resetWhileWheel);
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                }
            }
        });
        if (dayWheel != null) {
            dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    day = minDay() + newVal;
                    if (onWheelListener != null) {
                        onWheelListener.onDayWheeled(newVal, getSelectedDay());
                    }
                }
            });
        }
    }

    private void refreshMonths(boolean reset) {
        month = reset ? minMonth() : clamp(month, minMonth(), maxMonth());
        setItems(monthWheel, range(minMonth(), maxMonth(), true), month - minMonth());
        refreshDays(reset);
    }

    private void refreshDays(boolean reset) {
        day = reset ? minDay() : clamp(day, minDay(), maxDay());
        if (dayWheel != null) {
            setItems(dayWheel, range(minDay(), maxDay(), true), day - minDay());
        }
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay() {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(getSelectedYear(), getSelectedMonth());
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String[] range(int from, int to, boolean fill) {
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = fill ? fillZero(from + i) : String.valueOf(from + i);
        }
        return items;
    }

    private static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
