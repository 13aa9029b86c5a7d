/*
 * Holds a report time string and a batch number parsed from text.
 */
package com.renrirex.commerceonline.bbts.entity;

public class FourDataInfo{
	
	private String reportTime;
	
	private int batNo = 0;

	public int getBatNo() {
		return batNo;
	}

	/**
	 * Non-numeric or null input leaves batNo unchanged: "12" sets 12, but "abc" keeps the previous
	 * value, which is 0 by default.
	 */
	public void setBatNo(String batNo) {
		try{
			this.batNo = Integer.parseInt(batNo);
		}catch(NumberFormatException e){
			// 非数字时保留原值
		}
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

}
