/*
 * Keeps one shared manager for material-apply approval records. It fetches pending applications
 * from a web service, stores them in a local table through MaterialApplyBusinessDBService, and
 * approves or rejects one item or a checked batch. Each network call runs on its own thread and
 * reports back only through numeric messages on the static handler. A single approve or reject
 * acts on the field p, so setP must be called first. Batch operations share mass_Num, mass_Count
 * and checkedList, which doApproves or doRejects reset before any request starts.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialApply;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialApply;
import com.renrirex.commerceonline.business.entity.MaterialApplySubItem;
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

public class MaterialApplyDataMgr extends BaseViewDataMgr implements DataService {
    private String LOG_TAG = MaterialApplyDataMgr.class.getSimpleName();

    /**
     * The single instance created by the first initDataMgr call; later calls reuse it and keep the
     * Context it was built with.
     */
    private static MaterialApplyDataMgr self;

    /**
     * Static, so every initDataMgr call overwrites it for the shared instance; it goes into the
     * request JSON and into every SQL where clause built below.
     */
    private static String userid;

    private String seg_no;

    /**
     * The item a single approve or reject acts on; getCurrMaterialApply returns this same field,
     * so it must be set through setP beforehand.
     */
    private MaterialApply p;

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public MaterialApply getP() {
        return p;
    }

    public void setP(MaterialApply p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    private String curApplicationId;

    /**
     * Every result is reported as an empty message on this handler; each initDataMgr call replaces
     * it, so messages go to whichever caller registered last.
     */
    private static Handler handler;

    private static Handler mess_handler;

    /**
     * Filled by parseResultJson, which only appends, and cleared by callBackForDo before each
     * parse; getAllList hands out this same list.
     */
    private List<MaterialApply> orgDatalist = new ArrayList<MaterialApply>();

    private MaterialApplyDataMgr(Context context) {
        this.context = context;
    }

    /**
     * Number of checked items in the current batch, set before any batch request thread is
     * started.
     */
    private int mass_Num = 0;

    /**
     * Number of batch responses handled so far; a closing message is sent only when it equals
     * mass_Num.
     */
    private int mass_Count = 0;

    /**
     * Checked items of the current batch, in the order their requests were started; the
     * one-argument batch callbacks index into it by mass_Count.
     */
    private List<MaterialApply> checkedList = new ArrayList<MaterialApply>();

    /**
     * The same web service method name is passed on every call; requests differ only in the JSON
     * built by MaterialApplySetParamsUtil from an action name such as
     * findMaterialApplyApproveList.
     */
    private String serviceMethod = "webServiceInvoke";

    private static MaterialApplyDataMgr getInstance() {
        return self;
    }

    /**
     * Sets the static userid and handler on every call and creates the instance only once; this
     * overload also stores the activity as parentAct.
     */
    public static MaterialApplyDataMgr initDataMgr(
            final BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) {
            self = new MaterialApplyDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Same as the activity overload, but leaves parentAct as it was.
     */
    public static MaterialApplyDataMgr initDataMgr(final Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new MaterialApplyDataMgr(context);
        }
        return self;
    }

    @Override
    public List<?> getUnReadList() {
        // callService only starts a worker thread, so the database read on the next line does not
        // wait for the refreshed data.
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    public List<MaterialApply> getOrgDatalist() {
        List<MaterialApply> list = new ArrayList<MaterialApply>();
        // Matches flag values containing the digit 2, such as 20, which parseResultJson gives
        // every fetched item; 53 and 54 do not match.
        String where = "where flag like '%2%' and USERID='" + userid + "' order by APPID asc";
        list = MaterialApplyBusinessDBService.getMaterialApplyInfoList(where);
        return list;
    }

    @Override
    public List<MaterialApply> getTreatedList() {
        List<MaterialApply> list = new ArrayList<MaterialApply>();
        // Matches flag values containing 5, such as 53 and 54 set after approval or sending,
        // newest update first.
        String where = "where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc";
        list = MaterialApplyBusinessDBService.getMaterialApplyInfoList(where);
        return list;
    }

    @Override
    public List<MaterialApply> getUntreatList() {
        // Starts a refresh and immediately reads the same pending rows as getOrgDatalist, without
        // waiting for the refresh.
        self.callService(self.getRequestJsonObject());
        List<MaterialApply> list = new ArrayList<MaterialApply>();
        String where = "where flag like '%2%' and USERID='" + userid + "' order by APPID asc";
        list = MaterialApplyBusinessDBService.getMaterialApplyInfoList(where);
        return list;
    }

    public MaterialApply getCurrMaterialApply() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    public void doApproveBusiness() {
        // getCurrMaterialApply returns p itself, so this assignment changes nothing; p must
        // already hold an item or the calls below fail.
        p = getCurrMaterialApply();
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId", p.getUserid()));
        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
        // shzt carries the item's next status as received from the service, and shyj its review
        // opinion.
        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
        callServiceForApprove(MaterialApplySetParamsUtil.getMaterialApplyJSON("strJson", sf.get(), "exeMaterialApplyApproveList"));
    }

    public void dorejectBusiness(String shyj) {
        p = getCurrMaterialApply();
        // The opinion is stored on p so that it goes into the request and into the record written
        // later by setSendState.
        p.setShyj(shyj);
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId", p.getUserid()));
        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
        // The same action name as approval is used; only shzt fixed to 00 and the extra next_stu
        // field holding the item's next status differ in the request.
        sf.get().add(new ClipData.Item("shzt", "00"));
        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
        sf.get().add(new ClipData.Item("next_stu", p.getShzt()));
        callServiceForReject(MaterialApplySetParamsUtil.getMaterialApplyJSON("strJson", sf.get(), "exeMaterialApplyApproveList"));
    }

    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        // A fetch request carries only the user; applyId and setNo are sent empty.
        sf.get().add(new ClipData.Item("userId", userid));
        sf.get().add(new ClipData.Item("applyId", ""));
        sf.get().add(new ClipData.Item("setNo", ""));
        return MaterialApplySetParamsUtil.getMaterialApplyJSON("strJson", sf.get(), "findMaterialApplyApproveList");
    }

    @Override
    public boolean parseResultJson(JSONObject json) {

        boolean result = true;

        List<MaterialApply> list = new ArrayList<MaterialApply>();
        JSONObject obj;
        try {
            // Only when mes is 1 is the array read; any other value leaves the list untouched and
            // still returns true.
            if (json.getString("mes").equals("1")) {
                JSONArray dataJson = json.getJSONArray("zhuxiang");
                for (int i1 = 0; i1 < dataJson.length(); i1++) {
                    obj = dataJson.getJSONObject(i1);
                    MaterialApply materialApply = new MaterialApply();
                    materialApply.setUserid(userid);
                    materialApply.setSelfJson(obj.toString());
                    // Every fetched item starts with flag 20 and send state 0, which places it
                    // under the flag like '%2%' queries.
                    materialApply.setFlag(20);
                    materialApply.setSendState("0");
                    materialApply.setShyj("");
                    materialApply.setmApplicationId(obj.getString("apply_id"));
                    // shzt takes the service's next_status, while apply_status takes
                    // future_status.
                    materialApply.setShzt(obj.getString("next_status"));
                    materialApply.setseg_no(obj.getString("seg_no"));
                    materialApply.setCan_operate(obj.getString("can_operate"));
                    materialApply.setmDate(obj.getString("apply_date"));
                    materialApply.setApply_date(obj.getString("apply_date"));
                    materialApply.setUser_id(obj.getString("user_id"));
                    materialApply.setTotal_amount_at(obj.getString("total_amount_at"));
                    materialApply.setDept_name(obj.getString("dept_name"));
                    materialApply.setAudit_dept(obj.getString("audit_dept"));
                    materialApply.setApply_status(obj.getString("future_status"));
                    materialApply.setNext_status_name(obj.getString("next_status_name"));
                    materialApply.setRefuse_status(obj.getString("refuse_status"));
                    if (obj.has("dept_name")) {
                        materialApply.setmDept_name((obj.optString("dept_name")));
                    }

                    // seg_name is optional; every field read with getString above is required, and
                    // a missing one throws.
                    if (obj.has("seg_name")) {
                        materialApply.setmCompany(obj.getString("seg_name"));
                    }

                    // Each item must contain a zixiang array, and each sub-item must have
                    // material_name, apply_qty, measure_unit and seg_no.
                    JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                    List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
                    MaterialApplySubItem so;
                    for (int j = 0; j < zixiangJsonArray.length(); j++) {
                        JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                        so = new MaterialApplySubItem();
                        so.setMaterial_name(zxobj.getString("material_name"));
                        so.setApply_qty(zxobj.getString("apply_qty"));
                        so.setMeasure_unit(zxobj.getString("measure_unit"));
                        so.setSeg_no(zxobj.getString("seg_no"));
                        subitems.add(so);
                    }
                    materialApply.setSubItems(subitems);
                    orgDatalist.add(materialApply);
                }
                result = true;
            }
        } catch
                (Exception e) {
            // Any missing key or wrong type ends the parse with false; items appended before the
            // failing one stay in orgDatalist.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void callService(final JSONObject jsonObj) {
        // Message 1100 is sent on the calling thread before the worker starts.
        handler.sendEmptyMessage(1100);
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = serviceMethod;
                String URL = ConstantData.YWSP_URL;
                // The whole request JSON travels as a single string parameter named data.
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                JSONObject json;
                String obj = (String) WebServiceRequest.CallWebService(method,
                        namespace, list, URL);

                try {
                    json = new JSONObject(obj);
                    // status is read as an int and turned into a string, so a status of 1 becomes
                    // "1" for the comparison.
                    String status = "" + json.getInt("status");
                    if ("1".equals(status)) {
                        callBackForDo(json.getJSONObject("data"));
                    } else {
                        handler.sendEmptyMessage(1002);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that is not valid JSON, or lacks status or data, ends here with
                    // 1109.
                    handler.sendEmptyMessage(1109);
                }
                // Sent after the success, non-success and parse-failure paths alike; on success
                // callBackForDo also sends 1101.
                handler.sendEmptyMessage(1101);
            }
        });

        t.start();
    }

    public void callServiceForApprove(final JSONObject jsonObj) {
        // Sends 1100 like callService, but the worker never sends 1101; the outcome is reported
        // only through callBackForApprove or 102.
        handler.sendEmptyMessage(1100);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = serviceMethod;
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                JSONObject json;
                String obj = (String) WebServiceRequest.CallWebService(method,
                        namespace, list, URL);
                try {
                    json = new JSONObject(obj);
                    // The whole response is passed on; any exception from parsing or from the
                    // callback is reported as 102.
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

    public void callServiceForApprove_Mass(final JSONObject jsonObj,
                                           final MaterialApply p) {
        // No 1100 is sent here; the batch start message comes from doApproves.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MaterialApplyDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = serviceMethod;
                    String URL = ConstantData.YWSP_URL;
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};

                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    JSONObject json;
                    String obj = (String) WebServiceRequest.CallWebService(method,
                            namespace, list, URL);
                    try {
                        json = new JSONObject(obj);
                        callBackForApprove_Mass(json, p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that fails to parse still counts toward the batch, so the
                        // closing message can still fire.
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

    public void callServiceForReject(final JSONObject jsonObj) {

        // Mirrors callServiceForApprove, with failures reported as 1004.
        handler.sendEmptyMessage(1100);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = serviceMethod;
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                JSONObject json;
                String obj = (String) WebServiceRequest.CallWebService(method,
                        namespace, list, URL);
                try {
                    json = new JSONObject(obj);
                    // Exceptions from callBackForReject, such as a response without a data key,
                    // end up in the handlers below as 1004.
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

    public void callServiceForReject_Mass(final JSONObject jsonObj,
                                          final MaterialApply p) {
        // Batch counterpart of callServiceForReject; like the approve batch, it sends no 1100, and
        // each failure advances mass_Count once.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MaterialApplyDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = serviceMethod;
                    String URL = ConstantData.YWSP_URL;
                    new WebServiceRequest();
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    JSONObject json;
                    String obj = (String) WebServiceRequest.CallWebService(method,
                            namespace, list, URL);
                    try {
                        json = new JSONObject(obj);
                        // p is the item captured when this request was built, not the field p.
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
        new Thread(new Runnable() {

            @Override
            public void run() {
            }
        }).start();
    }

    public void callBackForDo(JSONObject jsonObj) {
        // Cleared first because parseResultJson only appends; without it, items from earlier
        // refreshes would be stored again.
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            // An empty successful result deletes this user's pending rows; for example, mes "0"
            // parses as true with no items and lands here.
            if (orgDatalist.size() == 0) {
                MaterialApplyBusinessDBService
                        .deleteMaterialApplyCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            } else {
                // Each parsed item is written through insterMaterialApplyTblInfo, which writes the
                // whole list in one call.
                MaterialApplyBusinessDBService.insterMaterialApplyTblInfo(orgDatalist);
            }

            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        // Sent after 1001 or 1002, so listeners see the result first and then the end of the call.
        handler.sendEmptyMessage(1101);
    }

    public void callBackForReject(JSONObject jsonObj) throws Exception {
        // The outcome is the string value of data: 1 succeeded, 2 and other values are reported
        // with their own message codes.
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            // Acts on the field p, the item set before dorejectBusiness; setSendState stores it
            // with send state fy and flag 54.
            boolean r = this.setRejectState(p);
            boolean send = this.setSendState(p, "fy");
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

    public void callBackForApprove(JSONObject jsonObj) throws Exception {

        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            // Flag 53 is set first, but setSendState then sets flag 54 before writing, so the
            // stored row has 54 and send state py.
            p.setFlag(53);
            boolean r = this.setApprovedState(p);

            boolean send = this.setSendState(p, "py");
            Log.v("success_to_db,批准成功", "" + r);
            Log.v("success_to_send", "" + send);

            handler.sendEmptyMessage(101);
        } else if (result.equals("2")) {
            // On result 2, flag 53 is set only in memory and nothing is written to the database.
            p.setFlag(53);
            handler.sendEmptyMessage(2017);
        } else if (result.equals("0")) {
            handler.sendEmptyMessage(102);
        } else {
            // On any value other than 0, 1 or 2, setApprovedState is still called before reporting
            // 102.
            this.setApprovedState(p);
            handler.sendEmptyMessage(102);
        }
    }


    public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
        // Picks the item at index mass_Count in checkedList, that is, the next one not yet
        // counted, then uses the two-argument version.
        callBackForReject_Mass(jsonObj, checkedList.get(mass_Count));
    }

    private void callBackForReject_Mass(JSONObject jsonObj, MaterialApply p) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        // The result is matched to the item whose request produced it. The synchronized block in
        // callServiceForReject_Mass lets only one
        // request and callback run at a time, so mass_Count moves by one per response. Every path
        // below increments it exactly once, so the closing message fires once, when the count
        // reaches mass_Num.

        try {
            String operateResult = jsonObj.getString("data");
            if (operateResult.equals("1")) {
                boolean r = this.setRejectState(p);
                boolean send = this.setSendState(p, "fy");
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

    public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
        // Same lookup as the reject version: the item at the current count in checkedList.
        callBackForApprove_Mass(jsonObj, checkedList.get(mass_Count));
    }

    private void callBackForApprove_Mass(JSONObject jsonObj, MaterialApply p) throws Exception {
        // The response is attributed to the item whose request produced it, and each branch
        // advances the counter once. The message sent at
        // the end depends only on how the last response turned out, not on the whole batch.

        try {
            String result = jsonObj.getString("data");

            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = this.setSendState(p, "py");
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

    public boolean setReadState(MaterialApply p) {
        return false;
    }

    public boolean setApprovedState(MaterialApply p) {
        return false;
    }

    public boolean setRejectState(MaterialApply p) {
        return false;
    }

    public boolean setSendState(MaterialApply p, String sendState) {
        boolean result = false;
        // A null item is skipped; otherwise the send state is set, the flag becomes 54, and the
        // item is written as a one-element list.
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<MaterialApply> list = new ArrayList<MaterialApply>();
            list.add(p);
            MaterialApplyBusinessDBService.insterMaterialApplyTblInfo(list);
        }
        return result;
    }


    public boolean delete(final String appid, final String userid, final String seg_no) {
        // Removes the local row identified by application id, user and segment number.
        return MaterialApplyBusinessDBService.deleteMaterialApply(appid, userid,seg_no);
    }

    public boolean delete(BusinessBaseInfo item){
        // Removes the local row for the given record object.
        return MaterialApplyBusinessDBService.deleteMaterialApply(item);
    }

    public void doApproves(final List list) {
        // 2023 is sent and the counter and checked list are reset on the caller's thread, before
        // the posted work runs.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();

        // The posted runnable runs on the handler's looper thread; it only starts the requests,
        // one thread per checked item, and does not wait for them.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // count the checked items first so the callbacks know when the batch is finished
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    MaterialApply p = (MaterialApply) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // With no checked items, mass_Num is 0 and no request starts, so no closing
                // message follows 2023.
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    MaterialApply p = (MaterialApply) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
                        sf.get().add(new ClipData.Item("userId", p.getUserid()));
                        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
                        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
                        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
                        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
                        // Batch requests wrap their parameters under the key json, while single
                        // approve and reject use strJson.
                        self.callServiceForApprove_Mass(MaterialApplySetParamsUtil.getMaterialApplyJSON("json", sf.get(), "exeMaterialApplyApproveList"), p);

                    }
                }
            }
        });
    }

    /**
     * Batch reject mirrors doApproves but calls callServiceForReject_Mass. Each request sends
     * shzt as "00" and the item's next status in next_stu, as dorejectBusiness does.
     */
    public void doRejects(final List list) {
        // Same reset as doApproves: 2023 first, then an empty checked list and a zero count before
        // the posted work runs.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();

        handler.post(new Runnable() {

            @Override
            public void run() {

                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    MaterialApply p = (MaterialApply) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // mass_Num is set before any reject thread starts, so no response can reach the
                // count early.
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    MaterialApply p = (MaterialApply) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
                        sf.get().add(new ClipData.Item("userId", p.getUserid()));
                        sf.get().add(new ClipData.Item("applyId", p.getmApplicationId()));
                        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
                        sf.get().add(new ClipData.Item("shzt", "00"));
                        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
                        sf.get().add(new ClipData.Item("next_stu", p.getShzt()));
                        // Each request captures its own item, so the result is applied to that
                        // item whichever thread finishes first.
                        self.callServiceForReject_Mass(MaterialApplySetParamsUtil.getMaterialApplyJSON("json", sf.get(), "exeMaterialApplyApproveList"), p);

                    }
                }
            }
        });
    }

    public boolean doDelete(List<MaterialApply> dataList) {
        boolean resultFlag = true;
        // Only checked items are deleted; a failed delete makes the result false but the loop goes
        // on with the rest, and an empty list returns true.
        for (int i = 0; i < dataList.size(); i++) {
            MaterialApply p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = this.delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    public List<?> getUnReadListMultiChoose() {
        List<MaterialApply> list = new ArrayList<MaterialApply>();
        // Flag 20 also contains 0, so freshly fetched items match here too, limited to rows whose
        // CAN_OPERATE is 1.
        String where = "where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc";
        list = MaterialApplyBusinessDBService.getMaterialApplyInfoList(where);
        return list;
    }

    public List<MaterialApply> getUntreatListMultiChoose() {
        List<MaterialApply> list = new ArrayList<MaterialApply>();
        // Same as the pending query, but limited to rows whose CAN_OPERATE is 1, the only items
        // offered for batch selection.
        String where = "where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc";
        list = MaterialApplyBusinessDBService.getMaterialApplyInfoList(where);
        return list;
    }
}
