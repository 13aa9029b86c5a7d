/*
 * Wraps the visit-report web service. Each public query starts its own thread, packs the caller's
 * JSON into a request envelope with paramsPack, and calls WebServiceRequest.CallWebService. It
 * then answers through the NetCallBack's onSucess or onFail on that worker thread. A reply must
 * pass two checks, an outer status of "1" and then a data or mes value of "1", before its payload
 * is parsed into entity objects. A single instance is shared through initDataMgr. findPersList and
 * getVisitReport also keep their latest result in the pers and visitReport fields.
 */
package com.renrirex.commerceonline.visit.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.entity.VisitPerson;
import com.renrirex.commerceonline.visit.entity.VisitReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 走访汇报
 */
public class VisitReportDataMgr {

    /**
     * Set only when the instance is first built; later initDataMgr calls with a different Context
     * do not replace it.
     */
    private Context context;
    /**
     * Latest list from findPersList; each successful query assigns a fresh list instead of
     * changing the old one.
     */
    private List<VisitPerson> pers = new ArrayList<VisitPerson>();
    /**
     * Created on the first initDataMgr call and returned by every later call.
     */
    private static VisitReportDataMgr self;
    private VisitReport visitReport;
    /**
     * Static and reassigned by every initDataMgr call, even when the instance already exists, so
     * the most recent caller's value wins.
     */
    private static String userid;
    /**
     * Like userid, overwritten by each initDataMgr call.
     */
    private static Handler handler;
    /*----  webservice配置  ----*/
    // 命名空间
    private String NAMESPACE = ConstantData.VISITREPORT_NAMESPACE;
    // webservice地址
    private String URL = ConstantData.VISITREPORT_DETAIL;
    // 调用webservice方法名
    private String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
    /**
     * Private, so callers obtain the instance only through initDataMgr.
     */
    private VisitReportDataMgr(Context context){
        this.context = context;
    }
    /**
     * Must be called before any query method; the first call fixes the Context, and every call
     * refreshes userid and handler.
     */
    public static VisitReportDataMgr initDataMgr(Context context, Handler _handler){
        userid = Utils.getUserId(context);
        handler = _handler;
        if(self == null){
            self = new VisitReportDataMgr(context);
        }
        return self;
    }
    /**
     *走访汇报-查询人员列表
     */
    public void findPersList(final JSONObject jsonParams, final NetCallBack db){
        // Runs the blocking web-service call off the caller's thread; callbacks fire on this
        // worker thread, so UI work in them must be posted back to the main thread.
        new Thread(){
            public void run(){
                try {
                    // Every query uses the same operation, namespace and URL; only the methodName
                    // packed into the envelope differs.
                    Object result = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams, "findPersList"), URL);
                    JSONObject ret = new JSONObject(result.toString());
                    // Appending "" turns the value into text whether the server sends status as a
                    // number or a string, so both 1 and "1" pass.
                    String status = ret.get("status")+"";
                    if("1".equals(status)){
                        JSONObject data = ret.getJSONObject("data");
                        String mes = data.getString("mes");
                        // A status of 1 with any other mes is reported as a failure carrying the
                        // top-level msg.
                        if("1".equals(mes)){
                            JSONArray arr = data.getJSONArray("zhuxing");
                            // Each call fills its own list, then stores it in the shared pers
                            // field and passes it to onSucess.
                            List<VisitPerson> list = new ArrayList<VisitPerson>();
                            for (int i=0;i<arr.length();i++){
                                // Each element needs pers_no and pers_name; a missing key throws
                                // JSONException, which drops the whole list and reports a server
                                // error.
                                list.add(new VisitPerson(arr.getJSONObject(i).getString("pers_no"),arr.getJSONObject(i).getString("pers_name")));
                            }
                            pers = list;
                            db.onSucess(list);
                        }else{
                            db.onFail(new AppErr(ret.getString("msg"),100));
                        }
                    }else{
                        db.onFail(new AppErr(ret.getString("msg"),100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    db.onFail(new AppErr("服务器异常",100));
                }
            }
        }.start();
    }

    /**
     * 走访汇报 查看走访详情
     */
    public void getVisitReport(final JSONObject jsonParams,final NetCallBack db) {
        new Thread(){
            public void run(){
                try {
                    // Only the first element of zhuxiang is read, so an empty array throws
                    // JSONException and is reported as a server error.
                    Object result = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams,"findInterWestProLayBF"), URL);
                    JSONObject ret = new JSONObject(result.toString());
                    String status = ret.get("status")+"";
                    if("1".equals(status)){
                        JSONObject data = ret.getJSONObject("data");
                        String mes = data.getString("mes");
                        if("1".equals(mes)){
                            JSONArray arr = data.getJSONArray("zhuxiang");
                            // parseVisitReport stores its result in the visitReport field, and
                            // that field is what the callback receives.
                            parseVisitReport(arr.getJSONObject(0));
                            db.onSucess(visitReport);
                        }else{
                            // This is the only failure in the class reported with code 0; every
                            // other failure uses 100.
                            db.onFail(new AppErr("无走访详情!",0));
                        }
                    } else{
                        db.onFail(new AppErr("接口调用失败!",100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    db.onFail(new AppErr("服务器异常!",100));
                }

            }
        }.start();
    }

    /**
     *查询某一张走访汇报审批记录
     */
    public void findReviewRecord(final JSONObject jsonParams, final NetCallBack db) {
        new Thread(){
            public void run(){
                try {
                    Object result = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams,"findReviewRecordBF"), URL);
                    JSONObject ret = new JSONObject(result.toString());
                    String status = ret.get("status")+"";
                    if("1".equals(status)){
                        JSONObject data = ret.getJSONObject("data");
                        String mes = data.getString("mes");
                        if("1".equals(mes)){
                            JSONArray arr=data.getJSONArray("zhuxiang");
                            // When an element fails to parse, parseReviewRecord stops early, so
                            // the callback can get a partial list instead of a failure.
                            db.onSucess(parseReviewRecord(arr));
                        }else{
                            db.onFail(new AppErr("服务器异常",100));
                        }
                    } else{
                        db.onFail(new AppErr("服务器异常",100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    db.onFail(new AppErr("服务器异常",100));
                }

            }
        }.start();
    }

    /**
     *审批走访汇报（审批）
     */
    public void approvalVisitReport(final JSONObject jsonParams, final NetCallBack db) {
        new Thread(){
            public void run(){
                try {
                    Object result = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams,"exeRecordApproveBF"), URL);
                    JSONObject ret = new JSONObject(result.toString());
                    String status = ret.get("status")+"";
                    if("1".equals(status)){
                        // Here data is a plain value, not an object: "1" means approved, "2" is
                        // reported as a review failure, and any other value as an anomaly.
                        String data = ret.get("data")+"";
                        if("1".equals(data)){
                            // The success payload is the string "1" itself.
                            db.onSucess(data);
                        }else if("2".equals(data)){
                            db.onFail(new AppErr("审阅失败",100));
                        }else {
                            db.onFail(new AppErr("审阅异常",100));
                        }
                    } else{
                        db.onFail(new AppErr(ret.getString("msg"),100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    db.onFail(new AppErr("服务器异常",100));
                }

            }
        }.start();
    }
    public void getVisitUserReport(final JSONObject jsonParams, final NetCallBack db){
        new Thread(){
            public void run(){
                try {
                    Object result = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams,"findVisitUser"), URL);
                    // Logs the raw reply and the reparsed JSON under the same tag.
                    Log.d("findVisitUser", result.toString());
                    JSONObject ret = new JSONObject(result.toString());
                    Log.d("findVisitUser", ret.toString());
                    String status = ret.get("status")+"";
                    if("1".equals(status)){
                        JSONObject data = ret.getJSONObject("data");
                        String mes = data.getString("mes");
                        if("1".equals(mes)){
                            JSONArray jsonArray = data.getJSONArray("zhuxiang");
                            // Like parseReviewRecord, a bad element yields a shorter list rather
                            // than onFail.
                            db.onSucess(parseVisitUserReport(jsonArray));
                        } else{
                            db.onFail(new AppErr("暂无数据",100));
                        }
                    } else{
                        db.onFail(new AppErr("服务器异常",100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    db.onFail(new AppErr("服务器异常!",100));
                }

            }
        }.start();
    }
    /**
     * Builds one entry per array element, with check state "F"; title and active_dept_id become
     * "-" when empty or the text "null".
     */
    private ArrayList<ByVisitPeopleInfo>  parseVisitUserReport(JSONArray jsonArray){
        ArrayList<ByVisitPeopleInfo> ByVisitArray = new ArrayList<ByVisitPeopleInfo>();
        try {
            for(int i = 0;i<jsonArray.length();i++){
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                ByVisitPeopleInfo byVisitPeopleInfo = new ByVisitPeopleInfo();
                byVisitPeopleInfo.setName(jsonObj.getString("pers_name"));
                // For a title of "" or "null" the post becomes "-"; any other text is kept as it
                // is.
                if(!"null".equals(jsonObj.getString("title")) &&  !jsonObj.getString("title").isEmpty()){
                    byVisitPeopleInfo.setPost(jsonObj.getString("title"));
                }else{
                    byVisitPeopleInfo.setPost("-");
                }
                if(!"null".equals(jsonObj.getString("active_dept_id")) &&  !jsonObj.getString("active_dept_id").isEmpty()){
                    byVisitPeopleInfo.setPartment(jsonObj.getString("active_dept_id"));
                }else{
                    byVisitPeopleInfo.setPartment("-");
                }
                byVisitPeopleInfo.setCheckState("F");
                ByVisitArray.add(byVisitPeopleInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ByVisitArray;
    }
    /**
     * Copies six string fields per record in array order; every key is required, and a missing one
     * stops parsing while keeping the earlier records.
     */
    private List<VisitReport.ReviewRecord> parseReviewRecord(JSONArray jsonArr){
        List<VisitReport.ReviewRecord> reviewRecords = new ArrayList<VisitReport.ReviewRecord>();
        try {
            for (int i = 0;i<jsonArr.length();i++){
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                VisitReport.ReviewRecord reviewRecord = new VisitReport.ReviewRecord();
                reviewRecord.setTaster_id(jsonObj.getString("taster_id"));
                reviewRecord.setTaster_name(jsonObj.getString("taster_name"));
                reviewRecord.setReview_status(jsonObj.getString("review_status"));
                reviewRecord.setReview_date(jsonObj.getString("review_date"));
                reviewRecord.setReview_advice(jsonObj.getString("review_advice"));
                reviewRecord.setLz_taster_name(jsonObj.getString("lz_taster_name"));
                reviewRecords.add(reviewRecord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reviewRecords;
    }
    /**
     * Replaces visitReport with a new object; every key except user_name_zf is required, and a
     * missing one throws to getVisitReport, which reports a server error.
     */
    private void parseVisitReport(JSONObject obj) throws JSONException {
        visitReport = new VisitReport();
        visitReport.setContact_person(obj.getString("contact_person"));
        visitReport.setEchoic_que(obj.getString("echoic_que"));
        visitReport.setActuser_sys_id_xb(obj.getString("actuser_sys_id_xb"));
        visitReport.setVISIT_TYPE_NAME(obj.getString("visit_type_name"));
        visitReport.setVISIT_TIT(obj.getString("visit_tit"));
        visitReport.setSUGGEST_ANSWER(obj.getString("suggest_answer"));
        visitReport.setZFUSER(obj.getString("zfuser"));//被走访人
        visitReport.setBGUSER(obj.getString("bguser"));//走访人
        visitReport.setKey_customer(obj.getString("key_customer"));//是否重点客户
        visitReport.setTRACKING_DESC(obj.getString("tracking_desc"));//走访跟踪
        visitReport.setVISIT_TITLE(obj.getString("visit_title"));//走访标题
        visitReport.setVISIT_PLACE(obj.getString("visit_place"));//走访地点
        visitReport.setVISIT_TYPE(obj.getString("visit_type"));//走访类型
        visitReport.setVISIT_PLAN(obj.getString("visit_plan"));//走访计划
        visitReport.setContact_tlph_num(obj.getString("contact_tlph_num"));
        visitReport.setVISIT_CODE_EX(obj.getString("visit_code_ex"));//走访单号
        visitReport.setPLAN_VISIT_TYPE(obj.getString("plan_visit_type"));
        visitReport.setActivity_visit_type(obj.getString("activity_visit_type"));//走访所属
        visitReport.setVISIT_DATE(obj.getString("visit_date"));//走访日期
        // user_name_zf is optional; when it is absent the setter is skipped and the new object
        // keeps its default.
        if(obj.has("user_name_zf"))
        visitReport.setUser_name_zf(obj.getString("user_name_zf"));//走访人
        visitReport.setFile_path(obj.getString("file_path"));//走访照片路径
        visitReport.setFile_name(obj.getString("file_name"));//走访照片名称
    }
    /**
     * 参数处理
     */
    public List<String[]> paramsPack(JSONObject jsonObject,String methodName) throws JSONException {
        // Wrapping the caller's object in a JSONObject serializes it with escaping, as
        // {"strJson":{...}}.
        JSONObject paramobj = new JSONObject();
        paramobj.put("strJson",jsonObject);
        String params="{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""
                + Utils.getUserId(ExitApplication.context)
                + "\",\"token\":\""+ Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"" +
                "json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":"
                + "\""+methodName+"\""+
                ",\"parameter_encryptdata\":\"false\"},\"data\":"+paramobj.toString()+",\"status\":0,\"" +
                "msg\":\"\",\"detailMsg\":\"\"}";
        // The web-service call receives a single name/value pair named data that holds the whole
        // envelope.
        List<String[]> pair_params = new ArrayList<String[]>();
        pair_params.add(new String[]{"data", params});
        return pair_params;
    };
    /**
     * Sends the caller's JSON as the data value on its own, without the envelope or session
     * fields.
     */
    public List<String[]> params(JSONObject jsonObject){
        List<String[]> pair_params = new ArrayList<String[]>();
        pair_params.add(new String[]{"data", jsonObject.toString()});
        return pair_params;
    }
}
