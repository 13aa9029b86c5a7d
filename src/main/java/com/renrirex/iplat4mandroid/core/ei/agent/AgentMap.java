/*
 * Lazily builds one shared map from class name to agent, so the class of a request picks the agent
 * for EiInfo, JSONObject or String.
 */
package com.renrirex.iplat4mandroid.core.ei.agent;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 
 * 代理类Map
 */
public class AgentMap {
	private static HashMap<String, AbstractEiServiceAgent> clazzMap = null;

	public static HashMap<String, AbstractEiServiceAgent> getClazz() {
		// Built on the first call only; later calls return the same agents, so their login state
		// is shared.
		if (clazzMap == null) {
			clazzMap = new HashMap<String, AbstractEiServiceAgent>();
			
			
			clazzMap.put(EiInfo.class.getName(), new EiInfoEiServiceAgent());
			clazzMap.put(JSONObject.class.getName(), new JSONWebServiceAgent());
			clazzMap.put(String.class.getName(), new StringWebServiceAgent());
		}
		return clazzMap;
	}
}
