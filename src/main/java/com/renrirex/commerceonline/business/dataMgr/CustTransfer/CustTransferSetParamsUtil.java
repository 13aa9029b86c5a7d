/*
 * Builds the request bodies for the customer-transfer web service. Each JSON builder fills the
 * static methodName and dataJson, then wraps them in a fixed envelope carrying the system type,
 * user id, login token and service name, and parses the result back into a JSONObject. The two
 * method names choose between the list call and the decision call. A separate builder returns the
 * decision request as a plain string with a smaller envelope.
 */
package com.renrirex.commerceonline.business.dataMgr.CustTransfer;

import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CustTransferSetParamsUtil {
 
	
	/**
	 * Static working fields shared by all callers; getJsonString reads methodName and dataJson, so
	 * both must be set just before it runs.
	 */
	private static String jsonString;
	private static String methodName;
	private static String dataJson;
	public static String getJsonString()
	{
		// Values are joined as raw text. dataJson goes in unquoted as the data object, so it must
		// be valid JSON, while methodName and the Utils values are placed inside quotes as given.
		String jsonString = "{" + "\"msgKey\":\"\"," + "\"systemType\":\"" + ConstantData.getSystemType() + "\","
				+ "\"workNumber\":\"" + Utils.getUserId(ExitApplication.context) + "\"," + "\"token\":\"" + Utils.getLoginToken() + "\","
				+ "\"attr\":" + "{" + "\"parameter_compressdata\":\"true\"," + "\"appcode\":\"com.baosteel.androidcommerceonline\","
				+ "\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\"," + "\"serviceName\":\"" + Utils.getServiceName() + "\"," + "\"methodName\":\""
				+ methodName + "\"," + "\"parameter_encryptdata\":\"false\"" + "},"
				+ "\"data\":" + dataJson + "," + "\"status\":0," + "\"msg\":\"\","
				+ "\"detailMsg\":\"\"" + "}";
		
		return jsonString;
		
	}
	
	/**
	 * 获取客户转仓列表
	 */
	public static JSONObject getCustTransferJSON(String param,String userId,String applyId, String setNo)
	{
		
		// Sets the method name first, because getJsonString reads it from the static field.
		methodName = getCustTransferListMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json  = new JSONObject();
		try
		{
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			// The caller's param names the key that holds the fields, such as strJson from the
			// data manager.
			dataJ.put(param, json);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try
		{
			// If the assembled text does not parse, the method returns null.
			jsonObj = new JSONObject(jsonString);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return jsonObj;

	}
	
	/**
	 * The decision body adds shzt, shyj and next_stu to the list fields; the data manager passes
	 * json as param.
	 */
	public static JSONObject getCustTransferShenHeJSON(String param,String userId,String applyId, String setNo,
			String shzt,  String shyj, String next_stu)
	{

		methodName = getCustTransferShenheMethodName();
		
		JSONObject dataJ = new JSONObject();
		JSONObject json  = new JSONObject();
		try
		{
			json.put("userId", userId);
			json.put("applyId", applyId);
			json.put("setNo", setNo);
			json.put("shzt", shzt);
			json.put("shyj", shyj);
			json.put("next_stu", next_stu);
			dataJ.put(param, json);
			
		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}
		dataJson = dataJ.toString();
		JSONObject jsonObj = null;
		jsonString = getJsonString();
		try
		{
			jsonObj = new JSONObject(jsonString);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return jsonObj;
	}
	
	public static String getCustTransferShenHeJSON_Service(String userId,String applyId, String setNo,
			String shzt,  String shyj, String next_stu)
	{ 
		String projectName = "spesmobile";
		String methodName = getCustTransferShenheMethodName();
		// Unlike the JSON builders, this always uses the strJson key and leaves out the token and
		// user envelope fields; each value is placed between quotes as given.
		String jsonStr = 
				  "{" +
						  "\"attr\":" +       
						  "{"+
								     "\"projectName\":\""+projectName+"\","+
								     "\"serviceName\":\""+Utils.getServiceName()+"\","+
								     "\"methodName\":\""+methodName+"\","+
								     "\"appcode\":\"com.baosteel.androidcommerceonline\""+
						  "},"+
						  "\"data\":"+       
						  "{" +
								  "\"strJson\":"+  
								  "{" +
										  "\"next_stu\":\""+next_stu+"\","+
										  "\"shyj\":\""+shyj+"\","+
										  "\"shzt\":\""+shzt+"\","+
										  "\"applyId\":\""+applyId+"\","+
										  "\"setNo\":\""+setNo+"\","+
										  "\"userId\":\""+userId+"\""+ 
								   "}" +
						   "}" +
				   "}";
		
		Log.v("serviceJson", jsonStr);
		 
		return jsonStr;
	}
	
	public static String getCustTransferListMethodName()
	{
		// Selects the list call; getCustTransferJSON and the data manager's callService both use
		// it.
		return "findCustTransfer";
	}		
	
	public static String getCustTransferShenheMethodName()
	{
		return "exeCustTransfer";
	}
}
