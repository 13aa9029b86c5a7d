/*
 * Edits the filter for a change-connect list and returns it to the caller. It receives four values
 * as intent extras: a document-type code, a product order number, and a start and end submit date.
 * The screen displays them, then lets the user pick one of two type labels, choose dates with a
 * picker, and type an order number. Confirm checks that the start date is not after the end date
 * and maps the chosen label back to its code ("G", "Y" or empty). It then returns all four values
 * with RESULT_OK. The label-to-code mapping is written twice, in showData and in the confirm
 * handler, and must match the labels placed in valid.
 */
package com.renrirex.commerceonline.changeconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChangeConnectFilterActivity extends BaseNaviBarActivity {
    private TextView lld_type;
    /**
     * Holds "G", "Y" or "", while lld_type shows the matching label; the code is rebuilt from that
     * label on confirm.
     */
    private String lldType = "";// 单据类型代码
    private EditText factoryId;
    private String product_order_num = "";
    private TextView submit_start_time;
    private TextView submit_end_time;
    private Button resetBtn;
    private Button confirmBtn;

    private String rec_create_time_start = "";// 提交时间（开始）
    private String rec_create_time_end = "";// 提交时间（结束）

    /**
     * The pattern is shared by formatTime and checkTime, so picked dates parse back exactly, and
     * it gives a four-digit year, two-digit month and two-digit day separated by dashes.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 时间转换
    /**
     * Type labels shown by the single selector; the chosen index is looked up in this list.
     */
    private ArrayList<String> valid = new ArrayList<String>();

    /**
     * 单选择 请求码
     */
    private static final int VALIDITY_SELECT_REQUESTCODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        lld_type = (TextView) findViewById(R.id.lld_type);
        factoryId = (EditText) findViewById(R.id.factory_id);
        submit_start_time = (TextView) findViewById(R.id.submit_start_time);
        submit_end_time = (TextView) findViewById(R.id.submit_end_time);

        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        lld_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectValidity();
            }
        });

        submit_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("submit_start");
            }
        });

        submit_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("submit_end");
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViews();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result has already shown a toast, so the screen simply stays open.
                if(checkTime()) {
                    product_order_num = factoryId.getText().toString().trim();
                    // Any label other than the two known ones, including the empty text left by
                    // reset or a -1 selection, maps to "".
                    if (lld_type.getText().toString().equals("让步接收单申请")) {
                        lldType = "G";
                    }else if(lld_type.getText().toString().equals("订单可延期申请")) {
                        lldType = "Y";
                    }else {
                        lldType = "";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("lldType", lldType);
                    intent.putExtra("product_order_num", product_order_num);
                    intent.putExtra("rec_create_time_start", rec_create_time_start);
                    intent.putExtra("rec_create_time_end", rec_create_time_end);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // 获取传递过来的参数
        lldType = getIntent().getStringExtra("lldType");
        // These replace the empty-string initial values with whatever the caller passed, and
        // showData then displays them.
        product_order_num = getIntent().getStringExtra("product_order_num");
        rec_create_time_start = getIntent().getStringExtra("rec_create_time_start");
        rec_create_time_end = getIntent().getStringExtra("rec_create_time_end");

        showData();
        setType();
    }

    private void setType() {
        // 单据类型下拉选项
        valid.add("让步接收单申请");
        valid.add("订单可延期申请");
    }

    /**
     * 填充筛选条件
     */
    private void showData() {
        // Reverse of the mapping used on confirm: a code becomes its label, and anything else
        // becomes an empty label.
        if(lldType.equals("G")) {
            lld_type.setText("让步接收单申请");
        }else if(lldType.equals("Y")){
            lld_type.setText("订单可延期申请");
        }else {
            lld_type.setText("");
        }
        factoryId.setText(product_order_num);
        submit_start_time.setText(rec_create_time_start);
        submit_end_time.setText(rec_create_time_end);
    }

    /**
     * 提交时间判断是否合法
     */
    private boolean checkTime(){
        // The check only runs when both dates are set; an empty bound, or a string the format
        // cannot parse, leaves the filter accepted.
        boolean b = true;
        if(!"".equals(rec_create_time_start) && !"".equals(rec_create_time_end)) {
            try {
                Date date_start = format.parse(rec_create_time_start);
                Date date_end = format.parse(rec_create_time_end);
                // after() is strict, so equal dates pass and only a start later than the end is
                // rejected; for example, the 10th of a month as start with the 9th of the same
                // month as end fails.
                if (date_start.after(date_end)) {
                    Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    b = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    /**
     * 重置页面
     */
    private void resetViews() {
        // Only the fields and views are cleared; nothing is returned until confirm is pressed.
        lldType = "";
        product_order_num = "";
        rec_create_time_start = "";
        rec_create_time_end = "";
        showData();
    }
    @Override
    protected void getShowData() {}

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_connect_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "筛选";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    /**
     * 时间选择器
     */
    private void startTimePicker(String tag) {
        //时间选择器
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        // Allows eleven years, from five years before the current year to five after.
        pickerView.setRange(calendar.get(Calendar.YEAR) -5, calendar.get(Calendar.YEAR) +5);
        // The picker always opens on today, not on the date already chosen.
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String cTag) {
                // The tag passed in routes the picked date to the start or end field, then both
                // text views are refreshed from the fields.
                if (cTag.equals("submit_start")) {
                    rec_create_time_start = formatTime(date);
                } else if (cTag.equals("submit_end")) {
                    rec_create_time_end = formatTime(date);
                }
                submit_start_time.setText(rec_create_time_start);
                submit_end_time.setText(rec_create_time_end);
            }
        });
        pickerView.setCancelable(true);
        pickerView.show();
    }


    /**
     * 时间格式化
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * 选择单据类型
     */
    private void onSelectValidity() {
        // Nothing opens while the label list is empty.
        if (valid == null || valid.size() < 1) {
            return;
        }
        onSingleSelect(valid, VALIDITY_SELECT_REQUESTCODE);
    }

    /**
     * 单项选择器
     * @param aSelectNameLists    要显示的选择内容
     * @param requestCode        请求码
     */
    private void onSingleSelect(ArrayList<String> aSelectNameLists, final int requestCode) {
        if (aSelectNameLists == null || aSelectNameLists.size() == 0) {
            return;
        }
        SingleSelectionOptionsPickerView singleTypeSelector = new SingleSelectionOptionsPickerView(this);
        singleTypeSelector.setPicker(aSelectNameLists);
        singleTypeSelector.setCyclic(false);
        singleTypeSelector.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                // options1 is the index of the picked entry in aSelectNameLists, handed on
                // together with the request code.
                onSelectResult(requestCode, options1);
            }
        });
        singleTypeSelector.setCancelable(true);
        singleTypeSelector.show();
    }

    /**
     * 类型选择处理函数
     */
    private void onSelectResult(final int requestCode, final int selectPostion) {
        switch (requestCode) {
            case VALIDITY_SELECT_REQUESTCODE:
                String selectType = "";
                // A -1 index clears the label, which confirm then turns into an empty type code.
                if (selectPostion != -1) {
                    selectType = valid.get(selectPostion);
                }
                lld_type.setText(selectType);
                break;
        }
    }
}
