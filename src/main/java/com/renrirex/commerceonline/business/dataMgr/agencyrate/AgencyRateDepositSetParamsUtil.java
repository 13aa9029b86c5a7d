/*
 * Builds request envelopes for the agency-rate list and audit calls. Each builder first stores the
 * method name and the data JSON in static fields, then calls getJsonString, which reads those
 * fields. getJsonString therefore depends on the most recent builder call, and this state is
 * shared by all callers. The envelope is assembled as a string and parsed back into a JSONObject.
 */
package com.renrirex.commerceonline.business.dataMgr.agencyrate;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务放号通知
 * json串拼装
 * */
public class AgencyRateDepositSetParamsUtil {
	
	private static String dataJson;
	private static String jsonString;
	private static String methodName;
	/**
	 * 获取相应的传参json
	 * */
    public static String getJsonString() {  
    	
    	String servicename;
    	// Service names are mapped one-to-one to their companion names, and any unmatched name
    	// falls back to CommerceOLF.
    	if(Utils.getServiceName().equals("CommerceOL_DongBei")){
			servicename="CommerceOL_DBTF";
		}else if(Utils.getServiceName().equals("CommerceOL_GangMao")){
			servicename="CommerceOL_GMTF";
		}else if(Utils.getServiceName().equals("CommerceOL_HuaZhong")){
			servicename="CommerceOL_HZTF";
		}else if(Utils.getServiceName().equals("CommerceOL_NanFang")){
			servicename="CommerceOL_NFTF";
		}else if(Utils.getServiceName().equals("CommerceOL_ShangMao")){
			servicename="CommerceOL_SMTF";
		}else if(Utils.getServiceName().equals("CommerceOL_XiBu")){
			servicename="CommerceOL_XBTF";
		}else if(Utils.getServiceName().equals("CommerceOL_CheLun")){
			servicename="CommerceOL_CLTF";
		}else if(Utils.getServiceName().equals("CommerceOL_SHBuXiu")){
			servicename="CommerceOL_SHBXTF";
		}else if(Utils.getServiceName().equals("CommerceOL_GuoMao")){
			servicename="CommerceOL_PDGMTF";
		}else{
			servicename="CommerceOLF";
		}
    	
    	// Values are concatenated without JSON escaping. The dataJson object is embedded raw,
    	// while the user id, token and method name go inside quotes.
    	String serviceJson = "{\"msgKey\":\"\",\"systemType\":\"" + ConstantData.getSystemType() + "\",\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\",\"token\":\"" + Utils.getLoginToken() 
    			+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"YOUR_APP_CODE\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + servicename + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        return serviceJson;  
    } 
    
	/**
	 * 获取业务数据请求参数
	 * */
	public static JSONObject getReleaseDepositJSON(String param, String userId) {
		// methodName must be set before getJsonString runs, since the envelope reads the static
		// field.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {
			json.put("user_id", userId);
			json.put("seg_no", Utils.getSeg_no());
			// The data has the shape {param: {user_id, seg_no}}, where seg_no comes from the
			// current session rather than from an argument.
			dataJ.put(param, json);
			 

		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj=null;
		jsonString = getJsonString();
		try {
			// If the assembled text fails to parse, the stack trace is printed and null is
			// returned.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	/**
	 * 获取业务审核请求参数
	 * */
	public static JSONObject getReleaseDepositShenHeJSON(String param, String apply_id, String setNo, String shyj, String userId, String shzt,String next_status) {
		// The audit data has the shape {param: {seg_no, user_id, shyj, apply_id, shzt,
		// next_status}}, taken from the arguments.
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("user_id", userId);
			json.put("shyj", shyj);
			json.put("apply_id", apply_id);
			json.put("shzt", shzt);
			json.put("next_status", next_status);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj=null;
		jsonString = getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	/**
	 * 获取业务数据
	 * */
	public static String getReleaseDepositListMethodName(){
		return "findAgencyRateAuditList"; 
	}
	/**
	 * 业务审核
	 * */
	public static String getReleaseDepositShenheMethodName(){
		return "exeAgencyRateAudit";
	}

}
