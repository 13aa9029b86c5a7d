/*
 * Defines the common shape of arrears records: an integer flag, an id, a date and a name held as
 * plain properties. It adds four abstract methods that subclasses implement to supply master and
 * detail table titles and values keyed by integer. Being Serializable, it requires every subclass
 * field to be serializable too.
 */
package com.renrirex.commerceonline.bbts.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 欠款基础类
 */
public abstract class ArrearsBaseInfo  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0 until setFlag is called; no range is enforced.
	 */
	private int flag;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	private String arrears_Id;
	
	public String getArrears_Id() {
		return arrears_Id;
	}

	public void setArrears_Id(String arrears_Id) {
		this.arrears_Id = arrears_Id;
	}

	/**
	 * 欠款日期
	 */
	private String arrears_Date;
	/**
	 * 欠款名称
	 */
	private String arrears_Name;
	
	public String getArrears_Date() {
		return arrears_Date;
	}

	public void setArrears_Date(String arrears_Date) {
		this.arrears_Date = arrears_Date;
	}

	public String getArrears_Name() {
		return arrears_Name;
	}

	public void setArrears_Name(String arrears_Name) {
		this.arrears_Name = arrears_Name;
	}

	
	/**
	 * 获取主表信息
	 */
	public abstract Map<Integer, String> getBaseInfoMap();
	
	/**
	 * 获取主表表头信息
	 */
	public abstract String[] getBaseInfoTitles();
	
	/**
	 * 获取从表信息
	 */
	public abstract Map<Integer, String> getDetailInfoMap();
	
	/**
	 * 获得从表表头
	 */
	public abstract String[] getDetailInfoTitles();
}
