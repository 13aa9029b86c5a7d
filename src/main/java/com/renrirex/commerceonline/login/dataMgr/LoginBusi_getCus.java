/*
 * Prepares a "getCus" call to the agent service. infoData builds a JSON-style post string with the
 * service name, method name and project. It also adds the user's work number, login token and the
 * static username as a one-row data block. prepare wraps that string with the app code,
 * plain-message flags, the stored credentials and the static client fields. All the static fields
 * are shared across instances and must be set before prepare to reach the request. Each defaults
 * to an empty string except appcode.
 */
package com.renrirex.commerceonline.login.dataMgr;

import com.fendaria.business.BaseBusi;
import com.fendaria.common.ObjectStores;
import com.fendaria.myinterface.UiCallBack;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.SysConfig;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.model.sysConfigModel;
import com.renrirex.commerceonline.utils.NoticeParse;

import java.util.HashMap;
import java.util.Map;

public class LoginBusi_getCus extends BaseBusi {
	
	public static String appcode = "com.renrirex.ets";
	public static String parameter_deviceid       = "";
	public static String parameter_clienttypeid   = "";
	public static String parameter_clienidtversion= "";
	public static String network = "";
	public static String os = "";
	public static String osVersion = "";
	public static String resolution1 = "";
	public static String resolution2 = "";
	public static String operateNo = "";
	public static String parameter_usertokenid = "";
	/**
	 * The login name sent as the single row of block i0; it stays empty unless a caller sets it
	 * first.
	 */
	public static String username = "";
	
	private String tail = "iPlatMBS/AgentService";
	/**
	 * Filled as a side effect of infoData, so it holds the SysConfig project name only after
	 * prepare has run.
	 */
	public String projectName = "";
	/**
	 * 构造函数
	 * 
	 * @param bCallBack
	 */
	public LoginBusi_getCus(UiCallBack bCallBack) {
		super(bCallBack, NoticeParse.class);
	}

	@Override
	protected void prepare() {
		reqParam = tail;
		// infoData runs first so that projectName is current before the form is assembled.
		String parameter_postdata = infoData();
		Map<String, String> mapnormal = new HashMap<String, String>();
		mapnormal.put("appcode", appcode);
		mapnormal.put("parameter_encryptdata", "false"); // 设置此消息为非加密的
		mapnormal.put("parameter_compressdata", "false"); // 设置消息非压缩
		mapnormal.put("parameter_postdata", parameter_postdata); // 需要post业务数据
		// The user name and password come from ObjectStores under the same keys LoginBusi reads.
		mapnormal.put("parameter_userid", (String) ObjectStores.getInst().getObject("inputUserName"));// 用户ID		
		mapnormal.put("parameter_password", (String) ObjectStores.getInst().getObject("inputPassword"));// 密码
		// The network, OS, screen and client fields are sent exactly as callers last set the
		// static fields, with empty strings by default.
		mapnormal.put("network", network); // 网络方式
		mapnormal.put("os", os); // 操作系统
		mapnormal.put("osVersion", osVersion); // 操作系统版本
		mapnormal.put("resolution1", resolution1); // 屏幕分辨率
		mapnormal.put("resolution2", resolution2); // 屏幕分辨率
		mapnormal.put("parameter_deviceid", parameter_deviceid);
		mapnormal.put("parameter_clienttypeid", parameter_clienttypeid);
		mapnormal.put("parameter_usertokenid", parameter_usertokenid);
		mapnormal.put("operateNo", operateNo);
		mapnormal.put("parameter_clienidtversion", parameter_clienidtversion);
		setFormData(mapnormal);
	}

	private String infoData(){
		SysConfig sys = new SysConfig();
		sysConfigModel syss = sys.setSysconfig();
		this.projectName = syss.getProjectName();
		String methodName = "getCus";
		String serviceName = "M1TE01";
		// The top level carries an empty msgKey, the system type, the work number and the token.
		// attr names the project, operateNo, method and service. blocks.i0 declares one column,
		// loginName at position 0, and one row holding username. Values are concatenated in as
		// they are, without escaping.
		String jsonStr = "{\"msgKey\":\"\","
				+ "\"systemType\":\""+ConstantData.getSystemType()+"\","//系统应用标示
				+ "\"workNumber\":\""+ Utils.getUserId(ExitApplication.context)	+ "\","//工号
				+ "\"token\":\""+Utils.getLoginToken()+ "\","//令牌
				+ "\"attr\": {'projectName':'"+ projectName + "',"//项目名称
				+ "'operateNo ':'"+ operateNo + "',"
				+ "'methodName':'"+ methodName + "',"//方法名
				+ "'serviceName':'"+ serviceName + "'},"//后台服务名
				+ "'blocks':{"
				+ "'i0':{'meta':{'columns':[{'descName':'','name':'loginName','pos':0}]},"
				+ "'rows':[['"	+ username + "']]}"
				+ "}"
				+ "}";
		return jsonStr;
	}
}
