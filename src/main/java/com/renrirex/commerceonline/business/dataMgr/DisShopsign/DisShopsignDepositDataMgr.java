/*
 * Keeps one user's pending and handled approval items in step between a web service and the local
 * database, and sends approve or reject decisions back. One shared instance is created by
 * initDataMgr and holds the Handler and user id that the refresh, query and decision methods use,
 * so initDataMgr must run first. A refresh runs callService, then a worker thread, then
 * callBackForDo, then parseResultJson, which fills orgDatalist before the user's pending rows are
 * replaced in the database. Single decisions act on the item in p. Batch decisions start one
 * worker per checked item and use mass_Count, mass_Num and checkedList so that one completion
 * message follows the last reply. Progress and results reach the screen only as Handler message
 * codes.
 */
package com.renrirex.commerceonline.business.dataMgr.DisShopsign;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DisShopsignDeposit;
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
 * 业务审批--提货预缴款数据管理类
 *
 */
public class DisShopsignDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable {

    /** 类标记 */
    private String LOG_TAG = "BillInterestDepositDataMgr";
    private String curApplicationId;
    private      String seg_no;
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;}
    /**
     * The item that doApproveBusiness, dorejectBusiness and the single-item callbacks act on; it
     * must be set with setP before a decision method runs, or those methods fail on a null
     * reference.
     */
    private DisShopsignDeposit p;

    public DisShopsignDeposit getP() {
        return p;
    }

    public void setP(DisShopsignDeposit p) {
        this.p = p;
    }

    public  String getCurApplicationId() {
        return curApplicationId;
    }
    public  void setCurApplicationId(String cbmsApplyId) {
        curApplicationId = cbmsApplyId;
    }

    /**
     * Shared instance returned by both initDataMgr overloads; it is created once and reused, so
     * later calls keep the Context passed the first time.
     */
    private static DisShopsignDepositDataMgr self = null;


    private static DisShopsignDepositDataMgr getInstance() {
        return self;
    }

    private static  Handler mess_handler;

    /**
     * 登录用户ID
     */
    private static String userid;

    /**
     * Receives every progress and result code; it is static and replaced on each initDataMgr call,
     * so messages go to whichever caller initialised last.
     */
    private static Handler   handler;

    /**
     * Private, so instances come only from initDataMgr.
     */
    private DisShopsignDepositDataMgr(Context context) {
        super();
        this.context = context;
    }

    /**
     * Same as the Context overload, but also points the shared instance's parentAct at the calling
     * activity on every call, even when the instance already exists.
     */
    public static DisShopsignDepositDataMgr initDataMgr(BaseActivity parentAct,
                                                         Handler h) {
        // userid and handler are overwritten before the instance check, so every later query and
        // callback uses the latest user and Handler.
        userid = Utils.getUserId(parentAct);
        handler = h;

        if (self == null) {
            self = new DisShopsignDepositDataMgr(parentAct);
        }
        self.parentAct = parentAct;

        return self;
    }

    /**
     * 初始化数据管理类 1.设置mhandler,用于进行消息的传递 2.根据业务生成新的数据管理类
     *
     * @param h 消息管理对象
     * @return 数据管理对象
     */
    public static DisShopsignDepositDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;

        if (self == null) {
            self = new DisShopsignDepositDataMgr(context);
        }

        return self;
    }



    @Override
    public List<?> getUnReadList() {
        // callService only starts a worker thread, so the database read below runs at once and
        // does not wait for the refresh; the refreshed rows are announced later with message 1001.
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    public List<DisShopsignDeposit> getOrgDatalist() {
        List<DisShopsignDeposit> returnList = new ArrayList<DisShopsignDeposit>();
        // flag like '%2%' selects pending rows: parseResultJson stores new items with flag 20, and
        // setSendState changes a decided item to 54, which contains no 2.
        returnList = DisShopsignDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid
                + "' order by APPID asc");

        return returnList;
    }

    @Override
    public List<DisShopsignDeposit> getTreatedList() {
        List<DisShopsignDeposit> returnList = new ArrayList<DisShopsignDeposit>();
        // Handled rows: flag 54 from setSendState contains a 5 and the pending value 20 does not;
        // the newest update comes first.
        returnList = DisShopsignDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid
                        + "' order by UPDATETIME desc");
        return returnList;
    }

    @Override
    public List<DisShopsignDeposit> getUntreatList() {
        // Starts a background refresh; the query below does not wait for it.
        self.callService(self.getRequestJsonObject());
        List<DisShopsignDeposit> returnList = new ArrayList<DisShopsignDeposit>();
        returnList = DisShopsignDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid
                        + "' order by APPID asc");
        return returnList;
    }

    /**
     * Returns the same item as getP.
     */
    public DisShopsignDeposit getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * Sends an approval for p with its stored status as shzt and an empty opinion;
     * callBackForApprove handles the reply on the worker thread.
     */
    public void doApproveBusiness() {
        p = getCurrReleaseDeposit();
         callServiceForApprove(DisShopsignDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                 p.getUserid(), p.getDistribute_id(), p.getseg_no(),p.getShzt(),""
         ,p.getNext_status(),p.getSys_id()));
    }

    /**
     * Stores the opinion on p and sends it with shzt fixed to 00 instead of p's stored status;
     * callBackForReject handles the reply.
     */
    public void dorejectBusiness(String shyj) {
        p =getCurrReleaseDeposit();
        p.setShyj(shyj);
        callServiceForReject(DisShopsignDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                p.getUserid(), p.getDistribute_id(), p.getseg_no(), "00",p.getShyj(),p.getNext_status(),p.getSys_id()));
    }

    @Override
    public List<?> getAllList() {
        // In-memory list from the most recent parse; callBackForDo clears it before each parse.
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {

        // Query for the user's pending items, wrapped under the data key strJson.
        return DisShopsignDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
    }

    /**
     * Filled only by parseResultJson, which appends, so callers clear it before parsing.
     */
    private List<DisShopsignDeposit> orgDatalist = new ArrayList<DisShopsignDeposit>();

    @Override
    public boolean parseResultJson(JSONObject json) {

        // Stays true when mess is anything but 1, so a well-formed reply without items counts as
        // success with an empty list.
        boolean flag = true;

        List<DisShopsignDeposit> list = new ArrayList<DisShopsignDeposit>();

        try {
            Log.v("returnResult", json.toString());
            // A missing key or wrong type here or in the loop throws JSONException, caught below;
            // items added before the failure stay in orgDatalist, but the false result keeps
            // callBackForDo from writing them.
            JSONObject jdata = json.getJSONObject("data");
            String result = jdata.getString("mess");

            if (result.equals("1")) {
                JSONArray jzhuxiang = jdata.getJSONArray("zhuxiang");
                for (int i = 0; i < jzhuxiang.length(); i++) {
                    JSONObject obj = jzhuxiang.getJSONObject(i);
                    DisShopsignDeposit releaseDeposit = new DisShopsignDeposit();
                    // Each pending item gets flag 20 (matched by the '%2%' queries), send state 0
                    // and an empty opinion; shzt takes the reply's next_status and the application
                    // id takes distribute_id.
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    releaseDeposit.setmApplicationId(obj.getString("distribute_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));

                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setSeg_name(obj.getString("seg_name"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setCreate_person(obj.getString("create_person"));
                    releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                    releaseDeposit.setDept_name(obj.getString("dept_name"));
                    releaseDeposit.setDistribute_id(obj.getString("distribute_id"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit.setStatus_name(obj.getString("status_name"));
                    releaseDeposit.setSys_id(obj.getString("sys_id"));


                    orgDatalist.add(releaseDeposit);

                }

                flag = true;
            }

        } catch (Exception e) {

            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 查询待办数据线程
     */
    @Override
    public void callService(final JSONObject jsonObj) {

        // 前台发送改变控件状态消息
        handler.sendEmptyMessage(1100);

        // The network call runs off the Handler's thread; results come back only as Handler
        // messages, which the Handler delivers on its own thread.
        new Thread(new Runnable() {
            public void run() {

                String nameSpace = ConstantData.YWSP_NAMESPACE;
                String methodName = "webServiceInvoke";
                String endPoint = ConstantData.YWSP_URL;
                WebServiceRequest req = new WebServiceRequest();

                // 访问字符串
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                // The request JSON goes as one parameter named data, and the reply is parsed as a
                // JSON string.
                String ss = (String) WebServiceRequest.CallWebService(methodName,
                        nameSpace, list, endPoint);

                try {
                    // After a parsed reply, callBackForDo already sends 1001 or 1002 and then
                    // 1101; the 1101 below is sent on both paths, so the Handler sees 1101 twice
                    // in that case.
                    JSONObject json = new JSONObject(ss);
                    callBackForDo(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }

                // 前台发送改变控件状态消息
                handler.sendEmptyMessage(1101);

            }
        }).start();
    }

    /**
     * 调用apporve webservice
     */
    public void callServiceForApprove(final JSONObject jsonObj) {

        // 前台发送改变控件状态消息
        handler.sendEmptyMessage(1100);

        // Unlike callService, no 1101 is sent when this worker ends; the outcome codes are 101,
        // 2017 or 102.
        new Thread(new Runnable() {
            public void run() {

                String nameSpace = ConstantData.YWSP_NAMESPACE;
                String methodName = "webServiceInvoke";
                String endPoint = ConstantData.YWSP_URL;

                WebServiceRequest req = new WebServiceRequest();

                // 访问字符串
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String ss = (String) WebServiceRequest.CallWebService(methodName,
                        nameSpace, list, endPoint);

                // The broad catch also turns any runtime error inside callBackForApprove, such as
                // a null p, into message 102.
                try {
                    JSONObject json = new JSONObject(ss);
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
     * 调用apporve webservice
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final DisShopsignDeposit p) {

        // No 1100 is sent per item; doApproves sends 2023 once for the whole batch.
        new Thread(new Runnable() {
            public void run() {

                // Locking on the instance runs the batch's requests one at a time, so each read
                // and increment of mass_Count finishes before the next reply is handled.
                synchronized (DisShopsignDepositDataMgr.this) {

                    String nameSpace = ConstantData.YWSP_NAMESPACE;
                    String methodName = "webServiceInvoke";
                    String endPoint = ConstantData.YWSP_URL;
                    WebServiceRequest req = new WebServiceRequest();

                    // 访问字符串
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String ss = (String) WebServiceRequest.CallWebService(methodName,
                            nameSpace, list, endPoint);

                    // Every path counts the item once, and only the reply that brings mass_Count
                    // up to mass_Num sends a final message.
                    try {
                        JSONObject json = new JSONObject(ss);
                        callBackForApprove_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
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
     * 调用reject webservice
     */
    public void callServiceForReject(final JSONObject jsonObj) {

        // 前台发送改变控件状态消息
        handler.sendEmptyMessage(1100);

        // Reject outcomes are 1003, 2018 or 1004; as with approval, no 1101 follows.
        new Thread(new Runnable() {
            public void run() {

                String nameSpace = ConstantData.YWSP_NAMESPACE;
                String methodName = "webServiceInvoke";
                String endPoint = ConstantData.YWSP_URL;
                WebServiceRequest req = new WebServiceRequest();

                // 访问字符串
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String ss = (String) WebServiceRequest.CallWebService(methodName,
                        nameSpace, list, endPoint);

                try {
                    JSONObject json = new JSONObject(ss);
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
     * 调用reject webservice
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final DisShopsignDeposit p) {

        // Same serialised, counted scheme as callServiceForApprove_Mass, with 1004 as the failure
        // code.
        new Thread(new Runnable() {
            public void run() {

                synchronized (DisShopsignDepositDataMgr.this) {

                    String nameSpace = ConstantData.YWSP_NAMESPACE;
                    String methodName = "webServiceInvoke";
                    String endPoint = ConstantData.YWSP_URL;
                    WebServiceRequest req = new WebServiceRequest();

                    // 访问字符串
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String ss = (String) WebServiceRequest.CallWebService(methodName,
                            nameSpace, list, endPoint);

                    try {
                        JSONObject json = new JSONObject(ss);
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

    public void callBackForDo(JSONObject jsonObj) {

        // Cleared first because parseResultJson only appends.
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);

        if (result) {
            // A successful but empty reply deletes every local pending row for the user; otherwise
            // the parsed items are written to the table.
            if (0 == orgDatalist.size()) {
                // 待办数据为空，则将本地该用户待办全部删除
                DisShopsignDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"
                        + userid + "' and flag like '%2%'");

            } else {

                // 待办数据插入数据库表
                DisShopsignDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            // 1001 reports a refreshed list and 1002 a failed parse; the 1101 after them pairs
            // with the 1100 sent when callService started.
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }

        handler.sendEmptyMessage(1101);
    }

    /**
     * 否决返回数据处理
     */
    public void callBackForReject(JSONObject jsonObj) {

        Log.v("returnResult", jsonObj.toString());

        try {
            JSONObject jdata = jsonObj.getJSONObject("data");
            String result = jdata.getString("mess");

            // On mess 1, p is marked fy and rewritten with flag 54, so it moves from the pending
            // to the handled queries; mess 2 gives 2018 and any other value gives 1004.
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

            // On a malformed reply only the in-memory p is marked fy; the database row is left as
            // it was.
            p.setSendState("fy");

            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * 批准返回数据处理
     */
    public void callBackForApprove(JSONObject jsonObj) {

        try {
            JSONObject jdata = jsonObj.getJSONObject("data");
            String result = jdata.getString("mess");

            // On mess 1, setSendState rewrites p with send state py and flag 54, moving it to the
            // handled queries; mess 2 gives 2017 and anything else gives 102.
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
     * 批量否决返回数据处理
     */
    public void callBackForReject_Mass(JSONObject jsonObj) {
        // Picks the item by position: with mass_Count at 2 the reply is applied to the third
        // checked item, and mass_Count must be below checkedList.size() or get throws.
        callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
    }

    private void callBackForReject_Mass(JSONObject jsonObj, DisShopsignDeposit p) {

        Log.v("returnResult", jsonObj.toString());

        // Each batch reply is applied to the item its request was sent for, and then advances
        // the count.

        try {
            JSONObject jdata = jsonObj.getJSONObject("data");
            String result = jdata.getString("mess");

            if (result.equals("1")) {

                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");

                mass_Count++;

                // With mass_Num 3, the first two replies only count; the third sends the final
                // codes, chosen by that third reply's outcome alone, so 2024 and 1006 appear only
                // when the last reply succeeds.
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
     * 批量批准返回数据处理
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {
        callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
    }

    private void callBackForApprove_Mass(JSONObject jsonObj, DisShopsignDeposit p) {

        // This follows the same pairing as batch reject: the reply is applied to the item its
        // request was sent for.

        try {
            JSONObject jdata = jsonObj.getJSONObject("data");
            String result = jdata.getString("mess");

            // Final codes follow batch reject: 2024 and 1005 when the last reply succeeds, 102
            // when it has mess 2 or is malformed, and 2019 for any other mess.
            if (result.equals("1")) {

                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", r + "");
                Log.v("success_to_send", send + "");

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

                    handler
                            .sendEmptyMessage(2019);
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


    public boolean setReadState(DisShopsignDeposit p) {

        return false;
    }

    public boolean setApprovedState(DisShopsignDeposit p) {

        return false;
    }


    public boolean setRejectState(DisShopsignDeposit p) {

        return false;
    }

    /**
     * Marks p with the given send state and flag 54 and writes it back as a one-item list; a null
     * p is skipped.
     */
    public boolean setSendState(DisShopsignDeposit p,String sendState) {

        boolean result = false;

        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<DisShopsignDeposit> list = new ArrayList<DisShopsignDeposit>();
            list.add(p);
            DisShopsignDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }

        return result;
    }

    /**
     * Removes the stored row matching application id, user and seg_no, and returns what the
     * database service reports.
     */
    public boolean delete(String appid,String userid,String seg_no) {
        return DisShopsignDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
    }
    public boolean delete(BusinessBaseInfo item) {

        return DisShopsignDepositBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Sends 2023 at once, then on the Handler's thread counts the checked items and starts one
     * approval request per checked item, in list order.
     */
    public void doApproves(final List list) {

        handler.sendEmptyMessage(2023);

        // 有CheckState()==true,统计mass_Num
        mass_Count = 0;
        // checkedList is rebuilt in the same order in which the requests are started, and the
        // single-argument callbacks index into it by that order.
        checkedList.clear();

        // Both loops run inside one posted Runnable, so mass_Num is final before any request
        // starts; otherwise an early reply could match a partial total and end the batch early.
        // With nothing checked, mass_Num stays 0, no request starts and no completion code is
        // sent.
        handler.post(new Runnable() {

            public void run() {

                int count = 0;
                int i;

                for (i = 0; i < list.size(); i++) {

                    // Elements must be DisShopsignDeposit; any other type throws
                    // ClassCastException here.
                    DisShopsignDeposit p = (DisShopsignDeposit) list.get(i);

                    if (p.CheckState()) {

                        count++;
                    }
                }

                mass_Num = count;

                for (i = 0; i < list.size(); i++) {

                    DisShopsignDeposit p = (DisShopsignDeposit) list.get(i);

                    if (p.CheckState()) {

                        checkedList.add(p);

                        callServiceForApprove_Mass(DisShopsignDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                p.getUserid(), p.getDistribute_id(), p.getseg_no(),p.getShzt(),""
                                ,p.getNext_status(),p.getSys_id()),p);
                    }
                }
            }
        });
    }

    /**
     * Same batch flow as doApproves, but it sends rejections with shzt 00 and each item's own
     * opinion.
     */
    public void doRejects(final List list) {

        handler.sendEmptyMessage(2023);
        // 有CheckState()==true,统计mass_Num
        mass_Count = 0;
        checkedList.clear();

        handler.post(new Runnable() {

            public void run() {

                int count = 0;
                int i;

                for (i = 0; i < list.size(); i++) {

                    DisShopsignDeposit p = (DisShopsignDeposit) list.get(i);

                    if (p.CheckState()) {

                        count++;
                    }
                }

                mass_Num = count;

                for (i = 0; i < list.size(); i++) {

                    DisShopsignDeposit p = (DisShopsignDeposit) list.get(i);

                    if (p.CheckState()) {

                        checkedList.add(p);

                        callServiceForReject_Mass(DisShopsignDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                p.getUserid(), p.getDistribute_id(), p.getseg_no(), "00",p.getShyj(),p.getNext_status(),p.getSys_id()),p);
                    }
                }
            }
        });
    }


    /**
     * Number of checked items in the current batch; it is set before any of the batch's requests
     * start.
     */
    private int mass_Num = 0;
    /**
     * Replies handled so far in the current batch; doApproves and doRejects reset it to 0.
     */
    private int mass_Count = 0;

    /**
     * Checked items in the order their requests were started.
     */
    private List<DisShopsignDeposit> checkedList = new ArrayList<DisShopsignDeposit>();

    /**
     * 批量删除
     */
    public boolean doDelete(List<DisShopsignDeposit> datalist) {

        // Keeps going after a failed delete; the result is false if any checked item failed and
        // true otherwise, including for an empty list.
        boolean resultFlag = true;

        for (int i = 0; i < datalist.size(); i++) {
            DisShopsignDeposit p = datalist.get(i);

            if (p.CheckState()) {

                boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());

                if (!result) {
                    resultFlag = false;
                }
            }
        }

        return resultFlag;
    }


    /**
     * '%0%' matches the pending flag 20 but not the handled flag 54, and only rows with
     * CAN_OPERATE '1' are returned.
     */
    public List<?> getUnReadListMultiChoose() {
        List<DisShopsignDeposit> returnList = new ArrayList<DisShopsignDeposit>();
        returnList = DisShopsignDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid
                        + "' and CAN_OPERATE='1' order by APPID asc");

        return returnList;
    }

    /**
     * Pending rows limited to CAN_OPERATE '1', in application id order.
     */
    public List<DisShopsignDeposit> getUntreatListMultiChoose() {
        List<DisShopsignDeposit> returnList = new ArrayList<DisShopsignDeposit>();
        returnList = DisShopsignDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid
                        + "' and CAN_OPERATE='1' order by APPID asc");
        return returnList;
    }

}
