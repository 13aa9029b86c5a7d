/*
 * Fetches the current user's bill-interest-deposit approval items from a web service and parses
 * each item and its sub-items into entities. It keeps them in a local table and sends single or
 * batch approve and reject decisions back. Callers get the one shared instance through
 * initDataMgr, which must run first because it sets the static userid and handler that every query
 * and callback relies on. Each network call runs on a new thread, and its JSON reply is handled by
 * a callBackFor* method that updates local rows through setSendState and tells the UI by posting
 * integer message codes to the handler. Batch runs count finished replies in mass_Count against
 * mass_Num so that one closing message goes out when the last reply is handled.
 */
package com.renrirex.commerceonline.business.dataMgr.BillInterest;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BillInterestDeposit;
import com.renrirex.commerceonline.business.entity.BillInterestDepositSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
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
 * 这个类实现了票据贴息保证金的数据操作/调用后台webservice处理数据
 */
public class BillInterestDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable {// 数据/内容管理管理器

    /**
     * Nothing else in this class reads this field; only its getter and setter use it.
     */
    private String curApplicationId;// 当前选择的应用ID

    /**
     * The item that single approve and reject act on, and that callBackForApprove and
     * callBackForReject update; it must be set through setP before doApproveBusiness or
     * dorejectBusiness.
     */
    private BillInterestDeposit p;// 业务对象

    /**
     * Static, so every instance shares it, and each initDataMgr call replaces it; messages from
     * worker threads go to whichever handler was registered last.
     */
    private static Handler handler;// 消息队列

    private static Handler mess_handler;

    /**
     * Filled by parseResultJson and cleared by callBackForDo before each parse; getAllList hands
     * out this same list object.
     */
    private List<BillInterestDeposit> orgDatalist = new ArrayList<BillInterestDeposit>();

    private String LOG_TAG = "BillInterestDepositDataMgr";// 日志标签
    /**
     * Set on each initDataMgr call; it is stamped on parsed items and concatenated into every
     * local SQL where-clause.
     */
    private static String userid;// 用户名
    /**
     * The single shared instance; it stays null until an initDataMgr overload runs.
     */
    private static BillInterestDepositDataMgr self;//  业务处理子类对象
    private String seg_no;

    /**
     * Number of checked items in the current batch, set in the posted runnable of doApproves or
     * doRejects before any batch request starts.
     */
    private int mass_Num = 0;

    /**
     * Replies handled so far in the current batch; every success, failure or parse error adds
     * exactly one, and the call that makes it equal mass_Num sends the closing message.
     */
    private int mass_Count = 0;

    /**
     * Checked items in the order their batch requests were started; the one-argument mass
     * callbacks index it by mass_Count.
     */
    private List<BillInterestDeposit> checkedList = new ArrayList<BillInterestDeposit>();

    /**
     * 业务数据处理器 传入上下文
     */
    private BillInterestDepositDataMgr(Context parent) {
        // context is the field inherited from BaseViewDataMgr.
        this.context = parent;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public BillInterestDeposit getP() {
        return p;
    }

    public void setP(BillInterestDeposit p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * Returns null if neither initDataMgr overload has run yet.
     */
    private static BillInterestDepositDataMgr getInstance() {
        return self;
    }

    /**
     * 提供初始化方法来实现
     */
    public static BillInterestDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        // Refreshed on every call, so a later init with another logged-in user switches the shared
        // instance to that user.
        userid = Utils.getUserId(parentAct);
        handler = h;
        // Created only once; later calls keep the first context but still swap the handler and
        // parentAct.
        if (self == null) {
            self = new BillInterestDepositDataMgr(parentAct);
        }
        // Repointed at each call so code in the base class that uses parentAct sees the newest
        // activity.
        self.parentAct = parentAct;
        return self;
    }

    /**
     * 提供无界面的初始化方法
     */
    public static BillInterestDepositDataMgr initDataMgr(Context context, Handler h) {
        // Unlike the activity overload, this one leaves parentAct as earlier calls set it.
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new BillInterestDepositDataMgr(context);
        }
        return self;
    }

    /**
     * 获取未读业务信息
     * 同时发起网络访问，用后台业务数据更新本地的业务表
     */
    @Override
    public List<?> getUnReadList() {
        // callService returns at once while the request runs on its own thread, so the list
        // returned is the local table before this refresh; fresh data is signalled later by
        // message 1001.
        callService(getRequestJsonObject());
        return getOrgDatalist();
    }

    public List<BillInterestDeposit> getOrgDatalist() {
        List<BillInterestDeposit> dataList = new ArrayList<BillInterestDeposit>();
        // The LIKE test matches any flag whose text contains 2, such as 20 set by parseResultJson,
        // but not 54 set by setSendState.
        dataList = BillInterestDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");

        return dataList;
    }

    /**
     * 获取已处理业务列表信息
     */
    @Override
    public List<BillInterestDeposit> getTreatedList() {
        List<BillInterestDeposit> dataList = new ArrayList<BillInterestDeposit>();
        // '%5%' matches flag 54, which setSendState writes after an approve or reject; newest
        // updates come first.
        dataList = BillInterestDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
        return dataList;
    }

    /**
     * 获取未处理业务列表信息
     * 同时发起网络访问，用后台业务数据更新本地的业务表
     */
    @Override
    public List<BillInterestDeposit> getUntreatList() {
        // Same refresh-then-read order as getUnReadList, so this result also predates the refresh.
        callService(getRequestJsonObject());
        List<BillInterestDeposit> dataList = new ArrayList<BillInterestDeposit>();
        dataList = BillInterestDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return dataList;
    }

    /**
     * 获得当前业务对象
     */
    public BillInterestDeposit getCurrReleaseDeposit() {
        return p;
    }

    /*
     * 业务处理的子类可以重载
     * 提供一个重置主界面的方法以应付在单例模式下的主界面更新问题
     */
    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        // Acts on the shared instance, so it needs initDataMgr to have run.
        self.parentAct = parentAct;
    }

    /**
     * 通过webservice向服务器端提交一个审批通过任务请求
     */
    public void doApproveBusiness() {
        // getCurrReleaseDeposit returns p itself; a null p throws NullPointerException on the next
        // line.
        p = getCurrReleaseDeposit();
        // The status from the item's next_status goes in both status positions, with the fixed
        // opinion text 同意.
        callServiceForApprove(BillInterestDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getmApplicationId(),
                p.getseg_no(), p.getShzt(), "同意", p.getShzt()));
    }

    /**
     * 通过webservice向服务器端提交一个否决任务请求
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit();
        // The opinion is stored on p first so getShyj supplies it to the request; the status code
        // sent is "00".
        p.setShyj(shyj);
        callServiceForReject(BillInterestDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
                p.getmApplicationId(), p.getseg_no(), "00", p.getShyj(), p.getShzt()));
    }

    /**
     * 以下是数据处理内容
     * 1、读取后台数据
     * 2、解析出信息返回
     * 3、通过消息队列通知界面更新
     */

    @Override
    public List<?> getAllList() {
        // Returns the live list rather than a copy, so its contents change on the next
        // callBackForDo.
        return orgDatalist;
    }

    /**
     * 构造从后台获取业务列表数据的请求JSON对象
     */
    @Override
    public JSONObject getRequestJsonObject() {
        // Only the user id is filled in; the two trailing arguments are empty strings.
        return BillInterestDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid, "", "");
    }

    /**
     * 解析返回的json数据
     * 通过解析返回的JSON信息，放到业务列表实体中去
     * 以便画到列表中去
     */
    @Override
    public boolean parseResultJson(JSONObject json) {
        // result starts true, so a reply whose mes is not "1" returns true with no items;
        // callBackForDo then sees an empty list and deletes the user's pending rows.
        boolean result = true;
        List<BillInterestDeposit> DataList = new ArrayList<BillInterestDeposit>();
        try {
            Log.v("returnResult",
                    (new StringBuilder(String.valueOf(json.toString()))).toString());
            // getJSONObject and getString throw JSONException for a missing key, so one absent
            // field in any item ends the parse with false, and items already appended to
            // orgDatalist remain there.
            JSONObject dataJson = json.getJSONObject("data");
            String mes = dataJson.getString("mes");
            if (mes.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    BillInterestDeposit releaseDeposit = new BillInterestDeposit();

                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 makes the item match the '%2%' pending queries and the '%0%'
                    // multi-choose query.
                    releaseDeposit.setFlag(20);
                    // "0" marks a decision not yet sent; setSendState later replaces it with "py"
                    // or "fy".
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    // next_status is kept as shzt because approve requests send it back as the
                    // status.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    // bill_id becomes the application id used by requests and by delete.
                    releaseDeposit.setmApplicationId(obj.getString("bill_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setBill_id(obj.getString("bill_id"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setApply_user_id(obj.getString("apply_user_id"));
                    releaseDeposit.setApply_user_name(obj.getString("apply_user_name"));
                    releaseDeposit.setApply_submit_date(obj.getString("apply_submit_date"));
                    releaseDeposit.setCustomer_id(obj.getString("customer_id"));
                    releaseDeposit.setCustomer_name(obj.getString("customer_name"));
                    releaseDeposit.setApply_type(obj.getString("apply_type"));
                    releaseDeposit.setApply_type_desc(obj.getString("apply_type_desc"));
                    releaseDeposit.setApproval_type(obj.getString("approval_type"));
                    releaseDeposit.setApproval_type_desc(obj.getString("approval_type_desc"));
                    releaseDeposit.setTotal_amount(obj.getString("total_amount"));
                    releaseDeposit.setAmount(obj.getString("amount"));
                    releaseDeposit.setCause(obj.getString("cause"));
                    releaseDeposit.setUpper_user_id(obj.getString("upper_user_id"));
                    releaseDeposit.setUpper_user_name(obj.getString("upper_user_name"));
                    releaseDeposit.setUpper_approval_date(obj.getString("upper_approval_date"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit.setStatus_desc(obj.getString("status_desc"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_desc(obj.getString("next_status_desc"));
                    releaseDeposit.setMonth_interest(obj.getString("month_interest"));
                    releaseDeposit.setModi_person(obj.getString("modi_person"));
                    releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
                    releaseDeposit.setModi_date(obj.getString("modi_date"));
                    releaseDeposit.setDept_name(obj.getString("dept_name"));


                    // Each item must carry a zixiang array, even an empty one, or the whole parse
                    // fails.
                    JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                    List<BillInterestDepositSubItem> subitems = new ArrayList<BillInterestDepositSubItem>();
                    for (int k = 0; k < zixiangJsonArray.length(); k++) {
                        JSONObject zxobj = zixiangJsonArray.getJSONObject(k);
                        BillInterestDepositSubItem ps = new BillInterestDepositSubItem();
                        ps.setModi_person_name(zxobj.getString("modi_person_name"));
                        ps.setBill_id(zxobj.getString("bill_id"));
                        ps.setModi_person(zxobj.getString("modi_person"));
                        ps.setSeg_no(zxobj.getString("seg_no"));
                        ps.setStatus(zxobj.getString("status"));
                        ps.setCreate_date(zxobj.getString("create_date"));
                        ps.setSub_amount(zxobj.getString("sub_amount"));
                        ps.setBank_id(zxobj.getString("bank_id"));
                        ps.setBank_name(zxobj.getString("bank_name"));
                        ps.setAccset_no(zxobj.getString("accset_no"));
                        ps.setBill_subid(zxobj.getString("bill_subid"));
                        ps.setModi_date(zxobj.getString("modi_date"));
                        ps.setCreate_person_name(zxobj.getString("create_person_name"));
                        ps.setIf_meet_desc(zxobj.getString("if_meet_desc"));
                        ps.setIf_meet_requirements(zxobj.getString("if_meet_requirements"));
                        ps.setBill_expire_date(zxobj.getString("bill_expire_date"));
                        ps.setInterest_start_date(zxobj.getString("interest_start_date"));
                        ps.setCreate_person(zxobj.getString("create_person"));
                        ps.setBill_no(zxobj.getString("bill_no"));
                        ps.setInterestfree_amount(zxobj.getString("interestfree_amount"));
                        // These two values come from the parent item obj, not from the sub-item.
                        ps.setApply_type(obj.getString("apply_type"));
                        ps.setMonth_interest(obj.getString("month_interest"));
                        subitems.add(ps);
                    }
                    releaseDeposit.setZixiang(subitems);
                    DataList.add(releaseDeposit);
                    // Appended to orgDatalist, which callBackForDo empties before calling this
                    // parse.
                    this.orgDatalist.add(releaseDeposit);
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
     * 实现该方法的目的是异步执行网络访问操作
     * 通过线程来触发web service调用
     * 为的是不阻塞主线程
     */
    @Override
    public void callService(final JSONObject jsonObj) {
        // 1100 is sent on the caller's thread before the worker starts; 1101 follows once the
        // worker is done.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest rpc = new WebServiceRequest();

                // The entire request JSON travels as the single parameter named data.
                String[] params = {"data", "" + jsonObj.toString()};
                String result = null;
                Log.v("访问字符串", method);
                List<String[]> paramsValue = new ArrayList<String[]>();
                paramsValue.add(params);
                // Blocks only this worker thread; the reply is cast to String.
                result = (String) rpc.CallWebService(method, namespace, paramsValue, URL);
                /**将网络访问结果数据进行对象数据的解析**/
                try {
                    JSONObject json = new JSONObject(result);
                    // callBackForDo runs on this worker thread, so parsing and database writes
                    // stay off the main thread.
                    callBackForDo(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON is reported as 1002.
                    handler.sendEmptyMessage(1002);
                }
                // After a parsed reply, the handler receives 1101 twice, once from callBackForDo
                // and once here.
                handler.sendEmptyMessage(1101);
            }
        }).start();
    }

    /**
     * 执行审批
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        // No 1101 is sent by this path; the outcome arrives only as 101, 102 or 2017.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest rpc = new WebServiceRequest();

                String[] params = {"data", "" + jsonObj.toString()};
                String result = null;
                Log.v("访问字符串", method);

                List<String[]> paramsValue = new ArrayList<String[]>();
                paramsValue.add(params);

                result = (String) rpc.CallWebService(
                        method, namespace, paramsValue, URL);

                try {
                    JSONObject json = new JSONObject(result);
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
     * Each checked item gets its own thread, and the lock on this instance lets only one web call
     * and one mass_Count update run at a time; the order in which threads get the lock is not
     * fixed.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final BillInterestDeposit p) {

        new Thread(new Runnable() {
            public void run() {
                synchronized (BillInterestDepositDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest rpc = new WebServiceRequest();

                    String[] params = {"data", "" + jsonObj.toString()};
                    String result = null;
                    Log.v("访问字符串", method);
                    List<String[]> paramsValue = new ArrayList<String[]>();
                    paramsValue.add(params);
                    result = (String) rpc.CallWebService(method, namespace, paramsValue, URL);
                    try {
                        JSONObject json = new JSONObject(result);
                        // Passes the item captured for this request, so the right row is updated
                        // whatever order the threads run in.
                        callBackForApprove_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts toward mass_Num so the batch can finish; if
                        // it is the last one counted, 102 closes the batch.
                        mass_Count++;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(102);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mass_Count++;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(102);
                        }
                    }
                }
            }
        }).start();
    }


    /**
     * 执行拒绝
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        // Failures on this path are reported as 1004, successes as 1003 and result "2" as 2018.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest rpc = new WebServiceRequest();

                String[] params = {"data", "" + jsonObj.toString()};
                String result = null;
                Log.v("访问字符串", method);
                List<String[]> paramsValue = new ArrayList<String[]>();
                paramsValue.add(params);

                result = (String) rpc.CallWebService(method, namespace, paramsValue, URL);
                try {
                    JSONObject json = new JSONObject(result);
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
     * Same locking and counting scheme as callServiceForApprove_Mass; failures that close the
     * batch send 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final BillInterestDeposit p) {
        new Thread(new Runnable() {
            public void run() {
                synchronized (BillInterestDepositDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest rpc = new WebServiceRequest();

                    String[] params = {"data", "" + jsonObj.toString()};
                    String result = null;
                    Log.v("访问字符串", method);
                    List<String[]> paramsValue = new ArrayList<String[]>();
                    paramsValue.add(params);
                    result = (String) rpc.CallWebService(method, namespace, paramsValue, URL);
                    try {
                        JSONObject json = new JSONObject(result);
                        callBackForReject_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mass_Count++;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(1004);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mass_Count++;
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
            public void run() {
            }
        }).start();
    }

    /**
     * 处理服务器返回的数据信息
     * 这里约定从网络得到的返回数据都需要自身来处理远返回处理到的数据
     *
     * @param jsonObj 容纳着返回数据的JSON对象
     */
    public void callBackForDo(JSONObject jsonObj) {

        // Clearing first keeps items from an earlier reply from being saved again.
        Boolean result = false;
        orgDatalist.clear();
        result = parseResultJson(jsonObj);

        if (result) {

            // A successful reply with no items means nothing is pending on the server, so the
            // user's local rows whose flag contains 2 are deleted instead of inserting.
            if (orgDatalist.size() == 0) {
                BillInterestDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            } else {
                BillInterestDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            // 1001 for a successful parse, 1002 otherwise, both followed by 1101.
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }


    /**
     * 拒绝处理结果
     */
    public void callBackForReject(JSONObject json) {

        Log.v("returnResult",
                (new StringBuilder(String.valueOf(json
                        .toString()))).toString());
        try {
            // Here data is a plain string: "1" means success, "2" gives 2018, and any other value
            // gives 1004.
            String result = json.getString("data");
            if (result.equals("1")) {


                // setSendState below sets the same "fy" again, along with flag 54, and writes the
                // row.
                p.setSendState("fy");
                // setRejectState returns false and changes nothing, so r always logs false.
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
                // 业务拒绝成功
                handler.sendEmptyMessage(1003);

            } else if (result.equals("2")) {
                handler.sendEmptyMessage(2018);
            } else if (result.equals("0")) {
                // 业务拒绝失败
                handler.sendEmptyMessage(1004);
            } else {
                // 业务拒绝失败
                handler.sendEmptyMessage(1004);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Only the in-memory item changes here; nothing is written to the database on this
            // path.
            p.setSendState("fy");
            // 业务拒绝失败
            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * 处理返回的审批通过信息
     */
    public void callBackForApprove(JSONObject json) {

        try {
            // Same string codes as a reject: "1" success (101), "2" gives 2017, any other value
            // gives 102.
            String result = json.getString("data");
            if (result.equals("1")) {

                // setApprovedState returns false and changes nothing; the local update is done by
                // setSendState.
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", r + "");
                Log.v("success_to_send", send + "");
                // 业务审批成功
                handler.sendEmptyMessage(101);
            } else if (result.equals("2")) {
                handler.sendEmptyMessage(2017);
            } else if (result.equals("0")) {
                // 业务审批失败
                handler.sendEmptyMessage(102);
            } else {
                // 业务审批失败
                handler.sendEmptyMessage(102);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }

    }

    public void callBackForReject_Mass(JSONObject json) {
        // Needs mass_Count below checkedList.size(), or get throws IndexOutOfBoundsException.
        callBackForReject_Mass(json, checkedList.get(mass_Count));
    }

    /**
     * Unlike the single reject, "2" is treated like any other failure. Example with two items,
     * first "1" then "0": the count reaches 2 on the failure, so only 1004 is sent.
     */
    private void callBackForReject_Mass(JSONObject json, BillInterestDeposit p) {
        Log.v("returnResult",
                (new StringBuilder(String.valueOf(json
                        .toString()))).toString());

        try {
            String result = json.getString("data");
            if (result.equals("1")) {

                boolean r = setRejectState(p);

                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
                // 业务拒绝成功
                mass_Count++;
                if (mass_Count == mass_Num) {
                    // 2024 followed by 1006 reaches the handler only when the last counted reply
                    // succeeded.
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            } else {

                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(1004);
                }
                // 业务拒绝失败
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
     * Each batch request ends here exactly once, whatever its outcome. The item is the one the
     * request was sent for, and every branch advances mass_Count by one. Only the call that
     * brings mass_Count up to mass_Num sends a closing message, and that message reflects the last
     * item alone. With three checked items, two answering "1" and the last answering "0", only
     * 2019 is sent and no 2024 follows.
     */
    public void callBackForApprove_Mass(JSONObject json) {
        // Needs mass_Count below checkedList.size(), or get throws IndexOutOfBoundsException.
        callBackForApprove_Mass(json, checkedList.get(mass_Count));
    }

    private void callBackForApprove_Mass(JSONObject json, BillInterestDeposit p) {
        try {
            String result = json.getString("data");
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", r + "");
                Log.v("success_to_send", send + "");
                // 业务审批成功
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            } else if (result.equals("2")) {

                mass_Count++;
                if (mass_Count == mass_Num) {

                    // A "2" result closing the batch sends 102, not 2017 as a single approve does.
                    handler.sendEmptyMessage(102);
                }
            } else {
                // 业务审批失败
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

    /**
     * This method, setApprovedState and setRejectState all return false with no side effects; the
     * callbacks only log their results.
     */
    public boolean setReadState(BillInterestDeposit p) {
        return false;
    }

    public boolean setApprovedState(BillInterestDeposit p) {
        return false;
    }

    public boolean setRejectState(BillInterestDeposit p) {
        return false;
    }

    /**
     * Marks the item as sent and writes it as a one-item list. Flag 54 contains 5 but not 2, so
     * the row moves from the pending queries to getTreatedList. The method returns false even
     * after the write.
     */
    public boolean setSendState(BillInterestDeposit p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<BillInterestDeposit> list = new ArrayList<BillInterestDeposit>();
            list.add(p);
            BillInterestDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }
        return result;
    }

    public boolean delete(String appid, String userid, String seg_no) {
        // Returns whatever the database service reports for the row matched by application id,
        // user and seg_no.
        return BillInterestDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return BillInterestDepositBusinessDBService.deleteReleaseDeposit(item);
    }


    /**
     * Sends 2023, resets the counter and checkedList on the calling thread, then posts the work to
     * the handler's thread. If no item is checked, mass_Num stays 0, no request starts, and no
     * closing message is ever sent.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        // Queued after 2023 on the same handler, so the UI handles 2023 before this runnable runs.
        handler.post(new Runnable() {
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    // The list is raw; an element of any other type throws ClassCastException.
                    BillInterestDeposit p = (BillInterestDeposit) list.get(i);

                    if (p.CheckState()) {
                        count++;
                    }

                }

                // Set before any request thread starts, so the first reply already compares
                // against the full count.
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    BillInterestDeposit p = (BillInterestDeposit) list.get(i);
                    if (p.CheckState()) {
                        // Added just before its request starts, keeping checkedList in start
                        // order.
                        checkedList.add(p);
                        BillInterestDepositDataMgr.this.callServiceForApprove_Mass(BillInterestDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
                                p.getmApplicationId(), p.getseg_no(), p.getShzt(), "同意", p.getShzt()), p);

                    }
                }

            }
        });
    }

    /**
     * Same flow as doApproves, but each checked item is rejected with status "00" and its own
     * stored opinion.
     */
    public void doRejects(final List list) {
        /*使用消息队列把一些事情串联起来*/
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            public void run() {
                // 先求一下，多选择的有多少条
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    BillInterestDeposit p = (BillInterestDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // As in doApproves, the count must be in place before the first reject thread is
                // started.
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    BillInterestDeposit p = (BillInterestDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        BillInterestDepositDataMgr.this.callServiceForReject_Mass(BillInterestDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
                                p.getmApplicationId(), p.getseg_no(), "00", p.getShyj(), p.getShzt()), p);

                    }
                }

            }
        });
    }


    /**
     * Deletes each checked item and keeps going after a failed delete; returns false if any delete
     * failed and true for an empty list.
     */
    public boolean doDelete(List<BillInterestDeposit> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            BillInterestDeposit p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = BillInterestDepositDataMgr.this.delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());

                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }


    public List<?> getUnReadListMultiChoose() {
        List<BillInterestDeposit> dataList = new ArrayList<BillInterestDeposit>();
        // '%0%' matches flag 20 (pending) but not 54 (sent), and only items the server marked
        // can_operate "1" are included.
        dataList = BillInterestDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");

        return dataList;
    }

    public List<BillInterestDeposit> getUntreatListMultiChoose() {
        List<BillInterestDeposit> dataList = new ArrayList<BillInterestDeposit>();

        // Pending items limited to those the server marked as operable, for multi-select approve
        // or reject.
        dataList = BillInterestDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return dataList;
    }

}
