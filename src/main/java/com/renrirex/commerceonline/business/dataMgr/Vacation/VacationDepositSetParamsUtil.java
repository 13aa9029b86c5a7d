/*
 * Builds the request JSON for the vacation-apply audit calls: a fixed envelope with session
 * fields, a service method name, and a caller-built data object. Each public builder first stores
 * the method name and its data object in the static fields, then calls getJsonString, which reads
 * both to assemble the text. That text is parsed back into a JSONObject and returned. Because the
 * fields are static and shared, every builder must set them before calling getJsonString.
 */
package com.renrirex.commerceonline.business.dataMgr.Vacation;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: </p>
 * <p>Description: 休假接口支持信息交互类</p>
 *<br>创建配置JSON数据
 */
public class VacationDepositSetParamsUtil {
	private static String jsonString;
	private static String methodName;
	private static String dataJson;
	//拼装外面的JSON
    public static String getJsonString(){
    	// The data object is spliced in as raw JSON text, not as a quoted string. The other values
    	// come from ConstantData, Utils and the two static fields, so methodName and dataJson must
    	// be set before this call, for example methodName "findVacationApplyForAudit" ends up in
    	// attr.methodName.
    	String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
    	Log.v("serviceJson", methodName);
    	return jsonString;
    }
    
    //组装内部data数据
    /**
     * @description: 内部data数据
     * @return: JSONObject 
     */
    public static JSONObject getReleaseDepositJSON(String operation, String userId){
    	JSONObject obj = null;
    	// Set before getJsonString runs, because getJsonString reads this field.
    	methodName = getReleaseDepositListMethodName();
    	JSONObject dataJ = new JSONObject();
    	JSONObject json = new JSONObject();
    	try {
    		json.put("user_id", userId);
			// The payload is nested under the key given by operation; operation "op" and user "u1"
			// yield {"op":{"user_id":"u1"}}.
			dataJ.put(operation, json);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
    	dataJson = dataJ.toString();
    	jsonString = getJsonString();
    	try {
			// Parses the assembled text back into an object; on a JSONException the error is
			// printed and null is returned.
			obj = new JSONObject(jsonString);
	    	Log.v("ReleaseDepositJSON", methodName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return obj;
    }
  //审核提交接口组装
    public static JSONObject getReleaseDepositShenHeJSON(String operation, String userid,String apply_id,String seg_no,String res_desc,String remark,String next_stu,String pers_no,String wordday,String sp_lever) {
    	JSONObject obj = null;
    	methodName = getReleaseDepositShenheMethodName();
    	JSONObject dataJ = new JSONObject();
    	JSONObject json = new JSONObject();
    	try {
    		json.put("userId", userid);
    		json.put("applyId", apply_id);
    		json.put("setNo", seg_no);
    		json.put("pers_no", pers_no);
    		json.put("wordday", wordday);
    		json.put("shzt", res_desc);
    		json.put("shyj", remark);
    		json.put("next_stu", next_stu);
    		json.put("sp_lever", sp_lever);
    		// Same nesting as the list request: every field sits under the operation key. res_desc
    		// is sent as shzt and remark as shyj.
    		dataJ.put(operation, json);
    	} catch (JSONException e1) {
    		e1.printStackTrace();
    	}
    	dataJson = dataJ.toString();
    	jsonString = getJsonString();
    	try {
    		obj = new JSONObject(jsonString);
    		Log.v("ReleaseDepositJSON", methodName);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	return obj;
    }

	public static String getReleaseDepositListMethodName() {
    	return "findVacationApplyForAudit";
	}
	
	public static String getReleaseDepositShenheMethodName() {
    	return "exeVacationApply";
	}
    
    
}
