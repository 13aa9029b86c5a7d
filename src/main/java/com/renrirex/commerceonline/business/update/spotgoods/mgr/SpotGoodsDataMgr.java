/*
 * Supplies the spot-goods version of the shared approval data manager and keeps a single instance
 * in the base class's static self slot. Gson turns each JSON record into a SpotGoodsBean, and
 * fixed strings name the remote list and audit methods and the web service endpoint for the base
 * class to use. Call initDataMgr before getInstance, because getInstance only casts whatever self
 * holds at that moment.
 */
package com.renrirex.commerceonline.business.update.spotgoods.mgr;

import android.content.Context;
import android.os.Handler;

import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.update.spotgoods.bean.SpotGoodsBean;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SpotGoodsDataMgr extends BaseApprovalDataMgr<SpotGoodsBean> {
	
	private SpotGoodsDataMgr(Context context){
		// Keeps the application context, so the long-lived static instance holds no reference to
		// the activity that created it.
		this.context = context.getApplicationContext();
	}
	
	private static SpotGoodsDataMgr getInstance(){
		return (SpotGoodsDataMgr) self;
	}
	
	/**
	 * The instance is built again only when the shared slot holds another business's manager. Each call overwrites
	 * userid, handler and parentAct, so the most recent caller receives the callbacks.
	 */
	public static BaseApprovalDataMgr initDataMgr(BaseActivity parentActivity,Handler handler){
		userid = Utils.getUserId(parentActivity);
		SpotGoodsDataMgr.handler = handler;
		if( !(self instanceof SpotGoodsDataMgr) ){
			self = new SpotGoodsDataMgr(parentActivity);
		}
		self.parentAct = parentActivity;
		return self;
	}
	
	/**
	 * Works like the activity overload, but parentAct is not touched, so it keeps the value from
	 * an earlier call, or stays unset on a new instance.
	 */
	public static BaseApprovalDataMgr initDataMgr(Context context,Handler handler){
		userid = Utils.getUserId(context);
		SpotGoodsDataMgr.handler = handler;
		if( !(self instanceof SpotGoodsDataMgr) ){
			self = new SpotGoodsDataMgr(context);
		}
		return self;
	}

	@Override
	protected SpotGoodsBean convertToBean(String jsonString) {
		SpotGoodsBean bean = new Gson().fromJson(jsonString, new TypeToken<SpotGoodsBean>(){}.getType());
		// Copies the contract id into the generic application id, so code that works with
		// application ids sees this record's contract id.
		bean.setmApplicationId( bean.getXh_contract_id() );
		return bean;
	}

	@Override
	protected String getQueryListMethodName() {
		// Remote method that returns the list of records awaiting approval.
		return "findXHXS";
	}
	
	@Override
	protected String getApprovalMethodName() {
		// Remote method that submits an approval decision.
		return "exeXHXSAudit";
	}

	@Override
	protected String getGMWebServerUrl() {
		// Endpoint is fixed in code, with no per-environment setting.
		return "http://10.30.91.29:7001/sm/ws/TssFunctionjk";
	}
	
}
