/*
 * Builds the form body of a login request. The three-argument constructor stores the Context in a
 * static field and points the domain at the login address. prepare sets the request path to the
 * login service. It fills a map with the login app code, plain-message flags, the user name and
 * password stored in ObjectStores under "inputUserName" and "inputPassword", and OS, screen and
 * device details. It then hands the map to setFormData. The static fields are shared by every
 * instance.
 */
package com.renrirex.commerceonline.login.dataMgr;

import android.content.Context;

import com.fendaria.common.ObjectStores;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.SysConfig;
import com.renrirex.commerceonline.com.SysOsInfo;
import com.renrirex.commerceonline.model.sysOsInfoModel;
import com.renrirex.iplat4mandroid.core.uitls.TeleUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginBusi extends MyBaseBusi {
	/**
	 * Static, so the Context stored by the most recent three-argument construction is the one
	 * prepare uses for the device ID.
	 */
	private static Context context;
	public static String appcode = "";
	public static String parameter_postdata = "";
	public static String parameter_deviceid = "";
	public static String parameter_clienttypeid = "";
	public static String parameter_clienidtversion = "";
	public static String network = "";
	public static String os = "";
	public static String osVersion = "";
	public static String resolution1 = "";
	public static String resolution2 = "";
	public static String operateNo = "";
	public static String parameter_usertokenid = "";
	/**
	 * The service path that prepare copies into reqParam; the host comes from domain.
	 */
	private String tail = "iPlatMBS/LoginService";

	/**
	 * 构造函数
	 * 
	 * @param bCallBack
	 * @param cls
	 *            解析类
	 */
	public LoginBusi(MyUiCallBack bCallBack, Class<?> cls) {
		super(bCallBack, cls);
	}

	/**
	 * 构造函数（使用登录地址）
	 * 
	 * @param bCallBack
	 * @param cls
	 *            解析类
	 */
	public LoginBusi(MyUiCallBack bCallBack, Class<?> cls, Context context) {
		// This constructor leaves domain and the static context unchanged, unlike the two-argument
		// one above.
		super(bCallBack, cls);
		this.context = context;
		this.domain = ConstantData.LOGINURL;
	}

	@Override
	protected void prepare() {
		reqParam = tail;
		// 获取appcode
		SysConfig sys = new SysConfig();
		// The static appcode is refreshed from SysConfig on every prepare, while the form's
		// "appcode" entry uses ConstantData.APPCODLOGIN.
		appcode = sys.setAppCode().getProjectName();
		// 以下部分为post的固定消息体，如果有扩展业务应用还需要根据实际业务添加
		Map<String, String> mapnormal = new HashMap<String, String>();
		SysOsInfo sysOsInfos = new SysOsInfo();
		sysOsInfoModel soim = sysOsInfos.sysOsInfo();

		mapnormal.put("appcode", ConstantData.APPCODLOGIN); // 获取应用名
		mapnormal.put("parameter_encryptdata", "false"); // 设置此消息为非加密的
		mapnormal.put("parameter_compressdata", "false"); // 设置消息非压缩
		// The token entry is a two-character string of quote marks, not an empty string.
		mapnormal.put("parameter_usertokenid", "\"\""); // 用户令牌ID
		mapnormal.put("parameter_postdata", parameter_postdata); // 需要post业务数据
		mapnormal.put("parameter_postdata", "\"\"");// 业务数据
		// Credentials are read from the process-wide ObjectStores, so they must be stored there
		// before the request is prepared.
		mapnormal.put("parameter_userid",
				(String) ObjectStores.getInst().getObject("inputUserName"));// 用户ID
		mapnormal.put("parameter_password",
				(String) ObjectStores.getInst().getObject("inputPassword"));// 密码

		// The network entry is a fixed value and does not depend on the current connection.
		mapnormal.put("network", "WiFi"); // 网络方式
		mapnormal.put("os", soim.getOs()); // 操作系统
		mapnormal.put("osVersion", soim.getOsVersion()); // 操作系统版本
		mapnormal.put("resolution1", soim.getResolution1()); // 屏幕分辨率
		mapnormal.put("resolution2", soim.getResolution2()); // 屏幕分辨率
		// The device ID is read through the static context, so some instance must have been built
		// with a Context first.
		mapnormal.put("deviceid", TeleUtils.getDeviceId(context)); // 设备ID
		setFormData(mapnormal);
	}
}
