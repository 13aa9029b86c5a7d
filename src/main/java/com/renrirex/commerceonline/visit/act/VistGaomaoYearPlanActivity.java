/*
 * Screen that shows a yearly visit plan as twelve month cells and lets the user drill into one
 * month. setViews fills a picker list with the current year and the four before it, creates a
 * loading dialog, and requests that year's plan counts from a web service on a worker thread. The
 * JSON reply becomes StatisticsBean rows, and onSuccess or onFail applies them on the UI thread:
 * each cell shows a count and holds its month key as a tag. Tapping a tagged month opens a plan
 * list or a department chooser, depending on perLevel. Picking another year reloads the cells.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.StatisticsBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高毛年度走访计划
 */
public class VistGaomaoYearPlanActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Request code passed only to the year picker; onSelectResult switches on it to know which
     * list the chosen index belongs to.
     */
    private static final int VALIDITY_SELECT_REQUESTCODE = 102;

    /**
     * Loading dialog created in setViews; onSuccess and onFail dismiss it only when it is still
     * showing.
     */
    protected LoadingDialog proDialog;

    /**
     * Level from the launching intent; it is sent as pers_level in every request, and
     * gotoVisitPlanGM uses it to choose the next screen.
     */
    private String perLevel = "";

    private TextView tv_year;
    /**
     * Month cells in calendar order; after a load each cell's text is a plan count and its tag is
     * the month key used on tap.
     */
    private TextView tv_month1, tv_month2, tv_month3, tv_month4, tv_month5, tv_month6;
    private TextView tv_month7, tv_month8, tv_month9, tv_month10, tv_month11, tv_month12;
    /**
     * Current year as text, used only for the first load; later picks live in tv_year's text, not
     * here.
     */
    private String year = "";

    /**
     * Year options for the picker, newest first, so a picker index maps straight into this list.
     */
    private ArrayList<String> valid = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getWinTitle() {
        return "年度走访计划";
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
    public void setLeftButton(Button _leftBtn) {
        // The left navigation button simply closes this screen.
        _leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button _rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // getStringExtra yields null when the extra is absent; getPlanData reads this value, so it
        // has to be set before the first request.
        perLevel = getIntent().getStringExtra("perLevel");
    }

    @Override
    protected void findViews() {
        tv_year = (TextView) findViewById(R.id.tv_year);

        tv_month1 = (TextView) findViewById(R.id.tv_month1);
        tv_month2 = (TextView) findViewById(R.id.tv_month2);
        tv_month3 = (TextView) findViewById(R.id.tv_month3);
        tv_month4 = (TextView) findViewById(R.id.tv_month4);
        tv_month5 = (TextView) findViewById(R.id.tv_month5);
        tv_month6 = (TextView) findViewById(R.id.tv_month6);
        tv_month7 = (TextView) findViewById(R.id.tv_month7);
        tv_month8 = (TextView) findViewById(R.id.tv_month8);
        tv_month9 = (TextView) findViewById(R.id.tv_month9);
        tv_month10 = (TextView) findViewById(R.id.tv_month10);
        tv_month11 = (TextView) findViewById(R.id.tv_month11);
        tv_month12 = (TextView) findViewById(R.id.tv_month12);

        // Every cell routes to onClick, which tells them apart by view id.
        tv_year.setOnClickListener(this);
        tv_month1.setOnClickListener(this);
        tv_month2.setOnClickListener(this);
        tv_month3.setOnClickListener(this);
        tv_month4.setOnClickListener(this);
        tv_month5.setOnClickListener(this);
        tv_month6.setOnClickListener(this);
        tv_month7.setOnClickListener(this);
        tv_month8.setOnClickListener(this);
        tv_month9.setOnClickListener(this);
        tv_month10.setOnClickListener(this);
        tv_month11.setOnClickListener(this);
        tv_month12.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        //年度时间选择器，1-12月份
        setYearData();
        //dialog
        proDialog = LoadingDialog.getInstance(VistGaomaoYearPlanActivity.this,
                getResources().getString(R.string.data_obtain), false);

        // Depends on setYearData having set year just above; otherwise the first request would
        // send an empty year.
        getPlanData(year);
    }

    /**
     * 设置年份
     */
    private void setYearData() {
        Calendar cd = Calendar.getInstance();
        // Sets the field; the int local declared below shadows it only for the loop.
        year = cd.get(Calendar.YEAR) + "";
        //设置年份初始值
        tv_year.setText(year);

        //创建选择时间的时间范围
        int year = cd.get(Calendar.YEAR);
        // For current year Y the options become Y, Y-1, Y-2, Y-3, Y-4, so picker index 0 is the
        // current year.
        for (int i = 0; i < 5; i++) {
            String y = (year - i) + "";
            valid.add(y);
        }
    }

    private void getPlanData(final String year) {
        // The network call runs off the UI thread, and every view change goes through onSuccess or
        // onFail, which post back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stays empty unless the message is "1" and the array has rows; an empty list
                    // makes onSuccess blank the cells.
                    List<StatisticsBean> dataList = new ArrayList<>();
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("seg_no", Utils.getSeg_no(VistGaomaoYearPlanActivity.this));
                    paramsJson.put("user_id", Utils.getUserId(VistGaomaoYearPlanActivity.this));
                    // Uses the parameter, which after a pick is the chosen year rather than the
                    // field.
                    paramsJson.put("year", year);
                    paramsJson.put("pers_level", perLevel);
                    // 调用webservice
                    Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            CustomerVisitActivity.namespace, paramsPack(paramsJson, "findStatisticsVisitPlan"),
                            CustomerVisitActivity.URL);
                    // The outer status is compared as text: "1" means the call went through; any
                    // other value shows the envelope's msg.
                    JSONObject result = new JSONObject(response.toString());
                    String status = result.get("status").toString();//0 失败；1 成功
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");//1操作成功
                        // Inside data, message "1" carries month rows, "0" means there is no plan
                        // and the cells are cleared, and any other value shows message_desc.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            JSONObject jsonObj;
                            for (int i = 0; i < jsonArr.length(); i++) {
                                jsonObj = jsonArr.getJSONObject(i);
                                StatisticsBean bean = new StatisticsBean();
                                // Absent keys become empty strings, so a row with no count shows
                                // as just "条".
                                bean.setCust_arranged_month(jsonObj.has("cust_arranged_month") ? jsonObj.getString("cust_arranged_month") : "");//计划月份
                                bean.setVisit_plan_count(jsonObj.has("visit_plan_count") ? jsonObj.getString("visit_plan_count") : "");//计划条数

                                dataList.add(bean);
                            }

                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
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

    /**
     * Nests the request fields under strJson and embeds them in a fixed text envelope whose attr
     * names the service from Utils.getServiceName and the method given here. The result is one
     * name/value pair, name "data" and value the envelope text, in the form
     * WebServiceRequest.CallWebService receives.
     */
    public List<String[]> paramsPack(JSONObject param, String serviceName) throws JSONException {
        JSONObject jsonData = new JSONObject();
        jsonData.put("strJson", param);//封装请求参数
        String ask = "{\"msgKey\":\"\","
                + "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + serviceName
                + "\",\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + jsonData.toString() + ","
                + "\"status\":0,"
                + "\"msg\":\"\","
                + "\"detailMsg\":\"\"}";
        // A list of string pairs, here holding just the single "data" entry.
        List<String[]> arrLi = new ArrayList<String[]>();
        arrLi.add(new String[]{"data", ask});
        return arrLi;
    }

    /**
     * Runs on the UI thread because the worker calls it. A non-empty list is read from index 0
     * through 11, with entry i filling cell i+1, so the reply must hold twelve rows in month
     * order.
     */
    private void onSuccess(final List<StatisticsBean> dataList) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                if (dataList.size() > 0) {
                    // Example: a first row with count "4" and month key K shows "4条" in the first
                    // cell and tags it with K for onClick.
                    tv_month1.setText(dataList.get(0).getVisit_plan_count() + "条");
                    tv_month1.setTag(dataList.get(0).getCust_arranged_month());
                    tv_month2.setText(dataList.get(1).getVisit_plan_count() + "条");
                    tv_month2.setTag(dataList.get(1).getCust_arranged_month());
                    tv_month3.setText(dataList.get(2).getVisit_plan_count() + "条");
                    tv_month3.setTag(dataList.get(2).getCust_arranged_month());
                    tv_month4.setText(dataList.get(3).getVisit_plan_count() + "条");
                    tv_month4.setTag(dataList.get(3).getCust_arranged_month());
                    tv_month5.setText(dataList.get(4).getVisit_plan_count() + "条");
                    tv_month5.setTag(dataList.get(4).getCust_arranged_month());
                    tv_month6.setText(dataList.get(5).getVisit_plan_count() + "条");
                    tv_month6.setTag(dataList.get(5).getCust_arranged_month());

                    tv_month7.setText(dataList.get(6).getVisit_plan_count() + "条");
                    tv_month7.setTag(dataList.get(6).getCust_arranged_month());
                    tv_month8.setText(dataList.get(7).getVisit_plan_count() + "条");
                    tv_month8.setTag(dataList.get(7).getCust_arranged_month());
                    tv_month9.setText(dataList.get(8).getVisit_plan_count() + "条");
                    tv_month9.setTag(dataList.get(8).getCust_arranged_month());
                    tv_month10.setText(dataList.get(9).getVisit_plan_count() + "条");
                    tv_month10.setTag(dataList.get(9).getCust_arranged_month());
                    tv_month11.setText(dataList.get(10).getVisit_plan_count() + "条");
                    tv_month11.setTag(dataList.get(10).getCust_arranged_month());
                    tv_month12.setText(dataList.get(11).getVisit_plan_count() + "条");
                    tv_month12.setTag(dataList.get(11).getCust_arranged_month());
                } else {
                    // On an empty result every tag becomes an empty string, so a tap passes
                    // onClick's null check but gotoVisitPlanGM then ignores it.
                    tv_month1.setText("");
                    tv_month2.setText("");
                    tv_month3.setText("");
                    tv_month4.setText("");
                    tv_month5.setText("");
                    tv_month6.setText("");
                    tv_month7.setText("");
                    tv_month8.setText("");
                    tv_month9.setText("");
                    tv_month10.setText("");
                    tv_month11.setText("");
                    tv_month12.setText("");
                    tv_month1.setTag("");
                    tv_month2.setTag("");
                    tv_month3.setTag("");
                    tv_month4.setTag("");
                    tv_month5.setTag("");
                    tv_month6.setTag("");
                    tv_month7.setTag("");
                    tv_month8.setTag("");
                    tv_month9.setTag("");
                    tv_month10.setTag("");
                    tv_month11.setTag("");
                    tv_month12.setTag("");
                }
            }
        });
    }

    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Cells keep what the previous load put there; only the dialog closes and a short
                // toast shows the message.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(VistGaomaoYearPlanActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gaomao_yearplan;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Month cells do nothing until a load has set their tags, while the year cell always opens
        // the picker.
        if (v.getId() != R.id.tv_year && v.getTag() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_year://年份
                onSelectValidity();
                break;
            case R.id.tv_month1:
                gotoVisitPlanGM(tv_month1.getTag().toString());
                break;
            case R.id.tv_month2:
                gotoVisitPlanGM(tv_month2.getTag().toString());
                break;
            case R.id.tv_month3:
                gotoVisitPlanGM(tv_month3.getTag().toString());
                break;
            case R.id.tv_month4:
                gotoVisitPlanGM(tv_month4.getTag().toString());
                break;
            case R.id.tv_month5:
                gotoVisitPlanGM(tv_month5.getTag().toString());
                break;
            case R.id.tv_month6:
                gotoVisitPlanGM(tv_month6.getTag().toString());
                break;
            case R.id.tv_month7:
                gotoVisitPlanGM(tv_month7.getTag().toString());
                break;
            case R.id.tv_month8:
                gotoVisitPlanGM(tv_month8.getTag().toString());
                break;
            case R.id.tv_month9:
                gotoVisitPlanGM(tv_month9.getTag().toString());
                break;
            case R.id.tv_month10:
                gotoVisitPlanGM(tv_month10.getTag().toString());
                break;
            case R.id.tv_month11:
                gotoVisitPlanGM(tv_month11.getTag().toString());
                break;
            case R.id.tv_month12:
                gotoVisitPlanGM(tv_month12.getTag().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Only a non-empty month key navigates. Level "2" goes straight to PlanListActivity with an
     * empty dept_no; any other level, null included, goes to DeptChooseActivity first. Both
     * screens get the year from tv_year's text, which reflects the last pick, and they read the
     * level under different keys.
     */
    private void gotoVisitPlanGM(String year_month) {
        if (!TextUtils.isEmpty(year_month)) {
            if ("2".equals(perLevel)) {
                Intent intent = new Intent(VistGaomaoYearPlanActivity.this,PlanListActivity.class);
                intent.putExtra("year_month", year_month);
                intent.putExtra("pers_level", perLevel);
                intent.putExtra("dept_no", "");
                intent.putExtra("year", tv_year.getText().toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(VistGaomaoYearPlanActivity.this,DeptChooseActivity.class);
                intent.putExtra("year_month", year_month);
                intent.putExtra("flagfrom", "VisitPlan");
                intent.putExtra("perLevel", perLevel);
                intent.putExtra("year", tv_year.getText().toString());

                startActivity(intent);
            }
        }
    }

    /**
     * 选择年份
     */
    private void onSelectValidity() {
        // setYearData gives this list five entries; the guard only stops the picker from opening
        // when the list is empty.
        if (valid == null || valid.size() < 1) {
            return;
        }
        onSingleSelect(valid, VALIDITY_SELECT_REQUESTCODE);
    }

    /* 单选 */
    private void onSingleSelect(ArrayList<String> list, final int requestCode) {
        if (list == null || list.size() == 0) {
            return;
        }
        // A new picker is built on each call, non-cyclic and cancelable; the chosen index comes
        // back together with the request code.
        SingleSelectionOptionsPickerView single = new SingleSelectionOptionsPickerView<>(
                VistGaomaoYearPlanActivity.this);
        single.setPicker(list);
        single.setCyclic(false);
        single.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                onSelectResult(requestCode, options1);
            }
        });
        single.setCancelable(true);
        single.show();
    }

    private void onSelectResult(int requestCode, int result) {
        switch (requestCode) {
            case VALIDITY_SELECT_REQUESTCODE:// 年份
                String yearResult = "";
                // An index of -1 is treated as no selection, and the resulting empty year is still
                // shown and sent to getPlanData.
                if (result != -1) {
                    yearResult = valid.get(result);
                }
                tv_year.setText(yearResult);
                // Reloads all twelve cells for the picked year; the year field keeps its first
                // value.
                getPlanData(yearResult);
                break;
            default:
                break;
        }
    }
}
