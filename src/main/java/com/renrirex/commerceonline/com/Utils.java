/*
 * Keeps static helpers that save and read login, contact and configuration values in the
 * SharedPreferences files loginInfo, system_config, contacts_info and ywsp, plus a properties file
 * at fileName. setServiceNameBySeg_no maps a segment number to a service name and writes both to
 * that file, which getAccountProperties reads back. Other helpers build a JSON request string,
 * call getters and setters by reflection, format dates, track a daily sign-in per user and hash
 * text to SHA-1 hex. Most methods ignore their Context parameter and go through
 * ExitApplication.context, so that field must be set before any of them is called.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.renrirex.commerceonline.core.ExitApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Utils {
    private static final String CHAOJI = "chaoji";
    private static final String GZQ = "gzq";
	private static final String ZUZHIJIGOU = "zuzhijigou";
	/**
	 * Preference key for the value saved by savejianqiao and read by getjianqiao; use it as it
	 * stands.
	 */
	private static final String XIN = "mkwnfwenvnwei";
	private static final String CURRENT_VERSION = "current_version";
	public static final String SP_SERVICENAME="servicename";
	public static final String SEGNO="segNo";
	private static final String SP_MX_TOKEN = "mx_token";
	public static final String PACKAGEVERSION="packageVersion";
	public static final String YWSP="ywsp";
	public static final String YDSPDETAIL="ydspDetail";

	private static final String ISLEADER="isLeader";
	private static final String COMPANY="company";
	private static final String HT_SEGNO1="segNo1";
	private static final String ISOVERSEASEMPLOYEES="isOverseasEmployees";
	public static final String position="position";
	/**
	 * Static context read only by getIsNeedSign in this class, so it must be assigned before that
	 * getter runs.
	 */
	public static Context context;
	/**
	 * Inserted as the serviceName attribute of the JSON built by getSeg_noJSON.
	 */
	public final static String SERVICENAME = ConstantData.COMMERCEOL_SERVICENAME;
    /**
     * One path shared by writePropertiesFile and getAccountProperties, so whatever the first
     * writes the second reads.
     */
    public final static String fileName = ConstantData.FILENAME;

    /**
     * Loads /project.properties from the classpath; an IOException is printed and the Properties
     * is returned as far as it was filled, never thrown.
     */
    public static Properties getNetConfigProperties() {
        Properties propertie = new Properties();
        InputStream input = Utils.class.getResourceAsStream("/project.properties");
        try {
            propertie.load(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return propertie;
    }

    /**
     * Reads the serviceName and seg_no entries written by writePropertiesFile; if the file does
     * not exist yet, FileNotFoundException is an IOException, so the caller gets an empty
     * Properties.
     */
    public static Properties getAccountProperties() {
        Properties propertie = new Properties();
        InputStream input = null;
        try {
            input = new FileInputStream(fileName);
            propertie.load(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return propertie;
    }

    /**
     * The context argument is unused; commit writes to disk synchronously before returning.
     */
    public static void saveCurrentVersion(Context context, String version) {
        ExitApplication.context.getSharedPreferences("system_config",
                Context.MODE_PRIVATE).edit().putString(CURRENT_VERSION, version).commit();
    }

    /**
     * Returns an empty string when no version has been saved.
     */
    public static String getCurrentVersion(Context context) {
        return ExitApplication.context.getSharedPreferences("system_config",
                Context.MODE_PRIVATE).getString(CURRENT_VERSION, "");
    }

    /**
     * Replaces the whole file with just these two entries, so any earlier keys in it are lost.
     */
    public static void writePropertiesFile(String serviceName, String seg_no) {
		Properties properties = new Properties();
		try {
			OutputStream writer = new FileOutputStream(fileName);
			properties.setProperty("serviceName", serviceName);
			properties.setProperty("seg_no", seg_no);
			properties.save(writer, "author: author@mail.example");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the service name for a segment number and persists the pair, for example "00102"
	 * gives "CommerceOL_BaoSh", which is written with seg_no "00102". Several codes, such as 00104
	 * and 00129, share the plain "CommerceOL" name.
	 */
	public static void setServiceNameBySeg_no(String seg_no){
		//键是seg_no，值是服务名
			 
			Map<String,String> map=new HashMap<String, String>();
			map.put("00104", "CommerceOL");
			map.put("00142", "CommerceOL");
			map.put("00107", "CommerceOL_NanFang");
			map.put("00102", "CommerceOL_BaoSh");
			map.put("00146", "CommerceOL_DongBei");
			map.put("00100", "CommerceOL_GangMao");
			map.put("00103", "CommerceOL_GuoMao");
			map.put("00106", "CommerceOL_HuaZhong");
			map.put("00107", "CommerceOL_NanFang");
			map.put("00101", "CommerceOL_ShangMao");
			map.put("00110", "CommerceOL_SHBuXiu");
			map.put("00105", "CommerceOL_XiBu");
			map.put("00129", "CommerceOL");
			map.put("00145", "CommerceOL");
			map.put("00114", "CommerceOL_XiBu");
			String serviceName = map.get(seg_no);
			// An unknown code such as "99999" returns here without writing, so the previously
			// saved file stays unchanged.
			if (serviceName == null) {
				return;
			}
			Log.v("context", serviceName);
			writePropertiesFile(serviceName,seg_no);
		
	}

	/**
	 * Writes the segNo key that both getSeg_no overloads read back.
	 */
	public static void saveSeg_no(String seg_no) {
        ExitApplication.context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).edit().putString("segNo", seg_no).commit();
    }
	public static void savePosition(String positionS) {
        ExitApplication.context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).edit().putString("position", positionS).commit();
    }
	public static String getPosition() {
	    return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("position", "");
	}
	
	public static void saveZUZHIJIGOU(String zuzhi) {
        ExitApplication.context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).edit().putString(ZUZHIJIGOU, zuzhi).commit();
    }
	public static String getZUZHIJIGOU() {
	    return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(ZUZHIJIGOU, "");
	}
	
	public static void savejianqiao(String zuzhi) {
        ExitApplication.context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).edit().putString(XIN, zuzhi).commit();
    }
	public static String getjianqiao() {
	    return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(XIN, "");
	}
	
	public static void saveCHAOJI(String zuzhi) {
        ExitApplication.context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).edit().putString(CHAOJI, zuzhi).commit();
    }
	public static String getCHAOJI() {
	    return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(CHAOJI, "");
	}
	
	public static void saveGZQ(String zuzhi) {
        ExitApplication.context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).edit().putString(GZQ, zuzhi).commit();
    }
	public static String getGZQ() {
	    return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(GZQ, "");
	}
	
	/**
	 * The param argument is unused; user_id is inserted verbatim between quotes, so "u1" gives
	 * ..."strJson":{"user_id":"u1"}}}, and a null id becomes the text null.
	 */
	public static String getSeg_noJSON(String param,String user_id){
		String projectName="spesmobile";
		String methodName="queryUserJkAddress";
		//拼装jsonObject
		String serviceJson = "{\"attr\":{\"projectName\":\"" + projectName
				+ "\",\"serviceName\":\"" + SERVICENAME
				+ "\",\"methodName\":\"" + methodName
				+ "\",\"appcode\":\"com.baosteel.androidcommerceonline\"},\"data\":{\"strJson\":{\"user_id\":\""
				+ user_id + "\"}}}";
		// Logs the full request body at verbose level.
		Log.v("serviceJson", serviceJson);
		return serviceJson;
	}
	
	public static void saveUserId(Context context,String userId) {
		// Null is stored as an empty string, so getUserId returns "" either way.
		String sp_userid = userId == null ? "" : userId;
		ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
				.putString("username", sp_userid).commit();
	}

	public static void saveUserPwd(Context context,String userPwd) {
		String sp_userPwd = userPwd == null ? "" : userPwd;
		ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
				.putString("pwd", sp_userPwd).commit();
	}
	public static void saveServiceName(Context context,String serviceName) {
		String sp_serviceName = serviceName == null ? "" : serviceName;
		ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
				.putString("servicename", sp_serviceName).commit();
	}

	/**
	 * Unlike most getters here, a missing key returns 未定义 instead of an empty string.
	 */
	public static String getUserName(Context context){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("name", "未定义");
	}

	/**
	 * Generic read from loginInfo; callers must compare against 未定义 to detect a missing key.
	 */
	public static String getSPString(Context context, String key){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(key, "未定义");
	}

	/**
	 * Returns the commit result, which is true when the value reached disk.
	 */
	public static boolean setSPString(Context context, String key, String value){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * Null becomes an empty string, whereas savePackageVersion stores its argument as given; both
	 * write the same key in contacts_info.
	 */
	public static void setPackageVersion(Context context,String handSmartPackageVersion) {
		String packageVersion = handSmartPackageVersion == null ? "" : handSmartPackageVersion;
		ExitApplication.context.getSharedPreferences("contacts_info",Context.MODE_PRIVATE).edit()
				.putString(PACKAGEVERSION, packageVersion).commit();
	}

	public static String getPackageVersion(Context context){
		return ExitApplication.context.getSharedPreferences("contacts_info", Context.MODE_PRIVATE).getString(PACKAGEVERSION, "");
	}
	
	/**
	 * 设置通讯录是否下载完毕
	 * @param isDownLoadComplete
	 */
	public static void setContactsDownLoadCompleteFlag(boolean isDownLoadComplete){
		// Paired with getContactsDownLoadCompleteFlag, which reports false until this has stored
		// true.
		ExitApplication.context.getSharedPreferences("contacts_info", Context.MODE_PRIVATE).edit()
		.putBoolean("is_download_complete", isDownLoadComplete).commit();
	}
	
	/**
	 * 获取通讯录下载完毕的标志
	 */
	public static boolean getContactsDownLoadCompleteFlag(){
		return ExitApplication.context.getSharedPreferences("contacts_info", Context.MODE_PRIVATE).getBoolean("is_download_complete", false);
	}
	
	/**
	 * Uses its own preference file and key from ConstantData, separate from the position saved by
	 * savePosition.
	 */
	public static void setPerformancePosition(String position){
		ExitApplication.context.getSharedPreferences(ConstantData.JX_POSITION_INFO,
				Context.MODE_PRIVATE).edit()
				.putString(ConstantData.JX_POSITION, position).commit();
	}
	
	public static String getPerformancePosition(){
		return ExitApplication.context.getSharedPreferences(ConstantData.JX_POSITION_INFO, Context.MODE_PRIVATE).getString(ConstantData.JX_POSITION, "");
	}
	
	public static void savePackageVersion(String packageVersion) {
       
        // SharedPreferences treats putString with a null value as removing the key, after which
        // getPackageVersion returns "".
        ExitApplication.context.getSharedPreferences("contacts_info",Context.MODE_PRIVATE).edit()
				.putString(PACKAGEVERSION, packageVersion).commit();
    }
    public static String getPackageVersion() {
        return ExitApplication.context.getSharedPreferences("contacts_info", Context.MODE_PRIVATE).getString(PACKAGEVERSION, "");
    }
	/**
	 * The ywsp file holds only this detail string in this class.
	 */
	public static void saveYDSPDetail(String obj) {
	     ExitApplication.context.getSharedPreferences("ywsp",Context.MODE_PRIVATE).edit()
					.putString(YDSPDETAIL, obj).commit();
    }
    public static String getYDSPDetail() {
        return ExitApplication.context.getSharedPreferences("ywsp", Context.MODE_PRIVATE).getString(YDSPDETAIL, "");
    }
    
    public static void saveIsLeader(String isLeader) {
        // isLeader and isOverseasEmployees live in contacts_info, while company and segNo1 live in
        // loginInfo; getters read the matching file.
        ExitApplication.context.getSharedPreferences("contacts_info",Context.MODE_PRIVATE).edit()
		.putString(ISLEADER, isLeader).commit();
    }
    
    /**
     * Stores its argument under the company key despite the parameter name.
     */
    public static void saveCompany(String isLeader) {
        ExitApplication.context.getSharedPreferences("loginInfo",Context.MODE_PRIVATE).edit()
		.putString(COMPANY, isLeader).commit();
    }
    public static void saveHtSegNo1(String isLeader) {
        ExitApplication.context.getSharedPreferences("loginInfo",Context.MODE_PRIVATE).edit()
		.putString(HT_SEGNO1, isLeader).commit();
    }
    public static String getHtSegNo1() {
        return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(HT_SEGNO1, "");
    }
    
    public static String getCompany() {
        return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString(COMPANY, "");
    }
    
    public static void saveIsOverseasEmployees(String isOverseasEmployees) {
        ExitApplication.context.getSharedPreferences("contacts_info",Context.MODE_PRIVATE).edit()
		.putString(ISOVERSEASEMPLOYEES, isOverseasEmployees).commit();
    }

    public static String getIsLeader() {
        return ExitApplication.context.getSharedPreferences("contacts_info", Context.MODE_PRIVATE).getString(ISLEADER, "");
    }
    public static String getIsOverseasEmployees() {
        return ExitApplication.context.getSharedPreferences("contacts_info", Context.MODE_PRIVATE).getString(ISOVERSEASEMPLOYEES, "");
    }

    /**
     * Asks PackageManager for this application's own package info and returns its package name, or
     * an empty string if the lookup throws NameNotFoundException.
     */
    public static String getPackageName() {
        String packageNames = "";
        try {
            PackageInfo info = ExitApplication.context.getPackageManager().getPackageInfo(
                    ExitApplication.context.getPackageName(), 0);
             packageNames = info.packageName;
       } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
       }
       return packageNames;
    }
	
	public static String getLoginToken(){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("logintoken", "");
	}
	/**
	 * Returns the same stored logintoken as getLoginToken.
	 */
	public static String getTestToken() {
		return getLoginToken();
	}


	public static void saveMinXingToken(Context context,String minxingToken) {
		// Null is saved as an empty string, matching the empty default of getMinXingToken.
		String mxToken = minxingToken == null ? "" : minxingToken;
		ExitApplication.context.getSharedPreferences("loginInfo",Context.MODE_PRIVATE).edit()
				.putString(SP_MX_TOKEN, mxToken).commit();
	}
	
	public static String getMinXingToken(){
		return ExitApplication.context.getSharedPreferences("loginInfo",Context.MODE_PRIVATE).getString(SP_MX_TOKEN, "");
	}
	
	/**
	 * Calls the public no-argument method named by GetterUtil.toGetter(field) on owner. A null
	 * result is returned as "", while any reflection failure is printed and yields null, so
	 * callers can tell the two apart.
	 */
	public static Object invokeGetterMethod(Object owner,String field) {
		Class<? extends Object> clazz = owner.getClass();
		@SuppressWarnings("unused")
		Class<?> superClazz = clazz.getSuperclass();
		Method method =null;
		//创建数组，类型为Class，因为getXXX（）中没有参数，所以该数组不需要初始化
		Class parameterTypes[] = null;
		try {
			method = clazz.getMethod(GetterUtil.toGetter(field), parameterTypes);
			Object result = method.invoke(owner);
			if(result!=null){
				// Prints every non-null result to standard output before returning it.
				System.out.println(result.toString());
				return result;
			}else{
				return "";
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * parameterTypes must match the setter's declared signature exactly, or getMethod throws
	 * NoSuchMethodException; every failure is printed and the call simply returns.
	 */
	public static void invokeSetterMethod(Object owner,String field,Object param,Class[] parameterTypes) {
		Class<? extends Object> clazz = owner.getClass();
		@SuppressWarnings("unused")
		Class<?> superClazz = clazz.getSuperclass();
		Method method =null;
		try {
			method = clazz.getMethod(GetterUtil.toSetter(field), parameterTypes);
			method.invoke(owner, param);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 转换时间为yyyyMMddhhmmss格式
	 * @param sd
	 * @return
	 */
	public static String changeTime(String sd){
		String ct = "";
		if(!("").equals(sd)){
				Date date = new Date(sd);
				GregorianCalendar gc =new GregorianCalendar();
				gc.setTime(date);
				SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddhhmmss");
				ct=sdf.format(gc.getTime());
			}
		return ct;
	}
	
	public static String getUserDept(){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("dept", "");
	}
	
	/**
	 * Unlike its neighbours, this reads through the given context, which therefore must not be
	 * null.
	 */
	public static String getUserMobile(Context context){
		return context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("mobile", "");
	}
	
	public static String getChannelInfo(){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("channelInfo", "");
	}
	
	public static void saveIsMXDataInit(Context context, boolean isMXDataInit){
		ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("IsMXDataInit", isMXDataInit).commit();
	}
	
	public static boolean getIsMXDataInit(Context context){
		// Defaults to true when the flag has never been saved.
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getBoolean("IsMXDataInit", true);
	}
	
	/**
	 * ConstantData.APP_TYPE 0 or 1 picks one of two fixed prefixes; any other value leaves the
	 * prefix empty, so the bare userId is returned.
	 */
	public static String getQRCodeUrl(String userId){
		String urlPrefix = "";
		switch (ConstantData.APP_TYPE) {
		//按应用类型选择二维码地址前缀
		case 0:
			urlPrefix = "http://m.company.example/?app=site&c=cn&appID=GTX&appID_=GTX_ios&uid=";
			break;
		case 1:
			urlPrefix = "http://m.company.example/?app=site&c=cn&appID=ZSMJYG&appID_=ZSMJYG_ios&uid=";
			break;
		default:
			break;
	}
		return urlPrefix + userId;
	}
	
	/**
	 * Defaults to false until saveIsShowMarker stores true.
	 */
	public static boolean getIsShowMarker(Context context){
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getBoolean("IsShowMarker", false);
	}
	
	public static void saveIsShowMarker(Context context, boolean isShowMarker){
		ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("IsShowMarker", isShowMarker).commit();
	}

	public static String getSeg_no() {
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("segNo", "");
	}
	/**
	 * Same result as the no-argument overload; the context argument is unused.
	 */
	public static String getSeg_no(Context context) {
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("segNo", "");
	}
	public static String getUserId(Context context) {
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("username", "");
	}
	public static String getServiceName() {
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("servicename", "");
	}
	public static String getIsValidation(Context context){
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getString("isValidation", "");
	}

	public static void savePhoneBindInfo(Context context, boolean isBound){
		ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).edit().putBoolean("phone_bind", isBound).commit();
	}

	/**
	 * Defaults to true when nothing has been stored under phone_bind.
	 */
	public static boolean getIsPhoneBound(Context context){
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getBoolean("phone_bind", true);
	}
	
	public static void saveBindLimit(Context context, boolean isPhoneBindLimit){
		ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).edit().putBoolean("bind_limit", isPhoneBindLimit).commit();
	}

	/**
	 * Defaults to true when nothing has been stored under bind_limit.
	 */
	public static boolean getIsBindLimit(Context context){
		return ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).getBoolean("bind_limit", true);
	}
	/*
	 * VIP员工电子钥匙权限
	 */
	public static void saveVipElectrickRight(Context context,boolean right){
		ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("vip_right", right).commit();
	}
	
	public static boolean getVipElectrickRight(Context context){
		// Defaults to false, so the right counts as absent until saved.
		return ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getBoolean("vip_right", false);
	}
	
	/*
	 * 保存签到日期和用户id
	 */
	public static void saveSignDate(Context context){
		 Date date = new Date();
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
		 String signInfo = sdf.format(date);
		 String result = signInfo + "_"+getUserId(ExitApplication.context);
		 context.getSharedPreferences("system_config",
	                Context.MODE_PRIVATE).edit().putString("signin_hint", result).commit();
	}
	
	/**
	 * True only when the saved date equals today's date and the saved id equals the current user,
	 * so a different user on the same device or a new day gives false. An empty value also gives
	 * false.
	 */
	public static boolean isSignIn(Context context){
		boolean result = false;
		String signInfo = context.getSharedPreferences("system_config",Context.MODE_PRIVATE)
				.getString("signin_hint", "");
		if(!signInfo.equals("")){
			Date sysDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String time = sdf.format(sysDate);
			// The limit of 2 splits at the first underscore only, so a saved date_ab_c yields user
			// id ab_c intact; the date part itself contains no underscore.
			String signTime = signInfo.split("_", 2)[0];
			String userId = signInfo.split("_", 2)[1];
			if(time.equals(signTime)&&
					userId.equals(getUserId(ExitApplication.context))){
				result = true;
			}
		}
		return result;
	}
	
	public static void saveIsNeedSign(String isNeedSign){
		ExitApplication.context.getSharedPreferences("loginInfo",
				Context.MODE_PRIVATE).edit().putString("isNeedSign", isNeedSign).commit();
	}
	/**
	 * Reads through the static context field rather than ExitApplication.context and returns "0"
	 * when nothing was saved.
	 */
	public static String getIsNeedSign(){
		return context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE).getString("isNeedSign", "0");
	}
	/**
	 * Returns null for null or empty input, an empty string if hashing throws, and otherwise
	 * lowercase hex of the UTF-8 bytes' SHA-1 digest.
	 */
	public static String getSha1(String str){   
        if(str==null||str.length()==0){   
            return null;   
        }   
        char hexDigits[] = {'0','1','2','3','4','5','6','7','8','9',   
                                                        'a','b','c','d','e','f'};      
        try {   
        	MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
        	mdTemp.update(str.getBytes("UTF-8"));

        	byte[] md = mdTemp.digest();
        	int j = md.length;
        	// The 20-byte SHA-1 digest gives 40 hex characters, two per byte.
        	char buf[] = new char[j*2];
        	int k = 0;
        	for (int i = 0; i < j; i++) {
        	byte byte0 = md[i];
        	// The byte is sign-extended to int before the shift, and the mask keeps only its high
        	// nibble; for byte 0xA3 (-93) the high nibble is 0xA, giving 'a', and the low nibble
        	// 0x3 gives '3'.
        	buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
        	buf[k++] = hexDigits[byte0 & 0xf];            
        	}
        	return new String(buf);  
        } catch (Exception e) {   
            e.printStackTrace();
            return "";   
        } 
	}
	//get单点登录密码
	public static String getSinglePwd() {
		// Even an empty stored user id leaves a non-empty string here, so getSha1 always hashes
		// and never returns null for this input.
		String tempSinglePwd = getUserId(ExitApplication.context) +":SINGLE_SIGN_ON_SALT_PLACEHOLDER";
		String temp = getSha1(tempSinglePwd);
		return temp;
	}
}
