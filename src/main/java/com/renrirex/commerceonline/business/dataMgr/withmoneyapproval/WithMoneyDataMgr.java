/*
 * Fetches approval records (WithMoney) from a web service, keeps the latest reply in orgDatalist
 * and a local table through WithMoneyBusinessDBService, loads sub-details for one record, and
 * submits approve or return decisions for one record or for a checked batch. A single shared
 * instance is created by initDataMgr, which also replaces the static userid and handler on every
 * call, so it must run before any request method and the most recent caller's handler receives all
 * messages. Each request method builds a payload with WithMoneySetParamsUtil and sends it from a
 * new thread through WebServiceRequest.CallWebService. The reply goes to a matching callBack
 * method, which updates local state and reports the outcome to the handler as an integer message
 * code. Single decisions act on the record held in p, so setP must come first; batch requests
 * carry their own record with them.
 */
package com.renrirex.commerceonline.business.dataMgr.withmoneyapproval;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.WithMoney;
import com.renrirex.commerceonline.business.entity.WithMoneySubItem;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithMoneyDataMgr extends BaseViewDataMgr implements DataService {

    private String LOG_TAG = WithMoneyDataMgr.class.getSimpleName();//log标识
    /**
     * These three names go inside the payload built by WithMoneySetParamsUtil and pick the
     * server-side action, while serviceMethod is the one web-service operation that every request
     * invokes.
     */
    private String FINDCAPITALTRANSFERLIST_METHOD = "findCapitalTransferList";
    private String FINDCAPITALTRANSFERSUB_METHOD = "findCapitalTransferSub";
    private String EXECAPITALTRANSFER_METHOD = "exeCapitalTransfer";
    private String BUSINESS_URL = ConstantData.YWSP_URL;
    private String BUSINESS_NAMESPACE = ConstantData.YWSP_NAMESPACE;
    private String serviceMethod = "webServiceInvoke";
    private String seg_no;//用户参数
    /**
     * Static and overwritten by each initDataMgr call; it filters every local query, goes into
     * list and sub-detail payloads, and is stamped on each parsed record.
     */
    private static String userid;//登录用户名
    /**
     * Holds only the rows parsed from the most recent list reply, because callBackForDo clears it
     * before parsing; getAllList hands out this same list object.
     */
    private List<WithMoney> orgDatalist = new ArrayList<WithMoney>();//存放数据集
    /**
     * Shared instance; created on the first initDataMgr call and reused afterwards.
     */
    private static WithMoneyDataMgr self;
    private  static Handler mess_handler;

    /**
     * Only initDataMgr calls this, so the stored context is the one from the first initialisation;
     * later calls do not replace it.
     */
    private WithMoneyDataMgr(Context context) {
        this.context = context;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * Receives every progress and result code from the worker threads; it stays null until
     * initDataMgr runs, and any request made before then throws on its first sendEmptyMessage.
     */
    private static Handler handler;//消息发送\接收句柄
    /**
     * Current record for single approve, single return and sub-detail requests; callBackForApprove
     * and callBackForReject update and save this same object.
     */
    private WithMoney p;//当前记录集
    private List<WithMoneySubItem> subitems;//子列表
    /**
     * Sent as transfer_id by the sub-detail request; it is set separately from p and is not read
     * from it.
     */
    private String curApplicationId;//当前申请编码

    public WithMoney getP() {
        return p;
    }

    public void setP(WithMoney p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return this.curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    private static WithMoneyDataMgr getInstance() {
        return self;
    }

    /**
     * 数据管理器初始化。
     *
     * @param parentAct 调用活动
     */
    public static WithMoneyDataMgr initDataMgr(BaseActivity parentAct,
                                               Handler h) {
        // Both overloads overwrite userid and handler even when the instance already exists. This
        // one also refreshes parentAct on every call, while the Context overload leaves it
        // unchanged.
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) {
            self = new WithMoneyDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    public static WithMoneyDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new WithMoneyDataMgr(context);
        }
        return self;
    }

    /**
     * Starts an asynchronous list request and then reads the local table straight away. The
     * returned rows are what the table held before this reply is saved; callBackForDo later
     * signals the refreshed data with 1001.
     */
    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * Reads the local table, not the orgDatalist field. The pattern '%2%' matches flag 20, which
     * parseResultJson gives every new row; after a decision setSendState stores 54, so the row no
     * longer appears here.
     */
    public List<WithMoney> getOrgDatalist() {
        List<WithMoney> list = new ArrayList<WithMoney>();
        list = WithMoneyBusinessDBService
                .getWithMoneyInfoList("where flag like '%2%' and USERID='" + userid
                        + "' order by APPID asc");
        return list;
    }

    /**
     * 获取已处理化列表
     *
     * @return 已处理集合
     */
    @Override
    public List<WithMoney> getTreatedList() {
        // Pattern '%5%' matches 53 and 54, the flags set by the approval callback and by
        // setSendState, so only decided rows come back, newest UPDATETIME first.
        List<WithMoney> list = new ArrayList<WithMoney>();
        list = WithMoneyBusinessDBService
                .getWithMoneyInfoList("where flag like '%5%' and USERID='" + userid
                        + "' order by UPDATETIME desc");
        return list;

    }

    /**
     * 获取未处理化列表
     *
     * @return 未处理集合
     */
    @Override
    public List<WithMoney> getUntreatList() {
        // Same flow as getUnReadList: the request runs in the background and the list is read from
        // the table before its reply has been stored.
        self.callService(self.getRequestJsonObject());
        List<WithMoney> list = new ArrayList<WithMoney>();
        list = WithMoneyBusinessDBService
                .getWithMoneyInfoList("where flag like '%2%' and USERID='" + userid
                        + "' order by APPID asc");
        return list;
    }

    /**
     * 请求当前申请的子明细
     */
    public void getUntreatListSub() {
        // Needs p and curApplicationId set first. The parsed rows arrive later in subitems and are
        // signalled by 1001 from callBackForDoSub.
        self.callServiceSub(self.getRequestJsonObjectSub());
    }

    /**
     * 获取当前化行记录
     *
     * @return current record
     */
    public WithMoney getCurrWithMoney() {
        return p;
    }

    /**
     * 获取当前记录集下的子记录集合
     *
     * @return SubItem list
     */
    public List<WithMoneySubItem> getWithMoneySubItems() {
        return subitems;
    }

    /**
     * 重置父活动。
     *
     * @param parentAct 调用活动
     */
    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * Sends the shzt and shyj already stored on p, so callers set both on the record before
     * calling; the result is handled by callBackForApprove.
     */
    public void doApproveBusiness() {// 单个审批
        p = getP();
        ArrayList<ClipData.Item> items = new ArrayList<ClipData.Item>();

        items.add(new ClipData.Item("userId", p.getUserid()));
        items.add(new ClipData.Item("transfer_id", p.getmApplicationId()));
        items.add(new ClipData.Item("setNo", p.getseg_no()));
        items.add(new ClipData.Item("shzt", p.getShzt()));
        items.add(new ClipData.Item("shyj", p.getShyj()));

        callServiceForApprove(WithMoneySetParamsUtil.getWithMoneyJSON("data", items,
                EXECAPITALTRANSFER_METHOD));
    }

    // 退回业务员
    public void dorejectBusiness(String shyj) {
        // Stores the given opinion on the current record and always sends shzt "00", whatever
        // status the record holds; the reply is handled by callBackForReject.
        p = getCurrWithMoney();
        p.setShyj(shyj);
        ArrayList<ClipData.Item> items = new ArrayList<ClipData.Item>();
        items.add(new ClipData.Item("userId", p.getUserid()));
        items.add(new ClipData.Item("transfer_id", p.getmApplicationId()));
        items.add(new ClipData.Item("setNo", p.getseg_no()));
        items.add(new ClipData.Item("shzt", "00"));
        items.add(new ClipData.Item("shyj", p.getShyj()));

        callServiceForReject(WithMoneySetParamsUtil.getWithMoneyJSON("data", items,
                EXECAPITALTRANSFER_METHOD));
    }

    /**
     * 获取全部列表
     *
     * @return 全部集合
     */
    @Override
    public List<?> getAllList() {
        // Returns the live field; its contents are cleared and refilled when the next list reply
        // arrives.
        return orgDatalist;
    }

    /**
     * The seg_no value comes from Utils.getSeg_no, not from the seg_no field set through
     * setSeg_no.
     */
    @Override
    public JSONObject getRequestJsonObject() {
        ArrayList<ClipData.Item> items = new ArrayList<ClipData.Item>();
        items.add(new ClipData.Item("userId", userid));
        items.add(new ClipData.Item("seg_no", Utils.getSeg_no()));
        return WithMoneySetParamsUtil.getWithMoneyJSON("data", items,
                FINDCAPITALTRANSFERLIST_METHOD);
    }

    /**
     * getCurrWithMoney must be non-null here, or reading its seg_no throws a NullPointerException
     * before any request is sent.
     */
    public JSONObject getRequestJsonObjectSub() {
        ArrayList<ClipData.Item> items = new ArrayList<ClipData.Item>();
        items.add(new ClipData.Item("userId", userid));
        items.add(new ClipData.Item("transfer_id", getCurApplicationId()));
        items.add(new ClipData.Item("seg_no", getCurrWithMoney().getseg_no()));

        return WithMoneySetParamsUtil.getWithMoneyJSON("data", items,
                FINDCAPITALTRANSFERSUB_METHOD);
    }

    /**
     * 解析返回值JSON对象，存放于orgDataList
     *
     * @param json 返回的JSON对象
     * @return 是否成功
     */
    @Override
    public boolean parseResultJson(JSONObject json) {
        // Appends to orgDatalist without clearing it first; callBackForDo does the clearing. When
        // "mes" is anything other than "1", nothing is added but true is still returned, so
        // callBackForDo sees an empty result and deletes the user's flag-2 rows. For example, the
        // reply {"mes":"0"} empties the pending list.
        List<WithMoney> list = new ArrayList<WithMoney>();
        boolean result;
        try {
            // A missing "mes" key, or a missing field in any row, throws a JSONException that the
            // catch below turns into false. Rows parsed before the failing one stay in
            // orgDatalist.
            if (json.getString("mes").equals("1")) {
                JSONArray dataJson = json.getJSONArray("zhuxiang");
                for (int i = 0; i < dataJson.length(); i++) {
                    JSONObject obj = dataJson.getJSONObject(i);
                    WithMoney withMoney = new WithMoney();
                    withMoney.setUserid(userid);
                    withMoney.setSelfJson(obj.toString());
                    // Flag 20 matches the '%2%' pending queries and the '%0%' multi-choose query.
                    // Send state "0" and an empty opinion start every fresh row.
                    withMoney.setFlag(20);
                    withMoney.setSendState("0");
                    withMoney.setShyj("");

                    // transfer_id is stored both as the application id and as the transfer id.
                    // next_status becomes shzt, which single and batch approvals send back to the
                    // server unchanged.
                    withMoney.setmApplicationId(obj.getString("transfer_id"));
                    withMoney.setShzt(obj.getString("next_status"));
                    withMoney.setseg_no(obj.getString("seg_no"));
                    withMoney.setCan_operate(obj.getString("can_operate"));
                    withMoney.setTransfer_id(obj.getString("transfer_id"));
                    withMoney.setContract_id(obj.getString("contract_id"));
                    withMoney.setQty_amount(obj.getString("qty_amount"));
                    withMoney.setCust_name(obj.getString("cust_name"));
                    withMoney.setContract_type(obj.getString("contract_type"));
                    withMoney.setBusiness_type(obj.getString("business_type"));
                    withMoney.setPay_style(obj.getString("pay_style"));
                    withMoney.setTrans_type_name(obj.getString("trans_type_name"));
                    withMoney.setContract_amount(obj.getString("contract_amount"));
                    withMoney.setDiscount_amount(obj.getString("discount_amount"));
                    withMoney.setTot_amount(obj.getString("tot_amount"));
                    withMoney.setEarnest_money(obj.getString("earnest_money"));
                    withMoney.setYp_money(obj.getString("yp_money"));
                    withMoney.setDeposit_release(obj.getString("deposit_release"));
                    withMoney.setTotal_qty(obj.getString("total_qty"));
                    withMoney.setPeriod_num(obj.getString("period_num"));

                    // The server's future_status field is stored as the apply status.
                    withMoney.setApply_status(obj.getString("future_status"));
                    withMoney.setNext_status_name(obj.getString("next_status_name"));
                    withMoney.setRefuse_status(obj.getString("refuse_status"));
                    orgDatalist.add(withMoney);
                }
                result = true;
            } else {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;

    }

    /**
     * Reads the same "zhuxiang" key as the list reply. subitems is replaced before the loop, so a
     * missing key in any row returns false and leaves subitems holding only the rows read before
     * the failure.
     */
    private boolean parseResultJsonForSub(JSONObject jsonObj) {
        boolean result = false;
        try {
            JSONArray zixiangJsonArray = jsonObj.getJSONArray("zhuxiang");
            subitems = new ArrayList<WithMoneySubItem>();
            for (int j = 0; j < zixiangJsonArray.length(); j++) {
                JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                WithMoneySubItem so = new WithMoneySubItem();
                so.setTransfer_sub_id(zxobj.getString("transfer_sub_id"));
                so.setQty_amount(zxobj.getString("qty_amount"));
                so.setGathering_id(zxobj.getString("gathering_id"));
                so.setGathering_type(zxobj.getString("gathering_type"));
                so.setGathering_date(zxobj.getString("gathering_date"));
                so.setMaturity_date(zxobj.getString("maturity_date"));
                so.setAmount(zxobj.getString("amount"));
                so.setBen_amount(zxobj.getString("ben_amount"));
                subitems.add(so);
            }
            result = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求未处理列表。
     *
     * @param jsonObj 请求的JSON对象。
     */
    @Override
    public void callService(final JSONObject jsonObj) {

        // 1100 is sent on the calling thread before work starts, and 1101 is sent on the worker
        // thread after the reply has been handled, whether parsing succeeded or not.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                // The web-service call takes one parameter named "data" that carries the whole
                // payload as text.
                String[] params = new String[]{"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {

                    JSONObject json = new JSONObject(obj);
                    // A reply with "status" is an envelope: status 1 passes the inner "data"
                    // object on, and any other status sends 1002 without parsing. A reply without
                    // "status" is passed on whole. For example,
                    // {"status":1,"data":{"mes":"1","zhuxiang":[]}} gives callBackForDo the object
                    // {"mes":"1","zhuxiang":[]}.
                    if (json.has("status")) {
                        String status = "" + json.getInt("status");
                        if ("1".equals(status)) {
                            callBackForDo(json.getJSONObject("data"));
                        } else {
                            handler.sendEmptyMessage(1002);
                        }
                    } else {
                        callBackForDo(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1109);
                }
                handler.sendEmptyMessage(1101);
            }
        }).start();

    }

    /**
     * 请求当前申请的子明细
     */
    public void callServiceSub(final JSONObject jsonObj) {

        // Same envelope handling as callService, but the payload goes to callBackForDoSub, which
        // fills subitems.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                String[] params = new String[]{"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    if (json.has("status")) {
                        String status = "" + json.getInt("status");
                        if ("1".equals(status)) {
                            callBackForDoSub(json.getJSONObject("data"));
                        } else {
                            handler.sendEmptyMessage(1002);
                        }
                    } else {
                        callBackForDoSub(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1109);
                }
                handler.sendEmptyMessage(1101);
            }
        }).start();

    }

    /**
     * 审批
     *
     * @param jsonObj 请求的JSON对象
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        // Sends 1100 before the worker thread starts; the result is reported only through the
        // codes that callBackForApprove sends, or 102 on failure.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                String[] params = new String[]{"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                String result = "";
                try {
                    JSONObject json = null;
                    // A reply that does not contain "data" anywhere is wrapped so the callback can
                    // read it as a string. For example, the reply 1 becomes {"data":"1"}. A reply
                    // containing a double quote cannot be wrapped this way, fails to parse and
                    // ends in 102.
                    if (!obj.contains("data")) {
                        result = "{\"data\":\"" + obj + "\"}";
                        json = new JSONObject(result);
                    } else {
                        json = new JSONObject(obj);
                    }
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

    public void callServiceForApprove_Mass(final JSONObject jsonObj,
                                           final WithMoney p) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Locking the manager means batch threads run their request and callback one at a
                // time. As a result, mass_Item set just before the callback still belongs to this
                // request when the callback reads it, and increments of mass_Count do not
                // interleave between batch threads.
                synchronized (WithMoneyDataMgr.this) {
                    String method = serviceMethod;
                    String namespace = BUSINESS_NAMESPACE;
                    String URL = BUSINESS_URL;
                    String[] params = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(params);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                    String result = "";
                    try {
                        JSONObject json = null;
                        if (!obj.contains("data")) {
                            result = "{\"data\":\"" + obj + "\"}";
                            json = new JSONObject(result);
                        } else {
                            json = new JSONObject(obj);
                        }
                        mass_Item = p;
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        // A reply that fails to parse never reaches callBackForApprove_Mass, so
                        // mass_Count is advanced here.
                        e.printStackTrace();
                        mass_Count = mass_Count + 1;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(102);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mass_Count = mass_Count + 1;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(102);
                        }
                    }
                }
            }
        }).start();

    }

    /**
     * Same wrapping and error handling as callServiceForApprove; failures are reported with 1004,
     * and the reply goes to callBackForReject.
     */
    public void callServiceForReject(final JSONObject jsonObj) {// 返回业务员
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                String[] params = new String[]{"data", "" + jsonObj.toString()};
                // Only the operation name is logged, not the payload.
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                String result = "";
                try {
                    JSONObject json = null;
                    if (!obj.contains("data")) {
                        result = "{\"data\":\"" + obj + "\"}";
                        json = new JSONObject(result);
                    } else {
                        json = new JSONObject(obj);
                    }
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

    public void callServiceForReject_Mass(final JSONObject jsonObj,
                                          final WithMoney p) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Uses the same lock as the approve batch, so approve and reject batch threads
                // also wait for each other; both share mass_Item and mass_Count.
                synchronized (WithMoneyDataMgr.this) {
                    String method = serviceMethod;
                    String namespace = BUSINESS_NAMESPACE;
                    String URL = BUSINESS_URL;
                    String[] params = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(params);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                    String result = "";

                    try {
                        JSONObject json = null;
                        if (!obj.contains("data")) {
                            result = "{\"data\":\"" + obj + "\"}";
                            json = new JSONObject(result);
                        } else {
                            json = new JSONObject(obj);
                        }
                        mass_Item = p;
                        callBackForReject_Mass(json);
                    } catch (JSONException e) {
                        // As in callServiceForApprove_Mass, a parse failure here advances
                        // mass_Count.
                        e.printStackTrace();
                        mass_Count = mass_Count + 1;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(1004);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mass_Count = mass_Count + 1;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(1004);
                        }
                    }
                }
            }
        }).start();

    }

    public void validateThread() {
        new Thread(new Runnable() {

            @Override
            public void run() {
            }
        }).start();

    }

    /**
     * 查询受理单，获得回调。
     *
     * @param jsonObj 解析json对象
     */
    public void callBackForDo(JSONObject jsonObj) {
        // Clearing first makes orgDatalist reflect only this reply. A successful empty result
        // deletes the user's pending (flag-2) rows from the table, while a non-empty result writes
        // every parsed row. Either way 1001 is sent, and 1002 is sent if parsing failed.
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            if (orgDatalist.size() == 0) {
                WithMoneyBusinessDBService
                        .deleteWithMoneyCheckInInfo("where USERID='" + userid
                                + "' and flag like '%2%'");
            } else {
                WithMoneyBusinessDBService.insterWithMoneyTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * 子明细请求的回调
     */
    public void callBackForDoSub(JSONObject jsonObj) {
        // subitems has already been replaced by parseResultJsonForSub; 1001 or 1002 reports
        // whether the parse completed.
        boolean result = parseResultJsonForSub(jsonObj);
        if (result) {
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /*************************************
     * 否决
     ****************************************/
    public void callBackForReject(JSONObject jsonObj) throws Exception {
        // Reads "data" as a string. "1" saves p with send state "fy" and sends 1003, "2" sends
        // 2018, and every other value sends 1004. A missing key throws to the caller, whose catch
        // sends 1004.
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            boolean r = setRejectState(p);
            boolean send = setSendState(p, "fy");
            Log.v("success_to_db,否决成功", r + "");
            Log.v("success_to_send", send + "");
            handler.sendEmptyMessage(1003);
        } else if (result.equals("2")) {
            handler.sendEmptyMessage(2018);
        } else if (result.equals("0")) {
            handler.sendEmptyMessage(1004);
        } else {
            handler.sendEmptyMessage(1004);
        }
    }

    /***********************
     * 审批
     ****************************************/
    public void callBackForApprove(JSONObject jsonObj) throws Exception {
        // The flag 53 set here is overwritten with 54 by setSendState before the row is saved, so
        // the stored row carries 54 with send state "py". A value other than "1", "2" or "0" still
        // calls setApprovedState before sending 102.
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            p.setFlag(53);
            boolean r = setApprovedState(p);
            boolean send = setSendState(p, "py");
            Log.v("success_to_db,批准成功", r + "");
            Log.v("success_to_send", send + "");
            handler.sendEmptyMessage(101);

        } else if (result.equals("2")) {
            handler.sendEmptyMessage(2017);
        } else if (result.equals("0")) {
            handler.sendEmptyMessage(102);
        } else {
            setApprovedState(p);
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * Every reply adds one to mass_Count, whatever its outcome. Only the reply that brings
     * mass_Count to mass_Num sends a final message, and that message depends on the reply's own
     * result: "1" sends 2024 then 1006, and anything else sends 1004.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        // The reply is matched to the row whose request produced it: mass_Item.
        WithMoney p = mass_Item;
        try {
            if (jsonObj.getString("data").equals("1")) {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
                mass_Count = mass_Count + 1;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);

                }
            } else {
                mass_Count = mass_Count + 1;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(1004);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            mass_Count = mass_Count + 1;
            if (mass_Count == mass_Num) {
                handler.sendEmptyMessage(1004);
            }
        }

    }

    /**
     * Example with three checked rows, so mass_Num is 3: replies "1","1","0" make the third reply
     * take the last branch and send 2019, while replies "1","0","1" end with 2024 then 1005. A
     * final "2" sends 102.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {

        WithMoney p = mass_Item;
        try {
            String result = jsonObj.getString("data");
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", r + "");
                Log.v("success_to_send", send + "");
                mass_Count += 1;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);

                }
            } else if (result.equals("2")) {
                mass_Count = mass_Count + 1;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(102);
                }
            } else {
                mass_Count = mass_Count + 1;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2019);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            mass_Count = mass_Count + 1;
            if (mass_Count == mass_Num) {
                handler.sendEmptyMessage(102);
            }
        }

    }

    /**
     * 设置已读标志位
     *
     * @param p 当前选中的实体类对象
     * @return 是否成功
     */
    public boolean setReadState(WithMoney p) {

        return false;
    }

    /**
     * 设置已批准标志位
     *
     * @param p 当前选中的实体类对象
     * @return 是否成功
     */
    public boolean setApprovedState(WithMoney p) {

        return false;
    }

    /**
     * 设置已否决标志位
     *
     * @param p 当前选中的实体类对象
     * @return 是否成功
     */
    public boolean setRejectState(WithMoney p) {

        return false;
    }

    /**
     * 设置发送状态并保存
     *
     * @param p        当前选中的实体类对象
     * @param sendFlag 发送状态
     * @return 是否成功
     */
    public boolean setSendState(WithMoney p, String sendFlag) {
        // A null record is skipped. Otherwise the send flag and flag 54 are set on the object
        // itself, and it is written through insterWithMoneyTblInfo as a one-row list, the same
        // call callBackForDo uses for freshly parsed rows.
        boolean result = false;
        if (p != null) {
            p.setSendState(sendFlag);
            p.setFlag(54);
            List<WithMoney> list = new ArrayList<WithMoney>();
            list.add(p);

            WithMoneyBusinessDBService.insterWithMoneyTblInfo(list);
        }
        return result;
    }

    /**
     * 删除实体类对象
     *
     * @param appId  实体类对象编号
     * @param userid 用户帐号
     * @param seg_no 单位段编号
     * @return 在数据库是删除是否成功
     */
    public boolean delete(String appId, String userid, String seg_no) {
        // Deletes from the local table only; the server is not contacted.
        return WithMoneyBusinessDBService.deleteWithMoney(appId, userid, seg_no);

    }

    /**
     * 删除实体类对象
     *
     * @param item 实体类对象
     * @return 在数据库是删除是否成功
     */
    public boolean delete(BusinessBaseInfo item) {
        return WithMoneyBusinessDBService.deleteWithMoney(item);

    }

    /**
     * Cleared at the start of each batch and refilled with the checked rows as their requests are
     * sent.
     */
    private List<WithMoney> checkedList = new ArrayList<WithMoney>();
    private WithMoney mass_Item;
    /**
     * Total number of requests in the current batch; the callbacks compare mass_Count against it
     * to detect the last reply.
     */
    private int mass_Num = 0;
    private int mass_Count = 0;

    /**
     * Sends 2023, resets the counters, then posts the counting and sending to the handler's
     * thread. The first pass counts the checked rows so that mass_Num holds the full total before
     * any reply can be counted. With no checked rows mass_Num is 0, no request is sent and no
     * final message follows. Every list element is cast to WithMoney.
     */
    public void doApproves(final List list) {

        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();

        handler.post(new Runnable() {

            @Override
            public void run() {
                int count_num = 0;
                for (int i = 0; i < list.size(); i++) {
                    WithMoney p = (WithMoney) list.get(i);
                    if (p.CheckState()) {
                        count_num++;
                    }
                }

                mass_Num = count_num;
                for (int i = 0; i < list.size(); i++) {
                    WithMoney p = (WithMoney) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);

                        ArrayList<ClipData.Item> items = new ArrayList<ClipData.Item>();

                        items.add(new ClipData.Item("userId", p.getUserid()));
                        items.add(new ClipData.Item("transfer_id", p.getmApplicationId()));
                        items.add(new ClipData.Item("setNo", p.getseg_no()));
                        items.add(new ClipData.Item("shzt", p.getShzt()));
                        items.add(new ClipData.Item("shyj", p.getShyj()));

                        // The batch payload uses the key "json" where single requests use "data",
                        // and each request passes its own row so the callback can update it.
                        callServiceForApprove_Mass(WithMoneySetParamsUtil.getWithMoneyJSON("json", items,
                                EXECAPITALTRANSFER_METHOD), p);
                    }
                }

            }
        });

    }

    /**
     * 多张否决单请求。
     *
     * @param list 实体列表
     */
    public void doRejects(final List list) {

        // Same flow as doApproves, but it sends each row's stored shzt rather than the fixed "00"
        // used by dorejectBusiness.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();

        handler.post(new Runnable() {

            @Override
            public void run() {
                int count_num = 0;
                for (int i = 0; i < list.size(); i++) {
                    WithMoney p = (WithMoney) list.get(i);
                    if (p.CheckState()) {
                        count_num++;
                    }
                }

                mass_Num = count_num;
                for (int i = 0; i < list.size(); i++) {
                    WithMoney p = (WithMoney) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);

                        ArrayList<ClipData.Item> items = new ArrayList<ClipData.Item>();

                        items.add(new ClipData.Item("userId", p.getUserid()));
                        items.add(new ClipData.Item("transfer_id", p.getmApplicationId()));
                        items.add(new ClipData.Item("setNo", p.getseg_no()));
                        items.add(new ClipData.Item("shzt", p.getShzt()));
                        items.add(new ClipData.Item("shyj", p.getShyj()));

                        callServiceForReject_Mass(WithMoneySetParamsUtil.getWithMoneyJSON("json", items,
                                EXECAPITALTRANSFER_METHOD), p);
                    }
                }

            }
        });

    }

    /**
     * 多张单据删除请求。
     *
     * @param dataList 删除的实体集合
     * @return 是否成功
     */
    public boolean doDelete(List<WithMoney> dataList) {
        // Only checked rows are deleted. The loop keeps going after a failed delete and returns
        // false if any delete failed; it returns true for an empty list or when nothing is
        // checked.
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            WithMoney p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getmApplicationId(), p.getUserid(),
                        p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    /**
     * Of the flag values this file stores (20, 53 and 54), '%0%' matches only 20. CAN_OPERATE='1'
     * further limits the result to rows marked as operable.
     */
    public List<?> getUnReadListMultiChoose() {
        List<WithMoney> list = new ArrayList<WithMoney>();
        list = WithMoneyBusinessDBService
                .getWithMoneyInfoList("where flag like '%0%' and USERID='" + userid
                        + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

    /**
     * Same pending rows as getUntreatList, limited to CAN_OPERATE='1' and without starting a
     * server request.
     */
    public List<WithMoney> getUntreatListMultiChoose() {
        List<WithMoney> list = new ArrayList<WithMoney>();
        list = WithMoneyBusinessDBService
                .getWithMoneyInfoList("where flag like '%2%' and USERID='" + userid
                        + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

}
