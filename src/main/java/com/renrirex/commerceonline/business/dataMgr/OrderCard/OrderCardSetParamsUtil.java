/*
 * Builds the request envelopes that OrderCardNetEngineManager sends. Each builder sets the shared
 * static methodName and puts its arguments plus Utils.getSeg_no() into an inner object. That
 * object is keyed by "strJson", or by the caller's key in getOrderCardJSON, and its text is stored
 * in dataJson. The builder then calls getJsonString, which splices methodName, dataJson and the
 * user, token and service values into a fixed envelope string that is parsed back into a
 * JSONObject. Because getJsonString reads the static fields, methodName and dataJson must be
 * assigned before it runs.
 */
package com.renrirex.commerceonline.business.dataMgr.OrderCard;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCardSetParamsUtil {
	/**
	 * getJsonString reads this operation name, and each builder overwrites it first, so it always
	 * reflects the most recent builder call.
	 */
	private static String methodName;
	/**
	 * Builders store the last envelope text here, but getJsonString builds into its own local of
	 * the same name and never reads this field.
	 */
	private static String jsonString;
	/**
	 * This payload text is spliced into the envelope unquoted, so it must be JSON object text.
	 * Before any builder runs it is null, which would appear as "data":null.
	 */
	private static String dataJson;


	public static String getJsonString() {
		// Example: after getOrderCardDetailJSON, attr.methodName is getOrderCardDetail and data is
		// {"strJson":{"order_card_id":...,"audit_person_id":...,"seg_no":...}}. workNumber carries
		// the current user id and token the login token.
		String jsonString="{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+ Utils.getLoginToken()+"\","
				+ "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\","
				+ "\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}"; 
		return  jsonString;
	}
	/**
	 * @param period_begin
	 * @param period_end
	 * @param param
	 * @return
	 */
	public static JSONObject getOrderCardJSON(String period_begin,String period_end,String param,String product_code_big,String order_card_status,String audit_person_id) {
		// This is the only builder whose data key comes from the caller: param "strJson" gives
		// data {"strJson":{...}}.
		methodName=getOrderCardListMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {
			// A null argument leaves its key out, since org.json's put with a null value removes
			// that name.
			json.put("audit_person_id", audit_person_id);
			json.put("period_begin", period_begin);
			json.put("period_end", period_end);
			json.put("product_code_big", product_code_big);
			json.put("order_card_status",order_card_status);
			json.put("seg_no", Utils.getSeg_no());
			dataJ.put(param, json);
		} catch (JSONException e) {
			// A JSONException here is only logged, so a partly filled payload may still be sent.
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			// Parsing the text back hands the caller a JSONObject, and if parsing fails the method
			// returns null.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Sends the card id, the contract id and the audit person, each wrapped under "strJson".
	 */
	public static JSONObject getOrderCardMainInfoJSON(String order_card_id,String audit_person_id,String contract_term_id) {
		methodName=getOrderCardMainInfoMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {//order_card_id 订货卡ID
			json.put("order_card_id", order_card_id);
			//contract_term_id 合同ID
			json.put("contract_term_id", contract_term_id);
			json.put("audit_person_id", audit_person_id);
			
			json.put("seg_no", Utils.getSeg_no());
			dataJ.put("strJson", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * The payload and the term-dot payload below carry the same three fields and differ only in
	 * methodName.
	 */
	public static JSONObject getOrderCardDetailJSON(String order_card_id,String audit_person_id) {
		methodName=getOrderCardDetailMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {
			json.put("order_card_id", order_card_id);
			json.put("audit_person_id", audit_person_id);
			json.put("seg_no", Utils.getSeg_no());
			dataJ.put("strJson", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public static JSONObject getTermDotInfoJson(String order_card_id,String audit_person_id) {
		methodName=getTermDotInfoMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {//order_card_id 订货卡ID
			json.put("order_card_id", order_card_id);
			json.put("audit_person_id", audit_person_id);
			json.put("seg_no", Utils.getSeg_no());
			dataJ.put("strJson", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	/**
	 * 绑定合同订货卡
	 * @param order_card_id
	 * @param audit_person_id
	 * @param contract_term_id
	 * @return
	 */
	public static JSONObject bindTermDotJson(String order_card_id,String audit_person_id,String contract_term_id) {
		// Unlike getTermDotInfoJson, this payload also carries contract_term_id.
		methodName=getExeBindTermDotMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {//order_card_id 订货卡ID
			json.put("order_card_id", order_card_id);
			json.put("audit_person_id", audit_person_id);
			json.put("seg_no", Utils.getSeg_no());
			//contract_term_id 合同ID
			json.put("contract_term_id", contract_term_id);
			dataJ.put("strJson", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	/**
	 * 订货卡提交审核
	 * @param order_card_id
	 * @param niqian_audit_id
	 * @param yx_audit_id
	 * @param contract_term_id
	 * @return
	 */
	public static JSONObject exeOrderCardAudit(String order_card_id,String niqian_audit_id,String yx_audit_id,String contract_term_id) {
		// This payload sends no audit_person_id; instead it sends the two approver ids
		// niqian_audit_id and yx_audit_id together with the card and contract ids.
		methodName=exeOrderCardAuditMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {//order_card_id 订货卡ID
			json.put("order_card_id", order_card_id);
		
			json.put("contract_term_id", contract_term_id);
			//营销审批人
			json.put("yx_audit_id", yx_audit_id);
			json.put("seg_no", Utils.getSeg_no());
			json.put("niqian_audit_id", niqian_audit_id);
			dataJ.put("strJson", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * 获取 Niqian 审批人
	 * @param order_card_id
	 * @param contract_term_id
	 * @return
	 */
	public static JSONObject getNiqianAutitor(String order_card_id,String contract_term_id) {
		// This payload identifies the card and contract only, with no approver id.
		methodName=getNiqianAutitorMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json=new JSONObject();
		try {//order_card_id 订货卡ID
			json.put("order_card_id", order_card_id);
			//contract_term_id 合同ID
			json.put("contract_term_id", contract_term_id);
			json.put("seg_no", Utils.getSeg_no());
			dataJ.put("strJson", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson= dataJ.toString();
		JSONObject jsonObj = null;
		jsonString=getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	/**
	 * The manager calls the public getters for its operation names, and it repeats the two private
	 * ones as literals.
	 */
	public static String getOrderCardListMethodName(){
		return "getOrderCardList";
	}
	private static String getOrderCardMainInfoMethodName() {
		return "getOrderCardMainInfo";
	}
	private static String getOrderCardDetailMethodName() {
		return "getOrderCardDetail";
	}
	public static String getTermDotInfoMethodName() {
		return "getTermDotInfo";
	}
	public static String getExeBindTermDotMethodName() {
		return "exeBindTermDot";
	}
	public static String exeOrderCardAuditMethodName(){
		return "exeOrderCardAudit";
	}
	public static String getNiqianAutitorMethodName() {
		return "getNiqianAutitor";
	}
}
