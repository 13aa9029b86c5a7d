/*
 * Shows a paged, filterable list of demand records and runs actions on checked rows: split, price
 * change, upload and copy from history, plus add, edit, copy and delete. Startup chains lookups:
 * machine ids first, then product codes, whose handler picks a default product, loads price
 * adjustments and starts the first refresh. Each list page appears only after a customer-name
 * lookup has replied for each of its rows. Every request posts a JSON wrapper naming the target
 * service to one gateway and expects URL-encoded JSON with __sys__.status "1". Filter fields and
 * paging counters are shared, and filter changes reload through refreshData.
 */
package com.renrirex.commerceonline.dsp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.View.HistoryTimeDialog;
import com.renrirex.commerceonline.dsp.adapter.DemandsListAdapter;
import com.renrirex.commerceonline.dsp.adapter.PTListPopAdapter;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.PTAbMenuItem;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区公司确认需求列表页
 */

public class RegionalCompanyDemandListActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Product label and product-filter trigger. ByDemandListData also stamps its text onto every
     * loaded row as the product description. onProdCodeDataSuccess can make it unclickable.
     */
    private TextView tv_item1;

    /**
     * Holds the demand month as yyyyMM text. The list, copy and confirmation code read this label
     * text; no separate Date field is kept.
     */
    private TextView tv_item2;

    /**
     * Demand-type label. It starts at the all-demands text and then follows the choice made in
     * demandTypePicker.
     */
    private TextView tv_item3;

    /**
     * Upload-status label. It starts at the all-statuses text and then follows the choice made in
     * statusPicker.
     */
    private TextView tv_item4;
    private TextView tv_search;
    private EditText et_search_customer;
    private ImageView iv_cross;



    /**
     * Turns a Date into six digits: the four-digit year followed by the two-digit month. For
     * example, a date in May gives the year followed by 05.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMM");

    /**
     * Select-all box. Its own listener flips isQuanStatus and applies it to every row. Row clicks
     * recompute its checked state in onChecxClick.
     */
    private CheckBox check;

    /**
     * Select-all text that also shows how many rows the adapter holds after each page.
     */
    private TextView checkall;

    /**
     * Machine-id codes. They are used only to fill each row's machine description by matching
     * memberId. The list stays empty if the startup lookup returns nothing.
     */
    private List<CodeValueBean> machineIdList = new ArrayList<>();
    /**
     * Product options for the product picker. The server list replaces this list whole, so picker
     * index i maps to entry i here.
     */
    private List<CodeValueBean> prodCodeList = new ArrayList<>();
    /**
     * Demand-type options with a leading all-demands entry whose memberId is empty. They are
     * fetched on the first click of the demand-type label.
     */
    private List<CodeValueBean> demandTypeList = new ArrayList<>();
    /**
     * Price-adjustment options for the currently selected product. They are reloaded each time the
     * product changes.
     */
    private List<CodeValueBean> priceAdjustmentList = new ArrayList<>();

    /**
     * Each picker dialog is created on first use and then reused. Only priceAdjustmentPickDialog
     * is set back to null, when its options reload.
     */
    private SinglePickerDialog statusPickDialog;
    private SinglePickerDialog prodCodePickDialog;
    private SinglePickerDialog demandTypePickDialog;
    private SinglePickerDialog priceAdjustmentPickDialog;
    /**
     * Loading dialog for user-started requests. The next success or failure handler dismisses it;
     * each newer request overwrites the reference.
     */
    protected LoadingDialog proDialog;

    /**
     * Set to the first server entry by default. For segment 00110 it is forced to J0. An empty
     * value blocks gotoAddDemand.
     */
    private String prod_code = "";//按销售品种查询
    private String demandType = "";//按需求分类查询
    /**
     * Holds "", "Y" or "N" as chosen in statusPicker.
     */
    private String uploadFlag = "";//按是否上传查询
    /**
     * Customer number chosen from the search popup; the cross icon clears it. It is sent as a list
     * filter and when copying history orders.
     */
    private String userNum = "";

    private DemandsListAdapter demandListAdapter;
    private XRefreshView mRefreshView;
    private ListView listView;

    private LinearLayout linearlayout_add_demand;
    private TextView add_demand;
    private Button copy_history_demand_btn;
    private Button copy_history_order_btn;
    private Button price_change_btn;
    private Button spilt_demand_btn;
    private Button upload_demand_btn;

    /**
     * One-letter code that setViews picks from the user's segment number. It stays empty for
     * segments not listed there. It is sent with list, copy and add requests.
     */
    private String saleNetwork = "";

    private LinearLayout linearlayout_search;

    /**
     * Number of pages already shown, sent as the requested page index. A pull-to-refresh resets it
     * to 0, and each landed page adds one. A value of 1 right after that increment marks a first
     * page, which replaces the list instead of appending.
     */
    private int pageNo = 0;
    /**
     * Page size sent with each list request. A page holding fewer rows than this ends paging.
     */
    private int limit =10;
    /**
     * Customer-name lookups still pending for the page being prepared. The page reaches the
     * adapter only when this falls to zero.
     */
    private int uploadCount = 0;

    /**
     * Set when a short page arrives. After that, onLoadMore stops the spinner instead of
     * requesting, and refreshData clears the flag again.
     */
    private boolean isLastPage =false;
    /**
     * Select-all state. The checkbox flips it, and onChecxClick recomputes it from the row flags.
     */
    private boolean isQuanStatus = false;

    private HistoryTimeDialog historyTimeDialog;
    private TextView historyTimeTv;

    /**
     * Request code for the add and edit screens. When they return RESULT_OK, onActivityResult
     * reloads the list.
     */
    public final static int REQUEST_REFRESH = 10001;

    @Override
    public String getWinTitle() {
        return "地区公司确认需求列表页";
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
        // The left navigation button simply closes this screen.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        // Binds the views and sends clicks from the filters, search, add and bulk-action buttons
        // to onClick. setViews uses these fields, so they must be bound before it runs.
        tv_item1 = (TextView) findViewById(R.id.tv_item1);
        tv_item2 = (TextView) findViewById(R.id.tv_item2);
        tv_item3 = (TextView) findViewById(R.id.tv_item3);
        tv_item4 = (TextView) findViewById(R.id.tv_item4);
        et_search_customer = (EditText) findViewById(R.id.et_search_customer);
        linearlayout_search = (LinearLayout) findViewById(R.id.linearlayout_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);

        check  = (CheckBox)findViewById(R.id.check);
        checkall = (TextView)findViewById(R.id.checkall);

        linearlayout_add_demand = (LinearLayout)findViewById(R.id.linearlayout_add_demand);
        add_demand = (TextView)findViewById(R.id.add_demand);
        copy_history_demand_btn = (Button)findViewById(R.id.copy_history_demand_btn);
        copy_history_order_btn = (Button)findViewById(R.id.copy_history_order_btn);
        price_change_btn = (Button)findViewById(R.id.price_change_btn);
        spilt_demand_btn = (Button)findViewById(R.id.spilt_demand_btn);
        upload_demand_btn = (Button) findViewById(R.id.upload_demand_btn);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
        tv_item4.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
        linearlayout_add_demand.setOnClickListener(this);

        copy_history_demand_btn.setOnClickListener(this);
        copy_history_order_btn.setOnClickListener(this);
        price_change_btn.setOnClickListener(this);
        spilt_demand_btn.setOnClickListener(this);
        upload_demand_btn.setOnClickListener(this);
    }

    @Override
    protected void setViews() {

        // The default demand month is two months ahead. Calendar carries the year over, so a
        // November date gives the following January.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 2);
        Date date = cal.getTime();
        tv_item2.setText(formatTime(date));
        // Maps the user's segment number to the one-letter sale network code. Any segment not
        // listed leaves the code empty.
        if (Utils.getSeg_no().equals("00107")) {
            saleNetwork = "B";
        } else if (Utils.getSeg_no().equals("00100")) {
            saleNetwork = "E";
        } else if (Utils.getSeg_no().equals("00146")) {
            saleNetwork = "K";
        }else if (Utils.getSeg_no().equals("00103")) {
            saleNetwork = "I";
        } else if(Utils.getSeg_no().equals("00106")) {
            saleNetwork = "L";
        } else if(Utils.getSeg_no().equals("00105")) {
            saleNetwork = "D";
        }else if (Utils.getSeg_no().equals("00142")) {
            saleNetwork = "F";
        } else if(Utils.getSeg_no().equals("00104")) {
            saleNetwork = "C";
        }else if(Utils.getSeg_no().equals("00101")) {
            saleNetwork = "H";
        }else if(Utils.getSeg_no().equals("00110")) {
            saleNetwork = "Q";
        }else {
            saleNetwork = "";
        }
        // The labels start at the "all" options, which match the empty demandType and uploadFlag
        // defaults.
        tv_item3.setText("全部需求");
        tv_item4.setText("全部状态");

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before Quanxuan runs, so every row receives the new value.
                isQuanStatus = !isQuanStatus;
                Quanxuan();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page zero. It also turns load-more back on, since
                // reaching a last page turned it off.
                pageNo = 0;
                isLastPage = false;
                ByDemandListData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more requests page pageNo. Once the last page is known, it only stops the
                // spinner, turns load-more off and tells the user everything is loaded.
                if (!isLastPage) {

                    ByDemandListData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        // 允许下拉刷新
        mRefreshView.setPullRefreshEnable(true);
        // 允许上拉加载更多
        mRefreshView.setPullLoadEnable(true);
        // 设置固定显示内容
        mRefreshView.setPinnedContent(true);

        // The adapter starts empty and also receives the list's scroll events. The callbacks below
        // turn row actions into navigation or deletion by adapter index.
        demandListAdapter = new DemandsListAdapter(new ArrayList<ResultBean>());
        listView.setAdapter(demandListAdapter);
        listView.setOnScrollListener(demandListAdapter);
        demandListAdapter.setCallback(new DemandsListAdapter.DemandsListCallback() {

            @Override
            public void onContentClicked(int index) {
                ResultBean data = (ResultBean)demandListAdapter.getItem(index);
                gotoContent(data,"EDIT");
            }

            @Override
            public void copyDemand(int index) {
                // Copy opens the same screen as edit, but with tag ADD, so the row serves as a
                // template for a new demand.
                ResultBean data = (ResultBean)demandListAdapter.getItem(index);
                gotoContent(data,"ADD");
            }

            @Override
            public void deleteDemand(int index) {
                ResultBean data = (ResultBean)demandListAdapter.getItem(index);
                // Deletion sends only the row's demandNumSaleNet key. No confirmation is asked at
                // this point.
                deleteData(data.getDemandNumSaleNet());
            }

            @Override
            public void editDemand(int index) {
                ResultBean data = (ResultBean)demandListAdapter.getItem(index);
                gotoContent(data,"EDIT");
            }

            @Override
            public void onChecxClick(int pos) {
                // Keeps the select-all box in step with the rows: it is checked only when the
                // checked count equals the row count. A list with no rows therefore counts as all
                // checked.
                List<ResultBean> dataList = demandListAdapter.getDataList();
                int count = 0;
                for (ResultBean resultBean : dataList) {
                    if (resultBean.isCheced()) {
                        count++;
                    }
                }
                if (count == dataList.size()) {
                    check.setChecked(true);
                    isQuanStatus = true;
                } else {
                    check.setChecked(false);
                    isQuanStatus = false;

                }

            }
        });

        // Starts the startup chain: machine ids, then product codes, then price adjustments and
        // the first list page. The chain stops at the first step that fails.
        ByMachineIdData();

    }

    @Override
    protected void getShowData() {

    }

    /**
     * Copies isQuanStatus onto the checked flag of every loaded row, then redraws. Rows loaded
     * later arrive unchecked from ByDemandListData.
     */
    private void Quanxuan() {
        List<ResultBean> dataList = demandListAdapter.getDataList();
        for (ResultBean resultBean : dataList) {
            if (isQuanStatus) {
                resultBean.setCheced(true);
            } else {
                resultBean.setCheced(false);
            }
        }
        demandListAdapter.notifyDataSetChanged();
    }

    private void refreshData() {
        // startRefresh triggers onRefresh, which resets pageNo and fetches page zero. Filter
        // changes, returns from other screens and completed actions all reload through here.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * Fetches the machine_id value set. The query sits as messageBody inside a wrapper that also
     * names the target service, sendType and dataType. That whole wrapper is posted to the gateway
     * as the single form field "parameter".
     */
    private void ByMachineIdData() {
        String url = "http://demand-service.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // The valueSetCode picks which code list the value service returns. The other lookups
            // change only this key and its extras.
            jsonObject.put("valueSetCode","machine_id");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    // The gateway reply is URL-encoded text, so it is decoded as UTF-8 before
                    // being parsed as JSON.
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    // Status "1" means success and "result" holds the entries. Any other status
                    // sends "msg" to the toast.
                    if (successObject.getString("status").equals("1")) {
                        final List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i=0; i<jsonArr.length(); i++){
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        // Only a successful lookup moves the chain on to product codes. A failure
                        // only shows a toast, so product codes and the list are not requested.
                        onMachineIdDataSuccess(dataList);
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onMachineIdDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the result is empty, the list stays cleared and no row gets a machine
                // description.
                machineIdList.clear();
                if (dataList.size() >0) {
                    machineIdList = dataList;
                }
                // Product codes are requested only after machine ids are stored, so list rows
                // loaded later can be matched against them.
                ByProdCodeData();
            }
        });
    }

    /**
     * Uses the same envelope as ByMachineIdData but asks for the prod_code value set. Its result
     * sets the default product filter and starts the list.
     */
    private void ByProdCodeData() {
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("valueSetCode","prod_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", "http://demand-service.example/service/S_CDDS_04");
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        final List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i=0; i<jsonArr.length(); i++){
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onProdCodeDataSuccess(dataList);
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onProdCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // With a non-empty result, the first entry becomes the current product and label.
                // With an empty result, nothing further loads, so no price adjustments and no list
                // appear.
                prodCodeList.clear();
                if (dataList.size() > 0) {
                    tv_item1.setText(dataList.get(0).getMemberAlias());
                    prod_code = dataList.get(0).getMemberId();
                    prodCodeList = dataList;
                    // Segment 00110 is pinned to product J0. The label is fixed and made
                    // unclickable, the split button is hidden and an instruction dialog is shown.
                    if (Utils.getSeg_no().equals("00110")) {
                        tv_item1.setText("厚板");
                        prod_code = "J0";
                        tv_item1.setClickable(false);
                        spilt_demand_btn.setVisibility(View.GONE);
                        showMessageAlertDialog("按热板及工程材料销售部要求，请厚板业务员务必使用复制历史订货功能录入需求！");
                    }
                    // Price adjustments depend on prod_code, so they are requested only once it is
                    // settled, together with the first list refresh.
                    ByPriceAdjustmentData();
                    refreshData();
                }




            }
        });
    }

    /**
     * Common failure path for lookups and actions. It dismisses any loading dialog and toasts the
     * message on the UI thread, but leaves the refresh view and paging state alone.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(RegionalCompanyDemandListActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps one result object onto CodeValueBean. Across this screen, memberId serves as the code
     * and memberAlias as the display text.
     */
    private CodeValueBean convert2ProdCodeBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(),
                CodeValueBean.class);
    }

    /**
     * Maps one list row object onto ResultBean.
     */
    private ResultBean convert2ResultBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(),
                ResultBean.class);
    }

    /**
     * Fetches the demand_type value set with the same envelope as the other lookups. It runs only
     * when the demand-type label is clicked before any types have loaded.
     */
    private void ByDemandTypeData() {

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","demand_type");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", "http://demand-service.example/service/S_CDDS_04");
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        final List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i=0; i<jsonArr.length(); i++){
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onDemandTypeDataSuccess(dataList);
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });

    }

    private void onDemandTypeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Rebuilds the list with a leading all-demands entry whose empty memberId clears
                // the demandType filter. The picker then opens at once, because a label click
                // started this load.
                demandTypeList.clear();
                if (dataList.size() > 0) {
                    CodeValueBean codeValueBean = new CodeValueBean();
                    codeValueBean.setMemberAlias("全部需求");
                    codeValueBean.setMemberId("");
                    demandTypeList.add(codeValueBean);
                    for (CodeValueBean bean : dataList) {
                        demandTypeList.add(bean);
                    }
                    demandTypePicker();
                }


            }
        });
    }

    /**
     * Requests page pageNo of up to limit rows for the chosen month, product, sale network,
     * customer, demand type and upload status. Most other keys go out as empty strings. Results
     * are enriched per row before the next step.
     */
    private void ByDemandListData() {

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The month filter is read from the label text, so it arrives in the yyyyMM form that
            // formatTime produces.
            jsonObject.put("timeBucket",tv_item2.getText().toString());
            jsonObject.put("prodCode",prod_code);
            jsonObject.put("saleNetwork",saleNetwork);
            jsonObject.put("userNum",userNum);
            jsonObject.put("loginName", Utils.getUserId(this));
            jsonObject.put("loginCName",Utils.getUserName(this));
            jsonObject.put("weightSaleNet", "");
            jsonObject.put("stratagemMark", "");
            jsonObject.put("project", "");
            jsonObject.put("protocolUser", "");
            jsonObject.put("trade", "");
            jsonObject.put("machineId", "");
            jsonObject.put("prodClass", "");
            jsonObject.put("shopsign", "");
            jsonObject.put("sizeDesc", "");
            jsonObject.put("psr", "");
            jsonObject.put("apn", "");
            jsonObject.put("surfaceQuality", "");
            jsonObject.put("nick", "");
            jsonObject.put("paintVariety", "");
            jsonObject.put("color", "");
            jsonObject.put("zincPlating", "");
            jsonObject.put("quality", "");
            jsonObject.put("width", "");
            jsonObject.put("thickTbthDim", "");
            jsonObject.put("userBase", "");
            jsonObject.put("deliveryPlaceCode", "");
            jsonObject.put("speccodeId", "");
            jsonObject.put("heatTreatCode", "");
            // An empty string here stands for the all-demands entry; otherwise the value is the
            // chosen memberId.
            jsonObject.put("demandType", demandType);
            jsonObject.put("weightOri", "");
            jsonObject.put("originalSteelDemand", "");
            jsonObject.put("inventory", "");
            jsonObject.put("inventoryFactor", "");
            jsonObject.put("userInventory", "");
            jsonObject.put("deliveryWeekMark", "");
            jsonObject.put("maxPackWt", "");
            jsonObject.put("minPackWt", "");
            jsonObject.put("manufactoryInventory", "");
            jsonObject.put("buyItemSort", "");
            jsonObject.put("aftProcCode", "");
            jsonObject.put("userArriveDate", "");
            jsonObject.put("prodDscr", "");
            jsonObject.put("prodDept", "");
            jsonObject.put("tradeTermsC", "");
            jsonObject.put("historyWeight", "");
            jsonObject.put("averagePrice", "");
            jsonObject.put("unitGrossProfit", "");
            jsonObject.put("unitLimit", "");
            jsonObject.put("priceAdjustment", "");
            jsonObject.put("suggestedPrice", "");
            jsonObject.put("lastSuggestedPrice", "");
            jsonObject.put("areaCode", "");
            jsonObject.put("currency", "");
            jsonObject.put("ordUserNum", "");
            jsonObject.put("deliveryDateChr", "");
            jsonObject.put("trnpModeCode", "");
            jsonObject.put("protocolUser", "");
            jsonObject.put("segmentMarket", "");
            jsonObject.put("coatType", "");
            jsonObject.put("usageType", "");
            jsonObject.put("uploadFlag", uploadFlag);
            // measure is fixed for this screen. pageNo and limit are sent as strings; with limit
            // 10, the third request after a refresh carries pageNo "2".
            jsonObject.put("measure", "MEASURE2");
            jsonObject.put("pageNo", String.valueOf(pageNo));
            jsonObject.put("limit", String.valueOf(limit));
            jsonArray.put(jsonObject);

            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", "http://demand-service.example/service/S_CDIS_02");
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        final List<ResultBean> dataList = new ArrayList<ResultBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i=0; i<jsonArr.length(); i++){
                            JSONObject object = jsonArr.getJSONObject(i);
                            ResultBean resultBean = convert2ResultBean(object);
                            // Scans the preloaded machine codes for a matching memberId and stops
                            // at the first match. Without a match, the description is left unset.
                            for (int j=0; j<machineIdList.size(); j++) {
                                CodeValueBean codeValueBean = machineIdList.get(j);
                                if (resultBean.getMachineId().equals(codeValueBean.getMemberId())) {
                                    resultBean.setMachineIdDesc(codeValueBean.getMemberAlias());
                                    break;
                                }
                            }
                            // Each row gets the currently selected product label, not a
                            // description taken from the row itself.
                            resultBean.setProdCodeDesc(tv_item1.getText().toString());
                            // Rows start collapsed and unchecked on every load, so any select-all
                            // state does not carry over to new rows.
                            resultBean.setShowDetail(false);
                            resultBean.setCheced(false);
                            dataList.add(resultBean);
                        }
                        onDemandListDataSuccess(dataList);
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        // List failures go to their own handler, which also stops the refresh view
                        // and repairs pageNo.
                        onDemandListDataFalue(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onDemandListDataFalue("获取数据失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onDemandListDataFalue("获取数据失败！");
            }
        });
    }

    /**
     * Runs on the UI thread with a parsed page. A non-empty page is sent on to the customer-name
     * lookups; an empty page is applied directly.
     */
    private void onDemandListDataSuccess(final List<ResultBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // uploadCount is set to the page size before each lookup starts. For example, a
                // 10-row page sends 10 lookups, and whichever reply brings the count to zero shows
                // the page.
                if (dataList.size() > 0) {
                    for (int i=0; i<dataList.size(); i++) {
                        ResultBean resultBean = dataList.get(i);
                        uploadCount = dataList.size();
                        ByUserNumData(resultBean.getUserNum(), i, dataList);
                    }
                } else {
                    // An empty page is applied here. On page one it clears the adapter; because
                    // zero rows is fewer than limit, paging ends as well.
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                    if (dataList.size() >= 0) {
                        pageNo++;
                        if (pageNo == 1) {
                            demandListAdapter.replaceDataList(dataList);
                            listView.setSelection(0);
                        } else {
                            demandListAdapter.addDataList(dataList);
                        }
                        if (dataList.size() < limit) {
                            isLastPage = true;
                            mRefreshView.setPullLoadEnable(false);
                        }
                    }
                    checkall.setText("全选(共0条)");
                }

            }
        });
    }

    /**
     * Handles list failures on the UI thread: it dismisses the loading dialog, stops both refresh
     * animations, repairs pageNo and toasts the message.
     */
    private void onDemandListDataFalue(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // A failure during a refresh (pageNo still 0) rebuilds pageNo from the rows
                // already shown, rounding up. With limit 10, 25 rows give 3 and 20 rows give 2, so
                // the next load-more continues after them.
                if (pageNo == 0) {
                    if (demandListAdapter.getCount() % limit == 0) {
                        pageNo = demandListAdapter.getCount()/limit;
                    } else {
                        pageNo = demandListAdapter.getCount()/limit + 1;
                    }
                }
                // When nothing is shown, both pull directions are turned back on so the user can
                // retry.
                if (demandListAdapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regional_company_demand;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies to REQUEST_REFRESH reload the list; cancelled screens leave it as
        // it is.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFRESH:
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the views registered in findViews. The select-all box is not
        // routed here; it has its own listener from setViews.
        switch (v.getId()) {
            case R.id.tv_search:
                searchUserNumData();
                break;
            case R.id.iv_cross:
                // Clearing the search removes the customer filter and reloads the full list.
                userNum = "";
                et_search_customer.setText("");
                refreshData();
                break;
            case R.id.tv_item1:
                prodCodePicker();
                break;
            case R.id.tv_item2:
                startTimePicker("timeBucket");
                break;
            case R.id.tv_item3:
                // Demand types are fetched only on a click before they have loaded. Their success
                // handler then opens the picker itself.
                if (demandTypeList != null && demandTypeList.size() >0) {
                    demandTypePicker();
                } else {
                    ByDemandTypeData();
                }

                break;
            case R.id.tv_item4:
                statusPicker();
                break;
            case R.id.linearlayout_add_demand:
                gotoAddDemand();
                break;
            case R.id.copy_history_demand_btn:
                creatHistoryTimedialog("需求");
                break;
            case R.id.copy_history_order_btn:
                creatHistoryTimedialog("订货");
                break;
            case R.id.price_change_btn:
                checkData();
                break;
            case R.id.spilt_demand_btn:
                // Splitting needs exactly one checked row. The yes or no answer decides whether
                // last month's history is used as a reference.
                yesOrnoRefenceLastMonthInfo("是否参考上月历史订货？","信息");
                break;
            case R.id.upload_demand_btn:
                uploadDemandData();
                break;
            default:
                break;
        }
    }

    private void gotoSpiltDemand(String refHistory, ResultBean resultBean) {
        // refHistory is "1" for yes and "0" for no. This screen is started without a request code,
        // so coming back from it does not reload the list.
        Intent intent = new Intent(this, SpiltDemandActivity.class);
        intent.putExtra("refHistory", refHistory);
        intent.putExtra("resultBean", resultBean);
        startActivity(intent);
    }

    protected void yesOrnoRefenceLastMonthInfo(String message, String title) {
        // Collects the checked rows. The list is final so the dialog buttons can pass its single
        // entry on.
        final List<ResultBean> checkDataList = new ArrayList<>();
        List<ResultBean> dataList = demandListAdapter.getDataList();
        for (ResultBean resultBean : dataList) {
            if (resultBean.isCheced()) {
                checkDataList.add(resultBean);
            }
        }
        // Zero checked rows and more than one both show the same select-one message.
        if (checkDataList.size() <= 0) {
            showMessageAlertDialog("请选择一条数据！");
        } else if (checkDataList.size() > 1) {
            showMessageAlertDialog("请选择一条数据！");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title).setMessage(message).setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    gotoSpiltDemand("1",checkDataList.get(0));
                    dialogInterface.dismiss();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    gotoSpiltDemand("0",checkDataList.get(0));
                    dialogInterface.dismiss();
                }
            });

            builder.create().show();
        }

    }

    /**
     * Bulk price change: needs at least one checked row, and rejects the whole batch if any
     * checked row has demand type A or B. Otherwise it opens the adjustment picker.
     */
    private void checkData() {
        List<ResultBean> checkDataList = new ArrayList<>();
        List<ResultBean> dataList = demandListAdapter.getDataList();
        for (ResultBean resultBean : dataList) {
            if (resultBean.isCheced()) {
                checkDataList.add(resultBean);
            }
        }
        if (checkDataList.size() > 0) {
            for (ResultBean resultBean : checkDataList) {
                if (resultBean.getDemandType().equals("A") ||resultBean.getDemandType().equals("B")) {
                    showMessageAlertDialog("选择的数据中存在需求类型为常规用户需求或者招投标工程需求，由于没有基准价格，不允许批量调整价格，请重新选择数据！");
                    return;
                }

            }
            // If no adjustment options have loaded for the current product, this call shows
            // nothing.
            PriceAdjustmentPicker();
        } else {

            showMessageAlertDialog("请选择一条数据！");
        }
    }

    private void gotoAddDemand() {
        // An empty product blocks adding. Product J0 opens AddRegionalCompanyDemandActivity and
        // any other product opens AddOtherProdCodeActivity. Both are started for REQUEST_REFRESH,
        // so a RESULT_OK return reloads the list.
        if (TextUtils.isEmpty(prod_code)) {
            showMessageAlertDialog("请选择销售品种！");
        } else {
            Intent intent;
            if (prod_code.equals("J0")) {
                intent = new Intent(this, AddRegionalCompanyDemandActivity.class);
            } else {
                intent = new Intent(this, AddOtherProdCodeActivity.class);
            }
            intent.putExtra("prod_code_desc", tv_item1.getText().toString());
            intent.putExtra("prod_code", prod_code);
            intent.putExtra("saleNetwork", saleNetwork);
            intent.putExtra("tag", "ADD");
            startActivityForResult(intent, REQUEST_REFRESH);
        }
    }

    /**
     * 选择时间
     */
    private void startTimePicker(final String tag) {

        // Year-month picker spanning two years either side of the current year and opening at
        // today. The tag passed in comes back in the callback and decides which label is updated.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH,tag);
        Calendar calendar = Calendar.getInstance();

        timePickerView.setRange(calendar.get(Calendar.YEAR)-2,calendar.get(Calendar.YEAR)+2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {

                // Choosing a demand month writes it to tv_item2 in yyyyMM form and reloads the
                // list for that month.
                if (tag.equals("timeBucket")) {
                    tv_item2.setText(formatTime(date));
                    refreshData();
                }else if (tag.equals("historyTime")){
                    historyTimeTv.setText(formatTime(date));
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    public String formatTime(Date date) {
        // Formats with the shared yyyyMM formatter, the single source of month text for labels and
        // requests.
        return format.format(date);
    }



    //上传状态
    private void statusPicker() {
        // A dialog already showing is closed before being shown again, so repeated clicks do not
        // stack copies.
        if (statusPickDialog != null && statusPickDialog.isShowing()) {
            statusPickDialog.dismiss();
        }
        if (statusPickDialog == null) {
            // The three options are fixed, so the dialog is built once and reused for the whole
            // screen.
            final ArrayList<String> typeList = new ArrayList<String>();
            typeList.add("全部状态");
            typeList.add("上传");
            typeList.add("未上传");
            statusPickDialog = new SinglePickerDialog(this, typeList);
            statusPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1) {
                    tv_item4.setText(typeList.get(options1));

                    // The choice sets the uploadFlag filter: all statuses gives "", uploaded gives
                    // "Y", not uploaded gives "N". The list then reloads.
                    if (typeList.get(options1).equals("全部状态")) {
                        uploadFlag = "";
                    } else if (typeList.get(options1).equals("上传")) {
                        uploadFlag = "Y";
                    } else if (typeList.get(options1).equals("未上传")) {
                        uploadFlag = "N";
                    }
                    refreshData();

                }
            });
        }
        statusPickDialog.show();
    }

    //销售品种
    private void prodCodePicker() {
        // Does nothing until product codes have loaded. The dialog is built once from prodCodeList
        // as it stands at that moment and reused after that.
        if (prodCodeList.size() != 0) {
            if (prodCodePickDialog != null && prodCodePickDialog.isShowing()) {
                prodCodePickDialog.dismiss();
            }
            if (prodCodePickDialog == null) {
                final ArrayList<String> prodCodeDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : prodCodeList) {
                    prodCodeDescList.add(codeValueBean.getMemberAlias());
                }
                prodCodePickDialog = new SinglePickerDialog(this, prodCodeDescList);
                prodCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        tv_item1.setText(prodCodeDescList.get(options1));
                        // The picker index maps straight to prodCodeList, because the display list
                        // was built from it in the same order.
                        prod_code = prodCodeList.get(options1).getMemberId();
                        // A product change reloads that product's price adjustments and the list.
                        // J0 hides the split button and shows the instruction dialog; any other
                        // product shows the button again.
                        ByPriceAdjustmentData();
                        refreshData();
                        if (prod_code.equals("J0")) {
                            spilt_demand_btn.setVisibility(View.GONE);
                            showMessageAlertDialog("按热板及工程材料销售部要求，请厚板业务员务必使用复制历史订货功能录入需求！");
                        } else {
                            spilt_demand_btn.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            prodCodePickDialog.show();
        }

    }


    //需求分类
    private void demandTypePicker() {
        // Shows nothing when no demand types have loaded. Entry 0 is the all-demands option with
        // an empty id.
        if (demandTypeList.size() != 0) {
            if (demandTypePickDialog != null && demandTypePickDialog.isShowing()) {
                demandTypePickDialog.dismiss();
            }
            if (demandTypePickDialog == null) {
                final ArrayList<String> demandTypeDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : demandTypeList) {
                    demandTypeDescList.add(codeValueBean.getMemberAlias());
                }
                demandTypePickDialog = new SinglePickerDialog(this, demandTypeDescList);
                demandTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        tv_item3.setText(demandTypeDescList.get(options1));
                        // demandType takes the chosen entry's memberId, so picking entry 0 clears
                        // the filter.
                        demandType = demandTypeList.get(options1).getMemberId();
                        refreshData();
                    }
                });
            }

            demandTypePickDialog.show();
        }

    }

    private void showToast(String message) {
        Toast.makeText(RegionalCompanyDemandListActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    //搜索查询框
    private void showUseNumDialog(final List<CodeValueBean> dataList) {
        // Builds a dropdown of matching customers. Each item keeps memberId as its id and shows
        // the alias followed by the id in brackets.
        ListView listView = new ListView(this);
        final List<PTAbMenuItem> list = new ArrayList<PTAbMenuItem>();
        for (int i=0; i<dataList.size(); i++) {
            CodeValueBean codeValueBean = dataList.get(i);
            String ussNum = codeValueBean.getMemberId();
            String ussNumDesc = codeValueBean.getMemberAlias() +"[" + codeValueBean.getMemberId() + "]";
            PTAbMenuItem item = new PTAbMenuItem(ussNum, ussNumDesc);
            list.add(item);
        }
        PTListPopAdapter adapter = new PTListPopAdapter(this, list, R.layout.pop_item);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.gray_title)));
        listView.setBackgroundResource(R.drawable.shape_white_border);

        final PopupWindow mPopupWindow = new PopupWindow(this);
        DisplayMetrics d = getResources().getDisplayMetrics();
        int width = d.widthPixels;
        // The popup spans the full screen width and wraps its height to the list. It is anchored
        // just below the search bar.
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_border));
        // Focusable and outside-touchable, so a tap elsewhere closes the popup without choosing
        // anything.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(listView);
        mPopupWindow.showAsDropDown(linearlayout_search);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                // Choosing a customer puts its bracketed text in the search box, filters the list
                // by its id and reloads.
                et_search_customer.setText(list.get(position).getText());
                userNum = list.get(position).getId();
                refreshData();
            }
        });
    }

    private void searchUserNumData() {
        // Blank input sends nothing and shows nothing. Otherwise the lookup asks for customers
        // whose id or name is like the typed text.
        if (!TextUtils.isEmpty(et_search_customer.getText().toString())) {
            String url = "http://demand-service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode","user_num");
                // The same text goes out as both likeId and likeName, so it can match either a
                // customer number or a name.
                jsonObject.put("likeId",et_search_customer.getText().toString());
                jsonObject.put("likeName",et_search_customer.getText().toString());
                jsonObject.put("loginName","");
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The loading dialog is shown before the request is posted. onSearchDataSuccess or
            // onFail dismisses it later.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(
                    R.string.data_obtain), false);

            client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String s = new String(responseBody);
                    try {
                        String Json = URLDecoder.decode(s, "UTF-8");
                        JSONObject jsonObject = new JSONObject(Json);
                        JSONObject successObject = jsonObject.getJSONObject("__sys__");
                        if (successObject.getString("status").equals("1")) {
                            final List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                            JSONArray jsonArr = jsonObject.getJSONArray("result");
                            for (int i=0; i<jsonArr.length(); i++){
                                JSONObject object = jsonArr.getJSONObject(i);
                                CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                dataList.add(codeValueBean);
                            }
                            onSearchDataSuccess(dataList);
                        } else {
                            final String errorMessage = successObject.getString("msg");
                            onFail(errorMessage);
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("获取数据失败！");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    onFail("获取数据失败！");
                }
            });

        }


    }


    private void onSearchDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // An empty match list just closes the loading dialog, with no popup and no
                // message.
                if (dataList.size() > 0) {
                    showUseNumDialog(dataList);
                }
            }
        });
    }

    /**
     * 跳转至需求新增/编辑页面
     */
    private void gotoContent(ResultBean data, String tag) {
        Intent intent;
        // The row's own product code chooses the screen: J0 or any other product. The row bean is
        // passed along with its product and sale network, and tag is EDIT for editing or ADD for
        // copying.
        if (data.getProdCode().equals("J0")) {
            intent = new Intent(this, AddRegionalCompanyDemandActivity.class);
        } else {
            intent = new Intent(this, AddOtherProdCodeActivity.class);
        }
        intent.putExtra("prod_code_desc", data.getProdCodeDesc());
        intent.putExtra("prod_code", data.getProdCode());
        intent.putExtra("saleNetwork", data.getSaleNetwork());
        intent.putExtra("resultBean", data);
        intent.putExtra("tag", tag);
        startActivityForResult(intent, REQUEST_REFRESH);

    }


    /**
     * Looks up the name for one row's customer number and stores it on that row of datalist. Every
     * outcome counts down uploadCount: success, server error, parse error or network failure. The
     * reply that reaches zero hands the whole page to onUseNumDataSuccess.
     */
    private void ByUserNumData(String user_num, final int index, final List<ResultBean> datalist) {
        String url = "http://demand-service.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","user_num");
            jsonObject.put("likeId",user_num);
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The count is decremented before parsing, so every path below counts this reply.
                uploadCount--;
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        // Only the first match is used. With no match, the row keeps no customer
                        // name.
                        if (jsonArr.length() > 0) {
                            JSONObject object = jsonArr.getJSONObject(0);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            if (codeValueBean != null) {
                                datalist.get(index).setUserNumDesc(codeValueBean.getMemberAlias());
                            }
                        }

                        // The reply that reaches zero triggers the display, which need not be the
                        // reply for the last row.
                        if (uploadCount == 0 ) {
                            onUseNumDataSuccess(datalist);
                        }
                    } else {
                        if (uploadCount == 0 ) {
                            onUseNumDataSuccess(datalist);
                        }
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (uploadCount == 0 ) {
                        onUseNumDataSuccess(datalist);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                uploadCount--;
                if (uploadCount == 0 ) {
                    onUseNumDataSuccess(datalist);
                }
            }
        });
    }

    private  void onUseNumDataSuccess(final List<ResultBean> dataList) {
        // Applies a finished page. pageNo++ turns 0 into 1 on a refresh, which replaces the
        // adapter contents and scrolls to the top; later pages append. A page of fewer than ten
        // rows ends paging. For example, pages of 10 and then 4 rows leave pageNo at 2, 14 rows
        // shown and load-more off.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    pageNo++;
                    if (pageNo == 1) {
                        demandListAdapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        demandListAdapter.addDataList(dataList);
                    }
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // The label shows the total rows in the adapter, e.g. 14 after the example above,
                // or the zero-count text when it is empty.
                if (demandListAdapter.getCount() >0) {
                    checkall.setText(String.format("全选(共%s条)", demandListAdapter.getCount()));
                } else {
                    checkall.setText("全选(共0条)");
                }

            }
        });
    }

    private void deleteData(String demandNumSaleNet) {
        // Deletes one demand by its demandNumSaleNet. Here loginCName sits beside inqu_status in
        // the body instead of inside it. On success, the server message is toasted and the list
        // reloads.
        String url = "http://demand-service.example/service/S_CDIS_17";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("demandNumSaleNet",demandNumSaleNet);
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            param.put("loginCName", Utils.getUserName(this));
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources().getString(
                R.string.data_obtain), false);

        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        onDeleteSuccess(successObject.getString("msg"));
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });

    }

    private void onDeleteSuccess(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(RegionalCompanyDemandListActivity.this, s, Toast.LENGTH_SHORT).show();
                refreshData();
            }
        });

    }

    private void creatHistoryTimedialog(final String type){
        // type is the copy kind, 需求 for demands or 订货 for orders, and it appears in the
        // confirmation text. The month dialog is non-cancelable, so it closes only through the yes
        // path below.
        historyTimeDialog = HistoryTimeDialog.newInstance();
        historyTimeDialog.setDialogCallback(new HistoryTimeDialog.HistoryTimeDialogCallback() {
            @Override
            public void onSure(String historyTime) {
                // The confirmation names the chosen source month and the target month taken from
                // tv_item2.
                String message = "是否要将" + historyTime + "的历史"  + type +"复制形成" + tv_item2.getText().toString() + "的需求？";
                showHYesOrNoAlertDialog(message, "信息", historyTime, type);

            }
        });
        historyTimeDialog.setCancelable(false);
        historyTimeDialog.show(getFragmentManager(), "");
    }

    protected void showHYesOrNoAlertDialog(String message, String title, final String timeBucketRef,
                                          final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Only a yes closes the month dialog before copying. A no closes just this alert
                // and leaves the month dialog open for another choice.
                historyTimeDialog.dismiss();
                copyHistoryDemanData(timeBucketRef,type);
                dialogInterface.dismiss();
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    private void copyHistoryDemanData(String timeBucketRef, String type) {
        String url;
        // 需求 selects the demand-copy service and sends shopsign. Any other type selects the
        // order-copy service and sends the userNum customer filter instead.
        if (type.equals("需求")) {
            url = "http://demand-service.example/service/S_CDIS_06";
        } else {
            url = "http://demand-service.example/service/S_CDIS_23";
        }
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The copy targets the current product, sale network and month. timeBucketRef is the
            // chosen source month.
            jsonObject.put("prodCode",prod_code);
            jsonObject.put("timeBucket",tv_item2.getText().toString());
            jsonObject.put("timeBucketRef",timeBucketRef);
            jsonObject.put("saleNetwork",saleNetwork);
            jsonObject.put("loginName", Utils.getUserId(this));
            jsonObject.put("loginCName",Utils.getUserName(this));
            if (type.equals("需求")) {
                jsonObject.put("shopsign","");
            } else {
                jsonObject.put("userNum", userNum);
                jsonObject.put("ordUserNum","");
                jsonObject.put("prodClass","");
            }
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources().getString(
                R.string.data_obtain), false);

        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        onDemanSuccess(successObject.getString("msg"));
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("复制历史需求失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("服务异常！");
            }
        });
    }

    /**
     * Shows the server message in a dialog. The list is not reloaded here.
     */
    private void onDemanSuccess(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showMessageAlertDialog(s);
            }
        });
    }

    /**
     * Plain message dialog with one confirm button, used for validation notes and server replies.
     */
    protected void showMessageAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("信息").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }



    //调价范围
    private void PriceAdjustmentPicker() {
        // Shows nothing until options exist for the current product. The dialog is rebuilt after
        // each reload, because onPriceAdjustmentDataSuccess sets it to null.
        if (priceAdjustmentList.size() != 0) {
            if (priceAdjustmentPickDialog != null && priceAdjustmentPickDialog.isShowing()) {
                priceAdjustmentPickDialog.dismiss();
            }
            if (priceAdjustmentPickDialog == null) {
                final ArrayList<String> priceAdjustmentDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : priceAdjustmentList) {
                    priceAdjustmentDescList.add(codeValueBean.getMemberAlias());
                }
                priceAdjustmentPickDialog = new SinglePickerDialog(this, priceAdjustmentDescList);
                priceAdjustmentPickDialog.setTitle("请选择调价范围");
                priceAdjustmentPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        // The chosen option's display text, not its memberId, is sent as
                        // priceAdjustment.
                        final String priceAdjustment = priceAdjustmentDescList.get(options1);
                        priceChangeData(priceAdjustment);

                    }
                });
            }

            priceAdjustmentPickDialog.show();
        }

    }

    /**
     * Asks a separate dimension service for the prodCode-priceAdjustment values of the current
     * prod_code. It runs after the default product is set and after each product change.
     */
    private void ByPriceAdjustmentData() {

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dim","prodCode-priceAdjustment");
            jsonObject.put("prod_code",prod_code);
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", "http://demand-service.example/service/S_CDDS_05");
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        final List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i=0; i<jsonArr.length(); i++){
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onPriceAdjustmentDataSuccess(dataList);
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });

    }

    private void onPriceAdjustmentDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                priceAdjustmentList.clear();
                // Clearing the cached dialog makes the next PriceAdjustmentPicker rebuild it from
                // the new options.
                priceAdjustmentPickDialog = null;
                if (dataList.size() > 0) {
                    priceAdjustmentList = dataList;
                }
            }
        });
    }


    private void priceChangeData(String priceAdjustment) {
        // Gathers the checked rows again at send time, so rows unchecked after the picker opened
        // are left out.
        List<ResultBean> checkDataList = new ArrayList<>();
        List<ResultBean> dataList = demandListAdapter.getDataList();
        for (ResultBean resultBean : dataList) {
            if (resultBean.isCheced()) {
                checkDataList.add(resultBean);
            }
        }
        String url = "http://demand-service.example/service/S_CDIS_15";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // The adjustment goes out once in inqu_status. The result array carries one entry per
            // checked row, keyed by demandNumSaleNet, with its month, product, demand type and
            // login.
            jsonObject.put("priceAdjustment",priceAdjustment);
            jsonArray.put(jsonObject);

            JSONArray resultArray = new JSONArray();
            for (ResultBean resultBean : checkDataList) {
                JSONObject resultOblect = new JSONObject();
                resultOblect.put("demandNumSaleNet", resultBean.getDemandNumSaleNet());
                resultOblect.put("timeBucket", resultBean.getTimeBucket());
                resultOblect.put("prodCode", resultBean.getProdCode());
                resultOblect.put("demandType", resultBean.getDemandType());
                resultOblect.put("loginName", Utils.getUserId(this));
                resultOblect.put("loginCName", Utils.getUserName(this));
                resultArray.put(resultOblect);
            }

            param.put("inqu_status",jsonArray);
            param.put("result", resultArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources().getString(
                R.string.data_obtain), false);
        client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        priceChangeSuccess(successObject.getString("msg"));
                    } else {
                        final String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("复制历史需求失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    /**
     * Shared success path for price change and upload: it dismisses the loading dialog, shows the
     * server message, then reloads so the changes show up.
     */
    private void priceChangeSuccess(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showMessageAlertDialog(s);
                refreshData();
            }
        });
    }



    //数据上传
    private void uploadDemandData() {
        // Upload needs at least one checked row. All checked rows go out in a single request, each
        // keyed by demandNumSaleNet with its month, product and demand type.
        final List<ResultBean> checkDataList = new ArrayList<>();
        List<ResultBean> dataList = demandListAdapter.getDataList();
        for (ResultBean resultBean : dataList) {
            if (resultBean.isCheced()) {
                checkDataList.add(resultBean);
            }
        }
        if (checkDataList.size() <= 0) {
            showMessageAlertDialog("请选择一条数据！");
        } else {
            String url = "http://demand-service.example/service/S_CDIS_21";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject param = new JSONObject();
            try {

                JSONArray resultArray = new JSONArray();
                for (ResultBean resultBean : checkDataList) {
                    JSONObject resultOblect = new JSONObject();
                    resultOblect.put("demandNumSaleNet", resultBean.getDemandNumSaleNet());
                    resultOblect.put("timeBucket", resultBean.getTimeBucket());
                    resultOblect.put("prodCode", resultBean.getProdCode());
                    resultOblect.put("demandType", resultBean.getDemandType());
                    resultOblect.put("loginName", Utils.getUserId(this));
                    resultOblect.put("loginCName", Utils.getUserName(this));
                    resultArray.put(resultOblect);
                }

                param.put("result", resultArray);
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            proDialog = LoadingDialog.getInstance(this, getResources().getString(
                    R.string.data_obtain), false);
            client.post("http://gateway-center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String s = new String(responseBody);
                    try {
                        String Json = URLDecoder.decode(s, "UTF-8");
                        JSONObject jsonObject = new JSONObject(Json);
                        JSONObject successObject = jsonObject.getJSONObject("__sys__");
                        if (successObject.getString("status").equals("1")) {
                            // Upload success reuses priceChangeSuccess, so the message dialog is
                            // followed by a list reload.
                            priceChangeSuccess(successObject.getString("msg"));
                        } else {
                            final String errorMessage = successObject.getString("msg");
                            onFail(errorMessage);
                        }

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("复制历史需求失败！");
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    onFail("服务异常！");
                }
            });

        }

    }
}
