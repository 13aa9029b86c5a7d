/*
 * Shows a paged list of staff vacation records that can be filtered by branch code, department,
 * person, year, vacation status and leave type. Each filter handler stores its value in a field
 * and calls refreshData. The refresh listener then resets paging and calls ByData, which posts the
 * request on a worker thread. Results come back through onSuccess or onFail on the UI thread,
 * where pageNum, isLastPage and the adapter are updated. typeData loads the department list into
 * typeList in the same background way, and the department dialog reads that list.
 */
package com.renrirex.commerceonline.vacation.activity;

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

public class VacationAttendanceStaffActivity extends FragmentActivity {
    private TextView tite_tv, tv_by_sector, tv_by_personnel, tv_by_date, tv_by_style, tv_seg_no, tv_leave_type;
    private Button btn_left;
    private PickpersonBean persBean;
    private XRefreshView mRefreshView;
    private ListView listView;
    private VacationInquiriesAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;
    /**
     * Last year string chosen in the time picker, in the same four-digit form as current.
     */
    private String delivery_period = "";
    /**
     * Count of pages already loaded. Requests send pageNum + 1 as a 1-based page number, onRefresh
     * resets it to 0, and each successful response increments it.
     */
    private int pageNum = 0;
    /**
     * Sent as page_size. onSuccess detects the last page by comparing against a literal 10, so the
     * two values must be changed together.
     */
    private int pageSize = 10;
    /**
     * Set when a response returns fewer rows than a full page. onLoadMore then stops instead of
     * requesting again, and onRefresh clears it.
     */
    private boolean isLastPage = false;
    private static final int REQUST_CODE_FILTER = 10001;
    private static final int REQUEST_CODE_PERSON = 1002;
    /**
     * Year-only pattern, used both for the initial current value and for the picker result, so
     * vacation_year is always a four-digit year.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy");
    TimePickerView timePickerView;
    /**
     * Stays null until typeData's thread assigns it, so department clicks are ignored before then.
     * Index 0 is the synthetic all-departments entry.
     */
    private List<TypeBean> typeList = null;
    private String strCodeValue = "";
    /**
     * Department number sent as dept_no and passed to the person picker. An empty string means no
     * department filter.
     */
    private String strCode = "";
    private String strDeptNo = "";
    private String strPersNo = "";
    private String seg_no;
    /**
     * Vacation status code sent as vacation_status. It starts as "10", the code that
     * showStyleDialog assigns to its first option.
     */
    private String selectStyle = "10";
    private String current;
    /**
     * Leave type code sent as leave_type. "01" matches the "年休假" label set in initData, the first
     * entry of the leave type arrays.
     */
    private String leave_type = "01";
    /**
     * Read from the launching intent and forwarded unchanged to the detail screen.
     */
    String level = "";
    /**
     * Department names in the same order as typeList, filled by typeData.
     */
    private String[] typeDec = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacation_attendance_staff);
        // Views must be looked up before listeners are attached and before initData writes to them
        // or starts loading.
        initViews();
        initListener();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen opened from a list item that returns OK causes the whole list to reload
        // from page 1.
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
            refreshData();
        }
        if (requestCode == REQUEST_CODE_PERSON && resultCode == RESULT_OK) {
            // The person picker returns the chosen person under "customer". Its number replaces
            // the person filter, and the list reloads.
            persBean = data.getParcelableExtra("customer");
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
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initData() {
        tite_tv.setText("部门考勤人员查询");
        level = getIntent().getStringExtra("level");
        // Only level "2" prefills the department label with the user's department. strCode stays
        // empty, so the first request still carries no dept_no filter.
        if ((level != null) && !level.equals("") && level.equals("2")) {
            tv_by_sector.setText(Utils.getUserDept());
        }
        Date curDate = new Date(System.currentTimeMillis());
        current = format.format(curDate);
        tv_by_date.setText(current);
        tv_leave_type.setText("年休假");
        // The three known branch codes show a name. Any other code is shown raw, and the touch
        // listener below returns true, consuming touches so the branch dialog cannot be opened
        // from it.
        if (Utils.getSeg_no().equals("00129")) {
            tv_seg_no.setText("示例公司一");
        } else if (Utils.getSeg_no().equals("00145")) {
            tv_seg_no.setText("示例公司二");
        } else if (Utils.getSeg_no().equals("00186")) {
            tv_seg_no.setText("示例公司三");
        } else {
            tv_seg_no.setText(Utils.getSeg_no());
            tv_seg_no.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
        seg_no = Utils.getSeg_no();
        // The adapter receives the current leave type label, and showSelectLeaveTypeDialog updates
        // it later.
        adapter = new VacationInquiriesAdapter(new ArrayList<MyVacationBean>(), tv_leave_type.getText().toString());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Departments and the first page load concurrently on separate threads. With pageNum at 0
        // the first request asks for page_num "1", and onSuccess replaces the list.
        typeData();
        ByData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //部门选择
        tv_by_sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeList is null until typeData's thread assigns it, so a tap before that does
                // nothing.
                if (typeList != null) {
                    showSelectDialog();
                }
            }
        });
        //日期选择
        tv_by_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("");
            }
        });
        //人员选择
        tv_by_personnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VacationAttendanceStaffActivity.this, VacationPickPersonAct.class);
                // The current department number limits the picker. An empty string is passed when
                // all departments are selected.
                intent.putExtra("dept_no", strCode);
                intent.putExtra("seg_no", seg_no);
                startActivityForResult(intent, REQUEST_CODE_PERSON);
            }
        });
        //状态
        tv_by_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStyleDialog();
            }
        });
        //分公司
        tv_seg_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectSegNoDialog();
            }
        });
        //假勤类型
        tv_leave_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectLeaveTypeDialog();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Zeroing pageNum makes ByData request page 1 and makes onSuccess replace the list
                // instead of appending. Load more is re-enabled because an earlier short page
                // disabled it.
                pageNum = 0;
                isLastPage = false;
                ByData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After a short page has marked the end, further pulls only show a toast and
                // disable load more instead of sending a request.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The detail screen is started with REQUST_CODE_FILTER, so returning RESULT_OK
                // reloads this list in onActivityResult.
                MyVacationBean data = (MyVacationBean) adapter.getItem(position);
                Intent intent = new Intent(VacationAttendanceStaffActivity.this, PersonalVacationSearch.class);
                intent.putExtra("data", data);
                intent.putExtra("level", level);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
    }

    private void refreshData() {
        // Reloads through the refresh view so that paging is reset in onRefresh before ByData
        // runs.
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // A new pool is created for each call. shutdown lets the single submitted task finish and
        // lets the pool's thread end afterwards.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", seg_no);
                    // current holds the selected year string, initially this year.
                    json.put("vacation_year", current);
                    json.put("pers_no", strPersNo);
                    json.put("status", "");
                    json.put("create_date_start", "");
                    json.put("create_date_end", "");
                    json.put("dept_no", strCode);
                    json.put("vacation_status", selectStyle);
                    json.put("user_id", Utils.getUserId(VacationAttendanceStaffActivity.this));
                    // pageNum counts loaded pages, so the next page is pageNum + 1. For example,
                    // after two successful loads this sends "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("leave_type", leave_type);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findVacationApplyShouYe"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<MyVacationBean> dataList = new ArrayList<>();
                    // Only status "1" with mes "1" parses rows from "zhuxiang". mes "0" is treated
                    // as success with no rows, and any other mes reports data's "msg". A non-"1"
                    // status reports the top-level "msg".
                    if ("1".equals(status)) {
                        JSONObject dataObject = result.getJSONObject("data");
                        String mes = dataObject.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = dataObject.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                MyVacationBean myVacationBean = convert2MyVacationBean(jsonObject);
                                dataList.add(myVacationBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(dataObject.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void typeData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", seg_no);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findDeptListForXJ"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // typeList becomes an empty list at once. Until the load finishes, or if it
                    // fails, the department dialog opens with no entries.
                    typeList = new ArrayList<>();
                    final List<TypeBean> list = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            // An entry with empty dept_no goes first, so choosing index 0 clears
                            // the department filter.
                            TypeBean beanOne = new TypeBean();
                            beanOne.setDept_name("所有部门");
                            beanOne.setDept_no("");
                            list.add(beanOne);
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                TypeBean typeBean = convert2Bean(jsonObject);
                                list.add(typeBean);
                            }
                            typeDec = new String[list.size()];
                            for (int j = 0; j < list.size(); j++) {
                                typeDec[j] = list.get(j).getDept_name();
                            }
                            // Assigned only after the list is complete, so the dialog never reads
                            // a partly filled list.
                            typeList = list;
                        } else if (!"0".equals(mes)) {
                            onFail(result.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("mess_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    private void onSuccess(final List<MyVacationBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                //判断是否为末尾页
                if (dataList.size() >= 0) {
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page with fewer than 10 rows ends paging, for example 7 rows. If the last
                    // page holds exactly 10 rows, load more stays on, and the next request returns
                    // mes "0" with zero rows, which then marks the end.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With nothing shown, both pull directions are re-enabled so the user can retry.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                //如果首次加载失败，请求下一页时需要传相应页码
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

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private MyVacationBean convert2MyVacationBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), MyVacationBean.class);
    }

    private void showSelectDialog() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择部门");
        // Names are built from the same list the click handler indexes, so a position always maps
        // to the matching department.
        final List<TypeBean> list = typeList;
        String[] names = new String[list.size()];
        for (int j = 0; j < list.size(); j++) {
            names[j] = list.get(j).getDept_name();
        }
        listDialog.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                strCodeValue = list.get(which).getDept_name();
                strCode = list.get(which).getDept_no();
                tv_by_sector.setText(strCodeValue);
                // The chosen person may not belong to the new department, so the person filter is
                // cleared before reloading.
                tv_by_personnel.setText("所有人员");
                strPersNo = "";
                refreshData();
            }
        });
        listDialog.show();
    }

    private void startTimePicker(String tag) {
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR, tag);
        Calendar calendar = Calendar.getInstance();
        // Years are limited to five before and five after the current year.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Only the year of the picked date is kept. It becomes the vacation_year filter,
                // and the list reloads.
                delivery_period = formatTime(date);
                tv_by_date.setText(delivery_period);
                current = delivery_period;
                refreshData();
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    private void showStyleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择休假状态");
        final String[] style = {"休假中", "已休假", "全部"};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectStyle briefly holds the chosen label so it can be displayed, then is
                // translated to a code: "休假中" becomes "10", "已休假" becomes "30" and "全部" becomes
                // "", which sends no status filter.
                selectStyle = style[which];
                tv_by_style.setText(selectStyle);
                if (selectStyle.equals("休假中")) {
                    selectStyle = "10";
                }
                if (selectStyle.equals("已休假")) {
                    selectStyle = "30";
                }
                if (selectStyle.equals("全部")) {
                    selectStyle = "";
                }
                refreshData();
            }
        });
        builder.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    private TypeBean convert2Bean(JSONObject object){
        return JsonUtils.String2Object(object.toString(), TypeBean.class);
    }

    private void showSelectLeaveTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择休假类型");
        final String[] style = {"年休假", "病假", "事假", "婚假", "丧假", "探亲假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假", "带薪病事假", "生产调休", "工间假", "产前假", "护理假", "陪产假", "育儿假"};
        // Codes are in the same order as the labels above, with label i paired with code i + 1
        // padded to two digits. Both arrays have 20 entries and must stay aligned.
        final String[] style_leave_type = {"01", "02", "03", "04", "05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20"};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                leave_type = style_leave_type[which];
                tv_leave_type.setText(style[which]);
                // The adapter is given the new label as well, so rows are displayed for the
                // selected leave type.
                adapter.setLeave_type(style[which]);
                refreshData();
            }
        });
        builder.show();
    }

    private void showSelectSegNoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择公司类型");
        final String[] style = {"示例公司一", "示例公司二", "示例公司三"};
        // Branch codes in the same order as the labels, matching the code-to-name mapping in
        // initData.
        final String[] style_leave_type = {"00129", "00145", "00186"};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                seg_no = style_leave_type[which];
                tv_seg_no.setText(style[which]);
                // Department and person belong to the previous branch, so both are reset. typeData
                // reloads departments for the new seg_no while the list refreshes concurrently.
                tv_by_sector.setText("所有部门");
                strCode = "";
                tv_by_personnel.setText("所有人员");
                strPersNo = "";
                typeData();
                refreshData();
            }
        });
        builder.show();
    }

}
