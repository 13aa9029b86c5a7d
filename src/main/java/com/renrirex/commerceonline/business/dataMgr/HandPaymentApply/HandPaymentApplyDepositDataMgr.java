/*
 * Keeps one shared manager that fetches payment applications awaiting approval from a web service,
 * caches them through HandPaymentApplyDepositBusinessDBService, and sends approve or reject
 * decisions back, one at a time or in batches. Each network call runs on its own thread and
 * reports progress and outcome only as empty messages on the static handler. initDataMgr must run
 * first, because it sets that handler and the user id used in every query and request. Single
 * decisions act on the record held in p. Batch decisions walk the checked records and count
 * replies in mass_Count against mass_Num.
 */
package com.renrirex.commerceonline.business.dataMgr.HandPaymentApply;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.HandPaymentApplyDeposit;
import com.renrirex.commerceonline.cachet.bean.FileBean;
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
 * All instances share the static handler, userid and self, so every screen that calls initDataMgr
 * talks to the same object and the same message receiver.
 */
public class HandPaymentApplyDepositDataMgr extends BaseViewDataMgr implements  DataService, Serializable {
    /**
     * Set by the latest initDataMgr call. Every worker thread posts its status codes here, so a
     * newer caller replaces the receiver of an older one.
     */
    private static Handler handler;
    private static Handler mess_handler;

    /**
     * Created on the first initDataMgr call and returned by every later call.
     */
    private static HandPaymentApplyDepositDataMgr self;
    /**
     * Read again on each initDataMgr call. It filters every local query and is written onto every
     * parsed record.
     */
    private static String userid;
    /**
     * Record that single approve and reject act on. setP must supply a non-null value before
     * doApproveBusiness or dorejectBusiness, and the reply callbacks update this same object.
     */
    private HandPaymentApplyDeposit p;
    private String LOG_TAG = "BillInterestDepositDataMgr";
    /**
     * Records from the last parsed reply. callBackForDo clears it before each parse, and
     * getAllList hands it out as is.
     */
    private List<HandPaymentApplyDeposit> orgDatalist = new ArrayList<HandPaymentApplyDeposit>();

    /**
     * Number of checked records in the current batch. It is set on the handler's thread before any
     * batch request of that batch is started.
     */
    private int mass_Num = 0;
    /**
     * Replies handled so far in the current batch. Reaching mass_Num is what lets the last reply
     * send the closing message. The one-argument batch callbacks also use it as an index into
     * checkedList.
     */
    private int mass_Count = 0;
    /**
     * Checked records of the current batch, in the order their requests were started.
     */
    private List<HandPaymentApplyDeposit> checkedList = new ArrayList<HandPaymentApplyDeposit>();

    /**
     * The context is kept from the first construction only; later initDataMgr calls do not replace
     * it.
     */
    private HandPaymentApplyDepositDataMgr(Context context) {
        super();
        this.context = context;
    }

    private String seg_no;

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public HandPaymentApplyDeposit getP() {
        return p;
    }

    public void setP(HandPaymentApplyDeposit p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    private String curApplicationId;

    private static HandPaymentApplyDepositDataMgr getInstance() {
        return self;
    }

    /**
     * Refreshes the shared user id and handler on every call but creates the instance only once.
     * parentAct is updated each time, while the constructor's context stays the one from the first
     * call.
     */
    public static HandPaymentApplyDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) {
            self = new HandPaymentApplyDepositDataMgr(parentAct);
        }
        self.parentAct = parentAct;

        return self;

    }

    /**
     * Same as the BaseActivity form, except that parentAct is left as it was.
     */
    public static HandPaymentApplyDepositDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new HandPaymentApplyDepositDataMgr(context);
        }

        return self;

    }

    /**
     * 从服务器拿所有的数据集合
     *
     * @return
     */
    @Override
    public List<?> getUnReadList() {
        // callService returns as soon as its worker starts, so the list read next comes from rows
        // already in the database. Rows from this request are stored later, when callBackForDo
        // runs.
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * Reads cached rows for the current user whose flag text contains 2, oldest application id
     * first. The flag 20 that parseResultJson sets on each new record matches this pattern.
     */
    public List<HandPaymentApplyDeposit> getOrgDatalist() {
        List<HandPaymentApplyDeposit> dataList = new ArrayList<HandPaymentApplyDeposit>();
        dataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + "2" + "%' and " + "USERID" + "=" + "'"
                + userid + "' order by APPID asc");
        return dataList;
    }

    /**
     * 拿已办的数据集合
     *
     * @return
     */
    @Override
    public List<HandPaymentApplyDeposit> getTreatedList() {
        // The '%5%' pattern matches the flag 54 written by setSendState, so decided records show
        // here with the newest update first.
        List<HandPaymentApplyDeposit> dataList = new ArrayList<HandPaymentApplyDeposit>();
        dataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + "5" + "%' and " + "USERID" + "=" + "'"
                + userid + "' order by UPDATETIME desc");
        return dataList;
    }

    /**
     * 拿待办的数据集合
     *
     * @return
     */
    @Override
    public List<HandPaymentApplyDeposit> getUntreatList() {
        // Starts a refresh and at once reads the same rows as getOrgDatalist. The refreshed rows
        // reach the database only when callBackForDo runs on the worker thread.
        self.callService(self.getRequestJsonObject());
        List<HandPaymentApplyDeposit> dataList = new ArrayList<HandPaymentApplyDeposit>();
        dataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%" + "2" + "%' and " + "USERID" + "=" + "'"
                + userid + "' order by APPID asc");
        return dataList;
    }

    public HandPaymentApplyDeposit getCurrReleaseDeposit() {
        return p;
    }

    /**
     * 当Activity重新新建的时候，集合中的每一个Activity发生改变，
     * 那么dataMgr中的parentAct也应该做相应的改变
     */
    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        // Goes through self, so the single shared instance is the one updated.
        self.parentAct = parentAct;
    }

    /**
     * Sends approval of p with a fixed opinion string and p's shzt, which parseResultJson copied
     * from next_status. callBackForApprove handles the reply, and p must not be null.
     */
    public void doApproveBusiness() {
        p = getCurrReleaseDeposit();
        callServiceForApprove(HandPaymentApplyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getPay_apply_id(), p.getNext_status(),
                p.getseg_no(), "同意", p.getShzt(), Utils.getUserId(context)));
    }

    /**
     * Stores the opinion on p first, then sends it with status "00" in place of p's shzt.
     * callBackForReject handles the reply.
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit();
        p.setShyj(shyj);
        callServiceForReject(HandPaymentApplyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getPay_apply_id(), p.getNext_status(),
                p.getseg_no(), p.getShyj(), "00", Utils.getUserId(context)));

    }

    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // Body of the pending-list query, built from the user id set by the latest initDataMgr.
        return HandPaymentApplyDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
    }

    /**
     * Appends one record to orgDatalist for each element of data.zhuxiang. It returns false only
     * when an exception is thrown, for example when a required key is missing. Any message other
     * than "1" adds nothing and still returns true. Records parsed before a failing element stay
     * in orgDatalist.
     */
    @Override
    public boolean parseResultJson(JSONObject json) {
        boolean result = true;
        List<JSONObject> dataList = new ArrayList<JSONObject>();
        try {
            Log.v("returnResult", json.toString());
            JSONObject dataJson = json.getJSONObject("data");
            String mes = dataJson.getString("message");
            if (mes.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");

                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    HandPaymentApplyDeposit releaseDeposit = new HandPaymentApplyDeposit();
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 and send state "0" mark a freshly fetched record. The flag is what
                    // the '%2%' and '%0%' queries later match.
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    // Both shzt and next_status take the server's next_status. shzt is the status
                    // later sent with a single or batch approval.
                    releaseDeposit.setShzt(obj.getString("next_status"));
                    releaseDeposit.setmApplicationId(obj.getString("pay_apply_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));

                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setCurrency_id_name(obj.getString("currency_id_name"));
                    releaseDeposit.setProvider_account(obj.getString("provider_account"));
                    releaseDeposit.setPay_date(obj.getString("pay_date"));
                    releaseDeposit.setSeg_no(obj.getString("seg_no"));
                    releaseDeposit.setRemark(obj.getString("remark"));
                    releaseDeposit.setRemark2(obj.getString("remark2"));
                    releaseDeposit.setCreate_date(obj.getString("create_date"));
                    releaseDeposit.setProvider_name(obj.getString("provider_name"));

                    releaseDeposit.setPay_apply_id(obj.getString("pay_apply_id"));
                    releaseDeposit.setPay_style(obj.getString("pay_style"));
                    releaseDeposit.setPay_limit(obj.getString("pay_limit"));
                    releaseDeposit.setPay_apply_status_name(obj.getString("pay_apply_status_name"));

                    releaseDeposit.setPay_apply_dept_name(obj.getString("pay_apply_dept_name"));
                    releaseDeposit.setCreate_person(obj.getString("create_person"));
                    releaseDeposit.setProvider_bank(obj.getString("provider_bank"));

                    releaseDeposit.setPay_type(obj.getString("pay_type"));
                    releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
                    releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
                    releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));

                    releaseDeposit.setNext_status(obj.getString("next_status"));
                    releaseDeposit.setFuture_status(obj.getString("future_status"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));
                    // apply_amount is optional and becomes an empty string. Every other key read
                    // with getString must be present, or the whole parse fails.
                    releaseDeposit.setApply_amount(obj.has("apply_amount") ? obj.getString("apply_amount") : "");

                    // Attachments are optional. When present, each element must carry all three
                    // file keys.
                    if (obj.has("zixiang")) {
                        JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                        List<FileBean> subitems = new ArrayList<FileBean>();
                        for (int j = 0; j < zixiangJsonArray.length(); j++) {
                            JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                            FileBean fileBean = new FileBean();
                            fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
                            fileBean.setFile_path1(zxobj.getString("file_path1"));
                            fileBean.setFile_name(zxobj.getString("file_name"));
                            subitems.add(fileBean);
                        }
                        releaseDeposit.setZixiang(subitems);
                    }

                    orgDatalist.add(releaseDeposit);
                }

                result = true;
            }

        } catch (
                Exception e
                )

        {
            e.printStackTrace();
            result = false;
        }

        return

                result;

    }

    @Override
    public void callService(final JSONObject jsonObj) {
        // 1100 is sent on the caller's thread before the worker starts. The worker sends 1101
        // after the reply is handled, and also after a reply that is not valid JSON, which first
        // sends 1002.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest request = new WebServiceRequest();
                // The whole request JSON travels as one string parameter named data.
                String[] strs1 = {"data", "" + jsonObj.toString(),};
                Log.v("访问字符串",method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                // Blocks only this worker until the service answers.
                String obj = (String) request.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    // callBackForDo runs on this worker thread, so its database writes happen off
                    // the caller's thread.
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
     * Unlike callService, it sends no closing 1101. A reply that is not valid JSON, or any
     * exception thrown from the callback, ends with 102.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest request = new WebServiceRequest();
                String[] strs1 = {"data", "" + jsonObj.toString(),};
                Log.v("访问字符串",method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String obj = (String) request.CallWebService(method, namespace, list, URL);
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
     * Starts one worker per checked record. The whole body, network call included, holds the
     * manager's lock, so batch requests run one after another and mass_Count is never changed by
     * two threads at once. The record is passed along so the callback updates the one this request
     * was for.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj, final HandPaymentApplyDeposit p) {
        new Thread(new Runnable() {
            public void run() {
                synchronized (HandPaymentApplyDepositDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest request = new WebServiceRequest();
                    String[] strs1 = {"data", "" + jsonObj.toString(),};
                    Log.v("访问字符串",method);
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String obj = (String) request.CallWebService(method, namespace, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        callBackForApprove_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A request with no usable reply still counts toward mass_Num, so the
                        // batch can still reach its closing message.
                        countMassFailure(102);
                    } catch (Exception e) {
                        e.printStackTrace();
                        countMassFailure(102);
                    }
                }

            }
        }).start();
    }

    /**
     * Same shape as callServiceForApprove; a reply that is not valid JSON, or an exception from
     * the callback, ends with 1004.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                WebServiceRequest request = new WebServiceRequest();
                String[] strs1 = {"data", "" + jsonObj.toString(),};
                Log.v("访问字符串",method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String obj = (String) request.CallWebService(method, namespace, list, URL);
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
     * Reject counterpart of callServiceForApprove_Mass, with the same lock and counting. Failures
     * are counted with 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj, final HandPaymentApplyDeposit p) {
        new Thread(new Runnable() {
            public void run() {
                synchronized (HandPaymentApplyDepositDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest request = new WebServiceRequest();
                    String[] strs1 = {"data", "" + jsonObj.toString(),};
                    Log.v("访问字符串",method);
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String obj = (String) request.CallWebService(method, namespace, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        callBackForReject_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        countMassFailure(1004);
                    } catch (Exception e) {
                        e.printStackTrace();
                        countMassFailure(1004);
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
     * On a successful parse with no items, this user's cached rows whose flag contains 2 are
     * deleted. With items, the parsed records are written through insterReleaseDepositTblInfo. For
     * example, a reply with message "0" parses as true with zero items and so clears those rows.
     * When parsing fails, nothing is written.
     */
    public void callBackForDo(JSONObject jsonObj) {
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            if (orgDatalist.size() == 0) {
                HandPaymentApplyDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where " + "USERID" + "=" + "'" + userid + "' and flag like '%" + "2" + "%'");
            } else {
                HandPaymentApplyDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }

        handler.sendEmptyMessage(1101);
    }

    /**
     * Message "1" rejects p: its send state becomes fy and flag 54 is written by setSendState,
     * then 1003 is sent. Message "2" sends 2018. Any other value, or a reply without data.message,
     * sends 1004; in the latter case fy is still set on p in memory only.
     */
    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        String result;
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            result = dataJson.getString("message");
            if (result.equals("1")) {
                p.setSendState("fy");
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

        } catch (JSONException e) {
            e.printStackTrace();
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }

    }

    /**
     * Message "1" saves p with send state py and flag 54, then sends 101. Message "2" sends 2017,
     * and anything else or a malformed reply sends 102. Unlike the reject path, p is left
     * unchanged on failure.
     */
    public void callBackForApprove(JSONObject jsonObj) {
        String result;
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            result = dataJson.getString("message");
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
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
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }

    }

    /**
     * Picks the record at index mass_Count in checkedList, so it matches only when replies arrive
     * in the order requests were started. ArrayList.get throws once mass_Count reaches the list's
     * size.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) {
        callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
    }

    /**
     * Every reply, good or bad, adds one to mass_Count, and only the reply that makes it equal
     * mass_Num sends anything. Example: with three checked records, replies one and two send
     * nothing. If the third says "1", the handler gets 2024 then 1006, otherwise 1004, whatever
     * the first two said.
     */
    private void callBackForReject_Mass(JSONObject jsonObj, HandPaymentApplyDeposit p) {
        Log.v("returnResult", jsonObj.toString());
        String result;
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            result = dataJson.getString("message");
            if (result.equals("1")) {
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
     * Same index rule as the one-argument reject callback: the record comes from checkedList at
     * position mass_Count.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {
        callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
    }

    /**
     * Counts like the reject batch. Success closes with 2024 then 1005, message "2" or a malformed
     * reply with 102, and any other value with 2019.
     */
    private void callBackForApprove_Mass(JSONObject jsonObj, HandPaymentApplyDeposit p) {
        String result;
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            result = dataJson.getString("message");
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

    /**
     * Counts a batch request that produced no usable reply. The code is sent only if this was the
     * last outstanding one.
     */
    private void countMassFailure(int what) {
        mass_Count++;
        if (mass_Count == mass_Num) {
            handler.sendEmptyMessage(what);
        }
    }

    public boolean setReadState(HandPaymentApplyDeposit p) {
        return false;

    }

    public boolean setApprovedState(HandPaymentApplyDeposit p) {
        return false;

    }

    public boolean setRejectState(HandPaymentApplyDeposit p) {
        return false;

    }

    /**
     * Sets the send state and flag 54, then writes the record back as a one-element list through
     * insterReleaseDepositTblInfo. Flag 54 is what getTreatedList's '%5%' pattern finds. A null
     * record is skipped.
     */
    public boolean setSendState(HandPaymentApplyDeposit p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<HandPaymentApplyDeposit> list = new ArrayList<HandPaymentApplyDeposit>();
            list.add(p);
            HandPaymentApplyDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }
        return result;
    }

    /**
     * Removes one cached record identified by application id, user id and seg_no.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        return HandPaymentApplyDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return HandPaymentApplyDepositBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Sends 2023 and resets the batch counters at once, then posts the work to the handler's
     * thread. There the total is counted before any request starts, so every reply compares
     * against the final mass_Num. Records whose CheckState is false are skipped. With nothing
     * checked, mass_Num is 0, no request starts and no closing message follows the 2023.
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
                    HandPaymentApplyDeposit p = (HandPaymentApplyDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    HandPaymentApplyDeposit p = (HandPaymentApplyDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForApprove_Mass(HandPaymentApplyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getPay_apply_id(), p.getNext_status(),
                                p.getseg_no(), "同意", p.getShzt(), Utils.getUserId(context)), p);
                    }

                }
            }
        });

    }

    /**
     * Mirrors doApproves, except that each checked record sends its own shyj as the opinion and
     * "00" as the status.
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
                    HandPaymentApplyDeposit p = (HandPaymentApplyDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    HandPaymentApplyDeposit p = (HandPaymentApplyDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForReject_Mass(HandPaymentApplyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getPay_apply_id(), p.getNext_status(),
                                p.getseg_no(), p.getShyj(), "00", Utils.getUserId(context)), p);
                    }
                }
            }
        });
    }

    /**
     * Deletes only checked records, keyed by application id, user id and seg_no. It keeps going
     * after a failed delete and returns false if any failed. It returns true for an empty list or
     * one with nothing checked.
     */
    public boolean doDelete(List<HandPaymentApplyDeposit> dataList) {
        boolean result;
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            HandPaymentApplyDeposit p = dataList.get(i);
            if (p.CheckState()) {
                result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    /**
     * Adds a CAN_OPERATE = '1' condition to a '%0%' flag pattern, which matches the flag 20 set by
     * parseResultJson but not the 54 set by setSendState.
     */
    public List<?> getUnReadListMultiChoose() {
        List<HandPaymentApplyDeposit> dataList = new ArrayList<HandPaymentApplyDeposit>();
        dataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList(
                "where flag" + " like " + "'%0%' and " + "USERID"
                        + "=" + "'" + userid + "' and " + "CAN_OPERATE" + "=" + "'1'" + " order by " + "APPID" + " " + "asc");
        return dataList;
    }

    /**
     * Same rows as getUntreatList, restricted to CAN_OPERATE = '1'. Unlike getUntreatList, it
     * starts no refresh.
     */
    public List<HandPaymentApplyDeposit> getUntreatListMultiChoose() {
        List<HandPaymentApplyDeposit> dataList = new ArrayList<HandPaymentApplyDeposit>();
        dataList = HandPaymentApplyDepositBusinessDBService.getReleaseDepositInfoList(
                "where flag" + " like " + "'%2%' and " + "USERID"
                        + "=" + "'" + userid + "' and " + "CAN_OPERATE" + "=" + "'1'" + " order by " + "APPID" + " " + "asc");
        return dataList;
    }

}
