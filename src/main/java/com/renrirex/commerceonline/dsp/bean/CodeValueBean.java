/*
 * Holds one code entry as three text fields, each stored and returned unchanged through plain
 * accessors, with no checks or defaults.
 */
package com.renrirex.commerceonline.dsp.bean;

public class CodeValueBean {
	private String memberAlias;//代码值描述
	private String memberId;//代码
	/**
	 * Kept as text; nothing here parses or range-checks it.
	 */
	private String seqNum;//代码值顺序号

	public String getMemberAlias() {
		return memberAlias;
	}

	public void setMemberAlias(String memberAlias) {
		this.memberAlias = memberAlias;
	}

	public String getSeqNum() {
		return seqNum;
	}

	public void setSeqNum(String seqNum) {
		this.seqNum = seqNum;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
}
