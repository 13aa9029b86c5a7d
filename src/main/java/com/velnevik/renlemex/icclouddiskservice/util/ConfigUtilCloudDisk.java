/*
 * Builds the cloud-disk server endpoint URLs from the scheme, host and port held in ServerConfig.
 * Every URL starts with getCloudDiskDomain, which rereads ServerConfig on each call, so nothing is
 * cached here and changed settings apply to the next URL built. Methods with Com in their name use
 * the commdisk/ path; the others use disk/ or roots such as ajax/ and member/. Most results end in
 * "?", so callers append query parameters directly.
 */
package com.velnevik.renlemex.icclouddiskservice.util;

import com.velnevik.renlemex.utils.initdata.ServerConfig;

public class ConfigUtilCloudDisk {

	private static ConfigUtilCloudDisk configUtil;

	/**
	 * Lazily creates one instance; the class holds no fields, so any instance behaves the same.
	 */
	public static ConfigUtilCloudDisk getInst() {
		if (configUtil == null)
			configUtil = new ConfigUtilCloudDisk();
		return configUtil;
	}

	public String getCloudHost() {
		return ServerConfig.getInstance().cloudDiskHost;
	}

	public String getCloudPort() {
		return ServerConfig.getInstance().cloudDiskPort == null ? ""
				: ServerConfig.getInstance().cloudDiskPort;
	}

	public String getCloudDiskDomain() {
		return ServerConfig.getInstance().cloudDiskNetType + "://" + getCloudHost() + ":" + getCloudPort() + "/";
	}

	public String getCloudDiskLoginUrl() {
		String url = getCloudDiskDomain() + "apiLogin.action?";
		return url;
	}

	public String getCloudDiskLogoutUrl() {
		return getCloudDiskDomain() + "apiLogout.action?";
	}

	public String getFileUrl() {
		return getCloudDiskDomain() + "disk/getFiles.action?";
	}

	public String getComFileUrl() {
		return getCloudDiskDomain() + "commdisk/getFiles.action?";
	}

	public String getCreateFileFolderUrl() {
		return getCloudDiskDomain() + "disk/createFolder.action?";
	}

	public String getCreateFileFolderComUrl() {
		return getCloudDiskDomain() + "commdisk/createFolder.action?";
	}

	public String getRenameFileUrl() {
		return getCloudDiskDomain() + "disk/renameFile.action?";
	}

	public String getComRenameFileUrl() {
		return getCloudDiskDomain() + "commdisk/renameFile.action?";
	}

	public String getMoveFileUrl() {
		return getCloudDiskDomain() + "disk/moveFiles.action?";
	}

	public String getDeleteFileUrl() {
		return getCloudDiskDomain() + "disk/deleteFiles.action?";
	}

	public String getDeleteFileComUrl() {
		return getCloudDiskDomain() + "commdisk/deleteFiles.action?";
	}

	public String getSearchFileUrl() {
		return getCloudDiskDomain() + "disk/fileSearch.action?";
	}

	public String getComSearchFileUrl() {
		// Ends without "?", unlike the personal search URL, so a caller adding a query must supply
		// the separator itself.
		return getCloudDiskDomain() + "commdisk/fileSearch.action";
	}

	public String getDataDirectoriesUrl() {
		return getCloudDiskDomain() + "disk/getDirectories.action?";
	}

	public String getComDataDirectoriesUrl() {
		return getCloudDiskDomain() + "commdisk/getDirectories.action?";
	}

	public String getReceiveShareFileUrl() {
		return getCloudDiskDomain() + "disk/receiveFileJsonList.action?";
	}

	public String getLinkShareFileUrl() {
		return getCloudDiskDomain() + "disk/shareFileJsonOutLink.action?";
	}

	/**
	 * Returns the same path as getEditOutLinkUrl.
	 */
	public String getLinkShareCancelUrls() {
		return getCloudDiskDomain() + "disk/createOutLink.action?";
	}

	public String getMySelfShareFileUrl() {
		return getCloudDiskDomain() + "disk/shareFileJsonList.action?";
	}

	public String getMySelfShareDetailUrl() {
		return getCloudDiskDomain() + "disk/shareFileReceiveInfo.action?";
	}

	public String getMySelfShareCancelUrls() {
		return getCloudDiskDomain() + "disk/shareFileDelete.action?";
	}

	public String getFileDetaillUrl() {
		return getCloudDiskDomain() + "disk/getFileInfo.action?";
	}

	public String getComFileDetaillUrl() {
		return getCloudDiskDomain() + "commdisk/getFileInfo.action?";
	}

	public String getEditOutLinkUrl() {
		return getCloudDiskDomain() + "disk/createOutLink.action?";
	}

	public String getFileDatabaseUrl() {
		return getCloudDiskDomain() + "disk/commonFilePut.action?";
	}

	public String getCreateShareFileUrl() {
		return getCloudDiskDomain() + "disk/shareFileTo.action?";
	}

	public String getShareFileUrl() {
		return getCloudDiskDomain() + "disk/shareFileUpdate.action?";
	}

	public String getGroupUrl() {
		return getCloudDiskDomain() + "ajax/ajaxGroupList.action?";
	}

	public String getUserListUrl() {
		return getCloudDiskDomain() + "member/ajaxUserList.action?";
	}

	public String getDeptListUrl() {
		return getCloudDiskDomain() + "ajax/ajaxDepartmentList.action?";
	}
	
	public String getNormalUpLoadUrl(){
		return getCloudDiskDomain() + "disk/uploadFiles.action?";
	}
	
	public String getUpLoadUrl() {
		// A servlet path with no trailing "?".
		String url = getCloudDiskDomain() + "disk/UploadServlet";
		return url;
	}

	public String getDownloadUrl(String fileId) {
		// fileId is appended after id= exactly as given, with no URL encoding, so it must already
		// be fit for a query string.
		String url = getCloudDiskDomain() + "disk/download.action?id="
				+ fileId;
		return url;
	}

	public String getComDownloadUrl(String fileId) {
		String url = getCloudDiskDomain() + "commdisk/download.action?id="
				+ fileId;
		return url;
	}
	/**
	 * Uses the receiveFileDownload action with the same id= pattern as the other download URLs.
	 */
	public String getShareDownloadUrl(String fileId){
		return getCloudDiskDomain()+"disk/receiveFileDownload.action?id="+fileId;
	}
}
