/*
 * Prepares a request to the iPlatMBS/AgentService path on ConstantData.DOMAIN. It posts the given
 * string as parameter_postdata, marked unencrypted and uncompressed, together with OS, screen
 * resolution and device id. NoticeParse is handed to the MyBaseBusi base class.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;

import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.commerceonline.utils.NoticeParse;

import java.util.HashMap;
import java.util.Map;

public class CallNet extends MyBaseBusi {

	/**
	 * Static, so the context from the latest three-argument constructor serves every instance. The
	 * one-argument constructor sets neither this nor str.
	 */
	private static Context context;	
	private String tail = "iPlatMBS/AgentService";
	private String str;

	public CallNet(MyUiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}

	public CallNet(MyUiCallBack bCallBack, Context context,String str) {
		super(bCallBack, NoticeParse.class);
		CallNet.context = context;
		this.str=str;
		// Only the three-argument constructor sets domain.
		domain = ConstantData.DOMAIN;
	}

	@Override
	protected void prepare() {
		reqParam = tail;

		
		String parameter_postdata = str;
		
		Map<String, String> mapnormal = new HashMap<String, String>();
		SysOsInfo sysOsInfos = new SysOsInfo();
		sysOsInfoModel soim = sysOsInfos.sysOsInfo();
		mapnormal.put("appcode", "com.renrirex.commerceonline");
		mapnormal.put("parameter_encryptdata", "false");
		mapnormal.put("parameter_compressdata", "false");;
		mapnormal.put("parameter_postdata", parameter_postdata);
		// Always reports "WiFi", whatever the actual connection.
		mapnormal.put("network", "WiFi");
		mapnormal.put("os", soim.getOs());
		mapnormal.put("osVersion", soim.getOsVersion());
		mapnormal.put("resolution1", soim.getResolution1());
		mapnormal.put("resolution2", soim.getResolution2());
		mapnormal.put("deviceid", TeleUtils.getDeviceId(context));
		setFormData(mapnormal);
	}

}
