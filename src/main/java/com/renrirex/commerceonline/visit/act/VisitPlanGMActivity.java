/*
 * Shows a list of visit plans for the year_month and perLevel given by the launching intent, with
 * a filter screen to narrow it. setViews builds an empty adapter and calls getPlanData, which
 * shows a loading dialog. On a worker thread getPlanData sends the query with the user, year,
 * level and filter fields, parses the reply and passes the outcome to onSuccess or onFail. Those
 * two switch to the UI thread, dismiss the dialog, and either replace the adapter rows or show a
 * toast. A RESULT_OK from the filter screen stores the new filter values and runs getPlanData
 * again.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.adapter.VisitPlanGMAdapter;
import com.renrirex.commerceonline.visit.entity.VisitPlanGMBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanGMActivity extends BaseNaviBarActivity {
    private ListView listview;
    private VisitPlanGMAdapter adapter;
    protected LoadingDialog proDialog;
    private String begin_month = "";
    private String end_month = "";
    private String dept_user = "";
    private String visit_plan = "";
    private String customer_id = "";
    /**
     * year_month and perLevel are filled from the launching intent in getParentParas and sent
     * unchanged in every query.
     */
    private String year_month = "";
    private String perLevel = "";
    /**
     * Passed to the filter screen as request_param_dept_no.
     */
    private String dept_no = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plangm;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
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
        // Unlike VisitPlanActivity, this screen shows the filter button for every segment.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VisitPlanGMActivity.this, VisitGMFilterActivity.class);
                intent.putExtra("request_param_start_time", begin_month);
                intent.putExtra("request_param_end_time", end_month);
                intent.putExtra("request_param_customer", customer_id);
                intent.putExtra("request_param_writer", dept_user);
                intent.putExtra("request_param_visit_user", visit_plan);
                intent.putExtra("request_param_dept_no", dept_no);
                VisitPlanGMActivity.this.startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void getParentParas() {
        Intent intent = getIntent();
        year_month = intent.getStringExtra("year_month");
        perLevel = intent.getStringExtra("perLevel");
    }

    @Override
    protected void findViews() {
        listview = (ListView) findViewById(R.id.listview);
    }

    @Override
    protected void setViews() {
        // The adapter starts empty so the list has something to render before the first reply
        // arrives.
        adapter = new VisitPlanGMAdapter(new ArrayList<VisitPlanGMBean>(), "0");
        listview.setAdapter(adapter);
        getPlanData();
    }

    private void getPlanData() {
        // The dialog is stored so that onSuccess and onFail can dismiss it once the reply is
        // handled.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The query is built inside the worker thread, so it reads the filter fields
                    // as they stand when the thread runs.
                    List<VisitPlanGMBean> dataList = new ArrayList<>();
                    JSONObject json2 = new JSONObject();
                    json2.put("seg_no", Utils.getSeg_no(VisitPlanGMActivity.this));
                    json2.put("user_id", Utils.getUserId(VisitPlanGMActivity.this));
                    json2.put("year", String.valueOf(Calendar.getInstance().get(
                            Calendar.YEAR)));
                    json2.put("pers_level", perLevel);
                    json2.put("begin_month", begin_month);
                    json2.put("customer_id", customer_id);
                    json2.put("dept_user", dept_user);
                    json2.put("end_month", end_month);
                    json2.put("visit_plan", visit_plan);
                    json2.put("year_month", year_month);

                    // The endpoint and namespace come from CustomerVisitActivity's static fields.
                    // The method name findVisitPlanGM goes into the envelope built by paramsPack.
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            CustomerVisitActivity.namespace,
                            paramsPack(json2, "findVisitPlanGM"),
                            CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String status = json.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject dataRes = json.getJSONObject("data");
                        // This reply reports its outcome under data.message, where
                        // findVisitPlanListBF's reply uses a mes key.
                        String output = dataRes.getString("message");
                        if ("1".equals(output)) {
                            JSONArray data = dataRes.getJSONArray("zhuxiang");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                VisitPlanGMBean visitPlanGMBean = convert2VisitPlanGMBean(object);
                                dataList.add(visitPlanGMBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(output)) {
                            onSuccess(dataList);
                        } else {
                            // Any other message value shows data.message_desc as a toast. A
                            // top-level status other than 1 shows the top-level msg instead.
                            String message = dataRes.getString("message_desc");
                            onFail(message);
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Maps one row by passing its JSON text to JsonUtils.String2Object for VisitPlanGMBean, so the
     * row fields follow that bean's mapping rather than a copy made field by field.
     */
    private VisitPlanGMBean convert2VisitPlanGMBean(JSONObject object) {
        String objJson = object.toString();
        VisitPlanGMBean visitPlanGMBean = JsonUtils.String2Object(objJson, VisitPlanGMBean.class);
        return visitPlanGMBean;
    }

    /**
     * Builds the same envelope as VisitPlanActivity.paramsPack: params go under data.strJson and
     * the method name into attr, returned as a single data pair.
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
     * 更新UI数据
     */
    private void onSuccess(final List<VisitPlanGMBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The checks skip dismissing when the dialog was never created or is already
                // closed.
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Rows are replaced whatever the list size, so an empty reply clears the earlier
                // results.
                if (dataList.size() >= 0) {
                    adapter.replaceDataList(dataList);
                }
            }
        });

    }


    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // A failure only shows a toast; the list keeps the rows from the last successful
                // query.
                Toast.makeText(VisitPlanGMActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the filter request 1001 starts a new query.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The new values replace the old ones before getPlanData builds its request from
                // them.
                begin_month = data.getStringExtra("request_param_start_time");
                end_month = data.getStringExtra("request_param_end_time");
                dept_user = data.getStringExtra("request_param_writer");
                visit_plan = data.getStringExtra("request_param_visit_user");
                customer_id = data.getStringExtra("request_param_customer");
                getPlanData();
            }
        }
    }

    @Override
    public String getWinTitle() {
        return "年度走访计划";
    }

    @Override
    protected void saveLog() {
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

}
