/*
 * Decides which report categories have newer data on the server than in the local tables. A
 * request from callServiceForReportNotice returns through uiCallBack, which stores the server's
 * data object in finalJson and signals the caller's handler; callBackForCheck can instead build
 * finalJson from a data array. getUpdatedReport and isShowNotification then compare each count in
 * finalJson, keyed "1" to "10", with the largest batch number held by the matching DB service. One
 * shared instance keeps finalJson, the handler and the user id between these calls.
 */
package com.renrirex.commerceonline.bbts.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelDBService;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDBService;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDBService;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDBService;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDBService;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDBService;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDBService;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDBService;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.service.ServiceBusi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDataMgr_Service extends BaseViewDataMgr implements UiCallBack {
	
	private static String userid;
	public static ReportDataMgr_Service self;
	private Handler handler;
	
	JSONObject finalJson;
	List list;
	
	/**
	 * The static user id is refreshed on every call, but the instance is built only once, so the
	 * context of the first call is the one kept.
	 */
	public static ReportDataMgr_Service getInstance(Context context) {
		userid = Utils.getUserId(context);
		if (self == null) {
			self = new ReportDataMgr_Service(context);
		}
		return self;
	}
	
	public ReportDataMgr_Service(Context context) {
		this.context = context;
	}
	Map<String, String> reportMap;
	/**
	 * 获取最新更新的报表
	 * @return 最新更新的报表
	 */
	public Map<String, Boolean> getUpdatedReport(){
		// Any failure below is swallowed and leaves this map empty, because every put comes after
		// the parsing: finalJson still null or nulled by a parse error, a missing key, or a
		// non-numeric value.
		Map<String, Boolean> updatedMap = new HashMap<String, Boolean>();
		try {
			String qk = finalJson.getString("1");
			String bxg = finalJson.getString("5");
			String yw = finalJson.getString("2");
			String fx = finalJson.getString("3");
			String htxf = finalJson.getString("4");
			String qkj = finalJson.getString("8");
			String qhdh = finalJson.getString("6");
			String zfwfh = finalJson.getString("10");
			
			// Server value minus local batch number: server "12" and DebtDBService max "10" give
			// 2, so key "1" maps to true, while equal or lower server values map to false.
			int updated_qk = Integer.parseInt(qk) - Integer.parseInt(getBat_no_qk());
			int updated_bxg = Integer.parseInt(bxg) - Integer.parseInt(getBat_no_bxg());
			int updated_yw = Integer.parseInt(yw) - Integer.parseInt(getBat_no_yw());
			int updated_fx = Integer.parseInt(fx) - Integer.parseInt(getBat_no_fx());
			int updated_htxf = Integer.parseInt(htxf) - Integer.parseInt(getBat_no_htxf());
			int updated_qkj = Integer.parseInt(qkj) - Integer.parseInt(getBat_no_qkj());
			int updated_qhdh = Integer.parseInt(qhdh) - Integer.parseInt(getBat_no_qhdh());
			int updated_zfwfh = Integer.parseInt(zfwfh) - Integer.parseInt(getBat_no_zfwfh());
			
			if(updated_qk > 0){
				updatedMap.put("1", true);
			}else{
				updatedMap.put("1", false);
			}
			
			if(updated_bxg > 0){
				updatedMap.put("5", true);
			}else{
				updatedMap.put("5", false);
			}
			
			if(updated_yw > 0){
				updatedMap.put("2", true);
			}else{
				updatedMap.put("2", false);
			}
			
			if(updated_fx > 0){
				updatedMap.put("3", true);
			}else{
				updatedMap.put("3", false);
			}
			
			if(updated_htxf > 0){
				updatedMap.put("4", true);
			}else{
				updatedMap.put("4", false);
			}
			
			if(updated_qkj > 0){
				updatedMap.put("8", true);
			}else{
				updatedMap.put("8", false);
			}
			
			if(updated_qhdh > 0){
				updatedMap.put("6", true);
			}else{
				updatedMap.put("6", false);
			}
			
			if(updated_zfwfh > 0){
				updatedMap.put("10", true);
			}else{
				updatedMap.put("10", false);
			}
			
		} catch (Exception e) {//最新json字符串为空
		}
		return updatedMap;
	}
	
	public boolean isShowNotification(){
		boolean flag = false;
		try {
			String qk = finalJson.getString("1");
			String bxg = finalJson.getString("5");
			String yw = finalJson.getString("2");
			String fx = finalJson.getString("3");
			String htxf = finalJson.getString("4");
			String qkj = finalJson.getString("8");
			String qhdh = finalJson.getString("6");
			String zfwfh = finalJson.getString("10");
			
			int updated_qk = Integer.parseInt(qk) - Integer.parseInt(getBat_no_qk());
			int updated_bxg = Integer.parseInt(bxg) - Integer.parseInt(getBat_no_bxg());
			int updated_yw = Integer.parseInt(yw) - Integer.parseInt(getBat_no_yw());
			int updated_fx = Integer.parseInt(fx) - Integer.parseInt(getBat_no_fx());
			int updated_htxf = Integer.parseInt(htxf) - Integer.parseInt(getBat_no_htxf());
			int updated_qkj = Integer.parseInt(qkj) - Integer.parseInt(getBat_no_qkj());
			int updated_qhdh = Integer.parseInt(qhdh) - Integer.parseInt(getBat_no_qhdh());
			int updated_zfwfh = Integer.parseInt(zfwfh) - Integer.parseInt(getBat_no_zfwfh());
			
			// Unlike getUpdatedReport, any nonzero difference counts here, so a server value below
			// the local one also yields true.
			flag = updated_qk != 0
					? true
					: updated_bxg != 0
						? true
						: updated_yw != 0
							? true
							: updated_fx != 0
								? true
								: updated_htxf != 0
									? true
									: updated_qkj != 0
										? true
										: updated_qhdh != 0
											? true
											: updated_zfwfh != 0
												? true
												: false;
			
		} catch (Exception e) {//最新json字符串为空
			
		}
		return flag;
		
	}
	
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
		// Writes to the shared instance rather than this, which matters only if the public
		// constructor was used directly.
		self.parentAct = parentAct;
	}
	
	public void callServiceForReportNotice(Handler h) {
		// Kept so uiCallBack can post message 2015 when the answer arrives; it stays set for later
		// calls.
		handler = h;
		String json = SetParamsUtil.getQueryUpdates(userid);
		// This object is passed as the callback, so the response is handled in uiCallBack.
		ServiceBusi sb = new ServiceBusi(this,context, json);
		sb.iExecute();
	}
	
	public void callBackForCheck(JSONObject json) {
		Log.v("returnResult", json.toString());
		// Rebuilt from scratch: each entry's type becomes a key and its zongshu count the value,
		// both as strings, the same key form the compare methods read.
		finalJson = new JSONObject();
		try
		{
			JSONArray dataJson = json.getJSONArray("data");
			for(int i = 0; i < dataJson.length(); i++){
				JSONObject jsonObj = dataJson.getJSONObject(i);
				String type = jsonObj.getString("type");
				String zongshu = jsonObj.getString("zongshu");
				finalJson.put(type, zongshu);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// A null finalJson makes both compare methods fall into their catch and report no
			// updates.
			finalJson = null;
		}
	}
	
	/**
	 * The compare methods parse each of these strings as an int, so a null or non-numeric result
	 * ends the comparison in their catch.
	 */
	public String getBat_no_qk(){
		return DebtDBService.getMaxBatNo();
	}
	
	public String getBat_no_bxg(){
		return StainlessSteelDBService.getMaxBatNo();
	}
	
	public String getBat_no_yw(){
		return BusinessDBService.getMaxBatNo();
	}
	
	public String getBat_no_fx(){
		return RiskDBService.getMaxBatNo();
	}
	
	public String getBat_no_htxf(){
		return ContractDBService.getMaxBatNo();
	}
	
	public String getBat_no_qkj(){
		return AllDiameterOrderDBService.getMaxBatNo();
	}
	
	public String getBat_no_qhdh(){
		return FuturesOrderDBService.getMaxBatNo();
	}
	
	public String getBat_no_zfwfh(){
		return NondeliveryDBService.getMaxBatNo();
	}

	@Override
	public void uiCallBack(BaseBusi busi) {
		JSONObject json = busi.getBaseStruct().jsonObject;
		// A null response leaves the previous finalJson untouched and sends no message.
		if (json != null) {
			Log.v("returnResult", json.toString());
			finalJson = new JSONObject();
			try {
				finalJson = json.getJSONObject("data");
				if(handler != null){
					// Sent only once finalJson holds the new data, so the handler can call the
					// compare methods right away; on a parse error nothing is sent.
					handler.sendEmptyMessage(2015);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				finalJson = null;
			}
		}
	}

}
