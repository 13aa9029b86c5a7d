/*
 * Holds a page of group entries with status and paging fields, all public and starting at null or
 * 0; total and totalCount are kept apart, one an int and one text.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 云盘群组信息数据解析
 *
 */
public class GroupInfo implements Serializable{
	
	public String status;
	public List<GroupDetailInfo> rows;
	public int total;
	public int totalPageCount;
	public String totalCount;
	public String currentPage;
	public String pageSize;
	
	public class GroupDetailInfo implements Serializable {
		public String id;
		public String type;
		public String description;
		public String name;
		public String status;

		@Override
		public int hashCode() {
			return id.hashCode();
		}

		/**
		 * Groups match by id alone, so entries with id "7" and different names are equal; hashCode
		 * uses the same id.
		 */
		@Override
		public boolean equals(Object o) {
			boolean isContain = false;
			if(null != o) {
				if(this == o) {
					isContain = true;
				} else if(o instanceof GroupDetailInfo) {
					GroupDetailInfo tmp = (GroupDetailInfo) o;
					if(tmp.id.equals(id)) {
						isContain = true;
					}
				}
			}

			return isContain;
		}

	}
	

}
