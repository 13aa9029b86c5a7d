/*
 * Keeps one shared manager that fetches the current user's no-discount deposit applications from a
 * web service, caches them in a local table through NoDiscountDepositBusinessDBService, and sends
 * approve or reject requests for one item or for the checked items of a list. Each web call runs
 * on a new thread and reports back only through integer message codes sent to the static handler.
 * initDataMgr must run first, because it sets the static user id and handler that every query,
 * request and callback uses. Single-item actions work on the item stored with setP, while batch
 * actions share the mass_Num and mass_Count counters, and a batch's end message is sent when the
 * count reaches the number of checked items.
 */
package com.renrirex.commerceonline.business.dataMgr.NoDiscount;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NoDiscountDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screens drive it through the DataService list methods; the list methods read the local table,
 * while orgDatalist holds only the latest parsed reply.
 */
public class NoDiscountDepositDataMgr extends BaseViewDataMgr implements
        DataService, Serializable {

    /**
     * Created once by initDataMgr and kept, so later calls reuse the same lists, item and counters
     * and only replace the user id, handler and parent activity.
     */
    private static NoDiscountDepositDataMgr self;
    /**
     * Overwritten on every initDataMgr call; it goes into every local query's where clause and is
     * stamped on each parsed record.
     */
    private static String userid;
    /**
     * Receives every status code; each initDataMgr call replaces it, so messages go to the handler
     * passed most recently. doApproves and doRejects also post their loops to it, so those loops
     * run on this handler's thread.
     */
    private static Handler handler;
    private static Handler mess_handler;
    private String LOG_TAG = "BillInterestDepositDataMgr";

    /**
     * Filled by parseResultJson and cleared by callBackForDo before each parse, so after a fetch
     * it holds only that reply's records; getAllList hands out this same list object.
     */
    private List<NoDiscountDeposit> orgDatalist = new ArrayList<NoDiscountDeposit>();

    private String seg_no;
    /**
     * Item for single approve and reject; the callbacks read it when the reply arrives, so setting
     * another item while a request is in flight makes the callback update that other item.
     */
    private NoDiscountDeposit p;

    /**
     * doApproves and doRejects set mass_Num to the number of checked items and reset mass_Count to
     * 0; each batch reply or failure adds one to mass_Count, and end messages go out only on
     * equality, e.g. with 3 checked items on the third reply.
     */
    private int mass_Num = 0;//总共几张要审的数量
    private int mass_Count = 0;//累计审了几张

    private String curApplicationId;

    private List<NoDiscountDeposit> checkedList = new ArrayList<NoDiscountDeposit>();

    /**
     * Written inside the locked block just before the matching callback reads it on the same
     * thread, so each callback sees the item its own request was built from.
     */
    private NoDiscountDeposit massItem;//当前批量请求对应的单据

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public NoDiscountDeposit getP() {
        return p;
    }

    public void setP(NoDiscountDeposit p) {
        this.p = p;
    }

    /**
     * Private so the instance can only come from initDataMgr.
     */
    private NoDiscountDepositDataMgr(Context context) {
        this.context = context;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * Returns null until initDataMgr has run.
     */
    private static NoDiscountDepositDataMgr getInstance() {
        return self;
    }

    /**
     * The first call of either overload creates the instance with this activity as its context;
     * later calls only refresh the user id and handler, and this overload also points parentAct at
     * the given activity.
     */
    public static NoDiscountDepositDataMgr initDataMgr(BaseActivity parentAct,
            Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) {
            self = new NoDiscountDepositDataMgr(parentAct);
        }
        self.parentAct = parentAct;

        return self;
    }

    /**
     * Unlike the activity overload it leaves parentAct unchanged, so parentAct stays whatever an
     * earlier call set, or unset.
     */
    public static NoDiscountDepositDataMgr initDataMgr(Context context,
            Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new NoDiscountDepositDataMgr(context);
        }

        return self;
    }

    /**
     * Starts a background fetch and returns at once with the rows already cached, so the result
     * reflects the previous fetch; the refreshed rows are written to the table later, when
     * callBackForDo sends 1001.
     */
    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());

        List<NoDiscountDeposit> list = getOrgDatalist();
        return list;
    }

    /**
     * Reads the local table rather than the orgDatalist field: rows of this user whose flag
     * contains the digit 2, oldest APPID first. Parsed records get flag 20 and match; records
     * moved to flag 54 by setSendState do not.
     */
    public List<NoDiscountDeposit> getOrgDatalist() {

        List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();

        list = NoDiscountDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return list;
    }

    /**
     * Rows whose flag contains 5, newest update first; setSendState gives handled items flag 54,
     * so an item approved or rejected here shows up in this list.
     */
    @Override
    public List<NoDiscountDeposit> getTreatedList() {
        List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();
        list = NoDiscountDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%5%' and USERID='"
                        + userid + "' order by UPDATETIME desc");

        return list;
    }

    /**
     * Same behaviour as getUnReadList: the fetch runs in the background and the returned rows are
     * the ones cached before it.
     */
    @Override
    public List<NoDiscountDeposit> getUntreatList() {
        self.callService(self.getRequestJsonObject());

        List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();
        list = NoDiscountDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return list;
    }

    /**
     * Same value as getP.
     */
    public NoDiscountDeposit getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * Sends the current item's shzt both as the target status and as the last argument, with an
     * empty opinion. p must be set, or the call fails on the calling thread before any request
     * starts; the reply is reported as 101, 2017 or 102.
     */
    public void doApproveBusiness() {
        p = getCurrReleaseDeposit();
        callServiceForApprove(NoDiscountDepositSetParamsUtil
                .getReleaseDepositShenHeJSON("json", p.getUserid(),
                        p.getApply_id(), p.getseg_no(), p.getShzt(), "",
                        p.getShzt()));
    }

    /**
     * Stores the opinion on p before building the request so it is both sent and kept on the item;
     * "00" takes the place of the target status. The reply is reported as 1003, 2018 or 1004.
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit();
        p.setShyj(shyj);
        callServiceForReject(NoDiscountDepositSetParamsUtil
                .getReleaseDepositShenHeJSON("json", p.getUserid(),
                        p.getApply_id(), p.getseg_no(), "00", p.getShyj(),
                        p.getShzt()));
    }

    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    /**
     * The fetch request carries only the user id; the reply is handled by parseResultJson through
     * callBackForDo.
     */
    @Override
    public JSONObject getRequestJsonObject() {
        return NoDiscountDepositSetParamsUtil.getReleaseDepositJSON("strJson",
                userid);
    }

    /**
     * Expects a reply shaped like {"data":{"mes":"1","zhuxiang":[...]}} and appends one record per
     * array entry to orgDatalist without clearing it. Any missing key makes getString throw, the
     * method returns false, and records parsed before the failing entry stay in the list.
     */
    @Override
    public boolean parseResultJson(JSONObject json) {
        boolean result = true;
        JSONArray jsonArray;
        List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();
        try {
            Log.v("returnResult", json.toString());
            json = json.getJSONObject("data");
            // When mes is anything but "1", no records are added and the result stays true, so
            // callBackForDo takes the reply as an empty list.
            if (json.getString("mes").equals("1")) {
                jsonArray = json.getJSONArray("zhuxiang");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    NoDiscountDeposit releaseDeposit = new NoDiscountDeposit();

                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 contains both 2 and 0, so a new record matches the '%2%' pending
                    // queries and the '%0%' multi-choose query.
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    // next_status is kept as shzt, the value single and batch approval send as the
                    // target status; it is stored again through setNext_status below.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    // Kept as text; the multi-choose queries keep only rows whose CAN_OPERATE is
                    // '1'.
                    releaseDeposit.setCan_operate(obj
                            .getString("can_operate"));

                    // seg_no and apply_id each feed two setters: doDelete reads getmApplicationId,
                    // while the approval requests read getApply_id and getseg_no, so both pairs
                    // are filled.
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setApply_id(obj.getString("apply_id"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit// 状态说明
                            .setStatus_name(obj.getString("status_name"));
                    releaseDeposit.setCustomer_id(obj.getString("customer_id"));
                    releaseDeposit.setCust_name(obj.getString("cust_name"));
                    releaseDeposit.setContract_id(obj.getString("contract_id"));
                    releaseDeposit.setCurrency_id(obj.getString("currency_id"));
                    releaseDeposit
                            .setCurrency_name(obj.getString("currency_name"));
                    releaseDeposit.setInterest_base_date(obj
                            .getString("interest_base_date"));
                    releaseDeposit.setTotal_qty(obj.getString("total_qty"));
                    releaseDeposit.setTotal_amount_at(obj
                            .getString("total_amount_at"));
                    releaseDeposit
                            .setContract_amount(obj.getString("contract_amount"));
                    releaseDeposit.setOther_amount(obj.getString("other_amount"));
                    releaseDeposit
                            .setQk_amount_temp(obj.getString("qk_amount_temp"));
                    releaseDeposit.setQk_amount(obj.getString("qk_amount"));
                    releaseDeposit.setPay_style(obj.getString("pay_style"));
                    releaseDeposit.setTransfer_id(obj.getString("transfer_id"));
                    releaseDeposit
                            .setCreate_person(obj.getString("create_person"));
                    releaseDeposit.setCreate_person_name(obj
                            .getString("create_person_name"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setModi_person(obj.getString("modi_person"));
                    releaseDeposit.setModi_person_name(obj
                            .getString("modi_person_name"));
                    releaseDeposit.setModi_date(obj.getString("modi_date"));
                    releaseDeposit.setBusi_person(obj.getString("busi_person"));
                    releaseDeposit.setBusi_person_name(obj
                            .getString("busi_person_name"));
                    releaseDeposit.setBusi_date(obj.getString("busi_date"));
                    releaseDeposit.setBusi_remark(obj.getString("busi_remark"));
                    releaseDeposit.setFin_person(obj.getString("fin_person"));
                    releaseDeposit.setFin_person_name(obj
                            .getString("fin_person_name"));
                    releaseDeposit.setFin_date(obj.getString("fin_date"));
                    releaseDeposit.setFin_remark(obj.getString("fin_remark"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_desc(obj
                            .getString("next_status_desc"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setYw_person(obj.getString("yw_person"));
                    releaseDeposit.setYw_person_name(obj
                            .getString("yw_person_name"));
                    releaseDeposit.setYw_date(obj.getString("yw_date"));
                    releaseDeposit.setYw_remark(obj.getString("yw_remark"));

                    orgDatalist.add(releaseDeposit);
                }
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Sends 1100 on the caller's thread, then posts the request on a new thread and passes the
     * parsed reply to callBackForDo. A reply that is not JSON sends 1002. 1101 follows in both
     * cases, and since callBackForDo also sends 1101, a successful fetch delivers it twice.
     */
    @Override
    public void callService(final JSONObject jsonObj) {

        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {

            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;

                WebServiceRequest request = new WebServiceRequest();

                // The request JSON travels as text in a single parameter named "data".
                String[] strs1 = { "data", "" + jsonObj.toString() };

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>();

                list.add(strs1);

                String obj = (String) WebServiceRequest.CallWebService(method,
                        namespace, list, URL);
                JSONObject json;

                try {
                    json = new JSONObject(obj);

                    callBackForDo(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }

                handler.sendEmptyMessage(1101);
            }
        }).start();

    }

    /**
     * Same transport as callService, but the reply goes to callBackForApprove and any exception
     * while parsing or handling it sends 102. No 1101 follows, so the outcome code is the only
     * message after 1100.
     */
    public void callServiceForApprove(final JSONObject jsonObj) { // 批准单个

        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {

            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;

                WebServiceRequest request = new WebServiceRequest();

                String[] strs1 = { "data", "" + jsonObj.toString() };

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>();

                list.add(strs1);

                String obj = (String) WebServiceRequest.CallWebService(method,
                        namespace, list, URL);
                JSONObject json;

                try {
                    json = new JSONObject(obj);

                    callBackForApprove(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        }).start();

    }

    /**
     * Sends no 1100, because doApproves sent 2023 once for the whole batch. Each item gets its own
     * thread, but the whole call, network wait included, runs under a lock on this instance, so
     * batch requests run one at a time in no fixed order.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj,
            final NoDiscountDeposit p) { // 批准多个

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock keeps massItem and mass_Count from being changed by two replies at
                // once.
                synchronized (NoDiscountDepositDataMgr.this) {

                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;

                    WebServiceRequest request = new WebServiceRequest();

                    String[] strs1 = { "data", "" + jsonObj.toString() };

                    Log.v("访问字符串", method);

                    List<String[]> list = new ArrayList<String[]>();

                    list.add(strs1);

                    String obj = (String) WebServiceRequest.CallWebService(
                            method, namespace, list, URL);
                    JSONObject json;

                    try {
                        // Set before parsing so that even a reply that fails to parse is counted
                        // against this request's item.
                        massItem = p;
                        json = new JSONObject(obj);

                        callBackForApprove_Mass(json);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        countMassFailure(102);
                    } catch (Exception e) {
                        e.printStackTrace();
                        countMassFailure(102);
                    }

                }
            }
        }).start();

    }

    /**
     * Same as callServiceForApprove, but the reply goes to callBackForReject and any failure sends
     * 1004.
     */
    public void callServiceForReject(final JSONObject jsonObj) {

        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {
            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;

                WebServiceRequest request = new WebServiceRequest();

                String[] strs1 = { "data", "" + jsonObj.toString() };

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>();

                list.add(strs1);

                String obj = (String) WebServiceRequest.CallWebService(method,
                        namespace, list, URL);
                JSONObject json;

                try {
                    json = new JSONObject(obj);

                    callBackForReject(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);

                }

            }
        }).start();

    }

    /**
     * Same as callServiceForApprove_Mass, but replies go to callBackForReject_Mass and failures
     * are counted with 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj,
            final NoDiscountDeposit p) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (NoDiscountDepositDataMgr.this) {

                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;

                    WebServiceRequest request = new WebServiceRequest();

                    String[] strs1 = { "data", "" + jsonObj.toString() };

                    Log.v("访问字符串", method);

                    List<String[]> list = new ArrayList<String[]>();

                    list.add(strs1);

                    String obj = (String) WebServiceRequest.CallWebService(
                            method, namespace, list, URL);
                    JSONObject json;

                    try {
                        massItem = p;
                        json = new JSONObject(obj);

                        callBackForReject_Mass(json);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        countMassFailure(1004);
                    } catch (Exception e) {
                        e.printStackTrace();
                        countMassFailure(1004);
                    }

                }
            }
        }).start();

    }

    /**
     * Counts a failed item as answered so the batch can still reach mass_Num, and sends the given
     * code only if this was the last item. With 2 items that both fail, the first leaves the count
     * at 1 and sends nothing; the second makes it 2 and sends the code.
     */
    private void countMassFailure(int what) {
        mass_Count++;
        if (mass_Count == mass_Num) {
            handler.sendEmptyMessage(what);
        }
    }

    public void validateThread() {
        new Thread(new Runnable() {

            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Clearing first makes orgDatalist hold only this reply. A reply that parses sends 1001 after
     * the table is updated, and one that does not sends 1002 with the table untouched; 1101
     * follows either way.
     */
    public void callBackForDo(JSONObject jsonObj) {
        boolean result = true;
        orgDatalist.clear();
        result = parseResultJson(jsonObj);
        if (result) {
            // An empty reply removes all of this user's cached rows whose flag contains 2, so
            // applications no longer pending leave the list.
            if (orgDatalist.size() == 0) {
                NoDiscountDepositBusinessDBService
                        .deleteReleaseDepositCheckInInfo("where USERID='"
                                + userid + "' and " + "flag like '%2%'");
            } else {
                NoDiscountDepositBusinessDBService
                        .insterReleaseDepositTblInfo(orgDatalist);
            }

            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }

        handler.sendEmptyMessage(1101);

    }

    /**
     * Here "data" is a plain string code, unlike the fetch reply where it is an object. "1" marks
     * p as "fy", writes it with flag 54 and sends 1003; "2" sends 2018; anything else sends 1004.
     */
    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        try {
            String result = jsonObj.getString("data");

            if (result.equals("1")) {

                p.setSendState("fy");
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");

                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);

                handler.sendEmptyMessage(1003);

            } else if (result.equals("2")) {
                handler.sendEmptyMessage(2018);

            } else if (result.equals("0")) {
                handler.sendEmptyMessage(1004);

            } else {
                handler.sendEmptyMessage(1004);

            }
        } catch (JSONException e) {
            // The send state changes only on the in-memory item; nothing is written to the table
            // on this path.
            e.printStackTrace();
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * "1" writes p with send state "py" and flag 54, moving it from the pending lists to
     * getTreatedList, and sends 101; "2" sends 2017; anything else, or a reply without a "data"
     * string, sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) {
        try {
            String result = jsonObj.getString("data");

            if (result.equals("1")) {

                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");

                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);
                handler.sendEmptyMessage(101);

            } else if (result.equals("2")) {
                handler.sendEmptyMessage(2017);

            } else if (result.equals("0")) {
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(102);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * Like callBackForApprove_Mass, this updates the item recorded in massItem and sends the final message
     * only when the last checked item is answered. Any result other than "1", including "2",
     * counts as a failure and sends 1004.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) { // 否决多个
        Log.v("returnResult", jsonObj.toString());
        // This local copy shadows the field p, so batch replies never touch the item used by
        // single approve and reject.
        NoDiscountDeposit p = massItem;
        try {
            String result = jsonObj.getString("data");

            if (result.equals("1")) {

                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");

                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);

                // Successes and failures advance the same counter, so the end message reflects
                // only the last reply: if the first of two fails and the second succeeds, 2024 and
                // 1006 are sent and no failure code.
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            } else {
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(1004);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mass_Count++;
            if (mass_Count == mass_Num) {
                handler.sendEmptyMessage(1004);
            }
        }
    }

    /**
     * The item updated is the one whose request this response answers, recorded in massItem by
     * callServiceForApprove_Mass. The lock taken there is what keeps these mass_Count updates
     * from overlapping.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {

        // A local copy of the batch item, leaving the single-item field p untouched.
        NoDiscountDeposit p = massItem;
        try {
            String result = jsonObj.getString("data");

            // The codes differ from single approval: here "2" sends 102 and any other non-"1"
            // value sends 2019, while callBackForApprove sends 2017 for "2" and 102 otherwise.
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");

                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);

                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }

            } else if (result.equals("2")) {
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(102);
                }
            } else {
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2019);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mass_Count++;
            if (mass_Count == mass_Num) {
                handler.sendEmptyMessage(102);
            }
        }
    }

    public boolean setReadState(NoDiscountDeposit p) {
        return false;
    }

    public boolean setApprovedState(NoDiscountDeposit p) {
        return false;
    }

    public boolean setRejectState(NoDiscountDeposit p) {
        return false;
    }

    /**
     * A null item is skipped. Otherwise the item gets the given send state and flag 54 and is
     * written back as a one-item list, so the '%2%' pending queries no longer return it and the
     * '%5%' treated query does.
     */
    public boolean setSendState(NoDiscountDeposit p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();
            list.add(p);
            NoDiscountDepositBusinessDBService.insterReleaseDepositTblInfo(list);

        }

        return result;
    }

    /**
     * Removes one cached row by application id, user and seg_no, returning the service's result.
     */
    public boolean delete(String appid, String userid, String seg_no) {

        return NoDiscountDepositBusinessDBService
                .deleteReleaseDeposit(appid, userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return NoDiscountDepositBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Sends 2023 and resets the counter and checkedList on the calling thread, then runs the loop
     * on the handler's thread. Only items whose CheckState is true are sent; with none checked,
     * mass_Num becomes 0, no request starts and no end message follows. Each list element is cast
     * to NoDiscountDeposit.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {

            @Override
            public void run() {
                int count = 0;

                NoDiscountDeposit p;
                for (int i = 0; i < list.size(); i++) {
                    p = (NoDiscountDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // Set before any request starts, so no reply can compare mass_Count against an
                // older total.
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    p = (NoDiscountDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);

                        callServiceForApprove_Mass(
                                NoDiscountDepositSetParamsUtil
                                        .getReleaseDepositShenHeJSON("json",
                                                p.getUserid(),
                                                p.getApply_id(),
                                                p.getseg_no(),
                                                p.getShzt(), "", p.getShzt()),
                                p);

                    }
                }
            }
        });

    };

    /**
     * Mirrors doApproves but sends "00" as the status and each item's own shyj as the opinion,
     * where single reject takes the opinion as an argument.
     */
    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {

            @Override
            public void run() {
                int count = 0;

                NoDiscountDeposit p;
                for (int i = 0; i < list.size(); i++) {
                    p = (NoDiscountDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    p = (NoDiscountDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);

                        callServiceForReject_Mass(
                                NoDiscountDepositSetParamsUtil
                                        .getReleaseDepositShenHeJSON("json",
                                                p.getUserid(),
                                                p.getApply_id(),
                                                p.getseg_no(), "00",
                                                p.getShyj(), p.getShzt()),
                                p);

                    }
                }
            }
        });

    };

    /**
     * Deletes each checked item from the table and keeps going after a failure; it returns false
     * if any delete failed and true when nothing is checked or the list is empty.
     */
    public boolean doDelete(List<NoDiscountDeposit> dataList) {
        NoDiscountDeposit p;
        boolean resultFlag = true;
        boolean result;
        for (int i = 0; i < dataList.size(); i++) {
            p = dataList.get(i);
            if (p.CheckState()) {
                result = delete(p.getmApplicationId(), p.getUserid(),
                        p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }

        return resultFlag;

    }

    /**
     * Rows whose flag contains 0 and whose CAN_OPERATE is '1'; a freshly parsed record with flag
     * 20 matches, one moved to flag 54 does not.
     */
    public List<?> getUnReadListMultiChoose() {
        List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();
        list = NoDiscountDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%0%' and USERID='"
                        + userid + "' and CAN_OPERATE='1'" + " order by APPID asc");
        return list;
    }

    /**
     * Same rows as getUntreatList's query but limited to CAN_OPERATE '1', and it starts no fetch.
     */
    public List<NoDiscountDeposit> getUntreatListMultiChoose() {
        List<NoDiscountDeposit> list = new ArrayList<NoDiscountDeposit>();
        list = NoDiscountDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' and CAN_OPERATE='1'"
                        + " order by APPID asc");
        return list;
    }

}
