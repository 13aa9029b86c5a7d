/*
 * Builds and reads JSON message envelopes: each has nested "attr" and "data" objects, a numeric
 * status, and name, descName, msg, msgKey and detailMsg strings. Parameters live as entries of
 * "attr": set writes them and get reads them. The is* queries read particular attr keys and turn
 * them into the strings the base class expects. JSON errors are printed and swallowed, so callers
 * get null or a partly filled object instead of an exception.
 */
package com.renrirex.iplat4mandroid.core.ei.agent;

import com.renrirex.iplat4mandroid.common.IPlat4MServiceStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONWebServiceAgent extends AbstractEiServiceAgent<JSONObject>{

	@Override
	JSONObject constructInfo() {
		JSONObject json = new JSONObject();
		
		try {
			json.put("attr", new JSONObject());
			json.put("data", new JSONObject());
			json.put("status", 0);
			json.put("name","");
			json.put("descName","");
			json.put("msg","");
			json.put("msgKey","");
			json.put("detailMsg","");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	@Override
	public JSONObject constructErrorInfo() {
		JSONObject json = constructInfo();
		try {
			// Starts from the default envelope so every other field keeps its default, and only
			// status is replaced by the failure code.
			json.put("status", IPlat4MServiceStatus.FAILED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;	
	}

	@Override
	public String info2String(JSONObject info) {
		return info.toString();
	}

	@Override
	public Object get(JSONObject obj, String key) {
		String attr = null;
		try {
			// A missing key yields null through the optString fallback, and a missing "attr"
			// object throws, which is caught, so it also yields null.
			attr = obj.getJSONObject("attr").optString(key,null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return attr;
	}

	@Override
	public void set(JSONObject obj, String key, Object value) {
		try {			
			// isNull is true both when "attr" is absent and when it holds JSON null, so set also
			// works on envelopes not built by constructInfo.
			if(obj.isNull("attr")){
				obj.put("attr", new JSONObject());
			}
			JSONObject jsonAttr = obj.getJSONObject("attr");
			jsonAttr.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String info2LogString(JSONObject info) {
		return info2String(info);
	}

	@Override
	public String isEncryptdata(JSONObject obj) {
		String encryptdata = (String)get(obj,"parameter_encryptdata");
		// Encryption is on by default: only an explicit "false" in any case, e.g. "FALSE", yields
		// null, while a missing key or any other text, e.g. "no", yields "encryption".
		return (encryptdata != null && encryptdata.equalsIgnoreCase(Boolean.toString(false))) ? null : "encryption";
	}

	@Override
	public String isCompressdata(JSONObject obj) {
		String compressdata = (String)get(obj,"parameter_compressdata");
		// Same rule as encryption: only an explicit "false" turns gzip off.
		return (compressdata != null && compressdata.equalsIgnoreCase(Boolean.toString(false))) ? null : "gzip";
	}

	@Override
	public String isReturnBytes(JSONObject obj) {
		String returnBytes = Boolean.toString(false);
		// Falls back to "false" when "returnbytes" is absent; otherwise the stored string is
		// returned unchanged.
		if(get(obj,"returnbytes") != null){
			returnBytes = (String)get(obj,"returnbytes");
		}
		return returnBytes;
	}

	@Override
	public String isSetDataType(JSONObject obj) {
		String dataType = null;
		if(get(obj,"datatype") != null){
			dataType = (String)get(obj,"datatype");
		}
		return dataType;
	}

	@Override
	public JSONObject parseString2Info(String resultString) {
		JSONObject json = null;
		try {
			// Malformed text yields null, so callers must check for it.
			json = new JSONObject(resultString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
		
}
