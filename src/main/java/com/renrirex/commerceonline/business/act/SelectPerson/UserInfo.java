/*
 * Holds one person's code, name, department, post, selection state, type code and outside-entry
 * flag as serializable data passed between the selection screens.
 */
package com.renrirex.commerceonline.business.act.SelectPerson;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.Collator;

public class UserInfo implements Serializable {

	private String pers_no;          //员工代码
	private String pers_name;        //员工名字
	private String dept_no;         //部门编号
	private String dept_name;       //部门
	private String post_no;         //职位code
	private String post_name;       //职位名
	private int selected = 0;       //0,表示没有被选中，1，表示选中的
	/**
	 * Starts as "" rather than null; the selection screen checks the third type button for any
	 * value other than "a" or "m".
	 */
	private String pers_type = "";
	private int qt_flat = 0 ;         //0,表示不是外部录入人员；1,表示外部录入人 员

	public UserInfo() {
		super();
	}

	public UserInfo(String pers_no, String pers_name) {
		super();
		this.pers_no = pers_no;
		this.pers_name = pers_name;
	}

	public int getQt_flat() {
		return qt_flat;
	}

	public void setQt_flat(int qt_flat) {
		this.qt_flat = qt_flat;
	}

	public int getSelected() {
		return selected;
	}
	public void setSelected(int selected) {
		this.selected = selected;
	}
	public String getPers_no() {
		return pers_no;
	}

	public void setPers_no(String pers_no) {
		this.pers_no = pers_no;
	}

	public String getPers_name() {
		return pers_name;
	}

	public void setPers_name(String pers_name) {
		this.pers_name = pers_name;
	}

	public String getDept_no() {
		return dept_no;
	}

	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getPost_no() {
		return post_no;
	}

	public void setPost_no(String post_no) {
		this.post_no = post_no;
	}

	public String getPost_name() {
		return post_name;
	}

	public void setPost_name(String post_name) {
		this.post_name = post_name;
	}

	public String getPers_type() {
		return pers_type;
	}

	public void setPers_type(String pers_type) {
		this.pers_type = pers_type;
	}

	/**
	 * The class does not implement Comparable, so sorting needs an explicit comparator that calls
	 * this; names are ordered by the default-locale Collator rather than by raw character codes,
	 * and a null name on either side is passed straight to getCollationKey.
	 */
	public int compareTo(UserInfo another) {
		Collator collator = Collator.getInstance();
		CollationKey c1 = collator.getCollationKey(this.getPers_name());
		CollationKey c2 = collator.getCollationKey(another.getPers_name());
		return c1.compareTo(c2);
	}
}
