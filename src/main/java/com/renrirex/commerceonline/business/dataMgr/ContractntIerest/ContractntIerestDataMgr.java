/*
 * Fetches the current user's pending contract-interest approval items from a web service and
 * stores them in a local table through ContractntIerestBusinessDBService. It also submits approve
 * or reject decisions, either for one item or for a checked batch. One shared instance keeps the
 * user id and Handler in static fields, and every network call runs on a new thread that reports
 * progress and outcome to that Handler as integer message codes. Rows are told apart by their
 * flag: parsed items are written with 20 and decided items with 54, so the LIKE patterns '%2%' and
 * '%5%' split pending rows from treated ones. Single decisions act on the item set through setP,
 * while a batch counts responses against the number of checked items and sends its final message
 * when the last response arrives.
 */
package com.renrirex.commerceonline.business.dataMgr.ContractntIerest;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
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
 * 合同利息审批数据管理类
 */
public class ContractntIerestDataMgr extends BaseViewDataMgr implements DataService {
    private String LOG_TAG = "ContractntIeresttDataMgr";
    /**
     * Created by the first initDataMgr call and reused by every later one.
     */
    private static ContractntIerestDataMgr self;
    /**
     * Receives every status code. Because it is static, each initDataMgr call replaces it for all
     * later messages, including those from threads that are already running.
     */
    private static Handler handler;
    /**
     * Read again from Utils on every initDataMgr call and concatenated into every table query, so
     * the lists always belong to the user of the latest init.
     */
    private static String userid;
    private static Handler mess_handler;

    /**
     * Filled by parseResultJson with the items from the latest fetch. callBackForDo clears it
     * before each parse, and getAllList returns it directly.
     */
    private List<ContractntIerestDeposit> orgDatalist = new ArrayList<ContractntIerestDeposit>(); // 详情datalist

    private String seg_no;

    /**
     * The item that doApproveBusiness, dorejectBusiness and the single-item callbacks act on. It
     * must be set through setP before either decision method is called.
     */
    private ContractntIerestDeposit p;

    private String curApplicationId;

    /**
     * Fixed once per batch before any request thread starts. mass_Count below is increased once
     * per response or failure, and the batch's final message goes out when the two become equal.
     */
    private int mass_Num = 0; // 本次审核的数量
    private int mass_Count = 0; // 已经审批了多少个

    /**
     * Receives each item submitted by doApproves or doRejects and is cleared at the start of every
     * batch.
     */
    private List<ContractntIerestDeposit> checkedList = new ArrayList<ContractntIerestDeposit>(); // 保存勾选了的Item

    /**
     * Set inside the lock just before a batch callback runs, so the callback works on the item
     * whose request produced the response rather than on p.
     */
    private ContractntIerestDeposit massItem; // 当前批量回调对应的Item

    /**
     * Private, so instances come only from initDataMgr.
     */
    private ContractntIerestDataMgr(Context context) {
        this.context = context;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public ContractntIerestDeposit getP() {
        return p;
    }

    public void setP(ContractntIerestDeposit p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * Returns null until an initDataMgr overload has run once.
     */
    private static ContractntIerestDataMgr getInstance() {
        return self;
    }

    /**
     * Activity overload: it points parentAct at the given activity on every call, not only when it
     * creates the instance.
     */
    public static ContractntIerestDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (null == self) {
            self = new ContractntIerestDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Context overload: the Context is kept only when this call creates the instance, and
     * parentAct is left unchanged.
     */
    public static ContractntIerestDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (null == self) {
            self = new ContractntIerestDataMgr(context);
        }
        return self;
    }

    @Override
    public List<?> getUnReadList() {
        // Starts the background fetch and reads the table immediately, so the returned list holds
        // what was stored before this fetch. Fresh rows appear once callBackForDo writes them and
        // sends 1001.
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    public List<ContractntIerestDeposit> getOrgDatalist() {
        List<ContractntIerestDeposit> dataList = new ArrayList<ContractntIerestDeposit>();
        // Flag 20 from parseResultJson matches '%2%' but 54 from setSendState does not, so only
        // undecided items are listed, in ascending APPID order.
        dataList = ContractntIerestBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return dataList;
    }

    @Override
    public List<ContractntIerestDeposit> getTreatedList() {
        List<ContractntIerestDeposit> dataList = new ArrayList<ContractntIerestDeposit>();
        // Decided rows carry flag 54, which matches '%5%'. They are listed newest update first.
        dataList = ContractntIerestBusinessDBService
                .getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
        return dataList;
    }

    @Override
    public List<ContractntIerestDeposit> getUntreatList() {
        // Like getUnReadList, this starts a fetch but returns the rows stored before that fetch
        // completes.
        self.callService(self.getRequestJsonObject());
        List<ContractntIerestDeposit> dataList = new ArrayList<ContractntIerestDeposit>();
        dataList = ContractntIerestBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return dataList;
    }

    public ContractntIerestDeposit getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * 审批
     */
    public void doApproveBusiness() {
        // Reads the field back into itself. p must already be non-null, or the getters below
        // throw.
        p = getCurrReleaseDeposit();

        // The approve payload passes the item's shzt (the server's next_status), the fixed opinion
        // text 同意 and an empty string. The reply is handled by callBackForApprove.
        callServiceForApprove(
                ContractntIerestSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(), p.getseg_no(), p.getShzt(), "同意", "", p.getApproval_type()
                )
        );
    }

    /**
     * 拒绝
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit();

        // The opinion is stored on the item first because the payload below reads it back through
        // getShyj.
        p.setShyj(shyj);
        // The reject payload puts the fixed code 00 where approve puts shzt, followed by the
        // opinion and then shzt. The reply is handled by callBackForReject.
        callServiceForReject(
                ContractntIerestSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(), p.getseg_no(), "00", p.getShyj(), p.getShzt(),p.getApproval_type()
                )
        );
    }

    /**
     * Returns the in-memory list from the latest parse, not the table.
     */
    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // Fetch request. The segment number comes from Utils.getSeg_no() and the type string is
        // HT.
        return ContractntIerestSetParamsUtil.getReleaseDepositJSON("strJson", userid, "", Utils.getSeg_no(),"HT"
        );
    }

    @Override
    public boolean parseResultJson(JSONObject json) {
        // Returns true when mes is 1 and items were added, and also when mes is anything else.
        // Only an exception makes it false.
        boolean result = true;
        List<ContractntIerestDeposit> dataList = new ArrayList<ContractntIerestDeposit>();
        try {
            Log.v("returnResult", json.toString());
            // Expected shape: data.mes, and when mes is 1, data.zhuxiang as an array of item
            // objects.
            JSONObject dataJson = json.getJSONObject("data");
            String mes = dataJson.getString("mes");
            if (mes.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                // Each array element becomes one item appended to orgDatalist as it is built. An
                // exception part way through leaves the earlier items in the list until the next
                // callBackForDo clears it.
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    ContractntIerestDeposit releaseDeposit = new ContractntIerestDeposit();

                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    releaseDeposit.setFlag(20); //待办
                    releaseDeposit.setSendState("0");//未审批
                    releaseDeposit.setShyj("");//审批意见

                    // getString throws when a key is missing, so a single item lacking any of
                    // these fields aborts the whole parse with false.
                    releaseDeposit.setmApplicationId(obj.getString("approval_id"));
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setApproval_id(obj.getString("approval_id"));
                    releaseDeposit.setApproval_type(obj.getString("approval_type"));
                    releaseDeposit.setApproval_type_desc(obj.getString("approval_type_desc"));
                    releaseDeposit.setCustomer_id(obj.getString("customer_id"));
                    releaseDeposit.setCustomer_name(obj.getString("customer_name"));
                    releaseDeposit.setDept_name(obj.getString("dept_name"));
                    releaseDeposit.setApproval_content(obj.getString("approval_content"));
                    releaseDeposit.setApply_id(obj.getString("apply_id"));
                    releaseDeposit.setApply_name(obj.getString("apply_name"));
                    releaseDeposit.setApply_date(obj.getString("apply_date"));
                    releaseDeposit.setStatus(obj.getString("status"));
                    releaseDeposit.setApproval_status(obj.getString("approval_status"));
                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
                    // The JSON key future_status feeds setRuture_status.
                    releaseDeposit.setRuture_status(obj.getString("future_status"));
                    releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
                    releaseDeposit.setRemark(obj.getString("remark"));
                    releaseDeposit.setAmount(obj.getString("amount"));
                    releaseDeposit.setFtp_file_name1(obj.getString("ftp_file_name1"));
                    releaseDeposit.setFtp_file_name2(obj.getString("ftp_file_name2"));
                    releaseDeposit.setFtp_file_name3(obj.getString("ftp_file_name3"));
                    releaseDeposit.setFile_path(obj.getString("file_path"));
                    releaseDeposit.setCreate_person_id(obj.getString("create_person_id"));
                    releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setModi_person_id(obj.getString("modi_person_id"));
                    releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
                    releaseDeposit.setModi_date(obj.getString("modi_date"));
                    // shzt takes next_status, which the approve payload later sends back to the
                    // server.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    releaseDeposit.setmApplicationId(obj.getString("approval_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));

                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    releaseDeposit.setFlag(20); //待办
                    releaseDeposit.setSendState("0");//未审批
                    releaseDeposit.setShyj("");//审批意见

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
        // 1100 is sent on the caller's thread before the worker starts. 1101 follows after the
        // callback or after a parse failure.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String methodName = "webServiceInvoke";
                String nameSpace = ConstantData.YWSP_NAMESPACE;
                String URL = ConstantData.YWSP_URL;

                new WebServiceRequest();
                // The request JSON travels as one string parameter named data to the method
                // webServiceInvoke.
                final String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                Log.v("访问字符串", methodName);
                List<String[]> paralist = new ArrayList<String[]>();
                paralist.add(strs1);
                // A blocking call, made here on the worker thread. The result is cast to String
                // and then parsed as JSON.
                String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace, paralist, URL);
                try {
                    JSONObject json = new JSONObject(result);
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
     * Uses the same request path as callService, but replies go to callBackForApprove. It sends
     * 1100 first and has no closing 1101.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String methodName = "webServiceInvoke";
                String nameSpace = ConstantData.YWSP_NAMESPACE;
                String URL = ConstantData.YWSP_URL;

                new WebServiceRequest();
                final String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                Log.v("访问字符串", methodName);
                List<String[]> paralist = new ArrayList<String[]>();
                paralist.add(strs1);
                String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace, paralist, URL);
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
     * Runs one worker per checked item. The parameter p is the item whose decision this request
     * carries, and it shadows the field p.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final ContractntIerestDeposit p) {
        new Thread(new Runnable() {
            public void run() {
                // Locking on the manager makes batch requests run one at a time and keeps
                // massItem, mass_Count and the callback together. Threads waiting on the lock may
                // acquire it in any order.
                synchronized (ContractntIerestDataMgr.this) {
                    String methodName = "webServiceInvoke";
                    String nameSpace = ConstantData.YWSP_NAMESPACE;
                    String URL = ConstantData.YWSP_URL;

                    new WebServiceRequest();
                    final String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    Log.v("访问字符串", methodName);
                    List<String[]> paralist = new ArrayList<String[]>();
                    paralist.add(strs1);
                    String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace, paralist, URL);
                    try {
                        JSONObject json = new JSONObject(result);
                        // Assigned only after a parsable response, so the callback sees this
                        // thread's item.
                        massItem = p;
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed request still counts toward mass_Num, so the batch completes
                        // even when some requests fail. If the last one fails, 102 is the final
                        // message.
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
     * Single reject: sends 1100, then passes the parsed reply to callBackForReject. Parse or
     * callback exceptions send 102 here, not the 1004 that callBackForReject uses for a refused
     * reply.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String methodName = "webServiceInvoke";
                String nameSpace = ConstantData.YWSP_NAMESPACE;
                String URL = ConstantData.YWSP_URL;

                new WebServiceRequest();
                final String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                Log.v("访问字符串", methodName);
                List<String[]> paralist = new ArrayList<String[]>();
                paralist.add(strs1);
                String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace, paralist, URL);
                try {
                    JSONObject json = new JSONObject(result);
                    callBackForReject(json);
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
     * Mirrors callServiceForApprove_Mass. A failed request counts as done and, if it completes the
     * count, sends 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final ContractntIerestDeposit p) {
        new Thread(new Runnable() {
            public void run() {
                synchronized (ContractntIerestDataMgr.this) {
                    String methodName = "webServiceInvoke";
                    String nameSpace = ConstantData.YWSP_NAMESPACE;
                    String URL = ConstantData.YWSP_URL;

                    new WebServiceRequest();
                    final String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    Log.v("访问字符串", methodName);
                    List<String[]> paralist = new ArrayList<String[]>();
                    paralist.add(strs1);
                    String result = (String) WebServiceRequest.CallWebService(methodName, nameSpace, paralist, URL);
                    try {
                        JSONObject json = new JSONObject(result);
                        massItem = p;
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
     * Runs on callService's worker thread. It clears the previous fetch, parses the new one, and
     * brings the table in line with the result.
     */
    public void callBackForDo(JSONObject jsonObj) {
        boolean result = true;
        orgDatalist.clear();
        result = parseResultJson(jsonObj);
        if (result) {
            // A successful parse with no items removes the user's pending rows. For example, a
            // reply whose mes is not 1 parses as true with zero items, so every flag-2 row for the
            // user is deleted.
            if (orgDatalist.size() == 0) {
                ContractntIerestBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            } else {
                // Otherwise the fetched items are written to the table with flag 20.
                ContractntIerestBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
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
            // The reply's data field is a plain status string: 1 means success, 2 a business
            // failure, and 0 or anything else a general failure.
            String result = jsonObj.getString("data");
            if (result.equals("1"))//成功
            {
                // The send state is set to fy here and again by setSendState, which also sets flag
                // 54 and rewrites the row so the item moves to the treated list.
                p.setSendState("fy");
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                handler.sendEmptyMessage(1003);
            } else if (result.equals("2"))//业务异常失败
            {
                handler.sendEmptyMessage(2018);
            } else if (result.equals("0"))//其他异常失败
            {
                handler.sendEmptyMessage(1004);
            } else {
                handler.sendEmptyMessage(1004);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // For an unreadable reply the item is marked fy in memory only, and no row is written.
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }

        return;
    }

    /**
     * Uses the same status mapping as callBackForReject. Status 1 writes the item with send state
     * py and flag 54 and sends 101; status 2 sends 2017; any other status, or an unreadable reply,
     * sends 102.
     */
    public void callBackForApprove(JSONObject jsonObj) {
        try {
            String result = jsonObj.getString("data");
            if (result.equals("1"))//成功
            {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);
                handler.sendEmptyMessage(101);
            } else if (result.equals("2"))//业务异常失败
            {
                handler.sendEmptyMessage(2017);
            } else if (result.equals("0"))//其他异常失败
            {
                handler.sendEmptyMessage(102);
            } else {
                handler.sendEmptyMessage(102);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }

        return;
    }

    /**
     * Called only from inside the batch lock, so its increment of mass_Count cannot interleave
     * with another batch response.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        // Batch responses are matched to the item whose request produced them.
        ContractntIerestDeposit p = massItem;
        try {
            String result = jsonObj.getString("data");
            if (result.equals("1"))//成功
            {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                // Example: with three checked items, the third response brings mass_Count to 3,
                // and only then is a final message sent. That message is 2024 then 1006 if the
                // last reply succeeded, and 1004 otherwise.
                mass_Count++;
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

        return;
    }

    /**
     * For each reply, status 1 writes the item as py with flag 54. Every reply or failure
     * increments mass_Count exactly once.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {
        ContractntIerestDeposit p = massItem;
        try {
            String result = jsonObj.getString("data");
            if (result.equals("1"))//成功
            {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", "" + r);
                Log.v("success_to_send", "" + send);
                mass_Count++;
                // The final messages depend only on the reply that completes the count: 2024 then
                // 1005 for success, 102 for status 2 or an unreadable reply, and 2019 for any
                // other status.
                if (mass_Count == mass_Num) {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            } else if (result.equals("2"))//业务异常失败
            {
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

        return;
    }

    public boolean setReadState(ContractntIerestDeposit p) {
        boolean result = false;


        return result;

    }

    public boolean setApprovedState(ContractntIerestDeposit p) {
        return false;
    }

    public boolean setRejectState(ContractntIerestDeposit p) {
        return false;
    }

    /**
     * Null items are skipped. Otherwise the item gets the new send state and flag 54 and is
     * written back as a one-element list, which takes it out of '%2%' queries and puts it into
     * '%5%' ones.
     */
    public boolean setSendState(ContractntIerestDeposit p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<ContractntIerestDeposit> depositList = new ArrayList<ContractntIerestDeposit>();
            depositList.add(p);
            ContractntIerestBusinessDBService.insterReleaseDepositTblInfo(depositList);
        }
        return result;
    }

    /**
     * Removes the row matched by approval id, user and segment, and returns the service's result.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        boolean result = false;
        result = ContractntIerestBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
        return result;
    }

    /**
     * Same removal, keyed by the item itself.
     */
    public boolean delete(BusinessBaseInfo item) {
        boolean result = false;
        result = ContractntIerestBusinessDBService.deleteReleaseDeposit(item);
        return result;

    }

    /**
     * Sends 2023 and resets the batch state on the caller's thread, then posts the counting and
     * submission to the Handler's thread. The method therefore returns before any request starts.
     */
    public void doApproves(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0; // 清空计数
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //统计勾选的数量
                int count = 0;
                ContractntIerestDeposit p;
                for (int i = 0; i < list.size(); i++) {
                    p = (ContractntIerestDeposit) list.get(i);
                    // Elements must be ContractntIerestDeposit or the cast fails. Only items whose
                    // CheckState is true are counted and submitted.
                    if (p.CheckState()) {
                        count++;
                    }
                }

                // With zero checked items no thread starts, mass_Count never reaches a comparison,
                // and no final message is sent.
                mass_Num = count;

                //逐个提交勾选的单子
                for (int i = 0; i < list.size(); i++) {
                    p = (ContractntIerestDeposit) list.get(i);
                    if (p.CheckState()) {
                        // 加入待检查队列
                        checkedList.add(p);
                        callServiceForApprove_Mass(ContractntIerestSetParamsUtil
                                        .getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(), p.getseg_no(), p.getShzt(), "同意", "",p.getApproval_type())
                                , p);
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as doApproves, but each payload uses code 00 with the item's own
     * stored opinion, and replies go to callBackForReject_Mass.
     */
    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0; // 清空计数
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //统计勾选的数量
                int count = 0;
                ContractntIerestDeposit p;
                for (int i = 0; i < list.size(); i++) {
                    p = (ContractntIerestDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }

                mass_Num = count;

                //逐个提交勾选的单子
                for (int i = 0; i < list.size(); i++) {
                    p = (ContractntIerestDeposit) list.get(i);
                    if (p.CheckState()) {
                        // 加入待检查队列
                        checkedList.add(p);
                        callServiceForReject_Mass(ContractntIerestSetParamsUtil
                                        .getReleaseDepositShenHeJSON("json", p.getUserid(), p.getApproval_id(), p.getseg_no(), "00", p.getShyj(), p.getShzt(),p.getApproval_type())
                                , p);
                    }
                }
            }
        });
    }

    /**
     * Deletes each checked item and keeps going after a failure. It returns false if any delete
     * failed, and true for an empty list or when nothing is checked.
     */
    public boolean doDelete(List<ContractntIerestDeposit> dataList) {

        boolean resultFlag = true;

        for (int i = 0; i < dataList.size(); i++) {
            ContractntIerestDeposit p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getApproval_id(), p.getUserid(), p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }

        return resultFlag;
    }

    /**
     * The pattern '%0%' matches the flag 20 of pending rows but not 54. Only rows the server
     * marked with CAN_OPERATE 1 are included.
     */
    public List<?> getUnReadListMultiChoose() {
        List<ContractntIerestDeposit> dataList = new ArrayList<ContractntIerestDeposit>();
        dataList = ContractntIerestBusinessDBService
                .getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return dataList;
    }

    /**
     * Pending rows, whose flag contains 2, limited to those the server marks as actionable with
     * CAN_OPERATE 1, in ascending APPID order.
     */
    public List<ContractntIerestDeposit> getUntreatListMultiChoose() {
        List<ContractntIerestDeposit> dataList = new ArrayList<ContractntIerestDeposit>();
        dataList = ContractntIerestBusinessDBService
                .getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return dataList;
    }

}
