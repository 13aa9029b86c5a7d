/*
 * Keeps a per-user list of driver records awaiting review: it fetches them from a web service,
 * stores them in a local SQLite table through DriverDepositBusinessDBService, and sends approve or
 * reject decisions back, either one record at a time or as a batch. A single shared instance is
 * created by initDataMgr, which also sets the static userid and handler that every query and
 * callback reads. Each network call runs on a new thread and reports progress only by sending
 * integer message codes to that handler. The flag column carries local state: parsed records are
 * stored with flag 20 and decided ones with flag 54, and the list queries select rows by a digit
 * in that flag. Batch operations share the mass_Num, mass_Count and massItem fields, and
 * mass_Count is reset each time a batch starts.
 */
package com.renrirex.commerceonline.business.dataMgr.Driver;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.DriverDeposit;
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
 * 通知单Service
 *
 */
public class DriverDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable {

    private String LOG_TAG = "BillInterestDepositDataMgr";

    /**
     * The one shared instance. It is built on the first initDataMgr call and reused by later
     * calls, which replace only userid, handler and, in the activity overload, parentAct.
     */
    private static DriverDepositDataMgr self;

    private List<DriverDeposit> orgDatalist = new ArrayList<DriverDeposit>();
    /**
     * Static, so every query and callback uses the user id from the most recent initDataMgr call.
     */
    private static String userid;
    /**
     * Receives every progress and result code. Each initDataMgr call replaces it, so only the
     * latest caller hears results, including results of requests started before the replacement.
     */
    private static Handler handler;
    private String seg_no;                  // 添加主键值为了，操作行
    private static Handler mess_handler;
    /**
     * Target of the single-record approve and reject calls and of their callbacks. Set it through
     * setP before calling doApproveBusiness or dorejectBusiness.
     */
    private DriverDeposit p;                 // 非批量同意拒绝中传递mApplicationId
    private String curApplicationId;
    private int mass_Num = 0;               // 批量操作中选中的条数
    private int mass_Count = 0;             // 批量操作中已返回结果的条数
    /**
     * Entries are added in the order the batch requests are issued.
     */
    private List<DriverDeposit> checkedList = new ArrayList<DriverDeposit>();
    private DriverDeposit massItem;         // 批量操作中当前返回结果对应的条目

    /**
     * 设置主句段
     */
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public DriverDeposit getP() {
        return p;
    }

    public void setP(DriverDeposit p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    private static DriverDepositDataMgr getInstance() {
        return self;
    }

    /**
     * Private, so instances come only from initDataMgr.
     */
    private DriverDepositDataMgr(Context context) {
        this.context = context;
    }

    // 转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal. For example,
        // a'b becomes a''b. Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 初始化DataManager实例
     * 
     * @return DriverDepositDataMgr
     */

    public static DriverDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        // The user id is refreshed on every call, even when the instance already exists.
        userid = Utils.getUserId(parentAct);

        handler = h;
        if (self == null) {
        	self = new DriverDepositDataMgr(parentAct);
        }
        // Assigned on every call, including on an existing instance. The Context overload below
        // does not assign it.
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Same as the activity overload, but it never assigns parentAct.
     */
    public static DriverDepositDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);

        handler = h;
        if (self == null) {
            self = new DriverDepositDataMgr(context);
        }
        return self;
    }
    /**
     * 获取SQLite数据库中的放款通知信息
     * 
     * @return datalist
     */
    @Override
    public List<?> getUnReadList() {
        // callService only starts a background thread, so the list returned here is read from the
        // database before this refresh lands. The refreshed data is signalled later through
        // handler.
        self.callService( self.getRequestJsonObject());
        return  getOrgDatalist() ;
    }

    /**
     * Reads stored rows rather than the in-memory orgDatalist. It returns the current user's rows
     * whose flag contains the digit 2, ordered by APPID. Rows parsed in parseResultJson carry flag
     * 20, so they match.
     */
    public List<DriverDeposit>  getOrgDatalist() {
        List<DriverDeposit> datalist = new ArrayList<DriverDeposit>();
        datalist = DriverDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'"
                + " and USERID="+ "'" + escapeSql(userid) + "'" + " order by APPID asc");
        return datalist;
    }

    /**
     * 获取已被处理放款通知单列表
     *
     * @return datalist
     */
    @Override
    public List<DriverDeposit> getTreatedList() {
        // Selects rows whose flag contains 5, newest update first. After a decision succeeds,
        // setSendState writes flag 54, which moves a record from the pending filter (digit 2) into
        // this one.
        List<DriverDeposit> datalist = new ArrayList<DriverDeposit>();
        datalist = DriverDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%'"
                + " and USERID="+ "'" + escapeSql(userid) + "'" + " order by UPDATETIME desc");
        return datalist;
    }

    @Override
    public List<DriverDeposit> getUntreatList() {
        // Same query as getOrgDatalist, issued right after starting a refresh whose result arrives
        // later.
        self.callService( self.getRequestJsonObject());
        List<DriverDeposit> datalist = new ArrayList<DriverDeposit>();
        datalist = DriverDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'"
                + " and USERID="+ "'" + escapeSql(userid) + "'" + " order by APPID asc");
        return datalist;
    }

    /**
     * 获取当前选中的放款通知单
     */
    public DriverDeposit getCurrReleaseDeposit() {
        return p;
    }

    /**
     * 把parentAct设置为新传入的父页面.只有在对象由于内存不足等原因被系统自动销毁,需要重新创建时才需要重新初始化
     * 
     * @param parentAct
     */
    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /***
     * 放款通知单批准业务
     */
    public void doApproveBusiness(){
        // p must already be set through setP; if it is null, this line throws on the caller's
        // thread. The request carries the record's own shzt as the status and an empty opinion,
        // with driver_id passed as applyId and seg_no as setNo.
        p = getCurrReleaseDeposit();
        // 获取放款通知单并发送
        callServiceForApprove( DriverDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
                p.getDriver_id(), p.getseg_no(), p.getShzt(), "",p.getNext_status()));
    }

    /***
     * 放款通知单拒绝业务
     */
    public void dorejectBusiness(String shyj){
        p = getCurrReleaseDeposit();
        // The opinion is stored on p before sending, so the request carries it and the row written
        // later by setSendState keeps it. The status sent is always "00".
        p.setShyj(shyj);
        // 获取放款通知单并发送
        callServiceForReject( DriverDepositSetParamsUtil
                .getReleaseDepositShenHeJSON("json", p.getUserid(),
                        p.getDriver_id(), p.getseg_no(), "00", p.getShyj(),p.getNext_status()));
    }

    @Override
    public List<?> getAllList() {
        // The records from the last parse, held in memory. callBackForDo clears this list before
        // each parse.
        return orgDatalist;
    }

    /**
     * 请求放款通知单列表业务JSONObject
     * @return
     */
    @Override
    public JSONObject getRequestJsonObject() {
        return DriverDepositSetParamsUtil.getReleaseDepositJSON("strJson",
                userid);
    }

    /**
     * 解析放款通知单JSONObject结果
     * @param json
     * @return
     */
    @Override
    public boolean parseResultJson(JSONObject json) {

        // Returns true unless an exception is thrown. When mes is anything other than "1", nothing
        // is added and true is still returned, and callBackForDo then treats the reply as an empty
        // list.
        boolean result = true;

        try {
            Log.v("returnResult", json.toString());
            // A missing data or mes key, or a missing key on any record, throws and is caught
            // below, giving false. Records appended before the failing one stay in orgDatalist.
            JSONObject dataJson = json.getJSONObject("data");

            String mesResult = dataJson.getString("mes");
            if (mesResult.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                for (int i = 0; i <  zhuxiangJsonArray.length(); i++) {
                    JSONObject obj =  zhuxiangJsonArray.getJSONObject(i);
                    DriverDeposit releaseDeposit = new DriverDeposit();
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 marks a fetched, undecided record. It contains the digit 2 matched
                    // by the pending queries and the digit 0 matched by getUnReadListMultiChoose.
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj(""); //放款通知单拒绝原因
                    // The status sent when this record is approved is its next_status value, which
                    // is also stored separately below.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    // The application id is what doDelete later passes to delete this record's
                    // row.
                    releaseDeposit.setmApplicationId(obj.getString("apply_id"));//获取审批ID号
                    releaseDeposit.setseg_no(obj.getString("seg_no"));   //添加流程段号
                    releaseDeposit.setCan_operate(obj.getString("can_operate")); // 设置是否可进行批量操作
                    //一下为保存的关键字段
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setSeg_name(obj.getString("seg_name"));
                    releaseDeposit.setDriver_id(obj.getString("driver_id"));
                    releaseDeposit.setDriver_name(obj.getString("driver_name"));
                    releaseDeposit.setTprovider_id(obj.getString("tprovider_id"));
                    releaseDeposit.setTprovider_id_desc(obj.getString("tprovider_id_desc"));
                    releaseDeposit.setId_card(obj.getString("id_card"));
                    releaseDeposit.setDriver_license(obj.getString("driver_license"));
                    releaseDeposit.setMobile_phone(obj.getString("mobile_phone"));
                    releaseDeposit.setTelephone(obj.getString("telephone"));
                    releaseDeposit.setEmail(obj.getString("email"));
                    releaseDeposit.setModi_person(obj.getString("modi_person"));
                    releaseDeposit.setModi_date(obj.getString("modi_date"));
                    releaseDeposit.setUsual_addr(obj.getString("usual_addr"));
                    releaseDeposit.setRemark(obj.getString("remark"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit.setCreate_person(obj.getString("create_person"));
                    releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setDept_name(obj.getString("dept_name"));
                    releaseDeposit.setData_source(obj.getString("data_source"));
                    releaseDeposit.setPost(obj.getString("post"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    // The list grows across parses unless cleared; callBackForDo clears it before
                    // calling this method.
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

        // Sends 1100 on the calling thread, then runs the request on a new thread. The reply goes
        // to callBackForDo, which sends 1001 or 1002 and then 1101, and 1101 is then sent once
        // more below.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {

                String namespace =ConstantData.YWSP_NAMESPACE;
                String methodName="webServiceInvoke";
                String URL=ConstantData.YWSP_URL;
                WebServiceRequest request = new WebServiceRequest();
                // The whole request envelope travels as one string parameter named data.
                String[] data1 = { "data", "" + jsonObj.toString() };
                Log.v("访问字符串",methodName);

                List<String[]> params1 = new ArrayList<String[]>();
                params1.add(data1);

                // Blocks this worker thread until the reply arrives; the result is cast to String
                // and parsed as JSON.
                String ret = (String) request.CallWebService(methodName,namespace, params1,URL);
                try {
                    JSONObject json = new JSONObject (ret);
                    callBackForDo(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply sends 1002, followed by 1101 below.
                    handler.sendEmptyMessage(1002);
                }

                handler.sendEmptyMessage(1101);
            }
        }).start();
    }

    public void callServiceForApprove(final JSONObject jsonObj) {
        // Uses the same transport as callService. The reply goes to callBackForApprove, and any
        // exception from parsing or from the callback sends 102. Nothing here sends 1101.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String methodName = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest request = new WebServiceRequest();
                String[] data1 = { "data", "" + jsonObj.toString() };
                Log.v("访问字符串",methodName);

                List<String[]> params1 = new ArrayList<String[]>();
                params1.add(data1);

                String ret = (String) request.CallWebService(methodName,
                        namespace, params1,URL);

                try {
                    JSONObject json = new JSONObject(ret);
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
     * Started once per checked record by doApproves. The record travels with the request so its
     * own callback can update it.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final DriverDeposit p) {

       new Thread(new Runnable() {
            @Override
            public void run() {
                // Approve and reject batches lock the same instance, so only one batch request and
                // its callback run at a time. As a result, massItem and mass_Count are changed by
                // one thread at a time.
                synchronized (DriverDepositDataMgr.this){
                    String namespace =ConstantData.YWSP_NAMESPACE;
                    String methodName="webServiceInvoke";
                    String URL=ConstantData.YWSP_URL;
                    WebServiceRequest request = new WebServiceRequest();
                    String[] data1 = { "data", "" + jsonObj.toString() };
                    Log.v("访问字符串",methodName);

                    List<String[]> params1 = new ArrayList<String[]>();
                    params1.add(data1);

                    String ret = (String) request.CallWebService(methodName,namespace, params1,URL);
                    try {

                        // Set inside the lock right before the callback reads it, which ties this
                        // reply to p.
                        massItem = p;
                        JSONObject json = new JSONObject (ret);
                        callBackForApprove_Mass(json);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts toward the batch, so a closing message is
                        // sent even when some requests fail. If this failure is the last reply,
                        // that message is 102.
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

                    return;
                }
            }
        }).start();
    }

    public void callServiceForReject(final JSONObject jsonObj) {
        // Same flow as callServiceForApprove, with callBackForReject handling the reply and 1004
        // sent on failure.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String methodName = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest request = new WebServiceRequest();
                String[] data1 = { "data", "" + jsonObj.toString() };
                Log.v("访问字符串",methodName);

                List<String[]> params1 = new ArrayList<String[]>();
                params1.add(data1);

                String ret = (String) request.CallWebService(methodName,
                        namespace, params1,URL);
                try {
                    JSONObject json = new JSONObject(ret);
                    callBackForReject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }
            }
        }).start();
    }

    /**
     * Mirrors callServiceForApprove_Mass, including the shared lock and the massItem hand-off.
     * Replies go to callBackForReject_Mass, and failures count toward the batch with 1004 as the
     * closing code.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final DriverDeposit p) {

      new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (DriverDepositDataMgr.this){
                    String namespace =ConstantData.YWSP_NAMESPACE;
                    String methodName="webServiceInvoke";
                    String URL=ConstantData.YWSP_URL;
                    WebServiceRequest request = new WebServiceRequest();
                    String[] data1 = { "data", "" + jsonObj.toString() };
                    Log.v("访问字符串",methodName);

                    List<String[]> params1 = new ArrayList<String[]>();
                    params1.add(data1);

                    String ret = (String) request.CallWebService(methodName,namespace, params1,URL);

                    try {
                        massItem = p;
                        JSONObject json = new JSONObject (ret);
                        callBackForReject_Mass(json);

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

                    return;
                }
            }
        }).start();
    }

    /**
     * 放款通知单验证Thread
     */
    public void validateThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    public void callBackForDo(JSONObject jsonObj) {

        // Clearing first makes orgDatalist hold only this reply's records.
        orgDatalist.clear();

        boolean result = parseResultJson(jsonObj);
        if (result) {
            // An empty successful reply, including one whose mes was not "1", deletes the user's
            // stored rows whose flag contains 2. Otherwise the parsed records are written through
            // insterReleaseDepositTblInfo.
            if(orgDatalist.size() == 0 ){
                DriverDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID=" + "'"
                        + escapeSql(userid) + "'" + " and flag like '%2%'");
            } else{
                DriverDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        try {
            // A data value of "1" means success: the record gets send state "fy" and is rewritten
            // with flag 54, which moves it to the treated list. A value of "2" sends 2018, any
            // other value sends 1004, and a missing data key also sends 1004.
            String result = jsonObj.getString("data");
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
     * Mirror of callBackForReject for approval. A data value of "1" stores p with send state "py"
     * and flag 54 and sends 101, "2" sends 2017, and anything else sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) {

        try {
            String result = jsonObj.getString("data");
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
     * Every reply increments mass_Count exactly once, whatever its outcome. Only the reply that
     * brings the count to mass_Num sends a message, and that message reflects that last reply
     * alone: 2024 then 1006 for "1", or 1004 otherwise.
     */
    public void callBackForReject_Mass(JSONObject jsonObj){
        Log.v("returnResult", jsonObj.toString());
        // Each reply is matched to the DriverDeposit passed to callServiceForReject_Mass for the
        // same request.
        DriverDeposit p = massItem;
        try {

            String result = jsonObj.getString("data");
            if (result.equals("1")) {
                // 修改数据库
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
                mass_Count++;
                if (mass_Count == mass_Num){
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            }else {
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
     * Counts replies the same way as callBackForReject_Mass. The closing reply sends 2024 and 1005
     * for "1", 102 for "2", and 2019 for any other value. For example, three checked records
     * answered "1", "1", "0" give counts 1, 2, 3; the third equals mass_Num, so 2019 is sent even
     * though two succeeded.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj){

        // Each reply is matched to the parameter passed to callServiceForApprove_Mass for the
        // same request.
        DriverDeposit p = massItem;
        try {

            String result = jsonObj.getString("data");
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", r + "");
                Log.v("success_to_send", send + "");
                mass_Count++;
                if (mass_Count == mass_Num){
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            }else if (result.equals("2")) {
                mass_Count++;
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(102);
                }
            }else {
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

    public boolean setReadState(DriverDeposit p) {
        return false;
    }

    public boolean setApprovedState(DriverDeposit p) {
        return false;
    }

    public boolean setRejectState(DriverDeposit p) {
        return false;
    }

    /**
     * Changes the passed object itself and writes it to the database as a one-element list. A null
     * record is skipped.
     */
    public boolean setSendState(DriverDeposit p, String sendState) {
        boolean result = false;

        if ( p != null) {
            p.setSendState(sendState);
            // Flag 54 contains 5 but not 2, so the record leaves the pending queries and appears
            // in getTreatedList.
            p.setFlag(54);
            List<DriverDeposit> list = new ArrayList<DriverDeposit>();
            list.add(p);
            DriverDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }

        return result;
    }

    /**
     * 删除SQLite数据库中待审批的放款通知信息
     * @param appid
     * @param userid
     * @param seg_no
     * @return 是否删除成功
     */
    public boolean delete(String appid,String userid, String seg_no) {
        return DriverDepositBusinessDBService.deleteReleaseDeposit(appid,userid,seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return DriverDepositBusinessDBService.deleteReleaseDeposit(item);
    }
    // 批量同意
    public void doApproves(final List list) {
        // Sends 2023 and resets the counter and checkedList right away, then counts and dispatches
        // on the handler's thread, so mass_Num is set only when that posted runnable runs. Every
        // list element is cast to DriverDeposit.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
       handler.post(new Runnable() {
            @Override
            public void run() {
                // All checked records are counted before any request starts, so an early reply
                // cannot meet a partial total. With no checked records, mass_Num is 0 and no
                // request or closing message follows.
                int count = 0;
                for (int i = 0; i < list.size(); i++){
                    DriverDeposit p = (DriverDeposit)list.get(i);
                    if (p.CheckState()){
                        count ++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    DriverDeposit p = (DriverDeposit)list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        // Built like doApproveBusiness, from the record's own status with an empty
                        // opinion.
                        callServiceForApprove_Mass(DriverDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
                                p.getDriver_id(), p.getseg_no(), p.getShzt(), "",p.getNext_status()),p);
                    }
                }
            }
        });
    }
    // 批量拒绝
    public void doRejects(final List list) {
        // Same flow as doApproves, but it sends status "00" with each record's own shyj. For
        // freshly parsed records, shyj is empty.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
       handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++){
                    DriverDeposit p = (DriverDeposit)list.get(i);
                    if (p.CheckState()){
                        count ++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    DriverDeposit p = (DriverDeposit)list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForReject_Mass(DriverDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(),
                                p.getDriver_id(), p.getseg_no(), "00", p.getShyj(),p.getNext_status()),p);
                    }
                }
            }
        });
    }

    /**
     * Deletes every checked record by application id, user id and seg_no. A failed delete sets the
     * result to false, but the loop continues, so the result is true only when all checked deletes
     * succeed or none is checked.
     */
    public boolean doDelete(List<DriverDeposit> dataList) {
        boolean resultFlag = true;
        for (int i = 0 ; i < dataList.size() ; i++) {
            DriverDeposit p = dataList.get(i);
            if (p.CheckState()) {
                boolean result =  delete(p.getmApplicationId(), p.getUserid(),p.getseg_no());
                if (result == false) {
                    resultFlag = result;
                }
            }
        }
        return resultFlag;
    }

    //多选查询
    public List<?> getUnReadListMultiChoose() {
        List<DriverDeposit> datalist = new ArrayList<DriverDeposit>();
        // Rows whose flag contains 0 and whose CAN_OPERATE is '1'. Flag 20 from parseResultJson
        // matches; flag 54 from setSendState does not.
        datalist = DriverDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%'"
                + " and USERID="+ "'" + escapeSql(userid) + "'" + " and CAN_OPERATE=" + "'1'" + " order by APPID asc");
        return datalist;
    }

    public List<DriverDeposit> getUntreatListMultiChoose() {
        List<DriverDeposit> datalist = new ArrayList<DriverDeposit>();
        // The batch-ready part of the pending list: the same filter as getOrgDatalist, plus
        // CAN_OPERATE '1', which parseResultJson copies from can_operate.
        datalist = DriverDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%'"
                + " and USERID="+ "'" + escapeSql(userid) + "'" + " and CAN_OPERATE=" + "'1'" + " order by APPID asc");
        return datalist;
    }
}
