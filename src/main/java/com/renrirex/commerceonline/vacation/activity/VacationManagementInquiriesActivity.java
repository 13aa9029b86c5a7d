/*
 * Shows a paged, filterable list of leave records fetched from a web service. Filter values
 * (company, department, person, year, status and leave type) live in fields. Each filter change
 * calls refreshData, which reloads through the refresh view. ByData sends the current filters and
 * page number on a background thread. Its reply returns through generation-checked callbacks to
 * the main thread, where the paging state and adapter are updated. typeData separately loads the
 * department list into typeList and typeDec for the department dialog. Tapping a row opens a
 * detail screen, and an OK result from it reloads the list.
 */
package com.renrirex.commerceonline.vacation.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.adapter.VacationInquiriesAdapter;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;
import com.renrirex.commerceonline.vacation.bean.TypeBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VacationManagementInquiriesActivity extends FragmentActivity {

    private Button btn_left;
    private TextView tite_tv;
    private XRefreshView mRefreshView;
    private LoadViewHelper mLoadViewHelper;
    private ListView listView;
    private VacationInquiriesAdapter adapter;

    private TextView tv_by_sector,tv_by_personnel,tv_by_date,tv_by_style,tv_leave_type,tv_seg_no;
    private String delivery_period = "";

    /**
     * Count of pages already loaded, not the page being requested. ByData sends pageNum + 1, so
     * the first request asks for page 1, and onSuccess increments it once the page arrives.
     */
    private int pageNum = 0;
    /**
     * Page size sent to the service.
     */
    private int pageSize = 10;
    /**
     * Set once a page comes back with fewer than 10 rows, after which load-more only stops the
     * indicator and shows a toast.
     */
    private boolean isLastPage = false;
    /**
     * Incremented by every ByData call. Each request carries its value, and a reply whose value no
     * longer matches is dropped, so a slow reply for older filters cannot overwrite the list for
     * newer ones.
     */
    private int requestGen = 0;
    /**
     * Year-only pattern, so current and formatTime hold just a four-digit year.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy");
    /**
     * Selected year, sent as vacation_year.
     */
    private String current;
    /**
     * Stays null until a department load succeeds, and is set back to null on a company switch.
     * The department dialog opens only while it is non-null.
     */
    private List<TypeBean> typeList = null;
    /**
     * Same order as typeList, so a dialog index picks the matching entry in both.
     */
    private String[] typeDec;//下拉框的内容（部门名称）
    private String strCodeValue = "";//部门名称
    /**
     * An empty code means all departments, matching the first entry typeData inserts.
     */
    private String strCode = "";//部门代码

    /**
     * An empty value queries all persons.
     */
    private String strPersNo = "";//人员代码

    /**
     * Holds the status code sent as vacation_status: "10", "30", or "" for no status filter.
     */
    private String selectStyle = "10";//状态类型
    /**
     * Company code sent with every request. It starts as the login company and can be changed by
     * the company dialog.
     */
    private String seg_no ;

    /**
     * Leave type code. The default matches the label that initData puts on tv_leave_type.
     */
    private String leave_type = "01";//休假类型

    private static final int REQUEST_CODE_PERSON = 1002;
    private PickpersonBean persBean;

    private static final int REQUST_CODE_FILTER = 0x2711;

    /**
     * Read from the intent. "2" prefills the department label, and the value is passed on to the
     * detail screen.
     */
    String level = "";//判断moudle


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run before initListener and initData, because both use the views it looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacation_management_inquiries);
        initViews();
        initListener();
        initData();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen with OK reloads the list with the current filters.
        if (requestCode == REQUST_CODE_FILTER && resultCode == Activity.RESULT_OK){
            refreshData();
        }

        if (requestCode == REQUEST_CODE_PERSON && resultCode == Activity.RESULT_OK) {
            // The picked person replaces the person filter. Department and company filters stay as
            // they are.
            persBean = (PickpersonBean) data.getParcelableExtra("customer");

            tv_by_personnel.setText(persBean.getPers_name());
            strPersNo = persBean.getPers_no();
            refreshData();
        }
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);

        tv_by_sector = (TextView) findViewById(R.id.tv_by_sector);
        tv_by_personnel = (TextView) findViewById(R.id.tv_by_personnel);
        tv_by_date = (TextView) findViewById(R.id.tv_by_date);
        tv_by_style = (TextView) findViewById(R.id.tv_by_style);
        tv_leave_type = (TextView) findViewById(R.id.tv_leave_type);
        tv_seg_no = (TextView) findViewById(R.id.tv_seg_no);

        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_vacation_management_inquiries);
        // Wraps the list for load-state views.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initData() {
        tite_tv.setText("休假管理查询");

        level = getIntent().getStringExtra("level");
        // Only the sector label changes here. strCode stays empty, so the query is still not
        // narrowed by department.
        if (level != null && !level.equals("") && level.equals("2")){
            tv_by_sector.setText(Utils.getUserDept());
        }

        // 获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        // Defaults the year filter to the current year.
        current = format.format(curDate);
        tv_by_date.setText(current);
        tv_leave_type.setText("年休假");

        // Three known company codes get display names and keep the company selector usable. Any
        // other code is shown raw, and the touch listener returning true consumes every touch, so
        // the click listener on tv_seg_no never fires.
        if (Utils.getSeg_no().equals("00129")){
            tv_seg_no.setText("示例公司甲");
        }else if (Utils.getSeg_no().equals("00145")){
            tv_seg_no.setText("示例公司乙");
        }else if (Utils.getSeg_no().equals("00186")){
            tv_seg_no.setText("示例公司丙");
        }else{
            tv_seg_no.setText(Utils.getSeg_no());
            // 其他公司不可切换
            tv_seg_no.setOnTouchListener (new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }

        seg_no = Utils.getSeg_no();

        // The adapter also receives the current leave type label, and the leave type dialog
        // updates it later.
        adapter = new VacationInquiriesAdapter(new ArrayList<MyVacationBean>(),tv_leave_type.getText().toString());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // 请稍后弹窗
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        // The department list and the first page of records load in parallel. ByData runs with
        // pageNum 0, so it requests page 1 and its reply replaces the list.
        typeData();

        ByData();
    }



    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_by_sector.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Taps are ignored until the department list has loaded.
                if (typeList != null) {
                    showSelectDialog();
                }
            }
        });

        tv_by_date.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startTimePicker("");
            }
        });

        tv_by_personnel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //唤醒选择人员界面
                Intent intent = new Intent(VacationManagementInquiriesActivity.this, VacationPickPersonAct.class);
                // Passes the current department and company codes to the picker. An empty
                // department code is passed as is.
                intent.putExtra("dept_no", strCode);
                intent.putExtra("seg_no", seg_no);
                startActivityForResult(intent, REQUEST_CODE_PERSON);
            }
        });

        tv_by_style.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showStyleDialog();
            }
        });

        tv_seg_no.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showSelectSegNoDialog();
            }
        });

        tv_leave_type.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showSelectLeaveTypeDialog();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Paging must be reset before ByData, so the request asks for page 1 and onSuccess
                // replaces rather than appends.
                pageNum = 0;
                isLastPage = false;
                ByData();
                // Re-enables load-more, which a previous last page may have turned off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean and level go to the detail screen. An OK result triggers
                // onActivityResult's reload.
                MyVacationBean data = (MyVacationBean) adapter.getItem(position);
                Intent intent = new Intent(VacationManagementInquiriesActivity.this, PersonalVacationSearch.class);
                intent.putExtra("data", data);
                intent.putExtra("level", level);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });

    }

    /**
     * Filter changes reload through the refresh view rather than calling ByData directly. The
     * reload then runs through onRefresh, which resets paging and shows the refresh indicator.
     */
    private void refreshData() {
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // Captured before the background task starts, so the reply can be matched against
        // requestGen later.
        final int gen = ++requestGen;
        // A new pool runs this single task. shutdown lets the submitted task finish and then lets
        // the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", seg_no);
                    json.put("vacation_year", current);
                    json.put("pers_no", strPersNo);
                    // Status and the creation-date range are always sent empty. Only
                    // vacation_status filters by state.
                    json.put("status", "");
                    json.put("create_date_start", "");
                    json.put("create_date_end", "");
                    json.put("dept_no", strCode);
                    json.put("vacation_status", selectStyle);
                    json.put("user_id", Utils.getUserId(VacationManagementInquiriesActivity.this));
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("leave_type",leave_type);
                    // paramsPack wraps the JSON with the service method name for the web-service
                    // call.
                    List<String[]> params = CustomerVisitActivity.paramsPack(json, "findVacationApplyShouYe");
                    Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, params, CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String str_status = jsonObject.get("status").toString();
                    List<MyVacationBean> dataList = new ArrayList<>();
                    // Outer status "1" means the call succeeded. Then data.mes "1" carries rows,
                    // "0" means none (an empty success, which clears the list on a first-page
                    // load), and anything else fails with data.msg.
                    if ("1".equals(str_status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray zhuxiang = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiang.length(); i++) {
                                JSONObject jsonObject1 = zhuxiang.getJSONObject(i);
                                MyVacationBean myVacationBean =convert2MyVacationBean(jsonObject1);

                                dataList.add(myVacationBean);
                            }
                            onSuccess(gen, dataList);
                        }
                        else if ("0".equals(mes)) {
                            onSuccess(gen, dataList);
                        }
                        else {
                            onFail(gen, data.getString("msg"));
                        }

                    } else {
                        onFail(gen, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(gen, "服务器异常");
                }
            }
        });
        executorService.shutdown();
    }
    /**
     * Loads the department list for the current seg_no on a plain thread. It prepends an
     * all-departments entry with an empty code, then adds the server's entries in order. When mes
     * is "0", no error is shown and typeList keeps its previous value.
     */
    private void typeData() {

        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", seg_no);
                    List<String[]> params = CustomerVisitActivity
                            .paramsPack(json, "findDeptListForXJ");
                    Object response = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            params, CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String str_status = jsonObject.get("status").toString();
                    // The new list is built locally and published together with typeDec. The
                    // department dialog stays closed while typeList is null.
                    List<TypeBean> list = new ArrayList<TypeBean>();
                    if ("1".equals(str_status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            TypeBean bean = new TypeBean();
                            bean.setDept_name("所有部门");
                            bean.setDept_no("");
                            list.add(bean);
                            JSONArray zhuxiang = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiang.length(); i++) {
                                JSONObject jsonObject1 = zhuxiang.getJSONObject(i);
                                TypeBean typeBean = convert2Bean(jsonObject1);
                                list.add(typeBean);
                            }

                            typeDec = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                typeDec[i] = list.get(i).getDept_name();

                            }
                            typeList = list;


                        }
                        else if (!"0".equals(mes)) {
                            // Failures here read the mess_desc key, unlike ByData, which reads
                            // msg.
                            onFail(jsonObject.getString("mess_desc"));
                        }

                    } else {
                        onFail(jsonObject.getString("mess_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Does the paging work. For example, a first page of 10 rows moves pageNum from 0 to 1 and
     * replaces the list. A following page of 4 rows moves it to 2, is appended, and sets
     * isLastPage because 4 < 10.
     */
    private void onSuccess(final List<MyVacationBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog and both pull indicators are closed whatever the result.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if(dataList.size()>=0) {
                    pageNum++;
                    // A pageNum of 1 means this reply answers a first-page request, so it replaces
                    // the rows and scrolls to the top.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // Compared with the literal 10, which equals pageSize. A final page of exactly
                    // 10 rows needs one more request returning 0 rows before isLastPage is set.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With nothing shown, both pulls stay enabled so the user can retry.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    /**
     * Ends a failed request on the main thread and shows the message as a toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // A failed first-page request (pageNum 0) restores pageNum from the rows still
                // shown, rounding up. For example, 25 rows give 3, 20 give 2, and 0 give 0, so the
                // next load-more continues after the existing rows.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }

    /**
     * Generation-checked entry point used by ByData's worker thread. The check runs on the main
     * thread, and a stale reply is dropped without touching the indicators.
     */
    private void onSuccess(final int gen, final List<MyVacationBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gen == requestGen) {
                    onSuccess(dataList);
                }
            }
        });
    }

    /**
     * Same stale-reply check as the onSuccess wrapper, applied to failures.
     */
    private void onFail(final int gen, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gen == requestGen) {
                    onFail(message);
                }
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Maps one JSON row onto MyVacationBean via JsonUtils.
     */
    private MyVacationBean convert2MyVacationBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(),MyVacationBean.class);
    }
    /**
     * Lists department names from typeDec. The chosen index is read back from typeList, which has
     * the same order.
     */
    private void showSelectDialog(){
        AlertDialog.Builder listDialog = new AlertDialog.Builder(
                this);
        listDialog.setTitle("请选择部门");
        listDialog.setItems(typeDec, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                strCodeValue = typeList.get(which).getDept_name();
                strCode = typeList.get(which).getDept_no();

                tv_by_sector.setText(strCodeValue);

                // A new department resets the person filter to all persons before reloading.
                tv_by_personnel.setText("所有人员");
                strPersNo = "";
                refreshData();
            }
        });
        listDialog.show();
    }
    /**
     * Replaced with a new picker on every tap of the year label.
     */
    TimePickerView timePickerView;

    /**
     * 开始时间选择器
     *
     * @param tag
     */
    private void startTimePicker(String tag) {
        // Year-only picker using the given tag.
        timePickerView = new TimePickerView(
                this, TimePickerView.Type.YEAR,tag);

        //控制时间范围(如果不设置范围，则使用默认范围)
        Calendar calendar2 = Calendar.getInstance();

        // Limits choices to five years either side of the current year, with no wraparound.
        timePickerView.setRange(calendar2.get(Calendar.YEAR)-5, calendar2.get(Calendar.YEAR)+5);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // The picked date is cut to its year, shown, and becomes the vacation_year filter.
                delivery_period = formatTime(date);
                tv_by_date.setText(delivery_period);
                current = delivery_period;
                refreshData();
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Lets the user choose the status filter from fixed labels.
     */
    private void showStyleDialog(){

        android.app.AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("请选择休假状态");
        final String[] style={"休假中","已休假","全部"};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectStyle briefly holds the label so it can be displayed, then is replaced by
                // its code. Two labels map to "10" and "30", and the last maps to "", which sends
                // no status filter.
                selectStyle =style[which].toString();
                tv_by_style.setText(selectStyle);
                if(selectStyle.equals("休假中")){
                    selectStyle = "10";
                }
                if(selectStyle.equals("已休假")){
                    selectStyle = "30";
                }
                if(selectStyle.equals("全部")){
                    selectStyle = "";
                }
                refreshData();
            }
        });
        builder.show();
    }
    /**
     * Shared by initData and both result callbacks.
     */
    protected LoadingDialog proDialog;
    /**
     * Formats with the shared year-only pattern.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
    /**
     * Maps one department JSON entry onto TypeBean via JsonUtils.
     */
    private TypeBean convert2Bean(JSONObject object) {
        //json数据
        return JsonUtils.String2Object(object.toString(),TypeBean.class);
    }

    /**
     * Builds the leave type choices from the login company code, not from the seg_no chosen in the
     * company dialog. Each branch pairs a label array with a code array at the same index, so they
     * must keep equal length and order when edited.
     */
    private void showSelectLeaveTypeDialog(){

        android.app.AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("请选择休假类型");
        String[] style,style_leave_type;
        // The codes skip values in some branches, so a code cannot be derived from an index. For
        // example, in the default branch the sixth label maps to "07", because "06" is absent.
        if(Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00186") || Utils.getSeg_no().equals("00145")){
            style=new String[]{"年休假","病假","事假","婚假","丧假","探亲假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","生产调休","工间假","产前假","育儿假"};
             style_leave_type = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12","13","15","16","17","20"};
        }else if(Utils.getSeg_no().equals("00143")){
            style=new String[]{"年休假","病假","事假","婚假","丧假","探亲假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","带薪病事假","生产调休","工间假","产前假","护理假","育儿假"};
            style_leave_type = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","20"};
        }else if(Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")){
            style=new String[]{"年休假","病假","事假","婚假","丧假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","带薪病事假","生产调休","陪产假"};
            style_leave_type = new String[]{"01","02","03","04","05","07","08","09","10","11","12","13","14","15","19"};
        }else if (Utils.getSeg_no().equals("00176") || Utils.getSeg_no().equals("00170")){
            style=new String[]{"年休假","病假","事假","婚假","丧假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","带薪病事假","生产调休","外出公务"};
            style_leave_type = new String[]{"01","02","03","04","05","07","08","09","10","11","12","13","14","15","21"};
        }else if (Utils.getSeg_no().equals("00100")){
            style=new String[]{"年休假","病假","事假","婚假","丧假","探亲假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","带薪病事假","生产调休"};
            style_leave_type = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15"};
        }else if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179")){
            style=new String[]{"年休假","病假","事假","婚假","丧假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","带薪病事假","生产调休","子女护理假","育儿假"};
            style_leave_type = new String[]{"01","02","03","04","05","07","08","09","10","11","12","13","14","15","23","22"};
        }else{
            style = new String[]{"年休假","病假","事假","婚假","丧假","产假","公假","哺乳假","工伤假","产检假","计划生育假","搬迁假","带薪病事假","生产调休"};
            style_leave_type = new String[]{"01","02","03","04","05","07","08","09","10","11","12","13","14","15"};
        }

        // Final copies let the click listener read the arrays chosen by the branches above.
        final String[] style_leave_type_final = style_leave_type;
        final String[] style_final=style;
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                leave_type =  style_leave_type_final[which];

                tv_leave_type.setText(style_final[which]);
                // The adapter receives the new label as well as the query, so rows can show the
                // selected leave type.
                adapter.setLeave_type(style_final[which]);
                refreshData();
            }
        });
        builder.show();
    }

    /**
     * Offers three fixed companies, with display names and codes in parallel arrays.
     */
    private void showSelectSegNoDialog(){

        android.app.AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("请选择公司类型");
        final String[] style={"示例公司甲","示例公司乙","示例公司丙"};
        final String[] style_leave_type = new String[]{"00129","00145","00186"};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seg_no =  style_leave_type[which];
                tv_seg_no.setText(style[which]);

                // The department and person filters belong to the previous company, so both reset
                // to all.
                tv_by_sector.setText("所有部门");
                strCode = "";

                tv_by_personnel.setText("所有人员");
                strPersNo = "";

                // Clearing typeList keeps the department dialog closed until typeData finishes
                // loading the new company's departments. The record reload starts at the same
                // time.
                typeList = null;
                typeData();
                refreshData();
            }
        });
        builder.show();
    }

}
