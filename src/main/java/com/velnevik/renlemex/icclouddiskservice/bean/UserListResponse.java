/*
 * Holds a page of user entries with paging values kept as text; all members are public fields with
 * no methods, and a UserEntity needs an enclosing instance to be created.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.util.List;

/**
 * 查询用户返回数据解析
 */
public class UserListResponse {

	public String status;
	public String pageSize;
	public String totalCount;
	public String currentPage;

	public List<UserEntity> rows;
	public String total;
	public String totalPageCount;

	public class UserEntity {
		public String name;
		public String id;
		public String department;
		public String username;
		public String deptPathname;
		public String occupation;

	}
}
