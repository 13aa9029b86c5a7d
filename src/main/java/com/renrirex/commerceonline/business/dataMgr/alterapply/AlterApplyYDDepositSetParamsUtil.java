/*
 * Builds request envelopes for three remote operations on alter-apply records: listing, confirming
 * and unconfirming. Each builder stores its operation name in the static methodName, wraps its
 * field object under the caller's param key, and saves that text in the static dataJson. It then
 * calls getJsonString, which splices both into an envelope string with system type, user id, login
 * token and service name, and parses the result back into a JSONObject. getJsonString reads
 * whatever the last builder set, so a builder must assign both fields before calling it.
 */
package com.renrirex.commerceonline.business.dataMgr.alterapply;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterApplyYDDepositSetParamsUtil {
	/**
	 * Serialized data object from the most recent builder call; it is inserted unquoted as the
	 * envelope's data value, so it must itself be valid JSON.
	 */
	private static String dataJson;
	/**
	 * Envelope text from the most recent builder call; getJsonString builds its own local copy and
	 * does not read this field.
	 */
	private static String jsonString;
	/**
	 * Operation name set at the start of each builder; if getJsonString runs before any builder,
	 * string concatenation turns the null into the quoted text "null".
	 */
	private static String methodName;
	
	public static String getJsonString(String serviceName)
	{
		// serviceName and methodName go between quotes without escaping, so a value containing a
		// quote or backslash produces text that the builders' JSONObject parse rejects.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""
		+Utils.getUserId(ExitApplication.context)+"\",\"token\":\"" + 
		Utils.getLoginToken() + "\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
		+serviceName+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		return jsonString;
	}
	
	public static JSONObject getReleaseDepositJSON(String param,String user_id)
	{
		// Must be set before getJsonString runs, because the envelope reads this static field
		// rather than a parameter.
		methodName = getReleaseDepositListMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json = new JSONObject();
		try {
			   json.put("seg_no", Utils.getSeg_no());
			   json.put("user_id", user_id);
			   // The list request sends empty batch and apply ids, while the confirm and unconfirm
			   // builders take both from the caller.
			   json.put("alter_apply_batch_id", "");
			   json.put("alter_apply_id", "");
			   // A null param makes put throw JSONException; it is printed and dataJ stays empty,
			   // so the data value becomes {}.
			   dataJ.put(param, json);
			   
		     } catch (JSONException e) {
			   e.printStackTrace();
		     }

        dataJson = dataJ.toString();		
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			// If the spliced envelope text is not valid JSON, the exception is printed and the
			// method returns null to its caller.
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public static JSONObject getReleaseDepositShenHeJSON(String param,String alter_apply_batch_id,String setNo,
			String shyj,String status,String userId,String company_approval_flag,String alter_apply_id,String flow_alter_flag,String approval_process)
	{
		// Same envelope as the list request; the caller's review opinion is sent as bill_notion
		// and next_status is always sent empty.
		methodName = getReleaseDepositShenheMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("user_id", userId);
			json.put("bill_notion", shyj);
			json.put("alter_apply_batch_id", alter_apply_batch_id);
			json.put("alter_apply_id", alter_apply_id);
			json.put("next_status", "");
			json.put("status", status);
			json.put("company_approval_flag", company_approval_flag);
			json.put("flow_alter_flag", flow_alter_flag);
			json.put("approval_process", approval_process);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();		
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public static JSONObject getReleaseDepositUnconfirmJSON(String param,String alter_apply_batch_id,String setNo,
			String shyj,String status,String userId,String company_approval_flag,String alter_apply_id,String flow_alter_flag,
			String approval_process,String data_from)
	{
		methodName = getReleaseDepositUnconfirmMethodName();
		JSONObject dataJ=new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("seg_no", setNo);
			json.put("user_id", userId);
			json.put("bill_notion", shyj);
			json.put("alter_apply_batch_id", alter_apply_batch_id);
			json.put("alter_apply_id", alter_apply_id);
			json.put("next_status", "");
			json.put("status", status);
			json.put("company_approval_flag", company_approval_flag);
			json.put("flow_alter_flag", flow_alter_flag);
			json.put("approval_process", approval_process);
			// data_from is the only field the unconfirm request adds over the confirm request.
			json.put("data_from", data_from);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();		
		JSONObject jsonObj = null;
		jsonString = getJsonString(Utils.getServiceName());
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	/**
	 * Fixed operation names for the three builders; each builder copies one of them into
	 * methodName before building the envelope.
	 */
	public static String getReleaseDepositListMethodName()
	{
	    return "findAlterApplyYD";
	}
	
	public static String getReleaseDepositShenheMethodName()
	{
		return "confirmApplyInfoYD";
	}
	
	public static String getReleaseDepositUnconfirmMethodName()
	{
		return "unconfirmApplyInfoYD";
	}
}
