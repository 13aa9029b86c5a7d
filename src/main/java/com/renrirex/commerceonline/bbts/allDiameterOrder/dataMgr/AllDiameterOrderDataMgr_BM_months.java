/*
 * Fetches the monthly report for project type 9 from a remote service and stores it as flat rows
 * in a local table. A caller gets the shared instance through getInstance, whose two-argument form
 * stores the Handler the worker later notifies, and then calls callServiceForData. That sends the
 * user id, the highest stored batch number, the type, the current year and datetype 1. The service
 * answers through uiCallBack, which parses on ReportService's executor, flattens the nested JSON
 * into the static orgDatalist and replaces this batch's type-9, datetype-1 rows. The "qkjbmyf"
 * preference is false while this runs, and message 8 is sent at the end.
 */
package com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.bbts.allDiameterOrder.entity.AllDiameterOrderInfo;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.MyBaseBusi;
import com.renrirex.commerceonline.service.MyUiCallBack;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.service.ReportServiceBusi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllDiameterOrderDataMgr_BM_months extends BaseViewDataMgr implements MyUiCallBack{
    /**
     * Shared instance built on the first getInstance call; later calls do not change its Context.
     */
    private static AllDiameterOrderDataMgr_BM_months self;
    /**
     * Static row buffer filled by uiCallBack's worker and by ReadJsonData, emptied before and
     * after every parse.
     */
    private static List<AllDiameterOrderInfo> orgDatalist = new ArrayList<AllDiameterOrderInfo>();
    private static String batNo;
    /**
     * Re-read from the Context on each getInstance call and sent with the next request.
     */
    private static String userid;
    /**
     * DATETYPE value for stored rows and for the delete filter. "1" selects the twelve month
     * columns in setAllDiameterOrderInfoData.
     */
    private static String flag = "1";
    /**
     * PROJECT_TYPE for stored rows and the delete filter; "9" selects the dept/mingxi layout in
     * ReadJsonData.
     */
    private static String type = "9";
    /**
     * Target of the completion message, set only through the two-argument getInstance.
     */
    private static Handler handler;


    /**
     * 单位参数初始化
     */
    public static AllDiameterOrderDataMgr_BM_months getInstance(Context context) {
        userid = Utils.getUserId(context);
        if (null == self) {
            self = new AllDiameterOrderDataMgr_BM_months(context);
        }
        return self;
    }

    public static AllDiameterOrderDataMgr_BM_months getInstance(Context context, Handler h) {
        // The newest Handler replaces any earlier one, so only it receives message 8.
        handler = h;
        userid = Utils.getUserId(context);
        if (null == self) {
            self = new AllDiameterOrderDataMgr_BM_months(context);
        }
        return self;
    }

    public AllDiameterOrderDataMgr_BM_months(Context context) {
        this.context = context;
    }

    public void callServiceForData() {
        // Highest batch number already held locally for type 9, datetype 1, passed to the service
        // with the request.
        AllDiameterOrderInfo allDiameterOrderInfo = AllDiameterOrderDBService.getMaxBatNo("where PROJECT_TYPE='9' and DATETYPE='1'");
        String maxBatNo = allDiameterOrderInfo.getBat_no();
        // getYear is relative to 1900, so the sum is the full current year.
        String paramData = SetParamsUtil.getqueryQkjOrderDataString(userid, maxBatNo,"9",String.valueOf(new Date().getYear() + 1900),"1");
        Log.v("全口径",paramData);
        // Passing this as the callback routes the response to uiCallBack.
        ReportServiceBusi sb = new ReportServiceBusi(this,context, paramData);
        sb.iExecute();
    }

    public void callServiceForDebtData() {
    }


    @Override
    public void uiCallBack(MyBaseBusi arg0) {

        // If the request produced no JSON, the method returns without touching the preference or
        // sending message 8.
        final JSONObject jsonObj = arg0.getBaseStruct().jsonObject;
        // Empties the static buffer before the worker starts adding rows.
        orgDatalist.clear();

        if (jsonObj != null) {
            // The parse and the database writes happen on ReportService's executor thread.
            ReportService.executorService.submit(new Runnable() {
                @Override
                public void run() {
                    // Synchronous commit, so "qkjbmyf" is false until the finally block restores
                    // it.
                    context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qkjbmyf", false).commit();
                    try {
                        // A missing "data" key throws JSONException rather than yielding null.
                        JSONObject result = jsonObj.getJSONObject("data");
                        // Ends up holding only the last bat_no read, which alone drives the lookup
                        // and delete; it stays empty if no report objects arrive.
                        String strBatNo = "";
                        if (result != null) {
                            String error_flag = result.getString("error_flag");
                            // Rows are parsed and stored only for error_flag "0"; other values
                            // skip straight to the flag reset and message 8.
                            if (error_flag.equals("0")) {
                                // An array of arrays: the outer loop walks groups, the inner loop
                                // the report objects in each group.
                                JSONArray data = result.getJSONArray("report");
                                int len = data.length();
                                for (int x = 0; x < len; x++) {
                                    JSONArray subArray = data.getJSONArray(x);
                                    JSONObject report = null;
                                    JSONObject detail = null;

                                    int size = subArray.length();

                                    for (int i = 0; i < size; i++) {
                                        report = subArray.getJSONObject(i);
                                        strBatNo = report.getString("bat_no");
                                        // A report object becomes a "total" row with empty parent
                                        // names.
                                        orgDatalist.add(setAllDiameterOrderInfoData(report, "total", strBatNo, "", "", ""));
                                        // Example: report "A" holding maoyi "B", with dept "D"
                                        // holding two mingxi entries, gives five rows: total A,
                                        // maoyi B from A, dept D from B (last A), and two mingxi
                                        // rows from D (last B, last-last A).
                                        JSONArray maoyiArray = report.getJSONArray("maoyi");
                                        for (int j = 0; j < maoyiArray.length(); j++) {
                                            detail = maoyiArray.getJSONObject(j);
                                            // Maoyi rows name the report as parent. ReadJsonData
                                            // receives the maoyi and report names for the deeper
                                            // levels.
                                            orgDatalist.add(setAllDiameterOrderInfoData(detail, "maoyi", strBatNo, report.getString("pinzhong"), "", ""));
                                            ReadJsonData(detail, strBatNo, detail.getString("pinzhong"),report.getString("pinzhong"));
                                        }
                                    }
                                }
                                // quote-escape the server value before it goes into the SQL where clause
                                String escapedBatNo = strBatNo.replace("'", "''");
                                List<AllDiameterOrderInfo> resultList = new ArrayList<AllDiameterOrderInfo>();
                                // Only BAT_NO is checked here, while the delete below adds the
                                // type and flag conditions.
                                resultList = AllDiameterOrderDBService
                                        .getAllDiameterOrderTblInfoList
                                                (" where BAT_NO ='" + escapedBatNo + "'");
                                // A batch not yet stored is inserted as is. A stored one first
                                // loses its type-9, datetype-1 rows, so a repeated batch is
                                // replaced rather than duplicated.
                                if (null != resultList && resultList.size() == 0) {
                                    AllDiameterOrderDBService.insterAllDiameterOrderTblInfo_BM_months(orgDatalist);
                                } else {
                                    AllDiameterOrderDBService
                                            .deleteAllDiameterOrderTblInInfo(
                                                    " where BAT_NO ='" + escapedBatNo + "' and PROJECT_TYPE='" + type + "' and DATETYPE='" + flag + "'");
                                    AllDiameterOrderDBService.insterAllDiameterOrderTblInfo_BM_months(orgDatalist);
                                }
                            } else if (error_flag.equals("1")) {
                            }
                        }
                    } catch (JSONException e) {
                    }finally {
                        // The catch is empty, so this finally alone returns "qkjbmyf" to true
                        // after success and after a JSONException.
                        context.getSharedPreferences("report", Context.MODE_PRIVATE).edit().putBoolean("qkjbmyf", true).commit();
                    }
                    // Releases the parsed rows once they are stored or the parse has failed.
                    orgDatalist.clear();
                    // Sent whether the data was stored or not, through the handler set by the
                    // two-argument getInstance.
                    handler.sendEmptyMessage(8);
                }
            });
        }
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
    }

    /**
     * Turns one JSON node into a row. The level tag strFrom is stored as project_to and the parent
     * name strTo as project_from, and pinzhong overrides dept_name as project_name when both are
     * present.
     */
    private AllDiameterOrderInfo setAllDiameterOrderInfoData(JSONObject report, String strFrom, String strBatNo, String strTo, String strLast, String strLastLast) throws JSONException {
        // flag is set to "1" on every call, so the month branch below always runs for this class.
        flag = "1";
        AllDiameterOrderInfo allDiameterOrderInfo = new AllDiameterOrderInfo();
        allDiameterOrderInfo.setBat_no(strBatNo);
        if (report.has("dept_name")) {
            allDiameterOrderInfo.setProject_name(report.getString("dept_name"));
        }
        if (report.has("pinzhong")) {
            allDiameterOrderInfo.setProject_name(report.getString("pinzhong"));
        }
        allDiameterOrderInfo.setProject_from(strTo);
        allDiameterOrderInfo.setProject_to(strFrom);
        allDiameterOrderInfo.setProject_type(type);
        allDiameterOrderInfo.setDatetype(flag);
        allDiameterOrderInfo.setProject_last(strLast);
        allDiameterOrderInfo.setProject_last_last(strLastLast);
        // Month keys are checked with has before reading. Example: a node with only month_1 to
        // month_3 gets "0" for month_4 through month_12.
        if (flag.equals("1")) {
            if (report.has("month_1")) {
                allDiameterOrderInfo.setMonth_1(report.getString("month_1"));
            } else {
                allDiameterOrderInfo.setMonth_1("0");
            }
            if (report.has("month_2")) {
                allDiameterOrderInfo.setMonth_2(report.getString("month_2"));
            } else {
                allDiameterOrderInfo.setMonth_2("0");
            }
            if (report.has("month_3")) {
                allDiameterOrderInfo.setMonth_3(report.getString("month_3"));
            } else {
                allDiameterOrderInfo.setMonth_3("0");
            }
            if (report.has("month_4")) {
                allDiameterOrderInfo.setMonth_4(report.getString("month_4"));
            } else {
                allDiameterOrderInfo.setMonth_4("0");
            }
            if (report.has("month_5")) {
                allDiameterOrderInfo.setMonth_5(report.getString("month_5"));
            } else {
                allDiameterOrderInfo.setMonth_5("0");
            }
            if (report.has("month_6")) {
                allDiameterOrderInfo.setMonth_6(report.getString("month_6"));
            } else {
                allDiameterOrderInfo.setMonth_6("0");
            }
            if (report.has("month_7")) {
                allDiameterOrderInfo.setMonth_7(report.getString("month_7"));
            } else {
                allDiameterOrderInfo.setMonth_7("0");
            }
            if (report.has("month_8")) {
                allDiameterOrderInfo.setMonth_8(report.getString("month_8"));
            } else {
                allDiameterOrderInfo.setMonth_8("0");
            }
            if (report.has("month_9")) {
                allDiameterOrderInfo.setMonth_9(report.getString("month_9"));
            } else {
                allDiameterOrderInfo.setMonth_9("0");
            }
            if (report.has("month_10")) {
                allDiameterOrderInfo.setMonth_10(report.getString("month_10"));
            } else {
                allDiameterOrderInfo.setMonth_10("0");
            }
            if (report.has("month_11")) {
                allDiameterOrderInfo.setMonth_11(report.getString("month_11"));
            } else {
                allDiameterOrderInfo.setMonth_11("0");
            }
            if (report.has("month_12")) {
                allDiameterOrderInfo.setMonth_12(report.getString("month_12"));
            } else {
                allDiameterOrderInfo.setMonth_12("0");
            }
        } else {
            // Never reached here, because flag was just set to "1".
            allDiameterOrderInfo.setNianduyuan(report.getString("nianduyuan"));
            allDiameterOrderInfo.setNeibutiaozhan(report.getString("neibutiaozhan"));
            allDiameterOrderInfo.setHeji(report.getString("heji"));
            allDiameterOrderInfo.setDachengjindu1(report.getString("dachengjindu1"));
            allDiameterOrderInfo.setDachengjindu2(report.getString("dachengjindu2"));
        }
        return allDiameterOrderInfo;
    }

    /**
     * Adds the rows beneath one maoyi entry. The maoyi and report names move down one ancestor
     * slot per level.
     */
    private void ReadJsonData(JSONObject jsonData, String strBatNo, String strMaoyiNm, String strHeji) throws JSONException {
        if (type.equals("9")) {
            // Type "9": each dept entry gives a "dept" row under (maoyi, report), and each of its
            // mingxi entries a "mingxi" row under (dept, maoyi, report).
            JSONArray deptArray = jsonData.getJSONArray("dept");
            for (int k = 0; k < deptArray.length(); k++) {
                JSONObject deptdetail = deptArray.getJSONObject(k);
                orgDatalist.add(setAllDiameterOrderInfoData(deptdetail, "dept", strBatNo, strMaoyiNm, strHeji, ""));
                JSONArray pzArray = deptdetail.getJSONArray("mingxi");

                for (int h = 0; h < pzArray.length(); h++) {
                    JSONObject pzdetail = pzArray.getJSONObject(h);
                    String strDeptNm = deptdetail.getString("dept_name");
                    orgDatalist.add(setAllDiameterOrderInfoData(pzdetail, "mingxi", strBatNo, strDeptNm, strMaoyiNm, strHeji));
                }
            }
        } else {
            // Other types read xiaoji, then big_pz, then mingxi, each row keeping up to three
            // ancestor names with the nearest first.
            JSONArray xiaojiArray = jsonData.getJSONArray("xiaoji");
            JSONArray productArray;
            for (int k = 0; k < xiaojiArray.length(); k++) {
                JSONObject xiaojidetail = xiaojiArray.getJSONObject(k);
                String strXiaojiNm = xiaojidetail.getString("pinzhong");
                orgDatalist.add(setAllDiameterOrderInfoData(xiaojidetail, "xiaoji", strBatNo, strMaoyiNm, strHeji, ""));
                productArray = xiaojidetail.getJSONArray("big_pz");
                for (int h = 0; h < productArray.length(); h++) {
                    JSONObject big_pzdetail = productArray.getJSONObject(h);
                    String strBigPzNm = big_pzdetail.getString("pinzhong");
                    orgDatalist.add(setAllDiameterOrderInfoData(big_pzdetail, "big_pz", strBatNo, strXiaojiNm, strMaoyiNm, strHeji));
                    JSONArray mingxiArray = big_pzdetail.getJSONArray("mingxi");
                    for (int g = 0; g < mingxiArray.length(); g++) {
                        JSONObject mingxidetail = mingxiArray.getJSONObject(g);
                        orgDatalist.add(setAllDiameterOrderInfoData(mingxidetail, "mingxi", strBatNo, strBigPzNm, strXiaojiNm, strMaoyiNm));
                    }
                }
            }
        }
    }
}
