/*
 * Lets the user edit contract filter conditions (customer, contract number, and a begin and end
 * period in year-month form) and hands them back to the calling screen. The ContractFilterInfo
 * received from the caller is the single shared state. The customer picker result and each month
 * pick write into it, copy in the typed contract number, and then redraw every field through
 * showData. Confirm checks the period order and returns the object with RESULT_OK, while reset
 * replaces it with an empty one. setViews relies on the views bound in findViews.
 */
package com.renrirex.commerceonline.contract.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contract.entity.ContractFilterInfo;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ContractFilterActivity extends BaseNaviBarActivity {

    /**
     * Same key for the incoming extra and the result extra, so the caller reads back the edited
     * object under the key it sent.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";
    
    /** 客户信息 */
    private TextView customer;
    /** 合同编号 */
    private EditText contract_id;
    /** 期号开始 */
    private TextView period_num_begin;
    /** 期号结束 */
    private TextView period_num_end;
    /** 重置按钮 */
    private Button resetBtn;
    /** 确定按钮 */
    private Button confirmBtn;
    /** 前一个页面传来的筛选条件 */
    private ContractFilterInfo filterCondition;
    
    /**
     * Shared by formatTime and checkTime, so a picked month is stored as a year-then-month string
     * that parses back with the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMM");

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
        customer = (TextView) findViewById(R.id.customer);
        contract_id = (EditText) findViewById(R.id.contract_id);
        period_num_begin = (TextView) findViewById(R.id.period_num_begin);
        period_num_end = (TextView) findViewById(R.id.period_num_end);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        if (getIntent() != null) {
            filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
        }
        customer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 10002 is the one onActivityResult matches to read the chosen
                // customer.
                Intent intent = new Intent(ContractFilterActivity.this, VisitCustomerActivity.class);
                intent.putExtra("from", "filter");
                intent.putExtra("fromToReceivable", "fromToReceivable");
                startActivityForResult(intent, 10002);
            }
        });
        period_num_begin.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The tag names the field to fill and must equal the strings compared in
                // onTimeSelect.
                startTimePicker("period_num_begin");
            }
        });
        period_num_end.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                startTimePicker("period_num_end");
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
                // The EditText is not bound to the model, so the typed contract number is copied
                // in only here and before each redraw.
                if (checkTime()) {
                    filterCondition.setContract_id(contract_id.getText().toString());
                    Intent data = new Intent();
                    data.putExtra(REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        showData();
    }

    /**
     * Overwrites all four views from filterCondition, which is why callers first copy the typed
     * contract number into it, or the user's unsaved input would be lost.
     */
    private void showData() {
        customer.setText(filterCondition.getCustomer_name());
        contract_id.setText(filterCondition.getContract_id());
        period_num_begin.setText(filterCondition.getPeriod_num_begin());
        period_num_end.setText(filterCondition.getPeriod_num_end());
    }

    private boolean checkTime() {
        boolean result = true;
        // Validation runs only when both periods are non-empty. A begin month later than the end
        // month shows a toast and blocks confirm.
        if(!"".equals(filterCondition.getPeriod_num_begin()) && !"".equals(filterCondition.getPeriod_num_end())) {
	        try {
		        Date startDate = format.parse(filterCondition.getPeriod_num_begin());
		        Date endDate = format.parse(filterCondition.getPeriod_num_end());
		        if(startDate.after(endDate)) {
		        	Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
		        	result = false;
		        }
		        
	        } catch (ParseException e) {
				e.printStackTrace();
			}
        }
        return result;
    }

    private void resetViews() {
        // The fresh object replaces the caller's one, dropping the customer id as well. A confirm
        // after reset returns whatever defaults the no-arg constructor sets.
        filterCondition = new ContractFilterInfo();
        showData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the filter unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 10002:
                PickCustomerInfo customer = data.getExtras().getParcelable("customer");
                filterCondition.setCustomer_id(customer.getCustomer_id());
                filterCondition.setCustomer_name(customer.getCust_name());
                break;
            default:
                break;
            }
            // Runs for any successful result so the redraw keeps the typed contract number.
            filterCondition.setContract_id(contract_id.getText().toString());
            showData();
        }
    }
    
    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_filter;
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
    public void setLeftButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED, so edits are
                // discarded.
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button button) {
    }
    
    private void startTimePicker(final String tag) {
        // Dismisses the keyboard the contract number field may have opened before the picker
        // appears.
        hideSoftInput();
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH,tag);
        Calendar calendar = Calendar.getInstance();
        // With current year Y, the selectable years run from Y-5 to Y+5, eleven years in all.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // The picker always opens on the current month, not on the field's existing value.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            
            @Override
            public void onTimeSelect(Date date, String tag) {
                if(tag.equals("period_num_begin")){
                    filterCondition.setPeriod_num_begin(formatTime(date));
                }else if(tag.equals("period_num_end")){
                    filterCondition.setPeriod_num_end(formatTime(date));
                }
                filterCondition.setContract_id(contract_id.getText().toString());
                showData();
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }
    
    public String formatTime(Date date) {
        return (format.format(date));
    }

    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, contract_id);
    }
}
