/*
 * Holds one permission resource as a plain record with public mutable fields. The string fields
 * default to empty, the two flags are stored as the strings "false" and "true", and both state
 * codes start at UNHANDLE.
 */
package com.renrirex.iplat4mandroid.common;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

/**
 * 资源权限模型
 */
public class Permission {

	//本地id
	public String ID = "";
	
	//是否是已读的权限
	public String IsRead = String.valueOf(false);
	//权限的类型 （权限 报表   待办  . .  . . ）
	public String PermissionType = "";
	
	//权限编号   发文流程编号  ，报表编号   
	public String PermissionID = "";

	//表单编号 
	public String PermissionFormID = "";
	
	//目标状态码
	public int TargetStateCode = IPlat4MPermissionStateCode.UNHANDLE;
	
	//最终状态码(当前状态码)
	public int FinalStateCode = IPlat4MPermissionStateCode.UNHANDLE;
	
	//最后更新时间
	public String UpdateTime = "";
	
	//权限资源类型名称
	public String PermissionTypeName = "";
	
	//后台数据完整
	public String IsTransferFinished = String.valueOf(true);
	
	//资源标题描述
	public String PermissionTitle = "";

	//资源描述信息
	public String PermissionInfo0 = "";
	/**
	 * PermissionInfo1 to PermissionInfo9 are further description slots alongside PermissionInfo0,
	 * each defaulting to an empty string.
	 */
	public String PermissionInfo1 = "";
	public String PermissionInfo2 = "";
	public String PermissionInfo3 = "";
	public String PermissionInfo4 = "";
	public String PermissionInfo5 = "";
	public String PermissionInfo6 = "";
	public String PermissionInfo7 = "";
	public String PermissionInfo8 = "";
	public String PermissionInfo9 = "";
	
	//根据权限类型传递不同的Data
	public EiInfo PermissionData;
	/**
	 * Like PermissionData, this has no default and stays null until set.
	 */
	public EiInfo PermissionDataToServer;
}
