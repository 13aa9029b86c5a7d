/*
 * Keeps the current user's policy deposit applications that are waiting for review in step with a
 * web service. callService fetches pending items on a background thread, parseResultJson turns
 * them into QHPolicyDeposit objects, and callBackForDo writes them into a local table that the
 * list getters filter. Single and batch approve or reject calls send a review JSON through the
 * same web service and report progress and results as integer codes on a shared Handler. One
 * static instance holds the user id, handler and current item, so initDataMgr must run before any
 * other call. Batch calls share mass_Num, mass_Count and mass_Current, and they lock the instance
 * so only one request runs at a time.
 */
package com.renrirex.commerceonline.business.dataMgr.QHPolicy;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.DataService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.QHPolicyDeposit;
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

public class QHPolicyDepositDataMgr extends BaseViewDataMgr implements DataService,Serializable{

    private String LOG_TAG = "NFPolicyDepositDataMgr";
    /**
     * Single shared instance, created lazily by initDataMgr, so every screen sees the same
     * handler, user id and current item.
     */
    private static QHPolicyDepositDataMgr self;
    /**
     * Every progress and result code is posted here, and each initDataMgr call replaces it.
     * Replies to requests started earlier therefore go to the handler of the latest caller.
     */
    private static Handler handler;//消息处理
    private static Handler mess_handler;
    /**
     * Set from Utils.getUserId on every initDataMgr call, used in every SQL filter below and
     * stamped on each parsed item.
     */
    private static String userid ;
    /**
     * Holds the items parsed from the latest fetch. callBackForDo clears it before each parse, so
     * it never mixes two responses.
     */
    private List<QHPolicyDeposit> orgDatalist = new ArrayList<QHPolicyDeposit>();
    //----------------session 值---------------------
    private QHPolicyDeposit p;
    private String seg_no;
    private String curApplicationId;


    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public QHPolicyDeposit getP() {
        return p;
    }

    public void setP(QHPolicyDeposit p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    /**
     * The stored context is later passed to Utils.getUserId when review requests are built.
     */
    private QHPolicyDepositDataMgr(Context context){
        super();
        this.context = context;
    }

    /**
     * Returns self without creating it, so methods that call it depend on initDataMgr having run
     * first.
     */
    private static QHPolicyDepositDataMgr getInstance(){
        return self;
    }

    /**
     * Refreshes the static user id and handler on every call but builds the instance only once,
     * then rebinds the parent activity.
     */
    public static QHPolicyDepositDataMgr initDataMgr(BaseActivity parentAct,
    		 Handler h){
        userid =Utils.getUserId(parentAct) ;
        handler = h;
        if(self==null){
        	self = new QHPolicyDepositDataMgr(parentAct);
        }
        self.parentAct = parentAct;
        return self;
    }
    /**
     * Like the activity overload, but it leaves parentAct alone. The context is used only when the
     * instance is first built, so later calls keep the first context.
     */
    public static QHPolicyDepositDataMgr initDataMgr(Context context,
   		 Handler h){
       userid =Utils.getUserId(context) ;
       handler = h;
       if(self==null){
       	self = new QHPolicyDepositDataMgr(context);
       }
       return self;
   }
    /**
     * Starts an asynchronous fetch and then reads the table at once, so the list returned is the
     * previous snapshot. Fresh rows are stored later and announced with code 1001.
     */
    @Override
    public List<?> getUnReadList() {
        //取网络数据
        getInstance().callService(getInstance().getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * The filter '%2%' matches any flag whose text holds the digit 2. Parsed items get flag 20,
     * which matches, and items stored by setSendState get 54, which does not.
     */
    public List<QHPolicyDeposit> getOrgDatalist(){
        List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>() ;
        list = QHPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
        return list;
    };

    @Override
    public List<QHPolicyDeposit> getTreatedList() {
        List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>() ;
        list = QHPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%5%' and USERID='"+userid+"' order by UPDATETIME desc");
        return list;
    }

    @Override
    public List<QHPolicyDeposit> getUntreatList() {
        //取网络未处理数据
        getInstance().callService(getInstance().getRequestJsonObject());
        List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>() ;
        list = QHPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' order by APPID asc");
        return list;
    }

    public QHPolicyDeposit getCurrReleaseDeposit(){
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        self.parentAct = parentAct;
    }

    /**
     * 审核功能
     */
    public void doApproveBusiness() {
        p = getCurrReleaseDeposit();
        JSONObject jsonObj = QHPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getApply_id(),p.getseg_no(), "同意", p.getNext_status(),Utils.getUserId(context),p.getNext_status());
        callServiceForApprove(jsonObj);
    }

    /**
     * The opinion is written onto p before the request is built, so the JSON and the later
     * callback both use it. The target status sent is "00".
     */
    public void dorejectBusiness(String shyj) {
        p = getCurrReleaseDeposit();
        p.setShyj(shyj);
        JSONObject jsonObj = QHPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json", p.getApply_id(), p.getseg_no(),p.getShyj(), "00",Utils.getUserId(context),p.getNext_status());
        callServiceForReject(jsonObj);
    }

    //取原始数据列表
    @Override
    public List<?> getAllList() {
        return orgDatalist;
    }

    //取请求的JSON
    @Override
    public JSONObject getRequestJsonObject() {
        return QHPolicyDepositSetParamsUtil.getReleaseDepositJSON("strJson", userid);
    }

    //解析返回字符串
    @Override
    public boolean parseResultJson(JSONObject obj) {
        boolean result=true;
        List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>();
        try {
        	String resultMessage = "";
        	Log.v("returnResult", obj.toString());
            JSONObject resultObj = obj.getJSONObject("data");
            resultMessage = resultObj.getString("message");
            // Only message "1" carries the zhuxiang array. For any other value, parsing is skipped
            // and the list stays empty.
            if(resultMessage.equals("1")){
                JSONArray zxJsonArray = resultObj.getJSONArray("zhuxiang");

                // Every key read with getString below is required. One missing key throws, ends
                // the loop and returns false, while items added before it stay in orgDatalist.
                for(int i=0;i<zxJsonArray.length();i++){
                    JSONObject oj = zxJsonArray.getJSONObject(i);
                    QHPolicyDeposit hkt = new QHPolicyDeposit();

                    hkt.setUserid(userid);

                    hkt.setSelfJson(oj.toString());
                    // Flag 20 marks a freshly fetched pending item, found by the '%2%' and '%0%'
                    // queries, and send state "0" marks it as not yet reviewed.
                    hkt.setFlag(20);
                    hkt.setSendState("0");
                    hkt.setShyj("");

                    // The review state and application id are filled from next_status and
                    // apply_id, the same keys read again further down.
                    hkt.setShzt(oj.getString("next_status"));
                    hkt.setmApplicationId(oj.getString("apply_id"));
                    hkt.setseg_no(oj.getString("seg_no"));

                    hkt.setCan_operate(oj.getString("can_operate"));


                    hkt.setUserid(userid);
                    hkt.setSeg_no(oj.getString("seg_no"));
                    hkt.setTrade_code(oj.getString("trade_code"));
                    hkt.setTrade_code_name(oj.getString("trade_code_name"));
                    hkt.setPeriod_num(oj.getString("period_num"));
                    hkt.setPeriod_expect(oj.getString("period_expect"));
                    hkt.setCg_pay_type(oj.getString("cg_pay_type"));
                    hkt.setFactory_line(oj.getString("factory_line"));
                    hkt.setProvider_id(oj.getString("provider_id"));
                    hkt.setProvider_name(oj.getString("provider_name"));
                    hkt.setP_final_id(oj.getString("p_final_id"));
                    hkt.setP_final_name(oj.getString("p_final_name"));
                    hkt.setCustomer_type(oj.getString("customer_type"));
                    hkt.setBusiness_type(oj.getString("business_type"));
                    hkt.setPay_type(oj.getString("pay_type"));
                    hkt.setPay_explain(oj.getString("pay_explain"));
                    hkt.setTrans_settle_id(oj.getString("trans_settle_id"));
                    hkt.setTrans_settle_name(oj.getString("trans_settle_name"));
                    hkt.setStock_cycle(oj.getString("stock_cycle"));
                    hkt.setFright_allow_flag(oj.getString("fright_allow_flag"));
                    hkt.setTrans_type(oj.getString("trans_type"));
                    hkt.setDlv_spot_name(oj.getString("dlv_spot_name"));
                    hkt.setDlv_spot_name1(oj.getString("dlv_spot_name1"));
                    hkt.setPrivate_route_name(oj.getString("private_route_name"));
                    hkt.setTwice_trans(oj.getString("twice_trans"));

                    hkt.setApply_id(oj.getString("apply_id"));
                    hkt.setCreate_person(oj.getString("create_person"));
                    hkt.setCreate_date(oj.getString("create_date"));
                    hkt.setStatus(oj.getString("status"));
                    hkt.setStatus_name(oj.getString("status_name"));
                    hkt.setProduct_code_big(oj.getString("product_code_big"));
                    hkt.setOrd_customer_id(oj.getString("ord_customer_id"));
                    hkt.setP_order_provider_id(oj.getString("p_order_provider_id"));
                    hkt.setP_order_name(oj.getString("p_order_name"));
                    hkt.setP_order_id(oj.getString("p_order_id"));
                    hkt.setCustomer_id(oj.getString("customer_id"));
                    hkt.setCust_name(oj.getString("cust_name"));
                    hkt.setProvider_actuser_id(oj.getString("provider_actuser_id"));
                    hkt.setProvider_actuser_name(oj.getString("provider_actuser_name"));
                    hkt.setP_final_provider_id(oj.getString("p_final_provider_id"));
                    hkt.setP_consignee_id(oj.getString("p_consignee_id"));
                    hkt.setP_consignee_provider_id(oj.getString("p_consignee_provider_id"));
                    hkt.setP_consignee_name(oj.getString("p_consignee_name"));
                    hkt.setP_consignee_addr(oj.getString("p_consignee_addr"));
                    hkt.setP_consignee_addr_code(oj.getString("p_consignee_addr_code"));
                    hkt.setConsignee_id(oj.getString("consignee_id"));
                    hkt.setProvider_consignee_id(oj.getString("provider_consignee_id"));
                    hkt.setProvider_consignee_name(oj.getString("provider_consignee_name"));
                    hkt.setCnsg_address_num(oj.getString("cnsg_address_num"));
                    hkt.setPrint_batch_id(oj.getString("print_batch_id"));
                    hkt.setBatch_id(oj.getString("batch_id"));
                    hkt.setUser_name(oj.getString("user_name"));
                    hkt.setProduct_code_big_name(oj.getString("product_code_big_name"));
                    hkt.setFactory_line_name(oj.getString("factory_line_name"));
                    hkt.setUp_user_id(oj.getString("up_user_id"));
                    hkt.setUp_user_name(oj.getString("up_user_name"));
                    hkt.setUp_approval_date(oj.getString("up_approval_date"));
                    hkt.setNext_status(oj.getString("next_status"));
                    hkt.setFuture_status(oj.getString("future_status"));
                    hkt.setRefuse_status(oj.getString("refuse_status"));
                    hkt.setCan_operate(oj.getString("can_operate"));
                    hkt.setOut_url(oj.getString("out_url"));

                    // These six keys are optional and default to an empty string, unlike every key
                    // read above.
                    hkt.setBusiness_type_name(oj.has("business_type_name") ?oj.getString("business_type_name") : "");
                    hkt.setPay_type_name(oj.has("pay_type_name") ?oj.getString("pay_type_name"):"");
                    hkt.setTrans_type_name(oj.has("trans_type_name") ?oj.getString("trans_type_name"):"" );
                    hkt.setCg_pay_type_name(oj.has("cg_pay_type_name") ?oj.getString("cg_pay_type_name"):"");
                    hkt.setSum_weight_ord(oj.has("sum_weight_ord") ?oj.getString("sum_weight_ord"):"");
                    hkt.setCreate_person_name(oj.has("create_person_name") ?oj.getString("create_person_name"):"");
                    
                    orgDatalist.add(hkt);

                }
                result=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void callService(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;//命名空间
                String method = "webServiceInvoke";     //发送到网络的方法
                String URL = ConstantData.YWSP_URL;//地址
                WebServiceRequest webreq = new WebServiceRequest();
                String arrName[] = {"data",""+jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(arrName);
                String str = (String) webreq.CallWebService(method, namespace, list, URL);
                try {
                    // A reply that does not parse posts 1002. Code 1101 follows on both paths, and
                    // callBackForDo also posts 1101 on the success path.
                    JSONObject obj = new JSONObject(str);
                    callBackForDo(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1002);
                }
                handler.sendEmptyMessage(1101);
            }
        });
        thread.start();
    }

    /**
     * Unlike callService, it posts no 1101 afterwards. Any exception, including one thrown inside
     * callBackForApprove, is reported as 102.
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;//命名空间
                String method = "webServiceInvoke";     //发送到网络的方法
                String URL = ConstantData.YWSP_URL;//地址
                WebServiceRequest webreq = new WebServiceRequest();
                String arrName[] = {"data",""+jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(arrName);
                String str = (String) webreq.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject obj = new JSONObject(str);
                    callBackForApprove(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(102);
                }
            }
        });
        thread.start();
    }

    /**
     * Posts no start code, because doApproves already sent 2023. The lock on the instance makes
     * each thread's network call and callback run one after another, so mass_Current and
     * mass_Count are touched by only one request at a time. The order in which threads take the
     * lock is not fixed.
     */
    public void callServiceForApprove_Mass(final JSONObject jsonObj,final QHPolicyDeposit p) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (QHPolicyDepositDataMgr.this) {
                String namespace = ConstantData.YWSP_NAMESPACE;//命名空间
                String method = "webServiceInvoke";     //发送到网络的方法
                String URL = ConstantData.YWSP_URL;//地址
                WebServiceRequest webreq = new WebServiceRequest();
                String arrName[] = {"data",""+jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(arrName);
                String str = (String) webreq.CallWebService(method, namespace, list, URL);
                try {
                    // Set inside the lock just before the callback, so callBackForApprove_Mass
                    // reads the item whose request produced this reply.
                    mass_Current = p;
                    JSONObject obj = new JSONObject(str);
                    callBackForApprove_Mass(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    countMassFailure(102);
                } catch (Exception e) {
                    e.printStackTrace();
                    countMassFailure(102);
                }
            }
            }
        });
        thread.start();
    }

    /**
     * Same flow as callServiceForApprove, but it calls the reject callback and reports any failure
     * as 1004.
     */
    public void callServiceForReject(final JSONObject jsonObj) {
        handler.sendEmptyMessage(1100);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;//命名空间
                String method = "webServiceInvoke";     //发送到网络的方法
                String URL = ConstantData.YWSP_URL;//地址
                WebServiceRequest webreq = new WebServiceRequest();
                String arrName[] = {"data",""+jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(arrName);
                String str = (String) webreq.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject obj = new JSONObject(str);
                    callBackForReject(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1004);
                }
            }
        });
        thread.start();
    }

    /**
     * Same locking and mass_Current pairing as callServiceForApprove_Mass. A failure is counted
     * through countMassFailure with code 1004.
     */
    public void callServiceForReject_Mass(final JSONObject jsonObj,final QHPolicyDeposit p) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (QHPolicyDepositDataMgr.this) {
                String namespace = ConstantData.YWSP_NAMESPACE;//命名空间
                String method = "webServiceInvoke";     //发送到网络的方法
                String URL = ConstantData.YWSP_URL;//地址
                WebServiceRequest webreq = new WebServiceRequest();
                String arrName[] = {"data",""+jsonObj.toString()};
                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<>();
                list.add(arrName);
                String str = (String) webreq.CallWebService(method, namespace, list, URL);
                try {
                    mass_Current = p;
                    JSONObject obj = new JSONObject(str);
                    callBackForReject_Mass(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    countMassFailure(1004);
                } catch (Exception e) {
                    e.printStackTrace();
                    countMassFailure(1004);
                }
            }
            }
        });
        thread.start();
    }

    public void validateThread(){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ;
            }
        });
        thread.start();
    }

    //解析结果回调
    public  void callBackForDo(JSONObject obj){
        //解析数据
        orgDatalist.clear();
        boolean result = parseResultJson(obj);
        if(result){
            if(orgDatalist.size()==0){
                //删除原有待审核数据库数据
                QHPolicyDepositBusinessDBService.deleteReleaseDepositCheckInInfo("where USERID='"+userid+"' and flag like '%2%'");
            }
            else{
                //保存网络取回的最新的数据快照
                QHPolicyDepositBusinessDBService.insterReleaseDepositTblInfo(orgDatalist);
            }
            handler.sendEmptyMessage(1001);
        }else{
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * Maps message "1" to 1003 after storing the item as rejected, "2" to 2018, and any other
     * value or a parse error to 1004. It uses the field p, so calling setP before the reply
     * arrives changes which item gets updated.
     */
    public void callBackForReject(JSONObject obj){
        Log.v("returnResult", obj.toString());
        try {
        	String resultMessage = "";
        	JSONObject resultObj = obj.getJSONObject("data");
            resultMessage = resultObj.getString("message");
            if(resultMessage.equals("1")){
                p.setSendState("fy");//设置发送状态
                boolean success_to_db = setRejectState(p);
                boolean success_to_send = setSendState(p, "fy");//将状态存入本地
                Log.v("success_to_db，否决成功",""+success_to_db);
                Log.v("success_to_send",""+success_to_send);
                handler.sendEmptyMessage(1003);
            }else if(resultMessage.equals("2")){
                handler.sendEmptyMessage(2018);
            }else if(resultMessage.equals("0")){
            	handler.sendEmptyMessage(1004);
            }else{
                handler.sendEmptyMessage(1004);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * Maps message "1" to 101 after storing the item with send state "py", "2" to 2017, and
     * anything else or a parse error to 102.
     */
    public  void callBackForApprove(JSONObject obj){
        try {
        	String resultMessage = "";
        	JSONObject resultObj = obj.getJSONObject("data");
            resultMessage = resultObj.getString("message");
            if(resultMessage.equals("1")){
                boolean success_to_db = setApprovedState(p);
                boolean success_to_send = setSendState(p, "py");//在本地存一份
                Log.v("success_to_db,批准成功",""+success_to_db);
                Log.v("success_to_send",""+success_to_send);
                handler.sendEmptyMessage(101);
            }else if(resultMessage.equals("2")){
                handler.sendEmptyMessage(2017);
            }else if(resultMessage.equals("0")){
            	handler.sendEmptyMessage(102);
            }else{
                handler.sendEmptyMessage(102);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }
    }
    /**
     * Set by doApproves or doRejects before any batch request starts. If no item is checked it
     * stays 0, no request is sent and no completion code is ever posted.
     */
    private int mass_Num = 0;//用于群发批准标记，群发批准的业务数量
    private int mass_Count = 0;//用于群发批准标记，群发数量累计
    /**
     * Collects the checked items of the current batch and is cleared when a new batch starts.
     */
    private List<QHPolicyDeposit> checkedList = new ArrayList<QHPolicyDeposit>();
    private QHPolicyDeposit mass_Current;//当前批量请求对应的单据
    /**
     * Only the reply that brings mass_Count up to mass_Num posts a code, so the final code shows
     * the last reply's outcome. For example, with 3 checked items where the first two succeed and
     * the third fails, the count reaches 3 on the failure and 102 is posted, not 1005.
     */
    private void countMassFailure(int what){
        mass_Count++;
        if(mass_Count==mass_Num){
            handler.sendEmptyMessage(what);
        }
    }
    public  void callBackForReject_Mass(JSONObject obj){
        Log.v("returnResult", obj.toString());
        // The item is the one whose request produced this response, kept in mass_Current by
        // the request thread, and mass_Count moves on once per response whatever
        // the outcome. The lock in callServiceForReject_Mass lets only one request and callback
        // run at a time, so the read and the increment here do not interleave.
        QHPolicyDeposit p = mass_Current;
        try {
        	String resultMessage = "";
            JSONObject resultObj = obj.getJSONObject("data");
            resultMessage = resultObj.getString("message");
            // On success, the last reply posts 2024 and then 1006. Any other message or a parse
            // error lets the last reply post 1004.
            if(resultMessage.equals("1")){
                boolean success_to_db = setRejectState(p);
                boolean success_to_send = setSendState(p, "fy");//在本地存一份
                Log.v("success_to_db，否决成功",""+success_to_db);
                Log.v("success_to_send",""+success_to_send);
                mass_Count++;
                if(mass_Count==mass_Num){
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1006);
                }
            }else{
                mass_Count++;
                if(mass_Count==mass_Num){
                    handler.sendEmptyMessage(1004);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mass_Count++;
            if(mass_Count==mass_Num){
                handler.sendEmptyMessage(1004);
            }
        }
    }

    public  void callBackForApprove_Mass(JSONObject obj){
        // As in the reject callback, each response is paired with mass_Current. Every
        // branch below must increment mass_Count, or the batch never reaches mass_Num and no
        // completion message is sent.
        QHPolicyDeposit p = mass_Current;
        try {
            String resultMessage = "";
            JSONObject resultObj = obj.getJSONObject("data");
            resultMessage = resultObj.getString("message");
            // On success, the last reply posts 2024 and then 1005. Message "2" or a parse error
            // ends with 102, and any other message ends with 2019.
            if(resultMessage.equals("1")){
                boolean success_to_db = setApprovedState(p);
                boolean success_to_send = setSendState(p, "py");//在本地存一份
                Log.v("success_to_db,批准成功",""+success_to_db);
                Log.v("success_to_send",""+success_to_send);
                mass_Count++;
                if(mass_Count==mass_Num){
                    handler.sendEmptyMessage(2024);
                    handler.sendEmptyMessage(1005);
                }
            }else if(resultMessage.equals("2")){
                mass_Count++;
                if(mass_Count==mass_Num){
                    handler.sendEmptyMessage(102);
                }
            }else{
                mass_Count++;
                if(mass_Count==mass_Num){
                    handler.sendEmptyMessage(2019);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mass_Count++;
            if(mass_Count==mass_Num){
                handler.sendEmptyMessage(102);
            }
        }
    }

    public boolean setReadState(QHPolicyDeposit p) {
        return false;
    }

    public boolean setApprovedState(QHPolicyDeposit p) {
        return false;
    }

    public boolean setRejectState(QHPolicyDeposit p) {
        return false;
    }

    /**
     * Flag 54 moves the item out of the '%2%' pending queries and into the '%5%' treated query.
     * The item is written back as a one-element list through the same insert used for fetched
     * data.
     */
    public boolean setSendState(QHPolicyDeposit p,String targetState){
        boolean result = false;
        if(p!=null){
            p.setSendState(targetState);
            p.setFlag(54);
            List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>();
            list.add(p);
            QHPolicyDepositBusinessDBService.insterReleaseDepositTblInfo(list);
        }

        return result;
    }

    /**
     * Deletes the stored row that matches this application id, user id and seg_no.
     */
    public boolean delete(String appid,String userid,String segNo) {
        return QHPolicyDepositBusinessDBService.deleteReleaseDeposit(appid,userid,segNo);
    }

    public boolean delete(BusinessBaseInfo item) {
        return QHPolicyDepositBusinessDBService.deleteReleaseDeposit(item);
    }

    /**
     * Code 2023 is posted and the counters are reset on the caller's thread, while selection and
     * dispatch run later on the handler's thread. The checked items are counted in a first pass,
     * so mass_Num is final before any reply can compare against it. Every list element must be a
     * QHPolicyDeposit, or the cast throws.
     */
    public void doApproves(final List list){
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                //取出所有选中的数据
                int mNum = 0;
                for(int i=0;i<list.size();i++){
                    QHPolicyDeposit p = (QHPolicyDeposit) list.get(i);
                    if(p.CheckState()){
                        mNum++;
                    }
                }
                mass_Num = mNum;
                for(int i=0;i<list.size();i++){
                    QHPolicyDeposit p = (QHPolicyDeposit) list.get(i);
                    if(p.CheckState()){
                        checkedList.add(p);
                        JSONObject jsonObj = QHPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                p.getApply_id(), p.getseg_no(), "同意",p.getNext_status(),Utils.getUserId(context),p.getNext_status());
                        callServiceForApprove_Mass(jsonObj, p);
                    }
                }
            }
        };
        handler.post(mRunnable);
    }

    /**
     * Mirrors doApproves, but each item's own stored opinion from getShyj is sent with target
     * status "00".
     */
    public void doRejects(final List list){
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                //取出所有选中的数据
                int mNum = 0;
                for(int i=0;i<list.size();i++){
                    QHPolicyDeposit p = (QHPolicyDeposit) list.get(i);
                    if(p.CheckState()){
                        mNum++;
                    }
                }
                mass_Num = mNum;
                for(int i=0;i<list.size();i++){
                    QHPolicyDeposit p = (QHPolicyDeposit) list.get(i);
                    if(p.CheckState()){
                        checkedList.add(p);
                        JSONObject jsonObjReject = QHPolicyDepositSetParamsUtil.getReleaseDepositShenHeJSON("json",
                                p.getApply_id(), p.getseg_no(), p.getShyj(), "00",Utils.getUserId(context),p.getNext_status());
                        callServiceForReject_Mass(jsonObjReject, p);
                    }
                }
            }
        };
        handler.post(mRunnable);
    }

    /**
     * Deletes only the checked items and keeps going after a failure. It returns false if any
     * delete failed, and true for an empty list or when nothing is checked.
     */
    public boolean doDelete(List<QHPolicyDeposit> dataList) {
        boolean resultFlag=true;
        for(int i=0;i<dataList.size();i++){
            QHPolicyDeposit p = dataList.get(i);
            if(p.CheckState()){
                boolean result = delete(p.getmApplicationId(),p.getUserid(),p.getseg_no());
                if(!result)
                    resultFlag=false;
            }
        }
        return resultFlag;
    }

    /**
     * '%0%' matches flag 20 from fresh fetches but not 54, and CAN_OPERATE='1' keeps only items
     * the server marked as operable.
     */
    public List<?> getUnReadListMultiChoose() {
        List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>() ;
        list = QHPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%0%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

    /**
     * Same pending filter as getUntreatList, limited to operable items and without starting a
     * fetch.
     */
    public List<QHPolicyDeposit> getUntreatListMultiChoose() {
        List<QHPolicyDeposit> list = new ArrayList<QHPolicyDeposit>() ;
        list = QHPolicyDepositBusinessDBService.getReleaseDepositInfoList("where flag like '%2%' and USERID='"+userid+"' and CAN_OPERATE='1' order by APPID asc");
        return list;
    }

}
