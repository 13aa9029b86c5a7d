/*
 * Fetches the quotations awaiting approval for the current user from a web service, keeps them in
 * a local store through QuotationBusinessDBService, and sends approve or reject decisions back,
 * one at a time or in batches. One instance lives in a static field and shares a static user id
 * and Handler, so initDataMgr must run before any other call. Every background step reports to
 * that Handler with integer message codes. callService runs the list request on a new thread and
 * hands the reply to callBackForDo, which parses it into orgDatalist with parseResultJson and
 * writes it to the store. Single decisions act on the quotation held in p, while doApproves and
 * doRejects count the checked items into mass_Num and advance mass_Count once per reply.
 */
package com.renrirex.commerceonline.business.dataMgr.Quotation;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Quotation;
import com.renrirex.commerceonline.business.entity.QuotationSubItem;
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

/**
 * 报价单数据处理类
 */
public class QuotationDataMgr extends BaseViewDataMgr implements DataService {
    private String LOG_TAG = QuotationDataMgr.class.getSimpleName();
    /**
     * Refreshed from Utils.getUserId on every initDataMgr call; it is stamped on each parsed
     * quotation and put into the USERID filter of every local query.
     */
    private static String userid;
    private static QuotationDataMgr self;
    /**
     * The Handler from the latest initDataMgr call; all status codes from the worker threads go to
     * it, so a service call made before it is set fails with a NullPointerException.
     */
    private static Handler handler, mess_handler;
    private String seg_no;
    /**
     * doApproveBusiness and dorejectBusiness read it, and callBackForApprove and callBackForReject
     * update it once the reply arrives.
     */
    private Quotation p;// 当前审批的报价单
    private String curApplicationId;
    /**
     * callBackForDo clears it before each parse and parseResultJson fills it; getAllList hands out
     * this same list object.
     */
    private List<Quotation> orgDatalist = new ArrayList<Quotation>();

    /**
     * Number of checked items in the current batch; doApproves and doRejects set it before any
     * request thread starts.
     */
    private int mass_Num = 0;
    /**
     * Replies handled so far in the current batch; it is reset to 0 when a batch starts, and the
     * batch's final message is sent when it equals mass_Num.
     */
    private int mass_Count = 0;
    /**
     * Holds the items sent in the current batch; it is cleared when each batch starts.
     */
    private List<Quotation> checkedList = new ArrayList<Quotation>();// 已经选中的条目
    private Quotation massItem;// the item of the mass request being handled

    /**
     * 初始化
     *
     * @param context
     */
    private QuotationDataMgr(Context context) {
        this.context = context;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public Quotation getP() {
        return p;
    }

    public void setP(Quotation p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * Returns null until initDataMgr has run once.
     */
    private static QuotationDataMgr getInstance() {
        return self;
    }

    /**
     * Both overloads replace userid and handler on every call but build the instance only once, so
     * the first caller's context stays in this.context for the life of the process; this overload
     * also replaces parentAct.
     */
    public static QuotationDataMgr initDataMgr(BaseActivity parentAct,
                                               Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) {
            self = new QuotationDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * This overload leaves parentAct as an earlier call set it, or unset.
     */
    public static QuotationDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new QuotationDataMgr(context);
        }
        return self;
    }

    /**
     * Starts an asynchronous refresh and returns at once with what the store holds now; the
     * server's data reaches the store later through callBackForDo, so the returned list can be
     * older than this refresh.
     */
    @Override
    public List<?> getUnReadList() {
        // 未阅列表
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * Selects this user's rows whose flag contains a 2, lowest APPID first; parseResultJson gives
     * new items flag 20, so freshly fetched quotations match.
     */
    public List<Quotation> getOrgDatalist() {
        List<Quotation> list = new ArrayList<Quotation>();
        list = QuotationBusinessDBService
                .getQuotationInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return list;
    }

    /**
     * The pattern '%5%' matches the flag 54 that setSendState writes after a decision, and not the
     * 20 of an undecided item, so only decided items appear here, newest UPDATETIME first.
     */
    @Override
    public List<Quotation> getTreatedList() {
        List<Quotation> list = new ArrayList<Quotation>();
        list = QuotationBusinessDBService
                .getQuotationInfoList("where flag like '%5%' and USERID='"
                        + userid + "' order by UPDATETIME desc");
        return list;
    }

    /**
     * Same refresh-then-read as getUnReadList: the list comes from the store before the new reply
     * is saved.
     */
    @Override
    public List<Quotation> getUntreatList() {
        // 未阅列表
        self.callService(self.getRequestJsonObject());
        List<Quotation> list = new ArrayList<Quotation>();
        list = QuotationBusinessDBService
                .getQuotationInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return list;
    }

    public Quotation getCurrQuotation() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * p must be set through setP first, or p.getUserid() throws on the caller's thread; the
     * request sends p's shzt as the status and leaves both opinion fields empty.
     */
    public void doApproveBusiness() {
        p = getCurrQuotation();
        callServiceForApprove(QuotationSetParamsUtil
                .getQuotationShenHeJSON("json", p.getUserid(),
                        p.getmApplicationId(), p.getseg_no(), p.getShzt(), "",
                        ""));
    }

    /**
     * Stores the opinion on p, then sends the fixed status "00", the opinion, and p's current shzt
     * in the last position.
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrQuotation();
        p.setShyj(shyj);
        callServiceForReject(QuotationSetParamsUtil
                .getQuotationShenHeJSON("json", p.getUserid(),
                        p.getmApplicationId(), p.getseg_no(), "00",
                        p.getShyj(), p.getShzt()));
    }

    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // The list request carries only the user id; the other two fields are empty.
        return QuotationSetParamsUtil.getQuotationJSON("strJson", userid, "",
                "");
    }

    /**
     * Appends to orgDatalist without clearing it, because callBackForDo clears it first. Any
     * missing required key throws, and the method returns false; items parsed before that item
     * stay in the list. If mes is not "1", nothing is added and the result stays true, so the
     * caller treats the reply as an empty list.
     */
    @Override
    public boolean parseResultJson(JSONObject json) {
        boolean result = true;
        List<Quotation> list = new ArrayList<Quotation>();
        try {
            Log.v("returnResult", json.toString());
            JSONObject mess = json.getJSONObject("data");
            String mes = mess.getString("mes");// 判断代码
            if (mes.equals("1")) {
                JSONArray fatherlist = mess.getJSONArray("zhuxiang");
                for (int i = 0; i < fatherlist.length(); i++) {
                    JSONObject obj = fatherlist.getJSONObject(i);
                    // This local p shadows the field p, so parsing never changes the quotation
                    // under approval.
                    Quotation p = new Quotation();
                    p.setUserid(userid);
                    p.setSelfJson(obj.toString());
                    // Flag 20 and send state "0" mark an undecided item; 20 matches both the '%2%'
                    // and '%0%' filters used by the list queries.
                    p.setFlag(20);
                    p.setSendState("0");
                    p.setShyj("");

                    // quotation_id fills both mApplicationId, which serves as the key for delete
                    // and for decision requests, and quotation_id.
                    p.setmApplicationId(obj.getString("quotation_id"));
                    p.setShzt(obj.getString("next_status"));
                    p.setseg_no(obj.getString("seg_no"));
                    p.setCan_operate(obj.getString("can_operate"));
                    p.setAudi_date1(obj.getString("audi_date1"));
                    p.setQuotation_status(obj.getString("quotation_status"));
                    p.setCommit_date(obj.getString("commit_date"));
                    p.setBusiness_type(obj.getString("business_type"));
                    p.setRemark(obj.getString("remark"));
                    p.setAudi_date4(obj.getString("audi_date4"));
                    p.setAudi_person1(obj.getString("audi_person1"));
                    p.setAudi_date3(obj.getString("audi_date3"));
                    p.setSale_user_id(obj.getString("sale_user_id"));
                    p.setPrice_type(obj.getString("price_type"));
                    p.setAudi_person4(obj.getString("audi_person4"));
                    p.setAudi_person2(obj.getString("audi_person2"));
                    p.setAudi_date2(obj.getString("audi_date2"));
                    p.setAudi_person3(obj.getString("audi_person3"));
                    p.setOrder_type(obj.getString("order_type"));
                    p.setCust_name(obj.getString("cust_name"));
                    p.setQuotation_id(obj.getString("quotation_id"));
                    p.setAudi_opinion1(obj.getString("audi_opinion1"));
                    p.setAudi_opinion2(obj.getString("audi_opinion2"));
                    p.setAudi_opinion3(obj.getString("audi_opinion3"));
                    p.setAudi_opinion4(obj.getString("audi_opinion4"));
                    // The server's future_status is stored as apply_status.
                    p.setApply_status(obj.getString("future_status"));
                    // dept_name and seg_name are optional and skipped when absent, unlike the
                    // getString keys above, where one missing key ends the whole parse.
                    if (obj.has("dept_name"))
                        p.setmDept_name(obj.optString("dept_name"));
                    if (obj.has("seg_name"))
                        p.setmCompany(obj.getString("seg_name"));

                    // Every quotation needs a zixiang array, which may be empty; each entry
                    // becomes a QuotationSubItem, and all of its keys are required.
                    JSONArray childlist = obj.getJSONArray("zixiang");
                    List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
                    for (int j = 0; j < childlist.length(); j++) {
                        JSONObject zxobj = childlist.getJSONObject(j);
                        QuotationSubItem qs = new QuotationSubItem();
                        qs.setProduct_type_name(zxobj
                                .getString("product_type_name"));
                        qs.setProduct_process(zxobj
                                .getString("product_process"));
                        qs.setSpec(zxobj.getString("spec"));
                        qs.setFreight_inner_price(zxobj
                                .getString("freight_inner_price"));
                        qs.setH_s_loss_price(zxobj.getString("h_s_loss_price"));
                        qs.setM_service_price(zxobj
                                .getString("m_service_price"));
                        qs.setProduct_type_id(zxobj
                                .getString("product_type_id"));
                        qs.setOut_h_s_loss_price(zxobj
                                .getString("out_h_s_loss_price"));
                        qs.setPackage_film_price(zxobj
                                .getString("package_film_price"));
                        qs.setOut_package_film_price(zxobj
                                .getString("out_package_film_price"));
                        qs.setWeight_qty(zxobj.getString("weight_qty"));
                        qs.setShopsign(zxobj.getString("shopsign"));
                        qs.setJg_total_price(zxobj.getString("jg_total_price"));
                        qs.setMp_sum_price(zxobj.getString("mp_sum_price"));
                        qs.setOut_total_price(zxobj.getString("out_total_price"));
                        qs.setJg_sum_price(zxobj.getString("jg_sum_price"));
                        qs.setSeg_no(zxobj.getString("seg_no"));
                        qs.setTol_rate(zxobj.getString("tol_rate"));
                        qs.setQuotation_subid(zxobj
                                .getString("quotation_subid"));
                        qs.setQuotation_id(zxobj.getString("quotation_id"));
                        qs.setTransfer_weight(zxobj
                                .getString("transfer_weight"));

                        subitems.add(qs);
                    }
                    p.setSubItems(subitems);

                    orgDatalist.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    @Override
    public void callService(final JSONObject jsonObj) {
        // Sent on the caller's thread before the worker starts, so the UI hears 1100 first.
        handler.sendEmptyMessage(1100);
        // 第一步新建一个线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = QuotationSetParamsUtil.getQuotationListMethodName();// 方法名
                String URL = ConstantData.YWSP_URL;// webservice地址
                new WebServiceRequest();

                // The whole request JSON travels as one string parameter named "data".
                String[] s = {"data", "" + jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(s);

                String wsReturn = (String) WebServiceRequest.CallWebService(method, namespace,
                        list, URL);
                try {
                    JSONObject json = new JSONObject(wsReturn);
                    // callBackForDo runs on this worker thread, so the store write happens off the
                    // UI thread.
                    callBackForDo(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON sends 1002 here instead of going through
                    // callBackForDo.
                    handler.sendEmptyMessage(1002);
                }
                // This follows the 1101 that callBackForDo already sends, so a successful refresh
                // sends 1100, 1001, 1101, 1101, and a malformed reply sends 1100, 1002, 1101.
                handler.sendEmptyMessage(1101);
            }
        }).start();
    }

    /**
     * Sends 1100 first, and the result code from callBackForApprove is the last message; no 1101
     * follows, unlike callService.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        // 第一步新建一个线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = QuotationSetParamsUtil
                        .getQuotationShenheMethodName();// 方法名
                String URL = ConstantData.YWSP_URL;// webservice地址
                new WebServiceRequest();

                String[] s = {"data", "" + jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(s);

                String wsReturn = (String) WebServiceRequest.CallWebService(method, namespace,
                        list, URL);
                try {
                    JSONObject json = new JSONObject(wsReturn);
                    callBackForApprove(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Covers both a malformed reply and a missing flag or audit_status in a
                    // well-formed reply, since callBackForApprove rethrows only what it does not
                    // catch.
                    handler.sendEmptyMessage(102);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        }).start();
    }

    /**
     * Sends no 1100 of its own, because doApproves sends 2023 once for the whole batch. Each item
     * gets its own thread, and the lock holds the network call as well, so a batch of three runs
     * its round trips one after another in whatever order the threads obtain the lock.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj,
                                           final Quotation p) {
        // 第一步新建一个线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (QuotationDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = QuotationSetParamsUtil
                            .getQuotationShenheMethodName();// 方法名
                    String URL = ConstantData.YWSP_URL;// webservice地址
                    new WebServiceRequest();

                    String[] s = {"data", "" + jsonObj.toString()};
                    Log.v("访问字符串", method);
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(s);

                    String wsReturn = (String) WebServiceRequest.CallWebService(method,
                            namespace, list, URL);
                    try {
                        // Set inside the lock, just before parsing, so the callback reads the item
                        // that belongs to this reply.
                        massItem = p;
                        JSONObject json = new JSONObject(wsReturn);
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts toward mass_Num; without this the batch
                        // would never reach its final message.
                        advanceMassCount(102);
                    } catch (Exception e) {
                        e.printStackTrace();
                        advanceMassCount(102);
                    }
                }
            }
        }).start();
    }

    /**
     * Same flow as callServiceForApprove, with 1004 as its failure code and callBackForReject for
     * the result.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        // 第一步新建一个线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = QuotationSetParamsUtil
                        .getQuotationShenheMethodName();// 方法名
                String URL = ConstantData.YWSP_URL;// webservice地址
                new WebServiceRequest();

                String[] s = {"data", "" + jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(s);

                String wsReturn = (String) WebServiceRequest.CallWebService(method, namespace,
                        list, URL);
                try {
                    JSONObject json = new JSONObject(wsReturn);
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
     * Mirror of callServiceForApprove_Mass for rejections; failures count through advanceMassCount
     * with 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj,
                                          final Quotation p) {
        // 第一步新建一个线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (QuotationDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = QuotationSetParamsUtil
                            .getQuotationShenheMethodName();// 方法名
                    String URL = ConstantData.YWSP_URL;// webservice地址
                    new WebServiceRequest();

                    String[] s = {"data", "" + jsonObj.toString()};
                    Log.v("访问字符串", method);
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(s);

                    String wsReturn = (String) WebServiceRequest.CallWebService(method,
                            namespace, list, URL);
                    try {
                        massItem = p;
                        JSONObject json = new JSONObject(wsReturn);
                        callBackForReject_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        advanceMassCount(1004);
                    } catch (Exception e) {
                        e.printStackTrace();
                        advanceMassCount(1004);
                    }
                }
            }
        }).start();
    }

    /**
     * Counts one reply and sends failWhat only if it was the last one; with mass_Num 3, a failure
     * on the third reply makes failWhat the batch's final message even when the first two
     * succeeded.
     */
    private void advanceMassCount(int failWhat) {
        mass_Count++;
        if (mass_Count == mass_Num) {
            handler.sendEmptyMessage(failWhat);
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
     * Runs on the callService worker thread. A successful parse with no items deletes this user's
     * undecided rows (flag containing 2), so the store matches the empty server list; otherwise
     * the parsed items are inserted. 1001 or 1002 reports the outcome.
     */
    public void callBackForDo(JSONObject jsonObj) {
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            if (orgDatalist.size() == 0) {
                QuotationBusinessDBService
                        .deleteQuotationCheckInInfo("where USERID='" + userid
                                + "' and flag like '%2%'");
            } else {
                QuotationBusinessDBService.insterQuotationTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * Flag "1" records audit_status as p's refuse status, marks p sent with "fy" (flag 54) and
     * sends 1003; "2" sends 2018; every other value sends 1004. A missing key throws to
     * callServiceForReject, which also sends 1004.
     */
    public void callBackForReject(JSONObject jsonObj) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        JSONObject mess = jsonObj.getJSONObject("data");
        String result = mess.getString("flag");
        String audit_status = mess.getString("audit_status");

        if (result.equals("1")) {
            // p is the field that dorejectBusiness set, not an item from the list.
            p.setRefuse_status(audit_status);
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
    }

    /**
     * Flag "1" stores audit_status as p's next status name, marks p sent with "py" and sends 101;
     * "2" sends 2017; every other value sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) throws Exception {
        try {
            JSONObject mess = jsonObj.getJSONObject("data");
            String result = mess.getString("flag");
            String audit_status = mess.getString("audit_status");

            if (result.equals("1")) {
                p.setNext_status_name(audit_status);
                boolean r = setApprovedState(p);// 设置审批完成后的状态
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
            // Even on a missing key, p is written with an empty next status name, send state "py"
            // and flag 54, so it moves to the treated list while 102 is reported.
            e.printStackTrace();
            p.setNext_status_name("");
            boolean r = setApprovedState(p);
            boolean send = setSendState(p, "py");
            Log.e("success_to_db，网络异常", "" + r);
            Log.v("success_to_send", "" + send);
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * No audit status is read here. Success is counted, and on the last reply the handler gets
     * 2024 and then 1006; any other flag, or a missing key, sends 1004 only if it comes on the
     * last reply.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
        Log.v("returnResult", jsonObj.toString());

        // The item is the p handed to callServiceForReject_Mass, kept in massItem. The lock in that
        // method makes mass requests finish one at a time, so each reply moves the count on by
        // exactly one.
        Quotation p = massItem;
        try {
            // Mass replies, like single ones, carry the result in data.flag.
            if (jsonObj.getJSONObject("data").getString("flag").equals("1")) {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            } else {
                mass_Count++;
                if (mass_Count == mass_Num) {// 信息传送失败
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
     * The codes differ from the single approval: flag "2" gives 102 here but 2017 there, and any
     * other value gives 2019 here but 102 there. On the last reply, success sends 2024 and then
     * 1005.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
        // The item is the p passed to callServiceForApprove_Mass, kept in massItem, the same way
        // as in callBackForReject_Mass.
        Quotation p = massItem;
        try {
            String result = jsonObj.getJSONObject("data").getString("flag");

            if (result.equals("1")) {
                boolean r = setApprovedState(p);// 设置审批完成后的状态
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

    public boolean setReadState(Quotation item) {
        return false;
    }

    public boolean setApprovedState(Quotation p) {
        return false;
    }

    public boolean setRejectState(Quotation p) {
        return false;
    }

    /**
     * Writes the send state and flag 54, then saves p through the store as a one-item list; it
     * returns false in both branches, and callers only log that value.
     */
    public boolean setSendState(Quotation p, String sendState) {
        boolean result = false;
        // A null item is skipped, and nothing is written.
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<Quotation> list = new ArrayList<Quotation>();
            list.add(p);
            QuotationBusinessDBService.insterQuotationTblInfo(list);
        }
        return result;
    }

    /**
     * Rows are matched on the application id, user and segment number together.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        return QuotationBusinessDBService.deleteQuotation(appid, userid, seg_no);
    }

    /**
     * Deletes by the entity instead of by the key triple.
     */
    public boolean delete(BusinessBaseInfo item) {
        return QuotationBusinessDBService.deleteQuotation(item);
    }

    /**
     * Sends 2023 at once, then posts the counting and sending to the handler's thread, so they run
     * after the current message finishes there. Items must be Quotation objects, or the cast
     * throws. If none is checked, mass_Num becomes 0 and no request starts, so no final batch
     * message is ever sent.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Quotation p = (Quotation) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // Set before any request thread starts, so each callback compares mass_Count
                // against the full total; with 2 of 5 items checked, it is 2.
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    Quotation p = (Quotation) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForApprove_Mass(QuotationSetParamsUtil
                                .getQuotationShenHeJSON("json", p.getUserid(),
                                        p.getmApplicationId(), p.getseg_no(),
                                        p.getShzt(), "", ""), p);
                    }
                }
            }
        });
    }

    /**
     * Same batching as doApproves, but each request carries the status "00", the item's opinion
     * and its current shzt, as dorejectBusiness does.
     */
    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Quotation p = (Quotation) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    Quotation p = (Quotation) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForReject_Mass(QuotationSetParamsUtil
                                .getQuotationShenHeJSON("json", p.getUserid(),
                                        p.getmApplicationId(), p.getseg_no(),
                                        "00", p.getShyj(), p.getShzt()), p);
                    }
                }
            }
        });
    }

    /**
     * Deletes every checked item, carrying on past failures; the result is false if any delete
     * failed, and true for an empty list or one with nothing checked.
     */
    public boolean doDelete(List<Quotation> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            Quotation p = dataList.get(i);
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
     * '%0%' matches the flag 20 of new items (and not 54), and CAN_OPERATE='1' keeps only the
     * items the server marked operable.
     */
    public List<?> getUnReadListMultiChoose() {
        List<Quotation> list = new ArrayList<Quotation>();
        list = QuotationBusinessDBService
                .getQuotationInfoList("where flag like '%0%' and USERID='"
                        + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

    /**
     * Like getUntreatList without the server refresh, and limited to items with CAN_OPERATE='1'.
     */
    public List<Quotation> getUntreatListMultiChoose() {
        List<Quotation> list = new ArrayList<Quotation>();
        list = QuotationBusinessDBService
                .getQuotationInfoList("where flag like '%2%' and USERID='"
                        + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }
}
