/*
 * Shows a dialog for choosing a year and month, kept as yyyyMM text, and hands that text to a
 * caller-supplied callback on confirm. The text starts at the current month. Tapping it opens a
 * year-month picker, built on first use, whose selection overwrites the text. The confirm button
 * reads the text back and passes it on. The callback must be set through setDialogCallback before
 * confirm is pressed, or the confirm tap does nothing.
 */
package com.renrirex.commerceonline.dsp.View;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.bigkoo.pickerview.TimePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistoryTimeDialog extends DialogFragment{
    private TextView titleTv;
    private ImageView cancle;
    private TextView historyTime;
    Button todo, not_todo;
    private HistoryTimeDialogCallback dialogCallback;
    /**
     * Gives a four-digit year followed by a two-digit month, so month 3 shows as the year followed
     * by 03. The initial text and the picker results both use this pattern, which keeps the value
     * passed to onSure consistent.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
    /**
     * Created on the first tap of the date text and reused for later taps, so its range and
     * listener are set only once.
     */
    private TimePickerDialog timePickerView;

    public static HistoryTimeDialog newInstance(){
        HistoryTimeDialog dialog = new HistoryTimeDialog();
        return dialog;
    }

    public interface HistoryTimeDialogCallback{
        void onSure(String historyDate);
    }

    public void setDialogCallback(HistoryTimeDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog window and its view are created,
        // which setStyle requires in order to take effect.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.dialog_fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_by_history_time, container, true);
        initView(view);
        // Must run after initView, since it writes into the text view that initView finds.
        initData();
        return view;
    }
    private void initView(View view){
        titleTv = (TextView) view.findViewById(R.id.sub_title);
        cancle = (ImageView) view.findViewById(R.id.cancle);
        historyTime = (TextView) view.findViewById(R.id.historyTime);
        not_todo = (Button) view.findViewById(R.id.not_todo);
        todo = (Button) view.findViewById(R.id.todo);
        historyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss the dialog, so closing it after onSure is left to the
                // callback or to the cancel controls.
                if (dialogCallback != null){
                    String historyDate = historyTime.getText().toString();//年月的格式：yyyyMM
                    dialogCallback.onSure(historyDate);
                }
            }
        });
    }

    private void initData() {
        historyTime.setText(formatTime(new Date()));
    }

    /**
     * 时间选择器
     */
    protected void datePicker() {
        // A picker already on screen is dismissed first, so the show call at the end always starts
        // from a hidden picker.
        if (timePickerView != null) {
            if (timePickerView.isShowing()) {
                timePickerView.dismiss();
            }
        }
        if (timePickerView == null) {
            timePickerView = new TimePickerDialog(getActivity(), TimePickerView.Type.YEAR_MONTH, "");

            Calendar calendar = Calendar.getInstance();
            // Allows two years on either side of the current year, so for a current year Y the
            // picker spans Y-2 to Y+2.
            timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
            timePickerView.setTime(new Date());
            timePickerView.setCyclic(false);

            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, String tag) {
                    historyTime.setText(formatTime(date));
                }
            });
            timePickerView.setCancelable(true);
        }
        timePickerView.show();
    }

    public String formatTime(Date date){
        return format.format(date);
    }
}
