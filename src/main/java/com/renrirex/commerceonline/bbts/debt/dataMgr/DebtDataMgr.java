/*
 * Loads the debt report for the signed-in user from the report service, stores its rows in the
 * local database by batch number, and serves filtered, grouped views of those rows as JSON arrays.
 * initDataMgr must run first, because it records the Handler that receives results and creates the
 * one shared instance. callService sends the request, and its listener passes the response to
 * callBackForDebtReport. That method parses the response on a worker thread, replaces the stored
 * rows of that batch, swaps the shared list, and posts message 0 on success or 1 with the error
 * text. The array getters then read the stored rows of one batch back from the database.
 */
package com.renrirex.commerceonline.bbts.debt.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.bbts.debt.entity.DebtInfo;
import com.renrirex.commerceonline.bbts.entity.DataService;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：负债报表数据处理类
 *
 * @ClassName DebtDataMgr
 */

public class DebtDataMgr extends BaseViewDataMgr implements DataService {


    /**
     * Receives the result messages of callBackForDebtReport. Each initDataMgr call replaces it, so
     * only the Handler passed most recently is told.
     */
    private static Handler handler;
    /**
     * The shared instance, created by the first initDataMgr call; later calls reuse it and ignore
     * the Context they pass.
     */
    private static DebtDataMgr self;
    /**
     * 数据集合
     */
    private static volatile List<DebtInfo> orgDatalist = new ArrayList<DebtInfo>();
    private static String jsonString = "";
    private static String methodName = "";
    private static String dataJson = "";
    private DebtInfo debt;
    private String userid;
    /**
     * Returned by every array getter in place of an empty query result; nothing in this class adds
     * to it.
     */
    private JSONArray htmlArray = new JSONArray();
    String maxBatNo = DebtDBService.getMaxBatNo();

    public String getUserid() {
        return userid;
    }

    private static DebtDataMgr getInstance() {
        return self;
    }

    /**
     * Reads the user id once from the Context; callService sends it with every request.
     */
    public DebtDataMgr(Context ctx) {
        context = ctx;
        userid = Utils.getUserId(ctx);

    }

    public DebtInfo getDebt() {
        return debt;
    }

    public void setDebt(DebtInfo debt) {
        this.debt = debt;
    }

    @Override
    public List<?> getAllList() {
        // Returns the list shared by all instances, which callBackForDebtReport replaces as a
        // whole; it stays empty until the first completed parse.
        return orgDatalist;
    }

    @Override
    public void reSetParentAct(BaseActivity act) {
        // Sets the activity on the shared instance rather than on this object, so initDataMgr must
        // have created that instance first.
        self.parentAct = act;
    }

    /**
     * Calling this again swaps the Handler but keeps the existing instance and the user id it
     * read.
     */
    public static DebtDataMgr initDataMgr(Context ctx, Handler h) {
        handler = h;
        if (self == null) {
            self = new DebtDataMgr(ctx);
        }
        return self;
    }

    public boolean parseResultJson(JSONObject obj) {
        // Ignores its argument and reports success for any input.
        return true;
    }

    private static String quote(String value) {
        // Wraps the value in single quotes and doubles any quote inside it, so a'b becomes 'a''b'
        // in the SQL clause; a null becomes the quoted text 'null' through String.valueOf.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * 获取全公司的html的jsonArray
     *
     * @param bat_no
     */

    public JSONArray getHtmlArray(String bat_no) {
        // Matches all stored rows of one batch without grouping; unlike the other getters, it logs
        // the result every time, not only when ConstantData.TEST is set.
        JSONArray localArray = DebtDBService.getJsonArray(" where bat_no=" + quote(bat_no));
        Log.v("Log",localArray.toString());
        // An empty result is swapped for the htmlArray field, so callers receive an array in
        // either case.
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 获取全公司汇总的HTML
     */
    public JSONArray getCompanySumArray(String bat_no) {
        // The grouping clause travels inside the condition string, so one row comes back per
        // segment and report time across the whole batch.
        JSONArray localArray = DebtDBService.getCompanyWeightSumJsonArray(" where bat_no=" + quote(bat_no) + " group by seg_name,report_time");
        if (ConstantData.TEST){
            Log.v("Log",localArray.toString());
        }
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 获取职能部门的HTML的jsonArray
     *
     * @param bat_no
     */
    public JSONArray getLeadHtmlArray(String bat_no) {
        // Groups by segment, department and report time, giving one row per department of each
        // segment.
        JSONArray localArray = DebtDBService.getLeadJsonArray(" where bat_no=" + quote(bat_no) + " group by seg_name,dept_name,report_time");
        if (ConstantData.TEST){
            Log.v("Log",localArray.toString());
        }
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 获取部门负责人的jsonArray
     *
     * @param bat_no
     */
    public JSONArray getManagerHtmlArray(String bat_no) {
        // Groups by department, responsible user and report time, giving one row per responsible
        // user in each department of the batch.
        JSONArray localArray = DebtDBService.getManagerJsonArray(" where bat_no=" + quote(bat_no) + " group by dept_name,sign_user_name,report_time");
        if (ConstantData.TEST){
            Log.v("Log",localArray.toString());
        }
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 获取部门的jsonArray
     *
     * @param bat_no
     */
    public JSONArray getDeptHtmlArray(String seg_name, String deptName, String bat_no) {
        // Runs the same query as getManagerHtmlArray but narrowed to one department of one
        // segment, so its rows list the responsible users of that department.
        JSONArray localArray = DebtDBService.getManagerJsonArray("where " +
                "dept_name=" + quote(deptName) + " and seg_name=" + quote(seg_name) + " and bat_no=" + quote(bat_no) + " group by dept_name,sign_user_name,report_time");
        if (ConstantData.TEST){
            Log.v("Log",localArray.toString());
        }
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 在部门负责人界面查某个具体负责人所属的某部门的详情
     *
     * @param deptName
     * @param bat_no
     */
    public JSONArray getEmpHtmlArray(String seg_name, String deptName, String empName, String bat_no) {
        // Narrows to one department, segment and responsible user, then groups by customer, giving
        // one row per customer handled by that user.
        JSONArray localArray = DebtDBService.getEmpJsonArray(" where dept_name=" + quote(deptName) + " and seg_name=" + quote(seg_name) + " and sign_user_name=" + quote(empName) + " and  bat_no=" + quote(bat_no) +
                " group by dept_name,customer_name,report_time ");
        if (ConstantData.TEST){
            Log.v("Log",localArray.toString());
        }
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 客户
     *
     * @param bat_no
     */
    public JSONArray getCustomerHtmlArray(String bat_no) {
        // Groups by department and customer for the whole batch, with no filter on segment or
        // responsible user.
        JSONArray localArray = DebtDBService.getCustomerJsonArray(" where bat_no=" + quote(bat_no) + " group by dept_name,customer_name,report_time ");
        if (ConstantData.TEST){
            Log.v("Log",localArray.toString());
        }
        if (localArray.length() == 0) {
            localArray = htmlArray;
        }
        return localArray;
    }

    /**
     * 调用负债报表的服务
     */
    public void callService() {
        // The highest stored batch number is read fresh on each call, not taken from the maxBatNo
        // field that was set when the instance was built.
        JSONObject jsonObj = SetParamsUtil.getReportJSON("args", getUserid(), DebtDBService.getMaxBatNo(), "1", "0");
        ReportServiceBusi sb = new ReportServiceBusi(context, jsonObj.toString());
        sb.bcb = sb;
        sb.domain = ConstantData.REPORT_DOMAIN;
        // The listener is registered before iExecute, so the response is routed to
        // callBackForDebtReport.
        sb.setOnReportServiceBusiCallBackListener(new ReportServiceBusi.OnReportServiceBusiCallBackListener() {

            @Override
            public void callBack(MyBaseBusi busi) {
                callBackForDebtReport(busi.getBaseStruct().jsonObject);
            }
        });
        sb.iExecute();
    }

    /**
     * 保存负债报表返回的数据信息
     *
     * @param json
     */
    public void callBackForDebtReport(JSONObject json) {
        final JSONObject jsonObj = json;
        // Parsing and database writes run on a new thread; results reach the caller only through
        // the static handler, so initDataMgr must have set it.
        new Thread() {

            @Override
            public void run() {
                // Each response fills its own list, which replaces the shared static list before
                // the handler is told. getAllList returns the shared list, so a reader sees either
                // the old rows or the complete new ones.
                final List<DebtInfo> newList = new ArrayList<DebtInfo>();
                try {
                    JSONObject result = jsonObj.getJSONObject("data");
                    Log.v("data", result.toString());
                    String error_flag = result.getString("error_flag");
                    // Any other flag skips parsing and the database but still falls through to
                    // store the empty newList and send message 0, which clears the shared list.
                    if (error_flag.equals("0")) {
                        // report is an array of arrays; the nested loops flatten every inner
                        // object into newList in order.
                        JSONArray data = result.getJSONArray("report");
                        int len = data.length();
                        // Ends up holding the batch number of the last row read, and only that
                        // value chooses which stored rows are replaced. With no rows it stays
                        // null, and quote turns it into 'null'.
                        String bat_no = null;
                        for (int j = 0; j < len; j++) {
                            JSONArray subArray = data.getJSONArray(j);
                            int size = subArray.length();
                            for (int i = 0; i < size; i++) {
                                // getString throws JSONException when any key is missing. That
                                // stops the whole import: nothing is written to the database, and
                                // orgDatalist keeps its previous rows.
                                JSONObject report = subArray.getJSONObject(i);
                                DebtInfo debt = new DebtInfo();
                                //基本信息
                                debt.setModi_date(report.getString("modi_date"));//最后修改日期
                                debt.setReport_type(report.getString("report_type"));//报表类型
                                debt.setSeg_no(report.getString("seg_no"));
                                debt.setSeg_name(report.getString("seg_name"));
                                debt.setAccset_no(report.getString("accset_no"));
                                debt.setBat_no(report.getString("bat_no"));//批次号
                                debt.setSign_user_id(report.getString("sign_user_id"));//部门负责人id
                                debt.setReport_time(report.getString("report_time"));//报表时间
                                //客户相关信息
                                debt.setCustomer_id(report.getString("customer_id"));//客户号
                                debt.setCustomer_name(report.getString("customer_name"));//客户名
                                debt.setDebt_amount_1(report.getString("debt_amount_1"));
                                debt.setDebt_amount_2(report.getString("debt_amount_2"));
                                debt.setDebt_amount_3(report.getString("debt_amount_3"));
                                debt.setDebt_amount_tot(report.getString("debt_amount_tot"));
                                debt.setCustomer_id(report.getString("customer_id"));//客户号
                                debt.setCustomer_name(report.getString("customer_name"));//客户名
                                //部门信息
                                debt.setDept_name(report.getString("dept_name"));//部门名称
                                debt.setDebt_amount_1_tot(report.getString("debt_amount_1_tot"));
                                debt.setDebt_amount_2_tot(report.getString("debt_amount_2_tot"));
                                debt.setDebt_amount_3_tot(report.getString("debt_amount_3_tot"));
                                debt.setDebt_amount_tot_sum(report.getString("debt_amount_tot_sum"));
                                debt.setDebt_amount_1_p(report.getString("debt_amount_1_p"));
                                debt.setDebt_amount_2_p(report.getString("debt_amount_2_p"));
                                debt.setDebt_amount_3_p(report.getString("debt_amount_3_p"));
                                debt.setDebt_amount_tot_p(report.getString("debt_amount_tot_p"));
                                //部门负责人
                                debt.setSign_user_name(report.getString("sign_user_name"));//部门负责人姓名
                                //公司信息
                                debt.setDebt_amount_tot_gs(report.getString("debt_amount_tot_gs"));
                                debt.setDebt_amount_1_gs(report.getString("debt_amount_1_gs"));
                                debt.setDebt_amount_2_gs(report.getString("debt_amount_2_gs"));
                                debt.setDebt_amount_3_gs(report.getString("debt_amount_3_gs"));
                                bat_no = report.getString("bat_no");
                                newList.add(debt);
                            }
                        }
                        List<DebtInfo> resultList = new ArrayList<DebtInfo>();
                        // Looks up existing rows of that batch, so a second download of the same
                        // batch replaces them instead of adding duplicates.
                        resultList = DebtDBService.getDebtInfoTblInfoList(new StringBuilder()
                                .append(" where BAT_NO =")
                                .append(quote(bat_no)).toString());
                        // A null result also takes the delete-then-insert branch, because only a
                        // non-null empty list counts as having no prior rows.
                        if (resultList != null && resultList.size() == 0) {
                            // 如果是空的插入数据库
                            DebtDBService.insterDebtTalInfo(newList);
                        } else {
                            // 如果不是空的先删除原来的再导入新数据
                            DebtDBService.deleteDebtInfoTblInInfo(new StringBuilder()
                                    .append(" where BAT_NO =")
                                    .append(quote(bat_no)).toString());
                            DebtDBService.insterDebtTalInfo(newList);
                        }
                    }
                    orgDatalist = newList;
                    Message msg = new Message();
                    // what 0 tells the handler that the shared list was replaced; obj carries no
                    // text.
                    msg.what = 0;
                    msg.obj = "";
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The exception text becomes the obj of a what 1 message, the only case that
                    // reports an error to the handler.
                    String error_message = e.getMessage();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = error_message;
                    handler.sendMessage(msg);
                }
            }

        }.start();
    }

    public String getBatNo() {
        // Delegates to DebtDBService with the column name BAT_NO; which batch number comes back is
        // decided there.
        return DebtDBService.getBatNo("BAT_NO");
    }
}
