/*
 * Builds the form request for a call to the agent service path. prepare sets reqParam to the path
 * in tail and fills a map with fixed flags, the post data given at construction, OS details from
 * SysOsInfo and the device id, then passes the map to setFormData from MyBaseBusi. The context
 * used for the device id sits in a static field, so the three-argument constructor or setContext
 * changes it for every instance.
 */
package com.renrirex.commerceonline.business.service;

import android.content.Context;

import com.renrirex.commerceonline.com.SysOsInfo;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.commerceonline.utils.NoticeParse;
import com.renrirex.iplat4mandroid.core.uitls.TeleUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务的业务处理类
 */
public class ServiceBusi extends MyBaseBusi {

	private  String str;



		private String tail ="iPlatMBS/AgentService";


	/**
	 * This constructor leaves str null, and prepare then sends that null as parameter_postdata.
	 */
	public ServiceBusi(MyUiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}
	public ServiceBusi(MyUiCallBack bCallBack,Context context,String str ) {
		super(bCallBack, NoticeParse.class);
         this.str = str;
         ServiceBusi.context = context;

	}
	@Override
	protected void prepare() {
		reqParam = tail;
		String parameter_postdata =infoData();
		Map<String, String> mapnormal = new HashMap<String, String>();
		SysOsInfo sysOsInfos = new SysOsInfo();
		sysOsInfoModel soim = sysOsInfos.sysOsInfo();
		mapnormal.put("appcode", "com.baosteel.androidcommerceonline");
		mapnormal.put("parameter_encryptdata", "false");
		mapnormal.put("parameter_compressdata", "false");
		mapnormal.put("datatype", "json/xml");
		mapnormal.put("parameter_postdata", parameter_postdata);
		mapnormal.put("network", "WiFi");
		mapnormal.put("os", soim.getOs());
		mapnormal.put("osVersion", soim.getOsVersion());
		mapnormal.put("resolution1", soim.getResolution1());
		mapnormal.put("resolution2", soim.getResolution2());
		// Uses the static context, which holds whatever the last three-argument constructor or
		// setContext call stored.
		mapnormal.put("deviceid", TeleUtils.getDeviceId(context));
		setFormData(mapnormal);


	}
	public void setContext(Context context){
		ServiceBusi.context = context;
	}
	private static Context context;
	 private String infoData() {

			return str;

	 }
}
