/*
 * Reads configuration values passed as extras on the hosting activity's launch intent. It also
 * builds an EiServiceAgent whose HTTP agent gets fixed encryption settings plus the data and login
 * service URLs taken from those extras.
 */
package com.renrirex.iplat4mandroid.login;

import android.app.Activity;
import android.util.Log;

import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;

/**
 * 应用的配置信息类，所有获取应用配置参数的方法放在这里
 */
public class AppConfig {

	private Activity activity = null;

	/**
	 * 初始化AppConfig
	 * 
	 * @param act
	 */
	public AppConfig(Activity act) {
		activity = act;
	}

	/**
	 * 获取指定配置项的值
	 * 
	 * @param key
	 *            ，配置项的key
	 * @return 配置项的值，不存在时返回空串
	 */
	public String getConfig(String key) {

		// A missing key gives an empty string, so callers can test its length without a null
		// check.
		return ((activity.getIntent().getCharSequenceExtra(key) == null) ? ""
				: activity.getIntent().getCharSequenceExtra(key).toString());
	}

	public EiServiceAgent getDefaultAgent() {
		EiServiceAgent agent = new EiServiceAgent();
		agent.httpAgent.setEncryptKey("YOUR_ENCRYPT_KEY");
		agent.httpAgent.setEncryptVector("YOUR_ENCRYPT_IV_");

		String mbsHttpURL = this.getConfig("MbsHttpURLString").toString();
		Log.v("SDK包中AppConfig的mbsHttpURL", mbsHttpURL);
		agent.httpAgent.setAgentService(mbsHttpURL);
		String mbsHttpsURL = this.getConfig("MbsHttpsURLString");
		Log.v("SDK包中AppConfig的mbsHttpsURL", mbsHttpsURL);
		agent.httpAgent.setLoginService(mbsHttpsURL);

		return agent;
	}

}
