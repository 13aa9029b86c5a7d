/*
 * Holds the app's shared constants and the mutable static settings that other code reads. When the
 * class loads, field initializers run in textual order and then the static block sets TEST from a
 * bundled project.properties. loadSysConfig picks an XML resource by APP_TYPE and passes it to
 * getInst, which builds the single instance once. The constructor stores the context and runs
 * buildConfigData, which walks that XML and copies the text of each recognised tag into a static
 * field. Fields with no initializer stay null until loadSysConfig has run, and a later call never
 * reloads them.
 */
package com.renrirex.commerceonline.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.util.Log;

import com.renrirex.commerceonline.R;

import java.io.IOException;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 系统环境参数读取类
 */
public class ConstantData {

	public static final String ABOUTBAOSTEEL = "关于示例集团";

	public static final String COMMONPROBLEM = "常见问题";

	public static final String PRICEQUERY = "价格查询";

	public static final String ANTI_FAKE = "防伪验证";

	public static final String FASTADDUSER = "快速开户";

	public static final String ADDCUSTOMER = "关注客户";

	/**
	 * Stays null until buildConfigData reads a <zlyy> tag.
	 */
	public static String ZLYY;

	/**
	 * Stays null until buildConfigData reads an <httpurl_ceshi> tag.
	 */
	public static String HTTPURL_CESHI;

	/**
	 * This is a compile-time constant and is separate from TEST, which the static block sets at
	 * class load.
	 */
	public final static boolean IS_TEST = true;

	public final static String APPCODE = "com.renrirex.commerceonline";
	
	public static final String NODATARETURN = "服务器无数据返回!";
	
	public static final String NETBROKEN = "当前网络不可用,请稍后再试";

	public static final String NETERROR = "网络异常,请稍后再试";

	public static final String CHECKINGVERSION = "版本检查更新中...";

	/**
	 * Fixed value that buildConfigData never overwrites, unlike the DOMAIN and URL fields that it
	 * fills.
	 */
	public static final String WEBURL_STATIC = "http://test.integrate.example";

	// 记录登录的域名地址
	public static String DOMAIN;

	/**
	 * Set from the <validateqrinfo> tag and null if that tag is absent.
	 */
	public static String VALIDATEQRINFO;

	/**
	 * Set from the <updateurlservice> tag and null if that tag is absent.
	 */
	public static String UPDATEURLSERVICE;
	
	/**合同完成率*/
	public static String CUSTOMER_CONTRACTSUM_URL = "";

	// 0代表ygb，2代表yhyb
	public static int APP_TYPE = "ygb".equals("ygb") ? 0 : 2;

	/**
	 * APP_TYPE compares one literal with an equal one, so it starts at 0 (APP_YGB), and every
	 * switch below takes that branch unless APP_TYPE is reassigned. Codes 0, 1 and 2 are also used
	 * as indexes into APPNAMES and APPICONS.
	 */
	public final static int APP_YGB = 0;

	public final static int APP_ZHQ = 1;

	public final static int APP_YHYB = 2;

	public static final String JQDT = "近期动态";

	/**
	 * Numeric partner of JQDT, and it continues the numbering used by KHFWZR_ = 1 and KHJZ_ = 2,
	 * with JZQK_ = 4.
	 */
	public final static int JQDT_ = 3;

	// 竞争情况
	public static final String JZQK = "竞争情况";

	public final static int JZQK_ = 4;

	/**
	 * The initializer runs before the static block below, so TEST keeps this false if loading the
	 * properties throws an IOException.
	 */
	public static boolean TEST=false;

	public static boolean isTest = false;

	static {
		// The leading '/' makes getResourceAsStream look at the classpath root, not beside this
		// class's package.
		Properties prop = new Properties();
		try {
			prop.load(ConstantData.class
					.getResourceAsStream("/project.properties"));
			String project = prop.get("project").toString();
			// The match is exact and case-sensitive: only project=test sets TEST true, and "Test"
			// or any other value sets it false.
			if ("test".equals(project)){
				TEST=true;
			}else{
				TEST=false;	
			}
		} catch (IOException e) {
			// The failure is printed and swallowed, so class loading goes on with TEST still
			// false.
			e.printStackTrace();
		}
	}

	public static interface LoadConfigCompelte {
		void loaded();

		void loadFail(String error);
	}

	/**
	 * Static, so the context given to the first getInst call is held for as long as the class
	 * stays loaded.
	 */
	private static Context context;

	/**
	 * Singleton slot; null until the first getInst call and never cleared after that.
	 */
	private static ConstantData fConfig;

	public static final int STARTACTIVITY_GESTUREPWDOK = 4097;

	/**
	 * Parsing runs inside construction, so every config field is assigned before getInst returns
	 * the instance.
	 */
	private ConstantData(Context appContext, int configResId) {
		context = appContext;

		buildConfigData(context, configResId);
	}

	/**
	 * 获取配置对象(Config)单例对象
	 */
	public static ConstantData getInst(Context context, int configResId) {

		// Only the first call parses XML; a later call with a different configResId returns the
		// existing instance and leaves the fields as they are.
		if (fConfig == null) {
			fConfig = new ConstantData(context, configResId);

		}
		return fConfig;
	}

	/**
	 * 构造配置字段
	 */
	@SuppressLint("NewApi")
	private void buildConfigData(Context ctx, int configResId) {
		// Returns a pull parser over the compiled XML resource named by configResId.
		XmlResourceParser parser = ctx.getResources().getXml(configResId);
		try {
			int eventType = -1;
			// isTagName is set at each start tag and cleared after the first TEXT event, so only
			// the first text chunk after an opening tag is stored. END_TAG does not clear it, and
			// each later start tag replaces tagname.
			boolean isTagName = false;
			String tagname = null;
			// A pull parser starts at START_DOCUMENT, so this single next() moves to the first
			// real event before the loop reads it.
			parser.next();
			eventType = parser.getEventType();
			// Each pass handles the current event, and the next() at the bottom of the loop
			// supplies the next one. The loop ends at END_DOCUMENT or when an exception leaves it.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					isTagName = true;
					// 获取xml中当前标签的名字，比如 <tagName>
					tagname = parser.getName();
					break;
				case XmlPullParser.END_TAG:
					break;
				case XmlPullParser.TEXT:
					if (isTagName) {
						String value = parser.getText();
						// The tag name becomes the log tag and the value the message, so every
						// configured value, recognised or not, is written to logcat.
						Log.i(tagname, value);
						isTagName = false;
						// These are independent ifs, not else-if, and every name must match
						// exactly, case included. For example, <domain>abc</domain> sets DOMAIN to
						// "abc", and if a tag appears twice the later text wins. Any tag not
						// listed here is logged and then ignored.
						if (tagname.equals("domain")) {
							ConstantData.DOMAIN = value;
						}
						if (tagname.equals("loginurl")) {
							ConstantData.LOGINURL = value;
						}
						if (tagname.equals("appcodlogin")) {
							ConstantData.APPCODLOGIN = value;
						}
						if (tagname.equals("weburl_dynamic")) {
							ConstantData.WEBURL_DYNAMIC = value;
						}
						if (tagname.equals("weburl_dynamic_nation")) {
							ConstantData.WEBURL_DYNAMIC_NATION = value;
						}
						if (tagname.equals("weburl_bi_url")) {
							ConstantData.WEBURL_BI_URL = value;
						}
						if (tagname.equals("updateurl")) {
							ConstantData.UPDATEURL = value;
						}
						if (tagname.equals("loginservice")) {
							ConstantData.LOGINSERVICE = value;
						}
						if (tagname.equals("agentservice")) {
							ConstantData.AGENTSERVICE = value;
						}
						if(tagname.equals("updateurlservice")){
							ConstantData.UPDATEURLSERVICE = value;
						}
						if(tagname.equals("validateqrinfo")){
							ConstantData.VALIDATEQRINFO = value;
						}
						if(tagname.equals("jituan_url")){
							ConstantData.JITUAN_URL = value;
						}
						if(tagname.equals("ywsp_namespace")){
							ConstantData.YWSP_NAMESPACE = value;
						}
						if(tagname.equals("ywsp_url")){
							ConstantData.YWSP_URL = value;
						}
						if(tagname.equals("klploginurl")){
							ConstantData.KLPLOGINURL = value;
						}
						if(tagname.equals("wjmm_url")){
							ConstantData.WJMM_URL = value;
						}
						if(tagname.equals("fsklp_url")){
							ConstantData.FSKLP_URL = value;
						}
						if(tagname.equals("commerceol_servicename")){
							ConstantData.COMMERCEOL_SERVICENAME = value;
						}
						if(tagname.equals("khgz_url")){
							ConstantData.KHGZ_URL = value;
						}
						if(tagname.equals("khgz_querybindcustomer_url")){
							ConstantData.KHGZ_QUERYBINDCUSTOMER_URL = value;
						}
						if(tagname.equals("khgz_querycustomerbinddetail_url")){
							ConstantData.KHGZ_QUERYCUSTOMERBINDDETAIL_URL = value;
						}
						if(tagname.equals("txl_getpackagekey_url")){
							ConstantData.TXL_GETPACKAGEKEY_URL = value;
						}
						// This tag and the next three use mixed case, so the XML must spell them
						// the same way (txl_getEmployees_url, not txl_getemployees_url).
						if(tagname.equals("txl_getEmployees_url")){
							ConstantData.TXL_GETEMPLOYEES_URL = value;
						}
						if(tagname.equals("txl_queryColleagues_url")){
							ConstantData.TXL_QUERYCOLLEAGUES_URL = value;
						}
						if(tagname.equals("txl_queryDataPackageInfo_url")){
							ConstantData.TXL_QUERYDATAPACKAGEINFO_URL = value;
						}
						if(tagname.equals("txl_organization_data_url")){
							ConstantData.TXL_ORGANIZATION_DATA_URL = value;
						}
						if(tagname.equals("action_login")){
							ConstantData.ACTION_LOGIN = value;
						}
						if(tagname.equals("action_navigation")){
							ConstantData.ACTION_NAVIGATION = value;
						}
						if(tagname.equals("ywsp_getydspdetail_url")){
							ConstantData.YWSP_GETYDSPDETAIL_URL = value;
						}
						if(tagname.equals("report_domain")){
							ConstantData.REPORT_DOMAIN = value;
						}
						if(tagname.equals("gzq_publish_url")){
							ConstantData.GZQ_PUBLISH_URL = value;
						}
						if(tagname.equals("khgz_querycustomerkeyword_url")){
							ConstantData.KHGZ_QUERYCUSTOMERKEYWORD_URL = value;
						}
						if(tagname.equals("push_url")){
							ConstantData.PUSH_URL = value;
						}
						if(tagname.equals("login_getpassword")){
							ConstantData.LOGIN_GETPASSWORD = value;
						}
						if(tagname.equals("version_type")){
							ConstantData.VERSION_TYPE = value;
						}
						if(tagname.equals("broad_url")){
							ConstantData.BROAD_URL = value;
						}
						if(tagname.equals("khgz_khgz_url")){
							ConstantData.KHGZ_KHGZ_URL = value;
						}
						// Replaces the "" default given at declaration, so this field is never
						// null even without the tag.
						if(tagname.equals("customer_contractsum_url")){
							ConstantData.CUSTOMER_CONTRACTSUM_URL = value;
						}
						if(tagname.equals("performance_url")){
							ConstantData.PERFORMANCE_URL = value;
						}
						if(tagname.equals("performance_namespace")){
							ConstantData.PERFORMANCE_NAMESPACE = value;
						}
						// The tag name differs from the field name: login_getpictureurl feeds
						// ENTERAPP_PICTURE_URL.
						if(tagname.equals("login_getpictureurl")){
							ConstantData.ENTERAPP_PICTURE_URL  = value;
						}
						if(tagname.equals("hd_info_url")){
							ConstantData.HD_INFO_URL  = value;
						}
						if(tagname.equals("qualitychange_url")){
							ConstantData.QUALITYCHANGE_URL  = value;
						}
						if(tagname.equals("qualitychange_namespace")){
							ConstantData.QUALITYCHANGE_NAMESPACE  = value;
						}
						if(tagname.equals("materialapply_url")){
							ConstantData.MATERIALAPPLY_URL  = value;
						}
						if(tagname.equals("materialapply_namespace")){
							ConstantData.MATERIALAPPLY_NAMESPACE  = value;
						}
						if(tagname.equals("materialcontract_url")){
							ConstantData.MATERIALCONTRACT_URL   = value;
						}
						if(tagname.equals("materialcontract_namespace")){
							ConstantData.MATERIALCONTRACT_NAMESPACE   = value;
						}
						if(tagname.equals("home_data_url")){
							ConstantData.HOME_DATA_URL   = value;
						}
						if(tagname.equals("qingteng_url")){
							ConstantData.QINGTENG_URL   = value;
						}
						if(tagname.equals("visitreport_detail")){
							ConstantData.VISITREPORT_DETAIL   = value;
						}
						if(tagname.equals("visitreport_namespace")){
							ConstantData.VISITREPORT_NAMESPACE  = value;
						}
						if(tagname.equals("community_url")){
							ConstantData.COMMUNITY_URL   = value;
						}
						if(tagname.equals("diaochawenjuan_url")){
							ConstantData.DIAOCHAWENJUAN_URL   = value;
						}
						if(tagname.equals("httpurl_ceshi")){
							ConstantData.HTTPURL_CESHI   = value;
						}
						if(tagname.equals("tex_beifang_jyfx")){
							ConstantData.TEX_BEIFANG_JYFX   = value;
						}
						if(tagname.equals("order_processing")){
							ConstantData.ORDER_PROCESSING   = value;
						}
						if(tagname.equals("zlyy")){
							ConstantData.ZLYY   = value;
						}
						// The tag name differs from the field name: contract_integral_url feeds
						// INTEGRAL_URL.
						if(tagname.equals("contract_integral_url")){
							ConstantData.INTEGRAL_URL   = value;
						}				
					}
					break;

				default:
					break;
				}

				// next() both moves the parser forward and returns the new event type that the
				// while test checks.
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on each caught exception, so the resource parser is released
			// either way.
			parser.close();
		}
	}

	/**
	 * 加载系统配置文件
	 * 
	 * @param context
	 */
	public static void loadSysConfig(Context context) {
		// getInst is called only for its side effect of filling the static fields, and its return
		// value is dropped. An APP_TYPE outside 0..2 hits default, so nothing is parsed and the
		// config fields stay at their defaults.
		switch (ConstantData.APP_TYPE) {
		case ConstantData.APP_YGB:
			getInst(context, R.xml.sysconfig_ygb);
			break;

		case ConstantData.APP_ZHQ:
			getInst(context, R.xml.sysconfig_zhq);
			break;

		case ConstantData.APP_YHYB:
			getInst(context, R.xml.sysconfig_yhyb);
			break;

		default:
			break;
		}
	}

	/**
	 * Order must follow the APP_ codes: index 0 is APP_YGB, 1 is APP_ZHQ and 2 is APP_YHYB.
	 */
	public final static String[] APPNAMES = { "示例集团员工版", "智慧圈", "一户一表" };

	/**
	 * Same index order as APPNAMES and the APP_ codes.
	 */
	public final static int[] APPICONS = { R.drawable.icon_bxdss,
			R.drawable.icon_zhq, R.drawable.icon_yhyb };

	// 应用程序名称
	public final static String APPNAME_BXD = "示例集团员工版";

	/**
	 * These match APPNAMES[1] and APPNAMES[2], and APPNAME_BXD matches APPNAMES[0], as separate
	 * constants.
	 */
	public final static String APPNAME_GTX = "智慧圈";

	public final static String APPNAME_YHYB = "一户一表";

	/**
	 * Looks up APPICONS by APP_TYPE, and returns 0 for any APP_TYPE outside 0..2.
	 */
	public static int getAppIcon() {

		int icon = 0;

		switch (ConstantData.APP_TYPE) {
		case ConstantData.APP_YGB:
			icon = ConstantData.APPICONS[0];
			break;

		case ConstantData.APP_ZHQ:
			icon = ConstantData.APPICONS[1];
			break;

		case ConstantData.APP_YHYB:
			icon = ConstantData.APPICONS[2];
			break;

		default:
			break;
		}

		return icon;
	}

	/**
	 * Maps APP_TYPE to APPNAMES; with the starting APP_TYPE of 0 it returns APPNAMES[0], and it
	 * returns "" for any unknown type.
	 */
	public static String getAppName() {

		String name = "";

		switch (ConstantData.APP_TYPE) {
		case ConstantData.APP_YGB:
			name = ConstantData.APPNAMES[0];
			break;

		case ConstantData.APP_ZHQ:
			name = ConstantData.APPNAMES[1];
			break;

		case ConstantData.APP_YHYB:
			name = ConstantData.APPNAMES[2];
			break;

		default:
			break;
		}

		return name;
	}

	/**
	 * Callers pass one string per variant in APP_ code order. For example, getAppString("x", "y",
	 * "z") returns "z" when APP_TYPE is 2, and "" for an unknown type. Passing fewer arguments
	 * than the chosen index needs throws ArrayIndexOutOfBoundsException.
	 */
	public static String getAppString(String... appName) {

		String name = "";

		switch (ConstantData.APP_TYPE) {
		case ConstantData.APP_YGB:
			name = appName[0];
			break;

		case ConstantData.APP_ZHQ:
			name = appName[1];
			break;

		case ConstantData.APP_YHYB:
			name = appName[2];
			break;

		default:
			break;
		}

		return name;
	}

	public static String ENTERAPP_PICTURE_URL;

	/**
	 * Fixed value, unlike COMMERCEOL_SERVICENAME, which config may replace.
	 */
	public static final String SERVICENAME = "BaoXD";
	/**
	 * Set from the <appcodlogin> tag and null if that tag is absent.
	 */
	public static String APPCODLOGIN;
	// system_type: 参数类型
	// 一户一表 : YHYB
	// 员工版 : ZSMJYGB
	// 智慧圈 : GTX

	public static String getSystemType() {
		// Returns "" for an APP_TYPE outside the three known codes.
		String systemType = "";

		switch (ConstantData.APP_TYPE) {
		// 员工版设定
		case ConstantData.APP_YGB:
			systemType = "ZSMJYGB";
			break;
		// 智慧圈设定
		case ConstantData.APP_ZHQ:
			systemType = "GTX";
			break;
		// 一户一表设定
		case ConstantData.APP_YHYB:
			systemType = "YHYB";
			break;

		default:
			break;
		}

		return systemType;
	}

	// system_type: 参数类型（android检查版本信息专用，新加后缀"_android"）
	// 一户一表 : YHYB
	// 员工版 : ZSMJYGB_android
	// 智慧圈 : GTX_android

	public static String getSystemType_android() {
		// Same mapping as getSystemType except for the suffix, so the two methods return the same
		// string only for APP_YHYB.
		String systemType = "";

		switch (ConstantData.APP_TYPE) {
		// 员工版设定
		case ConstantData.APP_YGB:
			systemType = "ZSMJYGB_android";
			break;
		// 智慧圈设定
		case ConstantData.APP_ZHQ:
			systemType = "GTX_android";
			break;
		// 一户一表设定
		case ConstantData.APP_YHYB:
			systemType = "YHYB";
			break;

		default:
			break;
		}

		return systemType;
	}

	// 通知栏点击动作，智慧圈没有设定
	public static String getNotificationActionString() {
		// An empty action is returned for APP_ZHQ and for any unknown APP_TYPE alike.
		String action = "";

		switch (ConstantData.APP_TYPE) {
		case ConstantData.APP_YGB:
			action = "notification_action_ygb";
			break;

		case ConstantData.APP_YHYB:
			action = "notification_action_yhyb";
			break;

		default:
			break;
		}

		return action;
	}

	/**
	 * Set from the <jituan_url> tag and null if that tag is absent.
	 */
	public static String JITUAN_URL;

	/**
	 * This and URL_CPJS begin with '/' and carry no scheme or host.
	 */
	public static final String URL_CPJS = "/portal/online/MobileBusiness/productInfo.html";

	public static final String URL_CJWT = "/app_ts/ts/knowledge.do?method=knowledgeSearchMobile";

	/**
	 * The YWSP fields are set from the ywsp_namespace, ywsp_url and ywsp_getydspdetail_url tags.
	 */
	public static String YWSP_NAMESPACE;

	public static String YWSP_URL;

	public static String YWSP_GETYDSPDETAIL_URL;

	/**
	 * Set from the <klploginurl> tag.
	 */
	public static String KLPLOGINURL;

	/**
	 * This field and the others through ORDER_PROCESSING have no initializer. buildConfigData is
	 * their only writer here, so each stays null when its tag is missing.
	 */
	public static String WEBURL_DYNAMIC;

	public static String WEBURL_DYNAMIC_NATION;

	public static String WEBURL_BI_URL;

	public static String UPDATEURL;

	public static String LOGINSERVICE;

	public static String AGENTSERVICE;

	public static String REPORT_DOMAIN;

	public static String HOME_DATA_URL;

	public static String QINGTENG_URL;

	public static String QUALITYCHANGE_URL;

	public static String QUALITYCHANGE_NAMESPACE;

	public static String MATERIALAPPLY_URL;

	public static String MATERIALAPPLY_NAMESPACE;

	public static String MATERIALCONTRACT_URL;

	public static String MATERIALCONTRACT_NAMESPACE;

	public static String VISITREPORT_DETAIL;

	public static String VISITREPORT_NAMESPACE;

	public static String ORDER_PROCESSING;

	public static final String LOGININFO = "loginInfo";
	public static String SERVICEVERSION = "";
	public static final String GESTUREPWDNAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	public static final String LOGINMETHOD = "login";
	public static final String GETUSERINFO = "getUserInfo";
	public static final String SAVEGESTUREPASSWORD = "saveGesturePassword";
	public static final String GETGESTUREPASSWORD = "getGesturePassword";
	public final static String LOGINTOKEN = "logintoken";
	public final static String NAME = "name";
	public final static String PWD = "pwd";
	public final static String ISCHECK = "isCheck";
	public static final CharSequence WORNNING = "提示";
	public static final String LOGINNAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	public static final String LOGINERROR = "用户名或者密码不正确，请重新输入";
	public static final String USERNAMEISNULL = "用户名不能为空";
	public static final String PASSWORDISNULL = "密码不能为空";
	public static final String RETURNEXCEPTION = "获取数据异常,请稍后再试";
	public static final String CONTACTSINFO = "contacts_info";
	public static final String PACKAGEVERSION = "packageVersion";
	public static final String NICKNAME = "nickName";
	public static final String USERNAME = "username";	
	public static final String TESTID = "081059";
	public static final String TESTID_ = "045477";
	public static final String USERID = "userId";
	/**
	 * Fixed value; it does not follow APP_TYPE the way getSystemType_android does.
	 */
	public static final String SYSTEMTYPE = "BXD_android";
	public static final String SYSTEMTYPE_PROCESSPACKAGE = "ProcessPackage";
	public static final String SYSTEMTYPE_FREIGHT = "Freight";
	public static final String SYSTEMTYPE_ZSMJYGB_IOS = "ZSMJPDF_ios";
	/** IDR获取指定数据包Key服务 */
	public static String TXL_GETPACKAGEKEY_URL;
	/**
	 * These TXL fields are set from the tags with the same lowercase or mixed-case names and are
	 * null without them.
	 */
	public static String TXL_GETEMPLOYEES_URL;
	public static String TXL_QUERYCOLLEAGUES_URL;
	public static String TXL_QUERYDATAPACKAGEINFO_URL;
	/**
	 * This default holds until a <txl_organization_data_url> tag replaces it.
	 */
	public static String TXL_ORGANIZATION_DATA_URL = "http://10.60.17.84:9000/OperatingPlatform/download/20141029Data.zip";
	/**
	 * Resolves to something like "/data/data/com.renrirex.commerceonline/account.proerties",
	 * because getDataDirectory() is usually "/data". The file name is used exactly as spelled, and
	 * changing it points to a different file.
	 */
	public final static String FILENAME = Environment.getDataDirectory()
			+ "/data/" + ConstantData.APPCODE + "/account.proerties";
	/**
	 * Declared defaults like this one are assigned during class initialization. That happens
	 * before any static method such as getInst can run, so a value parsed later is never
	 * overwritten by its initializer.
	 */
	public static String COMMERCEOL_SERVICENAME= "CommerceOL";
	/**
	 * This default and the next two are replaced by the khgz_url, khgz_querybindcustomer_url and
	 * khgz_querycustomerbinddetail_url tags when those are present.
	 */
	public static String KHGZ_URL = "http://mobile.example/OperatingPlatform/services/customerServices?wsdl";
	public static String KHGZ_QUERYBINDCUSTOMER_URL = "http://mobile.example/idr/services/idrServices?wsdl";
	public static String KHGZ_QUERYCUSTOMERBINDDETAIL_URL = "http://mobile.example/OperatingPlatform/services/customerServices?wsdl";
	public static String WEBSERVICEINVOKE="webServiceInvoke";
	public static String NAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	public static String GET_PASSWORD_NAMESPACE = "";
	public static String KHGZ_NAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	public static String KHGZ_METHOD = "queryCustomerBindByGroup";
	public static String KHGZ_QUERYBINDCUSTOMER_NAMESPACE = "http://idrMonitoringPlatform.com";
	public static String KHGZ_QUERYBINDCUSTOMER_METHOD = "queryBindCustomer";
	public static String KHGZ_QUERYCUSTOMERBINDDETAIL_NAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	public static String KHGZ_QUERYCUSTOMERBINDDETAIL_METHOD = "queryCustomerBindDetail";
	/**
	 * Starts as "", and a <khgz_khgz_url> tag replaces it.
	 */
	public static String KHGZ_KHGZ_URL = "";
	public static final boolean ISADDORDERCARD = false;

	/**
	 * Both defaults end with "workNumber=", so a value appended to them becomes that query
	 * parameter; the wjmm_url and fsklp_url tags replace the whole string.
	 */
	public static String WJMM_URL = "http://mobile.example/OperatingPlatformWeb/forgetPassword.jsp?workNumber=";

	public static String FSKLP_URL = "http://mobile.example/OperatingPlatformWeb/userCheck.jsp?workNumber=";

	/**
	 * ACTION_LOGIN and ACTION_NAVIGATION come from the action_login and action_navigation tags and
	 * are "" rather than null without them.
	 */
	public static String ACTION_LOGIN = "";

	public static String ACTION_NAVIGATION = "";

	public static String mToken = "";

	public static String JX_POSITION_INFO = "jx_position_info";

	public static String JX_POSITION = "jx_position";

	/**
	 * The PERFORMANCE fields come from the performance_url and performance_namespace tags and
	 * default to "".
	 */
	public static String PERFORMANCE_URL = "";

	public static String PERFORMANCE_NAMESPACE = "";

	/**
	 * Set from the <login_getpassword> tag.
	 */
	public static String LOGIN_GETPASSWORD = "";

	/**
	 * Set from the <push_url> tag.
	 */
	public static String PUSH_URL = "";

	/**
	 * Set from the <contract_integral_url> tag.
	 */
	public static String INTEGRAL_URL = "";
	
	// 客户服务责任
	public static final String KHFWZR = "客户服务责任";
	/**
	 * Together with JQDT_ = 3 and JZQK_ = 4, these number the four titles from 1 to 4.
	 */
	public final static int KHFWZR_ = 1;
	// 客户价值
	public static final String KHJZ = "客户价值";
	public final static int KHJZ_ = 2;
	
	/**
	 * Both SWEEP values are simply their own names as strings.
	 */
	public static String SWEEP_ANTI_FAKE = "SWEEP_ANTI_FAKE";
	
	public static String SWEEP_COMMUNITY = "SWEEP_COMMUNITY";
	
	/*数据解析失败提示*/
	public static final String DATAPARSEERROR = "获取数据异常,请稍后再试";
	
	/**
	 * The namespace is fixed, while GZQ_PUBLISH_URL comes from the <gzq_publish_url> tag.
	 */
	public static final String GZQ_PUBLISH_NAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	public static String GZQ_PUBLISH_URL;
	public static final String KHGZ_QUERYCUSTOMERKEYWORD_NAMESPACE = "http://webService.server.passwd.operatingPlatform.baosteel.com";
	/**
	 * Starts as "", and a <khgz_querycustomerkeyword_url> tag replaces it.
	 */
	public static String KHGZ_QUERYCUSTOMERKEYWORD_URL = "";
	
	public final static String NEWSURL = "http://news.example/app/news.xml";//新闻地址
	
	public final static String NEWSDETAIL = "http://news.example/app/channels/4084.html"; //新闻链接
	
	public final static int NEWSLOADED = 0x2711;// 新闻数据以加载
	
	public final static int LOADING = 0x2712;// 正在加载中...
	
	public final static int LOADED = 0x2713;// 加载完毕
	
	public final static int WEBTITLE = 0x2714;
	
	public final static String DATA_OBTAIN = "加载中...";
	
	/**
	 * This string is HTML markup; its underline and colour appear only if it goes through an HTML
	 * parser, and plain text rendering shows the tags literally.
	 */
	public static final String SEEMORENEWS ="<u><font color='#0080ff'>查看更多示例集团新闻>></font></u>";
	
	public final static int ERRORMSG = 0x2716;// 错误信息
	
	public final static int NODATARETURN_MSG = 0x2715;// 无数据

	public final static int RETURNEXCEPTION_MSG = 0x2717;
		
	public final static int JSON_PARSE_ERR = 0x2722;// json解析错误
	
	public final static int NONEEDUPDATE = 0x2718;//不需要更新
	
	public final static int OPENPDFERROR=0x2719;
	
	public final static String OPENPDFFAIL="打开质保书失败，请稍后再试";
	
	public final static int FAILQUERYCOUNT = 0x271C;
	
	public  final static int SUCCESSQUERYCOUNT = 0x271B;
	
	public  final static int SUCCESSQUERYCOUNT_ = 0x271D;//成功
	/**
	 * Set from the <version_type> tag and "" without it.
	 */
	public static String VERSION_TYPE = "";
	/**标识广播信息*/
	public static String BROAD_URL = "";
	/**标识业务审批*/
	public static final String FC_YWSP = "1";
	/**标识合同变化*/
	public static final String FC_HT = "2";
	/**标识营销评审*/
	public static final String FC_YXPS = "3";
	/**标识客户入金*/
	public static final String FC_KHRJ = "4";
	/**标识库存变化*/
	public static final String FC_KCBH = "5";
	
	public static final String FC_YWSP_NAME = "业务审批 ";
	public static final String FC_KHRJ_NAME = "客户入金";
	public static final String FC_HT_NAME = "合同变化";
	public static final String FC_KCBH_NAME = "库存变化";
	public static final String FC_YXPS_NAME = "营销评审";
	
	public  final static int SUCESSDOWNLOAD = 0x2721;//下载成功
	
	public  final static int FAILDOWNLOAD = 0x271F;//下载失败
	
	public  final static int DOWNLOAD = 0x2720;
	
	public final static int GETYDSPDETAIL = 0x2722;
	
	public final static String HAIWAI="http://ecommerce.example/portal/online/MobileBusiness/contact/overseas.html";
	
	public final static String GUONEI="http://ecommerce.example/portal/online/MobileBusiness/contact/domestic.html";
	
	public static final String XZBRJ_URL = "http://m.exchange.example/gangtiexia_xq.html";
	
	public static final String GNJS_URL = "http://ws.example/webdocs/app_ssh/html/zmjyg_gnjs.html";
	
	public static final String GNJS_URL_YHYB = "http://ws.example/app_mobile/getGn.do?token=YOUR_TOKEN";

	public final static String ABOUTBAOSTEEL_INTRODUCE = "";
	
	public final static String PRICEQUERY_INTRODUCE = "";
	
	public final static String FASTADDUSER_INTRODUCE = "";
	
	public final static String ANTI_FAKE_INTRODUCE = "";
	
	public final static String COMMONPROBLEM_INTRODUCE = "";

	public static final String NEW_HD_TIP = "new_hd_tip";
	
	public static final String IS_DOWNLOAD_COMPLETE = "is_download_complete";

	public static final String NORIGHT = "您未获应用授权，请联系管理员或拨打客服电话4000000000-0咨询";

	public static final String NO_MX_CHAT = "您尚未开通工作圈的使用权限，无法与对方进行聊天";

	public static final String NO_MX_RIGHT = "您尚未开通工作圈的使用权限,请拨打4000000000-0进行咨询!";

	public static final String SYSTEM_CONFIG = "system_config";

	public static final int CASH_EMPTY = 10010;

	// 组织机构SEGNO
	public static final String SEGNO_ERR = "登录失败,获取您的组织机构代码异常,请稍后再试!";

	public static final String SEGNO_TJGS = "00104";

	public static final String SEGNO_BJGS = "00142";

	/**
	 * Set from the <hd_info_url> tag and null if that tag is absent.
	 */
	public static String HD_INFO_URL;

	public static final int CASH_FINISH = 10014;

	/**
	 * COMMUNITY_URL and DIAOCHAWENJUAN_URL default to "" and are replaced by the community_url and
	 * diaochawenjuan_url tags.
	 */
	public static String COMMUNITY_URL = "";
	
	public static String DIAOCHAWENJUAN_URL = "";
	
	/**
	 * Set from the <tex_beifang_jyfx> tag and null if that tag is absent.
	 */
	public static String TEX_BEIFANG_JYFX;

	public static final String ZXZX_URL = "http://ecommerce.example/portal/online/MobileBusiness/weixin/building.html";
	
	/**
	 * It is declared late, but it is still set from the <loginurl> tag, because all static fields
	 * exist before getInst runs.
	 */
	public static String LOGINURL;

	public static final String GGJGB_PDF_URL = "http://mobile.example/idr/handSmartDownload/00101PriceTable.pdf";
	public static final String GGJGZC_PDF_URL = "http://mobile.example/idr/handSmartDownload/00101PricePolicy.pdf";
	public static final String BUXIUGANG_PDF_URL = "http://mobile.example/idr/handSmartDownload/201410Data.pdf";
	/**
	 * These two values equal the file base names used in GGJGB_PDF_URL and GGJGZC_PDF_URL.
	 */
	public static final String GGJGB_PROCESSPACKAGE = "00101PriceTable";
	public static final String GGJGZC_PROCESSPACKAGE = "00101PricePolicy";
	public static final String PROCESSPACKAGE_PDF_URL = "http://mobile.example/idr/handSmartDownload/ProcessPackage.pdf";
	public static final String FREIGHT_PDF_URL = "http://mobile.example/idr/handSmartDownload/Freight.pdf";
	/**
	 * buildConfigData does not write these two fields, so they start as null.
	 */
	public static String handSmartDownloadURL;
	public static String handSmartPackageVersion;
	
	public static final String CONTRACTUS = "http://ecommerce.example/portal/online/MobileBusiness/contact/contactus.html";
	
	public static final String JIAGEZHENGCE = "http://www.exchange.example/exchange/jsp/navigation/common/createFle/mbgtj/index.html";
	
	public static final String SHOUHOU = "http://ecommerce.example/portal/online/MobileBusiness/contact/customerServices.html";
	
	public static final String JIAGONG = "http://ecommerce.example/portal/online/MobileBusiness/contact/serviceCenters.html";
	
	/**战略用户*/
	public static final String A = "战略用户";
	
	/**潜在战略用户*/
	public static final String B = "潜在战略用户";
	
	/**直供用户*/
	public static final String C = "直供用户";
	
	/**普通用户*/
	public static final String D = "普通用户";
	
	/**个人中心隐私条款*/
	public static final String YSZC_URL = "http://ws.example/webdocs/app_ssh/html/Privacy.html";
}
