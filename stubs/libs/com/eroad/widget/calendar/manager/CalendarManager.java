// Stand-in for the eroad calendar widget (com.eroad.widget.calendar), which no registry serves. Written from the
// app's callers.
package com.eroad.widget.calendar.manager;

import org.joda.time.LocalDate;

/** The calendar's state: the selected day, the month in view, and the range of days that may be chosen. */
public class CalendarManager {

    public enum State {
        MONTH
    }

    private final State mState;
    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private LocalDate mSelected;
    private LocalDate mActiveMonth;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mState = state;
        mMinDate = minDate;
        mMaxDate = maxDate;
        mSelected = selected;
        mActiveMonth = selected.withDayOfMonth(1);
    }

    public State getState() {
        return mState;
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    /** The first day of the month in view. */
    public LocalDate getActiveMonth() {
        return mActiveMonth;
    }

    public boolean isEnabled(LocalDate date) {
        return (mMinDate == null || !date.isBefore(mMinDate)) && (mMaxDate == null || !date.isAfter(mMaxDate));
    }

    /** Selects the day (and shows its month); false if it lies outside the range. */
    public boolean selectDay(LocalDate date) {
        if (!isEnabled(date)) {
            return false;
        }
        mSelected = date;
        mActiveMonth = date.withDayOfMonth(1);
        return true;
    }

    /** Shows the month before (-1) or after (1) the one in view, if any of its days lies in the range. */
    public boolean moveMonth(int months) {
        LocalDate month = mActiveMonth.plusMonths(months);
        if (!isEnabled(month) && !isEnabled(month.plusMonths(1).minusDays(1))) {
            return false;
        }
        mActiveMonth = month;
        return true;
    }
}
