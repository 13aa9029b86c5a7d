/*
 * Lets the user edit the filter for the forced-effect contract list and sends it back to the
 * screen that opened it. The six filter values arrive as intent extras in getParentParas and are
 * shown by showData at the end of setViews. They are then changed through the text fields, the two
 * date pickers and a customer picker whose answer comes back in onActivityResult. Confirm checks
 * that the start date is not after the end date, then returns all six values as extras with
 * RESULT_OK. Reset blanks every value and redraws the fields.
 */
package com.renrirex.commerceonline.mandatoryeffect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**筛选
 */
public class MandactoryEffectFilterActivity extends BaseNaviBarActivity{

    private  EditText custName;
    private TextView custId;
    private EditText contractId;

    private EditText factoryProductId;
    private TextView submit_start_time;
    private TextView submit_end_time;

    private Button resetBtn;
    private Button confirmBtn;

    /**
     * The current filter values. They are filled from the opening intent, updated by the pickers
     * and text fields, and returned as the confirm result under the same extra keys.
     */
    private String customer_id="";
    private String cust_name="";
    private String delivery_date_start="";
    private String delivery_date_end="";
    private String contract_id="";
    private String factory_product_id="";
    /**
     * Dates are stored and returned in this pattern, with a four-digit year, then month, then day.
     * checkTime parses them with the same formatter, so the two must stay in step.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mandactory_effect_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

        // These are the same extra keys the list screen sends and reads back, so renaming one on
        // either side breaks the round trip.
        customer_id=getIntent().getStringExtra("customer_id");
        cust_name=getIntent().getStringExtra("cust_name");
        delivery_date_start=getIntent().getStringExtra("delivery_date_start");
        delivery_date_end=getIntent().getStringExtra("delivery_date_end");
        contract_id=getIntent().getStringExtra("contract_id");
        factory_product_id=getIntent().getStringExtra("factory_product_id");

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        custName = (EditText)findViewById(R.id.custName);
        custId = (TextView)findViewById(R.id.custId);
        contractId = (EditText)findViewById(R.id.contractId);

        factoryProductId = (EditText)findViewById(R.id.factoryProductId);
        submit_start_time = (TextView)findViewById(R.id.submit_start_time);
        submit_end_time = (TextView)findViewById(R.id.submit_end_time);

        resetBtn = (Button)findViewById(R.id.reset_btn);
        confirmBtn = (Button)findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {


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

        custId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectCustomer();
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

                // Contract id and factory product id are only read from their fields here,
                // trimmed, after the date check passes. A rejected check keeps the screen open
                // with the fields as typed.
                if (checkTime()){
                    contract_id=contractId.getText().toString().trim();
                    factory_product_id=factoryProductId.getText().toString().trim();

                    Intent intent=new Intent();
                    intent.putExtra("cust_name",cust_name);
                    intent.putExtra("customer_id",customer_id);
                    intent.putExtra("contract_id",contract_id);
                    intent.putExtra("factory_product_id",factory_product_id);
                    intent.putExtra("delivery_date_start",delivery_date_start);
                    intent.putExtra("delivery_date_end",delivery_date_end);
                    // The caller reads these extras only when the result code is RESULT_OK, so
                    // back or cancel leaves its filter unchanged.
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
        // Runs after the listeners are attached, so the fields start with the values passed in by
        // the caller.
        showData();
    }

    /**
     * Pushes the stored values into the views. It is shared by the first display and by reset, so
     * after a reset every view shows an empty string.
     */
    private void showData() {
        custName.setText(cust_name);
        custId.setText(customer_id);
        contractId.setText(contract_id);
        factoryProductId.setText(factory_product_id);
        submit_start_time.setText(delivery_date_start);
        submit_end_time.setText(delivery_date_end);
    }

    public void goToSelectCustomer(){
        Intent intent=new Intent(this, ByCustomerActivity.class);
        // Request code 10002 is the one onActivityResult tests for when the picked customer comes
        // back.
        startActivityForResult(intent,10002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed pick with this request code updates the customer. Any other result
        // leaves the stored id and name as they were.
        if (resultCode==RESULT_OK && requestCode==10002 ) {

            PickCustomerInfo info=(PickCustomerInfo) data.getExtras().getParcelable("customer");
            // The customer field shows the picked name, while the stored id and name are kept
            // separately for the confirm result.
            custId.setText(info.getCust_name());
            customer_id=info.getCustomer_id();
            cust_name=info.getCust_name();
        }
    }

    /**
     * Returns true when either date is empty, so a half-open range is accepted. If both are set,
     * it returns false only when start is strictly after end, and then shows a toast. Equal dates
     * pass because after() is strict. A start on the 5th of a month with an end on the 1st of the
     * same month is rejected.
     */
    private boolean checkTime(){
        boolean flag=true;
        if ("".equals(delivery_date_start) || "".equals(delivery_date_end)){
            return true;
        }else {
            try {
                Date date0 = format.parse(delivery_date_start);
                Date date1 = format.parse(delivery_date_end);
                if (date0.after(date1)){
                    Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    flag=false;
                }
            } catch (ParseException e) {
                // A date that cannot be parsed leaves the flag true, so confirm goes ahead with
                // that string.
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Clears the stored values only. Nothing is returned until confirm is pressed, so backing out
     * after a reset keeps the caller's old filter.
     */
    private void resetViews(){
        customer_id="";
        cust_name="";
        delivery_date_start="";
        delivery_date_end="";
        contract_id="";
        factory_product_id="";
        showData();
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
        // The left navigation button closes the screen without setting a result.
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

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    /**
     * 日期选择
     */
    private void startTimePicker(final String tag) {
        // The tag is passed into the picker and handed back to onTimeSelect, which uses it to
        // decide which end of the range to set.
        TimePickerView pvTime = new TimePickerView(MandactoryEffectFilterActivity.this, TimePickerView.Type.YEAR_MONTH_DAY,tag);
        Calendar calendar = Calendar.getInstance();
        // The year wheel covers five years either side of the current year, so for current year Y
        // it offers Y-5 through Y+5.
        pvTime.setRange(calendar.get(Calendar.YEAR)-5, calendar.get(Calendar.YEAR)+5);
        // The picker always opens on today, not on the date already chosen for that field.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,String tag) {
                // Only the end named by the tag changes; both date labels are then redrawn.
                if(tag.equals("submit_start")){
                    delivery_date_start=formatTime(date);
                }else if(tag.equals("submit_end")){
                    delivery_date_end=formatTime(date);
                }
                // Copies the typed text into the stored fields, without trimming. Confirm reads
                // the fields again and trims them, so these copies are replaced there.
                contract_id=contractId.getText().toString();
                factory_product_id=factoryProductId.getText().toString();
                submit_start_time.setText(delivery_date_start);
                submit_end_time.setText(delivery_date_end);
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }
    /**
     * Formats with the shared pattern, so a picked day becomes the same form that checkTime
     * parses.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

}
