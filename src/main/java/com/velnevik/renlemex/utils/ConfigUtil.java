package com.velnevik.renlemex.utils;

import android.app.Activity;

import com.velnevik.renlemex.utils.initdata.ServerConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 项目配置
 */
public class ConfigUtil {

	/**
	 * The single instance, created on the first call to getInst() and then reused for the life of
	 * the process.
	 */
	private static ConfigUtil configUtil;

	/** 退出所有打开的activity **/
	public List<Activity> activitySet = new ArrayList<Activity>();

	/** 程序是否在后台 **/
	public static boolean isBackground = false;

	/**
	 * Creates the instance only when none exists yet, so every caller shares the same activitySet.
	 */
	public static ConfigUtil getInst() {
		if (configUtil == null) {
			configUtil = new ConfigUtil();
		}
		return configUtil;
	}

	/**
	 * The host is read straight from imServer with no null check, unlike the port getters below.
	 */
	public String getImHost() {
		return ServerConfig.getInstance().imServer;
	}

	public String getXmasHost() {
		return ServerConfig.getInstance().xmasHost;
	}

	public String getImPort() {
		return (ServerConfig.getInstance().imPort == null ? "" : ServerConfig
				.getInstance().imPort);
	}

	/**
	 * 文件流端口
	 * @return
	 */

	public String getMediaPort() {
		// Media, contact, OA and upload ports all read the same httpPort field, so these getters
		// always return equal values.
		return (ServerConfig.getInstance().httpPort == null ? "" : ServerConfig
				.getInstance().httpPort);
	}

	public String getContactPort() {
		return (ServerConfig.getInstance().httpPort == null ? "" : ServerConfig
				.getInstance().httpPort);
	}

	public String getOAPort() {
		return (ServerConfig.getInstance().httpPort == null ? "" : ServerConfig
				.getInstance().httpPort);
	}


	/**
	 * The Xmas port has its own field, which is why the Xmas domain can sit on a different port
	 * than the HTTP services.
	 */
	public String getXmasPort() {
		return (ServerConfig.getInstance().xmasPort == null ? "" : ServerConfig
				.getInstance().xmasPort);
	}

	public String getUploadPort() {
		return (ServerConfig.getInstance().httpPort == null ? "" : ServerConfig
				.getInstance().httpPort);
	}

	public String getImDomain() {
		return ServerConfig.getInstance().netType + "://" + getImHost() + ":"
				+ getImPort() + "/";
	}
	
	public String getMediaDomain() {
		return ServerConfig.getInstance().netType + "://" + getImHost() + ":"
				+ getMediaPort() + "/";
	}

	public String getContactDomain() {
		return ServerConfig.getInstance().netType + "://" + getImHost() + ":"
				+ getContactPort() + "/";
	}
	
	public String getOADomain() {
		return ServerConfig.getInstance().netType + "://" + getImHost() + ":"
				+ getOAPort() + "/";
	}

	public String getXmasDomain() {
		// The only domain that does not use netType and imServer; it takes its scheme, host and
		// port all from the xmas fields.
		return ServerConfig.getInstance().xmasNetType + "://" + getXmasHost() + ":"
				+ getXmasPort() + "/";
	}

	public String getUploadDomain() {
		return ServerConfig.getInstance().netType + "://" + getImHost() + ":"
				+ getUploadPort() + "/";
	}

	/**
	 * getFileUploadUrl and getFileUploadUrl_v1 return the same path, while getFileUploadUrlv1
	 * below points to upload-v1.
	 */
	public String getFileUploadUrl() {
		return getMediaDomain() + "icolleague-web/file/upload";
	}
	public String getFileUploadUrl_v1() {
		return getMediaDomain() + "icolleague-web/file/upload";
	}



	public String getFileUploadUrlv1(){
		return getMediaDomain() + "icolleague-web/file/upload-v1";
	}
	
	/**
	 * The attachment id is appended as is, with no encoding, so callers must pass an id that is
	 * already safe in a URL path.
	 */
	public String getDownloadUrl(String attachId) {
		return getMediaDomain() + "icolleague-web/file/download/" + attachId;
	}
	
	/**
	 * Adds the type as the only query parameter; for example, id 42 and type thumb give
	 * .../file/download/42?type=thumb.
	 */
	public String getDownloadUrl(String attachId, String type) {
		return getMediaDomain() + "icolleague-web/file/download/" + attachId + "?type=" + type;
	}
	
	/**
	 * Chat and contact head pictures upload to the same path; only the downloads tell them apart,
	 * with req=cht, req=usr or req=pn.
	 */
	public String getUploadChatHeadUrl(String chatId) {
		return getMediaDomain() + "icolleague-web/file/headpic/upload/" + chatId;
	}

	public String getDownloadChatHeadUrl(String chatId) {
		return getMediaDomain() + "icolleague-web/file/headpic/" + chatId + "?req=cht";
	}

	public String getUploadContactHeadUrl(String chatId) {
		return getMediaDomain() + "icolleague-web/file/headpic/upload/" + chatId;
	}

	public String getDownloadContactHeadUrl(String userId) {
		return getMediaDomain() + "icolleague-web/file/headpic/" + userId + "?req=usr";
	}

	public String getDownloadPublicNumHeadUrl(String userId) {
		return getMediaDomain() + "icolleague-web/file/headpic/" + userId + "?req=pn";
	}
	
	/**
	 * The personal and group QR code URLs share one path and differ only in the req value, usr
	 * here and cht for groups.
	 */
	public String getQrcodeUrl(String chatId) {
		return getMediaDomain() + "icolleague-web/file/qrcode/" + chatId + "?req=usr";
	}
	
	public String getGroupQrcodeUrl(String chatId) {
		return getMediaDomain() + "icolleague-web/file/qrcode/" + chatId + "?req=cht";
	}
	
	public String getCommonListUrl() {
		return getContactDomain() + "icolleague-web/contacts/list";
	}
	
	public String getCommonListByShUrl() {
		return getContactDomain() + "icolleague-web/contacts/f/list";
	}

	public String getDepsListUrl() {
		return getContactDomain() + "icolleague-web/syn/myDeptInfo";
	}

	/**
	 * The version string becomes part of the path before .do, so a version of 3 yields
	 * .../init/android_phone/3.do.
	 */
	public String getInitVerUrl(String version) {
		return getContactDomain() + "api/xapp/init/android_phone/" + version + ".do";
	}
	
	public String getSSOUrl() {
		return getContactDomain() + "icolleague-web/sso/auth";
	}
	
	public String addCommonContact() {
		return getContactDomain() + "icolleague-web/contacts/add";
	}
	
	public String removeCommonContact() {
		return getContactDomain() + "icolleague-web/contacts/cancel";
	}
	
	public String getOnlineContactList() {
		return getContactDomain() + "icolleague-web/syn/list";
	}
	
	public String getCommonContact() {
		return getContactDomain() + "icolleague-web/syn/userinfo";
	}
	
	public String getCommonContact_v2() {
		return getContactDomain() + "icolleague-web/syn/userinfo-v2";
	}
	
	public String getSearchContact() {
		return getContactDomain() + "icolleague-web/syn/search";
	}
	
	public String getAttentionPublicUrl() {
		return getContactDomain() + "api/publicnumber/queryOrderedpn.do";
	}

	public String getUnAttentionPublicUrl() {
		return getContactDomain() + "api/publicnumber/queryNotOrderedpn.do";
	}

	public String getOrderPublicAccountUrl() {
		return getContactDomain() + "api/publicnumber/orderpn.do";
	}
	
	public String getCancelPublicAccountUrl() {
		return getContactDomain() + "api/publicnumber/removepn.do";
	}
	
	public String getCancelReceiveMsgPublicAccountUrl() {
		return getContactDomain() + "api/publicnumber/removepnmsg.do";
	}
	
	public String getPublicAccountDetailUrl() {
		return getContactDomain() + "api/publicnumber/queryPnDetail.do";
	}

	public String getPublicAccountHostoryUrl() {
		return getContactDomain() + "api/publicnumber/querypnmsg.do";
	}

	public String getHolidayPicture(){
		return getOADomain()+"api/xapp/queryFestival.do";
	}
	public String getloadingIndex(){return getOADomain()+"api/xapp/loadingIndex.do";}

	public String getApplist(){
		return getOADomain()+"api/xapp/getAppList.do";
	}

	public String getAttentionApp(){
		return getOADomain()+"api/xapp/attentionApp.do";
	}

	public String getRegistDeviceApp(){
		return getOADomain()+"api/xapp/registDeviceApp.do";
	}

	public String getAttentionAppList(){
		return getOADomain()+"api/xapp/getAttentionList.do";
	}

	public String getUnAttentionApp(){
		return getOADomain()+"api/xapp/cancelAttentionApp.do";
	}
	public String getReceiveLightAppMessage() {
		return getOADomain()+"api/xapp/receiveLightAppMessage.do";
	}
	public String getRefuseLightAppMessage() {
		return getOADomain()+"api/xapp/refuseLightAppMessage.do";
	}

	/**
	 * The app code is placed inside the path, giving .../app/menu/<appCode>.do.
	 */
	public String getMenuPermissionUrl(String appCode) {
		return getOADomain() + "api/xapp/app/menu/" + appCode +".do";
	}
	
	public String getFeedBackUrl() {
		// Feedback and log uploads sit under velnevik-feedback on the upload domain, not under
		// icolleague-web.
		return getUploadDomain() + "velnevik-feedback/feedback/upload";
	}
	
	public String getUploadLogUrl() {
		return getUploadDomain() + "velnevik-feedback/applog/upload";
	}

	public String getReadMessage() {
		return getOADomain()+ "api/xapp/readMessage.do";
	}

	public String getTodoList() {
		return getContactDomain()+ "icolleague-web/thirdparty/getTaskList.do";
	}



	public String getClearbadge() {
		return getOADomain() + "api/xapp/clearBadge.do";
	}

	public String getUpdate() {
		// The update check uses the media domain with an api/xapp path, unlike the other api/xapp
		// calls, which go through the OA domain; both domains resolve to the same address.
		return getMediaDomain() + "api/xapp/update.do";
	}

	//移动应用统一接口地址配置
	public String getBindMpc2Url(){
		// These four calls share the emm_api prefix on the media domain rather than the api
		// prefix.
		return getMediaDomain()+"emm_api/xapp/bindDeviceApp.do";
	}
	public String getUnBindMpc2Url(){
		return getMediaDomain()+"emm_api/xapp/unbindDeviceApp.do";
	}
	public String getReceiveMpc2Url(){
		return getMediaDomain()+"emm_api/xapp/receiveLightAppMessage.do";
	}
	public String getRefuseMpc2Url(){
		return getMediaDomain()+"emm_api/xapp/refuseLightAppMessage.do";
	}

	public String getAddCollectionUrl() {
		return getMediaDomain() + "icolleague-web/collections/add-v1";
	}

	public String getDeleteCollectionUrl() {
		return getMediaDomain() + "icolleague-web/collections/delete-v1";
	}

	public String getCollectionListUrl() {
		return getMediaDomain() + "icolleague-web/collections/list-v1";
	}

	public String getDynamicpwdUrl() {
		return getOADomain() + "icolleague-web/thirdparty/xmasApi";
	}

	/** 退出系统 **/
	public void exit() {
		// Calls finish() on every activity still in the list; callers must add each activity they
		// want closed on exit.
		if (activitySet != null) {
			Iterator<Activity> iterator = activitySet.iterator();
			while (iterator.hasNext()) {
				iterator.next().finish();
			}
		}
		// The list is cleared after the loop so it does not keep references to finished
		// activities; on the shared instance, getInst() returns this same object.
		getInst().activitySet.clear();
	}
	
	
}
