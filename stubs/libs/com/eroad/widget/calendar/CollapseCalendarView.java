// Stand-in for the eroad calendar widget (com.eroad.widget.calendar), which no registry serves. Written from the
// app's callers.
package com.eroad.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eroad.widget.calendar.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A month calendar: a year-and-month row with buttons to the months before and after (it can be hidden), the
 * week days, and six weeks of days from the Sunday on or before the 1st. Tapping a day in range selects it and
 * tells the listener. Days named in the valid dates (yyyy.MM.dd) are marked; with China days on, each day also
 * shows its Chinese lunar day.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
            "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final LinearLayout mYearLayout;
    private final TextView mTitle;
    private final LinearLayout mWeeks;
    private CalendarManager mManager;
    private OnDateSelect mListener;
    private boolean mShowChinaDay;
    private List<String> mValidDates = new ArrayList<String>();

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mYearLayout = new LinearLayout(context);
        mYearLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("<", Color.DKGRAY);
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.moveMonth(-1)) {
                    populateLayout();
                }
            }
        });
        mTitle = cell("", Color.BLACK);
        TextView next = cell(">", Color.DKGRAY);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.moveMonth(1)) {
                    populateLayout();
                }
            }
        });
        mYearLayout.addView(previous, weight());
        mYearLayout.addView(mTitle, new LayoutParams(0, dp(40), 5));
        mYearLayout.addView(next, weight());
        addView(mYearLayout);
        LinearLayout weekDays = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            weekDays.addView(cell(day, Color.GRAY), weight());
        }
        addView(weekDays);
        mWeeks = new LinearLayout(context);
        mWeeks.setOrientation(VERTICAL);
        addView(mWeeks);
    }

    private LayoutParams weight() {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView cell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, dp(6), 0, dp(6));
        return cell;
    }

    public void init(CalendarManager manager) {
        mManager = manager;
        populateLayout();
    }

    public void showChinaDay(boolean show) {
        mShowChinaDay = show;
    }

    public void setYearLayout(boolean show) {
        mYearLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDateSelectListener(OnDateSelect listener) {
        mListener = listener;
    }

    /** The days to mark, each as yyyy.MM.dd. */
    public void setValidDate(List<String> validDates) {
        mValidDates = validDates == null ? new ArrayList<String>() : validDates;
    }

    public LocalDate getSelectedDate() {
        return mManager == null ? null : mManager.getSelectedDay();
    }

    /** Builds the weeks of the month in view. */
    public void populateLayout() {
        mWeeks.removeAllViews();
        if (mManager == null) {
            return;
        }
        LocalDate month = mManager.getActiveMonth();
        mTitle.setText(month.getYear() + "年" + month.getMonthOfYear() + "月");
        // Joda numbers Monday 1 to Sunday 7; the weeks here start on Sunday.
        LocalDate day = month.minusDays(month.getDayOfWeek() % 7);
        LocalDate today = LocalDate.now();
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                row.addView(dayCell(day, month, today), weight());
                day = day.plusDays(1);
            }
            mWeeks.addView(row);
        }
    }

    private View dayCell(final LocalDate day, LocalDate month, LocalDate today) {
        boolean inMonth = day.getMonthOfYear() == month.getMonthOfYear();
        boolean selected = day.equals(mManager.getSelectedDay());
        String label = String.valueOf(day.getDayOfMonth());
        if (mShowChinaDay) {
            label += "\n" + lunarDay(day);
        }
        int color = selected ? Color.WHITE : !inMonth || !mManager.isEnabled(day) ? Color.LTGRAY
                : day.equals(today) ? Color.rgb(0xE5, 0x39, 0x35) : Color.BLACK;
        TextView cell = cell(label, color);
        if (selected) {
            cell.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        } else if (mValidDates.contains(day.toString("yyyy.MM.dd"))) {
            cell.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xB2));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager.selectDay(day)) {
                    populateLayout();
                    if (mListener != null) {
                        mListener.onDateSelected(day);
                    }
                }
            }
        });
        return cell;
    }

    /** The Chinese lunar day: the month's name on its first day, else 初一 to 三十. */
    private static String lunarDay(LocalDate day) {
        ChineseCalendar chinese = new ChineseCalendar(day.toDate());
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String name = LUNAR_MONTHS[chinese.get(ChineseCalendar.MONTH)];
            return chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay <= 10) {
            return "初" + LUNAR_DIGITS[lunarDay - 1];
        }
        if (lunarDay < 20) {
            return "十" + LUNAR_DIGITS[lunarDay - 11];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay < 30) {
            return "廿" + LUNAR_DIGITS[lunarDay - 21];
        }
        return "三十";
    }
}
