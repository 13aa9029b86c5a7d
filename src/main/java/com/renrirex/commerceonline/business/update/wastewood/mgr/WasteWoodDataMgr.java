/*
 * Supplies the waste-wood variant of the approval data manager: it parses one JSON record into a
 * bean and names the query and approval web-service methods and the server endpoint. The shared
 * instance, user id and handler are static fields that every initDataMgr call overwrites, so only
 * one business's manager is held at a time.
 */
package com.renrirex.commerceonline.business.update.wastewood.mgr;

import android.content.Context;
import android.os.Handler;

import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.update.wastewood.bean.WasteWoodBean;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class WasteWoodDataMgr extends BaseApprovalDataMgr<WasteWoodBean> {

    /**
     * Keeps only the application context of whatever context it is given.
     */
    private WasteWoodDataMgr(Context mContext){
        context = mContext.getApplicationContext();
    }

    /**
     * Casts the shared slot, so it throws ClassCastException if another business's manager
     * occupies it.
     */
    private static WasteWoodDataMgr getInstance(){
        return (WasteWoodDataMgr)self;
    }

    /**
     * Refreshes userid and handler on every call, so results go to the most recent caller's
     * handler; the instance is created again only when the shared slot holds another business's manager.
     */
    public static BaseApprovalDataMgr initDataMgr(BaseActivity act, Handler hand){
        userid = Utils.getUserId(act);
        handler = hand;
        if(!(self instanceof WasteWoodDataMgr)){
            self = new WasteWoodDataMgr(act);
        }
        self.parentAct = act;
        return self;
    }

    /**
     * Same as the activity overload, except that parentAct keeps whatever a previous call stored.
     */
    public static BaseApprovalDataMgr initDataMgr(Context act, Handler hand){
        userid = Utils.getUserId(act);
        handler = hand;
        if(!(self instanceof WasteWoodDataMgr)){
            self = new WasteWoodDataMgr(act);
        }
        return self;
    }

    /**
     * After Gson parsing, copies bidding_package_owner_id into the application id, so both fields
     * hold the owner id.
     */
    @Override
    protected WasteWoodBean convertToBean(String jsonString) {
        Gson gson = new Gson();
        WasteWoodBean bean = gson.fromJson(jsonString, new TypeToken<WasteWoodBean>(){}.getType());
        bean.setmApplicationId(bean.getBidding_package_owner_id());
        return bean;
    }

    @Override
    protected String getQueryListMethodName() {
        return "findFCC";
    }

    @Override
    protected String getApprovalMethodName() {
        return "exeFCCAudit";
    }

    @Override
    protected String getGMWebServerUrl(){
        return "http://10.30.96.204:7001/sm/ws/TssFunctionjk";
    }
}
