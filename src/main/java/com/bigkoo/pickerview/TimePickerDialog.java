/*
 * Shows a bottom-anchored, full-width dialog wrapping a WheelTime picker and reports the chosen
 * time through TimePickerView.OnTimeSelectListener. init builds the view, tags the submit, cancel
 * and title views with string tags, and points all three at one onClick, which dispatches by tag.
 * On submit, the wheel's text is parsed back into a Date using the pattern getDateFormat picks for
 * the picker type. The listener receives that Date plus the dialog's own tag, so one listener can
 * serve several pickers. The istravel flag records whether the title view, rather than submit,
 * closed the dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Package-private, so classes in the same package can reach the wheel directly; range, cyclic
     * and selection setters here all delegate to it.
     */
    WheelTime wheelTime;
    private View btnSubmit, btnCancel;
    private TextView tvTitle;
    private TimePickerView.OnTimeSelectListener timeSelectListener;
    private TimePickerView.Type type;
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private static final String TAG_TRAVEL = "travel";
    /**
     * Caller-supplied tag handed back to the listener on submit; only init reads it to decide
     * title visibility, so changing it later through setTag does not show or hide the title.
     */
    private String tag;
    /**
     * Set to true when the title view is clicked and reset to false on submit; cancel leaves the
     * previous value untouched.
     */
    private boolean istravel = false;

    /**
     * @param context
     * @param type
     * @param tag     通过tag来区分选择器
     */
    public TimePickerDialog(Context context, TimePickerView.Type type, String tag) {
        super(context, R.style.DialogStyle_Anim);
        init(context, type, tag);
    }


    private void init(Context context, TimePickerView.Type type, String tag) {
        this.tag = tag;
        View view = LayoutInflater.from(context).inflate(
                R.layout.pickerview_time, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setTag(TAG_TRAVEL);
        tvTitle.setOnClickListener(this);
        // The title is shown, and so clickable, only when the caller's tag equals the travel tag;
        // any other tag hides it with GONE, and a null tag throws here.
        if (tag.equals(TAG_TRAVEL)) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);

        }
        // 时间转轮
        final View timepickerview = view.findViewById(R.id.timepicker);
        wheelTime = new WheelTime(timepickerview, type);

        //默认选中当前时间
        this.type = type;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based (January is 0), and the value is passed to setPicker
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, hours, minute);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Stretches the dialog to the screen width in pixels; together with bottom gravity this
        // makes it sit like a sheet along the bottom edge.
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * 设置可以选择的时间范围
     *
     * @param startYear
     * @param endYear
     */
    public void setRange(int startYear, int endYear) {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }


    /**
     * 设置选中时间
     *
     * @param date
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date falls back to the current time instead of failing.
        if(date==null){
            calendar.setTimeInMillis(System.currentTimeMillis());
        }else {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, hours, minute);
    }

    public boolean istravel() {
        return istravel;
    }

    public void setIstravel(boolean istravel) {
        this.istravel = istravel;
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic
     */
    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    public void onClick(View v) {
        // This local variable shadows the tag field: it holds the clicked view's tag, while the
        // listener below receives the field through this.tag.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else if (tag.equals(TAG_TRAVEL)) {
            dismiss();
            istravel = true;
        } else {
            // With no listener set, submit just closes the dialog and istravel keeps its earlier
            // value.
            if (timeSelectListener != null) {
                try {
                    istravel = false;
                    // The wheel's text must match the pattern for this type; a mismatch raises
                    // ParseException, which is only printed, so the listener is skipped but the
                    // dialog still closes below.
                    Date date = getDateFormat().parse(wheelTime.getTime());
                    timeSelectListener.onTimeSelect(date, this.tag);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
    }

    /**
     * A new SimpleDateFormat in the default locale is built on each call. Fields missing from the
     * pattern take SimpleDateFormat defaults, so for HOURS_MINS the parsed Date lies on the epoch
     * day, and for YEAR_MONTH it is the first of that month at midnight.
     */
    public DateFormat getDateFormat() {
        DateFormat dateFormat;
        switch (type) {
            case ALL:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
            case YEAR_MONTH_DAY:
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                break;
            case HOURS_MINS:
                dateFormat = new SimpleDateFormat("HH:mm");
                break;
            case MONTH_DAY_HOUR_MIN:
                dateFormat = new SimpleDateFormat("MM-dd HH:mm");
                break;
            case YEAR_MONTH:
                dateFormat = new SimpleDateFormat("yyyy-MM");
                break;
            case YEAR:
                dateFormat = new SimpleDateFormat("yyyy");
                break;
            default:
                // Types not listed fall back to the full date-and-minute pattern, the same as ALL.
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                break;
        }
        return dateFormat;
    }

    public void setOnTimeSelectListener(
            TimePickerView.OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }


    /**
     * Overloads Dialog.setTitle(CharSequence) with a String version that writes to the in-layout
     * title view; that view is visible only if the tag was the travel tag at construction.
     */
    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
