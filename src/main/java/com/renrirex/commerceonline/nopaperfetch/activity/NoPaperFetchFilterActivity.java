/*
 * Lets the user edit a pickup-list filter and hands it back to the screen that opened it. The
 * filter bean arrives in the launching intent. Pickers for dates, customer and bill type write
 * straight into that bean. The three free-text fields are copied into it only at sync points: when
 * a picker returns, and on confirm. Confirm requires a bill type and an ordered date range, then
 * returns the bean with RESULT_OK under the same key it came in on. Reset swaps in a fresh bean
 * and redraws the views.
 */
package com.renrirex.commerceonline.nopaperfetch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.activity.ByCustomerActivity;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.nopaperfetch.bean.NopaperFetchFilterBean;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 无票提货列表过滤
 */

public class NoPaperFetchFilterActivity extends BaseNaviBarActivity {
    /**
     * Key used both to read the incoming filter from the launching intent and to put the edited
     * filter into the result intent.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";
    private TextView create_date_begin;
    private TextView create_date_end;
    private EditText bill_id;
    private EditText contract_id;
    private EditText factory_product_id;
    private TextView customer_id;
    private TextView bill_type;
    private Button resetBtn;
    private Button confirmBtn;

    /**
     * The single working copy of the filter; every view is redrawn from it and it is the object
     * returned on confirm.
     */
    private NopaperFetchFilterBean filterCondition;
    /**
     * Used both to render picked dates and to parse them back in checkTime, so the stored strings
     * round-trip through the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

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
    protected int getLayoutId() {
        return R.layout.activity_nopaper_fetch_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        create_date_begin = (TextView) findViewById(R.id.create_date_begin);
        create_date_end = (TextView) findViewById(R.id.create_date_end);
        bill_id = (EditText) findViewById(R.id.bill_id);
        contract_id = (EditText) findViewById(R.id.contract_id);
        factory_product_id = (EditText) findViewById(R.id.factory_product_id);
        customer_id = (TextView) findViewById(R.id.customer_id);
        bill_type = (TextView) findViewById(R.id.bill_type);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        // The rest of the screen reads and writes this bean, so the caller is expected to supply
        // it under REQUEST_PARAM_FILTER_CONDITION.
        if (getIntent() != null) {
            filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
        }

        customer_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectCustomer();
            }
        });
        create_date_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag given here is handed back in onTimeSelect and decides which bound of the
                // range the picked date fills.
                startTimePicker("submit_start");
            }
        });
        create_date_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("submit_end");
            }
        });
        bill_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePicker();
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
                // The bill type is mandatory; the view text is checked, and showData and the type
                // picker keep it equal to the bean's value.
                if (TextUtils.isEmpty(bill_type.getText().toString())) {
                    Toast.makeText(NoPaperFetchFilterActivity.this, "请先选择提单类型！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The edit-field text is copied only after both checks pass, so a rejected confirm
                // leaves the bean as it was.
                if (checkTime()) {
                    filterCondition.setBill_id(bill_id.getText().toString());
                    filterCondition.setContract_id(contract_id.getText().toString());
                    filterCondition.setFactory_product_id(factory_product_id.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra(REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        showData();
    }

    public void goToSelectCustomer() {
        Intent intent = new Intent(this, ByCustomerActivity.class);
        // The same request code 1001 is matched in onActivityResult to read the picked customer.
        startActivityForResult(intent, 1001);
    }

    /**
     * This rewrites every view from the bean. The date and customer pickers store the text typed
     * into the three edit fields before they call this, so it is kept.
     */
    private void showData() {
        create_date_begin.setText(filterCondition.getCreate_date_begin());
        create_date_end.setText(filterCondition.getCreate_date_end());
        bill_id.setText(filterCondition.getBill_id());
        contract_id.setText(filterCondition.getContract_id());
        factory_product_id.setText(filterCondition.getFactory_product_id());
        customer_id.setText(filterCondition.getCustomer_name());
        bill_type.setText(filterCondition.getBill_type());
    }

    /**
     * 判断起止日期
     */
    private boolean checkTime() {
        // The order is checked only when both bounds are set, so a one-sided range passes; equal
        // dates also pass because after() is strict.
        if (!"".equals(filterCondition.getCreate_date_begin()) && !"".equals(filterCondition.getCreate_date_end())) {
            try {
                Date dateStart = format.parse(filterCondition.getCreate_date_begin());
                Date dateEnd = format.parse(filterCondition.getCreate_date_end());
                if (dateStart.after(dateEnd)) {
                    Toast.makeText(NoPaperFetchFilterActivity.this, "起始时间不能大于截止时间", Toast.LENGTH_SHORT).show();
                    return false;
                }

            } catch (ParseException e) {
                // If either string fails to parse, the trace is printed and the method still
                // returns true.
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Created on the first tap and kept afterwards, so the type list and listener are built only
     * once.
     */
    private SinglePickerDialog typePickDialog;

    private void typePicker() {
        // A dialog that is already open is closed here and then shown again below.
        if (typePickDialog != null && typePickDialog.isShowing())
            typePickDialog.dismiss();
        if (typePickDialog == null) {
            final ArrayList<String> typeList = new ArrayList<>();
            typeList.add("EL");
            typeList.add("CA");
            typeList.add("DK");
            typeList.add("DC");

            typePickDialog = new SinglePickerDialog<>(NoPaperFetchFilterActivity.this, typeList);
            typePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // options1 is an index into typeList, for example 2 gives "DK"; the code goes
                    // to both the view and the bean so they stay equal.
                    bill_type.setText(typeList.get(options1));
                    filterCondition.setBill_type(typeList.get(options1));
                }
            });
        }
        typePickDialog.show();
    }

    private void resetViews() {
        // A new bean drops every previous value, including customer id and dates; the views then
        // show whatever the new bean holds.
        filterCondition = new NopaperFetchFilterBean();
        showData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, not only request 1001, syncs the edit fields and redraws the
        // screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The picked customer is expected under the "customer" key as a PickCustomerInfo.
                PickCustomerInfo item = (PickCustomerInfo) data.getExtras().getParcelable("customer");
                // The name is stored for display in customer_id's view and the id is stored for
                // the query itself.
                filterCondition.setCustomer_name(item.getCust_name());
                filterCondition.setCustomer_id(item.getCustomer_id());
            }
            filterCondition.setBill_id(bill_id.getText().toString());
            filterCondition.setContract_id(contract_id.getText().toString());
            filterCondition.setFactory_product_id(factory_product_id.getText().toString());
            showData();
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void getShowData() {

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
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // gets no edited filter back.
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    /**
     * 弹出日期选择器
     *
     * @param action 动作
     */
    private void startTimePicker(final String action) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, action);
        Calendar calendar = Calendar.getInstance();
        // The selectable years run from five before to five after the current year, eleven years
        // in all.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // The picker always opens on today, whatever date the bean already holds.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // The tag compared here is the action string passed into startTimePicker.
                if (tag.equals("submit_start")) {
                    filterCondition.setCreate_date_begin(formatTime(date));
                } else if (tag.equals("submit_end")) {
                    filterCondition.setCreate_date_end(formatTime(date));
                }
                filterCondition.setBill_id(bill_id.getText().toString());
                filterCondition.setContract_id(contract_id.getText().toString());
                filterCondition.setFactory_product_id(factory_product_id.getText().toString());
                showData();
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    public String formatTime(Date date) {
        // Same formatter that checkTime parses with, so the result is always in yyyy-MM-dd form.
        return format.format(date);
    }
}
