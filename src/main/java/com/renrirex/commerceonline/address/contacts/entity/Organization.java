/*
 * Describes one node of an organization tree: its own id, the parent id that links it upward, its
 * level and level path, full and short names, type, a contact count, and seq and page values.
 * Every value is held as a String, including the level and the count, so callers that need numbers
 * must parse them. The accessors only store and return fields, with no validation or derived
 * values.
 */
package com.renrirex.commerceonline.address.contacts.entity;

/**
 * <p>机构信息实体类</p>
 * @Description 组织信息
 */
public class Organization {
	/**
	 * 机构信息id
	 */
	private String mId; 
	
	/**
	 * 机构父节点id
	 */
	private String	parentID;
	
	/**
	 * Has no documentation and no logic here; it is stored and returned as given.
	 */
	private String seq;
	
	/**
	 * 机构全称
	 */
	private String	fullName;		
	
	/**
	 * 机构别称
	 */
	private String	shortName;
	
	/**
	 * 机构层级
	 */
	private String	fLevel;
	
	/**
	 * 机构路径
	 */
	private String	levelPath;
	/**
	 * 机构的类型
	 */
	private String  orgType;
	/**
	 * 机构下联系人数量
	 */
	private String  personCount;

	/**
	 * Stored as text like the other fields; nothing in this class reads or checks it.
	 */
	private String page;
	
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}

	public String getPersonCount() {
		return personCount;
	}
	public void setPersonCount(String personCount) {
		this.personCount = personCount;
	}
	public String getLevelPath() {
		return levelPath;
	}
	public void setLevelPath(String levelPath) {
		this.levelPath = levelPath;
	}
	public String getOrgType() {
		return orgType;
	}
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
	
	/**
	 * Accessor names keep the field's lower-case second letter, as with getfLevel below.
	 */
	public String getmId() {
		return mId;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getParentID() {
		return parentID;
	}
	public void setParentID(String parentID) {
		this.parentID = parentID;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getfLevel() {
		return fLevel;
	}
	public void setfLevel(String fLevel) {
		this.fLevel = fLevel;
	}
	
}
