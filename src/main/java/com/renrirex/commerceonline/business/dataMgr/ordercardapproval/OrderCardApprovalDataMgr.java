/*
 * Keeps the current user's order-card approvals in step with a remote web service and a local
 * database, and reports progress to a Handler as integer messages. One shared instance comes from
 * initDataMgr, which stores the user id and Handler in static fields that every later call uses.
 * List refreshes, detail fetches, single approvals or rejections, and batch approvals or
 * rejections each start a background thread that calls WebServiceRequest.CallWebService with one
 * "data" property. Each thread then hands the parsed reply to a callBackFor… method, which writes
 * entities through OrderCardApprovalBusinessDBService and sends the result code. The selected item
 * p must be set with setP before any single-item action or detail fetch.
 */
package com.renrirex.commerceonline.business.dataMgr.ordercardapproval;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderCardApproval;
import com.renrirex.commerceonline.business.entity.OrderCardApprovalSubItem;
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

/**
 * 订货卡审批数据管理
 */
public class OrderCardApprovalDataMgr extends BaseViewDataMgr implements DataService {

    /**
     * The one shared instance, created on the first initDataMgr call and reused after that.
     */
    private static OrderCardApprovalDataMgr self;
    /**
     * Set again on every initDataMgr call, so all requests and database filters use the id of the
     * most recent caller.
     */
    private static String userid;
    /**
     * Receives every status message; each initDataMgr call replaces it, so only the most recently
     * registered Handler hears results.
     */
    private static Handler handler;

    private String LOG_TAG = "OrderCardApprovalDataMgr";

    private String FINDORDERCARDYDLIST_METHOD = "findOrderCardYDList";
    private String FINDORDERCARDYDSUB_METHOD = "findOrderCardYDSub";

    private String EXEORDERCARDYD_METHOD = "exeOrderCardYD";

    private String  BUSINESS_URL = ConstantData.YWSP_URL;
    private String  BUSINESS_NAMESPACE = ConstantData.YWSP_NAMESPACE;
    private String  serviceMethod = "webServiceInvoke";

    /**
     * Holds the entities parsed from the last list response; callBackForDo clears it before each
     * parse and getAllList returns it directly.
     */
    private List<OrderCardApproval> orgDatalist = new ArrayList<OrderCardApproval>();

    /**
     * The currently selected approval, read by the single approve/reject requests, their callbacks
     * and the detail request.
     */
    private OrderCardApproval p;
    /**
     * Raw list of OrderCardApprovalSubItem; parseResultJsonForSub replaces it with a new list each
     * time a detail response parses.
     */
    private ArrayList subitems;
    private static Handler mess_handler;

    /**
     * The number of checked items in the current batch; doApproves/doRejects set it before any
     * batch thread starts.
     */
    private int mass_Num = 0;
    /**
     * Counts batch responses handled so far, including failed ones; the final batch message goes
     * out when it equals mass_Num.
     */
    private int mass_Count = 0;
    /**
     * Collects the checked items of the current batch; it is cleared at the start of each
     * doApproves/doRejects.
     */
    private List<OrderCardApproval> checkedList = new ArrayList<OrderCardApproval>();
    /**
     * Written by a batch thread just before its callback runs so the callback knows which item the
     * response belongs to.
     */
    private OrderCardApproval mass_Item;

    private OrderCardApprovalDataMgr(Context context) {
        this.context = context;

    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    private String seg_no;

    public OrderCardApproval getP() {
        return p;
    }

    public void setP(OrderCardApproval p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    private String curApplicationId;


    private static OrderCardApprovalDataMgr getInstance() {
        return self;
    }

    /**
     * Returns the shared instance and first replaces the static user id and Handler. Unlike the
     * Context overload, it also points the parentAct field of BaseViewDataMgr at the given
     * activity on every call.
     */
    public static OrderCardApprovalDataMgr initDataMgr(BaseActivity parentAct, Handler handler) {
        userid = Utils.getUserId(parentAct);
        OrderCardApprovalDataMgr.handler = handler;
        if (self == null) {
            self = new OrderCardApprovalDataMgr(parentAct);

        }
        self.parentAct = parentAct;
        return self;
    }

    /**
     * Same as the activity overload, but it never sets parentAct, so an instance first built here
     * keeps whatever parentAct it already had.
     */
    public static OrderCardApprovalDataMgr initDataMgr(Context context, Handler handler) {
        userid = Utils.getUserId(context);
        OrderCardApprovalDataMgr.handler = handler;
        if (self == null) {
            self = new OrderCardApprovalDataMgr(context);

        }
        return self;
    }



    /**
     * Starts a background refresh and returns the stored rows at once without waiting for it, so
     * the result shows the database as it was before the new reply is written.
     */
    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();

    }

    /**
     * Reads from the database rather than the orgDatalist field, returning this user's rows whose
     * flag text contains "2" (parsed rows are saved with flag 20) in ascending APPID order.
     */
    public List<OrderCardApproval> getOrgDatalist() {
        List<OrderCardApproval> finished_list = new ArrayList<OrderCardApproval>();
        finished_list =OrderCardApprovalBusinessDBService.getOrderCardApprovalInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
        return   finished_list;
    }

    /**
     * Null until a detail response has parsed; call it after the detail fetch reports success.
     */
    public List<OrderCardApprovalSubItem> getOrderCardApprovalSubItems() {

        return subitems;
    }



    /**
     * Matches flags containing "5", which covers 53 and 54 set by the approve and send-state
     * paths, newest update first.
     */
    @Override
    public List<OrderCardApproval> getTreatedList() {
        List<OrderCardApproval> finished_list = new ArrayList<OrderCardApproval>();
        finished_list =OrderCardApprovalBusinessDBService.getOrderCardApprovalInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
        return   finished_list;
    }

    /**
     * Like getUnReadList, it starts an asynchronous refresh and then returns the rows already
     * stored, without waiting for the reply.
     */
    @Override
    public List<OrderCardApproval> getUntreatList() {
        self.callService(self.getRequestJsonObject());
        List<OrderCardApproval> finished_list = new ArrayList<OrderCardApproval>();
        finished_list =OrderCardApprovalBusinessDBService.getOrderCardApprovalInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
        return   finished_list;
    }

    /**
     * Fetches line items for the selected approval; setP and setCurApplicationId must be called
     * first, because getRequestJsonObjectSub reads both.
     */
    public void getUntreatListSub() {
        self.callServiceSub(self.getRequestJsonObjectSub());
    }

    public OrderCardApproval getCurrOrderCardApproval() {
        return  p;
    }



    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * Sends an approval for p, passing its own next status as shzt along with a fixed opinion
     * text; p must have been set beforehand.
     */
    public void doApproveBusiness() {
        p = getP();
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId",p.getUserid()));
        sf.get().add(new ClipData.Item("order_card_id", p.getmApplicationId()));
        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
        sf.get().add(new ClipData.Item("shyj", "同意"));
        callServiceForApprove(OrderCardApprovalSetParamsUtil.getOrderCardApprovalJSON("data", sf.get(), EXEORDERCARDYD_METHOD));
    }

    /**
     * Stores the given opinion on p first, so the request and later database writes carry the same
     * text.
     */
    public void dorejectBusiness(String  shyj) {
        p = getCurrOrderCardApproval();
        p.setShyj(shyj);
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId",p.getUserid()));
        sf.get().add(new ClipData.Item("order_card_id", p.getmApplicationId()));
        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
        // A rejection always sends the fixed status "00" instead of the item's next status.
        sf.get().add(new ClipData.Item("shzt", "00"));
        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
        callServiceForReject(OrderCardApprovalSetParamsUtil.getOrderCardApprovalJSON("data", sf.get(), EXEORDERCARDYD_METHOD));
    }

    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    /**
     * Builds the list query for the current user; applyId and setNo go out empty, so the request
     * carries no application or set filter.
     */
    @Override
    public JSONObject getRequestJsonObject() {
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId",OrderCardApprovalDataMgr.userid));
        sf.get().add(new ClipData.Item("applyId", ""));
        sf.get().add(new ClipData.Item("setNo", ""));
        return OrderCardApprovalSetParamsUtil.getOrderCardApprovalJSON("data",sf.get(),FINDORDERCARDYDLIST_METHOD);
    }

    /**
     * Reads curApplicationId for the card id and p for seg_no, so p must not be null when this
     * runs.
     */
    public JSONObject getRequestJsonObjectSub() {
        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
        sf.get().add(new ClipData.Item("userId",OrderCardApprovalDataMgr.userid));
        sf.get().add(new ClipData.Item("order_card_id", getCurApplicationId()));
        sf.get().add(new ClipData.Item("seg_no", getCurrOrderCardApproval().getseg_no()));
        return OrderCardApprovalSetParamsUtil.getOrderCardApprovalJSON("data",sf.get(),FINDORDERCARDYDSUB_METHOD);
    }

    /**
     * Turns each element of the "zhuxiang" array into an OrderCardApproval appended to
     * orgDatalist. If "mes" is anything other than "1", nothing is added and the result is still
     * true. A missing required key makes getString throw and returns false, leaving any earlier
     * entries in the list.
     */
    @Override
    public boolean parseResultJson(JSONObject result) {
        boolean isSuccess = true;
        try {
            if(result.getString("mes").equals("1"))
            {
                JSONArray dataJson = result.getJSONArray("zhuxiang");
                for(int i = 0; i < dataJson.length();i++){
                    JSONObject obj = dataJson.getJSONObject(i);

                    OrderCardApproval m = new OrderCardApproval();
                    m.setUserid(userid);
                    m.setSelfJson(obj.toString());
                    // Flag 20 is the value the "%2%" and "%0%" pending queries match.
                    m.setFlag(20);
                    m.setSendState("0");
                    m.setShyj("");
                    m.setmApplicationId(obj.getString("order_card_id"));
                    m.setShzt(obj.getString("next_status"));
                    m.setseg_no(obj.getString("seg_no"));
                    m.setCan_operate(obj.getString("can_operate"));
                    // dept_name and seg_name are optional; every other key read below is required,
                    // and any one that is absent aborts the whole parse.
                    if (obj.has("dept_name")) {
                        m.setmDept_name(obj.optString("dept_name"));
                    }
                    if (obj.has("seg_name")) {
                        m.setmCompany(obj.getString("seg_name"));
                    }

                    m.setCust_name(obj.getString("cust_name"));
                    m.setOrder_card_status(obj.getString("order_card_status"));
                    m.setCntc_tot_weight(obj.getString("cntc_tot_weight"));
                    m.setBusiness_type(obj.getString("business_type"));
                    m.setSale_rprs_dept(obj.getString("sale_rprs_dept"));
                    m.setSale_rprs_name(obj.getString("sale_rprs_name"));
                    m.setApply_status(obj.getString("future_status"));
                    m.setNext_status_name(obj.getString("next_status_name"));
                    m.setRefuse_status(obj.getString("refuse_status"));
                    m.setAffirm_date(obj.getString("affirm_date"));
                    m.setTrans_rprs_num(obj.getString("trans_rprs_num"));
                    m.setTrans_date(obj.getString("trans_date"));
                    m.setAffirm_person(obj.getString("affirm_person"));
                    m.setTrans_type_name(obj.getString("trans_type_name"));
                    m.setPeriod_num(obj.getString("period_num"));
                    m.setP_product_num(obj.getString("p_product_num"));
                    m.setProduct_code_big(obj.getString("product_code_big"));
                    m.setFactory_id(obj.getString("factory_id"));
                    m.setP_final_name(obj.getString("p_final_name"));
                    m.setProvider_consignee_name(obj.getString("provider_consignee_name"));
                    m.setCustomer_id(obj.getString("customer_id"));
                    m.setOrder_card_id(obj.getString("order_card_id"));



                    // Appends without checking for duplicates; callBackForDo clears the list
                    // before each parse.
                    orgDatalist.add(m);

                }
                isSuccess = true;

            }


        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;

        }

        return isSuccess;
    }

    /**
     * Sends 1100 before the thread starts and 1101 when it ends. A reply with "status" 1 passes
     * its "data" object to callBackForDo, any other status sends 1002, and a reply with no
     * "status" key is passed on whole. A reply that is not valid JSON sends 1109.
     */
    @Override
    public void callService(final JSONObject jsonObj) {

        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                // The whole request object travels as the string value of one SOAP property named
                // "data".
                String [] strs1 = new String[]{"data",""+jsonObj.toString()};
                List<String[]> properties = new ArrayList<String[]>();
                properties.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    if(json.has("status")){
                        String status = json.getInt("status")+"";
                        if("1".equals(status)){
                            callBackForDo(json.getJSONObject("data"));
                        }else{
                            handler.sendEmptyMessage(1002);
                        }
                    }else{
                        callBackForDo(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1109);
                }

                // Sent after every outcome here; callBackForDo also sends 1101 itself on the
                // success paths.
                handler.sendEmptyMessage(1101);

            }

        }).start();

    }

    /**
     * Follows the same status handling as callService but routes the reply to callBackForDoSub,
     * which only fills subitems and leaves the database alone.
     */
    public void callServiceSub(final JSONObject jsonObj) {

        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                String [] strs1 = new String[]{"data",""+jsonObj.toString()};
                List<String[]> properties = new ArrayList<String[]>();
                properties.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    if(json.has("status")){
                        String status = json.getInt("status")+"";
                        if("1".equals(status)){
                            callBackForDoSub(json.getJSONObject("data"));
                        }else{
                            handler.sendEmptyMessage(1002);
                        }
                    }else{
                        callBackForDoSub(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1109);
                }

                handler.sendEmptyMessage(1101);

            }

        }).start();

    }

    /**
     * Sends 1100 at the start. Every parse or callback exception, including a null reply, ends in
     * 102, and no 1101 is sent here.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {

        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                String [] strs1 = new String[]{"data",""+jsonObj.toString()};
                List<String[]> properties = new ArrayList<String[]>();
                properties.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
                try {
                    JSONObject json ;
                    // 返回的是单纯结果码时包装成 {"data":"..."}
                    if(!obj.contains("data")){
                        String result = "{\"data\":\""+obj+"\"}";
                        json = new JSONObject(result);
                    }else{
                        json = new JSONObject(obj);
                    }
                    // Any exception the callback throws, such as a reply without a string "data",
                    // lands in the catch blocks below and sends 102.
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
     * Each batch item gets its own thread, but all of them lock this manager for the whole request
     * and callback, so the items run one at a time in whatever order the threads win the lock.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj,final OrderCardApproval p) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock keeps mass_Item and mass_Count from being changed by another batch
                // thread between setting the item and finishing its callback.
                synchronized(OrderCardApprovalDataMgr.this)
                {
                    String method = serviceMethod;
                    String namespace = BUSINESS_NAMESPACE;
                    String URL = BUSINESS_URL;
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> properties = new ArrayList<String[]>();
                    properties.add(strs1);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
                    try {
                        JSONObject json;
                        if (!obj.contains("data")) {
                            String result = "{\"data\":\"" + obj + "\"}";
                            json = new JSONObject(result);
                        } else {
                            json = new JSONObject(obj);
                        }
                        // Must be set before the callback, which reads it instead of the field p.
                        mass_Item = p;
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed item still counts toward mass_Num, so the batch always reaches
                        // its end; if the last response fails, 102 is the final message.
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
     * Like callServiceForApprove, but failures send 1004 and it also logs the web service method
     * name.
     */
    public void callServiceForReject(final JSONObject jsonObj) {

        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String method = serviceMethod;
                String namespace = BUSINESS_NAMESPACE;
                String URL = BUSINESS_URL;
                String [] strs1 = new String[]{"data",""+jsonObj.toString()};
                Log.v("访问字符串",method);
                List<String[]> properties = new ArrayList<String[]>();
                properties.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
                try {
                    JSONObject json ;
                    // A reply without the substring "data" is wrapped so callBackForReject can
                    // read it, for example a bare reply 1 becomes {"data":"1"}.
                    if(!obj.contains("data")){
                        String result = "{\"data\":\""+obj+"\"}";
                        json = new JSONObject(result);
                    }else{
                        json = new JSONObject(obj);
                    }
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
     * Reject counterpart of callServiceForApprove_Mass, using the same lock and counting; a
     * failure on the last counted response sends 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj,final OrderCardApproval p) {


        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized(OrderCardApprovalDataMgr.this)
                {
                    String method = serviceMethod;
                    String namespace = BUSINESS_NAMESPACE;
                    String URL = BUSINESS_URL;
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> properties = new ArrayList<String[]>();
                    properties.add(strs1);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, properties, URL);
                    try {
                        JSONObject json;
                        if (!obj.contains("data")) {
                            String result = "{\"data\":\"" + obj + "\"}";
                            json = new JSONObject(result);
                        } else {
                            json = new JSONObject(obj);
                        }
                        // Pairs this response with its item before the callback reads mass_Item.
                        mass_Item = p;
                        callBackForReject_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mass_Count ++;
                        if(mass_Count==mass_Num)
                        {
                            handler.sendEmptyMessage(1004);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mass_Count ++;
                        if(mass_Count==mass_Num)
                        {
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
            public void run() {

            }

        }).start();
    }

    /**
     * Clearing first makes orgDatalist hold only this reply. On success, an empty result deletes
     * the user's stored "%2%" rows and a non-empty one is inserted. For example, a reply with
     * "mes" of "0" parses as success with no items and so clears the pending rows.
     */
    public void callBackForDo(JSONObject result) {
        orgDatalist.clear();
        boolean success = parseResultJson(result);
        if(success)
        {
            // An empty but valid list is the only path that removes rows, so approvals that
            // disappear from the server are also removed locally.
            if(orgDatalist.size()==0)
            {
                OrderCardApprovalBusinessDBService.deleteOrderCardApprovalCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
            }
            else
            {
                OrderCardApprovalBusinessDBService.insterOrderCardApprovalTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        }else{
            handler.sendEmptyMessage(1002);
        }

        // Sent after 1001 or 1002, whichever the parse produced.
        handler.sendEmptyMessage(1101);
    }

    /**
     * Parse success sends 1001 and failure sends 1002, then 1101 in both cases; p and the database
     * are left unchanged.
     */
    public void callBackForDoSub(JSONObject result) {

        boolean success = parseResultJsonForSub(result);
        if(success)
        {
            handler.sendEmptyMessage(1001);
        }else{
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * Unlike parseResultJson it does not check "mes"; it requires a "zhuxiang" array and all
     * fourteen keys on each element, and any missing one returns false.
     */
    private boolean parseResultJsonForSub(JSONObject sub_result) {
        boolean success;
        try {
            JSONArray zixiangJsonArray = sub_result.getJSONArray("zhuxiang");
            // A new list replaces the old one before parsing, so a failure midway leaves subitems
            // holding only the elements read so far.
            subitems = new ArrayList();
            for(int j = 0; j < zixiangJsonArray.length();j++){
                JSONObject zxobj = zixiangJsonArray.getJSONObject(j);

                OrderCardApprovalSubItem so = new OrderCardApprovalSubItem();

                so.setOrder_card_subid(zxobj.getString("order_card_subid"));
                so.setWeight_ord(zxobj.getString("weight_ord"));
                so.setProd_type_desc(zxobj.getString("prod_type_desc"));
                so.setShopsign(zxobj.getString("shopsign"));
                so.setTech_standard(zxobj.getString("tech_standard"));
                so.setPsr(zxobj.getString("psr"));
                so.setApn(zxobj.getString("apn"));
                so.setSettle_unitprice(zxobj.getString("settle_unitprice"));
                so.setSpcl_pri_grp_code(zxobj.getString("spcl_pri_grp_code"));
                so.setThick_tbth_dim(zxobj.getString("thick_tbth_dim"));
                so.setWidth(zxobj.getString("width"));
                so.setMax_length(zxobj.getString("max_length"));
                so.setMin_length(zxobj.getString("min_length"));
                so.setQuantity_ord(zxobj.getString("quantity_ord"));
                subitems.add(so);
            }
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * "1" writes p with send state "fy" and sends 1003, "2" sends 2018, and every other value
     * sends 1004; a reply without a string "data" throws to the caller.
     */
    public void callBackForReject(JSONObject aprrovejson) throws Exception {
        String result = aprrovejson.getString("data");
        if(result.equals("1"))
        {
            boolean r = setRejectState(p);
            // setSendState changes p's flag to 54 and inserts it, which moves it out of the "%2%"
            // pending queries and into the "%5%" treated query.
            boolean send = setSendState(p, "fy");
            Log.v("success_to_db,否决成功",r+"");
            Log.v("success_to_send",send+"");
            handler.sendEmptyMessage(1003);
        }
        else if(result.equals("2"))
        {
            handler.sendEmptyMessage(2018);
        }
        else if(result.equals("0")){
            handler.sendEmptyMessage(1004);
        }
        else{
            handler.sendEmptyMessage(1004);
        }

    }

    /**
     * The result string picks the branch: "1" records the approval and sends 101, "2" sends 2017,
     * "0" sends 102, and any other value runs setApprovedState and then sends 102.
     */
    public void callBackForApprove(JSONObject approvejson) throws Exception {
        String result = approvejson.getString("data");
        if(result.equals("1"))
        {
            // Flag 53 is set first, but setSendState below changes it to 54 before saving, so the
            // stored row ends with 54.
            p.setFlag(53);
            boolean r = setApprovedState(p);
            boolean send = setSendState(p, "py");
            Log.v("success_to_db,批准成功",r+"");
            Log.v("success_to_send",send+"");
            handler.sendEmptyMessage(101);
        }
        else if(result.equals("2"))
        {
            // Here the flag changes only on the in-memory object; nothing is written to the
            // database on this branch.
            p.setFlag(53);
            handler.sendEmptyMessage(2017);
        }
        else if(result.equals("0")){
            handler.sendEmptyMessage(102);
        }
        else{
            setApprovedState(p);
            handler.sendEmptyMessage(102);
        }

    }

    /**
     * Logs the raw reply. Only "data" equal to "1" records the rejection; at the end of the batch
     * the final response sends 2024 then 1006 if it succeeded, or 1004 otherwise.
     */
    public void callBackForReject_Mass(JSONObject aprrovejson) throws Exception {
        Log.v("returnResult",aprrovejson.toString());
        // Picks the item whose request produced this response. The final message goes out only
        // when the count reaches mass_Num.
        OrderCardApproval p = mass_Item;
        try {
            if(aprrovejson.getString("data").equals("1"))
            {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功",r+"");
                Log.v("success_to_send",send+"");

                // For example, with three checked items the count reaches 3 on the third response,
                // and only that response's branch decides the messages sent.
                mass_Count ++;
                if(mass_Count==mass_Num)
                {
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            }
            else
            {
                mass_Count ++;
                if(mass_Count==mass_Num)
                {
                    handler.sendEmptyMessage(1004);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            mass_Count ++;
            if(mass_Count==mass_Num)
            {
                handler.sendEmptyMessage(1004);
            }
        }

    }

    /**
     * "1" saves the item with send state "py", "2" and JSON errors end with 102, and any other
     * value ends with 2019. Each branch adds one to mass_Count, and only the response that makes
     * it equal mass_Num sends a message.
     */
    public void callBackForApprove_Mass(JSONObject approvejson) throws Exception {


        // Picks the item whose request produced this response.
        OrderCardApproval p = mass_Item;
        try {
            String result = approvejson.getString("data");
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
                Log.v("success_to_db,批准成功", r + "");
                Log.v("success_to_send", send + "");

                mass_Count++;
                // 2024 goes out before 1005, so the receiver gets them in that order.
                if (mass_Count == mass_Num) {

                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            } else if (result.equals("2")) {
                // A "2" reply leaves the item unchanged and only advances the count.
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

    public boolean setReadState(OrderCardApproval p) {
        return false;
    }
    public boolean setApprovedState(OrderCardApproval p) {
        return false;
    }
    public boolean setRejectState(OrderCardApproval p) {
        return false;
    }


    /**
     * Sets the send state and flag 54 on p, then saves it through the same insert call the list
     * refresh uses; a null p skips the write.
     */
    public boolean setSendState(OrderCardApproval p,String sendState) {
        boolean result = false;
        if(p!=null){
            p.setSendState(sendState);
            p.setFlag(54);
            List<OrderCardApproval> list = new ArrayList<>();
            list.add(p);
            OrderCardApprovalBusinessDBService.insterOrderCardApprovalTblInfo(list);
        }
        return result;
    }

    /**
     * Deletes one stored approval by application id, user and seg_no, and returns the database
     * service's result.
     */
    public boolean delete(String appId,String userId, String seg_no)
    {
        return OrderCardApprovalBusinessDBService.deleteOrderCardApproval(appId, userId, seg_no);

    }
    public boolean delete(BusinessBaseInfo item)
    {
        return OrderCardApprovalBusinessDBService.deleteOrderCardApproval(item);

    }

    /**
     * Sends 2023, resets the counter and the checked list, then posts the work to the same
     * Handler, so 2023 is queued ahead of it. The checked items are counted first, so mass_Num is
     * in place before any batch thread starts. With nothing checked, mass_Num is 0, no thread
     * starts and no further message follows.
     */
    public void doApproves( final List list)
    {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();

        handler.post(new Runnable() {
            @Override
            public void run() {

                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    OrderCardApproval p = (OrderCardApproval) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }

                // Set before the second loop starts any thread, so no response can be counted
                // against an old total.
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    OrderCardApproval p = (OrderCardApproval) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
                        sf.get().add(new ClipData.Item("userId", p.getUserid()));
                        sf.get().add(new ClipData.Item("order_card_id", p.getmApplicationId()));
                        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
                        sf.get().add(new ClipData.Item("shzt", p.getShzt()));
                        sf.get().add(new ClipData.Item("shyj", "同意"));
                        // Batch requests pass "json" as the first argument to
                        // getOrderCardApprovalJSON, where single requests pass "data".
                        callServiceForApprove_Mass(OrderCardApprovalSetParamsUtil.getOrderCardApprovalJSON("json", sf.get(), EXEORDERCARDYD_METHOD), p);
                    }
                }
            }
        });

    }


    /**
     * Mirrors doApproves for rejection. Each checked item sends status "00" and its own stored
     * opinion, which may be whatever setShyj last gave it.
     */
    public void doRejects( final List list)
    {

        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();

        handler.post(new Runnable() {
            @Override
            public void run() {

                int count = 0;
                for(int i =0;i<list.size();i++)
                {
                    OrderCardApproval p = (OrderCardApproval) list.get(i);
                    if(p.CheckState())
                    {
                        count++;
                    }
                }

                mass_Num = count;

                for(int i =0;i<list.size();i++)
                {
                    OrderCardApproval p = (OrderCardApproval) list.get(i);
                    if(p.CheckState())
                    {
                        checkedList.add(p);
                        SoftReference<ArrayList<ClipData.Item>> sf = new SoftReference<ArrayList<ClipData.Item>>(new ArrayList<ClipData.Item>());
                        sf.get().add(new ClipData.Item("userId",p.getUserid()));
                        sf.get().add(new ClipData.Item("order_card_id", p.getmApplicationId()));
                        sf.get().add(new ClipData.Item("setNo", p.getseg_no()));
                        sf.get().add(new ClipData.Item("shzt", "00"));
                        sf.get().add(new ClipData.Item("shyj", p.getShyj()));
                        callServiceForReject_Mass(OrderCardApprovalSetParamsUtil.getOrderCardApprovalJSON("json", sf.get(), EXEORDERCARDYD_METHOD), p);
                    }
                }
            }
        });

    }

    /**
     * Deletes only checked items and keeps going after a failure; the result is false if any
     * delete failed, and true for an empty list or when nothing is checked.
     */
    public boolean doDelete(List<OrderCardApproval> dataList)
    {
        boolean resultFlag = true;
        for(int i = 0;i<dataList.size();i++)
        {
            OrderCardApproval p = dataList.get(i);
            if(p.CheckState())
            {
                boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if(!result)
                {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }


    /**
     * "%0%" matches the flag 20 given to parsed rows, limited to rows whose stored can_operate is
     * "1".
     */
    public List<?> getUnReadListMultiChoose() {

        List<OrderCardApproval> finished_list = new ArrayList<OrderCardApproval>();
        finished_list = OrderCardApprovalBusinessDBService.getOrderCardApprovalInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
        return   finished_list;

    }

    /**
     * Same pending rows as getUntreatList, restricted to CAN_OPERATE "1" and without starting a
     * refresh.
     */
    public List<OrderCardApproval> getUntreatListMultiChoose() {

        List<OrderCardApproval> finished_list = new ArrayList<OrderCardApproval>();
        finished_list =OrderCardApprovalBusinessDBService.getOrderCardApprovalInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
        return   finished_list;
    }

}
