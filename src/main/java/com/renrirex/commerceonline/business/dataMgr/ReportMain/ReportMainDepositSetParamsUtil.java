/*
 * Builds request envelopes as JSONObjects for two service calls: a list query for audit reports
 * and an approval submission. Each builder first stores the method name and the serialized data
 * payload in static fields, then getJsonString splices them with the system type, user id, token
 * and service name into one JSON string, which is parsed back into a JSONObject. The static fields
 * must be set before getJsonString runs, since it reads whatever the last builder left there.
 */
package com.renrirex.commerceonline.business.dataMgr.ReportMain;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportMainDepositSetParamsUtil {
	private static String methodName;
	/**
	 * Holds raw JSON text that is inserted unquoted as the "data" value, so it must itself be
	 * valid JSON.
	 */
	private static String dataJson;
	private static String jsonString;
	
	public static String getJsonString() {
		String str = "";
		// Values are concatenated without escaping, so a double quote in any of them makes the
		// string invalid; the builder's parse then fails and it returns null.
		str = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\""
				+ "com.baosteel.androidcommerceonline"
				+ "\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ Utils.getServiceName() + "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":" + dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", "methodName=" + methodName);
		return str;
	}
		
		/**
		 * 主要取得获取放箱集予列表集合的方法名
		 */
		public static String getReleaseDepositListMethodName(){
			return "findAuditReportMaintain"; 
		}
		/**
		 * 主要取得获取待审核信息的方法名
		 */
		public static String getReleaseDepositShenheMethodName(){
			return "exeAuditReportMaintainApproval";
		}
		
		//拼接待审核列表的json
		public static JSONObject getReleaseDepositJSON(String param, String userId){
			
			methodName =  getReleaseDepositListMethodName();
		
			JSONObject dataJ = new JSONObject();
			JSONObject json = new JSONObject();

			try {
				json.put("report_num", "");//放箱集合主键编号
				json.put("seg_no", Utils.getSeg_no());
				json.put("user_id", userId);
			
				// The inner object is nested under the caller's key, e.g. param "p" gives
				// {"p":{"report_num":"","seg_no":...,"user_id":...}}.
				dataJ.put(param, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dataJson = dataJ.toString();

			JSONObject jsonObj = null;
			jsonString = getJsonString();
			try {
				jsonObj = new JSONObject(jsonString);
				Log.v("ReleaseDepositJSON", "methodName=" + methodName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Null when the assembled string could not be parsed.
			return jsonObj;
		}

		//拼接审核放箱集的json
		public static JSONObject getReleaseDepositShenHeJSON(
				String param, String userId,
				String applyId, String audit_opinion, String shzt,String setNo,String audit_level) {
			// Set before getJsonString so that the envelope names the approval method.
			methodName = getReleaseDepositShenheMethodName();

			JSONObject dataJ = new JSONObject();
			JSONObject json = new JSONObject();

			try {
				json.put("applyId", applyId);//放箱单号
				json.put("audit_level", audit_level);//审批层级
				json.put("audit_opinion", audit_opinion);//审批意见
				json.put("setNo", setNo);//放箱集合号
				json.put("shzt", shzt);//审核状态
			
				json.put("userId", userId);//登陆工号
				dataJ.put(param, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dataJson = dataJ.toString();

			JSONObject jsonObj = null;
			jsonString = getJsonString();
			try {
				jsonObj = new JSONObject(jsonString);
				Log.v("ReleaseDepositJSON", "methodName=" + methodName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObj;

		}
		
}
