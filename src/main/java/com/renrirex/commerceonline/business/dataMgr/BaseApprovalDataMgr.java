/*
 * Keeps approval items for one user and business type in step with a remote web service and a
 * local database. callService fetches pending items on a worker thread, parseResultJson turns the
 * reply into beans through convertToBean, and callBackForDo writes them to the database, where the
 * getLocal and list methods read them back by flag pattern. Approving or rejecting one item works
 * on the field p, while doApproves and doRejects send one request per checked item, each on its
 * own thread, and finish when mass_Count reaches mass_Num. The static handler, userid and self are
 * shared by every instance and must be set before any call. Outcomes reach the caller only as
 * numbered messages posted to handler.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.renrirex.commerceonline.business.db.BaseBusinessDBService;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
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
 * <pre>
 * 审批业务数据管理器类基类
 * </pre>
 */
public class BaseApprovalDataMgr<T extends BusinessBaseInfo> extends BaseViewDataMgr implements DataService, Serializable {
    private static final String TAG = "BaseApprovalDataMgr";

    /**
     * Static and shared by all instances. getUnReadList, getUntreatList and reSetParentAct act
     * through it, so it must point to a live manager before those are called.
     */
    protected static BaseApprovalDataMgr self;
    /**
     * Every status message of this class goes here, from worker threads as well as the caller's
     * thread. doApproves and doRejects also post their batch loops to it, so it must be set before
     * any service call.
     */
    public static Handler handler;
    public static Handler mess_handler;

    /**
     * Static user id. It goes into each list request and into the USERID filter of every local
     * query, after escapeSql has doubled its quotes.
     */
    public static String userid;
    /**
     * Item used by the single approve and reject flows. callBackForApprove and callBackForReject
     * update it in the database when the reply status is "1".
     */
    private T p;
    private String seg_no;

    // 当前申请ID
    private String curApplicationId;

    // 原始数据列表
    protected List<T> orgDatalist = new ArrayList<T>();

    /**
     * Count of checked items in the current batch. It is fixed before any request is sent, so the
     * callbacks can tell which reply is the last one.
     */
    private int mass_Num = 0;

    /**
     * Replies handled so far in the current batch. doApproves and doRejects reset it to 0, and
     * each reply raises it once, either in a batch callback or in a worker's catch block.
     */
    private int mass_Count = 0;

    /**
     * Checked items of the current batch, in send order. Batch threads take its last element when
     * they are created, and the callbacks fall back to indexing it by mass_Count when massItem is
     * null.
     */
    private List<T> checkedList = new ArrayList<T>();

    /**
     * Item whose batch request is currently being handled under the manager lock.
     */
    private BusinessBaseInfo massItem;

    /**
     * Passed to BaseApprovalParamsUtil.generateParamJson whenever a request is wrapped for the
     * non-direct service.
     */
    protected boolean serviceNameNewVersion = false;

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public BusinessBaseInfo getP() {
        return p;
    }

    public void setP(T p) {
        this.p = p;
    }

    public String getCurApplicationId() {
        return curApplicationId;
    }

    public void setCurApplicationId(String curApplicationId) {
        this.curApplicationId = curApplicationId;
    }

    public boolean isServiceNameNewVersion() {
        return serviceNameNewVersion;
    }

    public void setServiceNameNewVersion(boolean serviceNameNewVersion) {
        this.serviceNameNewVersion = serviceNameNewVersion;
    }

    /**
     * 转义SQL字符串中的单引号，null 原样返回
     */
    private static String escapeSql(String value) {
        // Each single quote becomes two, so O'Neil is written as O''Neil inside the quoted SQL
        // literal. A null input returns null, which string concatenation then writes as the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取未读列表
     */
    @Override
    public List<?> getUnReadList() {
        // The refresh runs on a background thread through the static self. This method does not
        // wait for it, so the rows read next are the ones already stored, unless the thread has
        // already finished.
        self.callService(self.getRequestJsonObject());
        return getOrgDatalist();
    }

    /**
     * 从数据库中获取所有未处理的数据
     */
    public List getOrgDatalist() {
        // Selects rows whose flag text contains the digit 2 for this user and business type,
        // lowest APPID first. For example, it matches flag 20 set by parseResultJson but not 54
        // set by setSendState.
        List<BusinessBaseInfo> updatetimeList = BaseBusinessDBService
                .getBaseBusinessInfoList("where flag like '%2%' and USERID='" + escapeSql(userid) + "' and BUSINESS_TYPE='"
                        + escapeSql(businessType) + "' order by APPID asc");

        return parseLocalData(updatetimeList);
    }

    /**
     * 获取已处理的列表
     */
    @Override
    public List<T> getTreatedList() {
        // A flag containing 5 matches the 54 that setSendState stores after a successful approve
        // or reject reply. Rows come newest UPDATETIME first.
        List<BusinessBaseInfo> updatetimeList = BaseBusinessDBService.getBaseBusinessInfoList(
                "where flag " + "like '%5%' and USERID='" + escapeSql(userid) + "' and BUSINESS_TYPE='" + escapeSql(businessType)
                        + "' order by UPDATETIME desc");

        return parseLocalData(updatetimeList);
    }

    /**
     * 更新未读列表，返回所有未处理的单据供查看
     */
    @Override
    public List<T> getUntreatList() {
        // Same non-waiting refresh as getUnReadList, but the stored rows returned include those
        // whose CAN_OPERATE is not 1.
        self.callService(self.getRequestJsonObject());
        return getLocalAllUnTreatList();
    }

    public BaseApprovalDataMgr() {
    }

    public T getCurrReleaseDeposit() {
        return p;
    }

    @Override
    public void reSetParentAct(BaseActivity parentAct) {
        // Writes to the static self instance, which need not be this object.
        self.parentAct = parentAct;
    }

    @Override
    public List<?> getAllList() {
        // Returns the live in-memory list from the last parse, not a database read.
        return orgDatalist;
    }

    /**
     * 获取请求参数对象
     */
    @Override
    public JSONObject getRequestJsonObject() {
        // The inner object carries user_id and the seg_no from Utils, not this object's seg_no
        // field, and param nests it under strJson.
        JSONObject param = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userid);
            json.put("seg_no", Utils.getSeg_no());
            param.put("strJson", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For the non-direct service, the wrapped param text replaces json. In direct mode, the
        // bare inner object is sent without the strJson wrapper.
        if (!directGMServer) {
            json = BaseApprovalParamsUtil.generateParamJson(param.toString(), getQueryListMethodName(), serviceNameNewVersion);
        }

        return json;
    }

    /**
     * 解析json对象
     */
    @Override
    public boolean parseResultJson(JSONObject json) {
        // result becomes true before any parsing, so a reply whose status is not "1" still returns
        // true with nothing added. Only an exception thrown outside the per-item catch returns
        // false.
        boolean result = false;
        try {
            result = true;
            Log.v("returnResult", json.toString());
            JSONObject dataJson;
            // Direct replies carry their fields at the top level, while the others nest them under
            // data. A missing data key throws, and the method returns false.
            if (directGMServer) {
                dataJson = json;
            } else {
                dataJson = json.getJSONObject("data");
            }
            // The status is read from message, then mess, then mes, and the first key found wins.
            // With none of them the status stays "0".
            String mes = "0";
            if (dataJson.has("message")) {
                mes = dataJson.getString("message");
            } else if (dataJson.has("mess")) {
                mes = dataJson.getString("mess");
            } else if (dataJson.has("mes")) {
                mes = dataJson.getString("mes");
            }

            // Example: {"data":{"mes":"1","zhuxiang":[a,b]}} adds two beans to orgDatalist. Any
            // other status leaves the list unchanged.
            if (mes.equals("1")) {
                JSONArray zhuxiang = dataJson.getJSONArray("zhuxiang");
                for (int i = 0; i < zhuxiang.length(); i++) {
                    JSONObject jsonData = zhuxiang.getJSONObject(i);

                    // The base convertToBean returns null, so a subclass must override it.
                    // Otherwise p.setUserid throws a NullPointerException, which the outer catch
                    // turns into false.
                    T p = convertToBean(jsonData.toString());

                    try {
                        p.setUserid(userid);
                        p.setSelfJson(jsonData.toString());
                        // Flag 20 matches the '%2%' filters, so a fetched item shows up in the
                        // untreated lists once it is stored.
                        p.setFlag(20);
                        p.setSendState("0");
                        p.setShyj("");

                        // The application id comes from apply_id, else seq_id, else
                        // rebate_apply_id. With none of these keys the bean keeps whatever
                        // convertToBean gave it.
                        if (jsonData.has("apply_id")) {
                            p.setmApplicationId(jsonData.getString("apply_id"));
                        } else if (jsonData.has("seq_id")) {
                            p.setmApplicationId(jsonData.getString("seq_id"));
                        } else if (jsonData.has("rebate_apply_id")) {
                            p.setmApplicationId(jsonData.getString("rebate_apply_id"));
                        }
                        // A missing seg_no throws here. The inner catch then skips the remaining
                        // setters, but the bean is still added below.
                        p.setseg_no(jsonData.getString("seg_no"));
                        if (jsonData.has("can_operate")) {
                            p.setCan_operate(jsonData.getString("can_operate"));
                        }
                        p.setUserid(userid);
                        p.setBusinessType(businessType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    orgDatalist.add(p);
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 解析本地数据
     *
     * @param updatetimeList
     */
    private List<T> parseLocalData(List<BusinessBaseInfo> updatetimeList) {
        // Rebuilds each bean from its stored JSON, then copies the stored columns over it, so
        // local state such as flag, shyj and sendState overrides the values in that JSON. An empty
        // input gives an empty list.
        List<T> dataList = new ArrayList<T>();
        for (BusinessBaseInfo b : updatetimeList) {
            T p = convertToBean(b.getSelfJson());
            p.setUserid(b.getUserid());
            p.setFlag(b.getFlag());
            p.setmApplicationId(b.getmApplicationId());
            p.setShyj(b.getShyj());
            p.setseg_no(b.getseg_no());
            p.setCan_operate(b.getCan_operate());
            p.setSendState(b.getSendState());
            p.setNext_status_name(b.getNext_status_name());
            p.setRefuse_status(b.getRefuse_status());
            p.setSelfJson(b.getSelfJson());
            p.setBusinessType(b.getBusinessType());
            dataList.add(p);
        }

        return dataList;
    }

    /**
     * 某些业务重写此方法
     */
    protected T convertToBean(String json) {
        // Both parseResultJson and parseLocalData rely on an override that builds a bean from the
        // JSON text.
        return null;
    }

    /**
     * 调用服务，获取数据列表
     */
    @Override
    public void callService(final JSONObject jsonObj) {

        // Posted on the caller's thread before the worker starts, and the worker posts 1101 when
        // it ends, so the two messages bracket the request.
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {

            @Override
            public void run() {
                // By default the request goes to the general service method with the JSON under
                // the key data. In direct mode the subclass supplies the method name and URL, and
                // the key becomes in0.
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] params = new String[]{"data", jsonObj.toString()};

                // 直接访问GM方式
                if (directGMServer) {
                    namespace = GMWebServiceConstant.GM_WS_NAMESPACE;
                    method = getQueryListMethodName();
                    URL = getGMWebServerUrl();
                    params = new String[]{GMWebServiceConstant.GM_WS_PARAM_KEY, jsonObj.toString()};
                }

                Log.v("TAG", "webServiceInvoke参数：" + params[1]);
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
                // A blocking call on the worker thread. A reply that is not valid JSON lands in
                // the catch below and posts 1002.
                String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);
                try {
                    JSONObject json = new JSONObject(obj);
                    // Clears, parses and stores the items, and posts their result messages, before
                    // the 1101 below.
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
     * 调同意时的服务
     */
    public void callServiceForApprove(final JSONObject jsonObj) {
        // Same thread pattern as callService but with the approval method name. Parse failures
        // post 102, while callBackForApprove posts its own outcome messages.
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {

            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] params = new String[]{"data", jsonObj.toString()};

                // 直接访问GM方式
                if (directGMServer) {
                    namespace = GMWebServiceConstant.GM_WS_NAMESPACE;
                    method = getApprovalMethodName();
                    URL = getGMWebServerUrl();
                    params = new String[]{GMWebServiceConstant.GM_WS_PARAM_KEY, jsonObj.toString()};
                }

                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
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

    public void callServiceForApprove_Mass(final JSONObject jsonObj) {
        // Taken on the caller's thread just after doApproves appended the item. Each request
        // thread therefore keeps its own item, even if later items are appended before it runs.
        final T massTarget = checkedList.isEmpty() ? null : checkedList.get(checkedList.size() - 1);

        new Thread(new Runnable() {

            @Override
            public void run() {
                // The manager lock makes batch workers take turns, network call included. They can
                // acquire it in any order, which is why each thread carries its own captured item.
                synchronized (BaseApprovalDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    String[] params = new String[]{"data", jsonObj.toString()};

                    // 直接访问GM方式
                    if (directGMServer) {
                        namespace = GMWebServiceConstant.GM_WS_NAMESPACE;
                        method = getApprovalMethodName();
                        URL = getGMWebServerUrl();
                        params = new String[]{GMWebServiceConstant.GM_WS_PARAM_KEY, jsonObj.toString()};
                    }

                    Log.v("访问字符串", method);
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(params);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                    try {
                        // Set before parsing so that callBackForApprove_Mass pairs this reply with
                        // this thread's item.
                        massItem = massTarget;
                        JSONObject json = new JSONObject(obj);
                        callBackForApprove_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed still counts as handled, so the batch can
                        // still finish. Only the last one posts 102.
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
     * 调拒绝服务
     */
    public void callServiceForReject(final JSONObject jsonObj) {

        // Same bracketing message as the other single requests. Failures below post 1004, while
        // callBackForReject posts its own outcome.
        handler.sendEmptyMessage(1100);

        new Thread(new Runnable() {

            @Override
            public void run() {
                String namespace = ConstantData.YWSP_NAMESPACE;
                String method = "webServiceInvoke";
                String URL = ConstantData.YWSP_URL;
                String[] params = new String[]{"data", jsonObj.toString()};

                // 直接访问GM方式
                if (directGMServer) {
                    namespace = GMWebServiceConstant.GM_WS_NAMESPACE;
                    method = getApprovalMethodName();
                    URL = getGMWebServerUrl();
                    params = new String[]{GMWebServiceConstant.GM_WS_PARAM_KEY, jsonObj.toString()};
                }

                Log.v("访问字符串", method);
                List<String[]> list = new ArrayList<String[]>();
                list.add(params);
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
     * 调用拒绝服务
     */
    public void callServiceForReject_Mass(final JSONObject jsonObject) {
        // Same per-thread capture of the just-appended item as in the approve batch.
        final T massTarget = checkedList.isEmpty() ? null : checkedList.get(checkedList.size() - 1);
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (BaseApprovalDataMgr.this) {
                    String namespace = ConstantData.YWSP_NAMESPACE;
                    String method = "webServiceInvoke";
                    String URL = ConstantData.YWSP_URL;
                    String[] params = new String[]{"data", jsonObject.toString()};

                    // 直接访问GM方式
                    if (directGMServer) {
                        namespace = GMWebServiceConstant.GM_WS_NAMESPACE;
                        method = getApprovalMethodName();
                        URL = getGMWebServerUrl();
                        params = new String[]{GMWebServiceConstant.GM_WS_PARAM_KEY, jsonObject.toString()};
                    }
                    Log.v("访问字符串", method);
                    List<String[]> list = new ArrayList<>();
                    list.add(params);
                    String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                    try {
                        // Set before parsing so callBackForReject_Mass updates this thread's item.
                        massItem = massTarget;
                        JSONObject json = new JSONObject(obj);
                        callBackForReject_Mass(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Counts the failed reply so mass_Count can still reach mass_Num. Only the
                        // last one posts 1004.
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
     * 校验线程，需重写.
     */
    public void validateThread() {
        // The base thread does nothing. Validation exists only where a subclass overrides this
        // method.
        new Thread(new Runnable() {

            @Override
            public void run() {

            }
        }).start();
    }

    /**
     * 调用服务后，调用此方法，进行数据填充
     */
    public void callBackForDo(JSONObject jsonObj) {
        // Cleared first so that orgDatalist holds only this reply's items.
        orgDatalist.clear();
        boolean result = parseResultJson(jsonObj);

        if (result) {
            // An empty successful reply deletes every stored row for this user and business type
            // whose flag contains 2, so the local untreated list empties too. A non-empty reply is
            // inserted instead.
            if (orgDatalist.size() == 0) {
                BaseBusinessDBService.deleteReleaseDepositCheckInInfo(
                        "where USERID='" + escapeSql(userid) + "' and flag like '%2%' and BUSINESS_TYPE='" + escapeSql(businessType) + "'");
            } else {
                BaseBusinessDBService.insertIntoBusinessTable(orgDatalist);
            }

            // 1001 follows a successful parse and 1002 a failed one, and 1101 is posted in both
            // cases.
            handler.sendEmptyMessage(1001);
        } else {
            handler.sendEmptyMessage(1002);
        }
        handler.sendEmptyMessage(1101);
    }

    /**
     * 拒绝时调用，进行数据填充
     *
     * @param jsonObj
     */
    public void callBackForReject(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        try {
            JSONObject joData;
            if (directGMServer) {
                joData = jsonObj;
            } else {
                joData = jsonObj.getJSONObject("data");
            }

            String result = "0";
            if (joData.has("message")) {
                result = joData.getString("message");
            } else if (joData.has("mess")) {
                result = joData.getString("mess");
            } else if (joData.has("mes")) {
                result = joData.getString("mes");
            }
            // Status "1" marks p rejected and stores it with send state fy. "2" posts 2018, and
            // any other value posts 1004.
            if (result.equals("1")) {
                // setSendState then sets flag 54 and rewrites p, which moves it from the '%2%'
                // lists into the '%5%' treated list.
                p.setSendState("fy");
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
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
        } catch (JSONException e) {
            e.printStackTrace();
            p.setSendState("fy");
            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * 同意发送
     *
     * @param jsonObj
     */
    public void callBackForApprove(JSONObject jsonObj) {
        try {
            JSONObject joData;
            if (directGMServer) {
                joData = jsonObj;
            } else {
                joData = jsonObj.getJSONObject("data");
            }
            String result = "0";
            if (joData.has("message")) {
                result = joData.getString("message");
            } else if (joData.has("mess")) {
                result = joData.getString("mess");
            } else if (joData.has("mes")) {
                result = joData.getString("mes");
            }
            // Status "1" records p as approved, stores it with send state py and flag 54, and
            // posts 101. "2" posts 2017, and anything else posts 102.
            if (result.equals("1")) {
                boolean r = setApprovedState(p);
                boolean send = setSendState(p, "py");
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
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(102);
        }

    }

    /**
     * 集体拒绝
     *
     * @param jsonObj
     */
    public void callBackForReject_Mass(JSONObject jsonObj) {
        Log.v("returnResult", jsonObj.toString());
        // The reply is matched to the item whose request thread is handling it, not by its
        // apply_id. mass_Count counts the replies handled so far.
        BusinessBaseInfo p = massItem != null ? massItem : checkedList.get(mass_Count);
        try {
            JSONObject joData;
            if (directGMServer) {
                joData = jsonObj;
            } else {
                joData = jsonObj.getJSONObject("data");
            }
            String result = "0";
            if (joData.has("message")) {
                result = joData.getString("message");
            } else if (joData.has("mess")) {
                result = joData.getString("mess");
            } else if (joData.has("mes")) {
                result = joData.getString("mes");
            }
            // Only status "1" records the item. Any other status, including "2", still advances
            // mass_Count and posts 1004 if it was the last reply.
            if (result.equals("1")) {
                boolean r = setRejectState(p);
                boolean send = setSendState(p, "fy");
                Log.v("success_to_db，否决成功", r + "");
                Log.v("success_to_send", send + "");
                mass_Count++;
                if (mass_Count == mass_Num) {
                    // Example: with three checked items mass_Num is 3, and only the reply that
                    // raises mass_Count to 3 posts 2024 and 1006. The closing message therefore
                    // reflects only the status of that last reply.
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
     * 集体同意
     */
    public void callBackForApprove_Mass(JSONObject jsonObj) {
        // Same pairing as the batch reject callback. Every reply, success or failure, must advance
        // mass_Count exactly once, or the closing message is never sent.
        BusinessBaseInfo p = massItem != null ? massItem : checkedList.get(mass_Count);
        try {
            JSONObject joData;
            if (directGMServer) {
                joData = jsonObj;
            } else {
                joData = jsonObj.getJSONObject("data");
            }
            String result = "0";
            if (joData.has("message")) {
                result = joData.getString("message");
            } else if (joData.has("mess")) {
                result = joData.getString("mess");
            } else if (joData.has("mes")) {
                result = joData.getString("mes");
            }
            // In batch approval, status "2" ends with 102 and any other non-"1" status ends with
            // 2019, which differs from the single approve flow.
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

    /**
     * The base read, approve and reject hooks change nothing and return false. The callbacks only
     * log what they return.
     */
    public boolean setReadState(BusinessBaseInfo p) {

        return false;
    }

    public boolean setApprovedState(BusinessBaseInfo p) {
        return false;
    }

    public boolean setRejectState(BusinessBaseInfo p) {
        return false;
    }

    /**
     * A null item is skipped. Otherwise the send state and flag 54 are set on the given object,
     * and it is written back through insertIntoBusinessTable as a one-element list.
     */
    public boolean setSendState(BusinessBaseInfo p, String result) {
        boolean b = false;
        if (p != null) {
            p.setSendState(result);
            p.setFlag(54);
            List list = new ArrayList();
            list.add(p);
            BaseBusinessDBService.insertIntoBusinessTable(list);
        }
        return b;
    }

    /**
     * 根据ID删除已批准信息
     *
     * @param id
     * @param userId
     */
    public boolean delete(String id, String userId, String seg_no, String businessType) {
        // Deletes by application id, user, seg_no and business type, returning the database
        // service's result.
        return BaseBusinessDBService.deleteReleaseDepositInfoById(id, userId, seg_no, businessType);
    }

    /**
     * 根据实体删除对象
     *
     * @param p
     */
    public boolean delete(BusinessBaseInfo p) {
        return BaseBusinessDBService.deleteReleaseDeposit(p);
    }

    public void doApproveBusiness() {
        // p must have been set with setP first, or the next line throws. shzt takes next_status
        // before generateApprovalParamJson copies it into the request.
        p = getCurrReleaseDeposit();
        p.setShzt(p.getNext_status());
        callServiceForApprove(generateApprovalParamJson(1, getApprovalMethodName(), p));
    }

    public void dorejectBusiness(String result) {
        p = getCurrReleaseDeposit();
        // The rejection opinion and status "00" are stored on p before the request is built from
        // it.
        p.setShyj(result);
        p.setShzt("00");
        callServiceForReject(generateApprovalParamJson(0, getApprovalMethodName(), p));
    }

    public void doApproves(final List<T> list) {
        // 2023, the counter reset and the list clear happen on the caller's thread. The loops
        // below run later on the handler's thread.
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Two passes: the first fixes mass_Num before any request thread exists, so no
                // reply can compare against a partial count. Example: five items with two checked
                // give mass_Num 2. With none checked nothing is sent and no closing message is
                // posted.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    T p = list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    T p = list.get(i);
                    if (p.CheckState()) {
                        // An empty opinion defaults to 同意 before the parameters are built, because
                        // generateApprovalParamJson copies shyj into the request.
                        if (TextUtils.isEmpty(p.getShyj())) {
                            p.setShyj("同意");
                        }
                        // Appended before the call, so the new thread's snapshot of the last
                        // element is this item.
                        checkedList.add(p);
                        // shzt must be set before generateApprovalParamJson reads it. Approval
                        // moves it to next_status, while rejection in doRejects uses "00".
                        p.setShzt(p.getNext_status());
                        callServiceForApprove_Mass(generateApprovalParamJson(1, getApprovalMethodName(), p));
                    }
                }
            }
        });
    }


    public void doRejects(final List<T> list) {
        handler.sendEmptyMessage(2023);
        mass_Count = 0;
        checkedList.clear();
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Same count-then-send order as doApproves, with rejection status "00" and no
                // default opinion.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    T p = list.get(i);
                    if (p.CheckState()) {
                        count++;
                    }
                }
                mass_Num = count;
                for (int i = 0; i < list.size(); i++) {
                    T p = list.get(i);
                    if (p.CheckState()) {
                        // Appended before callServiceForReject_Mass so its captured last element
                        // is this item.
                        checkedList.add(p);
                        p.setShzt("00");
                        callServiceForReject_Mass(generateApprovalParamJson(0, getApprovalMethodName(), p));
                    }
                }
            }
        });
    }

    /**
     * Deletes each checked item and keeps going after a failure. It returns false if any delete
     * failed, and true when all succeeded or nothing was checked.
     */
    public boolean doDelete(List<T> list) {
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            T p = list.get(i);
            if (p.CheckState()) {
                boolean b = delete(p.getmApplicationId(), p.getUserid(), p.getseg_no(), p.getBusinessType());
                if (!b) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * 获取本地未读列表
     */
    public List<T> getLocalUnreadList() {
        //获取未查看的数据，flag like '%0%'
        List<BusinessBaseInfo> updatetimeList = BaseBusinessDBService
                .getBaseBusinessInfoList("where flag like '%0%' and USERID='" + escapeSql(userid) + "' and BUSINESS_TYPE='" + escapeSql(businessType)
                        + "' and CAN_OPERATE='1' order by APPID asc");

        return parseLocalData(updatetimeList);
    }

    /**
     * 获取本地未处理列表
     */
    public List<T> getLocalUnTreatList() {
        //获取可操作的未处理数据，flag like '%2%'
        List<BusinessBaseInfo> updatetimeList = BaseBusinessDBService
                .getBaseBusinessInfoList("where flag like '%2%' and USERID='" + escapeSql(userid) + "' and BUSINESS_TYPE='" + escapeSql(businessType)
                        + "' and CAN_OPERATE='1' order by APPID asc");

        return parseLocalData(updatetimeList);
    }

    /**
     * 获取本地所有未处理列表，包括自己不能操作的业务
     */
    public List<T> getLocalAllUnTreatList() {
        //获取所有未处理数据，flag like '%2%'
        List<BusinessBaseInfo> updatetimeList = BaseBusinessDBService
                .getBaseBusinessInfoList("where flag like '%2%' and USERID='" + escapeSql(userid) + "' and BUSINESS_TYPE='" + escapeSql(businessType)
                        + "' order by APPID asc");

        return parseLocalData(updatetimeList);
    }

    /**
     * 获取查询接口方法名称。GM直接访问时需获取名称
     */
    protected String getQueryListMethodName() {
        // In direct mode this becomes the web service method name. A subclass that sets
        // directGMServer overrides it, together with getApprovalMethodName and getGMWebServerUrl.
        return "";
    }

    /**
     * 获取审批接口方法名称。GM直接访问时需获取名称
     */
    protected String getApprovalMethodName() {
        return "";
    }

    /**
     * GM服务器地址
     */
    protected String getGMWebServerUrl() {
        return "";
    }

    /**
     * 根据不同的业务获取配置参数
     *
     * @param operateType 操作类型
     * @param methodName  接口方法名称
     * @param data        业务对象
     */
    protected JSONObject generateApprovalParamJson(int operateType, String methodName, T data) {
        JSONObject param = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Every value is read from the item, including its own user id and seg_no, and nested
            // under json, whereas the list request uses strJson.
            json.put("seg_no", data.getseg_no());
            json.put("user_id", data.getUserid());
            json.put("shyj", data.getShyj());
            json.put("apply_id", data.getmApplicationId());
            json.put("shzt", data.getShzt());
            json.put("next_status", data.getNext_status());
            param.put("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Non-direct requests are wrapped with the given method name, while direct requests send
        // the bare inner object.
        if (!directGMServer) {
            json = BaseApprovalParamsUtil.generateParamJson(param.toString(), methodName, serviceNameNewVersion);
        }

        return json;
    }

    /**
     * 通用审批业务webservice参数
     */
    public static class GMWebServiceConstant {
        /**
         * 命名空间
         */
        static String GM_WS_NAMESPACE = "http://bo.ws.jk.steeltrade.renrirex.com";
        /**
         * 接口中的参数名称
         */
        static String GM_WS_PARAM_KEY = "in0";
    }
}
