/*
 * Filter screen for the weekly work plan: the user picks a department, a person within it and one
 * of five work weeks, and the choice is returned to the caller as result extras. Department and
 * person come from child activities started for a result, whose replies land in onActivityResult
 * and fill dept_no and per_no. The week comes from a list dialog built from two parallel arrays
 * prepared at start-up. Confirming packs depo_no, pers_no, start_date and end_date into the result
 * intent and finishes.
 */
package com.renrirex.commerceonline.weekplan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.PickPersonAct;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.weekplan.bean.PickDeptBean;
import com.renrirex.commerceonline.weekplan.bean.WeekPlanBean;
import com.renrirex.commerceonline.weekplan.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工作周计划筛选页面
 */
public class WeekFiterAct extends FragmentActivity {

    /**
     * Request code for the department picker; its reply, like the person picker's, carries the
     * chosen bean under the "customer" key.
     */
    public final static int REQUEST_CODE_PICK_CUESTOMER = 10002;
    public final static int REQUEST_CODE_VISIT_PERSON = 10003;

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView tv_depo;
    private TextView tv_pers;
    private TextView tv_time;
    private Button btn_pick;
    private PickDeptBean deptBean;
    /**
     * The empty string stands for "no department chosen" and is passed on as is to the person
     * picker and to the result.
     */
    private String dept_no = "";
    private PickpersonBean persBean;
    private String per_no ="";

    //选择时间相关
    private String strStartDate;
    /**
     * Dates in yyyy-MM-dd form, set either from the incoming time_value or from the week dialog.
     */
    private String strEndDate;

    /**
     * Holds the week picked in the dialog; updateViews reads its dates.
     */
    private WeekPlanBean data;
    private String strShowStartDate;
    private String strShowEndDate;

    private SimpleDateFormat showDateFormat = new SimpleDateFormat("MM.dd");//时间显示格式
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//选择时间格式

    /**
     * weekItems holds full yyyy-MM-dd~yyyy-MM-dd ranges for the result, and weekShowItems holds
     * the MM.dd~MM.dd labels shown in the dialog; the same index refers to the same week in both.
     */
    private String[] weekItems = new String[5];
    private String[] weekShowItems = new String[5];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up before initData, which writes to the title and time text views.
        setContentView(R.layout.activity_week_fiter);
        initViews();
        initData();
        initListenr();
    }

    private void initViews(){
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        tv_depo = (TextView) findViewById(R.id.visit_select_customer);
        tv_pers = (TextView) findViewById(R.id.message_writer);
        tv_time = (TextView) findViewById(R.id.select_timer);

        btn_pick = (Button) findViewById(R.id.confirm_btn);
    }

    private void initData(){
        tite_tv.setText("筛选");
        data = new WeekPlanBean();
        initweekItemData();

    }

    private void initListenr(){
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekFiterAct.this.finish();
            }
        });

        tv_depo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WeekFiterAct.this,WeekPickDeptAct.class);
                startActivityForResult(intent,REQUEST_CODE_PICK_CUESTOMER);
            }
        });

        tv_pers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WeekFiterAct.this,PickPersonAct.class);
                // The person picker receives the current department number; it is empty until a
                // department is picked.
                intent.putExtra("dept_no",dept_no);
                startActivityForResult(intent,REQUEST_CODE_VISIT_PERSON);
            }
        });

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeekSelectDialog();
            }
        });

        btn_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("depo_no",dept_no);
                intent.putExtra("pers_no",per_no);
                // The on-screen time text decides whether dates are sent: when it is blank both
                // dates go out as empty strings, otherwise the stored strStartDate and strEndDate
                // are sent.
                if (tv_time.getText().toString().trim().equals("") ||tv_time.getText().toString().trim()==null || TextUtils.isEmpty(tv_time.getText().toString().trim())){
                    intent.putExtra("start_date","");
                    intent.putExtra("end_date","");
                }else{
                    intent.putExtra("start_date",strStartDate);
                    intent.putExtra("end_date",strEndDate);
                }

                setResult(RESULT_OK, intent);

                WeekFiterAct.this.finish();
            }
        });
    }

    private void showWeekSelectDialog() {
        AlertDialog.Builder listDialog =
                new AlertDialog.Builder(WeekFiterAct.this);
        listDialog.setTitle("选择工作周");
        listDialog.setItems(weekShowItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] dateString;
                try {
                    // The dialog index selects the matching full range, which splits on "~" into
                    // start and end.
                    dateString = weekItems[which].split("~");
                    data.setStart_date(dateString[0]);
                    data.setEnd_date(dateString[1]);
                    dateFormat.parse(dateString[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                strStartDate = data.getStart_date();
                strEndDate = data.getEnd_date();
                updateViews();
            }
        });
        listDialog.show();
    }

    /**
     * 初始化选择的开始日期和结束日期
     */
    private void initweekItemData() {
        // Offsets i-3 run from -3 to 1, so the five entries come from TimeUtil for offsets -3, -2,
        // -1, 0 and 1, in that order.
        for (int i = 0; i < 5; i++){
            Date startDate = TimeUtil.getFirstDayOfWeek(i-3);
            Date endDate = TimeUtil.getLastDayOfWeek(i-3);

            String startDateString = dateFormat.format(startDate);
            String endDateString = dateFormat.format(endDate);

            String startShowDateString = showDateFormat.format(startDate);
            String endShowDateString = showDateFormat.format(endDate);

            weekItems[i] = startDateString +"~" + endDateString;
            weekShowItems[i] = startShowDateString+"~"+endShowDateString;
        }
        if (getIntent().getStringExtra("time_value")!= null){
            // time_value is read as two ten-character yyyy-MM-dd dates joined by one separator:
            // characters 0-9 give the start and 11 onward the end, while 5-9 and 16 onward give
            // their MM-dd parts for display.
            strStartDate = getIntent().getStringExtra("time_value").substring(0,10);
            strShowStartDate = getIntent().getStringExtra("time_value").substring(5,10);
            strEndDate = getIntent().getStringExtra("time_value").substring(11);
            strShowEndDate = getIntent().getStringExtra("time_value").substring(16);
            tv_time.setText(strShowStartDate+"~"+strShowEndDate);
        }else{
            tv_time.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CODE_PICK_CUESTOMER){
                deptBean = data.getParcelableExtra("customer");
                tv_depo.setText(deptBean.getDept_name());
                dept_no = deptBean.getDept_no();
                //重选部门后清空已选人员
                tv_pers.setText("");
                per_no="";
            }
            if (requestCode == REQUEST_CODE_VISIT_PERSON){
                persBean = data.getParcelableExtra("customer");
                tv_pers.setText(persBean.getPers_name());
                per_no = persBean.getPers_no();

            }
        }
    }

    private void updateViews(){
        // substring(5) drops the "yyyy-" prefix and the remaining hyphen becomes a dot, so
        // yyyy-MM-dd shows as MM.dd, matching the dialog labels.
        String startDate = data.getStart_date().substring(5).replace("-",".");
        String endDate = data.getEnd_date().substring(5).replace("-",".");
        tv_time.setText(startDate+"~"+endDate);
    }
}
