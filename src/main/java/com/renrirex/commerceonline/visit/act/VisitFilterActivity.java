/*
 * Builds a filter for a visit list: a date range, a customer, a writer, a visiting user, an
 * organization and a department. The values start from the launching Intent's extras and go back
 * through setResult when the user confirms. setViews reads the extras and wires the listeners. It
 * shows the organization and department rows unless Utils.getSeg_no() is in a fixed set, and
 * starts a background web service call. onSuccess turns the call's JSON into SegData radio buttons
 * on the UI thread, and onFail shows a toast instead. Customer and department come from other
 * activities under request codes 10002 and 10006, read back in onActivityResult. segNo, dept_num
 * and dept_num_desc are shared state: picking an organization clears the department, and the
 * department picker will not open until an organization is set.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.customer.view.DisplayUtil;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.vacation.bean.TypeBean;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.view.WrapViewLayout;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.entity.SegData;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitFilterActivity extends BaseNaviBarActivity {

    /**
     * The same keys are read from the incoming Intent and written to the result Intent, so a
     * caller gets its values back under the keys it sent.
     */
    public static final String REQUEST_PARAM_START_TIME = "request_param_start_time";
    public static final String REQUEST_PARAM_END_TIME = "request_param_end_time";
    public static final String REQUEST_PARAM_CUSTOMER = "request_param_customer";
    public static final String REQUEST_PARAM_WRITER = "request_param_writer";
    public static final String REQUEST_PARAM_SEGNO = "request_param_segno";
    public static final String REQUEST_PARAM_VISIT_USER = "request_param_visit_user";

    /**
     * The department code and its display name travel as two separate extras and are always
     * updated together.
     */
    public static final String REQUEST_PARAM_DEPT_NUM = "request_param_dept_num";
    public static final String REQUEST_PARAM_DEPT_NUM_DESC = "request_param_dept_num_desc";


    private TextView start_time;
    private TextView end_time;
    /**
     * These start as "", but setViews overwrites them with getStringExtra, which yields null when
     * an extra is absent; checkTime and the department listener use TextUtils.isEmpty, which
     * treats null and "" alike.
     */
    private String startTime = "";
    private String endTime = "";
    private String writer = "";
    private String segNo = "";
    private String visitUser = "";
    /**
     * Dates are held as yyyyMMdd strings; this one instance both formats picked dates and parses
     * them back in checkTime, so those two steps always agree on the pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    private EditText message_writer;
    private TextView visit_select_customer;
    private PickCustomerInfo pickCustomerInfo;
    private Button resetBtn;
    private Button confirmBtn;


    private WrapViewLayout organization_root;
    private EditText visit_user;

    private View line;
    private View line2;
    private TextView seg_no_tv;

    /**
     * Web service method name, packed with the JSON parameters by CustomerVisitActivity.paramsPack
     * when the organization list is fetched.
     */
    private static String method = "findSegListBF";
    /**
     * Query parameter for the organization list, set by getSegNo. It is separate from segNo, which
     * holds the organization the user picked, and it stays "" when getSegNo matches neither group.
     */
    private String seg_no = ""; //机构index；

    private String dept_num = "";
    private String dept_num_desc = "";
    private RelativeLayout relayout_dept_num;
    private TextView dept_numTag;
    private TextView visit_select_dept_num;
    /**
     * Obtained in setViews just before the fetch, and only when the fetch runs; onSuccess and
     * onFail null-check it before dismissing.
     */
    protected LoadingDialog proDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        // setViews uses every field assigned here without null checks, so these lookups must run
        // before it.
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        seg_no_tv = (TextView) findViewById(R.id.seg_no);
        visit_select_customer = (TextView) findViewById(R.id.visit_select_customer);

        visit_select_customer = (TextView) findViewById(R.id.visit_select_customer);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        message_writer = (EditText) findViewById(R.id.message_writer);
        visit_user = (EditText) findViewById(R.id.visit_user);
        organization_root = (WrapViewLayout) findViewById(R.id.organization_root);
        line = findViewById(R.id.line);
        line2 = findViewById(R.id.line2);

        relayout_dept_num = (RelativeLayout) findViewById(R.id.relayout_dept_num);
        dept_numTag = (TextView) findViewById(R.id.dept_num);
        visit_select_dept_num = (TextView) findViewById(R.id.visit_select_dept_num);
    }

    @Override
    protected void setViews() {
        // A missing extra leaves the matching field null; setText(null) then shows an empty field.
        if (getIntent() != null) {
            startTime = getIntent().getStringExtra(REQUEST_PARAM_START_TIME);
            endTime = getIntent().getStringExtra(REQUEST_PARAM_END_TIME);
            writer = getIntent().getStringExtra(REQUEST_PARAM_WRITER);
            segNo = getIntent().getStringExtra(REQUEST_PARAM_SEGNO);
            visitUser = getIntent().getStringExtra(REQUEST_PARAM_VISIT_USER);

            // When no customer was passed, the customer label keeps its layout text.
            pickCustomerInfo = (PickCustomerInfo) getIntent().getParcelableExtra(REQUEST_PARAM_CUSTOMER);

            dept_num = getIntent().getStringExtra(REQUEST_PARAM_DEPT_NUM);
            dept_num_desc = getIntent().getStringExtra(REQUEST_PARAM_DEPT_NUM_DESC);
        }
        start_time.setText(startTime);
        end_time.setText(endTime);
        message_writer.setText(writer);
        visit_user.setText(visitUser);
        visit_select_dept_num.setText(dept_num_desc);
        if (pickCustomerInfo != null) {
            visit_select_customer.setText(pickCustomerInfo.getCust_name());
        }

        // Opens the customer list with from=filter; the picked customer is read back under request
        // code 10002.
        visit_select_customer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitFilterActivity.this, VisitCustomerActivity.class);
                intent.putExtra("from", "filter");
                startActivityForResult(intent, 10002);
            }
        });

        visit_select_dept_num.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Department codes depend on the chosen organization, so the picker gets segNo and
                // refuses to open without it.
                if(TextUtils.isEmpty(segNo)){
                    Toast.makeText(VisitFilterActivity.this,"请先选择组织",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(VisitFilterActivity.this, DeptNumActivity.class);
                    intent.putExtra("seg_no",segNo);
                    startActivityForResult(intent,10006);
                }

            }
        });

        // For these codes the organization and department rows and their separator lines are
        // hidden. Any segNo and dept_num passed in are then only carried through to the result
        // unchanged.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) || "00135".equals(Utils.getSeg_no()) ||
                "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) || "00153".equals(Utils.getSeg_no()) ||
                "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) || "00141".equals(Utils.getSeg_no()) ||
                "00103".equals(Utils.getSeg_no()) || "00106".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no()) || "00182".equals(Utils.getSeg_no())) {
            seg_no_tv.setVisibility(View.GONE);
            organization_root.setVisibility(View.GONE);
            relayout_dept_num.setVisibility(View.GONE);
            dept_numTag.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            seg_no_tv.setVisibility(View.VISIBLE);
            organization_root.setVisibility(View.VISIBLE);
            relayout_dept_num.setVisibility(View.VISIBLE);
            dept_numTag.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        // Both date fields share startTimePicker; the tag tells the callback which field to
        // update.
        start_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("start");
            }
        });
        end_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("end");
            }
        });
        resetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViews();
            }
        });
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected range returns before anything is read or set, so the screen stays
                // open for correction.
                if (!checkTime()) {
                    return;
                }
                // The writer and visiting user are typed, so they are read only at confirm; the
                // other values are already stored in fields by their pickers.
                writer = message_writer.getText().toString();
                visitUser = visit_user.getText().toString();
                Intent resultIntent = new Intent();
                resultIntent.putExtra(REQUEST_PARAM_START_TIME, startTime);
                resultIntent.putExtra(REQUEST_PARAM_END_TIME, endTime);
                // After a reset this is null, so the result carries a null customer extra.
                resultIntent.putExtra(REQUEST_PARAM_CUSTOMER, pickCustomerInfo);
                resultIntent.putExtra(REQUEST_PARAM_WRITER, writer);
                resultIntent.putExtra(REQUEST_PARAM_SEGNO, segNo);
                resultIntent.putExtra(REQUEST_PARAM_VISIT_USER, visitUser);
                resultIntent.putExtra(REQUEST_PARAM_DEPT_NUM,dept_num);
                resultIntent.putExtra(REQUEST_PARAM_DEPT_NUM_DESC,dept_num_desc);
                VisitFilterActivity.this.setResult(RESULT_OK, resultIntent);
                finish();

            }
        });

        // "00106" is also in the hidden set above, so no request is made for it. Other hidden
        // codes still fetch, and they fill the hidden layout.
        if (!Utils.getSeg_no().equals("00106")) {
            getSegNo();
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            getSegData();
        }

    }

    /**
     * Returns false only when both dates are set and the start is strictly after the end, so a
     * one-day range passes. If either date is empty the check passes, and if either fails to parse
     * the exception is logged and the check also passes.
     */
    private boolean checkTime() {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                Date startDate = format.parse(startTime);
                Date endDate = format.parse(endTime);
                if (startDate.after(endDate)) {
                    Toast.makeText(VisitFilterActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Clears every value and label and unchecks the organization buttons but keeps them in place;
     * nothing goes back to the caller until confirm.
     */
    private void resetViews() {
        startTime = "";
        endTime = "";
        writer = "";
        segNo = "";
        visitUser = "";
        pickCustomerInfo = null;
        dept_num = "";
        dept_num_desc = "";

        start_time.setText(startTime);
        end_time.setText(endTime);
        visit_select_customer.setText("");
        message_writer.setText(writer);
        visit_user.setText(visitUser);
        visit_select_dept_num.setText(dept_num_desc);

        clearSelectStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so a cancelled picker keeps the previous
        // selection.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                // The picked customer comes back under the "customer" key of the result's extras.
                pickCustomerInfo = (PickCustomerInfo) data.getExtras().getParcelable("customer");
                visit_select_customer.setText(pickCustomerInfo.getCust_name());
            }
            if(requestCode ==10006){
                // A null typeBean leaves the department unchanged. Otherwise dept_no becomes
                // dept_num, and dept_name becomes both the label and dept_num_desc.
                TypeBean typeBean = (TypeBean) data.getParcelableExtra("typeBean");
                if(typeBean!=null){
                    visit_select_dept_num.setText(typeBean.getDept_name());
                    dept_num = typeBean.getDept_no();
                    dept_num_desc = typeBean.getDept_name();
                }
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
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and no filter
        // values.
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }


    /**
     * The radio indicator is removed; the selector background and colour state list alone show the
     * checked state, at 14sp.
     */
    private RadioButton generateRadioButtom() {
        RadioButton radioButton = new RadioButton(this);
        radioButton.setButtonDrawable(null);
        radioButton.setBackgroundResource(R.drawable.radio_button_selector);
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        radioButton.setTextColor(getResources().getColorStateList(R.color.organization_text_selector));

        return radioButton;
    }

    /**
     * The tag given to TimePickerView is handed back to onTimeSelect, which uses it to choose
     * between start and end.
     */
    private void startTimePicker(final String tag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Years run from two before to two after the current year Y, that is Y-2 to Y+2, without
        // wrapping since setCyclic is false.
        pvTime.setRange(currentYear - 2, currentYear + 2);
        // The picker always opens at today, not at the date already chosen.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                if (tag.equals("start")) {
                    startTime = formatTime(date);
                    start_time.setText(startTime);
                } else {
                    endTime = formatTime(date);
                    end_time.setText(endTime);
                }
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    /**
     * Used for both picker results so stored dates match the pattern checkTime parses.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Maps Utils.getSeg_no() into one of two query values; any other code leaves seg_no as "".
     */
    private void getSegNo() {
        if (Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00130") || Utils.getSeg_no().equals("00142") ||
                Utils.getSeg_no().equals("00104") || Utils.getSeg_no().equals("00113") || Utils.getSeg_no().equals("00131") ||
                Utils.getSeg_no().equals("00144") || Utils.getSeg_no().equals("00145") || Utils.getSeg_no().equals("00148")
                || Utils.getSeg_no().equals("00186")
                ) {
            seg_no = "00142";
        } else if (Utils.getSeg_no().equals("00108") || Utils.getSeg_no().equals("00109") || Utils.getSeg_no().equals("00127") ||
                Utils.getSeg_no().equals("00128") || Utils.getSeg_no().equals("00143") || Utils.getSeg_no().equals("00146")) {
            seg_no = "00146";
        }
    }

    private void getSegData() {

        // The web service call runs off the UI thread; results reach the views only through
        // onSuccess and onFail, which post back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SegData> dataList = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", seg_no + "");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            CustomerVisitActivity.namespace, CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);

                    // Status "1" with data.mes "1" builds the list from data.zhuxiang, filling a
                    // missing seg_no or seg_name with "". mes "0" reports success with an empty
                    // list, which clears the buttons. Any other status or mes shows the response's
                    // msg.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object1 = jsonArr.getJSONObject(i);
                                SegData user = new SegData();
                                user.setSeg_no(object1.has("seg_no") ? object1.getString("seg_no") : "");
                                user.setSeg_name(object1.has("seg_name") ? object1.getString("seg_name") : "");
                                dataList.add(user);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");

                }
            }
        }).start();

    }

    private void onSuccess(final List<SegData> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Clearing first means a repeated load replaces the buttons instead of adding
                // duplicates.
                organization_root.removeAllViews();
                for (int i = 0; i < dataList.size(); i++) {
                    final SegData data = dataList.get(i);
                    RadioButton radioButton = generateRadioButtom();
                    radioButton.setTag(data);
                    radioButton.setText("  " + data.getSeg_name() + "  ");
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The height is fixed at 38dp, converted to pixels; the width wraps the name,
                    // which is padded with two spaces on each side.
                    layoutParams.height = DisplayUtil.dip2px(VisitFilterActivity.this, 38);
                    organization_root.addView(radioButton, layoutParams);
                    // Pre-checks the organization that came in through the Intent, so an earlier
                    // filter shows its choice.
                    if (segNo != null && segNo.equals(data.getSeg_no())) {
                        radioButton.setChecked(true);
                    }
                    // Only one button stays checked because changeSeleted unchecks every child
                    // before checking the clicked one.
                    radioButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changeSeleted(v);
                        }
                    });
                }
            }
        });
    }

    /*选择当前选项*/
    private void changeSeleted(View view) {
        // The SegData was attached as the tag in onSuccess.
        SegData tag = (SegData) view.getTag();
        segNo = tag.getSeg_no();

        // A department belongs to one organization, so changing the organization drops the earlier
        // department choice.
        dept_num = "";
        dept_num_desc = "";
        visit_select_dept_num.setText(dept_num_desc);
        clearSelectStatus();

        ((RadioButton) view).setChecked(true);
    }

    /**
     * 取消所有的选择状态
     */
    private void clearSelectStatus() {
        // Casts each child to RadioButton, as onSuccess adds only RadioButtons to
        // organization_root.
        for (int i = 0; i < organization_root.getChildCount(); i++) {
            ((RadioButton) organization_root.getChildAt(i)).setChecked(false);
        }
    }

    /**
     * Posts to the UI thread because it is called from the fetch thread; it dismisses the dialog
     * and shows the message as a toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(VisitFilterActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
