/*
 * Mutable holder for one related company: its id, name, contact user id and relation type, plus a
 * selection flag that the constructor leaves false because it only sets the four strings.
 */
package com.renrirex.commerceonline.address.contacts.entity;

/**
 * @Description 企业信息，包括关联企业id、企业名称、联系人、关联类型及是否被选中
 */
public class CompanyInfo {
	private String name;	//公司
	private String userId;	//联系人
	private String related; //关联类型
	private String companyId;	//关联公司id
	/**
	 * Not set by the constructor, so every new instance starts unselected until setSelected is
	 * called.
	 */
	private boolean isSelected;	//是否被选中

	/**
	 * The id is the first argument, ahead of name, which differs from the field order above.
	 */
	public CompanyInfo(String companyId,String name, String userId, String related) {
		super();
		this.companyId = companyId;
		this.name = name;
		this.userId = userId;
		this.related = related;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRelated() {
		return related;
	}

	public void setRelated(String related) {
		this.related = related;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
