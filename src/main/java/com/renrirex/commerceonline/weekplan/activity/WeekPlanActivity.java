/*
 * Shows a paged, pull-to-refresh list of weekly work plans that can be filtered by week,
 * department and person. On creation it asks a web service for the user's person level on a worker
 * thread. A main-thread Handler then decides which filters are editable and what their defaults
 * are, and starts the first refresh. Each refresh or load-more sends a page request built from the
 * current filter fields, and onSuccess or onFail merge the reply into the adapter on the UI
 * thread. The filter strings, pageNum and isLastPage are shared by the click listeners, the picker
 * results and the worker threads, and any filter change or RESULT_OK return reloads from page one.
 */
package com.renrirex.commerceonline.weekplan.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.renrirex.commerceonline.policyapproval.PickPersonAct;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.weekplan.adapter.WeekPlanAdapter;
import com.renrirex.commerceonline.weekplan.bean.PickDeptBean;
import com.renrirex.commerceonline.weekplan.bean.WeekPlanBean;
import com.renrirex.commerceonline.weekplan.util.TimeUtil;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.ParseException;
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

/**
 * 周工作计划页面
 */
public class WeekPlanActivity extends FragmentActivity{
    // 新增计划
    public static final int REQUST_CODE_ADD = 10001;
    // 筛选部门列表
    public static final int REQUST_CODE_FITER  = 10002;
    // 筛选人员列表
    public static final int REQUEST_CODE_VISIT_PERSON = 10006;
    /**
     * Message codes sent from ByData's worker thread to handler: RESPONSE_ONE when the server
     * returns a level record, RESPONSE_TWO when it reports none.
     */
    private final int RESPONSE_ONE=1100;
    private final int RESPONSE_TWO=1101;

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView tv_by_time;
    private TextView tv_by_part;
    private TextView tv_by_person;
    private XRefreshView mRefreshView;
    private WeekPlanAdapter adapter;
    private ListView listView;
    private WeekPlanBean data;

    /**
     * Number of pages already shown. Requests send pageNum + 1, so while it is 0 the next reply is
     * page 1 and replaces the list instead of appending.
     */
    private int pageNum = 0;	// 页码
    private int pageSize = 10;  // 页大小
    /**
     * Set by onSuccess once a page brings fewer than 10 items, after which onLoadMore stops
     * without requesting.
     */
    private boolean isLastPage = false; // 是否为最后一页
    protected LoadingDialog proDialog;
    private PickDeptBean deptBean;
    private PickpersonBean persBean;
    /**
     * An empty string means no filter on that field. Both values are sent unchanged in every list
     * request.
     */
    private String dept_no = ""; // 部门编号查询条件
    private String pers_no = ""; // 人员编号查询条件
    /**
     * Both empty means all weeks. Otherwise they hold the yyyy-MM-dd halves of the chosen
     * weekItems entry.
     */
    private String strStartDate = ""; // 搜索开始日期
    private String strEndDate = ""; // 搜索结束日期
    private SimpleDateFormat showDateFormat = new SimpleDateFormat("MM.dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Index 0 is the "all" entry and 1 to 5 are weeks. weekItems holds the yyyy-MM-dd range sent
     * to the server and weekShowItems holds the MM.dd label at the same index, so one dialog index
     * selects both.
     */
    private String[] weekItems = new String[6]; //存储周
    private String[] weekShowItems = new String[6]; //存储显示用的周
    private int sum_week = 0;

    /**
     * Written by ByData's worker thread from the first level record before it sends RESPONSE_ONE,
     * and read by handler when that message arrives.
     */
    private String strPers_no = "",strPersName = "", strPersLevel = ""; // 人员编号
    private String strDept_No = "", strDeptName = ""; // 科室编号
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_plan);
        // initViews must run first because initData and initListener use its views. ByData starts
        // inside initData, but its reply reaches handler through the main looper only after
        // onCreate returns, so the refresh listener is already registered when startRefresh runs.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_by_time = (TextView)findViewById(R.id.tv_by_time);
        tv_by_part = (TextView)findViewById(R.id.tv_by_part);
        tv_by_person = (TextView)findViewById(R.id.tv_by_person);
        mRefreshView = (XRefreshView)findViewById(R.id.xrefreshview);
        listView = (ListView)findViewById(R.id.lv_policy_approval);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增或查看周计划后返回
        if(requestCode == REQUST_CODE_ADD && resultCode == RESULT_OK){
            refreshData();
        }
        // 选择部门
        if (requestCode == REQUST_CODE_FITER && resultCode == RESULT_OK) {

                // A new department resets the person label to the placeholder and clears pers_no,
                // so the old person filter does not carry over, then reloads.
                deptBean = (PickDeptBean) data
                        .getParcelableExtra("customer");
                tv_by_part.setText(deptBean.getDept_name());
                dept_no = deptBean.getDept_no();
                tv_by_person.setText("录入人");
                pers_no = "";
                refreshData();
        }

        if (requestCode == REQUEST_CODE_VISIT_PERSON && resultCode == RESULT_OK) {

                // The person picker was opened with the current dept_no, so the people offered
                // depend on the department filter.
                persBean = (PickpersonBean) data
                        .getParcelableExtra("customer");
                tv_by_person.setText(persBean.getPers_name());
                pers_no = persBean.getPers_no();
                refreshData();
        }
    }

    /**
     * Created in a field initializer on the main thread, so its messages are handled on the main
     * looper even though they are sent from worker threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 当前用户有人员级别信息
                case RESPONSE_ONE:
                    if (proDialog!=null&&proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Level "0" locks both filters to the user's own department and person, using
                    // stored user values for the labels when the server sends empty names. Level
                    // "1" opens both filters and clears dept_no. Level "2" locks the department
                    // and leaves the person selectable. Any other level changes no filter, but the
                    // list still refreshes.
                    if (strPersLevel.equals("0")) {
                        if (!strDeptName.equals("")) {
                            tv_by_part.setText(strDeptName);
                        } else {
                            tv_by_part.setText(Utils.getUserDept());
                        }
                        if (!strPersName.equals("")) {
                            tv_by_person.setText(strPersName);
                        } else {
                            tv_by_person.setText(Utils.getUserName(WeekPlanActivity.this));
                        }
                        tv_by_part.setClickable(false);
                        tv_by_person.setClickable(false);
                        dept_no = strDept_No;
                        pers_no = strPers_no;
                    } else if (strPersLevel.equals("1")) {
                        dept_no = "";
                        tv_by_part.setClickable(true);
                        tv_by_person.setClickable(true);
                    } else if (strPersLevel.equals("2")){
                        if (!strDeptName.equals("")) {
                            tv_by_part.setText(strDeptName);
                        } else {
                            tv_by_part.setText(Utils.getUserDept());
                        }
                        tv_by_part.setClickable(false);
                        tv_by_person.setClickable(true);
                        dept_no = strDept_No;
                    }
                    // startRefresh fires the listener's onRefresh, which loads page one with the
                    // filter values just set.
                    mRefreshView.startRefresh();
                    break;
                // 当前用户为空
                case RESPONSE_TWO:
                    if (proDialog!=null&&proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // With no level record, the labels show the stored user department and name
                    // and both filters are locked, while dept_no and pers_no stay empty.
                    tv_by_part.setText(Utils.getUserDept());
                    tv_by_person.setText(Utils.getUserName(WeekPlanActivity.this));
                    mRefreshView.startRefresh();
                    tv_by_part.setClickable(false);
                    tv_by_person.setClickable(false);
                    break;
            }
        }
    };

    private void initListener() {
        //返回
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened without the "data" extra that an item click passes. Both paths use
                // REQUST_CODE_ADD, so either return can trigger a refresh.
                Intent intent = new Intent(WeekPlanActivity.this, WeekPlanDetailActivity.class);
                startActivityForResult(intent,REQUST_CODE_ADD);
            }
        });
        // 按工作周筛选
        tv_by_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeekSelectDialog();
            }
        });
        // 按部门筛选
        tv_by_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeekPlanActivity.this, WeekPickDeptAct.class);
                intent.putExtra("from", "fromWeek");
                startActivityForResult(intent, REQUST_CODE_FITER);
            }
        });
        // 按人员筛选
        tv_by_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeekPlanActivity.this, PickPersonAct.class);
                intent.putExtra("dept_no", dept_no);
                startActivityForResult(intent, REQUEST_CODE_VISIT_PERSON);
            }
        });
        //刷新
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down restarts from page one. Pull-load is re-enabled because reaching the
                // last page earlier may have turned it off.
                pageNum = 0;
                isLastPage = false;
                WeekListData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once isLastPage is set, pulling up only closes the footer, disables further
                // loading and shows the "all loaded" toast.
                if (!isLastPage) {
                    WeekListData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position is used directly as the adapter index, and the bean is
                // passed on to the detail screen.
                WeekPlanBean weekPlanBean = (WeekPlanBean) adapter.getItem(position);
                Intent intent = new Intent(WeekPlanActivity.this, WeekPlanDetailActivity.class);
                intent.putExtra("data", weekPlanBean);
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
    }

    private void showWeekSelectDialog() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(WeekPlanActivity.this);
        listDialog.setTitle("选择工作周");
        listDialog.setItems(weekShowItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 clears both dates and shows "all". Any other index splits its weekItems
                // entry on "~" into start and end strings of the form yyyy-MM-dd.
                if (which == 0) {
                    strStartDate = "";
                    strEndDate = "";
                    tv_by_time.setText("全部");
                } else {
                    String[] dateString = null;
                    try {
                        dateString = weekItems[which].split("~");
                        data.setStart_date(dateString[0]);
                        data.setEnd_date(dateString[1]);

                        dateFormat.parse(dateString[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The dates go through the shared data bean, which updateViews also reads to
                    // build the label.
                    strStartDate = data.getStart_date();
                    strEndDate = data.getEnd_date();
                    updateViews();
                }
                // Runs for every choice, including "all", so each selection reloads from page one.
                refreshData();
            }
        });

        listDialog.show();
    }

    private void updateViews() {
        // substring(5) drops the leading "yyyy-" and the dash becomes a dot, so a yyyy-MM-dd value
        // is shown as MM.dd.
        String startDate = data.getStart_date().
                substring(5).replace("-", ".");
        String endDate = data.getEnd_date().substring(5).replace("-", ".");
        tv_by_time.setText(startDate + "~" + endDate);
    }

    private void initData() {
        tite_tv.setText("周工作计划");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        // This bean is not a list item. It only carries the dates of the selected week to
        // updateViews.
        data = new WeekPlanBean();
        initweekItemData();
        // The adapter starts empty. onSuccess later replaces or extends its list.
        adapter = new WeekPlanAdapter(new ArrayList<WeekPlanBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // Starts the level query. The first list load waits for its reply in handler. If the query
        // fails, onFail shows the message and nothing loads until the user pulls down.
        ByData();
    }

    private void initweekItemData() {
        Calendar c =Calendar.getInstance();
        c.get(Calendar.YEAR);
        sum_week = TimeUtil.getWeekOfYear(c.getTime());

        weekItems[0] = "全部";
        weekShowItems[0] = "全部";
        // 生成从前三周到下一周共五个工作周
        for (int i = 1; i < 6; i++) {
            Date first = TimeUtil.getFirstDayOfWeek(i -4);
            Date last = TimeUtil.getLastDayOfWeek(i -4);
            String startDate = dateFormat.format(first);
            String endDate = dateFormat.format(last);
            String startShowDate = showDateFormat.format(first);
            String endShowDate = showDateFormat.format(last);
            weekItems[i] = (startDate + "~" + endDate);
            weekShowItems[i] = (startShowDate + "~" + endShowDate);
        }
    }

    /**
     * startRefresh triggers onRefresh, which also resets pageNum, so the next reply replaces the
     * list.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }


    private void ByData() {
        // Kept in proDialog so that handler or onFail can dismiss it when the level reply or a
        // failure arrives.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Each call makes its own pool. shutdown right after submitting lets the single task
        // finish and then lets the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(WeekPlanActivity.this));
                    json.put("user_id", Utils.getUserId(WeekPlanActivity.this));
                    json.put("function_id", "WEEKLYPLAN");
                    // Blocking network call, which is why it runs off the main thread. The payload
                    // is built by paramsPack with the findPersLevelList method name.
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            paramsPack(json,"findPersLevelList"),
                            CustomerVisitActivity.URL);
                    // The reply must be a JSON object with "status". Only "1" carries "data". A
                    // body that is not valid JSON throws JSONException, which leads to the
                    // server-error toast.
                    JSONObject jsStr = new JSONObject(object.toString());
                    String status = jsStr.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = jsStr.getJSONObject("data");
                        String mes =  data.getString("mes");
                        // 当前用户有人员级别信息
                        if ("1".equals(mes)) {
                            // Only the first record of the array is used. An empty array throws
                            // JSONException and ends in onFail.
                            JSONArray jsArray = data.getJSONArray("zhuxiang");
                            strDeptName = jsArray.getJSONObject(0).getString("dept_name");
                            strDept_No = jsArray.getJSONObject(0).getString("dept_no");
                            strPersLevel = jsArray.getJSONObject(0).getString("pers_level");
                            strPersName = jsArray.getJSONObject(0).getString("pers_name");
                            // optString gives an empty pers_no when the key is absent. The other
                            // keys use getString, and a missing key throws JSONException and goes
                            // to onFail.
                            strPers_no = jsArray.getJSONObject(0).optString("pers_no");
                            handler.sendEmptyMessage(RESPONSE_ONE);
                            // 当前用户为空
                        } else if ("0".equals(mes)) {
                            tv_by_part.setClickable(false);
                            tv_by_person.setClickable(false);
                            handler.sendEmptyMessage(RESPONSE_TWO);
                      }
                    } else {
                            // Any status other than "1" shows the server's "msg" text through
                            // onFail.
                            onFail(jsStr.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void WeekListData() {

        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(WeekPlanActivity.this));
                    json.put("user_id", Utils.getUserId(WeekPlanActivity.this));
                    // The server counts pages from 1, so pageNum 0 is sent as page_num "1".
                    json.put("page_num", String.valueOf((pageNum + 1)));
                    json.put("page_size", String.valueOf(pageSize));
                    // The current filter values are read here on the worker thread at send time,
                    // so a filter changed during the request does not affect it.
                    json.put("dept_no", dept_no);
                    json.put("pers_no", pers_no);
                    json.put("start_date", strStartDate);
                    json.put("end_date", strEndDate);
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            paramsPack(json,"findWeeklyPlanList"),
                            CustomerVisitActivity.URL);
                    JSONObject jsStr = new JSONObject(object.toString());
                    String status = jsStr.get("status").toString();
                    // Stays empty unless "message" is "1". Any other value is treated as no plans
                    // and still goes to onSuccess, so the page counts and paging can end.
                    List<WeekPlanBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = jsStr.getJSONObject("data");
                        String mes = data.getString("message");
                        // 有计划数据
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // 将 JsonObject 数组转换为 WeekPlanBean list
                                JSONObject itemObject = jsonArr.getJSONObject(i);
                                // Each array element becomes one bean, and the order from the
                                // server is kept.
                                WeekPlanBean weekPlanBean = convert2WeekPlanBean(itemObject);
                                dataList.add(weekPlanBean);
                            }
                            onSuccess(dataList);
                            // 无计划数据
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(jsStr.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Runs on the UI thread because it touches the adapter and refresh view. It stops both
     * indicators before applying the page.
     */
    private void onSuccess(final List<WeekPlanBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum counts successful pages. For example, 10 items on page 1 followed by
                    // 3 items on page 2 leave pageNum at 2 and set isLastPage because 3 is below
                    // 10.
                    pageNum++;
                    if (pageNum == 1) {
                        // Page 1 replaces the whole list and scrolls to the top, so a refresh or a
                        // filter change never mixes in old rows.
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    //是否是最后一页
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // When the list is empty, both pull gestures are turned back on so the user can
                // try again even after the empty page marked the end.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }

            }
        });
    }

    /**
     * Runs on the UI thread. It dismisses the level-query dialog if it is still showing, so a
     * failed first query does not leave the dialog up.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // When a first-page load fails after onRefresh reset pageNum to 0, pageNum is
                // rebuilt from the rows still shown so later loads continue after them. With
                // pageSize 10, 25 rows give 3, 20 rows give 2 and 0 rows give 0.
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
        Toast.makeText(WeekPlanActivity.this, message,
                Toast.LENGTH_SHORT).show();
    }


    /**
     * Turns the element back into text and lets JsonUtils map it onto WeekPlanBean.
     */
    private WeekPlanBean convert2WeekPlanBean(JSONObject obj) {
        return JsonUtils.String2Object(obj.toString(), WeekPlanBean.class);
    }

    /**
     * Puts the parameters under "strJson" inside a fixed request envelope whose attr names the
     * service method. Returns a single name/value pair whose name is "data" and whose value is the
     * whole envelope string. methodName is inserted without escaping, so it must be a plain name
     * such as findWeeklyPlanList.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("strJson", jsonParams);
        // obj.toString() is inserted unquoted, so "data" holds a nested JSON object rather than a
        // string.
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"CommerceOLR\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + obj.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> params = new ArrayList<String[]>();
        //这里是将封装好的json串
        params.add(new String[]{"data", jsonString});
        return params;
    }

}
