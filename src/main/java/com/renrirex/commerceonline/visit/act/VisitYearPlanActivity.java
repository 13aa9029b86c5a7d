/*
 * Shows the current year's visit plans as a grid and returns the position of the tapped cell to
 * the caller. setViews attaches the adapter and the click handler, then getPlanData sends the
 * year, segment and user id to a web service on a background thread. The reply is parsed into
 * VisitPlanMoudule entries and passed to onSuccess, or an error text is passed to onFail. Both
 * post back to the UI thread and dismiss the loading dialog. onSuccess groups the begin times by
 * month key and hands that map to the adapter.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.VisitYearPlanAdapter;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitYearPlanActivity extends BaseNaviBarActivity {
    /**
     * Service method name that paramsPack writes into the envelope's methodName field.
     */
    private static String method = "findVisitPlanYearBF";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://handSmart.com";
    private GridView gridView;
    private VisitYearPlanAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Parses visit_time_begin values in onSuccess, where a value not written as year.month.day
     * with dots throws ParseException and that plan is skipped. It is only used inside
     * runOnUiThread, so the background request thread never touches it.
     */
    private SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        // gridView is assigned here and setViews uses it, so this must run before setViews.
        gridView=(GridView)findViewById(R.id.gridView);
    }

    @Override
    protected void setViews() {
        adapter=new VisitYearPlanAdapter();
        gridView.setAdapter(adapter);
        // The tapped cell's zero-based position goes back as select_month and the screen closes,
        // whether or not that cell has plans.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("select_month",position);
                VisitYearPlanActivity.this.setResult(RESULT_OK, intent);
                VisitYearPlanActivity.this.finish();
            }
        });
        // The dialog is created here but not shown. onSuccess and onFail dismiss it only when it
        // is showing, so they behave the same whether or not it was ever displayed.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        // The request starts last because its callbacks use both the adapter and the dialog
        // created above.
        getPlanData();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_year_plan;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        // The title year is read from the device calendar on its own, in the same way getPlanData
        // reads the year it requests.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return year+"年";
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
                VisitYearPlanActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }
    private void getPlanData() {
        // The network call runs off the main thread. Results reach the views only through
        // onSuccess and onFail, which post to runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    final List<VisitPlanMoudule> dataList = new ArrayList<>();

                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(VisitYearPlanActivity.this));
                    json.put("user_id", Utils.getUserId(VisitYearPlanActivity.this));
                    json.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                    Object mod = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, namespace,
                            paramsPack(json, method), URL);
                    // The reply is parsed as JSON text. A reply that is not valid JSON, or that
                    // lacks status, lands in the JSONException branch and shows the generic
                    // server-error toast.
                    JSONObject result1 = new JSONObject(mod.toString());
                    String statu = result1.get("status").toString();
                    // Success needs status "1" and then data.mes of "1" (plans present) or "0"
                    // (nothing to show, so an empty list is passed on). Any other status or mes
                    // shows the top-level msg. If msg itself is missing, getString throws and the
                    // catch shows the generic error instead.
                    if ("1".equals(statu)) {
                        JSONObject object = result1.getJSONObject("data");
                        String mes = object.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = object.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object3 = jsonArr.getJSONObject(i);
                                VisitPlanMoudule planMod = new VisitPlanMoudule();
                                // Missing time fields become empty strings. An empty begin value
                                // later fails to parse, so that entry is left out of the month
                                // map.
                                planMod.setVisit_time_begin(object3.has("visit_time_begin")?object3.getString("visit_time_begin"):"");
                                planMod.setVisit_time_end(object3.has("visit_time_end")?object3.getString("visit_time_end"):"");

                                dataList.add(planMod);
                            }
                            onSuccess(dataList);

                        } else if ("0".equals(mes)) {
                            // With an empty list, onSuccess dismisses the dialog but leaves the
                            // adapter untouched.
                            onSuccess(dataList);
                        } else {
                            onFail(result1.getString("msg"));
                        }
                    } else {
                        onFail(result1.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();

    }

    /**
     * 将请求参数封装为服务调用报文
     */
    public List<String[]> paramsPack(JSONObject lssdata, String methodname)
            throws JSONException {

        // Builds the envelope by string concatenation. The request JSON is nested as data.strJson,
        // attr carries fixed flags plus the service name from Utils and the given method name, and
        // status starts at 0. For this screen, methodName is findVisitPlanYearBF and data is
        // {"strJson":{"seg_no":..,"user_id":..,"year":..}}.
        JSONObject objstrjsoninfo = new JSONObject();
        objstrjsoninfo.put("strJson", lssdata);

        String attr = "{" + "\"msgKey\":\"\"," + "\"attr\":" + "{" + "\"parameter_compressdata\":\""
                + "true" + "\"," + "\"appcode\":" + "\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":" + "\"spesmobile\"," + "\"datatype\":" + "\"json/xml\","
                + "\"serviceName\":" + "\"" + Utils.getServiceName() + "\"," + "\"methodName\":"
                + "\"" + methodname + "\"," + "\"parameter_encryptdata\":" + "\"false\""
                + "}," + "\"data\":" + "" + objstrjsoninfo.toString() + "," + "\"status\":"
                + "0" + "," + "\"msg\":" + "\"\"," + "\"detailMsg\":" + "\"\"" + "}";

        List<String[]> lstParams = new ArrayList<String[]>();
        // The whole envelope is sent as one parameter named data, so the list holds exactly one
        // name/value pair.
        String[] totalParameterArray = new String[] { "data", attr };
        lstParams.add(totalParameterArray);

        return lstParams;

    }
    private void onSuccess(final List<VisitPlanMoudule> dataList) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The check is needed because the dialog may never have been shown.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // When there are no plans, the adapter keeps whatever map it already had.
                if(dataList.size()>0){
                    // Maps a month key to the raw begin strings of the plans starting in that
                    // month. Two plans that both begin in March give one key, "3月", with a
                    // two-item list.
                    Map<String,ArrayList<String>> validMap=new HashMap<String,ArrayList<String>>();
                    ArrayList<String> validPlanMod;
                    for(VisitPlanMoudule visitPlan:dataList){
                        try {
                            String start=visitPlan.getVisit_time_begin();
                            Date startDate=dataFormat.parse(start);
                            Calendar startCal=Calendar.getInstance();
                            startCal.setTime(startDate);
                            int month=startCal.get(Calendar.MONTH);
                            // Calendar.MONTH is zero-based, hence the +1. A begin value in March
                            // ("03") gives month 2 and the key "3月".
                            String monthString=(month+1)+"月";
                            if(validMap.containsKey(monthString)){
                                validPlanMod=validMap.get(monthString);
                                validPlanMod.add(visitPlan.getVisit_time_begin());
                                validMap.put(monthString,validPlanMod);
                            }else{
                                validPlanMod=new ArrayList<String>();
                                validPlanMod.add(visitPlan.getVisit_time_begin());
                                validMap.put(monthString,validPlanMod);
                            }
                        } catch (ParseException e) {
                            // An unparsable begin value drops only that plan, and the remaining
                            // plans are still grouped.
                            e.printStackTrace();
                        }
                    }
                    // The adapter receives the map once, after every plan has been processed.
                    adapter.setValidMap(validMap);
                }
            }
        });
    }

    /**
     * 加载数据失败
     *
     * @param message
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // Shows either the server's msg or the generic server-error text passed in by
                // getPlanData.
                Toast.makeText(VisitYearPlanActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });

    }

}
