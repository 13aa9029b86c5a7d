/*
 * Builds request envelopes for a remote service that handles several kinds of applications and
 * their approval steps, either as org.json objects or as raw text. Each JSONObject builder sets
 * the shared static methodName, serializes a {param: {fields}} object into the static dataJson,
 * and only then calls getJsonString. getJsonString splices both into a fixed envelope with system
 * type, user id, login token and service name, and the builder parses that text back into a
 * JSONObject. The _Service variants use no shared state: each concatenates a smaller envelope with
 * a fixed method name and a data.strJson object and returns it as text. JSON errors are printed
 * rather than thrown.
 */
package com.renrirex.commerceonline.business.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置参数工具类
 */
public class SetParamsUtil {

	/**
	 * Method name for the next envelope; each JSONObject builder overwrites it just before calling
	 * getJsonString, which reads it from here instead of taking a parameter.
	 */
	private static String methodName;
	/**
	 * Serialized data section, spliced into the envelope bare rather than quoted, so it must
	 * already be valid JSON text.
	 */
	private static String dataJson;
	/**
	 * Last envelope text produced by a JSONObject builder; getJsonString returns a local of the
	 * same name and does not write this field.
	 */
	private static String jsonString;

	/**
	 * 获取总json串
	 * 
	 * @return jsonString
	 */
	public static String getJsonString() {
		// Pure concatenation: methodName lands inside quotes while dataJson is inserted as a raw
		// JSON value, and the values from ConstantData and Utils go in unescaped. If dataJson is
		// still null, the text null is inserted, which parses as a JSON null data field.
		String jsonString = "{\"msgKey\":\"\",\"systemType\":\""
				+ ConstantData.getSystemType() + "\",\"workNumber\":\""
				+ Utils.getUserId(ExitApplication.context) + "\","
				+ "\"token\":\"" + Utils.getLoginToken()
				+ "\",\"attr\":{\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\","
				+ "\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName + "\"," + "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":" + dataJson
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		Log.v("serviceJson", methodName);
		return jsonString;
	}

	/**
	 * 获取采购申请的JSONObject数据
	 */
	public static JSONObject getPurchaseJSON(String param, String userId,
			String applyId, String setNo) {
		// Has to be assigned before getJsonString runs, because the envelope reads the method name
		// from the static field.
		methodName = "findShpurchase";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			// param becomes the only key of the data object, so param "strJson" gives data
			// {"strJson":{"userId":…,"applyId":…,"setNo":…}}; org.json's put removes a key whose
			// value is null instead of writing null.
			dataJ.put(param, json);
		} catch (JSONException e) {
			// A failed put is only printed, so whatever fields were already added are still
			// serialized and sent.
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		// Also stores the text in the shared field, then re-parses it so data arrives as a nested
		// object rather than a string.
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("PurchaseJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when the concatenated envelope fails to parse, so callers must check before use.
		return jsonObj;
	}

	/**
	 * 获取采购付款的JSONObject数据
	 */
	public static JSONObject getPaymentJSON(String param, String pay_apply_id,
			String setNo, String userId) {
		// Same steps as getPurchaseJSON; only the method name, the id key pay_apply_id and the log
		// tag differ.
		methodName = "findCgfk";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("pay_apply_id", pay_apply_id);
			json.put("setNo", setNo);
			json.put("userId", userId);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("PaymentJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取拖欠款的JSONObject数据
	 */
	public static JSONObject getDebtJSON(String param, String userId,
			String ARREAR_APPLY_ID, String setNo) {
		// Same steps again, with method findSarrear and the id key written in upper case as
		// ARREAR_APPLY_ID.
		methodName = "findSarrear";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("ARREAR_APPLY_ID", ARREAR_APPLY_ID);
			json.put("setNo", setNo);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("DebtJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取合同的JSONObject数据
	 */
	public static JSONObject getContractJSON(String param, String userId,
			String s_draft_id, String setNo) {
		// Same steps, with method contract and id key s_draft_id.
		methodName = "contract";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("s_draft_id", s_draft_id);
			json.put("setNo", setNo);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ContractJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取退款的JSONObject数据
	 */
	public static JSONObject getRefundJSON(String param, String userId,
			String refund_id, String setNo) {
		// Same steps, with method custtomerRefund and id key refund_id.
		methodName = "custtomerRefund";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("refund_id", refund_id);
			json.put("setNo", setNo);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("RefundJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取采购申请审核的JSONObject数据
	 */
	public static JSONObject getPurchaseShenHeJSON(String param,
			String userId, String applyId, String setNo, String shzt,
			String shyj, String next_stu) {
		// Approval variant: besides userId, applyId and setNo the inner object gets shzt, shyj and
		// next_stu. The other four ShenHe builders differ from this one only in method name and
		// log tag.
		methodName = "cgShenghe";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			// Shares the PurchaseJSON tag with getPurchaseJSON; the logged method name tells the
			// two apart.
			Log.v("PurchaseJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取采购付款审核的JSONObject数据
	 */
	public static JSONObject getPaymentShenHeJSON(String param,
			String userId, String applyId, String setNo, String shzt,
			String shyj, String next_stu) {
		methodName = "cgfkSh";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("PaymentJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取拖欠款审核的JSONObject数据
	 */
	public static JSONObject getDebtShenHeJSON(String param, String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		methodName = "findSarrearSh";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("DebtJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取合同审核的JSONObject数据
	 */
	public static JSONObject getContractShenHeJSON(String param,
			String userId, String applyId, String setNo, String shzt,
			String shyj, String next_stu) {
		methodName = "contractSh";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ContractJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取退款审核的JSONObject数据
	 */
	public static JSONObject getRefundShenHeJSON(String param, String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		methodName = "custtomerRefundSh";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("RefundJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取首页的JSONObject数据
	 */
	public static JSONObject getShouYeJson(String param, String userId,
			String setNo) {
		// Inner object holds only userId and setNo; the home-count loader passes an empty setNo
		// and "json" as param.
		methodName = "shouye";
		JSONObject dataJ = new JSONObject();
		JSONObject json = new JSONObject();
		try {
			json.put("userId", userId);
			json.put("setNo", setNo);
			dataJ.put(param, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = SetParamsUtil.getJsonString();
		try {
			jsonObj = new JSONObject(jsonString);
			Log.v("ShouyeJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

	/**
	 * 获取首页的json串
	 */
	public static String getShouYeJson_Service(String userId) {
		// These locals shadow the static methodName, so this builder neither reads nor changes
		// shared state. The envelope has only attr and data, with no systemType, workNumber, token
		// or status fields. applyId and setNo are always sent as empty strings, and userId is
		// placed inside quotes without escaping.
		String projectName = "spesmobile";
		String methodName = "shouye";
		String jsonString = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"applyId\":\"\",\"setNo\":\"\",\"userId\":\""
				+ userId + "\"}}}";
		// Logs the full envelope text, whereas getJsonString logs only the method name.
		Log.v("serviceJson", jsonString);
		return jsonString;
	}

	/**
	 * 获取采购申请审核的json串
	 */
	public static String getPurchaseShenHeJSON_Service(String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		String projectName = "spesmobile";
		// strJson carries next_stu, shyj, shzt, applyId, setNo and userId; the five approval
		// _Service builders differ only in this method name.
		String methodName = "cgShenghe";
		// 审核意见为自由文本，需转义后拼入
		String jsonString = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu
				+ "\",\"shyj\":" + JSONObject.quote(shyj) + ",\"shzt\":\"" + shzt
				+ "\",\"applyId\":\"" + applyId + "\",\"setNo\":\"" + setNo
				+ "\",\"userId\":\"" + userId + "\"}}}";
		Log.v("serviceJson", jsonString);
		return jsonString;
	}

	/**
	 * 获取采购付款审核的json串
	 */
	public static String getPaymentShenHeJSON_Service(String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		String projectName = "spesmobile";
		String methodName = "cgfkSh";
		// JSONObject.quote returns the value already wrapped in double quotes and escaped, which
		// is why shyj, unlike its neighbours, has no literal quotes around it. For example, the
		// input a"b becomes "a\"b", and null becomes "".
		String jsonString = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu
				+ "\",\"shyj\":" + JSONObject.quote(shyj) + ",\"shzt\":\"" + shzt
				+ "\",\"applyId\":\"" + applyId + "\",\"setNo\":\"" + setNo
				+ "\",\"userId\":\"" + userId + "\"}}}";
		Log.v("serviceJson", jsonString);
		return jsonString;
	}

	/**
	 * 获取拖欠款审核的json串
	 */
	public static String getDebtShenHeJSON_Service(String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		String projectName = "spesmobile";
		String methodName = "findSarrearSh";
		// Same template as the payment approval envelope, with method findSarrearSh.
		String jsonString = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu
				+ "\",\"shyj\":" + JSONObject.quote(shyj) + ",\"shzt\":\"" + shzt
				+ "\",\"applyId\":\"" + applyId + "\",\"setNo\":\"" + setNo
				+ "\",\"userId\":\"" + userId + "\"}}}";
		Log.v("serviceJson", jsonString);
		return jsonString;
	}

	/**
	 * 获取合同审核的json串
	 */
	public static String getContractShenHeJSON_Service(String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		String projectName = "spesmobile";
		String methodName = "contractSh";
		// Same template, with method contractSh.
		String jsonString = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu
				+ "\",\"shyj\":" + JSONObject.quote(shyj) + ",\"shzt\":\"" + shzt
				+ "\",\"applyId\":\"" + applyId + "\",\"setNo\":\"" + setNo
				+ "\",\"userId\":\"" + userId + "\"}}}";
		Log.v("serviceJson", jsonString);
		return jsonString;
	}

	/**
	 * 获取退款审核的json串
	 */
	public static String getRefundShenHeJSON_Service(String userId,
			String applyId, String setNo, String shzt, String shyj,
			String next_stu) {
		String projectName = "spesmobile";
		String methodName = "custtomerRefundSh";
		// Same template, with method custtomerRefundSh.
		String jsonString = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + Utils.getServiceName()
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},"
				+ "\"data\":{\"strJson\":{\"next_stu\":\"" + next_stu
				+ "\",\"shyj\":" + JSONObject.quote(shyj) + ",\"shzt\":\"" + shzt
				+ "\",\"applyId\":\"" + applyId + "\",\"setNo\":\"" + setNo
				+ "\",\"userId\":\"" + userId + "\"}}}";
		Log.v("serviceJson", jsonString);
		return jsonString;
	}
}
