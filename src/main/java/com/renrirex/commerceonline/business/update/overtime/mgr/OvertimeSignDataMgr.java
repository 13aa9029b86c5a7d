/*
 * Supplies overtime attendance data to the approval screens through one shared instance. The
 * initDataMgr overloads store the user id and handler and reuse self while it is an
 * OvertimeSignDataMgr. The query and approval method names, convertToBean and
 * generateApprovalParamJson override hooks of BaseApprovalDataMgr. setApprovedState and
 * setRejectState rewrite future_status both on the bean and in the JSON text the bean keeps.
 */
package com.renrirex.commerceonline.business.update.overtime.mgr;

import android.content.Context;
import android.os.Handler;

import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.dataMgr.BaseApprovalParamsUtil;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * overtime data mgr
 */
public class OvertimeSignDataMgr extends BaseApprovalDataMgr<OvertimeSignBean>{

    private OvertimeSignDataMgr(Context context){
        // Only the application context is kept, so the shared instance does not hold on to the
        // activity that created it.
        this.context = context.getApplicationContext();
    }

    private static OvertimeSignDataMgr getInstance(){
        return (OvertimeSignDataMgr)self;
    }

    /**
     * 初始化该类实例
     * @param parentAct
     * @param h handler
     * @return
     */
    public static BaseApprovalDataMgr initDataMgr(BaseActivity parentAct,Handler h){
        // userid and handler are static and overwritten on every call, so results go to the last
        // caller's handler. self is built again only when the shared slot holds another business's manager.
        userid = Utils.getUserId(parentAct);
        handler = h;
        if (!(self instanceof OvertimeSignDataMgr)){
            self = new OvertimeSignDataMgr(parentAct);
        }
        // parentAct is replaced on every call, even when self is reused.
        self.parentAct = parentAct;
        return self;
    }

    /**
     * 初始化该类实例
     * @param context context
     * @param h handler
     * @return
     */
    public static BaseApprovalDataMgr initDataMgr(Context context,Handler h){
        userid = Utils.getUserId(context);
        handler = h;
        // This overload leaves parentAct at whatever value it last held.
        if (!(self instanceof OvertimeSignDataMgr)){
            self = new OvertimeSignDataMgr(context);
        }
        return self;
    }

    @Override
    protected OvertimeSignBean convertToBean(String jsonStr) {
        // Gson maps the JSON fields onto a new OvertimeSignBean, and malformed text makes fromJson
        // throw.
        return new Gson().fromJson(jsonStr,new TypeToken<OvertimeSignBean>(){}.getType());
    }

    @Override
    public boolean setApprovedState(BusinessBaseInfo p) {
        OvertimeSignBean bean = (OvertimeSignBean)p;
        // Both state setters always return true, and the status text is also written into
        // selfJson.
        bean.setFuture_status("审批通过");
        updateSelJson(bean);
        return true;
    }

    @Override
    public boolean setRejectState(BusinessBaseInfo p) {
        OvertimeSignBean bean = (OvertimeSignBean)p;
        bean.setFuture_status("审批拒绝");
        updateSelJson(bean);
        return true;
    }

    private void updateSelJson(OvertimeSignBean bean){
        try {
            String jsonStr = bean.getSelfJson();
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("future_status")){
                jsonObject.remove("future_status");
            }
            // put replaces any existing key, so selfJson ends with the bean's new status. If the
            // stored text cannot be parsed, the exception is only printed, and selfJson keeps the
            // old status while the bean field already has the new one.
            jsonObject.put("future_status",bean.getFuture_status());
            bean.setSelfJson(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getQueryListMethodName() {
        return "queryAppOverTimeAttendance";
    }

    @Override
    protected String getApprovalMethodName() {
        return "exeOverTimeAttendance";
    }

    @Override
    protected JSONObject generateApprovalParamJson(int operateType, String methodName, OvertimeSignBean data) {
        // Builds {"json":{seg_no, user_id, yesno, seq_id, opinion}} and wraps its text with the
        // method name. operateType is sent as a string, so 1 becomes "1". A JSONException is only
        // printed, so any fields put before it are still sent.
        JSONObject param = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no",data.getseg_no());
            json.put("user_id", Utils.getUserId(context));
            json.put("yesno",String.valueOf(operateType));
            json.put("seq_id",data.getSeq_id());
            json.put("opinion",data.getShyj());
            param.put("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return BaseApprovalParamsUtil.generateParamJson(param.toString(),methodName,false);
    }
}
