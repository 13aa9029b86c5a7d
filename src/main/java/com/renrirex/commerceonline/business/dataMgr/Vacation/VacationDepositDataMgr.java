/*
 * Keeps a local store of leave requests awaiting the current user's decision in step with a web
 * service, and sends approve or reject decisions for one request or a checked batch. One shared
 * instance, created by initDataMgr, works with static user id and Handler fields; initDataMgr must
 * run before any other method, because every service call posts its progress and result messages
 * to that Handler. A fetch runs on a worker thread: callService sends the request, then
 * callBackForDo parses the reply into orgDatalist through parseResultJson and writes or clears the
 * local rows. Single decisions act on the item held in p; batch decisions count the checked items
 * into mass_Num and bump mass_Count once per reply, sending a closing message when the two match.
 * The lists callers display are read back from the local database by flag and user id.
 */
package com.renrirex.commerceonline.business.dataMgr.Vacation;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.VacationDeposit;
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
 * <p/>
 * 功能: 假期申请
 */

public class VacationDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable {

    private String LOG_TAG = "BillInterestDepositDataMgr";
    /**
     * Reply buffer for the last fetch: callBackForDo clears it and parseResultJson fills it on the
     * worker thread. getAllList hands out this same list object, so its contents change under the
     * caller when a fetch completes.
     */
    private List<VacationDeposit> orgDatalist = new ArrayList<VacationDeposit>();
    /**
     * The single shared instance. It is built only on the first initDataMgr call, so the Context
     * given then stays as its context; later calls just update handler, userid and, for the
     * activity overload, parentAct.
     */
    private static VacationDepositDataMgr self;
    /**
     * Receives every progress and result message. Each initDataMgr call replaces it, so replies to
     * requests started earlier go to the most recently registered Handler.
     */
    private static Handler handler;
    private static Handler mess_handler;

    /**
     * Set from Utils.getUserId on each initDataMgr call; it is stamped on every parsed item and
     * embedded in every local query, so all lists are limited to this user.
     */
    private static String userid;
    private String curApplicationId;
    private String seg_no;

    /**
     * The item a single approve or reject works on. Callers set it with setP before
     * doApproveBusiness or dorejectBusiness; a null value makes those methods throw at the first
     * getter. The reply callbacks read this field again when the response arrives.
     */
    private VacationDeposit p;

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public VacationDeposit getP() {
        return p;
    }

    public void setP(VacationDeposit p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }


    /**
     * Private so instances come only from initDataMgr; only the context is stored here.
     */
    private VacationDepositDataMgr(Context context) {
        this.context = context;
    }

    /**
     * Returns self, which is null until initDataMgr has run once.
     */
    private static VacationDepositDataMgr getInstance() {
        return self;
    }


    /**
     * Unlike the Context overload, this one also records the activity as parentAct on every call,
     * not only when the instance is created.
     */
    public static VacationDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        VacationDepositDataMgr.handler = h;
        if (self == null) {
            self = new VacationDepositDataMgr(parentAct);
        }
        self.parentAct = parentAct;

        return self;
    }

    /**
     * For callers without an activity: it refreshes the user id and Handler but leaves any
     * parentAct set by an earlier call.
     */
    public static VacationDepositDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        VacationDepositDataMgr.handler = h;
        if (self == null) {
            self = new VacationDepositDataMgr(context);
        }
        return self;
    }

    /**
     * Starts a background fetch and returns at once with the rows already in the database, so the
     * result reflects the state before the reply; fresh rows arrive later, announced by message
     * 1001 from callBackForDo.
     */
    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * Reads the database, not the orgDatalist field, despite the name.
     */
    public List<VacationDeposit> getOrgDatalist() {
        List<VacationDeposit> tbllist = new ArrayList<VacationDeposit>();
        // Matches stored flags containing the digit 2, such as the 20 that parseResultJson sets on
        // fetched items, oldest APPID first.
        tbllist = VacationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");

        return tbllist;
    }

    @Override
    public List<VacationDeposit> getTreatedList() {
        List<VacationDeposit> tbllist = new ArrayList<VacationDeposit>();
        // Matches flags containing 5, such as the 54 that setSendState writes after a decision; 54
        // has no 2, so a decided item moves from the pending lists to this one. Newest UPDATETIME
        // first.
        tbllist = VacationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");

        return tbllist;
    }

    /**
     * Same as getUnReadList with a typed result: the fetch starts on a worker thread and the
     * database rows are read before its reply can land.
     */
    @Override
    public List<VacationDeposit> getUntreatList() {
        self.callService(self.getRequestJsonObject());
        List<VacationDeposit> tbllist = new ArrayList<VacationDeposit>();
        tbllist = VacationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");

        return tbllist;
    }

    /**
     * Returns the same field as getP.
     */
    public VacationDeposit getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        // Updates through self rather than this; they are one object whenever the instance came
        // from initDataMgr.
        self.parentAct = parentAct;
    }


    /**
     * Builds the approve request from p, passing its shzt and an empty opinion, and sends it; the
     * outcome is handled later by callBackForApprove on the worker thread.
     */
    public void doApproveBusiness() {
        p = getCurrReleaseDeposit();

        JSONObject jsonObj = null;
        jsonObj = VacationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                p.getUserid(),
                p.getApply_id(),
                p.getseg_no(),
                p.getShzt(),
                "",
                p.getNext_status(),
                p.getPers_no(),
                p.getWorkday(),
                p.getSp_lever()
        );
        callServiceForApprove(jsonObj);
    }

    /**
     * The opinion is stored on p first so the request carries it; the fixed "00" goes in place of
     * p's shzt.
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit();
        p.setShyj(shyj);

        JSONObject jsonObj = null;
        jsonObj = VacationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                p.getUserid(),
                p.getApply_id(),
                p.getseg_no(),
                "00",
                p.getShyj(),
                p.getNext_status(),
                p.getPers_no(),
                p.getWorkday(),
                p.getSp_lever()
        );

        callServiceForReject(jsonObj);
    }

    @Override
    public List<?> getAllList() {
        // The live buffer from the last parsed reply, not a database read and not a copy.
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        JSONObject jsonObj = null;
        // The fetch request is built from the user id alone.
        jsonObj = VacationDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
        return jsonObj;
    }

    @Override
    public boolean parseResultJson(JSONObject json) {
        boolean result = true;
        try {
            Log.v("returnResult", json.toString());

            JSONObject dataJson = json.getJSONObject("data");
            String mesInt = dataJson.getString("mes");
            // Any mes other than "1" adds nothing and still returns true, so callBackForDo treats
            // it as an empty server list and deletes the user's pending rows.
            if (mesInt.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    VacationDeposit releaseDeposit = new VacationDeposit();

                    releaseDeposit.setUserid(userid);

                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 and send state "0" mark a freshly fetched item; 20 contains both 2
                    // and 0, so it matches the '%2%' pending queries and the '%0%' query in
                    // getUnReadListMultiChoose.
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    // shzt takes next_status, so for fetched items the approve request sends the
                    // same value as both shzt and next_status.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    // apply_id is stored twice; doDelete reads it through getmApplicationId while
                    // the decision requests use getApply_id.
                    releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));

                    releaseDeposit.setUserid(userid);

                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setSeg_name(obj.getString("seg_name"));
                    releaseDeposit.setApply_id(obj.getString("apply_id"));
                    releaseDeposit.setPers_no(obj.getString("pers_no"));
                    releaseDeposit.setPers_name(obj.getString("pers_name"));
                    releaseDeposit.setDept_name(obj.getString("dept_name"));
                    releaseDeposit.setLeave_type(obj.getString("leave_type"));
                    releaseDeposit.setStart_date(obj.getString("start_date"));
                    releaseDeposit.setStart_date_time(obj.getString("start_date_time"));
                    releaseDeposit.setEnd_date(obj.getString("end_date"));
                    releaseDeposit.setEnd_date_time(obj.getString("end_date_time"));
                    releaseDeposit.setWorkday(obj.getString("workday"));
                    releaseDeposit.setReason(obj.getString("reason"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit.setStatus_name(obj.getString("status_name"));
                    releaseDeposit.setCreate_person(obj.getString("create_person"));
                    releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setModi_person(obj.getString("modi_person"));
                    releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
                    releaseDeposit.setModi_date(obj.getString("modi_date"));
                    releaseDeposit.setRemark(obj.getString("remark"));
                    releaseDeposit.setSp_lever(obj.getString("sp_lever"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    releaseDeposit.setLeave_type_desc(obj.getString("leave_type_desc"));
                    releaseDeposit.setWorkday_sj(obj.getString("workday_sj"));
                    releaseDeposit.setLeaved_days(obj.getString("leaved_days"));
                    releaseDeposit.setHave_days(obj.getString("have_days"));
                    releaseDeposit.setAudit_days(obj.getString("audit_days"));
                    releaseDeposit.setPosition(obj.getString("position"));
                    // Every key is read with getString, so one missing field throws and aborts the
                    // rest of the reply.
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


    @Override
    public void callService(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable(){
            @Override
            public void run() {
                String namespace= ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;

                WebServiceRequest request = new WebServiceRequest();
                // The whole request travels as one parameter named "data" holding the JSON text.
                String[] strs1 = new String[]{"data", jsonObj.toString() + ""};
                Log.v("访问字符串",method);
                List<String[]> Params = new ArrayList<String[]>();
                Params.add(strs1);


                // Blocking call, hence the worker thread.
                String resultStr = (String)request.CallWebService(method,namespace,Params,URL);
                try {
                    // This local shadows the parameter: from here on jsonObj is the response, and
                    // that is what callBackForDo receives.
                    JSONObject jsonObj = new JSONObject(resultStr);
                    callBackForDo(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }
                handler.sendEmptyMessage(1101);
            }
        }).start();

    }

    /**
     * Same transport as callService, but it sends no closing 1101, and every failure, parse error
     * or otherwise, ends in message 102.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable(){
            @Override
            public void run() {
                String namespace= ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;

                WebServiceRequest request = new WebServiceRequest();
                String[] strs1 = new String[]{"data", jsonObj.toString() + ""};
                Log.v("访问字符串",method);
                List<String[]> Params = new ArrayList<String[]>();
                Params.add(strs1);


                String resultStr = (String)request.CallWebService(method,namespace,Params,URL);
                try {
                    JSONObject jsonObj = new JSONObject(resultStr);
                    callBackForApprove(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        }).start();
    }

    /**
     * Runs one thread per checked item. The synchronized block makes these threads take turns on
     * the instance, so each reply is fully handled, with mass_Item and mass_Count, before the next
     * thread overwrites mass_Item; requests go out one at a time, in whatever order the threads
     * get the lock.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final VacationDeposit p) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                synchronized (VacationDepositDataMgr.this) {
                    String namespace= ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;

                    WebServiceRequest request = new WebServiceRequest();
                    String[] strs1 = new String[]{"data", jsonObj.toString() + ""};
                    Log.v("访问字符串",method);
                    List<String[]> Params = new ArrayList<String[]>();
                    Params.add(strs1);


                    String resultStr = (String)request.CallWebService(method,namespace,Params,URL);
                    try {
                        JSONObject jsonObj = new JSONObject(resultStr);
                        // Set just before the callback because callBackForApprove_Mass reads the
                        // item from this field, not from a parameter.
                        mass_Item = p;
                        callBackForApprove_Mass(jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts, so the batch always closes. With mass_Num
                        // 3, if replies one and two succeed and the third fails to parse, the
                        // count reaches 3 here and only 102 is sent.
                        mass_Count++;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(102);
                        }
                    }
                    catch (Exception e) {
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
     * Reject counterpart of callServiceForApprove: same transport, with any failure mapped to
     * message 1004.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable(){
            @Override
            public void run() {
                String namespace= ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;

                WebServiceRequest request = new WebServiceRequest();
                String[] strs1 = new String[]{"data", jsonObj.toString() + ""};
                Log.v("访问字符串",method);
                List<String[]> Params = new ArrayList<String[]>();
                Params.add(strs1);


                String resultStr = (String)request.CallWebService(method,namespace,Params,URL);
                try {
                    JSONObject jsonObj = new JSONObject(resultStr);
                    callBackForReject(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }
            }
        }).start();
    }

    /**
     * Reject counterpart of callServiceForApprove_Mass, with the same one-at-a-time locking and
     * the same counting on failure.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final VacationDeposit p) {
        new Thread(new Runnable(){
            @Override
            public void run() {
                synchronized (VacationDepositDataMgr.this) {
                    String namespace= ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;

                    WebServiceRequest request = new WebServiceRequest();
                    String[] strs1 = new String[]{"data", jsonObj.toString() + ""};
                    Log.v("访问字符串",method);
                    List<String[]> Params = new ArrayList<String[]>();
                    Params.add(strs1);


                    String resultStr = (String)request.CallWebService(method,namespace,Params,URL);
                    try {
                        JSONObject jsonObj = new JSONObject(resultStr);
                        mass_Item = p;
                        callBackForReject_Mass(jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mass_Count++;
                        if (mass_Count == mass_Num) {
                            handler.sendEmptyMessage(1004);
                        }
                    }
                    catch (Exception e) {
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

        final Thread tt = new Thread(new Runnable(){
            @Override
            public void run() {

            }
        });
        tt.start();
    }


    /**
     * Runs on the worker thread. The buffer is cleared first so orgDatalist holds only this
     * reply's items.
     */
    public void callBackForDo(JSONObject jsonObj){
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            //如果服务器上没有此条数据，但本地有
            if(orgDatalist.size() == 0){
                // Removes every pending row for the user, those with a flag containing 2; decided
                // rows carrying 54 are kept.
                VacationDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            }
            else{
                // Writes the parsed items through the database service.
                VacationDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        }
        else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }



    /**
     * data "1" marks p as rejected and stored; "2" has its own message, 2018; any other value ends
     * in 1004.
     */
    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        String result = "";
        try {
            result = jsonObj.getString("data");
            if (result.equals("1")) {
                // setSendState sets "fy" again and writes flag 54, which moves p into the treated
                // list.
                p.setSendState("fy");
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");

                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);

                handler.sendEmptyMessage(1003);
            }
            else if (result.equals("2"))
            {
                handler.sendEmptyMessage(2018);
            }
            else if (result.equals("0")){
                handler.sendEmptyMessage(1004);
            }
            else {
                handler.sendEmptyMessage(1004);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error the in-memory item is still marked "fy", but nothing is written to
            // the database.
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }

    }

    /**
     * Works on the field p at the time the reply arrives, so calling setP before then sends this
     * update to the other item. data "1" stores it with "py" and flag 54 and sends 101; "2" sends
     * 2017; anything else sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) {
        String result = "";
        try {
            result = jsonObj.getString("data");
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);

                handler.sendEmptyMessage(101);
            }
            else if (result.equals("2"))
            {
                handler.sendEmptyMessage(2017);
            }
            else if (result.equals("0")){
                handler.sendEmptyMessage(102);
            }
            else {
                handler.sendEmptyMessage(102);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * Number of checked items in the current batch, set by doApproves or doRejects before any
     * request thread starts.
     */
    private int mass_Num = 0;
    /**
     * Replies handled so far in the current batch; every reply path adds exactly one.
     */
    private int mass_Count = 0;
    /**
     * The checked items of the current batch, rebuilt by doApproves and doRejects.
     */
    private List<VacationDeposit> checkedList = new ArrayList<VacationDeposit>();
    /**
     * The item whose reply is being handled, set under the lock just before the mass callbacks
     * run.
     */
    private VacationDeposit mass_Item;

    public void callBackForReject_Mass(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        // Takes mass_Item, the item this response answers. Every response path below increments
        // mass_Count once, so the final message goes out only when the count reaches the total set
        // in doRejects.
        VacationDeposit p = mass_Item;
        try {
                String result = jsonObj.getString("data");

            // Only "1" writes the item; when that is the last reply, two messages follow, 2024 and
            // then 1006.
            if (result.equals("1"))
            {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);

                mass_Count++;

                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            }
            else{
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
     * The closing message depends only on the path taken by the last reply: "1" sends 2024 and
     * then 1005, "2" or a parse error sends 102, and any other value sends 2019.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {
        VacationDeposit p = mass_Item;
        try {
            String result = jsonObj.getString("data");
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
            }
            else if (result.equals("2"))
            {
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(102);
                }
            }
            else{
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

    public boolean setReadState(VacationDeposit p) {
        return false;
    }


    public boolean setApprovedState(VacationDeposit p) {
        return false;
    }

    public boolean setRejectState(VacationDeposit p) {

        return false;
    }


    /**
     * A null item is skipped. Otherwise the item gets the given state and flag 54 and is written
     * back as a one-item list.
     */
    public boolean setSendState(VacationDeposit p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<VacationDeposit> list = new ArrayList<VacationDeposit>();
            list.add(p);
            VacationDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }
        return result;
    }


    /**
     * Deletes the local row matching the application id, user id and seg_no; the result comes from
     * the database service.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        return VacationDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
    }


    /**
     * Same deletion keyed by the item itself.
     */
    public boolean delete(BusinessBaseInfo item) {
        return VacationDepositBusinessDBService.deleteReleaseDeposit(item);
    }


    /**
     * Sends 2023 and resets the counter and checkedList on the caller's thread, then counts and
     * dispatches on the Handler's thread. Items must be VacationDeposit, or the cast throws. If
     * none is checked, mass_Num stays 0 and no request starts, so no closing message is sent.
     * Start a new batch only after the previous one has closed, since both share mass_Count and
     * mass_Num.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            public void run() {

                // Counting before any request starts keeps mass_Num at the full total: with 3
                // checked items, counting inside the send loop could let the first reply find
                // mass_Count 1 equal to a total of 1 and close the batch early.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    VacationDeposit p = (VacationDeposit)list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }

                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    VacationDeposit p = (VacationDeposit)list.get(i);
                    if(p.CheckState())
                    {
                        checkedList.add(p);

                        JSONObject jsonObj = null;
                        jsonObj = VacationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                p.getUserid(),
                                p.getApply_id(),
                                p.getseg_no(),
                                p.getShzt(),
                                "",
                                p.getNext_status(),
                                p.getPers_no(),
                                p.getWorkday(),
                                p.getSp_lever()
                        );
                        callServiceForApprove_Mass(jsonObj, p);
                    }
                }
            }
        });
    }

    /**
     * Same flow as doApproves, but each request sends "00" as the state and the item's own shyj as
     * the opinion, and the replies go to callBackForReject_Mass.
     */
    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            public void run() {

                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    VacationDeposit p = (VacationDeposit)list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }

                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    VacationDeposit p = (VacationDeposit)list.get(i);
                    if(p.CheckState())
                    {
                        checkedList.add(p);
                        JSONObject jsonObj = null;
                        jsonObj = VacationDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                p.getUserid(),
                                p.getApply_id(),
                                p.getseg_no(),
                                "00",
                                p.getShyj(),
                                p.getNext_status(),
                                p.getPers_no(),
                                p.getWorkday(),
                                p.getSp_lever()
                        );
                        callServiceForReject_Mass(jsonObj, p);
                    }
                }
            }
        });
    }

    /**
     * Deletes only the checked items from the local database and keeps going after a failure; it
     * returns false if any deletion failed and true for an empty list.
     */
    public boolean doDelete(List<VacationDeposit> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            VacationDeposit p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }


    public List<?> getUnReadListMultiChoose() {
        List<VacationDeposit> tbllist = new ArrayList<VacationDeposit>();
        // A flag containing 0 matches the fetched flag 20 as well; only rows with CAN_OPERATE '1'
        // for this user are returned, and no fetch is started.
        tbllist = VacationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return tbllist;
    }

    public List<VacationDeposit> getUntreatListMultiChoose() {
        List<VacationDeposit> tbllist = new ArrayList<VacationDeposit>();
        // Like getUntreatList, but with no network fetch and only rows with CAN_OPERATE '1'.
        tbllist = VacationDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return tbllist;
    }
}
