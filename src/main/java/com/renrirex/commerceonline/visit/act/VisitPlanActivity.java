/*
 * Lists visit plans for the current user and lets one be picked, either to hand back to the
 * calling screen or to open its detail screen. callService shows a loading dialog, builds a JSON
 * query from the user, customer and filter fields, and hands it to findPersList. findPersList
 * sends the query on a background thread, parses the rows and reports through an IViewDataMgr
 * callback. That callback posts to handler2, whose main-thread code swaps the rows into the list
 * adapter. The filter screen, opened from the right button, returns new filter values through
 * onActivityResult, which runs the query again.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.VisitPlanAdapter;
import com.renrirex.commerceonline.visit.entity.VisitPlanInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanActivity extends BaseNaviBarActivity {
    private ListView plan_lv;
    private List<VisitPlanInfo> dataList;
    private VisitPlanAdapter adapter;
    /**
     * Namespace passed to every web service call made from findPersList.
     */
    private static String namespace = "http://webservice.example";
    private LoadingDialog proDialog;
    /**
     * Request code for the detail screen; a RESULT_OK from it closes this screen too, see
     * onActivityResult.
     */
    public static final int REQUEST_CODE_BACK = 1005;
    /**
     * Endpoint for the plan query, read from ConstantData when the class loads.
     */
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    /**
     * Customer filter sent with each query. It starts from the launching intent and is later
     * replaced by the filter screen's result.
     */
    private String customer_id = "";
    /**
     * what 1 carries the parsed list, which replaces the adapter's rows on the main thread, and
     * what 0 an error text. The error text is not shown.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing and refilling the same list object keeps dataList identical to what
                    // the item click listener indexes into, so a tapped position matches the row
                    // shown.
                    dataList.clear();
                    dataList.addAll((List<VisitPlanInfo>) msg.obj);
                    adapter.setDataList(dataList);
                    break;
                case 0:
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The filter fields start empty and are sent as they are in every query until the filter
     * screen returns values for them.
     */
    private String begin_month = "";
    private String end_month = "";
    private String dept_user = "";
    private String visit_plan = "";
    /**
     * Holds the launching intent's fromactivity extra; the item click uses it to decide whether a
     * tap opens details or returns a result.
     */
    private String flag = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void initViewDataMgr() {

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
        // The filter button is shown and wired only when the segment number equals the literal
        // 00100.
        if (Utils.getSeg_no().equals("00100")) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(VisitPlanActivity.this, VisitGMFilterActivity.class);
                    // The current filter values go out so the filter screen can start from them.
                    // It returns them under the same keys, which onActivityResult reads back for
                    // request code 1001.
                    intent.putExtra("request_param_start_time", begin_month);
                    intent.putExtra("request_param_end_time", end_month);
                    intent.putExtra("request_param_customer", customer_id);
                    intent.putExtra("request_param_writer", dept_user);
                    intent.putExtra("request_param_visit_user", visit_plan);
                    VisitPlanActivity.this.startActivityForResult(intent, 1001);
                }
            });
        }
    }

    @Override
    protected void findViews() {
        plan_lv = (ListView) findViewById(R.id.plan_list);
        Intent intent = getIntent();
        customer_id = intent.getStringExtra("customer_id");
        flag = intent.getStringExtra("fromactivity");

        // 数据请求
        callService();
    }

    @Override
    protected void setViews() {
        // The adapter is built over this list object, and handler2 refills that same object
        // instead of replacing it.
        dataList = new ArrayList<>();
        adapter = new VisitPlanAdapter(this, dataList, "0");
        plan_lv.setAdapter(adapter);
        plan_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList directly, which relies on the adapter showing the same
                // list in the same order.
                VisitPlanInfo planBean = dataList.get(position);
                Intent intent = new Intent();
                intent.putExtra("visit_title", planBean.getVisittitle());
                intent.putExtra("customer_name", planBean.getCust_name());
                intent.putExtra("custoer_name_id", planBean.getCustomer_id());
                intent.putExtra("visit_place", planBean.getVisitplace());
                // With segment 00100 and a launch from CustomerVisitActivity, a tap opens the
                // detail screen and waits for its result. In the other cases the plan's visit_plan
                // value is returned as cust_arranged_id with RESULT_OK, and this screen closes.
                if (Utils.getSeg_no().equals("00100")) {
                    if (flag.equals("CustomerVisitActivity")) {
                        intent.setClass(VisitPlanActivity.this, VisitdetailsActivity.class);
                        intent.putExtra("cust_arranged_id", planBean.getVisit_plan());
                        startActivityForResult(intent, REQUEST_CODE_BACK);
                    } else {
                        intent.putExtra("cust_arranged_id", planBean.getVisit_plan());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    intent.putExtra("cust_arranged_id", planBean.getVisit_plan());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @Override
    protected void saveLog() {
    }

    @Override
    protected void setViewsShow() {
    }

    public class Getdata implements Runnable {
        @Override
        public void run() {


        }

    }

    /**
     * 开启加载数据
     */
    public void startLoadData() {
        // The dialog is kept in proDialog so the success and failure callbacks in callService can
        // dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        Thread GetData = new Thread(new Getdata());
        GetData.start();
    }

    public void callService() {
        //显示加载状态
        startLoadData();
        //请求参数
        JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no", Utils.getSeg_no(this));
            json2.put("user_id", Utils.getUserId(this));
            json2.put("customer_id", customer_id);
            // The year is the current calendar year as a decimal string; the month range comes
            // only from begin_month and end_month.
            json2.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            json2.put("begin_month", begin_month);
            json2.put("end_month", end_month);
            json2.put("dept_user", dept_user);
            json2.put("visit_plan", visit_plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks run on findPersList's worker thread. They only post a Message to handler2
        // and dismiss the dialog, leaving list changes to the main thread.
        findPersList(json2, new IViewDataMgr() {
            @Override
            public void onSucess(Object o) {
                super.onSucess(o);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = o;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr appErr) {
                super.onFail(appErr);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = appErr.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * Wraps params as data.strJson inside a fixed envelope whose attr block names the service from
     * Utils.getServiceName() and the given method. For findVisitPlanListBF the result is one pair,
     * data mapped to that envelope text, which CallWebService receives as its parameter list.
     */
    public List<String[]> paramsPack(JSONObject params, String methodName)
            throws JSONException {
        JSONObject data2 = new JSONObject();
        data2.put("strJson", params);

        String strJson = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + Utils.getServiceName()
                + "\",\"methodName\":\""
                + methodName
                + "\",\"parameter_encryptdata\":\"false\"}" + ",\"data\":"
                + data2.toString()
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> map = new ArrayList<String[]>();
        String[] arrayStr = {"data", strJson};
        map.add(arrayStr);

        return map;
    }

    /**
     * Runs the request on a new thread and reports through callBack: onSucess with the parsed
     * list, or onFail with an AppErr carrying code 100.
     */
    public void findPersList(final JSONObject params, final NetCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                try {
                    final List<VisitPlanInfo> dataList = new ArrayList<VisitPlanInfo>();
                    List<String[]> map = new ArrayList<String[]>();
                    String[] array = {"data", params.toString()};
                    map.add(array);
                    // The web service answer is parsed as JSON. Success needs both the top-level
                    // status and data.mes to equal the string 1.
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, namespace,
                            paramsPack(params, "findVisitPlanListBF"), URL);
                    JSONObject json = new JSONObject(result.toString());

                    String status = json.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject dataRes = json.getJSONObject("data");
                        String output = dataRes.getString("mes");
                        if ("1".equals(output)) {
                            JSONArray data = dataRes
                                    .getJSONArray("zhuxiang");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data
                                        .getJSONObject(i);

                                VisitPlanInfo visitInfo = new VisitPlanInfo();

                                // Each field missing from a row becomes an empty string rather
                                // than an error, so partial rows still appear.
                                visitInfo.setCust_arranged_month(object.has("cust_arranged_month") ? object.getString("cust_arranged_month") : "");
                                visitInfo.setCust_arranged_id(object.has("cust_arranged_id") ? object.getString("cust_arranged_id") : "");
                                visitInfo.setVisittitle(object.has("visittitle") ? object.getString("visittitle") : "");
                                visitInfo.setCust_name(object.has("cust_name") ? object.getString("cust_name") : "");
                                visitInfo.setCustomer_id(object.has("customer_id") ? object.getString("customer_id") : "");
                                visitInfo.setVisit_time_begin(object.has("visit_time_begin") ? object.getString("visit_time_begin") : "");
                                visitInfo.setVisit_time_end(object.has("visit_time_end") ? object.getString("visit_time_end") : "");
                                visitInfo.setCreate_person_name(object.has("create_person_name") ? object.getString("create_person_name") : "");
                                visitInfo.setDept_user_name(object.has("dept_user_name") ? object.getString("dept_user_name") : "");
                                visitInfo.setVisit_plan(object.has("visit_plan") ? object.getString("visit_plan") : "");
                                dataList.add(visitInfo);
                            }
                            callBack.onSucess(dataList);
                        } else {
                            // When data.mes is not 1, the failure text still comes from the
                            // top-level msg, not from data.
                            callBack.onFail(new AppErr(json.getString("msg"), 100));
                        }

                    } else {
                        callBack.onFail(new AppErr(json.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(new AppErr("服务器异常", 100));
                }

            }
        }.start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancelled filter or detail screen, leaves this
        // screen and its filters as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Every filter field, customer_id included, is overwritten with the returned
                // values before the query runs again.
                begin_month = data.getStringExtra("request_param_start_time");
                end_month = data.getStringExtra("request_param_end_time");
                dept_user = data.getStringExtra("request_param_writer");
                visit_plan = data.getStringExtra("request_param_visit_user");
                customer_id = data.getStringExtra("request_param_customer");
                callService();
            } else if (requestCode == REQUEST_CODE_BACK) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public String getWinTitle() {
        return "走访计划选择";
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
    protected void getShowData() {

    }


}
