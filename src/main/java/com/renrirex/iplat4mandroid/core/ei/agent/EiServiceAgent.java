package com.renrirex.iplat4mandroid.core.ei.agent;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

/**
 * The one door to the iPlat4M services: hands each call to the agent of its info's class
 * (AgentMap: EiInfo, JSONObject or String), all of them going through this agent's httpAgent.
 */
public class EiServiceAgent {
	public EiHttpAgent httpAgent = new EiHttpAgent();

	@SuppressWarnings("unchecked")
	private AbstractEiServiceAgent agentFor(Object info) {
		AbstractEiServiceAgent agent = AgentMap.getClazz().get(info.getClass().getName());
		agent.setHttpAgent(httpAgent);
		return agent;
	}

	/** calls the service off the UI thread, then the receiver's method named callback with the reply */
	@SuppressWarnings("unchecked")
	public void callService(Object info, Object receiver, String callback) {
		agentFor(info).callService(info, receiver, callback);
	}

	@SuppressWarnings("unchecked")
	public Object callSync(Object info) {
		return agentFor(info).callSync(info);
	}

	public EiInfo login(EiInfo info) {
		return agentFor(info).login(info);
	}

	public void loginAsyn(EiInfo info, Object receiver, String callback) {
		agentFor(info).loginAsyn(info, receiver, callback);
	}
}
