/*
 * Serializable container for one file-attribute response: status, date and message strings, a
 * single RowsEntity for a file or folder, and a list of AdminRowsEntity entries. All state is in
 * private fields reached only through plain getters and setters with no validation, so an unset
 * field reads as null, or false for isFile. The nested classes are inner rather than static, so
 * serializing an entry also writes its enclosing FileAttributeInfo. A new entry can only be
 * created through an existing outer instance.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

import java.io.Serializable;
import java.util.List;

public class FileAttributeInfo implements Serializable{

	private String status;
	private String date;
	private String msg;

	/**
	 * A single entry, not a list, unlike adminRows.
	 */
	private RowsEntity rows;

	/**
	 * Null until setAdminRows is called. getAdminRows returns the stored list itself, so changes a
	 * caller makes show up in this object.
	 */
	private List<AdminRowsEntity> adminRows;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAdminRows(List<AdminRowsEntity> adminRows) {
		this.adminRows = adminRows;
	}

	public void setRows(RowsEntity rows) {
		this.rows = rows;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public String getMsg() {
		return msg;
	}

	public RowsEntity getRows() {
		return rows;
	}

	public List<AdminRowsEntity> getAdminRows() {
		return adminRows;
	}

	/**
	 * One file or folder record. Sizes, dates, counts and revisions are all strings, so callers
	 * must parse them and handle null themselves.
	 */
	public class RowsEntity implements Serializable{
		private String uploader;
		private String id;
		private String addDate;
		private String pid;
		/**
		 * The only non-string field; it defaults to false until setIsFile is called.
		 */
		private boolean isFile;
		private String tags;
		private String size;
		private String ext;
		private String description;
		private String path;
		private String name;
		private String lastModifyDate;
		private String revisionCount;
		private String subFiles;
		private String lastLogTime;
		private String lastLogIp;
		private String addUser;
		private String lastLogNote;
		private String subFolders;
		private String lastLogUser;
		private String revision;
		/**
		 * Kept as text only; nothing in this class computes or compares it.
		 */
		private String MD5;

		public void setId(String id) {
			this.id = id;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public void setSize(String size) {
			this.size = size;
		}

		public void setLastModifyDate(String lastModifyDate) {
			this.lastModifyDate = lastModifyDate;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setRevision(String revision) {
			this.revision = revision;
		}

		public void setRevisionCount(String revisionCount) {
			this.revisionCount = revisionCount;
		}

		/**
		 * Paired with the getter isFile rather than getIsFile, so the accessor names do not match
		 * a single property name.
		 */
		public void setIsFile(boolean isFile) {
			this.isFile=isFile;
		}

		public void setExt(String ext) {
			this.ext = ext;
		}

		public void setAddDate(String addDate) {
			this.addDate = addDate;
		}

		public void setMD5(String MD5) {
			this.MD5 = MD5;
		}

		public void setSubFiles(String subFiles) {
			this.subFiles = subFiles;
		}

		public void setSubFolders(String subFolders) {
			this.subFolders = subFolders;
		}

		public void setLastLogNote(String lastLogNote) {
			this.lastLogNote = lastLogNote;
		}

		public void setLastLogIp(String lastLogIp) {
			this.lastLogIp = lastLogIp;
		}

		public void setLastLogTime(String lastLogTime) {
			this.lastLogTime = lastLogTime;
		}

		public void setLastLogUser(String lastLogUser) {
			this.lastLogUser = lastLogUser;
		}

		/**
		 * userId and permissions are declared at the bottom of the class but behave like every
		 * other field.
		 */
		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setAddUser(String addUser) {
			this.addUser = addUser;
		}

		public void setUploader(String uploader) {
			this.uploader = uploader;
		}

		public void setPermissions(String permissions) {
			this.permissions = permissions;
		}

		public String getPid() {
			return pid;
		}

		public String getId() {
			return id;
		}

		public String getPath() {
			return path;
		}

		public String getName() {
			return name;
		}

		public String getTags() {
			return tags;
		}

		/**
		 * Returned as the raw string; no unit or number format is applied here.
		 */
		public String getSize() {
			return size;
		}

		public String getRevision() {
			return revision;
		}

		public String getDescription() {
			return description;
		}

		public String getLastModifyDate() {
			return lastModifyDate;
		}

		public String getRevisionCount() {
			return revisionCount;
		}

		public boolean isFile() {
			return isFile;
		}

		public String getExt() {
			return ext;
		}

		public String getAddDate() {
			return addDate;
		}

		public String getMD5() {
			return MD5;
		}

		public String getSubFiles() {
			return subFiles;
		}

		public String getSubFolders() {
			return subFolders;
		}

		public String getLastLogNote() {
			return lastLogNote;
		}

		public String getLastLogIp() {
			return lastLogIp;
		}

		public String getLastLogTime() {
			return lastLogTime;
		}

		public String getLastLogUser() {
			return lastLogUser;
		}

		public String getUserId() {
			return userId;
		}

		public String getAddUser() {
			return addUser;
		}

		public String getUploader() {
			return uploader;
		}

		/**
		 * Permissions are one opaque string; nothing here splits it or checks it.
		 */
		public String getPermissions() {
			return permissions;
		}

		private String userId;
		private String permissions;

	}

	/**
	 * Entry of adminRows holding only name, department and phone strings, each null until set.
	 */
	public class AdminRowsEntity implements Serializable{
		private String name;
		private String department;
		private String phone;

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public String getDepartment() {
			return department;
		}

		public String getName() {
			return name;
		}
	}
}
