/*
 * Builds the form for a call to the agent service carrying business data supplied by the caller.
 * The four-argument constructor stores that data and the Context, with the Context in a static
 * field shared by all instances. It also sets the domain to ConstantData.DOMAIN. The one-argument
 * constructor only fixes NoticeParse as the parse class and leaves the data null. prepare sets the
 * service path, fills the map with the app code, plain-message flags, the "json/eiinfo" data type,
 * the post data and device details, then calls setFormData.
 */
package com.renrirex.commerceonline.login.dataMgr;

import android.content.Context;
import android.util.Log;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.SysOsInfo;
import com.renrirex.commerceonline.com.TeleUtils;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.commerceonline.utils.NoticeParse;

import java.util.HashMap;
import java.util.Map;

public class LoginBusiSecond extends MyBaseBusi {
	/**
	 * Shared by all instances; the last four-argument construction decides which Context prepare
	 * passes to getDeviceId.
	 */
	private static Context context;
	private String tail = "iPlatMBS/AgentService";
	/**
	 * The business data to send; it stays null when the one-argument constructor is used.
	 */
	private String str;

	/**
	 * 构造函数
	 * 
	 * @param bCallBack
	 */
	public LoginBusiSecond(MyUiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}

	/**
	 * 构造函数
	 * 
	 * @param bCallBack
	 * @param cls
	 *            解析类
	 * @param str
	 *            需要post的业务数据
	 */
	public LoginBusiSecond(MyUiCallBack bCallBack, Context context,
			Class<?> cls, String str) {
		super(bCallBack, cls);
		this.context = context;
		this.str = str;
		this.domain = ConstantData.DOMAIN;
	}

	@Override
	protected void prepare() {
		reqParam = tail;
		String parameter_postdata = str;
		// Logs the service path under a descriptive tag each time a request is prepared.
		Log.v("访问字符串", tail);
		Map<String, String> mapnormal = new HashMap<String, String>();
		SysOsInfo sysOsInfos = new SysOsInfo();
		sysOsInfoModel soim = sysOsInfos.sysOsInfo();
		mapnormal.put("appcode", "com.baosteel.online");
		mapnormal.put("parameter_encryptdata", "false"); // 设置此消息为非加密的
		mapnormal.put("parameter_compressdata", "false"); // 设置消息非压缩
		// Declares the post data as json/eiinfo, matching the JSON-style string callers pass in.
		mapnormal.put("datatype", "json/eiinfo");
		mapnormal.put("parameter_postdata", parameter_postdata); // 需要post业务数据
		mapnormal.put("network", "WiFi"); // 网络方式
		mapnormal.put("os", soim.getOs()); // 操作系统
		mapnormal.put("osVersion", soim.getOsVersion()); // 操作系统版本
		mapnormal.put("resolution1", soim.getResolution1()); // 屏幕分辨率
		mapnormal.put("resolution2", soim.getResolution2()); // 屏幕分辨率
		// Uses this package's own TeleUtils, which is a different class from the one LoginBusi
		// imports.
		mapnormal.put("deviceid", TeleUtils.getDeviceId(context)); // 设备ID
		String s = mapnormal.get("parameter_postdata");
		setFormData(mapnormal);
	}
}
