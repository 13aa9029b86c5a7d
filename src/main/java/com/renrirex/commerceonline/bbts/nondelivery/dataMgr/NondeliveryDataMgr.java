/*
 * Fetches the non-delivery report, stores it locally and serves it to the screen, all through one
 * shared instance. initDataMgr must run first: it keeps the result handler and creates that
 * instance. callService sends a report request for the largest stored batch number. The reply is
 * parsed on a new thread, which fills the static orgDatalist and replaces that batch's rows in the
 * local database. htmlArray is then rebuilt from the database and the handler gets message 0, or
 * message 1 with the error text when the JSON cannot be read.
 */
package com.renrirex.commerceonline.bbts.nondelivery.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.bbts.nondelivery.entity.NondeliveryInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：准发未发货视图业务处理类
 */
public class NondeliveryDataMgr extends BaseViewDataMgr implements DataService {

    private NondeliveryInfo nondelivery;
    /**
     * Shared instance, created once by initDataMgr; getInstance returns null until then.
     */
    private static NondeliveryDataMgr self;
    /**
     * Copy-on-write list, so a reader iterating the list from getAllList does not fail while the
     * worker thread clears and refills it.
     */
    private static List<NondeliveryInfo> orgDatalist = new CopyOnWriteArrayList<NondeliveryInfo>();
    /**
     * Static, so only the handler passed to the latest initDataMgr call receives results; it must
     * be set before a reply arrives.
     */
    private static Handler handler;
    /**
     * Holds one object with a "huizong" summary array and a "zhuxiang" detail array, rebuilt by
     * getDataInfoByDB.
     */
    private JSONArray htmlArray = new JSONArray();
    /**
     * Read once in the constructor; the shared instance keeps this id even when initDataMgr is
     * called again with another context.
     */
    private String userid;

    @SuppressWarnings("static-access")
    public NondeliveryDataMgr(Context context) {
        this.context = context;
        this.userid = Utils.getUserId(context);
    }

    public String getUserid() {
        return userid;
    }

    private static NondeliveryDataMgr getInstance() {
        return self;
    }

    public NondeliveryInfo getNondelivery() {
        return this.nondelivery;
    }

    public void setNondelivery(NondeliveryInfo nondelivery) {
        this.nondelivery = nondelivery;
    }

    /**
     * Returns the live static list, not a copy.
     */
    public List<?> getAllList() {
        return NondeliveryDataMgr.orgDatalist;
    }

    /**
     * showhtml 源数据
     *
     * @return
     */
    public String getHtmlArray(String flag) {
        JSONObject json = new JSONObject();
        JSONArray json2 = new JSONArray();
        try {
            // If htmlArray is still empty or has no array under flag, the JSONException is caught
            // and json2 stays empty, so the method returns "[]".
            json = htmlArray.getJSONObject(0);
            json2 = json.getJSONArray(flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json2.toString();
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        // Writes to the static shared instance, which need not be this object; self must already
        // exist.
        this.self.parentAct = parentAct;
    }

    /**
     * 初始化DataMgr
     *
     * @param context
     * @param dataHandler
     * @return
     */
    public static NondeliveryDataMgr initDataMgr(Context context, Handler dataHandler) {
        // The handler is replaced on every call, even when the instance already exists.
        handler = dataHandler;

        if (self == null) {
            self = new NondeliveryDataMgr(context);
        }
        return self;
    }

    public boolean parseResultJson(JSONObject json) {
        // Accepts any input without reading it.
        return true;
    }

    public void callService() {
        // The request is built from the user id, the largest batch number stored locally and the
        // fixed strings "10" and "0".
        JSONObject jsonObj = SetParamsUtil.getReportJSON("args", this.getUserid(), NondeliveryDBService.getMaxBatNo(), "10", "0");
        // 发送服务
        ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj
                .toString());
        sb.bcb = sb;
        sb.domain = ConstantData.REPORT_DOMAIN;
        sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {
            @Override
            public void callBack(MyBaseBusi baseBusi) {
                // The reply object is passed on unchanged; parsing happens off this thread in
                // callBackForNondeliveryReport.
                callBackForNondeliveryReport(baseBusi.getBaseStruct().jsonObject);
            }
        });
        sb.iExecute();
    }

    /**
     * 获取本地数据库的数据
     */
    public void getDataInfoByDB() {
        // A fresh array, so repeated calls do not pile up objects; getHtmlArray only ever reads
        // index 0.
        htmlArray = new JSONArray();
        JSONArray tableArray = new JSONArray();
        String whereWith = "where BAT_NO=" + sqlLiteral(NondeliveryDBService.getMaxBatNo());
        tableArray = NondeliveryDBService.getJsonArray(whereWith);
        //根据批次号查询汇总信息
        JSONObject json = new JSONObject();
        try {
            ArrayList<Map<String, String>> sunData = new ArrayList<Map<String, String>>();
            // Summary rows for the same latest batch, turned into the "huizong" array by
            // getSumNondeliveryInfo.
            sunData = NondeliveryDBService.getNondeliveryBySum(NondeliveryDBService.getMaxBatNo());
            json.put("huizong", getSumNondeliveryInfo(sunData));
            json.put("zhuxiang", tableArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is appended even if a put failed, so "huizong" or "zhuxiang" may then be
        // missing.
        htmlArray.put(json);
    }

    /**
     * @description 准发未发服务回调
     * @param jsonObj void
     */
    public void callBackForNondeliveryReport(final JSONObject jsonObj) {
        // A plain thread does the parsing and database work; results reach the UI only through the
        // handler message.
        new Thread() {
            public void run() {
                JSONArray data = new JSONArray();
                try {
                    //数据重新登录清空
                    orgDatalist.clear();
                    JSONObject result = jsonObj.getJSONObject("data");
                    JSONObject report = new JSONObject();
                    String error_flag = result.getString("error_flag");
                    String tot_count = "";
                    try {
                        tot_count = result.getString("tot_count");
                    } catch (Exception e1) {
                        // A reply without tot_count is not treated as an error: the screen is
                        // rebuilt from whatever the database holds and message 0 is sent.
                        getDataInfoByDB();
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "";
                        handler.sendMessage(msg);
                        return;
                    }

                    // Any other error_flag skips parsing and the database update but still
                    // rebuilds from the database and sends message 0.
                    if (error_flag.equals("0")) { //表示成功
                        // "report" is an array of arrays, and every inner object becomes one row;
                        // for example, [[a,b],[c]] gives three rows in order a, b, c.
                        data = result.getJSONArray("report");
                        int len = data.length();
                        String bat_no = null;
                        List<NondeliveryInfo> rows = new ArrayList<NondeliveryInfo>();
                        for (int j = 0; j < len; j++) {
                            JSONArray dataItem = data.getJSONArray(j);
                            int size = dataItem.length();
                            for (int i = 0; i < size; i++) {
                                report = dataItem.getJSONObject(i);
                                NondeliveryInfo nondelivery = new NondeliveryInfo();
                                String order_weight = report.getString("order_weight");
                                String ready_weight = report.getString("ready_weight");
                                String store_weight = report.getString("store_weight");
                                String tot_net_weight = report.getString("tot_net_weight");
                                String lack_net_weight = report.getString("lack_net_weight");
                                String leave_net_weight = report.getString("leave_net_weight");
                                nondelivery.setTot_net_weight(tot_net_weight);//已发货净重
                                nondelivery.setConsignee_name(report.getString("consignee_name"));//收货人
                                nondelivery.setLack_net_weight(lack_net_weight);//欠货净重
                                nondelivery.setFactory_product_id(report.getString("factory_product_id"));//牌号
                                nondelivery.setCustomer_name(report.getString("customer_name"));//客户名称
                                nondelivery.setSign_user_dept(report.getString("sign_user_dept"));//签单分公司
                                nondelivery.setReady_weight(ready_weight);//准发货净重
                                nondelivery.setLeave_net_weight(leave_net_weight);//提货净重
                                nondelivery.setErp_tot_putout_weight(report.getString("erp_tot_putout_weight"));//临时库存
                                nondelivery.setOrder_weight(order_weight);//预售法人实际净重
                                nondelivery.setContract_id(report.getString("contract_id"));//预售合同号
                                nondelivery.setStore_weight(store_weight);//出库净重
                                nondelivery.setProvider_name(report.getString("provider_name"));//提供单位
                                nondelivery.setBat_no(report.getString("bat_no"));//批次号
                                nondelivery.setSeg_name(report.getString("seg_name"));//合同厂商
                                nondelivery.setOrder_weight_tot(report.getString("order_weight_tot"));//预售法人实际净重总计
                                nondelivery.setReady_weight_tot(report.getString("ready_weight_tot"));//准发货净重总计
                                nondelivery.setStore_weight_tot(report.getString("store_weight_tot"));//出库净重总计
                                nondelivery.setTot_net_weight_tot(report.getString("tot_net_weight_tot"));//已发货净重总计
                                nondelivery.setLeave_net_weight_tot(report.getString("leave_net_weight_tot"));//提货净重总计
                                nondelivery.setLack_net_weight_tot(report.getString("lack_net_weight_tot"));//欠货净重总计
                                // bat_no ends up holding the last row's batch, and only that batch
                                // is replaced in the database below.
                                bat_no = report.getString("bat_no");
                                //总记录数
                                nondelivery.setTot_record(tot_count);
                                rows.add(nondelivery);
                            }
                        }

                        // Rows are parsed into a local list first and copied in only after the
                        // whole reply has been read, so a parse failure leaves orgDatalist empty
                        // rather than half filled.
                        synchronized (orgDatalist) {
                            orgDatalist.clear();
                            orgDatalist.addAll(rows);
                        }
                        List<NondeliveryInfo> resultList = new ArrayList<NondeliveryInfo>();
                        // With an empty report, bat_no stays null and sqlLiteral turns it into
                        // 'null'.
                        String whereStr = " where BAT_NO =" + sqlLiteral(bat_no);
                        resultList = NondeliveryDBService.getNondeliveryInfoTblInfoList(whereStr);
                        // A null result from the query falls to the else branch, which deletes and
                        // then inserts.
                        if (resultList != null && resultList.size() == 0) { //数据库没有该批次数据，直接添加
                            NondeliveryDBService.insterDebtTalInfo(rows);
                        } else { //如果存在数据，就先删除然后在添加
                            String query = " where BAT_NO =" + sqlLiteral(bat_no);
                            // Deleting before inserting keeps a batch from being stored twice when
                            // the same batch is fetched again.
                            NondeliveryDBService.deleteNondeliveryInfoTblInInfo(query);
                            NondeliveryDBService.insterDebtTalInfo(rows);
                        }
                    }
                    // The view data is always taken from the database, not from rows, so what is
                    // shown matches what was stored.
                    getDataInfoByDB();
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "";
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String error_message = e.getMessage();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = error_message;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }


    /**
     * @param
     * @return JSONArray
     * @description 获取汇总信息
     */
    private JSONArray getSumNondeliveryInfo(ArrayList<Map<String, String>> sunData) {
        // Builds one JSON object per summary map, in list order; an empty list gives "[]".
        int mapSize = sunData.size();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mapSize; i++) {
                Map<String, String> sunDataMap = sunData.get(i);
                JSONObject json = new JSONObject();
                json.put("seg_name", sunDataMap.get("SEG_NAME"));
                // Map keys are the aggregate column labels returned by the summary query, renamed
                // here to sum_* keys.
                json.put("sum_order_weight", sunDataMap.get("max(ORDER_WEIGHT_TOT)"));
                json.put("sum_tot_net_weight", sunDataMap.get("max(TOT_NET_WEIGHT_TOT)"));
                json.put("sum_ready_weight", sunDataMap.get("max(READY_WEIGHT_TOT)"));
                json.put("sum_leave_net_weight", sunDataMap.get("max(LEAVE_NET_WEIGHT_TOT)"));
                json.put("sum_store_weight", sunDataMap.get("max(STORE_WEIGHT_TOT)"));
                json.put("sum_lack_net_weight", sunDataMap.get("max(LACK_NET_WEIGHT_TOT)"));
                jsonArray.put(json);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    private static String sqlLiteral(String value) {
        // Quotes a value for SQL by doubling single quotes; for example, O'Neil becomes 'O''Neil',
        // and null becomes 'null'.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * @param
     * @return boolean
     * @description 本地数据是否已下载全
     */
    public static boolean isDownLoadAll() {
        return NondeliveryDBService.isDownLoadAll();
    }
}
