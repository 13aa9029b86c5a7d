/*
 * Keeps one shared manager for a pricing approval list: it fetches pending items from a web
 * service on a background thread, parses them into Pricing objects and caches them in a local
 * table, then serves filtered lists back from that table. Approve and reject requests go out
 * either for the single current item p or for a batch of checked items, and each outcome is
 * reported as an integer code sent to the static handler. initDataMgr must run first, because it
 * creates the instance and sets the static handler and user id that every request, callback and
 * query relies on. The current item p and checkedList carry state from a request to its
 * asynchronous callback.
 */
package com.renrirex.commerceonline.business.dataMgr.pricing;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Pricing;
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

public class PricingDataMgr extends BaseViewDataMgr implements DataService,Serializable{

    private String LOG_TAG = PricingDataMgr.class.getSimpleName();


    private static Handler mess_handler;
    /**
     * Replaced on every initDataMgr call, so result codes from requests and callbacks go to
     * whichever handler was passed most recently, even for requests started earlier.
     */
    private static Handler handler;
    /**
     * Refreshed from Utils.getUserId on every initDataMgr call; it is stamped on each parsed
     * record and narrows every table query to the current user.
     */
    private static String userid;


    /**
     * Holds the records from the last parse; callBackForDo clears it before each parse, and
     * getAllList returns this live list rather than a table read.
     */
    private List<Pricing> orgDatalist = new ArrayList<Pricing>();
    private List<Pricing.PricingSupplier> subDataList;
    /**
     * Items selected in the last doApproves or doRejects; the mass callbacks walk it after a
     * successful reply, so it has to stay intact between the request and its reply.
     */
    private List<Pricing> checkedList = new ArrayList<Pricing>();
    /**
     * Created by the first initDataMgr call and reused afterwards, so its context stays the one
     * passed on that first call.
     */
    private static PricingDataMgr self = null;
    /**
     * The item acted on by doApproveBusiness and dorejectBusiness and updated by their callbacks;
     * set it with setP before either call.
     */
    private Pricing p;
    private String seg_no;
    private String curApplicationId;

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }
    public Pricing getP() {
        return p;
    }
    public void setP(Pricing p) {
        this.p = p;
    }
    public String getCurApplicationId() {
        return curApplicationId;
    }
    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }
    protected String zhuxiang = "";

    /**
     * Returns null until initDataMgr has created the instance.
     */
    private static PricingDataMgr getInstance() {
        return self;
    }

    /**
     * Private so that only initDataMgr creates the instance.
     */
    private PricingDataMgr(Context context) {

        this.context = context;
    }
    /**
     * Updates userid, handler and parentAct on every call but builds the instance only once. For
     * example, if screen A calls this and then screen B does, B's handler and activity replace
     * A's, while the context stays A from the first call.
     */
    public static PricingDataMgr initDataMgr(BaseActivity parentAct,
                                             final Handler h) {
        userid = Utils.getUserId(parentAct);

        handler = h;
        if (self == null) {
            self = new PricingDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Same as the activity variant but leaves parentAct as it was, which is null if no activity
     * variant has run yet.
     */
    public static PricingDataMgr initDataMgr(Context context, final Handler h) {
        userid = Utils.getUserId(context);

        handler = h;
        if (self == null) {
            self = new PricingDataMgr(context);
        }
        return self;
    }

    /**
     * Starts a background refresh and then reads the table at once; the read does not wait for the
     * thread, so it can return rows from before this refresh, and the refreshed result is
     * signalled later with code 1001.
     */
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * Reads from the table, not from the in-memory list. The LIKE '%2%' test matches any flag
     * containing the digit 2, such as the 20 that parseResultJson assigns, but not the 54 that
     * setSendState assigns. Rows are sorted by APPID ascending.
     */
    public List<Pricing> getOrgDatalist() {
        List<Pricing> list = new ArrayList<Pricing>();
        list = PricingBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return list;
    }

    /**
     * Selects flags containing the digit 5, such as the 54 written by setSendState after an
     * approve or reject, newest UPDATETIME first; freshly fetched items with flag 20 do not match.
     */
    public List<Pricing> getTreatedList() {
        List<Pricing> list = new ArrayList<Pricing>();
        list = PricingBusinessDBService
                .getReleaseDepositInfoList("where flag like '%5%' and USERID='"
                        + userid + "' order by UPDATETIME desc");
        return list;
    }

    /**
     * Same refresh-then-read pattern as getUnReadList, with the same chance of returning rows from
     * before the refresh, but typed as a Pricing list.
     */
    public List<Pricing> getUntreatList() {
        self.callService(self.getRequestJsonObject());
        List<Pricing> list = new ArrayList<Pricing>();
        list = PricingBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return list;
    }

    public Pricing getCurrReleaseDeposit() {
        return p;
    }
    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }
    /**
     * Sends one approval for p as a one-element array whose shzt is the item's own next_status. p
     * must have been set with setP, because a null p throws as soon as its fields are read. The
     * segment number comes from the item and the user id comes from the stored context.
     */
    public void doApproveBusiness() {
        p =getCurrReleaseDeposit();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("batch", p.getBatch());
            jsonObject.put("resultmemo", p.getResultmemo());
            jsonObject.put("id", p.getId());
            jsonObject.put("shzt", p.getNext_status());
            jsonObject.put("submit_person_dept", p.getSubmit_person_dept());
            jsonObject.put("unifiedrfqnum", p.getUnifiedrfqnum());
            jsonObject.put("requestid", p.getRequestid());
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callServiceForApprove(PricingSetParamsUtil.getReleaseDepositShenHeJSON(
                "json", jsonArray,p.getseg_no(),Utils.getUserId(context)));
    }

    /**
     * Builds the same payload as doApproveBusiness but with shzt fixed to "00" in place of
     * next_status, and sends it through the reject path.
     */
    public void dorejectBusiness() {
        p =getCurrReleaseDeposit();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("batch", p.getBatch());
            jsonObject.put("resultmemo", p.getResultmemo());
            jsonObject.put("id", p.getId());
            jsonObject.put("shzt", "00");//status
            jsonObject.put("submit_person_dept", p.getSubmit_person_dept());
            jsonObject.put("unifiedrfqnum", p.getUnifiedrfqnum());
            jsonObject.put("requestid", p.getRequestid());
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callServiceForReject(PricingSetParamsUtil.getReleaseDepositShenHeJSON(
                "json", jsonArray,p.getseg_no(),Utils.getUserId(context)));
    }

    /**
     * Returns the list from the most recent parse, which is empty between callBackForDo's clear
     * and the end of parsing.
     */
    public List<?> getAllList() {
        return orgDatalist;
    }

    /**
     * Builds the pending-list request from the key name and the current user id; callService sends
     * the result of this method.
     */
    @Override
    public JSONObject getRequestJsonObject() {
        return PricingSetParamsUtil.getReleaseDepositJSON("strJson",
                userid);
    }

    //json parse
    @Override
    public boolean parseResultJson(JSONObject json) {
        boolean result = true;
        List<Pricing> list = new ArrayList<Pricing>();
        try {
            Log.v("returnResult", json.toString());
            JSONObject dataJson = json.getJSONObject("data");
            if (dataJson.getString("mess").equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    Pricing releaseDeposit = new Pricing();
                    // The keys status, batch, seg_no and can_operate are read with getString,
                    // which throws when a key is absent, so an entry missing any of them ends the
                    // parse. Every later field checks has() first and falls back to "".
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 marks a freshly fetched item; the '%2%' queries pick it up until
                    // setSendState changes the flag to 54.
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    releaseDeposit.setShzt(obj.getString("status"));
                    releaseDeposit.setmApplicationId(obj.getString("batch"));
                    // Both setseg_no and setSeg_no are filled from seg_no. doApproves reads
                    // getSeg_no, while doApproveBusiness and doDelete read getseg_no.
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSeg_no((obj.has("seg_no") ? obj
                            .getString("seg_no") : ""));
                    releaseDeposit.setCompanyid((obj.has("companyid") ? obj
                            .getString("companyid") : ""));
                    releaseDeposit.setBatch((obj.has("batch") ? obj
                            .getString("batch") : ""));
                    releaseDeposit.setRequestid((obj.has("requestid") ? obj
                            .getString("requestid") : ""));
                    releaseDeposit.setId((obj.has("id") ? obj
                            .getString("id") : ""));
                    releaseDeposit.setUnifiedrfqnum((obj.has("unifiedrfqnum") ? obj
                            .getString("unifiedrfqnum") : ""));
                    releaseDeposit.setReason((obj.has("reason") ? obj
                            .getString("reason") : ""));
                    releaseDeposit.setThroughflag((obj.has("throughflag") ? obj
                            .getString("throughflag") : ""));
                    releaseDeposit.setSubtotal((obj.has("subtotal") ? obj
                            .getString("subtotal") : ""));
                    releaseDeposit.setSubtotaltaxed((obj.has("subtotaltaxed") ? obj
                            .getString("subtotaltaxed") : ""));
                    releaseDeposit.setAssureflag((obj.has("assureflag") ? obj
                            .getString("assureflag") : ""));
                    releaseDeposit.setIsbindwechat((obj.has("isbindwechat") ? obj
                            .getString("isbindwechat") : ""));
                    releaseDeposit.setLinkmanname((obj.has("linkmanname") ? obj
                            .getString("linkmanname") : ""));
                    releaseDeposit.setLinkmantelphone((obj
                            .has("linkmantelphone") ? obj
                            .getString("linkmantelphone") : ""));
                    releaseDeposit.setIp((obj.has("ip") ? obj.getString("ip")
                            : ""));
                    releaseDeposit.setPointdescription((obj
                            .has("pointdescription") ? obj
                            .getString("pointdescription") : ""));
                    releaseDeposit.setQuotationdate((obj.has("quotationdate") ? obj
                            .getString("quotationdate") : ""));
                    releaseDeposit.setQuotationip((obj.has("quotationip") ? obj
                            .getString("quotationip") : ""));
                    releaseDeposit.setQuotationround((obj
                            .has("quotationround") ? obj
                            .getString("quotationround") : ""));
                    releaseDeposit.setReccreatetime((obj.has("reccreatetime") ? obj
                            .getString("reccreatetime") : ""));
                    releaseDeposit.setStatus((obj.has("status") ? obj
                            .getString("status") : ""));
                    releaseDeposit.setSuppliercode((obj.has("suppliercode") ? obj
                            .getString("suppliercode") : ""));
                    releaseDeposit.setSuppliername((obj.has("suppliername") ? obj
                            .getString("suppliername") : ""));
                    releaseDeposit.setQuotationinputusername((obj
                            .has("quotationinputusername") ? obj
                            .getString("quotationinputusername") : ""));
                    releaseDeposit.setQuotationmemo((obj.has("quotationmemo") ? obj
                            .getString("quotationmemo") : ""));
                    releaseDeposit.setQuotationvaliddate((obj
                            .has("quotationvaliddate") ? obj
                            .getString("quotationvaliddate") : ""));
                    releaseDeposit.setReccreatoruserid((obj
                            .has("reccreatoruserid") ? obj
                            .getString("reccreatoruserid") : ""));
                    releaseDeposit.setReccreatorusername((obj
                            .has("reccreatorusername") ? obj
                            .getString("reccreatorusername") : ""));
                    releaseDeposit.setRecrevisetime((obj.has("recrevisetime") ? obj
                            .getString("recrevisetime") : ""));
                    releaseDeposit.setRecrevisoruserid((obj.has("recrevisoruserid") ? obj
                            .getString("recrevisoruserid") : ""));
                    releaseDeposit.setRecrevisorusername((obj
                            .has("recrevisorusername") ? obj
                            .getString("recrevisorusername") : ""));
                    releaseDeposit.setResultmemo((obj.has("resultmemo") ? obj
                            .getString("resultmemo") : ""));
                    releaseDeposit.setUucode((obj.has("uucode") ? obj
                            .getString("uucode") : ""));
                    releaseDeposit.setCreate_date((obj.has("create_date") ? obj
                            .getString("create_date") : ""));
                    releaseDeposit.setCreate_persion((obj
                            .has("create_persion") ? obj
                            .getString("create_persion") : ""));
                    releaseDeposit.setMode_date((obj.has("mode_date") ? obj
                            .getString("mode_date") : ""));
                    releaseDeposit.setMode_persion((obj.has("mode_persion") ? obj
                            .getString("mode_persion") : ""));
                    releaseDeposit.setUp_user_id((obj.has("up_user_id") ? obj
                            .getString("up_user_id") : ""));
                    releaseDeposit.setUp_user_name((obj.has("up_user_name") ? obj
                            .getString("up_user_name") : ""));
                    releaseDeposit
                            .setUp_approval_date((obj.has("up_approval_date") ? obj
                                    .getString("up_approval_date") : ""));
                    releaseDeposit.setNext_status((obj.has("next_status") ? obj
                            .getString("next_status") : ""));
                    releaseDeposit
                            .setFuture_status((obj.has("future_status") ? obj
                                    .getString("future_status") : ""));
                    releaseDeposit
                            .setRefuse_status((obj.has("refuse_status") ? obj
                                    .getString("refuse_status") : ""));
                    releaseDeposit.setCan_operate((obj.has("can_operate") ? obj
                            .getString("can_operate") : ""));
                    releaseDeposit
                            .setSubmit_person_dept((obj
                                    .has("submit_person_dept") ? obj
                                    .getString("submit_person_dept") : ""));
                    releaseDeposit
                            .setSubmit_person_name((obj
                                    .has("submit_person_name") ? obj
                                    .getString("submit_person_name") : ""));
                    releaseDeposit.setSubmit_person((obj.has("submit_person") ? obj
                            .getString("submit_person") : ""));
                    releaseDeposit.setSubmit_date((obj.has("submit_date") ? obj
                            .getString("submit_date") : ""));
                    releaseDeposit.setTitle((obj.has("title") ? obj
                            .getString("title") : ""));
                    releaseDeposit
                            .setPublic_bidding_flag((obj
                                    .has("public_bidding_flag") ? obj
                                    .getString("public_bidding_flag") : ""));
                    releaseDeposit.setCount_bj((obj.has("count_bj") ? obj
                            .getString("count_bj") : ""));
                    releaseDeposit
                            .setSubmit_person_dept_name((obj
                                    .has("submit_person_dept_name") ? obj
                                    .getString("submit_person_dept_name") : ""));

                    releaseDeposit.setStart_date((obj.has("start_date") ? obj
                            .getString("start_date") : ""));
                    releaseDeposit.setEnd_date((obj.has("end_date") ? obj
                            .getString("end_date") : ""));
                    releaseDeposit.setVal_method((obj.has("val_method") ? obj
                            .getString("val_method") : ""));
                    releaseDeposit
                            .setProvider_name((obj.has("provider_name") ? obj
                                    .getString("provider_name") : ""));
                    releaseDeposit
                            .setCount_no_apply((obj.has("count_no_apply") ? obj
                                    .getString("count_no_apply") : ""));
                    releaseDeposit
                            .setCount_bm_provider((obj
                                    .has("count_bm_provider") ? obj
                                    .getString("count_bm_provider") : ""));
                    releaseDeposit
                            .setCount_bm_provider_no((obj
                                    .has("count_bm_provider_no") ? obj
                                    .getString("count_bm_provider_no") : ""));
                    releaseDeposit
                            .setCount_apply((obj.has("count_apply") ? obj
                                    .getString("count_apply") : ""));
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
     * Sends 1100 from the calling thread and then performs the call on a new thread. The call is
     * webServiceInvoke with a single "data" parameter carrying the JSON text. A reply that parses
     * goes to callBackForDo; one that does not parse sends 1002. Because callBackForDo also sends
     * 1101, a successful call sends 1001, 1101, 1101 in that order.
     */
    public void callService(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(
                new Runnable() {

                    @Override
                    public void run() {

                        String namespace = ConstantData.YWSP_NAMESPACE;
                        String method = "webServiceInvoke";
                        String URL = ConstantData.YWSP_URL;
                        WebServiceRequest wsr = new WebServiceRequest();
                        String[] strs1 = new String[]{
                                "data",
                                "" + jsonObj.toString()};
                        Log.v("访问字符串", method);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(strs1);
                        String obj = (String) WebServiceRequest
                                .CallWebService(method, namespace, list, URL);
                        try {
                            JSONObject json = new JSONObject(obj);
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
     * Uses the same transport as callService and also sends 1100 first, but sends no 1101
     * afterwards. Any exception, whether from parsing or from the callback, is reported as 102.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(
                new Runnable() {

                    @Override
                    public void run() {
                        String namespace = ConstantData.YWSP_NAMESPACE;
                        String method = "webServiceInvoke";
                        String URL = ConstantData.YWSP_URL;
                        WebServiceRequest wsr = new WebServiceRequest();
                        String[] strs1 = new String[]{
                                "data",
                                "" + jsonObj.toString()};
                        Log.v("访问字符串", method);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(strs1);
                        String obj = (String) WebServiceRequest
                                .CallWebService(method, namespace, list, URL);
                        try {
                            JSONObject json = new JSONObject(obj);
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
     * Sends no 1100 code. The body locks on the manager, so batch approvals and rejects run one at
     * a time and never overlap callBackForDo, which is synchronized on the same instance.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj,final Pricing p) {
        new Thread(
                new Runnable() {

                    @Override
                    public void run() {
                        synchronized (PricingDataMgr.this) {
                            String namespace = ConstantData.YWSP_NAMESPACE;
                            String method = "webServiceInvoke";
                            String URL = ConstantData.YWSP_URL;
                            WebServiceRequest wsr = new WebServiceRequest();
                            String[] strs1 = new String[]{
                                    "data",
                                    "" + jsonObj.toString()};
                            Log.v("访问字符串", method);
                            List<String[]> list = new ArrayList<String[]>();
                            list.add(strs1);
                            String obj = (String) WebServiceRequest
                                    .CallWebService(method, namespace, list, URL);
                            try {
                                JSONObject json = new JSONObject(obj);
                                callBackForApprove_Mass(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(102);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(102);
                            }
                        }

                    }
                }).start();
    }

    /**
     * Single reject over the same transport: 1100 is sent first, the reply goes to
     * callBackForReject, and any exception is reported as 1004.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(
                new Runnable() {

                    @Override
                    public void run() {
                        String namespace = ConstantData.YWSP_NAMESPACE;
                        String method = "webServiceInvoke";
                        String URL = ConstantData.YWSP_URL;
                        WebServiceRequest wsr = new WebServiceRequest();
                        String[] strs1 = new String[]{
                                "data",
                                "" + jsonObj.toString()};
                        Log.v("访问字符串", method);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(strs1);
                        String obj = (String) WebServiceRequest
                                .CallWebService(method, namespace, list, URL);
                        try {
                            JSONObject json = new JSONObject(obj);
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
     * Batch reject, serialized on the manager like callServiceForApprove_Mass; the reply goes to
     * callBackForReject_Mass, and any exception is reported as 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj,final Pricing p) {
        new Thread(
                new Runnable() {

                    @Override
                    public void run() {
                        synchronized (PricingDataMgr.this) {
                            String namespace = ConstantData.YWSP_NAMESPACE;
                            String method = "webServiceInvoke";
                            String URL = ConstantData.YWSP_URL;
                            WebServiceRequest wsr = new WebServiceRequest();
                            String[] strs1 = new String[]{
                                    "data",
                                    "" + jsonObj.toString()};
                            Log.v("访问字符串", method);
                            List<String[]> list = new ArrayList<String[]>();
                            list.add(strs1);
                            String obj = (String) WebServiceRequest
                                    .CallWebService(method, namespace, list, URL);
                            try {
                                JSONObject json = new JSONObject(obj);
                                callBackForReject_Mass(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(1004);
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(1004);
                            }
                        }
                    }
                }).start();
    }
    @SuppressWarnings("unchecked")
    public void validateThread() {

        new Thread(
                new Runnable() {

                    @Override
                    public void run() {

                    }
                }).start();
    }

    /**
     * Synchronized so that clearing, parsing and writing the list cannot interleave with the batch
     * calls. On a successful parse with no records, it deletes this user's rows whose flag
     * contains 2. This happens for an empty zhuxiang array and also for a mess other than "1".
     * Otherwise it writes the parsed list to the table. It sends 1001 on success or 1002 on
     * failure, then 1101.
     */
    public synchronized void callBackForDo(JSONObject jsonObj) {
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            if (orgDatalist.size() == 0) {

                PricingBusinessDBService
                        .deleteReleaseDepositCheckInInfo("where USERID='"
                                + userid + "' and flag like '%2%'");
            } else {
                PricingBusinessDBService
                        .insterReleaseDepositTblInfo(orgDatalist);

            }
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * A mess of "1" marks p with send state "fy", and setSendState stores it with flag 54, moving
     * it to the treated list; then 1003 is sent. "2" sends 2018, and "0" or anything else sends
     * 1004. When the reply has no data or mess, p gets "fy" only in memory, without a table write,
     * and 1004 is sent.
     */
    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String result = dataJson.getString("mess");
            if (result.equals("1")) {
                p.setSendState("fy");
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
                handler.sendEmptyMessage(1003);
            } else if (result.equals("2")) {
                handler.sendEmptyMessage(2018);
            } else if (result.equals("0")) {
                handler.sendEmptyMessage(1004);
            } else {
                handler.sendEmptyMessage(1004);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }
    }
    /**
     * A mess of "1" stores p with send state "py" and flag 54 and sends 101. "2" sends 2017, and
     * any other value or a malformed reply sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) {
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String result = dataJson.getString("mess");
            if (result.equals("1")) {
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
                handler.sendEmptyMessage(102);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * On a mess of "1", every item in checkedList is stored with send state "fy" and flag 54, then
     * 2024 is sent followed by 1006. Any other mess or a malformed reply sends 1004.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String result = dataJson.getString("mess");
            if (result.equals("1")) {
                for (int i = 0; i < checkedList.size(); i++) {
                    Pricing p = checkedList.get(i);
                    boolean refuseFlag = setApprovedState(p);
                    boolean sendFlag = setSendState(p, "fy");
                }
                handler.sendEmptyMessage(2024);
                handler.sendEmptyMessage(1006);
            } else {
                handler.sendEmptyMessage(1004);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1004);
        }
    }
    /**
     * On a mess of "1", every checked item is stored with send state "py" and flag 54, then 2024
     * and 1005 are sent. "2" and a malformed reply send 102, and any other mess sends 2019.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String result = dataJson.getString("mess");
            if (result.equals("1")) {
                for (int i = 0; i < checkedList.size(); i++) {
                    Pricing p = checkedList.get(i);
                    boolean refuseFlag = setApprovedState(p);
                    boolean sendFlag = setSendState(p, "py");
                }
                handler.sendEmptyMessage(2024);
                handler.sendEmptyMessage(1005);
            } else if (result.equals("2")) {
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(2019);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }
    }

    public boolean setReadState(Pricing rd) {// 已读

        return false;
    }

    @SuppressWarnings("unchecked")
    public boolean setApprovedState(final Pricing p) {// 批准

        return false;
    }

    public boolean setRejectState(Pricing p) {// 否决

        return false;
    }

    /**
     * A null item is skipped. Otherwise the send state is set, the flag becomes 54, and the item
     * is written back as a one-element list. The returned value is false whether or not the write
     * happens; callers only log or discard it.
     */
    public boolean setSendState(Pricing p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<Pricing> list = new ArrayList<Pricing>();
            list.add(p);
            PricingBusinessDBService.insterReleaseDepositTblInfo(list);
        }
        return result;
    }
    /**
     * Deletes the stored row matching this application id, user id and segment number, and returns
     * the service's success flag.
     */
    public boolean delete(String appid, String userid,String seg_no) {
        return PricingBusinessDBService
                .deleteReleaseDeposit(appid, userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return PricingBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Sends 2023 and clears checkedList on the calling thread, then posts the building work to the
     * handler's thread. Checked items are collected into checkedList and a single request, each
     * with shzt set to its next_status. The batch segment number is the first non-empty one among
     * the checked items. For example, with four items where the second (seg "A") and fourth (seg
     * "B") are checked, the array has two entries and seg_no is "A". Nothing is sent when no item
     * is checked.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Pricing p = (Pricing) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                JSONArray jsonArray = new JSONArray();
                String seg_no = "";
                for (int i = 0; i < list.size(); i++) {
                    Pricing p = (Pricing) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        if(TextUtils.isEmpty(seg_no)){
                            seg_no = p.getSeg_no();
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("batch", p.getBatch());
                            jsonObject.put("resultmemo", p.getResultmemo());
                            jsonObject.put("id", p.getId());
                            jsonObject.put("shzt", p.getNext_status());
                            jsonObject.put("submit_person_dept", p.getSubmit_person_dept());
                            jsonObject.put("unifiedrfqnum", p.getUnifiedrfqnum());
                            jsonObject.put("requestid", p.getRequestid());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (jsonArray.length() > 0) {
                    callServiceForApprove_Mass(PricingSetParamsUtil.getReleaseDepositShenHeJSON(
                            "json", jsonArray,seg_no,Utils.getUserId(context)),p);
                }
            }
        });
    }

    /**
     * Mirrors doApproves but fixes shzt to "00" and sends through callServiceForReject_Mass; as
     * there, nothing is sent when no item is checked.
     */
    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Pricing p = (Pricing) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                JSONArray jsonArray = new JSONArray();
                String seg_no = "";
                for (int i = 0; i < list.size(); i++) {
                    Pricing p = (Pricing) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        if(TextUtils.isEmpty(seg_no)){
                            seg_no = p.getSeg_no();
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("batch", p.getBatch());
                            jsonObject.put("resultmemo", p.getResultmemo());
                            jsonObject.put("id", p.getId());
                            jsonObject.put("shzt", "00");//status
                            jsonObject.put("submit_person_dept", p.getSubmit_person_dept());
                            jsonObject.put("unifiedrfqnum", p.getUnifiedrfqnum());
                            jsonObject.put("requestid", p.getRequestid());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (jsonArray.length() > 0) {
                    callServiceForReject_Mass(PricingSetParamsUtil.getReleaseDepositShenHeJSON(
                            "json", jsonArray,seg_no,Utils.getUserId(context)),p);
                }
            }
        });
    }

    /**
     * Deletes each checked item and keeps going after a failure. It returns false if any delete
     * failed, and true for an empty list or when no item is checked.
     */
    public boolean doDelete(List<Pricing> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            Pricing p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }
    /**
     * Matches flags containing the digit 0, such as 20, and only rows whose CAN_OPERATE column is
     * '1', sorted by APPID.
     */
    public List<?> getUnReadListMultiChoose() {
        List<Pricing> list = new ArrayList<Pricing>();
        list = PricingBusinessDBService
                .getReleaseDepositInfoList("where flag like '%0%' and USERID='"
                        + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }
    /**
     * Same selection as getOrgDatalist, restricted to rows whose CAN_OPERATE column is '1', which
     * are the items offered for batch approve and reject.
     */
    public List<Pricing> getUntreatListMultiChoose() {
        List<Pricing> list = new ArrayList<Pricing>();
        list = PricingBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }
}
