/*
 * Pairs a classification code with its name; both strings are stored and returned exactly as
 * given, null included.
 */
package com.renrirex.commerceonline.dsp.bean;

public class ProdClassBean {
	private String prodClass;//分类代码
	private String valDescCn;//分类名称
	
	public String getProdClass() {
		return prodClass;
	}
	public void setProdClass(String prodClass) {
		this.prodClass = prodClass;
	}
	public String getValDescCn() {
		return valDescCn;
	}
	public void setValDescCn(String valDescCn) {
		this.valDescCn = valDescCn;
	}
	
}
