/*
 * Keeps the current user's agency rate deposit approval records in step with a web service and a
 * local table, and sends approvals and rejections back to the server. One shared instance is made
 * by initDataMgr, which must run first because it stores the user id and the Handler that every
 * request and callback reports to. A refresh runs callService on a worker thread, whose response
 * goes through callBackForDo and parseResultJson into orgDatalist and then into the table; the
 * list getters read the table back by flag and user. Single decisions act on the record in p.
 * doApproves and doRejects send one request per checked record and use mass_Num, mass_Count and
 * mass_Item to report once when the whole batch is answered.
 */
package com.renrirex.commerceonline.business.dataMgr.agencyrate;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.AgencyRateDeposit;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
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
 * The instance is reached through the static self, so every screen that calls initDataMgr shares
 * the same lists, counters and current record p.
 */
public class AgencyRateDepositDataMgr extends BaseViewDataMgr implements DataService, Serializable{
    private String LOG_TAG = "AgencyRateDepositDataMgr";
    /**
     * Stays null until the first initDataMgr call; getInstance returns it unchecked, so methods
     * that go through getInstance need initDataMgr to have run.
     */
    private static AgencyRateDepositDataMgr self = null;
    /**
     * Static and overwritten by each initDataMgr call; it is sent in refresh requests and built
     * into every query string here, so the lists follow the last user passed in.
     */
    private static String userid;
    /**
     * Holds the records parsed from the latest refresh response; callBackForDo clears it before
     * parsing, and getAllList hands out this same list.
     */
    private List<AgencyRateDeposit> orgDatalist = new ArrayList<AgencyRateDeposit>();

    // 处理业务的中间对象
    private AgencyRateDeposit p;
    private String seg_no;
    public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
    private String curApplicationId; // 应用申请ID
    public AgencyRateDeposit getP() {
		return p;
	}
    public void setP(AgencyRateDeposit p) {
		this.p = p;
	}
	public String getCurApplicationId() {
        return curApplicationId;
    }
    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }
    
    /**
     * Static, so each initDataMgr call replaces it and later worker threads report to the newest
     * Handler; the status codes below are sent on it as empty messages.
     */
    private static Handler handler;// 处理请求返回后的界面事件
    private static Handler mess_handler;
    /**
     * mass_Num is the number of checked records in the current batch and mass_Count the number of
     * answers handled so far; the batch message goes out when they become equal.
     */
    private int mass_Num = 0;
    private int mass_Count = 0;
    /**
     * Filled by doApproves and doRejects with the records picked for the current batch and cleared
     * at the start of each one.
     */
    private List<AgencyRateDeposit> checkedList = new ArrayList<AgencyRateDeposit>();
    /**
     * Set inside the synchronized block of a mass request just before its callback runs, so the
     * callback reads the record that request was built for.
     */
    private AgencyRateDeposit mass_Item;

    private AgencyRateDepositDataMgr(Context context) {
    	this.context = context;
    }

    private static AgencyRateDepositDataMgr getInstance() {
        return self;
    }

    /**
     * Reads the user id from the activity and replaces the static handler on every call, but
     * builds the instance only once, so the first context passed is kept; parentAct is updated on
     * each call.
     */
    public static AgencyRateDepositDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) self = new AgencyRateDepositDataMgr(parentAct);
        self.parentAct = parentAct;
        return self;
    }
    /**
     * Works like the activity form except that parentAct is left unchanged, so a caller with only
     * a Context gets whatever activity an earlier call set.
     */
    public static AgencyRateDepositDataMgr initDataMgr(Context context, Handler h) {
    	userid = Utils.getUserId(context);
    	handler = h;
    	if (self == null) self = new AgencyRateDepositDataMgr(context);
    	return self;
    }


    @Override
    public List<?> getUnReadList() {
        // callService returns as soon as its thread starts, so the list returned below comes from
        // rows stored before this refresh; the fresh rows are stored later and announced with
        // 1001.
        AgencyRateDepositDataMgr.getInstance().callService(AgencyRateDepositDataMgr.getInstance().getRequestJsonObject());
        return AgencyRateDepositDataMgr.this.getOrgDatalist();
    }

    public List<AgencyRateDeposit> getOrgDatalist() {
        List<AgencyRateDeposit> datalist = new ArrayList<AgencyRateDeposit>();
        // Flag 20 is written for records parsed from the server and the pattern '%2%' matches it,
        // while flag 54 written by setSendState does not; rows are limited to the current userid
        // and sorted by APPID.
        datalist = AgencyRateDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return datalist;
    }

    @Override
    public List<AgencyRateDeposit> getTreatedList() {
        List<AgencyRateDeposit> list = new ArrayList<AgencyRateDeposit>();
        // The pattern '%5%' matches flag 54, which setSendState writes after a decision, so this
        // list holds records already sent, newest UPDATETIME first.
        list = AgencyRateDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
        return list;
    }

    @Override
    public List<AgencyRateDeposit> getUntreatList() {
        // Starts a refresh like getUnReadList and, without waiting for it, returns the same stored
        // '%2%' rows.
        AgencyRateDepositDataMgr.getInstance().callService(AgencyRateDepositDataMgr.getInstance().getRequestJsonObject());
        List<AgencyRateDeposit> datalist = new ArrayList<AgencyRateDeposit>();
        datalist = AgencyRateDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return datalist;
    }

    public AgencyRateDeposit getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        AgencyRateDepositDataMgr.getInstance().parentAct = parentAct;
    }

    public void doApproveBusiness() {
        // p must have been set with setP beforehand; the request carries its apply id and seg_no,
        // a fixed opinion text, the current user id and next_status in both status positions.
        p = getCurrReleaseDeposit();
        AgencyRateDepositDataMgr.this.callServiceForApprove(AgencyRateDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getApply_id(),p.getseg_no(),"同意",
                Utils.getUserId(context), p.getNext_status(), p.getNext_status()));
    }

    public void dorejectBusiness(String shyj) {
        // The opinion is stored on p first so callBackForReject later works on the same record;
        // where approval passes next_status, this request passes "00", with next_status as the
        // last argument.
        p = getCurrReleaseDeposit();
        p.setShyj(shyj);
        AgencyRateDepositDataMgr.this.callServiceForReject(AgencyRateDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getApply_id(),p.getseg_no(), p.getShyj(),
                Utils.getUserId(context), "00", p.getNext_status()));
    }

    @Override
    public List<?> getAllList() {
        // Returns the live list itself, so a later refresh clears and refills what the caller
        // holds.
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // The refresh request needs only the user id stored by initDataMgr.
        JSONObject requestJsonObject = AgencyRateDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
        return requestJsonObject;
    }

    @Override
    public boolean parseResultJson(JSONObject json) {
        // Starts true, so a response whose message is not "1" also returns true with nothing
        // parsed, and callBackForDo then treats it as an empty result.
        boolean result = true;
        List<AgencyRateDeposit> zhuxianglist = new ArrayList<AgencyRateDeposit>();
        try {
            Log.v("returnResult", json.toString());
            JSONObject dataJson = json.getJSONObject("data");
            // A missing data object or message throws JSONException, which the catch below turns
            // into a false result.
            String mes = dataJson.getString("message");
            if (mes.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                // Each element becomes one record appended to orgDatalist, so the caller must
                // clear that list first to keep responses from mixing.
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    AgencyRateDeposit releaseDeposit = new AgencyRateDeposit();
                    releaseDeposit.setUserid(userid);
                    releaseDeposit.setSelfJson(obj.toString());
                    // Flag 20 puts new records under the '%2%' queries of the untreated and unread
                    // lists and also under the '%0%' query of getUnReadListMultiChoose.
                    releaseDeposit.setFlag(20);
                    releaseDeposit.setSendState("0");
                    releaseDeposit.setShyj("");
                    // These reads use getString without a has check, so a record lacking status,
                    // apply_id, seg_no or can_operate aborts the whole parse.
                    releaseDeposit.setShzt(obj.getString("status"));
                    releaseDeposit.setmApplicationId(obj.getString("apply_id"));
                    releaseDeposit.setseg_no(obj.getString("seg_no"));
                    releaseDeposit.setCan_operate(obj.getString("can_operate"));

                    releaseDeposit.setUserid(userid);
                    // From here each key is read only if present and otherwise set to an empty
                    // string, so a missing optional field never fails the parse.
                    releaseDeposit.setSeg_no(obj.has("seg_no")?obj.getString("seg_no"):"");
                    releaseDeposit.setApply_id(obj.has("apply_id")?obj.getString("apply_id"):"");
                    releaseDeposit.setGf_approval_id(obj.has("gf_approval_id")?obj.getString("gf_approval_id"):"");
                    releaseDeposit.setCustomer_id(obj.has("customer_id")?obj.getString("customer_id"):"");
                    releaseDeposit.setCust_name(obj.has("cust_name")?obj.getString("cust_name"):"");
                    releaseDeposit.setActuser_id(obj.has("actuser_id")?obj.getString("actuser_id"):"");
                    releaseDeposit.setActuser_name(obj.has("actuser_name")?obj.getString("actuser_name"):"");
                    releaseDeposit.setStatus(obj.has("status")?obj.getString("status"):"");
                    releaseDeposit.setStatus_name(obj.has("status_name")?obj.getString("status_name"):"");
                    releaseDeposit.setProduct_type_id(obj.has("product_type_id")?obj.getString("product_type_id"):"");
                    releaseDeposit.setD_agency_rate(obj.has("d_agency_rate")?obj.getString("d_agency_rate"):"");
                    releaseDeposit.setD_agency_fee(obj.has("d_agency_fee")?obj.getString("d_agency_fee"):"");
                    releaseDeposit.setA_agency_rate(obj.has("a_agency_rate")?obj.getString("a_agency_rate"):"");
                    releaseDeposit.setA_agency_fee(obj.has("a_agency_fee")?obj.getString("a_agency_fee"):"");
                    releaseDeposit.setGf_prod_code(obj.has("gf_prod_code")?obj.getString("gf_prod_code"):"");
                    releaseDeposit.setGf_prod_code_desc(obj.has("gf_prod_code_desc")?obj.getString("gf_prod_code_desc"):"");
                    releaseDeposit.setGf_company_code(obj.has("gf_company_code")?obj.getString("gf_company_code"):"");
                    releaseDeposit.setGf_company_code_desc(obj.has("gf_company_code_desc")?obj.getString("gf_company_code_desc"):"");
                    releaseDeposit.setEarnest_ratio(obj.has("earnest_ratio")?obj.getString("earnest_ratio"):"");
                    releaseDeposit.setPay_style(obj.has("pay_style")?obj.getString("pay_style"):"");
                    releaseDeposit.setPay_style_name(obj.has("pay_style_name")?obj.getString("pay_style_name"):"");
                    releaseDeposit.setValid_start_date(obj.has("valid_start_date")?obj.getString("valid_start_date"):"");
                    releaseDeposit.setValid_end_date(obj.has("valid_end_date")?obj.getString("valid_end_date"):"");
                    releaseDeposit.setContract_type(obj.has("contract_type")?obj.getString("contract_type"):"");
                    releaseDeposit.setCreate_date(obj.has("create_date")?obj.getString("create_date"):"");
                    releaseDeposit.setCreate_person(obj.has("create_person")?obj.getString("create_person"):"");
                    releaseDeposit.setCreate_person_name(obj.has("create_person_name")?obj.getString("create_person_name"):"");
                    releaseDeposit.setModi_date(obj.has("modi_date")?obj.getString("modi_date"):"");
                    releaseDeposit.setModi_person(obj.has("modi_person")?obj.getString("modi_person"):"");
                    releaseDeposit.setModi_person_name(obj.has("modi_person_name")?obj.getString("modi_person_name"):"");
                    releaseDeposit.setUp_audit_person(obj.has("up_audit_person")?obj.getString("up_audit_person"):"");
                    releaseDeposit.setUp_audit_person_name(obj.has("up_audit_person_name")?obj.getString("up_audit_person_name"):"");
                    releaseDeposit.setUp_audit_date(obj.has("up_audit_date")?obj.getString("up_audit_date"):"");
                    releaseDeposit.setApply_bill_notion(obj.has("apply_bill_notion")?obj.getString("apply_bill_notion"):"");
                    releaseDeposit.setNext_status(obj.has("next_status")?obj.getString("next_status"):"");
                    releaseDeposit.setFuture_status(obj.has("future_status")?obj.getString("future_status"):"");
                    releaseDeposit.setRefuse_status(obj.has("refuse_status")?obj.getString("refuse_status"):"");
                    releaseDeposit.setCan_operate(obj.has("can_operate")?obj.getString("can_operate"):"");

                    // zixiang is required; each of its entries must carry ftp_file_name and
                    // yd_file_path, and the resulting FileBean list is attached to the record.
                    JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                    List<FileBean> subitems = new ArrayList<FileBean>();
                    for(int j = 0; j < zixiangJsonArray.length() ; j++){
                        JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                        FileBean fileBean = new FileBean();
                        fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
                        fileBean.setYd_file_path(zxobj.getString("yd_file_path"));
                        subitems.add(fileBean);
                    }
                    releaseDeposit.setZixiang(subitems);

                    // Records are added one at a time, so if a later element throws, the earlier
                    // ones stay in orgDatalist while the method returns false.
                    orgDatalist.add(releaseDeposit);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, not only JSONException, ends parsing with a false result.
            result = false;
        }
        return result;
    }

    @Override
    public void callService(final JSONObject jsonObj) {
        // 1100 is sent on the calling thread before the worker starts, and the worker sends 1101
        // once the response has been handled or has failed to parse.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {

                String URL = ConstantData.YWSP_URL;
                // The whole request JSON is sent as the single parameter named data of the
                // webServiceInvoke operation.
                String[] strs1 = {"data", "" + jsonObj.toString()};
                Log.v("访问字符串", "webServiceInvoke");
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                WebServiceRequest request = new WebServiceRequest();
                // CallWebService blocks this worker thread until the server answers; its result is
                // cast to String and parsed as JSON.
                String obj = (String) request.CallWebService("webServiceInvoke", ConstantData.YWSP_NAMESPACE, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    // callBackForDo runs on this worker thread, so the table writes happen off the
                    // thread that called callService.
                    AgencyRateDepositDataMgr.this.callBackForDo(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable response is reported with 1002, the same code callBackForDo
                    // sends when parsing fails.
                    handler.sendEmptyMessage(1002);
                }
                handler.sendEmptyMessage(1101);
            }
        }).start();
    }

    public void callServiceForApprove(final JSONObject jsonObj) {
        // 1100 is sent before the worker starts; the outcome is reported only by
        // callBackForApprove, or by 102 if the response cannot be handled.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = {"data", "" + jsonObj.toString()};
                Log.v("访问字符串", "webServiceInvoke");
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                WebServiceRequest request = new WebServiceRequest();
                String obj = (String) request.CallWebService("webServiceInvoke",
                        ConstantData.YWSP_NAMESPACE, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    // The callback reads the shared field p, not the request, so p must not be
                    // replaced before the response arrives.
                    AgencyRateDepositDataMgr.this.callBackForApprove(
                            json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JSON errors and any other failure both report 102, the same code as a
                    // refused approval.
                    handler.sendEmptyMessage(102);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        }).start();
    }

    public void callServiceForApprove_Mass(final JSONObject jsonObj, final AgencyRateDeposit p) {
        // No 1100 is sent here; doApproves sends 2023 once for the whole batch instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locking on the manager lets only one mass request talk to the server at a time.
                // The threads may still take the lock in any order, so each response is matched
                // to its request through mass_Item.
                synchronized (AgencyRateDepositDataMgr.this) {
                    String URL = ConstantData.YWSP_URL;
                    String[] strs1 = {"data", "" + jsonObj.toString()};
                    Log.v("访问字符串", "webServiceInvoke");
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    WebServiceRequest request = new WebServiceRequest();
                    String obj = (String) request.CallWebService("webServiceInvoke",
                            ConstantData.YWSP_NAMESPACE, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        // Assigned only after the response parses and still under the lock, so the
                        // callback that follows reads this request's record.
                        mass_Item = p;
                        AgencyRateDepositDataMgr.this.callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed parse still counts toward the batch, so the final message is
                        // sent even when the last answer is unreadable; such a last answer reports
                        // 102.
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

    public void callServiceForReject(final JSONObject jsonObj) {
        // Same flow as callServiceForApprove, with 1004 as the failure code.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = {"data", "" + jsonObj.toString()};
                Log.v("访问字符串", "webServiceInvoke");
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                WebServiceRequest request = new WebServiceRequest();
                String obj = (String) request.CallWebService("webServiceInvoke",
                        ConstantData.YWSP_NAMESPACE, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    // callBackForReject acts on the shared field p that dorejectBusiness set.
                    AgencyRateDepositDataMgr.this.callBackForReject(
                            json);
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

    public void callServiceForReject_Mass(final JSONObject jsonObj, final AgencyRateDeposit p) {
        // Same locking and counting as callServiceForApprove_Mass; failures that complete the
        // batch report 1004.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AgencyRateDepositDataMgr.this) {
                    String URL = ConstantData.YWSP_URL;
                    String[] strs1 = {"data", "" + jsonObj.toString()};
                    Log.v("访问字符串", "webServiceInvoke");
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    WebServiceRequest request = new WebServiceRequest();
                    String obj = (String) request.CallWebService("webServiceInvoke",
                            ConstantData.YWSP_NAMESPACE, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        mass_Item = p;
                        AgencyRateDepositDataMgr.this.callBackForReject_Mass(json);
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

    public void validateThread(){
        new Thread(new Runnable() {
            @Override
            public void run() {}
        }).start();
    }

    public void callBackForDo(JSONObject jsonObj) {
        boolean result = false;
        // Clearing first keeps earlier responses out of the list that is about to be written to
        // the table.
        orgDatalist.clear();
        result = parseResultJson(jsonObj);
        if (result == true) {
            // An empty but valid result deletes this user's stored '%2%' rows; for example a reply
            // whose message is not "1" parses to zero records and clears them.
            if (orgDatalist.size() == 0) {
                AgencyRateDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            } else {
                // Only the parsed records are passed on here; no delete runs in this branch.
                AgencyRateDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            // 1001 reports a successful refresh and 1002 a failed parse; 1101 follows in both
            // cases.
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String mes = dataJson.getString("message");
            String result = mes;
            if (result.equals("1")) {
                // The send state is set to "fy" before setRejectState and setSendState, and
                // setSendState then writes the record with flag 54 so it moves to the treated
                // list.
                p.setSendState("fy");
                boolean r = setRejectState(p);
                boolean send = setSendState(
                        p, "fy");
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
            // On a parse failure the in-memory record is still marked "fy", but nothing is written
            // to the table.
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }
    }

    public void callBackForApprove(JSONObject jsonObj) {
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String mes = dataJson.getString("message");
            String result = mes;
            if (result.equals("1")) {
                // On success the record is written with send state "py" and flag 54 by
                // setSendState before 101 is sent; message "2" sends 2017 and any other value 102.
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

    public void callBackForReject_Mass(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        // As in the approve path, the record is mass_Item. Every branch below must increment
        // mass_Count exactly once, or the final message never fires.
        AgencyRateDeposit p = mass_Item;
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String mes = dataJson.getString("message");
            String result = mes;
            if (result.equals("1")) {

                boolean r = setRejectState(p);
                boolean send = setSendState(p,
                        "fy");
                Log.v("success_to_db，否决成功", "" + r);
                Log.v("success_to_send", "" + send);
                // When called from the mass request threads, this increment runs while the manager
                // lock is held, so two callbacks do not count at the same time.
                mass_Count++;
                if (mass_Count == mass_Num) {
                    // 2024 and the batch result are sent only by the answer that completes the
                    // count, and that answer's branch alone picks the code: with three checked
                    // records, two successes and a final failure send only 1004.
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

    public void callBackForApprove_Mass(JSONObject jsonObj) {

        // The record updated is mass_Item, the one whose request this response answers.
        AgencyRateDeposit p = mass_Item;
        try {
            JSONObject dataJson = jsonObj.getJSONObject("data");
            String mes = dataJson.getString("message");
            String result = mes;
            // Success writes the record with "py" and flag 54; when this answer completes the
            // batch, 2024 and 1005 are sent.
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p,
                        "py");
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

    public boolean setReadState(AgencyRateDeposit p) {
        return false;
    }

    public boolean setApprovedState(AgencyRateDeposit p) {
        return false;
    }

    public boolean setRejectState(AgencyRateDeposit p) {
        return false;

    }

    /**
     * Marks the record with the given send state and flag 54, then writes it through the table
     * service as a one-element list; a null record is skipped.
     */
    public boolean setSendState(AgencyRateDeposit p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            // Flag 54 holds a 5 and no 2, so the record leaves the '%2%' queries and shows up in
            // getTreatedList.
            p.setFlag(54);
            List<AgencyRateDeposit> list = new ArrayList<AgencyRateDeposit>();
            list.add(p);
            AgencyRateDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }
        return result;
    }

    /**
     * Removes one stored record by application id, user id and seg_no and returns the table
     * service's result.
     */
    public boolean delete(String appid, String userid, String seg_no) {
        boolean result = false;
        result = AgencyRateDepositBusinessDBService.deleteReleaseDeposit(appid, userid, seg_no);
        return result;
    }

    public boolean delete(BusinessBaseInfo item) {
        boolean result = false;
        result = AgencyRateDepositBusinessDBService.deleteReleaseDeposit(item);
        return result;
    }

    public void doApproves(final List list) {
        // 2023 is sent once when the batch starts, in place of the 1100 that single requests send.
        handler.sendEmptyMessage(2023);
        // Resetting the counter and list here makes the mass callbacks count this batch from zero.
        mass_Count = 0;
        checkedList.clear();
        // The loops run on the Handler's thread; mass_Num is fixed before the first request thread
        // starts, so no callback compares against a partial total.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    AgencyRateDeposit p = (AgencyRateDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // With no checked records mass_Num is 0, no request starts and no completion
                // message is sent.
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    AgencyRateDeposit p = (AgencyRateDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        // Each checked record gets its own thread and request with its apply id,
                        // seg_no, a fixed opinion text and next_status twice; the record is passed
                        // along so its callback can update it.
                        AgencyRateDepositDataMgr.this.callServiceForApprove_Mass(AgencyRateDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                        p.getApply_id(), p.getseg_no(), "同意",
                                        Utils.getUserId(context), p.getNext_status(), p.getNext_status())
                                , p);
                    }
                }
            }
        });
    }

    public void doRejects(final List list) {
        // Same batch flow as doApproves; each record sends its own stored opinion and "00" in the
        // status position, and a successful final answer reports 1006.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    AgencyRateDeposit p = (AgencyRateDeposit) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    AgencyRateDeposit p = (AgencyRateDeposit) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        AgencyRateDepositDataMgr.this.callServiceForReject_Mass(AgencyRateDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                        p.getApply_id(), p.getseg_no(), p.getShyj(),
                                        Utils.getUserId(context), "00", p.getNext_status()),
                                p);
                    }
                }
            }
        });

    }

    /**
     * Deletes every checked record and keeps going after a failed delete; returns false if any
     * delete failed and true otherwise, including when nothing is checked.
     */
    public boolean doDelete(List<AgencyRateDeposit> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            AgencyRateDeposit p = dataList.get(i);
            if (p.CheckState()) {
                // Uses mApplicationId, which parseResultJson fills from apply_id.
                boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if (result == false) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    public List<?> getUnReadListMultiChoose() {
        List<AgencyRateDeposit> list = new ArrayList<AgencyRateDeposit>();
        // '%0%' matches flag 20 of freshly parsed records and CAN_OPERATE='1' keeps only those
        // that can be acted on; flag 54 has no 0, so sent records are left out.
        list = AgencyRateDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

    public List<AgencyRateDeposit> getUntreatListMultiChoose() {

        List<AgencyRateDeposit> list = new ArrayList<AgencyRateDeposit>();
        // Same rows as getUntreatList but limited to CAN_OPERATE='1', and no refresh is started.
        list = AgencyRateDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

}
