/*
 * Keeps a per-user local copy of car-use approval records fetched from a web service, and sends
 * single or batch approve and reject decisions back to it. initDataMgr creates one shared instance
 * and stores the user id and the Handler. Every result is reported to that Handler as a numbered
 * message, since network calls run on new threads. A fetch parses the returned items into
 * orgDatalist, marks them with flag 20 and writes them to the local database, from which the list
 * getters read by flag pattern. A successful decision saves the record again with flag 54 and a
 * send state, and batch decisions share mass_Num, mass_Count and checkedList across worker threads
 * that take turns on the instance lock.
 */
package com.renrirex.commerceonline.business.dataMgr.CarApproval;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CarApprovalDeposit;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from initDataMgr, which returns the same object on every call, so the
 * current record, the fetch list and the batch counters are shared by every caller.
 */
public class CarApprovalDepositDataMgr extends BaseViewDataMgr implements
        DataService, Serializable
{
    private String LOG_TAG = CarApprovalDepositDataMgr.class.getSimpleName();
    private static Handler mess_handler;
    /**
     * Replaced on every initDataMgr call, so results go to the Handler of the most recent caller,
     * including replies to requests started earlier.
     */
    private static Handler handler;
    /**
     * Read from Utils on each initDataMgr call; used as the owner of parsed records and in every
     * local query.
     */
    private static String userid;
    /**
     * Cleared at the start of callBackForDo and refilled by parseResultJson.
     */
    private List<CarApprovalDeposit> orgDatalist = new ArrayList<CarApprovalDeposit>();
    /**
     * Record acted on by single approve and reject and by their callbacks; it must be set with
     * setP before doApproveBusiness or dorejectBusiness.
     */
    private CarApprovalDeposit p;
    private String seg_no;

    public void setSeg_no(String seg_no)
    {
        this.seg_no = seg_no;
    }

    public CarApprovalDeposit getP()
    {
        return p;
    }

    public void setP(CarApprovalDeposit p)
    {
        this.p = p;
    }

    public String getCurApplicationId()
    {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId)
    {
        this.curApplicationId = curApplicationId;
    }

    private String curApplicationId;
    /**
     * Created by the first initDataMgr call and kept for the life of the process.
     */
    private static CarApprovalDepositDataMgr self;
    private CarApprovalDepositDataMgr(Context context){
        this.context = context;
    }
	
	/*************************************************************
	 * 静态工厂方法
	 *************************************************************/
	 private static CarApprovalDepositDataMgr getInstance()
	 {
	
	     // Null until initDataMgr has run.
	     return self;
	 }
	 
    /**
     * Updates the user id, the handler and parentAct on every call; only the first call's activity
     * becomes the stored context.
     */
    public static CarApprovalDepositDataMgr initDataMgr(BaseActivity parentAct,
            Handler h)
    {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null)
        {
            self = new CarApprovalDepositDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }
    
    
    /**
     * Works like the activity version but leaves parentAct unchanged; if this is the first call,
     * the given context is kept for the user id lookups in approve and reject.
     */
    public static CarApprovalDepositDataMgr initDataMgr(
            Context context,
            Handler h)
    {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null)
        {
            self = new CarApprovalDepositDataMgr(context);
        }
        return self;
    }

    @Override
    public List<?> getUnReadList()
    {
        // callService returns at once and fills the database on a worker thread, so the list below
        // is what was stored before this refresh; the fresh rows are signalled by message 1001.
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    public List<CarApprovalDeposit> getOrgDatalist()
    {
        List<CarApprovalDeposit> mlist = new ArrayList<CarApprovalDeposit>();
        // Flag 20, written by parseResultJson, contains a 2 and so matches; flag 54 from
        // setSendState does not. Rows are ordered by application id.
        mlist = CarApprovalDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return mlist;
    }

    @Override
    public List<CarApprovalDeposit> getTreatedList()
    {
        List<CarApprovalDeposit> mlist = new ArrayList<CarApprovalDeposit>();
        // Matches flag 54, which setSendState sets after a successful decision, newest update
        // first.
        mlist = CarApprovalDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%5%' and USERID='"
                        + userid + "' order by UPDATETIME desc");
        return mlist;
    }

    @Override
    public List<CarApprovalDeposit> getUntreatList()
    {
        // Starts the same asynchronous refresh as getUnReadList; the query below does not wait for
        // it.
        self.callService(self.getRequestJsonObject());
        List<CarApprovalDeposit> mlist = new ArrayList<CarApprovalDeposit>();
        mlist = CarApprovalDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' order by APPID asc");
        return mlist;
    }

    /**
     * Same value as getP.
     */
    public CarApprovalDeposit getCurrReleaseDeposit()
    {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct)
    {
        // Changes only parentAct; the handler and the user id stay as initDataMgr set them.
        self.parentAct = parentAct;
    }

    /**
     * 点击批准后调用的接口
     * 
     * @param oil_card_flag
     * @param car_id
     */
    public void doApproveBusiness(String oil_card_flag, String car_id)
    {
        // getCurrReleaseDeposit returns p itself, so p stays as set by setP; a null p or a null
        // next status throws at the check below.
        p = getCurrReleaseDeposit();
        // 只有环节 31 使用传入的油卡标识
        if (!p.getNext_status().equals("31")){
            oil_card_flag = p.getOil_card_flag();
        }
        
        // The opinion text is fixed to 同意, and the record's stored shzt is sent together with the
        // car id passed in by the caller rather than the record's own.
        JSONObject joson = CarApprovalDepositSetParamsUtil
                .getReleaseDepositShenHeJSON("json", p.getApply_id(), car_id,
                        p.getNext_status(), p.getSeg_no(), "同意",
                        p.getShzt(), p.getSubmit_person(), Utils.getUserId(context),oil_card_flag);
        callServiceForApprove(joson);
    }

    public void dorejectBusiness(String shyj)
    {
        p = getCurrReleaseDeposit();
        // The opinion is stored on p so the request carries it; a reject sends 00 in the status
        // position and 0 as the oil card flag.
        p.setShyj(shyj);
        JSONObject object = CarApprovalDepositSetParamsUtil
                .getReleaseDepositShenHeJSON("json", p.getApply_id(),
                        p.getCar_id(), p.getNext_status(), p.getSeg_no(),
                        p.getShyj(), "00", p.getSubmit_person(),
                        Utils.getUserId(context),"0");
        callServiceForReject(object);
    }

    @Override
    public List<?> getAllList()
    {
        // Returns the live list, so a later fetch clears and refills what the caller holds.
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject()
    {
        // The request body is built from the user id only, under the key strJson.
        return CarApprovalDepositSetParamsUtil.getReleaseDepositJSON(
                "strJson", userid);
    }

    @Override
    public boolean parseResultJson(JSONObject returnResult)
    {
        // Starts true, so a reply whose message is not 1 adds nothing and still counts as success.
        boolean result = true;
        List<CarApprovalDeposit> out_info = new ArrayList<CarApprovalDeposit>();
        try
        {
            Log.v("returnResult", returnResult.toString());
            JSONObject returnRes = returnResult.getJSONObject("data");
            String returnState = returnRes.getString("message");
            if (returnState.equals("1"))
            {
                // Each required key is read with getString, so an item missing any of them throws
                // and the method returns false; items parsed before it stay in orgDatalist.
                JSONArray resultArray = returnRes.getJSONArray("zhuxiang");
                for (int i = 0; i < resultArray.length(); i++)
                {
                    JSONObject obj = resultArray.getJSONObject(i);
                    CarApprovalDeposit releaseDeposit = new CarApprovalDeposit();
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // 作为未处理，然后设置为我审批的单子
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    // shzt starts as the next status; doApproveBusiness later sends it back in the
                    // status position.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    releaseDeposit.setUserid(userid);

                    releaseDeposit.setApply_id(obj.getString("apply_id"));
                    releaseDeposit
                            .setApply_status(obj.getString("apply_status"));
                    releaseDeposit.setApply_status_name(obj
                            .getString("apply_status_name"));
                    releaseDeposit.setCar_id(obj.getString("car_id"));
                    releaseDeposit.setCar_type(obj.getString("car_type"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setDept_no(obj.getString("dept_no"));
                    releaseDeposit.setFuture_status(obj
                            .getString("future_status"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setOvernight(obj.getString("overnight"));
                    releaseDeposit.setPosition(obj.getString("position"));
                    releaseDeposit.setPredict_back_time(obj
                            .getString("predict_back_time"));
                    releaseDeposit.setProvincial(obj.getString("provincial"));
                    releaseDeposit.setReason(obj.getString("reason"));
                    releaseDeposit.setSeg_name(obj.getString("seg_name"));
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setSubmit_person(obj
                            .getString("submit_person"));
                    releaseDeposit.setUp_approval_date(obj
                            .getString("up_approval_date"));
                    releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
                    releaseDeposit
                            .setUp_user_name(obj.getString("up_user_name"));
                    releaseDeposit.setUse_car_person(obj
                            .getString("use_car_person"));
                    releaseDeposit.setUse_car_time(obj
                            .getString("use_car_time"));
                    releaseDeposit
                            .setUse_mileage(obj.getString("use_mileage"));
                    releaseDeposit.setUser_id(obj.getString("user_id"));
                    releaseDeposit.setUse_car_person_name(obj
                            .getString("use_car_person_name"));

                    releaseDeposit.setCar_num(obj.getString("car_num"));
                    releaseDeposit
                            .setStarting_place(obj.getString("starting_place"));
                    releaseDeposit.setDestination(obj.getString("destination"));
                    releaseDeposit.setCar_number(obj.getString("car_number"));
                    releaseDeposit.setReception_object(obj
                            .getString("reception_object"));
                    
                    // These three keys are optional and default to an empty string when absent.
                    releaseDeposit.setDrive_name(obj
                    .has("drive_name")?obj
                            .getString("drive_name"):"");
                    releaseDeposit.setDrive(obj
                    .has("drive")?obj
                            .getString("drive"):"");
                    releaseDeposit.setOil_card_flag(obj
                    .has("oil_card_flag")?obj
                            .getString("oil_card_flag"):"");
                    orgDatalist.add(releaseDeposit);
                }
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * 获取基本信息和待办信息
     */
    @Override
    public void callService(final JSONObject jsonObj)
    {
        // Sent on the calling thread before the request thread starts.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String NAMESPACE = ConstantData.YWSP_NAMESPACE;
                String METHOD_NAME = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                new WebServiceRequest();
                // The request JSON is passed as the single web service parameter named data.
                String[] strs1 = { "data", "" + jsonObj.toString() };
                Log.v("访问字符串", "" + METHOD_NAME);
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                // The reply is expected to be a JSON string; a reply that does not parse reports
                // 1002.
                String ob = (String) WebServiceRequest.CallWebService(METHOD_NAME,
                        NAMESPACE, list, URL);
                JSONObject jsonObj;
                try
                {
                    jsonObj = new JSONObject(ob);
                    callBackForDo(jsonObj);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }
                // Sent whether parsing succeeded or failed.
                handler.sendEmptyMessage(1101);
            }
        }).start();
    }

    /**
     * 调用批准后的接口，从服务器获取数据
     */
    public void callServiceForApprove(final JSONObject jsonObj)
    {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                String NAMESPACE = ConstantData.YWSP_NAMESPACE;
                String METHOD_NAME = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                new WebServiceRequest();
                String[] strs1 = { "data", "" + jsonObj.toString() };
                Log.v("访问字符串", "" + METHOD_NAME);

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String ob = (String) WebServiceRequest.CallWebService(METHOD_NAME,
                        NAMESPACE, list, URL);
                JSONObject jsonObj;
                try
                {
                    jsonObj = new JSONObject(ob);
                    // Besides JSON errors, any other exception here, including one from the
                    // callback, reports 102; no 1101 follows as it does in callService.
                    callBackForApprove(jsonObj);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        }).start();
    }

    public void callServiceForApprove_Mass(final JSONObject jsonObj,
            final CarApprovalDeposit p)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Only one batch request holds the instance lock at a time, so the swap, the
                // callback's use of mass_Count and the increment all finish for one answer before
                // the next begins. The web service call is also inside the lock, so batch items
                // are sent one after another.
                synchronized (CarApprovalDepositDataMgr.this)
                {
                    String NAMESPACE = ConstantData.YWSP_NAMESPACE;
                    String METHOD_NAME = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    new WebServiceRequest();
                    String[] strs1 = { "data", "" + jsonObj.toString() };
                    Log.v("访问字符串", "" + METHOD_NAME);

                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String ob = (String) WebServiceRequest.CallWebService(METHOD_NAME,
                            NAMESPACE, list, URL);
                    JSONObject jsonObj;
                    // Moves this thread's record to index mass_Count, where the callback reads it.
                    // Example: checkedList is [A, B, C] and C's thread gets the lock first with
                    // mass_Count 0, so C and A swap to [C, B, A] and the callback updates C.
                    Collections.swap(checkedList, checkedList.indexOf(p), mass_Count);
                    // Remembers the count before the callback so the general handler below can
                    // tell whether the callback already advanced it.
                    int done = mass_Count;
                    try
                    {
                        jsonObj = new JSONObject(ob);
                        callBackForApprove_Mass(jsonObj);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        // A reply that does not parse still counts as a handled item, so the batch
                        // can reach mass_Num.
                        mass_Count++;
                        if (mass_Count == mass_Num)
                        {
                            handler.sendEmptyMessage(102);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // An exception thrown after the callback's own increment leaves mass_Count
                        // above done, so that answer is not counted a second time.
                        if (mass_Count == done)
                        {
                            mass_Count++;
                            if (mass_Count == mass_Num)
                            {
                                handler.sendEmptyMessage(102);
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 驳回的调用接口
     * 
     * @param jsonObj
     */
    public void callServiceForReject(final JSONObject jsonObj)
    {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {

                String NAMESPACE = ConstantData.YWSP_NAMESPACE;
                String METHOD_NAME = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                new WebServiceRequest();
                String[] strs1 = { "data", "" + jsonObj.toString() };
                Log.v("访问字符串", "" + METHOD_NAME);

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String ob = (String) WebServiceRequest.CallWebService(METHOD_NAME,
                        NAMESPACE, list, URL);
                JSONObject jsonObj;
                try
                {
                    jsonObj = new JSONObject(ob);
                    // callBackForReject judges the reply; a reply that does not parse, or any
                    // other exception, reports 1004.
                    callBackForReject(jsonObj);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }
            }
        }).start();
    }

    /**
     * 驳回的调用接口,可使用于批量驳回
     * 
     * @param jsonObj
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj,
            final CarApprovalDeposit p)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                synchronized (CarApprovalDepositDataMgr.this)
                {
                    String NAMESPACE = ConstantData.YWSP_NAMESPACE;
                    String METHOD_NAME = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    new WebServiceRequest();
                    String[] strs1 = { "data", "" + jsonObj.toString() };
                    Log.v("访问字符串", "" + METHOD_NAME);

                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String ob = (String) WebServiceRequest.CallWebService(METHOD_NAME,
                            NAMESPACE, list, URL);
                    JSONObject jsonObj;
                    // Same reordering as in batch approve: this request's record moves to index
                    // mass_Count for callBackForReject_Mass.
                    Collections.swap(checkedList, checkedList.indexOf(p), mass_Count);
                    int done = mass_Count;
                    try
                    {
                        jsonObj = new JSONObject(ob);
                        callBackForReject_Mass(jsonObj);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        mass_Count++;
                        if (mass_Count == mass_Num)
                        {
                            handler.sendEmptyMessage(1004);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Counts the answer only if the callback had not already counted it.
                        if (mass_Count == done)
                        {
                            mass_Count++;
                            if (mass_Count == mass_Num)
                            {
                                handler.sendEmptyMessage(1004);
                            }
                        }
                    }
                }
            }
        }).start();
    }

    public void validateThread()
    {
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
            }
        }).start();
    }

    public void callBackForDo(JSONObject jsonObj)
    {
        // Cleared first so that the database write below holds only this reply's items.
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result)
        {
            // An empty result, including a successful reply whose message is not 1, deletes this
            // user's rows whose flag contains 2. Treated rows with flag 54 stay in place.
            if (orgDatalist.size() == 0)
            {
                CarApprovalDepositBusinessDBService
                        .deleteReleaseDepositCheckInInfo("where USERID='"
                                + userid + "' and flag like '%2%'");
            }
            else
            {
                // Otherwise the parsed items, each with flag 20, are passed to the database
                // service to be stored.
                CarApprovalDepositBusinessDBService
                        .insterReleaseDepositTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        }
        else
        {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    public void callBackForReject(JSONObject jsonObj)
    {
        boolean r;
        boolean send;
        Log.v("returnResult", jsonObj.toString());
        try
        {
            JSONObject returnRes = jsonObj.getJSONObject("data");
            String returnState = returnRes.getString("message");
            // Message 1 is success, 2 reports 2018, and any other value reports 1004.
            if (returnState.equals("1"))
            {
                // setSendState below sets fy again and saves the record with flag 54, which moves
                // it into the treated list.
                p.setSendState("fy");
                r = setRejectState(p);
                send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                handler.sendEmptyMessage(1003);
            }
            else if (returnState.equals("2"))
            {
                handler.sendEmptyMessage(2018);
            }
            else if (returnState.equals("0"))
            {
                handler.sendEmptyMessage(1004);
            }
            else
            {
                handler.sendEmptyMessage(1004);
            }
        }
        catch (JSONException e)
        {
            // Here the send state changes only on the in-memory record; nothing is written to the
            // database.
            p.setSendState("fy");
            e.printStackTrace();
            handler.sendEmptyMessage(1004);
        }
    }

    public void callBackForApprove(JSONObject jsonObj)
    {
        boolean r;
        boolean send;
        try
        {
            JSONObject returnRes = jsonObj.getJSONObject("data");
            String returnState = returnRes.getString("message");
            // Same reply codes as reject: 1 saves p with send state py and flag 54 and reports
            // 101, 2 reports 2017, and anything else reports 102.
            if (returnState.equals("1"))
            {
                r = setApprovedState(p);
                send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);
                handler.sendEmptyMessage(101);
            }
            else if (returnState.equals("2"))
            {
                handler.sendEmptyMessage(2017);
            }
            else if (returnState.equals("0"))
            {
                handler.sendEmptyMessage(102);
            }
            else
            {
                handler.sendEmptyMessage(102);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }
    }

    public void callBackForReject_Mass(JSONObject jsonObj)
    {
        boolean r;
        boolean send;
        Log.v("returnResult", jsonObj.toString());
        // The item is picked by how many mass callbacks have already been handled. The calling
        // thread first moves the record of its own request to that index, so each answer updates
        // the record it was sent for.
        CarApprovalDeposit p = checkedList.get(mass_Count);
        try
        {
            JSONObject returnRes = jsonObj.getJSONObject("data");
            String returnState = returnRes.getString("message");
            // On success the record is saved as rejected; every branch advances mass_Count by
            // exactly one per answer.
            if (returnState.equals("1"))
            {
                r = setRejectState(p);
                send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                mass_Count++;
                // Completion messages go out only with the last answer, and which ones are sent
                // depends only on that last answer, not on earlier outcomes.
                if (mass_Count == mass_Num)
                {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            }
            else
            // 流程中发生错误，当这个数达到总进程的时候，就要警告更新
            {
                mass_Count++;
                if (mass_Count == mass_Num)
                {
                    handler.sendEmptyMessage(1004);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            mass_Count++;
            if (mass_Count == mass_Num)
            {
                handler.sendEmptyMessage(1004);
            }
        }
    }

    public void callBackForApprove_Mass(JSONObject jsonObj)
    {
        boolean r;
        boolean send;
        // As with batch reject, the item is checkedList at index mass_Count, where the calling
        // thread has placed the record of the request that produced this answer.
        CarApprovalDeposit p = checkedList.get(mass_Count);
        try
        {
            JSONObject returnRes = jsonObj.getJSONObject("data");
            String returnState = returnRes.getString("message");
            // Message 1 saves the record; 2 and other values only count the answer.
            if (returnState.equals("1"))
            {
                r = setApprovedState(p);
                send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);
                mass_Count++;
                if (mass_Count == mass_Num)
                {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            }
            else if (returnState.equals("2"))
            {
                mass_Count++;
                // If this is the last answer, 2 ends the batch with 102, while other values end it
                // with 2019.
                if (mass_Count == mass_Num)
                {
                    handler.sendEmptyMessage(102);
                }
            }
            else
            // 流程中发生错误，当这个数达到总进程的时候，就要警告更新
            {
                mass_Count++;
                if (mass_Count == mass_Num)
                {
                    handler.sendEmptyMessage(2019);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            mass_Count++;
            if (mass_Count == mass_Num)
            {
                handler.sendEmptyMessage(102);
            }
        }
    }

    public boolean setReadState(CarApprovalDeposit p)
    {
        return false;
    }

    public boolean setApprovedState(CarApprovalDeposit p)
    {
        return false;
    }

    public boolean setRejectState(CarApprovalDeposit p)
    {
        return false;
    }

    /**
     * A null record is ignored. Otherwise the record gets the given send state and flag 54 and is
     * passed alone to the database service; 54 has a 5 but no 2, so the record leaves the '%2%'
     * queries and shows in getTreatedList.
     */
    public boolean setSendState(CarApprovalDeposit p, String sendState)
    {
        boolean result = false;
        if (p != null)
        {
            p.setSendState(sendState);
            p.setFlag(54);
            List<CarApprovalDeposit> list = new ArrayList<CarApprovalDeposit>();
            list.add(p);
            CarApprovalDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }
        return result;
    }

    /**
     * Removes one locally stored record, identified by application id, user id and seg_no.
     */
    public boolean delete(String appid, String userid, String seg_no)
    {
        return CarApprovalDepositBusinessDBService.deleteReleaseDeposit(appid,
                userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item)
    {
        return CarApprovalDepositBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Number of checked items in the current batch, fixed before any request starts.
     */
    private int mass_Num = 0;
    /**
     * Answers handled so far in the current batch; it is also the index in checkedList of the
     * record the next answer belongs to.
     */
    private int mass_Count = 0;
    /**
     * Checked records of the current batch; the worker threads reorder it so that the first
     * mass_Count entries are the ones already answered.
     */
    private List<CarApprovalDeposit> checkedList = new ArrayList<CarApprovalDeposit>();

    public void doApproves(final List list)
    {
        // 2023 is queued before the runnable posted below, so the Handler processes it first.
        handler.sendEmptyMessage(2023);
        // The counters are reset on the calling thread before the batch work is posted.
        mass_Count = 0;
        checkedList.clear();
        // Counting and request dispatch run on the Handler's thread, not the caller's.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                int count = 0;
                for (int i = 0; i < list.size(); i++)
                {
                    CarApprovalDeposit p = (CarApprovalDeposit) list.get(i);
                    if (p.CheckState())
                    {
                        count++;
                    }
                }
                // Set before the first request thread starts. Example: five items with three
                // checked give mass_Num 3, so completion is reported with the third answer. With
                // none checked, no request starts and no completion message is sent.
                mass_Num = count;

                for (int i = 0; i < list.size(); i++)
                {
                    CarApprovalDeposit p = (CarApprovalDeposit) list.get(i);
                    if (p.CheckState())
                    {
                        // Added before its thread starts, so indexOf in that thread finds it.
                        checkedList.add(p);
                        // Each request uses the fixed opinion 同意, the record's own car id and
                        // shzt, and oil card flag 0, unlike the single approve.
                        JSONObject jsonObj = CarApprovalDepositSetParamsUtil
                                .getReleaseDepositShenHeJSON("json",
                                        p.getApply_id(), p.getCar_id(),
                                        p.getNext_status(), p.getSeg_no(),
                                        "同意", p.getShzt(),
                                        p.getSubmit_person(),
                                        Utils.getUserId(context),"0");

                        callServiceForApprove_Mass(jsonObj, p);
                    }
                }

            }
        });

    }

    /**
     * Same batch flow as doApproves, but each request sends the record's own opinion shyj with the
     * status 00.
     */
    public void doRejects(final List list)
    {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                int count = 0;
                for (int i = 0; i < list.size(); i++)
                {
                    CarApprovalDeposit p = (CarApprovalDeposit) list.get(i);
                    if (p.CheckState())
                    {
                        count++;
                    }
                }
                mass_Num = count;

                for (int i = 0; i < list.size(); i++)
                {
                    CarApprovalDeposit p = (CarApprovalDeposit) list.get(i);
                    if (p.CheckState())
                    {
                        checkedList.add(p);
                        JSONObject jsonObj = CarApprovalDepositSetParamsUtil
                                .getReleaseDepositShenHeJSON("json",
                                        p.getApply_id(), p.getCar_id(),
                                        p.getNext_status(), p.getSeg_no(),
                                        p.getShyj(), "00",
                                        p.getSubmit_person(),
                                        Utils.getUserId(context),"0");

                        callServiceForReject_Mass(jsonObj, p);
                    }
                }

            }
        });
    }

    /**
     * Deletes each checked record from local storage and keeps going after a failure. Returns
     * false if any delete failed, and true for an empty list or one with nothing checked.
     */
    public boolean doDelete(List<CarApprovalDeposit> dataList)
    {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++)
        {
            CarApprovalDeposit p = dataList.get(i);

            if (p.CheckState())
            {
                boolean result = delete(p.getmApplicationId(), p.getUserid(),
                        p.getseg_no());
                if (!result)
                {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    /**
     * Reads only operable rows whose flag contains 0: flag 20 from a fetch matches, flag 54 does
     * not. No refresh is started.
     */
    public List<?> getUnReadListMultiChoose()
    {
        List<CarApprovalDeposit> mlist = new ArrayList<CarApprovalDeposit>();
        mlist = CarApprovalDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%0%' and USERID='"
                        + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return mlist;
    }

    /**
     * Same query as getUntreatList limited to CAN_OPERATE 1, without starting a refresh.
     */
    public List<CarApprovalDeposit> getUntreatListMultiChoose()
    {
        List<CarApprovalDeposit> mlist = new ArrayList<CarApprovalDeposit>();
        mlist = CarApprovalDepositBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='"
                        + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return mlist;
    }
}
