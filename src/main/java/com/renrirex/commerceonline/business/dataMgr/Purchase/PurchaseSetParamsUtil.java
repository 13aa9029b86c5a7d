/*
 * Builds request JSON for the purchase list and purchase audit service calls. getPurchaseJSON and
 * getPurchaseShenHeJSON first store the method name and data payload in static fields.
 * getJsonString then wraps those fields in the common envelope with system type, user, token and
 * service name, so they must be set before it reads them. getPurchaseShenHeJSON_Service builds a
 * shorter envelope directly as a string and leaves the static fields untouched.
 */
package com.renrirex.commerceonline.business.dataMgr.Purchase;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 设置采购的参数类型
 */
public class PurchaseSetParamsUtil {
	private static String methodName;
	private static String dataJson;
	private static String jsonString;
	/**
	 * 获取服务JSON
	 * @return
	 */
	public static String getJsonString(){
		  // dataJson is already JSON text, so it is inserted unquoted as the data value. Before
		  // any builder has run, both it and methodName are null and appear as the text null.
		  String jsonString = "{\"msgKey\":\"\",\"systemType\":\""+ConstantData.getSystemType()+"\",\"workNumber\":\""+Utils.getUserId(ExitApplication.context)+"\",\"token\":\""+Utils.getLoginToken()+"\"," +
				"\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\"," +
				"\"datatype\":\"json/xml\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"" +
				"false\"},\"data\":"+dataJson+",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		  Log.v("serviceJson", methodName);
		  return jsonString;
	}

	    /**
	     * setNo is taken from Utils.getSeg_no(), and the payload object is nested under the key
	     * named by serviceWay.
	     */
	    public static JSONObject getPurchaseJSON(String serviceWay,String userid,String applyid,String seg_no){
	    	methodName = "findShpurchase";
	    	JSONObject dataJ = new JSONObject();
	    	JSONObject json = new JSONObject();
	    	try {
				json.put("userId", userid);
		    	json.put("applyId", applyid);
		    	json.put("setNo", Utils.getSeg_no());
		    	dataJ.put(serviceWay, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	dataJson = dataJ.toString();
	    	// If the assembled string fails to parse, the error is printed and null is returned.
	    	JSONObject jsonObj = null;
	    	jsonString = PurchaseSetParamsUtil.getJsonString();
	   	 	try {
				jsonObj = new JSONObject(jsonString);
				Log.v("PurchaseJSON",methodName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObj;
	   	}
	    
	    /**
	     * Follows the same flow as getPurchaseJSON with method cgShenghe, adding the audit state,
	     * opinion and next step, and sending the caller's seg_no as setNo.
	     */
	    public static JSONObject getPurchaseShenHeJSON(String serviceWay,String userid,String applyid,String seg_no,String shzt,String shyj,String next_stu) {
	    	methodName = "cgShenghe";
	    	JSONObject dataJ = new JSONObject();
	    	JSONObject json = new JSONObject();
	    	try {
				json.put("userId", userid);
		    	json.put("applyId", applyid);
		    	json.put("setNo", seg_no);
		    	json.put("shzt",shzt);
		    	json.put("shyj", shyj);
		    	json.put("next_stu", next_stu);
		    	dataJ.put(serviceWay, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    	dataJson = dataJ.toString();
	    	JSONObject jsonObj = null;
	    	jsonString = PurchaseSetParamsUtil.getJsonString();
	   	 	try {
				jsonObj = new JSONObject(jsonString);
				Log.v("PurchaseJSON",methodName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObj;
	    }
	    
	    public static String getPurchaseShenHeJSON_Service(String userid,String applyid,String seg_no,String shzt,String shyj,String next_stu){
	   	String projectName = "spesmobile";
	   	// This local methodName hides the static field, so building this string does not change
	   	// what getJsonString sends later.
	   	String methodName = "cgShenghe";
	   	String jsonString = "{\"attr\":{\"projectName\":\""+projectName+"\",\"serviceName\":\""+Utils.getServiceName()+"\",\"methodName\":\"" +
				""+methodName+"\",\"appcode\":\"com.baosteel.androidcommerceonline\"},\"data\":{\"strJson\":{\"next_stu\":\"" +
				""+next_stu+"\",\"shyj\":\""+shyj+"\",\"shzt\":\""+shzt+"\",\"applyId\":" +
				"\""+applyid+"\",\"setNo\":\""+seg_no+"\",\"userId\":\""+userid+"\"}}}";
	   	 Log.v("serviceJson", jsonString);
		return jsonString;
	}
	    
	
	/**
	 * Return the method names that the two builders above use.
	 */
	public static String getPurchaseListMethodName() {
	    return "findShpurchase";
	}
	public static String getPurchaseShenheMethodName() {
	    return "cgShenghe";
	}
}
