/*
 * Builds a form-post request to a report endpoint and relays the finished request to an optional
 * listener. Constructors give the base class a callback and the NoticeParse parser. prepare fills
 * the path and form fields from the stored post data plus device details. uiCallBack forwards the
 * request object to the registered listener.
 */
package com.renrirex.commerceonline.service;

import android.content.Context;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.SysOsInfo;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.commerceonline.utils.NoticeParse;
import com.renrirex.iplat4mandroid.core.uitls.TeleUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportServiceBusi extends MyBaseBusi implements MyUiCallBack {

	private String tail = "iPlatMBS/AgentService";
	
	private String postData ;
	
	private Context context ;
	
	OnReportServiceBusiCallBackListener listener ;
	
	public static ReportServiceBusi self;

	public ReportServiceBusi(Context context , String postData) {
		// Passes the static self field as the base callback, so its value at construction time
		// decides who receives it.
		super(self, NoticeParse.class);
		this.domain = ConstantData.REPORT_DOMAIN;
		this.postData = postData ;
		this.context = context ;
	}

	/**
	 * Leaves domain, postData and context unset. Only context can be supplied afterwards, through
	 * setContext.
	 */
	public ReportServiceBusi(MyUiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}
	
	public ReportServiceBusi(MyUiCallBack bCallBack , Context context , String postData) {
		super(bCallBack, NoticeParse.class);
		this.domain = ConstantData.REPORT_DOMAIN;
		this.postData = postData ;
		this.context = context ;
	}
	
	public void setOnReportServiceBusiCallBackListener (OnReportServiceBusiCallBackListener listener) {
		
		// A null argument is ignored, so an earlier listener stays registered.
		if (listener != null) {
			
			this.listener = listener ;
		
		}
		
	}
	
	@Override
	protected void prepare() {
		
		this.reqParam = tail;

		Map<String, String> mapnormal = new HashMap<String, String>();
		
		String parameter_postdata = infoData();
		SysOsInfo sysOsInfos = new SysOsInfo();
		sysOsInfoModel soim = sysOsInfos.sysOsInfo();
		mapnormal.put("appcode", "com.baosteel.androidcommerceonline");
		// Declares unencrypted, uncompressed data. The network field is always sent as WiFi,
		// whatever the actual connection.
		mapnormal.put("parameter_encryptdata", "false");
		mapnormal.put("parameter_compressdata", "false");
		mapnormal.put("datatype", "json/xml");
		mapnormal.put("parameter_postdata", parameter_postdata);
		mapnormal.put("network", "WiFi");
		mapnormal.put("os", soim.getOs());
		mapnormal.put("osVersion", soim.getOsVersion());
		mapnormal.put("resolution1", soim.getResolution1());
		mapnormal.put("resolution2", soim.getResolution2());
		// Needs the context set by the first or third constructor or by setContext.
		mapnormal.put("deviceid", TeleUtils.getDeviceId(context));
		this.setFormData(mapnormal);

	}
	
	public void setContext(Context context){
		this.context = context ;
	}

	private String infoData() {
		return this.postData ;
	}
	

	@Override
	public void uiCallBack(MyBaseBusi busi) {

		if (listener != null) {

			listener.callBack(busi);

		}
		
	}

	
	public interface OnReportServiceBusiCallBackListener {

		public void callBack(MyBaseBusi busi);

	}
}
