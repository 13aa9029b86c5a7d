/*
 * Fetches debt-report data from the server and keeps it in the local database, running a staged
 * download of four report batches. Callers get a single shared instance from getInstance, which
 * also refreshes the shared user id and, in one overload, the UI Handler. Requests go out through
 * ReportServiceBusi, and each reply comes back to uiCallBack. callServiceForDebtData either
 * refreshes only the newest stored batch, or starts five threads that take turns under the
 * DebtDataMgr_Service.class monitor: fourFlag names the stage allowed to run, and isLoaded marks
 * that the current stage's reply has been handled. uiCallBack parses replies on
 * ReportService.executorService, either rebuilding the batch-number list or replacing a batch's
 * rows in the database, then sets isLoaded and wakes the waiting threads; message 2 to the handler
 * tells the UI the last stage is done.
 */
package com.renrirex.commerceonline.bbts.debt.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.debt.entity.DebtInfo;
import com.renrirex.commerceonline.bbts.entity.FourDataInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passing this as the MyUiCallBack to every ReportServiceBusi built here makes all server replies
 * arrive at uiCallBack.
 */
public class DebtDataMgr_Service extends BaseViewDataMgr implements MyUiCallBack {

    /**
     * Created by whichever getInstance overload runs first and reused afterwards, so the Context
     * from that first call is the one kept.
     */
    private static DebtDataMgr_Service self = null;
    /**
     * Holds the DebtInfo rows parsed from one report reply; it is cleared before parsing and again
     * after storing, and is only touched under the class monitor.
     */
    private static List<DebtInfo> orgDatalist = new ArrayList<DebtInfo>(); // 用于存放组织数据
    /**
     * Overwritten on every getInstance call and used in every request string built here.
     */
    private static String userid;
    /**
     * Set only by the two-argument getInstance; message 2 is sent through it when fourFlag is 4,
     * so that overload must have run before a download reaches that point.
     */
    private static Handler handler;
    /**
     * Last "data" object read by the executor task; only used to test whether a bat_data array is
     * present.
     */
    private JSONObject result;
    /**
     * Batch numbers and report times from the last batch-number reply; uiCallBack creates it, the
     * stage 0 thread pads it to four entries, and stages one to four read it by index 0 to 3.
     */
    List<FourDataInfo> fourDataList;
    // 四期多线程轮询标志
    private int fourFlag = 0; // 0代表获取四个批次批次号，1代表获取一期批次号，2代表获取二期批次号，3代表为获取三期批次号,4代表获取四期批次号，
    // 网络请求返回数据线程同步监听
    private boolean isLoaded = false;

    /**
     * Stores the context in the inherited field that each ReportServiceBusi below is given.
     */
    public DebtDataMgr_Service(Context context) {
        super();
        this.context = context;
    }

    /**
     * The user id is refreshed even when the instance already exists, so later requests use the
     * current user; the handler is left as it was.
     */
    public static DebtDataMgr_Service getInstance(Context context) {
        userid = Utils.getUserId(context);
        if (self == null) {
            self = new DebtDataMgr_Service(context);
        }

        return self;
    }

    /**
     * Same as the one-argument overload, but it also replaces the shared handler used for message
     * 2.
     */
    public static DebtDataMgr_Service getInstance(Context context, Handler handlers) {
        handler = handlers;
        userid = Utils.getUserId(context);
        if (self == null) {
            self = new DebtDataMgr_Service(context);
        }

        return self;
    }

    /**
     * 获取已存储本地库中的最大批次
     *
     * @return
     */
    public String getBatNo() {
        // Delegates the lookup to DebtDBService.
        return DebtDBService.getBatNo("BAT_NO");
    }

    /**
     * 判断四期日期批次号是否存在数据库中
     */
    public boolean isDoFourDataLoad() {
        // This result picks the path in callServiceForDebtData: true refreshes only the newest
        // stored batch, false runs the five-thread staged download.
        return DebtDBService.isExistFourBat_no();
    }

    /**
     * 判断此批次号在本地是否已经有数据
     *
     * @param bat_no
     * @return true 代表已经下载过，false代表未下载过
     */
    public boolean isDownLoadByBat_no(String bat_no) {
        // Used by callServiceByBat_no to decide whether a batch must be requested again.
        return DebtDBService.isDownLoadByBat_no(bat_no);
    }

    /********************** 以上是基本判断标准 ******************************/

    /**
     * 请求网络，获取四个批次号
     */
    public void callNetForFourBatno() {
        // The reply to this request carries a bat_data array, which is how uiCallBack tells it
        // apart from a report reply.
        String json = SetParamsUtil.getqueryFourBat_noDataString(userid, "1");
        Log.v("欠款报表", json);
        ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
        sb.iExecute();
    }

    /**
     * 更新某一批次号的欠款信息
     *
     * @param bat_no
     */
    synchronized public void callServiceByBat_no(String bat_no, String data_type) {
        // The method locks the instance, not the class; notifyAll on DebtDataMgr_Service.class
        // below needs the class monitor, which every caller in this file already holds.
        boolean isDownLoad = isDownLoadByBat_no(bat_no); // 本地是否已经下载过
        if (!isDownLoad) { // 没有下载过，向后台请求信息
            // 找到bat_no批次之后，执行下面方法，去请求网络，拿数据
            delete(bat_no);
            // The batch's old rows were deleted just above, so the rows uiCallBack stores come
            // only from this reply.
            String json = SetParamsUtil.getqueryReportDataString(userid, bat_no, "1", data_type);
            Log.v("欠款", json);
            ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
            sb.iExecute();
        } else {
            // For type "1", a batch already stored is not requested again: the stage is marked
            // done at once, which wakes the next stage thread, and at stage 4 the UI is told.
            if ("1".equals(data_type)) { // 下载获取四期日期批次
                isLoaded = true;
                DebtDataMgr_Service.class.notifyAll();
                if (fourFlag == 4) {
                    handler.sendEmptyMessage(2);
                }
            } else { // 下载该批次数据
                // Type "0" is requested again even when the batch is stored, with no delete first;
                // uiCallBack then replaces that batch's rows itself.
                String json = SetParamsUtil.getqueryReportDataString(userid, bat_no, "1", data_type);
                Log.v("欠款", json);
                ReportServiceBusi sb = new ReportServiceBusi(this, context, json);
                sb.iExecute();
            }

        }
    }

    /**
     * Its boolean result is not used by the caller.
     */
    private boolean delete(String bat_no) {
        return DebtDBService.deleteRowsByBat_no(bat_no);
    }

    /**
     * Starts the download on a background thread and returns at once. With four batches already
     * stored, only the newest batch is refreshed. Otherwise five chained threads fetch the batch
     * numbers and then batches one to four, in order.
     */
    public void callServiceForDebtData() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Example: when the four batches are stored, only the newest batch number from the
                // database is re-requested; otherwise every batch goes through the stage threads.
                if (isDoFourDataLoad()) {
                    synchronized (DebtDataMgr_Service.class) {
                        // No stage threads run on this path, so fourFlag is set to 4 first;
                        // uiCallBack then sends message 2 when this reply has been stored.
                        fourFlag = 4;
                        String batNo = DebtDBService.getMaxBatNo();
                        callServiceByBat_no(batNo, "0");
                    }

                } else {
                    // 每次轮询从获取批次号开始
                    synchronized (DebtDataMgr_Service.class) {
                        // The reset lets the stage 0 thread start at once, while the stage threads
                        // started after it wait for their turn.
                        fourFlag = 0;
                        isLoaded = false;
                    }
                    // 获取四个批次数据线程
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Any exception, including an interrupt during wait, ends this stage
                            // without advancing fourFlag, so the later stage threads go on
                            // waiting.
                            try {
                                synchronized (DebtDataMgr_Service.class) {
                                    while (fourFlag != 0) {
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // The request goes out while the monitor is held; wait below
                                    // releases it so uiCallBack's executor task can take it and
                                    // set isLoaded.
                                    callNetForFourBatno();
                                    // notifyAll wakes every stage thread, so each one re-checks
                                    // its own condition in a loop before moving on.
                                    while (!isLoaded) {
                                        System.out.println("获取批次号等待中");
                                        DebtDataMgr_Service.class.wait();
                                    }

                                    // Pads the list to four entries so get(0) to get(3) in the
                                    // later stages never run past the end. Example: a reply with
                                    // two batch numbers gives size 2, so two entries with empty
                                    // batch numbers are added. A list longer than four is left as
                                    // it is, and entries past index 3 are not used.
                                    switch (fourDataList.size()) {
                                        case 0:
                                            for (int i = 0; i < 4; i++) {
                                                FourDataInfo dataInfo = new FourDataInfo();
                                                dataInfo.setBatNo("");
                                                fourDataList.add(dataInfo);
                                            }
                                            break;
                                        case 1:
                                            for (int i = 0; i < 3; i++) {
                                                FourDataInfo dataInfo = new FourDataInfo();
                                                dataInfo.setBatNo("");
                                                fourDataList.add(dataInfo);
                                            }
                                            break;
                                        case 2:
                                            for (int i = 0; i < 2; i++) {
                                                FourDataInfo dataInfo = new FourDataInfo();
                                                dataInfo.setBatNo("");
                                                fourDataList.add(dataInfo);
                                            }
                                            break;
                                        case 3:
                                            for (int i = 0; i < 1; i++) {
                                                FourDataInfo dataInfo = new FourDataInfo();
                                                dataInfo.setBatNo("");
                                                fourDataList.add(dataInfo);
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                    // Hands over to stage one; isLoaded is cleared so stage one
                                    // waits for its own reply, not the one just handled.
                                    fourFlag = 1;
                                    isLoaded = false;
                                    DebtDataMgr_Service.class.notifyAll();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();

                    // 获取一期的欠款信息线程
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                synchronized (DebtDataMgr_Service.class) {
                                    // Stage one runs only after stage 0 has set fourFlag to 1.
                                    while (fourFlag != 1) {
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // Type "1" lets a batch already stored skip the network and
                                    // complete the stage at once inside callServiceByBat_no.
                                    callServiceByBat_no(fourDataList.get(0).getBatNo() + "", "1");
                                    // isLoaded is set either by callServiceByBat_no for a stored
                                    // batch or by uiCallBack when the reply is handled.
                                    while (!isLoaded) {
                                        System.out.println("一期等待中");
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // Advances to stage two and clears isLoaded for the next
                                    // reply.
                                    fourFlag = 2;
                                    isLoaded = false;
                                    DebtDataMgr_Service.class.notifyAll();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();

                    // 获取二期的欠款信息线程
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                synchronized (DebtDataMgr_Service.class) {
                                    while (fourFlag != 2) {
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // Second batch number, index 1 of the padded list.
                                    callServiceByBat_no(fourDataList.get(1).getBatNo() + "", "1");
                                    while (!isLoaded) {
                                        System.out.println("二期等待中");
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    fourFlag = 3;
                                    isLoaded = false;
                                    DebtDataMgr_Service.class.notifyAll();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();

                    // 获取三期的欠款信息线程
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                synchronized (DebtDataMgr_Service.class) {
                                    while (fourFlag != 3) {
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // Third batch number, index 2 of the padded list.
                                    callServiceByBat_no(fourDataList.get(2).getBatNo() + "", "1");
                                    while (!isLoaded) {
                                        System.out.println("三期等待中");
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // Setting 4 before stage four runs means stage four's
                                    // completion, whether from storage or a reply, sends message
                                    // 2.
                                    fourFlag = 4;
                                    isLoaded = false;
                                    DebtDataMgr_Service.class.notifyAll();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();

                    // 获取四期的欠款信息线程
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                synchronized (DebtDataMgr_Service.class) {
                                    while (fourFlag != 4) {
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // Fourth batch number, index 3 of the padded list.
                                    callServiceByBat_no(fourDataList.get(3).getBatNo() + "", "1");
                                    while (!isLoaded) {
                                        System.out.println("四期等待中");
                                        DebtDataMgr_Service.class.wait();
                                    }
                                    // No stage follows, and fourFlag stays 4, so later report
                                    // replies also send message 2 until callServiceForDebtData
                                    // resets it.
                                    isLoaded = false;
                                    DebtDataMgr_Service.class.notifyAll();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }).start();
                }
            }
        }).start();
    }

    /**
     * Empty here; this manager keeps no parent activity.
     */
    @Override
    public void reSetParentAct(BaseActivity parentAct) {

    }

    @Override
    public void uiCallBack(MyBaseBusi busi) {
        // A null object takes the branch below, so a failed request still advances the waiting
        // stage.
        final JSONObject jsonObj = busi.getBaseStruct().jsonObject;
        if (jsonObj == null) {
            // A failed request releases the thread waiting on it; message 2 goes out only at the last step.
            synchronized (DebtDataMgr_Service.class) {
                // Gives the stage 0 thread a list to pad, so a failed batch-number request yields
                // four empty batch numbers.
                if (fourDataList == null) {
                    fourDataList = new ArrayList<FourDataInfo>();
                }
                isLoaded = true;
                DebtDataMgr_Service.class.notifyAll();
                if (fourFlag == 4) {
                    handler.sendEmptyMessage(2);
                }
            }
            return;
        }
        // Parsing runs on ReportService.executorService and must take the class monitor, which the
        // waiting stage threads release inside wait.
        ReportService.executorService.submit(new Runnable() {

            @Override
            public void run() {

                synchronized (DebtDataMgr_Service.class) {

                    // 获取返回结果
                    try {
                        // If "data" is missing, the exception is only printed and result keeps its
                        // previous value.
                        result = jsonObj.getJSONObject("data");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    boolean isHas_bat_data;
                    //判断返回的json中是否有bat_data这个JSONArray，有的话就是四个批次号，没有就是获取信息
                    try {
                        // Called only to test for the array; a failure here routes the reply to
                        // report handling.
                        result.getJSONArray("bat_data");
                        isHas_bat_data = true;
                    } catch (Exception e) {
                        isHas_bat_data = false;
                    }

                    if (isHas_bat_data) {
                        try {
                            // This local result shadows the field for the rest of the block.
                            JSONObject result = jsonObj.getJSONObject("data");
                            Log.v("returnResult", jsonObj.toString());

                            // A new list replaces the old one, and entries are appended in reply
                            // order, so index 0 is the first entry of bat_data.
                            fourDataList = new ArrayList<FourDataInfo>();
                            Log.v("data", result.toString());
                            JSONArray data = result.getJSONArray("bat_data");
                            int len = data.length();

                            for (int i = 0; i < len; i++) {
                                JSONObject report = data.getJSONObject(i);
                                FourDataInfo dataInfo = new FourDataInfo();
                                dataInfo.setBatNo(report.getString("bat_no"));
                                dataInfo.setReportTime(report.getString("report_time"));
                                fourDataList.add(dataInfo);
                            }

                            // isLoaded is set on success and on parse failure alike, so stage 0 is
                            // always released; after a failure the list holds only the entries
                            // parsed before it and is padded later.
                            isLoaded = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoaded = true;
                        }
                        // This branch sends no message 2; the UI is told only after report data is
                        // stored.
                        DebtDataMgr_Service.class.notifyAll();
                    } else {

                        try {
                            // Cleared first so rows from an earlier reply are never stored with
                            // this one.
                            orgDatalist.clear();
                            JSONObject result = jsonObj.getJSONObject("data");

                            if (result != null) {
                                String error_flag = result.getString("error_flag");

                                // Defaults to "0" when the reply has no tot_count.
                                String tot_count = "0";
                                if (result.has("tot_count")) {
                                    tot_count = result.getString("tot_count");
                                }

                                String bat_no = null;
                                // 表示正常
                                if (error_flag.equals("0")) {
                                    // "report" is an array of arrays, so each inner array is
                                    // walked in turn.
                                    JSONArray data = result.getJSONArray("report");

                                    int len = data.length();

                                    for (int j = 0; j < len; j++) {
                                        JSONArray subArray = data.getJSONArray(j);
                                        int size = subArray.length();

                                        // 由于服务端的嵌套，这里再取一次json
                                        for (int i = 0; i < size; i++) {

                                            JSONObject report = subArray.getJSONObject(i);
                                            DebtInfo debt = new DebtInfo();
                                            // Every row parsed from this reply gets the same total
                                            // count.
                                            debt.setTot_record(tot_count);
                                            debt.setModi_date(report.getString("modi_date"));
                                            // 填充实体bean
                                            debt.setReport_type(report.getString("report_type"));
                                            debt.setSeg_no(report.getString("seg_no"));
                                            debt.setSeg_name(report.getString("seg_name"));
                                            debt.setAccset_no(report.getString("accset_no"));
                                            debt.setBat_no(report.getString("bat_no"));
                                            debt.setSign_user_id(report.getString("sign_user_id"));
                                            debt.setReport_time(report.getString("report_time"));

                                            debt.setCustomer_id(report.getString("customer_id"));
                                            debt.setCustomer_name(report.getString("customer_name"));
                                            debt.setDebt_amount_1(report.getString("debt_amount_1"));
                                            debt.setDebt_amount_2(report.getString("debt_amount_2"));
                                            debt.setDebt_amount_3(report.getString("debt_amount_3"));
                                            debt.setDebt_amount_tot(report.getString("debt_amount_tot"));
                                            debt.setCustomer_id(report.getString("customer_id"));
                                            debt.setCustomer_name(report.getString("customer_name"));
                                            debt.setDept_name(report.getString("dept_name"));
                                            //第一环报表8个字段
                                            debt.setDebt_amount_1_tot(report.getString("debt_amount_1_tot"));
                                            debt.setDebt_amount_2_tot(report.getString("debt_amount_2_tot"));
                                            debt.setDebt_amount_3_tot(report.getString("debt_amount_3_tot"));
                                            debt.setDebt_amount_tot_sum(report.getString("debt_amount_tot_sum"));
                                            debt.setDebt_amount_1_p(report.getString("debt_amount_1_p"));
                                            debt.setDebt_amount_2_p(report.getString("debt_amount_2_p"));
                                            debt.setDebt_amount_3_p(report.getString("debt_amount_3_p"));
                                            debt.setDebt_amount_tot_p(report.getString("debt_amount_tot_p"));
                                            //第二环报表5个字段
                                            debt.setSign_user_name(report.getString("sign_user_name"));
                                            debt.setDebt_amount_tot_gs(report.getString("debt_amount_tot_gs"));
                                            debt.setDebt_amount_1_gs(report.getString("debt_amount_1_gs"));
                                            debt.setDebt_amount_2_gs(report.getString("debt_amount_2_gs"));
                                            debt.setDebt_amount_3_gs(report.getString("debt_amount_3_gs"));

                                            // bat_no keeps the value from the last record parsed,
                                            // and that value selects the rows replaced below.
                                            bat_no = report.getString("bat_no");
                                            // 添加到orgDatalist
                                            orgDatalist.add(debt);
                                        }
                                    }

                                    // 通过批次号来判断是否已经在本地数据库中存在
                                    String batNoWhere = " where BAT_NO ="
                                            + DatabaseUtils.sqlEscapeString(String.valueOf(bat_no));
                                    // The batch number is quoted by DatabaseUtils.sqlEscapeString
                                    // before it is joined into the where clause.
                                    List<DebtInfo> mlistDebtInfo = new ArrayList<DebtInfo>();
                                    mlistDebtInfo = DebtDBService
                                            .getDebtInfoTblInfoList(batNoWhere);

                                    // Only an empty list means a plain insert; existing rows, or a
                                    // null list, lead to deleting that batch first, so the table
                                    // holds exactly this reply's rows for it.
                                    if (mlistDebtInfo != null && mlistDebtInfo.size() == 0) { // 是新的欠款数据就插入
                                        DebtDBService.insterDebtTalInfo_service(orgDatalist);
                                    } else { // 不是新的欠款数据，就先删除再插入
                                        DebtDBService.deleteDebtInfoTblInInfo(batNoWhere);
                                        DebtDBService.insterDebtTalInfo_service(orgDatalist);
                                    }

                                } else if (error_flag.equals("1")) { // 返回0条数据
                                } else { // 返回失败
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Set whatever error_flag says, and even after a JSON failure, so the
                        // waiting stage thread is always released.
                        isLoaded = true;
                        DebtDataMgr_Service.class.notifyAll();
                        // fourFlag is 4 after the last stage or on the newest-batch refresh path,
                        // which are the cases where the UI is told to refresh.
                        if (fourFlag == 4) {
                            // 通知界面刷新
                            handler.sendEmptyMessage(2);
                        }
                        // Cleared after storing so the static list holds no rows between replies.
                        orgDatalist.clear();
                    }
                    return;
                }
            }
        });
    }

}
