/*
 * Keeps one shared manager for event approvals. It pulls the current user's pending events from a
 * web service, stores them in a local database, and sends approve or reject decisions one at a
 * time or in batches. Each web call runs on a new thread and reports progress by sending numeric
 * codes to a static Handler, which initDataMgr sets, so initDataMgr must run before any other
 * call. The list methods read rows back from the database, filtered on a flag column: parsed
 * events get flag 20 and sent decisions get flag 54. Request bodies are built as key/value items
 * and wrapped by EventSetParamsUtil.getEventJSON.
 */
package com.renrirex.commerceonline.business.dataMgr.Event;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Event;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDataMgr extends BaseViewDataMgr implements DataService {
    private String LOG_TAG = "EventDataMgr";
    private static EventDataMgr self;
    /**
     * Receives every status code from this class. It is replaced on each initDataMgr call, so only
     * the most recently registered Handler hears results, including results of requests started
     * before that call.
     */
    private static Handler handler;
    private static Handler mess_handler;
    /**
     * Events from the latest parse. callBackForDo clears it before parsing, and getAllList hands
     * out this same list object.
     */
    private List<Event> orgDatalist = new ArrayList<>();
    /**
     * The event acted on by doApproveBusiness, dorejectBusiness and their single-event callbacks,
     * so it must be set with setP before those calls.
     */
    private Event p;
    /**
     * Batch bookkeeping: mass_Num is the number of checked events sent, and mass_Count counts
     * finished replies. Only the reply that makes the two equal sends the batch's final message.
     */
    private int mass_Num = 0;
    private int mass_Count = 0;
    private String curApplicationId;
    private String seg_no;
    /**
     * Static and overwritten by every initDataMgr call. It is used in request bodies and in the
     * USERID filter of the list queries.
     */
    private static String userid;
    /**
     * Checked events of the current batch, in send order. It is cleared at the start of doApproves
     * and doRejects.
     */
    private List<Event> checkedList = new ArrayList<>();
    /**
     * Web service method name used by every request; the operation itself is named by methodName
     * inside the JSON body.
     */
    private String serviceMethod = "webServiceInvoke";

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * Private, so an instance comes only from initDataMgr. The context kept is the one passed by
     * the first initDataMgr call.
     */
    private EventDataMgr(Context context) {
        this.context = context;

    }

    public Event getP() {
        return p;
    }

    public void setP(Event p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    private static EventDataMgr getInstance() {
        return self;
    }

    /**
     * Stores the user id and Handler on every call but creates the instance only once, so later
     * activities reuse the first caller's context. This overload also points parentAct at the new
     * activity.
     */
    public static EventDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        EventDataMgr.userid = Utils.getUserId(parentAct);
        EventDataMgr.handler = h;
        if (self == null) {
            self = new EventDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Same as the activity overload, but it leaves parentAct unchanged, so parentAct keeps
     * whatever an earlier activity call set.
     */
    public static EventDataMgr initDataMgr(Context context, Handler h) {
        EventDataMgr.userid = Utils.getUserId(context);
        EventDataMgr.handler = h;
        if (self == null) {
            self = new EventDataMgr(context);
        }
        return self;
    }

    /**
     * Starts a refresh in the background and returns at once with the rows already stored. The
     * result therefore reflects the database before this refresh ends; the refreshed rows are
     * written before callBackForDo sends 1001.
     */
    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    public List<Event> getOrgDatalist() {
        List<Event> dataList = new ArrayList<>();
        // Reads from the database, not from the orgDatalist field. It returns rows whose flag
        // contains the digit 2, so the flag 20 set by parseResultJson matches.
        dataList = EventBusinessDBService.getEventInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return dataList;
    }

    @Override
    public List<Event> getTreatedList() {
        List<Event> dataList = new ArrayList<>();
        // Matches rows whose flag contains 5, such as the 54 written by setSendState, newest
        // update first.
        dataList = EventBusinessDBService.getEventInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
        return dataList;
    }

    @Override
    public List<Event> getUntreatList() {
        // Same query as getOrgDatalist after starting a background refresh, so it also returns the
        // rows stored before that refresh ends.
        self.callService(self.getRequestJsonObject());
        List<Event> dataList = new ArrayList<>();
        dataList = EventBusinessDBService.getEventInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return dataList;
    }

    public Event getCurrEvent() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * 执行审批事件
     */
    public void doApproveBusiness() {
        // p 待审批事件
        p = getCurrEvent();
        // Each item pairs a request key (its text) with a value (its HTML text), and getEventJSON
        // turns each pair into one JSON field. If setP was never called, p is null and the next
        // line throws NullPointerException.
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId", p.getUserid()));
        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
        sf.get().add(new ClipData.Item("next_status", p.getNext_status()));
        // Wraps the fields under the key strJson with the exeEvents operation. The reply arrives
        // later through callBackForApprove.
        callServiceForApprove(EventSetParamsUtil.getEventJSON("strJson", sf.get(), "exeEvents"));
    }

    /**
     * 执行驳回事件
     *
     * @param shyj
     */
    public void dorejectBusiness(String shyj) {
        // The rejection text is stored on the current event itself, so it stays on p after the
        // request.
        p = getCurrEvent();
        p.setShyj(shyj);
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId", p.getUserid()));
        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
        // Single rejection always sends shzt 00 instead of the event's own shzt.
        sf.get().add(new ClipData.Item("shzt", "00"));
        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
        sf.get().add(new ClipData.Item("next_status", p.getNext_status()));
        callServiceForReject(EventSetParamsUtil.getEventJSON("strJson", sf.get(), "exeEvents"));
    }

    @Override
    public List<?> getAllList() {
        // Returns the live field, not a copy, so its contents change when the next refresh clears
        // and refills it.
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // Pending-list query: an empty applyId and the segment from Utils.getSeg_no(), sent with
        // the findEventsList operation.
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("approval_person", userid));
        sf.get().add(new ClipData.Item("applyId", ""));
        sf.get().add(new ClipData.Item("seg_no", Utils.getSeg_no()));
        return EventSetParamsUtil.getEventJSON("strJson", sf.get(), "findEventsList");
    }

    @Override
    public boolean parseResultJson(JSONObject json) {
        // Starts as true, so a reply whose mes is not 1 also counts as success with nothing added.
        // callBackForDo then deletes the stored pending rows.
        boolean result = true;
        try {
            if (json.getString("mes").equals("1"))  // 判断标志字段
            {
                // Each element of zhuxiang becomes one Event appended to orgDatalist. getString
                // throws for any missing key, which ends the parse with false and leaves the
                // events already added in the list.
                JSONArray dataJson = json.getJSONArray("zhuxiang");
                for (int i = 0; i < dataJson.length(); i++) {
                    JSONObject obj = dataJson.getJSONObject(i);
                    Event event = new Event();
                    event.setUserid(userid);
                    event.setSelfJson(obj.toString());
                    // Flag 20 and send state 0 mark a fetched, undecided event. The pending
                    // queries find it through its digit 2.
                    event.setFlag(20);
                    event.setSendState("0");
                    event.setShyj("");
                    event.setApply_user_id(obj.getString("apply_user_id"));
                    event.setApply_user_name(obj.getString("apply_user_name"));
                    event.setApply_user_dept(obj.getString("apply_user_dept"));
                    event.setDept_name(obj.getString("dept_name"));
                    event.setApply_date(obj.getString("apply_date"));
                    event.setApply_id(obj.getString("apply_id"));
                    event.setEvent_status(obj.getString("event_status"));
                    event.setEvent_status_desc(obj.getString("event_status_desc"));
                    event.setEvent_name(obj.getString("event_name"));
                    event.setEvent_context(obj.getString("event_context"));
                    event.setEvent_type(obj.getString("event_type"));
                    event.setEvent_type_desc(obj.getString("event_type_desc"));
                    event.setEvent_rate(obj.getString("event_rate"));
                    event.setEvent_rate_desc(obj.getString("event_rate_desc"));
                    event.setNext_status(obj.getString("next_status"));
                    event.setPublic_tag(obj.getString("public_tag"));
                    event.setPublic_tag_desc(obj.getString("public_tag_desc"));
                    event.setWish_date(obj.getString("wish_date"));
                    // apply_id is stored again as the application id that approve, reject and
                    // delete send.
                    event.setmApplicationId(obj .getString("apply_id"));
                    // shzt starts as next_status, and doApproveBusiness sends that value
                    // unchanged.
                    event.setShzt(obj.getString("next_status"));
                    event.setseg_no(obj.getString("seg_no"));
                    event.setCan_operate(obj.getString("can_operate"));
                    event.setmDate(obj.getString("apply_date"));
                    // The apply status is read from the reply's future_status key.
                    event.setApply_status(obj.getString("future_status"));
                    event.setNext_status_name(obj.getString("next_status_name"));
                    event.setRefuse_status(obj.getString("refuse_status"));
                    if (obj.has("dept_name")) {
                        event.setmDept_name(obj.optString("dept_name"));
                    }
                    if (obj.has("seg_name")) {
                        event.setmCompany(obj.getString("seg_name"));
                    }


                    // 解析嵌套数组
                    JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");

                    // Joins each sub-item's responsible_user_name with commas. For example, names
                    // A and B give "A,B," and the trailing comma is then removed to give "A,B".
                    // With no sub-items the result is an empty string.
                    StringBuilder responsibleNames =new StringBuilder();

                    for(int j = 0; j <zixiangJsonArray.length();j ++) {
                        JSONObject zixiangJonsObj = zixiangJsonArray.getJSONObject(j);
                        String respon_user_name = zixiangJonsObj.getString("responsible_user_name");// 负责人
                        responsibleNames.append(respon_user_name).append(",");
                    }
                    if (responsibleNames.length() >0)
                    responsibleNames.deleteCharAt(responsibleNames.lastIndexOf(","));
                    event.setResponsible_user_name(responsibleNames.toString());
                    orgDatalist.add(event);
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
        // Sent on the calling thread before the request thread starts.
        handler.sendEmptyMessage(1100);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = serviceMethod;
                String URL = ConstantData.YWSP_URL;
                // The whole request JSON is passed as the single parameter named data.
                String[] strs1 = {"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList();
                list.add(strs1);
                // Blocks this worker thread until the web service replies.
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {
                    final JSONObject json = new JSONObject(obj);
                    // status is read as an int and compared as text, so only the number 1 passes.
                    // The payload under data then goes to callBackForDo, which runs on this worker
                    // thread.
                    String status = "" + json.getInt("status");
                    if("1".equals(status)) {
                        callBackForDo(json.getJSONObject("data"));
                    } else {
                        handler.sendEmptyMessage(1002);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or that lacks status or data, sends 1109.
                    handler.sendEmptyMessage(1109);
                }
                // Reached after success or after a JSONException; any other exception type ends
                // the thread before this line.
                handler.sendEmptyMessage(1101);
            }
        });
        t.start();
    }

    /**
     * Single approval: sends 1100 first, then passes the reply to callBackForApprove. Unlike
     * callService it sends no closing 1101, and any failure, including one thrown by the callback,
     * sends 102.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                // 命名空间
                String method = serviceMethod;
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = {"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList();
                list.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list,
                        URL);
                try {
                    final JSONObject json = new JSONObject(obj);
                    callBackForApprove(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        });
        t.start();
    }

    /**
     * One request of a batch. p is this request's own event, so each reply is matched to its event
     * directly rather than by position.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final Event p) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the manager makes batch requests run one after another, each
                // including its web call, so the mass_Count increments in these threads never
                // overlap.
                synchronized (EventDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    // 命名空间
                    String method = serviceMethod;
                    String URL = ConstantData.YWSP_URL;
                    String[] strs1 = {"data", "" + jsonObj.toString()};
                    List<String[]> list = new ArrayList();
                    list.add(strs1);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                    try {
                        final JSONObject json = new JSONObject(obj);
                        callBackForApprove_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts toward the batch, so the final message can
                        // still fire; if this reply is the last one, 102 is sent.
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
        });
        t.start();
    }

    /**
     * Single rejection: same flow as callServiceForApprove, with replies handled by
     * callBackForReject and failures reported as 1004.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                // 命名空间
                String method = serviceMethod;
                String URL = ConstantData.YWSP_URL;

                String[] strs1 = {"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList();
                list.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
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
        });
        t.start();
    }

    /**
     * Reject counterpart of callServiceForApprove_Mass. It shares the same lock and counters, and
     * a failure that is the last reply sends 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final Event p) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EventDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    // 命名空间
                    String method = serviceMethod;
                    String URL = ConstantData.YWSP_URL;

                    WebServiceRequest request = new WebServiceRequest();

                    String[] strs1 = {"data", "" + jsonObj.toString()};

                    List<String[]> list = new ArrayList();
                    list.add(strs1);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace,
                            list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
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
        });
        t.start();
    }

    public void validateThread() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        t.start();
    }

    /**
     * Runs on the request thread. It refills orgDatalist from the reply, then either writes those
     * events to the database or deletes the user's pending rows when none came back, before
     * sending 1001.
     */
    public void callBackForDo(JSONObject jsonObj) {
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            // An empty successful parse removes the stored rows whose flag contains 2. This also
            // happens when mes is not 1.
            if (orgDatalist.size() == 0) {
                EventBusinessDBService.deleteEventCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            } else {
                EventBusinessDBService.insterEventTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        } else {
            // A failed parse leaves the database untouched, although orgDatalist may still hold
            // the events parsed before the failure.
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * The reply's data field is a code: 1 records the rejection locally and sends 1003, 2 sends
     * 2018, and any other value sends 1004. A missing data field throws back to
     * callServiceForReject, which also sends 1004.
     */
    public void callBackForReject(JSONObject jsonObj) throws Exception {
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            boolean r = setRejectState(p);
            // fy is the send state stored for a rejection and py the one for an approval.
            // setSendState also writes the event to the database with flag 54.
            boolean send = setSendState(p, "fy");
            Log.v("success_to_db,否决成功", "" + r);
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
     * Same codes as callBackForReject: 1 stores the approval and sends 101, 2 sends 2017, and 0 or
     * any other value sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) throws Exception {
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            // setSendState below replaces this 53 with 54 before the row is written.
            p.setFlag(53);
            boolean r = setApprovedState(p);
            boolean send = setSendState(p, "py");
            Log.v("success_to_db,批准成功", "" + r);
            Log.v("success_to_send", "" + send);
            handler.sendEmptyMessage(101);
        } else if (result.equals("2")) {
            // On code 2 the flag changes only in memory, and nothing is written to the database.
            p.setFlag(53);
            handler.sendEmptyMessage(2017);
        } else if (result.equals("0")) {
            handler.sendEmptyMessage(102);
        } else {
            setApprovedState(p);
            handler.sendEmptyMessage(102);
        }
    }

    public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
        // This overload takes the event at index mass_Count, so checkedList must be filled before
        // the requests run.
        callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
    }

    /**
     * Handles one batch rejection. Every branch increments mass_Count, and only the reply that
     * brings it to mass_Num sends a message, so the shown batch result comes from whichever reply
     * finished last.
     */
    private void callBackForReject_Mass(JSONObject jsonObj, Event p) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        try {
            if (jsonObj.getString("data").equals("1")) {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                mass_Count++;
                if (mass_Count == mass_Num) {
                    // A successful last reply sends 2024 and then 1006; the approve path sends
                    // 1005 instead.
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
     * Picks the event at checkedList index mass_Count, so it pairs replies with events only while
     * they finish in send order.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
        callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
    }

    /**
     * Handles one batch approval: code 1 stores it and, if it is the last reply, sends 2024 and
     * 1005; code 2 sends 102 when last, and other codes send 2019. For example, with three events
     * answering 1, 1 and 0, mass_Count reaches 1, 2 and 3, so only the third reply sends a
     * message, and that message is 2019.
     */
    private void callBackForApprove_Mass(JSONObject jsonObj, Event p) throws Exception {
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

    public boolean setReadState(Event p) {
        //TODO 更新入库
        return false;
    }

    public boolean setApprovedState(Event p) {
        //TODO 更新入库
        return false;
    }

    public boolean setRejectState(Event p) {
        // TODO 更新入库
        return false;
    }

    /**
     * Sets the given send state and flag 54 on the event, then passes it alone in a list to
     * insterEventTblInfo. A null event writes nothing. Flag 54 makes the row show up in
     * getTreatedList.
     */
    public boolean setSendState(Event p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<Event> list = new ArrayList<Event>();
            list.add(p);
            EventBusinessDBService.insterEventTblInfo(list);
        }
        return result;
    }

    /**
     * Deletes by application id, user and segment, using the user id passed in rather than the
     * stored one.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        return EventBusinessDBService.deleteEvent(appid, userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return EventBusinessDBService.deleteEvent(item);
    }

    /**
     * Batch approval: sends 2023, resets the counter and the checked list, then posts the work to
     * the Handler's thread. Only events whose CheckState is true are sent, each on its own request
     * thread, with the body keyed json instead of strJson.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Counting first sets mass_Num before any request thread starts, so the last reply
                // can recognise the end. With nothing checked, mass_Num is 0, no request runs and
                // no final message is sent.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Event p = (Event) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    Event p = (Event) list.get(i);
                    if (p.CheckState()) {
                        // Added in send order, so the index-based callback overloads can find
                        // events by mass_Count.
                        checkedList.add(p);
                        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
                        sf.get().add(new ClipData.Item("userId", p.getUserid()));
                        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
                        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
                        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
                        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
                        sf.get().add(new ClipData.Item("next_status", p.getNext_status()));
                        callServiceForApprove_Mass(EventSetParamsUtil.getEventJSON("json", sf.get(), "exeEvents"), p);
                    }
                }
            }
        });
    }

    /**
     * Batch rejection, with the same steps as doApproves. Each event's own shzt and stored shyj
     * are sent here, whereas dorejectBusiness sends shzt 00.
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
                    Event p = (Event) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    Event p = (Event) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
                        sf.get().add(new ClipData.Item("userId", p.getUserid()));
                        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
                        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
                        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
                        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
                        sf.get().add(new ClipData.Item("next_status", p.getNext_status()));
                        callServiceForReject_Mass(EventSetParamsUtil.getEventJSON("json", sf.get(), "exeEvents"), p);
                    }
                }
            }
        });
    }

    /**
     * Deletes only checked events and keeps going after a failed delete. It returns false if any
     * delete failed, and true for an empty list or when nothing is checked.
     */
    public boolean doDelete(List<Event> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            Event p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    public List<?> getUnReadListMultiChoose() {
        List<Event> dataList = new ArrayList<Event>();
        // Returns rows whose flag contains 0 and whose CAN_OPERATE is 1. The flag 20 from
        // parseResultJson contains 0, so such rows match.
        dataList = EventBusinessDBService.getEventInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return dataList;
    }

    public List<Event> getUntreatListMultiChoose() {
        List<Event> dataList = new ArrayList<Event>();
        // Uses the same pending filter as getOrgDatalist plus CAN_OPERATE 1, and reads without
        // starting a refresh.
        dataList = EventBusinessDBService.getEventInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return dataList;
    }

}
