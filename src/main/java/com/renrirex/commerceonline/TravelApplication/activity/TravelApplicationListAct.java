/*
 * Shows a paged list of travel applications fetched from a web service, filterable by month,
 * department and creator. After the views and listeners are set up, ByData asks the server for the
 * user's permission level on a background thread. The handler then locks or unlocks the department
 * and person filters and starts a pull refresh. Each refresh or load-more calls travelListData,
 * which builds a request from the shared filter fields and page counter and hands the result to
 * onSuccess or onFail on the UI thread. Returning from the editor or a picker with RESULT_OK
 * triggers a fresh reload through refreshData.
 */
package com.renrirex.commerceonline.TravelApplication.activity;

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
import com.renrirex.commerceonline.TravelApplication.adapter.TravelApplicationAdapter;
import com.renrirex.commerceonline.TravelApplication.bean.TravelApplicationBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.PickPersonAct;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.weekplan.activity.WeekPickDeptAct;
import com.renrirex.commerceonline.weekplan.bean.PickDeptBean;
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

/**
 * 出差申请管理
 */

public class TravelApplicationListAct extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv, tv_right, tv_by_time, tv_by_part, tv_by_person;
    /**
     * Message codes that ByData posts to the handler. RESPONSE_ONE means the level lookup returned
     * a row; RESPONSE_TWO means the server answered with mes "0".
     */
    private final int RESPONSE_ONE = 1102;
    private final int RESPONSE_TWO = 1103;
    /**
     * Month filter sent as real_time, in the form produced by format. An empty string is sent when
     * no month is chosen.
     */
    private String startTime = "";
    /**
     * Number of pages already shown; the request asks for pageNum + 1, and onSuccess increments it
     * after each successful page.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set by onSuccess when a page comes back short, so onLoadMore stops asking the server.
     * Cleared again by onRefresh.
     */
    private boolean isLastPage = false;
    private static final int REQUEST_CODE_TRAVEL_DEPT = 1001;
    private static final int REQUEST_CODE_TRAVEL_PERSON = 1002;
    private XRefreshView mRefreshView;
    private ListView listView;
    private TravelApplicationAdapter adapter;
    private static final int REQUST_CODE_FILTER = 10001;
    /**
     * Department and creator filters, sent as dept_id and create_id. They are set by ByData, the
     * handler and the two pickers, and read by the request thread.
     */
    private String strDeptNo = "", strPersNo = "";
    private PickDeptBean deptBean;
    private PickpersonBean persBean;
    protected LoadingDialog proDialog;
    /**
     * Year and month with a dash, month zero-padded. It is only used through formatTime from the
     * picker callback on the UI thread.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    /**
     * Filled from the first row of the level lookup and read by the handler to label and lock the
     * filters.
     */
    private String strPersName = "", strPersLevel = "", strDeptName = "";
    private ArrayList<TravelApplicationBean> taList = new ArrayList<TravelApplicationBean>();

    /**
     * initViews must run first because initData and initListener use the view fields it assigns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_travel_apply);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_by_time = (TextView) findViewById(R.id.tv_by_time);
        tv_by_part = (TextView) findViewById(R.id.tv_by_part);
        tv_by_person = (TextView) findViewById(R.id.tv_by_person);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_travel);
    }

    private void initData() {
        tite_tv.setText("出差管理");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        // The adapter starts empty; the first successful page replaces its contents.
        adapter = new TravelApplicationAdapter(new ArrayList<TravelApplicationBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        // Pull-to-refresh and load-more are both enabled up front; onSuccess disables load-more
        // once the last page is reached.
        mRefreshView.setPinnedContent(true);
        // The dialog is only dismissed here (in the handler and onFail) when it is already
        // showing.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The list itself is not requested here. The handler starts the first refresh once the
        // permission level is known.
        ByData();


    }

    /**
     * Starting the refresh makes XRefreshView call onRefresh, which resets paging and reloads with
     * the current filters.
     */
    private void refreshData() {
        mRefreshView.startRefresh();

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TravelApplicationListAct.this, TravelApplicationAddNewAct.class);
                // The editor is opened with tag "add". A RESULT_OK return under REQUST_CODE_FILTER
                // reloads the list.
                intent.putExtra("tag", "add");
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
        tv_by_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker();
            }
        });
        tv_by_part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(TravelApplicationListAct.this, WeekPickDeptAct.class);
                intent1.putExtra("from", "fromTravel");
                startActivityForResult(intent1, REQUEST_CODE_TRAVEL_DEPT);
            }
        });
        tv_by_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current department so the person picker is limited to it. An empty
                // strDeptNo is passed as is.
                Intent intent = new Intent(TravelApplicationListAct.this, PickPersonAct.class);
                intent.putExtra("dept_no", strDeptNo);
                startActivityForResult(intent, REQUEST_CODE_TRAVEL_PERSON);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            // Resetting pageNum to 0 makes the next onSuccess see page 1, so it replaces the list
            // instead of appending.
            @Override
            public void onRefresh() {
                pageNum = 0;
                isLastPage = false;
                travelListData();
                // Re-enabled because a previous short page may have switched load-more off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    travelListData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }


        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Routing depends on the trip_status code. Code "10" opens the editor with tag
                // "edit"; the codes listed next open TripDetailsAct; any other code opens
                // TravelApplicationDetailsAct.
                TravelApplicationBean data = adapter.getItem(i);
                Intent intent;
                if (data.getTrip_status().equals("10")){
                    intent = new Intent(TravelApplicationListAct.this, TravelApplicationAddNewAct.class);
                    intent.putExtra("tag", "edit");
                }else if (data.getTrip_status().equals("20") || data.getTrip_status().equals("21") || data.getTrip_status().equals("22") || data.getTrip_status().equals("32") || data.getTrip_status().equals("01") || data.getTrip_status().equals("40") || data.getTrip_status().equals("42")){
                     intent = new Intent(TravelApplicationListAct.this, TripDetailsAct.class);
                }else {
                     intent = new Intent(TravelApplicationListAct.this, TravelApplicationDetailsAct.class);
                }
                // The chosen bean travels as the "data" extra. A RESULT_OK return reloads the
                // list.
                intent.putExtra("data", data);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
    }

    /**
     * Runs the level lookup on a one-off pool. Calling shutdown right after execute still lets the
     * queued task finish and then lets the thread end.
     */
    private void ByData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelApplicationListAct.this));
                    json.put("user_id", Utils.getUserId(TravelApplicationListAct.this));
                    // The function_id scopes the level lookup to business trips. The request is
                    // sent as method findPersLevelList.
                    json.put("function_id", "BUSINESS_TRIP");

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, TravelApplicationAddNewAct.paramsPack(json, "findPersLevelList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();

                    // A status other than "1" is reported through onFail with the server's msg
                    // text.
                    if ("1".equals(status)) {

                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        // Only the first zhuxiang row is used. If mes is neither "1" nor "0", no
                        // message is posted and no list load is started.
                        if ("1".equals(mes)) {
                            JSONArray jsArray = data.getJSONArray("zhuxiang");
                            strDeptName = jsArray.getJSONObject(0).getString("dept_name");
                            strDeptNo = jsArray.getJSONObject(0).getString("dept_no");
                            strPersLevel = jsArray.getJSONObject(0).getString("pers_level");
                            strPersName = jsArray.getJSONObject(0).getString("pers_name");
                            // The four fields are written on the worker thread before the message
                            // is posted. The handler reads them later on the main thread.
                            handler.sendEmptyMessage(RESPONSE_ONE);
                        } else if ("0".equals(mes)) {
                            handler.sendEmptyMessage(RESPONSE_TWO);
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

    /**
     * Fetches one page of trips using the current filters. Trip id, status and the start and end
     * times are always sent empty. For example, with two pages already shown, pageNum is 2 and
     * page_num is sent as "3".
     */
    private void travelListData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelApplicationListAct.this));
                    json.put("user_id", Utils.getUserId(TravelApplicationListAct.this));
                    json.put("trip_id", "");
                    json.put("trip_status", "");
                    json.put("start_time", "");
                    json.put("end_time", "");
                    json.put("create_id", strPersNo);
                    json.put("dept_id", strDeptNo);
                    json.put("real_time", startTime);
                    json.put("page_num", String.valueOf((pageNum + 1)));
                    json.put("page_size", String.valueOf(pageSize));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, TravelApplicationAddNewAct.paramsPack(json, "findTripList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // The list stays empty when mes is "0". Passing it to onSuccess then marks the
                    // last page, or clears the list on a refresh.
                    List<TravelApplicationBean> dataList = new ArrayList<TravelApplicationBean>();
                    if ("1".equals(status)) {

                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                // Each row of zhuxiang becomes one bean. An unexpected mes value
                                // goes to onFail instead.
                                TravelApplicationBean travelApplicationBean = convert2PolicyapprovalBean(item);
                                dataList.add(travelApplicationBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail("服务器异常");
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

    /**
     * Applies a fetched page on the UI thread and stops both refresh indicators. The size check
     * always holds, so pageNum is incremented on every success.
     */
    private void onSuccess(final List<TravelApplicationBean> dataList) {

        runOnUiThread(new Runnable() {
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    pageNum++;
                    // The first page replaces the adapter data and scrolls to the top; later pages
                    // are appended.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);

                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page shorter than pageSize ends paging. For example, 7 rows with pageSize
                    // 10 sets isLastPage. If the final page has exactly 10 rows, one more request
                    // returns 0 rows and ends it then.
                    if (dataList.size() < TravelApplicationListAct.this.pageSize) {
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
     * Reports a failed request on the UI thread. Because pageNum is left unchanged, a failed
     * load-more retries the same page next time.
     */
    private void onFail(final String message) {

        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // After a failed refresh, pageNum is rebuilt from the rows still shown using
                // ceiling division. For example, 23 rows gives 3, 20 rows gives 2, and 0 rows
                // gives 0.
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

    // UI数据更新
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is a field built with the no-argument Handler constructor while the
            // activity is created, so it runs on the main thread. Both cases end by starting a
            // refresh, which performs the first list load.
            switch (msg.what) {
                case RESPONSE_ONE:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // Level "0" locks both filters to the returned names, falling back to the
                    // user's own department and name from Utils when a name is empty. Any level
                    // other than "0", "1" or "2" leaves the filters as they are.
                    if (strPersLevel.equals("0")) {
                        if (!strDeptName.equals("")) {
                            tv_by_part.setText(strDeptName);
                        } else {
                            tv_by_part.setText(Utils.getUserDept());
                        }
                        if (!strPersName.equals("")) {
                            tv_by_person.setText(strPersName);
                        } else {
                            tv_by_person.setText(Utils.getUserName(TravelApplicationListAct.this));
                        }
                        tv_by_part.setClickable(false);
                        tv_by_person.setClickable(false);
                    } else if (strPersLevel.equals("1")) {
                        // Level "1" clears the department so the list is not limited to one
                        // department, and both pickers stay usable.
                        strDeptNo = "";
                        tv_by_part.setClickable(true);
                        tv_by_person.setClickable(true);
                    } else if (strPersLevel.equals("2")) {
                        // Level "2" fixes the department label but still lets the user choose a
                        // person within it.
                        if (!strDeptName.equals("")) {
                            tv_by_part.setText(strDeptName);
                        } else {
                            tv_by_part.setText(Utils.getUserDept());

                        }
                        tv_by_part.setClickable(false);
                        tv_by_person.setClickable(true);
                    }
                    mRefreshView.startRefresh();
                    break;
                case RESPONSE_TWO:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    // With no level row, both filters are shown as the user's own department and
                    // name and cannot be changed. strDeptNo keeps whatever value it already had.
                    tv_by_part.setText(Utils.getUserDept());
                    tv_by_person.setText(Utils.getUserName(TravelApplicationListAct.this));
                    mRefreshView.startRefresh();
                    tv_by_part.setClickable(false);
                    tv_by_person.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
            refreshData();
        }
        if (requestCode == REQUEST_CODE_TRAVEL_DEPT && resultCode == RESULT_OK) {
            // The picked department replaces the department filter and clears the person filter,
            // since the chosen person may not belong to the new department.
            deptBean = data.getParcelableExtra("customer");
            tv_by_part.setText(deptBean.getDept_name());
            strDeptNo = deptBean.getDept_no();
            tv_by_person.setText("筛选录入人");
            strPersNo = "";
            refreshData();

        }
        if (requestCode == REQUEST_CODE_TRAVEL_PERSON && resultCode == RESULT_OK) {
            // The picked person becomes the creator filter; the department filter is kept.
            persBean = data.getParcelableExtra("customer");
            tv_by_person.setText(persBean.getPers_name());
            strPersNo = persBean.getPers_no();
            refreshData();

        }
    }

    /**
     * Shows a year-month picker for the month filter. Tapping the picker's title clears the month
     * filter and reloads.
     */
    private void startTimePicker() {
        final TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, "travel");
        TextView tv = (TextView) timePickerView.findViewById(R.id.tvTitle);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTime = "";
                refreshData();
                timePickerView.dismiss();
            }
        });


        Calendar calendar = Calendar.getInstance();
        // Years are limited to five before and five after the current year. The picker opens on
        // today's month and does not wrap around.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);

        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // The selected month is stored, shown on the filter label, and applied through a
                // fresh reload.
                startTime = formatTime(date);
                tv_by_time.setText(startTime);
                refreshData();
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();

    }

    /**
     * Formats with the shared year-month pattern. Callers here use it only on the UI thread.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts one result row by handing its JSON text to JsonUtils together with the bean class.
     */
    private TravelApplicationBean convert2PolicyapprovalBean(JSONObject object) {

        return JsonUtils.String2Object(object.toString(), TravelApplicationBean.class);
    }

}
