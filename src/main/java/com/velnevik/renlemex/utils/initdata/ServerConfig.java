package com.velnevik.renlemex.utils.initdata;

/*
 * 配置文件解析出来得到的数据
 */
public class ServerConfig {
	/**
	 * Created lazily on first access. Only creation is synchronized; the fields themselves are
	 * plain public fields.
	 */
	private static ServerConfig instance = null;

	public static synchronized ServerConfig getInstance() {
		if (instance == null) {
			instance = new ServerConfig();
		}
		return instance;
	}

	// 服务器地址 :type 2 互联网type 1 内网
	public String netType;
	public String httpPort;
	public String httpsSSLName;// 基础地址
	public String imServer;// 聊天服务器
	public String imPort;// 聊天服务器端口
	public String loginMethod;// 登录方式
	public String encryptdata; // 是否加密给’1‘或’0‘
	public String logOutSdcard;// 调试开关
	// cloudDiskNetType：type 2 互联网type 1 内网
	public String cloudDiskNetType; // 网盘服务器网络类型
	public String cloudDiskPort;// 网盘服务器端口
	public String cloudDiskHost; // 网盘服务器地址
	// xiaoyu-NetType：type 2 互联网type 1 内网
	public String xiaoyuNetType; // 众包服务器网络类型
	public String xiaoyuPort;// 众包服务器端口
	public String xiaoyuHost; // 众包服务器地址

	// xmas-net-type：type 2 互联网type 1 内网
	public String xmasNetType; // 积分服务器网络类型
	public String xmasKey; // 秘钥
	public String xmasPort;// 积分服务器端口
	public String xmasHost; // 积分服务器地址


	/**
	 * Set by ParseXmlFile from ic-pwd-unsave-to-file. It is true only for the value "1".
	 */
	private boolean unSavePwd;
	public String emmServer;// emm 服务器地址
	public String emmGatewayPort;// emm 网关端口
	public String emmApiPort;// emm api接口端口
	public String emmMDMPort;//emm MDM 端口
	public String emmPorxySocketPort;//emm proxy socket 接口端口


	/**
	 * This class only holds the value in a field; the getter and setter add no other handling.
	 */
	private String userPassword;

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public boolean isUnSavePwd() {
		return unSavePwd;
	}

	public void setUnSavePwd(boolean unSavePwd) {
		this.unSavePwd = unSavePwd;
	}
}
