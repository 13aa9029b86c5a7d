/*
 * Offers the same envelope operations over JSON text by handing them to a private
 * JSONWebServiceAgent. Each lookup parses the string, asks the JSON agent, and returns its answer.
 * info2String, info2LogString and parseString2Info pass the text through untouched. When parsing
 * fails, each query falls back to the same answer as a missing key: encryption and gzip on, return
 * bytes "false", data type null.
 */
package com.renrirex.iplat4mandroid.core.ei.agent;

import org.json.JSONException;
import org.json.JSONObject;

public class StringWebServiceAgent extends AbstractEiServiceAgent<String>{
	private JSONWebServiceAgent jsonAgent;
	
	public StringWebServiceAgent(){
		jsonAgent = new JSONWebServiceAgent();
	}

	@Override
	String constructInfo() {
		// Reuses the JSON defaults so both agents start from identical envelopes.
		JSONObject json = jsonAgent.constructInfo();
		return json.toString();
	}

	@Override
	String constructErrorInfo() {
		JSONObject json = jsonAgent.constructErrorInfo();
		return json.toString();
	}

	@Override
	String info2String(String info) {
		return info;
	}

	@Override
	Object get(String obj, String key) {
		try {
			JSONObject jsonObj = new JSONObject(obj);
			return jsonAgent.get(jsonObj, key);
		} catch (JSONException e) {
			e.printStackTrace();
			// Text that is not a JSON object yields null, the same as a missing key.
			return null;
		}
	}

	@Override
	void set(String obj, String key, Object value) {
		try {
			JSONObject jsonObj = new JSONObject(obj);
			jsonAgent.set(jsonObj, key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	String info2LogString(String info) {
		return info;
	}

	@Override
	String isEncryptdata(String obj) {
		try {
			JSONObject jsonObj = new JSONObject(obj);
			return jsonAgent.isEncryptdata(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when obj fails to parse, matching the JSON agent's default for an absent
		// key.
		return "encryption";
	}

	@Override
	String isCompressdata(String obj) {
		try {
			JSONObject jsonObj = new JSONObject(obj);
			return jsonAgent.isCompressdata(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "gzip";
	}

	@Override
	String isReturnBytes(String obj) {
		try {
			JSONObject jsonObj = new JSONObject(obj);
			return jsonAgent.isReturnBytes(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Boolean.toString(false);
	}

	@Override
	String isSetDataType(String obj) {
		try {
			JSONObject jsonObj = new JSONObject(obj);
			return jsonAgent.isSetDataType(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	String parseString2Info(String resultString) {
		return resultString;
	}
		
}
