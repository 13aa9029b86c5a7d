/*
 * Prepares a request to the iPlatMBS/AgentService path on ConstantData.DOMAIN, posting the given
 * string as parameter_postdata. It marks the data unencrypted and uncompressed, declares a
 * "json/xml" datatype, and adds OS, screen resolution and device id fields; NoticeParse is handed
 * to the MyBaseBusi base class.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.util.Log;

import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.commerceonline.utils.NoticeParse;

import java.util.HashMap;
import java.util.Map;

public class CallNetBusi extends MyBaseBusi {

	/**
	 * Static, so the latest three-argument construction sets the context for every instance, and
	 * TeleUtils reads it in prepare.
	 */
	private static Context context;
	private String tail = "iPlatMBS/AgentService";
	private String str;


	public CallNetBusi(MyUiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}

	/**
	 * Only this constructor sets the post data and domain; the one-argument form leaves both
	 * unset.
	 */
	public CallNetBusi(MyUiCallBack bCallBack, Context context,String str) {
		super(bCallBack, NoticeParse.class);
		CallNetBusi.context = context;
		this.str=str;
		domain = ConstantData.DOMAIN;
	}

	@Override
	protected void prepare() {
		reqParam = tail;

		
		String parameter_postdata = str;
		
		Log.v("访问字符串", tail);
		Map<String, String> mapnormal = new HashMap<String, String>();
		SysOsInfo sysOsInfos = new SysOsInfo();
		sysOsInfoModel soim = sysOsInfos.sysOsInfo();
		mapnormal.put("appcode", "com.renrirex.commerceonline");
		mapnormal.put("parameter_encryptdata", "false");
		mapnormal.put("parameter_compressdata", "false");
		// This datatype field is the only form entry that CallNet does not send.
		mapnormal.put("datatype", "json/xml");
		mapnormal.put("parameter_postdata", parameter_postdata);
		mapnormal.put("network", "WiFi");
		mapnormal.put("os", soim.getOs());
		mapnormal.put("osVersion", soim.getOsVersion());
		mapnormal.put("resolution1", soim.getResolution1());
		mapnormal.put("resolution2", soim.getResolution2());
		mapnormal.put("deviceid", TeleUtils.getDeviceId(context));
		setFormData(mapnormal);
	}

}
