/*
 * A full-screen dialog that collects an expected return date and a written reason, then passes
 * both to a caller-supplied callback. initView binds the views and wires every listener. Tapping
 * the date field opens a year-month-day picker, which is built on first use, and its selection is
 * written back into that field as yyyy-MM-dd text. Each edit to the reason refreshes a character
 * counter. The confirm button checks both fields before calling onSure, and the callback must be
 * set first or the tap does nothing.
 */
package com.renrirex.commerceonline.mandatoryeffect.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.bigkoo.pickerview.TimePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * app强制生效提交说明框
 */

public class MandactoryEffectDialog extends DialogFragment {
    //标题
    private TextView titleTv;
    //取消按钮图标
    private ImageView cancle;
    //预计回款日期
    private TextView expected_return_date;
    //字数
    private TextView text_count;
    //提交原因
    private EditText force_commiter;
    //不生效按钮
    Button not_todo;
    //生效
    Button todo;

    /**
     * Set through setDialogCallback; while it is null, the confirm button shows no validation
     * toasts and reports nothing.
     */
    private MandactoryEffectDialogCallback dialogCallback;
    /**
     * Created on the first date tap and reused afterwards, so the range, start time and listener
     * set in datePicker are applied only once.
     */
    private TimePickerDialog timePickerView;
    /**
     * Gives a four-digit year with zero-padded month and day, so the ninth of March is written
     * ending in -03-09.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public MandactoryEffectDialog() {
    }

    /**
     * Takes no arguments, so the callback still has to be attached with setDialogCallback after
     * creation.
     */
    public static MandactoryEffectDialog newInstance() {
        MandactoryEffectDialog dialog = new MandactoryEffectDialog();
        return dialog;
    }

    public void setDialogCallback(MandactoryEffectDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the full-screen style is in place before the dialog window is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_by_mandactoryefft_comit_time,container,true);
        // Views are bound and listeners wired before the view is returned, so every control works
        // as soon as the dialog appears.
        initView(view);
        return view;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.sub_title);
        cancle = (ImageView) view.findViewById(R.id.cancle);
        expected_return_date = (TextView) view.findViewById(R.id.expected_return_date);
        text_count = (TextView) view.findViewById(R.id.text_count);
        force_commiter = (EditText) view.findViewById(R.id.force_commiter);
        not_todo = (Button)view.findViewById(R.id.not_todo);
        todo = (Button)view.findViewById(R.id.todo);
        //输入监听
        force_commiter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including deletions and pastes, so the counter follows
                // the current text.
                calculateContentLength();
            }
        });
        //预计日期
        expected_return_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This picker is the only way the date field's text is set within this class.
                datePicker();
            }
        });
        //取消按钮
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //不生效
        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without calling the callback, the same as the cancel icon.
                dismiss();
            }
        });
        //生效
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialogCallback != null){
                    // The date is not trimmed but the reason is, so a reason made only of spaces
                    // counts as empty.
                    String historyDate = expected_return_date.getText().toString();
                    String forceCommiter = force_commiter.getText().toString().trim();
                    // The date is checked first, so when both fields are empty only the date
                    // prompt appears.
                    if(TextUtils.isEmpty(historyDate)){
                        Toast.makeText(getActivity(),"请选择预计回款日期",Toast.LENGTH_LONG).show();
                    }else if(TextUtils.isEmpty(forceCommiter)){
                        Toast.makeText(getActivity(),"请输入提交原因",Toast.LENGTH_LONG).show();
                    }else {
                        // The dialog is not dismissed here after onSure.
                        dialogCallback.onSure(historyDate,forceCommiter);
                    }
                }
            }
        });
    }

    /**
     * 计算输入内容长度
     */
    private void calculateContentLength() {
        // Counts every character, spaces included; twelve characters show "12/50". The method only
        // displays the figure and does not shorten the text.
        int length = force_commiter.getText().length();
        text_count.setText(length + "/50");
    }

    /**
     * app强制生效日期选择器
     */
    protected void datePicker() {
        // A picker that is already showing is closed here and then shown again at the end of the
        // method.
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
        }
        if (timePickerView == null) {
            timePickerView = new TimePickerDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "");

            //设置起始年份范围
            Calendar c = Calendar.getInstance();
            // The range spans the current year minus two to plus two. For a current year Y that is
            // Y-2 through Y+2, fixed when the picker is first built.
            int minYear = c.get(Calendar.YEAR) - 2;
            int maxYear = c.get(Calendar.YEAR) + 2;
            timePickerView.setRange(minYear, maxYear);
            // Starts on today only when the picker is first created; later openings keep whatever
            // the reused picker last held.
            timePickerView.setTime(new Date());
            timePickerView.setCyclic(false);
            //点击时间后返回
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, String clickview) {
                    String estimatedRepaymentTime = formatTime(date);
                    // This field is what the confirm button reads and checks for emptiness.
                    expected_return_date.setText(estimatedRepaymentTime);

                }
            });
            //是否点击外部生效
            timePickerView.setCancelable(true);
        }
        timePickerView.show();
    }

    public String formatTime(Date date) {
        // Uses the shared format field, so every date in the dialog has the same yyyy-MM-dd shape.
        return format.format(date);
    }

    /**
     * The host implements this; onSure receives the date text and a trimmed, non-empty reason.
     */
    public interface MandactoryEffectDialogCallback {
        void onSure(String returnDate, String reason);
    }
}
