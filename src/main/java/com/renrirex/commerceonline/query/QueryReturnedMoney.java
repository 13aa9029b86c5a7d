/*
 * Collects a customer, a start date and an end date, then opens ReturnedMoneyAct with them as
 * extras. The customer comes back from VisitCustomerActivity through onActivityResult, which sets
 * customer_id, customer_name and the edit text together. The query click compares the text with
 * that stored name to decide whether the id still applies. Dates come from TimePickerView dialogs,
 * are stored as yyyy-MM-dd strings and are parsed back by checkTime with the same shared formatter
 * to reject a start after the end.
 */
package com.renrirex.commerceonline.query;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QueryReturnedMoney extends BaseNaviBarActivity{

    private Button start_btn, end_btn, query_btn;
    private PickCustomerInfo pickCustomerInfo;
    private ImageView iv_cuscomer;
    private EditText et_customer;
    /**
     * Name of the last picked customer; null until a pick succeeds, so any typed text then differs
     * from it and the id stays empty.
     */
    private String customer_name;
    /**
     * Empty until a date is chosen in the picker; the query click and checkTime both treat an
     * empty value as not set.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Empty means no picked customer matches the text; the empty string is still sent to
     * ReturnedMoneyAct.
     */
    private String customer_id = "";

    private boolean isShowSoftInput = true;
    /**
     * Shared by formatTime and checkTime, so strings written by the picker always parse back with
     * the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private TextView tv_right;

    @Override
    public String getWinTitle() {
        return "回款查询";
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
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The link to ReceivableQueryActivity appears only when the current seg number is one of
        // these five values; for any other value it is hidden.
        if ("00142".equals(Utils.getSeg_no()) || "00145".equals(Utils.getSeg_no())
                || "00129".equals(Utils.getSeg_no()) || "00118".equals(Utils.getSeg_no()) || "00152".equals(Utils.getSeg_no())) {
            tv_right.setText("待回款查询");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(QueryReturnedMoney.this, ReceivableQueryActivity.class));
                }
            });
        } else {
            tv_right.setVisibility(View.GONE);
        }

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        start_btn = (Button) findViewById(R.id.start_time_btn);
        end_btn = (Button) findViewById(R.id.end_time_btn);
        query_btn = (Button) findViewById(R.id.comit_btn);
        iv_cuscomer = (ImageView) findViewById(R.id.theme_right);
        et_customer = (EditText) findViewById(R.id.bldz_minimumorderquantity_edit2);
    }

    @Override
    protected void setViews() {
        iv_cuscomer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QueryReturnedMoney.this,
                        VisitCustomerActivity.class);
                intent.putExtra("from", "filter");
                intent.putExtra("fromToReceivable", "fromToReceivable");
                // Request code 0x2712 must match the case handled in onActivityResult, or the
                // picked customer is ignored.
                startActivityForResult(intent, 0x2712);
            }
        });

        start_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the keyboard opened by the customer field before the date dialog appears.
                hideSoftInput();
                startTimePicker("start");
            }
        });

        end_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();
                startTimePicker("end");
            }
        });

        query_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();
                // An empty customer field stops the query before any date is checked.
                if (TextUtils.isEmpty(et_customer.getText().toString())) {
                    Toast.makeText(QueryReturnedMoney.this, "客户不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    // If the text was edited after picking, the id no longer belongs to it, so
                    // only the typed name goes to the next screen.
                    if (!et_customer.getText().toString().trim().equals(customer_name)) {
                        customer_id = "";
                    }
                    // Checks run in order (start, end, then ordering) and only the first failure
                    // is shown.
                    if (TextUtils.isEmpty(startTime)) {
                        Toast.makeText(QueryReturnedMoney.this, "请选择开始时间!", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(endTime)) {
                        Toast.makeText(QueryReturnedMoney.this, "请选择结束时间!", Toast.LENGTH_SHORT).show();
                    } else if (checkTime()) {
                        Intent intent = new Intent(QueryReturnedMoney.this, ReturnedMoneyAct.class);
                        intent.putExtra("customer_id", customer_id);
                        intent.putExtra("customer_name", et_customer.getText().toString().trim());
                        intent.putExtra("gathering_date_begin", startTime);
                        intent.putExtra("gathering_date_end", endTime);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    private void startTimePicker(final String tag) {
        // The tag passed here comes back in onTimeSelect and decides which field gets the date.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar now = Calendar.getInstance();
        // Limits the year wheel to last year and this year; for current year N the choices are N-1
        // and N.
        pvTime.setRange(now.get(Calendar.YEAR)-1, now.get(Calendar.YEAR));
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "start" is treated as the end date.
                if (tag.equals("start")) {
                    startTime = formatTime(date);
                    start_btn.setText(startTime);
                } else {
                    endTime = formatTime(date);
                    end_btn.setText(endTime);
                }

            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Returns true only when both dates are set and the start is not after the end; equal dates
     * pass because after() is strict.
     */
    private boolean checkTime() {
        boolean flag = true;
        // Either value being empty makes the check fail without a message.
        if (!"".equals(startTime) && !"".equals(endTime)) {
            try {
                Date start_date = format.parse(startTime);
                Date end_date = format.parse(endTime);
                if (start_date.after(end_date)) {
                    Toast.makeText(QueryReturnedMoney.this, "起始时间不能大于结束时间",
                            Toast.LENGTH_SHORT).show();
                    flag = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier customer and id unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x2712:
                    // Setting the id, the name and the text together keeps the text equal to
                    // customer_name, so the query click keeps the id.
                    pickCustomerInfo = data.getExtras().getParcelable(
                            "customer");
                    customer_id = pickCustomerInfo.getCustomer_id();
                    customer_name = pickCustomerInfo.getCust_name();
                    et_customer.setText(pickCustomerInfo.getCust_name());
                    break;
                default:
                    break;
            }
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
        return R.layout.activity_query_returned_money;
    }

    @Override
    protected void initViewDataMgr() {
    }

    /**
     * Sets the flag and hides the keyboard bound to the customer field.
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, et_customer);
    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
