/*
 * Lets the user edit payment-application filter criteria and hands them back to the caller. The
 * current criteria arrive as a PaymentApplyFilterBean in the REQUEST_PARAM_FILTER_CONDITION extra.
 * Each selector writes its choice into filterCondition, and showData then redraws the views from
 * it. A selector may open another activity for a result (provider, person, department or money
 * type), a date picker, or a single-choice dialog for pay type. Confirm validates the date range
 * and returns the bean with RESULT_OK under the same key, while reset swaps in an empty bean.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;
import com.renrirex.commerceonline.paymentapply.bean.MoneyTypeBankBean;
import com.renrirex.commerceonline.paymentapply.bean.PaymentApplyFilterBean;
import com.renrirex.commerceonline.paymentapply.bean.ProviderBean;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PaymentApplyFilterActivity extends BaseNaviBarActivity {
    /**
     * Extra key used both to receive the starting criteria and to return the edited ones, so the
     * caller and this screen must agree on it.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";
    private TextView pay_date_start;
    private TextView pay_date_end;
    private EditText apply_id;
    private TextView pers_no;
    private TextView dept_no;
    private TextView provider_id;
    private TextView pay_type;
    private TextView money_type;
    private Button resetBtn;
    private Button confirmBtn;
    private SinglePickerDialog typePickDialog;
    /**
     * Holds the screen's state. Handlers change it and showData rewrites every view from it, so
     * view text that is not copied into it is lost on the next redraw.
     */
    private PaymentApplyFilterBean filterCondition;
    /**
     * Day-precision pattern used both to format picked dates and to parse them again in checkTime,
     * so stored date strings must keep this shape.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_apply_filter;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "筛选";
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
                PaymentApplyFilterActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        pay_date_start = (TextView) findViewById(R.id.pay_date_start);
        pay_date_end = (TextView) findViewById(R.id.pay_date_end);
        apply_id = (EditText) findViewById(R.id.apply_id);
        pers_no = (TextView) findViewById(R.id.pers_no);
        dept_no = (TextView) findViewById(R.id.dept_no);
        provider_id = (TextView) findViewById(R.id.provider_id);
        pay_type = (TextView) findViewById(R.id.pay_type);
        money_type = (TextView) findViewById(R.id.money_type);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        if(getIntent()!=null){
            // Filled here rather than in getParentParas. The listeners and showData below all
            // dereference it.
            filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
        }
        provider_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentApplyFilterActivity.this,ByProviderActivity.class);
                // Tells ByProviderActivity that it was opened from the filter screen.
                intent.putExtra("from","filter");
                // Request codes 1001 to 1004 tell onActivityResult which chooser returned, and
                // each code must stay paired with its branch there.
                startActivityForResult(intent,1001);
            }
        });
        pers_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentApplyFilterActivity.this,PersonActivity.class);
                // Passes the currently selected person number to the person chooser.
                intent.putExtra("person",filterCondition.getPers_no());
                startActivityForResult(intent,1002);
            }
        });
        dept_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentApplyFilterActivity.this,DeptActivity.class);
                startActivityForResult(intent,1004);
            }
        });
        money_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentApplyFilterActivity.this,MoneyTypeBankActivity.class);
                startActivityForResult(intent,1003);
            }
        });

        pay_date_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("submit_start");
            }
        });
        pay_date_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("submit_end");
            }
        });
        pay_type.setOnClickListener(new View.OnClickListener() {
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
                // The result is returned only for a valid range. When the range fails, checkTime
                // has already shown a toast and the screen stays open.
                if(checkTime()){
                    // The apply id is the only free-typed field, so it is copied from the EditText
                    // at confirm time and not on each keystroke.
                    filterCondition.setApply_id(apply_id.getText().toString());
                     Intent intent = new Intent();
                     intent.putExtra(REQUEST_PARAM_FILTER_CONDITION,filterCondition);
                     setResult(Activity.RESULT_OK, intent);
                     finish();
                }
            }
        });
        showData();
    }
    /**
     * Writes every filter field into its view. The person, department and provider views show
     * names, while the bean also holds their numbers and ids.
     */
    private void showData(){
        pay_date_start.setText(filterCondition.getPay_date_start());
        pay_date_end.setText(filterCondition.getPay_date_end());
        apply_id.setText(filterCondition.getApply_id());
        pers_no.setText(filterCondition.getPers_name());
        dept_no.setText(filterCondition.getDept_name());
        provider_id.setText(filterCondition.getProvider_name());
        pay_type.setText(filterCondition.getPay_type());
        money_type.setText(filterCondition.getMoney_type());
    }

    private boolean checkTime(){
        boolean result = true;
        //时间筛选项(起始>结束)就弹toast提示
        if(!"".equals(filterCondition.getPay_date_start())&&!"".equals(filterCondition.getPay_date_end())){
            try {
                Date start =  format.parse(filterCondition.getPay_date_start());
                Date end = format.parse(filterCondition.getPay_date_end());
                if(start.after(end)){
                    Toast.makeText(PaymentApplyFilterActivity.this,"起始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                    result=false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void typePicker(){
        // A dialog that is already visible is dismissed before it is shown again.
        if(typePickDialog != null && typePickDialog.isShowing()){
            typePickDialog.dismiss();
        }
        // The dialog is built once and reused. typeList is final so the listener can map the
        // selected index back to its label; index 1, for example, gives the second entry.
        if(typePickDialog == null){
            final ArrayList<String> typeList = new ArrayList<>();
            typeList.add("现款");
            typeList.add("银票");
            typeList.add("商票");
            typePickDialog = new SinglePickerDialog(PaymentApplyFilterActivity.this,typeList);
            typePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    pay_type.setText(typeList.get(options1));
                    // Both the view and the bean are updated here, so no showData call is needed.
                    filterCondition.setPay_type(typeList.get(options1));
                }
            });
        }
        typePickDialog.show();
    }

    private void resetViews(){
        // A fresh bean drops every criterion, the apply id included. showData then displays
        // whatever values the new bean holds.
        filterCondition = new PaymentApplyFilterBean();
        showData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns any result other than RESULT_OK leaves the criteria unchanged.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==1001){
                // Each chooser returns its selection under its own extra key, which must match the
                // key that activity puts in its result.
                ProviderBean providerBean = data.getParcelableExtra("typeBean");
                filterCondition.setProvider_id(providerBean.getProvider_id());
                filterCondition.setProvider_name(providerBean.getProvider_name());
            }else if(requestCode==1002){
                ApplicationPersonsBean personsBean = data.getParcelableExtra("personsBean");
                filterCondition.setPers_no(personsBean.getPers_no());
                filterCondition.setPers_name(personsBean.getPers_name());
            }else if(requestCode==1003){
                MoneyTypeBankBean typeBankBean = data.getParcelableExtra("typeBankBean");
                filterCondition.setMoney_type(typeBankBean.getMoney_type());
            }else if(requestCode==1004){
                // The department chooser answers with the same ApplicationPersonsBean type as the
                // person chooser, but only the department fields are read.
                ApplicationPersonsBean personsBean = data.getParcelableExtra("personsBean");
                filterCondition.setDept_no(personsBean.getDept_no());
                filterCondition.setDept_name(personsBean.getDept_name());
            }
            // showData overwrites the EditText from the bean, so the typed apply id is saved
            // first; otherwise it would be lost. The date listener does the same.
            filterCondition.setApply_id(apply_id.getText().toString());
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
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 显示时间选择器
     */
    private void startTimePicker(String tag) {
        // The tag comes back in onTimeSelect, which lets one listener tell whether the start or
        // the end date was picked.
        TimePickerView pvTime = new TimePickerView(PaymentApplyFilterActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Allows years from five before to five after the current one; in year Y the wheel spans
        // Y-5 to Y+5.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // The picker opens on today, not on the date already stored in the filter.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                if(tag.equals("submit_start"))
                    filterCondition.setPay_date_start(formatTime(date));
                else if(tag.equals("submit_end"))
                    filterCondition.setPay_date_end(formatTime(date));
                filterCondition.setApply_id(apply_id.getText().toString());
                showData();
            }
        });
        //弹出时间选择器
        pvTime.setCancelable(true);
        pvTime.show();

    }
    /**
     * Produces the yyyy-MM-dd string that checkTime later parses with the same format object.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
}
