/*
 * Fetches pending Yinpiao records from a web service, caches them in the local database through
 * YinpiaoBusinessDBService, and sends approve or reject decisions for one record or for a batch of
 * checked records. One shared instance is used, and initDataMgr must run first because it sets the
 * static user id and the Handler that every network method reports to. Each service call runs on a
 * new Thread. The request comes from YinpiaoSetParamsUtil, and progress and outcome go to the
 * Handler as integer message codes. Single decisions act on the cached record p. Batch decisions
 * count the checked records into mass_Num and tally replies in mass_Count, so the closing message
 * is sent only after the last reply arrives. Lists for the UI are read back from the database by
 * flag and user id, not from the in-memory list.
 */
package com.renrirex.commerceonline.business.dataMgr.Yinpiao;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Yinpiao;
import com.renrirex.commerceonline.business.entity.YinpiaoSubItem;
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

public class YinpiaoDataMgr extends BaseViewDataMgr implements DataService {

    private String LOG_TAG = "YinpiaoDataMgr";

    /**
     * The one shared instance. It is created on the first initDataMgr call and returned by every
     * later call, so its state outlives the activity that created it.
     */
    private static YinpiaoDataMgr self;

    /**
     * Overwritten on every initDataMgr call. It goes into the database filters, the list request
     * and each parsed record, so all queries follow the most recently initialised user.
     */
    private static String userid;

    /**
     * Replaced on every initDataMgr call, so status messages go to the Handler passed most
     * recently. Every network and batch method posts to it, so they all need initDataMgr to have
     * run first.
     */
    private static Handler handler,  mess_handler;
    /**
     * Filled by parseResultJson and cleared by callBackForDo before each parse, so it holds only
     * the records of the latest successful fetch.
     */
    private List<Yinpiao> orgDatalist = new ArrayList<Yinpiao>();
    /**
     * The record that doApproveBusiness, dorejectBusiness and the single callbacks act on. It must
     * be set through setP before those are called.
     */
    private Yinpiao p;
    private String seg_no;
    private String curApplicationId;

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    //构造方法(正常情况)
    private YinpiaoDataMgr(Context context) {
        // The context field is inherited from BaseViewDataMgr.
        this.context = context;
    }

    public Yinpiao getP() {
        return p;
    }

    public void setP(Yinpiao p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    // 访问缓存中的数据
    private static YinpiaoDataMgr getInstance() {
        return self;
    }

    /**
     * Refreshes userid and handler on every call but builds the instance only once. parentAct is
     * rebound each time, so a second activity gets the same instance, now pointing at itself and
     * reporting to its own Handler.
     */
    public static YinpiaoDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;

        if (self == null) {
            self = new YinpiaoDataMgr(parentAct);
        }
        self.parentAct = parentAct;

        return self;
    }

    /**
     * Unlike the BaseActivity variant, this leaves parentAct untouched. The context argument is
     * only used when the instance does not exist yet.
     */
    public static YinpiaoDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;

        if (self == null) {
            self = new YinpiaoDataMgr(context);
        }
        return self;
    }

    @Override
    public List<?> getUnReadList() {
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }


    //获取数据
    public List<Yinpiao> getOrgDatalist() {
        List<Yinpiao> datalist = new ArrayList<Yinpiao>();
        datalist = YinpiaoBusinessDBService.getYinpiaoInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return datalist;
    }
    /**
     * 获取本地数据库 已经处理的列表.<br/>
     *
     * @return List<Yinpiao>的对象的集合.<br/>
     */
    @Override
    public List<Yinpiao> getTreatedList() {
        List<Yinpiao> datalist = new ArrayList<Yinpiao>();
        datalist = YinpiaoBusinessDBService.getYinpiaoInfoList("where flag like '%5%' and USERID='" + userid + "' order by UPDATETIME desc");
        return datalist;
    }


    /**
     * 获取数据列表.<br/>
     * 1.service -> db,
     * 2.db -> List
     *
     * @return List --列表中数据.<br/>
     */
    @Override
    public List<Yinpiao> getUntreatList() {
        // Starts the same asynchronous fetch as getUnReadList, so the rows read right after it may
        // not include the response yet.
        self.callService(self.getRequestJsonObject());
        List<Yinpiao> datalist = new ArrayList<Yinpiao>();
        datalist = YinpiaoBusinessDBService.getYinpiaoInfoList("where flag like '%2%' and USERID='" + userid + "' order by APPID asc");
        return datalist;
    }

    /**
     * 获取缓存的Yinpiao单个节点.<br/>
     *
     * @return Yinpiao-- .<br/>
     */
    public Yinpiao getCurrYinpiao() {
        return p;
    }


    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        // Goes through self, so initDataMgr must have created the instance first.
        self.parentAct = parentAct;
    }

    /**
     * 执行审核通过操作.<br/>
     */
    public void doApproveBusiness() {
        // Sends the record's own shzt, taken from next_status when parsed, and its stored shyj as
        // the opinion, with an empty next_stu.
        p = getCurrYinpiao();
        callServiceForApprove(YinpiaoSetParamsUtil.getYinpiaoShenHeJSON("strJson", p.getUserid(), p.getmApplicationId(), p.getseg_no(), p.getShzt(), p.getShyj(), ""));
    }

    /**
     * 执行退回到下级操作.<br/>
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrYinpiao();
        // The opinion is stored on p before the request is built, so the request reads it back
        // through getShyj. The reject request sends "00" as shzt and passes the record's shzt as
        // next_stu.
        p.setShyj(shyj);
        callServiceForReject(YinpiaoSetParamsUtil.getYinpiaoShenHeJSON("strJson", p.getUserid(), p.getmApplicationId(),p.getseg_no(), "00", p.getShyj(), p.getShzt()));
    }

    /**
     * 获取所有数据项.<br/>
     *
     * @return List<?> Apply着的对象的集合.<br/>
     */
    @Override
    public List<?> getAllList() {
        // Returns the field itself, so later fetches clear and refill the list the caller holds.
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // The list request carries only the user id; applyId and setNo are empty.
        return YinpiaoSetParamsUtil.getYinpiaoJSON("strJson", userid, "", "");
    }

    @Override
    public boolean parseResultJson(JSONObject json) {
        boolean result;
        List<Yinpiao> datalist = new ArrayList<Yinpiao>();
        try {
            if (json.getString("mes").equals("1")) {
                JSONArray dataJson = json.getJSONArray("zhuxiang");
                for (int i = 0; i < dataJson.length(); i++) {
                    JSONObject obj = dataJson.getJSONObject(i);
                    Yinpiao yinpiao = new Yinpiao();
                    yinpiao.setUserid(userid);
                    yinpiao.setSelfJson(obj.toString());
                    // Flag 20 is the value the '%2%' queries pick up as pending.
                    yinpiao.setFlag(20);
                    yinpiao.setSendState("0");
                    yinpiao.setShyj("");
                    yinpiao.setSeg_name(obj.getString("seg_name"));
                    yinpiao.setYhcd_remark(obj.getString("yhcd_remark"));
                    yinpiao.setDept_name(obj.getString("dept_name"));
                    yinpiao.setSign_user_id(obj.getString("sign_user_id"));
                    yinpiao.setBusiness_type(obj.getString("business_type"));
                    yinpiao.setContract_status(obj.getString("contract_status"));
                    yinpiao.setContract_type(obj.getString("contract_type"));
                    yinpiao.setPay_type(obj.getString("pay_type"));
                    yinpiao.setPrice_type(obj.getString("price_type"));
                    yinpiao.setEarnest_ratio(obj.getString("earnest_ratio"));
                    yinpiao.setEarnest_money(obj.getString("earnest_money"));
                    yinpiao.setTotal_qty(obj.getString("total_qty"));
                    yinpiao.setAudit_dept(obj.getString("audit_dept"));
                    yinpiao.setStatus(obj.getString("status"));
                    yinpiao.setAlter_id(obj.getString("alter_id"));
                    // alter_id doubles as the application id, which the approve, reject and delete
                    // paths send as applyId.
                    yinpiao.setmApplicationId(obj.getString("alter_id"));
                    // next_status is stored as shzt. An approval sends it as shzt, and a rejection
                    // sends it as next_stu.
                    yinpiao.setShzt(obj.getString("next_status"));
                    yinpiao.setseg_no(obj.getString("seg_no"));
                    yinpiao.setCan_operate(obj.getString("can_operate"));
                    yinpiao.setContract_amount(obj.getString("contract_amount"));
                    yinpiao.setCust_name(obj.getString("cust_name"));
                    yinpiao.setPay_type(obj.getString("pay_type"));
                    yinpiao.setModi_date(obj.getString("modi_date"));
                    yinpiao.setApply_status(obj.getString("future_status"));
                    yinpiao.setNext_status_name(obj.getString("next_status_name"));
                    yinpiao.setRefuse_status(obj.getString("refuse_status"));
                    // When apply_status is present it replaces the future_status value set above;
                    // when absent, the field becomes an empty string.
                    yinpiao.setApply_status(obj.has("apply_status")? obj.getString("apply_status"): "");
                    // zixiang is required. Each entry becomes a YinpiaoSubItem, and any missing
                    // sub-key aborts the whole parse.
                    JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                    List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
                    for (int j = 0; j < zixiangJsonArray.length(); j++) {
                        JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                        YinpiaoSubItem so = new YinpiaoSubItem();
                        so.setContract_subid(zxobj.getString("contract_subid"));
                        so.setProduct_type_id(zxobj.getString("product_type_id"));
                        so.setSpec(zxobj.getString("spec"));
                        so.setSale_price(zxobj.getString("sale_price"));
                        so.setQuantity_qty(zxobj.getString("quantity_qty"));
                        so.setShopsign(zxobj.getString("shopsign"));
                        so.setWeight_qty(zxobj.getString("weight_qty"));
                        so.setTech_standard(zxobj.getString("tech_standard"));
                        so.setDeposit_ord_flag(zxobj.getString("deposit_ord_flag"));
                        so.setActuser_name(zxobj.getString("actuser_name"));
                        so.setConsignee_name(zxobj.getString("consignee_name"));
                        subitems.add(so);
                    }
                    yinpiao.setSubItems(subitems);
                    orgDatalist.add(yinpiao);
                }

                result = true;
            } else {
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
        // Message 1100 is posted on the calling thread before the worker starts.
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                try {
                    JSONObject json = new JSONObject(obj);
                    // The status is read as an int and turned into text, so a numeric 1 in the
                    // reply compares equal to "1".
                    String status = json.getInt("status") + "";
                    if ("1".equals(status)) {
                        // Only the "data" object is passed on. A status other than 1 posts 1002,
                        // an unparsable reply posts 1109, and 1101 follows in each of these cases.
                        callBackForDo(json.getJSONObject("data"));
                    } else {
                        handler.sendEmptyMessage(1002);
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
     * 提交审批请求.<br/>
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        // Posts 1100 first. Every failure, including exceptions thrown by callBackForApprove, ends
        // as message 102.
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList<String[]>();
                list.add(strs1);
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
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
     * Number of checked records in the current batch, set by doApproves or doRejects before any
     * request thread starts.
     */
    private int mass_Num = 0;
    /**
     * Replies counted so far in the current batch, successes and failures alike. The closing
     * message fires when it equals mass_Num.
     */
    private int mass_Count = 0;

    public void callServiceForApprove_Mass(final JSONObject jsonObj, final Yinpiao p) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Holding the instance lock across the request and the callback means batch
                // requests run one at a time. It also keeps mass_Item, mass_Count and the database
                // writes from interleaving, though the order in which the threads take the lock is
                // not fixed.
                synchronized (YinpiaoDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        // Set just before the callback, which reads the record from this field.
                        mass_Item = p;
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts, so one bad item cannot keep the batch from
                        // finishing.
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

   //提交退回请求
    public void callServiceForReject(final JSONObject jsonObj) {
        // Mirrors callServiceForApprove, but every failure ends as message 1004.
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                List<String[]> list = new ArrayList<String[]>();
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
        }).start();
    }


    public void callServiceForReject_Mass(final JSONObject jsonObj, final Yinpiao p) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Same serialising lock and counting scheme as callServiceForApprove_Mass.
                synchronized (YinpiaoDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    WebServiceRequest webServiceRequest = new WebServiceRequest();
                    String[] strs1 = new String[]{"data", "" + jsonObj.toString()};
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(strs1);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        mass_Item = p;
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

    /**
     * 验证线程.<br/>
     */
    public void validateThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    //***************下面为回调，回调方法只能用于网络访问的结果处理
    /**
     * 获取apply结果回调处理.<br/>
     */
    public void callBackForDo(JSONObject jsonObj) {
        // Clearing first keeps records from earlier fetches out of this parse result.
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);
        if (result) {
            //清除checkIn表数据
            if (orgDatalist.size() == 0) {
                YinpiaoBusinessDBService.deleteYinpiaoCheckInInfo("where USERID='" + userid + "' and flag like '%2%'");
            } else {
                YinpiaoBusinessDBService.insterYinpiaoTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        } else {
            //处理Application的json解析异常
            handler.sendEmptyMessage(1002);
        }
        // UI请求回调
        handler.sendEmptyMessage(1101);

    }

    /**
     * 获取拒绝请求结果回调处理.<br/>
     */
    public void callBackForReject(JSONObject jsonObj) throws Exception {
        // A missing "data" key throws to callServiceForReject, which posts 1004.
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            // On success p is stored again with send state "fy" and flag 54, which moves it from
            // the '%2%' lists to the '%5%' list.
            boolean r = setRejectState(p);
            boolean send = setSendState(p, "fy");
            Log.v("success_to_db,否决成功", r + "");
            Log.v("success_to_send", send + "");
            handler.sendEmptyMessage(1003);
        } else if (result.equals("2")) {
            // A reply of "2" posts 2018; "0" and any other value post 1004.
            handler.sendEmptyMessage(2018);
        } else if (result.equals("0")) {
            handler.sendEmptyMessage(1004);
        } else {
            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * 获取审批请求结果回调处理.<br/>
     */
    public void callBackForApprove(JSONObject jsonObj) throws Exception {
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            // Flag 53 is set first, but setSendState then sets 54 before storing, so the row is
            // saved with 54.
            p.setFlag(53);
            boolean r = setApprovedState(p);
            boolean send = setSendState(p, "py");
            Log.v("success_to_db,批准成功", r + "");
            Log.v("success_to_send", send + "");
            handler.sendEmptyMessage(101);
        } else if (result.equals("2")) {
            // A reply of "2" posts 2017; any other value except "1" posts 102.
            handler.sendEmptyMessage(2017);
        } else if (result.equals("0")) {
            handler.sendEmptyMessage(102);
        } else {
            handler.sendEmptyMessage(102);
        }
    }

    /**
     * Only the reply that brings mass_Count to mass_Num posts a closing message, and that message
     * depends on this last reply alone. For example, with mass_Num 3, two successes followed by a
     * failure post only 1004, while a failure followed by two successes posts 2024 and then 1006.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        // The item is mass_Item, the one whose request this response answers.
        Yinpiao p = mass_Item;
        try {

            String result = jsonObj.getString("data");
            if (result.equals("1")) {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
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
     * With mass_Num 2, the final reply decides what is sent: "1" posts 2024 then 1005, "2" posts
     * 102, and any other value posts 2019. Earlier replies only advance the count.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
        Yinpiao p = mass_Item;
        try {
            String result = jsonObj.getString("data");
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

    //***************处理本地数据库的操作

    /**
     * 设置当前匹配Application的read状态.<br/>
     *
     * @return boolean 设置状态是否成功.<br/>
     */
    public boolean setReadState(Yinpiao p) {
        return false;
    }

    /**
     * 设置当前匹配Application的已审批状态.<br/>
     *
     * @return boolean 设置状态是否成功.<br/>
     */
    public boolean setApprovedState(Yinpiao p) {
        return false;
    }

    /**
     * 设置当前匹配Application的已拒绝状态.<br/>
     *
     * @return boolean 设置状态是否成功.<br/>
     */
    public boolean setRejectState(Yinpiao p) {
        return false;
    }

    /**
     * A null record is skipped. Otherwise the send state and flag 54 are set on the object, which
     * is written through insterYinpiaoTblInfo as a one-element list.
     */
    public boolean setSendState(Yinpiao p, String sendState) {
        boolean result = false;
        if (p != null) {
            p.setSendState(sendState);
            p.setFlag(54);
            List<Yinpiao> list = new ArrayList<Yinpiao>();
            list.add(p);
            YinpiaoBusinessDBService.insterYinpiaoTblInfo(list);

        }
        return result;
    }

    public boolean delete(String appid, String userid, String seg_no) {
        // The key is the application id, user id and seg_no together.
        return YinpiaoBusinessDBService.deleteYinpiao(appid, userid, seg_no);
    }


    public boolean delete(BusinessBaseInfo item) {
        return YinpiaoBusinessDBService.deleteYinpiao(item);
    }

    /**
     * Posts 2023 and resets mass_Count and checkedList on the calling thread. The counting and
     * dispatch then run on the Handler's thread. For 5 records with 2 checked, mass_Num becomes 2
     * and two request threads start. With none checked, mass_Num is 0, no request is sent and no
     * closing message follows.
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
                    Yinpiao p = (Yinpiao) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // Set before the second loop starts any thread, so no reply can be counted against
                // an old total.
                mass_Num = count;

                for (int i = 0; i < list.size(); i++) {
                    Yinpiao p = (Yinpiao) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        // Batch approvals send an empty opinion and use the key "json" rather than
                        // "strJson".
                        callServiceForApprove_Mass(YinpiaoSetParamsUtil.getYinpiaoShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p.getseg_no(), p.getShzt(), "", ""), p);
                    }
                }
            }
        });

    }

    public void doRejects(final List list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Yinpiao p = (Yinpiao) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                // As in doApproves, the total is fixed before any reject thread starts.
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    Yinpiao p = (Yinpiao) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        // Each rejection sends "00" as shzt, the record's own opinion, and its
                        // shzt as next_stu.
                        callServiceForReject_Mass(YinpiaoSetParamsUtil.getYinpiaoShenHeJSON("json", p.getUserid(), p.getmApplicationId(), p.getseg_no(), "00", p.getShyj(), p.getShzt()), p);
                    }
                }
            }
        });

    }

    /**
     * Deletes checked records from the local database only, with no service call. It keeps going
     * after a failure but returns false if any delete failed. An empty list returns true.
     */
    public boolean doDelete(List<Yinpiao> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            Yinpiao p = dataList.get(i);
            if (p.CheckState()) {
                boolean result = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no());
                if (!result) {
                    resultFlag = false;
                }
            }
        }
        return resultFlag;
    }

    /**
     * Cleared at the start of each batch and filled with every record sent in it.
     */
    private List<Yinpiao> checkedList = new ArrayList<Yinpiao>();
    /**
     * The record whose reply is being handled. It is written and read only while the instance lock
     * is held.
     */
    private Yinpiao mass_Item;

    public List<?> getUnReadListMultiChoose() {
        List<Yinpiao> datalist = new ArrayList<Yinpiao>();
        // The pattern '%0%' matches any flag containing a zero, such as 20, but not 53 or 54. Only
        // rows with CAN_OPERATE '1' are included.
        datalist = YinpiaoBusinessDBService.getYinpiaoInfoList("where flag like '%0%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return datalist;

    }

    public List<Yinpiao> getUntreatListMultiChoose() {
        List<Yinpiao> datalist = new ArrayList<Yinpiao>();
        // Same pending filter as getOrgDatalist, limited to rows with CAN_OPERATE '1'.
        datalist = YinpiaoBusinessDBService.getYinpiaoInfoList("where flag like '%2%' and USERID='" + userid + "' and CAN_OPERATE='1' order by APPID asc");
        return datalist;
    }


}
