/*
 * Keeps one shared manager for purchase contracts that await approval. It fetches the user's
 * pending contracts from a web service on a background thread, stores them in the local database
 * through PurchaseBusinessDBService, and answers list queries from that database by flag and user.
 * Approval and rejection, for one contract or a checked batch, send a review request built by
 * PurchaseSetParamsUtil; on success the contract is marked locally as handled. Request outcomes
 * reach callers only as empty messages on the static handler given to initDataMgr, so initDataMgr
 * must run before any request. Single-contract actions and getDetails work on the current contract
 * p, so setP must be called first.
 */
package com.renrirex.commerceonline.business.dataMgr.Purchase;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.business.entity.PurchaseSubItem;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDataMgr extends BaseViewDataMgr implements
        DataService {

    private String LOG_TAG = "PurchaseDataMgr";
    private String curApplicationId;// 当前单号
    private String seg_no;
    private static Handler handler = null;// 该对象负责进度条
    private static Handler mess_handler = null;
    /**
     * The one shared instance, created by the first initDataMgr call and reused by later calls, so
     * the context stored by the constructor is always the one from that first call.
     */
    private static PurchaseDataMgr self = null;
    /**
     * Contracts parsed from the latest list reply; callBackForDo clears it before each parse, and
     * getAllList hands it out as is.
     */
    private List<Purchase> orgDatalist = new ArrayList<>();
    /**
     * Replaced on every initDataMgr call from Utils.getUserId; it goes into the list request, into
     * each parsed contract and into every local query, so all of them follow the most recent
     * initialization.
     */
    private static String userid;
    private Purchase p;// 当前采购合同
    private int mass_Num = 0;// 本批次数
    private int mass_Count = 0;// 本批计数
    /**
     * Contracts of the current batch in the order their requests were started.
     */
    private List<Purchase> checkedList = new ArrayList<>();
    /**
     * Contract whose reply a batch callback is handling; it is assigned inside the lock just
     * before the callback runs, so callBackForApprove_Mass and callBackForReject_Mass read the
     * contract that belongs to that same request.
     */
    private Purchase mass_Item;

    /**
     * Private so that instances come only from initDataMgr; only the inherited context field is
     * set here.
     */
    private PurchaseDataMgr(Context context) {
        super.context = context;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public Purchase getP() {
        return p;
    }

    /**
     * Must be called before doApproveBusiness, dorejectBusiness or getDetails, which all read this
     * field; the single-contract callbacks also mark this same object as handled.
     */
    public void setP(Purchase p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * 功能: 获取该类的一个对象 参数：无 返回值：返回该类的一个对象
     */
    private static PurchaseDataMgr getInstance() {

        return self;
    }

    /**
     * Replaces the static user id and handler on each call, creates the instance only once, and
     * always updates parentAct, so messages from later requests go to the handler passed last.
     */
    public static PurchaseDataMgr initDataMgr(BaseActivity parentAct, Handler h) {
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (self == null) {
            self = new PurchaseDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;

    }

    /**
     * Same as the activity overload except that parentAct is left as it was.
     */
    public static PurchaseDataMgr initDataMgr(Context context, Handler h) {
        userid = Utils.getUserId(context);
        handler = h;
        if (self == null) {
            self = new PurchaseDataMgr(context);
        }
        return self;
    }

    /**
     *
     * 功能: 获取未读合同列表
     *
     */
    @Override
    public List<?> getUnReadList() {
        // callService only starts a thread, so the database query below runs at once and returns
        // the rows stored before this refresh; the refreshed rows are stored later by
        // callBackForDo, which then sends 1001.
        self.callService(getRequestJsonObject());
        return (List<?>) getOrgDatalist();
    }

    public List<Purchase> getOrgDatalist() {
        List<Purchase> orgDatalist = new ArrayList<>();

        // Parsed contracts are stored with flag 20, which matches '%2%'; after approval or
        // rejection setSendState changes the flag to 54, which no longer matches, so the contract
        // leaves this list.
        String whereClause = "where flag like '%2%' and USERID='"
                + userid + "' order by APPID asc";

        orgDatalist = PurchaseBusinessDBService.getPurchaseInfoList(whereClause);
        return orgDatalist;
    }

    /**
     *
     * 功能: 获取已处理合同列表
     */
    @Override
    public List<Purchase> getTreatedList() {
        List<Purchase> orgDatalist = new ArrayList<>();

        // Handled contracts carry flag 54 from setSendState and are matched by '%5%', ordered by
        // UPDATETIME descending.
        String whereClause = "where flag like '%5%' and USERID='"
                + userid + "' order by UPDATETIME desc";
        orgDatalist = PurchaseBusinessDBService.getPurchaseInfoList(whereClause);
        return orgDatalist;
    }

    public List<Purchase> getTreatedList(int pageNum, int pageSize) {
        List<Purchase> orgUnReaddatalist = new ArrayList<>();
        self.callService(getRequestJsonObject());
        return orgUnReaddatalist;
    }


    /**
     * 功能:获取未处理合同列表
     */
    @Override
    public List<Purchase> getUntreatList() {
        List<Purchase> orgUnTreatdatalist = new ArrayList<>();
        // Starts the refresh and then reads the database right away, as getUnReadList does, so a
        // reply that arrives later shows up only on the next call.
        self.callService(getRequestJsonObject());

        String whereClause = "where flag like '%2%' and USERID='"
                + userid + "' order by APPID asc";
        orgUnTreatdatalist = PurchaseBusinessDBService
                .getPurchaseInfoList(whereClause);
        return orgUnTreatdatalist;
    }

    public Purchase getCurrPurchase() {
        return p;
    }

    /**
     * 重设当前弹出的Activity父对象
     *
     * @param parentAct
     */
    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * 根据合同订单号删除数据库订单信息
     *
     * @param appid       申请单id
     * @param userid      用户id
     * @param seg_no
     * @return
     */
    public boolean delete(String appid, String userid, String seg_no) {
        // Removes one contract's local row, matched by application id, user and seg_no; the result
        // comes straight from the database service.
        return PurchaseBusinessDBService.deletePurchase(appid, userid, seg_no);
    }

    public boolean delete(BusinessBaseInfo item) {
        return PurchaseBusinessDBService.deletePurchase(item);
    }

    /**
     * The request carries the contract's own status shzt and the fixed opinion "同意";
     * callBackForApprove later marks whatever p holds when the reply arrives.
     */
    public void doApproveBusiness() {
        p = getCurrPurchase();
        self.callServiceForApprove(PurchaseSetParamsUtil.getPurchaseShenHeJSON(
                "json", p.getUserid(), p.getmApplicationId(), p.getseg_no(), p.getShzt(), "同意", ""));
    }

    /**
     * The opinion is stored on p before the request is built, so the same text is sent and later
     * saved by setSendState. The status argument is fixed to "00", and the contract's shzt goes in
     * the last position.
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrPurchase();
        p.setShyj(shyj);
        self.callServiceForReject(PurchaseSetParamsUtil.getPurchaseShenHeJSON(
                "json", p.getUserid(), p.getmApplicationId(), p.getseg_no(), "00", p.getShyj(), p.getShzt()));
    }


    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    @Override
    public JSONObject getRequestJsonObject() {
        // The list request is keyed only by the current static user id; both remaining arguments
        // are empty.
        return PurchaseSetParamsUtil.getPurchaseJSON("strJson", userid, "", "");
    }

    @Override
    public boolean parseResultJson(JSONObject json) {
        // Appends to the orgDatalist field, which callBackForDo has just cleared. Every key read
        // with getString must be present with a usable value, or the exception ends the parse and
        // the method returns false. Only suspected_repo_mark, zixiang, zixiang2 and zixiang3 are
        // checked with has first.
        List<Purchase> list = new ArrayList<>();
        try {
            Log.v("returnResult", json.toString());
            JSONObject dataJson = json.getJSONObject("data");
            String mes = dataJson.getString("mes");
            if (mes.equals("1")) {
                JSONArray zhuxiangJsonArray = dataJson.getJSONArray("zhuxiang");
                for (int i = 0; i < zhuxiangJsonArray.length(); i++) {
                    JSONObject obj = zhuxiangJsonArray.getJSONObject(i);
                    Purchase purchase = new Purchase();
                    purchase.setUserid(userid);
                    purchase.setSelfJson(obj.toString());
                    // Flag 20 puts the contract into the pending queries that match '%2%' and
                    // '%0%'; sendState "0" stays until setSendState replaces it with "py" or "fy".
                    purchase.setFlag(20);
                    purchase.setSendState("0");
                    purchase.setShyj("");
                    purchase.setCurrency_name(obj.getString("currency_name"));
                    purchase.setmApplicationId(obj.getString("applyid"));
                    purchase.setmDate(obj.getString("CONTRACT_INPUT_DATE"));
                    purchase.setmWeight(obj.getString("total_weight"));
                    purchase.setmMoney(obj.getString("total_amount"));
                    purchase.setmCompany(obj.getString("seg_name"));
                    purchase.setmDeliveryDate(obj.getString("DELIVERY_DATE"));
                    purchase.setmExpectGrossProfit(obj.getString("gross_profit"));
                    purchase.setmGrossProfitRate(obj.getString("gross_profit_leads"));
                    purchase.setmToSign(obj.getString("DIRECTION_TYPE"));
                    purchase.setmBillType(obj.getString("NOTE_TYPE"));
                    purchase.setmContractNature(obj.getString("contract_type"));
                    purchase.setmPayType(obj.getString("PAY_STYLE"));
                    purchase.setmPriceWay(obj.getString("PRICE_TYPE"));
                    purchase.setmTradeType(obj.getString("foreign_trade_type"));
                    purchase.setmTenor(obj.getString("NOTE_LIMIT"));
                    purchase.setmTakeBillTime(obj.getString("REPAY_DATE"));
                    purchase.setmRevenue(obj.getString("sale_amount"));
                    purchase.setXs_pay_style(obj.getString("XS_PAY_STYLE"));
                    purchase.setShzt(obj.getString("next_status"));
                    purchase.setmSalesman(obj.getString("user_name"));
                    purchase.setmSupplier(obj.getString("provider_id_name"));
                    purchase.setDanwei(obj.getString("danwei"));
                    purchase.setseg_no(obj.getString("seg_no"));
                    purchase.setCan_operate(obj.getString("can_operate"));//是不是可以多笔审批，1、可以，0：不可以
                    purchase.setApply_status(obj.getString("future_status"));
                    purchase.setmDept_name(obj.getString("dept_name"));
                    purchase.setmTelephone(obj.getString("telephone"));
                    purchase.setNext_status_name(obj.getString("next_status_name"));
                    purchase.setRefuse_status(obj.getString("refuse_status"));
                    purchase.setRemark(obj.getString("remark"));
                    // suspected_repo_mark is the only top-level scalar key allowed to be absent;
                    // it then becomes an empty string.
                    purchase.setSuspected_repo_mark(obj.has("suspected_repo_mark") ? obj.getString("suspected_repo_mark") : "");
                    List<BaseSubItem> subitems = new ArrayList<>();
                    if (obj.has("zixiang")) {//明细不为空才需要处理
                        JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
                        for (int j = 0; j < zixiangJsonArray.length(); j++) {
                            JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
                            PurchaseSubItem ps = new PurchaseSubItem();
                            // The currency is taken from the parent contract, not from the detail
                            // row, so all detail rows of one contract share it.
                            ps.setCurrency_name(obj.getString("currency_name"));
                            ps.setType(zxobj.getString("PRODUCT_TYPE_ID"));
                            ps.setStandard(zxobj.getString("SPEC"));
                            ps.setBrand(zxobj.getString("SHOPSIGN"));
                            ps.setTechStandard(zxobj.getString("TECH_STANDARD"));
                            ps.setFreightPrice(zxobj.getString("TRANS_PRIC"));
                            ps.setSubId(zxobj.getString("APPLY_SUBID"));
                            ps.setMoney(zxobj.getString("pur_price"));
                            ps.setTransportWay(zxobj.getString("TRNP_MODE_CODE"));
                            ps.setReceiver(zxobj.getString("consignee_name"));
                            ps.setGotoCustomer(zxobj.getString("customer_name"));
                            ps.setDeliveryWay(zxobj.getString("deliver_type_name"));
                            ps.setWeight(zxobj.getString("WEIGHT_QTY"));
                            ps.setZxje(zxobj.getString("zxje"));
                            ps.setDanwei(zxobj.getString("danwei"));
                            ps.setAdd_price(zxobj.getString("add_price"));
                            subitems.add(ps);
                        }
                    }
                    purchase.setSubItems(subitems);
                    // When zixiang2 is absent, setZixiang2 is not called and the contract keeps
                    // its existing value; zixiang3 is handled the same way.
                    if (obj.has("zixiang2")) {//附件不为空才需要处理
                        List<FileBean> zixinagList = new ArrayList<>();
                        JSONArray fileJsonArray = obj.getJSONArray("zixiang2");
                        for (int j = 0; j < fileJsonArray.length(); j++) {
                            JSONObject zxobj = fileJsonArray.getJSONObject(j);
                            FileBean fileBean = new FileBean();
                            fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
                            fileBean.setFile_path(zxobj.getString("file_path"));
                            fileBean.setFile_name(zxobj.getString("file_name"));
                            zixinagList.add(fileBean);
                        }
                        purchase.setZixiang2(zixinagList);
                    }
                    if (obj.has("zixiang3")) {//汇票信息不为空才需要处理
                        // getString yields the array's JSON text, which Gson maps into a list of
                        // DraftBean.
                        List<Purchase.DraftBean> draftBeanList = new Gson().fromJson(obj.getString("zixiang3")
                                , new TypeToken<List<Purchase.DraftBean>>() {
                                }.getType());
                        purchase.setZixiang3(draftBeanList);
                    }
                    // A contract is added only after all its fields and children have parsed, so a
                    // failure inside one contract leaves it out while the ones before it stay in
                    // the list.
                    orgDatalist.add(purchase);
                }
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Reaching here means a missing key or a wrong type somewhere in the reply. Contracts
            // parsed so far stay in orgDatalist, but callBackForDo stores none of them.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void callService(JSONObject jsonObj) {
        // Sends 1100 before the thread starts and 1101 after the reply is handled, whichever way
        // parsing goes; a reply that is not valid JSON gives 1002.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = PurchaseSetParamsUtil.getPurchaseListMethodName();
                String URL = ConstantData.YWSP_URL;
                new WebServiceRequest();
                String param = "";
                String[] dataParam = new String[2];
                dataParam[0] = "data";
                param = jsonObj.toString();
                dataParam[1] = param;
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(dataParam);

                // The blocking web call runs on this worker thread, and its reply is expected as a
                // JSON string.
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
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
     * Sends 1100 first. A reply that cannot be parsed, or any exception in callBackForApprove,
     * results in 102; otherwise only the callback's own message follows.
     */
    public void callServiceForApprove(JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = PurchaseSetParamsUtil.getPurchaseShenheMethodName();
                String URL = ConstantData.YWSP_URL;
                new WebServiceRequest();
                String param = "";
                String[] dataParam = new String[2];
                dataParam[0] = "data";
                param = jsonObj.toString();
                dataParam[1] = param;
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(dataParam);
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
     * One request of a batch started by doApproves. Unlike callServiceForApprove it sends no
     * message up front; only the reply that brings mass_Count up to mass_Num produces a final
     * message.
     */
    public void callServiceForApprove_Mass(JSONObject jsonObj, Purchase p) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock on the instance lets one batch thread at a time call the service and
                // run its callback, so mass_Item and mass_Count are changed by one thread at a
                // time. The requests therefore run one after another, in whatever order the
                // threads take the lock.
                synchronized (PurchaseDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = PurchaseSetParamsUtil.getPurchaseShenheMethodName();
                    String URL = ConstantData.YWSP_URL;
                    new WebServiceRequest();
                    String param = "";
                    String[] dataParam = new String[2];
                    dataParam[0] = "data";
                    param = jsonObj.toString();
                    dataParam[1] = param;
                    Log.v("访问字符串", method);
                    List<String[]> list = new ArrayList<>();
                    list.add(dataParam);

                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                    try {
                        JSONObject json = new JSONObject(obj);
                        // Set inside the lock so that the callback below attributes this reply to
                        // p, even while other batch threads wait.
                        mass_Item = p;
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed reply still counts toward the batch, so the last one to finish
                        // can send the final message; a failure that completes the batch sends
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

    /**
     * Sends 1100 first; a reply that cannot be parsed, or any exception in callBackForReject, then
     * results in 1004.
     */
    public void callServiceForReject(JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = PurchaseSetParamsUtil.getPurchaseShenheMethodName();
                String URL = ConstantData.YWSP_URL;
                String param = "";
                String[] dataParam = new String[2];
                dataParam[0] = "data";
                param = jsonObj.toString();
                dataParam[1] = param;
                List<String[]> list = new ArrayList<>();
                list.add(dataParam);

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

    /**
     * Batch counterpart of callServiceForReject, driven by doRejects. It shares the lock and the
     * counters with the approve batch path, and a failing reply that completes the batch sends
     * 1004.
     */
    public void callServiceForReject_Mass(JSONObject jsonObj, Purchase p) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PurchaseDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = PurchaseSetParamsUtil.getPurchaseShenheMethodName();
                    String URL = ConstantData.YWSP_URL;
                    String param = "";
                    String[] dataParam = new String[2];
                    dataParam[0] = "data";
                    param = jsonObj.toString();
                    dataParam[1] = param;
                    List<String[]> list = new ArrayList<>();
                    list.add(dataParam);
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


    public void validateThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Runs on the worker thread of callService. After a successful parse the local pending rows
     * follow the server: an empty result deletes the user's flag-2 rows, otherwise the parsed
     * contracts are inserted. A failed parse leaves the database untouched and sends 1002.
     */
    public void callBackForDo(JSONObject jsonObj) {
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);

        if (result) {
            if (orgDatalist.size() == 0) {
                String whereClause = "where USERID='"
                        + userid
                        + "' and flag like '%2%'";
                PurchaseBusinessDBService.deletePurchaseCheckInInfo(whereClause);
            } else {
                PurchaseBusinessDBService.insterPurchaseTblInfo(orgDatalist);

            }
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * 否决回调
     *
     * @param jsonObj
     */
    public void callBackForReject(JSONObject jsonObj) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        // data is read as a plain string code: "1" marks p as rejected locally and sends 1003, "2"
        // sends 2018, and anything else sends 1004. A missing data key throws, which
        // callServiceForReject turns into 1004.
        String result = jsonObj.getString("data");
        if (result.equals("1")) {
            boolean r = setRejectState(p);
            boolean send = setSendState(p, "fy");// 收发都
            // 结束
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
    }

    /**
     * 不修改本地数据库的状态
     *
     * @param p
     * @return 总是false
     */
    public boolean setRejectState(Purchase p) {
        if (null != p) {
            return false;

        }

        return false;
    }

    /**
     * 不修改本地数据库的状态
     *
     * @param p
     * @return 总是false
     */
    public boolean setApprovedState(Purchase p) {
        if (null != p) {
            return false;
        } else {

            return false;
        }

    }

    /**
     * 设置操作结束状态
     *
     * @param p
     * @param sendState ('fy'表示否决，'py'表示批准）
     * @return
     */
    public boolean setSendState(Purchase p, String sendState) {
        boolean result = false;
        if (null != p) {
            p.setSendState(sendState);
            // Flag 54 moves the contract out of the '%2%' and '%0%' pending queries and into the
            // '%5%' handled query; a null contract is not written.
            p.setFlag(54);
            List<Purchase> list = new ArrayList<>();
            list.add(p);
            PurchaseBusinessDBService.insterPurchaseTblInfo(list);
        }

        return result;
    }

    /**
     * 审批回调
     *
     * @param jsonObj
     */
    public void callBackForApprove(JSONObject jsonObj) throws Exception {
        String result = jsonObj.getString("data");//返回1代表成功0代表失败2代表重复提交
        if (result.equals("1")) {
            // p is read when the reply arrives, so setP must not point at another contract while
            // an approval is in flight; on "1" it is written back with sendState "py".
            boolean r = setApprovedState(p);
            boolean send = setSendState(p, "py");// 收发都
            // 结束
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
    }

    /**
     * Deletes from the database each contract in the list whose CheckState is true, going on after
     * failures. It returns false if any of these deletes failed, and true for an empty list or one
     * with nothing checked.
     */
    public boolean doDelete(List<Purchase> dataList) {
        boolean resultFlag = true;
        for (int i = 0; i < dataList.size(); i++) {
            Purchase p = dataList.get(i);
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
     * 批量批准
     *
     * @param list
     */
    public void doApproves(final List list) {
        // Sends 2023 at once; the requests themselves are started by the task posted to the
        // handler below.
        handler.sendEmptyMessage(2023);
        // The counter and the list are reset before a new batch, because the callbacks count
        // mass_Count from zero.
        mass_Count = 0;
        checkedList.clear();
        // The task counts the checked contracts into mass_Num before it starts any request, so
        // every callback compares against the final total. With three checked contracts and
        // replies "1", "1", "2", mass_Count goes 1, 2, 3 and the third reply sends 102; three "1"
        // replies end with 2024 and 1005. With none checked, no request starts and no final
        // message is sent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Purchase p = (Purchase) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    Purchase p = (Purchase) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForApprove_Mass(PurchaseSetParamsUtil.getPurchaseShenHeJSON(
                                "json", p.getUserid(), p.getmApplicationId(),
                                p.getseg_no(), p.getShzt(), "同意", ""), p);
                    }
                }
            }
        });
    }

    /**
     * 批量否决
     *
     * @param list
     */
    public void doRejects(final List list) {
        // Same batch scheme as doApproves, but each request carries status "00" and the contract's
        // own shyj as opinion. A batch whose last reply is "1" ends with 2024 and 1006; any other
        // last reply ends with 1004.
        handler.sendEmptyMessage(2023);

        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    Purchase p = (Purchase) list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    Purchase p = (Purchase) list.get(i);
                    if (p.CheckState()) {
                        checkedList.add(p);
                        callServiceForReject_Mass(PurchaseSetParamsUtil.getPurchaseShenHeJSON(
                                "json", p.getUserid(), p.getmApplicationId(),
                                p.getseg_no(), "00", p.getShyj(), p.getShzt()), p);
                    }
                }
            }
        });
    }


    /**
     * Only the reply that makes mass_Count equal mass_Num sends a message, and which one depends
     * solely on that last reply: "1" sends 2024 then 1005, "2" sends 102, and any other code sends
     * 2019.
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) throws Exception {
        // The reply is matched to the contract whose request produced it.
        Purchase p = mass_Item;
        try {
            String result = jsonObj.getString("data");//返回1代表成功0代表失败2代表重复提交
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");// 收发都
                // 结束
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


    /**
     * Same counting as callBackForApprove_Mass; the last reply sends 2024 then 1006 when it is
     * "1", and 1004 otherwise.
     */
    public void callBackForReject_Mass(JSONObject jsonObj) throws Exception {
        Log.v("returnResult", jsonObj.toString());
        Purchase p = mass_Item;
        try {
            String result = jsonObj.getString("data");
            if (result.equals("1")) {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");// 收发都
                // 结束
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

    public List<?> getUnReadListMultiChoose() {
        List<Purchase> UnReadListMultiChoose = new ArrayList<>();

        // '%0%' matches the flag-20 pending rows but not flag 54. Only contracts that the server
        // marked with can_operate "1" are kept.
        String whereClause = "where flag like '%0%' and USERID='"
                + userid + "' and CAN_OPERATE='1' order by APPID asc";
        UnReadListMultiChoose = PurchaseBusinessDBService.getPurchaseInfoList(whereClause);
        return UnReadListMultiChoose;
    }

    /**
     * 获取带多笔审批的未处理列表
     */
    public List<Purchase> getUntreatListMultiChoose() {
        List<Purchase> UntreatListMultiChoose = new ArrayList<>();
        // Same pending rows as getUntreatList, limited to can_operate "1"; no refresh is started
        // here.
        String whereClause = "where flag like '%2%' and USERID='"
                + userid + "' and CAN_OPERATE='1' order by APPID asc";
        UntreatListMultiChoose = PurchaseBusinessDBService.getPurchaseInfoList(whereClause);
        return UntreatListMultiChoose;
    }

    /**
     * 获取采购合同的详细：包括明细、附件和汇票信息
     *
     * @param jsonObj
     */
    public void getDetails(final JSONObject jsonObj) {
        // Fetches detail rows, attachments and drafts for the current contract p through a
        // separate service endpoint and stores them on p in memory only. It sends 1100 first and
        // 1003 at the end, even after a JSON error, which sends 1002 before it.
        handler.sendEmptyMessage(1100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            VisitCustomerActivity.paramsPack(jsonObj, "findShpurchaseSub"),
                            ConstantData.VISITREPORT_DETAIL);
                    JSONObject json = new JSONObject(obj.toString());
                    Log.v("contractNfSub", json.toString());
                    JSONObject dataJson = json.getJSONObject("data");
                    String mes = dataJson.getString("mes");
                    if (mes.equals("1")) {
                        JSONArray zixiangJsonArray = dataJson.getJSONArray("zixiang");
                        // Only the first element of zixiang is read, and the reply is dropped when
                        // p is null.
                        if (zixiangJsonArray.length() > 0) {
                            if (p != null) {
                                JSONObject zixiangOb = zixiangJsonArray.getJSONObject(0);
                                if (zixiangOb.has("zixiang1")) {
                                    List<BaseSubItem> subitems = new ArrayList<>();
                                    //明细
                                    JSONArray zixiang1JsonArray = zixiangOb.getJSONArray("zixiang1");
                                    for (int j = 0; j < zixiang1JsonArray.length(); j++) {
                                        JSONObject zxobj = zixiang1JsonArray.getJSONObject(j);
                                        PurchaseSubItem ps = new PurchaseSubItem();
                                        // Unlike parseResultJson, the currency here comes from p
                                        // itself.
                                        ps.setCurrency_name(p.getCurrency_name());
                                        ps.setType(zxobj.getString("PRODUCT_TYPE_ID"));
                                        ps.setStandard(zxobj.getString("SPEC"));
                                        ps.setBrand(zxobj.getString("SHOPSIGN"));
                                        ps.setTechStandard(zxobj.getString("TECH_STANDARD"));
                                        ps.setFreightPrice(zxobj.getString("TRANS_PRIC"));
                                        ps.setSubId(zxobj.getString("APPLY_SUBID"));
                                        ps.setMoney(zxobj.getString("pur_price"));
                                        ps.setTransportWay(zxobj.getString("TRNP_MODE_CODE"));
                                        ps.setReceiver(zxobj.getString("consignee_name"));
                                        ps.setGotoCustomer(zxobj.getString("customer_name"));
                                        ps.setDeliveryWay(zxobj.getString("deliver_type_name"));
                                        ps.setWeight(zxobj.getString("WEIGHT_QTY"));
                                        ps.setZxje(zxobj.getString("zxje"));
                                        ps.setDanwei(zxobj.getString("danwei"));
                                        ps.setAdd_price(zxobj.getString("add_price"));
                                        subitems.add(ps);
                                    }
                                    // p's detail list is replaced only when zixiang1 is present;
                                    // otherwise the list from the list reply stays.
                                    p.setSubItems(subitems);
                                }
                                if (zixiangOb.has("zixiang2")) {//附件不为空，则有附件
                                    List<FileBean> zixinagList = new ArrayList<>();
                                    JSONArray fileJsonArray = zixiangOb.getJSONArray("zixiang2");
                                    for (int j = 0; j < fileJsonArray.length(); j++) {
                                        JSONObject zxobj = fileJsonArray.getJSONObject(j);
                                        FileBean fileBean = new FileBean();
                                        fileBean.setFtp_file_name(zxobj.getString("ftp_file_name"));
                                        fileBean.setFile_path(zxobj.getString("file_path"));
                                        fileBean.setFile_name(zxobj.getString("file_name"));
                                        zixinagList.add(fileBean);
                                    }
                                    p.setZixiang2(zixinagList);
                                }
                                if (zixiangOb.has("zixiang3")) {//汇票信息不为空才需要处理
                                    List<Purchase.DraftBean> draftBeanList = new Gson().fromJson(zixiangOb.getString("zixiang3")
                                            , new TypeToken<List<Purchase.DraftBean>>() {
                                            }.getType());
                                    p.setZixiang3(draftBeanList);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }

                handler.sendEmptyMessage(1003);

            }
        }).start();
    }
    public boolean setReadState(Purchase purchase) {
        return false;
    }
}
