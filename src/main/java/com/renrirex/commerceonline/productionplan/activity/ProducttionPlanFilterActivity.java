/*
 * Lets the user edit a production plan filter received through the intent and returns it as the
 * activity result. setViews reads the ProductionPlanFilterCondition extra, wires the click
 * handlers, fills the fields with showData, requests the status options from the server and builds
 * the segment options locally. The condition object is the shared state. The date pickers and the
 * two single pickers write into it directly, while the edit boxes are copied in by keepTypedText
 * only before a redraw or on confirm. Confirm checks the date order and returns the condition with
 * RESULT_OK; reset swaps in an empty condition.
 */
package com.renrirex.commerceonline.productionplan.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.productionplan.bean.BaseResponse;
import com.renrirex.commerceonline.productionplan.bean.CodeValueBean;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanFilterCondition;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * setViews and showData use the view fields that findViews assigns, so findViews has to run before
 * them.
 */
public class ProducttionPlanFilterActivity extends BaseNaviBarActivity {

    /**
     * The same extra name is used both ways: to read the incoming condition and to put the edited
     * one into the result intent.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";
    /**
     * Shared by formatTime and checkTime, so dates are stored as year-month-day text and parsed
     * back with the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private EditText packId;
    private EditText billId;
    private EditText fpackId;
    private EditText fproductId;
    private EditText locationId;
    private TextView createDate;
    private TextView endDate;
    private EditText labelId;
    private EditText productionOrderCode;
    private TextView erpStatus;
    private TextView erpSegNo;
    private Button resetBtn;
    private Button confirmBtn;
    /**
     * Stays null when the intent carries no condition; setViews then returns before wiring any
     * listener or showing data.
     */
    private ProductionPlanFilterCondition filterCondition;
    /**
     * Created on the first open and reused, so its option labels are fixed from the list as it was
     * at that moment.
     */
    private SinglePickerDialog erpStatusPickDialog;
    private SinglePickerDialog erpSegNoPickDialog;
    /**
     * Filled from the server by queryStatusData and empty until a successful reply, so the status
     * picker does nothing before then.
     */
    private List<CodeValueBean> codeValueBeanList = new ArrayList<>();
    /**
     * Filled once by getsegNoData from the current segment code; the segment picker does nothing
     * while it is empty.
     */
    private List<CodeValueBean>segNoList=new ArrayList<>();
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
    public void setLeftButton(Button leftButton) {
        // Closes without calling setResult, so the caller gets the default cancelled result and
        // keeps its own condition.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightButton) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        packId = (EditText) findViewById(R.id.packId);

        billId = (EditText) findViewById(R.id.billId);
        fpackId = (EditText) findViewById(R.id.fpackId);
        fproductId = (EditText) findViewById(R.id.fproductId);
        locationId = (EditText) findViewById(R.id.locationId);
        createDate = (TextView) findViewById(R.id.createDate);
        endDate = (TextView) findViewById(R.id.endDate);
        labelId = (EditText) findViewById(R.id.labelId);
        productionOrderCode = (EditText) findViewById(R.id.productionOrderCode);
        erpStatus = (TextView) findViewById(R.id.erpStatus);
        erpSegNo = (TextView) findViewById(R.id.erpSegNo);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        // A missing extra leaves filterCondition null, which the next check turns into an early
        // return.
        if (getIntent() != null) {
            filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
        }
        if (filterCondition == null) {
            return;
        }
        createDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("createDate");
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("endDate");
            }
        });

        erpStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                erpStatusPicker();
            }
        });
        erpSegNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                erpSegNoPicker();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetViews();
            }
        });

        // Returns only when checkTime passes. The edit box text has to be copied into the
        // condition first, because only the pickers write to it as the user works.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkTime()) {
                    keepTypedText();
                    Intent intent = new Intent();
                    intent.putExtra(REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // showData runs first so the fields show the incoming values right away. The status
        // request finishes later on its own callback, and the segment list is built without
        // waiting for it.
        showData();
        queryStatusData();
        getsegNoData();
    }
    //获取生产基地数据
    private void getsegNoData() {
        // Picks the options by the segment code from Utils. Code 00131 or 00120 each gives one
        // option, either 00113 or 00177 gives both of that pair, and any other code gives a fixed
        // list of three. Entries are appended to segNoList.
        if(Utils.getSeg_no().equals("00131")){
            CodeValueBean codeValueBean5=new CodeValueBean("示例基地A","00131");
            segNoList.add(codeValueBean5);
        }else if (Utils.getSeg_no().equals("00120")){
            CodeValueBean codeValueBean4=new CodeValueBean("示例基地B","00120");
            segNoList.add(codeValueBean4);
        }else if(Utils.getSeg_no().equals("00113")||Utils.getSeg_no().equals("00177")){
            CodeValueBean codeValueBean2=new CodeValueBean("示例基地F","00113");
            CodeValueBean codeValueBean3=new CodeValueBean("示例基地G","00177");
            segNoList.add(codeValueBean2);
            segNoList.add(codeValueBean3);
        }else {
            CodeValueBean codeValueBean1=new CodeValueBean("示例基地C","00129");
            CodeValueBean codeValueBean2=new CodeValueBean("示例基地D","00145");
            CodeValueBean codeValueBean3=new CodeValueBean("示例基地E","00186");
            segNoList.add(codeValueBean1);
            segNoList.add(codeValueBean2);
            segNoList.add(codeValueBean3);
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
        return R.layout.activity_producttion_plan_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    private void showData() {
        packId.setText(filterCondition.getPackId());
        billId.setText(filterCondition.getBillId());
        fpackId.setText(filterCondition.getFpackId());
        fproductId.setText(filterCondition.getFproductId());
        locationId.setText(filterCondition.getLocationId());
        createDate.setText(filterCondition.getCreateDate());
        endDate.setText(filterCondition.getEndDate());
        labelId.setText(filterCondition.getLabelId());
        productionOrderCode.setText(filterCondition.getProductionOrderCode());
        erpStatus.setText(filterCondition.getErpStatusDesc());
        // For code 00120 the segment label is always that fixed name, even after a reset; any
        // other code shows the name stored in the condition.
        if(Utils.getSeg_no().equals("00120")){
            erpSegNo.setText("示例基地B");
        }else {
            erpSegNo.setText(filterCondition.getSegName());
        }

    }


    private void resetViews() {
        // Clears every field, including dates, status and segment, by redrawing from a fresh
        // condition. The picker dialogs are kept.
        filterCondition = new ProductionPlanFilterCondition();
        showData();
    }

    private boolean checkTime() {
        boolean timeLegal = true;
        // Compares only when neither date is the empty string. Equal dates pass because after is
        // strict. If the start date is the day after the end date, the result is false and a toast
        // is shown. A ParseException is only printed, and the result stays true.
        if (!"".equals(filterCondition.getCreateDate()) && !"".equals(filterCondition.getEndDate())) {

            try {
                Date startDate = format.parse(filterCondition.getCreateDate());
                Date endDate = format.parse(filterCondition.getEndDate());
                if (startDate.after(endDate)) {
                    timeLegal = false;
                    Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeLegal;
    }

    private void startTimePicker(String tag) {
        // The tag goes into the picker and comes back in onTimeSelect, which is how one listener
        // decides whether to set the start or the end date.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        // Allows years from five before to five after the current year; with a current year Y,
        // that is Y-5 through Y+5.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // Always opens on today rather than on the date already stored in the condition.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                if (tag.equals("createDate")) {
                    filterCondition.setCreateDate(formatTime(date));
                } else if (tag.equals("endDate")) {
                    filterCondition.setEndDate(formatTime(date));
                }
                // showData rewrites every field from filterCondition, including the edit boxes,
                // so the text typed there is stored first.
                keepTypedText();
                showData();
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }


    /** Copies the edit boxes into filterCondition; the pickers write the other fields there themselves. */
    private void keepTypedText() {
        filterCondition.setPackId(packId.getText().toString());
        filterCondition.setBillId(billId.getText().toString());
        filterCondition.setFpackId(fpackId.getText().toString());
        filterCondition.setFproductId(fproductId.getText().toString());
        filterCondition.setLocationId(locationId.getText().toString());
        filterCondition.setLabelId(labelId.getText().toString());
        filterCondition.setProductionOrderCode(productionOrderCode.getText().toString());
    }

    /**
     * Uses the shared pattern, so the text it produces is exactly what checkTime can parse.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }


    private void erpStatusPicker() {
        //选择单据状态
        if (codeValueBeanList.size() == 0) {
            return;
        }
        // A dialog that is already visible is dismissed and then shown again by the show call
        // below.
        if (erpStatusPickDialog != null && erpStatusPickDialog.isShowing()) {
            erpStatusPickDialog.dismiss();
        }
        // The label list is built in the same order as codeValueBeanList, so the selected index
        // picks the matching code entry.
        if (erpStatusPickDialog == null) {
            final ArrayList<String> erpStatusDescList = new ArrayList<>();
            for (CodeValueBean codeValueBean : codeValueBeanList) {
                erpStatusDescList.add(codeValueBean.getCodeDesc());
            }
            erpStatusPickDialog = new SinglePickerDialog<>(this, erpStatusDescList);
            erpStatusPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    erpStatus.setText(erpStatusDescList.get(options1));
                    // Both the code and its description are stored; showData later shows the
                    // description, so a reset or redraw keeps the chosen label.
                    filterCondition.setErpStatus(codeValueBeanList.get(options1).getCodeValue());
                    filterCondition.setErpStatusDesc(codeValueBeanList.get(options1).getCodeDesc());
                }
            });
        }
        erpStatusPickDialog.show();
    }
    private void erpSegNoPicker() {
        //生产基地
        if (segNoList.size() == 0) {
            return;
        }
        // Follows the same dismiss, build-once, show steps as the status picker, using segNoList.
        if (erpSegNoPickDialog != null && erpSegNoPickDialog.isShowing()) {
            erpSegNoPickDialog.dismiss();
        }
        if (erpSegNoPickDialog == null) {
            final ArrayList<String> erpSegNameList = new ArrayList<>();
            for (CodeValueBean codeValueBean : segNoList) {
                erpSegNameList.add(codeValueBean.getCodeDesc());
            }
            erpSegNoPickDialog = new SinglePickerDialog<>(this, erpSegNameList);
            erpSegNoPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    erpSegNo.setText(erpSegNameList.get(options1));
                    // The selected index maps to segNoList in the same order the labels were
                    // built, storing the code and the name that showData displays.
                    filterCondition.setSegNo(segNoList.get(options1).getCodeValue());
                    filterCondition.setSegName(segNoList.get(options1).getCodeDesc());
                }
            });
        }
        erpSegNoPickDialog.show();
    }

    private void queryStatusData() {
        try {
            // The request body has innerUri, method, and a parameter object that holds only the
            // current segment code.
            JSONObject param = new JSONObject();
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("segNo", Utils.getSeg_no());
            param.put("innerUri", "jKProductionProcessYDResultService");
            param.put("method", "queryStatus");
            param.put("parameter", jsonobj);
            // Kept in proDialog so that both the success and the failure callbacks can dismiss it.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            NetWork.getInstance().sendProductionplanRequest(param.toString(), new NetWorkCallback() {
                @Override
                public void success(String resp, Response response, Object... obj) {
                    // The loading dialog is dismissed before parsing, so it also closes when the
                    // reply carries an error code.
                    if(proDialog!= null && proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    Log.i("测试 列表返回：", resp);
                    Gson gson = new Gson();
                    // A TypeToken is needed because Gson cannot recover the nested generic type
                    // BaseResponse<List<CodeValueBean>> from a plain class literal.
                    Type type = new TypeToken<BaseResponse<List<CodeValueBean>>>() {
                    }.getType();
                    final BaseResponse<List<CodeValueBean>> baseResponse = gson.fromJson(resp, type);
                    // The list swap and the toast run on the UI thread, where the status picker
                    // reads codeValueBeanList.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Counts as success only when msgCode is "1" and dataInfo is present;
                            // otherwise msgDetail is shown as a toast and the options stay as they
                            // were.
                            if (baseResponse.getMsgCode().equals("1") && baseResponse.getDataInfo() != null) {
                                codeValueBeanList.clear();
                                codeValueBeanList = baseResponse.getDataInfo();
                            } else {
                                showToast(baseResponse.getMsgDetail());
                            }
                        }
                    });
                }

                @Override
                public void fail(int code, final String msg, Object... obj) {
                    if(proDialog!= null && proDialog.isShowing()){
                        proDialog.dismiss();
                    }
                    // On failure, the message is logged and then shown as a toast on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("测试 列表返回：", msg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(msg);
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, and the status
            // options then stay empty.
            e.printStackTrace();
        }
    }

    private void showToast(String msg) {
        // Uses the activity as context so the toast can be raised from the UI thread callbacks
        // above.
        Toast.makeText(ProducttionPlanFilterActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

}
