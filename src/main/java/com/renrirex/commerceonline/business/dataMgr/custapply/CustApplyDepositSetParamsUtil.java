/*
 * Builds the JSON request bodies for the customer-application list query and for the application
 * audit call. Each public builder first stores the method name and the serialized data payload in
 * the static fields. It then calls getJsonString, which splices those two fields, the chosen
 * service name and the session values from Utils into one JSON text. That text is parsed back into
 * a JSONObject. Because getJsonString reads the shared fields, it must run after the builder has
 * set them.
 */
package com.renrirex.commerceonline.business.dataMgr.custapply;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 类名：CustApplyDepositSetParamsUtil.java
 * 功能：客户申请接口请求参数
 */
public class CustApplyDepositSetParamsUtil {
	/**
	 * Serialized payload that becomes the value of "data"; getJsonString inserts it as raw text,
	 * so it must already be a valid JSON object.
	 */
	private static String dataJson;
	/**
	 * Method name read by getJsonString; each builder overwrites it before building, so it holds
	 * whatever the last builder set.
	 */
	private static String methodName;
	/**
	 * Text last built by a builder; getJsonString declares a local of the same name, so only the
	 * builders write this field.
	 */
	private static String jsonString;
	
	/**
	 * Values are inserted by plain concatenation with no JSON escaping, so serviceName and
	 * methodName must not contain double quotes. The status is fixed at 0 and the message fields
	 * are empty.
	 */
	public static String getJsonString(String serviceName) {
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType()
				+ "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context)
				+ "\",\"token\":\""
				+ Utils.getLoginToken()
				+ "\",\"attr\":{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ serviceName + "\",\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"false\"},\"data\":"
				+ dataJson + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\""
				+ "\"}";
		// 请求中含登录令牌，日志只记录服务名和方法名
		Log.v("serviceJson", serviceName + "." + methodName);
		return jsonString;

	}
	/**
	 * 获取客户申请列表请求参数
	 * @param seg_no
	 * @param userid
	 * @return
	 */
	public static JSONObject getReleaseDepositJSON(String seg_no,String userid) {
		// Stays null when parsing the built text fails, and the caller then receives null.
		JSONObject jObj = null;
		methodName = getReleaseDepositListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			// The inner seg_no comes from Utils.getSeg_no(), not from the seg_no argument, which
			// only serves as the key of the wrapping object below.
			json.put("seg_no", Utils.getSeg_no());
			json.put("user_id", userid);
			dataJ.put(seg_no, json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		dataJson = dataJ.toString();
		String serviceName;
		// One fixed user id gets a fixed service name, and every other user gets the session's
		// service name. A null userid throws NullPointerException here, before any request is
		// built.
		if (userid.equals("780639")) {
			serviceName = "CommerceOL_ShangMao";
		} else {
			serviceName = Utils.getServiceName();
		}
		jsonString = CustApplyDepositSetParamsUtil.getJsonString(serviceName);


		try {
			jObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}
	
	public static String getReleaseDepositShenheMethodName() {
		String methodName = "exeCustApply";
		return methodName;
	}
	/**
	 * Builds the exeCustApply audit request. The payload is keyed by seg_no as in the list
	 * request, but the service routing below uses segNo, the value sent inside the payload.
	 */
	public static JSONObject getReleaseDepositShenHeJSON(String seg_no, String applyId, String next_stu, String segNo, String shyj, String shzt,
	String userid, String validStartTime, String validEndTime){
		JSONObject jObj = null;
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("segNo", segNo);
			json.put("applyId", applyId); // id
			json.put("userId", userid);// 用户id
			json.put("next_stu", next_stu);
			json.put("shyj", shyj);
			json.put("shzt", shzt);
			json.put("auditType","JXSBMD_SP");
			json.put("validStartTime",validStartTime);
			json.put("validEndTime",validEndTime);
			dataJ.put(seg_no, json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		dataJson = dataJ.toString();
		// Starts empty, so for the fixed user id a segNo found in none of the lists below is sent
		// with an empty serviceName.
		String serviceName = "";
		if (userid.equals("780639")) {
			// Maps each listed segNo to its service name; for example "00101" is in none of the
			// first seven lists and gets CommerceOL_ShangMao. No value appears in two lists, so
			// the order of the branches does not change the result. A null segNo throws
			// NullPointerException here.
			if (segNo.equals("00100") || segNo.equals("00134")|| segNo.equals("00135")|| segNo.equals("00136")
					|| segNo.equals("00137")|| segNo.equals("00138")|| segNo.equals("00141")|| segNo.equals("00147")
					|| segNo.equals("00153")|| segNo.equals("00171")|| segNo.equals("00182"))
				serviceName = "CommerceOL_GangMao";
			else if (segNo.equals("00107")	|| segNo.equals("00111")|| segNo.equals("00118")
					|| segNo.equals("00119")|| segNo.equals("00120")|| segNo.equals("00121")
					|| segNo.equals("00122")|| segNo.equals("00123")|| segNo.equals("00124")
					|| segNo.equals("00125")|| segNo.equals("00126")|| segNo.equals("00152")
					|| segNo.equals("00159")|| segNo.equals("00165")|| segNo.equals("00166")
					|| segNo.equals("00172")|| segNo.equals("00802"))
				serviceName = "CommerceOL_NanFang";
			else if (segNo.equals("00105") || segNo.equals("00112") || segNo.equals("00114")
					|| segNo.equals("00132")|| segNo.equals("00133")|| segNo.equals("00149")
					|| segNo.equals("00164")|| segNo.equals("00175")
					)
				serviceName = "CommerceOL_XiBu";
			else if (segNo.equals("00104")|| segNo.equals("00113") || segNo.equals("00129")
					|| segNo.equals("00130")|| segNo.equals("00131")|| segNo.equals("00142")
					|| segNo.equals("00144")|| segNo.equals("00145")|| segNo.equals("00148")
					|| segNo.equals("00186")|| segNo.equals("00177")
					)
				serviceName = "CommerceOL";
			else if (segNo.equals("00106")|| segNo.equals("00115") || segNo.equals("00116")
					|| segNo.equals("00117")|| segNo.equals("00150")|| segNo.equals("00161")
					|| segNo.equals("00168")|| segNo.equals("00169")|| segNo.equals("00170")
					|| segNo.equals("00176")|| segNo.equals("00179")|| segNo.equals("00180")
					|| segNo.equals("00805")
					)
				serviceName = "CommerceOL_HuaZhong";
			else if (segNo.equals("00108")|| segNo.equals("00109")
					|| segNo.equals("00127")|| segNo.equals("00128")|| segNo.equals("00143")
					|| segNo.equals("00146")|| segNo.equals("00806")
					)
				serviceName = "CommerceOL_DongBei";
			
			else if (segNo.equals("00110")|| segNo.equals("00140")
					)
				serviceName = "CommerceOL_SHBuXiu";
			else if (segNo.equals("00101"))
				serviceName = "CommerceOL_ShangMao";
			else if (segNo.equals("00103"))
				serviceName = "CommerceOL_GuoMao";
		} else {
			serviceName = Utils.getServiceName();
		}
		jsonString = CustApplyDepositSetParamsUtil.getJsonString(serviceName);
		try {
			jObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}
	/**
	 * 获取客户申请列表的方法名
	 * @return
	 */
	public static String getReleaseDepositListMethodName() {
		String methodName = "findCustApplyListInfo";
		return methodName;
	}
}
