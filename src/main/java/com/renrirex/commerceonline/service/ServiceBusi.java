/*
 * Builds the form request for the agent service endpoint: prepare sets the request path and fills
 * a map with fixed app settings, OS and screen details, the device id and the post data given to
 * the constructor. The context used for the device id is static, so it is whichever was last
 * passed to the second constructor or setContext.
 */
package com.renrirex.commerceonline.service;

import android.content.Context;

import com.fendaria.business.BaseBusi;
import com.fendaria.myinterface.UiCallBack;
import com.renrirex.commerceonline.com.SysOsInfo;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.commerceonline.utils.NoticeParse;
import com.renrirex.iplat4mandroid.core.uitls.TeleUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceBusi extends BaseBusi {

	private static Context context;
	private String tail="iPlatMBS/AgentService";
	private String str;
	/**
	 * Leaves str null, so prepare puts null as parameter_postdata.
	 */
	public ServiceBusi(UiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}
    public ServiceBusi(UiCallBack bCallBack,Context context,String str) {
		super(bCallBack, NoticeParse.class);
		this.str=str;
		ServiceBusi.context = context;
	}

	@Override
	protected void prepare() {
		reqParam = tail;
		String parameter_postdata = infoData();
		 Map<String,String> mapnormal = new HashMap<String, String>();
		 SysOsInfo sysOsInfos=new SysOsInfo();
		 sysOsInfoModel soim=sysOsInfos.sysOsInfo();
		 String appcode ="com.baosteel.androidcommerceonline";
		 mapnormal.put("appcode", appcode);
		 mapnormal.put("parameter_encryptdata", "false");
		 mapnormal.put("parameter_compressdata", "false");
		 mapnormal.put("datatype", "json/xml");
		 mapnormal.put("parameter_postdata", parameter_postdata);
		 mapnormal.put("network", "WiFi");
		 mapnormal.put("os", soim.getOs());
		 mapnormal.put("osVersion",  soim.getOsVersion());
		 mapnormal.put("resolution1", soim.getResolution1());
		 mapnormal.put("resolution2", soim.getResolution2());
		 mapnormal.put("deviceid", TeleUtils.getDeviceId(ServiceBusi.context));
		
		 setFormData(mapnormal);
	}
	public void setContext(Context context) {
		ServiceBusi.context = context;
	}
	private String infoData() {  
		return str;
	} 
	
}
