/*
 * Manages the list of business bills awaiting approval for one user. It fetches them from a web
 * service, parses each JSON item into a BusinessBill, mirrors them in a local table through
 * BusinessBillBusinessDBService, and sends approve or reject decisions back, either for one bill
 * or for a batch. One shared instance is created by initDataMgr, which also stores the user id and
 * the Handler that every later step reports to. Each network call runs on a background thread and
 * reports progress and outcome only by sending numeric what codes to that Handler, so callers
 * learn of completion from messages rather than from return values. Single decisions act on the
 * current bill held in p, while batch decisions count responses in mass_Count against mass_Num and
 * send their final message when the two are equal.
 */
package com.renrirex.commerceonline.business.dataMgr.businessbill;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.BusinessBill;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One process-wide instance is kept in self; it is Serializable, but the static userid and handler
 * it depends on belong to the class, not to any serialized copy.
 */
public class BusinessBillDataMgr extends BaseViewDataMgr implements DataService, Serializable {
    private String LOG_TAG = "BusinessBillDataMgr";

    private static BusinessBillDataMgr self;

    /**
     * Static and overwritten by every initDataMgr call, so the most recent caller's user id is
     * used in all later queries and requests, including ones still running.
     */
    private static String userid;
    /**
     * Target of every status message; because it is static, a later initDataMgr call redirects
     * messages from requests already in flight to the new Handler.
     */
    private static Handler handler;
    private static Handler mess_handler;

    // 原始列表
    private List<BusinessBill> orgDatalist = new ArrayList<BusinessBill>();

    private String seg_no;
    /**
     * The bill that single approve and reject requests act on and that their callbacks persist; it
     * is read again when the response arrives, so it should not be replaced while such a request
     * is pending.
     */
    private BusinessBill p;// 当前对象

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public BusinessBill getP() {
        return this.p;
    }

    public void setP(BusinessBill p) {
        this.p = p;
    }

    private String curApplicationId;

    public String getCurApplicationId() {
        return this.curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * Private so that instances are created only by initDataMgr; the context assigned here is the
     * inherited field used later to look up the user id for decision requests.
     */
    private BusinessBillDataMgr(Context context) {
        this.context = context;
    }

    private static BusinessBillDataMgr getInstance() {
        return self;
    }

    /**
     * Creates the instance only on the first call, but refreshes userid, handler and parentAct on
     * every call, so the returned object always reports to the Handler passed last.
     */
    public static BusinessBillDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (null == self) {
            self = new BusinessBillDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Same as the activity overload except that parentAct is left as it was, so a manager first
     * created through this path has no parent activity until reSetParentAct is called.
     */
    public static BusinessBillDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (null == self) {
            self = new BusinessBillDataMgr(context);
        }
        return self;
    }

    /**
     * Starts a background refresh and returns the local rows at once, so the list returned holds
     * what the table contained before this refresh; the new data is announced later by a 1001
     * message.
     */
    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * Reads from the local table, not from the in-memory orgDatalist; rows stored by
     * parseResultJson with flag 20 match the '%2%' pattern, and ordering is by APPID ascending.
     */
    public List<BusinessBill> getOrgDatalist() {
        List<BusinessBill> list = new ArrayList<BusinessBill>();
        list = BusinessBillBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" + " and USERID='"
                + userid + "' order by APPID asc");
        return list;
    }

    /**
     * Rows whose flag contains a 5 are returned newest first by UPDATETIME; a bill written by
     * setSendState gets flag 54, so decided bills appear here and no longer match the '%2%'
     * filter.
     */
    @Override
    public List<BusinessBill> getTreatedList() {
        List<BusinessBill> list = new ArrayList<BusinessBill>();
        list = BusinessBillBusinessDBService.getReleaseDepositInfoList("where flag like '%5%'" + " and USERID='"
                + userid + "' order by UPDATETIME desc");
        return list;
    }

    /**
     * Only the first page sends 1100 before the request; callServiceForPage sends 1101 after every
     * page, so later pages produce 1101 without a preceding 1100. The third request value is "1"
     * here, where the default request uses "0".
     */
    public void getTreatedList(int pageNum,int pageSize) {
        if(pageNum==1)
            handler.sendEmptyMessage(1100);
        self.callServiceForPage(self.getRequestJsonObject(pageNum + "", pageSize + "", 1 + ""));
    }

    /**
     * Same pattern as getUnReadList: the refresh runs in the background, so the returned rows come
     * from the table as it was when this call began.
     */
    @Override
    public List<BusinessBill> getUntreatList() {
        self.callService(self.getRequestJsonObject());
        List<BusinessBill> list = new ArrayList<BusinessBill>();
        list = BusinessBillBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" + " and USERID='"
                + userid + "' order by APPID asc");
        return list;
    }

    public BusinessBill getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * p must have been set through setP beforehand; if it is null the first getter call throws a
     * NullPointerException before any request is sent. The fixed opinion text and the bill's
     * next_stu, passed twice, make up the request.
     */
    public void doApproveBusiness() {
        p = getCurrReleaseDeposit(); // 获取当前对象
        callServiceForApprove(BusinessBillSetParamsUtil.getReleaseDepositShenHeJSON(
                "json", p.getApply_id(), p.getseg_no(), "同意", Utils.getUserId(context),p.getNext_stu(),p.getNext_stu()));
    }

    /**
     * The opinion is stored on p before the request is built, so the bill later written by
     * callBackForReject carries the same opinion that was sent.
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit(); // 获取当前对象
        p.setShyj(shyj);
        callServiceForReject(BusinessBillSetParamsUtil.getReleaseDepositShenHeJSON(
                "json", p.getApply_id(), p.getseg_no(), p.getShyj(), Utils.getUserId(context),"15",p.getNext_stu()));
    }

    /**
     * Returns the live list object that refreshes clear and refill on background threads, not a
     * copy; its contents can change while the caller is reading it.
     */
    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    /**
     * All three values travel as strings; getTreatedList passes its page numbers converted with +
     * "" and a status of "1".
     */
    public JSONObject getRequestJsonObject(String pageNum, String pageSize, String mess_status) {

        JSONObject jsonObj = BusinessBillSetParamsUtil.
                getReleaseDepositJSON("strJson", userid, pageNum,
                        pageSize, mess_status
                );

        return jsonObj;
    }

    @Override
    public JSONObject getRequestJsonObject() {

        JSONObject jsonObj = BusinessBillSetParamsUtil.
                getReleaseDepositJSON("strJson", userid, "1",
                        "1000","0"
                );

        return jsonObj;
    }

    /**
     * Appends to orgDatalist without clearing it, so callers clear it first; both callers do so
     * while holding the orgDatalist lock. A message other than "1" still returns true with nothing
     * added, which callBackForDo then treats as an empty result.
     */
    @Override
    public boolean parseResultJson(JSONObject resposeJSON) {
        List<BusinessBill> list = new ArrayList<BusinessBill>();
        try {
            Log.v("returnResult", resposeJSON.toString());
            JSONObject data_returnJson = resposeJSON.getJSONObject("data");
            String success = data_returnJson.getString("message");// 是否访问成功
            if (success.equals("1")) {
                // Missing "data", "message" or "zhuxiang" keys throw JSONException, which the
                // catch below turns into false.
                JSONArray zhuxiangJsonArray = data_returnJson.getJSONArray("zhuxiang");
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    BusinessBill p = new BusinessBill();

                    p.setUserid(userid);
                    p.setSelfJson(obj.toString());
                    // Every fetched bill starts with flag 20, send state "0" and an empty opinion;
                    // the '%2%' queries match this flag value.
                    p.setFlag(20);
                    p.setSendState("0");
                    p.setShyj("");

                    // These four keys are read with getString and so are required: if one is
                    // missing the exception aborts the loop and returns false, but bills already
                    // added from earlier items stay in orgDatalist.
                    p.setShzt(obj.getString("status"));
                    p.setmApplicationId(obj.getString("apply_id"));

                    p.setseg_no(obj.getString("seg_no"));

                    p.setCan_operate(obj.getString("can_operate"));

                    p.setUserid(userid);
                    // From here on each key is optional: a missing key yields an empty string
                    // instead of an exception, so one incomplete item does not fail the whole
                    // response.
                    p.setSeg_no(obj.has("seg_no") ? obj.getString("seg_no") : "");
                    p.setApply_id(obj.has("apply_id") ? obj.getString("apply_id") : "");
                    p.setApply_num(obj.has("apply_num") ? obj.getString("apply_num") : "");
                    p.setApply_type(obj.has("apply_type") ? obj
                            .getString("apply_type") : "");
                    p.setBusiness_type(obj.has("business_type") ? obj
                            .getString("business_type") : "");
                    p.setApply_content(obj.has("apply_content") ? obj
                            .getString("apply_content") : "");
                    p.setFinal_user(obj.has("final_user") ? obj
                            .getString("final_user") : "");
                    p.setFinal_user_name(obj.has("final_user_name") ? obj
                            .getString("final_user_name") : "");
                    p.setSubmit_person(obj.has("submit_person") ? obj
                            .getString("submit_person") : "");
                    p.setSubmit_date(obj.has("submit_date") ? obj
                            .getString("submit_date") : "");
                    p.setStatus(obj.has("status") ? obj.getString("status") : "");
                    p.setFile_name1(obj.has("file_name1") ? obj
                            .getString("file_name1") : "");
                    p.setFile_name2(obj.has("file_name2") ? obj
                            .getString("file_name2") : "");
                    p.setFile_name3(obj.has("file_name3") ? obj
                            .getString("file_name3") : "");
                    p.setNext_stu(obj.has("next_stu") ? obj
                            .getString("next_stu") : "");
                    p.setCreate_person(obj.has("create_person") ? obj
                            .getString("create_person") : "");
                    p.setCreate_date(obj.has("create_date") ? obj
                            .getString("create_date") : "");
                    p.setModi_person(obj.has("modi_person") ? obj
                            .getString("modi_person") : "");
                    p.setModi_date(obj.has("modi_date") ? obj
                            .getString("modi_date") : "");
                    p.setRemark(obj.has("remark") ? obj
                            .getString("remark") : "");
                    p.setFuture_status(obj.has("future_status") ? obj
                            .getString("future_status") : "");
                    p.setFile_path1(obj.has("file_path1") ? obj
                            .getString("file_path1") : "");
                    p.setFtp_file_name1(obj.has("ftp_file_name1") ? obj
                            .getString("ftp_file_name1") : "");
                    p.setFtp_file_name2(obj.has("ftp_file_name2") ? obj
                            .getString("ftp_file_name2") : "");
                    p.setFtp_file_name3(obj.has("ftp_file_name3") ? obj
                            .getString("ftp_file_name3") : "");
                    p.setNext_stu(obj.has("next_stu") ? obj
                            .getString("next_stu") : "");

                    // Only reached when every required key was present; the local p here shadows
                    // the field p, so parsing never changes the current bill.
                    orgDatalist.add(p);
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 访问服务
    @Override
    public void callService(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest webService = new WebServiceRequest();
                // The web service takes name/value pairs: index 0 is the parameter name "data" and
                // index 1 the serialized request JSON.
                String[] strs = new String[2];
                strs[0] = "data";
                strs[1] = jsonObj.toString() + "";

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>(); // 声明需要方法中需要的参数 队列
                list.add(strs); // 加入之前计算的参数进入队列

                // 调用访问方法
                Object objRese = webService.CallWebService(method, namespace, list, URL);

                String messageStr = (String) objRese;

                try {
                    JSONObject jsonObj = new JSONObject(messageStr);

                    // Parsing, the database update and the result message all happen on this
                    // worker thread, not on the Handler's thread.
                    callBackForDo(jsonObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable response is reported as 1002 and does not touch orgDatalist
                    // or the local table.
                    handler.sendEmptyMessage(1002);
                }

                handler.sendEmptyMessage(1101);

            }
        }).start();

    }


    // 访问服务
    protected void callServiceForPage(final JSONObject jsonObj) {
        // A new pool is created for each page request; shutdown below lets the single submitted
        // task finish and then allows the pool's thread to end, instead of leaving an idle pool
        // behind.
        ExecutorService executorService = Executors.newCachedThreadPool();

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] strs = new String[2];
                strs[0] = "data";
                strs[1] = jsonObj.toString() + "";

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>(); // 声明需要方法中需要的参数 队列
                list.add(strs); // 加入之前计算的参数进入队列

                // 调用访问方法
                Object objRese = WebServiceRequest.CallWebService(method, namespace, list, URL);

                String messageStr = (String) objRese;

                try {
                    JSONObject jsonObj = new JSONObject(messageStr);

                    // Holding the lock across clear, parse and copy keeps a concurrent
                    // callBackForDo from adding to or clearing the list between these steps.
                    synchronized (orgDatalist) {
                        orgDatalist.clear();
                        boolean f = parseResultJson(jsonObj);

                        if (f) {
                            Message msg = handler.obtainMessage();
                            msg.what = 1001;
                            // msg.obj is a copy of orgDatalist, so the next refresh does not
                            // clear what the receiver holds.
                            msg.obj = new ArrayList<BusinessBill>(orgDatalist);
                            handler.sendMessage(msg);

                        } else {
                            handler.sendEmptyMessage(1002);
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }
            // Sent after both success and failure, so the receiver can end its loading state
            // whatever the outcome.
            handler.sendEmptyMessage(1101);
            }
        });

        executorService.shutdown();

    }

    /**************************************************
     * 审核请求
     **********************************************/
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest webService = new WebServiceRequest();
                String[] strs = new String[2];
                strs[0] = "data";
                strs[1] = jsonObj.toString() + "";

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>(); // 声明需要方法中需要的参数 队列
                list.add(strs); // 加入之前计算的参数进入队列

                // 调用访问方法
                Object objRese = webService.CallWebService(method, namespace, list, URL);

                String messageStr = (String) objRese;

                try {
                    JSONObject jsonObj = new JSONObject(messageStr);
                    callBackForApprove(jsonObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The same failure code 102 is used for an unparseable response and for any
                    // other exception thrown while handling it.
                    handler.sendEmptyMessage(102);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        }).start();
    }

    // 多条审批
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final BusinessBill p) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (BusinessBillDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest webService = new WebServiceRequest();
                    String[] strs = new String[2];
                    strs[0] = "data";
                    strs[1] = jsonObj.toString() + "";

                    Log.v("访问字符串", method);

                    List<String[]> list = new ArrayList<String[]>(); // 声明需要方法中需要的参数 队列
                    list.add(strs); // 加入之前计算的参数进入队列

                    // 调用访问方法
                    Object objRese = webService.CallWebService(method, namespace, list, URL);

                    String messageStr = (String) objRese;

                    try {
                        JSONObject jsonObj = new JSONObject(messageStr);
                        // mass_Item is set only after the lock is held and right before the
                        // callback, so the callback reads the bill belonging to this request, not
                        // one set by another thread.
                        mass_Item = p;
                        callBackForApprove_Mass(jsonObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed request still counts toward mass_Count, so the batch can reach
                        // mass_Num and send a final message even when some requests fail.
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

    /****************************************************
     * 否决请求
     ********************************************/
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest webService = new WebServiceRequest();
                String[] strs = new String[2];
                strs[0] = "data";
                strs[1] = jsonObj.toString() + "";

                Log.v("访问字符串", method);

                List<String[]> list = new ArrayList<String[]>(); // 声明需要方法中需要的参数 队列
                list.add(strs); // 加入之前计算的参数进入队列

                // 调用访问方法
                Object objRese = webService.CallWebService(method, namespace, list, URL);

                String messageStr = (String) objRese;

                try {
                    JSONObject jsonObj = new JSONObject(messageStr);
                    callBackForReject(jsonObj);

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


    // 多条否决
    public void callServiceForReject_Mass(final JSONObject jsonObj, final BusinessBill p) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BusinessBillDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest webService = new WebServiceRequest();
                    String[] strs = new String[2];
                    strs[0] = "data";
                    strs[1] = jsonObj.toString() + "";

                    Log.v("访问字符串", method);

                    List<String[]> list = new ArrayList<String[]>(); // 声明需要方法中需要的参数 队列
                    list.add(strs); // 加入之前计算的参数进入队列

                    // 调用访问方法
                    Object objRese = webService.CallWebService(method, namespace, list, URL);

                    String messageStr = (String) objRese;
                    try {
                        JSONObject jsonObj = new JSONObject(messageStr);
                        mass_Item = p;
                        callBackForReject_Mass(jsonObj);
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
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Runs on callService's worker thread and holds the orgDatalist lock so a concurrent page
     * request cannot clear the list between parsing and the database write.
     */
    public void callBackForDo(JSONObject resposeJSON) {
        synchronized (orgDatalist) {
            orgDatalist.clear();

            boolean f = parseResultJson(resposeJSON);

            if (f) {
                // An empty successful result deletes the user's rows whose flag contains a 2, so
                // bills no longer pending on the server also disappear from the local list.
                if (orgDatalist.size() == 0) {
                    BusinessBillBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid
                            + "'" + " and flag like '%2%'");

                } else {
                    // A non-empty result is written as a whole; rows for bills no longer returned
                    // are not removed on this branch.
                    BusinessBillBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
                }

                handler.sendEmptyMessage(1001);
            } else {
                handler.sendEmptyMessage(1002);
            }
        }

        // callService sends 1101 again after this returns, so a successful refresh produces two
        // 1101 messages.
        handler.sendEmptyMessage(1101);
    }

    /**
     * Uses the field p, which dorejectBusiness set before the request, so p must still refer to
     * that bill when the response arrives.
     */
    public void callBackForReject(JSONObject resposeJSON) {
        Log.v("returnResult", resposeJSON.toString());
        String success;// 是否访问成功
        try {
            JSONObject data_returnJson = resposeJSON.getJSONObject("data");
            success = data_returnJson.getString("message");
            if (success.equals("1")) {
                // setSendState below also sets "fy" and then writes the bill with flag 54; setting
                // it here as well means the in-memory bill shows "fy" even before that write.
                p.setSendState("fy");
                boolean f = setRejectState(p);
                boolean f2 = setSendState(p, "fy");

                Log.v("success_to_db，否决成功", f + "");
                Log.v("success_to_send", f2 + "");
                handler.sendEmptyMessage(1003);
            } else if (success.equals("2")) {

                handler.sendEmptyMessage(2018);
            } else if (success.equals("0")) {
                handler.sendEmptyMessage(1004);
            } else {
                handler.sendEmptyMessage(1004);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On an unreadable response the bill is marked "fy" in memory only; nothing is written
            // to the local table on this branch.
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }

    }

    /**
     * Maps the server's message to a Handler code: "1" gives 101 after the bill is stored with
     * send state "py", "2" gives 2017, and everything else, including a parse failure, gives 102.
     */
    public void callBackForApprove(JSONObject resposeJSON) {

        String success;// 是否访问成功
        try {
            JSONObject data_returnJson = resposeJSON.getJSONObject("data");
            success = data_returnJson.getString("message");
            if (success.equals("1")) {

                boolean f = setApprovedState(p);
                boolean f2 = setSendState(p, "py");
                Log.v("success_to_db,批准成功", f + "");
                Log.v("success_to_send", f2 + "");

                handler.sendEmptyMessage(101);
            } else if (success.equals("2")) {

                handler.sendEmptyMessage(2017);

            } else if (success.equals("0")) {

                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(102);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }

    }

    // 多条否决回调
    public void callBackForReject_Mass(JSONObject resposeJSON) {
        Log.v("returnResult", resposeJSON.toString());
        String success;// 是否访问成功
        // The bill is the one whose request produced this response.
        BusinessBill p = mass_Item;
        try {
            JSONObject data_returnJson = resposeJSON.getJSONObject("data");
            success = data_returnJson.getString("message");

            if (success.equals("1")) {

                boolean f = setRejectState(p);
                boolean f2 = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", f + "");
                Log.v("success_to_send", f2 + "");
                mass_Count++;
                if (mass_Count == mass_Num) {

                    // On a fully counted successful last response, 2024 is followed by 1006, both
                    // sent from this worker thread.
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

    // 多条审批回调
    public void callBackForApprove_Mass(JSONObject resposeJSON) {

        String success;// 是否访问成功
        BusinessBill p = mass_Item;
        try {
            JSONObject data_returnJson = resposeJSON.getJSONObject("data");
            success = data_returnJson.getString("message");
            if (success.equals("1")) {
                boolean f = setApprovedState(p);
                boolean f2 = setSendState(p, "py");
                Log.v("success_to_db,批准成功", f + "");
                Log.v("success_to_send", f2 + "");

                mass_Count++;
                if (mass_Count == mass_Num) {

                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            } else if (success.equals("2")) {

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

    public boolean setReadState(BusinessBill item) {

        return false;
    }

    // 设置审批成功状态
    public boolean setApprovedState(BusinessBill item) {

        return false;
    }

    // 设置审批失败状态
    public boolean setRejectState(BusinessBill item) {

        return false;
    }

    // 设置同步信息
    public boolean setSendState(BusinessBill item, String state) {
        boolean result = false;

        if (null != item) {
            item.setSendState(state);
            item.setFlag(54);

            List<BusinessBill> listObjects = new ArrayList<BusinessBill>();
            listObjects.add(item);
            BusinessBillBusinessDBService.insterReleaseDepositTblInfo(listObjects);
        }

        return result;
    }

    /**
     * Removes one local row identified by application id, user id and seg_no; the result is
     * whatever the database service reports.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        return BusinessBillBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
    }

    // 删除接口
    public boolean delete(BusinessBaseInfo item) {
        return BusinessBillBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Batch counters shared by the batch threads and callbacks: mass_Num is the number of checked
     * bills in the current batch, and mass_Count is the number of responses handled so far,
     * whether successful or failed.
     */
    private int mass_Num = 0;
    private int mass_Count = 0;
    private List<BusinessBill> checkedList = new ArrayList<BusinessBill>();
    /**
     * Set by a batch thread while it holds the instance lock, just before calling its callback,
     * and read by that callback.
     */
    private BusinessBill mass_Item;

    /**
     * Sends 2023, resets the counter and then posts the work to the Handler's thread, so the
     * checked bills are counted and the requests started after this method returns. For example,
     * if two of five bills are checked, mass_Num becomes 2 and two request threads start; if none
     * are checked, no request is sent and no final message follows.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        // 当前数量为0
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            public void run() {
                int num = 0;
                for (int i = 0; i < list.size(); i++) {
                    BusinessBill P = (BusinessBill) list.get(i);
                    if (P.CheckState()) {
                        num++;
                    }
                }
                // mass_Num is set before any request thread is started, so no callback can compare
                // mass_Count with a stale total from an earlier batch.
                mass_Num = num;
                for (int i = 0; i < list.size(); i++) {
                    BusinessBill P = (BusinessBill) list.get(i);
                    if (P.CheckState()) {
                        // 增加
                        checkedList.add(P);

                        callServiceForApprove_Mass(
                                BusinessBillSetParamsUtil.getReleaseDepositShenHeJSON(
                                        "json", P.getApply_id(), P.getseg_no(), "同意", Utils.getUserId(context),P.getNext_stu(),P.getNext_stu()), P);
                    }
                }
            }
        });

    }

    /**
     * Same flow as doApproves, except each checked bill sends its own stored opinion from getShyj
     * together with "15" in place of the first next_stu value.
     */
    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        // 当前数量为0
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            public void run() {
                int num = 0;
                for (int i = 0; i < list.size(); i++) {
                    BusinessBill P = (BusinessBill) list.get(i);
                    if (P.CheckState()) {
                        num++;
                    }
                }

                mass_Num = num;

                for (int i = 0; i < list.size(); i++) {
                    BusinessBill P = (BusinessBill) list.get(i);
                    if (P.CheckState()) {
                        // 增加
                        checkedList.add(P);
                        callServiceForReject_Mass(BusinessBillSetParamsUtil.getReleaseDepositShenHeJSON(
                                "json", P.getApply_id(), P.getseg_no(), P.getShyj(), Utils.getUserId(context),"15",P.getNext_stu()), P);
                    }
                }
            }
        });
    }

    /**
     * 批量删除
     */
    public boolean doDelete(List<BusinessBill> ultList) {

        boolean resultFlag = true;

        for (int i = 0; i < ultList.size(); i++) {

            BusinessBill p = ultList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if (!result)
                    resultFlag = false;
            }
        }
        return resultFlag;
    }

    /**
     * Adds CAN_OPERATE='1' to a '%0%' flag filter; flag 20 also contains a 0, so freshly fetched
     * bills can match this query as well as the '%2%' ones.
     */
    public List<?> getUnReadListMultiChoose() {
        List<BusinessBill> list = new ArrayList<BusinessBill>();
        list = BusinessBillBusinessDBService.getReleaseDepositInfoList("where flag like '%0%'" + " and USERID='"
                + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

    /**
     * Same rows as getOrgDatalist, narrowed to bills whose CAN_OPERATE value is '1', which
     * parseResultJson copies from each item's can_operate key.
     */
    public List<BusinessBill> getUntreatListMultiChoose() {

        List<BusinessBill> list = new ArrayList<BusinessBill>();
        list = BusinessBillBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'" + " and USERID='"
                + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

}
