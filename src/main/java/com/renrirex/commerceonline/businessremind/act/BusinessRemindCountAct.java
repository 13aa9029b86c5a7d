/*
 * Fetches the user's business reminder counts from the server, shows them in a list, and opens a
 * follow-up screen when a row is tapped. loadData builds the request, and its JSON callback turns
 * each entry into a BusinessRemindCount with an icon chosen by its type. The callback posts the
 * result as a Message to handle, which updates datas, the adapter and the fail layout on the
 * thread that created it. getShowData empties datas before a full load, while handle adds rows on
 * success. A row tap logs an operation through dbHelper, chosen first by description and then by
 * type, and then starts either the generic list screen or a web page screen with a paged detail
 * request.
 */
package com.renrirex.commerceonline.businessremind.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.adapter.BusinessRemindCountAdapter;
import com.renrirex.commerceonline.businessremind.dataMgr.BusinessRemindDataMgr;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindCount;
import com.renrirex.commerceonline.businessremind.html.CreditextendedemindRAct;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.MyListView;
import com.velnevik.renlemex.utils.net.listen.Ilisten.ListenerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键词:业务提醒--
 *
 */
public class BusinessRemindCountAct extends BaseNaviBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Shown when there is nothing to list: visible from setViews until a successful load, and
     * shown again after any failed load.
     */
    private LinearLayout _failLayout;
    /**
     * A click on this row runs loadData again; setViews starts it hidden.
     */
    private RelativeLayout _moreLayout;
    private MyListView _dataList;
    private TextView _datatip;
    /**
     * Assigned in findViews; a tap on it opens the system wireless settings through onClick.
     */
    public static TextView _netError;
    /**
     * Created in initViewDataMgr. loadData and the detail requests in onItemClick both call it, so
     * that hook must run before either of them.
     */
    private BusinessRemindDataMgr dataMgr;
    private BusinessRemindCountAdapter adapter;
    /**
     * Backing list shared with the adapter; getShowData and handle change it, and onItemClick
     * reads rows from it by position.
     */
    private List<BusinessRemindCount> datas;
    /**
     * Codes carried in Message.what from the network callbacks to handle: REQUEST_SUCCESS and
     * REQUEST_FAIL for the list load, REQUEST_FIAL for detail requests.
     */
    public static final int REQUEST_SUCCESS = 200;
    public static final int REQUEST_FAIL = 400;
    protected static final int REQUEST_FIAL = 0;
    protected static final int REQUEST_NOT_MOREDATA = 2;
    /**
     * Page number for detail requests. It is incremented before each send, so the first tap sends
     * page 1 and the next sends 2, and one counter serves every type from 15 to 19 for the life of
     * the activity.
     */
    private int pageIndex = 0;
    /**
     * Sent as size with every detail request.
     */
    private int pageCount = 20;

    public boolean onlyLeftNaviButton() {
        return true;
    }

    public boolean onlyTitle() {
        return false;
    }

    /**
     * This button and onBackPressed both broadcast reflushUser before leaving, so ListenerManager
     * listeners are told whichever way the user exits.
     */
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                ListenerManager.getInstance().sendBroadCast("reflushUser");
                finish();

            }
        });

    }

    public void onBackPressed(){
        // Broadcast before the superclass call, so the notice goes out before the activity
        // finishes.
        ListenerManager.getInstance().sendBroadCast("reflushUser");
        super.onBackPressed();
    }
    public void setRightButton(Button rightBtn) {

    }

    public String getWinTitle() {
        return "业务提醒";
    }

    protected void saveLog() {

    }

    protected void getParentParas() {

    }
    protected void onResume() {
        super.onResume();
        // Paired with onPause: both pass the same page name from Utils.getPerformancePosition, so
        // StatService measures the time between them as one page visit.
        StatService.onPageStart(this, Utils.getPerformancePosition());
    }

    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, Utils.getPerformancePosition());
    }
    /**
     * Binds the widgets. setViews registers listeners on these fields, so this must run first or
     * those calls would hit null references.
     */
    protected void findViews() {
        _failLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
        _moreLayout = (RelativeLayout) findViewById(R.id.rl_moreService);
        _dataList = (MyListView) findViewById(R.id.lv_businessremind_list);
        _datatip = (TextView) findViewById(R.id.tv_business_remind_counttip);
        _netError = (TextView) findViewById(R.id.tv_net_error);

    }

    /**
     * Creates datas and the adapter over it. The fail layout starts visible, and only a
     * REQUEST_SUCCESS message hides it.
     */
    protected void setViews() {
        datas = new ArrayList<BusinessRemindCount>();
        adapter = new BusinessRemindCountAdapter(this, datas);
        _moreLayout.setVisibility(View.GONE);
        _failLayout.setVisibility(View.VISIBLE);
        _moreLayout.setOnClickListener(this);
        _netError.setOnClickListener(this);
        _dataList.setOnItemClickListener(this);
    }

    /**
     * Full reload. When offline it shows a toast and sends no request, leaving the current rows in
     * place. Otherwise it empties datas and refreshes the adapter before loadData, because handle
     * appends to datas on success instead of replacing it.
     */
    protected void getShowData() {
        if (!(BaseTools.checkNetWork(this))) {
            MyToast.showToast(this, "网络连接失败,请连接网络");
        } else {
            datas.removeAll(datas);
            adapter.notifyDataSetChanged();
            loadData();
        }
    }

    /**
     * <p>
     * Description: 请求列表数据
     * </p>
     *
     */
    private void loadData() {

        // The dialog stays up until handle receives a message, and every outcome of the callback
        // below posts one.
        showProgressDlg("加载中...");
        _datatip.setText("请稍等,正加载中...");
        JSONObject params = new JSONObject();
        try {
            params.put("workNumber", Utils.getUserId(this));
            params.put("systemType", ConstantData.getSystemType());
            params.put("segNo", Utils.getSeg_no());
            params.put("token", Utils.getLoginToken());
            // The callback never touches views; it builds its results and posts them to handle,
            // which applies them on the handler's thread.
            dataMgr.getBusinessList(params, 0, new NetCallBack() {

                public void onSucess(Object obj) {
                    String remindDesc;
                    String remindName;
                    String remindType;
                    String transfUrl;
                    int icons;
                    String unRendOutcome;
                    String remindDate;
                    String remindMark;
                    // Filled completely before it is posted, so handle receives either the whole
                    // batch or a single failure message.
                    List<BusinessRemindCount> tempList = new ArrayList<BusinessRemindCount>();
                    String resultStr = obj.toString();
                    try {
                        JSONObject resultObj = new JSONObject(resultStr);
                        String status = resultObj.getString("status");
                        // Only a status of "1" counts as success. Any other value, a missing key
                        // or malformed JSON ends in REQUEST_FAIL with 查询失败.
                        if ("1".equals(status)) {
                            JSONArray resultArr = resultObj.getJSONArray("data");
                            // An empty data array is reported as a failure carrying 暂无业务提醒, so the
                            // fail layout is shown instead of an empty list.
                            if (resultArr.length() > 0) {
                                for (int i = 0; i < resultArr.length(); i++) {
                                    JSONObject jsonRemind = resultArr
                                            .getJSONObject(i);
                                    // Read with get and toString, so a numeric type also works; a
                                    // missing key makes get throw, which sends the whole response
                                    // to the catch below.
                                    remindType = jsonRemind.get("type")
                                            .toString();
                                    // Icon lookup by type: the eight types listed here share
                                    // business_alert_db, four single types each get their own
                                    // drawable, and any other type falls back to
                                    // business_alert_zt. For example, a QZXFTX entry gets
                                    // business_alert_dbqzxf.
                                    if (BusinessRemindCount.ZLYYDBTX.equals(remindType)
                                            || BusinessRemindCount.HTXFTX.equals(remindType)
                                            || BusinessRemindCount.CJQKTX.equals(remindType)
                                            || BusinessRemindCount.HWCTXXTS45.equals(remindType)
                                            || BusinessRemindCount.CQKCXXTS.equals(remindType)
                                            || BusinessRemindCount.RBJSD.equals(remindType)
                                            || BusinessRemindCount.ZFBGTS.equals(remindType)
                                            || BusinessRemindCount.SJSP.equals(remindType)) {
                                        icons = R.drawable.business_alert_db;
                                    } else if (BusinessRemindCount.QZXFTX.equals(remindType)) {
                                        icons = R.drawable.business_alert_dbqzxf;
                                    } else if (BusinessRemindCount.CJQKTXDB.equals(remindType)) {
                                        icons = R.drawable.business_alert_dbqkcj;
                                    } else if (BusinessRemindCount.SHOUXINZHANYONG.equals(remindType)) {
                                        icons = R.drawable.business_alert_dbsxcq;
                                    } else if (BusinessRemindCount.FXKCTX.equals(remindType)) {
                                        icons = R.drawable.business_alert_dbfxkc;
                                    } else {
                                        icons = R.drawable.business_alert_zt;
                                    }

                                    // Name, mark and description all take the name field, so the
                                    // description checks in onItemClick compare against the
                                    // server's name text.
                                    remindName = jsonRemind.getString("name");
                                    remindMark = jsonRemind.getString("name");
                                    remindDesc = jsonRemind.getString("name");
                                    remindType = jsonRemind.getString("type");
                                    // count is kept as a string and stored as the unread number
                                    // without parsing.
                                    unRendOutcome = jsonRemind.getString("count");
                                    remindDate = jsonRemind
                                            .getString("lastDate");
                                    // transfUrl is optional. A missing key yields an empty string,
                                    // which becomes the url extra if the row later opens the web
                                    // page screen.
                                    transfUrl = jsonRemind
                                            .has("transfUrl") ? jsonRemind
                                            .getString("transfUrl") : "";
                                    BusinessRemindCount remindData = new BusinessRemindCount();
                                    remindData.setRemindType(remindType);
                                    remindData.setUnRendNumber(unRendOutcome);
                                    remindData.setRemindMark(remindMark);
                                    remindData.setRemindDesc(remindDesc);
                                    remindData.setRemindName(remindName);
                                    remindData.setRemindDate(remindDate);
                                    remindData.setTransfUrl(transfUrl);
                                    remindData.setRemindIcon(icons);
                                    tempList.add(remindData);
                                }
                                // One message carries the whole list; obtainMessage takes a
                                // Message from the shared pool instead of allocating a new one.
                                Message msg = handle.obtainMessage();
                                msg.what = REQUEST_SUCCESS;
                                msg.obj = tempList;
                                handle.sendMessage(msg);
                            } else {
                                Message msg = handle.obtainMessage();
                                msg.what = REQUEST_FAIL;
                                msg.obj = "暂无业务提醒";
                                handle.sendMessage(msg);
                            }
                        } else {
                            Message msg = handle.obtainMessage();
                            msg.what = REQUEST_FAIL;
                            msg.obj = "查询失败";
                            handle.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Message msg = handle.obtainMessage();
                        msg.what = REQUEST_FAIL;
                        msg.obj = "查询失败";
                        handle.sendMessage(msg);
                    }
                }

                public void onFail(AppErr err) {

                    // Transport errors reuse REQUEST_FAIL with the error text, so they show the
                    // same fail layout and toast as a bad response.
                    Message msg = handle.obtainMessage();
                    msg.what = REQUEST_FAIL;
                    msg.obj = err.getErrMsg();

                    handle.sendMessage(msg);
                }
            });
        } catch (JSONException e) {
            // If building the parameters throws, the request is not sent.
            e.printStackTrace();
        }
    }

    protected void setViewsShow() {
        // Height 0 removes the separators between rows. The adapter attached here must already
        // exist, so setViews has to run before this.
        _dataList.setDividerHeight(0);
        _dataList.setAdapter(adapter);
    }

    protected int getLayoutId() {
        return R.layout.activity_business_remind_data;
    }

    protected void initViewDataMgr() {
        dataMgr = new BusinessRemindDataMgr();
    }

    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * <p>
     * Description:对布局控件点击的事件处理
     * </p>
     *
     * @param v
     */
    public void onClick(View v) {
        // Only the two views registered in setViews send clicks here; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_net_error:
                startActivity(new Intent(
                        android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.id.rl_moreService:
                // Runs loadData without clearing datas, so on success the returned rows are added
                // after those already shown.
                loadData();
                break;
        }
    }

    /**
     * handle数据处理
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message code, including codes not handled below.
            closeProgressDlg();
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    _dataList.setVisibility(View.VISIBLE);
                    _failLayout.setVisibility(View.GONE);
                    // The unchecked cast relies on REQUEST_SUCCESS always carrying a
                    // List<BusinessRemindCount>, which loadData is the only place to post.
                    datas.addAll((List<BusinessRemindCount>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case REQUEST_FAIL:
                    // The list view is hidden in the same step, so the emptied datas is never
                    // drawn.
                    datas.clear();
                    _failLayout.setVisibility(View.VISIBLE);
                    _dataList.setVisibility(View.GONE);
                    _datatip.setText("暂无业务提醒");
                    // The toast shows the posted text, for example 查询失败 or the network error,
                    // while the tip line always reads 暂无业务提醒.
                    MyToast.showToast(getApplicationContext(), msg.obj.toString());
                    break;
                case REQUEST_FIAL:
                    // Detail request failures show this fixed text; the text the callbacks put in
                    // msg.obj is not shown.
                    Toast.makeText(context, "请求失败,请重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Logged reminders open the generic list afterwards; types 15-19 open a web page instead
        if (datas.get(position - 1).getRemindDesc()
                .equals("事件管理")) {
            // Rows are read at position - 1, so a tap at position 1 maps to datas index 0.
            // Descriptions are checked before types, so a type 15 row whose description matches
            // one of these names goes to the generic list instead of the web page.
            dbHelper.insertOperation("首页", "业务提醒", "事件管理待办提醒");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("客户结算信息")) {
            dbHelper.insertOperation("首页", "业务提醒", "客户结算信息");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("客户欠款变动信息")) {
            dbHelper.insertOperation("首页", "业务提醒", "客户欠款变动信息");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("准发信息")) {
            dbHelper.insertOperation("首页", "业务提醒", "准发信息");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("合同下发提醒")) {
            dbHelper.insertOperation("首页", "业务提醒", "合同下发提醒");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("质量异议待办提醒")){
            dbHelper.insertOperation("首页", "业务提醒", "质量异议待办提醒");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("让步接收单")){
            dbHelper.insertOperation("首页", "业务提醒", "让步接收单");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("质量异议状态提醒")){
            dbHelper.insertOperation("首页", "业务提醒", "质量异议状态提醒");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("客户资金入账信息")){
            dbHelper.insertOperation("首页", "业务提醒", "客户资金入账信息");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("超期库存")){
            dbHelper.insertOperation("首页", "业务提醒", "超期库存");
        } else if (datas.get(position - 1).getRemindDesc()
                .equals("45天货物提醒")){
            dbHelper.insertOperation("首页", "业务提醒", "45天货物提醒");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("延期交货信息")){
            dbHelper.insertOperation("首页", "业务提醒", "延期交货信息");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("订货卡状态提醒")){
            dbHelper.insertOperation("首页", "业务提醒", "订货卡状态提醒");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("走访活动审阅记录")){
            dbHelper.insertOperation("首页", "业务提醒", "走访活动审阅记录");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("催交欠款提醒")){
            dbHelper.insertOperation("首页", "业务提醒", "催交欠款提醒");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("强制下发货款催交")){
            dbHelper.insertOperation("首页", "业务提醒", "强制下发货款催交");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("催交欠款（东北公司）")){
            dbHelper.insertOperation("首页", "业务提醒", "催交欠款（东北公司）");
        }  else if (datas.get(position - 1).getRemindDesc()
                .equals("授信占用情况")){
            dbHelper.insertOperation("首页", "业务提醒", "授信占用情况");
        }  else if (datas.get(position - 1).getRemindType()
                .equals("14")){
            // Type 14 only logs here; like the description matches, it goes on to the generic list
            // at the end.
            dbHelper.insertOperation("首页", "业务提醒", "风险库存提醒");
        }  else if (datas.get(position - 1).getRemindType()
                .equals("15")) {
            dbHelper.insertOperation("首页", "业务提醒", "授信预超期提醒");
            // The web page screen receives the row's transfUrl, which is empty if the server left
            // it out.
            Intent intent = new Intent(this, CreditextendedemindRAct.class);
            intent.putExtra("url", datas.get(position - 1).getTransfUrl()); // 跳转url
            startActivity(intent);
            JSONObject params = new JSONObject();
            try {
                params.put("workNumber", Utils.getUserId(this));
                params.put("type", "15");
                params.put("systemType", ConstantData.getSystemType());
                params.put("segNo", Utils.getSeg_no());
                // The shared counter is incremented before it is sent, so repeated taps request
                // pages 1, 2, 3 and so on.
                params.put("page", ++pageIndex);
                params.put("size", pageCount);
                params.put("token", Utils.getLoginToken());

                // Sent after startActivity, so the web page screen opens whatever this request
                // returns; only failures come back, through REQUEST_FIAL.
                dataMgr.getBusinessDetail(params, 1, new NetCallBack() {
                    public void onSucess(Object obj) {
                        String resultStr = obj.toString();

                        try {
                            JSONObject resultObj = new JSONObject(resultStr);
                            String status = resultObj.getString("status");
                            // A status of "1" posts no message, whether or not the data array has
                            // entries; other statuses and parse errors post the failure message.
                            if ("1".equals(status)) {
                                JSONArray resultArr = resultObj.getJSONArray("data");
                                if (resultArr.length() > 0) {
                                }
                            } else {
                                Message msg = handle.obtainMessage();
                                msg.what = REQUEST_FIAL;
                                msg.obj = "请求失败";
                                handle.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = handle.obtainMessage();
                            msg.what = REQUEST_FIAL;
                            msg.obj = "服务器异常";
                            handle.sendMessage(msg);
                        }
                    }

                    public void onFail(AppErr err) {
                        Message msg = handle.obtainMessage();
                        msg.what = REQUEST_FIAL;
                        msg.obj = err.getErrMsg();

                        handle.sendMessage(msg);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns so the generic list screen below is not started as well.
            return;
        }  else if (datas.get(position - 1).getRemindType()
                .equals("16")||datas.get(position - 1).getRemindType().equals("17")||datas.get(position - 1).getRemindType()
                .equals("18")||datas.get(position - 1).getRemindType().equals("19")){
            // Types 16 to 19 share one path. Only the logged operation name differs, and the
            // request sends the row's own type instead of a fixed value.
            if (datas.get(position - 1).getRemindType().equals("16")){
                dbHelper.insertOperation("首页", "业务提醒", "风险库存");
            }else if (datas.get(position - 1).getRemindType().equals("17")){
                dbHelper.insertOperation("首页", "业务提醒", "采购接单");
            }else if (datas.get(position - 1).getRemindType().equals("18")){
                dbHelper.insertOperation("首页", "业务提醒", "强制生效");
            }else if (datas.get(position - 1).getRemindType().equals("19")){
                dbHelper.insertOperation("首页", "业务提醒", "实物库存");
            }
            Intent intent = new Intent(this, CreditextendedemindRAct.class);
            intent.putExtra("url", datas.get(position - 1).getTransfUrl()); // 跳转url
            startActivity(intent);
            JSONObject params = new JSONObject();
            try {
                params.put("workNumber", Utils.getUserId(this));
                params.put("type", datas.get(position - 1).getRemindType());
                params.put("systemType", ConstantData.getSystemType());
                params.put("segNo", Utils.getSeg_no());
                params.put("page", ++pageIndex);
                params.put("size", pageCount);
                params.put("token", Utils.getLoginToken());

                // Handled as for type 15: a status of "1" posts nothing, and any other outcome
                // shows the fixed failure toast.
                dataMgr.getBusinessDetail(params, 1, new NetCallBack() {
                    public void onSucess(Object obj) {
                        String resultStr = obj.toString();

                        try {
                            JSONObject resultObj = new JSONObject(resultStr);
                            String status = resultObj.getString("status");
                            if ("1".equals(status)) {
                                JSONArray resultArr = resultObj.getJSONArray("data");
                                if (resultArr.length() > 0) {
                                }
                            } else {
                                Message msg = handle.obtainMessage();
                                msg.what = REQUEST_FIAL;
                                msg.obj = "请求失败";
                                handle.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message msg = handle.obtainMessage();
                            msg.what = REQUEST_FIAL;
                            msg.obj = "服务器异常";
                            handle.sendMessage(msg);
                        }
                    }

                    public void onFail(AppErr err) {
                        Message msg = handle.obtainMessage();
                        msg.what = REQUEST_FIAL;
                        msg.obj = err.getErrMsg();

                        handle.sendMessage(msg);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns so the generic list screen below is not started as well.
            return;
        }
        // Reached by every row that did not return above, including all description matches and
        // type 14. The list screen receives the type, and the description, which holds the
        // server's name text, as its title.
        Intent intent = new Intent(this, BusinessRemindListAct.class);
        BusinessRemindCount remind = datas.get(position - 1);
        intent.putExtra("type", remind.getRemindType());
        intent.putExtra("title", remind.getRemindDesc());
        startActivity(intent);
    }

}
